/*
 * Stand-in of the RongCloud IM SDK (io.rong), a chat server and its client kit that no registry
 * serves: an IM message as a RongIMClient.OnReceiveMessageListener receives it: who sent it and
 * its content.
 */
package io.rong.imlib.model;

public class Message {

    private final String senderUserId;
    private final MessageContent content;

    public Message(String senderUserId, MessageContent content) {
        this.senderUserId = senderUserId;
        this.content = content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public MessageContent getContent() {
        return content;
    }
}
