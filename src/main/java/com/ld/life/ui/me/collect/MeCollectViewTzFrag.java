/*
 * Shows the user's collected posts in a vertical list with pull-to-refresh and paged loading.
 * initView binds the layout, sets up the swipe listeners and creates an adapter over tempList;
 * initData then asks for page 1. Refresh, swipe load-more and the adapter's position callback all
 * call loadNet, which requests pages of 20 with the static token, decrypts the envelope's data
 * into HomeCommunityItem objects and hands them to the adapter with the flag. curPage and
 * loadingMore keep page requests in order, and a non-zero code leads to an empty view or a toast.
 */
package com.ld.life.ui.me.collect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.TopicCommonRecycleListAdapter2;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class MeCollectViewTzFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    private View view;
    private TopicCommonRecycleListAdapter2 topicCommonRecycleListAdapter;
    /**
     * Set in onAttach and used as the Context for the adapter, the layout manager and the empty
     * view.
     */
    protected Activity mActivity;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    // 数据为空时显示的控制
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host Context is not an Activity.
        mActivity = (Activity) activity;
    }

    private AppContext appContext;

    /**
     * List given to the adapter; its size decides between empty view and toast, and when the
     * position callback may load more.
     */
    private ArrayList tempList = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Source of the shared Gson instance used to parse responses.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView binds the views and creates the adapter, both of which initData's first request
        // relies on.
        initView(inflater,container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container){
        view = inflater.inflate(R.layout.common_recycle_list_view, container, false);
        ButterKnife.bind(this, view);
        // 设置刷新模式
        swiperefreshlayout.setSwipeStyle(3);
        // 设置刷新监听器
        swiperefreshlayout.setOnRefreshListener(this);
        // 设置加载更多监听器
        swiperefreshlayout.setOnLoadMoreListener(this);
        // adapterInter carries item positions back to this fragment for load-more.
        topicCommonRecycleListAdapter = new TopicCommonRecycleListAdapter2(mActivity, appContext, tempList, adapterInter);
        topicCommonRecycleListAdapter.openLoadAnimation();
        // 创建布局管理
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        // 给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        // 给RecyclerView设置适配器
        recyclerView.setAdapter(topicCommonRecycleListAdapter);
    }

    public void initData() {
        loadNet(0);
    }

    /**
     * 1-based page number; a refresh resets it and each load-more advances it by one.
     */
    private int curPage = 1;
    /**
     * Set while a load-more is in flight so repeated triggers do not skip pages.
     */
    private boolean loadingMore = false;
    /**
     * flag 0 reloads from page 1, flag 1 fetches the next page. Example: with curPage 3, a
     * load-more requests page 4 and ignores further load-mores until a callback clears
     * loadingMore.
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
        // Unlike the specials page, the token is read from the static AppContext.TOKEN.
        String userCollectTiz = URLManager.getInstance().getURLUserCollectTiz(AppContext.TOKEN, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(userCollectTiz, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                // Indicators are stopped and the load-more lock released before parsing, whatever
                // the result.
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                }
                EncryptionMain encryptionMain = appContext.gson.fromJson(s, EncryptionMain.class);
                // Code 0 means the data field holds DES-encrypted JSON; any other code goes to the
                // no-data handling.
                if (encryptionMain.getCode() == 0) {
                    String result = DESUtil.decryptText(encryptionMain.getData());
                    ArrayList list = appContext.gson.fromJson(result, new TypeToken<ArrayList<HomeCommunityItem>>() {
                    }.getType());
                    // reloadListView receives the same flag that chose the page.
                    topicCommonRecycleListAdapter.reloadListView(flag, list);
                } else {
                    showNoDataHint(flag);
                }
            }

            @Override
            public void errorMsg(String s) {
                if (flag == 1) {
                    loadingMore = false;
                }
                // The rollback is skipped when curPage is already 1, e.g. after a refresh reset it
                // while the load-more was pending, so the page never drops below 1.
                if (flag == 1 && curPage > 1) {
                    curPage = curPage - 1;
                }
                // Indicators are stopped last here, after the page state has been restored.
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void showNoDataHint(int flag) {
        // A refresh or an empty list gets the empty view; a later page with items already shown
        // only gets a toast.
        if (flag == 0 || tempList.size() == 0) {
            tempList.clear();
            topicCommonRecycleListAdapter.notifyDataSetChanged();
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
            // 100dp wide image whose height follows the drawable through adjustViewBounds.
            LinearLayout.LayoutParams para2 = new LinearLayout.LayoutParams(JUtils.dip2px(100.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(para2);
            imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_data_msg));
            emptyView.addView(imageView);
            // 提示内容
            TextView text = new TextView(mActivity);
            text.setText("没有帖子哦～");
            text.setPadding(0, JUtils.dip2px(10.0F), 0, 0);
            text.setTextSize(13);
            text.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
            LinearLayout.LayoutParams para3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            text.setLayoutParams(para3);
            emptyView.addView(text);
            // 设置空view
            topicCommonRecycleListAdapter.setEmptyView(emptyView);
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
        // Ends both the refresh and load-more animations, since either request finishes through
        // here; skipped when the field is null.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }

    /**
     * Position callback from the adapter, used as an extra load-more trigger.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int p) {
            // Only lists of more than 15 items load ahead, at the second-to-last position: with 20
            // items, reaching position 18 requests the next page.
            if (tempList.size()>15){
                if (p==tempList.size()-2) {
                    loadNet(1);
                }
            }
        }
    };
}
