/*
 * Shows a vertical list of questions, loaded from the question-list URL in pages of 20.
 * onCreateView inflates and binds the layout and registers on EventBus, then initData builds an
 * adapter over tempList and requests page 1. Later pages come from the adapter's position callback
 * or bus event 411 with data "3". curPage and loadingMore keep only one next-page request in
 * flight and roll the page back when it fails. Each reply is parsed as EncryptionMain,
 * DES-decrypted into a Question list, and passed with the load flag to the adapter.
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
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.QuestionRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.search.question.Question;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuestionListFrag extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.viewStub)
    ViewStub viewStub;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;
    protected Activity mActivity;
    private AppContext appContext;
    /**
     * A raw list handed to the adapter, and its size decides when adapterInter loads the next
     * page.
     */
    private ArrayList tempList = new ArrayList<>();//缓存
    /**
     * The page counter starts at 1. A next-page load raises it first and lowers it again if the
     * load fails.
     */
    private int curPage = 1;
    /**
     * Blocks a second next-page request while one is outstanding.
     */
    private boolean loadingMore = false;
    private QuestionRecycleListAdapter adapter;//数据适配器
    /**
     * Sent with requests. It comes from preferences in initData and is replaced by event 413.
     */
    private String status;
    private AdapterInter adapterInter;
    private View view;

    {
        // Set in an instance initializer, so it exists before initData passes it to the adapter.
        adapterInter = new AdapterInter() {
            @Override
            public void setPosition(int position) {
                // The go-to-top image shows above position 5 and hides at 5 or below, and it is
                // changed only when its state is different.
                if (position > 5 && goToTopImage.getVisibility() == View.GONE) {
                    goToTopImage.setVisibility(View.VISIBLE);
                }
                if (position <= 5 && goToTopImage.getVisibility() == View.VISIBLE) {
                    goToTopImage.setVisibility(View.GONE);
                }
                // Loads the next page when the position reaches two before the end: with 20
                // questions, that is position 18. Lists of 4 items or fewer never trigger it.
                if (position > 2 && position == tempList.size() - 2) {
                    loadNetQuestion(1);
                }
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the context is not an Activity.
        this.mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the application to be AppContext for its gson and token.
        appContext = (AppContext) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView(inflater, container);
        initData();
        return view;
    }

    public void initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.circle_question_frag, container, false);
        ButterKnife.bind(this, view);
        // Registering only when not yet registered keeps EventBus from throwing on a repeat call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void initData() {
        status = SharedPreUtil.getInstance().getPreUserStatus();
        // Builds a new adapter on each call, over the same tempList and with the
        // question_list_all_item row layout.
        adapter = new QuestionRecycleListAdapter(mActivity, appContext, R.layout.question_list_all_item, tempList, adapterInter);
        adapter.openLoadAnimation();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapter);
        loadNetQuestion(0);
    }

    //加载数据
    public void loadNetQuestion(final int flag) {
        // Flag 0 resets the page to 1 without checking the lock. Any other flag respects the lock
        // and moves forward one page, for example 2 to 3.
        if (flag == 0)
            curPage = 1;
        else {
            if (loadingMore)
                return;
            loadingMore = true;
            curPage++;
        }
        // Besides status, sends curPage, page size "20", the token and two preference values, one
        // of them the user status read again here.
        String url = URLManager.getInstance().getURLQuestionList(status, curPage, "20", appContext.getToken(), SharedPreUtil.getInstance().getPre(), SharedPreUtil.getInstance().getPreUserStatus());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                // Every response closes the refresh indicator, whatever its outcome.
                closeRefresh();
                if (flag != 0)
                    loadingMore = false;
                EncryptionMain encryptionMain = appContext.gson.fromJson(json, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) { // 获取数据失败
                    // A failed next page is stepped back, for example 3 to 2, so the same page is
                    // requested again.
                    if (flag != 0)
                        curPage--;
                    return;
                }
                json = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<Question> listTemp = appContext.gson.fromJson(json, new TypeToken<ArrayList<Question>>() {
                }.getType());
                // A null parse result, such as from an empty decrypted body, leaves the list as it
                // was.
                if (listTemp == null) {
                    return;
                }
                adapter.reloadListView(flag, listTemp);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String s) {
                closeRefresh();
                // A request error releases the lock and undoes the increment, but only for
                // next-page loads.
                if (flag != 0) {
                    loadingMore = false;
                    curPage--;
                }
            }
        });
    }

    @OnClick(R.id.goToTopImage)
    public void goToTopImage() {
        // Starts a smooth scroll, then jumps straight to 0 after 500 ms so the list ends at the
        // top even if the animation is still running.
        recyclerView.smoothScrollToPosition(0);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.scrollToPosition(0);
            }
        }, 500);
    }

    public void closeRefresh() {
        // Posts event 412, and subscribers to that type close the refresh indicator.
        EventBus.getDefault().post(new MessageEvent(412));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        // Types 410 and 411 act only when the data is "3". Types 413 and 420 act for any data.
        switch (event.getType()) {
            case 410:
                if (event.getData().toString().equals("3"))
                    loadNetQuestion(0);
                break;
            case 411:
                if (event.getData().toString().equals("3"))
                    loadNetQuestion(1);
                break;
            case 413:
                status = event.getData().toString();
                loadNetQuestion(0);
                break;
            case 420:
                // Casting from Object throws unless the data is an Integer.
                int type = (int) event.getData();
                // Value 3 turns nested scrolling on, and any other value turns it off.
                if (type == 3) {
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
        // Matches the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
