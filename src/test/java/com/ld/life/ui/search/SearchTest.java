package com.ld.life.ui.search;

import static com.ld.life.TestApp.texts;
import static com.ld.life.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.ld.life.TestApp;
import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.circle.Rig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        Rig.start();
    }

    private static String history() {
        StringBuilder b = new StringBuilder();
        for (Map<String, String> m : DbUtil.getInstance().historyRecordSelect()) b.append(m.get("content")).append(' ');
        return b.toString().trim();
    }

    /** Hot words show; a search from the keyboard lists the matching questions and is kept in the history. */
    @Test
    public void searchShowsResultsAndKeepsHistory() throws Exception {
        SearchActivity a = TestApp.launch(SearchActivity.class).get();
        until(() -> ((FlexboxLayout) a.findViewById(R.id.hotFlowGroup)).getChildCount() == 2);
        assertTrue(texts(a).contains("叶酸\n胎动"));
        EditText edit = a.findViewById(R.id.searchEdit);
        edit.setText("咖啡");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> texts(a).contains("备孕期间可以喝咖啡吗？"));
        assertTrue(texts(a).contains("查看更多问答"));
        assertEquals("咖啡", history());
    }

    /** A wiki answer with no tool list still shows the local tool shortcut that the query names. */
    @Test
    public void wikiShortcutWithoutToolList() throws Exception {
        SearchActivity a = TestApp.launch(SearchActivity.class).get();
        a.startSearch("胎动");
        until(() -> texts(a).contains("怎样数胎动"));
        assertTrue(texts(a).contains("宝宝胎动"));
    }

    /** History: a repeated query moves to the top once, a forbidden one is neither searched nor kept, 20 at most show, clear empties it. */
    @Test
    public void historyRules() throws Exception {
        SearchActivity a = TestApp.launch(SearchActivity.class).get();
        assertEquals(View.GONE, a.findViewById(R.id.historyRel).getVisibility());
        a.startSearch("叶酸");
        a.startSearch("胎动");
        a.startSearch("叶酸");
        assertEquals("叶酸 胎动", history());
        a.startSearch("奶粉代购");
        assertEquals(View.VISIBLE, a.findViewById(R.id.noDataLinear).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.scrollLinear).getVisibility());
        assertEquals("叶酸 胎动", history());

        for (int i = 0; i < 20; i++) DbUtil.getInstance().historyRecordInsert("词" + i, "2026-12-15");
        SearchActivity again = TestApp.launch(SearchActivity.class).get();
        FlexboxLayout tags = again.findViewById(R.id.historyFlowGroup);
        assertEquals(20, tags.getChildCount());
        assertTrue(texts(tags).startsWith("词19\n"));
        TestApp.click(again.findViewById(R.id.historyClearImage));
        assertEquals(View.GONE, again.findViewById(R.id.historyRel).getVisibility());
        assertEquals("", history());
    }

    /** Subscriber failures that the bus catches and reports. */
    public static class Failures {
        public final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent e) {
            seen.add(e.throwable);
        }
    }

    /** The circle results' view is destroyed and made again (a back-stack return): a search sent meanwhile is not taken, the rebuilt view takes the next. */
    @Test
    public void circleResultsOutliveTheirViewBeingRebuilt() throws Exception {
        SearchActivity a = TestApp.launch(SearchActivity.class).get();
        SearchCircleFrag circle = new SearchCircleFrag();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).commitNow();
        a.getSupportFragmentManager().beginTransaction().detach(circle).commitNow();
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        EventBus.getDefault().post(new MessageEvent<>(340, null, "胎动"));
        assertEquals(0, failures.seen.size());
        a.getSupportFragmentManager().beginTransaction().attach(circle).commitNow();
        EventBus.getDefault().post(new MessageEvent<>(340, null, "叶酸"));
        until(() -> TestApp.log().contains("/topic/search/"));
        assertTrue(TestApp.log().contains("key=%E5%8F%B6%E9%85%B8"));
        assertEquals(0, failures.seen.size());
    }

    /** A search the server refuses, answered only after the circle and wiki results were removed: the late answer is taken
     * without a crash, and each list holds its no-results hint. */
    @Test
    public void refusedSearchAnsweredAfterTheResultsWereRemoved() throws Exception {
        SearchActivity a = TestApp.launch(SearchActivity.class).get();
        SearchCircleFrag circle = new SearchCircleFrag();
        SearchWikiFrag wiki = new SearchWikiFrag();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, circle).add(android.R.id.content, wiki).commitNow();
        RecyclerView circleList = circle.getView().findViewById(R.id.swipe_target);
        RecyclerView wikiList = wiki.getView().findViewById(R.id.swipe_target);
        EventBus.getDefault().post(new MessageEvent<>(340, null, "无此帖"));
        a.getSupportFragmentManager().beginTransaction().remove(circle).remove(wiki).commitNow();
        until(() -> circleList.getAdapter().getItemCount() == 1 && wikiList.getAdapter().getItemCount() == 1);
    }
}
