package com.ld.life.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LifeStageTest {

    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        // screens left from other tests post their own events on the same bus
        if (event.getType() == 880) events.add(event.getType() + ":" + event.getData());
    }

    private static SharedPreUtil sp() {
        return SharedPreUtil.getInstance();
    }

    /** The stage switch: the stage stored, the tab of slot 2 following it, the 880 event, even for an unchanged stage; no stage changes nothing. */
    @Test
    public void finalizeTransitionStoresTheStageAndItsTabs() {
        EventBus.getDefault().register(this);
        try {
            LifeStageCoordinator.finalizeTransition(null, "0", null, "test");
            assertEquals("", sp().getPreUserStatus());
            assertTrue(events.isEmpty());

            LifeStageCoordinator.finalizeTransition(null, "0", "1", "test");
            assertEquals("1", sp().getPreUserStatus());
            assertTrue(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_PHOTO_TAB, false));
            assertFalse(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_MENS_TAB, true));

            PersonalizationPrefs.setShowPhotoTab(false);
            LifeStageCoordinator.finalizeTransition(null, "1", "1", "test");
            assertTrue(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_PHOTO_TAB, false));

            LifeStageCoordinator.finalizeTransition(null, "1", "2", "test");
            assertEquals("2", sp().getPreUserStatus());
            assertFalse(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_PHOTO_TAB, true));
            assertTrue(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_MENS_TAB, false));
            assertEquals(List.of("880:1", "880:1", "880:2"), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Onboarding is done with a due date or a known stage; stage codes map to the API's numbers. */
    @Test
    public void onboardingAndStageCodes() {
        assertFalse(LifeStageConstants.hasCompletedOnboarding());
        sp().setPregUserStatus("3");
        assertFalse(LifeStageConstants.hasCompletedOnboarding());
        sp().savePreStr("2027-05-01");
        assertTrue(LifeStageConstants.hasCompletedOnboarding());
        sp().savePreStr("");
        sp().setPregUserStatus("0");
        assertTrue(LifeStageConstants.hasCompletedOnboarding());

        assertEquals(2, LifeStageConstants.toApiInt("2"));
        assertEquals(0, LifeStageConstants.toApiInt(null));
        assertEquals(0, LifeStageConstants.toApiInt("x"));
        assertTrue(LifeStageConstants.usesPhotoTab("1"));
        assertFalse(LifeStageConstants.usesPhotoTab("2"));
    }

    /** The overdue prompt: only when pregnant and past a readable due date, and not again on the day it was dismissed. */
    @Test
    public void overduePromptRules() {
        long day = 24L * 60 * 60 * 1000;
        sp().setPregUserStatus("1");
        assertFalse(ParentingDefaults.shouldShowOverduePregnancyPrompt("1"));
        sp().savePreStr(StringUtils.getYyyyMmDdFromSecond(System.currentTimeMillis() + 2 * day));
        assertFalse(ParentingDefaults.shouldShowOverduePregnancyPrompt("1"));
        sp().savePreStr(StringUtils.getYyyyMmDdFromSecond(System.currentTimeMillis() - 2 * day));
        assertTrue(ParentingDefaults.shouldShowOverduePregnancyPrompt("1"));
        assertFalse(ParentingDefaults.shouldShowOverduePregnancyPrompt("2"));
        ParentingDefaults.dismissOverduePregnancyPromptForToday();
        assertFalse(ParentingDefaults.shouldShowOverduePregnancyPrompt("1"));
        sp().saveToSharedSmall(ParentingDefaults.KEY_OVERDUE_BANNER_DISMISS, "2020-01-01");
        assertTrue(ParentingDefaults.shouldShowOverduePregnancyPrompt("1"));
        // a due date that is no date prompts nothing
        sp().savePreStr("unknown");
        assertFalse(ParentingDefaults.shouldShowOverduePregnancyPrompt("1"));
    }

    /** The photo tab comes first for seven days after the guide, for parenting only; a bad stored time means no. */
    @Test
    public void photoTabWindowAndPersonalizationValues() {
        assertFalse(ParentingDefaults.shouldOpenPhotoTabFirst("2"));
        ParentingDefaults.markPhotoTabPreferenceFor7Days();
        assertTrue(ParentingDefaults.shouldOpenPhotoTabFirst("2"));
        assertFalse(ParentingDefaults.shouldOpenPhotoTabFirst("1"));
        sp().saveToSharedSmall(ParentingDefaults.KEY_PHOTO_TAB_UNTIL, String.valueOf(System.currentTimeMillis() - 1));
        assertFalse(ParentingDefaults.shouldOpenPhotoTabFirst("2"));
        sp().saveToSharedSmall(ParentingDefaults.KEY_PHOTO_TAB_UNTIL, "soon");
        assertFalse(ParentingDefaults.shouldOpenPhotoTabFirst("2"));

        // a module is shown by default until set; only "1" reads as shown
        assertTrue(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_HY_TOOL, true));
        sp().saveToSharedSmall(PersonalizationPrefs.KEY_HY_TOOL, "yes");
        assertFalse(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_HY_TOOL, true));

        // the recommended parenting layout touches parenting modules only, and only for parenting
        PersonalizationPrefs.setModuleVisible(PersonalizationPrefs.KEY_HY_WENDA, false);
        ParentingDefaults.applyRecommendedHomeLayoutForParentingIfNeeded("1");
        assertFalse(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_YUER_PHOTO, false));
        ParentingDefaults.applyRecommendedHomeLayoutForParentingIfNeeded("2");
        assertTrue(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_YUER_PHOTO, false));
        assertFalse(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_YUER_ZHISHI, true));
        assertFalse(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_HY_WENDA, true));

        assertFalse(PersonalizationPrefs.isPersonalizationTrialActive());
        PersonalizationPrefs.startPersonalizationTrial24h();
        assertTrue(PersonalizationPrefs.isPersonalizationTrialActive());
        sp().saveToSharedSmall(PersonalizationPrefs.KEY_TRIAL_UNTIL, "x");
        assertFalse(PersonalizationPrefs.isPersonalizationTrialActive());
    }
}
