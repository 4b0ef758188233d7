/*
 * Stand-in of the RongCloud IM SDK (io.rong), a chat server and its client kit that no registry
 * serves; this build has no IM server: connecting succeeds for any non-empty token, and a
 * discussion is made with a new id. Results come back later on the main thread, as the SDK's do.
 * The callback and listener types are those of the SDK that the app uses.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.UUID;

public class RongIMClient {

    /** Failures reported to callbacks. The numbers are this stand-in's own. */
    public enum ErrorCode {
        /** The user was signed in somewhere else and has been disconnected here. */
        RC_DISCONN_KICK(1);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ConnectCallback {
        /** The token is not valid; the app should fetch a new one. */
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class CreateDiscussionCallback {
        public abstract void onSuccess(String discussionId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        /** left: how many more received messages follow this one. */
        boolean onReceived(io.rong.imlib.model.Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTING, CONNECTED
        }

        void onChanged(ConnectionStatus connectionStatus);
    }

    private ConnectionStatusListener connectionStatusListener;

    /** Used by RongIM. */
    public void setConnectionStatusListener(ConnectionStatusListener listener) {
        this.connectionStatusListener = listener;
    }

    /**
     * Used by RongIM. With no server to resolve the token, the token itself is taken as the
     * user's id.
     */
    public void connect(final String token, final ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    callback.onTokenIncorrect();
                    return;
                }
                status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
                status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                callback.onSuccess(token);
            }
        });
    }

    /** Makes a discussion of the given users; its new id goes to onSuccess. */
    public void createDiscussion(String name, List<String> userIdList, final CreateDiscussionCallback callback) {
        final String id = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(id);
            }
        });
    }

    private void status(ConnectionStatusListener.ConnectionStatus status) {
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }
}
