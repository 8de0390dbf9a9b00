/*
 * Exercises the money-saving offers screens against the backend in jobs/backend, with a token and
 * a pregnancy user status set before every test. Two helpers read the home screen's state.
 * firstTab finds the position-0 fragment among those the fragment manager holds, and titles reads
 * titles straight from the list adapter's data, so checks do not depend on which rows are laid
 * out. Tests poll with TestApp.until for asynchronous loads. They then check started intents,
 * texts on screen and the search history kept in SharedPreUtil.
 */
package com.ld.life.ui.motherSaveMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.bean.motherSaveMoney.list.MotherSaveMoneyListData;
import com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome.MotherSaveMoneyActivity;
import com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome.MotherSaveMoneyFrag;
import com.ld.life.util.SharedPreUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import backend.Backend;

/** The money-saving offers (categories as tabs, the offer list and its pages, an offer's detail). */
@RunWith(RobolectricTestRunner.class)
public class MotherSaveMoneyTest {

    /**
     * Handle returned by TestApp.start, replaced before each test.
     */
    private static Backend backend;

    @Before
    public void setUp() throws Exception {
        // @Before runs before every test, so each one starts from a freshly started backend.
        backend = TestApp.start("src/test/resources/jobs/backend");
        AppContext.TOKEN = "77";
        // The status is stored before any screen is built, so the screens read "1" from their
        // first load.
        SharedPreUtil.getInstance().setPregUserStatus("1");
    }

    /**
     * Returns null while the tabs are not yet created; callers poll, so null means "not yet", not
     * failure.
     */
    private static MotherSaveMoneyFrag firstTab(MotherSaveMoneyActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // The pager may hold several tabs at once; the "position" argument picks the first
            // category's.
            if (f instanceof MotherSaveMoneyFrag && f.getArguments().getInt("position") == 0) return (MotherSaveMoneyFrag) f;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> titles(MotherSaveMoneyFrag tab) {
        // getView is null until the fragment's view exists; offerListPages checks that before
        // calling this.
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // The cast is unchecked because the adapter's type arguments are erased at runtime.
        return ((BaseQuickAdapter<MotherSaveMoneyListData, ?>) list.getAdapter()).getData().stream()
                .map(MotherSaveMoneyListData::getTitle).collect(Collectors.toList());
    }

    /** The offers home lists the first category's offers; an offer opens its detail with price and price before the coupon. */
    @Test
    public void offerListOpensTheOfferDetail() throws Exception {
        MotherSaveMoneyActivity home = Robolectric.buildActivity(MotherSaveMoneyActivity.class).setup().get();
        // firstTab is called anew on each poll, since the fragment may not exist on the first
        // tries.
        TestApp.until(() -> firstTab(home) != null && TestApp.withText(firstTab(home).getView(), "天猫  婴儿湿巾") != null);
        View row = TestApp.withText(firstTab(home).getView(), "天猫  婴儿湿巾");
        while (row.getId() != R.id.rootView) row = (View) row.getParent();
        row.performClick();
        Intent toDetail = shadowOf(home).getNextStartedActivity();
        assertEquals(MotherSaveMoneyDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The offer travels to the detail screen as JSON in key0; item_id 101 identifies the
        // tapped offer.
        assertEquals(101, new JSONObject(toDetail.getStringExtra("key0")).getInt("item_id"));

        MotherSaveMoneyDetailActivity detail = Robolectric.buildActivity(MotherSaveMoneyDetailActivity.class, toDetail).setup().get();
        View page = detail.getWindow().getDecorView();
        // 19.9 is the price and 24.9 the price before the coupon.
        assertTrue(TestApp.withText(page, "19.9") != null);
        assertTrue(TestApp.withText(page, "24.9") != null);
        assertTrue(TestApp.withText(page, "已售300") != null);
    }

    /** The list starts at page 1, the next page is appended, and a refresh goes back to page 1 alone. */
    @Test
    public void offerListPages() throws Exception {
        MotherSaveMoneyActivity home = Robolectric.buildActivity(MotherSaveMoneyActivity.class).setup().get();
        TestApp.until(() -> firstTab(home) != null && firstTab(home).getView() != null && !titles(firstTab(home)).isEmpty());
        MotherSaveMoneyFrag tab = firstTab(home);
        assertEquals(List.of("婴儿湿巾", "纸尿裤"), titles(tab));
        // Asking for page index 1 appends the next page, so two titles become three.
        tab.loadNetMotherSaveMoneyList(1);
        TestApp.until(() -> titles(tab).size() == 3);
        assertEquals("奶瓶刷", titles(tab).get(2));
        // Index 0 is a refresh: the three rows are replaced by page 1's two.
        tab.loadNetMotherSaveMoneyList(0);
        TestApp.until(() -> titles(tab).size() == 2);
        assertEquals(List.of("婴儿湿巾", "纸尿裤"), titles(tab));
    }

    /** A search puts its word first in the history, once; the list shows the results; clearing hides the history. */
    @Test
    public void searchKeepsHistoryNewestFirst() throws Exception {
        // History is stored as comma-terminated words, here giving two entries.
        SharedPreUtil.getInstance().setMotherSaveMoneyHistory("奶粉,湿巾,");
        MotherSaveMoneySearchActivity search = Robolectric.buildActivity(MotherSaveMoneySearchActivity.class).setup().get();
        ViewGroup history = search.findViewById(R.id.historyFlowGroup);
        assertEquals(2, history.getChildCount());
        TestApp.withText(history, "湿巾").performClick();
        // The tapped word moves to the front and is not repeated: "奶粉,湿巾," becomes "湿巾,奶粉,".
        assertEquals("湿巾,奶粉,", SharedPreUtil.getInstance().getMotherSaveMoneyHistory());
        View page = search.getWindow().getDecorView();
        TestApp.until(() -> TestApp.withText(page, "天猫  婴儿湿巾") != null);

        search.findViewById(R.id.historyClearImage).performClick();
        // Clearing stores an empty history and hides its whole section.
        assertEquals("", SharedPreUtil.getInstance().getMotherSaveMoneyHistory());
        assertEquals(View.GONE, search.findViewById(R.id.historyRel).getVisibility());
    }
}
