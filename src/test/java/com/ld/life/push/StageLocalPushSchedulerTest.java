/*
 * Exercises the local push schedulers under Robolectric. It covers StageLocalPushScheduler's daily
 * stage alarm, the receiver that posts it, the re-arm after boot, the off switch and the daily
 * message picker. It also covers VaccineReminderScheduler's alarm for the next plan date. Alarms
 * are read through the AlarmManager shadow and matched by the action of their saved PendingIntent.
 * Their text comes from the intent's "content" extra. setUp empties the API base so list fetches
 * fail at once, and the schedulers fall back to cached or built-in copy. Stage, caches and the
 * switch all live in SharedPreUtil.
 */
package com.ld.life.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.toolTodo.Vaccine;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.MainActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.VolleyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StageLocalPushSchedulerTest {

    private AppContext app;
    private SharedPreUtil pre;
    /**
     * Shadow of the application's AlarmManager. Every reschedule replaces or cancels the alarms
     * recorded here.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        app = (AppContext) RuntimeEnvironment.getApplication();
        DbUtil.getInstance().setContext(app, app);
        VolleyUtils.createInstance(app);
        pre = SharedPreUtil.getInstance();
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // no backend: every list fetch fails at once
        URLManager.ApiChange = "";
    }

    /**
     * Scans every scheduled alarm and keeps the last one whose PendingIntent carries the action,
     * or null if none does. Callers use null to prove an alarm was cancelled.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        ShadowAlarmManager.ScheduledAlarm found = null;
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            if (action.equals(shadowOf(a.operation).getSavedIntent().getAction())) {
                found = a;
            }
        }
        return found;
    }

    /**
     * Local wall-clock time addDays from today at hour:minute, with seconds and millis zeroed to
     * match the trigger times the schedulers compute. For example, at(1, 9, 30) is tomorrow at
     * 09:30:00.000.
     */
    private static long at(int addDays, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, addDays);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * The "content" extra of the alarm's saved intent, which the receiver turns into the
     * notification text.
     */
    private static String content(ShadowAlarmManager.ScheduledAlarm a) {
        return shadowOf(a.operation).getSavedIntent().getStringExtra("content");
    }

    /** The daily alarm is armed for 09:30 with the cached copy and, when it fires, the receiver posts it. */
    @Test
    public void dailyAlarmFiresTheStageNotification() {
        pre.setPregUserStatus("1");
        // The cache key ends in the stage, here "1". Its JSON list's "info" entry is the copy the
        // alarm should carry.
        pre.saveToSharedSmall("stage_push_cache_1", "[{\"info\":\"宝宝今天会打嗝了\"}]");
        StageLocalPushScheduler.reschedule(app);

        ShadowAlarmManager.ScheduledAlarm daily = alarm(StageLocalPushScheduler.ACTION_DAILY);
        long nineThirty = at(0, 9, 30);
        // If 09:30 has already passed today, the trigger is 09:30 tomorrow. For example, a run at
        // 10:15 expects at(1, 9, 30).
        assertEquals(nineThirty > System.currentTimeMillis() ? nineThirty : at(1, 9, 30), daily.triggerAtTime);
        alarms.fireAlarm(daily);
        // The receiver's work runs on the main looper, so the notification only exists after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();

        // 88001 is the id the receiver posts under. getNotification gives null if nothing was
        // posted.
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(88001);
        assertEquals("怀孕管家", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("宝宝今天会打嗝了", n.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // This extra lets MainActivity tell a launch from a local push apart from other launches.
        assertTrue(open.getBooleanExtra("from_local_push", false));
        // the receiver arms the next day's alarm again
        assertEquals("宝宝今天会打嗝了", content(alarm(StageLocalPushScheduler.ACTION_DAILY)));
    }

    @Test
    public void bootFailedFetchUnknownStageAndSwitchOff() {
        // after a reboot the alarms are armed again; a failed list fetch falls back to the
        // stage's own copy and caches nothing
        pre.setPregUserStatus("0");
        // The boot broadcast reaches the app's receiver, which reschedules. With the empty API
        // base the fetch fails, so stage "0" falls back to its own copy.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今日经期关怀：打开怀孕管家，看看易孕期提醒～", content(alarm(StageLocalPushScheduler.ACTION_DAILY)));
        // An empty string shows that the failed fetch wrote no cache for stage "0".
        assertEquals("", pre.getValByKeyFromShared("stage_push_cache_0"));
        // a stage without a list gets the parenting copy
        pre.setPregUserStatus("7");
        StageLocalPushScheduler.reschedule(app);
        assertEquals("今天记得记录宝宝的成长瞬间，怀孕管家陪您一起育儿～", content(alarm(StageLocalPushScheduler.ACTION_DAILY)));
        // switched off: the daily alarm is cancelled
        pre.saveToSharedSmall("local_push_switch", "1");
        StageLocalPushScheduler.reschedule(app);
        assertNull(alarm(StageLocalPushScheduler.ACTION_DAILY));
        // an alarm without content shows nothing
        new StageDailyPushReceiver().onReceive(app, new Intent(StageLocalPushScheduler.ACTION_DAILY));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void todaysMessageRotatesOverUsableEntries() {
        // The picker rotates by day of year over usable entries, reading both "info" and
        // "content". With two entries, even days pick the first.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        assertEquals(day % 2 == 0 ? "a" : "b", StageLocalPushScheduler.pickTodayMessage("[{\"info\":\"a\"},{\"content\":\"b\"}]"));
        // blank map values are left out of the rotation
        assertEquals("x", StageLocalPushScheduler.pickTodayMessage("{\"1\":\"\",\"2\":\"x\",\"3\":\"\"}"));
        assertEquals("今日孕育提醒，打开怀孕管家查看详情～", StageLocalPushScheduler.pickTodayMessage("not json"));
    }

    private static Vaccine vaccine(String name, String date) {
        Vaccine v = new Vaccine();
        v.setName(name);
        v.setDate(date);
        return v;
    }

    @Test
    public void vaccineReminderAtNineOnTheNextPlanDay() {
        pre.setPregUserStatus("2");
        // A date three days back at noon and one five days ahead. Only the upcoming date should
        // set the alarm.
        String past = StringUtils.getYyyyMmDdFromSecond(at(-3, 12, 0));
        String next = StringUtils.getYyyyMmDdFromSecond(at(5, 12, 0));
        List<Vaccine> plan = new ArrayList<>(Arrays.asList(vaccine("乙肝疫苗", past), vaccine("卡介苗", next)));
        DbUtil.getInstance().vaccineDelete();
        DbUtil.getInstance().vaccineInsert(plan);
        VaccineReminderScheduler.reschedule(app);
        ShadowAlarmManager.ScheduledAlarm a = alarm(VaccineReminderScheduler.ACTION_VACCINE);
        // The reminder fires at 09:00 on the next plan date, not at the noon stored with it.
        assertEquals(at(5, 9, 0), a.triggerAtTime);
        assertEquals("宝宝「卡介苗」即将接种，打开怀孕管家查看详情", content(a));

        // without a name the generic text; the alarm is replaced, not added
        DbUtil.getInstance().vaccineDelete();
        DbUtil.getInstance().vaccineInsert(Arrays.asList(vaccine("", next)));
        VaccineReminderScheduler.reschedule(app);
        assertEquals("宝宝有疫苗计划到期，打开怀孕管家查看详情", content(alarm(VaccineReminderScheduler.ACTION_VACCINE)));
        // No other scheduler runs in this test, so a total of one alarm proves the reschedule
        // replaced the vaccine alarm.
        assertEquals(1, alarms.getScheduledAlarms().size());

        // leaving the parenting stage clears the reminder
        pre.setPregUserStatus("1");
        VaccineReminderScheduler.reschedule(app);
        assertNull(alarm(VaccineReminderScheduler.ACTION_VACCINE));
        // Outside parenting the vaccine alarm is cancelled, and nothing else stays scheduled.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
