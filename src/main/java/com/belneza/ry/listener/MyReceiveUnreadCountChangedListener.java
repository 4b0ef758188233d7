/*
 * Receives unread-count increases from RongIM and ignores them; onMessageIncreased is empty.
 */
package com.belneza.ry.listener;

import io.rong.imkit.RongIM;

/**
 * 未读消息数变化监听，目前不做处理
 */
public class MyReceiveUnreadCountChangedListener implements
        RongIM.OnReceiveUnreadCountChangedListener {

    @Override
    public void onMessageIncreased(int count) {
    }
}
