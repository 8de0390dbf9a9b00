/*
 * Shows the user's shop orders as a list grouped by merchant, loaded page by page from the server.
 * loadNet requests a page, and show decrypts the reply and walks completed orders, parent orders
 * and merchants. Each merchant gets a store block, and each of its orders becomes a row inside
 * that block through the shared productView field. Paid orders get a refund or return button that
 * opens a popup; submitting it calls loadNetRefund, which reloads page 1 on success.
 * Pull-to-refresh, load-more and the matching bus event all go back through loadNet.
 */
package com.ld.life.ui.shop.orderList;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.ShopOrderList.CompleteOrder;
import com.ld.life.bean.ShopOrderList.Merchant;
import com.ld.life.bean.ShopOrderList.Order;
import com.ld.life.bean.ShopOrderList.Porder;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.shopOrderRefund.OrderRefundData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.ProductCreateEvaActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class OrderListAllActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;

    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.swipe_target)
    ScrollView scrollView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.linear)
    LinearLayout linear;

    @BindView(R.id.noDataLinear)
    LinearLayout noDataLinear;

    @BindView(R.id.noDataText)
    TextView noDataText;

    /**
     * Page last requested. A refresh resets it to 1; each load-more adds 1 before the request, so
     * the first load-more asks for page 2.
     */
    private int curPage = 1;
    /**
     * The refund/return popup while it is open, else null. getPopWin uses it as a toggle, so a
     * call made while it shows only closes it.
     */
    private PopupWindow popupWindow;

    /**
     * Product container of the store block added most recently. addStoreItem sets it and show
     * passes it to addProductItem, so a merchant's orders must be added right after that
     * merchant's block.
     */
    private LinearLayout productView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_order_list_all);
        // Gives a white status bar with dark icons, with the layout drawn under the status bar.
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Views must be bound before initData uses them. The bus registration made here is undone
        // in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);//eventbus
        initData();
    }

    public void initData() {
        barTitle.setText("我的全部订单");
        barRight.setVisibility(View.INVISIBLE);
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        // The first load uses flag 0: page 1 into an empty list.
        loadNet(0);
    }

    /**
     * A flag of 1 loads the next page and appends it; any other value reloads page 1 and replaces
     * the list.
     */
    public void loadNet(final int flag) {
        if (flag == 1) {
            curPage++;
        } else {
            curPage = 1;
        }
        String url = URLManager.getInstance().getURLShopOrderList(appContext.getToken(), 0, curPage, "20");

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String msg) {
                // The indicators are stopped on success and on error, so neither refresh nor
                // load-more stays spinning.
                closeRefresh();
                show(flag, msg);
            }

            @Override
            public void errorMsg(String msg) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap pic) {
            }
        });
    }

    /**
     * The reply is an envelope whose data field holds encrypted JSON when code is 0. Any other
     * code counts as no data: with no rows on screen the empty view appears, otherwise a toast
     * says there is nothing more, as happens with a load-more past the last page.
     */
    public void show(int flag, String response) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            if (noDataLinear.getVisibility() == View.VISIBLE)
                noDataLinear.setVisibility(View.GONE);

            // Only a refresh (flag 0) clears the old rows; a load-more appends below them.
            if (flag == 0)
                linear.removeAllViews();

            String json = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<CompleteOrder> completeOrderList = appContext.gson.fromJson(json, new TypeToken<ArrayList<CompleteOrder>>() {
            }.getType());
            // Three nested levels. addStoreItem has just pointed productView at the new block, so
            // each order row lands under its own merchant.
            for (CompleteOrder completeOrder : completeOrderList) {
                for (Porder porder : completeOrder.getPorder()) {
                    for (Merchant merchant : porder.getMerchant()) {
                        addStoreItem(merchant);
                        for (Order order : merchant.getOrders()) {
                            addProductItem(productView, order);
                        }
                    }
                }
            }
        } else {
            if (linear.getChildCount() == 0) {
                noDataLinear.setVisibility(View.VISIBLE);
            } else
                Toast.makeText(getApplicationContext(), "没有更多数据啦", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends a store header with its empty product container to the list, and records that
     * container in productView for the rows that follow.
     */
    public void addStoreItem(Merchant merchant) {
        View view = View.inflate(OrderListAllActivity.this, R.layout.shop_order_scroll_store_item, null);
        linear.addView(view);

        final TextView storeNameText = (TextView) view.findViewById(R.id.storeNameText);
        productView = (LinearLayout) view.findViewById(R.id.productLinear);

        storeNameText.setText(merchant.getName());
    }

    /**
     * Inflates one order row into the given container and fills it from the order. All rows share
     * one click listener, so each button carries the data its handler needs as view tags.
     */
    public void addProductItem(View view, Order order) {
        View itemView = View.inflate(OrderListAllActivity.this, R.layout.shop_order_scroll_product_item, null);
        ((LinearLayout) view).addView(itemView);

        ImageView image = (ImageView) itemView.findViewById(R.id.image);
        TextView nameText = (TextView) itemView.findViewById(R.id.nameText);
        TextView ppText = (TextView) itemView.findViewById(R.id.ppText);
        TextView countText = (TextView) itemView.findViewById(R.id.countText);
        TextView truePriceText = (TextView) itemView.findViewById(R.id.truePriceText);
        TextView descText = (TextView) itemView.findViewById(R.id.descText);

        TextView evaText = (TextView) itemView.findViewById(R.id.evaText);
        TextView orderNumText = (TextView) itemView.findViewById(R.id.orderNumText);
        TextView orderNumCopyText = (TextView) itemView.findViewById(R.id.orderNumCopyText);

        ImageView smallImage = (ImageView) itemView.findViewById(R.id.smallImage);
        TextView statusText = (TextView) itemView.findViewById(R.id.statusText);
        TextView deliveryTypeText = (TextView) itemView.findViewById(R.id.deliveryTypeText);
        TextView deliveryNumText = (TextView) itemView.findViewById(R.id.deliveryNumText);
        TextView officialPhoneText = (TextView) itemView.findViewById(R.id.officialPhoneText);
        TextView copyText = (TextView) itemView.findViewById(R.id.copyText);

        TextView bottomText = (TextView) itemView.findViewById(R.id.bottomText);
        //贈品
        RelativeLayout giftRel = (RelativeLayout) itemView.findViewById(R.id.giftRel);
        ImageView giftImage = (ImageView) itemView.findViewById(R.id.giftImage);

        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(order.getPic()), image);
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(order.getSmall_pic()), smallImage);
        nameText.setText(order.getTitle());
        ppText.setText(order.getPpval());
        countText.setText(order.getAmount() + "");
        truePriceText.setText("¥" + order.getPrice());
        // The shipping fee is always written as 0.00. For example, amount 2 and price 59.8 give
        // "共2件商品 合计:¥59.8(含运费0.00)".
        descText.setText("共" + order.getAmount() + "件商品 合计:¥" + order.getPrice() + "(含运费0.00)");
        orderNumText.setText("订单编号: " + order.getOrdid());
        statusText.setText(order.getLgstate());
        deliveryTypeText.setText(order.getLgname());
        deliveryNumText.setText(order.getTracking_no());
        officialPhoneText.setText(order.getPhone());
        // The gift block appears only when the order has a gift message, and only then is its
        // picture loaded.
        if (order.getGiftMsg() == null) {
            giftRel.setVisibility(View.GONE);
        } else {
            giftRel.setVisibility(View.VISIBLE);
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(order.getGiftMsg().getPic()), giftImage);
        }


        // Only paid orders (paystate 1) get an action button. An lstate of 1 or 2 offers a return
        // (type tag 2) plus the evaluation link; any other lstate offers a refund (type tag 1).
        // Unpaid orders show their payment state text and get no listener.
        if (order.getPaystate() == 1) {
            if (order.getLstate() == 1 || order.getLstate() == 2) {
                bottomText.setText("申请退货");
                bottomText.setTag(R.id.id_temp4, 2);

                evaText.setVisibility(View.VISIBLE);
                // An order already evaluated only shows text, with no listener. Other orders carry
                // pid, parent order id and picture for the evaluation screen.
                if (order.getIsevaluate() == 1) {
                    evaText.setText("已评价");
                } else {
                    evaText.setTag(order.getPid());
                    evaText.setTag(R.id.id_temp, order.getP_ordid());
                    evaText.setTag(R.id.id_temp2, order.getPic());
                    evaText.setOnClickListener(click);
                }
            } else {
                bottomText.setText("申请退款");
                bottomText.setTag(R.id.id_temp4, 1);
            }
            bottomText.setBackground(getResources().getDrawable(R.drawable.bg_radius_solid_pink_s_border_pink_s));
            // These tags (order id, parent order id, pid, address id) and the type tag are read
            // back in the bottomText branch of click and passed to getPopWin.
            bottomText.setTag(order.getId());
            bottomText.setTag(R.id.id_temp, order.getP_ordid());
            bottomText.setTag(R.id.id_temp2, order.getPid());
            bottomText.setTag(R.id.id_temp3, order.getAddrid());
            bottomText.setOnClickListener(click);
        } else {
            bottomText.setText(order.getPstate());
        }

        // The copy buttons keep the text they copy in their plain tag.
        orderNumCopyText.setTag(order.getOrdid());
        orderNumCopyText.setOnClickListener(click);

        copyText.setTag(order.getTracking_no());
        copyText.setOnClickListener(click);
    }

    /**
     * One listener for every row. It dispatches on the view id and reads back the tags that
     * addProductItem set.
     */
    private View.OnClickListener click = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bottomText:
                    getPopWin(view.getTag().toString(), view.getTag(R.id.id_temp).toString(), view.getTag(R.id.id_temp2).toString(), view.getTag(R.id.id_temp3).toString(), view.getTag(R.id.id_temp4).toString());
                    break;
                case R.id.copyText:
                    // An empty tracking number means none is assigned yet, so nothing is copied.
                    if (StringUtils.isEmpty(view.getTag().toString())) {
                        JUtils.Toast("运单号还未生成");
                    } else {
                        JUtils.copyToClipboard(view.getTag().toString());
                        JUtils.Toast("已将运单号复制到剪切板");
                        MobclickAgent.onEvent(getApplicationContext(), "shop", "订单列表页-已将运单号复制到剪切板");
                    }
                    break;

                case R.id.evaText:
                    startActivity(ProductCreateEvaActivity.class, null, view.getTag().toString(), view.getTag(R.id.id_temp).toString(), view.getTag(R.id.id_temp2).toString());
                    MobclickAgent.onEvent(getApplicationContext(), "shop", "订单列表页-商品评价页面");
                    break;
                case R.id.orderNumCopyText:
                    JUtils.copyToClipboard(view.getTag().toString());
                    JUtils.Toast("已将订单号复制到剪切板");
                    MobclickAgent.onEvent(getApplicationContext(), "shop", "订单列表页-已将订单号复制到剪切板");
                    break;
            }
        }
    };

    /**
     * Toggles the refund/return popup. If one is showing, it is only dismissed and the arguments
     * are ignored. Otherwise a full-screen popup is shown, placed on the window through barBack,
     * with refund wording by default. Type "2" switches it to return wording and shows the
     * tracking-number input and hint.
     */
    public void getPopWin(String id, String pOrdid, String orderNum, String addrid, String s) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_shop_order_return_goods, null);
            popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.popAnimationTranslate);
            popupWindow.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);

            // A touch that reaches the popup's root view closes the popup. Returning false leaves
            // the event unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    return false;
                }
            });

            final EditText edit = (EditText) view.findViewById(R.id.edit);
            TextView submitText = (TextView) view.findViewById(R.id.submitText);

            TextView titleText = (TextView) view.findViewById(R.id.titleText);
            TextView reasonText = (TextView) view.findViewById(R.id.reasonText);
            LinearLayout logLinear = (LinearLayout) view.findViewById(R.id.logLinear);
            final EditText logEdit = (EditText) view.findViewById(R.id.logEdit);
            TextView hintText = (TextView) view.findViewById(R.id.hintText);

            if ("2".equals(s)) {
                titleText.setText("申请退货");
                reasonText.setText("退货原因");
                logLinear.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
            }

            // The arguments ride on submitText's tags so the submit handler can read them back
            // when tapped.
            submitText.setTag(id);
            submitText.setTag(R.id.id_temp, pOrdid);
            submitText.setTag(R.id.id_temp2, orderNum);
            submitText.setTag(R.id.id_temp3, addrid);
            submitText.setTag(R.id.id_temp4, s);

            submitText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is still showing here, so this call only dismisses it. The tags
                    // are then parsed: the id as a long, and pid, address id and type as ints, so
                    // each must hold digits only.
                    getPopWin("", "", "", "", "");
                    loadNetRefund(Long.parseLong(view.getTag().toString()), view.getTag(R.id.id_temp).toString(), Integer.parseInt(view.getTag(R.id.id_temp2).toString()), Integer.parseInt(view.getTag(R.id.id_temp3).toString()), Integer.parseInt(view.getTag(R.id.id_temp4).toString()), edit.getText().toString(), logEdit.getText().toString());
                }
            });


        }
    }

    /**
     * Posts a refund (type 1) or return (type 2) as JSON, adding the tracking number only for
     * returns. The user id is the token parsed as an int, so the token must be numeric. A status
     * code of 0 shows the server message as success and reloads page 1 so rows show their new
     * states; any other code shows it as an error.
     */
    public void loadNetRefund(long orderId, String pOrdid, int pid, int addr, final int type, String reson, String logNum) {
        String url = URLManager.getInstance().getURLShopOrderRefund();

        OrderRefundData orderRefundData = new OrderRefundData();
        orderRefundData.setOrderid(orderId);
        orderRefundData.setOrdid(pOrdid);
        orderRefundData.setPid(pid);
        orderRefundData.setAddrid(addr);
        orderRefundData.setUserid(Integer.parseInt(appContext.getToken()));
        orderRefundData.setType(type);
        orderRefundData.setReason(reson);
        if (type == 2) {
            orderRefundData.setTracking_no(logNum);
            MobclickAgent.onEvent(getApplicationContext(), "shop", "订单列表页-退货");
        } else
            MobclickAgent.onEvent(getApplicationContext(), "shop", "订单列表页-退款");
        // The device id and request signature are added to every request, whatever the type.
        orderRefundData.setMid(DeviceManager.getInstance().getMID());
        orderRefundData.setSign(URLManager.getInstance().getSign());

        String json = appContext.gson.toJson(orderRefundData);
        VolleyUtils.getInstance().postContent(url, json, new StringCallBack() {
            @Override
            public void getStringData(String msg) {
                StatusMain statusMain = appContext.gson.fromJson(msg, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    loadNet(0);
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap pic) {
            }
        });
    }

    /**
     * Bound to the back bar through the binding class, which calls this on click.
     */
    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-start and page-end calls pair up across onResume and onPause, so time on this
        // screen is measured per visit.
        MobclickAgent.onPageStart("订单全部列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("订单全部列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        loadNet(0);
    }

    @Override
    public void onLoadMore() {
        loadNet(1);
    }

    /**
     * Clears both the refresh and the load-more indicator, since the caller doesn't know which one
     * started the request.
     */
    public void closeRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }

    /**
     * Runs on the main thread because it rebuilds views. A message of type 0xec reloads page 1;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 0xec:
                loadNet(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if still registered, which pairs with the register call in onCreate.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);//eventBus
    }
}
