/*
 * Shows a paged list of orders on the screen reached after a product review, under a header with
 * four share buttons. onCreate binds the views, then initData builds the adapter and header, wires
 * the share taps and starts the first load. Each response in loadNet's callback stops the swipe
 * indicators and passes through show, which decrypts it and flattens it into orders for the
 * adapter. curPage is updated afterwards. Pull-to-refresh and load-more both reuse loadNet and
 * differ only in the flag.
 */
package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.ShopProductEvaSuccessRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopProductOrderList.Datum;
import com.ld.life.bean.shopProductOrderList.Merchant;
import com.ld.life.bean.shopProductOrderList.Order;
import com.ld.life.bean.shopProductOrderList.Porder;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.share.Share;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 评价成功页
 */

public class ProductEvaSuccessActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * These views are set by ButterKnife.bind in onCreate, so they are null until then and are
     * reset to null when the binding is unbound.
     */
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRightText)
    TextView barRightText;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ShopProductEvaSuccessRecycleListAdapter adapter;
    private ArrayList tempList = new ArrayList();
    /**
     * Last page that loaded successfully. It changes only in the success callback, so after a
     * failed load-more it keeps its value and the next load-more asks for the same page again.
     */
    private int curPage = 1;
    private ImageView wxFriendImage;
    private ImageView wxCircleImage;
    private ImageView qqImage;
    private ImageView qqZoneImage;

    private TextView evaTitleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_product_eva_success);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // 改变状态栏的字体颜色
        View decor = getWindow().getDecorView();
        // LIGHT_STATUS_BAR gives dark status bar icons that read on the white bar;
        // LAYOUT_FULLSCREEN lets the layout extend under the status bar.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Must run before initData, which reads the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("评价成功");
        barRightText.setText("成功");
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        adapter = new ShopProductEvaSuccessRecycleListAdapter(this, appContext, R.layout.shop_product_eva_success_item, tempList, null);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The header is inflated with no parent and added to the adapter, so its share buttons and
        // title are looked up on headview rather than on the activity.
        View headview = View.inflate(this, R.layout.shop_product_eva_success_head, null);
        adapter.addHeaderView(headview);
        wxFriendImage = (ImageView) headview.findViewById(R.id.wxFriendImage);
        wxCircleImage = (ImageView) headview.findViewById(R.id.wxCircleImage);
        qqImage = (ImageView) headview.findViewById(R.id.qqImage);
        qqZoneImage = (ImageView) headview.findViewById(R.id.qqZoneImage);
        evaTitleText = (TextView) headview.findViewById(R.id.evaTitleText);

        // The Share singleton gets this screen's default data before any share button can be
        // tapped.
        Share.getInstance().setDefaultData(this, appContext);
        wxFriendImage.setOnClickListener(click);
        wxCircleImage.setOnClickListener(click);
        qqImage.setOnClickListener(click);
        qqZoneImage.setOnClickListener(click);


        loadNet(0);
    }

    /**
     * flag is passed unchanged to adapter.reloadListView. Refresh sends 0 and load-more sends 1.
     * Refresh requests page 1 and load-more the page after curPage, with a page size of "20".
     */
    public void loadNet(final int flag) {
        // Example: with curPage 3, load-more asks for page 4 and refresh asks for page 1. The
        // value is final so the callback can store it.
        final int page = flag == 0 ? 1 : curPage + 1;
        String url = URLManager.getInstance().getURLShopOrderList(appContext.getToken(), 6, page, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                closeRefresh();
                show(flag, data);
                // Set after show, so a refresh puts the counter back to 1.
                curPage = page;
            }

            @Override
            public void errorMsg(String error) {
                // On failure only the indicators stop; the list and curPage stay unchanged.
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public void show(int flag, String str) {
        // The body is an EncryptionMain envelope; on code 0 its data field is decrypted with
        // DESUtil and parsed.
        EncryptionMain mainEntity = appContext.gson.fromJson(str, EncryptionMain.class);
        if (mainEntity.getCode() == 0) {
            String data = DESUtil.decryptText(mainEntity.getData());

            ArrayList<Order> orders = new ArrayList<Order>();

            // A TypeToken carries the generic list type that erasure would drop, so Gson can build
            // Datum objects.
            ArrayList<Datum> result = appContext.gson.fromJson(data, new TypeToken<ArrayList<Datum>>() {
            }.getType());

            // Flattens Datum, Porder and Merchant nesting into one list in nesting order. For
            // example, 2 Datum with one Porder each, each Porder with 2 merchants of 3 orders,
            // give 12 orders.
            for (Datum datum : result) {
                for (Porder porder : datum.getPorder()) {
                    for (Merchant merchant : porder.getMerchant()) {
                        orders.addAll(merchant.getOrders());
                    }
                }
            }

            adapter.reloadListView(flag, orders);
        } else {
            // On a nonzero code the list is left untouched and only the header title is hidden.
            evaTitleText.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.barRight})
    public void barRight() {
        finish();
    }

    /**
     * 返回
     */
    @OnClick({R.id.barBack})
    public void back() {
        finish();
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
     * The null check covers a callback that arrives after unbind has cleared the field.
     */
    public void closeRefresh() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }

    }

    /**
     * Created as a field initializer, so it exists before initData attaches it; it maps each
     * header button id to one Share call.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.wxFriendImage: {
                    Share.getInstance().shareWxFriend();
                    break;
                }
                case R.id.wxCircleImage: {
                    Share.getInstance().shareWxCircle();
                    break;
                }
                case R.id.qqImage: {
                    Share.getInstance().shareQQ();
                    break;
                }
                case R.id.qqZoneImage: {
                    Share.getInstance().shareQQZone();
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("商品评价成功页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品评价成功页面");
        MobclickAgent.onPause(this);
    }
}
