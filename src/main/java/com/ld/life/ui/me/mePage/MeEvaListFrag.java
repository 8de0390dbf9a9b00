/*
 * Lists the signed-in user's own comments one page at a time and deletes a comment when asked to
 * over EventBus. onCreateView builds the list and calls loadNet(0) for page 1; load-more calls
 * loadNet(1) for the next page, and curPage tracks the last page requested. Server answers are an
 * envelope whose data field is DES-encrypted JSON; it is decrypted here and handed to the adapter.
 * A delete request arrives as a MessageEvent, goes to the server, and on success the matching item
 * is dropped from tempList.
 */
package com.ld.life.ui.me.mePage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.MePageEvaRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.mePageEva.Datum;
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
 * 我的评论列表
 */
public class MeEvaListFrag extends Fragment {

    RecyclerView recyclerView;
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set in onAttach from the attached context; used to build the adapter and the layout manager.
     */
    protected Activity mActivity;
    /**
     * Given to the adapter's constructor and edited directly by loadNetDelete, which then calls
     * notifyDataSetChanged.
     */
    private ArrayList<Datum> tempList = new ArrayList<>();
    private MePageEvaRecycleListAdapter adapter;
    /**
     * Last page number requested, counted from 1 and reset to 1 on a fresh load.
     */
    private int curPage = 1;
    private AppContext appContext;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        // EventBus throws if the same subscriber registers twice, hence the isRegistered check;
        // onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recycle_list_view2, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        smartRefreshLayout = view.findViewById(R.id.smartRefreshLayout);
        initData();
        return view;
    }

    public void initData() {
        adapter = new MePageEvaRecycleListAdapter(mActivity, appContext, tempList, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        // Pull-down refresh is switched off, so only the load-more gesture reaches the listener
        // below; onRefresh would call loadNet(0) if refresh were enabled.
        smartRefreshLayout.setEnableRefresh(false);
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
        loadNet(0);
    }

    // 加载我的评论
    public void loadNet(final int flag) {
        // flag 0 starts over at page 1, and any other flag moves on one page. Example: after pages
        // 1 and 2 are shown, curPage is 2, so a load-more asks for page 3.
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }
        String url = URLManager.getInstance().getURLUserPageEva(AppContext.TOKEN, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                // Both loading indicators are stopped first, so the layout stops loading whatever
                // the answer holds.
                closeRefresh();
                EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    // A failed load-more steps curPage back, so the next load-more asks for the
                    // same page again. Example: page 3 fails, curPage returns to 2, and the next
                    // try asks for page 3 again.
                    if (flag == 1) {
                        curPage--;
                    }
                    return;
                }
                ArrayList<Datum> list = appContext.gson.fromJson(DESUtil.decryptText(encryptionMain.getData()),
                        new TypeToken<ArrayList<Datum>>() {
                        }.getType());
                // A null list leaves the view as it is; otherwise the adapter receives the same
                // flag this load started with.
                if (list != null) {
                    adapter.reloadListView(flag, list);
                }
            }

            @Override
            public void errorMsg(String error) {
                closeRefresh();
                if (flag == 1) {
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // 删除评论: flag2 评论id
    public void loadNetDelete(final String evaId) {
        String url = URLManager.getInstance().getURLDeleteEva(evaId, AppContext.TOKEN);
        VolleyUtils.getInstance().okDeleteRequestMethod(url, "", new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                // A null envelope or a code of 0 counts as success; only a parsed non-zero code
                // stops the removal.
                if (encryptionMain != null && encryptionMain.getCode() != 0) {
                    return;
                }
                // Removes only the first item whose id equals evaId and then stops, so the rest of
                // the list keeps its order.
                for (int i = 0; i < tempList.size(); i++) {
                    if (evaId.equals(tempList.get(i).getId())) {
                        tempList.remove(i);
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }

            @Override
            public void errorMsg(String error) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if ("mePageActivityEvaDelete".equals(messageEvent.getTypeString())) {
            loadNetDelete(messageEvent.getFlag2());
        }
        // 禁止RecyclerView滑动
        if (messageEvent.getType() == 421) {
            // Type 421 carries an Integer. A value of 1 lets the RecyclerView take part in nested
            // scrolling, and any other value turns it off. This check is separate from the delete
            // check, so one event could match both.
            int index = (Integer) messageEvent.getData();
            recyclerView.setNestedScrollingEnabled(index == 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so EventBus keeps no reference to a destroyed
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
