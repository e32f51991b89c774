// Stand-in for RongCloud IM's RongIMClient (an instant-messaging service, not rebuilt): a plain stand-in; only the listener and callback types and the enums the app uses.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public interface OnReceiveMessageWrapperListener {
        boolean onReceived(Message message, int left, boolean isOffline, boolean isSyncOtherDevices);
    }

    public interface ConnectCallback {
        void onDatabaseOpened(DatabaseOpenStatus code);

        void onSuccess(String userId);

        void onError(ConnectionErrorCode errorCode);
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS,
        DATABASE_OPEN_ERROR
    }

    /**
     * Only the token error is defined; the SDK defines many more connection codes.
     */
    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT
    }
}
