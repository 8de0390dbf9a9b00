/*
 * Shows one tab of shop pre-orders as a scrollable list. Each page is fetched over the network,
 * and its encrypted payload is decrypted and parsed. For each entry, one store card and its
 * product rows are inflated into scrollLinear. When state is 1, the server time is loaded first
 * into sysTime for the card countdowns, falling back to the device clock; every other state loads
 * the list at once. Pull-to-refresh restarts at page 1, load-more asks for the next page, and
 * EventBus messages of type 233 or 234 reload page 1 in state 1.
 */
package com.ld.life.ui.shop.orderList;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.ShopOrderPreList.Order;
import com.ld.life.bean.ShopOrderPreList.PreOrderData;
import com.ld.life.bean.SystemTime.TimeClass;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.OrderPreDetailActivity;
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

public class OrderListActivityPreFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    protected Activity mActivity;
    private AppContext appContext;
    private View view;
    /**
     * Page number of the last request. It starts at 1, is reset to 1 by every fresh load, and is
     * rolled back when a load-more request fails or returns nothing.
     */
    private int curPage = 1;
    /**
     * List filter read from the "key0" argument. It is sent with each request and also decides the
     * countdown, hint, click and event behaviour of the cards.
     */
    private int state;
    /**
     * Reference time for countdowns. Only loadNetTime and getLocalTime set it, each before calling
     * loadNet(0).
     */
    private Long sysTime;
    /**
     * Product container of the most recently added store card. addStoreItem sets it and the
     * following addProductItem calls append into it, so a store must be added before its products.
     */
    private LinearLayout productView;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        // Registered here, and again in onCreateView if onDestroyView has unregistered it, so a
        // fragment whose view is rebuilt keeps receiving events.
        EventBus.getDefault().register(this);
        state = getArguments().getInt("key0");
    }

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
        // State 1 needs sysTime before cards are built, so its list load is chained after the time
        // request.
        if (state == 1) {
            loadNetTime();
        } else {
            loadNet(0);
        }
    }

    public void loadNet(final int flag) {
        // flag 1 means load more; any other value starts again from page 1.
        if (flag == 1) {
            curPage++;
        } else {
            curPage = 1;
        }
        // Pages are requested 20 items at a time with the user token and the current state.
        String url = URLManager.getInstance().getURLShopOrderPreList(appContext.getToken(), state, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            public void getStringData(String response) {
                closeRefresh();
                show(flag, response);
            }

            public void errorMsg(String error) {
                // Undoes the increment of a failed load-more so the same page is retried next
                // time; for example, a failed request for page 3 leaves curPage at 2.
                if (flag == 1 && curPage > 1) {
                    curPage--;
                }
                closeRefresh();
            }

            public void getBimtapData(Bitmap bitmap) {
            }
        });

    }

    public void show(int flag, String response) {
        EncryptionMain main = appContext.gson.fromJson(response, EncryptionMain.class);
        // A nonzero code is handled as no data. On the first page the list is cleared and the
        // empty view shown. On a later page with cards already present, the counter is rolled back
        // and a toast is shown.
        if (main.getCode() != 0) {
            if (curPage == 1) {
                scrollLinear.removeAllViews();
                getNoDataLinear().setVisibility(View.VISIBLE);
            } else if (scrollLinear.getChildCount() != 0) {
                if (flag == 1) {
                    curPage--;
                }
                JUtils.Toast("没有更多数据啦");
                return;
            }
        } else {
            // Hides the empty view only if its stub was already inflated, so a successful load
            // never inflates it needlessly.
            if (noDataLinearVisibility()) {
                getNoDataLinear().setVisibility(View.GONE);
            }
            // A fresh load replaces the cards; load-more appends below the existing ones.
            if (flag == 0) {
                scrollLinear.removeAllViews();
            }
            // The data field is DES-decrypted before it is parsed as a list of store entries.
            String decryptText = DESUtil.decryptText(main.getData());
            ArrayList<PreOrderData> list = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<PreOrderData>>() {
            }.getType());
            // Each store card is added before its products, so productView points at that card's
            // container while they are appended.
            for (PreOrderData mIPreOrderData : list) {
                addStoreItem(mIPreOrderData);

                for (Order mDetail : mIPreOrderData.getMerchant().getOrders()) {
                    addProductItem(productView, mDetail);
                }
            }
        }
    }

    /**
     * Returns true once the stub has been inflated, whatever the empty view's current visibility
     * is.
     */
    public boolean noDataLinearVisibility() {
        return view.findViewById(R.id.noDataLinear) != null;
    }

    public LinearLayout getNoDataLinear() {
        // The stub is inflated only on first use. After that it is gone from the layout, and the
        // inflated view is found by its id.
        if (view.findViewById(R.id.noDataLinear) == null) {
            viewStub.inflate();
        }
        return (LinearLayout) view.findViewById(R.id.noDataLinear);
    }

    public void addStoreItem(PreOrderData preOrderData) {
        View go = View.inflate(mActivity, R.layout.shop_order_list_pre_item, null);
        scrollLinear.addView(go);

        LinearLayout rootLinear = (LinearLayout) go.findViewById(R.id.rootLinear);
        // Remembers this card's product container for the addProductItem calls that follow.
        productView = (LinearLayout) go.findViewById(R.id.productLinear);
        TextView descText = (TextView) go.findViewById(R.id.descText);
        CountdownView countdownView = (CountdownView) go.findViewById(R.id.countdownView);
        ImageView payImage = (ImageView) go.findViewById(R.id.payImage);
        LinearLayout payLinear = (LinearLayout) go.findViewById(R.id.payLinear);
        TextView hintText = (TextView) go.findViewById(R.id.hintText);

        descText.setText("共" + preOrderData.getTotal_count() + "件商品 合计:¥" + preOrderData.getTotal_price() + "(含运费" + preOrderData.getFreight() + ")");

        // State 5 shows the hint text in place of the pay area and starts no countdown.
        if (state == 5) {
            payLinear.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
        } else {
            // Elapsed time is sysTime minus the order time. Under 7200000 the countdown runs for
            // the remainder; for example, an elapsed 200000 starts it at 7000000. A larger value
            // leaves it unstarted.
            long dateOver = sysTime - StringUtils.getSecondsFromDate(preOrderData.getStrtime());
            if (dateOver < 7200000) {
                countdownView.start(7200000 - dateOver);
            }
        }

        if (state == 1) {
            // The order id is kept in the tag and read back on click to open the detail screen,
            // which also logs an analytics event.
            rootLinear.setTag(preOrderData.getId());
            rootLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    appContext.startActivity(OrderPreDetailActivity.class, mActivity, new String[]{v.getTag().toString()});
                    MobclickAgent.onEvent(mActivity, "shop", "订单列表页-预订单页面");
                }
            });
        }
    }

    /**
     * Appends one product row to the given container, which must be a LinearLayout; here it is
     * always productView.
     */
    public void addProductItem(View view, Order data) {
        View go = View.inflate(mActivity, R.layout.shop_order_list_pre_product_item, null);
        ((LinearLayout) view).addView(go);

        ImageView image = (ImageView) go.findViewById(R.id.image);
        TextView imageHintText = (TextView) go.findViewById(R.id.imageHintText);
        TextView nameText = (TextView) go.findViewById(R.id.nameText);
        TextView ppText = (TextView) go.findViewById(R.id.ppText);
        TextView countText = (TextView) go.findViewById(R.id.countText);
        TextView truePriceText = (TextView) go.findViewById(R.id.truePriceText);
        TextView evaText = (TextView) go.findViewById(R.id.evaText);
        RelativeLayout giftRel = (RelativeLayout) go.findViewById(R.id.giftRel);
        ImageView giftImage = (ImageView) go.findViewById(R.id.giftImage);

        // Picture URLs are URL-decoded before loading.
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getPic()), image);
        nameText.setText(data.getTitle());
        ppText.setText(data.getPpval());
        countText.setText("" + data.getAmount());
        truePriceText.setText("¥" + data.getPrice());
        // The gift row appears only when the order carries a gift message, and then it shows that
        // gift's picture.
        if (data.getGiftMsg() == null) {
            giftRel.setVisibility(View.GONE);
        } else {
            giftRel.setVisibility(View.VISIBLE);
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getGiftMsg().getPic()), giftImage);
        }
        if (state == 5) {
            imageHintText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the server time for countdowns. An unparseable response, a reply without the success
     * marker, or a network error falls back to the device clock, and every path ends in
     * loadNet(0).
     */
    public void loadNetTime() {
        String url = URLManager.getInstance().getURLSystemTime();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            public void getStringData(String response) {
                TimeClass data;
                try {
                    data = appContext.gson.fromJson(response, TimeClass.class);
                } catch (Exception e) {
                    // Logs an unparseable response as an analytics event, raw text included.
                    MobclickAgent.onEvent(mActivity, "ceshi", "OrderListActivityPreFrag-loadNetTime " + response);
                    getLocalTime();
                    return;
                }
                if (data.getRet().get(0).contains("成功")) {
                    sysTime = Long.parseLong(data.getData().getT());
                    loadNet(0);
                } else {
                    getLocalTime();
                }
            }

            public void errorMsg(String error) {
                getLocalTime();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public void getLocalTime() {
        sysTime = StringUtils.getCurrentTimeLong();
        loadNet(0);
    }

    @Override
    public void onRefresh() {
        // Goes through initData so that state 1 also refreshes its time before reloading.
        initData();
    }

    @Override
    public void onLoadMore() {
        loadNet(1);
    }


    public void closeRefresh() {
        // Stops both the refresh and load-more indicators; does nothing when the refresh layout
        // field is null.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        // Types 233 and 234 both reload page 1, only in state 1; other types are ignored.
        switch (msg.getType()) {
            case 233:
                if (state == 1) {
                    loadNet(0);
                }
                break;
            case 234:
                if (state == 1) {
                    loadNet(0);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters once the view is gone; onCreateView registers again if the view is rebuilt.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
