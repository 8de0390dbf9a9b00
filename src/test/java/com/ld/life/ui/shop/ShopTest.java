/*
 * Drives shop screens under Robolectric: browsing and buying, categories, store collections,
 * coupons, the order page, the address form, Alipay results and the money input filter. setUp
 * points TestApp at the shop backend folder, sets the token that appears in request paths and
 * stores the shop-control preference as 1. tearDown drains the main looper and resets the pay
 * result and the token. Several tests reach a state directly instead of walking every screen
 * before it: they call showCoupons or onRefresh, or build an activity from a hand-made Intent.
 * Some restart TestApp on another resource folder in the middle of a test, clearing des_key_time
 * first.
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
import android.text.SpannedString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.CashierInputFilter;
import com.ld.life.crypt.CryptManager;
import com.ld.life.ui.shop.daoAliPay.AlipayDao;
import com.ld.life.ui.shop.daoAliPay.AlipayInterCallBack;
import com.ld.life.ui.shop.orderList.OrderListActivity;
import com.ld.life.ui.shop.productCate.ProductCateActivity;
import com.ld.life.ui.shop.shopActivity.ShopActivity;
import com.ld.life.ui.shop.store.StoreCollectListActivity;
import com.ld.life.ui.shop.store.StoreDetailActivity;
import com.ld.life.util.SharedPreUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/shop/backend");
        AppContext.TOKEN = "77";
        SharedPreUtil.getInstance().setShopControl(1);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again in the next test
        // Resetting the pay result and the token keeps a later test's pay flow and requests from
        // seeing this test's values.
        PayTask.setResultForTests(null);
        AppContext.TOKEN = "";
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Shop home, product detail, buy now with a chosen size, the order, Alipay cancelled: the order stays unpaid. */
    @Test
    public void buyNowFromTheShopAndCancelledAlipayLeavesOrderUnpaid() throws Exception {
        // ShopActivity is built directly, and its recommended strip fills in once the backend
        // answers.
        Activity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        ViewGroup recommended = shop.findViewById(R.id.shopGoodLinear);
        TestApp.until(() -> recommended.getChildCount() > 0);
        ((ViewGroup) recommended.getChildAt(0)).getChildAt(0).performClick();
        // The first recommended tile's first child starts the product page with key0 5.
        Intent toDetail = shadowOf(shop).getNextStartedActivity();
        assertEquals("5", toDetail.getStringExtra("key0"));

        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, toDetail).setup().get();
        TestApp.until(() -> text(detail, R.id.priceText).equals("¥19.9"));
        assertEquals("奶瓶", text(detail, R.id.productTitleText));

        detail.findViewById(R.id.immediatelyBuyText).performClick();
        // The size picker popup is held in a private field, read by reflection to reach its
        // content view.
        Field f = ProductDetailActivity.class.getDeclaredField("popWinProductCate");
        f.setAccessible(true);
        View pop = ((PopupWindow) f.get(detail)).getContentView();
        LinearLayout groups = pop.findViewById(R.id.cateLinear);
        // the first size is chosen for the buyer, and its price replaces the list price
        TestApp.until(() -> ((TextView) pop.findViewById(R.id.priceText)).getText().toString().equals("12.5"));
        // The size chosen automatically also shows on the detail page itself.
        assertEquals("160ml", text(detail, R.id.selectProductCateText));
        ViewGroup sizes = groups.getChildAt(0).findViewById(R.id.flowGroup);
        // Picking the second size changes the popup price to 15.5 and the label to 240ml.
        sizes.getChildAt(1).findViewById(R.id.rootLinear).performClick();
        assertEquals("15.5", ((TextView) pop.findViewById(R.id.priceText)).getText().toString());
        assertEquals("240ml", text(detail, R.id.selectProductCateText));
        pop.findViewById(R.id.submitText).performClick();

        Intent toOrder = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderActivity.class.getName(), toOrder.getComponent().getClassName());
        JSONObject item = new org.json.JSONArray(toOrder.getStringExtra("key0")).getJSONObject(0);
        // The order item carries the picked size's property ids, ppid 12 in group 22, not those of
        // the first size.
        assertEquals("12", item.getString("ppid"));
        assertEquals(22, item.getInt("prop_groupid"));

        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, toOrder).setup().get();
        TestApp.until(() -> text(order, R.id.userNameText).equals("王芳"));
        // One item at 15.5 gives an order total of ¥15.50: the picked size's price, not the list
        // price of 19.9.
        assertEquals("¥15.50", text(order, R.id.lastPriceText));

        order.findViewById(R.id.selectAlipayLinear).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        order.findViewById(R.id.submitText).performClick();
        // No pay result is set, so Alipay ends as cancelled; the order page finishes and opens the
        // order list.
        TestApp.until(order::isFinishing);
        Intent toList = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), toList.getComponent().getClassName());
        // Nothing else was started after the order list, so a cancelled payment opens no
        // paid-order screen.
        assertNull(shadowOf(order).getNextStartedActivity());

        // the order waits under "awaiting payment"
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, toList).setup().get();
        // The match also requires the fragment's view to exist, since a tab that has not been
        // shown yet has none.
        TestApp.until(() -> list.getSupportFragmentManager().getFragments().stream().anyMatch(tab ->
                tab.getArguments().getInt("key0") == 1 && tab.getView() != null && TestApp.withText(tab.getView(), "奶瓶") != null));
    }

    /** A category of the shop home's strip lists its products with their decimal prices, the pinned one on top, and opens one. */
    @Test
    public void categoryListsDecimalPricesAndOpensAProduct() throws Exception {
        SharedPreUtil.getInstance().saveToSharedSmall("des_key_time", ""); // a new backend, a new key exchange
        TestApp.start("src/test/resources/shop-cate");
        ProductCateActivity cate = TestApp.launch(ProductCateActivity.class, "奶粉辅食", "3", "0", "0").get();
        TestApp.until(() -> cate.findViewById(R.id.linear) != null);
        // The pinned 奶瓶 comes first with its subtitle and its 8人已抢 line; the other rows show only
        // title and price, with decimals kept (12.8, 8.5).
        assertEquals("奶瓶\n玻璃奶瓶\n¥19.9\n8人已抢\n米粉\n¥12.8\n果泥\n¥8.5\n",
                TestApp.texts(cate.findViewById(R.id.swipe_target)));
        cate.findViewById(R.id.linear).performClick();
        // The pinned entry's view starts a product with key0 6.
        assertEquals("6", shadowOf(cate).getNextStartedActivity().getStringExtra("key0"));
    }

    /** A collected store's 删除 uncollects it and drops its row. */
    @Test
    public void storeCollectionDeleteUncollectsTheStoreAndDropsItsRow() throws Exception {
        StoreCollectListActivity stores = Robolectric.buildActivity(StoreCollectListActivity.class).setup().get();
        RecyclerView rows = stores.findViewById(R.id.recyclerView);
        TestApp.until(() -> rows.getChildCount() == 2);
        // Deleting the first row must send one PUT to the collection path for store 22, and only
        // then does the row go.
        TestApp.tap(rows.getChildAt(0).findViewById(R.id.deleteButton));
        TestApp.until(() -> TestApp.count("PUT /mall/merchant/collection/77/22/0") == 1);
        TestApp.until(() -> rows.getChildCount() == 1);
        // The row that remains is the other store.
        assertEquals("贝贝母婴店", ((TextView) rows.getChildAt(0).findViewById(R.id.storeNameText)).getText().toString());
    }

    /** A collected store's promotion line opens its product. */
    @Test
    public void storeCollectionPromotionOpensItsProduct() throws Exception {
        StoreCollectListActivity stores = Robolectric.buildActivity(StoreCollectListActivity.class).setup().get();
        TestApp.until(() -> TestApp.withText(stores.findViewById(R.id.recyclerView), "奶瓶满100减20") != null);
        // The promotion text itself is tapped, not its row, and it starts the detail page for
        // product 5.
        TestApp.tap(stores, "奶瓶满100减20");
        Intent toProduct = shadowOf(stores).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), toProduct.getComponent().getClassName());
        assertEquals("5", toProduct.getStringExtra("key0"));
    }

    /** Collecting a store without carousel pictures raises its count by one and keeps its sales. */
    @Test
    public void storeCollectRaisesTheCountShown() throws Exception {
        StoreDetailActivity store = TestApp.launch(StoreDetailActivity.class, "21").get();
        // Waits for the loaded figures, 560 sales and 88 collectors, before collecting.
        TestApp.until(() -> text(store, R.id.descText).equals("销量560 | 已有88人收藏"));
        TestApp.click(store, R.id.collectText);
        // The count reads 89 straight after the click, with no wait, and the sales figure stays
        // 560.
        assertEquals("销量560 | 已有89人收藏", text(store, R.id.descText));
    }

    /** 一键领取 with one of two coupons refused (已领完) does not report the whole claim as done. */
    @Test
    public void claimAllDoesNotReportDoneWhenACouponIsRefused() throws Exception {
        CouponsNewActivity coupons = TestApp.launch(CouponsNewActivity.class).get();
        // The claim-all button is pressed only once both coupons are listed and the button is
        // visible.
        TestApp.until(() -> ((RecyclerView) coupons.findViewById(R.id.swipe_target)).getAdapter().getItemCount() == 2
                && coupons.findViewById(R.id.receiveText).getVisibility() == View.VISIBLE);
        TestApp.click(coupons, R.id.receiveText);
        // Two claim requests, one per coupon, and two list loads: the one at launch and one after
        // claiming.
        TestApp.until(() -> TestApp.count("/mall/give/coupon/77/4") == 2 && TestApp.count("/mall/coupon/list/77") == 2);
        assertFalse(TestApp.texts(coupons).contains("一键领取完成"));
    }

    /** 收藏 on a store whose page did not load does nothing. */
    @Test
    public void collectOnAStoreThatDidNotLoadDoesNothing() throws Exception {
        StoreDetailActivity store = TestApp.launch(StoreDetailActivity.class, "29").get();
        // The request for store 29's info has gone out, and idling lets its answer be handled, so
        // the page has settled without loading before 收藏 is pressed.
        TestApp.until(() -> TestApp.count("/mall/merchantinfo/77/29") >= 1);
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.click(store, R.id.collectText);
        // No collection request at all may go out for this store.
        assertEquals(0, TestApp.count("/mall/merchant/collection/77/29"));
    }

    /**
     * Records each pay callback in the order it arrives; paySuccessCheck keeps the amount it was
     * given.
     */
    private static class PayLog implements AlipayInterCallBack {
        final List<String> calls = new ArrayList<>();
        public void payCancel() { calls.add("cancel"); }
        public void paySuccess() { calls.add("success"); }
        public void payFailure() { calls.add("failure"); }
        public void paySuccessCheck(String money) { calls.add("checked " + money); }
    }

    private static Map<String, String> payAnswer(String status) {
        Map<String, String> m = new HashMap<>();
        m.put("resultStatus", status);
        // The result carries out_trade_no 1001, the same order id that pay() passes to aliPay.
        m.put("result", "{\"alipay_trade_app_pay_response\":{\"trade_no\":\"T1\",\"out_trade_no\":\"1001\"}}");
        return m;
    }

    private PayLog pay(Activity activity, String status, int calls) throws Exception {
        // A null status leaves no result set, the first case the loop checks.
        PayTask.setResultForTests(status == null ? null : payAnswer(status));
        PayLog log = new PayLog();
        // 12.5f is the amount that comes back in the success check as "checked 12.5".
        new AlipayDao(activity, log).aliPay("1001", 12.5f, "5");
        // Waits until at least the expected number of callbacks has arrived; the caller's equality
        // check then also fails on any extra callback that came in by then.
        TestApp.until(() -> log.calls.size() >= calls);
        return log;
    }

    /** Only resultStatus 9000 counts as paid, and paid means the backend confirmed it; otherwise the order stays unpaid. */
    @Test
    public void onlyAlipay9000ConfirmedByTheBackendCountsAsPaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each of these statuses, and no result at all, must give exactly one cancel and nothing
        // else.
        for (String status : new String[]{null, "6001", "8000", "4000", "6002"}) {
            assertEquals(status, List.of("cancel"), pay(activity, status, 1).calls);
        }
        // 9000 gives success first, then the backend check with the amount 12.5.
        assertEquals(List.of("success", "checked 12.5"), pay(activity, "9000", 2).calls);

        // the backend never confirms: four more queries, then failure
        Backend unconfirmed = Backend.start("src/test/resources/shop/backend-unconfirmed");
        // Points TestApp at the second backend, so the confirmation queries after payment reach
        // it.
        TestApp.point(unconfirmed);
        try {
            // Success is still reported first, then failure once no confirmation comes.
            assertEquals(List.of("success", "failure"), pay(activity, "9000", 2).calls);
        } finally {
            // Stopped in finally, so the second backend is shut down even when the assertion
            // fails.
            unconfirmed.stop();
        }
    }

    /**
     * The coupon the order takes: the largest one the total reaches, chosen again when the count changes; one out of
     * reach is refused. The coupon list is handed in: its URL carries a '|', which the backend stand-in's HTTP server
     * refuses (400).
     */
    @Test
    public void orderTakesTheBestReachableCouponAndRefusesOneOutOfReach() throws Exception {
        OrderActivity order = bottleOrder();
        // Three coupons: 10 off from 30, 3 off with no minimum and 5 off from 20, wrapped as a
        // code 0 answer whose data field is passed through CryptManager's hideOriginalText.
        String coupons = "{\"code\":0,\"data\":\"" + CryptManager.getSharedInstance().hideOriginalText(
                "[{\"id\":33,\"discount\":10,\"standard\":30,\"contents\":\"满30减10\"},{\"id\":31,\"discount\":3,\"standard\":0,\"contents\":\"无门槛\"},{\"id\":32,\"discount\":5,\"standard\":20,\"contents\":\"满20减5\"}]", true) + "\"}";
        order.showCoupons(coupons);
        // At 12.50 only the coupon with no minimum is reachable: 12.50 − 3 = 9.50.
        assertEquals("¥9.50", text(order, R.id.lastPriceText));

        order.findViewById(R.id.addLinear).performClick();
        // A second 奶瓶 makes 25.00, and the coupons are handed in again for the new total.
        order.showCoupons(coupons);
        assertEquals("¥25.00", text(order, R.id.productPriceText));
        // 25.00 reaches the 20 threshold but not 30, so the largest reachable coupon is 5 off:
        // 25.00 − 5 = 20.00.
        assertEquals("¥20.00", text(order, R.id.lastPriceText));

        LinearLayout rows = order.findViewById(R.id.couponsLinear);
        rows.getChildAt(2).performClick(); // 10 off from 30
        // The 30 coupon is out of reach, so it is refused with a toast and the total stays 20.00.
        assertEquals("不满足该券总金额30元条件", ShadowToast.getTextOfLatestToast());
        assertEquals("¥20.00", text(order, R.id.lastPriceText));
        rows.getChildAt(1).performClick(); // the chosen one again: none
        // Clicking the selected coupon again leaves no coupon, so the full 25.00 comes back.
        assertEquals("¥25.00", text(order, R.id.lastPriceText));
    }

    /** The backend has no coupon for the order any more (code 1): the coupon chosen before leaves the total. */
    @Test
    public void orderDropsItsCouponWhenNoneAppliesAnyMore() throws Exception {
        OrderActivity order = bottleOrder();
        order.showCoupons("{\"code\":0,\"data\":\"" + CryptManager.getSharedInstance().hideOriginalText(
                "[{\"id\":31,\"discount\":3,\"standard\":0,\"contents\":\"无门槛\"}]", true) + "\"}");
        // 3 off 12.50 gives 9.50.
        assertEquals("¥9.50", text(order, R.id.lastPriceText));

        order.showCoupons("{\"code\":1,\"msg\":\"无可用优惠券\"}");
        // A code 1 answer carries no list, so the earlier coupon leaves and the total returns to
        // 12.50.
        assertEquals("¥12.50", text(order, R.id.lastPriceText));
    }

    /** Two stores, the first with two products: each product goes out with the remark typed under it. */
    @Test
    public void orderSendsEachRemarkWithItsOwnProduct() throws Exception {
        // Merchants 2, 3 and 2: the page groups the rows by store, so store one lists 奶瓶 then 米粉
        // and store two lists 围兜, while the intent's order is 奶瓶, 围兜, 米粉.
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, new Intent()
                .putExtra("key0", "[{\"pid\":5,\"merchantid\":2,\"price\":12.5,\"count\":1,\"productCateId\":3,\"title\":\"奶瓶\"},"
                        + "{\"pid\":6,\"merchantid\":3,\"price\":9.9,\"count\":1,\"productCateId\":3,\"title\":\"围兜\"},"
                        + "{\"pid\":7,\"merchantid\":2,\"price\":8.5,\"count\":1,\"productCateId\":3,\"title\":\"米粉\"}]")
                .putExtra("key1", "0")).setup().get();
        TestApp.until(() -> text(order, R.id.userNameText).equals("王芳"));
        ViewGroup stores = order.findViewById(R.id.productLinear);
        ViewGroup first = stores.getChildAt(0).findViewById(R.id.productLinear);
        ViewGroup second = stores.getChildAt(1).findViewById(R.id.productLinear);
        ((TextView) first.getChildAt(0).findViewById(R.id.remarkEdit)).setText("奶瓶要玻璃的");
        ((TextView) first.getChildAt(1).findViewById(R.id.remarkEdit)).setText("米粉要原味");
        ((TextView) second.getChildAt(0).findViewById(R.id.remarkEdit)).setText("围兜要蓝色");
        // Clearing the log leaves only this submit's entry under the tag read below.
        ShadowLog.clear();
        TestApp.click(order, R.id.submitText);

        // The submitted body is read back from the order page's log entry, and its JSON starts at
        // the first '{'.
        String logged = ShadowLog.getLogsForTag("234234").get(0).msg;
        org.json.JSONArray sent = new JSONObject(logged.substring(logged.indexOf('{'))).getJSONArray("list");
        // The sent list keeps the intent's order, so each remark has to follow its own product
        // rather than its row position.
        assertEquals("奶瓶要玻璃的", sent.getJSONObject(0).getString("remarks"));
        assertEquals("围兜要蓝色", sent.getJSONObject(1).getString("remarks"));
        assertEquals("米粉要原味", sent.getJSONObject(2).getString("remarks"));
    }

    /** An order's coupon row shows the coupon's condition, dates and tick beside its amount. */
    @Test
    public void orderCouponRowShowsItsConditionBesideTheAmount() throws Exception {
        OrderActivity order = bottleOrder();
        order.showCoupons("{\"code\":0,\"data\":\"" + CryptManager.getSharedInstance().hideOriginalText(
                "[{\"id\":31,\"discount\":3,\"standard\":0,\"contents\":\"无门槛\",\"feffectivetime\":\"2026-12-01至2027-01-31\"}]", true) + "\"}");
        // Idling runs layout, so the widths below are real measurements.
        shadowOf(Looper.getMainLooper()).idle();
        View row = ((ViewGroup) order.findViewById(R.id.couponsLinear)).getChildAt(0);
        // A width of zero would mean the view was squeezed out beside the amount.
        assertTrue(row.findViewById(R.id.descText).getWidth() > 0);
        assertTrue(row.findViewById(R.id.timeText).getWidth() > 0);
        assertTrue(row.findViewById(R.id.selectImage).getWidth() > 0);
    }

    public static class Events {
        /**
         * Every MessageEvent posted while this object is registered, in order.
         */
        final List<MessageEvent> got = new ArrayList<>();
        @Subscribe
        public void on(MessageEvent e) { got.add(e); }
    }

    /** The address form needs every field; a new address tells the order page to reload, an edited one sends itself. */
    @Test
    public void addressFormNeedsEveryFieldAndTellsTheOrderPage() throws Exception {
        Events events = new Events();
        // EventBus.getDefault is one shared bus, so the finally block unregisters this subscriber
        // before other tests run.
        EventBus.getDefault().register(events);
        try {
            AddressUpdateActivity add = Robolectric.buildActivity(AddressUpdateActivity.class,
                    new Intent().putExtra("key0", "0")).setup().get();
            ((TextView) add.findViewById(R.id.nameEdit)).setText("王芳");
            ((TextView) add.findViewById(R.id.phoneEdit)).setText("13800000000");
            ((TextView) add.findViewById(R.id.addressEdit)).setText("科技路1号");
            add.findViewById(R.id.submitText).performClick();
            // Without a province the form shows the progress HUD and, even after 500 ms, stays
            // open.
            assertTrue(add.mSVProgressHUD.isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertFalse(add.isFinishing());

            ((TextView) add.findViewById(R.id.provinceCityText)).setText("广东 深圳 南山");
            add.findViewById(R.id.submitText).performClick();
            TestApp.until(add::isFinishing);
            // With every field set the form closes and posts an event of type 511.
            assertEquals(511, events.got.get(0).getType());

            // key0 2, with the address JSON in key1, opens the form on the existing address with
            // id 8.
            AddressUpdateActivity edit = Robolectric.buildActivity(AddressUpdateActivity.class, new Intent().putExtra("key0", "2")
                    .putExtra("key1", "{\"id\":8,\"name\":\"王芳\",\"phone\":\"13800000000\",\"province\":\"广东\",\"city\":\"深圳\",\"county\":\"南山\",\"addr\":\"科技路1号\",\"isdefault\":0}"))
                    .setup().get();
            ((TextView) edit.findViewById(R.id.addressEdit)).setText("科技路2号");
            edit.findViewById(R.id.submitText).performClick();
            TestApp.until(edit::isFinishing);
            JSONObject sent = new JSONObject(events.got.get(1).getData().toString());
            // An edited address posts type 513, carrying the whole address: id, city and county
            // kept, addr replaced.
            assertEquals(513, events.got.get(1).getType());
            assertEquals(8, sent.getInt("id"));
            assertEquals("深圳", sent.getString("city"));
            assertEquals("南山", sent.getString("county"));
            assertEquals("科技路2号", sent.getString("addr"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    private static String type(String dest, String typed) {
        // Treats typed as inserted at the end of dest and appends what the filter returns, giving
        // the text the field would then hold.
        CharSequence out = new CashierInputFilter().filter(typed, 0, typed.length(), new SpannedString(dest), dest.length(), dest.length());
        return dest + out;
    }

    /** Money input: digits and one dot, two decimals, no leading dot, no digit after a lone zero. */
    @Test
    public void cashierInputFilterKeepsAMoneyAmount() {
        assertEquals("12", type("1", "2"));
        assertEquals("1.", type("1", "."));
        assertEquals("1.25", type("1.2", "5"));
        // A third decimal is refused.
        assertEquals("1.25", type("1.25", "9"));
        // A second dot is refused.
        assertEquals("1.2", type("1.2", "."));
        // A dot cannot start the amount.
        assertEquals("", type("", "."));
        // After a lone 0 only a dot is accepted.
        assertEquals("0", type("0", "7"));
        assertEquals("0.", type("0", "."));
        // Non-digits are dropped.
        assertEquals("1", type("1", "a"));
        // 2147483647 is Integer.MAX_VALUE and is accepted, while 2147483648, one past it, is
        // refused.
        assertEquals("2147483647", type("214748364", "7"));
        assertEquals("214748364", type("214748364", "8"));
    }

    /** The order page for one 奶瓶 of ¥12.50, once its address (王芳) has loaded. */
    private static OrderActivity bottleOrder() throws Exception {
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, new Intent()
                .putExtra("key0", "[{\"pid\":5,\"merchantid\":2,\"price\":12.5,\"count\":1,\"productCateId\":3,\"title\":\"奶瓶\"}]")
                .putExtra("key1", "0")).setup().get();
        // Waiting for 王芳 means the address answer has been applied before a test hands in coupons
        // or submits.
        TestApp.until(() -> text(order, R.id.userNameText).equals("王芳"));
        return order;
    }

    /** A pull to refresh whose answer pins another product shows that one on top; the one pinned before goes back among the rows. */
    @Test
    public void categoryRefreshShowsTheNewlyPinnedProductOnTop() throws Exception {
        SharedPreUtil.getInstance().saveToSharedSmall("des_key_time", ""); // a new backend, a new key exchange
        TestApp.start("src/test/resources/shop-cate");
        ProductCateActivity cate = TestApp.launch(ProductCateActivity.class, "奶粉辅食", "3", "0", "0").get();
        TestApp.until(() -> cate.findViewById(R.id.linear) != null);
        // Cleared again before the switch to the second backend, as at the start of the test.
        SharedPreUtil.getInstance().saveToSharedSmall("des_key_time", "");
        TestApp.start("src/test/resources/shop/cate-repinned"); // now 米粉 is pinned
        // onRefresh is called directly, as a pull would call it.
        cate.onRefresh();
        // Waits until 奶瓶 shows as a plain row, title and price followed by 果泥.
        TestApp.until(() -> TestApp.texts(cate.findViewById(R.id.swipe_target)).contains("奶瓶\n¥19.9\n果泥"));
        // 米粉 now leads with its subtitle and its 21人已抢 line, and 奶瓶 has lost its pinned extras.
        assertEquals("米粉\n高铁米粉\n¥12.8\n21人已抢\n奶瓶\n¥19.9\n果泥\n¥8.5\n",
                TestApp.texts(cate.findViewById(R.id.swipe_target)));
    }
}
