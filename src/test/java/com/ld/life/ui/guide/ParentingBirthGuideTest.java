/*
 * Robolectric tests that walk the parenting birth guide from its start to its end and check the
 * state it leaves behind. Each test first sets the user's stage through SharedPreUtil. It then
 * either starts the guide through the coordinator or builds the activity directly. It drives the
 * guide with tap and reads the screens it launches with next. The guide's progress, its completion
 * and the module visibility are kept in ParentingDefaults and PersonalizationPrefs, and the
 * assertions read them back from there. setUp points TestApp at the backend-home fixtures before
 * every test.
 */
package com.ld.life.ui.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.guide.ParentingBirthGuideCoordinator;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.lifecycle.PersonalizationPrefs;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.babyPicture.BabyPicMainActivity;
import com.ld.life.ui.babyPicture.relative.RelativeInviteActivity;
import com.ld.life.ui.statuschoice.preged.BabyBornActivity;
import com.ld.life.ui.tool.ToolTodoListActivity;
import com.ld.life.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ParentingBirthGuideTest {

    @Before
    public void setUp() throws Exception {
        // the stage change reschedules the stage pushes, which fetch their texts
        TestApp.start("src/test/resources/backend-home");
    }

    /** ButterKnife takes one click per main looper turn. */
    private static void tap(View v) {
        v.performClick();
        // Idling runs the click handler and any posted UI work, so the title and button texts are
        // up to date when the test reads them, and the next tap is counted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity a) {
        // Each call removes one intent from a queue. The activity's own queue is checked first,
        // then the application's, because starts made through the application context land only in
        // the application's queue.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The birth guide from a pregnant user: birth recorded, photo and vaccine opened and returned from, family invited; the guide is done and the stage is parenting. */
    @Test
    public void guideRunsItsStepsAndFinishesInParenting() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreUtil sp = SharedPreUtil.getInstance();
        sp.setPregUserStatus("1");
        // The coordinator starts the guide from the application context, so the intent is read
        // from the application's queue.
        ParentingBirthGuideCoordinator.start(app, "overdue_banner");
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(ParentingBirthGuideActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(ParentingDefaults.isBirthGuideInProgress());

        // The guide is built with the coordinator's intent, and setup takes it through create,
        // start and resume.
        ActivityController<ParentingBirthGuideActivity> c = Robolectric.buildActivity(ParentingBirthGuideActivity.class, start).setup();
        ParentingBirthGuideActivity guide = c.get();
        assertEquals("第一步：确认宝宝出生", guide.guideStepTitle.getText().toString());
        tap(guide.guidePrimaryBtn);
        assertEquals(BabyBornActivity.class.getName(), next(guide).getComponent().getClassName());
        // a cancelled birth screen keeps step 1
        shadowOf(guide).receiveResult(new Intent(guide, BabyBornActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals("第一步：确认宝宝出生", guide.guideStepTitle.getText().toString());
        // The stage is changed to "2" before the OK result arrives. The OK result then moves the
        // guide to step two, while the earlier cancel left it on step one.
        sp.setPregUserStatus("2");
        shadowOf(guide).receiveResult(new Intent(guide, BabyBornActivity.class), Activity.RESULT_OK, null);
        assertEquals("第二步：上传第一张宝宝照片", guide.guideStepTitle.getText().toString());
        // The default false means this passes only if the period tab module was actually stored as
        // visible once step one finished.
        assertTrue(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_MENS_TAB, false));

        // photo and vaccine: the first tap opens the screen, the return lets the next tap go on
        tap(guide.guidePrimaryBtn);
        assertEquals(BabyPicMainActivity.class.getName(), next(guide).getComponent().getClassName());
        // Pausing and resuming stands in for coming back from the photo screen. Only after that
        // does the button read "已添加，继续", and the next tap moves on.
        c.pause().resume();
        assertEquals("已添加，继续", guide.guidePrimaryBtn.getText().toString());
        tap(guide.guidePrimaryBtn);
        assertEquals("第三步：设置疫苗提醒", guide.guideStepTitle.getText().toString());
        tap(guide.guidePrimaryBtn);
        Intent vaccine = next(guide);
        assertEquals(ToolTodoListActivity.class.getName(), vaccine.getComponent().getClassName());
        // The to-do list is opened on the vaccine category, which is passed under key0.
        assertEquals("疫苗", vaccine.getStringExtra("key0"));
        c.pause().resume();
        tap(guide.guidePrimaryBtn);
        assertEquals("第四步：邀请亲人", guide.guideStepTitle.getText().toString());

        tap(guide.guidePrimaryBtn);
        // the latest start comes first: the invite screen opens over the main tabs
        assertEquals(RelativeInviteActivity.class.getName(), next(guide).getComponent().getClassName());
        // The second pop returns the earlier start, the main tabs, and its extra asks MainActivity
        // to open the photo tab first.
        Intent main = next(guide);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("open_photo_tab", false));
        assertTrue(guide.isFinishing());
        assertTrue(ParentingDefaults.isBirthGuideCompleted());
        assertFalse(ParentingDefaults.isBirthGuideInProgress());
        assertTrue(ParentingDefaults.shouldOpenPhotoTabFirst("2"));
        assertTrue(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_YUER_TOOL, false));
        // The default true means this passes only if finishing the guide stored this module as
        // hidden. Compare the skip test, where a customized layout keeps it visible.
        assertFalse(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_YUER_WENDA, true));
        assertEquals("2", sp.getPreUserStatus());

        // a finished guide does not start again
        ParentingBirthGuideCoordinator.start(app, "overdue_banner");
        // A completed guide makes start launch nothing, so the application's queue stays empty.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A parenting user starts at the photo step; skipping to the end finishes the guide without vaccine and keeps a customized layout. */
    @Test
    public void skipFromParentingFinishesAndKeepsTheUsersLayout() {
        SharedPreUtil sp = SharedPreUtil.getInstance();
        sp.setPregUserStatus("2");
        // Marking the layout as user-customized, with wenda switched on, tests whether finishing
        // the guide leaves the user's choices alone.
        ParentingDefaults.markHomeLayoutUserCustomized();
        PersonalizationPrefs.setModuleVisible(PersonalizationPrefs.KEY_YUER_WENDA, true);
        // No intent is given, and stage "2" alone makes the guide open on the photo step.
        ParentingBirthGuideActivity guide = Robolectric.buildActivity(ParentingBirthGuideActivity.class).setup().get();
        assertEquals("第二步：上传第一张宝宝照片", guide.guideStepTitle.getText().toString());
        tap(guide.guideSkipBtn);
        // The first skip passes the photo step and the second passes the vaccine step, so no
        // vaccine screen is opened.
        tap(guide.guideSkipBtn);
        assertEquals("第四步：邀请亲人", guide.guideStepTitle.getText().toString());
        tap(guide.guideSkipBtn);
        assertTrue(guide.isFinishing());
        assertTrue(ParentingDefaults.isBirthGuideCompleted());
        assertTrue(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_YUER_WENDA, false));
        assertEquals(MainActivity.class.getName(), next(guide).getComponent().getClassName());
    }

    /** The birth step's screen creates the baby and stores its id, as /album/defaultbaby answers it, for the album and invite steps. */
    @Test
    public void birthStepStoresTheNewBaby() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("1");
        // The guide is started first, so the birth screen runs while the guide is in progress.
        ParentingBirthGuideCoordinator.start(RuntimeEnvironment.getApplication(), "overdue_banner");
        BabyBornActivity born = TestApp.launch(BabyBornActivity.class).get();
        ((EditText) born.findViewById(R.id.nicknameEdit)).setText("小米");
        TestApp.click(born, R.id.babyBirthView);
        // Tapping "确定" confirms the date picker that the birth-date field opened.
        TestApp.tap(born, "确定");
        TestApp.click(born, R.id.submitView);
        // Submitting goes through the backend, and the screen finishes only after the answer
        // arrives.
        TestApp.until(born::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(born).getResultCode());
        assertEquals("9", SharedPreUtil.getInstance().getBabyDefaultId());
    }

    /** The guide's end opens the main tabs on the album page of the period/album tab, and its tab shows selected. */
    @Test
    public void guideEndShowsTheAlbumSubTabSelected() {
        SharedPreUtil.getInstance().setPregUserStatus("2");
        // This sets the same photo-tab preference that the end of the guide leaves behind, without
        // running the guide itself.
        ParentingDefaults.markPhotoTabPreferenceFor7Days();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("open_photo_tab", true);
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab strip and the pager are built into their containers at run time, so each is
        // taken as the first child.
        TabLayout tabs = (TabLayout) ((ViewGroup) main.findViewById(R.id.mensPhotoNavView)).getChildAt(0);
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.mensPhotoContainer)).getChildAt(0);
        // Page 1 of the period/album pager is the album page.
        assertEquals(1, pages.getCurrentItem());
        assertEquals("相册", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }
}
