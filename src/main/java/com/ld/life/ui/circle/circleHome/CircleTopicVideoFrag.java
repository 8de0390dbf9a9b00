/*
 * Shows circle items in a two-column staggered grid, loaded from the circle-list URL in pages of
 * 20. onCreateView inflates and binds the layout and registers on EventBus, then initData builds
 * an adapter over tempList and requests page 1. Later pages come from the adapter's position
 * callback, onLoadMore, or bus event 411. Together, curPage and loadingMore allow only one
 * next-page request at a time and roll the page back when that request fails. Each response is
 * parsed as EncryptionMain, its data is DES-decrypted and read as a HomeCommunityItem list, and
 * the list goes to the adapter together with the load flag.
 */
package com.ld.life.ui.circle.circleHome;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.CircleTopicVideoRecListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class CircleTopicVideoFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Set in the instance initializer further down, so it is already non-null when initData passes
     * it to the adapter.
     */
    private CallBack callBack;
    private AppContext appContext;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    LinearLayout noDataLinear;
    protected Activity mActivity;
    private CircleTopicVideoRecListAdapter adapter;//适配器
    /**
     * This list goes to the adapter, and its size sets the point where callBack asks for the next
     * page.
     */
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>();//缓存
    /**
     * The page number starts at 1. It is raised before a next-page request and lowered again if
     * that request fails.
     */
    private int curPage = 1;
    /**
     * True while a next-page request is in flight, so extra triggers return early.
     */
    private boolean loadingMore = false;
    /**
     * Sent with each request. initData reads it from preferences, and event 413 replaces it.
     */
    private String status;
    private View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the application class is AppContext, whose gson and token are used by every
        // request.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        initView(inflater, container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.circle_topic_video_frag, container, false);
        ButterKnife.bind(this, view);
        // The check stops a repeated initView from registering again, which EventBus would reject
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initData() {
        status = SharedPreUtil.getInstance().getPreUserStatus();
        // Every call, including each onRefresh, creates a new adapter over the same tempList.
        adapter = new CircleTopicVideoRecListAdapter(tempList, mActivity, appContext, callBack);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Flag 0 asks for the first page.
        loadNet(0);
    }

    public void loadNet(int flag) {
        // For example, with curPage at 3, flag 1 moves it to 4 and sets the lock, while flag 0
        // resets it to 1 without checking the lock.
        if (flag == 1) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        } else {
            curPage = 1;
        }
        // Sends curPage with page size "20". The last argument is 1 for a first-page load and 0
        // for a next page.
        String urlForCircleList = URLManager.getInstance().getURLForCircleList(status, 0, 1, 1, curPage, "20", appContext.getToken(), flag == 0 ? 1 : 0);
        VolleyUtils.getInstance().okGetRequestMethodCache(urlForCircleList, new StringCallBack() {
            @Override
            public void getStringData(String responseJson) {
                // Every response, good or bad, posts the close-refresh event.
                closeRefresh();
                if (flag == 1) loadingMore = false;
                EncryptionMain main = appContext.gson.fromJson(responseJson, EncryptionMain.class);
                // On a non-zero code, a next-page load undoes its increment, for example 4 back to
                // 3, so the same page is asked for again next time.
                if (main.getCode() != 0) {
                    if (flag == 1) curPage--;
                    return;
                }
                String json = DESUtil.decryptText(main.getData());
                ArrayList<HomeCommunityItem> listTemp = appContext.gson.fromJson(json, new TypeToken<ArrayList<HomeCommunityItem>>() {
                }.getType());
                // The flag goes along with the parsed items, and the adapter's reloadListView
                // decides how each case is applied.
                adapter.reloadListView(flag, listTemp);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String s) {
                // A network error releases the lock and reverts the increment, the same as a bad
                // code.
                if (flag == 1) loadingMore = false;
                if (flag == 1) curPage--;
                closeRefresh();
            }
        });
    }

    public void closeRefresh() {
        // Posts event type 412 instead of touching a refresh view directly, so closing is left to
        // subscribers of that type.
        EventBus.getDefault().post(new MessageEvent(412));
    }

    /**
     * The adapter reports the item position it has reached through this interface.
     */
    public interface CallBack {
        void setPosition(int position);
    }

    {
        callBack = new CallBack() {
            @Override
            public void setPosition(int position) {
                // The go-to-top image is shown above position 5 and hidden at 5 or below. The
                // visibility checks skip calls that would change nothing.
                if (position > 5 && goToTopImage.getVisibility() == View.GONE) {
                    goToTopImage.setVisibility(View.VISIBLE);
                }
                if (position <= 5 && goToTopImage.getVisibility() == View.VISIBLE) {
                    goToTopImage.setVisibility(View.GONE);
                }
                // With 20 items held, reaching exactly position 15 calls loadNet(1). The position
                // > 2 test keeps lists of 7 items or fewer from triggering.
                if (position > 2 && position == tempList.size() - 5) {
                    loadNet(1);
                }
            }
        };
    }

    @OnClick(R.id.goToTopImage)
    public void goToTopImage() {
        // The smooth scroll starts first. A direct jump to 0 after 500 ms makes sure the list ends
        // at the top even if the smooth scroll has not finished.
        recyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        }, 500);
    }

    @Override
    public void onRefresh() {
        // Builds a new adapter and reloads page 1 through initData.
        initData();
    }

    @Override
    public void onLoadMore() {
        loadNet(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Types 410 and 411 act only when the data is "2". Type 413 always reloads, and type 420
        // always sets nested scrolling.
        switch (event.getType()) {
            case 410:
                if (event.getData().toString().equals("2"))
                    loadNet(0);
                break;
            case 411:
                if (event.getData().toString().equals("2"))
                    loadNet(1);
                break;
            case 413:
                status = event.getData().toString();
                loadNet(0);
                break;
            case 420:
                // The data must be an Integer, otherwise the cast throws.
                int type = (int) event.getData();
                // Only 2 turns nested scrolling on; every other value turns it off.
                if (type == 2) {
                    recyclerView.setNestedScrollingEnabled(true);
                } else {
                    recyclerView.setNestedScrollingEnabled(false);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
