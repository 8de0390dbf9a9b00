/*
 * Fragment that shows circle search results in a pull-to-refresh list. It pages forward either
 * from the layout's load-more gesture or when the adapter reports binding the second-to-last row.
 * The query arrives on the main thread as an EventBus event of type 340. Every load goes through
 * loadNet, which waits for ForbiddenKeywordManager to be ready and turns away forbidden queries
 * with an empty-state view. Otherwise it fetches an encrypted page of 20 items, DES-decrypts it
 * and hands the parsed HomeCommunityItem list to the adapter. curPage and loadingMore are shared
 * by loadNet and its callbacks so that one load-more runs at a time.
 */
package com.ld.life.ui.search;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.ld.life.util.DESUtil;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class SearchCircleFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    @BindView(R.id.viewStub)
    ViewStub viewStub;

    private Unbinder unbinder;

    /**
     * Stored in onAttach from the attached context. The adapter, toasts and empty view are built
     * from it, and the deferred reload checks whether it is finishing.
     */
    protected Activity mActivity;

    /**
     * Raw list handed to the adapter. Its size drives the near-end paging check and the choice
     * between a toast and the empty view.
     */
    private ArrayList tempList = new ArrayList();
    private AppContext appContext;

    private TopicCommonRecycleListAdapter adapter;
    private View view;
    private String searchStr;

    /**
     * 1-based page number sent with each request. A refresh resets it to 1, and each load-more
     * raises it by one.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is pending, so further load-more triggers return early.
     */
    private boolean loadingMore = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run first, because it inflates the view and binds the fields that initData
        // then configures.
        initView(inflater,container);
        initData();
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void initView(LayoutInflater inflater,ViewGroup container){
        view = inflater.inflate(R.layout.common_recycle_list_view,container,false);
        ButterKnife.bind(this, view);
        // Registering here means the fragment receives the search event only after its view
        // exists.
        EventBus.getDefault().register(this);
    }

    public void initData(){
        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        adapter = new TopicCommonRecycleListAdapter(mActivity, appContext, tempList, adapterInter, "聚合搜索");
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Prefetch trigger. With 20 items in the list, binding position 18 starts loadNet(1). Lists of
     * 15 items or fewer never trigger it, so short results page only through the load-more
     * gesture.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (tempList.size() > 15 && position == (tempList.size() - 2)) {
                loadNet(1);
            }
        }
    };

    public void loadNet(final int loadFlag) {
        // loadFlag 0 means a refresh from page 1; any other value means the next page.
        if (loadFlag == 0) {
            curPage = 1;
        } else {
            if (loadingMore) return;
            loadingMore = true;
            curPage++;
        }
        if (!ForbiddenKeywordManager.getInstance().isReady()) {
            // The page increment is undone before deferring, because the retry calls loadNet with
            // the same flag and increments again. For example, page 2 drops back to 1 and the
            // retry requests 2.
            if (loadFlag != 0) loadingMore = false;
            if (loadFlag != 0) curPage--;
            ForbiddenKeywordManager.getInstance().runAfterReady(new Runnable() {
                @Override
                public void run() {
                    // The retry is skipped once the host activity is gone or finishing.
                    if (mActivity != null && !mActivity.isFinishing())
                        loadNet(loadFlag);
                }
            });
            return;
        }
        // A forbidden query never reaches the network; it ends the spinner and shows the empty
        // state.
        if (ForbiddenKeywordManager.getInstance().isForbidden(searchStr)) {
            if (loadFlag != 0) loadingMore = false;
            closeRefresh();
            showNoDataHint(loadFlag);
            return;
        }
        String requestURL = URLManager.getInstance()
                .getURLSearchCircle(searchStr, appContext.getToken(),
                        curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(requestURL, new StringCallBack() {
            @Override
            public void getStringData(String source) {
                closeRefresh();
                // loadingMore is cleared in both the success and error callbacks, so paging can
                // resume after either.
                if (loadFlag != 0) loadingMore = false;
                EncryptionMain main = appContext.gson.fromJson(source, EncryptionMain.class);
                // If parsing yields null or the code is non-zero, the response is treated as no
                // results.
                if (main != null && main.getCode() == 0) {
                    String decryptedSrc = DESUtil.decryptText(main.getData());
                    ArrayList tempTaskList = appContext.gson.fromJson(decryptedSrc, new TypeToken<ArrayList<HomeCommunityItem>>() {
                    }.getType());
                    adapter.reloadListView(loadFlag, tempTaskList);
                } else {
                    showNoDataHint(loadFlag);
                }
            }

            @Override
            public void errorMsg(String errorString) {
                closeRefresh();
                if (loadFlag != 0) loadingMore = false;
                // A failed load-more rolls the page back so the next attempt asks for the same
                // page. For example, if page 3 fails, curPage returns to 2 and the next load-more
                // requests 3 again.
                if (loadFlag != 0) curPage--;
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 展示没有数据页面
     */
    public void showNoDataHint(int loadFlag){
        // When a later page comes back empty while rows are shown, those rows stay and only a
        // toast appears. A refresh, or a load-more on an empty list, clears the list and sets a
        // centred empty view: a 100dp-wide image above a pink 13sp message.
        if(loadFlag!=0 && tempList.size()!=0){
            JUtils.Toast(mActivity.getString(R.string.no_data_hint));
        }else{
            tempList.clear();
            adapter.notifyDataSetChanged();
            LinearLayout mLayout = new LinearLayout(mActivity);
            mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mLayout.setGravity(Gravity.CENTER);
            mLayout.setOrientation(LinearLayout.VERTICAL);
            ImageView mImageView = new ImageView(mActivity);
            mImageView.setAdjustViewBounds(true);
            mImageView.setLayoutParams(new LinearLayout.LayoutParams(JUtils.dip2px(100), LinearLayout.LayoutParams.WRAP_CONTENT));
            mImageView.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.no_data_msg));
            mLayout.addView(mImageView);
            TextView mTextView = new TextView(mActivity);
            mTextView.setText("没有搜索到数据哦～");
            mTextView.setPadding(0,JUtils.dip2px(10),0,0);
            mTextView.setTextSize(13);
            mTextView.setTextColor(mActivity.getResources().getColor(R.color.text_pink));
            mTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            mLayout.addView(mTextView);
            adapter.setEmptyView(mLayout);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 340:
                // Only type 340 is handled: it replaces the query and turns on the refresh
                // indicator. Other types are ignored.
                searchStr = event.getData().toString();
                swiperefreshlayout.setRefreshing(true);
                break;
            default:
                break;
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

    public void closeRefresh() {
        // The null check covers callbacks that arrive after onDestroyView has cleared the view
        // fields.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is checked first because onDestroyView may already have unregistered the
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields through the Unbinder from the second bind.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
