/*
 * Static helpers for app-wide broadcasts: in-process LocalBroadcastManager channels for a text
 * message, a badge count and an APK action, plus registration for system network changes through a
 * caller's Context. Each local channel pairs its send or register method with a getter that reads
 * the extra under the same key, so senders and receivers should both go through these helpers to
 * agree on action strings and extra keys. Every local method obtains the manager from
 * CyrovioApp.CONTEXT, so that context has to be set before any of them run.
 */
package com.cyrovio.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.support.v4.content.LocalBroadcastManager;

import com.cyrovio.CyrovioApp;

public class BroadcastUtil {
    /**
     * Private constructor: the class offers only static methods.
     */
    private BroadcastUtil() {
    }

    private static final String LOCAL_MESSAGE_ACTION = "com.local.action.Message";
    private static final String LOACAL_UPGRADE = "upgrade";
    private static final String LOCAL_APK_COMPLETE_ACTION = "com.local.action.apk";
    private static final String LOCAL_BADGE_ACTION = "com.local.action.badge";

    private static final String LOCAL_MESSAGE = "message";
    private static final String LOCAL_BADGE = "badge";

    public static void sendLocalMessage(String message) {
        Intent localIntent = new Intent(LOCAL_MESSAGE_ACTION);
        localIntent.putExtra(LOCAL_MESSAGE, message);
        LocalBroadcastManager.getInstance(CyrovioApp.CONTEXT).sendBroadcast(localIntent);
    }

    public static void registerLocalMessageReceiver(BroadcastReceiver receiver) {
        // Filters on LOCAL_MESSAGE_ACTION alone, so this receiver gets intents from
        // sendLocalMessage and none of the badge ones.
        LocalBroadcastManager.getInstance(CyrovioApp.CONTEXT).registerReceiver(receiver, new IntentFilter(LOCAL_MESSAGE_ACTION));
    }

    public static void unregisterLocalMessageReceiver(BroadcastReceiver receiver) {
        // LocalBroadcastManager drops the receiver from all of its filters, so this call and the
        // other local unregister methods have the same effect on any receiver.
        LocalBroadcastManager.getInstance(CyrovioApp.CONTEXT).unregisterReceiver(receiver);
    }

    public static String getLocalMessage(Intent intent) {
        return intent.getStringExtra(LOCAL_MESSAGE);
    }

    public static void sendLocalBadge(int badge) {
        Intent localIntent = new Intent(LOCAL_BADGE_ACTION);
        localIntent.putExtra(LOCAL_BADGE, badge);
        LocalBroadcastManager.getInstance(CyrovioApp.CONTEXT).sendBroadcast(localIntent);
    }

    public static void registerLocalBadgeReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(CyrovioApp.CONTEXT).registerReceiver(receiver, new IntentFilter(LOCAL_BADGE_ACTION));
    }

    public static void unregisterLocalBadgeReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(CyrovioApp.CONTEXT).unregisterReceiver(receiver);
    }

    public static int getLocalBadge(Intent intent) {
        // Returns 0 when the intent carries no badge extra, for example an intent that did not
        // come from sendLocalBadge.
        return intent.getIntExtra(LOCAL_BADGE, 0);
    }

    public static void registerNetWorkBroadcastReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Uses the caller's Context instead of the local manager because Wi-Fi and connectivity
        // changes are system broadcasts; unregister with the same Context.
        context.registerReceiver(receiver, intentFilter);
    }

    public static void unregisterNetWorkBroadcastReceiver(Context context, BroadcastReceiver receiver) {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered on that Context.
        context.unregisterReceiver(receiver);
    }

    public static void registerLocalApkReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(CyrovioApp.CONTEXT).registerReceiver(receiver, new IntentFilter(LOCAL_APK_COMPLETE_ACTION));
    }

    public static void unregisterLocalApkReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(CyrovioApp.CONTEXT).unregisterReceiver(receiver);
    }
}
