/*
 * Fetches a paged list of shop orders for one order state, DES-decrypts the response and builds
 * store and product rows by hand inside a scrolling LinearLayout. Users can copy order or tracking
 * numbers, open the evaluation or logistics screens, or file a refund or return through a popup.
 * loadNet sends the request, show parses and renders it, addStoreItem sets the shared productView
 * that addProductItem then fills, and click routes taps using the view tags set during rendering.
 * The popup's submit button posts through loadNetRefund, which reloads page one on success; an
 * EventBus message reloads the list when state is 3.
 */
package com.ld.life.ui.shop.orderList;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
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
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.ProductCreateEvaActivity;
import com.ld.life.ui.shop.ProductLogisticsActivity;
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

/**
 * 商城订单列表
 */
public class OrderListActivityCompleteFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * 全局Context
     */
    private AppContext appContext;

    private View view;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.swipe_target)
    ScrollView scrollView;


    /**
     * 1-based page index: loadNet resets it to 1 for a fresh load and increments it for load-more,
     * and show reads it to tell an empty first page from a later page with nothing more.
     */
    private int curPage = 1;
    protected Activity mActivity;
    private SVProgressHUD mSVProgressHUD;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;

    /**
     * Product container of the most recently added store row; addStoreItem replaces it, so each
     * merchant's orders must be added right after that merchant's store row.
     */
    private LinearLayout productView;
    /**
     * Order state filter read from the "key0" argument and sent with every list request; Event
     * also compares it with 3.
     */
    private int state;

    @BindView(R.id.viewStub)
    ViewStub viewStub;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for inflating rows, the progress HUD and clipboard access; the cast assumes the
        // host context is an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        appContext = (AppContext) getActivity().getApplication();
        // onDestroyView unregisters, and onCreateView registers again if needed, so a fragment
        // whose view is recreated keeps receiving events.
        EventBus.getDefault().register(this);

        // The arguments bundle must be set, or this call throws.
        state = getArguments().getInt("key0");
        mSVProgressHUD = new SVProgressHUD(mActivity);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(inflater, container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.shop_order_scroll_frag, container, false);
        ButterKnife.bind(this, view);


        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);

    }

    public void initData() {
        // The first load always fetches page 1 and replaces the list.
        loadNet(0);
    }

    /**
     * A flag of 1 means load more and appends the next page; any other value reloads page 1.
     * Example: after pages 1 and 2, flag 1 requests page 3, while flag 0 resets to page 1. The
     * page size is fixed at 20 by the last URL argument.
     */
    public void loadNet(int flag) {
        if (flag == 1) {
            curPage++;
        } else {
            curPage = 1;
        }
        final String url = URLManager.getInstance().getURLShopOrderList(appContext.getToken(), state, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                // The spinners are stopped on both success and error, so pull-to-refresh and
                // load-more never stay stuck.
                closeRefresh();
                show(flag, response);
            }

            @Override
            public void errorMsg(String msg) {
                JUtils.Toast(msg);
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap response) {

            }
        });
    }

    /**
     * A code of 0 means data: the encrypted data field is decrypted, parsed into a CompleteOrder
     * list and flattened through its porder, merchant and orders levels into rows. Any other code
     * is treated as no data.
     */
    public void show(int flag, String response) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            // The no-data panel is hidden only if it was already inflated, so the stub is not
            // inflated just to hide it.
            if (noDataLinearVisibility()) {
                getNoDataLinear().setVisibility(View.GONE);
            }
            // Only a fresh load clears existing rows; load-more appends below them.
            if (flag == 0)
                scrollLinear.removeAllViews();
            String data = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<CompleteOrder> result = appContext.gson.fromJson(data, new TypeToken<ArrayList<CompleteOrder>>() {
            }.getType());
            for (int i0 = 0; i0 < result.size(); i0++) {
                CompleteOrder order = result.get(i0);
                for (int i1 = 0; i1 < order.getPorder().size(); i1++) {
                    Porder porder = order.getPorder().get(i1);
                    for (int i2 = 0; i2 < porder.getMerchant().size(); i2++) {
                        Merchant merchant = porder.getMerchant().get(i2);
                        // This must come before the inner loop, because it sets productView, the
                        // parent that addProductItem fills.
                        addStoreItem(merchant);
                        for (int j = 0; j < merchant.getOrders().size(); j++) {
                            Order merchantOrder = merchant.getOrders().get(j);
                            addProductItem(productView, merchantOrder);
                        }
                    }
                }
            }
        } else {
            // On page 1 a non-zero code clears the list and shows the empty panel. On later pages
            // it only shows a "no more data" toast, and only when rows are already on screen.
            if (curPage == 1) {
                scrollLinear.removeAllViews();
                getNoDataLinear().setVisibility(View.VISIBLE);
            } else {
                if (scrollLinear.getChildCount() != 0) JUtils.Toast("没有更多数据啦");
            }
        }
    }

    /**
     * Returns true once the stub has been inflated and the panel exists in the tree; it does not
     * check visibility.
     */
    public boolean noDataLinearVisibility() {
        View noDataLinear = view.findViewById(R.id.noDataLinear);
        return noDataLinear != null;
    }

    /**
     * Inflates the ViewStub lazily on first use and finds the panel directly afterwards, since a
     * ViewStub can be inflated only once.
     */
    public LinearLayout getNoDataLinear() {
        View noDataLinear = view.findViewById(R.id.noDataLinear);
        if (noDataLinear == null) {
            viewStub.inflate();
        }
        return (LinearLayout) view.findViewById(R.id.noDataLinear);
    }

    /**
     * Appends a store header row to scrollLinear and points productView at that row's product
     * container.
     */
    public void addStoreItem(Merchant merchant) {
        View itemView = View.inflate(mActivity, R.layout.shop_order_scroll_store_item, null);
        scrollLinear.addView(itemView);
        TextView storeNameText = itemView.findViewById(R.id.storeNameText);
        productView = itemView.findViewById(R.id.productLinear);
        storeNameText.setText(merchant.getName());
    }

    /**
     * Inflates one product row into the given container and fills it from order. The row's buttons
     * carry their data as view tags, which click reads back later.
     */
    public void addProductItem(View view, Order order) {
        View itemView = View.inflate(mActivity, R.layout.shop_order_scroll_product_item, null);
        ((LinearLayout) view).addView(itemView);
        ImageView image = itemView.findViewById(R.id.image);
        TextView nameText = itemView.findViewById(R.id.nameText);
        TextView ppText = itemView.findViewById(R.id.ppText);
        TextView countText = itemView.findViewById(R.id.countText);
        TextView truePriceText = itemView.findViewById(R.id.truePriceText);
        TextView descText = itemView.findViewById(R.id.descText);
        TextView evaText = itemView.findViewById(R.id.evaText);
        TextView evaHintText = itemView.findViewById(R.id.evaHintText);
        TextView orderNumText = itemView.findViewById(R.id.orderNumText);
        TextView orderNumCopyText = itemView.findViewById(R.id.orderNumCopyText);
        ImageView smallImage = itemView.findViewById(R.id.smallImage);
        TextView statusText = itemView.findViewById(R.id.statusText);
        TextView deliveryTypeText = itemView.findViewById(R.id.deliveryTypeText);
        TextView deliveryNumText = itemView.findViewById(R.id.deliveryNumText);
        TextView officialPhoneText = itemView.findViewById(R.id.officialPhoneText);
        TextView copyText = itemView.findViewById(R.id.copyText);
        TextView bottomText = itemView.findViewById(R.id.bottomText);
        TextView queryLogisticsText = itemView.findViewById(R.id.queryLogisticsText);
        RelativeLayout giftRel = itemView.findViewById(R.id.giftRel);
        ImageView giftImage = itemView.findViewById(R.id.giftImage);

        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(order.getPic()), image);
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(order.getSmall_pic()), smallImage);
        nameText.setText(order.getTitle());
        ppText.setText(order.getPpval());
        countText.setText(order.getAmount() + "");
        truePriceText.setText("\u00a5" + order.getPrice());
        // Freight is always shown as the fixed text 0.00, and the total is order.getPrice()
        // unchanged.
        descText.setText("共" + order.getAmount() + "件商品 合计:\u00a5" + order.getPrice() + "(含运费0.00)");
        orderNumText.setText("订单编号: " + order.getOrdid());
        statusText.setText(order.getLgstate());
        deliveryTypeText.setText(order.getLgname() + ":");
        deliveryNumText.setText(order.getTracking_no());
        officialPhoneText.setText("官方电话:" + order.getPhone());

        // The gift row is shown only when the order carries gift info.
        if (order.getGiftMsg() == null) {
            giftRel.setVisibility(View.GONE);
        } else {
            giftRel.setVisibility(View.VISIBLE);
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(order.getGiftMsg().getPic()), giftImage);
        }

        // When paystate is 1 the row gets an action button: lstate 1 or 2 offers a return (type 2)
        // plus evaluation, and any other lstate offers a refund (type 1). Other paystate values
        // only show the pstate text and get no click handler.
        if (order.getPaystate() == 1) {
            if (order.getLstate() == 1 || order.getLstate() == 2) {
                bottomText.setText("申请退货");
                bottomText.setTag(R.id.id_temp4, 2);
                evaText.setVisibility(View.VISIBLE);
                evaHintText.setVisibility(View.VISIBLE);
                // Evaluated items show a fixed label; only unevaluated ones get the tags and the
                // click handler that open the evaluation screen.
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
            bottomText.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_radius_solid_pink_s_border_pink_s));


            // The plain tag and id_temp to id_temp3 hold the order id, parent order number,
            // product id and address id, in the order getPopWin takes them; id_temp4 holds the
            // type set above.
            bottomText.setTag(order.getId());
            bottomText.setTag(R.id.id_temp, order.getP_ordid());
            bottomText.setTag(R.id.id_temp2, order.getPid());
            bottomText.setTag(R.id.id_temp3, order.getAddrid());

            bottomText.setOnClickListener(click);
        } else {
            bottomText.setText(order.getPstate());
        }

        // The logistics link appears only when paystate is 1 or 8 and state is 1, 4 or 5; the
        // tracking number travels in its tag.
        if ((order.getPaystate() == 1 || order.getPaystate() == 8) && (order.getState() == 1 || order.getState() == 4 || order.getState() == 5)) {
            queryLogisticsText.setVisibility(View.VISIBLE);
            queryLogisticsText.setTag(order.getTracking_no());
            queryLogisticsText.setOnClickListener(click);
        }
        orderNumCopyText.setTag(order.getOrdid());
        orderNumCopyText.setOnClickListener(click);
        copyText.setTag(order.getTracking_no());
        copyText.setOnClickListener(click);
    }

    private PopupWindow popupWindow;

    /**
     * Works as a toggle: if the popup is already showing, it only dismisses it and returns,
     * ignoring the arguments, which is why submit calls it with empty strings. Otherwise it builds
     * a full-screen focusable popup holding the refund or return form. A type of "2" switches the
     * title to a return and shows the tracking-number input.
     */
    public void getPopWin(String orderId, String pOrdId, String pid, String addrId, String type) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        //调用布局
        LayoutInflater mLayoutInflater = LayoutInflater.from(mActivity);
        View view = mLayoutInflater.inflate(R.layout.pop_shop_order_return_goods, null);
        //初始化popWindow
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.popAnimationTranslate);
        popupWindow.showAtLocation(this.view, Gravity.NO_GRAVITY, 0, 0);
        // A touch on the popup's root view closes the popup; returning false lets the touch carry
        // on to the child views.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    //关闭popupWindow
                }
                return false;
            }
        });
        EditText edit = view.findViewById(R.id.edit);
        TextView submitText = view.findViewById(R.id.submitText);
        TextView titleText = view.findViewById(R.id.titleText);
        TextView reasonText = view.findViewById(R.id.reasonText);
        TextView editCopyText = view.findViewById(R.id.editCopyText);
        TextView editPasteText = view.findViewById(R.id.editPasteText);

        LinearLayout logLinear = view.findViewById(R.id.logLinear);
        EditText logEdit = view.findViewById(R.id.logEdit);
        TextView hintText = view.findViewById(R.id.hintText);
        TextView logEditPasteText = view.findViewById(R.id.logEditPasteText);

        if ("2".equals(type)) {
            titleText.setText("申请退货");
            reasonText.setText("退货原因");
            logLinear.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
        }

        editCopyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty reason text is copied.
                if (!StringUtils.isEmpty(edit.getText().toString())) {
                    JUtils.copyToClipboard(edit.getText().toString());
                    JUtils.Toast("已复制到剪切板");
                }
            }
        });
        editPasteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while reading the clipboard, such as having no clip, is caught, so
                // tapping paste then does nothing.
                try {
                    ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
                    if (!StringUtils.isEmpty(text))
                        edit.setText(edit.getText() + text);
                } catch (Exception e) {

                }
            }
        });
        logEditPasteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    String text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();

                    if (!StringUtils.isEmpty(text))
                        logEdit.setText(logEdit.getText() + text);
                } catch (Exception e) {

                }
            }
        });
        // The order data rides on the submit button as tags and is parsed back on tap. Order id,
        // pid, addrId and type must be numeric strings, or the parse throws.
        submitText.setTag(orderId);
        submitText.setTag(R.id.id_temp, pOrdId);
        submitText.setTag(R.id.id_temp2, pid);
        submitText.setTag(R.id.id_temp3, addrId);
        submitText.setTag(R.id.id_temp4, type);
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is showing at this point, so this call only dismisses it; the request
                // is then posted with the entered reason and tracking number.
                getPopWin("", "", "", "", "");
                loadNetRefund(Long.parseLong(v.getTag().toString()), v.getTag(R.id.id_temp).toString(),
                        Integer.parseInt(v.getTag(R.id.id_temp2).toString()), Integer.parseInt(v.getTag(R.id.id_temp3).toString()),
                        Integer.parseInt(v.getTag(R.id.id_temp4).toString()), edit.getText().toString(), logEdit.getText().toString());
            }
        });
    }


    /**
     * One shared listener for all row buttons, which dispatches on view id and reads the data
     * addProductItem stored as tags.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.evaText:
                    appContext.startActivity(ProductCreateEvaActivity.class, mActivity, new String[]{v.getTag().toString(), v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp2).toString()});
                    MobclickAgent.onEvent(mActivity, "shop", "订单列表页-商品评价页面");
                    break;
                case R.id.bottomText:
                    getPopWin(v.getTag().toString(), v.getTag(R.id.id_temp).toString(), v.getTag(R.id.id_temp2).toString(),
                            v.getTag(R.id.id_temp3).toString(), v.getTag(R.id.id_temp4).toString());
                    break;
                case R.id.copyText:
                    // An empty tracking number means none exists yet, so a toast is shown instead.
                    if (StringUtils.isEmpty(v.getTag().toString())) {
                        JUtils.Toast("运单号还未生成");
                    } else {
                        JUtils.copyToClipboard(v.getTag().toString());
                        JUtils.Toast("已将运单号复制到剪切板");
                        MobclickAgent.onEvent(mActivity, "shop", "订单列表页-已将运单号复制到剪切板");
                    }
                    break;
                case R.id.queryLogisticsText:
                    if (StringUtils.isEmpty(v.getTag().toString())) {
                        JUtils.Toast("运单号还未生成");
                    } else {
                        appContext.startActivity(ProductLogisticsActivity.class, mActivity, new String[]{v.getTag().toString()});
                        MobclickAgent.onEvent(mActivity, "shop", "订单列表页-物流信息页面");
                    }
                    break;
                case R.id.orderNumCopyText:
                    JUtils.copyToClipboard(v.getTag().toString());
                    JUtils.Toast("已将订单号复制到剪切板");
                    MobclickAgent.onEvent(mActivity, "shop", "订单列表页-已将订单号复制到剪切板");
                    break;
            }
        }
    };

    /**
     * Builds an OrderRefundData body, serialises it to JSON and posts it; the tracking number is
     * sent only for type 2 (return). The token is parsed as the integer user id, so a non-numeric
     * token throws here. A response code of 0 shows the message as success and reloads page 1 so
     * the order's new state appears.
     */
    public void loadNetRefund(long orderid, String ordid, int pid, int addrid, int type, String reason, String number) {
        final String url = URLManager.getInstance().getURLShopOrderRefund();
        OrderRefundData orderRefundData = new OrderRefundData();
        orderRefundData.setOrderid(orderid);
        orderRefundData.setOrdid(ordid);
        orderRefundData.setPid(pid);
        orderRefundData.setAddrid(addrid);
        orderRefundData.setUserid(Integer.parseInt(appContext.getToken()));
        orderRefundData.setType(type);
        orderRefundData.setReason(reason);
        if (type == 2) {
            orderRefundData.setTracking_no(number);
            MobclickAgent.onEvent(mActivity, "shop", "订单列表页-退货");
        } else {
            MobclickAgent.onEvent(mActivity, "shop", "订单列表页-退款");
        }
        orderRefundData.setMid(DeviceManager.getInstance().getMID());
        orderRefundData.setSign(URLManager.getInstance().getSign());
        final String json = appContext.gson.toJson(orderRefundData);
        VolleyUtils.getInstance().postContent(url, json, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                StatusMain statusMain = appContext.gson.fromJson(response, StatusMain.class);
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
            public void getBimtapData(Bitmap response) {

            }
        });
    }


    /**
     * Pull-to-refresh reloads page 1 and replaces the list.
     */
    @Override
    public void onRefresh() {
        loadNet(0);
    }

    /**
     * Load-more fetches the next page and appends it.
     */
    @Override
    public void onLoadMore() {
        loadNet(1);
    }

    public void closeRefresh() {
        // The bound fields stay null until initView runs, so a callback arriving earlier is
        // ignored.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }

    /**
     * Only the list for state 3 reloads, and only for event type 236.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (state == 3 && event.getType() == 236) {
            loadNet(0);
        }
    }

    /**
     * Unregistering here stops reloads while the view is gone; onCreateView registers again if the
     * view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解除订阅
        }
    }
}
