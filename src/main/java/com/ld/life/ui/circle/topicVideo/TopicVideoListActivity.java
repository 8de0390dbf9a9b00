/*
 * Shows video posts in a two-column staggered grid, loaded 20 per page from the circle-list URL,
 * with pull-to-refresh, load-more, and an early load triggered by the adapter's position callback.
 * All loading goes through loadNet. It moves curPage and sets loadingMore before each request, and
 * the success and error handlers restore them when a load-more fails. The bar's right button opens
 * a picker for one file, tagged with this page's source string. When a local broadcast with that
 * tag arrives, the activity starts the topic creation screen and then re-sends the picked data
 * with an empty source.
 */
package com.ld.life.ui.circle.topicVideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.CircleTopicVideoRecListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.common.BaseActivity;
import com.ld.life.ui.circle.circleHome.CircleTopicVideoFrag;
import com.ld.life.ui.circle.topicCreate.TopicCreateNewActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;


public class TopicVideoListActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;

    private CircleTopicVideoRecListAdapter adapter;
    /**
     * Backing list handed to the adapter; the position callback compares positions against its
     * size.
     */
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>();
    /**
     * One-based page of the latest request: reset to 1 on refresh, raised before a load-more and
     * lowered again if that load-more fails.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is in flight, so the position callback cannot start a second
     * one.
     */
    private boolean loadingMore = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_video_list);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        // The light-status-bar flag makes the status bar icons dark, so they stay visible on the
        // white bar colour.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must run before initData, which uses barTitle and recyclerView.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    public void initData(){
        barTitle.setText("视频");
        // The adapter reports positions back through callBack, which drives the go-to-top button
        // and the early page load.
        adapter = new CircleTopicVideoRecListAdapter(tempList, this, appContext, callBack);
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        initBroadcast();
    }

    /**
     * Receives list positions from the adapter. Visibility is checked first, so setVisibility is
     * called only when the button actually changes state.
     */
    private CircleTopicVideoFrag.CallBack callBack =new CircleTopicVideoFrag.CallBack() {
        @Override
        public void setPosition(int position) {
            if (position > 5 && goToTopImage.getVisibility() == View.GONE) {
                goToTopImage.setVisibility(View.VISIBLE);
            }
            if (position <= 5 && goToTopImage.getVisibility() == View.VISIBLE) {
                goToTopImage.setVisibility(View.GONE);
            }
            // Prefetch rule: with 20 items, position 15 starts loadNet(1) if no load-more is
            // running. The position > 2 test stops short lists from matching; with 6 items the
            // target is 1, which fails it.
            if (!loadingMore && position > 2 && position == tempList.size() - 5) {
                loadNet(1);
            }
        }
    };

    public void initEvent(){
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNet(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNet(1);
            }
        });
        // Starts the refresh at once, which calls onRefresh and so performs the first page load.
        smartRefreshLayout.autoRefresh(0, 50, 0.1f);
    }

    /**
     * loadType 1 requests the next page; any other value reloads from page 1.
     */
    public void loadNet(final int loadType) {
        if (loadType == 1) {
            loadingMore = true;
            curPage++;
        } else {
            curPage = 1;
        }
        // The last argument is 1 for a refresh and 0 for a load-more; "20" is the page size.
        String url = URLManager.getInstance().getURLForCircleList(SharedPreUtil.getInstance().getPreUserStatus(), 0, 3, 1, curPage, "20", appContext.getToken(), loadType == 0 ? 1 : 0);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                // Runs first, so the refresh and load-more indicators stop whatever the response
                // holds.
                closeRefresh();
                EncryptionMain encryptionMain = appContext.fromJson(string, EncryptionMain.class);
                if (loadType == 1) {
                    loadingMore = false;
                    // On a missing or non-zero-code response, the page goes back down, e.g. from 3
                    // to 2, so the next load-more asks for page 3 again.
                    if (encryptionMain == null || encryptionMain.getCode() != 0) {
                        curPage--;
                    }
                }
                if (encryptionMain != null) {
                    if (encryptionMain.getCode() == 0) {
                        // The data field holds DES-encrypted JSON, which is decrypted and then
                        // parsed into the item list.
                        String data = DESUtil.decryptText(encryptionMain.getData());
                        ArrayList<HomeCommunityItem> goodsItemArrayList = appContext.gson.fromJson(data, new TypeToken<ArrayList<HomeCommunityItem>>() {
                        }.getType());
                        if (goodsItemArrayList != null) {
                            // A null parse result leaves the list as it is.
                            adapter.reloadListView(loadType, goodsItemArrayList);
                        }
                    }
                }
            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
                // Same rollback as a failed response: clear the in-flight flag and undo the page
                // increment.
                if (loadType == 1) {
                    loadingMore = false;
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap loadedImage) {
            }
        });
    }

    public void closeRefresh() {
        // The bound view fields become null once the bindings are cleared, and a response may
        // still arrive after that.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @OnClick({R.id.barBack, R.id.barRight, R.id.goToTopImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.barRight:
                // Picks a single file with no cropping. The source string comes back in the result
                // broadcast, where LocalReceiver uses it to recognise this page.
                PictureSelect.getInstance()
                        .setMoreSelect(false)
                        .setCrop(false)
                        .setFileType(2)
                        .setFileMaxCount(1)
                        .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                        .setFileGifType(0)
                        .setFlagSource("视频列表页").start(this);
                break;

            case R.id.goToTopImage:
                recyclerView.smoothScrollToPosition(0);
                // After 500 ms the list jumps straight to position 0, so it ends at the top even
                // if the smooth scroll has not finished.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                }, 500);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking, closed by the matching onPageEnd in onPause.
        MobclickAgent.onPageStart("帖子视频列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("帖子视频列表");
        MobclickAgent.onPause(this);
    }

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

//本地广播注册
    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melvozo.select");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);// 注册本地广播监听器
    }

    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String dataSourceStr = intent.getStringExtra("dataSource");
            // Handles only results tagged with this page's source string.
            if ("视频列表页".equals(dataSourceStr)) {
                // The creation screen starts after 150 ms, and the data is re-sent at 1200 ms,
                // well after that start.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appContext.startActivity(TopicCreateNewActivity.class,TopicVideoListActivity.this,1, new String[]{"1"});
                    }
                }, 150);
                final String photoUrlJson = intent.getStringExtra("dataStr");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("com.melvozo.select");
                        Bundle bundle = new Bundle();
                        bundle.putString("dataStr", photoUrlJson);
                        // The empty source fails the check above, so this receiver ignores its own
                        // re-sent broadcast instead of handling it again.
                        bundle.putString("dataSource", "");
                        intent.putExtras(bundle);
                        LocalBroadcastManager.getInstance(TopicVideoListActivity.this).sendBroadcast(intent);// 发送本地广播
                    }
                }, 1200);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initBroadcast, so the receiver stops getting broadcasts once
        // the activity is gone.
        if (localBroadcastManager != null && localReceiver != null)
            localBroadcastManager.unregisterReceiver(localReceiver); // 取消本地广播监听器的注册
    }
}
