/*
 * Tracks a user's first days in the app through string flags ("1" or "0") in SharedPreUtil, and
 * reports each step as a MobclickAgent event. Stage finalization and first-value actions only
 * queue prompts by setting pending flags, and schedule or cancel local pushes. onMainReady later
 * reads those flags after a 1.2 s delay and shows at most one prompt per call, in this order:
 * notification ask, notification re-ask, widget nudge, exact-alarm ask. Each prompt pairs a
 * pending flag with a done flag, so it is shown once even if its pending flag is set again.
 */
package com.ld.life.lifecycle;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ld.life.app.AppContext;
import com.ld.life.common.ZyDialog;
import com.ld.life.push.StageLocalPushScheduler;
import com.ld.life.push.VaccineReminderScheduler;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.widget.HuaiyunBabyPhotoWidgetProvider;
import com.ld.life.widget.HuaiyunDueDateWidgetProvider;
import com.ld.life.widget.HuaiyunMensWidgetProvider;
import com.umeng.analytics.MobclickAgent;

/**
 * 次留短期增长钩子：首日激活、懒触发通知、桌面小组件、本地推送、首日回访。
 */
public final class RetentionGrowthHooks {

    /**
     * Static-only holder; never instantiated.
     */
    private RetentionGrowthHooks() {}

    /**
     * Holds the date string from StringUtils.getCurrentTimeType(1), written only while empty;
     * reportD1ReturnIfNeeded compares later days against it.
     */
    private static final String KEY_FIRST_OPEN_DAY = "retention_first_open_day";
    private static final String KEY_D1_REPORTED = "retention_d1_reported";
    private static final String KEY_ACTIVATION_DONE = "retention_activation_done";
    private static final String KEY_FIRST_VALUE_DONE = "retention_first_value_done";
    /**
     * Set once the first notification prompt is consumed; it gates the re-ask queued in
     * onFirstValueAction and the widget-nudge deferral on Android 13+.
     */
    private static final String KEY_NOTIF_ASKED = "retention_notif_asked";
    private static final String KEY_PENDING_NOTIF_ASK = "retention_pending_notif_ask";
    private static final String KEY_PENDING_WIDGET_NUDGE = "retention_pending_widget_nudge";
    /**
     * Stores a WIDGET_* value as a decimal string; the last writer wins, so a later "photo" action
     * replaces the type set at stage finalization.
     */
    private static final String KEY_WIDGET_NUDGE_TYPE = "retention_widget_nudge_type";
    private static final String KEY_WIDGET_NUDGE_DONE = "retention_widget_nudge_done";
    private static final String KEY_NOTIF_REASK_DONE = "retention_notif_reask_done";
    private static final String KEY_PENDING_NOTIF_REASK = "retention_pending_notif_reask";
    private static final String KEY_EXACT_ALARM_ASKED = "retention_exact_alarm_asked";

    /**
     * These values are stored as strings and appended to event labels, e.g. "nudge_show_2"; any
     * other number gets the period-countdown text and provider.
     */
    public static final int WIDGET_MENS = 0;
    public static final int WIDGET_DUE_DATE = 1;
    public static final int WIDGET_BABY_PHOTO = 2;

    public static final String EVENT_ACTIVATION = "retention_activation";
    public static final String EVENT_NOTIF = "retention_notification";
    public static final String EVENT_WIDGET = "retention_widget";
    public static final String EVENT_PUSH = "retention_local_push";
    public static final String EVENT_D1 = "retention_d1_return";

    /**
     * Request code passed to ActivityCompat.requestPermissions; the hosting activity receives it
     * back in its permission-result callback.
     */
    public static final int REQ_POST_NOTIFICATIONS = 21008;

