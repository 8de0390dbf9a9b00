/*
 * Routes alarm and system broadcasts to StageLocalPushScheduler. Boot and package-replaced events
 * trigger rescheduling, the daily, first-record and vaccine actions show a notification built from
 * the intent, and any other action is ignored.
 */
package com.ld.life.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 本地推送闹钟的接收端：展示 StageLocalPushScheduler / VaccineReminderScheduler 排好的通知。
 * 每日推送展示后重排下一次；开机或应用更新后闹钟已失效，重新排一遍。
 */
public class StageDailyPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        String action = intent.getAction();
        // Handled first and returns, so these broadcasts never show a notification.
        if (Intent.ACTION_BOOT_COMPLETED.equals(action) || Intent.ACTION_MY_PACKAGE_REPLACED.equals(action)) {
            StageLocalPushScheduler.onDeviceBootOrUpdate(context);
            return;
        }
        if (StageLocalPushScheduler.ACTION_DAILY.equals(action)
                || StageLocalPushScheduler.ACTION_FIRST_RECORD.equals(action)
                || VaccineReminderScheduler.ACTION_VACCINE.equals(action)) {
            StageLocalPushScheduler.showNotificationFromIntent(context, intent);
            // 每日推送为单次闹钟，展示后排下一天的
            if (StageLocalPushScheduler.ACTION_DAILY.equals(action)) {
                // A rescheduling failure is swallowed so it cannot disturb the notification
                // already shown.
                try {
                    StageLocalPushScheduler.reschedule(context);
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
