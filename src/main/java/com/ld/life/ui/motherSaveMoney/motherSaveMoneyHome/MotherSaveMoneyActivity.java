/*
 * Shows a savings home screen: a header with a rolling search-hint line, a floating hint banner,
 * and a tab bar whose pages are built from a category list fetched over the network. onCreate
 * binds the views and registers with EventBus, then initData sizes the header, starts the category
 * request and sets up the banner and rolling text from the cached app config. The network result
 * reaches show(), which decrypts and parses it and builds the parallel title and fragment lists
 * that feed the tab layout. Clicks go through onViewClicked to closing, the share popup, or
 * shortcut creation. createShortcut chooses a launcher broadcast or a pin request by SDK level,
 * then may open an explanatory popup that the user can turn off.
 */
package com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome;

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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.motherSaveMoney.MotherSaveMoneyData;
import com.ld.life.bean.motherSaveMoney.TopCategory;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.motherSaveMoney.MotherSaveMoneySearchActivity;
import com.ld.life.ui.motherSaveMoney.ShortCutUseDetailActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.xiaosu.view.text.DataSetAdapter;
import com.xiaosu.view.text.VerticalRollingTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/****************
 *
 * 宝妈省钱  首页
 *
 */

public class MotherSaveMoneyActivity extends BaseActivity {

