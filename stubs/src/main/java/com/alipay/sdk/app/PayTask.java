// Stand-in for the Alipay SDK, com.alipay.sdk.app: only what the app calls.
// payV2 answers unpaid: resultStatus "6001" (cancelled by the user), empty result. The app treats
// only "9000" as paid. A test may make it answer another result with setResultForTests; nothing
// else does.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static volatile Map<String, String> resultForTests;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result the next payV2 calls answer; null restores the cancelled answer. */
    public static void setResultForTests(Map<String, String> result) {
        resultForTests = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> forTests = resultForTests;
        if (forTests != null) {
            return new HashMap<>(forTests);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "cancelled");
        return result;
    }
}
