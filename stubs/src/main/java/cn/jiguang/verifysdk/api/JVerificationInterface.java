// Stand-in for the JIGUANG one-tap login SDK (JVerification), cn.jiguang.verifysdk.api: only what the app calls.
// One-tap login is never available here: checkVerifyEnable answers false and loginAuth answers a
// failure code (the app treats any code other than 6000 as a failure).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {

    static final int CODE_FAILED = 6001;

    private JVerificationInterface() {
    }

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_FAILED, "one-tap login not available", null, null);
            }
        });
    }

    public static void dismissLoginAuthActivity() {
    }
}
