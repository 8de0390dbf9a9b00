/*
 * Shows one page of anonymous posts in a RecyclerView inside a SmartRefreshLayout, using the
 * "position" argument given by TopicAnonymousActivity. Views are bound and the EventBus
 * subscription set up in onCreateView, which then starts an automatic refresh. Pull-to-refresh and
 * load-more both go through loadNet, which tracks the page number in curPage and rolls it back
 * when a load-more fails. Each reply is decrypted, parsed as a list of HomeCommunityItem and
 * handed to the adapter along with whether it is a refresh or an append. An EventBus event of type
 * 620 forces a reload from page 1.
 */
package com.ld.life.ui.circle.topicAnonymous;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.TopicCommonRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.DESUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopicAnonymousFrag extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    protected Activity mActivity;
    private TopicCommonRecycleListAdapter adapter;

    /**
     * Given to the adapter as its list; loadNet reads its size to decide whether to show the
     * end-of-list toast.
     */
    private ArrayList tempList = new ArrayList();

    /**
     * One-based page number of the last page asked for.
     */
    private int curPage = 1;
    private AppContext appContext;
    /**
     * 0 or 1 as set by the activity; sent with every request for this page.
     */
    private int fragPosition;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the application to AppContext, which supplies the token, JSON parsing and login
        // state used below.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_anonymous_frag, container, false);
        ButterKnife.bind(this, view);
        // Guarded because onCreateView can run again for the same fragment when its view is
        // rebuilt, and registering twice would throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initEvent();
        return view;
    }

    public void initData() {
        fragPosition = getArguments().getInt("position");
        adapter = new TopicCommonRecycleListAdapter(mActivity, appContext, tempList, null, "");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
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
        // Starts a refresh with no delay, a 200 ms animation and a 0.1 drag rate; this goes to
        // onRefresh and so loads page 1 when the page opens.
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
        }
    };

    /**
     * Example: with curPage 3, loadNet(1) asks for page 4; if that fails or the code is non-zero,
     * curPage goes back to 3, while loadNet(0) always resets to page 1.
     */
    public void loadNet(final int flag) {
        if (flag == 1) {
            curPage++;
        } else {
            curPage = 1;
        }
        URLManager.getInstance().loadNetTopicAnonymousList(appContext.getToken(), curPage, fragPosition, "20", new ModelBackInter() {
            @Override
            public void success(String data) {
                // The refresh and load-more spinners stop on every reply, successful or not.
                closeRefresh();
                EncryptionMain main = (EncryptionMain) appContext.fromJson(data, EncryptionMain.class);
                if (main != null && main.getCode() == 0) {
                    // The data field comes back encrypted and must be decrypted with DESUtil
                    // before it can be parsed as JSON.
                    String str = DESUtil.decryptText(main.getData());
                    ArrayList list = appContext.gson.fromJson(str, new TypeToken<ArrayList<HomeCommunityItem>>() {
                    }.getType());
                    if (list != null) {
                        // flag is passed on so the adapter can tell a refresh from an append.
                        adapter.reloadListView(flag, list);
                    }
                } else {
                    if (flag == 1) curPage--;
                    // With an empty list a failed reply stays silent; the toast only appears when
                    // there are items already.
                    if (tempList.size() != 0) {
                        JUtils.Toast("已经到底啦");
                    }
                }
            }

            @Override
            public void error(String msg) {
                closeRefresh();
                if (flag == 1) curPage--;
            }
        });
    }

    public void closeRefresh() {
        // The callback may return after the view is gone, so the layout is checked for null first.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Description：EventBus消息机制
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Type 620 reloads from page 1; other event types are ignored.
        switch (event.getType()) {
            case 620:
                loadNet(0);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here rather than when the view goes, so the subscription lives until the
        // fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
