/*
 * Shows a paged list of users, either fans or friends as chosen by the key0 extra, with
 * pull-to-refresh and load-more. loadNet builds the page URL, and its reply is DES-decrypted,
 * parsed into ZanUser objects and handed to the adapter. Follow and unfollow requests come in as
 * EventBus messages of type 418, which Event turns into loadNetAttention calls. EventBus is
 * registered in onCreate before initData and unregistered in onDestroy.
 */
package com.ld.life.ui.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好友 / 粉丝列表: key0 "friend" 或 "fans"
 */
public class FriendActivity extends BaseActivity {

    private LinearLayout barBack;
    private TextView barTitle;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    private TopicZanUserRecycleListAdapter adapter;
    /**
     * The same list object is given to the adapter when it is constructed in initData.
     */
    private ArrayList<ZanUser> tempList = new ArrayList<>();
    /**
     * Page number of the latest request: 1 after a refresh, and raised by one for each load-more.
     */
    private int curPage = 1;
    private boolean isFans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        recyclerView = findViewById(R.id.recyclerView);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        // True only when key0 is exactly "fans"; a missing or different value gives the friend
        // list.
        isFans = "fans".equals(getIntent().getStringExtra("key0"));
        barTitle.setText(isFans ? "粉丝" : "好友");
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new TopicZanUserRecycleListAdapter(this, appContext, tempList, adapterInter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh passes flag 0 and a load-more passes flag 1; loadNet chooses the page
                // from that flag.
                loadNet(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNet(1);
            }
        });
        loadNet(0);
    }

    /**
     * Field initializers run when the activity object is constructed, so this callback is already
     * set when onCreate calls initData, even though it is declared below it; its setPosition does
     * nothing.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
        }
    };

    public void loadNet(final int flag) {
        // Flag 0 resets to page 1 and any other flag advances: with pages 1 and 2 loaded, a
        // load-more asks for page 3.
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        String url;
        if (isFans) {
            // Page size is fixed at 20, and the token comes from appContext.getToken().
            url = URLManager.getInstance().getURLMyFans(appContext.getToken(), curPage + "", "20");
        } else {
            url = URLManager.getInstance().getURLMyFriend(appContext.getToken(), curPage + "", "20");
        }
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                // Both indicators are closed first, whatever the reply turns out to be.
                closeRefresh();
                EncryptionMain main = appContext.fromJson(s, EncryptionMain.class);
                if (main == null || main.getCode() != 0) {
                    return;
                }
                // The data field is decrypted with DESUtil.decryptText, then parsed as a ZanUser
                // list; a null list is skipped, and the flag is passed through to reloadListView.
                ArrayList<ZanUser> list = appContext.gson.fromJson(DESUtil.decryptText(main.getData()), new TypeToken<ArrayList<ZanUser>>() {
                }.getType());
                if (list != null) {
                    adapter.reloadListView(flag, list);
                }
            }

            @Override
            public void errorMsg(String error) {
                closeRefresh();
                // A failed load-more steps curPage back, so 2 becomes 3, fails and returns to 2,
                // and the next load-more asks for page 3 again.
                if (flag == 1) {
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void closeRefresh() {
        // Both are finished because this method does not know which gesture started the load.
        smartRefreshLayout.finishRefresh(true);
        smartRefreshLayout.finishLoadMore(true);
    }

    // 关注 / 取消关注
    public void loadNetAttention(String userId, boolean attention) {
        // The reply's msg shows as success for code 0 and as an error otherwise; a reply that does
        // not parse, or a network error, shows nothing.
        StringCallBack callBack = new StringCallBack() {
            @Override
            public void getStringData(String s) {
                StatusMain sMain = appContext.fromJson(s, StatusMain.class);
                if (sMain == null)
                    return;
                if (sMain.getCode() == 0)
                    mSVProgressHUD.showSuccessWithStatus(sMain.getMsg());
                else
                    mSVProgressHUD.showErrorWithStatus(sMain.getMsg());
            }

            @Override
            public void errorMsg(String error) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        };
        // A true attention value POSTs the follow URL and a false one PUTs the cancel URL; both
        // use the static AppContext.TOKEN, the device MID and the register sign.
        if (attention) {
            String url = URLManager.getInstance().getURLAttentionUser(AppContext.TOKEN, userId, DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign());
            VolleyUtils.getInstance().postContent(url, null, callBack);
        } else {
            String url = URLManager.getInstance().getURLAttentionUserCancel(AppContext.TOKEN, userId, DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign());
            VolleyUtils.getInstance().putContent(url, null, callBack);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent mEvent) {
        // Only type 418 is handled: the event's flag is the user id, and its data must be an
        // Integer, with 1 meaning follow and any other value meaning cancel.
        if (mEvent.getType() == 418) {
            loadNetAttention(mEvent.getFlag(), (int) mEvent.getData() == 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so unregister only runs while this activity is registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
