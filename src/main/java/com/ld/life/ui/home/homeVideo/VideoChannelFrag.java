/*
 * Shows one video channel's items in a two-column staggered grid, paging through the server 20 at
 * a time. Each view creation loads page 1; pull-to-refresh reloads page 1 and load-more asks for
 * the next page, both through loadNetVideoChannelTwo, whose reply show() decodes and hands to the
 * adapter with the same flag. tempList is shared with the adapter, and its size decides between
 * the end-of-list toast and the no-data layout, which is inflated from a ViewStub on first use.
 */
package com.ld.life.ui.home.homeVideo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.VideoChannelRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.VideoChannelTwo.Datum;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class VideoChannelFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    protected Activity mActivity;
    private VideoChannelRecycleListAdapter adapter;
    private View view;

    private String title;
    /**
     * Page last requested; set to 1 by any reload and raised by one for each load-more.
     */
    private int curPage = 1;
    private AppContext appContext;

    /**
     * Channel id from argument key0, sent in every page request.
     */
    private String cateid;  //频道ID

    /**
     * Given to the adapter at creation; the checks here read its size, so they see whatever the
     * adapter keeps in it.
     */
    private ArrayList tempList = new ArrayList();
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int val) {
            // Only lists longer than 15 items, and only when the reported position is the
            // second-to-last, switch on the loading-more state: with 20 items, position 18 does.
            if(tempList.size()>15){
                if(val==tempList.size()-2){
                    mSwipeRefreshLayout.setLoadingMore(true);
                }
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding key0 and key1, as VideoChannelActivity.getFragment sets them.
        appContext = (AppContext) (getActivity().getApplication());
        cateid = getArguments().getString("key0");
        title = getArguments().getString("key1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        initView(inflater,container);
        initEvent();
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater,ViewGroup container){
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.common_recycle_list_view,
                container, false);
        ButterKnife.bind(this,view);
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        adapter = new VideoChannelRecycleListAdapter(mActivity, appContext, R.layout.video_channel_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(Color.WHITE);
        // Padding on top and right only, 10dp each converted to pixels.
        recyclerView.setPadding(0,JUtils.dip2px(10),JUtils.dip2px(10),0);
    }

    public void initEvent() {

    }

    public void initData() {
        loadNetVideoChannelTwo(0);
    }

    /**
     * flag 1 means next page; any other value means start over from page 1.
     */
    public void loadNetVideoChannelTwo(final int flag) {
        if (flag == 1){
            ++curPage;
        } else {
            curPage = 1;
        }
        String url = URLManager.getInstance().getUrlVideoChannelTwo(cateid, curPage+"", "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                closeRefresh();
                show(flag,result);
            }

            @Override
            public void errorMsg(String errorinfo) {
                closeRefresh();
                // A failed load-more steps curPage back, so the next attempt asks for the same
                // page again: a failed page 3 leaves curPage at 2.
                if (flag == 1) {
                    --curPage;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }

    public void show(int flag, String result){
        EncryptionMain vmain = appContext.gson.fromJson(result, EncryptionMain.class);
        int code = vmain.getCode();
        // A non-zero code counts as no more data: with items already shown, on refresh as well as
        // load-more, a toast appears; with none, the no-data layout appears.
        if(code != 0){
            if(tempList.size() != 0){
                JUtils.Toast("已经到底啦" );
            }else{
                //没有数据
                getNoDataLinear().setVisibility(View.VISIBLE);
            }
            return;
        }
        // Only an already-inflated no-data layout needs hiding; checking first avoids inflating
        // the stub just to hide it.
        if(noDataLinearVisibility()){
            getNoDataLinear().setVisibility(View.GONE);
        }
        String data = DESUtil.decryptText(vmain.getData()); // 加密data解密
        ArrayList list = appContext.gson.fromJson(data, new TypeToken<ArrayList<Datum> >(){}.getType());
        // The adapter receives the same flag that chose the page.
        adapter.reloadListView(flag,list);
    }

    @Override
    public void onRefresh() {
        loadNetVideoChannelTwo(0);
        MobclickAgent.onEvent(mActivity,"homeVideo", "视频分类页面-刷新");
    }

    @Override
    public void onLoadMore() {
        loadNetVideoChannelTwo(1);
        MobclickAgent.onEvent(mActivity,"homeVideo", "视频分类页面-下一页");
    }

    public void closeRefresh(){
        if(mSwipeRefreshLayout != null){
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }

    public boolean noDataLinearVisibility() {
        // Reports whether the no-data layout has been inflated, not whether it is visible.
        View noDataLinear = view.findViewById(R.id.noDataLinear);
        if (noDataLinear != null) {
            return true;
        } else {
            return false;
        }
    }

    public LinearLayout getNoDataLinear() {
        View noDataLinear = view.findViewById(R.id.noDataLinear);
        // A ViewStub can be inflated only once, since it leaves the hierarchy when replaced, so
        // inflation happens only while the layout is absent.
        if (noDataLinear == null) {
            viewStub.inflate();
        }
        return (LinearLayout) view.findViewById(R.id.noDataLinear);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断当前Fragment是否显示
        if (getUserVisibleHint()){
            // title is null until onCreate reads the arguments, so hints delivered before that log
            // no tab event.
            if (title != null){
                //统计当前显示的分类标签
                MobclickAgent.onEvent(mActivity,"videoChannelTab", title);
            }
        }
    }

}
