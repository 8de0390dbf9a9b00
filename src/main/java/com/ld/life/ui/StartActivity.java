/*
 * Runs the launch screen: on the first launch it asks for privacy consent; on later launches it
 * prepares crash reporting and the DES key, then gets the remote config. The config comes from the
 * cache when the installed versionCode matches, or from the update-time check followed by a full
 * fetch. control() then decides whether to show a splash ad and from which source. Each ad path
 * races per-source fallback messages on mHandler (what == 1) against a 5 s total budget on
 * mSplashBudgetHandler. The usual exit is gotoHomeActivity, which mSplashFinished makes run once
 * and which routes to onboarding or MainActivity. Shared flags (mHasLoaded, isClickAd, isPause,
 * isAdCover, mForceGoMain) pass ad clicks and screen switches between the SDK callbacks and the
 * lifecycle methods.
 */
package com.ld.life.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.jude.utils.JUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.ld.life.R;
import com.ld.life.app.AppConfig;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.apiQiNiu.ApiQiNiu;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.AdTopicDetail;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.MainClass;
import com.ld.life.bean.netConfig.adKaiping.KaiPingAd;
import com.ld.life.bean.netConfig.adKaiping.ZiYing;
import com.ld.life.common.AdComplianceUi;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.crypt.SecureKeyManager;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.dialog.StartActivityDialog;
import com.ld.life.ui.me.vip.VipActivity;
import com.ld.life.ui.statuschoice.StatusChoiceActivity;
import com.ld.life.ui.statuschoice.newPerson.NewPChoiceStatusActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.util.KSSdkInitUtil;
import com.ld.life.util.KaiPingAdRomUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StartupTrace;
import com.ld.life.util.StringUtils;
import com.ld.life.util.UIUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class StartActivity extends AppCompatActivity {
    private static final String TAG = "StartActivity SecureKeyManager"; // 日志标识

    /** 穿山甲开屏 SDK 加载超时 */
    private static final int CSJ_SPLASH_SDK_TIMEOUT_MS = 3500;
    /**
     * Delay of the what == 1 fallback message that most third-party branches post before loading.
     * If no callback has set mHasLoaded by then, mHandler goes home. It is longer than
     * CSJ_SPLASH_SDK_TIMEOUT_MS (3500), so the SDK's own timeout normally reports first.
     */
    private static final int SPLASH_FALLBACK_TIMEOUT_MS = 4500;
    /** 插屏 loadFullScreenVideoAd 兜底超时 */
    private static final int CHAPING_SPLASH_FALLBACK_TIMEOUT_MS = 4000;

    /**
     * 自营开屏：若 2s 内 Glide 未回调成功则仍启动倒计时（避免永不消失）；成功后立即开倒计时
     */
    private static final int ZIYING_SPLASH_IMAGE_READY_FALLBACK_MS = 2000;
    /**
     * Length of the self-operated countdown once the image is ready or the 2 s fallback fires.
     * With the 250 ms tick, the text shows millisUntilFinished / 1000, so values below 1000
     * display as "0 | 跳过".
     */
    private static final int ZIYING_SPLASH_COUNTDOWN_MS = 1000;
    private static final int ZIYING_SPLASH_COUNTDOWN_TICK_MS = 250;

    /** 主 Handler 延迟首发域名，给首帧让路 */
    private static final int BOOTSTRAP_DEFER_LOAD_NET_DOMAIN_MS = 200;

    /** Bugly 全进程只初始化一次 */
    private static volatile boolean sBuglyInitialized;

    /**
     * Application object cast in onCreate. It supplies the config cache, JSON parsing, SDK
     * initialisation and self-operated ad helpers used throughout.
     */
    private AppContext appContext;

    /**
     * Full-screen video ad kept from onFullScreenVideoAdLoad until onFullScreenVideoCached shows
     * it. It is cleared after showing, so it is shown at most once.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Set to false when the interstitial material loads and to true in the cached callback, just
     * before the show check.
     */
    private boolean mIsLoaded = false;
    private int repeatCount = 0;
    private int repeatCountQiNiu = 0;
    /**
     * Set after the config-source lookup in getQiNiuJson succeeds. A later call then skips the
     * request and goes straight to control().
     */
    private boolean isQiNiu = false;
    private static String defaultApiChange = "https://apis.appservice.example";
    private static String defaultQuanziApiChange = "https://apis.community.example";
    private static String defaultFeedBack = "http://selfad.appservice.example/news/feedback";
    private static String defaultBabyHeightWeightApi = "http://img.childcare.example";
    private static String defaultAdComSelfUrl = "https://apis.appservice.example";
    /**
     * New update time received from the server. It is held here and only written to preferences
     * after loadNetConfig has stored the full config. It stays "" when the update-time call fails
     * or returns a non-zero code.
     */
    private String configUpdateTime = "";

    private boolean mGotoMainActivity;
    private boolean mIsResumeGoToMain;

    @BindView(R.id.vipHintText)
    TextView vipHintText;

    /**
     * 总开屏预算：超时则直接 gotoHome，避免监听器长期无回调
     */
    private static final int SPLASH_TOTAL_BUDGET_MS = 5000;
    /**
     * Kept apart from mHandler because next(), the Kuaishou and CSJ callbacks and onResume clear
     * all of mHandler's messages, and the total budget must outlive those clears. Only
     * gotoHomeActivity removes it.
     */
    private final Handler mSplashBudgetHandler = new Handler(Looper.getMainLooper());
    /**
     * Ensures the 5 s budget is posted once per activity, even if startSplashTotalBudgetIfNeeded
     * is reached again.
     */
    private boolean mSplashBudgetStarted;
    /**
     * Set just before leaving for onboarding or MainActivity. Every later gotoHomeActivity call
     * and the budget runnable then return at once, so overlapping callbacks cannot start the next
     * screen twice.
     */
    private boolean mSplashFinished;
    /** control() 内各广告分支通过的开屏入口，防重复拉起 */
    private boolean mKaiPingSplashStartedFromControl;
    /**
     * Fires SPLASH_TOTAL_BUDGET_MS after control() starts an ad. It forces navigation when no SDK
     * callback has done it, unless the screen already left or is finishing.
     */
    private final Runnable mSplashTotalBudgetRunnable = new Runnable() {
        @Override
        public void run() {
            if (mSplashFinished || isFinishing()) {
                return;
            }
            StartupTrace.mark("开屏_总预算到达→gotoHome");
            gotoHomeActivity();
        }
    };

    /**
     * 开屏广告容器
     */
    @BindView(R.id.ad_container)
    FrameLayout mSplashContainer;
    /**
     * 是否拉取半屏广告 可自行配置
     */
    private boolean mIsHalfSize = false;

    // 提前获取csj广告相关数据
    private String csjId;
    /**
     * The four ids below are copied from the KaiPingAd config in showKaiPingAd, before any ad
     * branch reads them.
     */
    private String csjChapingId;
    private String appId;
    private String posId;

    /** 合规弹窗展示期间 onStop 不标记强制进入主页 */
    private boolean isDialogShow;

    /**
     * Callbacks for the Kuaishou splash view that addView creates. Show error, show end and skip
     * each call gotoHomeActivity. Click only copies mIsResumeGoToMain into mGotoMainActivity. The
     * download-dialog callbacks only log.
     */
    private final KsSplashScreenAd.SplashScreenAdInteractionListener mInteractionListener = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
        @Override
        public void onAdClicked() {
            showTips("开屏广告点击");
            mGotoMainActivity = mIsResumeGoToMain;
        }

        @Override
        public void onAdShowError(int code, @Nullable String extra) {
            showTips("开屏广告显示错误 " + code + " extra " + extra);
            gotoHomeActivity();
        }

        @Override
        public void onAdShowEnd() {
            showTips("开屏广告显示结束");
            gotoHomeActivity();
        }

        @Override
        public void onAdShowStart() {
            showTips("开屏广告显示开始");
        }

        @Override
        public void onSkippedAd() {
            showTips("用户跳过开屏广告");
            gotoHomeActivity();
        }

        @Override
        public void onDownloadTipsDialogShow() {
            showTips("开屏广告显示下载合规弹窗");
        }

        @Override
        public void onDownloadTipsDialogDismiss() {
            showTips("开屏广告关闭下载合规弹窗");
        }

        @Override
        public void onDownloadTipsDialogCancel() {
            showTips("开屏广告取消下载合规弹窗");
        }
    };

    /**
     * 初始化 Bugly（仅一次），投递到界面线程稍后执行
     */
    private void scheduleBuglyInit() {
        // The unsynchronised check skips the lock once initialised. The second check inside the
        // lock stops two activities from both initialising.
        if (sBuglyInitialized) {
            return;
        }
        synchronized (StartActivity.class) {
            if (sBuglyInitialized) {
                return;
            }
            // The flag is set before posting, so a second call returns even while the posted init
            // has not yet run.
            sBuglyInitialized = true;
            boolean isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            // Posting to the decor view defers the init until the current main-thread work, such
            // as this onCreate, has finished.
            getWindow().getDecorView().post(() -> CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", isDebuggable));
        }
    }

    /**
     * Sets up the layout, then splits on consent. Without consent the privacy dialog drives the
     * rest. With consent, Bugly and the DES key start, then either the cached bootstrap runs
     * control() at once, or loadNetDomain runs first and control() follows from its callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartupTrace.mark("StartActivity.onCreate_after_super");
        // 仅根任务才允许走完整开屏流程
        if (!isTaskRoot()) {
            StartupTrace.mark("StartActivity.finish_notTaskRoot");
            finish();
            return;
        }
        StartupTrace.beginLauncherToHomeWindow();
        appContext = (AppContext) getApplication();
        // Clearing the fullscreen flag lets the pink status bar colour set on the next line be
        // visible.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.pink_splash), false);//设置状态栏颜色
        setContentView(R.layout.activity_main_start);
        ButterKnife.bind(this);
        StartupTrace.mark("StartActivity.after_setContentView_butterknife");

        //appOpenCount 非空表示已同意隐私政策
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount())) {
            StartupTrace.mark("StartActivity.branch_firstInstall_privacyDialog");
            userPowerHint();
        } else {
            StartupTrace.mark("StartActivity.branch_returning_user");
            scheduleBuglyInit();
            try {
                initDesKey(appContext);
            } catch (Exception e) {
                Log.i("SecureKeyManager error", e.toString());
            }
            StartupTrace.mark("StartActivity.before_loadNetDomain");
            // 缓存与安装包 versionCode 一致时先走控制再异步拉域名
            if (tryBootstrapControlFromCachedAllConfig()) {
                StartupTrace.mark("StartActivity.cached_all_config_then_async_loadNetDomain");
                mHandler.postDelayed(() -> loadNetDomain(), BOOTSTRAP_DEFER_LOAD_NET_DOMAIN_MS);
            } else {
                loadNetDomain();
            }
        }
        // Posted after layout so the trace marks when the first frame of this screen is queued.
        getWindow().getDecorView().post(() -> {
            StartupTrace.markFirstFramePosted("StartActivity");
            StartupTrace.logStartupSummary("冷启动全链路至启动页首帧（推荐整段复制）");
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Umeng is only initialised after consent. On a first launch, dialogSuccess does it
        // instead.
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount())) {
            StartupTrace.mark("StartActivity.onStart_before_umeng");
            AppContext.ensureUmengSdkInitialized(this);
            StartupTrace.mark("StartActivity.onStart_after_umeng");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the intent lets showKsKaiPingAd read the bid-response extras from the latest
        // launch intent.
        setIntent(intent);
    }


    /**
     * 添加兼容处理逻辑，防止SecureKeyManager异常导致无法启动
     * 使用独立的SecureKeyManager进行密钥管理
     * 校验失败则重置密钥并重试初始化，进而兼容异常
     */
    private void initDesKey(AppContext appContext) {
        // 使用独立的SecureKeyManager初始化密钥
        SecureKeyManager secureKeyManager = SecureKeyManager.getInstance(appContext);
        // If the stored key pair fails verification, the singleton is reset and rebuilt before the
        // preference values are read. Exceptions escape to the callers, which only log them.
        if (!secureKeyManager.verifyKeyPair()) {
            SecureKeyManager.resetInstance();
            secureKeyManager = SecureKeyManager.getInstance(appContext);
        }

        // 获取密钥时也容错
        String keyId = SharedPreUtil.getInstance().getValByKeyFromShared("des_key_id");
        String keyValue = SharedPreUtil.getInstance().getValByKeyFromShared("des_key_value");
        String keyTime = SharedPreUtil.getInstance().getValByKeyFromShared("des_key_time");
        // Any missing id, value or timestamp means there is no usable key, so a new one is
        // requested and the server check below is skipped.
        if (keyId == null || keyValue == null || keyTime == null) {
            fetchNewDesKey(appContext);
            return;
        }

        // Keys expire after 30 × 60 × 1000 = 1,800,000 ms. A key stored 40 minutes ago (2,400,000
        // ms) is replaced. One stored 10 minutes ago goes on to the server query.
        long desKeyExpireTime = 30 * 60 * 1000;
        long desLastTime;
        try {
            // A timestamp that cannot be parsed, such as an empty string, is treated like an
            // expired key.
            desLastTime = Long.parseLong(keyTime);
        } catch (Exception e) {
            fetchNewDesKey(appContext);
            return;
        }

        if (System.currentTimeMillis() - desLastTime > desKeyExpireTime) {
            fetchNewDesKey(appContext);
            return;
        }

        // For a fresh local key, the server is asked whether it still accepts it. Only an error
        // reply leads to requesting a new key.
        URLManager.getInstance().queryDesKey(appContext, new ModelBackInter() {
            @Override
            public void success(String data) {
                SharedPreUtil.getInstance().getValByKeyFromShared("des_key_value");
            }

            @Override
            public void error(String msg) {
                fetchNewDesKey(appContext);
            }
        });
    }

    private void fetchNewDesKey(AppContext appContext) {
        Log.i("DESKEY", "开始 getDesKey() → 向服务器申请新 DES KEY");

        // Requests a new key, then runs queryDesKey once as a second check. Failures at either
        // step are only logged. Nothing retries in this class, so the next launch's initDesKey
        // decides again.
        URLManager.getInstance().getDesKey(appContext, new ModelBackInter() {

            @Override
            public void success(String data) {
                Log.i("DESKEY", "🎉 成功获取新的 DES Key → keyId + des_key_value 已更新");
                URLManager.getInstance().queryDesKey(appContext, new ModelBackInter() {

                    @Override
                    public void success(String data) {
                        Log.i("DESKEY", "二次验证成功 → DES KEY 安全可用");
                    }

                    @Override
                    public void error(String msg) {
                        // 此处只做告警，不影响本次 getDesKey 已经拿到的 KEY 继续使用
                        Log.e("DESKEY", "⚠️ 二次验证失败，但本次 getDesKey 已成功，继续使用当前 KEY");
                    }
                });
            }

            @Override
            public void error(String msg) {
                Log.e("DESKEY", "❌ getDesKey 失败 → 无法获取 DES Key，请检查网络");
            }
        });
    }

    // 隐私政策 协议窗口
    public void userPowerHint() {
        // Does nothing when the activity is already finishing.
        if (isFinishing()) {
            return;
        }
        // Raised before the dialog appears so onStop, which runs when the app goes to the
        // background during the dialog, does not set mForceGoMain.
        isDialogShow = true;
        try {
            // On agreement, steps run in this order: Umeng, the consent marker, base services,
            // Bugly, the analytics event, the DES key, then config loading. Writing appOpenCount
            // as "1" is what later launches and onStart read as consent. This path always fetches
            // config through loadNetDomain and never through the cached bootstrap.
            StartActivityDialog startActivityDialog = new StartActivityDialog(this, new StartActivityDialog.DialogInter() {
                @Override
                public void dialogSuccess() {
                    isDialogShow = false;
                    AppContext.ensureUmengSdkInitialized(StartActivity.this);
                    SharedPreUtil.getInstance().setAppOpenCount("1");

                    // 初始化基础服务
                    appContext.initBaseService();
                    scheduleBuglyInit();

                    // 埋点 - 隐私权限弹框 - 同意
                    new Handler(Looper.getMainLooper()).post(
                            () -> MobclickAgent.onEvent(StartActivity.this, "startPrivatePowerHint", "好的")
                    );

                    Log.i("0918", "點擊同意");

                    try {
                        initDesKey(appContext);
                    } catch (Exception e) {
                        Log.i("SecureKeyManager error", e.toString());
                    }
                    loadNetDomain();
                }

                @Override
                public void dialogCancel() {
                    Log.i("0918", "點擊不同意");
                    // On refusal, JCollectionAuth is switched off for the app and the screen
                    // closes without loading config.
                    JCollectionAuth.setAuth(appContext, false);
                    finish();
                }
            });
            startActivityDialog.show();
        } catch (Throwable t) {
            Log.e("StartActivity", "privacy dialog failed", t);
            // If the dialog cannot be built or shown, the flag is cleared and the activity
            // finishes instead of staying on a blank splash.
            isDialogShow = false;
            finish();
        }
    }

    /**
     * 已存缓存控制且安装包 versionCode 未变时同步执行 control()，返回 true 表示已走分流。
     * 否则由调用方单独 loadNetDomain，再在版本更新接口「未改配置时间」分支中执行开屏逻辑。
     */
    private boolean tryBootstrapControlFromCachedAllConfig() {
        // Returns false when no config JSON is cached, so onCreate loads from the network.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getAllConfigJson())) {
            return false;
        }
        int saved = SharedPreUtil.getInstance().getAllConfigSavedVersionCode();
        // A versionCode change invalidates the cache. For example, saved 120 and installed 121
        // after an update returns false and forces the network path.
        if (saved != getInstalledVersionCode()) {
            return false;
        }
        // Ad SDKs must be initialised before control() may load a splash ad.
        appContext.ensureAdSdksInitializedIfAllowed();
        control();
        return true;
    }

    /**
     * Returns -1 when the package lookup throws. stampAllConfigSavedVersionIfStillUnset refuses to
     * store that value.
     */
    private int getInstalledVersionCode() {
        try {
            PackageInfo p = getPackageManager().getPackageInfo(getPackageName(), 0);
            @SuppressWarnings("deprecation")
            int v = p.versionCode;
            return v;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 已有整份配置缓存但从未记录 versionCode 时，补记当前安装包的 versionCode。
     */
    private void stampAllConfigSavedVersionIfStillUnset() {
        // Fills in the versionCode only when a config cache exists and the saved code reads -1.
        // This lets later launches use the cached bootstrap. Without it the comparison in
        // tryBootstrapControlFromCachedAllConfig would never match.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getAllConfigJson())) {
            return;
        }
        if (SharedPreUtil.getInstance().getAllConfigSavedVersionCode() != -1) {
            return;
        }
        int v = getInstalledVersionCode();
        if (v >= 0) {
            SharedPreUtil.getInstance().setAllConfigSavedVersionCode(v);
        }
    }

    /**
     * 开屏获取域名
     */
    public void loadNetDomain() {
        // A domain-test switch of "1" is used up here: it is reset to "0" and this launch skips
        // the update-time check, fetching the full config directly.
        if ("1".equals(SharedPreUtil.getInstance().getDomainTestSwitch())) {
            SharedPreUtil.getInstance().setDomainTestSwitch("0");
            loadNetConfig();
            return;
        }
        loadConfigUpdateTime();
    }

    /**
     * 获取配置更新时间，未变化则直接使用缓存配置
     */
    public void loadConfigUpdateTime() {
        // 熱更新域名
        String url = URLManager.getInstance().getURLForConfigUpdate();
        // An equal update time means the cached config is current. It is used as-is and control()
        // runs without a full fetch. A different time, a non-zero code, a parse failure or a
        // network error all lead to loadNetConfig.
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                try {
                    StatusMain statusMain = appContext.fromJson(data, StatusMain.class);
                    if (statusMain.getCode() == 0) {
                        boolean apiUpdateConfigTime = SharedPreUtil.getInstance().getConfigUpdateTime().equals(statusMain.getData());
                        if (apiUpdateConfigTime) {
                            stampAllConfigSavedVersionIfStillUnset();
                            appContext.ensureAdSdksInitializedIfAllowed();
                            schedulePrefetchHomeMiddleListAdPools();
                            control();
                            return;
                        } else {
                            // Kept in the field rather than stored, so a failed full fetch does
                            // not record an update time for a config that was never saved.
                            configUpdateTime = statusMain.getData();
                            loadNetConfig();
                        }
                    } else {
                        loadNetConfig();
                    }
                } catch (Exception e1) {
                    loadNetConfig();
                }
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {
            }

            @Override
            public void errorMsg(String str) {
                loadNetConfig();
            }
        });
    }

    /**
     * 加载控制参数
     */
    public void loadNetConfig() {
        // The response is DES-decrypted before parsing, so the key from initDesKey must already be
        // valid.
        String url = URLManager.getInstance().getURLForConfig();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                data = DESUtil.decryptText(data);
                MainClass mainClass = appContext.fromJson(data, MainClass.class);
                try {
                    // Calling getCode() here only tests that parsing produced an object. A null
                    // result throws, and the catch sends startup on with cached or default hosts.
                    mainClass.getCode();
                } catch (Exception e1) {
                    MobclickAgent.onEvent(getApplicationContext(), "configException", "配置参数-getCode-空指针");
                    repeatNet();
                    return;
                }
                // Any code other than "E00000000" is handled like a failed request.
                if (!mainClass.getCode().equals("E00000000")) {
                    MobclickAgent.onEvent(getApplicationContext(), "configException", "配置参数-getCode-返回值异常");
                    repeatNet();
                    return;
                }

                String timeBuyUrl = mainClass.getData().getContentConfig().getConfigApi();
                String timeBuyApiUrl = mainClass.getData().getContentConfig().getApiChange();
                String quanziApiChange = mainClass.getData().getContentConfig().getQuanziApiChange();
                String feedBack = mainClass.getData().getContentConfig().getFeedbackUrl();
                String babyHeightWeightApi = mainClass.getData().getContentConfig().getBabyHeightWeightApi();
                String adComSelfUrl = mainClass.getData().getContentConfig().getAdComSelfUrl();

                SharedPreUtil.getInstance().setApiConfig(timeBuyUrl);
                // Each host falls back to its built-in default when the config leaves it empty.
                // For example, an empty apiChange stores defaultApiChange.
                SharedPreUtil.getInstance().saveApiChange(StringUtils.isEmpty(timeBuyApiUrl) ? defaultApiChange : timeBuyApiUrl);
                SharedPreUtil.getInstance().saveQuanziApiChange(StringUtils.isEmpty(quanziApiChange) ? defaultQuanziApiChange : quanziApiChange);
                SharedPreUtil.getInstance().saveFeedBack(StringUtils.isEmpty(feedBack) ? defaultFeedBack : feedBack);
                SharedPreUtil.getInstance().setBabyHeightWeightApi(StringUtils.isEmpty(babyHeightWeightApi) ? defaultBabyHeightWeightApi : babyHeightWeightApi);
                SharedPreUtil.getInstance().setAdComSelfUrl(StringUtils.isEmpty(adComSelfUrl) ? defaultAdComSelfUrl : adComSelfUrl);
                // 视频限制M
                int videoLimitMb = mainClass.getData().getContentConfig().getVideoLimitMb();
                SharedPreUtil.getInstance().saveVideoLimit(videoLimitMb);
                // 产品专区
                SharedPreUtil.getInstance().setHomeProductControl(mainClass.getData().getContentConfig().getHomeProductControl());
                //产品专区滑动跳转
                SharedPreUtil.getInstance().setCateJump(mainClass.getData().getContentConfig().getCateJump());
                //产品专区滑动跳转标题
                SharedPreUtil.getInstance().setCateJumpTitle(mainClass.getData().getContentConfig().getCateJumpTitle());
                //产品专区滑动更多跳转
                SharedPreUtil.getInstance().setCateJumpMore(mainClass.getData().getContentConfig().getCateJumpMore());
                //优惠券类型
                SharedPreUtil.getInstance().setCouponsType(mainClass.getData().getContentConfig().getCouponsType());

                SharedPreUtil.getInstance().setAppDesc(mainClass.getData().getContentConfig().getAppDesc());
                //商城 tab 图片
                SharedPreUtil.getInstance().setTabShopImage(mainClass.getData().getContentConfig().getTabShopImage());
                //商城显示控制
                int shopControl = mainClass.getData().getContentConfig().getShopControl();
                SharedPreUtil.getInstance().setShopControl(shopControl);
                String dingdanPhoneNumber = mainClass.getData().getContentConfig().getDingdanPhoneNumber();
                SharedPreUtil.getInstance().setShopKefuPhone(dingdanPhoneNumber);


                //浮层
                SharedPreUtil.getInstance().setFucengJson(appContext.gson.toJson(mainClass.getData().getContentConfig().getFuceng()));

                AdTopicDetail adTopicDetail = mainClass.getData().getContentConfig().getAdTopicDetail();
                // The topic-detail ad is only written when present with switch 1. Otherwise the
                // previously stored value is left in place.
                if (adTopicDetail != null && adTopicDetail.getADSwitch() == 1) {
                    SharedPreUtil.getInstance().setAdTopicDetail(appContext.gson.toJson(adTopicDetail));
                }

                //整体配置文件存储
                SharedPreUtil.getInstance().setAllConfigJson(appContext.gson.toJson(mainClass.getData()));
                // 与整体配置同时记录安装包 versionCode
                SharedPreUtil.getInstance().setAllConfigSavedVersionCode(getInstalledVersionCode());
                //更换配置时间ConfigUpdateTime
                SharedPreUtil.getInstance().setConfigUpdateTime(configUpdateTime);
                //轮播位置获取 初始化为""
                SharedPreUtil.getInstance().setAdKaiPingTurnPosition("");
                appContext.ensureAdSdksInitializedIfAllowed();
                schedulePrefetchHomeMiddleListAdPools();
                control();

                // The device report runs after control() has started the splash decision, so it
                // does not delay the splash.
                loadUploadDefault();
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {
            }

            @Override
            public void errorMsg(String str) {
                repeatNet();
            }
        });
    }

    /**
     * 获取域名
     */
    public void getQiNiuJson() {
        // After one successful lookup, later calls only make sure hosts exist and run control().
        if (isQiNiu) {
            if (StringUtils.isEmpty(SharedPreUtil.getInstance().getApiChange())) {
                defaultUrl();
            }
            appContext.ensureAdSdksInitializedIfAllowed();
            schedulePrefetchHomeMiddleListAdPools();
            control();
            return;
        }
        String url = URLManager.getInstance().getURLFromQiNiu();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                try {
                    ApiQiNiu apiQiNiu = appContext.fromJson(data, ApiQiNiu.class);
                    URLManager.ConfigApi = apiQiNiu.getApi();
                    // On success, ConfigApi is replaced and the full config is fetched from it.
                    // Any failure continues startup with cached or default hosts.
                    repeatCount = 0;
                    isQiNiu = true;
                    loadNetConfig();
                } catch (Exception e) {
                    repeatQiNiu();
                }
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {
            }

            @Override
            public void errorMsg(String str) {
                repeatQiNiu();
            }
        });
    }

    /**
     * Does not send a new request; it continues startup and tags the trace with the reason.
     */
    public void repeatNet() {
        continueStartupWithCachedOrDefaultConfig("loadNetConfig_failed");
    }

    public void repeatQiNiu() {
        continueStartupWithCachedOrDefaultConfig("qiniu_config_failed");
    }

    /**
     * 配置拉取失败时，使用缓存或默认域名继续启动流程
     */
    private void continueStartupWithCachedOrDefaultConfig(String reason) {
        // The reason becomes part of the trace mark. For example, "loadNetConfig_failed" yields
        // "StartActivity.config_fast_fail_loadNetConfig_failed".
        StartupTrace.mark("StartActivity.config_fast_fail_" + reason);
        // Defaults are written only when no host is stored yet, so hosts saved on an earlier
        // launch survive a failed fetch.
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getApiChange())) {
            defaultUrl();
        }
        stampAllConfigSavedVersionIfStillUnset();
        // 继续走开屏 control 前先初始化广告 SDK
        appContext.ensureAdSdksInitializedIfAllowed();
        schedulePrefetchHomeMiddleListAdPools();
        control();
    }

    /**
     * 在主线程稍后预取首页中部列表广告池
     */
    private void schedulePrefetchHomeMiddleListAdPools() {
        // Posting to the main looper lets the prefetch run after the current network callback and
        // control() have returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                appContext.prefetchHomeMiddleListAdPools(getApplicationContext());
            }
        });
    }

    /**
     * 当获取域名返回值为空时 使用默认的域名
     */
    public void defaultUrl() {
        // Besides writing every default host, it clears the update time. The next launch's
        // comparison in loadConfigUpdateTime then only matches if the server sends "", so a full
        // config fetch normally follows.
        SharedPreUtil.getInstance().saveApiChange(defaultApiChange);
        SharedPreUtil.getInstance().saveQuanziApiChange(defaultQuanziApiChange);
        SharedPreUtil.getInstance().saveFeedBack(defaultFeedBack);
        SharedPreUtil.getInstance().setBabyHeightWeightApi(defaultBabyHeightWeightApi);
        SharedPreUtil.getInstance().setAdComSelfUrl(defaultAdComSelfUrl);
        //重置配置更新时间
        SharedPreUtil.getInstance().setConfigUpdateTime("");

        MobclickAgent.onEvent(getApplicationContext(), "configException", "加载默认域名-域名获取异常-使用默认域名启动app");
    }

    /**
     * 上报设备信息
     */
    public void loadUploadDefault() {
        // Reports the device only while the "deviceDefault" preference is empty. The id returned
        // by the server is saved with setDefaultId. Errors are ignored.
        String deviceDefault = SharedPreUtil.getInstance().getValByKeyFromShared("deviceDefault");
        if (deviceDefault.length() != 0) {
            return;
        }
        String url = URLManager.getInstance().getURLUpDevice();
        HashMap<String, Object> params = new HashMap<>();
        params.put("device", DeviceManager.getInstance().getDeviceName());
        params.put("idfa", DeviceManager.getInstance().getLocalMac());
        params.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        params.put("mid", DeviceManager.getInstance().getMID());
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        params.put("version", DeviceManager.getInstance().getAppVersionName());
        // The signature from URLManager is sent with the device fields in one JSON body.
        String sign = URLManager.getInstance().getRegisterSign();
        params.put("sign", sign);
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(params), new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain status = appContext.fromJson(data, StatusMain.class);
                if (status == null) return;
                SharedPreUtil.getInstance().setDefaultId(status.getData());
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {
            }

            @Override
            public void errorMsg(String str) {
            }
        });
    }

    /**
     * 确定项目的显示样式
     */
    public void control() {
        // 同步违禁词配置
        ForbiddenKeywordManager.getInstance().syncFromServer();
        // Checks run in order and each failure goes home: VIP record, missing config or ads
        // switched off or system too old, ROM channel off, then the first-launch exclusion. Only
        // after all pass does it start the budget and pick an ad source.
        Log.d("开屏广告", "判断是否加载开屏广告数据");
        // VIP users never see a splash ad.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            Log.d("开屏广告", "skip: vip");
            gotoHomeActivity();
            return;
        }
        try {
            Data netData = appContext.getAppConfig();
            // The splash is skipped when minSystemLimit is at least the device SDK level. With
            // minSystemLimit 28, an API 28 device skips and an API 29 device continues.
            boolean skip = netData == null
                    || netData.getKaiPingAd().getKaipingADSwitch() == 0
                    || netData.getKaiPingAd().getMinSystemLimit() >= android.os.Build.VERSION.SDK_INT;
            if (skip) {
                Log.d("开屏广告", "skip: kaipingADSwitch=0 or minSystemLimit or no config netData=" + (netData == null));
                gotoHomeActivity();
                return;
            }
            if (!KaiPingAdRomUtil.isRomChannelOn(netData.getKaiPingAd())) {
                Log.d("开屏广告", "skip: rom channel off (need isEmui/isOppo/isVivo/isMiui=1 for this device)");
                gotoHomeActivity();
                return;
            }
            int firstLaunchNoAd = netData.getKaiPingAd().getFirstLaunchNoAd();
            String pre = SharedPreUtil.getInstance().getPre();
            // With firstLaunchNoAd set to 0, no ad is shown while the "pre" preference is still
            // empty.
            if (firstLaunchNoAd == 0 && StringUtils.isEmpty(pre)) {
                Log.d("开屏广告", "skip: firstLaunchNoAd on first install");
                gotoHomeActivity();
                return;
            }
            // Placed after the skip checks, so a repeated call can still reach gotoHomeActivity,
            // which returns at once once mSplashFinished is set.
            if (mKaiPingSplashStartedFromControl) {
                return;
            }
            mKaiPingSplashStartedFromControl = true;
            // 启动总预算计时，超时强制进入主页
            startSplashTotalBudgetIfNeeded();
            Log.d("开屏广告", "开屏开始前BEGIN");
            showKaiPingAd(netData.getKaiPingAd());
        } catch (Exception e) {
            Log.d("开屏广告", "skip: control exception", e);
            gotoHomeActivity();
        }
    }

    /**
     * The budget starts only once per activity, measured from the first ad request in control().
     */
    private void startSplashTotalBudgetIfNeeded() {
        if (mSplashBudgetStarted) {
            return;
        }
        mSplashBudgetStarted = true;

        StartupTrace.mark("开屏_总预算开始");
        mSplashBudgetHandler.postDelayed(mSplashTotalBudgetRunnable, SPLASH_TOTAL_BUDGET_MS);
    }

    /**
     * 进入主页
     */
    private void gotoHomeActivity() {
        // Repeated calls from overlapping sources, such as a fallback message, an SDK callback and
        // the budget, return here once navigation has happened.
        if (mSplashFinished) {
            return;
        }
        // Removes every pending mHandler message and runnable, including fallback messages,
        // countdown starters and the deferred loadNetDomain when it is still queued, along with
        // the total budget.
        mHandler.removeCallbacksAndMessages(null);
        mSplashBudgetHandler.removeCallbacks(mSplashTotalBudgetRunnable);

        if (!appContext.isNetworkConnected()) {
            //无网络
            MessageEvent<String> messageEvent = new MessageEvent<>(241);
            // Sent as a sticky event so a subscriber registered later, on the next screen, still
            // receives event 241.
            EventBus.getDefault().postSticky(messageEvent);
        }
        String token = SharedPreUtil.getInstance().getValByKeyFromShared("token");//第一次进入token会为空
        if (!token.equals("")) {
            AppContext.TOKEN = token;
        }
        //日记功能连续记录天数
        String lastDate = SharedPreUtil.getInstance().getDiaryDate();
        if (!StringUtils.isEmpty(lastDate)) {
            String nowDate = StringUtils.getCurrentTimeType(1);
            // The streak grows by one whenever the stored date differs from today's. For example,
            // stored days "5" becomes "6", and today is saved as the new date.
            if (!lastDate.equals(nowDate)) {
                SharedPreUtil.getInstance().setDiaryDate(nowDate);
                String lastDays = SharedPreUtil.getInstance().getDiaryDays();
                int days = Integer.parseInt(lastDays) + 1;
                SharedPreUtil.getInstance().setDiaryDays(days + "");
            }
        }

        Data config = appContext.getAppConfig();
        boolean newPChoiceSW = false;
        if (config != null && config.getContentConfig() != null) {
            newPChoiceSW = config.getContentConfig().getNewPChoiceSwitch() == 1;
        }
        // Users who have not finished onboarding go to the new-user choice screen when
        // newPChoiceSwitch is 1, or else to the stage choice screen with "key0" set to "0".
        if (!LifeStageConstants.hasCompletedOnboarding()) {
            mSplashFinished = true;
            if (newPChoiceSW) {
                Intent newIntent = new Intent(this, NewPChoiceStatusActivity.class);
                startActivity(newIntent);
                overridePendingTransition(0, 0);
            } else {
                //跳转至选择时期
                Intent intent = new Intent(this, StatusChoiceActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("key0", "0");
                intent.putExtras(mBundle);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
            finish();
            overridePendingTransition(0, 0);
            return;
        } else if (!isClickVipNoAd) {
            mSplashFinished = true;
            Intent intent = new Intent(StartActivity.this, MainActivity.class);
            StartupTrace.markColdLaunchMainIntentStarting();
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * 根据配置的的数值 选择显示广告
     */
    public void showKaiPingAd(KaiPingAd info) throws Exception {
        // Reads the source ids, picks one code from the kaipingTurn rotation, then starts that
        // source. Most third-party sources first post their what == 1 fallback. Self-operated
        // branches post none and rely on the image fallback, the countdown and the total budget.
        Log.d("开屏广告", "开屏开始BEGIN");
        csjId = info.getCSJ().getSlotId();
        csjChapingId = info.getCSJ().getChapingslotId();
        appId = info.getGDT().getAppId();
        posId = info.getGDT().getKey();
        adSelfComNoDataUseOtherAd = info.getAdSelfComNoDataUseOtherAd();

        int kaipingTurn = 0;

        try {
            String kaipingTurnstr = info.getKaipingTurn();
            // A single value such as "9" is used on every launch. A list such as "8-9-12" rotates
            // through the stored position: empty → 8 and store "1", then 9 and store "2", then 12
            // and store "0", then 8 and store "1".
            String[] kaipingTurnList = kaipingTurnstr.split("-");
            if (kaipingTurnList.length == 1) {
                kaipingTurn = StringUtils.getIntFromString(kaipingTurnList[0]);
            } else {
                if (StringUtils.isEmpty(SharedPreUtil.getInstance().getAdKaiPingTurnPosition())) {
                    kaipingTurn = StringUtils.getIntFromString(kaipingTurnList[0]);
                    SharedPreUtil.getInstance().setAdKaiPingTurnPosition("1");
                } else {
                    int position = StringUtils.getIntFromString(SharedPreUtil.getInstance().getAdKaiPingTurnPosition());
                    // A stored position beyond the list, such as "2" with a two-entry list, throws
                    // here and the catch goes home.
                    kaipingTurn = StringUtils.getIntFromString(kaipingTurnList[position]);

                    if (kaipingTurnList.length > position + 1) {
                        SharedPreUtil.getInstance().setAdKaiPingTurnPosition((position + 1) + "");
                    } else {
                        SharedPreUtil.getInstance().setAdKaiPingTurnPosition("0");
                    }

                }
            }

        } catch (Exception e) {
            // After the catch, kaipingTurn may still be 0, which the switch's default sends to
            // gotoHomeActivity again. That second call returns early once mSplashFinished is set.
            gotoHomeActivity();
        }
        Log.d("开屏广告", "开屏开始轮播" + (kaipingTurn + ""));
        switch (kaipingTurn) {
            case 8:
                // 1.广点通
                mHandler.sendEmptyMessageDelayed(1, SPLASH_FALLBACK_TIMEOUT_MS);
                showGDTAd();
                break;
            case 9:
                // 2.穿山甲
                mHandler.sendEmptyMessageDelayed(1, SPLASH_FALLBACK_TIMEOUT_MS);
                loadCSJKaiPingAd();
                break;
            case 10:
                // 3.自营开屏
                if (info.getZiYing() != null && !StringUtils.isEmpty(info.getZiYing().getImageUrl())) {
                    showZiYingAd(info.getZiYing());
                } else {
                    // 无自营图片时按 adSelfComNoDataUseOtherAd 走备源或 gotoHome
                    applyKaiPingWhenSelfOperatedSplashUnavailable();
                }
                break;
            case 12:
                // 4.统一自营开屏：本地缓存已知无开屏自营时直接走备源，否则拉取自营数据
                Boolean openSelf = appContext.peekHasOpenScreenAdInFreshLocalSelfComCache();
                if (Boolean.FALSE.equals(openSelf)) {
                    applyKaiPingWhenSelfOperatedSplashUnavailable();
                } else {
                    adSelfCom();
                }
                break;
            case 18:
                // 5.GroMore
                mHandler.sendEmptyMessageDelayed(1, SPLASH_FALLBACK_TIMEOUT_MS);
                showGroMoreKaiPingAd();
                break;
            case 22:
                // 6.穿山甲插屏
                mHandler.sendEmptyMessageDelayed(1, CHAPING_SPLASH_FALLBACK_TIMEOUT_MS);
                showChaPingAd();
                break;
            case 28:
                // 7.快手
                mHandler.sendEmptyMessageDelayed(1, SPLASH_FALLBACK_TIMEOUT_MS);
                showKsKaiPingAd();
                break;
            default:
                gotoHomeActivity();
                break;
        }
    }

    // ========请求开屏广告 start=======
    private Handler mHandler = new Handler() {
        // Navigates on what == 1 only while no source has reported a result. Callbacks set
        // mHasLoaded on success or failure so an answer that has already arrived is not
        // overridden.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && !mHasLoaded) {
                gotoHomeActivity();
            }
        }
    };

    // =======请求开屏广告 end =====
    private boolean mHasLoaded;

    // ========快手开屏 start=======
    private String mBidResponse;
    private String mBidResponseV2;

    /**
     * Picks up bid responses passed in the launch intent before requesting the ad.
     */
    private void showKsKaiPingAd() {
        Log.d("GroMore广告", "开始1111111");
        mBidResponse = getIntent().getStringExtra("KEY_BID_RESPONSE");
        mBidResponseV2 = getIntent().getStringExtra("KEY_BID_RESPONSE_V2");
        requestKsSplashScreenAd();
    }

    /**
     * 请求快手开屏广告，调用前需已初始化快手 SDK
     */
    public void requestKsSplashScreenAd() {
        // A non-empty KEY_BID_RESPONSE takes precedence. KEY_BID_RESPONSE_V2 is applied only when
        // the first is empty.
        KsScene.Builder builder = KSSdkInitUtil.createKSSceneBuilder(getApplicationContext(), 8177000052L);
        if (!TextUtils.isEmpty(mBidResponse)) {
            builder.setBidResponse(mBidResponse);
        } else if (!TextUtils.isEmpty(mBidResponseV2)) {
            builder.setBidResponseV2(mBidResponseV2);
        }
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                // Failure marks the result as received, hides the container and goes home without
                // waiting for the fallback.
                mHasLoaded = true;
                mSplashContainer.setVisibility(View.GONE);
                showTips("开屏广告请求失败" + i + s);
                gotoHomeActivity();
            }

            @Override
            public void onRequestResult(int i) {
                showTips("开屏广告广告填充" + i);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd splashScreenAd) {
                mSplashContainer.setVisibility(View.VISIBLE);
                showTips("开始数据返回成功");
                mHasLoaded = true;
                // A loaded ad cancels the fallback. If the ad object is null, nothing else happens
                // and only the 5 s total budget moves the screen on.
                mHandler.removeCallbacksAndMessages(null);
                if (splashScreenAd == null) {
                    return;
                }
                addView(splashScreenAd);
            }
        });
    }

    /**
     * 开屏广告加载成功，展示
     */
    private void addView(KsSplashScreenAd splashScreenAd) {
        // Skips showing when the activity is already finishing. A null view from the SDK goes
        // home. Otherwise the container is emptied and filled with the view at full size, and its
        // close area is enlarged.
        if (isFinishing()) {
            return;
        }
        View view = splashScreenAd.getView(getApplicationContext(), mInteractionListener);
        if (view == null) {
            gotoHomeActivity();
            return;
        }
        ViewGroup viewGroup = findViewById(R.id.ad_container);
        viewGroup.removeAllViews();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(view);
        AdComplianceUi.scheduleEnlargeSdkAdCloseArea(viewGroup);
    }

    /**
     * Only writes a debug log under the "KsSDK" tag.
     */
    void showTips(String msg) {
        Log.d("KsSDK", "showTips " + msg);
    }

    // ========快手开屏 end=======

    //gromore ads
    private void showGroMoreKaiPingAd() {
        // The GroMore branch loads through TTAdNative with the mediation slot from
        // buildSplashAdslot.
        Log.d("GroMore广告", "开始1111111");
        // 加载开屏广告
        loadSplashAd(this);
    }

    /**
     * Sizes come from the screen: width in dp and px, height in px converted to dp. In half-size
     * mode, a 2400 px height becomes 1920 px and 800 dp becomes 640 dp. Both code ids fall back to
     * built-in values when csjId is empty.
     */
    private AdSlot buildSplashAdslot() {
        float expressViewWidth;
        float expressViewHeight;
        int adWidth;
        int adHeight;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        //竖屏尺寸
        expressViewWidth = com.ld.life.util.UIUtils.getScreenWidthDp(this);
        adWidth = UIUtils.getScreenWidthInPx(this);
        adHeight = UIUtils.getScreenHeight(this);
        expressViewHeight = com.ld.life.util.UIUtils.px2dip(this, adHeight);
        if (mIsHalfSize) {
            //半屏广告
            expressViewHeight = expressViewHeight * 4.0f / 5;
            adHeight = (int) (adHeight * 4 / 5.0f);
        }
        return new AdSlot.Builder()
                .setCodeId(TextUtils.isEmpty(csjId) ? "102577466" : csjId)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(adWidth, adHeight)
                .setMediationAdSlot(
                        new MediationAdSlot.Builder().setMediationSplashRequestInfo( // 媒介开屏参数
                                new MediationSplashRequestInfo(
                                        "pangle", TextUtils.isEmpty(csjId) ? "888727978" : csjId,
                                        "YOUR_PANGLE_APP_ID",
                                        "") {
                                }
                        ).build()
                )
                .build();
    }

    /**
     * 加载开屏广告，请保证在调用该方法前已初始化AdSKD
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void loadSplashAd(final Activity act) {
        // The SDK is given CSJ_SPLASH_SDK_TIMEOUT_MS (3500), which is shorter than the 4500 ms
        // handler fallback. A load failure goes home and logs an event. A render failure goes
        // through next(). A render success hands off to showSplashAd.
        AdSlot adSlot = buildSplashAdslot();
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(act);
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                //加载失败 进入主页面
                mHasLoaded = true;
                gotoHomeActivity();
                MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "开屏-穿山甲-" + (act) + "-" + error);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                showSplashAd(splashAd, mSplashContainer);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                next();
            }
        }, CSJ_SPLASH_SDK_TIMEOUT_MS);
    }

    /**
     * 展示开屏广告，请保证在调用该方法前已初始化AdSKD
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void showSplashAd(final CSJSplashAd splashAd, FrameLayout adContainer) {
        //拉取成功，设置开屏的交互监听器，并且展示开屏
        if (splashAd != null && adContainer != null) {

            // 已拿到广告，取消 handler 兜底
            mHasLoaded = true;
            // Receiving a rendered ad cancels the fallback message, so only SDK callbacks and the
            // total budget end the splash from here on.
            mHandler.removeCallbacksAndMessages(null);
            splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                @Override
                public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                    //开屏广告展示
                    MediationBaseManager mediationManager = splashAd.getMediationManager();
                    if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        showEcpm.getEcpm();
                        showEcpm.getSdkName();
                        showEcpm.getSlotId();
                    }
                    // The VIP removal hint appears only once the ad is actually shown.
                    showVipNoAdHint();
                }

                @Override
                public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                    //开屏广告点击
                    next();
                }

                @Override
                public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                    //开屏广告关闭
                    onPangleSplashClosed(i);
                }
            });
            splashAd.showSplashView(adContainer);
            AdComplianceUi.scheduleEnlargeSdkAdCloseArea(adContainer);

        }
    }


    // ======= 穿山甲 插屏 start =======
    private void showChaPingAd() {
        // Loads a full-screen video ad as the splash. onFullScreenVideoAdLoad stores it and sets
        // the listener, and onFullScreenVideoCached shows it. Close, video complete and skip each
        // call next(). Duplicate calls are harmless because gotoHomeActivity is guarded.
        Log.d("插屏广告", "开始1111111");
        //创建TTAdNative对象
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(StartActivity.this);
        //创建广告请求参数AdSlot
        if (csjChapingId.length() == 0) {
            // An empty interstitial id is replaced by a built-in one. A null id throws, and
            // control()'s catch turns that into gotoHomeActivity.
            csjChapingId = "950389048";
            Log.i("插屏广告", "穿山甲插屏参数为空赋值" + csjChapingId);
        } else {
            Log.i("插屏广告", "穿山甲插屏参数非空" + csjChapingId);
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjChapingId)
                //模板广告需要设置期望个性化模板广告的大小,单位dp，全屏视频场景，只要设置的值大于0即可
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)
                .setAdLoadType(TTAdLoadType.LOAD)
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("插屏广告", "" + message + "请求广告失败");
                mHandler.removeCallbacksAndMessages(null);
                gotoHomeActivity();
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.i("插屏广告", "广告视频/图片加载完成的回调");
                mIsLoaded = true;
                // The ad is shown only if the material callback already stored it. It is then
                // cleared so a later cached callback cannot show it twice.
                if (mttFullVideoAd != null && mIsLoaded) {
                    Log.i("插屏广告", "展示广告，并传入广告展示的场景");
                    mHasLoaded = true;
                    mHandler.removeCallbacksAndMessages(null);
                    mttFullVideoAd.showFullScreenVideoAd(StartActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                } else {
                    Log.i("插屏广告错误", "请先加载广告");
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.i("插屏广告", "广告视频/图片加载完成的回调无参数");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.i("插屏广告", "广告物料加载完成的回调");
                mttFullVideoAd = ad;
                mIsLoaded = false;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.i("插屏广告", "广告的展示回调");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.i("插屏广告", "广告的下载bar点击回调");
                    }

                    @Override
                    public void onAdClose() {
                        Log.i("插屏广告", "广告关闭的回调");
                        next();
                    }


                    @Override
                    public void onVideoComplete() {
                        Log.i("插屏广告", "视频播放完毕的回调");
                        next();
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.i("插屏广告", "跳过视频播放");
                        next();
                    }
                });
            }
        });
        Log.i("插屏广告", "结束");
    }

    // =======穿山甲 插屏 end=======


    //gromore ads end
    // ======= 穿山甲广告start =======
    private void loadCSJKaiPingAd() {
        // 加载开屏广告
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(JUtils.getScreenWidth(), JUtils.getScreenHeightWithStatusBar())
                .build();
        // Used directly for code 9 and as the backup when GDT throws or reports no ad. A render
        // success marks the result, cancels the fallback and places the splash view in the
        // container. A load or render failure goes home.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                //加载失败 进入主页面
                mHasLoaded = true;
                gotoHomeActivity();
                MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "开屏-穿山甲--" + error);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                //穿山甲广告渲染完成的回调
                // 已拿到广告，取消 handler 兜底
                mHasLoaded = true;
                mHandler.removeCallbacksAndMessages(null);
                if (splashAd == null) {
                    return;
                }
                View splashView = splashAd.getSplashView();
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        //开屏广告展示
                        showVipNoAdHint();
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        //开屏广告点击
                        next();
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        //开屏广告关闭
                        onPangleSplashClosed(i);
                    }
                });
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashView);
                AdComplianceUi.scheduleEnlargeSdkAdCloseArea(mSplashContainer);

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                mHasLoaded = true;
                //渲染失败 进入主页面
                gotoHomeActivity();
            }
        }, CSJ_SPLASH_SDK_TIMEOUT_MS);
    }
    // ======= 穿山甲广告end =======

    // ======= 优量汇 广点通广告start =======

    /**
     * 显示第三方开屏广告
     */
    public void showGDTAd() {
        //广点通开屏
        loadGDTKaiPingAd(this, mSplashContainer, null, appId, posId, gdtListener, 0);
    }

    /**
     * 加载从第三方那里获取的广告
     *
     * @param activity       activity
     * @param adContainer    广告view的容器
     * @param skipContainer  自定义的 skip view 的容器
     * @param appId          appId
     * @param posId          posId
     * @param adListener     广告状态监听器
     * @param fetchDelay     未使用
     */
    private void loadGDTKaiPingAd(Activity activity, ViewGroup adContainer, View skipContainer, final String appId, final String posId, final SplashADListener adListener, int fetchDelay) {
        // Only activity, posId, adListener and adContainer reach SplashAD. An exception while
        // creating or showing the ad switches to the CSJ splash.
        try {
            Log.i("开屏广告", "广点通开始");
            new SplashAD(activity, posId, adListener).showFullScreenAd(adContainer);
            Log.i("开屏广告", "广点通结束");
        } catch (Exception e) {
            Log.i("开屏广告", "广点通异常走穿山甲");
            loadCSJKaiPingAd();
        }
    }

    /**
     * 优量汇广告（原广点通）
     */
    private SplashADListener gdtListener = new SplashADListener() {
        @Override
        public void onADDismissed() {
            // Dismissal goes through next(), so if the user clicked and then left this screen, it
            // waits for onResume instead of navigating.
            next();
        }

        @Override
        public void onNoAD(AdError error) {
            MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "开屏-广点通-" + error.getErrorCode() + "-" + error.getErrorMsg());
            // With no GDT fill, the CSJ splash is tried in the same launch. The fallback message
            // already posted for code 8 still applies.
            loadCSJKaiPingAd();
        }


        @Override
        public void onADPresent() {
            showVipNoAdHint();
            AdComplianceUi.scheduleEnlargeSdkAdCloseArea(mSplashContainer);
        }

        @Override
        public void onADClicked() {
            //点击广告
            isClickAd = true;
            MobclickAgent.onEvent(getApplicationContext(), "adMiddlePress", "开屏-广点通-点击");
        }

        @Override
        public void onADExposure() {
            //展示广告
            MobclickAgent.onEvent(getApplicationContext(), "adMiddle", "开屏-广点通-展示");
        }

        @Override
        public void onADLoaded(long l) {
            //广告加载完毕
        }

        @Override
        public void onADTick(long l) {
            //倒计时回调
        }
    };
    // ======= 优量汇广点通广告end =======


    // ======= 自营广告 start =======

    /**
     * 自营/统一开屏：图片加载完成后启动倒计时，超时未完成也会兜底启动。
     *
     * @param startupTraceWhenStarted 首次调度 timer.start 时打 StartupTrace，便于对照具体开屏分支
     * @return 同一申请的 Runnable，供调用方 removeCallbacks 取消
     */
    private Runnable startZiYingCountdownWhenSplashReady(
            final ImageView imageView,
            String imageUrl,
            final CountDownTimer timer,
            final String startupTraceWhenStarted) {
        // Whichever comes first, Glide's ready callback or the 2 s fallback, starts the countdown.
        // compareAndSet lets only the first start it. For example, an image ready at 600 ms leads
        // home at about 1600 ms. An image never ready starts the countdown at 2000 ms and leads
        // home at about 3000 ms.
        final AtomicBoolean countdownScheduled = new AtomicBoolean(false);
        final Runnable forceStart = new Runnable() {
            @Override
            public void run() {
                if (!countdownScheduled.compareAndSet(false, true)) {
                    return;
                }
                // Removes the pending fallback when the image callback wins, so the runnable does
                // not fire again later.
                mHandler.removeCallbacks(this);
                timer.start();
                StartupTrace.mark(startupTraceWhenStarted);
            }
        };
        mHandler.postDelayed(forceStart, ZIYING_SPLASH_IMAGE_READY_FALLBACK_MS);
        ImageLoadGlide.loadSplashImageThen(this, imageUrl, imageView, forceStart);
        // Returned so click handlers can cancel the pending start before leaving.
        return forceStart;
    }

    /**
     * Shows the older self-operated splash. The image's tags hold openType, webTitle, webUrl and
     * appId. Clicking sends them in sticky event 380 and goes home. The skip text and the
     * countdown's end also go home.
     */
    public void showZiYingAd(ZiYing ziYing) {
        View view = View.inflate(this, R.layout.ad_kaiping_ziying, null);
        mSplashContainer.addView(view);
        ImageView imageView = view.findViewById(R.id.image);
        TextView timeText = view.findViewById(R.id.timeText);
        CountDownTimer mCountDownTimer = new CountDownTimer(ZIYING_SPLASH_COUNTDOWN_MS, ZIYING_SPLASH_COUNTDOWN_TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division in seconds, so 1000 ms shows "1 | 跳过" and 750 ms shows "0 |
                // 跳过".
                timeText.setText(millisUntilFinished / 1000 + " | 跳过");
            }

            @Override
            public void onFinish() {
                StartupTrace.mark("开屏_自营旧版_倒计时自然结束→gotoHome");
                gotoHomeActivity();
            }
        };
        final Runnable ziYingCountdownStarter = startZiYingCountdownWhenSplashReady(
                imageView,
                StringUtils.getURLDecoder(ziYing.getImageUrl()),
                mCountDownTimer,
                "开屏_自营旧版_自营倒计时已启动");

        imageView.setTag(ziYing.getOpenType());
        imageView.setTag(R.id.id_temp, ziYing.getWebTitle());  //webTitle
        imageView.setTag(R.id.id_temp1, ziYing.getWebUrl());
        imageView.setTag(R.id.id_temp2, ziYing.getAppId());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "adMiddlePress", "开屏-自营-点击");
                // Stops both the pending countdown start and the timer, so the countdown's
                // onFinish cannot run after the click.
                mHandler.removeCallbacks(ziYingCountdownStarter);
                mCountDownTimer.cancel();
                StartupTrace.mark("开屏_自营旧版_点击图片取消倒计时→gotoHome");
                AppConfig.getInstance();
                MessageEvent<String> event = new MessageEvent<>(380);//自营广告 开屏点击
                event.setFlag(v.getTag().toString());
                event.setFlag1(v.getTag(R.id.id_temp).toString());
                event.setFlag2(v.getTag(R.id.id_temp1).toString());
                event.setFlag3(v.getTag(R.id.id_temp2).toString());
                EventBus.getDefault().postSticky(event);
                gotoHomeActivity();
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(ziYingCountdownStarter);
                mCountDownTimer.cancel();
                StartupTrace.mark("开屏_自营旧版_点跳过→gotoHome");
                gotoHomeActivity();
            }
        });
        showVipNoAdHint();
        MobclickAgent.onEvent(getApplicationContext(), "adMiddle", "开屏-自营-展示");
    }

    /**
     * Marks that this screen has been covered after an ad click. The unified countdown then does
     * not navigate, and the next onResume goes home.
     */
    private boolean isAdCover = false;
    /**
     * 自营开屏不可用时改用的广告源（8 广点通，9 穿山甲，其余进入主页）
     */
    private int adSelfComNoDataUseOtherAd;

    /**
     * Uses the configured backup source: 8 starts GDT and 9 starts the CSJ splash, each with the
     * 4500 ms fallback; any other value goes home.
     */
    private void applyKaiPingWhenSelfOperatedSplashUnavailable() {
        switch (adSelfComNoDataUseOtherAd) {
            case 8:
                mHandler.sendEmptyMessageDelayed(1, SPLASH_FALLBACK_TIMEOUT_MS);
                showGDTAd();
                break;
            case 9:
                mHandler.sendEmptyMessageDelayed(1, SPLASH_FALLBACK_TIMEOUT_MS);
                loadCSJKaiPingAd();
                break;
            default:
                gotoHomeActivity();
                break;
        }
    }

    /**
     * 统一开屏广告
     */
    public void adSelfCom() {
        // A failed request or an empty list of splash entries uses the backup source. Otherwise
        // the stored position picks the entry: empty → index 0 and store "0". With three entries,
        // stored "0" → index 1, "1" → index 2, "2" → back to index 0 and store "0".
        appContext.getAdSelfComJson(new AppContext.AdSelfComCallBack() {
            @Override
            public void callBack(boolean success, AdSelfComMain adSelfComMain) {
                if (!success || adSelfComMain.getListOpenScreenAd() == null || adSelfComMain.getListOpenScreenAd().size() == 0) {
                    // 接口失败或无开屏数据时走备源
                    applyKaiPingWhenSelfOperatedSplashUnavailable();
                    return;
                }
                ArrayList<AdSelfCom> listOpenScreenAd = adSelfComMain.getListOpenScreenAd();
                if (listOpenScreenAd == null || listOpenScreenAd.size() == 0) {
                    gotoHomeActivity();
                    return;
                }
                String position = SharedPreUtil.getInstance().getAdSelfComKaipingTurnPosition();
                if (StringUtils.isEmpty(position)) {
                    SharedPreUtil.getInstance().setAdSelfComKaipingTurnPosition("0");
                    showAdSelfCom(listOpenScreenAd.get(0));
                } else {
                    int adSize = listOpenScreenAd.size();
                    int nowPosition = StringUtils.getIntFromString(position);
                    int i = nowPosition + 1;
                    if (i < adSize) {
                        showAdSelfCom(listOpenScreenAd.get(i));
                        SharedPreUtil.getInstance().setAdSelfComKaipingTurnPosition(i+"");
                    } else {
                        SharedPreUtil.getInstance().setAdSelfComKaipingTurnPosition("0");
                        showAdSelfCom(listOpenScreenAd.get(0));
                    }
                }
            }
        });
    }

    /**
     * 自营广告—自身广告—样式二
     */
    public void showAdSelfCom(AdSelfCom adSelfCom) {
        // Shows one unified self-operated entry. An originality of 1 reveals the ad tag. The
        // countdown goes home only if the image was not clicked. A click hands the stored
        // AdSelfCom to adSelfComJumpType and sets isAdCover, so returning to this screen goes home
        // through onResume.
        View view = View.inflate(this, R.layout.ad_kaiping_ziying_com, null);
        mSplashContainer.addView(view);
        ImageView imageView = view.findViewById(R.id.image);

        TextView timeText = view.findViewById(R.id.timeText);
        TextView adTagText = view.findViewById(R.id.adTagText);
        if (adSelfCom.getOriginality() == 1) {
            adTagText.setVisibility(View.VISIBLE);
        } else {
            adTagText.setVisibility(View.GONE);
        }
        CountDownTimer mCountDownTimer = new CountDownTimer(ZIYING_SPLASH_COUNTDOWN_MS, ZIYING_SPLASH_COUNTDOWN_TICK_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeText.setText(millisUntilFinished / 1000 + " | 跳过");
            }
            @Override
            public void onFinish() {
                if(!isAdCover){
                    StartupTrace.mark("开屏_自营统一_倒计时自然结束→gotoHome");
                    gotoHomeActivity();
                }
            }
        };
        final Runnable ziYingCountdownStarter = startZiYingCountdownWhenSplashReady(
                imageView,
                StringUtils.getURLDecoder(adSelfCom.getPic()),
                mCountDownTimer,
                "开屏_自营统一_自营倒计时已启动");

        imageView.setTag(R.id.id_temp, adSelfCom);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(ziYingCountdownStarter);
                mCountDownTimer.cancel();
                isAdCover = true;
                AdSelfCom adSelfCom = (AdSelfCom) v.getTag(R.id.id_temp);
                appContext.adSelfComJumpType(StartActivity.this, adSelfCom, "开屏");
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.removeCallbacks(ziYingCountdownStarter);
                mCountDownTimer.cancel();
                StartupTrace.mark("开屏_自营统一_点跳过→gotoHome");
                gotoHomeActivity();
            }
        });
        showVipNoAdHint();
        // Records the shown entry through saveAdSelfComUrl, along with the display event.
        appContext.saveAdSelfComUrl(adSelfCom);
        MobclickAgent.onEvent(getApplicationContext(), "adMiddle", "开屏-自营(统一)");
    }

    // ======= 自营广告 end =======

    /**
     * 显示VIP去开屏广告提示
     */
    public void showVipNoAdHint() {
        // The hint appears 300 ms after an ad is shown, and only when vipNoAdHintSwitch is 1.
        // Tapping it runs onViewClicked.
        Data appConfig = appContext.getAppConfig();
        if (appConfig != null && appConfig.getKaiPingAd() != null && appConfig.getKaiPingAd().getVipNoAdHintSwitch() == 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    vipHintText.setVisibility(View.VISIBLE);
                }
            }, 300);
        }
    }

    private boolean isClickAd = false;
    /**
     * Set by onPause and not reset anywhere in this class. next() combines it with isClickAd to
     * tell that a click led away from this screen.
     */
    private boolean isPause = false;
    /** 页面 onStop 后（非合规弹窗期间），回到前台时直接进入主页 */
    private boolean mForceGoMain;

    /**
     * isAdCover and mForceGoMain each send the user home on return. When both are set, the second
     * call returns early through mSplashFinished.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isAdCover) {
            gotoHomeActivity();
        }
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            gotoHomeActivity();
        }
        MobclickAgent.onPageStart("开屏页");
        MobclickAgent.onResume(this);
    }

    /**
     * Any stop outside the consent dialog, such as an ad landing page or the home button, makes
     * the next onResume go home instead of resuming the splash.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (!isDialogShow) {
            mForceGoMain = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;

        MobclickAgent.onPageEnd("开屏页");
        MobclickAgent.onPause(this);
    }

    /**
     * 穿山甲开屏关闭回调
     * 跳过、倒计时结束、摇一摇直接进入主页
     * 其他情况交给 next() 处理
     *
     * @param type 关闭类型
     */
    private void onPangleSplashClosed(int type) {
        // Close types 1, 2 and 4 clear the click flags and go home directly. Any other type goes
        // through next().
        mHandler.removeCallbacksAndMessages(null);

        switch (type) {
            case 1:// 点击广告跳过
            case 2:// 倒计时结束
            case 4:// 点击了摇一摇或扭一扭
                isClickAd = false;
                isAdCover = false;
                gotoHomeActivity();
                break;
            default:
                next();
        }
    }

    /**
     * Always clears mHandler first. After a click followed by a pause, it only sets isAdCover and
     * leaves navigation to onResume. Otherwise it resets isClickAd and goes home.
     */
    private void next() {
        mHandler.removeCallbacksAndMessages(null);
        if (isClickAd && isPause) {
            // 点击广告之后  切屏 回来
            isAdCover = true;
        } else {
            isClickAd = false;
            gotoHomeActivity();
        }
    }

    /**
     * Back and home key events are consumed, so the user cannot leave the splash with them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {//禁用返回键
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 进入软件进行静默登录
     */
    public void silenceLogin(String username, String password) {
        // Sends the two values as request parameters. Every callback is empty, so the response is
        // ignored.
        VolleyUtils volleyUtils = VolleyUtils.getInstance();
        String url = "";
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", username);
        params.put("password", password);
        volleyUtils.volleyJsonObjectRequestMethod(url, params, new StringCallBack() {
            @Override
            public void getStringData(String data) {
            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {
            }

            @Override
            public void errorMsg(String str) {
            }
        });
    }

    /**
     * Sets isClickVipNoAd first so a later gotoHomeActivity does not also open MainActivity. It
     * repeats the token and diary-streak steps of gotoHomeActivity, opens VipActivity with "1",
     * and finishes this screen 500 ms later.
     */
    @OnClick({R.id.vipHintText})
    public void onViewClicked() {
        isClickVipNoAd = true;
        String token = SharedPreUtil.getInstance().getValByKeyFromShared("token");//第一次进入token会为空
        if (!token.equals("")) {
            AppContext.TOKEN = token;
        }
        //日记功能连续记录天数
        String lastDate = SharedPreUtil.getInstance().getDiaryDate();
        if (!StringUtils.isEmpty(lastDate)) {
            String nowDate = StringUtils.getCurrentTimeType(1);
            if (!lastDate.equals(nowDate)) {
                SharedPreUtil.getInstance().setDiaryDate(nowDate);
                String lastDays = SharedPreUtil.getInstance().getDiaryDays();
                int days = Integer.parseInt(lastDays) + 1;
                SharedPreUtil.getInstance().setDiaryDays(days + "");
            }
        }
        appContext.startActivity(VipActivity.class, this, new String[]{"1"});
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 500);
    }
    /**
     * Read by gotoHomeActivity to skip starting MainActivity once the user has chosen the VIP
     * page.
     */
    private boolean isClickVipNoAd;
}
