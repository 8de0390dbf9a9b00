/*
 * Schedules stage-based local notifications as AlarmManager broadcasts to StageDailyPushReceiver:
 * a daily 09:30 message and a one-time 20:00 first-record nudge. reschedule is the entry point. It
 * cancels both alarms when the user's switch is off. Otherwise it takes the daily text from a
 * per-stage SharedPreferences cache or, on a cache miss, from a network list, falling back to
 * fixed stage copy on any failure, and then reschedules vaccine reminders. Each alarm is
 * identified by its action plus request code, so scheduling again replaces the pending alarm
 * rather than adding one. showNotificationFromIntent turns such an intent's extras into a
 * notification that opens MainActivity.
 */
package com.ld.life.push;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.db.DbUtil;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.lifecycle.RetentionGrowthHooks;
import com.ld.life.ui.MainActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 每日阶段推送：缓存文案 + AlarmManager 重排 + 广播展示通知。
 */
public final class StageLocalPushScheduler {

    /**
     * Action of the daily alarm; with REQ_DAILY it identifies the PendingIntent that cancelDaily
     * must rebuild to cancel.
     */
    public static final String ACTION_DAILY = "com.ld.life.action.STAGE_DAILY_PUSH";
    /** 首条记录引导的通知 flag */
    public static final int PUSH_FLAG_FIRST_RECORD = 88002;
    public static final String ACTION_FIRST_RECORD = "com.ld.life.action.STAGE_FIRST_RECORD_NUDGE";
    /**
     * Request codes stay distinct (daily 10001, nudge 10002, vaccine 10003) so the alarms never
     * overwrite each other.
     */
    private static final int REQ_DAILY = 10001;
    private static final int REQ_FIRST_RECORD = 10002;
    /**
     * Holds the day string of the last scheduled nudge, limiting the nudge to one schedule per
     * day.
     */
    private static final String KEY_D0_DAY = "retention_d0_nudge_day";

    /** 本地推送开关：空或 "2" 视为开启 */
    private static final String PREF_PUSH_SWITCH = "local_push_switch";
    /** 按阶段缓存接口返回的文案列表 */
    private static final String PREF_PUSH_CACHE_PREFIX = "stage_push_cache_";

    private StageLocalPushScheduler() {
    }

    /**
     * A null context is ignored. The switch check runs before the status check, so turning pushes
     * off cancels alarms even without a stored stage. An empty status returns before vaccine
     * rescheduling, leaving any vaccine alarm as it was. The daily alarm may only be set later,
     * inside the network callback.
     */
    public static void reschedule(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (!isPushEnabledByUser()) {
            cancelDaily(app);
            cancelFirstRecordNudge(app);
            return;
        }
        String status = SharedPreUtil.getInstance().getPreUserStatus();
        if (StringUtils.isEmpty(status)) {
            return;
        }
        fetchAndSchedule(app, status);
        // Vaccine scheduling errors are swallowed so they cannot surface to the caller after the
        // daily alarm has been requested.
        try {
            VaccineReminderScheduler.reschedule(app);
        } catch (Throwable ignored) {
        }
    }

    /**
     * AlarmManager alarms do not survive a reboot, so boot and update simply rebuild everything
     * through reschedule.
     */
    public static void onDeviceBootOrUpdate(Context context) {
        reschedule(context);
    }

    private static boolean isPushEnabledByUser() {
        String s = SharedPreUtil.getInstance().getValByKeyFromShared(PREF_PUSH_SWITCH);
        // Any other stored value, for example "1", disables local pushes.
        return s == null || s.isEmpty() || "2".equals(s);
    }

    private static void cancelDaily(Context app) {
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        // The intent needs only the same component and action as the scheduled one; extras are
        // ignored when matching PendingIntents, so no title or content is required to cancel.
        Intent intent = new Intent(app, StageDailyPushReceiver.class).setAction(ACTION_DAILY);
        PendingIntent pi = PendingIntent.getBroadcast(app, REQ_DAILY, intent, pendingFlags());
        am.cancel(pi);
    }

