package com.ld.life.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.ld.life.TestApp.until;
import static com.ld.life.TestApp.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ld.life.TestApp;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.common.ShareImage.ShareJoyView;
import com.ld.life.db.DbUtil;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.lifecycle.PersonalizationPrefs;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.guide.ParentingBirthGuideActivity;
import com.ld.life.ui.login.newLogin.LoginNewActivity;
import com.ld.life.ui.tool.ToolEatAndDoActivity;
import com.ld.life.ui.tool.ToolTodoDetailActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.swip.zyswitch.ZySwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeViewTest {
    private AppContext app;

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/backend-home");
        app = (AppContext) RuntimeEnvironment.getApplication();
    }

    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    private Intent next(Activity a) {
        Intent i = shadowOf(app).getNextStartedActivity();
        return i != null ? i : shadowOf(a).getNextStartedActivity();
    }

    /** A pregnant user's home tab shows the week, due date and changes, the next check-up, the tools grid and today's audio, which open their screens. */
    @Test
    public void homeTabShowsStageContentToolsAndAudio() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("1");
        SharedPreUtil.getInstance().savePreStr("2027-05-01");
        // the to-do list, fetched as the stage choice does before the main tabs
        boolean[] fetched = new boolean[1];
        app.loadNetTodo(() -> fetched[0] = true);
        until(() -> fetched[0]);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> "怀孕工具".equals(text(main, R.id.tool_name)) && "孕20周3天".equals(text(main, R.id.allTimeText))
                && text(main, R.id.audioTitleText) != null);
        assertEquals("预产期:2027-05-01", text(main, R.id.expectDateText));
        assertEquals("距离预产期137天", text(main, R.id.expectDateFromText));
        // 20 weeks 3 days = 143 days, up to 146 the size is crown-rump
        assertEquals("头臀长", text(main, R.id.babyHeightTitleText));
        assertEquals("胎儿发育", text(main, R.id.babyChangeTitleText));
        assertEquals("妈妈变化", text(main, R.id.motherChangeTitleText));
        assertEquals("妈妈腰酸", text(main, R.id.motherChangeText));
        assertTrue(main.findViewById(R.id.recyclerViewList).getHeight() > 0);

        // the next check-up, done from its page
        assertEquals("第一次产检(孕12周)", text(main, R.id.descTimeText));
        next(main);
        main.findViewById(R.id.todoRel).performClick();
        Intent todo = next(main);
        assertEquals(ToolTodoDetailActivity.class.getName(), todo.getComponent().getClassName());
        assertEquals("0", todo.getStringExtra("key1"));
        Activity check = Robolectric.buildActivity(ToolTodoDetailActivity.class, todo).setup().get();
        assertEquals("第一次产检", text(check, R.id.titleText));
        assertEquals("待完成", text(check, R.id.completeHintText));
        check.findViewById(R.id.completeLinear).performClick();
        assertEquals("1", DbUtil.getInstance().physicalSelectById(todo.getStringExtra("key0")).get(0).get("status"));

        // six tools: a row of five and a row of one
        ViewGroup grid = (ViewGroup) ((ViewGroup) main.findViewById(R.id.toolLinear)).getChildAt(0);
        assertEquals(3, grid.getChildCount());
        assertEquals(1, ((ViewGroup) grid.getChildAt(2)).getChildCount());
        next(main);
        ((View) withText(grid, "能不能吃").getParent()).performClick();
        Intent tool = next(main);
        assertEquals(ToolEatAndDoActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals("1", tool.getStringExtra("key0"));

        assertEquals("胎教音乐：小星星", text(main, R.id.audioTitleText));
        main.findViewById(R.id.homeAudioMoreText).performClick();
        Intent audio = next(main);
        assertEquals(HomeAudioActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("301", audio.getStringExtra("key0"));

        // the audio list loads
        HomeAudioActivity list = Robolectric.buildActivity(HomeAudioActivity.class, audio).setup().get();
        ListView rows = list.mListView;
        until(() -> rows.getAdapter().getCount() == 2);
        assertNotNull(withText(rows, "睡前故事：月亮船"));
    }

    /** Today's audio plays in the floating player, whose jump button opens the audio list. */
    @Test
    public void floatingPlayerJumpsToTheAudioList() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("1");
        SharedPreUtil.getInstance().savePreStr("2027-05-01");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> text(main, R.id.audioTitleText) != null);
        TestApp.bindAudio(main.findViewById(R.id.homeAudioImage).getTag().toString());
        TestApp.click(main, R.id.homeAudioPlayClickArea);
        assertEquals("第1期 | 胎教音乐：小星星", text(main, R.id.floatTitleText));
        next(main);
        TestApp.click(main, R.id.floatJumpImage);
        Intent list = next(main);
        assertNotNull(list);
        assertEquals(HomeAudioActivity.class.getName(), list.getComponent().getClassName());
    }

    /** From the home tab: a pregnant user past the due date sees the overdue banner, which opens the birth guide. */
    @Test
    public void overdueBannerOpensTheBirthGuide() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("1");
        SharedPreUtil.getInstance().savePreStr(StringUtils.getYyyyMmDdFromSecond(System.currentTimeMillis() - 17 * 86400000L));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> "孕20周3天".equals(text(main, R.id.allTimeText)));
        TextView banner = main.findViewById(R.id.expectDateTipText);
        assertTrue(banner.isShown());
        assertEquals("预产期已过，点击填写宝宝出生信息", banner.getText().toString());
        next(main);
        TestApp.click(banner);
        assertEquals(ParentingBirthGuideActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** Parenting: the birthday and the baby's age and size, kept as the latest record; the record block asks a guest to log in. */
    @Test
    public void parentingHomeShowsBirthdayAndKeepsTheSize() throws Exception {
        SharedPreUtil sp = SharedPreUtil.getInstance();
        sp.setPregUserStatus("2");
        sp.savePreStr("2026-06-01");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> "6个月12天".equals(text(main, R.id.allTimeText)));
        assertEquals("宝宝生日:2026-06-01", text(main, R.id.expectDateText));
        assertEquals("距离宝宝生日183天", text(main, R.id.expectDateFromText));
        assertEquals("66cm", sp.getRecordBabyHeight());
        assertEquals("7.5kg", sp.getRecordBabyWeight());
        assertEquals("宝宝变化", text(main, R.id.babyChangeTitleText));
        assertEquals(View.GONE, main.findViewById(R.id.motherChangeText).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.recordLinear).getVisibility());
        next(main);
        main.findViewById(R.id.chartRel).performClick();
        assertEquals(LoginNewActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** On the main tabs: a switch from pregnant to parenting after the birth guide rebuilds slot 2 from the album to the period tab and opens it. */
    @Test
    public void stageSwitchRebuildsTheThirdTab() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("1");
        SharedPreUtil.getInstance().savePreStr("2027-05-01");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPageMain);
        assertEquals("相册", pager.getAdapter().getPageTitle(2).toString());
        ParentingDefaults.markPhotoTabPreferenceFor7Days();
        LifeStageCoordinator.finalizeTransition(main, "1", "2", "test");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("经期", pager.getAdapter().getPageTitle(2).toString());
        assertEquals(2, pager.getCurrentItem());
    }

    /** With 我的产检 and 今日知识 switched off in 首页个性化, the home keeps both hidden after the to-do list and
     * today's knowledge have loaded. */
    @Test
    public void switchedOffModulesStayHiddenAfterTheirLoads() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("1");
        SharedPreUtil.getInstance().savePreStr("2027-05-01");
        PersonalizationPrefs.setModuleVisible(PersonalizationPrefs.KEY_HY_CHANJIAN, false);
        PersonalizationPrefs.setModuleVisible(PersonalizationPrefs.KEY_HY_ZHISHI, false);
        boolean[] fetched = new boolean[1];
        app.loadNetTodo(() -> fetched[0] = true);
        until(() -> fetched[0]);
        // no config yet: today's knowledge waits for it
        ViewGroup todo = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.daibanLinear);
        assertTrue(todo.getChildCount() > 0);
        assertEquals(View.GONE, todo.getVisibility());
        SharedPreUtil.getInstance().setAllConfigJson("{\"contentConfig\":{}}");
        ViewGroup wiki = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.wikiLinear);
        until(() -> wiki.getChildCount() > 0);
        assertEquals(View.GONE, wiki.getVisibility());
    }

    /** A 6-day period in a 28-day cycle that began the given number of days ago, recorded as the stage choice does
     * (its end the period's last day). */
    private static void recordPeriod(int daysAgo) {
        long now = System.currentTimeMillis(), day = 86400000L;
        DbUtil.getInstance().mensInsert(StringUtils.getYyyyMmDdFromSecond(now - daysAgo * day), 28, 6, 18,
                StringUtils.getYyyyMmDdFromSecond(now - (daysAgo - 5) * day), "");
    }

    /** Trying: on day 3 of a 6-day period in a 28-day cycle, recorded as the stage choice does (its end the period's
     * last day), the head counts to the next period, 26 days on, as the period tab does. */
    @Test
    public void tryingHeadCountsToTheNextPeriodFromTheCycle() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("0");
        recordPeriod(2);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("距离月经开始还有26天", text(main, R.id.homeRemindText));
    }

    /** Trying after a switch from parenting (a login whose account is trying): the head, rebuilt twice before a
     * layout (the switch's event reaches the home and the main tabs), draws its chart and goes quiet. */
    @Test
    public void tryingHeadAfterStageSwitchGoesQuiet() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("2");
        SharedPreUtil.getInstance().savePreStr("2026-06-01");
        recordPeriod(2);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LifeStageCoordinator.finalizeTransition(main, "2", "0", "test");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !looper.isIdle(); i++) looper.runOneTask();
        assertTrue(looper.isIdle());
        assertEquals("距离月经开始还有26天", text(main, R.id.homeRemindText));
    }

    /** Trying: on day 12 of that cycle, 6 days after the period, the day's tip is the fertile window's day 3. */
    @Test
    public void tryingTipFollowsTheDayOfTheCycle() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("0");
        recordPeriod(11);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> !text(main, R.id.expandText).isEmpty());
        // every day that falls on today asks for its tip; the last answer stays
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("易孕期第3天", text(main, R.id.expandText));
    }

    /** Trying: the day's switches are saved and shown again; "pregnant" offers the share image, drawn with the user's name,
     * days and count over its background (drawn for real, hence native graphics), whose page opens the share panel. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tryingSwitchesAndShareImage() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("0");
        String start = StringUtils.getYyyyMmDdFromSecond(System.currentTimeMillis() - 3 * 86400000L);
        DbUtil.getInstance().mensInsert(start, 28, 5, 18, StringUtils.getYyyyMmDdFromSecond(System.currentTimeMillis() + 86400000L), "");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> main.findViewById(R.id.pregPreBedSwitch) != null);
        main.findViewById(R.id.pregPreBedSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", DbUtil.getInstance().prePregLogSelectByTCurTime(StringUtils.getCurrentTime3()).get(0).get("isbed"));
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> again.findViewById(R.id.pregPreBedSwitch) != null);
        assertTrue(((ZySwitch) again.findViewById(R.id.pregPreBedSwitch)).getIsSelect());
        assertFalse(((ZySwitch) again.findViewById(R.id.pregPreFolicSwitch)).getIsSelect());

        again.findViewById(R.id.pregPreIsPregSwitch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        next(again);
        pop.getContentView().findViewById(R.id.shareImage).performClick();
        Intent shareIntent = next(again);
        assertEquals(PregingShareImageActivity.class.getName(), shareIntent.getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PregingShareImageActivity share = Robolectric.buildActivity(PregingShareImageActivity.class, shareIntent).setup().get();
        assertEquals("分享喜悦", share.barTitle.getText().toString());
        // the picture handed to the share: the background's size, with the name, the days and the count drawn over it
        ShareJoyView joy = (ShareJoyView) share.contentLinear.getChildAt(0);
        until(() -> withText(joy, "暖暖") != null && withText(joy, "46") != null && withText(joy, "12580") != null);
        Bitmap picture = joy.createImage();
        assertEquals(1080, picture.getWidth());
        assertEquals(1920, picture.getHeight());
        int background = picture.getPixel(0, 0);
        assertEquals(0xFFFFE3EA, background);
        for (String shown : new String[]{"暖暖", "46", "12580"}) {
            View text = withText(joy, shown);
            Rect r = new Rect(0, 0, text.getWidth(), text.getHeight());
            joy.offsetDescendantRectToMyCoords(text, r);
            assertTrue(shown + " at " + r, new Rect(0, 0, 1080, 1920).contains(r));
            boolean inked = false;
            for (int x = r.left; x < r.right && !inked; x++)
                for (int y = r.top; y < r.bottom && !inked; y++) inked = picture.getPixel(x, y) != background;
            assertTrue(shown + " drawn", inked);
        }
        share.barRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        assertFalse(shadowOf(app).getLatestPopupWindow() == pop);
        shadowOf(app).getLatestPopupWindow().dismiss();
    }

    /** Today's audio played from the audio list, before anything played from the home tab, shows as playing on the home tab. */
    @Test
    public void todayAudioPlayedElsewhereShowsPlayingAtHome() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("1");
        SharedPreUtil.getInstance().savePreStr("2027-05-01");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> text(main, R.id.audioTitleText) != null);
        ImageView today = main.findViewById(R.id.homeAudioImage);
        String url = today.getTag().toString();
        TestApp.bindAudio(url);
        // as the audio list's row plays it
        AudioServiceImpl.getInstance().startAudio(url);
        until(() -> today.getDrawable().getConstantState() == main.getResources().getDrawable(R.drawable.home_audio_pause).getConstantState());
    }
}
