package com.ld.life.ui.mens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.haibin.calendarview.Calendar;
import com.ld.life.TestApp;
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
    private final java.util.TimeZone zone = java.util.TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        // the app counts days in 24-hour steps: a zone without summer time keeps the dates exact
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        // no data: every GET answers 404, so the screens' network calls take their error paths
        backend = Backend.start(java.nio.file.Files.createTempDirectory("mens-backend").toString());
        TestApp.point(backend);
        // what AppContext.initBaseService sets up after the privacy consent (Picasso's singleton would outlive the test)
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        DbUtil.getInstance().setContext(app, app);
        com.ld.life.common.Hint.getInstance().setContext(app);
        com.ld.life.volley.VolleyUtils.createInstance(app);
        com.ld.life.model.ModelImpl.getInstance(app);
        SharedPreUtil.getInstance().saveMenstruationDays("5");
        SharedPreUtil.getInstance().saveMenstruationCycle("28");
    }

    /** The last period as the life-stage choice saves it (NewPPregpreFrag.submit). */
    private static void chooseStage(String start) {
        SharedPreUtil.getInstance().setMenstruationTimeStr(start);
        DbUtil.getInstance().mensInsert(start, 28, 5, 18,
                StringUtils.getYyyyMmDdFromSecond(StringUtils.getSecondFromYyyyMmDd(start) + StringUtils.getSecondFromDay(4)), "");
    }

    @After
    public void tearDown() throws InterruptedException {
        // the screens' background readers must not outlive the test's database
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("MensLocalInsight") || t.getName().startsWith("MensDataActivity")) {
                t.join(5000);
            }
        }
        backend.stop();
        java.util.TimeZone.setDefault(zone);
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

    /** The period tab's view on a screen of its own, after its first display. */
    private static MensView shown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MensView view = new MensView(activity);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** The period switch on a past day records the period; the calendar marks it and forecasts the next. */
    @Test
    public void recordingAPeriodMarksTheCalendarAndForecastsTheNext() {
        chooseStage(daysAgo(70));
        MensView view = shown();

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
        // fertile window: five days before to four after the ovulation day
        assertEquals(1, select(view, daysAgo(32)).getZonePositionTag());
        assertEquals(2, select(view, daysAgo(31)).getZonePositionTag());
        assertEquals(3, select(view, daysAgo(21)).getZonePositionTag());
        assertEquals("距离经期还有9天", view.fromMensDayText.getText().toString());

        // the next period is forecast one cycle after the recorded start
        Calendar next = select(view, daysAgo(12));
        assertTrue(next.isForecast());
        assertEquals(0, next.getZonePositionTag());

        // a temperature for the selected day, from the picker
        Calendar day = select(view, daysAgo(1));
        view.addTempLinear.performClick();
        TestApp.withText(((Activity) view.getContext()).getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("36.0℃", view.tempText.getText().toString());
        assertEquals("36.0", DbUtil.getInstance().eventSelect(day.getYear(), day.getMonth(), day.getDay(),
                MensLocalInsightEngine.EVENT_TEMP).get(0).get("content"));
    }

    /** On the first display, today shows selected; a mood tapped there is recorded for today. */
    @Test
    public void firstDisplayRecordsOnToday() {
        chooseStage(daysAgo(2));
        MensView view = shown();

        view.smileLinear.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        java.util.Calendar now = java.util.Calendar.getInstance();
        assertEquals("1", DbUtil.getInstance().eventSelect(now.get(java.util.Calendar.YEAR),
                now.get(java.util.Calendar.MONTH) + 1, now.get(java.util.Calendar.DAY_OF_MONTH), 5).get(0).get("content"));
    }

    /** On a day with no records, the first mood face is chosen by a tap, not taken for a second tap. */
    @Test
    public void firstMoodFaceIsChosenOnADayWithoutRecords() {
        chooseStage(daysAgo(40));
        MensView view = shown();

        Calendar day = select(view, daysAgo(3));
        view.smileLinear.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", DbUtil.getInstance().eventSelect(day.getYear(), day.getMonth(), day.getDay(), 5).get(0).get("content"));
    }

    /** A second tap on the chosen mood clears it and leaves no mood record. */
    @Test
    public void secondTapOnTheMoodLeavesNoMoodRecord() {
        chooseStage(daysAgo(40));
        MensView view = shown();

        Calendar day = select(view, daysAgo(3));
        view.smileLinear.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        view.smileLinear.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DbUtil.getInstance().eventSelect(day.getYear(), day.getMonth(), day.getDay(), 5).size());
    }

    /** The upload of a day with only a mood sends its flow as none (0), not as the first level. */
    @Test
    public void uploadSendsAMissingFlowAsNone() throws Exception {
        chooseStage(daysAgo(40));
        MensView view = shown();

        select(view, daysAgo(3));
        view.smileLinear.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.until(() -> sent().contains("\"xinqing\":3"));
        assertTrue(sent(), sent().contains("\"liuliang\":0"));
    }

    private String sent() {
        try {
            return java.net.URLDecoder.decode(backend.log(), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /** A stored flow shows on its day after a day with the same flow was shown. */
    @Test
    public void storedFlowShowsAfterADayWithTheSameFlow() {
        chooseStage(daysAgo(10));
        event(9, 1, "2");
        event(8, 1, "2");
        MensView view = shown();

        select(view, daysAgo(9));
        select(view, daysAgo(8));
        android.graphics.drawable.Drawable.ConstantState lit = view.getResources().getDrawable(com.ld.life.R.drawable.mens_flow_y).getConstantState();
        int count = 0;
        for (int i = 0; i < view.mensFlowLinear.getChildCount(); i++) {
            if (((android.widget.ImageView) view.mensFlowLinear.getChildAt(i)).getDrawable().getConstantState() == lit) count++;
        }
        assertEquals(3, count);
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
        MensView view = shown();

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

    private static void record(int ago, int circle) {
        DbUtil.getInstance().mensInsert(daysAgo(ago), circle, 5, 18, daysAgo(ago - 4), "");
    }

    private static void event(int ago, int type, String content) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, -ago);
        DbUtil.getInstance().eventInsert(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH), type, content, "");
    }

    /** The local insight rules over the records and events in DbUtil and the settings in SharedPreUtil. */
    @Test
    public void insightEngineRules() {
        String today = daysAgo(0);
        assertTrue(MensLocalInsightEngine.buildTodayInsight(today, MensLocalInsightEngine.ZONE_MENSES).empty);
        MensLocalInsightEngine.HealthOlive none = MensLocalInsightEngine.buildHealthOlive();
        assertTrue(none.empty);
        assertEquals("待建立", none.level);

        record(100, 30);
        record(70, 30);
        record(2, 26);
        // the current period's days count as active days even with no event recorded
        assertEquals(3, MensLocalInsightEngine.buildDataPageInsight().activeDays30);
        event(20, MensLocalInsightEngine.EVENT_WEIGHT, "52.0");
        event(1, MensLocalInsightEngine.EVENT_WEIGHT, "50.5");
        event(0, MensLocalInsightEngine.EVENT_MOOD, "2");
        String next = StringUtils.getYyyyMmDdFromSecond(StringUtils.getSecondFromYyyyMmDd(daysAgo(2)) + StringUtils.getSecondFromDay(26));

        MensLocalInsightEngine.TodayInsight t = MensLocalInsightEngine.buildTodayInsight(today, MensLocalInsightEngine.ZONE_MENSES);
        assertEquals("今天处于经期第 3 天，注意休息与保暖。", t.mainText);
        assertEquals("本周期预计还可持续观察至下次来潮（约 24 天后）。", t.tip1);
        assertEquals("最近一次周期偏短（26 天，均值 29 天），可多留意身体变化。", t.tip2);
        assertEquals("今天处于黄体期，身体可能更易感到疲惫或情绪波动。",
                MensLocalInsightEngine.buildTodayInsight(daysAgo(12), MensLocalInsightEngine.ZONE_AFTER_OVULATION).mainText);

        // std dev of 30, 30, 26 is 1.9: regularity 85; 4 of the last 30 days marked: 13; 29 and 5 days: 100
        MensLocalInsightEngine.HealthOlive olive = MensLocalInsightEngine.buildHealthOlive();
        assertEquals(85, olive.regularityScore);
        assertEquals(13, olive.completenessScore);
        assertEquals(100, olive.stabilityScore);
        assertEquals(68, olive.score);
        assertEquals("一般", olive.level);

        MensLocalInsightEngine.DataPageInsight page = MensLocalInsightEngine.buildDataPageInsight();
        assertEquals(java.util.Arrays.asList(30, 30, 26), page.cycle.cycleLengths);
        assertEquals(29, page.cycle.avgCircle);
        assertEquals(4, page.activeDays30);
        assertEquals(-1.5f, page.weightDelta, 0.001f);
        assertEquals(java.util.Arrays.asList(
                "近几次周期较规律，标准差约 1.9 天。",
                "平均周期 29 天，平均经期 5 天。",
                "按最近记录推算，下次经期大约在 " + next + "。",
                "还没有体温记录，排卵判断会更依赖日历预测。",
                "体重较早期变化约 -1.5kg（最近 50.5kg）。"), page.tips);
        assertEquals(olive.summary, page.headline);
        assertEquals("下次经期约 " + next, page.actionHint);
        assertEquals(3, page.insightTips.size());
        assertEquals(MensLocalInsightEngine.InsightTip.ACTION_TEMP, page.insightTips.get(0).actionType);
        assertEquals("近几次周期较规律，标准差约 1.9 天。", page.insightTips.get(1).text);
        assertEquals(java.util.Arrays.asList(52.0f, 50.5f), page.weightSeries.values);
    }

    /** The data page: analysis header from the engine, charts by tab, quick links to the metric pages. */
    @Test
    public void dataPageShowsTheAnalysisAndCharts() throws Exception {
        record(100, 30);
        record(70, 30);
        record(2, 26);
        event(3, MensLocalInsightEngine.EVENT_TEMP, "36.4");
        event(1, MensLocalInsightEngine.EVENT_TEMP, "36,8");
        org.robolectric.android.controller.ActivityController<MensDataActivity> screen = Robolectric.buildActivity(MensDataActivity.class).setup();
        MensDataActivity activity = screen.get();
        // the score's layout text is "--"; the level starts empty and every bind of the header sets it
        TestApp.until(() -> {
            android.widget.TextView shown = activity.findViewById(com.ld.life.R.id.mensDataOliveLevel);
            return shown != null && shown.getText().length() > 0;
        });
        android.widget.TextView score = activity.findViewById(com.ld.life.R.id.mensDataOliveScore);
        assertTrue(score.isShown());
        assertEquals(String.valueOf(MensLocalInsightEngine.buildHealthOlive().score), score.getText().toString());
        android.view.View chart = activity.findViewById(com.ld.life.R.id.mensDataRecordChart);
        android.view.View empty = activity.findViewById(com.ld.life.R.id.mensDataChartEmpty);
        assertTrue(chart.isShown());
        activity.findViewById(com.ld.life.R.id.mensDataChartTabPain).performClick();
        assertTrue(empty.isShown() && !chart.isShown());
        activity.findViewById(com.ld.life.R.id.mensDataChartTabTemp).performClick();
        assertTrue(chart.isShown());
        activity.findViewById(com.ld.life.R.id.mensDataChartMore).performClick();
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MensMetricDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MensLocalInsightEngine.EVENT_TEMP, next.getIntExtra(MensMetricDetailActivity.EXTRA_EVENT_TYPE, -1));
        screen.pause().stop().destroy();
    }

    public static class Events {
        final java.util.List<Integer> got = new java.util.ArrayList<>();
        @org.greenrobot.eventbus.Subscribe
        public void on(com.ld.life.bean.eventBusMessage.MessageEvent e) { got.add(e.getType()); }
    }

    /** The rebuild from the cloud first uploads the local records; when that upload fails they stay. */
    @Test
    public void rebuildKeepsTheRecordsWhoseUploadFailed() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("mens-cover");
        java.nio.file.Files.createDirectories(data.resolve("comm/save"));
        // an answer the backend can't read: the upload gets a 500
        java.nio.file.Files.write(data.resolve("comm/save/menseslog.data.json"), "-".getBytes());
        java.nio.file.Files.write(data.resolve("comm/menseslog.data.json"),
                ("{\"code\":0,\"data\":[{\"FLastYueJingKEY\":\"" + daysAgo(60) + "\",\"YueJingComeDaysKEY\":5}]}").getBytes());
        TestApp.start(data.toString());
        AppContext.TOKEN = "77";
        DbUtil.getInstance().mensInsert(daysAgo(10), 28, 5, 18, daysAgo(6), "77");
        Events events = new Events();
        org.greenrobot.eventbus.EventBus.getDefault().register(events);
        try {
            ((AppContext) RuntimeEnvironment.getApplication()).fetchMensLogFromServer(1, null);
            TestApp.until(() -> events.got.contains(665));
            assertEquals(1, DbUtil.getInstance().mensSelectNow(daysAgo(10)).size());
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(events);
            AppContext.TOKEN = "";
        }
    }
}
