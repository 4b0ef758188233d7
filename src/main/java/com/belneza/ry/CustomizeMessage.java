package com.belneza.ry;

import io.rong.imlib.model.MessageContent;

/**
 * The app's own IM message, registered with RongIM.registerMessageType. Its content is a JSON
 * string whose "type" says what it carries: CelMsgOK (signed out on the PC), CooMsg (a colleague's
 * position), AnnMsg (notice), EwsMsg (warning), SysMsg (system message), AttMsg and ExaMsg.
 */
public class CustomizeMessage extends MessageContent {

	private String content;

	public CustomizeMessage(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}
}
