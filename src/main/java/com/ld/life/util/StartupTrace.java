/*
 * Writes startup timing to logcat under one tag, using three separate timelines on the
 * elapsedRealtime clock. The process timeline starts with begin and grows with mark. The
 * MainActivity onCreate timeline starts with beginMainOnCreateTiming and ends with
 * logMainOnCreateSummary. The launcher-to-home window has two marks that each fire once. Every
 * call does nothing unless isEnabled is true, and the debuggable check needs attachApplication to
 * have been called. All state is static; each line list is locked by its own monitor, while the
 * timestamps and flags are plain fields.
 */
package com.ld.life.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Logcat tag: HYGJ_Startup — 仅 debuggable 或 {@link Log#isLoggable} DEBUG 时输出。
 *
 * <p><b>只看启动耗时：</b>{@code adb logcat -s HYGJ_Startup:I}
 * <p><b>Main onCreate 分段、过滤：</b>{@code adb logcat -s HYGJ_Startup:I | grep Main}
 * <p><b>点图标→首页首帧、过滤「图标」：</b>{@code adb logcat -s HYGJ_Startup:I | grep 图标}
 */
public final class StartupTrace {
    public static final String TAG = "HYGJ_Startup";

    /**
     * Stores the application context, so holding it statically does not keep an Activity alive; it
     * stays null until attachApplication is called.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * -1 means begin has never run; last is the time of the previous mark.
     */
    private static long t0 = -1;
    private static long last;
    private static boolean begun;

    private static final List<String> SUMMARY_LINES = new ArrayList<>();

    /**
     * -1 means no Main onCreate timing is active.
     */
    private static long mainOnCreateT0 = -1;
    private static long mainOnCreateLast = -1;
    private static boolean mainOnCreateTimingActive;
    private static final List<String> MAIN_ONCREATE_LINES = new ArrayList<>();

    /**
     * -1 means no launch window is open; the two flags make each launch mark log at most once per
     * window.
     */
    private static long launcherWindowT0 = -1L;
    private static boolean coldLaunchMainIntentMarked;
    private static boolean coldLaunchMainFirstFrameMarked;

    private StartupTrace() {
    }

    public static void attachApplication(Context application) {
        if (application != null) {
            appContext = application.getApplicationContext();
        }
    }

    /**
     * The debuggable flag takes priority; otherwise the result depends on Log.isLoggable at DEBUG.
     * Nothing is cached, so this is evaluated on every call.
     */
    public static boolean isEnabled() {
        if (appContext != null) {
            try {
                if ((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void begin(String launchTag) {
        if (!isEnabled()) {
            return;
        }
        synchronized (SUMMARY_LINES) {
            // Clears the previous lines, so a second begin starts a fresh timeline.
            SUMMARY_LINES.clear();
        }
        t0 = SystemClock.elapsedRealtime();
        last = t0;
        begun = true;
        Log.i(TAG, "=== begin: " + launchTag + " (elapsedRealtime ms) ===");
    }

    public static void mark(String label) {
        if (!isEnabled() || !begun) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Example: with begin at 1000 ms, a first mark at 1150 and a second at 1400, the second
        // logs "+250ms | total 400ms".
        String line = label + "  +" + (now - last) + "ms  | total " + (now - t0) + "ms";
        Log.i(TAG, line);
        synchronized (SUMMARY_LINES) {
            SUMMARY_LINES.add(line);
        }
        last = now;
    }

    /**
     * 汇总自 {@link #begin} 到当前的耗时，并合并此前各段 {@link #mark} 明细。
     * Tag 与逐段一致，便于 {@code adb logcat -s HYGJ_Startup:I} 或 grep「汇总」。
     */
    public static void logStartupSummary(String callerTag) {
        // The stored lines are not cleared, so calling this again prints the same steps plus any
        // new ones.
        if (!isEnabled() || !begun || t0 < 0) {
            return;
        }
        long totalMs = SystemClock.elapsedRealtime() - t0;
        Log.i(TAG, "========== 启动耗时汇总 : " + callerTag + " ==========");
        Log.i(TAG, "[合计] 自 Application.begin 起 " + totalMs + " ms (elapsedRealtime)");
        synchronized (SUMMARY_LINES) {
            Log.i(TAG, "[分步] 共 " + SUMMARY_LINES.size() + " 条：");
            for (int i = 0; i < SUMMARY_LINES.size(); i++) {
                Log.i(TAG, "  (" + (i + 1) + ") " + SUMMARY_LINES.get(i));
            }
        }
        Log.i(TAG, "========== 汇总结束（过滤: adb logcat -s HYGJ_Startup:I）==========");
    }

    /** 与 {@link #begin(String)} 配对：标记 Application.onCreate 结束。 */
    public static void endApplicationOnCreate() {
        if (!isEnabled() || !begun) {
            return;
        }
        mark("AppContext.onCreate_end");
    }

    /** 以 "_firstFrame_posted" 后缀记录一段 mark。 */
    public static void markFirstFramePosted(String hostActivity) {
        // Goes through mark, so it has the same checks and is stored in the summary.
        mark(hostActivity + "_firstFrame_posted");
    }

    public static void beginMainOnCreateTiming() {
        // When disabled, resets the start time so later segment and summary calls return
        // immediately.
        if (!isEnabled()) {
            mainOnCreateTimingActive = false;
            mainOnCreateT0 = -1;
            return;
        }
        synchronized (MAIN_ONCREATE_LINES) {
            MAIN_ONCREATE_LINES.clear();
        }
        mainOnCreateT0 = SystemClock.elapsedRealtime();
        mainOnCreateLast = mainOnCreateT0;
        mainOnCreateTimingActive = true;
    }

    /** 取消 Main onCreate 分段计时，不输出汇总 */
    public static void cancelMainOnCreateTiming() {
        synchronized (MAIN_ONCREATE_LINES) {
            MAIN_ONCREATE_LINES.clear();
        }
        mainOnCreateTimingActive = false;
        mainOnCreateT0 = -1;
        mainOnCreateLast = -1;
    }

    /**
     * Segments are only stored, not logged one by one; they appear when logMainOnCreateSummary
     * runs.
     */
    public static void markMainOnCreateSegment(String label) {
        if (!isEnabled() || !mainOnCreateTimingActive || mainOnCreateT0 < 0) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        // Example: with the start at 500 ms, segments at 530 and 610 store "+30ms | fromMainEntry
        // 30ms" and "+80ms | fromMainEntry 110ms".
        String line = label + "  +" + (now - mainOnCreateLast) + "ms  | fromMainEntry " + (now - mainOnCreateT0) + "ms";
        synchronized (MAIN_ONCREATE_LINES) {
            MAIN_ONCREATE_LINES.add(line);
        }
        mainOnCreateLast = now;
    }

    /**
     * 汇总自 Main 计时起点到本调用的耗时，并列出各段「分步」，随后结束本次计时。
     * 过滤 grep「Main」可与「分步」等行一起看。
     */
    public static void logMainOnCreateSummary(String callerTag) {
        if (!isEnabled() || !mainOnCreateTimingActive || mainOnCreateT0 < 0) {
            return;
        }
        long totalMs = SystemClock.elapsedRealtime() - mainOnCreateT0;
        Log.i(TAG, "========== MainActivity.onCreate 分段汇总 : " + callerTag + " ==========");
        Log.i(TAG, "[合计] 自 Main super.onCreate 后起算至本汇总 " + totalMs + " ms (elapsedRealtime)");
        // Adds the process-timeline total only if begin has run.
        if (begun && t0 >= 0) {
            long fromProcess = SystemClock.elapsedRealtime() - t0;
            Log.i(TAG, "[对照] 同期自 Application.begin 起 " + fromProcess + " ms");
        }
        synchronized (MAIN_ONCREATE_LINES) {
            Log.i(TAG, "[分步] 共 " + MAIN_ONCREATE_LINES.size() + " 条（+ 为距上一段，fromMainEntry 为距 Main 起点）：");
            for (int i = 0; i < MAIN_ONCREATE_LINES.size(); i++) {
                Log.i(TAG, "  (" + (i + 1) + ") " + MAIN_ONCREATE_LINES.get(i));
            }
        }
        Log.i(TAG, "========== Main onCreate 汇总结束（过滤: adb logcat -s HYGJ_Startup:I | grep Main）==========");
        // Ends the timing, so a second summary call logs nothing until beginMainOnCreateTiming
        // runs again.
        mainOnCreateTimingActive = false;
        mainOnCreateT0 = -1;
        mainOnCreateLast = -1;
    }

    // ---------- 点图标 → 首页可见（与 Application.begin / elapsedRealtime 同时钟）----------

    /**
     * 记录「点图标→首页」计时起点，并重置冷启动标记。
     * {@code adb logcat -s HYGJ_Startup:I | grep 图标}
     */
    public static void beginLauncherToHomeWindow() {
        // Each call opens a new window and resets both one-time flags.
        if (!isEnabled()) {
            launcherWindowT0 = -1L;
            coldLaunchMainIntentMarked = false;
            coldLaunchMainFirstFrameMarked = false;
            return;
        }
        launcherWindowT0 = SystemClock.elapsedRealtime();
        coldLaunchMainIntentMarked = false;
        coldLaunchMainFirstFrameMarked = false;
        Log.i(TAG, "=== 计时起点: StartActivity 有效启动（taskRoot 后，含开屏广告至 Main）===");
    }

    /** 记录即将打开 MainActivity 的耗时，每个计时窗口只记录一次。 */
    public static void markColdLaunchMainIntentStarting() {
        if (!isEnabled() || launcherWindowT0 < 0 || coldLaunchMainIntentMarked) {
            return;
        }
        coldLaunchMainIntentMarked = true;
        Log.i(TAG, "[图标→首页] 即将打开 MainActivity " + (SystemClock.elapsedRealtime() - launcherWindowT0) + " ms（起点: StartActivity taskRoot 后）");
        if (begun && t0 >= 0) {
            Log.i(TAG, "[图标→首页] 同期 Application.begin→此时 " + (SystemClock.elapsedRealtime() - t0) + " ms");
        }
    }

    /** 已记录打开 Main 后，记录 MainActivity 首帧耗时，只记录一次。 */
    public static void markMainActivityFirstFrameIfColdLaunch() {
        // Requires that markColdLaunchMainIntentStarting has already logged in this window;
        // otherwise a MainActivity first frame logs nothing.
        if (!isEnabled() || launcherWindowT0 < 0 || coldLaunchMainFirstFrameMarked || !coldLaunchMainIntentMarked) {
            return;
        }
        coldLaunchMainFirstFrameMarked = true;
        Log.i(TAG, "[图标→首页] MainActivity 首帧已提交 " + (SystemClock.elapsedRealtime() - launcherWindowT0) + " ms（含开屏；起点同前）");
        if (begun && t0 >= 0) {
            Log.i(TAG, "[图标→首页] 同期 Application.begin→Main 首帧 " + (SystemClock.elapsedRealtime() - t0) + " ms");
        }
        Log.i(TAG, "========== 过滤: adb logcat -s HYGJ_Startup:I | grep 图标==========");
    }
}
