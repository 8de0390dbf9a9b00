package com.ld.life.ui.mens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.haibin.calendarview.Calendar;
import com.ld.life.app.AppContext;
import com.ld.life.db.DbUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MensTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start("src/test/resources/backend-mens");
        SharedPreUtil sp = SharedPreUtil.getInstance();
        sp.setApiQiNiu(backend.url() + "/domain");
        sp.setApiConfig(backend.url());
        sp.saveQuanziApiChange(backend.url());
        sp.saveApiChange(backend.url());
        // what AppContext.initBaseService sets up after the privacy consent (Picasso's singleton would outlive the test)
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        DbUtil.getInstance().setContext(app, app);
        com.ld.life.common.Hint.getInstance().setContext(app);
        com.ld.life.volley.VolleyUtils.createInstance(app);
        com.ld.life.model.ModelImpl.getInstance(app);
        sp.saveMenstruationDays("5");
        sp.saveMenstruationCycle("28");
    }

    /** The last period as the life-stage choice saves it (NewPPregpreFrag.submit). */
    private static void chooseStage(String start) {
        SharedPreUtil.getInstance().setMenstruationTimeStr(start);
        DbUtil.getInstance().mensInsert(start, 28, 5, 18,
                StringUtils.getYyyyMmDdFromSecond(StringUtils.getSecondFromYyyyMmDd(start) + StringUtils.getSecondFromDay(4)), "");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static String daysAgo(int n) {
        return StringUtils.getYyyyMmDdFromSecond(System.currentTimeMillis() - StringUtils.getSecondFromDay(n));
    }

    private static Calendar select(MensView v, String yyyyMmDd) {
        String[] p = yyyyMmDd.split("-");
        v.mCalendarView.scrollToCalendar(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        shadowOf(Looper.getMainLooper()).idle();
        return v.mCalendarView.getSelectedCalendar();
    }

    /** Job 4: the period switch on a past day records the period; the calendar marks it and forecasts the next. */
    @Test
    public void recordingAPeriodMarksTheCalendarAndForecastsTheNext() {
        chooseStage(daysAgo(70));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MensView view = new MensView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        String start = daysAgo(40);
        select(view, start);
        view.mensSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        java.util.List<Map<String, Object>> rows = DbUtil.getInstance().mensSelectAllData();
        assertEquals(30, rows.get(1).get("mensCircle"));
        Map<String, Object> row = rows.get(0);
        assertEquals(start, row.get("mensTime"));
        assertEquals(5, row.get("mensDays"));
        assertEquals(28, row.get("mensCircle"));
        assertEquals(daysAgo(36), row.get("mensEndTime"));

        assertTrue(select(view, start).getBgColorMens() != 0);
        assertEquals(0, select(view, daysAgo(35)).getBgColorMens());
        assertEquals("排卵日", select(view, daysAgo(26)).getBottomText());
        Calendar next = select(view, daysAgo(12));
        assertTrue(next.isForecast());
        assertEquals(0, next.getZonePositionTag());
    }

    private static Map<String, Object> row(String start) {
        return DbUtil.getInstance().mensSelectNow(start).get(0);
    }

    private static void flip(MensView v, String day) {
        select(v, day);
        v.mensSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Record edits through the switch: first record, next one, start moved earlier, period ended early, delete. */
    @Test
    public void switchEditsTheRecordsAroundTheSelectedDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MensView view = new MensView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        flip(view, daysAgo(60));
        assertEquals(daysAgo(60), DbUtil.getInstance().mensSelectAllData().get(0).get("mensTime"));

        flip(view, daysAgo(30));
        assertEquals(30, row(daysAgo(60)).get("mensCircle"));
        assertEquals(daysAgo(26), row(daysAgo(30)).get("mensEndTime"));

        // three days before the newer start: that period began earlier
        flip(view, daysAgo(33));
        Map<String, Object> moved = row(daysAgo(33));
        assertEquals(8, moved.get("mensDays"));
        assertEquals(31, moved.get("mensCircle"));
        assertEquals(27, row(daysAgo(60)).get("mensCircle"));

        // its third day: the period ended there
        flip(view, daysAgo(31));
        assertEquals(3, row(daysAgo(33)).get("mensDays"));
        assertEquals(daysAgo(31), row(daysAgo(33)).get("mensEndTime"));

        // switching off on a start day deletes that record
        flip(view, daysAgo(60));
        assertEquals(1, DbUtil.getInstance().mensSelectAllData().size());
        assertEquals(daysAgo(33), DbUtil.getInstance().mensSelectAllData().get(0).get("mensTime"));
    }
}
