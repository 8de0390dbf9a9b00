/*
 * Shows a paged, pull-to-refresh list of wiki entries for the two ids passed in the launching
 * intent. Opening the screen starts an automatic refresh, whose listener calls loadNet(0).
 * Dragging up, or the adapter reporting a position near the end, calls loadNet(1). loadNet
 * requests the page in curPage, and its callback closes the refresh indicators and hands the
 * response to show. show decrypts and parses the response and gives the items to the adapter.
 * curPage and loadingMore are shared by these calls and keep the page number in step with the
 * requests that succeed.
 */
package com.ld.life.ui.wiki;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.WikiListRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.knowList.MainClass;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class HomeWikiListActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout back;

    @BindView(R.id.barRight)
    LinearLayout barRight;

    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private WikiListRecycleListAdapter adapter;
    /**
     * The same list object is given to the adapter. This class never adds to it itself, and only
     * reads its size to decide on toasts and on when to fetch the next page.
     */
    private ArrayList tempList = new ArrayList();
    private AppContext appContext;
    /**
     * A 1-based page number for the last page requested. A refresh resets it to 1, and a load-more
     * raises it before the request is sent.
     */
    private int curPage = 1;
    /**
     * Set while a load-more request is in flight, so that a drag and the position callback firing
     * together cannot skip a page.
     */
    private boolean loadingMore = false;

    private String cateId, id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_know_list);
        appContext = (AppContext) getApplication();
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    public void initData() {
        barRight.setVisibility(View.INVISIBLE);
        barTitle.setText("母婴百科");

        Intent intent = getIntent();
        // Both extras go into the list URL as they are, and a missing extra gives null.
        cateId = intent.getStringExtra("key0");
        id = intent.getStringExtra("key1");

        // adapterInter is declared further down, but as a field initializer it is already set by
        // the time onCreate runs.
        adapter = new WikiListRecycleListAdapter(this, appContext, R.layout.home_know_list_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                loadNet(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNet(1);
            }
        });
        // Starts a refresh as soon as the screen opens, which fires onRefresh and so loads page 1.
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);

    }

    /**
     * @param flag --0 下拉 1--上拉
     */
    public void loadNet(int flag) {
        if (flag == 1) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            // Example: with page 2 shown, a load-more asks for page 3. If that fails, errorMsg
            // lowers curPage back to 2, so the next try asks for 3 again.
            curPage++;
        } else {
            curPage = 1;
        }
        // Asks for 20 items per page, with the page number sent as text.
        String url = URLManager.getInstance().getUrlKnowList(cateId, id, "" + curPage, "20", appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                // Both indicators are closed before parsing, so the spinner stops even when show
                // returns early.
                HomeWikiListActivity.this.closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                }
                show(flag, str);
            }

            @Override
            public void errorMsg(String error) {
                HomeWikiListActivity.this.closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void show(int flag, String data) {
        String s = DESUtil.decryptText(data);
        MainClass mc = appContext.gson.fromJson(s, MainClass.class);
        // Any code other than the compared success string ends the load. The toast only appears
        // when items are already listed, so an empty first page shows nothing.
        if (!mc.getCode().equals("E00000000")) {
            if (tempList.size() != 0) {
                JUtils.Toast("已经到底啦");
            }
            return;
        }
        adapter.reloadListView(flag, mc.getData());
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Prefetch: with more than 15 items, reaching the second-to-last position asks for the
            // next page. For example, with 20 items, position 18 calls loadNet(1), and the
            // loadingMore guard drops repeats while that request runs.
            if (tempList.size() > 15) {
                if (position == tempList.size() - 2) {
                    loadNet(1);
                }
            }
        }
    };

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            // Both are finished whichever gesture started the request, and the null check covers a
            // field that has been cleared.
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is reported under a fixed page name and is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("百科列表页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("百科列表页");
        MobclickAgent.onPause(this);
    }

}
