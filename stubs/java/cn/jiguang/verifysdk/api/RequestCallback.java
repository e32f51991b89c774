// Stand-in for JVerification's RequestCallback (a one-tap sign-in service, not rebuilt): a plain stand-in; the callback JVerificationInterface.init answers.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T message);
}
