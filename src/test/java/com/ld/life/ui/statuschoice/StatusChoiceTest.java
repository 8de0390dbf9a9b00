package com.ld.life.ui.statuschoice;

import static com.ld.life.TestApp.until;
import static com.ld.life.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ld.life.TestApp;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.db.DbUtil;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.lifecycle.PersonalizationPrefs;
import com.ld.life.ui.guide.ParentingBirthGuideActivity;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.statuschoice.pregpre.PreparePregnancyActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class StatusChoiceTest {
    private AppContext app;

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/backend-home");
        app = (AppContext) RuntimeEnvironment.getApplication();
    }

    private static String daysFromNow(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        return StringUtils.getYyyyMmDdFromDate(c.getTime());
    }

    /** Clicks the view with this id on screen (each page of the pager has its own). */
    private static void click(View root, int id) {
        for (View v : root.getTouchables()) {
            if (v.getId() == id && v.isShown()) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no view " + id);
    }

    /** Pregnant, due date calculated from the last period (the latest allowed, 21 days ago), confirmed, stored, main tabs. */
    @Test
    public void pregnantWithCalculatedDueDate() throws Exception {
        StatusChoiceActivity activity = Robolectric.buildActivity(StatusChoiceActivity.class,
                new Intent().putExtra("key0", "0")).setup().get();
        View root = activity.getWindow().getDecorView();
        click(root, R.id.pregingRel);
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        click(root, R.id.hintChangeText);
        assertNotNull(withText(root, "输入预产期>>"));
        click(root, R.id.lastMensTimeText);
        withText(root, "确定").performClick();
        click(root, R.id.mensDaysText);
        withText(root, "确定").performClick();
        assertNotNull(withText(root, "28天"));
        click(root, R.id.submitImage2);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String due = daysFromNow(258);
        assertEquals(due.replaceFirst("(\\d+)-(\\d+)-(\\d+)", "$1年$2月$3日"), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(activity::isFinishing);

        SharedPreUtil sp = SharedPreUtil.getInstance();
        assertEquals(due, sp.getPre());
        assertEquals("1", sp.getPreUserStatus());
        // the check-ups of the new stage are fetched before the main tabs
        assertEquals("第一次产检", DbUtil.getInstance().physicalSelectByTCurTime(daysFromNow(0)).get(0).get("name"));
        assertTrue(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_PHOTO_TAB, false));
        assertFalse(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_MENS_TAB, true));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private StatusChoiceActivity open(int page) {
        StatusChoiceActivity activity = Robolectric.buildActivity(StatusChoiceActivity.class,
                new Intent().putExtra("key0", "0")).setup().get();
        click(activity.getWindow().getDecorView(), page);
        return activity;
    }

    /**
     * First start: trying; the last period (today), its days (6) and cycle (15, the shortest) are kept and recorded, the
     * stage stored with the period tab, and ovulation (tomorrow) too: the home header shows the table's chance for today.
     */
    @Test
    public void tryingStoresThePeriodAndTheStage() throws Exception {
        SharedPreUtil sp = SharedPreUtil.getInstance();
        StatusChoiceActivity activity = open(R.id.pregpreRel);
        View root = activity.getWindow().getDecorView();
        for (int id : new int[]{R.id.lastMensTimeText, R.id.mensDaysText, R.id.mensCircleText}) {
            click(root, id);
            View title = withText(root, "月经周期"); // the cycle picker: its wheel to the first value, 15天
            if (title != null) ((NumberPicker) ((ViewGroup) ((ViewGroup) title.getParent().getParent()).getChildAt(1)).getChildAt(0)).setValue(0);
            withText(root, "确定").performClick();
        }
        click(root, R.id.submitImage2);
        until(activity::isFinishing);

        String today = daysFromNow(0);
        assertEquals("6", sp.getMenstruationDay());
        assertEquals("15", sp.getMenstruationCycle());
        assertEquals(daysFromNow(1), sp.getOvuTime());
        // the day before ovulation: 31 in StringUtils.getPercent's table, shown halved
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView chance = main.findViewById(R.id.pregnancyPercentText);
        until(() -> chance.getText().length() > 0);
        assertEquals("15%", chance.getText().toString());
        java.util.Map<String, Object> row = DbUtil.getInstance().mensSelectAllData().get(0);
        assertEquals(today, row.get("mensTime"));
        assertEquals(daysFromNow(5), row.get("mensEndTime"));
        assertEquals("0", sp.getPreUserStatus());
        assertTrue(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_MENS_TAB, false));
        assertFalse(PersonalizationPrefs.isModuleVisible(PersonalizationPrefs.KEY_PHOTO_TAB, true));
    }

    /** Baby born; birthday and sex are stored as the parenting stage, and the birth guide opens, once, before the main tabs. */
    @Test
    public void babyBornOpensTheBirthGuide() throws Exception {
        StatusChoiceActivity activity = open(R.id.pregedRel);
        View root = activity.getWindow().getDecorView();
        for (View v : root.getTouchables()) {
            if (v.getId() == R.id.nameEdit && v.isShown()) ((android.widget.EditText) v).setText("小米");
        }
        click(root, R.id.birthdayText);
        withText(root, "确定").performClick();
        click(root, R.id.sexText);
        withText(root, "确定").performClick();
        click(root, R.id.submitImage2);
        until(activity::isFinishing);

        SharedPreUtil sp = SharedPreUtil.getInstance();
        assertEquals("2", sp.getPreUserStatus());
        assertEquals(daysFromNow(0), sp.getPre());
        assertEquals("1", sp.getBabySex());
        // the new baby, as /album/defaultbaby answers it, for the guide's album and invite steps
        assertEquals("9", sp.getBabyDefaultId());
        assertTrue(ParentingDefaults.isBirthGuideInProgress());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ParentingBirthGuideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new_p_preged", next.getStringExtra("guide_source"));
        // both answers (the to-do list, the new baby) are in: the guide starts once
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** A refused save shows the server's message and leaves the stage and due date as they were and stays on the choice. */
    @Test
    public void refusedSaveKeepsTheStage() throws Exception {
        TestApp.start("src/test/resources/backend-home-refuse");
        SharedPreUtil sp = SharedPreUtil.getInstance();
        sp.setPregUserStatus("0");
        StatusChoiceActivity activity = open(R.id.pregingRel);
        View root = activity.getWindow().getDecorView();
        click(root, R.id.submitImage2);
        until(() -> withText(root, "ⓘ 保存失败") != null);
        assertFalse(activity.isFinishing());
        assertEquals("0", sp.getPreUserStatus());
        assertEquals("", sp.getPre());
    }

    /** Trying: a period chosen inside the last recorded one merges into it, and the record keeps its 28-day cycle. */
    @Test
    public void mergedPeriodKeepsTheRecordsCycle() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("0");
        DbUtil.getInstance().mensInsert(daysFromNow(-10), 28, 5, 18, daysFromNow(-6), "");
        PreparePregnancyActivity activity = Robolectric.buildActivity(PreparePregnancyActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.mensDaysText)).setText("5天");
        activity.perMerge(daysFromNow(-8));
        assertEquals(28, DbUtil.getInstance().mensSelect(daysFromNow(-10)).get(0).get("mensCircle"));
    }

    /** Baby born with a new head picture whose upload fails (the backend answers no picture): the box closes and the failure shows, as after a refused save. */
    @Test
    public void failedHeadPictureUploadClosesTheBoxAndSaysSo() throws Exception {
        com.ld.life.ui.statuschoice.preged.BabyBornActivity born =
                Robolectric.buildActivity(com.ld.life.ui.statuschoice.preged.BabyBornActivity.class).setup().get();
        ((TextView) born.findViewById(R.id.nicknameEdit)).setText("小米");
        ((TextView) born.findViewById(R.id.babyBirthText)).setText(daysFromNow(0));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(born)
                .sendBroadcast(new Intent("com.melvozo.crop").putExtra("dataStr", TestApp.picture("crop.png")));
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.click(born, R.id.submitView);
        until(() -> withText(born.getWindow().getDecorView(), "ⓘ 保存失败，请稍后重试") != null);
        assertTrue(TestApp.log().contains("POST /album/babylogo/upload/"));
        android.app.Dialog box = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(withText(box.getWindow().getDecorView(), "正在准备数据"));
        assertFalse(box.isShowing());
    }

    /** 保存 on a listed baby while the backend can't be reached: the 更新中 box gives way to the failure, and a submit after it still switches. */
    @Test
    public void unreachableSaveOfAListedBabySaysSo() throws Exception {
        com.ld.life.ui.statuschoice.preged.BabyBornActivity born = Robolectric.buildActivity(
                com.ld.life.ui.statuschoice.preged.BabyBornActivity.class, new Intent().putExtra("key0", "2").putExtra("key1", "9")).setup().get();
        ((TextView) born.findViewById(R.id.nicknameEdit)).setText("小米");
        ((TextView) born.findViewById(R.id.babyBirthText)).setText(daysFromNow(0));
        TestApp.start("src/test/resources/backend-home").stop();
        TestApp.click(born, R.id.barRightText);
        until(() -> withText(born.getWindow().getDecorView(), "✕ 网络异常") != null);
        org.junit.Assert.assertNull(withText(born.getWindow().getDecorView(), "更新中"));
        // A submit after it switches to parenting and goes on to the main tabs, not saving only.
        TestApp.click(born, R.id.submitView);
        until(() -> shadowOf(born).getNextStartedActivity() != null);
    }
}
