/*
 * Drives the course and special screens under Robolectric against the backend in
 * src/test/resources/course-special-backend, checking both what each screen shows and the requests
 * it sends. Each test launches an activity through TestApp, waits on shown text or on the request
 * log, taps by text or view id, and then checks the next started Intent's target class and string
 * extras. Tests that buy or post set AppContext.TOKEN first, and the special-create tests seed the
 * SharedPreUtil draft fields before launch, so the screen opens with or without a draft. Every
 * test ends by taking its controllers through pause, stop and destroy.
 */
package com.ld.life.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.ui.course.courseMainNew.CourseMainAndPurseActivity;
import com.ld.life.ui.course.coursePlayDetail.CoursePlayDetailActivity;
import com.ld.life.ui.special.SpecialCateActivity;
import com.ld.life.ui.special.SpecialCreateActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.ui.special.SpecialSearchActivity;
import com.ld.life.util.SharedPreUtil;
import com.melvozo.select.ui.PictureSelectAndCropMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Pattern;

/** The course home, course detail and buying; the specials' list, detail, search and create. */
@RunWith(RobolectricTestRunner.class)
public class CourseAndSpecialJobsTest {

    /**
     * Base URL of the test backend, kept so the audio and uploaded-image URLs the tests expect can
     * be built from it.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts against the same backend data.
        base = TestApp.start("src/test/resources/course-special-backend").url();
    }

    /** The course home shows the category tabs and the first tab's courses; another tab loads its own list; a course opens its detail. */
    @Test
    public void courseHomeShowsTabsAndATabsCourses() throws Exception {
        ActivityController<CourseMainActivity> c = TestApp.launch(CourseMainActivity.class);
        CourseMainActivity a = c.get();
        // The first tab's list has loaded once a course title appears, so the text checks after
        // this see real content.
        TestApp.until(() -> TestApp.texts(a).contains("新生儿护理"));
        String shown = TestApp.texts(a);
        assertTrue(shown, shown.contains("新课推荐：孕期营养课"));
        assertTrue(TestApp.withText(a.getWindow().getDecorView(), "孕期").isSelected());
        // The log puts a space between path and query, so this confirms the course list was
        // fetched for category 1, the default selected tab.
        assertTrue(TestApp.log(), TestApp.log().contains("/knowledge/category/course ?") && TestApp.log().contains("&cateid=1&"));

        // Tapping the second tab must move the selection and fetch that tab's list with cateid 2.
        TestApp.tap(a, "育儿");
        assertTrue(TestApp.withText(a.getWindow().getDecorView(), "育儿").isSelected());
        assertFalse(TestApp.withText(a.getWindow().getDecorView(), "孕期").isSelected());
        TestApp.until(() -> TestApp.log().contains("&cateid=2&"));

        TestApp.until(() -> TestApp.texts(a).contains("新生儿护理"));
        TestApp.tap(a, "新生儿护理");
        // The tapped course must open the detail screen with its id in extra key0.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("6", next.getStringExtra("key0"));
        c.pause().stop().destroy();
    }

    /** The course page's wallet tab recharges through Alipay, which answers unpaid. */
    @Test
    public void walletRechargeStaysUnpaid() throws Exception {
        // A token is set so the wallet can submit an order.
        AppContext.TOKEN = "123";
        ActivityController<CourseMainAndPurseActivity> c = TestApp.launch(CourseMainAndPurseActivity.class);
        CourseMainAndPurseActivity a = c.get();
        TestApp.tap(a, "钱包");
        // On the wallet tab the course content's container is hidden and only the recharge
        // controls are shown.
        assertEquals(View.GONE, ((View) a.findViewById(R.id.contentLinear).getParent()).getVisibility());
        assertTrue(a.findViewById(R.id.submitText).isShown());
        // Picks the 30-coin option, whose money value then appears in both requests below.
        TestApp.tap(a, "30宝妈币  ¥30");
        TestApp.click(a, R.id.submitText);
        // The Alipay step answers as unpaid, so the flow ends on this toast rather than a success.
        TestApp.until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        String l = TestApp.log();
        // The order is submitted with money 30, and the Alipay request carries the same amount as
        // total.
        assertTrue(l, l.contains("POST /knowledge/recharge/ordersubmit") && l.contains("\"money\":\"30\""));
        assertTrue(l, l.contains("POST /knowledge/alipay") && l.contains("body={\"total\":\"30\""));
        c.pause().stop().destroy();
    }

