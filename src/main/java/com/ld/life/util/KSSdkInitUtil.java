/*
 * Initializes and starts the KsAdSDK ad SDK once and hands out its load manager and scene
 * builders. initSDK builds the config once, guarded by sHasInit, and initAndStart adds a single
 * KsAdSDK.start call, guarded by sHasStart. Both methods lock on the class. The public getters
 * call checkSDKInit first, so any of them can be the first call and still bring the SDK up.
 */
package com.ld.life.util;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

public final class KSSdkInitUtil {

    private static final String TAG = "KSAdSDK";

    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String APP_WB_KEY = "YOUR_APP_WB_KEY";
    /**
     * The flags are volatile so checkSDKInit can read them without the lock. A stale false only
     * leads into the synchronized methods, which check again.
     */
    private static volatile boolean sHasInit = false;
    private static volatile boolean sHasStart = false;

    /**
     * Init must run before start. Repeated calls start the SDK only once.
     */
    public static synchronized void initAndStart(final Context context) {
        initSDK(context);
        if (!sHasStart)
        {
            KsAdSDK.start();
            sHasStart = true;
        }
    }

    public static synchronized void initSDK(Context context) {
        if (sHasInit) return;
        Log.i(TAG, "init sdk start");
        // A null context throws here, before sHasInit is set, so a later call tries again.
        context = context.getApplicationContext();
        System.currentTimeMillis();
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId("YOUR_APP_ID")
                .appName("怀孕管家")
                .customController(new KsCustomController() {
                    @Override
                    public boolean canReadLocation() {
                        return false;
                    }
                    @Override
                    public boolean canUseMacAddress() {
                        return false;
                    }
                    @Override
                    public boolean canUseNetworkState() {
                        return true;
                    }
                    @Override
                    public boolean canReadInstalledPackages() {
                        return false;
                    }
                    @Override
                    public boolean canUseStoragePermission() {
                        return false;
                    }
                    @Override
                    public boolean canUsePhoneState() {
                        return false;
                    }
                    @Override
                    public boolean canUseOaid(){
                        return true;
                    }
                })
                .showNotification(false)
                .debug(false)
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG,"kssdk start success");
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        Log.i(TAG,"kssdk start fail msg: " + msg);
                    }
                }).build());
        // The flag is set only after init returns, so if init throws, the next call tries again.
        sHasInit = true;
    }

    private static void checkSDKInit(Context context) {
        if (!sHasInit || !sHasStart) {
            initAndStart(context);
        }
    }

    public static KsLoadManager getLoadManager(Context context) {
        checkSDKInit(context);
        return KsAdSDK.getLoadManager();
    }

    public static KsScene.Builder createKSSceneBuilder(Context context, long mPosid) {
        checkSDKInit(context);
        KsScene.Builder builder = new KsScene.Builder(mPosid);
        // Every builder gets the same back URL. Callers add their own settings before build().
        builder.setBackUrl("ksad://returnback");
        return builder;
    }
}
