/*
 * Runs a keyword search screen for a list of saving deals. Before a search it shows stored history
 * and configured hot words as tappable tags, and afterwards a two-column result grid with sort
 * tabs. Every search path ends in starSearch, which records history, fills the edit box, swaps the
 * tag area for the result views and triggers an auto-refresh. That refresh, pull-to-load-more and
 * the adapter's position callback all reach loadNetMotherSaveMoneyList, which reads the shared
 * sname, sort, curPage and loadingMore state. The share button toggles a menu whose one shown
 * option adds a home-screen shortcut, then may show a hint popup.
 */
package com.ld.life.ui.motherSaveMoney;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.MotherSaveMoneyRecycleListAdapter;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.motherSaveMoney.list.MotherSaveMoneyListData;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome.MotherSaveMoneyActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MotherSaveMoneySearchActivity extends BaseActivity {

    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.shareImage)
    ImageView shareImage;
    @BindView(R.id.pageBarRel)
    RelativeLayout pageBarRel;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.searchText)
    TextView searchText;
    @BindView(R.id.searchHintText)
    TextView searchHintText;
    @BindView(R.id.searchLinear)
    LinearLayout searchLinear;
    @BindView(R.id.historyTitle)
    TextView historyTitle;
    @BindView(R.id.clearImage)
    ImageView clearImage;
    @BindView(R.id.closeImage)
    ImageView closeImage;
    @BindView(R.id.historyFlowGroup)
    FlexboxLayout historyFlowGroup;
    @BindView(R.id.historyRel)
    RelativeLayout historyRel;
    @BindView(R.id.historyClearImage)
    ImageView historyClearImage;
    @BindView(R.id.hotTitleText)
    TextView hotTitleText;
    @BindView(R.id.hotFlowGroup)
    FlexboxLayout hotFlowGroup;
    @BindView(R.id.tabLinear)
    LinearLayout tabLinear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * tempList is handed to the adapter at construction, and the preload check in adapterInter
     * reads tempList.size(), so that check only reflects loaded rows if the adapter keeps its rows
     * in this same list instance.
     */
    private MotherSaveMoneyRecycleListAdapter adapter;
    private ArrayList tempList = new ArrayList();
    /**
     * Page to request: a refresh resets it to 1, and each load-more increments it before the
     * request is sent.
     */
    private int curPage = 1;
    /**
     * True while a load-more request is in flight; only load-more calls set and clear it, so
     * refreshes are never blocked by it.
     */
    private boolean loadingMore = false;

    /**
     * Index of the selected tab as a string, taken from the tab view's tag; "0" matches the first
     * tab, which is the default order.
     */
    private String sort="0";
    /**
     * Keyword sent with every list request; starSearch replaces it before each refresh.
     */
    private String sname="";

    @OnClick({R.id.barBack, R.id.searchText, R.id.clearImage, R.id.closeImage,R.id.searchHintText,R.id.shareImage,R.id.historyClearImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                this.finish();
                break;
            case R.id.searchText:
                if (!StringUtils.isEmpty(searchEdit.getText().toString())) {
                    starSearch(searchEdit.getText().toString());
                }
                break;
            // Only the stored history is cleared here; the history tags already on screen stay
            // until showHistory runs again.
            case R.id.clearImage:
                SharedPreUtil.getInstance().setMotherSaveMoneyHistory("");
                break;
            case R.id.historyClearImage:
                SharedPreUtil.getInstance().setMotherSaveMoneyHistory("");
                showHistory();
                break;
            case R.id.closeImage:
                EventBus.getDefault().post(new MessageEvent(228));
                this.close();
                break;
            case R.id.searchHintText:
                Data data = appContext.getAppConfig();
                // The app config or its saving section may be missing, in which case the tap does
                // nothing.
                if (data != null && data.getSaveMoney() != null) {
                    // The template id is turned into a string by concatenating it with "" and is
                    // passed along with the page title as the two string arguments.
                    appContext.startActivity(ShopEventActivity.class, MotherSaveMoneySearchActivity.this, new String[]{"" + data.getSaveMoney().getMobanId(), "宝妈省钱"});
                    MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "首页-点击顶部提示-学习领券教程");
                }
                break;
            case R.id.shareImage:
                getPopShare();
                break;
        }
    }

    /**
     * With 20 loaded rows, binding position 18 calls for the next page; with 4 rows, position 2
     * fails the position > 2 test, so short lists never preload. Repeated hits are absorbed by the
     * loadingMore guard.
     */
    private AdapterInter adapterInter = new AdapterInter() {
        @Override
        public void setPosition(int position) {
            // 滑到倒数第二项时预加载下一页
            if (position > 2 && position == tempList.size() - 2) {
                loadNetMotherSaveMoneyList(1);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and binding must come before initData
        // and initEvent because both use the bound views.
        this.setContentView(R.layout.mother_save_money_search);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // Content is laid out under the status bar with dark status icons; initData sizes
        // statusText to the status bar height so the bar area is padded back.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    public void initData() {
        barTitle.setText("宝妈省钱");
        //设置标题栏高度
        statusText.getLayoutParams().height = JUtils.getStatusBarHeight();
        adapter = new MotherSaveMoneyRecycleListAdapter(this, appContext, tempList, adapterInter);
        adapter.openLoadAnimation();
        // Two columns per row; the top and left padding together with setClipToPadding(false) lets
        // items scroll through the padded edge.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(JUtils.dip2px(10), JUtils.dip2px(10), 0, 0);
        recyclerView.setClipToPadding(false);

        showHistory();
        showHot();

        // A keyword passed in as the "key0" extra starts a search at once, skipping the history
        // and hot-word view.
        String key0=getIntent().getStringExtra("key0");
        if(!StringUtils.isEmpty(key0)){
            starSearch(key0);
        }
    }

    public void initEvent() {

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action searches here, and, like the searchText button, it
                // ignores empty input.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!StringUtils.isEmpty(searchEdit.getText().toString())) {
                        sname = searchEdit.getText().toString();
                        starSearch(sname);
                    }
                    return true;
                }
                return false;
            }
        });

        // Each tab gets its child index as a tag, and that index becomes both the highlighted tab
        // and the sort value sent to the server.
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
            View view = tabLinear.getChildAt(i);
            view.setTag(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tabChange(Integer.parseInt(v.getTag().toString()));
                    sort=v.getTag().toString();
                    // Re-runs the current keyword with the new sort; because this goes through
                    // starSearch, the keyword is also re-added to history.
                    starSearch(sname);
                }
            });
        }

        // Pull-down asks for page 1 with type 0, and pull-up asks for the next page with type 1.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadNetMotherSaveMoneyList(0);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadNetMotherSaveMoneyList(1);
            }
        });
    }

    /**
     * Every child of tabLinear is cast to TextView, so adding a non-text child to the tab row
     * would throw here.
     */
    public void tabChange(int type) {
        for (int i = 0; i < tabLinear.getChildCount(); i++) {
             TextView textView=(TextView)tabLinear.getChildAt(i);
            if (i == type) {
                textView.setTextColor(getResources().getColor(R.color.red_ff0c5d));
            } else {
                textView.setTextColor(getResources().getColor(R.color.grey_999999));
            }
        }
    }

    /**
     * History is stored as one comma-separated string with the newest entry first, as built by
     * addHistory.
     */
    public void showHistory() {
        String data = SharedPreUtil.getInstance().getMotherSaveMoneyHistory();
        if (StringUtils.isEmpty(data)) {
            historyRel.setVisibility(View.GONE);
            historyFlowGroup.setVisibility(View.GONE);
        } else {
            historyRel.setVisibility(View.VISIBLE);
            historyFlowGroup.setVisibility(View.VISIBLE);
            historyFlowGroup.removeAllViews();

            // String.split drops trailing empty strings, so the trailing commas left by addHistory
            // ("a,b," or "a,,") produce no blank tags.
            String[] split = data.split(",");
            for (String hot : split) {
                View view = View.inflate(this, R.layout.search_tag_item, null);
                historyFlowGroup.addView(view);
                TextView textView = (TextView) view.findViewById(R.id.text);
                textView.setText(hot);
                textView.setTag(hot);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        starSearch(v.getTag().toString());
                    }
                });
            }
        }
    }

    public void showHot() {
        Data data = appContext.getAppConfig();
        // If the config or its hot-word field is missing, the method returns before touching
        // visibility, leaving the hot-word views as the layout sets them.
        if(data==null || data.getSaveMoney()==null || data.getSaveMoney().getSearchHotKey()==null) return;

        String saveStr=data.getSaveMoney().getSearchHotKey();//获取搜索热词，以|分隔
        if (StringUtils.isEmpty(saveStr)) {
            hotTitleText.setVisibility(View.GONE);
            hotFlowGroup.setVisibility(View.GONE);
        } else {
            hotTitleText.setVisibility(View.VISIBLE);
            hotFlowGroup.setVisibility(View.VISIBLE);
            hotFlowGroup.removeAllViews();

            // The separator is escaped because split takes a regular expression, and a bare "|"
            // would match the empty string between every character.
            String[] split = saveStr.split("\\|");
            for (String hot : split) {
                View view = View.inflate(this, R.layout.search_tag_item, null);
                hotFlowGroup.addView(view);
                TextView textView = (TextView) view.findViewById(R.id.text);
                textView.setText(hot);
                textView.setTag(hot);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        starSearch(v.getTag().toString());
                    }
                });
            }
        }
    }

    // loadType: 0 刷新，其他 加载更多
    public void loadNetMotherSaveMoneyList(final int loadType) {
        if (loadType == 0) {
            curPage = 1;
        } else {
            // Returning before curPage++ means a second trigger during a pending load cannot skip
            // a page.
            if (loadingMore) {
                return;
            }
            loadingMore = true;
            curPage++;
        }

        // sort, curPage and sname are read when the request is built, so a tab change followed by
        // starSearch requests the new order for the current keyword.
        ModelImpl.getInstance().loadNetMotherSaveMoneyList(
                appContext.getToken(),SharedPreUtil.getInstance().getPreUserStatus(),sort,curPage,"20","0","0",sname, SharedPreUtil.getInstance().getPre(), new ModelBackInter() {
                    @Override
                    public void success(String successJson) {
                        // Both refresh and load-more indicators are ended on every response, so
                        // the callback does not need to know which one started it.
                        closeRefresh();
                        if (loadType != 0) {
                            loadingMore = false;
                        }
                        EncryptionMain main = appContext.gson.fromJson(successJson, EncryptionMain.class);
                        // Only code 0 updates the list; for other codes nothing is shown and
                        // curPage keeps the value this call set.
                        if (main.getCode() == 0) {
                            //加密接口
                            String data = DESUtil.decryptNoDeText(main.getData());
                            Log.i("234234", " " + data);

                            ArrayList list = appContext.gson.fromJson(data, new TypeToken<ArrayList<MotherSaveMoneyListData>>() {
                            }.getType());

                            //刷新adapter
                            adapter.reloadListView(loadType, list);
                        }
                    }

                    @Override
                    public void error(String errorJson) {
                        closeRefresh();
                        if (loadType != 0) {
                            loadingMore = false;
                        }
                    }
                });
    }

    /**
     * Moves the keyword to the front and drops its earlier copy. For example, stored "b,a," plus
     * search "a" keeps only "b," and saves "a,b,". An empty store splits to one empty string,
     * which becomes "," and saves "a,,".
     */
    public void addHistory(String data) {
        String history= SharedPreUtil.getInstance().getMotherSaveMoneyHistory();
        String[] split = history.split(",");
        String newHistory = "";
        for (int i = 0; i < split.length; i++) {
            if (!split[i].equals(data)) {
                newHistory += split[i] + ",";
            }
        }
        SharedPreUtil.getInstance().setMotherSaveMoneyHistory(data + "," + newHistory);
    }

    /**
     * Shared entry for the search button, IME action, history and hot tags, sort tabs and the
     * "key0" extra.
     */
    public void starSearch(String searchData) {
        addHistory(searchData);
        // Putting the text into the box makes tag and tab searches show the keyword that is
        // actually being searched.
        searchEdit.setText(searchData);

        // The grid is GONE only before the first search, so this flag separates the first search
        // from later ones.
        boolean refresh=false;
        if(recyclerView.getVisibility()==View.GONE){
            refresh=true;
        }

        tabLinear.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        searchLinear.setVisibility(View.GONE);
        searchHintText.setVisibility(View.GONE);

        // sname must be set before autoRefresh, because the refresh listener loads page 1 using
        // whatever sname holds at that time.
        sname=searchData;
        if(refresh){
            // The second argument of autoRefresh is 200 when the grid was just made visible and 0
            // on later searches; either way the onRefresh listener runs and reloads page 1.
            smartRefreshLayout.autoRefresh(0,200,0.1f);
        }else{
            smartRefreshLayout.autoRefresh(0,0,0.1f);
        }
        hideInput();

        MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "搜索-开始-" + searchData);
    }

    /**
     * The null check keeps a late network response from failing when the refresh layout reference
     * is not set.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor yet, and in that case the keyboard
        // is left alone.
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls are paired across onResume and onPause so each visit to
        // this screen is timed once.
        MobclickAgent.onPageStart("宝妈省钱搜索页面");
        MobclickAgent.onResume(this);          //友盟统计
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("宝妈省钱搜索页面");
        MobclickAgent.onPause(this);          //友盟统计
    }

    /**
     * Non-null while the share menu is showing, which is what makes getPopShare act as a toggle.
     */
    private PopupWindow popWin;

    public void getPopShare() {

        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_mother_save_money_share, null);
            // The popup covers the whole window and is focusable, so the back key dismisses it
            // through the dismiss listener below.
            popWin = new PopupWindow(view, FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.MATCH_PARENT, true);
            popWin.setAnimationStyle(R.style.AnimationPop2);
            popWin.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);

            // Touches that reach the full-screen root without being taken by a child close the
            // menu; returning false leaves the event unconsumed.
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
            // Clears popWin when the popup is dismissed by other means, such as the back key, so
            // the next share tap opens it again instead of trying to close it.
            popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                    }
                }
            });

            TextView shareText = view.findViewById(R.id.shareText);
            TextView addToTableText = view.findViewById(R.id.addToTableText);
            TextView aboutText = view.findViewById(R.id.aboutText);
            // Sharing and about are hidden, leaving add-to-desktop as the only option in this
            // menu.
            shareText.setVisibility(View.GONE);
            aboutText.setVisibility(View.GONE);

            addToTableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Since popWin is still set here, calling getPopShare first closes the menu
                    // before the shortcut is requested.
                    getPopShare();
                    createShortcut();
                    MobclickAgent.onEvent(getApplicationContext(), "mathersavemoney", "搜索-分享-创建桌面快捷方式");
                }
            });
        }
    }

    private PopupWindow popWinShortCut;

    /**
     * Below Android O the shortcut goes through the launcher broadcast, and from O on through
     * ShortcutManager pinning. The toast is shown either way, whether or not the launcher accepted
     * the request.
     */
    public void createShortcut() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            createShortcut(this, "宝妈省钱");
        } else {
            addShortCut(this, "宝妈省钱");
        }

        // The hint popup appears on every add until its checkbox stores a non-empty record.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getShortCutRecord())) {
            getPopShortCut();
        }
        JUtils.Toast("已添加");
    }

    /**
     * Legacy launcher-broadcast shortcut whose tap opens MotherSaveMoneyActivity. The "duplicate"
     * extra set to false asks launchers that honour it not to add a second copy.
     */
    public void createShortcut(Context context, String name) {
        Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mother_save_money);
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
        // 不允许重复创建
        shortcutintent.putExtra("duplicate", false);
        Intent intent = new Intent();
        intent.setClass(context, MotherSaveMoneyActivity.class);
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        context.sendBroadcast(shortcutintent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void addShortCut(Context context, String title) {
        ShortcutManager mShortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        // 判断当前版本是否支持将快捷方式固定在桌面
        if (mShortcutManager.isRequestPinShortcutSupported()) {
            // 要添加到桌面上快捷方式的intent，点击快捷方式时执行
            Intent intent = new Intent();
            intent.setClass(context, MotherSaveMoneyActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            // 桌面快捷方式实例
            ShortcutInfo mShortcutInfo = new ShortcutInfo.Builder(context, "hygj")
                    .setIcon(Icon.createWithResource(context, R.drawable.icon_mother_save_money))
                    .setShortLabel(title)
                    .setIntent(intent)
                    .build();
            // 执行添加
            Intent pinnedShortcutCallbackIntent = new Intent(context, MotherSaveMoneyActivity.class);
            PendingIntent successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mShortcutManager.requestPinShortcut(mShortcutInfo, successCallback.getIntentSender());
        }
    }

    /**
     * Same toggle pattern as getPopShare: a non-null popWinShortCut means the popup is shown and
     * the call closes it.
     */
    public void getPopShortCut() {
        if (popWinShortCut != null) {
            popWinShortCut.dismiss();
            popWinShortCut = null;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_mother_save_money_short_cut, null);
            popWinShortCut = new PopupWindow(view, FlexboxLayout.LayoutParams.MATCH_PARENT, FlexboxLayout.LayoutParams.MATCH_PARENT, true);
            popWinShortCut.setAnimationStyle(R.style.AnimationPop2);
            popWinShortCut.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);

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
                    // Cancel only closes the popup, because the field is non-null at this point.
                    getPopShortCut();
                }
            });

            okText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK closes the popup first and then opens the detail screen for using
                    // shortcuts.
                    getPopShortCut();
                    appContext.startActivity(ShortCutUseDetailActivity.class, MotherSaveMoneySearchActivity.this);
                }
            });

            // Checking the box stores "1", which stops createShortcut from showing this popup
            // again, and unchecking clears the record so it shows again.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        SharedPreUtil.getInstance().setShortCutRecord("1");
                    } else {
                        SharedPreUtil.getInstance().setShortCutRecord("");
                    }
                }
            });
        }
    }
}
