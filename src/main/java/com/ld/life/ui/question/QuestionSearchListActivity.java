/*
 * Searches questions for the text in the "key0" extra and lists them 20 per page with
 * pull-to-refresh and load-more. initData uses the search text as the bar title, wires the swipe
 * layout and adapter, and requests page 1. loadNetQuestion serves both refresh (flag 0) and the
 * next page (flag 1). It shares curPage and loadingMore with the adapter callback that asks for
 * more near the end of the list. Text that ForbiddenKeywordManager rejects is never sent; the
 * request is dropped and the spinners close. Each reply is read as EncryptionMain, DES-decrypted
 * and parsed into Question rows.
 */
package com.ld.life.ui.question;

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
import com.ld.life.adapter.QuestionRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.search.question.Question;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

/**
 * All questions that match the search text in key0, 20 a page.
 */
public class QuestionSearchListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    LinearLayout barBack;
    LinearLayout barRight;
    TextView barTitle;
    RecyclerView recyclerView;
    SwipeRefreshLayout swiperefreshlayout;

    private String searchStr;
    private QuestionRecycleListAdapter adapter;
    /**
     * Given to the adapter; its size is what the near-end trigger compares against.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * The page last requested; a refresh resets it to 1, and a failed load-more steps it back,
     * never below 1.
     */
    private int curPage = 1;
    /**
     * Guards against a second load-more while one is in flight. It is cleared on success, on error
     * and on the forbidden-text exit.
     */
    private boolean loadingMore = false;

    /**
     * With 20 rows, showing position 18 asks for page 2. Positions 0 to 2 never trigger, so a list
     * of four rows does not page from here.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            if (position > 2 && position == (tempList.size() - 2)) {
                loadNetQuestion(1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.question_all_list_activity);
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barRight = (LinearLayout) findViewById(R.id.barRight);
        barTitle = (TextView) findViewById(R.id.barTitle);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        initData();
    }

    public void initData() {
        searchStr = getIntent().getStringExtra("key0");
        barTitle.setText(searchStr);
        // INVISIBLE hides the right bar button but keeps its space, so the title does not move.
        barRight.setVisibility(View.INVISIBLE);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        adapter = new QuestionRecycleListAdapter(this, appContext, R.layout.question_list_all_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadNetQuestion(0);
    }

    public void loadNetQuestion(final int flag) {
        // A refresh resets to page 1. A load-more is skipped while another is running; otherwise
        // it marks one in flight and moves on a page.
        if (flag == 0) {
            curPage = 1;
        } else {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        }
        // This check comes after the paging state has changed, so it clears loadingMore and the
        // spinners itself before returning.
        if (ForbiddenKeywordManager.getInstance().isForbidden(searchStr)) {
            if (flag != 0) {
                loadingMore = false;
            }
            closeRefresh();
            return;
        }
        String url = URLManager.getInstance().getURLSearchQuestion(searchStr, appContext.getToken(), curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void errorMsg(String msg) {
                if (flag != 0) {
                    loadingMore = false;
                }
                // Steps the page back after a failed load-more, never below 1, so a retry asks for
                // the same page.
                if (flag != 0 && curPage > 1) {
                    curPage--;
                }
                closeRefresh();
            }

            @Override
            public void getStringData(String content) {
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }
                EncryptionMain jsonMain = appContext.gson.fromJson(content, EncryptionMain.class);
                if (jsonMain != null && jsonMain.getCode() == 0) {
                    String json = DESUtil.decryptText(jsonMain.getData());
                    ArrayList<Question> list = appContext.gson.fromJson(json, new TypeToken<ArrayList<Question>>() {
                    }.getType());
                    // A null parse leaves the current rows as they are.
                    if (list != null) {
                        // The flag tells the adapter whether this is the first page or a further
                        // one.
                        adapter.reloadListView(flag, list);
                    }
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    @Override
    public void onRefresh() {
        loadNetQuestion(0);
    }

    @Override
    public void onLoadMore() {
        loadNetQuestion(1);
    }

    public void closeRefresh() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }
}
