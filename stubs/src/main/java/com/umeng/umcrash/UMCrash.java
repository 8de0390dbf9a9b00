// Stand-in for the Umeng crash-report (APM) SDK, com.umeng.umcrash: only what the app calls.
// Its real code is native; here crash logs are not sent and the call does nothing.
package com.umeng.umcrash;

public class UMCrash {

    public static void generateCustomLog(Throwable e, String type) {
    }
}
