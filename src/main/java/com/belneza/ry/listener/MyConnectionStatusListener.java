package com.belneza.ry.listener;

import com.belneza.tools.L;

import io.rong.imlib.RongIMClient;

/**
 * Told of every change of the IM connection; it logs the new status.
 */
public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

	@Override
	public void onChanged(ConnectionStatus connectionStatus) {
		L.s("----融云连接状态----" + connectionStatus);
	}
}
