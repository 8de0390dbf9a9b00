/*
 * Converts between screen pixels and density-independent pixels using the display metrics of the
 * given context's resources. The px-to-dp divisions fall back to a density of 1 when the reported
 * density is zero or negative, so they cannot divide by zero.
 */
package com.ld.life.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / (dm.density <= 0 ? 1 : dm.density);
    }

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return pxValue / (scale <= 0 ? 1 : scale);
    }

    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: 10 dp
        // at density 2.75 gives 27.5 + 0.5, which casts to 28 instead of truncating to 27.
        return (int) (dp * scale + 0.5f);
    }
}
