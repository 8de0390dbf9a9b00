// Stand-in for JUtils (com.jude.utils), which is not served:
// only the static helpers that the app calls, written from its calls.
package com.jude.utils;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.Toast;

public class JUtils {

    private static Application mApplicationContent;

    public static void initialize(Application app) {
        mApplicationContent = app;
    }

    public static Application getApplication() {
        return mApplicationContent;
    }

    public static void Toast(String text) {
        android.widget.Toast.makeText(mApplicationContent, text, Toast.LENGTH_SHORT).show();
    }

    public static void ToastLong(String text) {
        android.widget.Toast.makeText(mApplicationContent, text, Toast.LENGTH_LONG).show();
    }

    public static int dip2px(float dpValue) {
        final float scale = mApplicationContent.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        final float scale = mApplicationContent.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    /** Screen height without the status bar. */
    public static int getScreenHeight() {
        return metrics().heightPixels - getStatusBarHeight();
    }

    /** Full screen height, status bar included. */
    public static int getScreenHeightWithStatusBar() {
        return metrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        int id = mApplicationContent.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? mApplicationContent.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void copyToClipboard(String text) {
        ClipboardManager cm = (ClipboardManager) mApplicationContent.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(mApplicationContent.getPackageName(), text));
    }

    public static String getAppVersionName() {
        try {
            PackageInfo info = mApplicationContent.getPackageManager().getPackageInfo(mApplicationContent.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    private static DisplayMetrics metrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mApplicationContent.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
