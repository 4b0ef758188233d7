/*
 * Stand-in of the RongCloud IM kit (io.rong.imkit.RongIM), a chat server and its client kit that
 * no registry serves; this build has no IM server and no chat screens of the kit. What it does:
 * - connect goes through RongIMClient (see there) and reports to its callback and to the
 *   connection status listener;
 * - setConnectionStatusListener is handed to the client, which reports to it; the other
 *   listeners and providers are not called (no message arrives, and the kit has no screens);
 * - startPrivateChat / startDiscussionChat / startCustomerServiceChat open the conversation screen
 *   through its address, rong://<package>/conversation/<type>?targetId=<id>&title=<title>, when an
 *   activity of the app answers that address; otherwise there is no chat screen to open and
 *   nothing happens;
 * - the other settings change nothing.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface LocationProvider {
        /** Where the app's location picker reports a chosen place back to the kit. */
        interface LocationCallback {
        }

        void onStartLocation(Context context, LocationCallback callback);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Told of clicks in the kit's chat screens; this stand-in has none. */
    public interface ConversationBehaviorListener {
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final RongIMClient CLIENT = new RongIMClient();

    private RongIM() {
    }

    public static void init(Context context) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        CLIENT.connect(token, callback);
    }

    public static void setLocationProvider(LocationProvider provider) {
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        CLIENT.setConnectionStatusListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
    }

    public static void registerMessageType(Class<? extends MessageContent> messageType) {
    }

    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
    }

    public void enableNewComingMessageIcon(boolean enabled) {
    }

    public void enableUnreadMessageIcon(boolean enabled) {
    }

    public RongIMClient getRongIMClient() {
        return CLIENT;
    }

    public void createDiscussion(String name, List<String> userIdList, RongIMClient.CreateDiscussionCallback callback) {
        CLIENT.createDiscussion(name, userIdList, callback);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startDiscussionChat(Context context, String targetDiscussionId, String title) {
        startConversation(context, Conversation.ConversationType.DISCUSSION, targetDiscussionId, title);
    }

    public void startCustomerServiceChat(Context context, String customerServiceId, String title,
                                         CSCustomServiceInfo customServiceInfo) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    private static void startConversation(Context context, Conversation.ConversationType type, String targetId,
                                          String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
