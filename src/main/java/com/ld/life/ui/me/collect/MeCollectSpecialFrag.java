/*
 * Shows the user's collected specials as a two-column staggered grid with pull-to-refresh and
 * paged loading. onCreateView inflates and binds the layout, wires an adapter to tempList and asks
 * for page 1. onRefresh, onLoadMore and the adapter's position callback all go through loadNet,
 * which requests pages of 20 items, decrypts and parses the reply and hands the items to the
 * adapter together with the flag. curPage and loadingMore are shared by these paths: a load-more
 * advances the page and blocks further load-mores until its response or error arrives. A non-zero
 * response code leads to an empty-state view or a toast instead.
 */
package com.ld.life.ui.me.collect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.ShopSpecialCateRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.shopSpecialCateList.Datum;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class MeCollectSpecialFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    private View view;
    private ShopSpecialCateRecycleListAdapter adapter;
    /**
     * Host activity captured in onAttach; used as the Context for the adapter and for the
     * empty-state views built in showNoDataHint.
     */
    protected Activity mActivity;
    // 刷新
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    // 内容列表
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    // 数据为空时显示的控制
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The cast requires the fragment to be attached to an Activity; any other Context throws
        // ClassCastException here.
        mActivity = (Activity) activity;
    }

    private AppContext appContext;

    /**
     * List handed to the adapter; showNoDataHint and the position callback read its size to choose
     * between empty view, toast and load-more.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * 1-based page number sent in the request; a refresh resets it to 1 and each load-more
     * advances it by one.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is outstanding, so duplicate load-more triggers are dropped
     * instead of skipping pages.
     */
    private boolean loadingMore = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object supplies the token and the shared Gson instance used by loadNet.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run first, because initData uses the views that ButterKnife.bind fills in.
        initView(inflater,container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container){
        view = inflater.inflate(R.layout.shop_special_cate_frag, container, false);
        ButterKnife.bind(this, view);
    }

    public void initData() {
        // 设置刷新模式
        mSwipeRefreshLayout.setSwipeStyle(3);
        // 设置刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置加载更多监听器
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        // The adapter gets tempList and adapterInter, so the positions it reports come back to
        // setPosition below.
        adapter = new ShopSpecialCateRecycleListAdapter(mActivity, appContext, R.layout.shop_special_cate_list_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setHasFixedSize(true);
        // 创建布局管理
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(manager);
        // 给RecyclerView设置适配器
        recyclerView.setAdapter(adapter);
        // 链接网络获取数据
        loadNet(0);
    }

    /**
     * flag 0 means first load or refresh, flag 1 means next page. Example: with curPage 2 a
     * load-more sets loadingMore and requests page 3; a refresh requests page 1 whatever curPage
     * was.
     */
    public void loadNet(final int flag) {
        if (flag == 1) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage = curPage + 1;
        } else {
            curPage = 1;
        }
        String urlShopSpecialCollectList = URLManager.getInstance().getURLShopSpecialCollectList(appContext.getToken(), curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethodCache(urlShopSpecialCollectList, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                // Either kind of request ends here, so both the refresh and the load-more
                // indicators are stopped before parsing.
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                }
                // The envelope's code picks the branch: 0 carries DES-encrypted data, any other
                // code is handled as no data.
                EncryptionMain encryptionMain = appContext.gson.fromJson(s, EncryptionMain.class);
                if (encryptionMain.getCode() == 0) {

                    String result = DESUtil.decryptText(encryptionMain.getData());
                    // The decrypted text is a JSON array of Datum items; reloadListView receives
                    // the same flag that chose the page.
                    ArrayList list = appContext.gson.fromJson(result, new TypeToken<ArrayList<Datum>>() {
                    }.getType());
                    // recyclerview 正在滚动且正在计算布局时，不刷新数据
                    if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                            && recyclerView.isComputingLayout()) {
                        // In this case the page is not applied to the adapter, while curPage keeps
                        // its advanced value.
                        return;
                    } else {
                        adapter.reloadListView(flag, list);
                    }
                } else {
                    // On a refresh this shows the empty view; on a later page with items already
                    // listed it only shows a toast.
                    showNoDataHint(flag);
                }
            }

            @Override
            public void errorMsg(String s) {
                // On failure only a load-more is undone: the page number is rolled back so the
                // next attempt asks for the same page, e.g. 3 advanced to 4, the request fails,
                // back to 3.
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                    curPage = curPage - 1;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public void showNoDataHint(int flag) {
        // The empty view is used for a refresh or when the list holds nothing; otherwise existing
        // items stay and only the no_data_hint toast appears.
        if (flag == 0 || tempList.size() == 0) {
            // Clearing and notifying drops rows from an earlier load before the empty view is set.
            tempList.clear();
            adapter.notifyDataSetChanged();
            // 创建一个父类容器linearlayout
            LinearLayout emptyView = new LinearLayout(mActivity);
            // 设置填充父布局
            LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            emptyView.setLayoutParams(para1);
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setOrientation(LinearLayout.VERTICAL);
            // 图片
            ImageView imageView = new ImageView(mActivity);
            imageView.setAdjustViewBounds(true);
            // The image is 100dp wide; adjustViewBounds lets its height follow the drawable's
            // aspect ratio.
            LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(JUtils.dip2px(100.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(para2);
            imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_data_msg));
            emptyView.addView(imageView);
            // 提示内容
            TextView text = new TextView(mActivity);
            text.setText("没有帖子哦～");
            // 10dp top padding separates the text from the image above it.
            text.setPadding(0, JUtils.dip2px(10.0F), 0, 0);
            text.setTextSize(13);
            text.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
            LinearLayout.LayoutParams para3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            text.setLayoutParams(para3);
            emptyView.addView(text);
            // 设置空view
            adapter.setEmptyView(emptyView);
        } else {
            JUtils.Toast(getString(R.string.no_data_hint));
        }
    }

    @Override
    public void onRefresh() {
        loadNet(0);
    }

    @Override
    public void onLoadMore() {
        loadNet(1);
    }

    // 结束刷新
    public void closeRefresh() {
        // Stops both indicators because one routine ends either kind of request; the null check
        // skips the calls when the field is unset.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }


    /**
     * Receives item positions from the adapter; drives the back-to-top button and a load-more
     * trigger alongside the swipe layout's own.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(final int p) {
            // The button shows once p is beyond 5 and hides at p of 5 or less; the visibility
            // checks avoid redundant setVisibility calls.
            if(p>5){
                if (goToTopImage.getVisibility()==View.GONE){
                    goToTopImage.setVisibility(View.VISIBLE);
                }
            }
            if(p<=5){
                if (goToTopImage.getVisibility()==View.VISIBLE)
                    goToTopImage.setVisibility(View.GONE);
            }
            // Loads the next page on reaching the second-to-last item, only when that position is
            // beyond 10; e.g. with 20 items position 18 triggers it, and loadingMore stops a
            // repeat while the request runs.
            if (p>10&&p==tempList.size()-2) {
                loadNet(1);
            }
        }
    };
    //回到顶部
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;
    @OnClick(R.id.goToTopImage)
    public void goToTopImage() {
        // The delayed scrollToPosition(0) 500 ms later puts the list exactly at the top if the
        // smooth scroll has not got there by then.
        recyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        }, 500);

    }
}
