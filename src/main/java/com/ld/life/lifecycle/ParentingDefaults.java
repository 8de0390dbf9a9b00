/*
 * Keeps parenting-stage flags as "1"/"0" strings and timestamps in shared preferences, and derives
 * tab and prompt decisions from them together with the stored status. The birth guide moves from
 * in progress to completed, and completion opens a seven-day photo-tab window read by
 * shouldOpenPhotoTabFirst. The overdue prompt combines the pregnant status, a per-day dismissal
 * marker and the due date.
 */
package com.ld.life.lifecycle;

import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

/**
 * Parenting-stage defaults and flags stored in shared preferences.
 */
public final class ParentingDefaults {

    public static final String KEY_BIRTH_GUIDE_COMPLETED = "HYParentingBirthGuideCompletedKey";
    public static final String KEY_BIRTH_GUIDE_IN_PROGRESS = "HYParentingBirthGuideInProgressKey";
    public static final String KEY_PHOTO_TAB_UNTIL = "HYParentingFirstOpenPhotoTabUntilKey";
    public static final String KEY_HOME_LAYOUT_USER_CUSTOMIZED = "HYParentingHomeLayoutUserCustomizedKey";
    public static final String KEY_OVERDUE_BANNER_DISMISS = "HYOverduePregnancyBannerLastDismissKey";

    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
     */
    private static final long PHOTO_TAB_PRIORITY_MS = 7L * 24 * 60 * 60 * 1000;

    private ParentingDefaults() {
    }

    /**
     * Only the exact string "1" counts; a missing value reads as not completed.
     */
    public static boolean isBirthGuideCompleted() {
        return "1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_BIRTH_GUIDE_COMPLETED));
    }

    /**
     * Clears the in-progress flag in the same step so a finished guide is not left marked in
     * progress.
     */
    public static void markBirthGuideCompleted() {
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_BIRTH_GUIDE_COMPLETED, "1");
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_BIRTH_GUIDE_IN_PROGRESS, "0");
    }

    public static boolean isBirthGuideInProgress() {
        return "1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_BIRTH_GUIDE_IN_PROGRESS));
    }

    public static void setBirthGuideInProgress(boolean value) {
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_BIRTH_GUIDE_IN_PROGRESS, value ? "1" : "0");
    }

    /**
     * Stores an absolute deadline, now plus 604,800,000 ms, as a decimal string; calling again
     * restarts the window.
     */
    public static void markPhotoTabPreferenceFor7Days() {
        long until = System.currentTimeMillis() + PHOTO_TAB_PRIORITY_MS;
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_PHOTO_TAB_UNTIL, String.valueOf(until));
    }

    /**
     * True only for the parenting status while the current time is before the stored deadline; a
     * missing or unparseable value gives false.
     */
    public static boolean shouldOpenPhotoTabFirst(String details) {
        if (!LifeStageConstants.isParenting(details)) {
            return false;
        }
        try {
            String v = SharedPreUtil.getInstance().getValByKeyFromShared(KEY_PHOTO_TAB_UNTIL);
            if (StringUtils.isEmpty(v)) {
                return false;
            }
            return System.currentTimeMillis() < Long.parseLong(v);
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static boolean isHomeLayoutUserCustomized() {
        return "1".equals(SharedPreUtil.getInstance().getValByKeyFromShared(KEY_HOME_LAYOUT_USER_CUSTOMIZED));
    }

    public static void markHomeLayoutUserCustomized() {
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_HOME_LAYOUT_USER_CUSTOMIZED, "1");
    }

    /**
     * Auto-apply parenting-first module layout unless user already customized it.
     * Pregnancy users never use this (pregnant flags stay untouched).
     */
    public static void applyRecommendedHomeLayoutForParentingIfNeeded(String newStatus) {
        if (!LifeStageConstants.isParenting(newStatus)) {
            return;
        }
        if (isHomeLayoutUserCustomized()) {
            return;
        }
        PersonalizationPrefs.applyParentingRecommendedDefaults();
    }

    /**
     * Pregnant shows the photo tab and hides the mens tab; every other status, including null or
     * unknown values, gets the reverse.
     */
    public static void applyTabDefaultsForStatus(String newStatus) {
        if (LifeStageConstants.isPregnant(newStatus)) {
            PersonalizationPrefs.setShowPhotoTab(true);
            PersonalizationPrefs.setShowMensTab(false);
        } else {
            PersonalizationPrefs.setShowPhotoTab(false);
            PersonalizationPrefs.setShowMensTab(true);
        }
    }

    /**
     * Returns false when not pregnant, when dismissed today, when no due date is stored, or when
     * parsing fails; otherwise true once the current time passes the parsed due-date value.
     */
    public static boolean shouldShowOverduePregnancyPrompt(String details) {
        if (!LifeStageConstants.isPregnant(details)) {
            return false;
        }
        String dismissDay = StringUtils.getCurrentTimeType(1);
        String lastDismiss = SharedPreUtil.getInstance().getValByKeyFromShared(KEY_OVERDUE_BANNER_DISMISS);
        // Comparing the day string from getCurrentTimeType(1) means a dismissal only holds until
        // that string changes.
        if (dismissDay.equals(lastDismiss)) {
            return false;
        }
        String dueDate = SharedPreUtil.getInstance().getPre();
        if (StringUtils.isEmpty(dueDate)) {
            return false;
        }
        try {
            long dueMillis = StringUtils.getSecondFromYyyyMmDd(dueDate);
            return System.currentTimeMillis() > dueMillis;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Writes the same day string that shouldShowOverduePregnancyPrompt compares against.
     */
    public static void dismissOverduePregnancyPromptForToday() {
        SharedPreUtil.getInstance().saveToSharedSmall(KEY_OVERDUE_BANNER_DISMISS,
                StringUtils.getCurrentTimeType(1));
    }
}
