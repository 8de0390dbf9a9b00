/*
 * Shows paged wiki search results for the query passed in the intent extra "key0". Each request is
 * fetched over the network, decrypted, parsed and handed to a list adapter. initData() and
 * onNewIntent() set the query and request page one with loadNet(0). Pull-to-refresh calls
 * loadNet(0), while load-more calls loadNet(1), either by swipe or when the adapter reports
 * scrolling near the end. loadNet(1) advances curPage and rolls it back when the request fails or
 * the response code is not a success. Submitting a new query from the edit box starts
 * WikiSearchActivity again with the typed text, and onNewIntent() reads it back from "key0".
 */
package com.ld.life.ui.wiki;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * 百科的搜索结果
 */
public class WikiSearchActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.barBack)
    LinearLayout back;
    @BindView(R.id.searchEdit)
    EditText searchEdit;

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    /**
     * Handed to the adapter at construction; show() and the scroll callback read its size to
     * decide on the end-of-list toast and on triggering load-more.
     */
    private ArrayList tempList = new ArrayList();
    private WikiListRecycleListAdapter adapter;
    private AppContext appContext;
    private String searchStr;
    /**
     * One-based page number sent with each request: reset to 1 for flag 0 and incremented for flag
     * 1.
     */
    private int curPage = 1;

    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wiki_search);

        appContext = (AppContext) getApplication();
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        searchStr = intent.getStringExtra("key0");
        loadNet(0);
    }

    public void initView() {
        mSwipeRefreshLayout.setSwipeStyle(3);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
    }

    public void initData() {
        searchStr = getIntent().getStringExtra("key0");
        adapter = new WikiListRecycleListAdapter(this, appContext, R.layout.home_know_list_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(adapter);

        loadNet(0);
    }

    /**
     * flag 0 loads the first page and flag 1 loads the next one. For example, with curPage 3,
     * load-more asks for page 4, and a failure sets it back to 3 so the next attempt asks for page
     * 4 again.
     */
    public void loadNet(final int flag) {
        if (flag == 1) {
            curPage++;
        } else {
            curPage = 1;
        }
        // Page size is fixed at 20 and passed as a string.
        String url = URLManager.getInstance().getURLForWikiSearch(searchStr, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                // Both the success and error paths stop the refresh and load-more spinners, so a
                // failed request does not leave them running.
                closeRefresh();
                show(flag, string);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String errorMsg) {
                closeRefresh();
                if (flag == 1) {
                    curPage--;
                }
            }
        });
    }

    public void show(int flag, String string) {
        // The body arrives encrypted and must be decrypted before Gson can parse it.
        string = DESUtil.decryptText(string);
        MainClass mainClass = appContext.gson.fromJson(string, MainClass.class);
        // Only the code "E00000000" counts as success; a null parse or any other code is treated
        // as having no more data.
        if (mainClass != null && mainClass.getCode().equals("E00000000")) {
            adapter.reloadListView(flag, mainClass.getData());
        } else {
            if (flag == 1) {
                curPage--;
            }
            // The end-of-list toast appears only when results are already showing, so an empty
            // first search stays silent.
            if (tempList.size() != 0) {
                JUtils.Toast("已经到底啦");
            }
        }
    }

    @OnClick({R.id.barBack})
    public void back() {
        finish();
    }

    @OnClick({R.id.searchEdit})
    public void searchEdit() {
        // The editor listener is installed on a tap of the field, not at creation, so the keyboard
        // action is only handled after the user has tapped it once; each tap replaces the previous
        // listener.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send action or an Enter key; event is null for plain IME
                // actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    startActivity(WikiSearchActivity.class, null, searchEdit.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The adapter reports each bound position here. With more than 15 items, reaching the
     * second-to-last one starts load-more; for example, with 20 items, position 18 triggers it.
     */
    AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (tempList.size() > 15 && position == tempList.size() - 2) {
                mSwipeRefreshLayout.setLoadingMore(true);
            }
        }
    };


    @Override
    public void onRefresh() {
        loadNet(0);
    }


    @Override
    public void onLoadMore() {
        loadNet(1);
    }

    public void closeRefresh() {
        // Skipped when the layout field is null, so a late network callback does not touch a
        // missing view.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            mSwipeRefreshLayout.setLoadingMore(false);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics are paired: start and resume here, with the matching end and pause in
        // onPause().
        MobclickAgent.onPageStart("百科搜索页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("百科搜索页");
        MobclickAgent.onPause(this);
    }
}
