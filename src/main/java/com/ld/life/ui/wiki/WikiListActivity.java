/*
 * Lists wiki entries for three ids taken from the launching intent, in pages of 20, with
 * pull-to-refresh and load-more. An automatic refresh on open runs loadNet(0). Later drags, or the
 * adapter's position callback, run loadNet(1). Each response first closes the refresh indicators
 * and is then decrypted and parsed. On the success code the items go to the adapter together with
 * the flag. show catches parse failures and shows a toast when a first load leaves the list empty.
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

public class WikiListActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout back;

    @BindView(R.id.barRight)
    LinearLayout bar_go_to;

    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private WikiListRecycleListAdapter adapter;
    /**
     * The same list object is handed to the adapter. Its size decides which toast, if any, appears
     * and when prefetching starts.
     */
    private ArrayList tempList = new ArrayList();
    private AppContext appContext;
    /**
     * A 1-based page counter. A refresh resets it to 1, a load-more raises it, and a failed
     * load-more lowers it again.
     */
    private int curPage = 1;
    /**
     * Guards against a second load-more starting while one is still pending.
     */
    private boolean loadingMore = false;

    private String oneId, secondId, thirdId;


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
        bar_go_to.setVisibility(View.INVISIBLE);
        barTitle.setText("百科");

        Intent intent = getIntent();

        // The extras key0 to key2 become the three ids in the request, and a missing one is null.
        oneId = intent.getStringExtra("key0");
        secondId = intent.getStringExtra("key1");
        thirdId = intent.getStringExtra("key2");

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
        // Opens the screen with an automatic refresh, which triggers the first page load through
        // onRefresh.
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);

    }

    /**
     * @param flag --0 下拉 1--上拉
     */
    public void loadNet(int flag) {
        // A refresh always restarts at page 1 and is not blocked by loadingMore. A load-more is
        // skipped if one is already running.
        if (flag == 1) {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        } else {
            curPage = 1;
        }
        // The token is read from a static field on AppContext rather than from the instance, and
        // curPage is passed as an int.
        String url = URLManager.getInstance().getURLForWikiList(oneId, secondId, thirdId, curPage, "20", AppContext.TOKEN);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                WikiListActivity.this.closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                }
                show(flag, str);
            }

            @Override
            public void errorMsg(String error) {
                WikiListActivity.this.closeRefresh();
                if (flag == 1) {
                    loadingMore = false;
                    // Undoes the earlier increment so that a retry asks for the same page. For
                    // example, a failed request for page 3 sets curPage back to 2, and the next
                    // load-more asks for 3 again.
                    curPage--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void show(int flag, String data) {
        // Any exception thrown while decrypting or parsing is caught below, so a bad response ends
        // in at most a toast.
        try {
            String s = DESUtil.decryptText(data);
            MainClass mc = appContext.gson.fromJson(s, MainClass.class);
            // A response that parses to null or has no code counts as unreadable. A toast only
            // appears on a refresh while the list is still empty.
            if (mc == null || mc.getCode() == null) {
                //无法解析
                if (flag == 0 && tempList.isEmpty()) {
                    JUtils.Toast("加载失败");
                }
                return;
            }
            // Only the compared success code reaches the adapter, and flag tells it whether this
            // is a first page or a further one.
            if (mc.getCode().equals("E00000000")) {
                adapter.reloadListView(flag, mc.getData());
            } else {
                // With items already shown, a non-success code is taken as the end of the list. On
                // an empty first load the server's msg is shown instead, or a default text when
                // msg is null or empty. A failed load-more on an empty list shows nothing.
                if (tempList.size() != 0) {
                    JUtils.Toast("已经到底啦");
                } else if (flag == 0) {//没数据
                    String msg = mc.getMsg();
                    if (msg == null || msg.length() == 0) msg = "暂无列表数据";
                    JUtils.Toast(msg);
                }
            }
        } catch (Exception e) {
            // A parse failure stays silent during load-more or when items are already listed.
            if (flag == 0 && tempList.isEmpty()) {
                JUtils.Toast("数据解析失败");//解析失败
            }
        }
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Prefetch rule: with more than 15 items, reaching position size minus 2 loads the
            // next page. For example, 20 items trigger the load at position 18.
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
        // Ends both the refresh and the load-more animation, whichever one is running, and skips
        // this when the field has been cleared.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing is reported under a fixed page name and is ended in onPause.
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
