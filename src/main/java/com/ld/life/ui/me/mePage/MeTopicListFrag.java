/*
 * Shows the user's own topic posts and supports a multi-select delete mode driven by EventBus
 * messages. Paging is triggered by the adapter: when it reports that the second-to-last row of a
 * long list is showing, loadNet(1) asks for the next page, while loadNet(0) reloads from page 1.
 * To delete, a chain of worker threads sends one delete request per selected id in selectList.
 * Each thread waits on its own Runnable until the request callback raises the shared index `flag`
 * and notifies it. Progress and completion are shown with KProgressHUD through mHandler, and the
 * list is reloaded once the last id has been processed.
 */
package com.ld.life.ui.me.mePage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.TopicCommonRecycleListAdapter2;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class MeTopicListFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    private TopicCommonRecycleListAdapter2 adapter;
    /**
     * Rows shown by the adapter; its size decides both when the next page is fetched and whether
     * an empty-result reply becomes a toast or the empty view.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * Selected topic ids, filled through the adapter. The deletion loop reads it by index, and it
     * is cleared one second after the "done" HUD appears.
     */
    private ArrayList selectList = new ArrayList();
    private int curPage = 1;
    /**
     * Set while an append request is pending so that repeated scroll callbacks start only one page
     * load at a time.
     */
    private boolean loadingMore = false;
    private View view;
    private Unbinder unbinder;
    /**
     * Sent in the page URL; it becomes 1 when argument "key0" is non-empty and otherwise stays 0.
     */
    private int isAnonymous;
    private AppContext appContext;
    /**
     * Index in selectList of the next topic to delete. It is raised by the request callbacks, read
     * by the worker threads and set back to 0 when the loop ends.
     */
    private int flag;
    KProgressHUD hud;
    private LinearLayout circleTopLinear;
    protected Activity mActivity;
    /**
     * Turns the worker thread's messages into HUD updates. what 0 shows "deleting item arg1", with
     * arg1 one-based, and what 1 shows the finished label. Any HUD already on screen is dismissed
     * first so only one is visible.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (hud != null) {
                hud.dismiss();
            }
            switch (msg.what) {
                case 1:
                    hud = KProgressHUD.create(mActivity)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("删除完成")
                            .setCancellable(true)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                    // Dismisses the finished HUD after one second and only then clears the
                    // selection.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hud.dismiss();
                            selectList.clear();
                        }
                    }, 1000);
                    break;
                case 0:
                    hud = KProgressHUD.create(mActivity)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("删除第" + msg.arg1 + "个帖子")
                            .setCancellable(true)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                    break;
            }
        }
    };
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // 滑到倒数第二项时加载下一页
            if (tempList.size() > 15 && position == (tempList.size() - 2)) {
                loadNet(1);
            }
        }
    };

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container);
        initData();
        // The views were already bound in initView; this second bind keeps the Unbinder so that
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.common_recycle_list_view, container, false);
        ButterKnife.bind(this, view);

    }

    public void initData() {
        if (!StringUtils.isEmpty(getArguments().getString("key0"))) {
            isAnonymous = 1;
        }
        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        // Both swipe gestures are disabled, so in practice paging comes only from adapterInter and
        // reloads come from loadNet(0) calls.
        swiperefreshlayout.setRefreshEnabled(false);
        swiperefreshlayout.setLoadMoreEnabled(false);
        adapter = new TopicCommonRecycleListAdapter2(mActivity, appContext, tempList, adapterInter, selectList);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // 10dp of space at the top and 50dp at the bottom of the list.
        recyclerView.setPadding(0, JUtils.dip2px(10), 0, JUtils.dip2px(50));
        loadNet(0);
    }

    public void loadNet(final int flag) {
        if (flag == 0) {
            //重新加载
            curPage = 1;
        } else {
            // Drops an append request while another append is still pending; a reload with flag 0
            // is never blocked.
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        }
        String url = URLManager.getInstance().getURLUserPageDt(AppContext.TOKEN, curPage, "20", isAnonymous);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }
                EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
                // A non-zero code is treated as "no data": for an append it becomes a toast, and
                // otherwise the list is emptied and the empty view is shown.
                if (encryptionMain.getCode() != 0) {
                    showNoDataHint(flag);
                    return;
                }
                String tempData = DESUtil.decryptText(encryptionMain.getData());
                // This local list holds only the page just received and hides the field of the
                // same name; reloadListView decides whether to replace or append using flag.
                ArrayList tempList = appContext.gson.fromJson(tempData,
                        new TypeToken<ArrayList<HomeCommunityItem>>() {
                        }.getType());
                adapter.reloadListView(flag, tempList);
            }

            @Override
            public void errorMsg(String error) {
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                    // A failed append gives the page number back, so the next scroll asks for the
                    // same page again.
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 网络请求结束后,无数据提示
     */
    public void showNoDataHint(int flag) {
        // When an append returns nothing and rows are already shown, a toast is enough and the
        // current rows stay.
        if (flag != 0 && tempList.size() != 0) {
            JUtils.Toast(getString(R.string.no_data_hint));
            return;
        }
        // The placeholder is built in code: a 100dp-wide image above a 13sp pink caption, centred
        // in a layout that fills the parent.
        tempList.clear();
        adapter.notifyDataSetChanged();
        LinearLayout linearLayout = new LinearLayout(mActivity);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView imageView = new ImageView(mActivity);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(JUtils.dip2px(100),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        imageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_data_msg));
        linearLayout.addView(imageView);

        TextView textView = new TextView(mActivity);
        textView.setText("没有帖子哦～");
        textView.setPadding(0, JUtils.dip2px(10), 0, 0);
        textView.setTextSize(13);
        textView.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(textView);
        adapter.setEmptyView(linearLayout);

    }

    /**
     * Each call starts a new thread and handles one id. It posts a progress message, sends the
     * delete request, blocks on its own Runnable until the callback notifies it, and then calls
     * itself for the next index. Once flag reaches selectList.size(), it resets flag, posts the
     * finished message and reloads page 1.
     */
    public void deleteImageLoop() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // `this` here is the anonymous Runnable; it is the same object passed to
                // deleteImage and locked by the callback, so wait and notify use one shared
                // monitor.
                synchronized (this) {
                    if (flag < selectList.size()) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = flag + 1;
                        mHandler.sendMessage(msg);
                        deleteImage(this);
                        try {
                            this.wait();
                        } catch (Exception e) {
                        }
                        deleteImageLoop();
                    } else {
                        flag = 0;
                        mHandler.sendEmptyMessage(1);
                        loadNet(0);
                    }
                }
            }
        }).start();
    }

    public void deleteImage(final Runnable runnable) {
        // Reads the id at the current index, so flag must be smaller than selectList.size(), which
        // the caller checks.
        String id = selectList.get(flag).toString();
        synUpLoadImage(id, runnable);
    }

    public synchronized void synUpLoadImage(String topicId, final Runnable runnable) {
        String url = URLManager.getInstance().getURLDeleteTopic(topicId, AppContext.TOKEN);
        VolleyUtils.getInstance().okDeleteRequestMethod(url, "", new StringCallBack() {
            @Override
            public void getStringData(String fileData) {
                // Success and failure both advance the index and wake the waiting thread, so a
                // failed delete is skipped rather than retried.
                synchronized (runnable) {
                    flag++;
                    runnable.notify();
                }
            }

            @Override
            public void errorMsg(String error) {
                synchronized (runnable) {
                    flag++;
                    runnable.notify();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 处理编辑、选择、删除及RecyclerView嵌套滑动事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Messages from the host page: "edit" and "cancel" show or hide the delete markers, the
        // two select messages select or deselect every row, and "delete" starts the deletion loop.
        if ("mePageActivityDtEdit".equals(messageEvent.getTypeString())) {
            adapter.showDeleteImage(true);
        }
        if ("mePageActivityDtCancel".equals(messageEvent.getTypeString())) {
            adapter.showDeleteImage(false);
        }
        if ("mePageActivityAllSelect".equals(messageEvent.getTypeString())) {
            adapter.selectAll();
        }
        if ("mePageActivityAllSelectNo".equals(messageEvent.getTypeString())) {
            adapter.selectAllNo();
        }
        if ("mePageActivityDelete".equals(messageEvent.getTypeString())) {
            deleteImageLoop();
        }

        // Here data 0 turns nested scrolling on and any other integer turns it off. The null check
        // covers messages that arrive after the views have been unbound.
        if (messageEvent.getType() == 421 && recyclerView != null) {
            int index = (Integer) messageEvent.getData();
            if (index == 0) {
                recyclerView.setNestedScrollingEnabled(true);
            } else {
                recyclerView.setNestedScrollingEnabled(false);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /***********下拉刷新上拉加载开始************/
    @Override
    public void onRefresh() {
        loadNet(0);
    }

    @Override
    public void onLoadMore() {
        loadNet(1);
    }

    public void closeRefresh() {
        // Can be null once onDestroyView has unbound the views and a late network callback
        // arrives.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the later view accesses check for null.
        unbinder.unbind();
    }

}