    /** The course detail shows the course and its chapters; a chapter opens the play screen for that course and chapter. */
    @Test
    public void courseDetailListsChaptersAndOpensPlay() throws Exception {
        // Opens course 5's detail, with the id passed as the only launch argument.
        ActivityController<CourseDetailActivity> c = TestApp.launch(CourseDetailActivity.class, "5");
        CourseDetailActivity a = c.get();
        TestApp.until(() -> TestApp.texts(a).contains("第二课 补钙"));
        String shown = TestApp.texts(a);
        // Chapter rows read as title, two spaces, then duration, and the second chapter also shows
        // its price after two more spaces.
        assertTrue(shown, shown.contains("购买:20宝妈币") && shown.contains("共2课"));
        assertTrue(shown, shown.contains("第一课 补叶酸  02:00") && shown.contains("第二课 补钙  03:05  3.00宝妈币"));

        // Tapping a chapter opens the play screen with course id 5 in key2 and chapter id 7 in
        // key3.
        TestApp.tap(a, "第一课 补叶酸  02:00");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CoursePlayDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("key2"));
        assertEquals("7", next.getStringExtra("key3"));
        c.pause().stop().destroy();
    }

    /** The buy page shows the whole course's price; a buy the backend confirms (this test's data) tells the play screen to load the course again. */
    @Test
    public void boughtCourseReloadsPlay() throws Exception {
        // The play screen plays audio, so the player is bound to the backend's audio file first.
        TestApp.bindAudio(base + "/audio/7.mp3");
        AppContext.TOKEN = "123";

        // Nulls in the first two positions and the ids in the last two match the key2 and key3
        // extras that the detail screen sends.
        ActivityController<CoursePlayDetailActivity> play = TestApp.launch(CoursePlayDetailActivity.class, null, null, "5", "7");
        TestApp.until(() -> play.get().findViewById(R.id.buySubmitLinear).getVisibility() == View.VISIBLE);
        TestApp.click(play.get(), R.id.buySubmitLinear);
        Intent buy = shadowOf(play.get()).getNextStartedActivity();
        assertEquals(CourseBuyActivity.class.getName(), buy.getComponent().getClassName());
        // Counts brief requests before the purchase, so the reload after it shows up as exactly
        // one more.
        int briefs = TestApp.count("GET /knowledge/course/brief/5");

        // The buy screen is built from the very Intent the play screen started, so it receives the
        // same course.
        ActivityController<CourseBuyActivity> c = Robolectric.buildActivity(CourseBuyActivity.class, buy).setup();
        // The trailing newline pins the price to exactly 20, so a longer value such as 200 would
        // not match.
        assertTrue(TestApp.texts(c.get()), TestApp.texts(c.get()).contains("价格：20\n"));
        TestApp.tap(c.get(), c.get().getString(R.string.content_course_buy_submit));
        // A confirmed buy shows the success toast and finishes the buy screen.
        TestApp.until(() -> c.get().isFinishing());
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertTrue(TestApp.log(), TestApp.log().contains("POST /knowledge/pay/course body={"));
        // The still-open play screen must fetch course 5's brief once more after the purchase.
        TestApp.until(() -> TestApp.count("GET /knowledge/course/brief/5") == briefs + 1);
        c.pause().stop().destroy();
        play.pause().stop().destroy();
    }

    /** A special found by search opens with its context, and the detail sends that context to the backend. */
    @Test
    public void specialFromSearchSendsItsContext() throws Exception {
        ActivityController<SpecialSearchActivity> c = TestApp.launch(SpecialSearchActivity.class);
        SpecialSearchActivity a = c.get();
        ((EditText) a.findViewById(R.id.searchEdit)).setText("好物");
        // Runs the search for 好物 typed into the search box.
        TestApp.click(a, R.id.searchText);
        TestApp.until(() -> TestApp.texts(a).contains("孕期好物"));
        TestApp.tap(a, "孕期好物");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialDetailActivity.class.getName(), next.getComponent().getClassName());
        // The found special opens its detail with id 12 in key0 and its search context ctx9 in
        // key2.
        assertEquals("12", next.getStringExtra("key0"));
        assertEquals("ctx9", next.getStringExtra("key2"));

        ActivityController<SpecialDetailActivity> d = Robolectric.buildActivity(SpecialDetailActivity.class, next).setup();
        TestApp.until(() -> TestApp.texts(d.get()).contains("孕期好物专题"));
        // \S* allows any path segment after the id, and the context must arrive as the first query
        // parameter of the detail request.
        assertTrue(TestApp.log(), Pattern.compile("GET /mall/special/detail/12/\\S* \\?context=ctx9&").matcher(TestApp.log()).find());
        d.pause().stop().destroy();
        c.pause().stop().destroy();
    }

    /** The specials list jumped to its last card binds it before the cards between, and shows it at its own height. */
    @Test
    public void specialListJumpsToItsLastCard() throws Exception {
        ActivityController<SpecialCateActivity> c = TestApp.launch(SpecialCateActivity.class);
        SpecialCateActivity a = c.get();
        TestApp.until(() -> TestApp.texts(a).contains("专题1"));
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // Jumps straight to position 11, the twelfth card, without scrolling through the cards
        // between.
        list.scrollToPosition(11);
        TestApp.until(() -> TestApp.texts(a).contains("专题12"));
        // Each card takes half the screen width after 30 dp is taken off.
        int width = (JUtils.getScreenWidth() - JUtils.dip2px(30)) / 2;
        View last = list.findViewHolderForAdapterPosition(11).itemView;
        // Height is width times 780 over 300, multiplied before dividing, so it truncates once: a
        // width of 345 px gives 269100 / 300 = 897 px.
        assertEquals(width * 780 / 300, last.findViewById(R.id.imageRel).getLayoutParams().height);
        c.pause().stop().destroy();
    }

    /** A new special uploads each picked picture, then sends the topic with the uploaded paths. */
    @Test
    public void specialCreateUploadsEachPicture() throws Exception {
        AppContext.TOKEN = "123";
        // Clears any draft so only the two pictures broadcast below are uploaded.
        SharedPreUtil.getInstance().setSpecialIsUpload("0");
        SharedPreUtil.getInstance().setSpecialUploadImageListJson("");
        ActivityController<SpecialCreateActivity> c = TestApp.launch(SpecialCreateActivity.class);
        SpecialCreateActivity a = c.get();
        // what the picker sends on 完成
        Intent picked = new Intent("com.melvozo.select");
        Bundle bundle = new Bundle();
        bundle.putString("dataStr", "[\"" + TestApp.picture("pick0.png") + "\",\"" + TestApp.picture("pick1.png") + "\"]");
        picked.putExtras(bundle);
        LocalBroadcastManager.getInstance(a).sendBroadcast(picked);
        // The broadcast has been handled once the second picture's name is shown.
        TestApp.until(() -> TestApp.texts(a).contains("pick1.png"));
        ((EditText) a.findViewById(R.id.titleEdit)).setText("待产包清单");
        ((EditText) a.findViewById(R.id.contentEdit)).setText("住院前要准备的东西");

        // Sending first uploads each picture, then posts the topic; the screen finishes once that
        // is done.
        TestApp.click(a, R.id.rightText);
        TestApp.until(a::isFinishing);
        String l = TestApp.log();
        // Exactly two uploads, one per picked picture.
        assertEquals(l, 2, TestApp.count("POST /mall/upload/spcailphoto/123"));
        // The backend answers every upload with the same path, so the topic lists that URL twice.
        assertTrue(l, l.contains("POST /mall/add/special") && l.contains("\"images\":[\"" + base + "/img/s1.png\",\"" + base + "/img/s1.png\"]"));
        // After a send the draft flag reads 0 again.
        assertEquals("0", SharedPreUtil.getInstance().getSpecialIsUpload());
        c.pause().stop().destroy();
    }

    /** The add-picture area opens the picker, whose pictures join the drafted one; the category row's clear takes a drafted category off the topic sent. */
    @Test
    public void specialCreateOpensThePickerAndClearsTheCategory() throws Exception {
        AppContext.TOKEN = "123";
        // Seeds a full draft, category 7 included, which the screen shows on launch.
        SharedPreUtil.getInstance().setSpecialIsUpload("1");
        SharedPreUtil.getInstance().setSpecialUploadTitle("待产包清单");
        SharedPreUtil.getInstance().setSpecialUploadContent("住院前要准备的东西");
        SharedPreUtil.getInstance().setSpecialUploadCateId("7");
        SharedPreUtil.getInstance().setSpecialUploadCateName("孕期");
        SharedPreUtil.getInstance().setSpecialUploadImageListJson("[\"" + TestApp.picture("pick0.png") + "\"]");
        ActivityController<SpecialCreateActivity> c = TestApp.launch(SpecialCreateActivity.class);
        SpecialCreateActivity a = c.get();
        TestApp.click(a, R.id.addImageRel);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureSelectAndCropMain.class.getName(), next.getComponent().getClassName());
        // The picker is opened with a limit of 8 while one picture is drafted.
        assertEquals("8", next.getStringExtra("maxCount"));
        Intent picked = new Intent("com.melvozo.select");
        // Putting dataStr straight on the Intent works the same as the Bundle used in
        // specialCreateUploadsEachPicture.
        picked.putExtra("dataStr", "[\"" + TestApp.picture("pick1.png") + "\"]");
        LocalBroadcastManager.getInstance(a).sendBroadcast(picked);
        TestApp.until(() -> TestApp.texts(a).contains("pick1.png"));
        // The picked picture is added alongside the drafted one, not in place of it.
        assertTrue(TestApp.texts(a).contains("pick0.png"));

        // Clearing the category hides its clear control and drops the drafted category.
        TestApp.click(a, R.id.cateClearLinear);
        assertEquals(View.GONE, a.findViewById(R.id.cateClearLinear).getVisibility());
        TestApp.click(a, R.id.rightText);
        TestApp.until(a::isFinishing);
        String l = TestApp.log();
        // The posted topic carries an empty cateid and not the drafted 7.
        assertTrue(l, l.contains("POST /mall/add/special") && l.contains("\"cateid\":\"\"") && !l.contains("\"cateid\":\"7\""));
        c.pause().stop().destroy();
    }
}
