/*
 * Records show and click events for the float button's countdown and start-study states. Each one
 * only writes a debug log line under a single tag and sends nothing elsewhere.
 */
package com.fennovo.course.sdk.tracker;

import android.util.Log;

/**
 * 课程悬浮按钮的展示和点击记录
 */
public class EventTracker {
    private static final String TAG = "SkEventTracker";

    public static void trackCountDownShow() {
        Log.d(TAG, "countDownShow");
    }

    public static void trackCountDownClick() {
        Log.d(TAG, "countDownClick");
    }

    public static void trackStartStudyShow() {
        Log.d(TAG, "startStudyShow");
    }

    public static void trackStartStudyClick() {
        Log.d(TAG, "startStudyClick");
    }
}
