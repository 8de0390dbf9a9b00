/*
 * Runs a paged product search: the keyword comes from the launching intent extra "key0" or from
 * the search box, and each query fetches page curPage with 20 items, DES-decrypts the payload and
 * hands the parsed ShopHomeList items to ShopHomeListAdapter. Page 1 is reloaded by
 * pull-to-refresh or a new search (loadType 0). Later pages come from the load-more gesture or
 * from the adapter reporting that the second-to-last row was shown (loadType 1), and loadingMore
 * keeps these page requests from overlapping. When tempList holds six or fewer items after a load,
 * a two-column hot-goods footer is built once from a second request.
 */
package com.ld.life.ui.shop.productSearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.ShopHomeListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shop.hotGoods.HotGoods;
import com.ld.life.bean.shopHomeList.ShopHomeList;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.MixtureTextView;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * Implements both listener interfaces so the SwipeRefreshLayout configured in initView can call
 * onRefresh and onLoadMore directly on this activity.
 */
public class ProductSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.noDataLinear)
    LinearLayout noDataLinear;

    private ShopHomeListAdapter adapter;
    /**
     * Raw list handed to the adapter in initView; its size decides the load-more trigger, whether
     * the hot-goods footer is added and whether a failed search shows a toast or the empty view.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * One-based page number: reset to 1 on refresh, raised before each load-more request and
     * lowered again if that request fails.
     */
    private int curPage = 1;
    /**
     * True only while a load-more request is in flight; refresh requests neither check nor set it.
     */
    private boolean loadingMore = false;
    private InputMethodManager imm;
    private String key;//搜索关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_product_search);
        appContext.setStatusBarColor(this, this.getResources().getColor(R.color.white), false);
        // The light-status-bar flag gives dark status-bar icons, which stay readable on the white
        // status bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must come before initView and initEvent, which use the bound views.
        ButterKnife.bind(this);
        //获取输入法管理器
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        // initData must run after initView, because loadNetShopList calls into the adapter created
        // there.
        initData();
        initEvent();
    }

    /**
     * 初始化view
     */
    public void initView() {
        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        mListView.setDividerHeight(0);
        // adapterInter is a field initializer, so it is already non-null when onCreate passes it
        // here.
        adapter = new ShopHomeListAdapter(this, appContext, tempList, adapterInter,"商品搜索页面");
        mListView.setAdapter(adapter);
    }

    /**
     * 初始化data
     */
    public void initData() {
        // If the extra is absent, key stays null and goes into the request URL unchanged.
        key = getIntent().getStringExtra("key0");
        loadNetShopList(0);
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        //软件盘搜索监听
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isSearch = false;
                // Only the IME search action is consumed; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtils.isEmpty(searchEdit.getText().toString())) {
                        //隐藏系统输入法界面
                        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    }else {
                        // Blank input consumes the action without searching or hiding the
                        // keyboard.
                        return true;
                    }
                    //表示当前操作为搜索操作
                    if (!StringUtils.isEmpty(searchEdit.getText().toString())) {
                        //点击搜索功能
                        key = searchEdit.getText().toString();
                        // A new keyword always restarts from page 1 through the refresh path.
                        loadNetShopList(0);

                    }
                    isSearch = true;
                }
                return isSearch;
            }
        });

    }

    /**
     * Called by the adapter with each displayed position; once the list holds more than 15 items,
     * showing the second-to-last row requests the next page. Example: with 20 items, position 18
     * triggers page 2, and repeat calls while it loads are dropped by loadingMore.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (tempList.size() > 15) {
                if (position == tempList.size() - 2) {
                    loadNetShopList(1);
                }
            }

        }
    };

    /**
     * 加载网络shopList
     */
    public void loadNetShopList(final int loadType) {

        //刷新时进行计算
        if (loadType == 0) {
            // A refresh ignores loadingMore, so it can run while a load-more request is still
            // pending.
            curPage = 1;
        } else {
            //加载更多
            if (loadingMore) {
                // Returning early keeps curPage from being raised twice when the gesture and the
                // adapter trigger together.
                return;
            }
            // Set before the request and cleared in both callbacks, so a failure cannot leave
            // paging blocked.
            loadingMore = true;
            curPage += 1;
        }

        // Page size is passed as the string "20", alongside the current page and keyword.
        String url = URLManager.getInstance().getURLShopSearchList(curPage, "20",key);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                // Closes both the refresh and load-more spinners on success as well as on failure.
                closeRefresh();
                if (loadType == 1) {
                    loadingMore = false;
                }
                // Responses are a wrapper whose code 0 marks success and whose data field holds
                // DES-encrypted JSON.
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);

                if (encryptionMain.getCode() == 0) {
                    noDataLinear.setVisibility(View.GONE);

                    //code=0才会显示数据
                    String desData = DESUtil.decryptText(encryptionMain.getData());
                    ArrayList list = appContext.gson.fromJson(desData, new TypeToken<ArrayList<ShopHomeList>>() {
                    }.getType());
                    if (list != null) {
                        // loadType tells the adapter whether this result comes from a refresh or a
                        // load-more.
                        adapter.reloadListView(loadType, list);
                        //在数据list的size<=6时显示推荐热门商品
                        if (tempList.size() <= 6) {
                            loadNetHotGoods();
                        }
                        if (loadType == 0) {
                            //刷新需要自动返回顶部
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mListView.smoothScrollToPosition(0);
                                }
                            }, 200);

                        }
                    }
                }else {
                    // A non-zero code with items already on screen only shows a toast and leaves
                    // the list as it is; with an empty list the no-data view is shown.
                    if(tempList.size() != 0){
                        JUtils.Toast("没有查询到此商品");
                        return;
                    }
                    noDataLinear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
                if (loadType == 1) {
                    loadingMore = false;
                    // Undoing the increment makes the next load-more ask for the same page.
                    // Example: if page 3 fails, curPage returns to 2 and the retry requests 3
                    // again.
                    curPage -= 1;
                }
            }

            @Override
            public void getBimtapData(Bitmap bmp) {

            }
        });
    }

    /**
     * 加载网络热门商品
     */
    public void loadNetHotGoods() {
        // Only one footer is ever added, so later small result sets do not stack further hot-goods
        // sections.
        if (mListView.getFooterViewsCount() >= 1) {
            return;
        }
        final LinearLayout linearLayout = new LinearLayout(this);
        // The footer is attached at once with only its title; the item rows are appended into it
        // when the hot-goods response arrives.
        mListView.addFooterView(linearLayout);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearParams;

        //绘制标题位置
        LinearLayout mainLinear = new LinearLayout(this);
        ImageView titleImage = new ImageView(this);
        titleImage.setImageDrawable(getResources().getDrawable(R.drawable.shop_hot_title));
        mainLinear.setBackgroundColor(getResources().getColor(R.color.white));
        linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainLinear.setLayoutParams(linearParams);
        mainLinear.setGravity(Gravity.CENTER);
        mainLinear.setPadding(0, JUtils.dip2px(15), 0, JUtils.dip2px(10));
        //添加标题布局
        mainLinear.addView(titleImage);
        //填充标题Linear
        linearLayout.addView(mainLinear);
        // Uses the user token and a plain GET, unlike the cached search request.
        String url = URLManager.getInstance().getURLShopHotGoodsList(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showHotGoods(data,linearLayout);
            }

            // On failure the footer keeps only its title image.
            @Override
            public void errorMsg(String msg) {

            }

            @Override
            public void getBimtapData(Bitmap bmp) {

            }
        });
    }

    /**
     * 动态绘制热门商品
     * @param data
     * @param linearLayout
     */
    public void showHotGoods(String data,LinearLayout linearLayout){
        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            //code=0才会显示数据
            String desData = DESUtil.decryptText(encryptionMain.getData());
            ArrayList mData = appContext.gson.fromJson(desData, new TypeToken<ArrayList<HotGoods>>() {
            }.getType());
            // A null or empty list also leaves the footer with just its title.
            if (mData == null || mData.size() == 0) {
                return;
            }

            LinearLayout.LayoutParams linearParams;
            //设置1行2个元素
            int ePerLinear = 2;
            //linear宽度 留10dip空隙
            int colWidth = (JUtils.getScreenWidth() - JUtils.dip2px(10)) / 2;
            int linearCount;
            //判断该填充多少行
            linearCount = (int) Math.ceil(mData.size() / 2.0);
            for (int j = 0; j < linearCount; j++) {
                LinearLayout childLL = new LinearLayout(this);
                linearLayout.addView(childLL);
                childLL.setOrientation(LinearLayout.HORIZONTAL);
                childLL.setBackgroundColor(getResources().getColor(R.color.white));
                //在最后一行添加 底部的padding
                if (j == linearCount - 1) {
                    childLL.setPadding(0, 0, 0, JUtils.dip2px(10));
                }
                //判断当前行是否填充满
                int curHNum = StringUtils.getCurHNum(mData.size(), ePerLinear, linearCount, j);
                for (int k = 0; k < curHNum; k++) {
                    View view = View.inflate(this, R.layout.shop_hot_list_item, null);
                    childLL.addView(view);
                    LinearLayout linear = view.findViewById(R.id.linear);
                    TextView topPriceText = view.findViewById(R.id.topPriceText);
                    TextView topNameText = view.findViewById(R.id.topNameText);
                    ImageView image = view.findViewById(R.id.image);
                    MixtureTextView descText = view.findViewById(R.id.descText);
                    TextView priceText = view.findViewById(R.id.priceText);
                    linearParams = new LinearLayout.LayoutParams(colWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linear.setLayoutParams(linearParams);
                    //每行第一个商品添加左边距
                    if (k == 0) {
                        // Modifies the params object already set on the view, so the margin still
                        // takes effect at layout.
                        linearParams.setMargins(JUtils.dip2px(10), 0, 0, 0);
                    }
                    // Example: row 1, column 1 reads item 1 * 2 + 1 = 3.
                    HotGoods entity = (HotGoods) mData.get(j * ePerLinear + k);
                    topPriceText.setText("¥"+entity.getPrice());
                    topNameText.setText(entity.getBrief());
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(entity.getPic()), image);
                    descText.setText(entity.getTitle());
                    priceText.setText("¥"+entity.getPrice());
                    // The click handler reads this tag back as the product id passed to the detail
                    // screen.
                    view.setTag(entity.getId());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //点击商品跳转详情
                            appContext.startActivity(ProductDetailActivity.class, ProductSearchActivity.this,new String[]{v.getTag().toString(),"商品搜索页面_底部热门推荐"});
                        }
                    });
                }
            }
        }
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        loadNetShopList(0);
    }

    /**
     * 上拉加载更多监听
     */
    @Override
    public void onLoadMore() {
        loadNetShopList(1);
    }

    /**
     * 关闭刷新
     */
    public void closeRefresh() {
        // The view fields become null once the bindings are cleared, and a network callback can
        // still arrive after that.
        if (swiperefreshlayout == null){
            return;
        }
        swiperefreshlayout.setRefreshing(false);
        swiperefreshlayout.setLoadingMore(false);
    }

    /**
     * 返回
     */
    @OnClick(R.id.barBack)
    public void onViewClicked() {
        finish();
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The page-start and page-end calls in onResume and onPause must stay paired so the page's
        // visible time is measured.
        MobclickAgent.onPageStart("商品搜索页面");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("商品搜索页面");
        MobclickAgent.onPause(this);
    }

}
