/*
 * Launches the post-birth guide screen until the guide is marked completed. Completing it writes
 * the completion flags, opens a seven-day photo-tab window and applies parenting home defaults.
 * start sets the in-progress flag before opening the activity, and completeGuide clears it through
 * markBirthGuideCompleted, so later start calls return early.
 */
package com.ld.life.guide;

import android.content.Context;
import android.content.Intent;

import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.ui.guide.ParentingBirthGuideActivity;
import com.umeng.analytics.MobclickAgent;

public final class ParentingBirthGuideCoordinator {

    private ParentingBirthGuideCoordinator() {
    }

    public static void start(Context context, String source) {
        if (context == null) {
            return;
        }
        if (ParentingDefaults.isBirthGuideCompleted()) {
            return;
        }
        ParentingDefaults.setBirthGuideInProgress(true);
        MobclickAgent.onEvent(context.getApplicationContext(), "birth_guide_start", source);
        Intent intent = new Intent(context, ParentingBirthGuideActivity.class);
        intent.putExtra("guide_source", source);
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void completeGuide(Context context, boolean hasVaccine) {
        ParentingDefaults.markBirthGuideCompleted();
        ParentingDefaults.markPhotoTabPreferenceFor7Days();
        ParentingDefaults.applyRecommendedHomeLayoutForParentingIfNeeded(LifeStageConstants.STATUS_PARENTING);
        MobclickAgent.onEvent(context.getApplicationContext(), "birth_guide_complete",
                hasVaccine ? "has_vaccine" : "no_vaccine");
    }
}
