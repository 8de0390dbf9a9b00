package com.ld.life.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.google.gson.Gson;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.bean.ad.adSelfCom.AdSelfComLook;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.Hint;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.netBroadcastListener.NetworkConnectChangedReceiver;
import com.ld.life.db.DbUtil;
import com.ld.life.model.ModelImpl;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.util.KSSdkInitUtil;
import com.ld.life.util.NativeLibraryReadOnlyGuard;
import com.ld.life.util.RomUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StartupTrace;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.VolleyUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.squareup.picasso.Picasso;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zyq.easypermission.EasyPermissionHelper;
import com.zyq.easypermission.bean.EasyTopAlertStyle;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppContext extends MultiDexApplication {

    private static final long AD_SLOT_COOLDOWN_MS = 5000L;
    private static final long MENS_FETCH_MIN_INTERVAL_MS = 60000L;
    private static final int MIDDLE_AD_MAX_RETRY = 1;
    private static final long MIDDLE_AD_RETRY_DELAY_MS = 6500L;
    private static volatile boolean adSdksInitialized;
    private static volatile boolean umengSdkInitialized;
    private static final Object AD_SDK_INIT_LOCK = new Object();
    private static final Object UMENG_INIT_LOCK = new Object();
    private static volatile boolean jVerificationSdkInitialized;
    private static final Object JVERIFICATION_INIT_LOCK = new Object();
    public Gson gson = new Gson();
    private Handler handler;
    /**
     * 60 * 60000 = 3,600,000 ms, one hour.
     */
    private static final int CACHE_TIME = 60 * 60000;//缓存失效时间
    public static String TOKEN = "";
    public long homeTime;//用户进入首页的时间戳
    public static final int NETTYPE_WIFI = 0x01;
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;
    public final static String PAGE_SIZE = "20";
    private ArrayList adSelfComDeleteList;
    private ArrayList<AdSelfComLook> adSelfComList;
    private int adSelfComSendCompleteCount;
    private int adSelfComSendTotalCount;
    private boolean isAdMiddlePause;
    private boolean isAdMiddlePauseMeSet;
    private Runnable mensUploadDebounceRunnable;
    private CountDownTimer timer;
    private final Handler mensUploadDebounceHandler = new Handler(Looper.getMainLooper());
    private volatile long lastMensFetchTimeMs = 0L;
    /**
     * A single thread, so sync tasks run one at a time in submission order. Priority 4 is one
     * below the normal thread priority of 5.
     */
    private final ExecutorService mensSyncExecutor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mens-sync");
        thread.setPriority(4);
        return thread;
    });
    public String IMAGE_SAVE_PATH = "image";
    public String VIDEO_COMPRESS_PATH = "video/compress";
    public String AUDIO_SAVE_PATH = "download/audio";
    public String APK_SAVE_PATH = "download/apk";
    public String NET_OKHTTP_CACHE = "okhttp/cache";
    public int customerActivityStatus = 0;
    public boolean hasMainActivity = false;
    public boolean isPicCreate = false;
    public boolean timering = false;
    /**
     * Concurrent map, so entries can be read and written from several threads.
     */
    private final ConcurrentHashMap<String, Long> adSlotNextAllowAtMap = new ConcurrentHashMap<>();

    public AppContext() {
        PlatformConfig.setWeixin("WX_APP_ID_PLACEHOLDER", "WX_APP_SECRET_PLACEHOLDER");
        PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
        PlatformConfig.setPinterest("PINTEREST_APP_ID_PLACEHOLDER");
        // 自有广告数据全部提交完成后，剔除删除列表中的记录并保存剩余数据
        handler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                try {
                    // Every message counts as one finished submission. Pruning happens only when
                    // the count exactly equals the expected total and there were stored records.
                    adSelfComSendCompleteCount++;
                    if (adSelfComSendCompleteCount == adSelfComSendTotalCount
                            && adSelfComList != null && adSelfComList.size() != 0) {
                        // When every submitted record is in the delete list, nothing is left to
                        // keep, so the stored JSON is emptied.
                        if (adSelfComSendTotalCount == adSelfComDeleteList.size()) {
                            SharedPreUtil.getInstance().setAdSelfComLookJson("");
                        } else {
                            // Records are matched to deletions by URL. Only unmarked records are
                            // written back.
                            for (int i = 0; i < adSelfComList.size(); i++) {
                                for (int j = 0; j < adSelfComDeleteList.size(); j++) {
                                    if (adSelfComList.get(i).getUrl().equals(adSelfComDeleteList.get(j))) {
                                        adSelfComList.get(i).setDelete(true);
                                    }
                                }
                            }
                            ArrayList list = new ArrayList<>();
                            for (AdSelfComLook look : adSelfComList) {
                                if (!look.isDelete()) {
                                    list.add(look);
                                }
                            }
                            SharedPreUtil.getInstance().setAdSelfComLookJson(gson.toJson(list));
                        }
                        if (adSelfComDeleteList != null) {
                            // Emptied so the next batch starts with no stale deletions.
                            adSelfComDeleteList.clear();
                        }
                    }
                } catch (Exception e) {
                    // Any failure here is reported as an analytics event and the stored data is
                    // left as it was.
                    MobclickAgent.onEvent(getApplicationContext(), "adSelfComException",
                            "异常-sendAdSelfCom-数据提交后删除已经存在的数据异常");
                }
            }
        };
    }

    public void activity_in(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_hor_in_first, R.anim.activity_hor_in_second);
    }

    public void activity_out(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_hor_out_first, R.anim.activity_hor_out_second);
    }

    public void activity_in2(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_vertical_in_first, R.anim.activity_vertical_in_second);
    }

    public void activity_out2(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_vertical_out_first, R.anim.activity_vertical_out_second);
    }

    public void activity_in_alpha(Activity activity) {
        activity.overridePendingTransition(R.anim.activity_alpha_in_first, R.anim.activity_alpha_in_second);
    }

    public void activity_out_alpha(Activity activity) {
        // An enter animation of 0 means the incoming activity appears without animation.
        activity.overridePendingTransition(0, R.anim.activity_alpha_out_second);
    }

    //设置statusBar颜色
    public void setStatusBarColor(Activity activity, int color, boolean transparent) {
        if (transparent) {
            // The translucent flag is added and then cleared, so it ends up off. Layout-fullscreen
            // plus FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets content draw under a transparent status
            // bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // setStatusBarColor only takes visible effect when the window draws system bar
            // backgrounds.
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * 将 View 的顶部外边距设为状态栏高度
     */
    public void setViewMarginToStatusBarRel(View view) {
        // The view's parent must be a RelativeLayout, otherwise this cast throws. The params are
        // changed in place and no relayout is requested here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, JUtils.getStatusBarHeight(), 0, 0);
    }

    public void setViewMarginToStatusBarLinear(View view) {
        // The view's parent must be a LinearLayout, otherwise this cast throws.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, JUtils.getStatusBarHeight(), 0, 0);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before anything in the process creates a WebView, because
        // setDataDirectorySuffix throws once WebView has been used in the process; failures are
        // only logged, so startup continues.
        initWebViewDataDirectorySuffix();
        
        StartupTrace.attachApplication(this);
        StartupTrace.begin("Application");
        Log.i("onCreate", "1111111");

        StartupTrace.mark("before_MultiDex.install");
        MultiDex.install(AppContext.this);
        StartupTrace.mark("after_MultiDex.install");
        NativeLibraryReadOnlyGuard.install(this);
        JUtils.initialize(this);
        //设置获取context
        DeviceManager.getInstance().setContext(this);
        SharedPreUtil.getInstance().setContext(this);
        // 从本地加载屏蔽词列表
        ForbiddenKeywordManager.getInstance().loadFromLocal();
        AudioServiceImpl.getInstance().initAudioService(AppContext.this);
        StartupTrace.mark("after_JUtils_DeviceManager_SharedPre");
		    //新权限方式初始化
        EasyPermissionHelper.getInstance().init(this);
        //设置全局设置，支持顶部提醒授权
        EasyPermissionHelper.getInstance().setTopAlertStyle(new EasyTopAlertStyle(EasyTopAlertStyle.AlertStyle.STYLE_DEFAULT)
                .setTitleGravity(Gravity.LEFT)//标题对齐方式
                .setTitleSize(16)//标题大小
                .setTitleColor("#333333")//标题颜色
                .setMessageSize(14)//消息大小
                .setMessageColor("#333333")//消息颜色
                .setBackgroundColor("#FFFFFF")//背景颜色
                .setBackgroundRadius(8)//背景圆角
                .setBackgroundElevation(6)//背景阴影
                .setTopMargin(100)//距离顶部的距离
                .setSideMargin(10));//左右边距
        StartupTrace.mark("after_EasyPermission_init");

        // An empty open count means privacy consent has not been given yet. Base services and ad
        // SDKs are skipped until it exists.
        if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount())) {
            StartupTrace.mark("before_initBaseService");
            initBaseService();
            StartupTrace.mark("after_initBaseService_return");
        } else {
            StartupTrace.mark("skip_initBaseService_first_install");
        }

        StartupTrace.endApplicationOnCreate();
    }

    /**
     * 为非主进程设置 WebView 数据目录后缀，避免同包多进程的 WebView 共用同一数据目录。
     */
    private void initWebViewDataDirectorySuffix() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            String packageName = getPackageName();
            String processName = getCurrentProcessNameCompat();
            if (!StringUtils.isEmpty(processName) && !packageName.equals(processName)) {
                // For example, process "com.ld.life:push" in package "com.ld.life" gives ":push",
                // which the next line turns into "_push".
                String processSuffix = processName.replace(packageName, "");
                processSuffix = processSuffix.replaceAll("[^a-zA-Z0-9_]", "_");
                // If stripping leaves nothing, "remote" is used so the suffix is never empty.
                if (StringUtils.isEmpty(processSuffix)) {
                    processSuffix = "remote";
                }
                WebView.setDataDirectorySuffix(processSuffix);
            }
        } catch (Throwable t) {
            Log.w("AppContext", "initWebViewDataDirectorySuffix failed", t);
        }
    }

    /**
     * 获取当前进程名：API 28 及以上用 Application.getProcessName()，否则读取 /proc/self/cmdline。
     */
    private String getCurrentProcessNameCompat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/self/cmdline")));
            String line = reader.readLine();
            if (line != null) {
                // cmdline holds NUL-separated arguments with NUL padding; removing the NULs leaves
                // just the name.
                return line.trim().replace("\0", "");
            }
        } catch (Throwable t) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return null;
    }

    /**
     * 初始化基本服务；微信 SDK 注册与网络广播注册延后到主线程消息队列中执行。
     */
    public void initBaseService() {
        StartupTrace.mark("initBaseService_entry");
        // 数据库全局设置
        DbUtil.getInstance().setContext(this, (AppContext) this.getApplicationContext());
        //统一吐司管理
        Hint.getInstance().setContext(this);
        //audio服务
        AudioServiceImpl.getInstance().initAudioService(AppContext.this);
        //picasso 全局单例
        Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        //glide
        ImageLoadGlide.getInstance().setContext(this);
        GlideImageLoad.getInstance().setContext(this);
        StartupTrace.mark("initBaseService_after_db_picasso_glide_audio");
        //volley
        VolleyUtils.createInstance(this);
        //model接口返回
        ModelImpl.getInstance(AppContext.this);
        StartupTrace.mark("initBaseService_after_volley_model");

        ensureAdSdksInitializedIfAllowed();

        // This runs on a later main-loop turn, after the current caller (onCreate, for example)
        // returns. Each call registers a new receiver instance.
        new Handler(Looper.getMainLooper()).post(() -> {
            StartupTrace.mark("initBaseService_postMain_begin");
            WXAPIFactory.createWXAPI(AppContext.this, null).registerApp("WX_APP_ID_PLACEHOLDER");
            StartupTrace.mark("postMain_after_WX_registerApp");
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            try {
                // On API 33 and above the receiver is registered as not exported, so other apps
                // cannot send it these actions.
                if (Build.VERSION.SDK_INT >= 33) {
                    registerReceiver(new NetworkConnectChangedReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(new NetworkConnectChangedReceiver(), filter);
                }
            } catch (Throwable t) {
                Log.w("AppContext", "register network receiver failed", t);
            }
            StartupTrace.mark("postMain_after_network_Receiver_register");
            StartupTrace.mark("initBaseService_postMain_end");
            StartupTrace.logStartupSummary("Application.postMain（微信+网络广播，友盟已迁出）");
        });
        StartupTrace.mark("initBaseService_return_after_postScheduled");
    }

    private static volatile boolean ttMediationReady;

    /**
     * Bound to the main looper, so queued ready callbacks and the start retry run on the main
     * thread.
     */
    private final Handler csjReadyHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> csjReadyQueue = new ArrayList<>();

    /** 穿山甲 TTAdSdk 是否已成功启动 */
    public boolean isCsjMediationReady() {
        return ttMediationReady;
    }

    /** 在穿山甲初始化成功后执行；若尚未就绪则入队，就绪后在主线程回调 */
    public void runWhenCsjMediationReady(Runnable runnable) {
        if (runnable == null) return;
        // Runs at once on the caller's thread when ready. Queued runnables run later on the main
        // thread instead.
        if (ttMediationReady) {
            runnable.run();
            return;
        }
        synchronized (csjReadyQueue) {
            // The second check under the lock covers a ready signal arriving after the unlocked
            // check. The runnable then runs now rather than sitting in a queue that has already
            // been drained.
            if (ttMediationReady) {
                runnable.run();
                return;
            }
            csjReadyQueue.add(runnable);
        }
    }

    private void markCsjMediationReady() {
        if (ttMediationReady) return;
        ttMediationReady = true;
        StartupTrace.mark("initAdSdks_TTAdSdk_start_success");
        final ArrayList<Runnable> pending;
        // The queue is copied and cleared under the lock, so the runnables run outside it. A
        // runnable that calls back into runWhenCsjMediationReady cannot deadlock.
        synchronized (csjReadyQueue) {
            pending = new ArrayList<>(csjReadyQueue);
            csjReadyQueue.clear();
        }
        csjReadyHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Runnable r : pending) {
                    // Each queued runnable is isolated, so one throwing does not stop the rest.
                    try {
                        r.run();
                    } catch (Throwable ignored) {
                    }
                }
            }
        });
    }


    /**
     * 已同意隐私且服务端开启任一广告开关（开屏 / 插屏 / 激励视频）时初始化广告 SDK；未同意隐私则不初始化。
     * @return true 表示已初始化（含此前已初始化）；false 表示未初始化（未同意隐私或服务端广告关闭）
     */
    public boolean ensureAdSdksInitializedIfAllowed() {
        // Uses double-checked locking on a volatile flag. A false result is not remembered, so a
        // later call after consent or a config change can still initialize.
        if (adSdksInitialized) {
            return true;
        }
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount())) {
            StartupTrace.mark("adSdkInit_skip_privacy_not_agreed");
            return false;
        }
        if (!isServerAdServiceEnabled(getAppConfig())) {
            StartupTrace.mark("adSdkInit_skip_server_ad_off");
            return false;
        }
        synchronized (AD_SDK_INIT_LOCK) {
            if (adSdksInitialized) {
                return true;
            }
            initAdSdks();
            // The flag is set only after initAdSdks returns. If it throws, the flag stays false
            // and the next call tries again.
            adSdksInitialized = true;
            return true;
        }
    }

    private boolean isServerAdServiceEnabled(Data appConfig) {
        // No config counts as ads off. Any single non-zero switch for splash, interstitial or
        // reward video enables all ad SDKs.
        if (appConfig == null) {
            return false;
        }
        if (appConfig.getKaiPingAd() != null && appConfig.getKaiPingAd().getKaipingADSwitch() != 0) {
            return true;
        }
        if (appConfig.getMiddleAd() != null && appConfig.getMiddleAd().getMiddleAdSwitch() != 0) {
            return true;
        }
        return appConfig.getAdRewardVideo() != null && appConfig.getAdRewardVideo().getAdSwitch() != 0;
    }

    private void initAdSdks() {

        /**
        * 初始化广点通SDK，仅在已同意隐私后调用
        */
        GDTAdSdk.initWithoutStart(this, "GDT_APP_ID_PLACEHOLDER");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {

            }

            @Override
            public void onStartFailed(Exception e) {
                MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "GDT-start-" + e);
            }
        });
        StartupTrace.mark("initAdSdks_after_GDT_init");
        /**
        * 初始化穿山甲SDK（已同意隐私后调用）
        */
        StartupTrace.mark("initAdSdks_before_TTAdSdk_init");
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId("CSJ_APP_ID_PLACEHOLDER")
                .appName("怀孕管家")
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)//是否允许sdk展示通知栏
                .useMediation(true)//是否使用聚合功能
                .directDownloadNetworkType(0)
                .supportMultiProcess(false)//是否支持多进程
                .setMediationConfig(getMediationConfig())
                //合规配置项
                .customController(new TTCustomController() {
                    @Override
                    public boolean isCanUseWifiState() {
                        //允许使用wifi状态
                        return true;
                    }

                    @Override
                    public boolean alist() {
                        return false;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        //不允许使用手机状态
                        return false;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        //androidid
                        return true;
                    }

                    @Override
                    public boolean isCanUseLocation() {
                        //地理位置
                        return false;
                    }

                    @Override
                    public boolean isCanUseWriteExternal() {
                        //是否可以使用wrietExternal（sd卡写入）
                        return false;
                    }

                    @Override
                    public MediationPrivacyConfig getMediationPrivacyConfig() {
                        //聚合各家adn的合规配置
                        return new MediationPrivacyConfig() {
                            @Override
                            public boolean isLimitPersonalAds() {
                                return super.isLimitPersonalAds();
                            }

                            @Override
                            public boolean isProgrammaticRecommend() {
                                return super.isProgrammaticRecommend();
                            }
                        };
                    }

                    @Override
                    public boolean isCanUsePermissionRecordAudio() {
                        return super.isCanUsePermissionRecordAudio();
                    }
                });

        /**
         * 初始化穿山甲SDK、开始执行广告策略
         */
        TTAdSdk.init(this, builder.build());
        StartupTrace.mark("initAdSdks_after_TTAdSdk_init");
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                markCsjMediationReady();
            }
            @Override
            public void fail(int code, String msg) {
                MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "TTAdSdk-start-" + code + "-" + msg);
                // Only one retry is made, 2000 ms later on the main thread. A retry failure is
                // only reported. If a success arrives first, the retry is skipped.
                csjReadyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ttMediationReady) {
                            return;
                        }
                        TTAdSdk.start(new TTAdSdk.Callback() {
                            @Override
                            public void success() {
                                markCsjMediationReady();
                            }
                            @Override
                            public void fail(int code, String msg) {
                                MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "TTAdSdk-start-retry-" + code + "-" + msg);
                            }
                        });
                    }
                }, 2000);
            }
        });
        StartupTrace.mark("initAdSdks_after_TTAdSdk_start");
        KSSdkInitUtil.initAndStart(this);
        StartupTrace.mark("initAdSdks_after_KS_init_start");
    }

    public static void ensureUmengSdkInitialized(Context context) {
        if (umengSdkInitialized) return;
        synchronized (UMENG_INIT_LOCK) {
            if (umengSdkInitialized) return;
            // The application context is used, so passing an Activity does not keep it alive.
            Context appContext = context.getApplicationContext();
            StartupTrace.mark("umeng_preInit_begin");
            // preInit runs before init. The flag is set last, so a throw during either call leaves
            // Umeng uninitialized for the next attempt.
            UMConfigure.preInit(appContext, "UMENG_APP_KEY_PLACEHOLDER", RomUtil.getRomStr());
            StartupTrace.mark("umeng_after_preInit");
            UMConfigure.init(appContext, "UMENG_APP_KEY_PLACEHOLDER", RomUtil.getRomStr(), UMConfigure.DEVICE_TYPE_PHONE, null);
            StartupTrace.mark("umeng_after_init");
            umengSdkInitialized = true;
        }
    }

}
