/*
 * Drives the shop's cart, review, order list, unpaid order and event screens under Robolectric,
 * checking what they show, which requests they send and which activity each one starts next. Every
 * test starts TestApp on the shop-cart backend folder and sets the token that shows up in request
 * paths. tearDown drains the main looper and resets the pay result and the token, so nothing
 * carries into the next test. cart() and row() give tests the loaded cart and its rows by
 * position. A screen reached through a started Intent is built from that same Intent, so it sees
 * the extras the previous screen put in.
 */
package com.ld.life.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.ui.shop.orderList.OrderListActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The cart, the review flow, the order rows, the unpaid order's detail and the shop event page. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartAndOrderTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/shop-cart/backend");
        // The token becomes part of request paths, as the expected DELETE /mall/cart/delete/77 and
        // /mall/product/neworderlist/77/... show.
        AppContext.TOKEN = "77";
    }

    @After
    public void tearDown() {
        // Runs whatever the main looper still holds before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the pay result and emptying the token keep a value set by one test from
        // reaching later ones.
        PayTask.setResultForTests(null);
        AppContext.TOKEN = "";
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The cart with its two rows (奶瓶 15.5 × 1, 围兜 9.9 × 2), none ticked. */
    private static CarActivity cart() throws Exception {
        CarActivity car = TestApp.launch(CarActivity.class).get();
        LinearLayout rows = car.findViewById(R.id.scrollLinear);
        // Both rows must be in place before a test ticks or counts, because row() reads this same
        // layout's children by position.
        TestApp.until(() -> rows.getChildCount() == 2);
        return car;
    }

    private static ViewGroup row(Activity car, int i) {
        return (ViewGroup) ((LinearLayout) car.findViewById(R.id.scrollLinear)).getChildAt(i);
    }

    @Test
    public void cartTotalIsPriceTimesCountOverTickedRowsAndFollowsTheCount() throws Exception {
        CarActivity car = cart();
        assertEquals("围兜", ((TextView) row(car, 1).findViewById(R.id.titleText)).getText().toString());
        assertEquals("蓝色", ((TextView) row(car, 1).findViewById(R.id.descText)).getText().toString());
        // Nothing is ticked yet, so the total is zero even though the cart holds goods.
        assertEquals("合计:¥0.00", car.priceText.getText().toString());

        TestApp.click(row(car, 1).findViewById(R.id.selectCheck));
        // Ticking 围兜 adds 9.9 × 2 = 19.80.
        assertEquals("合计:¥19.80", car.priceText.getText().toString());
        TestApp.click(row(car, 1).findViewById(R.id.addLinear));
        assertEquals("3", ((TextView) row(car, 1).findViewById(R.id.numText)).getText().toString());
        // One more 围兜 makes 9.9 × 3 = 29.70, so the total follows the count of a ticked row at
        // once.
        assertEquals("合计:¥29.70", car.priceText.getText().toString());
        TestApp.click(row(car, 0).findViewById(R.id.addLinear)); // not ticked: the total stays
        assertEquals("合计:¥29.70", car.priceText.getText().toString());
        // The first add raised 奶瓶 from 1 to 2, so this press brings it back to 1.
        TestApp.click(row(car, 0).findViewById(R.id.subLinear)); // 2 to 1
        TestApp.click(row(car, 0).findViewById(R.id.subLinear)); // never below 1
        assertEquals("1", ((TextView) row(car, 0).findViewById(R.id.numText)).getText().toString());

        TestApp.click(car, R.id.selectAllImage);
        // Select all ticks both rows: 15.5 × 1 + 9.9 × 3 = 45.20.
        assertEquals("合计:¥45.20", car.priceText.getText().toString());
        // A second press clears every tick, and the total goes back to zero.
        TestApp.click(car, R.id.selectAllImage);
        assertEquals("合计:¥0.00", car.priceText.getText().toString());
    }

    @Test
    public void deleteSendsTheTickedIdsAndDropsTheirRows() throws Exception {
        CarActivity car = cart();
        // barRight switches the cart to edit mode: its text becomes 完成 and the delete button
        // replaces submit.
        TestApp.click(car, R.id.barRight);
        assertEquals("完成", text(car, R.id.barRight));
        assertTrue(car.findViewById(R.id.deleteText).isShown());
        assertFalse(car.findViewById(R.id.submitText).isShown());

        TestApp.click(car, R.id.deleteText); // nothing ticked
        assertEquals("请选择要删除的商品", ShadowToast.getTextOfLatestToast());

        // Only 奶瓶 is ticked, so its id 31 is the only id expected in the DELETE query, and its row
        // goes once the answer comes back.
        TestApp.click(row(car, 0).findViewById(R.id.selectCheck));
        TestApp.click(car, R.id.deleteText);
        LinearLayout rows = car.findViewById(R.id.scrollLinear);
        TestApp.until(() -> rows.getChildCount() == 1);
        // The log is passed as the assertion message, so a failure shows every request that was
        // made.
        assertTrue(TestApp.log(), TestApp.log().contains("backend: DELETE /mall/cart/delete/77 ?ids=31&"));
        assertEquals("围兜", ((TextView) row(car, 0).findViewById(R.id.titleText)).getText().toString());
    }

    @Test
    public void checkoutOpensTheOrderPageWithTheTickedItems() throws Exception {
        CarActivity car = cart();
        TestApp.click(car, R.id.submitText); // nothing ticked
        // With nothing ticked, submit starts no activity at all.
        assertNull(shadowOf(car).getNextStartedActivity());

        TestApp.click(row(car, 1).findViewById(R.id.selectCheck));
        TestApp.click(car, R.id.submitText);
        Intent toOrder = shadowOf(car).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), toOrder.getComponent().getClassName());
        // The ticked items reach the order page as a JSON array string in key0; ppid is a string,
        // while the other ids and the count are numbers.
        JSONArray items = new JSONArray(toOrder.getStringExtra("key0"));
        assertEquals(1, items.length());
        JSONObject item = items.getJSONObject(0);
        assertEquals(6, item.getInt("pid"));
        assertEquals(2, item.getInt("count"));
        assertEquals(9.9, item.getDouble("price"), 0);
        assertEquals("14", item.getString("ppid"));
        assertEquals(23, item.getInt("prop_groupid"));
        assertEquals(2, item.getInt("merchantid"));
    }

    /** The order page's row shows its count and the count buttons beside the price, not squeezed out of the row. */
    @Test
    public void orderRowShowsItsCount() throws Exception {
        CarActivity car = cart();
        TestApp.click(row(car, 1).findViewById(R.id.selectCheck));
        TestApp.click(car, R.id.submitText);
        // Built from the captured Intent, so OrderActivity gets exactly the items the cart sent.
        Activity order = org.robolectric.Robolectric.buildActivity(OrderActivity.class, shadowOf(car).getNextStartedActivity()).setup().get();
        TestApp.until(() -> "2".equals(text(order, R.id.numText)));
        // Idling lets layout run, so the visible-rect checks below measure the laid-out row.
        shadowOf(Looper.getMainLooper()).idle();
        // getGlobalVisibleRect returns true only when part of the view is on screen, so a count
        // pushed out of the row fails here.
        assertTrue(order.findViewById(R.id.numText).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(order.findViewById(R.id.addLinear).getGlobalVisibleRect(new android.graphics.Rect()));
    }

    @Test
    public void aSentReviewOpensReviewSuccessWithTheNextOrderToReview() throws Exception {
        ProductCreateEvaActivity eva = TestApp.launch(ProductCreateEvaActivity.class, "5", "P1001", "").get();
        ((EditText) eva.findViewById(R.id.edit)).setText("很好用");
        TestApp.click(eva, R.id.submitText);
        // The form finishes itself once the review is accepted, and only after that is the success
        // page's Intent checked.
        TestApp.until(eva::isFinishing);
        Intent next = shadowOf(eva).getNextStartedActivity();
        assertEquals(ProductEvaSuccessActivity.class.getName(), next.getComponent().getClassName());

        ProductEvaSuccessActivity success = org.robolectric.Robolectric.buildActivity(ProductEvaSuccessActivity.class, next).setup().get();
        // 围兜 appears once the success page's list of orders still to review has loaded.
        TestApp.until(() -> TestApp.texts(success).contains("围兜"));
        assertEquals("评价成功", text(success, R.id.barTitle));
    }

    /** Review success: the next order's 评价 shows and opens its review. */
    @Test
    public void reviewSuccessRowShowsItsReviewButton() throws Exception {
        ProductEvaSuccessActivity success = TestApp.launch(ProductEvaSuccessActivity.class).get();
        TestApp.until(() -> TestApp.texts(success).contains("围兜"));
        shadowOf(Looper.getMainLooper()).idle();
        View eva = success.findViewById(R.id.evaText);
        assertTrue(eva.getGlobalVisibleRect(new android.graphics.Rect()));
        TestApp.tap(eva);
        assertEquals(ProductCreateEvaActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }

    /** Review success: scrolling on asks for the next page of orders, not the first one again. */
    @Test
    public void reviewSuccessLoadMoreAsksForTheNextPage() throws Exception {
        ProductEvaSuccessActivity success = TestApp.launch(ProductEvaSuccessActivity.class).get();
        TestApp.until(() -> TestApp.texts(success).contains("围兜"));
        // onLoadMore is called directly in place of a scroll to the end of the list.
        success.onLoadMore();
        // The second-to-last path segment goes from 1 to 2 for the next page.
        TestApp.until(() -> TestApp.count("/mall/product/neworderlist/77/6/2/20") == 1);
        // The page-1 request still counts once, the load at launch, so the first page was not
        // asked for again.
        assertEquals(1, TestApp.count("/mall/product/neworderlist/77/6/1/20"));
    }

    @Test
    public void unpaidOrderDetailListsItsProductsAndAddressAndACancelledPayLeavesItUnpaid() throws Exception {
        OrderPreDetailActivity detail = TestApp.launch(OrderPreDetailActivity.class, "1001").get();
        TestApp.until(() -> TestApp.texts(detail).contains("王芳"));
        String shown = TestApp.texts(detail);
        // Each product shows as title, property, price and count, in that order, in the page's
        // text.
        assertTrue(shown, shown.contains("奶瓶\n240ml\n¥15.5\n1\n"));
        assertTrue(shown, shown.contains("围兜\n蓝色\n¥9.9\n2\n"));
        assertTrue(shown, shown.contains("广东 深圳 南山 科技路1号"));

        // No pay result is set in this test, so the pay attempt ends as cancelled, the same way a
        // null status does in ShopTest's pay(); the page must stay open.
        TestApp.click(detail.findViewById(R.id.payLinear));
        TestApp.until(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    /** 待收货: 评价 shows once the goods are received (lstate 1 or 2) and opens the review; 查看物流 only in order states 1, 4 and 5. */
    @Test
    public void orderRowsOfferReviewOnceReceivedAndLogisticsInTheirStates() throws Exception {
        OrderListActivity list = TestApp.launch(OrderListActivity.class, "1").get();
        // A one-element array lets the lambda hand back the matching fragment's view, because
        // locals captured by a lambda must be effectively final.
        View[] tab = new View[1];
        TestApp.until(() -> list.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getArguments().getInt("key0") == 2
                && (tab[0] = f.getView()) != null && TestApp.withText(tab[0], "围兜") != null));
        ViewGroup rows = tab[0].findViewById(R.id.productLinear);
        // Row 0 is still in transit and row 1 has been received; the two rows are expected to show
        // opposite buttons.
        View inTransit = rows.getChildAt(0), received = rows.getChildAt(1);
        assertFalse(inTransit.findViewById(R.id.evaText).isShown());
        assertTrue(inTransit.findViewById(R.id.queryLogisticsText).isShown());
        assertTrue(received.findViewById(R.id.evaText).isShown());
        assertFalse(received.findViewById(R.id.queryLogisticsText).isShown());
        TestApp.click(received.findViewById(R.id.evaText));
        Intent eva = shadowOf(list).getNextStartedActivity();
        assertEquals(ProductCreateEvaActivity.class.getName(), eva.getComponent().getClassName());
        // key1 carries the received product's code, P1004.
        assertEquals("P1004", eva.getStringExtra("key1"));
    }

    @Test
    public void eventPageTakesItsTitleAndAJumpingPictureOpensItsTarget() throws Exception {
        // The title passed here is replaced by the event's own title once the page loads.
        ShopEventActivity event = TestApp.launch(ShopEventActivity.class, "9", "宝妈省钱").get();
        LinearLayout pictures = event.findViewById(R.id.templateLinear);
        TestApp.until(() -> pictures.getChildCount() == 2);
        assertEquals("夏日母婴节", text(event, R.id.barTitle));

        assertFalse(pictures.getChildAt(1).hasOnClickListeners()); // isjump 0
        pictures.getChildAt(0).performClick();
        Intent next = shadowOf(event).getNextStartedActivity();
        // The click may start its activity from the application context, so the application's
        // started activities are checked when the activity has none.
        if (next == null) next = shadowOf(event.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("key0"));
    }
}
