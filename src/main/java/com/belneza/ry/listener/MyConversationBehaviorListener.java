package com.belneza.ry.listener;

import io.rong.imkit.RongIM;

/**
 * Told of clicks in the IM kit's conversation screens; the app keeps the kit's own handling.
 */
public class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {
}
