/*
 * Broadcast receiver that checks Wi-Fi state on each received intent and reports it to an optional
 * listener: 3 when Wi-Fi is connected, 2 otherwise.
 */
package com.belneza.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {
    public static final String NET_CHANGE = "net_change";
    public static final String NET_TYPE = "net_type";
    private OnNetChangeListener mListener;

    /**
     * With this form no listener is set, so each receive does its checks and reports nothing.
     */
    public NetWorkChangeBroadcastReceiver() {

    }

    public NetWorkChangeBroadcastReceiver(OnNetChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);  //获取系统的连接服务
        NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE); //获取移动网络的连接情况
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);//获取WIFI连接的信息
        // Only Wi-Fi decides the reported value; a connected mobile network still reports 2.
        if (wifiInfo.isConnected()) {

            if (null != mListener) {
                mListener.onNetChange(3);
            }
        } else if (!wifiInfo.isConnected()) {
            if (null != mListener) {
                mListener.onNetChange(2);
            }
        }
    }

    public interface OnNetChangeListener {
        void onNetChange(int netType);
    }
}
