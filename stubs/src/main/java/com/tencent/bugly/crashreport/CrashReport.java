// Stand-in for the Bugly crash-report SDK, com.tencent.bugly.crashreport: only what the app calls.
// Crash reports are not sent here; init does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
