/*
 * Shows a paged, two-column list of daily-sale items fetched through ModelImpl, with
 * pull-to-refresh and load-more from SmartRefreshLayout, and a share popup that offers to add a
 * home-screen shortcut. onCreate binds the views, and initData then builds the adapter over
 * tempList and starts an automatic refresh whose listener calls loadNet(0). A swipe to load more,
 * or the adapter reporting a position near the end, calls loadNet(1). curPage and loadingMore are
 * shared between these triggers and the asynchronous callbacks, which decrypt the response and
 * hand the parsed list to the adapter. Both popup builders toggle: a call made while a window
 * exists dismisses it instead of opening another.
 */
package com.ld.life.ui.motherSaveMoney;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.MotherSaveMoneyRecycleListAdapter;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.motherSaveMoney.list.MotherSaveMoneyListData;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome.MotherSaveMoneyActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 宝妈省钱 天天特卖列表页面 Activity
 */
public class TodaySpecialListActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind through the matching ViewBinding class and are
     * nulled again when it unbinds.
     */
    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.pageBarRel)
    RelativeLayout pageBarRel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MotherSaveMoneyRecycleListAdapter adapter;
    /**
     * The same list object is passed to the adapter, and setPosition reads its size to decide when
     * to fetch the next page.
     */
    private ArrayList tempList = new ArrayList<>();
    /**
     * The page number starts at 1. A refresh resets it to 1, a load-more increments it before the
     * request, and a failed load-more rolls it back.
     */
    private int curPage = 1;
    /**
     * Guards against overlapping load-more requests. It is set before the request and cleared in
     * both callbacks.
     */
    private boolean loadingMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mother_save_money_today_special_list);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        //设置状态栏图标为暗色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must happen before initData and initEvent, because both use the bound views.
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    public void initData() {
        barTitle.setText("天天特卖");
        ViewGroup.LayoutParams statusParams = statusText.getLayoutParams();
        // Sizes the status strip to the status bar's height, because the fullscreen layout flag
        // draws the content under the status bar.
        statusParams.height = JUtils.getStatusBarHeight();

        // adapterInter is a field initializer, so it is already non-null here even though it is
        // declared further down.
        adapter = new MotherSaveMoneyRecycleListAdapter(this, appContext, tempList, adapterInter);
        //条目动画
        adapter.openLoadAnimation();
        //设置 recyclerView 布局方式是2列
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // Adds 10dp of padding on the left and top. Turning off clipping lets the items scroll
        // through the padded area.
        recyclerView.setPadding(JUtils.dip2px(10), JUtils.dip2px(10), 0, 0);
        recyclerView.setClipToPadding(false);

        // Starts the refresh animation, which fires onRefresh and therefore loadNet(0), the first
        // page load.
        smartRefreshLayout.autoRefresh(0, 200, 0.1f);
    }

    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadNet(0);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadNet(1);
            }
        });
    }

    /**
     * A flag of 0 means refresh, and any other value means load the next page. For example, with
     * curPage at 3, a load-more requests page 4; if it fails, curPage returns to 3. A load-more
     * that arrives while another is in flight returns without changing curPage.
     */
    public void loadNet(final int flag) {
        if (flag == 0) {
            curPage = 1;
        } else {
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage = curPage + 1;
        }
        // curPage is the only changing argument; the token and the SharedPreUtil values are read
        // fresh on each call.
        ModelImpl.getInstance().loadNetMotherSaveMoneyList(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus(), "0", curPage, "20", "4094", "0", "", SharedPreUtil.getInstance().getPre(), new ModelBackInter() {
            @Override
            public void success(String result) {
                // Stops the spinner first, so it ends whatever the response contains.
                closeRefresh();
                if (flag != 0) {
                    loadingMore = false;
                }
                // The reply is an envelope. A code of 0 means its data is a DES-encrypted JSON
                // array that decrypts into list items.
                EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
                if (encryptionMain.getCode() == 0) {
                    String s = DESUtil.decryptNoDeText(encryptionMain.getData());
                    ArrayList list = appContext.gson.fromJson(s, new TypeToken<ArrayList<MotherSaveMoneyListData>>() {
                    }.getType());
                    // flag is passed along so the adapter can tell a refresh (0) from an appended
                    // page.
                    adapter.reloadListView(flag, list);
                } else if (flag != 0) {
                    curPage = curPage - 1;
                }
            }

            @Override
            public void error(String result) {
                closeRefresh();
                // A network error rolls back the same way as a non-zero code, but only for
                // load-more.
                if (flag != 0) {
                    loadingMore = false;
                    curPage = curPage - 1;
                }
            }
        });
    }

    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // With 20 items, binding position 18 triggers the next page. Lists of four items or
            // fewer never trigger this, because the position must also exceed 2. The loadingMore
            // guard stops this from duplicating a swipe-triggered load.
            if (position > 2 && position == tempList.size() - 2) {
                loadNet(1);
            }
        }
    };

    public void closeRefresh() {
        // Guards against a callback arriving when the bound field is null. Both finish calls run,
        // so whichever animation is active ends.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    @OnClick({R.id.barBack, R.id.shareImage, R.id.closeImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "今日关注-回退");
                break;
            case R.id.shareImage:
                getPopShare();
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "今日关注-分享");
                break;
            case R.id.closeImage:
                // Posts an event carrying 228 to EventBus subscribers before calling the inherited
                // close().
                EventBus.getDefault().post(new MessageEvent<String>(228));
                close();
                MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "今日关注-关闭");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired across onResume and onPause so the analytics
        // library can time the page.
        MobclickAgent.onPageStart("宝妈省钱天天特卖列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("宝妈省钱天天特卖列表页面");
        MobclickAgent.onPause(this);
    }

    private PopupWindow popWin;

    public void getPopShare() {
        // When a window already exists, this call only dismisses it. That lets the option handlers
        // reuse getPopShare to close the popup.
        if (null != popWin) {
            popWin.dismiss();
            popWin = null;
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_mother_save_money_share, null);
        // A width and height of -1 are MATCH_PARENT, so the popup covers the screen; focusable is
        // true.
        popWin = new PopupWindow(view, -1, -1, true);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);

        // A touch on the popup's root view dismisses it. Returning false leaves the event
        // unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });
        // Resetting popWin on dismissal, however it happens, makes the next getPopShare build a
        // fresh window rather than just dismissing.
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });

        TextView shareText = (TextView) view.findViewById(R.id.shareText);
        TextView addToTableText = view.findViewById(R.id.addToTableText);
        TextView aboutText = view.findViewById(R.id.aboutText);
        // Only the add-to-desktop option stays visible in this popup.
        shareText.setVisibility(View.GONE);
        aboutText.setVisibility(View.GONE);

        addToTableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popWin is still set at this point, so this call closes the popup before the
                // shortcut is created.
                getPopShare();
                createShortcut();
            }
        });
    }

    /**
     * 添加桌面快捷方式
     */
    public void createShortcut() {
        // Before Android O, the shortcut is requested through the launcher broadcast. From O
        // onward, it is a pin request through ShortcutManager.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            createShortcut(this, "宝妈省钱");
        } else {
            addShortCut(this, "宝妈省钱");
        }
        // The record is set to "1" by the checkbox in the guide popup, so checking that box stops
        // this prompt from appearing on later additions.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getShortCutRecord())) {
            getPopShortCut();
        }
        // The toast shows even when the launcher or ShortcutManager does not actually add the
        // shortcut.
        JUtils.Toast("已添加");
    }


    /**
     * android 8.0 之前
     */
    public void createShortcut(Context context, String shortCutName) {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, shortCutName);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, BitmapFactory.decodeResource(getResources(), R.drawable.icon_mother_save_money));
        // A false value for "duplicate" asks the launcher not to create a second copy of the
        // shortcut.
        shortcut.putExtra("duplicate", false); //设置是否允许重复创建快捷方式
        //创建快捷方式的Intent 的动作,点击快捷方式时，启动此Intent
        Intent intent = new Intent();
        intent.setClass(context, MotherSaveMoneyActivity.class);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        context.sendBroadcast(shortcut);
    }

    /**
     * android 8.0 及之后
     */
    public static void addShortCut(Context context, String name) {
        ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
        // When pinning is unsupported, nothing is requested, although createShortcut still shows
        // its toast.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent shortcutInfoIntent = new Intent();
            shortcutInfoIntent.setClass(context, MotherSaveMoneyActivity.class);
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
            // The fixed id "hygj" makes repeated pin requests refer to the same shortcut.
            ShortcutInfo info = new ShortcutInfo.Builder(context, "hygj")
                    .setIcon(Icon.createWithResource(context, R.drawable.icon_mother_save_money))
                    .setShortLabel(name)
                    .setIntent(shortcutInfoIntent)
                    .build();
            // ShortcutManager sends this IntentSender once the user confirms the pin.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, MotherSaveMoneyActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            shortcutManager.requestPinShortcut(info, shortcutCallbackIntent.getIntentSender());
        }
    }


    private PopupWindow popWinShortCut;

    /**
     * 添加桌面快捷方式取消、确认窗口
     */
    public void getPopShortCut() {
        // Same toggle as getPopShare: a second call only closes the window, which the cancel and
        // ok buttons rely on.
        if (null != popWinShortCut) {
            popWinShortCut.dismiss();
            popWinShortCut = null;
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.pop_mother_save_money_short_cut, null);
        popWinShortCut = new PopupWindow(view, -1, -1, true);
        popWinShortCut.setAnimationStyle(R.style.AnimationPop2);
        popWinShortCut.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);

        // Clears the field on every dismissal, so the next call opens a new window.
        popWinShortCut.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinShortCut != null) {
                    popWinShortCut.dismiss();
                    popWinShortCut = null;
                }
            }
        });

        CheckBox checkBox = view.findViewById(R.id.checkBox);
        TextView cancelText = view.findViewById(R.id.cancelText);
        TextView okText = view.findViewById(R.id.okText);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopShortCut();
            }
        });

        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopShortCut();
                // The popup is closed first, and then the shortcut usage detail screen opens.
                appContext.startActivity(ShortCutUseDetailActivity.class, TodaySpecialListActivity.this);
            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking stores an empty string, which makes createShortcut show this popup
                // again next time.
                if (isChecked) {
                    SharedPreUtil.getInstance().setShortCutRecord("1");
                } else {
                    SharedPreUtil.getInstance().setShortCutRecord("");
                }
            }
        });
    }

}
