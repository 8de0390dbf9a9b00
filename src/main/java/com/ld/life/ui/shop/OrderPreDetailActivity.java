/*
 * Shows one unpaid order. It fetches the order by the number passed in key0, decrypts the reply
 * and parses it into a list of Datum. For each entry it adds an order card and several text lines
 * to scrollLinear, and it starts an address lookup that shows addressLinear when the user's
 * address id equals the order's addrid. The card's pay button runs an Alipay payment through
 * AlipayDao, and the result comes back to alipayInterCallBack. On success, the callback's data is
 * handed to OrderSuccessActivity as sticky event 232 and this page closes; on failure, event 234
 * is posted and the page closes.
 */
package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.shopOrderPreDetail.Datum;
import com.ld.life.bean.shopOrderPreDetail.Order;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.daoAliPay.AlipayDao;
import com.ld.life.ui.shop.daoAliPay.AlipayInterCallBack;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 待付款订单详情
 * key0 订单号
 */
public class OrderPreDetailActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    /**
     * Rebuilt from scratch on each order response; holds the order cards and summary lines in the
     * order they are added.
     */
    private LinearLayout scrollLinear;
    /**
     * Becomes visible only from loadNetAddress, and only when the fetched address id matches an
     * order's addrid.
     */
    private LinearLayout addressLinear;
    private TextView userNameText;
    private TextView userPhoneText;
    private TextView addressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order_pre_detail);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        scrollLinear = findViewById(R.id.scrollLinear);
        addressLinear = findViewById(R.id.addressLinear);
        userNameText = findViewById(R.id.userNameText);
        userPhoneText = findViewById(R.id.userPhoneText);
        addressText = findViewById(R.id.addressText);
        barTitle.setText("订单详情");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the order number extra drives the page; address lookups are started later, once per
        // parsed order entry.
        loadNet(getIntent().getStringExtra("key0"));
    }

    /**
     * Requests the order detail for id and fills the page from the response; nothing happens on a
     * network error because errorMsg is empty.
     */
    public void loadNet(String id) {
        String url = URLManager.getInstance().getURLShopOrderPreDetail(id);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain mainEntity = appContext.gson.fromJson(data, EncryptionMain.class);
                // A non-zero code ends the handler before any view is touched, so the page keeps
                // whatever it showed before.
                if (mainEntity.getCode() != 0 || scrollLinear == null) {
                    return;
                }
                // The payload in data is encrypted, so it is decrypted with DESUtil before Gson
                // parses it as a list of Datum.
                String dataEn = DESUtil.decryptText(mainEntity.getData());
                ArrayList<Datum> list = appContext.gson.fromJson(dataEn, new TypeToken<ArrayList<Datum>>() {
                }.getType());
                // Clearing happens before the null check, so a null list leaves the container
                // empty rather than showing stale rows.
                scrollLinear.removeAllViews();
                if (list == null) {
                    return;
                }
                // Each entry contributes its card first and then five text lines below it; with
                // two entries, the second card follows the first entry's "实付" line.
                for (Datum datum : list) {
                    addOrderItem(datum);
                    // One address request is sent per entry; each compares against its own addrid,
                    // so any matching entry fills the same address views.
                    loadNetAddress(datum.getAddrid());
                    addText("订单号:" + datum.getP_ordid());
                    addText("下单时间:" + datum.getStrtime());
                    addText("共" + datum.getTotal_count() + "件商品 合计:¥" + datum.getTotal_price());
                    addText("运费:¥" + datum.getFreight() + " 优惠:¥" + datum.getCoupon_money());
                    addText("实付:¥" + datum.getReal_price());
                }
            }

            @Override
            public void errorMsg(String error) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 同待付款列表的一行: 每个商品一行, 合计, 倒计时和付款
     */
    public void addOrderItem(final Datum datum) {
        // Inflated without a parent and then added, so scrollLinear becomes its parent.
        View go = View.inflate(this, R.layout.shop_order_list_pre_item, null);
        scrollLinear.addView(go);
        LinearLayout productView = (LinearLayout) go.findViewById(R.id.productLinear);
        TextView descText = (TextView) go.findViewById(R.id.descText);
        CountdownView countdownView = (CountdownView) go.findViewById(R.id.countdownView);
        LinearLayout payLinear = (LinearLayout) go.findViewById(R.id.payLinear);

        descText.setText("共" + datum.getTotal_count() + "件商品 合计:¥" + datum.getTotal_price() + "(含运费" + datum.getFreight() + ")");
        // Time elapsed since the order time, using StringUtils' clock and date parsing, which must
        // use the same unit as the CountdownView value below.
        long dateOver = StringUtils.getCurrentTimeLong() - StringUtils.getSecondsFromDate(datum.getStrtime());
        // If elapsed is 1000000, the countdown starts from 6200000. If elapsed is 7200000 or more,
        // start is never called.
        if (dateOver < 7200000) {
            countdownView.start(7200000 - dateOver);
        }

        // Builds a comma-separated list of product ids while adding one product row per order; a
        // missing merchant or order list leaves it empty.
        String pids = "";
        if (datum.getMerchant() != null && datum.getMerchant().getOrders() != null) {
            for (Order order : datum.getMerchant().getOrders()) {
                addProductItem(productView, order);
                pids = pids + order.getPid() + ",";
            }
        }
        // Drops the trailing comma: pids 12 and 34 give "12,34," and then "12,34", while an empty
        // string stays "".
        final String payPids = pids.length() == 0 ? "" : pids.substring(0, pids.length() - 1);
        payLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new AlipayDao is created on every tap, but all of them report to the same
                // alipayInterCallBack field.
                AlipayDao dao = new AlipayDao(OrderPreDetailActivity.this, alipayInterCallBack);
                // The Datum id is turned into a string and real_price is cast to float before
                // being passed with the joined product ids.
                dao.aliPay(datum.getId() + "", (float) datum.getReal_price(), payPids);
                MobclickAgent.onEvent(getApplicationContext(), "shop", "预订单详情-付款");
            }
        });
    }

    /**
     * Inflates one product row into view and fills image, title, ppval, amount and price from
     * data.
     */
    public void addProductItem(LinearLayout view, Order data) {
        View go = View.inflate(this, R.layout.shop_order_list_pre_product_item, null);
        view.addView(go);
        ImageView image = (ImageView) go.findViewById(R.id.image);
        TextView nameText = (TextView) go.findViewById(R.id.nameText);
        TextView ppText = (TextView) go.findViewById(R.id.ppText);
        TextView countText = (TextView) go.findViewById(R.id.countText);
        TextView truePriceText = (TextView) go.findViewById(R.id.truePriceText);
        RelativeLayout giftRel = (RelativeLayout) go.findViewById(R.id.giftRel);

        // The picture address is URL-decoded before Glide loads it.
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getPic()), image);
        nameText.setText(data.getTitle());
        ppText.setText(data.getPpval());
        countText.setText("" + data.getAmount());
        truePriceText.setText("¥" + data.getPrice());
        // The gift area of the shared row layout is hidden on this page for every product.
        giftRel.setVisibility(View.GONE);
    }

    /**
     * 收货地址: 订单的 addrid 与用户地址相同时显示
     */
    public void loadNetAddress(final int addrid) {
        // The request is keyed by the user token, not by addrid; the reply is parsed as a single
        // address, which is then compared with addrid.
        String url = URLManager.getInstance().getURLShopAddress(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain main = appContext.fromJson(data, EncryptionMain.class);
                if (main == null || main.getCode() != 0 || addressLinear == null) {
                    return;
                }
                com.ld.life.bean.shopAddress.Data addressData = appContext.fromJson(DESUtil.decryptText(main.getData()), com.ld.life.bean.shopAddress.Data.class);
                // A null parse or an id mismatch leaves the address section untouched.
                if (addressData == null || addressData.getId() != addrid) {
                    return;
                }
                addressLinear.setVisibility(View.VISIBLE);
                userNameText.setText(addressData.getName());
                userPhoneText.setText(addressData.getPhone());
                addressText.setText(addressData.getProvince() + " " + addressData.getCity() + " " + addressData.getCounty() + " "
                        + addressData.getAddr());
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String data) {

            }
        });
    }

    /**
     * 支付宝 回调: 取消时订单仍待付款
     */
    private AlipayInterCallBack alipayInterCallBack = new AlipayInterCallBack() {
        // Runs on a successful payment check with the data string that becomes the paid amount
        // shown on the success page.
        @Override
        public void paySuccessCheck(String data) {
            // Sticky because OrderSuccessActivity registers only in its onCreate, after this post;
            // a sticky event is still delivered on registration.
            MessageEvent event232 = new MessageEvent<>(232, null, data);
            event232.setFlag("");
            EventBus.getDefault().postSticky(event232);
            EventBus.getDefault().post(new MessageEvent<>(233));//刷新待付款列表
            // The success page is started before this one finishes, so it is the next page on top.
            startActivity(OrderSuccessActivity.class, null);
            finish();
        }

        @Override
        public void paySuccess() {

        }

        @Override
        public void payCancel() {
            // The order stays unpaid and the page stays open, so the user can tap pay again.
            JUtils.Toast("支付已取消");
        }

        @Override
        public void payFailure() {
            // Event 234 is posted without data, and then this page closes.
            EventBus.getDefault().post(new MessageEvent<>(234));
            finish();
        }
    };

    /**
     * Appends one padded TextView to the end of scrollLinear; callers rely on append order for
     * layout.
     */
    public void addText(String s) {
        TextView text = new TextView(this);
        text.setPadding(20, 10, 20, 10);
        text.setText(s);
        scrollLinear.addView(text);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPageStart and onPageEnd, so analytics can pair them.
        MobclickAgent.onPageStart("待付款订单详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("待付款订单详情");
        MobclickAgent.onPause(this);
    }
}
