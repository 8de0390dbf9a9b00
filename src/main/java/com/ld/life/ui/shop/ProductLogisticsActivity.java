/*
 * Shows shipment tracking for the id passed as the "key0" intent extra, which goes into the
 * logistics URL. The response is decrypted and parsed into a Data object whose result list fills
 * the adapter. onCreate binds the views and calls initData, which sets up the list and starts the
 * first request. Pull-to-refresh repeats the same request. Load-more is turned off, and each
 * response goes to reloadListView with flag 0.
 */
package com.ld.life.ui.shop;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.adapter.ShopLogisticsRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopLogistics.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 物流界面
 */

public class ProductLogisticsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener{
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private ShopLogisticsRecycleListAdapter adapter;
    /**
     * Empty list the adapter starts with before the first response.
     */
    private ArrayList tempList = new ArrayList();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_product_logistics);
        appContext.setStatusBarColor(this,getResources().getColor(R.color.white),true);
        // 改变状态栏的字体颜色
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        // Views must be bound first since initData uses them.
        initData();
    }

    public void initData() {
        barTitle.setText("物流信息");
        // INVISIBLE hides the right bar area while it still takes its space in the bar.
        barRight.setVisibility(View.INVISIBLE);
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        // Load-more is disabled here, which is why onLoadMore is empty.
        mSwipeRefreshLayout.setLoadMoreEnabled(false);
        adapter = new ShopLogisticsRecycleListAdapter(this, appContext, R.layout.shop_product_logistics_item, tempList, null);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        loadNet();
    }

    public void loadNet(){
        // The extra is read on every call, so a refresh asks for the same id; getStringExtra
        // yields null if the extra was not set.
        String url = URLManager.getInstance().getURLShopProductLogistics(getIntent().getStringExtra("key0"),"0");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                closeRefresh();
                EncryptionMain mainEntity = appContext.gson.fromJson(data, EncryptionMain.class);
                // A nonzero code leaves the list as it was.
                if (mainEntity.getCode() == 0) {
                    String dataEn = DESUtil.decryptText(mainEntity.getData());
                    Data logisticsData = appContext.gson.fromJson(dataEn, Data.class);
                    // Flag 0 is passed on every load, the same flag the order list screen uses for
                    // a refresh.
                    adapter.reloadListView(0,logisticsData.getResult().getList());
                }
            }

            @Override
            public void errorMsg(String error) {
                // Errors only stop the indicators.
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 返回
     */
    @OnClick({R.id.barBack})
    public void back() {
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("物流页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("物流页面");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRefresh() {
        loadNet();
    }

    @Override
    public void onLoadMore() {

    }
    /**
     * The null check covers a response that arrives after unbind has cleared the layout field.
     */
    public void closeRefresh(){
        if (mSwipeRefreshLayout !=null){
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }

    }
}
