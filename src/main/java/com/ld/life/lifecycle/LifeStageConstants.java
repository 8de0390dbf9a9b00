/*
 * Defines the three stored stage codes and predicates over them, plus helpers that derive
 * onboarding state, photo-tab use and an API integer from a status string. Predicates call equals
 * on the constant, so a null status simply yields false.
 */
package com.ld.life.lifecycle;

import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

/**
 * Life stage codes matching the raw values of {@code SharedPreUtil.getPreUserStatus()}.
 */
public final class LifeStageConstants {

    public static final String STATUS_PREPARE = "0";
    public static final String STATUS_PREGNANT = "1";
    public static final String STATUS_PARENTING = "2";

    private LifeStageConstants() {
    }

    public static boolean isPrepare(String status) {
        return STATUS_PREPARE.equals(status);
    }

    public static boolean isPregnant(String status) {
        return STATUS_PREGNANT.equals(status);
    }

    public static boolean isParenting(String status) {
        return STATUS_PARENTING.equals(status);
    }

    /**
     * Onboarding counts as complete once a due date exists or a known status is stored.
     */
    public static boolean hasCompletedOnboarding() {
        // A non-empty due date short-circuits before the status is read.
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getPre())) {
            return true;
        }
        String status = SharedPreUtil.getInstance().getPreUserStatus();
        return isPrepare(status) || isPregnant(status) || isParenting(status);
    }

    /**
     * Only the pregnant stage uses the photo tab, matching applyTabDefaultsForStatus.
     */
    public static boolean usesPhotoTab(String status) {
        return isPregnant(status);
    }

    /**
     * Null or non-numeric input falls back to 0, the same value as the prepare code; for example
     * "2" gives 2 and "x" gives 0.
     */
    public static int toApiInt(String status) {
        try {
            return Integer.parseInt(status);
        } catch (Throwable ignored) {
            return 0;
        }
    }
}
