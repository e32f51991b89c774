// Stand-in for JShare's WeChatHandleActivity (a WeChat sign-in and share service, not rebuilt): a plain stand-in; no WeChat client is here to send it anything, so it closes at once.
package cn.jiguang.share.wechat;

import android.app.Activity;
import android.os.Bundle;

public class WeChatHandleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