    public static void cancelFirstRecordNudge(Context context) {
        if (context == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        Intent intent = new Intent(context, StageDailyPushReceiver.class).setAction(ACTION_FIRST_RECORD);
        am.cancel(PendingIntent.getBroadcast(context, REQ_FIRST_RECORD, intent, pendingFlags()));
    }

    /**
     * D(0)：当日 20:00 前排一则 20:00 的引导推送，同日仅排一次。
     *
     * @param stageApi User 表 status（孕/育/备孕）；备孕且经期已记录时跳过
     */
    public static void scheduleFirstRecordNudgeIfNeeded(Context context, String stageApi) {
        if (context == null || StringUtils.isEmpty(stageApi) || !isPushEnabledByUser()) {
            return;
        }
        Context app = context.getApplicationContext();
        // Compares today's string with the saved day: a second call on the same day returns here.
        String ymd = StringUtils.getCurrentTimeType(1);
        if (ymd.equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_D0_DAY))) {
            return;
        }
        // The target is today's 20:00, so from 20:00 on nothing is scheduled; at 19:59 the alarm
        // is set one minute ahead, at 20:00 it is skipped.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 20) {
            return;
        }
        // A null copy (prepare stage with a period already recorded, or an unrecognised stage)
        // returns before marking the day, so a later call the same day can still schedule.
        final String body = buildFirstRecordCopy(stageApi);
        if (StringUtils.isEmpty(body)) {
            return;
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 20);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Intent intent = new Intent(app, StageDailyPushReceiver.class);
        intent.setAction(ACTION_FIRST_RECORD);
        intent.putExtra("title", "怀孕管家");
        intent.putExtra("content", body);
        intent.putExtra("push_flag", PUSH_FLAG_FIRST_RECORD);
        PendingIntent pi = PendingIntent.getBroadcast(app, REQ_FIRST_RECORD, intent, pendingFlags());
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        scheduleExact(am, c.getTimeInMillis(), pi);
        // The day is marked only after the alarm was requested; a null AlarmManager leaves it
        // unmarked.
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_D0_DAY, ymd);
    }

    /**
     * Returns null when no nudge applies; stages are checked in the order prepare, pregnant,
     * parenting.
     */
    private static String buildFirstRecordCopy(String stageApi) {
        if (LifeStageConstants.isPrepare(stageApi)) {
            if (hasMensRecord()) {
                return null;
            }
            return "今晚花 10 秒标记经期，预测才会更准哦～";
        }
        if (LifeStageConstants.isPregnant(stageApi)) {
            return "今天宝宝又长大一点了，打开看看今日孕周变化吧～";
        }
        if (LifeStageConstants.isParenting(stageApi)) {
            return "给宝宝加第一张照片，桌面相册也能天天看到成长～";
        }
        return null;
    }

    /**
     * An empty database result returns false directly; only when the query throws does the stored
     * period start time decide.
     */
    private static boolean hasMensRecord() {
        try {
            ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectLast();
            return list != null && !list.isEmpty();
        } catch (Throwable ignored) {
        }
        return !StringUtils.isEmpty(SharedPreUtil.getInstance().getMensStartTime());
    }

    private static void fetchAndSchedule(Context appContext, String status) {
        // An unrecognised status (type -1) skips the network and uses the parenting copy.
        final int type = mapStatusToPushType(status);
        if (type < 0) {
            scheduleParentingFallback(appContext);
            return;
        }
        final String cacheKey = PREF_PUSH_CACHE_PREFIX + status;
        // Once a stage's list is cached, this path schedules from it without any request.
        String cached = SharedPreUtil.getInstance().getValByKeyFromShared(cacheKey);
        if (!StringUtils.isEmpty(cached)) {
            String msg = pickTodayMessage(cached);
            scheduleAtDefaultHour(appContext, msg);
            return;
        }

        // Prepare stage sends the period start time; every other stage sends the getPre() value.
        final String param = resolveChildbirthParam(status);
        String url = URLManager.getInstance().getStageDailyPushListUrl(type, param);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // A code other than 0, or empty data, goes to the fallback; only non-empty
                    // data is cached.
                    if (json.optInt("code", -1) != 0) {
                        onFetchFail(appContext, status);
                        return;
                    }
                    String raw = json.optString("data", "");
                    if (StringUtils.isEmpty(raw)) {
                        onFetchFail(appContext, status);
                        return;
                    }
                    // The raw text is cached before parsing; pickTodayMessage never throws and
                    // yields generic copy for unreadable data.
                    SharedPreUtil.getInstance().saveToSharedSmall(cacheKey, raw);
                    String msg = pickTodayMessage(raw);
                    scheduleAtDefaultHour(appContext, msg);
                } catch (Throwable ignored) {
                    onFetchFail(appContext, status);
                }
            }

            @Override
            public void errorMsg(String errorMsg) {
                onFetchFail(appContext, status);
            }

            @Override
            public void getBimtapData(Bitmap data) {
            }
        });
    }

    /**
     * Parenting goes through scheduleParentingFallback; other stages get their own fixed copy at
     * 09:30.
     */
    private static void onFetchFail(Context context, String status) {
        if (LifeStageConstants.isParenting(status)) {
            scheduleParentingFallback(context);
            return;
        }
        String fallback = fallbackCopy(status);
        scheduleAtDefaultHour(context, fallback);
    }

    /**
     * Any status that is neither prepare nor pregnant, including null, gets the parenting text.
     */
    private static String fallbackCopy(String status) {
        if (LifeStageConstants.isPrepare(status)) {
            return "今日经期关怀：打开怀孕管家，看看易孕期提醒～";
        }
        if (LifeStageConstants.isPregnant(status)) {
            return "今日孕期提醒：打开怀孕管家，看看宝宝今天多大了～";
        }
        return "今天记得记录宝宝的成长瞬间，怀孕管家陪您一起育儿～";
    }

    private static void scheduleParentingFallback(Context context) {
        scheduleAtDefaultHour(context, fallbackCopy("2"));
    }

    /**
     * Returns the type number for the list URL, or -1 for an unrecognised stage.
     */
    private static int mapStatusToPushType(String status) {
        if (LifeStageConstants.isPrepare(status)) {
            return 4;
        }
        if (LifeStageConstants.isPregnant(status)) {
            return 2;
        }
        if (LifeStageConstants.isParenting(status)) {
            return 3;
        }
        return -1;
    }

    private static String resolveChildbirthParam(String status) {
        if (LifeStageConstants.isPrepare(status)) {
            return SharedPreUtil.getInstance().getMensStartTime();
        }
        return SharedPreUtil.getInstance().getPre();
    }

    /** 列表多条文案按 day-of-year 轮询 */
    static String pickTodayMessage(String raw) {
        try {
            Calendar cal = Calendar.getInstance();
            // DAY_OF_YEAR runs 1 to 366 and floorMod keeps the index in range; with 7 items on day
            // 45 the index is 45 mod 7 = 3, so the text rotates daily.
            int day = cal.get(Calendar.DAY_OF_YEAR);
            // Array form: the chosen element must be an object whose "info" is preferred over
            // "content"; with neither, or a non-object element, the generic text is returned.
            if (raw.trim().startsWith("[")) {
                JsonArray arr = new Gson().fromJson(raw, JsonArray.class);
                if (arr != null && arr.size() > 0) {
                    int idx = Math.floorMod(day, arr.size());
                    JsonObject obj = arr.get(idx).getAsJsonObject();
                    if (obj.has("info")) {
                        return obj.get("info").getAsString();
                    }
                    if (obj.has("content")) {
                        return obj.get("content").getAsString();
                    }
                }
            } else {
                // Object form: empty values are dropped and the rest are taken in the map's
                // iteration order; with 3 values on day 100 the index is 100 mod 3 = 1.
                Map<String, String> map = new Gson().fromJson(raw, new TypeToken<Map<String, String>>() {
                }.getType());
                if (map != null && !map.isEmpty()) {
                    List<String> vals = new ArrayList<>();
                    for (String v : map.values()) {
                        if (!StringUtils.isEmpty(v)) {
                            vals.add(v);
                        }
                    }
                    if (!vals.isEmpty()) {
                        int idx = Math.floorMod(day, vals.size());
                        return vals.get(idx);
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // Reached on null input, parse errors, empty lists or missing fields.
        return "今日孕育提醒，打开怀孕管家查看详情～";
    }

    private static void scheduleAtDefaultHour(Context context, String message) {
        // Targets today 09:30 if still ahead, else tomorrow; at exactly 09:30:00 the <= test moves
        // it to tomorrow.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 30);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (c.getTimeInMillis() <= System.currentTimeMillis()) {
            c.add(Calendar.DAY_OF_YEAR, 1);
        }
        Intent intent = new Intent(context, StageDailyPushReceiver.class);
        intent.setAction(ACTION_DAILY);
        intent.putExtra("title", "怀孕管家");
        intent.putExtra("content", message);
        // 88001 equals the default flag read in showNotificationFromIntent.
        intent.putExtra("push_flag", 88001);
        PendingIntent pi = PendingIntent.getBroadcast(context, REQ_DAILY, intent, pendingFlags());
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        scheduleExact(am, c.getTimeInMillis(), pi);
    }

    private static void scheduleExact(AlarmManager am, long triggerAt, PendingIntent pi) {
        // On Android 12+ without exact-alarm permission, setExact would throw SecurityException,
        // so an inexact alarm that may fire late is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi);
            return;
        }
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi);
    }

    public static void showNotificationFromIntent(Context context, Intent intent) {
        // Intents with empty content are dropped. A missing push_flag falls back to the daily
        // flag. The cast requires the application object to be AppContext. A null title is tracked
        // as "stage".
        if (context == null || intent == null) {
            return;
        }
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        if (StringUtils.isEmpty(content)) {
            return;
        }
        int flag = intent.getIntExtra("push_flag", 88001);
        AppContext appContext = (AppContext) context.getApplicationContext();
        Intent open = new Intent(context, MainActivity.class);
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        open.putExtra("from_local_push", true);
        appContext.localPush(flag, title, content, open);
        RetentionGrowthHooks.trackLocalPushShown(context, title != null ? title : "stage");
    }

    private static int pendingFlags() {
        // FLAG_IMMUTABLE is required when targeting Android 12+. FLAG_UPDATE_CURRENT replaces the
        // extras of an existing matching PendingIntent, so a reschedule delivers the new content.
        return PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