    @BindView(R.id.statusText)
    TextView statusText;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.pageBarRel)
    RelativeLayout pageBarRel;
    @BindView(R.id.vipPersonShowText)
    VerticalRollingTextView vipPersonShowText;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled in step with fragList by show(): the title at index i labels the fragment at index i,
     * and both lists are passed to slidingTabLayout together.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    private ArrayList<Fragment> fragList = new ArrayList<>();
    /**
     * Non-null only while the share popup is showing; getPopShare tests it to decide whether to
     * open or close.
     */
    private PopupWindow popWin;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.shareImage)
    ImageView shareImage;

    /**
     * Non-null only while the shortcut explanation popup is showing; getPopShortCut toggles on it
     * the same way popWin is toggled.
     */
    private PopupWindow popWinShortCut;
    @BindView(R.id.floatHintLinear)
    LinearLayout floatHintLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mother_save_money);
        appContext.setStatusBarColor(MotherSaveMoneyActivity.this, getResources().getColor(R.color.white), true);
        // With the fullscreen layout flag the content draws under the status bar, which is why
        // initData sets statusText to the status bar height as a spacer.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//全屏
        // Binding has to come before initData, because initData reads the bound views and they are
        // null until this call.
        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // register from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    public void initData() {
        barTitle.setText("宝妈省钱");
        // Pads the header by exactly the status bar height so the title sits below the system
        // icons despite the fullscreen layout.
        statusText.getLayoutParams().height = JUtils.getStatusBarHeight();

        // The request is asynchronous: tabs appear only after show() runs from the success
        // callback, and an error leaves the tab bar empty.
        loadNetMotherSaveMoneyCate();

        String motherSaveMoneyFloatHintClickCount = SharedPreUtil.getInstance().getMotherSaveMoneyFloatHintClickCount();  //bm浮框点击次数
        // The banner stays visible until it has been tapped three times; for example a stored
        // count of "2" still shows it, and the tap that stores "3" hides it on later launches.
        if (StringUtils.getIntFromString(motherSaveMoneyFloatHintClickCount) < 3) {
            floatHintLinear.setVisibility(View.VISIBLE);
        } else {
            floatHintLinear.setVisibility(View.GONE);
        }

        Data data = appContext.getAppConfig();
        if (data != null && data.getSaveMoney() != null && data.getSaveMoney().getSearchKey() != null) {
            String textOne = data.getSaveMoney().getSearchKey();
            // The config packs all hints into one string split on '|'; the pipe is escaped because
            // split takes a regex, so "a|b|c" gives three rolling entries.
            String[] dataArr = textOne.split("\\|");
            List<CharSequence> list = new ArrayList<>();
            for (String str : dataArr) {
                list.add(str);
            }
            // Each item is displayed exactly as given, with no formatting applied.
            vipPersonShowText.setDataSetAdapter(new DataSetAdapter<CharSequence>(list) {
                @Override
                protected CharSequence text(CharSequence data) {
                    return data;
                }
            });
            // A tap on any entry opens the search screen, whatever its position.
            vipPersonShowText.setOnItemClickListener(new VerticalRollingTextView.OnItemClickListener() {
                @Override
                public void onItemClick(VerticalRollingTextView textView, int position) {
                    appContext.startActivity(MotherSaveMoneySearchActivity.class, MotherSaveMoneyActivity.this);
                    MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-搜索");
                }
            });
            vipPersonShowText.run();

            // The tip text is only set when the config has a savings section; otherwise the
            // layout's default text stays.
            titleText.setText(data.getSaveMoney().getHomeSearchTips());
        }

    }


    /**************
     * 宝妈省钱一级分类
     */
    public void loadNetMotherSaveMoneyCate() {
        ModelImpl.getInstance().loadNetMotherSaveMoneyCate(new ModelBackInter() {
            @Override
            public void success(String result) {
                show(result);
            }

            @Override
            public void error(String result) {

            }
        });
    }

    /**
     * Expects a JSON envelope with a code and an encrypted data field; any non-zero code returns
     * at once and no tabs are built, otherwise the data is decrypted and parsed into the category
     * list.
     */
    public void show(String result) {
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String decrypt = DESUtil.decryptText(encryptionMain.getData());
        MotherSaveMoneyData motherSaveMoneyData = appContext.gson.fromJson(decrypt, MotherSaveMoneyData.class);

        int position = 0;
        // get(0) needs at least one category, and an empty list throws IndexOutOfBoundsException;
        // the first category backs both fixed tabs.
        TopCategory motherSaveMoneyCate = motherSaveMoneyData.getTopCategory().get(0);
        // The first fixed tab uses sort "0" and the second uses sort "2", both with the first
        // category's ids; "position" records each tab's index.
        titleList.add("更多");
        MotherSaveMoneyFrag frag = new MotherSaveMoneyFrag();
        Bundle bundle = new Bundle();
        bundle.putString("sort", "0");
        bundle.putString("materialid", "" + motherSaveMoneyCate.getMaterialid());
        bundle.putString("sid", "" + motherSaveMoneyCate.getSid());
        bundle.putString("sname", motherSaveMoneyCate.getName());
        bundle.putInt("position", position);
        frag.setArguments(bundle);
        fragList.add(frag);

        position++;
        titleList.add("爆品");
        MotherSaveMoneyFrag fragHot = new MotherSaveMoneyFrag();
        Bundle bundleHot = new Bundle();
        bundleHot.putString("sort", "2");
        bundleHot.putString("materialid", "" + motherSaveMoneyCate.getMaterialid());
        bundleHot.putString("sid", "" + motherSaveMoneyCate.getSid());
        bundleHot.putString("sname", motherSaveMoneyCate.getName());
        bundleHot.putInt("position", position);
        fragHot.setArguments(bundleHot);
        fragList.add(fragHot);

        // The loop starts at 1 because category 0 is already used by the two fixed tabs; each tab
        // index is i + 1. For example, four categories produce five tabs: the two fixed ones, then
        // categories 1 to 3 at positions 2 to 4.
        for (int i = 1; i < motherSaveMoneyData.getTopCategory().size(); i++) {
            TopCategory classfiyOneLev = motherSaveMoneyData.getTopCategory().get(i);
            titleList.add(classfiyOneLev.getName());
            MotherSaveMoneyFrag cateFrag = new MotherSaveMoneyFrag();
            Bundle cateBundle = new Bundle();
            cateBundle.putString("sort", "0");
            cateBundle.putString("materialid", "" + classfiyOneLev.getMaterialid());
            cateBundle.putString("sid", "" + classfiyOneLev.getSid());
            cateBundle.putString("sname", classfiyOneLev.getName());
            cateBundle.putInt("position", i + position);
            cateFrag.setArguments(cateBundle);
            fragList.add(cateFrag);
        }

        String[] titles = new String[titleList.size()];
        // toArray fills the pre-sized array in list order, so the tab titles match the order of
        // fragList.
        titles = titleList.toArray(titles);
        slidingTabLayout.setViewPager(viewPager, titles, this, fragList);
    }

    @OnClick({R.id.closeImage, R.id.shareImage, R.id.studyLinear, R.id.floatHintClose, R.id.floatHintLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImage:
                close();
                MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-关闭（顶部）");
                break;
            case R.id.shareImage:
                getPopShare();
                MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-分享（顶部）");
                break;
            case R.id.studyLinear:
                // Opens the tutorial screen with the config's template id, as a string, and the
                // title; if the config or its savings section is missing, the tap does nothing.
                Data data = appContext.getAppConfig();
                if (data != null && data.getSaveMoney() != null) {
                    appContext.startActivity(ShopEventActivity.class, this,
                            new String[]{"" + data.getSaveMoney().getMobanId(), "宝妈省钱"});
                    MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-点击顶部提示-学习领券教程");
                }
                break;
            case R.id.floatHintClose:
                floatHintClose();
                MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-点击悬浮提示-关闭");
                break;
            case R.id.floatHintLinear:
                // A banner tap creates the shortcut, slides the banner away and bumps the stored
                // tap count that initData compares against 3.
                createShortcut();
                floatHintClose();

                String motherSaveMoneyFloatHintClickCount = SharedPreUtil.getInstance().getMotherSaveMoneyFloatHintClickCount();  //bm浮框点击次数
                int intFromString = StringUtils.getIntFromString(motherSaveMoneyFloatHintClickCount);
                // The count is stored as a string, so it is parsed, incremented and written back
                // as text.
                SharedPreUtil.getInstance().setMotherSaveMoneyFloatHintClickCount("" + (intFromString + 1));
                MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-点击悬浮提示-创建桌面快捷方式");
                break;
        }
    }

    public void floatHintClose() {
        // Slides the banner down by 80dp over 500ms with a slowing end; only the Y delta is
        // non-zero.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, JUtils.dip2px(80));
        animation.setDuration(500);  //设置动画时长
        animation.setInterpolator(new DecelerateInterpolator());
        floatHintLinear.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The banner is set to GONE when the animation ends; without this, the view
                // animation would snap the banner back into place.
                floatHintLinear.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Events are delivered on the main thread; only type 228 is handled, by closing the screen,
     * and every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 228:
                close();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through close(), the same path as the close button and event 228.
        close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding on to, and posting to, the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and end are paired in onResume and onPause so analytics can time the visible
        // period of this screen.
        MobclickAgent.onPageStart("宝妈省钱首页页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("宝妈省钱首页页面");
        MobclickAgent.onPause(this);
    }


    /**************
     * 分享
     */
    public void getPopShare() {
        // Toggles the popup: a call while it is showing dismisses it and clears the field,
        // otherwise it builds and shows a new one.
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_mother_save_money_share, null);

            // A focusable full-screen popup anchored at the window origin covers the whole screen,
            // so taps do not reach the page beneath it.
            popWin = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popWin.setAnimationStyle(R.style.AnimationPop2);
            popWin.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);

            view.setOnTouchListener(new View.OnTouchListener() {        //防止穿透
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Any touch on the popup root dismisses it; returning false means the event is
                    // not consumed here.
                    if (popWin != null && popWin.isShowing()) {
                        popWin.dismiss();
                        popWin = null;
                    }
                    return false;
                }
            });

            popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // This also runs when the popup closes by other means, such as the back key on
                    // a focusable popup, and clearing the field there lets the next getPopShare
                    // open it again instead of dismissing it.
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                    }
                }
            });

            TextView shareText = view.findViewById(R.id.shareText);
            TextView addToTableText = view.findViewById(R.id.addToTableText);
            TextView aboutText = view.findViewById(R.id.aboutText);

            // Only the add-to-desktop option is offered; the share and about entries are hidden.
            shareText.setVisibility(View.GONE);
            aboutText.setVisibility(View.GONE);

            addToTableText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Since popWin is set, this call closes the popup before the shortcut is
                    // created.
                    getPopShare();
                    createShortcut();

                    MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-pop弹出分享-创建桌面快捷方式");
                }
            });


        }
    }


    public void createShortcut() {
        // Below API 26 the legacy launcher broadcast is used; from API 26 ShortcutManager pin
        // requests are available. Afterwards the explanation popup opens unless the user chose not
        // to see it again, and the toast appears in both cases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            createShortcut(MotherSaveMoneyActivity.this, "宝妈省钱");
        } else {
            addShortCut(MotherSaveMoneyActivity.this, "宝妈省钱");
        }

        String recode = SharedPreUtil.getInstance().getShortCutRecord();
        // The record is "1" once the user ticks the checkbox in the explanation popup, so only an
        // empty record shows it again.
        if (StringUtils.isEmpty(recode)) {
            getPopShortCut();
        }
        JUtils.Toast("已添加");
    }

    /**************
     * 创建桌面快捷方式   低版本
     */
    public void createShortcut(Context context, String name) {
        //创建快捷方式的Intent
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        //不允许重复创建
        shortcutIntent.putExtra("duplicate", false);
        //需要现实的名称
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        //快捷图片
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_mother_save_money);
        // The bitmap is decoded from the app's own drawable and sent inside the broadcast as the
        // shortcut icon.
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);

        Intent launchIntent = new Intent();
        // Tapping the shortcut launches this activity directly.
        launchIntent.setClass(context, MotherSaveMoneyActivity.class);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        //发送广播
        context.sendBroadcast(shortcutIntent);
    }

    /***********
     * 创建桌面快捷方式       高版本
     */
    public static void addShortCut(Context context, String name) {
        ShortcutManager shortcutManager = (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
        // If the launcher cannot pin shortcuts, the method does nothing and no error reaches the
        // caller, so createShortcut's toast still appears.
        if (shortcutManager.isRequestPinShortcutSupported()) {
            Intent shortcutInfoIntent = new Intent();
            shortcutInfoIntent.setClass(context, MotherSaveMoneyActivity.class);
            shortcutInfoIntent.setAction(Intent.ACTION_VIEW);
            // The fixed id "hygj" identifies this shortcut, so repeated requests refer to the same
            // pinned shortcut.
            ShortcutInfo info = new ShortcutInfo.Builder(context, "hygj")
                    .setIcon(Icon.createWithResource(context, R.drawable.icon_mother_save_money))
                    .setShortLabel(name)
                    .setIntent(shortcutInfoIntent)
                    .build();

            Intent intentShortCut = new Intent(context, MotherSaveMoneyActivity.class);
            // The system fires this IntentSender once the pin request completes;
            // FLAG_UPDATE_CURRENT refreshes the extras of any matching pending intent.
            PendingIntent strCutIntent = PendingIntent.getBroadcast(context, 0, intentShortCut,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            shortcutManager.requestPinShortcut(info, strCutIntent.getIntentSender());
        }
    }


    /**********
     * 添加桌面快捷方式点击弹出 (成功弹框展示)
     */
    public void getPopShortCut() {
        // Same toggle as getPopShare: calling it while the popup is showing closes it, which is
        // how the cancel and ok buttons dismiss it.
        if (popWinShortCut != null) {
            popWinShortCut.dismiss();
            popWinShortCut = null;
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_mother_save_money_short_cut, null);

            popWinShortCut = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
            popWinShortCut.setAnimationStyle(R.style.AnimationPop2);
            popWinShortCut.showAtLocation(barTitle, Gravity.NO_GRAVITY, 0, 0);

            popWinShortCut.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clears the field on any kind of dismissal, so the next call builds a fresh
                    // popup.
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
                public void onClick(View view) {
                    // Toggles the popup closed; nothing else happens on cancel.
                    getPopShortCut();
                    MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-pop面快捷方式介绍-取消");
                }
            });

            okText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Closes the popup first, then opens the screen with the shortcut setup
                    // details.
                    getPopShortCut();
                    appContext.startActivity(ShortCutUseDetailActivity.class, MotherSaveMoneyActivity.this);
                    MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-pop面快捷方式介绍-快捷方式设置详情");
                }
            });


            checkBox.setOnCheckedChangeListener((checkBoxView, isck) -> {

                // Checked stores "1", which stops createShortcut from showing this popup;
                // unchecked stores an empty record, so it shows again next time.
                if (isck) {
                    SharedPreUtil.getInstance().setShortCutRecord("1");
                    MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-pop面快捷方式介绍-设置-不再弹出");
                } else {
                    SharedPreUtil.getInstance().setShortCutRecord("");
                    MobclickAgent.onEvent(MotherSaveMoneyActivity.this.getApplicationContext(), "mathersavemoney", "首页-pop面快捷方式介绍-设置-下次会弹出");
                }
            });
        }
    }
}
