package com.ld.life.ui;

import static com.ld.life.TestApp.texts;
import static com.ld.life.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.adapter.TabPagerAdapter;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.circle.circleView2.CircleView2;
import com.ld.life.ui.mens.MensView;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Faults seen on the way through the circle tab and the period tab's first display (the birth guide's is in StatusChoiceTest). */
@RunWith(RobolectricTestRunner.class)
public class FaultsTest {

    /** The circle tab hosted as MainActivity hosts it: a lazy tab of TabPagerAdapter that keeps one CircleView2, with three more tabs. */
    private static ViewPager mainTabs(FragmentActivity host, CircleView2[] circle) {
        ViewPager main = new ViewPager(host);
        main.setId(View.generateViewId());
        host.setContentView(main);
        TabPagerAdapter tabs = new TabPagerAdapter(host.getSupportFragmentManager(), host);
        tabs.addTabLazy(R.string.tab_circle, R.drawable.tab_quanzi, context -> {
            if (circle[0] == null) circle[0] = new CircleView2(host);
            return circle[0];
        });
        for (int i = 0; i < 3; i++) tabs.addTab(R.string.tab_home, R.drawable.tab_shouye, new TextView(host));
        main.setAdapter(tabs);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** 我的, whose tab fragment's coming destroys the circle tab's, then 圈子 again. */
    private static void meAndBack(ViewPager main) {
        main.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        main.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 我的 first, then 圈子 again: the tab fragment is new, the CircleView2 cached; switching its sub-tabs must not throw. */
    @Test
    public void circleTabSwitchesSubTabsAfterComingBack() throws Exception {
        TestApp.start("src/test/resources/faults-backend");
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CircleView2[] circle = new CircleView2[1];
        ViewPager main = mainTabs(host, circle);
        ViewPager inner = circle[0].findViewById(R.id.viewPager);
        until(() -> inner.getAdapter() != null);
        meAndBack(main);
        inner.setCurrentItem(0);
        inner.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, inner.getCurrentItem());
    }

    /** The 圈子 sub-tab of the circle tab shows the rows of both its pages, 全部 and 我的, also after 我的 and back (its pages
     * belong to the sub-tab, not to the activity, where the ones of the first visit stayed). */
    @Test
    public void circlesSubTabShowsAllAndMine() throws Exception {
        TestApp.start("src/test/resources/faults-backend");
        SharedPreUtil.getInstance().setDefaultId("10001");
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CircleView2[] circle = new CircleView2[1];
        ViewPager main = mainTabs(host, circle);
        ViewPager inner = circle[0].findViewById(R.id.viewPager);
        until(() -> inner.getAdapter() != null);
        inner.setCurrentItem(inner.getAdapter().getCount() - 1, false);
        until(() -> texts(inner).contains("备孕打卡圈") && texts(inner).contains("孕期交流圈"));
        meAndBack(main);
        until(() -> texts(inner).contains("备孕打卡圈") && texts(inner).contains("孕期交流圈"));
    }

    /** The period tab's first display, two days before a forecast period: today's phase (luteal), not the period's first day. */
    @Test
    public void periodTabFirstDisplaySaysThePhaseOfToday() throws Exception {
        TestApp.start("src/test/resources/faults-backend");
        SharedPreUtil.getInstance().saveMenstruationDays("5");
        SharedPreUtil.getInstance().saveMenstruationCycle("28");
        String start = StringUtils.getYyyyMmDdFromSecond(System.currentTimeMillis() - StringUtils.getSecondFromDay(26));
        SharedPreUtil.getInstance().setMenstruationTimeStr(start);
        DbUtil.getInstance().mensInsert(start, 28, 5, 18,
                StringUtils.getYyyyMmDdFromSecond(StringUtils.getSecondFromYyyyMmDd(start) + StringUtils.getSecondFromDay(4)), "");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MensView view = new MensView(activity);
        activity.setContentView(view);
        TextView phase = activity.findViewById(R.id.mensInsightMainText);
        until(() -> phase.getText().length() > 0);
        assertEquals("今天处于黄体期，身体可能更易感到疲惫或情绪波动。", phase.getText().toString());
        assertEquals("距离经期还有2天", ((TextView) activity.findViewById(R.id.fromMensDayText)).getText().toString());
        assertFalse(activity.findViewById(R.id.todayTipLinear).isShown());
    }
}
