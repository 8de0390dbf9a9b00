/*
 * Drives the video channel screens against a local backend started from a resource folder. In the
 * first test, the channel screen loads its channels as tabs and the first channel's videos. A
 * tapped video card starts the web detail screen with the title in key0 and the address in key1.
 * The search box then starts the search screen, which is built from that same intent. The second
 * test builds the search screen directly, once with a query that finds nothing and once with one
 * that finds a single video. The screens load asynchronously, so each check polls with
 * TestApp.until before asserting.
 */
package com.ld.life.ui.home.homeVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import backend.Backend;

/** The video channel (channels as tabs, each channel's videos, search). */
@RunWith(RobolectricTestRunner.class)
public class VideoChannelTest {

    /**
     * Kept so the expected video address can be built from backend.url(). It is reassigned in
     * every setUp, so it always points at the current test's backend.
     */
    private static Backend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend starts before each test, so no activity sees answers left over from an
        // earlier test.
        backend = TestApp.start("src/test/resources/jobs/backend");
        // The stored user status is set before any activity is built, so every screen starts from
        // the same value.
        SharedPreUtil.getInstance().setPregUserStatus("1");
    }

    /** The channels become tabs, a channel lists its videos, a video opens its web page, the search box opens the search. */
    @Test
    public void channelsListVideosThatOpenTheirPage() throws Exception {
        VideoChannelActivity channels = Robolectric.buildActivity(VideoChannelActivity.class).setup().get();
        TabLayout tabs = channels.findViewById(R.id.tabLayout);
        // The channels arrive asynchronously, so the test waits for exactly two tabs before
        // checking their titles and order.
        TestApp.until(() -> tabs.getTabCount() == 2);
        assertEquals("早教", tabs.getTabAt(0).getText());
        assertEquals("儿歌", tabs.getTabAt(1).getText());
        View root = channels.getWindow().getDecorView();
        // The tab titles come in before the first channel's list, so the test waits again for a
        // video title to show up.
        TestApp.until(() -> TestApp.withText(root, "认识颜色") != null);

        // The title TextView is not the clickable view. The loop walks up its parents to the card
        // container linear1, whose click opens the page.
        View card = TestApp.withText(root, "认识颜色");
        while (card.getId() != R.id.linear1) card = (View) card.getParent();
        card.performClick();
        // getNextStartedActivity consumes the recorded intent. The later call after the search
        // therefore returns the search intent and not this one.
        Intent page = shadowOf(channels).getNextStartedActivity();
        assertEquals(VideoDetailWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("认识颜色", page.getStringExtra("key0"));
        // The address is built from the backend's own base URL, so the check still holds on
        // whatever port the backend got.
        assertEquals(backend.url() + "/v/31", page.getStringExtra("key1"));

        EditText search = channels.findViewById(R.id.videoChannelSearch);
        search.setText("abc");
        // The search box acts on IME_ACTION_SEND. The query "abc" should travel as key0.
        search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Intent toSearch = shadowOf(channels).getNextStartedActivity();
        assertEquals(VideoChannelSearchActivity.class.getName(), toSearch.getComponent().getClassName());
        assertEquals("abc", toSearch.getStringExtra("key0"));

        // Building the search screen from the captured intent checks that the query survives the
        // round trip and brings back a result.
        VideoChannelSearchActivity found = Robolectric.buildActivity(VideoChannelSearchActivity.class, toSearch).setup().get();
        TestApp.until(() -> TestApp.withText(found.getWindow().getDecorView(), "abc字母歌") != null);
    }

    /** A search with no result shows the no-data view; a next page with nothing more says so and keeps the list. */
    @Test
    public void emptySearchShowsNoDataAndTheLastPageSaysSo() throws Exception {
        VideoChannelSearchActivity none = Robolectric.buildActivity(VideoChannelSearchActivity.class,
                new Intent().putExtra("key0", "zzz")).setup().get();
        // The no-data view is looked up by id and is polled until it exists. It is absent on a
        // screen with results, which the end of this test checks.
        TestApp.until(() -> none.findViewById(R.id.noDataLinear) != null);
        assertEquals(View.VISIBLE, none.findViewById(R.id.noDataLinear).getVisibility());
        assertTrue(TestApp.withText(none.findViewById(R.id.noDataLinear), "暂无数据").isShown());

        VideoChannelSearchActivity found = Robolectric.buildActivity(VideoChannelSearchActivity.class,
                new Intent().putExtra("key0", "abc")).setup().get();
        RecyclerView list = found.findViewById(R.id.swipe_target);
        // "abc" yields exactly one video. The next page is empty, so onLoadMore must only show the
        // toast, leaving the one item and adding no no-data view.
        TestApp.until(() -> list.getAdapter().getItemCount() == 1);
        found.onLoadMore();
        TestApp.until(() -> "已经到底啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(null, found.findViewById(R.id.noDataLinear));
    }
}
