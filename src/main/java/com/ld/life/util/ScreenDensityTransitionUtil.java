/*
 * Converts dp and sp to whole pixels using the display density or the font-scaled density.
 */
package com.ld.life.util;

import android.content.Context;

/**
 * dp、sp 与 px 换算
 */
public class ScreenDensityTransitionUtil {

    public static int dipToPx(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 28.
        return (int) (dip * scale + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontScale + 0.5f);
    }
}
