/*
 * Tests the points screen and the goods exchange screens against a backend built from a resource
 * folder, with the token "1001" set before each test. The points screen shows the total and a week
 * row of signed days; signing in opens a popup with the points earned. The goods list marks ended
 * offers and appends the next page, and the detail screen shows its rules under their own tab. The
 * order screen loads the user's address and sends an exchange whose path holds the goods id, the
 * token and the address id.
 */
package com.ld.life.ui.me.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntegralActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        // The token is set after the backend starts, so every screen sends it as the user.
        AppContext.TOKEN = "1001";
    }

    @Test
    public void pointsShowTheWeekAndSigningInCollectsTodays() throws Exception {
        IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView sign = points.findViewById(R.id.signText);
        // The sign button's text arrives with the data, so the test waits for it before reading
        // the total and the week.
        TestApp.until(() -> "签到领10积分".contentEquals(sign.getText()));
        assertEquals("120", ((TextView) points.findViewById(R.id.integralText)).getText().toString());
        // a signed day shows its tick, today still its points
        LinearLayout week = points.findViewById(R.id.timeLinear);
        // Each day in the week row has its own tick view. The first day is signed and shows the
        // tick; the second does not.
        assertEquals(View.VISIBLE, week.getChildAt(0).findViewById(R.id.integralOkImage).getVisibility());
        assertEquals(View.GONE, week.getChildAt(1).findViewById(R.id.integralOkImage).getVisibility());
        assertTrue(sign.isEnabled());

        TestApp.click(sign);
        // A one-element array lets the polling lambda keep the popup once it appears.
        PopupWindow[] pop = new PopupWindow[1];
        TestApp.until(() -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        View content = pop[0].getContentView();
        assertEquals("签到成功", ((TextView) content.findViewById(R.id.popTitleText)).getText().toString());
        assertEquals("10", ((TextView) content.findViewById(R.id.popIntegralText)).getText().toString());
    }

    @Test
    public void goodsOnOfferOpenTheirDetailAndEndedOnesSayExchangeEnded() throws Exception {
        IntegralExchangeGoodslistActivity list = TestApp.launch(IntegralExchangeGoodslistActivity.class).get();
        TestApp.until(() -> TestApp.texts(list).contains("旧款围兜"));
        // IsOverdue 1 is on offer, 0 is over
        assertTrue(TestApp.texts(list), TestApp.texts(list).contains("旧款围兜\n30积分\n剩余0份\n兑换结束"));
        TestApp.tap(list, "婴儿奶瓶");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(IntegralExchangeGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping a goods item on offer opens its detail with the goods id "31" as key0.
        assertEquals("31", detail.getStringExtra("key0"));
    }

    /** Loading more goods adds the next page under the goods already shown. */
    @Test
    public void loadingMoreGoodsKeepsTheFirstPage() throws Exception {
        IntegralExchangeGoodslistActivity list = TestApp.launch(IntegralExchangeGoodslistActivity.class).get();
        TestApp.until(() -> TestApp.texts(list).contains("旧款围兜"));
        // Page 1 is requested directly. Seeing both a new item and an old one shows that the page
        // is appended, not swapped in.
        list.loadNetIntegralExchangeGoodsList(1);
        TestApp.until(() -> TestApp.texts(list).contains("儿童水杯"));
        assertTrue(TestApp.texts(list), TestApp.texts(list).contains("婴儿奶瓶"));
    }

    @Test
    public void theGoodsRulesShowUnderTheirTab() throws Exception {
        IntegralExchangeGoodsDetailActivity detail = TestApp.launch(IntegralExchangeGoodsDetailActivity.class, "31").get();
        TestApp.until(() -> TestApp.texts(detail).contains("兑换积分: 50"));
        // The rules text stays hidden until its tab is tapped.
        assertFalse(TestApp.texts(detail).contains("每人限兑一次"));
        TestApp.tap(detail, "兑换规则");
        assertTrue(TestApp.texts(detail).contains("每人限兑一次"));
    }

    /** The order screen of goods 31 with its address block (IsAddress 1), once the user's address has come. */
    private ExchangeOrderActivity order() throws Exception {
        // The goods arrives as JSON; IsAddress 1 makes the screen load the address. Waiting for
        // the user's name "李梅" ensures the address is in before a test submits.
        ExchangeOrderActivity order = TestApp.launch(ExchangeOrderActivity.class, "{\"Id\":31,\"Title\":\"婴儿奶瓶\",\"IsAddress\":1}").get();
        TestApp.until(() -> "李梅".contentEquals(((TextView) order.findViewById(R.id.userNameText)).getText()));
        return order;
    }

    @Test
    public void theOrderAndAddressScreensOfferNoMoreButtonThatDoesNothing() throws Exception {
        assertFalse(TestApp.texts(order()).contains("更多"));
        assertFalse(TestApp.texts(TestApp.launch(AddressListActivity.class).get()).contains("更多"));
    }

    @Test
    public void exchangingSendsTheGoodsTheUserAndTheAddress() throws Exception {
        ExchangeOrderActivity order = order();
        TestApp.click(order, R.id.submitText);
        // Waits for exactly one exchange POST, so a double send would show as a count of 2.
        TestApp.until(() -> TestApp.count("POST /tryoutcenter/exchange/product/") == 1);
        // The path is goods 31, user 1001, address 71. The trailing space ends the path, so 710
        // would not match.
        assertEquals(TestApp.log(), 1, TestApp.count("POST /tryoutcenter/exchange/product/31/1001/71 "));
    }
}
