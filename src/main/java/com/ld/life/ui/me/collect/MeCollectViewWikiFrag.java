/*
 * Shows the user's saved wiki entries from the local database in a list with pull-to-refresh and
 * load-more. The first view creation and both gestures all go through loadData. loadData computes
 * a row window from curPage and queries DbUtil. It then stops the refresh indicators and either
 * reveals a lazily inflated empty panel or passes the rows to the adapter. The adapter is built
 * around tempList in initView, so initView has to run before any loadData call.
 */
package com.ld.life.ui.me.collect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ld.life.R;
import com.ld.life.adapter.MeCollectWikiListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.db.DbUtil;

import java.util.ArrayList;
import java.util.Map;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class MeCollectViewWikiFrag extends Fragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    ListView listView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    private View view;
    private MeCollectWikiListAdapter adapter;
    private ArrayList tempList = new ArrayList();
    private AppContext appContext;
    /**
     * Zero-based page index: a refresh resets it to 0 and each load-more adds one. It is also the
     * page number handed to reloadListView.
     */
    private int curPage = 0;
    protected Activity mActivity;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity or this cast throws ClassCastException. onAttach runs
        // before onCreateView, so the adapter built in initView receives a non-null reference.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object must be the AppContext subclass; it is passed on to the adapter.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must come first because loadData uses the adapter and the inflated view that it
        // sets up.
        initView(inflater, container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.common_list_view, container, false);
        ButterKnife.bind(this, view);
        listView.setDividerHeight(0);
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        adapter = new MeCollectWikiListAdapter(tempList, mActivity, appContext);
        listView.setAdapter(adapter);
    }

    public void initData() {
        loadData(0);
    }

    /**
     * Type 0 resets to the first page; any other value moves curPage on by one. wikiSelect takes a
     * row offset and a count: page 0 passes "0" and "20", page 1 passes "20" and "20".
     */
    public void loadData(int type) {
        int startPosition = 0, endPosition = 0;
        if (type == 0) {
            //下拉刷新
            curPage = 0;
            startPosition = curPage * 21;
            endPosition = startPosition + 20;
        } else {
            curPage += 1;
            startPosition = curPage * 20;
            endPosition = 20;
        }
        // wikiSelect returns its result directly, so the database read happens on whichever thread
        // called loadData, here the main thread.
        ArrayList<Map<String, String>> list = DbUtil.getInstance().wikiSelect(startPosition + "", endPosition + "");
        // The indicators are stopped before the empty check, so the early return below still ends
        // the spinner.
        closeRefresh();
        // The empty panel appears only when this page returned nothing and tempList also holds
        // nothing. A later page that comes back empty while tempList has items falls through to
        // the adapter with an empty list.
        if (list.size() == 0 && tempList.size() == 0) {
            getNoDataLinear().setVisibility(View.VISIBLE);
            TextView noDataText = getNoDataLinear().findViewById(R.id.noDataText);
            noDataText.setText("无百科收藏记录");
            return;
        }
        // This is true once the stub has been inflated, whether or not the panel is currently
        // shown. A non-empty result therefore hides a panel left over from an earlier empty load.
        if (noDataLinearVisibility()) {
            getNoDataLinear().setVisibility(View.GONE);
        }
        adapter.reloadListView(curPage, list);
    }

    /**
     * Tests whether noDataLinear exists in the view tree, which happens only after the ViewStub is
     * inflated; it does not check visibility.
     */
    public boolean noDataLinearVisibility() {
        return (view.findViewById(R.id.noDataLinear)) != null;
    }

    public LinearLayout getNoDataLinear() {
        // A ViewStub can be inflated only once, so the lookup runs first and later calls find the
        // already inflated panel directly.
        if ((view.findViewById(R.id.noDataLinear)) == null) {
            viewStub.inflate();
        }
        return (LinearLayout) view.findViewById(R.id.noDataLinear);
    }

    @Override
    public void onRefresh() {
        loadData(0);
    }

    @Override
    public void onLoadMore() {
        loadData(1);
    }

    public void closeRefresh() {
        // ButterKnife sets these fields in initView, so a call made before binding does nothing.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }
}
