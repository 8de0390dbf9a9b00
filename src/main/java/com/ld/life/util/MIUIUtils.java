/*
 * Reports a Xiaomi device when the manufacturer or model contains "Xiaomi", case-sensitively.
 */
package com.ld.life.util;

import android.os.Build;

/**
 * @description miui判断工具类
 */

public class MIUIUtils {
    public static boolean isMIUI() {
        return Build.MANUFACTURER.contains("Xiaomi") || Build.MODEL.contains("Xiaomi");
    }
}
