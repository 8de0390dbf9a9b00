/*
 * Checks the home-screen widgets' texts. WidgetDataSync's compute methods turn the user's stage,
 * due or birth date, period settings or records, and a given day into a title, a main text and a
 * sub text. Fixed dates make the day counts exact. The first test places real providers through
 * Robolectric's widget manager, reads their rendered views, and calls sync after the stored stage
 * changes to check that both widgets are redrawn. Status "1" gives the pregnancy texts and "2" the
 * born-baby texts, with the one stored date serving as due date or birthday.
 */
package com.ld.life.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.db.DbUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WidgetDataSyncTest {

    private AppContext app;
    private SharedPreUtil pre;

    @Before
    public void setUp() {
        app = (AppContext) RuntimeEnvironment.getApplication();
        // DbUtil needs the app context before the period records below can be inserted.
        DbUtil.getInstance().setContext(app, app);
        pre = SharedPreUtil.getInstance();
    }

    private static Date day(String ymd) {
        return StringUtils.getDateFromStr(ymd);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    /**
     * Joins the three texts with |, so an empty sub text shows as a trailing |.
     */
    private static String texts(WidgetDataSync.WidgetText t) {
        return t.title + "|" + t.main + "|" + t.sub;
    }

    /** A placed widget shows what WidgetDataSync computes, and sync refreshes it after the data changes. */
    @Test
    public void placedWidgetsShowAndFollowTheStoredStage() {
        pre.setPregUserStatus("1");
        // A due date 100 days ahead means 280 − 100 = 180 days pregnant, which is 25 weeks and 5
        // days.
        pre.setPre(StringUtils.getYyyyMmDdFromSecond(System.currentTimeMillis() + 100 * 86400000L));
        WidgetDataSync.cachePregnancySize(app, "16cm", "200g");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget places the provider and renders it at once, so its view can be read
        // straight away.
        int due = widgets.createWidget(HuaiyunDueDateWidgetProvider.class, R.layout.widget_due_date);
        int baby = widgets.createWidget(HuaiyunBabyPhotoWidgetProvider.class, R.layout.widget_baby_photo);
        assertEquals("孕25周5天", text(widgets.getViewFor(due), R.id.widgetMainText));
        assertEquals("距离预产期100天  身长16cm 体重200g", text(widgets.getViewFor(due), R.id.widgetSubText));
        // During pregnancy the baby widget has no day count to show.
        assertEquals("--", text(widgets.getViewFor(baby), R.id.widgetMainText));

        // the baby is born: the stage and birthday change, sync redraws both widgets
        pre.setPregUserStatus("2");
        pre.setPre(StringUtils.getCurrentTimeType(1));
        WidgetDataSync.sync(app);
        assertEquals("--", text(widgets.getViewFor(due), R.id.widgetMainText));
        // The stored date is now today's date and serves as the birthday, which counts as day 1.
        assertEquals("宝宝出生第1天", text(widgets.getViewFor(baby), R.id.widgetMainText));
    }

    @Test
    public void periodWidgetTextForEachPhaseOfTheCycle() {
        // With no period settings stored, the placeholder texts are shown.
        assertEquals("经期|--|记录经期，预测更准", texts(WidgetDataSync.computeMens(day("2026-03-03"))));
        pre.setMenstruationTimeStr("2026-03-01");
        pre.saveMenstruationDays("5");
        pre.saveMenstruationCycle("28");
        // The period starts on 03-01 and lasts 5 days, so 03-03 is day 3.
        assertEquals("经期|经期第3天|经期共5天，注意休息", texts(WidgetDataSync.computeMens(day("2026-03-03"))));
        // substring(3) drops a two-character title and its |. The next period falls on 03-01 + 28
        // = 03-29, which is 23 days after 03-06.
        assertEquals("距离下次月经23天|安全期", texts(WidgetDataSync.computeMens(day("2026-03-06"))).substring(3));
        // the fertile window runs from five days before ovulation (day 15) to four days after
        assertEquals("距离下次月经20天|安全期", texts(WidgetDataSync.computeMens(day("2026-03-09"))).substring(3));
        assertEquals("距离下次月经19天|易孕期", texts(WidgetDataSync.computeMens(day("2026-03-10"))).substring(3));
        // Ovulation falls 14 days before the next period, on 03-15.
        assertEquals("距离下次月经14天|今天是排卵日", texts(WidgetDataSync.computeMens(day("2026-03-15"))).substring(3));
        assertEquals("距离下次月经10天|易孕期", texts(WidgetDataSync.computeMens(day("2026-03-19"))).substring(3));
        assertEquals("距离下次月经9天|安全期", texts(WidgetDataSync.computeMens(day("2026-03-20"))).substring(3));
        assertEquals("预计今天来月经|来了记得记录哦", texts(WidgetDataSync.computeMens(day("2026-03-29"))).substring(3));
        // One day past the expected start, counting restarts from 03-29, and the next period is
        // expected on 04-26, 27 days away.
        assertEquals("距离下次月经27天|安全期", texts(WidgetDataSync.computeMens(day("2026-03-30"))).substring(3));
        // A day before the recorded start counts down to 03-01. February 2026 has 28 days, which
        // gives 3.
        assertEquals("距离下次月经3天|安全期", texts(WidgetDataSync.computeMens(day("2026-02-26"))).substring(3));
        // a missing cycle length counts as 28 days
        pre.saveMenstruationCycle("");
        assertEquals("距离下次月经14天|今天是排卵日", texts(WidgetDataSync.computeMens(day("2026-03-15"))).substring(3));
        // the latest recorded period wins over the settings, with its own length and cycle
        DbUtil.getInstance().mensInsert("2026-04-01", 30, 6, 0, "", "");
        DbUtil.getInstance().mensInsert("2026-03-01", 28, 5, 0, "", "");
        assertEquals("经期第6天|经期共6天，注意休息", texts(WidgetDataSync.computeMens(day("2026-04-06"))).substring(3));
        // 04-01 + 30 days = 05-01, 15 days after 04-16. Ovulation on 04-17 puts 04-16 inside the
        // fertile window.
        assertEquals("距离下次月经15天|易孕期", texts(WidgetDataSync.computeMens(day("2026-04-16"))).substring(3));
    }

    @Test
    public void dueDateAndBabyTextsAroundTheirDates() {
        pre.setPregUserStatus("1");
        pre.setPre("2026-06-01");
        // From 02-21 to 06-01 is 8 + 31 + 30 + 31 = 100 days.
        assertEquals("预产期 2026-06-01|孕25周5天|距离预产期100天", texts(WidgetDataSync.computeDueDate(day("2026-02-21"))));
        // On the due date itself the main text has no day part.
        assertEquals("预产期 2026-06-01|孕40周|距离预产期0天", texts(WidgetDataSync.computeDueDate(day("2026-06-01"))));
        // Once the due date has passed, the main text counts the days over and the sub text is
        // empty.
        assertEquals("预产期 2026-06-01|已过预产期3天|", texts(WidgetDataSync.computeDueDate(day("2026-06-04"))));
        assertEquals("宝宝相册|--|给宝宝加第一张照片", texts(WidgetDataSync.computeBaby(day("2026-06-04"))));

        pre.setPregUserStatus("2");
        assertEquals("预产期|--|设置预产期，看宝宝每天的变化", texts(WidgetDataSync.computeDueDate(day("2026-06-04"))));
        // With status "2", the stored date is read as the birthday: 06-01 is day 1 and 07-01, 30
        // days later, is day 31.
        assertEquals("宝宝相册|宝宝出生第1天|记录宝宝的成长瞬间", texts(WidgetDataSync.computeBaby(day("2026-06-01"))));
        assertEquals("宝宝相册|宝宝出生第31天|记录宝宝的成长瞬间", texts(WidgetDataSync.computeBaby(day("2026-07-01"))));
        // Before the birthday, the widget counts down the days left and the sub text is empty.
        assertEquals("宝宝相册|宝宝还有2天出生|", texts(WidgetDataSync.computeBaby(day("2026-05-30"))));
    }
}
