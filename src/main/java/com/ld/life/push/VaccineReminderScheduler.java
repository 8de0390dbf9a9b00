/*
 * Schedules a single local vaccine reminder while the stored stage is parenting. reschedule first
 * cancels the pending alarm, so at most one vaccine alarm, identified by ACTION_VACCINE and
 * REQ_CODE, is pending. It queries today's vaccine plans and uses only the first row's date and
 * name. The broadcast fires at 09:00 on that date, or at 09:00 tomorrow if that moment has passed.
 * It carries the same title, content and push_flag extras as the stage alarms.
 */
package com.ld.life.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ld.life.db.DbUtil;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

/**
 * 育儿阶段的疫苗本地提醒：计划日 09:00，已过则次日 09:00。
 */
public final class VaccineReminderScheduler {

    public static final String ACTION_VACCINE = "com.ld.life.action.STAGE_VACCINE_REMIND";
    public static final int PUSH_FLAG = 88003;
    public static final int REQ_CODE = 10003;

    private VaccineReminderScheduler() {
    }

    public static void reschedule(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        // Cancelling first means that leaving the parenting stage, a failed query or an empty plan
        // list all leave no vaccine alarm pending.
        cancel(app);
        if (!LifeStageConstants.isParenting(SharedPreUtil.getInstance().getPreUserStatus())) {
            return;
        }
        String curTime = StringUtils.getCurrentTimeType(1);
        ArrayList<Map<String, String>> list;
        try {
            // A query error ends scheduling with the old alarm already cancelled.
            list = DbUtil.getInstance().vaccineSelectByTCurTime(curTime);
        } catch (Throwable ignored) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // Only the first returned row is used, even if several plans match.
        Map<String, String> item = list.get(0);
        String name = item.get("name");
        String monthTime = item.get("monthtime");
        if (StringUtils.isEmpty(monthTime)) {
            return;
        }
        long sec;
        try {
            // The parsed value is passed to setTimeInMillis; a parse error or a value of zero or
            // below schedules nothing.
            sec = StringUtils.getSecondFromYyyyMmDd(monthTime);
        } catch (Throwable ignored) {
            return;
        }
        if (sec <= 0) {
            return;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(sec);
        cal.set(Calendar.HOUR_OF_DAY, 9);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        // A date already past goes to tomorrow 09:00 rather than being dropped; for example, a
        // plan for today checked at 10:00 fires tomorrow at 09:00.
        if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
            cal = Calendar.getInstance();
            cal.add(Calendar.DAY_OF_YEAR, 1);
            cal.set(Calendar.HOUR_OF_DAY, 9);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
        }
        // An empty plan name falls back to generic text.
        String content = StringUtils.isEmpty(name)
                ? "宝宝有疫苗计划到期，打开怀孕管家查看详情"
                : "宝宝「" + name + "」即将接种，打开怀孕管家查看详情";
        Intent intent = new Intent(app, StageDailyPushReceiver.class);
        intent.setAction(ACTION_VACCINE);
        intent.putExtra("title", "疫苗提醒");
        intent.putExtra("content", content);
        intent.putExtra("push_flag", PUSH_FLAG);
        PendingIntent pi = PendingIntent.getBroadcast(app, REQ_CODE, intent, pendingFlags());
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        scheduleExact(am, cal.getTimeInMillis(), pi);
    }

    private static void cancel(Context app) {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        Intent intent = new Intent(app, StageDailyPushReceiver.class).setAction(ACTION_VACCINE);
        PendingIntent pi = PendingIntent.getBroadcast(app, REQ_CODE, intent, pendingFlags());
        am.cancel(pi);
    }

    private static void scheduleExact(AlarmManager am, long triggerAt, PendingIntent pi) {
        // Without exact-alarm permission on Android 12+, the inexact call avoids a
        // SecurityException but may deliver late.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi);
            return;
        }
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi);
    }

    private static int pendingFlags() {
        // The same flags are used on cancel so the rebuilt PendingIntent matches the scheduled
        // one.
        return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
