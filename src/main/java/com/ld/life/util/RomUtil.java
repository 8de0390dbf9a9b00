/*
 * Sorts the device into one of five ROM groups by looking for brand words in the lowercased
 * manufacturer and brand, and gives each group a channel name.
 */
package com.ld.life.util;

import android.os.Build;

/**
 * 手机系统（ROM）判断：0 华为 EMUI，1 OPPO，2 VIVO，3 小米 MIUI，4 其它
 */
public class RomUtil {

    public static final int ROM_EMUI = 0;
    public static final int ROM_OPPO = 1;
    public static final int ROM_VIVO = 2;
    public static final int ROM_MIUI = 3;
    public static final int ROM_OTHER = 4;

    private static String brand() {
        // Either field may be null, so both fall back to empty before they are joined; joining
        // them lets a word in either field match.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        return (manufacturer + " " + brand).toLowerCase();
    }

    public static boolean isEmui() {
        String b = brand();
        return b.contains("huawei") || b.contains("honor");
    }

    public static boolean isOppo() {
        String b = brand();
        return b.contains("oppo") || b.contains("realme") || b.contains("oneplus");
    }

    public static boolean isVivo() {
        return brand().contains("vivo");
    }

    public static boolean isMiui() {
        String b = brand();
        return b.contains("xiaomi") || b.contains("redmi");
    }

    /**
     * Checks run in a fixed order and the first match wins, so a device whose text holds words of
     * two groups gets the earlier group.
     */
    public static int getRomInt() {
        if (isEmui()) {
            return ROM_EMUI;
        }
        if (isOppo()) {
            return ROM_OPPO;
        }
        if (isVivo()) {
            return ROM_VIVO;
        }
        if (isMiui()) {
            return ROM_MIUI;
        }
        return ROM_OTHER;
    }

    /**
     * 渠道名（统计用）
     */
    public static String getRomStr() {
        switch (getRomInt()) {
            case ROM_EMUI:
                return "huawei";
            case ROM_OPPO:
                return "oppo";
            case ROM_VIVO:
                return "vivo";
            case ROM_MIUI:
                return "xiaomi";
            // getRomInt returns nothing outside 0 to 4, so this branch is reached only for
            // ROM_OTHER.
            default:
                return "other";
        }
    }
}
