/*
 * Shows a baby's diary entries as a hand-built scrolling list, grouped under date headers, with
 * pull to refresh and load more. The refresh callback, the load-more callback and an EventBus
 * message of type 260 all go through loadNetDiaryList. That method moves curPage, sends a GET with
 * curPage and "20" to the list URL, and passes the reply to showList. showList reads an
 * EncryptionMain wrapper, decrypts its data with DESUtil into DiaryListItem objects and appends
 * rows. DiaryDetailActivity opens when a row is tapped, or when a refresh yields nothing or fails.
 * The EventBus registration made in onCreate is undone in onDestroy.
 */
package com.ld.life.ui.diary;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.diaryList.DiaryListItem;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.share.Share;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import xiao.free.refreshlayoutlib.base.OnLoadMoreListener;
import xiao.free.refreshlayoutlib.base.OnRefreshListener;

public class DiaryListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.barTitle)
    TextView barTitle;

    /**
     * Read from the "key0" intent extra. It is passed into every list request and on to
     * DiaryDetailActivity.
     */
    private String babyId;

    /**
     * Number of the most recently requested page. It starts at 1, is reset to 1 by a refresh and
     * is rolled back when a load-more request fails.
     */
    private int curPage = 1;

    /**
     * Date of the last header row added. A new header is inserted only when an item's date
     * differs, and a refresh resets this to empty so the first item always gets a header.
     */
    private String titleFlag = "";

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.viewStub)
    ViewStub viewStub;

    @BindView(R.id.barBack)
    LinearLayout barBack;

    @BindView(R.id.shareImage)
    ImageView shareImage;
    @BindView(R.id.closeImage)
    ImageView closeImage;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diary_list);
        // Views must be bound after setContentView and before initData, which uses barBack,
        // barTitle and swiperefreshlayout.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        // Registered here and unregistered in onDestroy, so Event receives posted messages only
        // during that span.
        EventBus.getDefault().register(this);
        initData();
    }

    public void initData() {
        babyId = this.getIntent().getStringExtra("key0");
        barBack.setVisibility(View.VISIBLE);
        barTitle.setText("我的日记");
        swiperefreshlayout.setSwipeStyle(3);
        swiperefreshlayout.setOnRefreshListener(this);
        swiperefreshlayout.setOnLoadMoreListener(this);
        // No request is sent directly here; the first page arrives only when the layout calls
        // onRefresh.
        swiperefreshlayout.setRefreshing(true);
    }

    /**
     * A flag of 1 means load more and advances the page; any other value restarts at page 1. For
     * example, after page 1 a load-more asks for page 2, and if that request fails, errorMsg sets
     * curPage back to 1.
     */
    public void loadNetDiaryList(final int flag) {
        if (flag == 1) {
            curPage++;
        } else {
            curPage = 1;
        }
        String url = URLManager.getInstance().getURLDiaryList(appContext.getToken(), babyId, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                // Stops the refresh indicators before parsing, so they end whether or not showList
                // finds items.
                closeRefresh();
                showList(str, flag);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String str) {
                closeRefresh();
                if (flag == 1) {
                    curPage--;
                }
            }
        });

    }

    public void showList(String data, int flag) {
        // Only code 0 counts as success. The payload is DES-decrypted before being parsed as a
        // list of DiaryListItem.
        EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
        if (encryptionMain.getCode() == 0) {
            String datadecred = DESUtil.decryptText(encryptionMain.getData());
            Type type = new TypeToken<ArrayList<DiaryListItem>>() {
            }.getType();
            ArrayList<DiaryListItem> lists = appContext.gson.fromJson(datadecred, type);
            // An empty or missing list on a refresh calls jumpAddDiary. An empty load-more page
            // adds nothing to the screen.
            if (null == lists || lists.size() == 0) {
                if (flag == 0) {
                    jumpAddDiary();
                }
            } else {
                if (flag == 0) {
                    // A refresh replaces the whole list, while a load-more appends to it.
                    // titleFlag carries over between pages, so a page that starts with the same
                    // date as the last shown row adds no second header.
                    scrollLinear.removeAllViews();
                    titleFlag = "";
                }
                for (DiaryListItem item : lists) {
                    // Consecutive items with equal dates share one header: dates A, A, B produce
                    // header A, two rows, header B, one row. Only consecutive dates are merged, so
                    // a date that reappears later gets a new header.
                    if (!titleFlag.equals(item.getDate())) {
                        titleFlag = item.getDate();
                        View view = View.inflate(DiaryListActivity.this, R.layout.diary_list_title_item, null);
                        scrollLinear.addView(view);
                        TextView titleText = view.findViewById(R.id.titleText);
                        titleText.setText(item.getDate());
                    }
                    View view = View.inflate(DiaryListActivity.this, R.layout.diary_list_item, null);
                    scrollLinear.addView(view);
                    TextView dayText = view.findViewById(R.id.dayText);
                    TextView weekText = view.findViewById(R.id.weekText);
                    TextView timeText = view.findViewById(R.id.timeText);
                    TextView contentText = view.findViewById(R.id.contentText);
                    dayText.setText(item.getDay());
                    weekText.setText(item.getWeek());
                    timeText.setText(item.getTime());
                    contentText.setText(item.getContent());
                    // Stores the item ID as the tag, which the click listener reads back to pass
                    // to DiaryDetailActivity, with "1" as the last argument.
                    view.setTag(item.getID());

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(DiaryDetailActivity.class, null, babyId, view.getTag().toString(), "1");
                            analytic("日记列表-跳转到日记详情");
                        }
                    });
                }
            }
        } else {
            // A non-zero code undoes the page advance of a load-more. On a refresh it calls
            // jumpAddDiary, just as an empty list does.
            closeRefresh();
            if (flag == 1) {
                curPage--;
            }
            if (flag == 0) {
                jumpAddDiary();
            }
        }
    }

    /**
     * 统计
     */
    public void analytic(String str) {
        // Sends the event under a different MobclickAgent event id depending on whether the stored
        // user status is "1" or "2". Any other status sends nothing.
        if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            MobclickAgent.onEvent(this.getApplicationContext(), "diaryMother", str);
        } else if ("2".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            MobclickAgent.onEvent(this.getApplicationContext(), "diaryPress", str);
        }
    }

    public void jumpAddDiary() {
        // Started through appContext with "0" as both the entry argument and the last argument,
        // unlike a row click, which passes the entry ID and "1".
        appContext.startActivity(DiaryDetailActivity.class, this, babyId, "0", "0");
    }

    @Override
    public void onRefresh() {
        loadNetDiaryList(0);
    }

    @Override
    public void onLoadMore() {
        loadNetDiaryList(1);
    }

    public void closeRefresh() {
        // Guards against the callback arriving when the view field is null. Both the refreshing
        // and the loading-more states are cleared, whichever request finished.
        if (null != swiperefreshlayout) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setLoadingMore(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("日记列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("日记列表");
        MobclickAgent.onPause(this);
    }


    @OnClick({R.id.barBack, R.id.closeImage, R.id.shareImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.closeImage:
                // Finishes every activity AppManager tracks except this one, then calls close() on
                // this one.
                AppManager.getAppManager().finishAllActivityExceptCurActivity(this);
                close();
                break;
            case R.id.shareImage:
                // Share data must be set before the popup is requested; the popup is anchored to
                // shareImage.
                Share.getInstance().setDefaultData(this, appContext);
                Share.getInstance().getPopupWindow(shareImage);
                break;
        }
    }

    /**
     * Runs on the main thread because it may rebuild the list views. Only type 260 is handled, by
     * reloading from page 1; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent msg) {
        switch (msg.getType()) {
            case 260:
                loadNetDiaryList(0);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check skips unregister when the activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
