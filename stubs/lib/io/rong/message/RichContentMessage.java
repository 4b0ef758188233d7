/*
 * Stand-in of the RongCloud IM SDK (io.rong), a chat server and its client kit that no registry
 * serves: a rich content (picture and text) message; getContent is its text.
 */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class RichContentMessage extends MessageContent {

    private final String content;

    public RichContentMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
