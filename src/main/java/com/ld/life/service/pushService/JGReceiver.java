/*
 * Android broadcast receiver whose onReceive reads each delivered intent's extras inside a guarded
 * block.
 */
package com.ld.life.service.pushService;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class JGReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any Exception thrown while reading the extras is caught and ignored, so it does not
        // propagate out of onReceive.
        try {
            Bundle bundle = intent.getExtras();
        } catch (Exception ignored) {
        }
    }

}
