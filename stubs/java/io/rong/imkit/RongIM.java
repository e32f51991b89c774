// Stand-in for RongCloud IM's RongIM (an instant-messaging service, not served by any registry, not rebuilt): a plain stand-in; connect succeeds for a token the backend stand-in issued, messages arrive only through the stand-in's own deliver call, and customer-service chat opens the app's conversation screen.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    // The backend stand-in issues tokens of the form "rongToken:<userId>".
    private static final String TOKEN_PREFIX = "rongToken:";

    private static final RongIM instance = new RongIM();
    private static RongIMClient.OnReceiveMessageWrapperListener receiveMessageListener;
    private static UserInfoProvider userInfoProvider;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();

    private RongIM() {
    }

    // There is no IM server to register the app key with.
    public static void init(Context context, String appKey) {
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        receiveMessageListener = listener;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        Handler handler = new Handler(Looper.getMainLooper());
        // Only onSuccess or onError is ever posted. The SDK also reports onDatabaseOpened when its
        // local store opens, and that never happens here.
        if (token != null && token.startsWith(TOKEN_PREFIX) && token.length() > TOKEN_PREFIX.length()) {
            String userId = token.substring(TOKEN_PREFIX.length());
            handler.post(() -> callback.onSuccess(userId));
        } else {
            handler.post(() -> callback.onError(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
        }
    }

    // Ends the connection: its receive listener and user info provider are dropped, so a message
    // delivered afterwards reaches nobody until the next connect sets them again.
    public void logout() {
        receiveMessageListener = null;
        userInfoProvider = null;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored, and the provider is kept but never asked for a user. The SDK
        // queries it for the users it has to display.
        userInfoProvider = provider;
    }

    /**
     * The stand-in's delivery call: hands a message to the kept receive listener, as the IM server
     * would push it (online, nothing left to receive). Runs on the caller's thread. Returns the
     * listener's answer, or false when no listener is set.
     */
    public static boolean deliver(Message message) {
        RongIMClient.OnReceiveMessageWrapperListener listener = receiveMessageListener;
        if (listener == null) {
            return false;
        }
        return listener.onReceived(message, 0, false, false);
    }

    // Opens the app's own conversation screen (MessageActivity, through its manifest filter).
    public void startCustomerServiceChat(Context context, String targetId, String title, CSCustomServiceInfo info) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + context.getPackageName()
                + "/conversation/customer_service?targetId=" + Uri.encode(targetId)
                + "&title=" + Uri.encode(title)));
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
    }
}
