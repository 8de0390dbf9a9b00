/*
 * Shows a paged list of questions with pull-to-refresh and load-more. It also lets a logged-in
 * user with a bound phone number open the question form. The first load and every refresh call
 * loadNetQuestion(0), which restarts at page 1. Load-more, whether from the swipe layout or from
 * the adapter's position callback, calls loadNetQuestion(1), which advances curPage. Each
 * successful response is decrypted, parsed into Question objects, and handed to the adapter along
 * with the flag that started the request. loadingMore prevents overlapping next-page requests, and
 * closeRefresh stops both spinners when a response or error arrives.
 */
package com.ld.life.ui.question;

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

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.QuestionRecycleListAdapter;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.search.question.Question;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ZyDialog;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class QuestionAllListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    private String searchStr;
    private QuestionRecycleListAdapter adapter;
    /**
     * Passed to the adapter's constructor. adapterInter compares reported positions against its
     * size.
     */
    private ArrayList tempList = new ArrayList();
    /**
     * 1-based page number sent with each list request. It is reset to 1 for flag 0 and incremented
     * before a next-page request.
     */
    private int curPage = 1;
    /**
     * True while a next-page request is in flight. Only non-zero-flag requests set or clear it, so
     * it never blocks a refresh.
     */
    private boolean loadingMore = false;

    /**
     * Lets the adapter trigger the next page as the user scrolls near the end.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // Fires when the second-to-last item is reported. With 20 items, position 18 loads the
            // next page. With 4 items, position 2 equals size - 2 but fails position > 2, so
            // nothing loads.
            if (position > 2 && position == (tempList.size() - 2)) {
                loadNetQuestion(1);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.question_all_list_activity);
        ButterKnife.bind(this);
        initData();
    }


    public void initData() {
        swiperefreshlayout.setSwipeStyle(3);
        // This activity receives both the pull-down refresh and the load-more callbacks.
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        adapter = new QuestionRecycleListAdapter(this, appContext, R.layout.question_list_all_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first page is requested right away with flag 0.
        loadNetQuestion(0);
    }

    @OnClick({R.id.barBack, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                this.finish();
                break;
            case R.id.barRight:
                // Posting a question needs a login and then a bound phone number. Each failed
                // check returns early with a redirect or dialog instead of opening the form.
                if (!appContext.isLogin()) {
                    appContext.goToLogin(this);
                    return;
                }
                if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {
                    // Choosing yes sends the user to phone binding. Choosing no just closes the
                    // dialog.
                    new ZyDialog(QuestionAllListActivity.this, "亲，您还没有绑定电话号", "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            appContext.phoneBind(QuestionAllListActivity.this);
                        }

                        @Override
                        public void onNoClick() {

                        }
                    }).showDialog();
                    return;
                }

                // Reached only when both checks pass. The analytics event is logged after the form
                // is requested.
                startActivity(QuestionCreateActivity.class, null);
                MobclickAgent.onEvent(getApplicationContext(), "question", "问答所有数据列表-跳转-提问题");
                break;
            default:
                break;
        }
    }

    /**
     * Flag 0 restarts at page 1. Any other flag asks for the next page, and returns at once if a
     * next-page request is already running, so curPage is not advanced twice.
     */
    public void loadNetQuestion(final int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        }
        String url = URLManager.getInstance().getURLQuestionList(SharedPreUtil.getInstance().getPreUserStatus(), curPage, "20", appContext.getToken(), SharedPreUtil.getInstance().getPre(), SharedPreUtil.getInstance().getPreUserStatus());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void errorMsg(String msg) {
                // Undoes a failed next-page request. For example, if loading page 3 fails, curPage
                // goes back to 2, so the next attempt asks for page 3 again. The curPage > 1 check
                // keeps it at 1 or above.
                if (flag != 0) {
                    loadingMore = false;
                }
                if (flag != 0 && curPage > 1) {
                    curPage--;
                }
                closeRefresh();
            }

            @Override
            public void getStringData(String content) {
                // Spinners stop and loadingMore clears before parsing, so both are reset even when
                // the code is non-zero or the list comes back null.
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }
                EncryptionMain jsonMain = appContext.gson.fromJson(content, EncryptionMain.class);
                // Only code 0 is used. Its data string goes through DESUtil.decryptText and then
                // Gson into a list of Question. Any other code leaves the adapter unchanged.
                if (jsonMain.getCode() == 0) {
                    String src = jsonMain.getData();
                    String json = DESUtil.decryptText(src);
                    ArrayList<Question> list = (ArrayList<Question>) appContext.gson.fromJson(json, new TypeToken<ArrayList<Question>>() {
                    }.getType());
                    // A null parse result also leaves the adapter untouched.
                    if (list != null) {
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

    /**
     * Stops both the refresh and the load-more indicators, whichever one started the request.
     * Skips this when the layout field is null.
     */
    public void closeRefresh() {
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart("问答列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("问答列表页面");
        MobclickAgent.onPause(this);
    }
}
