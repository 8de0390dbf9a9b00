/*
 * Exercises the knowledge tab, the wiki detail screen and DbUtil's wiki collection and search
 * history tables. Before each test the app is started against the content backend under test
 * resources. Screen content arrives asynchronously, so the UI tests poll with TestApp.until before
 * they click or assert. The collection test calls DbUtil directly, without any screen.
 */
package com.ld.life.ui.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.ld.life.TestApp;
import com.ld.life.R;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.wikiAndDiscovery.WikiAndDiscoveryView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WikiTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/content-backend");
    }

    /** The knowledge tab's two pages load discovery and the wiki categories. */
    @Test
    public void knowledgeTabShowsDiscoveryAndWikiCategories() throws Exception {
        // A bare host activity holds the tab view, so the tab is tested without the screen that
        // normally contains it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WikiAndDiscoveryView tab = new WikiAndDiscoveryView(host);
        host.setContentView(tab);
        ViewPager pager = tab.findViewById(R.id.viewPageWikiAndDiscover);
        assertEquals("发现", pager.getAdapter().getPageTitle(0));
        assertEquals("百科", pager.getAdapter().getPageTitle(1));
        // The list is looked up inside the poll and may be null until page 1's view exists and its
        // categories have loaded.
        pager.setCurrentItem(1);
        TestApp.until(() -> {
            ListView left = host.findViewById(R.id.leftCateList);
            return left != null && left.getAdapter().getCount() > 0;
        });
    }

    /** Wiki detail shows the article, and collect / un-collect write the wiki collection. */
    @Test
    public void wikiDetailCollectsAndUncollects() throws Exception {
        // The "12" handed to launch is the article id, as the tid stored by the collect click
        // shows.
        ActivityController<WikiDetailActivity> c = TestApp.launch(WikiDetailActivity.class, "12");
        WikiDetailActivity a = c.get();
        TextView title = a.findViewById(R.id.knowTitle);
        TestApp.until(() -> "叶酸怎么补".equals(title.getText().toString()));
        assertEquals("35次浏览", ((TextView) a.findViewById(R.id.knowLookedNum)).getText().toString());

        // The click updates the button text and the database before it returns, since both are
        // checked straight after it.
        a.findViewById(R.id.collectLiner).performClick();
        assertEquals("取消收藏", ((TextView) a.findViewById(R.id.collectText)).getText().toString());
        // The arguments are a row offset and a row count, as collectionPagesAndHistoryOrder shows.
        ArrayList<Map<String, String>> saved = DbUtil.getInstance().wikiSelect("0", "10");
        assertEquals(1, saved.size());
        assertEquals("12", saved.get(0).get("tid"));
        assertEquals("叶酸怎么补", saved.get(0).get("title"));

        // Runs the tasks the first click posted to the main thread before the second click toggles
        // the state back.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.collectLiner).performClick();
        assertEquals("收藏", ((TextView) a.findViewById(R.id.collectText)).getText().toString());
        // The one-argument wikiSelect looks up rows by tid; none remain after un-collecting.
        assertEquals(0, DbUtil.getInstance().wikiSelect("12").size());
        // Tears the activity down so its lifecycle ends before the next test.
        c.pause().stop().destroy();
    }

    /** Wiki detail: the previous and next buttons say what they do; 下一篇 opens the next article. */
    @Test
    public void wikiDetailNextOpensTheNextArticle() throws Exception {
        ActivityController<WikiDetailActivity> c = TestApp.launch(WikiDetailActivity.class, "12");
        WikiDetailActivity a = c.get();
        TestApp.until(() -> "叶酸怎么补".equals(((TextView) a.findViewById(R.id.knowTitle)).getText().toString()));
        // The screen's text is passed as the failure message, so a miss prints what was actually
        // shown. The two labels must appear next to each other, one per line.
        assertTrue(TestApp.texts(a), TestApp.texts(a).contains("上一篇\n下一篇\n"));
        TestApp.tap(a, "下一篇");
        Intent next = shadowOf(a).getNextStartedActivity();
        // Tapping 下一篇 does not load the new article in place; it starts another detail screen with
        // the next id, 13, in key0.
        assertEquals(WikiDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13", next.getStringExtra("key0"));
        c.pause().stop().destroy();
    }

    /** The collection pages latest first from a row offset; search history keeps one row a text, latest on top, 20 at most. */
    @Test
    public void collectionPagesAndHistoryOrder() {
        DbUtil db = DbUtil.getInstance();
        // Inserts tids and history texts 1 to 25, in that order, so a later insert counts as
        // newer.
        for (int i = 1; i <= 25; i++) {
            db.wikiInsert("" + i, "0", "t", "title" + i, "p", "1", "u");
            db.historyRecordInsert("q" + i, "t");
        }
        // Listed newest first, the order runs 25 down to 1. Skipping 20 rows leaves tids 5 to 1,
        // which is five rows even though ten were asked for.
        ArrayList<Map<String, String>> page = db.wikiSelect("20", "10");
        assertEquals(5, page.size());
        assertEquals("5", page.get(0).get("tid"));
        assertEquals("1", page.get(4).get("tid"));
        // wikiDelete returns the number of rows it removed.
        assertEquals(1, db.wikiDelete("25"));
        assertEquals("24", db.wikiSelect("0", "1").get(0).get("tid"));

        // q3 goes in a second time. The list stays at 20 rows with q3 on top and only one q3 row.
        db.historyRecordInsert("q3", "t");
        ArrayList<Map<String, String>> history = db.historyRecordSelect();
        assertEquals(20, history.size());
        assertEquals("q3", history.get(0).get("content"));
        assertEquals(1, db.historyRecordSelect("q3").size());
        db.historyRecordClearAllData();
        assertTrue(db.historyRecordSelect().isEmpty());
    }
}
