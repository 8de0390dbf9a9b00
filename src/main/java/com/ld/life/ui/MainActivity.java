/*
 * Runs the app's main screen: a ViewPager of bottom tabs (home, circle, a third tab whose title
 * follows the user's life stage, wiki and me) built by a TabPagerAdapter and kept in step with a
 * TabLayout. Page changes feed a debounced step that sets the status bar and system UI flags, logs
 * the tab to analytics and may open config-driven popups. A sticky EventBus subscriber turns
 * numbered MessageEvents into push jumps, stored API address updates, input popups, badge updates
 * and tab switches, and the network loaders post their badge counts back through that same bus.
 * Lifecycle order matters: onCreate registers receivers and builds the tabs, or restarts through
 * StartActivity when recreated from saved state. onResume schedules staggered network refreshes on
 * a shared handler, which onDestroy clears. Tab rebuilds after a life-stage change go through the
 * same handler while fragment state is saved.
 */
package com.ld.life.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.NotificationClickEvent;

import com.google.android.material.tabs.TabLayout;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.TabPagerAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.GetuiReceive.GeTuiUpdateApi;
import com.ld.life.bean.GetuiReceive.GetuiReceiveJson;
import com.ld.life.bean.GetuiReceive.touchuan.Jump;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.message.messageCount.MsgUserData;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.pop.NewPersonPopData;
import com.ld.life.bean.shop.preOrderCount.PreOrderCountData;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.pop.Pop;
import com.ld.life.common.share.Share;
import com.ld.life.db.DbUtil;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.lifecycle.MainTabIndices;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.lifecycle.RetentionGrowthHooks;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.push.StageLocalPushScheduler;
import com.ld.life.ui.babyPicture.BabyPicTabView;
import com.ld.life.ui.circle.circleView2.CircleView2;
import com.ld.life.ui.home.HomeView;
import com.ld.life.ui.home.PregingShareImageActivity;
import com.ld.life.ui.login.newLogin.LoginOneBindPhoneActivity;
import com.ld.life.ui.me.MeFeedBackActivity;
import com.ld.life.ui.me.MeView;
import com.ld.life.ui.mens.MensAndPhotoView;
import com.ld.life.ui.mens.MensView;
import com.ld.life.ui.message.MessageStoreCustomerActivity;
import com.ld.life.ui.shop.shopActivity.ShopActivity;
import com.ld.life.ui.statuschoice.StatusChoiceActivity;
import com.ld.life.ui.tabfragment.TabContentViewFactory;
import com.ld.life.ui.wikiAndDiscovery.WikiAndDiscoveryView;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StartupTrace;
import com.ld.life.util.StringUtils;
import com.ld.life.util.UIUtils;
import com.ld.life.util.UpdateManager;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.ld.life.widget.WidgetDataSync;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Boolean intent extra. When it is true in onCreate or onNewIntent, the pager jumps to the
     * third tab and MensAndPhotoView is asked to open its photo sub-tab. In onNewIntent it takes
     * the place of the delayed jump back to home.
     */
    public static final String EXTRA_OPEN_PHOTO_TAB = "open_photo_tab";


    /**
     * Last page reported by onPageSelected, starting at 0. The deferred analytic step reads it,
     * and so does loadNetPopNewPerson's callback, so a late network reply is checked against the
     * page shown at that moment.
     */
    private int tabPosition = 0;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.viewPageMain)
    ViewPager viewPageMain;

    /**
     * Small dot badge sized to 5dp in onCreate. Event 221 shows or hides it depending on whether
     * its data is zero.
     */
    @BindView(R.id.hintText)
    TextView hintText;
    @BindView(R.id.loginGuideBar)
    LinearLayout loginGuideBar;

    @BindView(R.id.loginGuideAction)
    TextView loginGuideAction;

    @BindView(R.id.loginGuideClose)
    TextView loginGuideClose;

    @BindView(R.id.homeFeedbackPromptBar)
    LinearLayout homeFeedbackPromptBar;

    @BindView(R.id.homeFeedbackPromptText)
    TextView homeFeedbackPromptText;

    @BindView(R.id.homeFeedbackPromptGo)
    TextView homeFeedbackPromptGo;

    @BindView(R.id.homeFeedbackPromptClose)
    TextView homeFeedbackPromptClose;

    /**
     * Shop badge over the tab bar. onCreate shows it when its conditions hold, and
     * runAnalyticDeferred hides it once the wiki tab is selected.
     */
    @BindView(R.id.shopHintImage)
    ImageView shopHintImage;

    /**
     * Rebuilt by every createBaseTabAndView call, so the adapter here always matches the pager's
     * current one.
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * homeView is built eagerly. wikiAndDiscoveryView and meView are built only inside their tab
     * factories and then reused by later adapters. circleView, mensView, babyPicTabView and
     * mensAndPhotoView are set to null on each rebuild so their factories construct fresh ones.
     */
    private HomeView homeView;
    private CircleView2 circleView;
    private MensView mensView;
    private BabyPicTabView babyPicTabView;
    private MensAndPhotoView mensAndPhotoView;
    private WikiAndDiscoveryView wikiAndDiscoveryView;
    private MeView meView;

    /**
     * Each popup field is non-null only while its popup is up. Calling the matching getPop method
     * again dismisses that popup rather than stacking a second one.
     */
    private PopupWindow popupWindow;
    private PopupWindow popWinPreging;
    //是否允许粉层
    private boolean fucengVisible = false;
    //是否允许粉层_新人弹窗
    private boolean fucengVisibleNewPerson = false;
    /**
     * Stays false until loadNetPopNewPerson receives a successful reply. Until then
     * showFucengNewPerson returns at once, so tab changes cannot open the new-person popup before
     * the server has answered.
     */
    private boolean fucengVisibleNewPersonLoadNet = false;
    private HomeKeyReceiver homeKeyReceiver;

    /**
     * Main-thread handler shared by the deferred analytic, the deferred tab rebuild and the
     * onResume network runnables. Each post is preceded by removeCallbacks, which keeps at most
     * one copy of each pending, and onDestroy clears everything queued here.
     */
    private final Handler mainSchedHandler = new Handler();
    private final Runnable analyticDeferredRunnable = new Runnable() {
        @Override
        public void run() {
            runAnalyticDeferred();
        }
    };

    /**
     * Integer.MIN_VALUE never equals the flag combinations passed in runAnalyticDeferred, so the
     * first call always writes the flags to the decor view.
     */
    private int lastSystemUiFlags = Integer.MIN_VALUE;

    private int lastStatusBarColor = 0;
    /**
     * Needed because color 0 is both a real request (transparent) and the default of
     * lastStatusBarColor. Without this flag the first request for 0 would be skipped and the
     * window color never set.
     */
    private boolean lastStatusBarColorSet = false;

    /**
     * Double-back exit state. quitTime is true for 2 seconds after a back press. A press inside
     * that window sets quit, and quit never goes back to false.
     */
    private boolean quit = false;
    private boolean quitTime = false;

    /**
     * Runs when a tab rebuild had to wait because fragment state was saved. By then the activity
     * may be closing, hence the check.
     */
    private final Runnable refreshTabsDeferredRunnable = new Runnable() {
        @Override
        public void run() {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            doRefreshTabsAfterLifeStageChange();
        }
    };

    /**
     * False while the pager keeps its initial single offscreen page. It is set the first time the
     * user leaves home and reset by every tab rebuild, because the new adapter starts again at a
     * limit of 1.
     */
    private boolean offscreenLimitExpanded = false;

    /**
     * Both listeners are kept so the next createBaseTabAndView can remove them before attaching
     * new ones. Otherwise every rebuild would stack another listener and each selection would be
     * handled several times.
     */
    private TabLayout.TabLayoutOnPageChangeListener tabPageChangeListener;
    private TabLayout.OnTabSelectedListener tabSelectedListener;

    /**
     * Set by the close button and held only in memory. updateLoginGuideBar clears it whenever the
     * user is logged in, so a later logout shows the bar again.
     */
    private boolean loginGuideDismissed;
    /**
     * A null or empty reply means no feedback prompt. showHomeFeedbackPrompt sets both fields
     * together and hideHomeFeedbackPrompt clears both.
     */
    private String latestHomeFeedbackReply;
    private String latestHomeFeedbackUrl;

    /**
     * Handed to HomeView so the home page can switch tabs, with no smooth scroll.
     */
    Callback callback = new Callback() {
        @Override
        public void callback(int position) {
            viewPageMain.setCurrentItem(position, false);
        }
    };


    /**
     * Inflates the shell, enables edge-to-edge drawing and binds views before any inset or tab
     * work, since those steps need the bound views. A recreated instance is abandoned for
     * StartActivity. A fresh launch registers for events, builds the tabs, syncs the widget and
     * local pushes, and applies any deep link or photo-tab request. Update checks and the
     * new-person popup request are deferred until after the first frame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartupTrace.beginMainOnCreateTiming();
        setContentView(R.layout.activity_main);
        // With decor fitting off, content draws behind the system bars. That is why the tab
        // container takes the navigation bar height as padding in applyMainTabBarWindowInsets.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color), true);
        ButterKnife.bind(this);
        applyMainTabBarWindowInsets();
        applyMainWindowInsetsOnLargeScreen();
        StartupTrace.markMainOnCreateSegment("activity_main壳布局与Bind");

        // A non-null bundle means the system recreated this activity; onSaveInstanceState always
        // adds an entry, so any saved state reaches here. Instead of rebuilding tabs over restored
        // fragments, the leftover BabyPic host fragment is removed and the app restarts through
        // StartActivity. Registration below is skipped on this path, which is why onDestroy checks
        // before unregistering.
        if (savedInstanceState != null) {
            removeOrphanBabyPicTabFragment();
            StartupTrace.cancelMainOnCreateTiming();
            startActivity(StartActivity.class, null);
            finish();
            return;
        }
        StartupTrace.markMainOnCreateSegment("进入主流程(savedState=null)");
        // Cleared again in finish(), so it marks a live main screen for the rest of the app.
        appContext.hasMainActivity = true;
        EventBus.getDefault().register(this);
        JMessageClient.registerEventReceiver(this);
        StartupTrace.markMainOnCreateSegment("EventBus与JMessage注册后");

        createBaseTabAndView();
        WidgetDataSync.sync(getApplicationContext());
        StageLocalPushScheduler.reschedule(getApplicationContext());
        // Must follow createBaseTabAndView, because opening the photo tab needs the pager's
        // adapter in place.
        openPhotoTabIfAvailableFromIntent(getIntent());

        StartupTrace.markMainOnCreateSegment("createBaseTabAndView后");
        // Added once and kept across tab rebuilds: ViewPager keeps its page-change listeners when
        // setAdapter is called, unlike tabPageChangeListener, which each rebuild replaces.
        viewPageMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                analytic();
                // The login guide and feedback bars show only on page 0, so they are recomputed on
                // every page change.
                updateLoginGuideBar();
                expandOffscreenLimitOnFirstLeaveHome(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout
                .LayoutParams(JUtils.dip2px(5),JUtils.dip2px(5));
        // Integer division puts the dot over the last tab. For example, a 1080 px wide screen with
        // 5 tabs gives 1080 / 5 / 4 = 54 px from the right edge. The tab count comes from
        // createBaseTabAndView above.
        buttonLayoutParams.rightMargin = JUtils.getScreenWidth() / tabLayout.getTabCount() / 4;
        buttonLayoutParams.topMargin = JUtils.dip2px(5);
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        hintText.setLayoutParams(buttonLayoutParams);

        //商城角标
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getPreUserStatus()) &&
                !"0".equals(SharedPreUtil.getInstance().getPreUserStatus()) &&
                !"0".equals(SharedPreUtil.getInstance().getShopControl())) {
            //角标图片显隐
            if ("1".equals(SharedPreUtil.getInstance().getTabShopImage())
                    && !SharedPreUtil.getInstance().getTabShopImageClickTime().equals(StringUtils.getCurrentTimeType(1))) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // One tab width plus 5 px from the right: on a 1080 px screen with 5 tabs, 1080 /
                // 5 + 5 = 221 px. That places it over the fourth tab, the one whose selection
                // hides it.
                layoutParams.rightMargin = JUtils.getScreenWidth() / tabLayout.getTabCount() + 5;
                layoutParams.topMargin = JUtils.dip2px(2);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                shopHintImage.setLayoutParams(layoutParams);
                shopHintImage.setVisibility(View.VISIBLE);

                Data appConfigData = appContext.getAppConfig();
                if (appConfigData != null && appConfigData.getContentConfig() != null
                        && !StringUtils.isEmpty(appConfigData.getContentConfig().getTabShopImageUrl())) {
                    // The remote image replaces the layout's drawable, and the width is fixed at
                    // 35dp, only when the config carries a non-empty URL. Otherwise the badge
                    // keeps its layout-defined image and size.
                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(appConfigData.getContentConfig().getTabShopImageUrl()), shopHintImage);
                    shopHintImage.getLayoutParams().width = JUtils.dip2px(35);
                }
            }
        }

        StartupTrace.markMainOnCreateSegment("ViewPager监听与商城角标后");
        MobclickAgent.onEvent(getApplicationContext(), "tabHome");
        callApp(getIntent());
        StartupTrace.markMainOnCreateSegment("Mobclick与callApp后");
        initLoginGuideBar();
        initHomeKeyBroadcast();
        StartupTrace.markMainOnCreateSegment("initLoginGuide与HomeKeyBroadcast后_decorView.post前");

        // Runs after the first layout pass, keeping the update check and the new-person popup
        // request off the onCreate path. The popup cannot show before this reply arrives, because
        // of fucengVisibleNewPersonLoadNet.
        getWindow().getDecorView().post(() -> {
            StartupTrace.markMainOnCreateSegment("decorView.post回调(首帧附近)");
            StartupTrace.logMainOnCreateSummary("冷启动 Main → 首帧（整段复制）");
            StartupTrace.markMainActivityFirstFrameIfColdLaunch();
            UpdateManager.getInstance().checkUpdate(this);
            loadNetPopNewPerson();
        });
    }


    /**
     * Gives the tab container a bottom padding equal to the navigation bar height and keeps its
     * other padding. For example, a 48 px navigation bar gives 48 px of bottom padding. The insets
     * passed on have the navigation bars set to zero, so the container's children do not pad for
     * the same bar a second time.
     */
    private void applyMainTabBarWindowInsets() {
        View tabContainer = findViewById(R.id.tabContainer);
        if (tabContainer == null) {
            return;
        }

        ViewCompat.setOnApplyWindowInsetsListener(tabContainer, (v, insets) -> {
            Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), navigationBars.bottom);
            return new WindowInsetsCompat.Builder(insets)
                    .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.NONE)
                    .build();
        });
        // Asks for an inset dispatch now, so the listener is applied even if insets were delivered
        // before it was set.
        ViewCompat.requestApplyInsets(tabContainer);
    }

    /**
     * Returns at once when the smallest width is below 600dp. Otherwise it re-requests inset
     * dispatch for the tab container and the pager, so their padding is recomputed on large
     * screens. It is called from onCreate and from onConfigurationChanged.
     */
    private void applyMainWindowInsetsOnLargeScreen() {
        if (getResources().getConfiguration().smallestScreenWidthDp < 600) {
            return;
        }
        View tabContainer = findViewById(R.id.tabContainer);
        if (tabContainer != null) {
            ViewCompat.requestApplyInsets(tabContainer);
        }
        View viewPager = findViewById(R.id.viewPageMain);
        if (viewPager != null) {
            ViewCompat.requestApplyInsets(viewPager);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyMainWindowInsetsOnLargeScreen();
    }

    /**
     * Debounces tab analytics. Each call cancels the pending run and posts a new one 80 ms later,
     * so a quick run of page changes produces one run that uses the latest tabPosition. It is also
     * called from onResume.
     */
    public void analytic() {
        mainSchedHandler.removeCallbacks(analyticDeferredRunnable);
        mainSchedHandler.postDelayed(analyticDeferredRunnable, 80);
    }

    /**
     * Home gets the current tab position, while me always gets -1. The switch then sets window
     * styling and logs a per-tab analytics event. Both popup checks run last, after every settle,
     * for whatever tab is now current.
     */
    private void runAnalyticDeferred() {
        if (homeView != null) {
            homeView.mainNoticeRefreshMiddleAd(tabPosition);
        }
        if (meView != null) {
            meView.mainNoticeRefreshMiddleAd(-1);
        }
        // Home and circle set the status bar to transparent (0) and add LAYOUT_STABLE. The other
        // tabs change only the flags and keep whatever color was last applied.
        switch (tabPosition) {
            case MainTabIndices.HOME:
                applyStatusBarColorIfChanged(0);
                applySystemUiFlagsIfChanged(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                MobclickAgent.onEvent(getApplicationContext(), "tabHome");
                break;
            case MainTabIndices.CIRCLE:
                applyStatusBarColorIfChanged(0);
                applySystemUiFlagsIfChanged(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                MobclickAgent.onEvent(getApplicationContext(), "tabCircle");
                break;
            case MainTabIndices.MENS_OR_ALBUM:
                applySystemUiFlagsIfChanged(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                MobclickAgent.onEvent(getApplicationContext(), "tabMens");
                break;
            case MainTabIndices.WIKI_DISCOVERY:
                applySystemUiFlagsIfChanged(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                //记录商城角标点击时间点，用于逻辑判断
                if (shopHintImage.getVisibility() == View.VISIBLE) {
                    SharedPreUtil.getInstance().setTabShopImageClickTime(StringUtils.getCurrentTimeType(1));
                }
                shopHintImage.setVisibility(View.GONE);

                MobclickAgent.onEvent(getApplicationContext(), "tabWiki");
                break;
            case MainTabIndices.ME:
                applySystemUiFlagsIfChanged(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                MobclickAgent.onEvent(getApplicationContext(), "tabMe");
                break;
            default:
                break;
        }

        showFuceng(tabPosition);
        showFucengNewPerson(tabPosition);
    }

    /**
     * Skips the window call when the color equals the last one applied here. Colors set elsewhere
     * bypass this cache.
     */
    private void applyStatusBarColorIfChanged(int color) {
        if (lastStatusBarColorSet && lastStatusBarColor == color) {
            return;
        }
        lastStatusBarColor = color;
        lastStatusBarColorSet = true;
        getWindow().setStatusBarColor(color);
    }

    /**
     * Writes the decor view flags only when they differ from the last value written through this
     * method. For example, going from home (FULLSCREEN | STABLE) to wiki (FULLSCREEN) writes once,
     * and wiki to me writes nothing.
     */
    private void applySystemUiFlagsIfChanged(int flags) {
        if (lastSystemUiFlags != flags) {
            lastSystemUiFlags = flags;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
    }


    /**
     * Opens the config-driven popup the first time a settled page matches the configured home
     * position. The fuceng switch and home switch must both be 1 and the stage must not be "0".
     * For example, with homePosition 2 it opens when page 2 is reached. fucengVisible then stays
     * true, so it opens at most once per activity instance.
     */
    public synchronized void showFuceng(int position) {
        if(fucengVisible){
            return;
        }
        Data data = appContext.getAppConfig();
        if (data != null && data.getContentConfig() != null &&
                data.getContentConfig().getFuceng() != null &&
                data.getContentConfig().getFuceng().getFucengSwitch() == 1 &&
                data.getContentConfig().getFuceng().getHomeSwitch() == 1 &&
                data.getContentConfig().getFuceng().getHomePosition() == position &&
                !"0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            startPopActivity(MainActivity.class);
            fucengVisible = true;
        }
    }


    /**
     * Same rule as showFuceng, read from the new-person pop config. It has an extra gate: nothing
     * happens until loadNetPopNewPerson has received a reply. It opens at most once per activity
     * instance.
     */
    public synchronized void showFucengNewPerson(int position) {
        if (!fucengVisibleNewPersonLoadNet) {
            return;
        }
        if(fucengVisibleNewPerson){
            return;
        }
        Data data = appContext.getAppConfig();
        if (data != null && data.getNewPersonPop() != null &&
                data.getNewPersonPop().getFucengSwitch() == 1 &&
                data.getNewPersonPop().getHomeSwitch() == 1 &&
                data.getNewPersonPop().getHomePosition() == position &&
                !"0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            startPopActivityNewPerson(MainActivity.class);
            fucengVisibleNewPerson = true;
        }
    }


    /**
     * Example: the first back press finds quitTime false, so it only sets quitTime, shows the
     * toast and schedules a reset after 2 s. A second press within those 2 s sets quit and calls
     * finish(); that press still shows the toast and schedules its own reset. Every key, back or
     * not, returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (quitTime) {
                quit = true;
            }
            if (quit) {
                finish();
            }
            quitTime = true;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    quitTime = false;
                }
            }, 2000);
        }
        return false;
    }


    /**
     * Clears the flag set in onCreate and applies the app's exit transition. This also runs on the
     * recreate path, where the flag was never set.
     */
    @Override
    public void finish() {
        super.finish();
        appContext.hasMainActivity = false;
        appContext.activity_out_alpha(this);
    }

    /**
     * setIntent makes onResume's getIntent() see this new intent and its extras. meView is
     * assigned only inside the me tab's factory, so until the adapter has asked for that page this
     * branch fails and StartActivity is launched instead.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (homeView != null && meView != null) {
            homeView.refreshHomeHead();
            meView.refreshUserInfo();
            EventBus.getDefault().post(new MessageEvent(225));

            // The extra is removed after being counted because onResume checks the same extras on
            // the now-current intent. Without removing it, one open would be tracked twice.
            if (intent != null && intent.getBooleanExtra("from_local_push", false)) {
                RetentionGrowthHooks.trackLocalPushOpened(this);
                intent.removeExtra("from_local_push");
            }
            if (intent != null && intent.getBooleanExtra("from_widget", false)) {
                MobclickAgent.onEvent(getApplicationContext(), "retention_widget", "open_from_widget");
                intent.removeExtra("from_widget");
            }

            if (viewPageMain != null) {
                // The photo request opens the third tab. Otherwise home is selected after 320 ms,
                // which is later than a rebuild that refreshTabsAfterLifeStageChange may have
                // posted with no delay.
                refreshTabsAfterLifeStageChange();
                if (intent != null && intent.getBooleanExtra(EXTRA_OPEN_PHOTO_TAB, false)) {
                    openPhotoTabIfAvailable();
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            viewPageMain.setCurrentItem(MainTabIndices.HOME);
                        }
                    }, 320);
                }
            }
            callApp(intent);
        } else {
            startActivity(StartActivity.class, null);
        }
    }

    /**
     * Asks LifeStageConstants, using the stored stage, whether the third tab should be the photo
     * tab rather than the mens tab.
     */
    private boolean isPhotoPrimaryBottomTab() {
        return LifeStageConstants.usesPhotoTab(
                SharedPreUtil.getInstance().getPreUserStatus());
    }

    /**
     * Runs on each resume. It applies the stage's tab defaults first, then compares the third
     * tab's title with the one the stage wants. A mismatch triggers a full rebuild; a match only
     * refreshes the container's sub-tabs. An adapter of two pages or fewer is left alone.
     */
    private void ensureThirdTabMatchesLifeStage() {
        if (pagerAdapter == null || pagerAdapter.getCount() <= 2) {
            return;
        }
        ParentingDefaults.applyTabDefaultsForStatus(
                SharedPreUtil.getInstance().getPreUserStatus());
        CharSequence title = pagerAdapter.getPageTitle(MainTabIndices.MENS_OR_ALBUM);
        boolean wantPhotoTab = isPhotoPrimaryBottomTab();
        boolean hasPhotoTab = getString(R.string.tab_yuer_picture).contentEquals(title);
        if (hasPhotoTab != wantPhotoTab) {
            refreshTabsAfterLifeStageChange();
        } else if (mensAndPhotoView != null) {
            mensAndPhotoView.refreshSubTabsIfNeeded();
        }
    }

    private void openPhotoTabIfAvailableFromIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_OPEN_PHOTO_TAB, false)) {
            openPhotoTabIfAvailable();
        }
    }

    /**
     * Posted to the pager's queue so it runs after the work in progress, such as an adapter just
     * set. If mensAndPhotoView has not been built yet, only the tab switch happens.
     */
    private void openPhotoTabIfAvailable() {
        if (viewPageMain == null) {
            return;
        }
        viewPageMain.post(new Runnable() {
            @Override
            public void run() {
                if (viewPageMain != null) {
                    viewPageMain.setCurrentItem(MainTabIndices.MENS_OR_ALBUM, false);
                }
                if (mensAndPhotoView != null) {
                    mensAndPhotoView.openPhotoSubTab();
                }
            }
        });
    }

    /** 立即移除残留的 Baby/Picture 宿主碎片 */
    private void removeOrphanBabyPicTabFragment() {
        // Called both on the recreate path and at the start of every tab rebuild.
        BabyPicTabView.removeHostFragmentNow(getSupportFragmentManager());
    }

    /**
     * FragmentManager rejects fragment changes after the state is saved. In that case the rebuild
     * is posted to mainSchedHandler, replacing any pending one. The posted runnable calls
     * doRefreshTabsAfterLifeStageChange directly, without checking isStateSaved again.
     */
    public void refreshTabsAfterLifeStageChange() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (getSupportFragmentManager().isStateSaved()) {
            mainSchedHandler.removeCallbacks(refreshTabsDeferredRunnable);
            mainSchedHandler.post(refreshTabsDeferredRunnable);
            return;
        }
        doRefreshTabsAfterLifeStageChange();
    }

    /**
     * Remembers the current page, detaches the old adapter, destroys the circle view and drops the
     * third-tab views so their factories build fresh ones. homeView, wikiAndDiscoveryView and
     * meView survive and are reused. The remembered page is then clamped into the new adapter. For
     * example, page 4 with a new count of 5 stays 4, while a count of 3 would give 2.
     */
    private void doRefreshTabsAfterLifeStageChange() {
        int currentItem = viewPageMain != null ? viewPageMain.getCurrentItem() : 0;
        removeOrphanBabyPicTabFragment();
        if (viewPageMain != null) {
            // The old adapter is detached before the views it showed are dropped or destroyed.
            viewPageMain.setAdapter(null);
        }
        if (circleView != null) {
            circleView.onDestroy();
        }
        circleView = null;
        mensView = null;
        babyPicTabView = null;
        mensAndPhotoView = null;
        offscreenLimitExpanded = false;
        createBaseTabAndView();
        if (viewPageMain != null && pagerAdapter != null) {
            int last = Math.max(0, pagerAdapter.getCount() - 1);
            int target = Math.min(currentItem, last);
            viewPageMain.setCurrentItem(target, false);
        }
        if (homeView != null) {
            homeView.refreshHomeHead();
        }
    }

    /**
     * Creates a new adapter on every call. Home is added directly, and every other tab through a
     * factory that returns the cached view or builds it. Both third-tab variants, photo title or
     * mens title, share obtainMensAndPhotoView and differ only in label and icon. The method then
     * binds the pager, recreates the tab views and swaps in fresh sync listeners.
     */
    public void createBaseTabAndView() {

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), this);
        if(homeView == null){
            homeView = new HomeView(this, callback);
        }
        pagerAdapter.addTab(R.string.tab_home, R.drawable.tab_shouye, homeView);//首页
        pagerAdapter.addTabLazy(R.string.tab_circle, R.drawable.tab_quanzi, new TabContentViewFactory() {
            @Override
            public View createContentView(Context context) {
                if(circleView == null){
                    circleView = new CircleView2(MainActivity.this);
                }
                return circleView;
            }
        });
        if (isPhotoPrimaryBottomTab()) {
            pagerAdapter.addTabLazy(R.string.tab_yuer_picture, R.drawable.tab_yuer_picture, new TabContentViewFactory() {
                @Override
                public View createContentView(Context context) {
                    return obtainMensAndPhotoView();
                }
            });
        } else {
            pagerAdapter.addTabLazy(R.string.tab_mens, R.drawable.tab_mens, new TabContentViewFactory() {
                @Override
                public View createContentView(Context context) {
                    return obtainMensAndPhotoView();
                }
            });
        }
        pagerAdapter.addTabLazy(R.string.tab_baike, R.drawable.tab_baike, new TabContentViewFactory() {
            @Override
            public View createContentView(Context context) {
                if(wikiAndDiscoveryView == null){
                    wikiAndDiscoveryView = new WikiAndDiscoveryView(MainActivity.this);
                }
                return wikiAndDiscoveryView;
            }
        });
        pagerAdapter.addTabLazy(R.string.tab_me, R.drawable.tab_me, new TabContentViewFactory() {
            @Override
            public View createContentView(Context context) {
                if(meView == null){
                    meView = new MeView(MainActivity.this);
                }
                return meView;
            }
        });
        viewPageMain.setAdapter(pagerAdapter);
        // At first only the neighbours of the current page are built.
        // expandOffscreenLimitOnFirstLeaveHome raises this later.
        viewPageMain.setOffscreenPageLimit(1);
        tabLayout.removeAllTabs();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(pagerAdapter.getTabView(i,tabLayout));
            // Tabs are added unselected. Selection comes from the TabLayoutOnPageChangeListener
            // below as the pager's page changes.
            tabLayout.addTab(tab, i, false);
        }
        if (tabPageChangeListener != null) {
            viewPageMain.removeOnPageChangeListener(tabPageChangeListener);
        }
        tabPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPageMain.addOnPageChangeListener(tabPageChangeListener);
        if (tabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        // A tab tap moves the pager without animation, and the pager's page-change callbacks then
        // update tabPosition, the analytics and the login guide.
        tabLayout.addOnTabSelectedListener(tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPageMain.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Builds the container once and on later calls only refreshes its sub-tabs. It re-reads
     * mensView and babyPicTabView from the container each time, so those fields follow it after
     * doRefreshTabsAfterLifeStageChange has cleared them.
     */
    private View obtainMensAndPhotoView() {
        if (mensAndPhotoView == null) {
            mensAndPhotoView = new MensAndPhotoView(this);
        } else {
            mensAndPhotoView.refreshSubTabsIfNeeded();
        }
        mensView = mensAndPhotoView.getMensView();
        babyPicTabView = mensAndPhotoView.getBabyPicTabView();
        return mensAndPhotoView;
    }

    /**
     * On the first move away from home, the limit is raised so that every page stays built. For
     * example, 5 pages give max(1, 4) = 4. The max keeps the limit at 1 or more for tiny adapters.
     * The change is posted, so it happens after the current page-selected dispatch.
     */
    private void expandOffscreenLimitOnFirstLeaveHome(int position) {
        if (offscreenLimitExpanded || position == MainTabIndices.HOME) {
            return;
        }
        offscreenLimitExpanded = true;
        mainSchedHandler.post(new Runnable() {
            @Override
            public void run() {
                if (viewPageMain == null || pagerAdapter == null) {
                    return;
                }
                int target = Math.max(1, pagerAdapter.getCount() - 1);
                if (viewPageMain.getOffscreenPageLimit() < target) {
                    viewPageMain.setOffscreenPageLimit(target);
                }
            }
        });
    }

    /**
     * Each resume rechecks the third tab against the life stage, restores container state, reruns
     * analytics and the login guide, and counts any widget or local-push open still on the intent.
     * Then the three network runnables are rescheduled at 200, 500 and 800 ms. Removing them first
     * keeps repeated resumes from queueing duplicates. The ad upload adds its own 1000 ms delay,
     * so it runs about 1.8 s after resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("主页面");
        MobclickAgent.onResume(this);
        ensureThirdTabMatchesLifeStage();
        if (mensAndPhotoView != null) {
            mensAndPhotoView.ensurePhotoFragmentAttached();
        }
        if (circleView != null) {
            circleView.restoreInnerTabsIfNeeded();
        }
        analytic();
        updateLoginGuideBar();
        RetentionGrowthHooks.onMainReady(this);
        if (getIntent() != null && getIntent().getBooleanExtra("from_widget", false)) {
            MobclickAgent.onEvent(getApplicationContext(), "retention_widget", "open_from_widget");
            getIntent().removeExtra("from_widget");
        }
        if (getIntent() != null && getIntent().getBooleanExtra("from_local_push", false)) {
            RetentionGrowthHooks.trackLocalPushOpened(this);
            getIntent().removeExtra("from_local_push");
        }

        mainSchedHandler.removeCallbacks(loadNetMsgTotalMsgRunnable);
        mainSchedHandler.removeCallbacks(uploadEverydayAnalyticRunnable);
        mainSchedHandler.removeCallbacks(uploadAdSelfComLookDataRunnable);
        mainSchedHandler.postDelayed(loadNetMsgTotalMsgRunnable, 200);
        mainSchedHandler.postDelayed(uploadEverydayAnalyticRunnable, 500);
        mainSchedHandler.postDelayed(uploadAdSelfComLookDataRunnable, 800);
    }

    /**
     * Wires the login guide and feedback prompt buttons, then sets the first visibility. The
     * feedback prompt's close button hands off to homeView when one exists and returns without
     * hiding the bar here. The bar is hidden directly only when there is no homeView.
     */
    private void initLoginGuideBar() {
        loginGuideAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.goToLogin(MainActivity.this);
            }
        });
        loginGuideClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginGuideDismissed = true;
                updateLoginGuideBar();
            }
        });
        homeFeedbackPromptBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedbackPromptPage();
            }
        });
        homeFeedbackPromptGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFeedbackPromptPage();
            }
        });
        homeFeedbackPromptClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeView != null) {
                    homeView.consumeCurrentFeedbackReply();
                    return;
                }
                hideHomeFeedbackPrompt();
            }
        });
        updateLoginGuideBar();
    }

    /**
     * The login guide shows only when not logged in, not dismissed, and on page 0. Its visibility
     * is passed on so the feedback prompt below can set its margin.
     */
    private void updateLoginGuideBar() {
        if (loginGuideBar == null) {
            return;
        }
        boolean login = appContext.isLogin();
        boolean shouldShow = !login
                && !loginGuideDismissed
                && viewPageMain != null
                && viewPageMain.getCurrentItem() == 0;
        if (login) {
            loginGuideDismissed = false;
        }
        loginGuideBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        updateHomeFeedbackPromptVisibility(shouldShow);
    }

    /**
     * The prompt shows on page 0 whenever a reply is held, whatever the login state. Its bottom
     * margin is 10dp while the login guide is visible and 4dp otherwise. The cast assumes the bar
     * sits in a LinearLayout.
     */
    private void updateHomeFeedbackPromptVisibility(boolean loginGuideVisible) {
        if (homeFeedbackPromptBar == null || homeFeedbackPromptText == null || viewPageMain == null) {
            return;
        }
        boolean shouldShow = !TextUtils.isEmpty(latestHomeFeedbackReply)
                && viewPageMain.getCurrentItem() == 0;
        homeFeedbackPromptBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) homeFeedbackPromptBar.getLayoutParams();
        if (lp != null) {
            lp.bottomMargin = UIUtils.dp2px(this, loginGuideVisible ? 10.0F : 4.0F);
            homeFeedbackPromptBar.setLayoutParams(lp);
        }
    }

    /**
     * Stores the reply and route, formats the reply into the prompt string resource, then
     * recomputes both bars through updateLoginGuideBar.
     */
    public void showHomeFeedbackPrompt(String replyText, String routeUrl) {
        latestHomeFeedbackReply = replyText;
        latestHomeFeedbackUrl = routeUrl;
        if (homeFeedbackPromptText != null) {
            homeFeedbackPromptText.setText(getString(R.string.home_feedback_prompt_text, replyText));
        }
        updateLoginGuideBar();
    }

    /**
     * Clears both fields and hides the bar directly, leaving its margin and the login guide
     * untouched.
     */
    public void hideHomeFeedbackPrompt() {
        latestHomeFeedbackReply = null;
        latestHomeFeedbackUrl = null;
        if (homeFeedbackPromptBar != null) {
            homeFeedbackPromptBar.setVisibility(View.GONE);
        }
    }

    /**
     * Without a URL nothing happens. When logged out, the user is sent to login and the prompt
     * stays. Otherwise the URL is copied before consumeCurrentFeedbackReply, since that call may
     * lead to hideHomeFeedbackPrompt clearing the field, and the copy is opened in the feedback
     * screen.
     */
    private void openFeedbackPromptPage() {
        if (TextUtils.isEmpty(latestHomeFeedbackUrl)) {
            return;
        }
        if (!appContext.isLogin()) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
            appContext.goToLogin(this);
            return;
        }
        String url = latestHomeFeedbackUrl;
        if (homeView != null) {
            homeView.consumeCurrentFeedbackReply();
        }
        appContext.startActivity(MeFeedBackActivity.class, this, new String[]{"意见反馈", url});
    }

    /**
     * Home gets -1 while the activity is paused, matching what me receives in runAnalyticDeferred.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (homeView != null) {
            homeView.mainNoticeRefreshMiddleAd(-1);
        }
        MobclickAgent.onPageEnd("主页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds a fixed entry so the saved bundle is never empty. On recreation onCreate finds it
        // non-null and restarts through StartActivity.
        outState.putString("Activity", "WZDHXN1314XWNYYY");
    }

    //EventBus 事件分发
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent){

        // Sticky subscriber: when registration happens in onCreate, the most recent sticky
        // MessageEvent is delivered at once, on the main thread. Cases 300, 301 and 380 remove
        // their own sticky event after handling it, so it is not delivered again to a later
        // registration. This class itself posts 221 and 223 as sticky.
        switch (messageEvent.getType()){


            case 300 :

                // Type 0 jumps to an activity, type 1 updates the stored API addresses, and type 2
                // does both. The sticky event is removed only when the data parsed.
                GetuiReceiveJson getuiReceiveJson = (GetuiReceiveJson)appContext.fromJson(messageEvent.getData().toString(), GetuiReceiveJson.class);
                if(getuiReceiveJson != null){
                    switch (getuiReceiveJson.getType()){
                        case 0 :
                            pushJumpToActivity(getuiReceiveJson);
                            break;
                        case 1 :
                            pushUpdateApi(getuiReceiveJson.getGeTuiUpdateApi());
                            break;
                        case 2:
                            pushJumpToActivity(getuiReceiveJson);
                            pushUpdateApi(getuiReceiveJson.getGeTuiUpdateApi());

                            break;
                    }

                    //解决粘性通知问题
                    if(messageEvent != null){
                        EventBus.getDefault().removeStickyEvent(messageEvent);
                    }
                }
                break;

            case 301 :
                // Handled only while customerActivityStatus is 0; otherwise the event is left
                // sticky. A type 0 jump builds the customer chat intent with extras key0 to key3,
                // shows it as a local notification and posts event 440. A parse failure is logged
                // to analytics, and the sticky event is still removed.
                if (appContext.customerActivityStatus == 0) {
                    try {
                        Jump jump = (Jump) appContext.fromJson(messageEvent.getData().toString(), Jump.class);
                        switch (jump.getType()) {
                            case 0:
                                Intent intent = new Intent(this, MessageStoreCustomerActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("key0", "" + jump.getMsgid());
                                bundle.putString("key1", "" + jump.getShopId());
                                bundle.putString("key2", jump.getShopName());
                                bundle.putString("key3", "" + jump.getMerchantmsguser_id());
                                intent.putExtras(bundle);
                                appContext.localPush(jump.getMerchantmsguser_id(), jump.getTitle(), jump.getContent(), intent);
                                EventBus.getDefault().post(new MessageEvent<>(440));
                                break;
                        }
                    } catch (Exception e) {
                        MobclickAgent.onEvent(getApplicationContext(), "push", "mainActivity-透传数据解析失败");
                    }
                    //解决粘性通知问题
                    if (messageEvent != null) {
                        EventBus.getDefault().removeStickyEvent(messageEvent);
                    }
                }
                break;

            case 31 :
                appContext.startActivity(ShopActivity.class, this);
                break;

            case 220:
                Share.getInstance().setDefaultData(this, appContext);
                Share.getInstance().setHiddenJubao();
                Share.getInstance().getPopupWindow(viewPageMain);
                break;

            case 222:    //手动体温
                getPopTemperature(0);
                break;

            case 229:    //手动体重
                getPopTemperature(1);
                break;


            case 310:    //消息图标
                loadNetMsgTotalMsg();
                break;

            case 480:
                // Events 480 and 481 both move to the page carried in the event, with the default
                // scroll animation.
                viewPageMain.setCurrentItem(messageEvent.getPosition());
                break;

            case 481:
                viewPageMain.setCurrentItem(messageEvent.getPosition());
                break;

            case 500:
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                break;

            case 221:
                // The data must be an Integer. Zero hides the dot; any other value shows it.
                // loadNetMsgTotalMsg posts 1 or 0 here.
                int number = (Integer) messageEvent.getData();
                if (number == 0) {
                    hintText.setVisibility(View.GONE);
                } else {
                    hintText.setVisibility(View.VISIBLE);
                }
                break;

            case 224:
                getPopPreging();
                break;

            case 380:
                // Waits 800 ms, then routes through jumpTypeCommon with the flag parsed to an int.
                // The sticky event is removed only once the delayed run happens.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        appContext.jumpTypeCommon(MainActivity.this,
                                StringUtils.getIntFromString(messageEvent.getFlag()),
                                messageEvent.getFlag1(),
                                messageEvent.getFlag2(),
                                messageEvent.getFlag3(),
                                "开屏自营广告");
                        //解决粘性通知问题
                        if (messageEvent != null) {
                            EventBus.getDefault().removeStickyEvent(messageEvent);
                        }
                    }
                }, 800);
                break;

            case 226:

                // Loads only when the network is up and the local database's physicalCount is 0.
                if(appContext.isNetworkConnected() && DbUtil.getInstance().physicalCount() == 0){
                    loadNetTodo(null);
                }

                break;

            case 542:
                Data data = appContext.getAppConfig();
                // A non-zero double-click setting turns this into a scroll-to-top request: page 0
                // posts 540 and page 1 posts 543. Any other page, or a setting of 0, does nothing.
                if (data != null && data.getContentConfig() != null &&
                        data.getContentConfig().getTabDoubleClickToTop() != 0) {
                    int item = viewPageMain.getCurrentItem();
                    if (item == 0) {
                        EventBus.getDefault().post(new MessageEvent<>(540));
                    } else if (item == 1) {
                        EventBus.getDefault().post(new MessageEvent<>(543));
                    }
                }
                break;

            case 640:
                loadNetCheckCurUserBindPhone();
                break;

            case 390:

                // The event position picks which ad to remove: 0 and 1 the home middle ad, 5 and
                // 15 the home list ad at position2, 17 the mens middle ad. Every matched case then
                // shows the VIP popup.
                switch (messageEvent.getPosition()){
                    case 0 :
                    case 1 :
                        homeView.removeAdMiddle();

                        Pop.getInstance().getPopAdVip(appContext,MainActivity.this, viewPageMain);
                        break;

                    case 5 :
                    case 15 :
                        homeView.removeListAd(messageEvent.getPosition2());

                        Pop.getInstance().getPopAdVip(appContext,MainActivity.this, viewPageMain);
                        break;


                    case 17 :
                        // mensView may be null after a rebuild, so the container's current mens
                        // view is used when there is one.
                        MensView targetMensView = mensView;
                        if (targetMensView == null && mensAndPhotoView != null) {
                            targetMensView = mensAndPhotoView.getMensView();
                        }
                        if (targetMensView != null) {
                            targetMensView.removeMensMiddleAd();
                        }

                        Pop.getInstance().getPopAdVip(appContext,MainActivity.this, viewPageMain);
                        break;
                }

                break;


            case 881:
                if(homeView != null){
                    homeView.applyHomeModuleVisibility();
                }
                break;

            case 880:
                // Rebuilds the tabs first, then opens the photo tab when ParentingDefaults says
                // the carried stage should start there.
                refreshTabsAfterLifeStageChange();
                if (messageEvent.getData() != null
                        && ParentingDefaults.shouldOpenPhotoTabFirst(messageEvent.getData().toString())) {
                    openPhotoTabIfAvailable();
                }
                break;
        }

    }


    // to Activity
    public void pushJumpToActivity(GetuiReceiveJson json) {
        // The activity name must be a fully qualified class name for Class.forName. When the class
        // is not found, the name "ShopViewFrag" is routed through event 31, which opens
        // ShopActivity.
        try {
            startActivity(Class.forName(json.getActivityName()), null, json.getKey0(), json.getKey1());
        } catch (ClassNotFoundException e) {
            if(json != null && json.getActivityName() != null && json.getActivityName().equals("ShopViewFrag")){
                EventBus.getDefault().post(new MessageEvent<>(31));
            }
        }
    }


    //更新所有线上域名
    public void pushUpdateApi(String url) {
        // Decrypts and parses the payload, then stores each non-empty address. Empty or missing
        // fields keep their stored values. Type 1 then restarts through StartActivity after 1 s.
        String str = DESUtil.decryptText(url);
        GeTuiUpdateApi geTuiUpdateApi = (GeTuiUpdateApi)appContext.fromJson(str, GeTuiUpdateApi.class);

        if(geTuiUpdateApi != null){
            if(!StringUtils.isEmpty(geTuiUpdateApi.getConfigApi())){
                SharedPreUtil.getInstance().setApiConfig(geTuiUpdateApi.getConfigApi());
            }
            if(!StringUtils.isEmpty(geTuiUpdateApi.getApiChange())){
                SharedPreUtil.getInstance().saveApiChange(geTuiUpdateApi.getApiChange());
            }
            if(!StringUtils.isEmpty(geTuiUpdateApi.getApiQuanziChange())){
                SharedPreUtil.getInstance().saveQuanziApiChange(geTuiUpdateApi.getApiQuanziChange());
            }
            if(!StringUtils.isEmpty(geTuiUpdateApi.getQiNiuApi())){
                SharedPreUtil.getInstance().setApiQiNiu(geTuiUpdateApi.getQiNiuApi());
            }
            if(!StringUtils.isEmpty(geTuiUpdateApi.getApiFeedBack())){
                SharedPreUtil.getInstance().saveFeedBack(geTuiUpdateApi.getApiFeedBack());
            }
            if(geTuiUpdateApi.getType() == 1){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(StartActivity.class, null);
                    }
                }, 1000);
            }


        }
    }

    /**
     * Toggles the entry popup: any call while it is showing only dismisses it, so the argument
     * matters only on opening. Style 0 asks for temperature and any other style asks for weight.
     * Accepted inputs are 35 to 42 for temperature and 50 to 250 for weight, both inclusive. For
     * example, "36.5" passes, is stored as "36.5", and the popup closes.
     */
    public void getPopTemperature(final int style){
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }

        final View view = LayoutInflater.from(this).inflate(R.layout.pop_home_temperature, null);
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.AnimationPop2);
        popupWindow.showAtLocation(viewPageMain, Gravity.NO_GRAVITY, 0, 0); // 需要指定Gravity，默认情况是center.

        // Touches that reach the root view itself dismiss the popup. Returning false leaves the
        // event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        // Clears the field however the popup was closed, including back or outside touches, so the
        // next call opens a fresh one.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            }
        });


        TextView popTitle = (TextView) view.findViewById(R.id.popTitle);
        TextView cancelText = (TextView) view.findViewById(R.id.cancelText);
        TextView yesText = (TextView) view.findViewById(R.id.yesText);
        // This local hintText is the popup's error line. It shadows the badge field of the same
        // name within this method and its listeners.
        final TextView hintText = (TextView) view.findViewById(R.id.hintText);
        final EditText edit = (EditText) view.findViewById(R.id.edit);



        if(style == 0){
            popTitle.setText("请填写您今日的体温");
            edit.setHint("请填写您今日的体温");
            hintText.setText("温度范围异常");

        }else{
            popTitle.setText("请填写您今日的体重");
            edit.setHint("请填写您今日的体重");
            hintText.setText("体重范围异常");
        }

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is showing, so this call only dismisses it.
                getPopTemperature(0);
            }
        });


        yesText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is ignored silently. Input that is not a number shows the range
                // hint, like a value out of range.
                if(edit.getText().length() == 0){
                    return;
                }

                float value;
                try {
                    value = Float.parseFloat(edit.getText().toString());
                } catch (NumberFormatException e) {
                    hintText.setVisibility(View.VISIBLE);
                    return;
                }
                if(style == 0){
                    if(value < 35 || value > 42){
                        hintText.setVisibility(View.VISIBLE);
                    }else{
                        // The value goes through float-to-string conversion, so an input of "60"
                        // in the weight branch is stored as "60.0".
                        homeView.setTemp(value + "");
                        getPopTemperature(0);
                    }
                }else{
                    if(value < 50 || value > 250){
                        hintText.setVisibility(View.VISIBLE);
                    }else{
                        homeView.setWeight(value + "");
                        getPopTemperature(0);
                    }
                }
            }
        });
    }


    // ps2 待产分享图片弹窗
    public void getPopPreging(){
        if (popWinPreging != null) {
            popWinPreging.dismiss();
            popWinPreging = null;
            return;
        }

        final View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.pop_preging_share, null);
        popWinPreging = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                .MATCH_PARENT, true);
        popWinPreging.setAnimationStyle(R.style.AnimationPop2);
        popWinPreging.showAtLocation(viewPageMain, Gravity.NO_GRAVITY, 0, 0); // 需要指定Gravity，默认情况是center.

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinPreging != null && popWinPreging.isShowing()) {
                    popWinPreging.dismiss();
                    popWinPreging = null;
                }
                return false;
            }
        });
        popWinPreging.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                homeView.backOutSwitchPreging();
                if (popWinPreging != null) {
                    popWinPreging.dismiss();
                    popWinPreging = null;
                }
            }
        });

        final RelativeLayout rel = (RelativeLayout) view.findViewById(R.id.rel);
        ImageView shareImage = (ImageView) view.findViewById(R.id.shareImage);
        ImageView closeImage = (ImageView) view.findViewById(R.id.closeImage);
        final TextView text = (TextView) view.findViewById(R.id.text);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rel.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_in);
                rel.startAnimation(animation);
            }
        }, 150);

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PregingShareImageActivity.class, null);
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the popup first, since it is showing, then opens the status choice
                // screen.
                getPopPreging();
                startActivity(StatusChoiceActivity.class, null, "1");
            }
        });

        loadNetPregingShare(text);
    }

    // ps2 待产分享图片弹窗
    public void loadNetPregingShare(final TextView text){
        // Uses the login token as the key when logged in, otherwise the stored device default.
        // Only a reply with code 0 that decrypts and parses updates the text; errors leave it as
        // inflated.
        URLManager urlManager = URLManager.getInstance();
        String key;
        if(appContext.isLogin()){
            key = AppContext.TOKEN;
        }else{
            key = SharedPreUtil.getInstance().getValByKeyFromShared("deviceDefault");
        }

        String url = urlManager.getUrlPregingShare(key);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                EncryptionMain encryptionMain = (EncryptionMain)appContext.fromJson(response, EncryptionMain.class);
                if (encryptionMain != null && encryptionMain.getCode() == 0) {
                    String string = DESUtil.decryptText(encryptionMain.getData());
                    com.ld.life.bean.homePregingShare.Data data = (com.ld.life.bean.homePregingShare.Data)appContext.fromJson(string, com.ld.life.bean.homePregingShare.Data.class);
                    if (data != null) {
                        text.setText("使用怀孕管家Pro" + data.getUseday() + "天");
                    }
                }
            }

            @Override
            public void errorMsg(String str) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    // PS 消息总数
    public void loadNetMsgTotalMsg(){
        if(!appContext.isLogin()){
            return;
        }

        loadNetPreOrderCount();

        ModelImpl.getInstance().loadNetMsgUserCount(new ModelBackInter() {
            @Override
            public void success(String str) {
                EncryptionMain encryptionMain = (EncryptionMain)appContext.fromJson(str, EncryptionMain.class);
                if (encryptionMain != null) {
                    switch (encryptionMain.getCode()) {
                        case 0 :
                            String string = DESUtil.decryptText(encryptionMain.getData());
                            MsgUserData data = (MsgUserData)appContext.fromJson(string, MsgUserData.class);
                            if (data != null) {
                                if (meView != null) {
                                    meView.msgRefresh(data.getTotalCount(), data.getNo_receive_task_count());
                                }
                                if (data.getTotalCount() + data.getNo_receive_task_count() > 0) {
                                    EventBus.getDefault().postSticky(new MessageEvent(221, null, 1));
                                } else {
                                    EventBus.getDefault().postSticky(new MessageEvent(221, null, 0));
                                }
                            }
                            break;
                        default:
                            if (meView != null) {
                                meView.msgRefresh(0, 0);
                            }
                            EventBus.getDefault().postSticky(new MessageEvent(221, null, 0));
                            break;
                    }
                }

            }

            @Override
            public void error(String errorMsg) {
            }
        });
    }


    /**
     * Posts sticky 223 carrying the total when it is above 0, and 0 for a zero total or a non-zero
     * code. An unparsable reply or a request error posts nothing.
     */
    public void loadNetPreOrderCount(){
        ModelImpl.getInstance().loadNetShopPreOrderCount(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String str) {
                PreOrderCountData preOrderCountData = (PreOrderCountData)appContext.fromJson(str, PreOrderCountData.class);
                if (preOrderCountData == null) {
                    return;
                }
                if (preOrderCountData.getCode() == 0) {
                    if (preOrderCountData.getTotalcount() > 0) {
                        EventBus.getDefault().postSticky(new MessageEvent(223, null, preOrderCountData.getTotalcount()));
                    } else {
                        EventBus.getDefault().postSticky(new MessageEvent(223, null, 0));
                    }
                } else {
                    EventBus.getDefault().postSticky(new MessageEvent(223, null, 0));
                }
            }

            @Override
            public void error(String errorMsg) {
            }
        });
    }


    /**
     * Tears down what onCreate set up. The receiver and EventBus are checked first because the
     * recreate path never registered them. Clearing mainSchedHandler drops any pending analytic,
     * tab rebuild or network runnable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (circleView != null) {
            circleView.onDestroy();
        }
        closeHomeKeyBroadcast();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        JMessageClient.unRegisterEventReceiver(this);
        mainSchedHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Held as fields so onResume can cancel them by identity before posting them again.
     */
    private final Runnable loadNetMsgTotalMsgRunnable = new Runnable() {
        @Override
        public void run() {
            loadNetMsgTotalMsg();
        }
    };

    private final Runnable uploadEverydayAnalyticRunnable = new Runnable() {
        @Override
        public void run() {
            uploadEverydayAnalytic();
        }
    };

    private final Runnable uploadAdSelfComLookDataRunnable = new Runnable() {
        @Override
        public void run() {
            uploadAdSelfComLookData();
        }
    };


    // ps3日活
    public synchronized void uploadEverydayAnalytic(){
        String lastPostTime = SharedPreUtil.getInstance().getEverydayAnalyticTime();
        if(lastPostTime.equals(StringUtils.getCurrentTimeType(1))){
            return;
        }

        String url = URLManager.getInstance().getURLEverydayAnalytic(SharedPreUtil.getInstance().getDefaultId(),
                SharedPreUtil.getInstance().getPreUserStatus(),
                SharedPreUtil.getInstance().getBabySex(),
                SharedPreUtil.getInstance().getPre());

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String response) {
                try {
                    StatusMain statusMain = (StatusMain)appContext.fromJson(response,StatusMain.class);
                    if (statusMain.getCode() == 0) {
                        SharedPreUtil.getInstance().setEverydayAnalyticTime(StringUtils.getCurrentTimeType(1));
                    }
                } catch (Exception localException) {
                    MobclickAgent.onEvent(getApplicationContext(), "ceshi", "main-uploadEverydayAnalytic " + response);
                }
            }

            @Override
            public void errorMsg(String str) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }



    /**
     * Called once, after the first frame. A successful reply stores the isnew flag, opens the gate
     * in fucengVisibleNewPersonLoadNet and checks the current tab right away. If the user is
     * already on the configured page the popup opens now; otherwise it opens on a later settle.
     */
    public void loadNetPopNewPerson(){
        URLManager urlManager = URLManager.getInstance();
        urlManager.loadNetPopNewPerson(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus(), SharedPreUtil.getInstance().getPre(), new ModelBackInter() {
            @Override
            public void success(String str) {
                EncryptionMain encryptionMain = (EncryptionMain)appContext.fromJson(str, EncryptionMain.class);
                if (encryptionMain != null && encryptionMain.getCode() == 0) {
                    String string = DESUtil.decryptText(encryptionMain.getData());
                    NewPersonPopData newPersonPopData = (NewPersonPopData)appContext.fromJson(string, NewPersonPopData.class);
                    if (newPersonPopData != null) {
                        SharedPreUtil.getInstance().setNewPersonPop("" + newPersonPopData.getIsnew());
                        fucengVisibleNewPersonLoadNet = true;
                        showFucengNewPerson(tabPosition);
                    }
                }
            }
            @Override
            public void error(String errorMsg) {
            }
        });
    }


    //PS Token验证是否绑定手机
    public void loadNetCheckCurUserBindPhone(){
        URLManager urlManager = URLManager.getInstance();
        urlManager.loadNetCheckCurUserBindPhone(SharedPreUtil.getInstance().getDefaultId(), new ModelBackInter() {
            @Override
            public void success(String str) {
                // Any non-zero code opens the bind-phone screen. A null parse or a request error
                // does nothing.
                StatusMain statusMain = (StatusMain)appContext.fromJson(str, StatusMain.class);
                if (statusMain != null && statusMain.getCode() != 0) {
                    appContext.startActivity(LoginOneBindPhoneActivity.class, MainActivity.this);
                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }



    /**
     * Delays the upload by 1 s on a new Handler rather than mainSchedHandler. So
     * removeCallbacksAndMessages in onDestroy does not reach this inner post.
     */
    private void uploadAdSelfComLookData(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                appContext.sendAdSelfCom();
            }
        }, 1000);

    }


    /**
     * 注册home键广播
     */
    public void initHomeKeyBroadcast() {
        // Listens for ACTION_CLOSE_SYSTEM_DIALOGS. From API 33 the overload that takes a flag is
        // used and marks the receiver exported; earlier versions use the two-argument form. Must
        // run once per instance, since closeHomeKeyBroadcast unregisters only the latest receiver.
        homeKeyReceiver = new HomeKeyReceiver();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(homeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }

    }

    /**
     * 退出广播
     */
    private void closeHomeKeyBroadcast() {
        // The null check covers the recreate path, where onCreate returned before registering.
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
        }
    }

    /**
     * home键广播，上报自营广告数据并记录首次按下home键的时间
     */
    private class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast triggers the delayed ad upload, but homeTime is set only while it is
            // still 0. Later broadcasts keep the first time recorded.
            uploadAdSelfComLookData();
            if(appContext.homeTime == 0){
                appContext.homeTime = StringUtils.getCurrentTimeLong();
            }else{
                return;
            }
        }
    }

    /**
     * Implemented by the callback field, which HomeView uses to change the current page.
     */
    public interface Callback{
        public void callback(int position);
    }



    //打开app
    public void callApp(Intent intent){
        // The intent must be non-null. Only a data URI whose open query parameter is "9", for
        // example ?open=9, opens ShopActivity and logs the open; any other value does nothing.
        Uri uri=intent.getData();
        if(uri != null){
            String open = uri.getQueryParameter("open");
            uri.getQueryParameter("id");
            if("9".equals(open)){
                appContext.startActivity(ShopActivity.class, MainActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "openAppByMessage", "首页-商城主页");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 21008 is handled here and not passed to super. It counts as granted only
        // when the first result is granted, so an empty result array, as from a cancelled request,
        // reports false.
        if (requestCode == 21008) {
            boolean granted = grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            RetentionGrowthHooks.onNotificationPermissionResult(this, granted);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public void onEvent(NotificationClickEvent event) {

    }
}
