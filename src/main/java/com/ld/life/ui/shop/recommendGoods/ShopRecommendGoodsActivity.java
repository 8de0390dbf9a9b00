/*
 * Shows product categories as tabs. On creation it binds the views, sets up the title bar, reads a
 * starting tab index from the intent and requests the category list. When the response comes back
 * with code 0, its decrypted payload becomes the category list, and the category names become the
 * tab titles. The pager adapter then calls getFragment to build one list fragment per category,
 * passing each one its category id, so list is always filled before any fragment is requested.
 * Page start and end are reported to analytics in onResume and onPause.
 */
package com.ld.life.ui.shop.recommendGoods;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.CommonTabPagerAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopRecomProductCate.Datum;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 好物精选
 */
public class ShopRecommendGoodsActivity extends BaseActivity implements CommonTabPagerAdapter.TabPagerListener {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPage)
    ViewPager viewPage;

    private CommonTabPagerAdapter adapter;
    /**
     * Categories from the last successful response. This stays null until showCate handles code 0,
     * and getFragment indexes it by tab position.
     */
    private ArrayList<Datum> list;
    /**
     * Tab to open once the tabs exist, read from intent extra "key0" with a default of 0.
     */
    private int goToPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_recommend_goods);
        // Binding has to happen before initData, because initData writes to barTitle and barRight
        // straight away.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        barTitle.setText("宝妈精选");
        barRight.setVisibility(View.INVISIBLE);
        goToPosition = getIntent().getIntExtra("key0", 0);
        loadNetCate();
    }

    public void loadNetCate() {
        String url = URLManager.getInstance().getURLShopProductCate();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showCate(data);
            }

            @Override
            public void errorMsg(String error) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public void showCate(String data) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        int code = encryptionMain.getCode();

        // Only code 0 is handled. Any other code leaves the pager without an adapter, so no tabs
        // appear.
        switch (code) {
            case 0:
                String dataJson = DESUtil.decryptText(encryptionMain.getData());
                list = appContext.gson.fromJson(dataJson, new TypeToken<ArrayList<Datum>>() {
                }.getType());

                ArrayList<String> titles = new ArrayList<>();
                for (Datum model : list) {
                    titles.add(model.getName());
                }
                adapter = new CommonTabPagerAdapter(getSupportFragmentManager(), titles.size(), titles, this);
                adapter.setListener(this);
                viewPage.setAdapter(adapter);
                // This must run after setAdapter so the tabs are built from the adapter's pages
                // and titles.
                tabLayout.setupWithViewPager(viewPage);

                //设置tab模式
                if (titles.size() >= 5) {
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    tabLayout.setTabMode(TabLayout.MODE_FIXED);
                }

                // The requested tab can only be selected now, once the adapter holds the pages.
                viewPage.setCurrentItem(goToPosition);
                viewPage.setOffscreenPageLimit(3);
                break;
        }
    }

    @Override
    public Fragment getFragment(int position) {
        ShopRecommendGoodsActivityFrag frag = new ShopRecommendGoodsActivityFrag();
        Bundle bundle = new Bundle();
        bundle.putInt("key0", list.get(position).getId());
        frag.setArguments(bundle);
        return frag;
    }


    @OnClick({R.id.barBack})
    public void back() {
        finish();
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is passed to onPageStart and onPageEnd so the two calls pair up.
        MobclickAgent.onPageStart("好物精选页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("好物精选页面");
        MobclickAgent.onPause(this);
    }

}
