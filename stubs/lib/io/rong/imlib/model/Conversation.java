/*
 * Stand-in of the RongCloud IM SDK (io.rong), a chat server and its client kit that no registry
 * serves: holds the kinds of conversation. getName is the kind's path segment in a conversation
 * screen's address, rong://<package>/conversation/<name>?targetId=<id>.
 */
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    public enum ConversationType {
        PRIVATE, GROUP, DISCUSSION, CUSTOMER_SERVICE;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
