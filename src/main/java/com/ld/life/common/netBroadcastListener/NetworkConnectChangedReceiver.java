/*
 * Receives connectivity broadcasts, asks the connectivity service for the active network and logs
 * the broadcast action with whether a connection exists. Nothing is stored, so the result is only
 * visible in the log.
 */
package com.ld.life.common.netBroadcastListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 监听网络连接变化，记录当前是否联网
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkConnectChanged";

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The system service can be absent, so the broadcast is ignored rather than failing.
        if (manager == null) {
            return;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network yields null, which counts as disconnected, the same as a network that
        // exists but is not connected.
        boolean connected = info != null && info.isConnected();
        Log.i(TAG, "action=" + intent.getAction() + " connected=" + connected);
    }
}