    /**
     * Logs a stage event on every call and "activated_<stage>" only the first time. For a pregnant
     * stage it queues a notification ask and a widget nudge with type "1" (due date). Scheduler
     * failures are swallowed so the flags already written stay in place.
     */
    public static void onLifeStageFinalized(Context context, String source, String stage, String detail) {
        if (context == null || StringUtils.isEmpty(stage)) {
            return;
        }
        Context app = context.getApplicationContext();
        markFirstOpenDayIfNeeded();
        MobclickAgent.onEvent(app, EVENT_ACTIVATION, "stage_" + stage + "_" + nullToEmpty(detail));
        // The done flag makes the activation event fire once per stored preferences, however often
        // the stage is finalized.
        if (!"1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_ACTIVATION_DONE))) {
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_ACTIVATION_DONE, "1");
            MobclickAgent.onEvent(app, EVENT_ACTIVATION, "activated_" + stage);
        }
        // Prepare and pregnant stages both get a widget nudge; only pregnant maps to the due-date
        // widget, while prepare gets the period widget.
        if (LifeStageConstants.isPrepare(stage) || LifeStageConstants.isPregnant(stage)) {
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_NOTIF_ASK, "1");
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_WIDGET_NUDGE, "1");
            SharedPreUtil.getInstance().saveToSharedSmall(
                    KEY_WIDGET_NUDGE_TYPE,
                    LifeStageConstants.isPregnant(stage) ? String.valueOf(WIDGET_DUE_DATE) : String.valueOf(WIDGET_MENS));
        }
        // Parenting queues only the notification ask here; its baby-photo widget nudge is queued
        // by onFirstValueAction when the source is "photo".
        if (LifeStageConstants.isParenting(stage)) {
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_NOTIF_ASK, "1");
        }
        try {
            StageLocalPushScheduler.scheduleFirstRecordNudgeIfNeeded(app, stage);
        } catch (Throwable ignored) {
        }
        // Vaccine reminders are rescheduled only for the parenting stage.
        if (LifeStageConstants.isParenting(stage)) {
            try {
                VaccineReminderScheduler.reschedule(app);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Cancels the first-record nudge on every call, because the user has now recorded something.
     * The first call logs "first_value_<source>" and later calls log "value_<source>". It may also
     * queue a notification re-ask or a baby-photo widget nudge, which onMainReady shows later.
     */
    public static void onFirstValueAction(Context context, String source) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        try {
            StageLocalPushScheduler.cancelFirstRecordNudge(app);
        } catch (Throwable ignored) {
        }
        if (!"1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_FIRST_VALUE_DONE))) {
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_FIRST_VALUE_DONE, "1");
            MobclickAgent.onEvent(app, EVENT_ACTIVATION, "first_value_" + nullToEmpty(source));
        } else {
            MobclickAgent.onEvent(app, EVENT_ACTIVATION, "value_" + nullToEmpty(source));
        }
        // A re-ask is queued only when notifications are still off, the first prompt was already
        // consumed, and no re-ask has run yet.
        if (!hasNotificationAccess(app)) {
            if ("1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_NOTIF_ASKED))
                    && !"1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_NOTIF_REASK_DONE))) {
                SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_NOTIF_REASK, "1");
            }
        }
        // Queues the baby-photo nudge only for a "photo" action in the parenting stage, and only
        // if no widget nudge has been shown, overwriting any earlier nudge type.
        if ("photo".equals(source)
                && LifeStageConstants.isParenting(SharedPreUtil.getInstance().getPreUserStatus())
                && !"1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_WIDGET_NUDGE_DONE))) {
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_WIDGET_NUDGE, "1");
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_WIDGET_NUDGE_TYPE, String.valueOf(WIDGET_BABY_PHOTO));
        }
        // 记录疫苗后重排疫苗提醒
        if ("vaccine".equals(source)) {
            try {
                VaccineReminderScheduler.reschedule(app);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * The day-1 return is checked at once, while prompts wait 1200 ms on the main looper. The
     * Runnable keeps a reference to the activity for that delay, so it checks isFinishing again
     * before showing anything.
     */
    public static void onMainReady(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Context app = activity.getApplicationContext();
        reportD1ReturnIfNeeded(app);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                // Priority chain: a pending first ask wins over a re-ask, and both win over the
                // widget nudge. The exact-alarm ask runs only when the widget nudge did not show a
                // dialog.
                boolean askNotif = "1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PENDING_NOTIF_ASK));
                boolean askReask = "1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PENDING_NOTIF_REASK));
                if (askNotif) {
                    maybeAskNotificationPermission(activity, false);
                } else if (askReask) {
                    maybeAskNotificationPermission(activity, true);
                } else if (!maybeShowWidgetNudge(activity)) {
                    // 精确闹钟提示放在系统权限/桌面推荐之后，避免叠加弹窗
                    maybeAskExactAlarm(activity);
                }
            }
        }, 1200L);
    }

    /** 首次询问通知权限（已询问过则不再询问） */
    public static void maybeAskNotificationPermission(Activity activity) {
        maybeAskNotificationPermission(activity, false);
    }

    /**
     * @param reask 是否为首记达成后的二次询问
     */
    public static void maybeAskNotificationPermission(final Activity activity, final boolean reask) {
        // Each mode clears its pending flag and sets its done flag before any UI appears. A
        // dismissed dialog or an ignored system request therefore still counts as the one prompt
        // for that mode. If the done flag is already "1", only the pending flag is cleared.
        if (activity == null) {
            return;
        }
        if (reask) {
            if (!"1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PENDING_NOTIF_REASK))) {
                return;
            }
            if ("1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_NOTIF_REASK_DONE))) {
                SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_NOTIF_REASK, "0");
                return;
            }
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_NOTIF_REASK, "0");
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_NOTIF_REASK_DONE, "1");
        } else {
            if (!"1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PENDING_NOTIF_ASK))) {
                return;
            }
            if ("1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_NOTIF_ASKED))) {
                SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_NOTIF_ASK, "0");
                return;
            }
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_NOTIF_ASK, "0");
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_NOTIF_ASKED, "1");
        }
        // From here the prompt counts as shown; the event is logged even when the permission turns
        // out to be granted already.
        final Context app = activity.getApplicationContext();
        MobclickAgent.onEvent(app, EVENT_NOTIF, reask ? "reask_show" : "prompt_show");
        final String title = reask ? "开启提醒，不错过经期/孕期关怀"
                : "开启通知，及时收到经期/孕期提醒";
        final String msg = reask
                ? "你已经开始记录了，打开通知后每日提醒会更准时"
                : "建议开启通知权限，不错过每日关怀";

        // On Android 13+ the runtime permission decides. If it is granted, pushes are rescheduled
        // and nothing is shown. A first ask goes straight to the system request, while a re-ask
        // shows the app dialog first and requests only on "去开启".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED) {
                MobclickAgent.onEvent(app, EVENT_NOTIF, "already_granted");
                StageLocalPushScheduler.reschedule(app);
                return;
            }
            if (reask) {
                new ZyDialog(activity, title, msg, "去开启", "稍后", new ZyDialog.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        MobclickAgent.onEvent(app, EVENT_NOTIF, "reask_accept");
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQ_POST_NOTIFICATIONS);
                    }

                    @Override
                    public void onNoClick() {
                        MobclickAgent.onEvent(app, EVENT_NOTIF, "reask_dismiss");
                    }
                }).showDialog();
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQ_POST_NOTIFICATIONS);
            }
            return;
        }

        // Below Android 13 this path needs the Application to be AppContext for its notification
        // check and settings screen. Otherwise it returns silently, with the flags already
        // consumed.
        if (!(activity.getApplication() instanceof AppContext)) {
            return;
        }
        final AppContext appContext = (AppContext) activity.getApplication();
        if (AppContext.isNotificationEnabled(activity)) {
            MobclickAgent.onEvent(app, EVENT_NOTIF, "already_enabled");
            StageLocalPushScheduler.reschedule(app);
            return;
        }
        new ZyDialog(activity, title, msg, "去开启", "稍后", new ZyDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                MobclickAgent.onEvent(app, EVENT_NOTIF, reask ? "reask_go_settings" : "go_settings");
                appContext.toNotificationSetting();
            }

            @Override
            public void onNoClick() {
                MobclickAgent.onEvent(app, EVENT_NOTIF, reask ? "reask_dismiss" : "prompt_dismiss");
            }
        }).showDialog();
    }

    /**
     * Reports the runtime result; only a grant reschedules local pushes.
     */
    public static void onNotificationPermissionResult(Context context, boolean granted) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        MobclickAgent.onEvent(app, EVENT_NOTIF, granted ? "runtime_granted" : "runtime_denied");
        if (granted) {
            StageLocalPushScheduler.reschedule(app);
        }
    }

    /**
     * Returns true only when the nudge dialog is shown; onMainReady uses false to fall through to
     * the exact-alarm ask.
     */
    public static boolean maybeShowWidgetNudge(final Activity activity) {
        if (activity == null) {
            return false;
        }
        if (!"1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PENDING_WIDGET_NUDGE))) {
            return false;
        }
        if ("1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_WIDGET_NUDGE_DONE))) {
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_WIDGET_NUDGE, "0");
            return false;
        }
        // 通知未授权且已询问过时暂不推荐小组件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED) {
            // When the pending flag is kept here, maybeAskExactAlarm also returns early because it
            // sees that flag, so a later onMainReady retries the nudge first.
            if ("1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_NOTIF_ASKED))
                    && activity.getWindow() != null
                    && activity.getWindow().getDecorView().hasWindowFocus()) {
                // 保留待推荐标记，延后再试
                return false;
            }
        }
        // The flags flip before the dialog, so "稍后" still ends the nudge for good.
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_PENDING_WIDGET_NUDGE, "0");
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_WIDGET_NUDGE_DONE, "1");
        final Context app = activity.getApplicationContext();
        final int type = resolveWidgetType();
        String title;
        String msg;
        if (type == WIDGET_BABY_PHOTO) {
            title = "添加宝宝相册小组件到桌面";
            msg = "桌面天天看到宝宝照片，养成每日回访习惯";
        } else if (type == WIDGET_DUE_DATE) {
            title = "添加孕周小组件到桌面";
            msg = "一滑桌面即可查看孕周与预产期，养成每日回访习惯";
        } else {
            title = "添加经期倒计时小组件到桌面";
            msg = "桌面一眼看到经期倒计时，更容易坚持记录";
        }
        MobclickAgent.onEvent(app, EVENT_WIDGET, "nudge_show_" + type);
        new ZyDialog(activity, title, msg, "立即添加", "稍后", new ZyDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                MobclickAgent.onEvent(app, EVENT_WIDGET, "nudge_accept_" + type);
                requestPinWidget(activity, type);
            }

            @Override
            public void onNoClick() {
                MobclickAgent.onEvent(app, EVENT_WIDGET, "nudge_dismiss_" + type);
            }
        }).showDialog();
        return true;
    }

    /**
     * A stored type is parsed as is. If it is empty or unparsable, the saved user status decides:
     * pregnant gives WIDGET_DUE_DATE, parenting gives WIDGET_BABY_PHOTO, anything else gives
     * WIDGET_MENS. A stored "7" passes through and is then treated as the period widget by
     * callers.
     */
    private static int resolveWidgetType() {
        String raw = SharedPreUtil.getInstance().getValByKeyFromShared(KEY_WIDGET_NUDGE_TYPE);
        if (!StringUtils.isEmpty(raw)) {
            try {
                return Integer.parseInt(raw);
            } catch (Throwable ignored) {
            }
        }
        String stage = SharedPreUtil.getInstance().getPreUserStatus();
        if (LifeStageConstants.isPregnant(stage)) {
            return WIDGET_DUE_DATE;
        }
        if (LifeStageConstants.isParenting(stage)) {
            return WIDGET_BABY_PHOTO;
        }
        return WIDGET_MENS;
    }

    /** @deprecated 用 {@link #requestPinWidget(Activity, int)} */
    @Deprecated
    public static void requestPinWidget(final Activity activity, boolean dueDate) {
        // true maps to WIDGET_DUE_DATE and false to WIDGET_MENS.
        requestPinWidget(activity, dueDate ? WIDGET_DUE_DATE : WIDGET_MENS);
    }

    /**
     * Pinning needs API 26 and a launcher that supports pin requests; otherwise the user gets the
     * manual long-press hint instead.
     */
    public static void requestPinWidget(final Activity activity, final int type) {
        if (activity == null) {
            return;
        }
        Context app = activity.getApplicationContext();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            MobclickAgent.onEvent(app, EVENT_WIDGET, "pin_unsupported");
            showManualWidgetHint(activity);
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(activity);
        if (manager == null || !manager.isRequestPinAppWidgetSupported()) {
            MobclickAgent.onEvent(app, EVENT_WIDGET, "pin_unsupported");
            showManualWidgetHint(activity);
            return;
        }
        // The period widget is the default, so any type other than 1 or 2 pins it.
        Class<?> providerClass = HuaiyunMensWidgetProvider.class;
        if (type == WIDGET_BABY_PHOTO) {
            providerClass = HuaiyunBabyPhotoWidgetProvider.class;
        } else if (type == WIDGET_DUE_DATE) {
            providerClass = HuaiyunDueDateWidgetProvider.class;
        }
        ComponentName provider = new ComponentName(activity, providerClass);
        // The success callback relaunches this activity class with the pinned action. The fixed
        // request code 21024 plus FLAG_UPDATE_CURRENT reuse one PendingIntent slot, and
        // FLAG_IMMUTABLE keeps the launcher from altering it.
        Intent intent = new Intent(activity, activity.getClass());
        intent.setAction("com.ld.life.ACTION_WIDGET_PINNED");
        PendingIntent success = PendingIntent.getActivity(activity, 21024, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // true means only that the launcher accepted the request, not that the user placed the
        // widget.
        boolean ok = manager.requestPinAppWidget(provider, null, success);
        MobclickAgent.onEvent(app, EVENT_WIDGET, ok ? "pin_requested" : "pin_failed");
    }

    /**
     * Both buttons only close the dialog; nothing is tracked.
     */
    private static void showManualWidgetHint(final Activity activity) {
        new ZyDialog(activity, "请长按桌面添加小组件", "在桌面空白处长按 → 小组件 → 怀孕管家",
                "知道了", "取消", new ZyDialog.OnClickListener() {
            @Override
            public void onYesClick() {
            }

            @Override
            public void onNoClick() {
            }
        }).showDialog();
    }

    /**
     * Runs only on API 31+, only once ever, and only while exact alarms are disallowed. It also
     * waits while any other prompt is pending. The asked flag is set before the dialog, so
     * dismissing it ends the prompt.
     */
    public static void maybeAskExactAlarm(final Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return;
        }
        if ("1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_EXACT_ALARM_ASKED))) {
            return;
        }
        AlarmManager am = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        if (am == null || am.canScheduleExactAlarms()) {
            return;
        }
        if ("1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PENDING_NOTIF_ASK))
                || "1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PENDING_NOTIF_REASK))
                || "1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PENDING_WIDGET_NUDGE))) {
            return;
        }
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_EXACT_ALARM_ASKED, "1");
        final Context app = activity.getApplicationContext();
        MobclickAgent.onEvent(app, EVENT_NOTIF, "exact_alarm_prompt");
        new ZyDialog(activity, "允许准时提醒",
                "系统限制了精确闹钟，开启后经期/疫苗提醒会更准时", "去开启", "稍后", new ZyDialog.OnClickListener() {
            @Override
            public void onYesClick() {
                MobclickAgent.onEvent(app, EVENT_NOTIF, "exact_alarm_go");
                // If the exact-alarm settings screen cannot start, it falls back to the app
                // details page; if that fails too, the tap does nothing.
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Throwable t) {
                    try {
                        Intent fallback = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        fallback.setData(Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivity(fallback);
                    } catch (Throwable ignored) {
                    }
                }
            }

            @Override
            public void onNoClick() {
                MobclickAgent.onEvent(app, EVENT_NOTIF, "exact_alarm_dismiss");
            }
        }).showDialog();
    }

    /**
     * A null id still logs, with the label "shown_".
     */
    public static void trackLocalPushShown(Context context, String notificationId) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context.getApplicationContext(), EVENT_PUSH, "shown_" + nullToEmpty(notificationId));
    }

    public static void trackLocalPushOpened(Context context) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context.getApplicationContext(), EVENT_PUSH, "opened");
    }

    /**
     * On Android 13+ this checks the runtime permission, and below that
     * AppContext.isNotificationEnabled. If the older check throws, access counts as granted, so no
     * re-ask is queued.
     */
    private static boolean hasNotificationAccess(Context context) {
        if (context == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                    == PackageManager.PERMISSION_GRANTED;
        }
        try {
            return AppContext.isNotificationEnabled(context);
        } catch (Throwable t) {
            return true;
        }
    }

    /**
     * Writes only when nothing is stored, so the earliest call fixes the first day; it is called
     * from stage finalization and the day-1 check.
     */
    private static void markFirstOpenDayIfNeeded() {
        String saved = SharedPreUtil.getInstance().getValByKeyFromShared(KEY_FIRST_OPEN_DAY);
        if (StringUtils.isEmpty(saved)) {
            SharedPreUtil.getInstance().saveToSharedSmall(KEY_FIRST_OPEN_DAY,
                    StringUtils.getCurrentTimeType(1));
        }
    }

    /**
     * Reports at most once. The first call with no stored day only stamps today, and the same day
     * returns early. If the difference equals 86,400,000, diffDays is 1 and "day_1" is sent. A
     * difference below one day, or a thrown parse, leaves the flag unset, so the check repeats on
     * the next onMainReady.
     */
    private static void reportD1ReturnIfNeeded(Context context) {
        if (context == null) {
            return;
        }
        if ("1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_D1_REPORTED))) {
            return;
        }
        String firstDay = SharedPreUtil.getInstance().getValByKeyFromShared(KEY_FIRST_OPEN_DAY);
        if (StringUtils.isEmpty(firstDay)) {
            markFirstOpenDayIfNeeded();
            return;
        }
        String today = StringUtils.getCurrentTimeType(1);
        if (today.equals(firstDay)) {
            return;
        }
        try {
            long first = StringUtils.getSecondFromYyyyMmDd(firstDay);
            long now = StringUtils.getSecondFromYyyyMmDd(today);
            long diffDays = (now - first) / (24L * 60L * 60L * 1000L);
            if (diffDays >= 1) {
                SharedPreUtil.getInstance().saveToSharedSmall(KEY_D1_REPORTED, "1");
                MobclickAgent.onEvent(context, EVENT_D1, "day_" + diffDays);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Keeps event labels from containing "null" when a caller passes no source or id.
     */
    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
