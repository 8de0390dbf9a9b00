/*
 * Stores home module and tab visibility switches as "1"/"0" strings under gexing_-prefixed keys,
 * along with a parenting preset and a 24-hour trial deadline. ParentingDefaults drives the tab and
 * preset writers, while isModuleVisible and setModuleVisible expose any key generically.
 */
package com.ld.life.lifecycle;

import com.ld.life.util.SharedPreUtil;

public final class PersonalizationPrefs {

    private PersonalizationPrefs() {
    }

    private static final String PREFIX = "gexing_";

    /**
     * Holds an epoch-millisecond deadline as a decimal string, not a "1"/"0" switch.
     */
    public static final String KEY_TRIAL_UNTIL = PREFIX + "SheZhiTime";

    public static final String KEY_HY_CHANJIAN = PREFIX + "huaiyunChanJianStatus";
    public static final String KEY_HY_WENDA = PREFIX + "huaiyunWenDaStatus";
    public static final String KEY_HY_TOOL = PREFIX + "huaiyunToolStatus";
    public static final String KEY_HY_ZHISHI = PREFIX + "huaiyunZhiShiStatus";

    public static final String KEY_CIRCLE_TAB = PREFIX + "circleTabShowStatus";
    public static final String KEY_PHOTO_TAB = PREFIX + "photoTabShowStatus";
    public static final String KEY_MENS_TAB = PREFIX + "jingqiTabShowStatus";
    public static final String KEY_FAXIAN_BAIKE_TAB = PREFIX + "faxianAndBaiKeTabShowStatus";

    public static final String KEY_YUER_TIJIAN = PREFIX + "yuerTiJianStatus";
    public static final String KEY_YUER_WENDA = PREFIX + "yuerWenDaStatus";
    public static final String KEY_YUER_PHOTO = PREFIX + "yuerPhotoStatus";
    public static final String KEY_YUER_ZHISHI = PREFIX + "yuerZhiShiStatus";
    public static final String KEY_YUER_TOOL = PREFIX + "yuerToolStatus";

    public static final String KEY_BY_TOOL = PREFIX + "beiyunToolStatus";
    public static final String KEY_BY_ZHISHI = PREFIX + "beiyunZhiShiStatus";
    public static final String KEY_BY_WENDA = PREFIX + "beiyunWenDaStatus";

    private static void put(String key, boolean on) {
        SharedPreUtil.getInstance().saveToSharedSmall(key, on ? "1" : "0");
    }

    /**
     * A null or empty value returns def; any other value is true only when it is exactly "1", so
     * "true" or "2" read as false.
     */
    private static boolean get(String key, boolean def) {
        String v = SharedPreUtil.getInstance().getValByKeyFromShared(key);
        if (v == null || v.isEmpty()) {
            return def;
        }
        return "1".equals(v);
    }

    public static void setShowPhotoTab(boolean show) {
        put(KEY_PHOTO_TAB, show);
    }

    public static void setShowMensTab(boolean show) {
        put(KEY_MENS_TAB, show);
    }

    /**
     * The caller supplies the default because unwritten keys have no stored value.
     */
    public static boolean isModuleVisible(String key, boolean def) {
        return get(key, def);
    }

    public static void setModuleVisible(String key, boolean on) {
        put(key, on);
    }

    /**
     * Switches on the yuer photo, tool and tijian modules and switches off the zhishi and wenda
     * ones; pregnancy and prepare-stage keys stay as they were.
     */
    public static void applyParentingRecommendedDefaults() {
        put(KEY_YUER_PHOTO, true);
        put(KEY_YUER_TOOL, true);
        put(KEY_YUER_TIJIAN, true);
        put(KEY_YUER_ZHISHI, false);
        put(KEY_YUER_WENDA, false);
    }

    /**
     * Active while now is before the stored deadline; an absent or unparseable value means
     * inactive.
     */
    public static boolean isPersonalizationTrialActive() {
        try {
            String v = SharedPreUtil.getInstance().getValByKeyFromShared(KEY_TRIAL_UNTIL);
            if (v == null || v.isEmpty()) {
                return false;
            }
            return System.currentTimeMillis() < Long.parseLong(v);
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static void startPersonalizationTrial24h() {
        // 24 × 60 × 60 × 1000 = 86,400,000 ms; each call resets the deadline from the current
        // time.
        long until = System.currentTimeMillis() + 24L * 60 * 60 * 1000;
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_TRIAL_UNTIL, String.valueOf(until));
    }
}
