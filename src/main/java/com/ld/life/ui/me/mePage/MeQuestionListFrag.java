/*
 * Shows the user's questions as a vertical RecyclerView list inside a SmartRefreshLayout whose
 * pull-to-refresh is switched off. The first page is fetched as soon as the view is created. Each
 * page comes back as an encrypted wrapper; it is decrypted with DESUtil and parsed into Question
 * items, which the adapter either replaces or appends depending on the flag passed to
 * loadNetQuestion. Registration with EventBus in onCreate, matched by unregistration in onDestroy,
 * lets another screen switch the list's nested scrolling on and off.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.QuestionRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.search.question.Question;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部问题列表
 */
public class MeQuestionListFrag extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    protected Activity mActivity;
    /**
     * Backing list handed to the adapter when it is built; rows are then changed through the
     * adapter's reloadListView.
     */
    private ArrayList tempQuestionList = new ArrayList();
    private QuestionRecycleListAdapter questionAdapter;
    /**
     * One-based page number; moves forward before each append request and moves back if that
     * request fails.
     */
    private int curPageQuestion = 1;
    private AppContext appContext;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivity = (Activity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a host Activity whose Application is an AppContext, because the token and the
        // shared Gson instance come from there.
        appContext = (AppContext) getActivity().getApplication();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_recycle_list_view2, container, false);
        ButterKnife.bind(this, view);
        initData();
        initEvent();
        return view;
    }

    public void initData() {
        questionAdapter = new QuestionRecycleListAdapter(mActivity, appContext,
                R.layout.question_list_all_item, tempQuestionList, null);
        questionAdapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(questionAdapter);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        // Flag 0 starts again from page 1 and tells the adapter to replace its rows.
        loadNetQuestion(0);
    }

    public void initEvent() {
    }

    //加载问题
    public void loadNetQuestion(final int flag) {
        // Flag 0 resets to page 1 and any other flag moves to the next page, so a second append
        // while one is still pending also advances the counter.
        if (flag == 0) {
            curPageQuestion = 1;
        } else {
            curPageQuestion++;
        }
        String url_question = URLManager.getInstance().getURLOtherUserQuestion(appContext.getToken(), curPageQuestion, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url_question, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                closeRefresh();
                EncryptionMain encryptionMain = appContext.gson.fromJson(response, EncryptionMain.class);
                // Code 0 is the only case that reaches the list; for any other code the callback
                // just stops the loading indicator and leaves the rows as they are.
                if (encryptionMain.getCode() == 0) {
                    String questionData = DESUtil.decryptText(encryptionMain.getData());
                    ArrayList questionList = appContext.gson.fromJson(questionData,
                            new TypeToken<ArrayList<Question>>() {
                            }.getType());
                    if (questionList != null) {
                        questionAdapter.reloadListView(flag, questionList);
                    }
                }
            }

            @Override
            public void errorMsg(String error) {
                closeRefresh();
                // Undoes the increment made for a failed append, so the next attempt asks for the
                // same page again; a failed reload keeps page 1.
                if (flag != 0) {
                    curPageQuestion--;
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }


    /***********下拉刷新上拉加载开始************/
    public void closeRefresh() {
        // The field may already be gone if the response arrives after the view has been torn down.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * 禁止RecyclerView滑动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        // Both checks test type 421, so data 1 turns nested scrolling on and any other integer
        // turns it off.
        if (messageEvent.getType() == 421
                || messageEvent.getType() == 421) {
            int index = (Integer) messageEvent.getData();
            if (index == 1) {
                recyclerView.setNestedScrollingEnabled(true);
            } else {
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
