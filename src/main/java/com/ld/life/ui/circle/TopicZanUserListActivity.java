/*
 * Shows a paged list of users who liked a topic, fetched 20 at a time, and lets the user follow or
 * unfollow people in it. After onCreate binds the views and registers with EventBus, initData
 * reads the intent extras and builds the adapter, and initEvent starts an automatic refresh that
 * calls loadNet for page 1. loadNet and its callback share curPage and loadingMore to step through
 * pages and roll back on failure. The adapter's position callback triggers the next page near the
 * end of the list. Follow actions arrive as EventBus messages that call the follow and unfollow
 * requests.
 */
package com.ld.life.ui.circle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.TopicZanUserRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.circle.zanUser.ZanUser;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点赞用户列表页面
 */
public class TopicZanUserListActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private TopicZanUserRecycleListAdapter adapter;
    /**
     * List handed to the adapter; the position callback reads its size to decide when to fetch the
     * next page.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * One-based page number sent with each request: reset to 1 on refresh, raised before a
     * load-more and lowered again when that load-more fails.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is in flight, so a second one is dropped; only load-more sets
     * it and only its callbacks clear it.
     */
    private boolean loadingMore = false;
    /**
     * Taken from the "key0" extra and sent as the id in both list URLs.
     */
    private String topicId;
    /**
     * Taken from the "key1" extra: null or empty selects the topic like-user URL, any other value
     * selects the special user list URL.
     */
    private String fromType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circle_topic_zan_user_list);
        ButterKnife.bind(this);
        // Guarded so an already registered activity is not registered again; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // initData must run first, because initEvent starts a refresh whose callback uses the
        // adapter created there.
        initData();
        initEvent();
    }


    public void initData() {
        barTitle.setText("点赞");
        topicId = this.getIntent().getStringExtra("key0");
        fromType = this.getIntent().getStringExtra("key1");
        // adapterInter is a field initializer, so it is already set here when onCreate runs.
        adapter = new TopicZanUserRecycleListAdapter(this, appContext, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initEvent() {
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
        // Starts a refresh without the user pulling down, which calls onRefresh and so loads page
        // 1.
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);
    }

    /**
     * flag 0 reloads from page 1 and flag 1 fetches the next page; the same flag goes to
     * adapter.reloadListView so the adapter can tell a reload from an append. Example: after page
     * 1, a load-more sends page 2, and a failure sets curPage back to 1 so the next attempt asks
     * for page 2 again.
     */
    public void loadNet(final int flag) {

        if (flag == 0) {
            curPage = 1;
        } else {
            // A refresh is not blocked here; only overlapping load-mores are.
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        }
        // The page size is the fixed string "20".
        String url = "";
        if (StringUtils.isEmpty(fromType))
            url = URLManager.getInstance().getURLTopicZanUserList(appContext.getToken(), topicId, curPage, "20");
        else
            url = URLManager.getInstance().getURLSpecialUserList(appContext.getToken(), topicId, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {

            @Override
            public void getStringData(String url) {
                // Stops both spinners first, whatever the response turns out to be.
                closeRefresh();
                if (flag == 1)
                    loadingMore = false;
                EncryptionMain mMain = appContext.fromJson(url, EncryptionMain.class);
                if (mMain != null) {
                    int code = mMain.getCode();
                    if (code == 0) {
                        // The payload is DES-encrypted and must be decrypted before Gson can parse
                        // it into ZanUser items.
                        String data = DESUtil.decryptText(mMain.getData());
                        ArrayList mList = appContext.gson.fromJson(data, new TypeToken<ArrayList<ZanUser>>() {
                        }.getType());
                        if (mList != null)
                            adapter.reloadListView(flag, mList);
                    } else if (flag == 1) {
                        // A nonzero server code undoes the page step so the same page is asked for
                        // next time.
                        curPage--;
                    }
                } else if (flag == 1) {
                    // An unparseable response is handled like a failed load-more.
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                // On a network error both spinners stop, and for a load-more the flag is cleared
                // and the page step undone.
                closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                    curPage--;
                }
            }
        });
    }

    /**
     * The adapter reports positions as it shows rows; past position 2, reaching the second-to-last
     * item asks for the next page. Example: with 20 items, position 18 triggers loadNet(1); with 4
     * items, position 2 equals size-2 but is not above 2, so nothing loads.
     */
    private AdapterInter adapterInter = new AdapterInter() {

        @Override
        public void setPosition(int position) {
            if (position > 2) {
                if (position == tempList.size() - 2)
                    loadNet(1);
            }
        }
    };

    /**
     * Sends a POST with the token, the target user id, the device id and a sign, then shows the
     * server message as success when the code is 0 and as error otherwise; an unparseable reply
     * shows nothing.
     */
    public void loadNetAttentionUser(String userId) {
        String url = URLManager.getInstance().getURLAttentionUser(appContext.TOKEN, userId, DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String url) {
                StatusMain sMain = appContext.fromJson(url, StatusMain.class);
                if (sMain == null)
                    return;
                int code = sMain.getCode();
                if (code == 0)
                    mSVProgressHUD.showSuccessWithStatus(sMain.getMsg());
                else
                    mSVProgressHUD.showErrorWithStatus(sMain.getMsg());
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }

    /**
     * Same as loadNetAttentionUser but with the cancel URL and a PUT request.
     */
    public void loadNetAttentionCancel(String userId) {
        String url = URLManager.getInstance().getURLAttentionUserCancel(appContext.TOKEN, userId, DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String url) {
                StatusMain sMain = appContext.fromJson(url, StatusMain.class);
                if (sMain == null)
                    return;
                int code = sMain.getCode();
                if (code == 0)
                    mSVProgressHUD.showSuccessWithStatus(sMain.getMsg());
                else
                    mSVProgressHUD.showErrorWithStatus(sMain.getMsg());
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }
        });
    }


    public void closeRefresh() {
        // Skipped when the layout field is null, as it is once the bindings are cleared.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Runs on the main thread, which the HUD calls in the follow requests need.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent mEvent) {
        int type = mEvent.getType();
        switch (type) {
            // The event data is unboxed to an int: 1 means follow and any other value means
            // unfollow; getFlag carries the user id.
            case 418:// 关注联系人
                int state = (int) mEvent.getData();
                if (state == 1) {
                    loadNetAttentionUser(mEvent.getFlag());
                } else {
                    loadNetAttentionCancel(mEvent.getFlag());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching a destroyed activity.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start and end are paired in onResume and onPause under the same page
        // name.
        MobclickAgent.onPageStart("点赞用户列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("点赞用户列表页面");
        MobclickAgent.onPause(this);
    }

}
