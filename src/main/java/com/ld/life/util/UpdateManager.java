/*
 * Keeps one lazily created instance behind a synchronized getter. checkUpdate asks CheckVersion
 * for update information through the activity's application context, logs when an update is
 * returned, and logs an AppException instead of passing it on; no prompt or download starts here.
 */
package com.ld.life.util;

import android.app.Activity;
import android.util.Log;

import com.ld.life.app.AppContext;
import com.ld.life.app.AppException;
import com.ld.life.bean.Update;

/**
 * 版本更新检查
 */
public class UpdateManager {

    private static UpdateManager updateManager;

    private UpdateManager() {
    }

    public static synchronized UpdateManager getInstance() {
        if (updateManager == null) {
            updateManager = new UpdateManager();
        }
        return updateManager;
    }

    /**
     * 检查新版本；CheckVersion 没有返回更新信息时不做任何提示
     */
    public void checkUpdate(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // The application context must be an AppContext for this cast to succeed.
            Update update = CheckVersion.checkVersion((AppContext) activity.getApplicationContext());
            if (update == null) {
                return;
            }
            Log.i("UpdateManager", "update available");
        } catch (AppException e) {
            Log.i("UpdateManager", e.toString());
        }
    }
}
