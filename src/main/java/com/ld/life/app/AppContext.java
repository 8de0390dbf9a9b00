package com.ld.life.app;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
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
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import androidx.core.app.ActivityOptionsCompat;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.MainClass;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.login.newLogin.LoginNewActivity;
import com.ld.life.ui.me.DeleteAccountActivity;
import com.ld.life.ui.shop.CouponsActivity;
import com.ld.life.ui.shop.CouponsNewActivity;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.shop.store.StoreDetailActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.volley.StringCallBack;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import android.view.ViewGroup;
import com.ld.life.bean.discovery.DiscoveryCategoryItem;
import com.ld.life.bean.shopHomeTemplate.ListTemplatePic;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.ui.course.CourseMainActivity;
import com.ld.life.ui.course.courseMainNew.CourseMainAndPurseActivity;
import com.ld.life.ui.course.coursePlayDetail.CoursePlayDetailActivity;
import com.ld.life.ui.diary.DiaryCreateAndEditBabyActivity;
import com.ld.life.ui.discovery.DiscoveryActivity;
import com.ld.life.ui.me.FriendActivity;
import com.ld.life.ui.me.collect.MeCollectActivity;
import com.ld.life.ui.me.downLoad.AudioDownLoadActivity;
import com.ld.life.ui.me.vip.VipActivity;
import com.ld.life.ui.mens.ovulationTestPaper.OvulationTestPaperActivity;
import com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome.MotherSaveMoneyActivity;
import com.ld.life.ui.question.AnswerDetailActivity;
import com.ld.life.ui.question.QuestionDetailActivity;
import com.ld.life.ui.shop.ShopAndSpecialView;
import com.ld.life.ui.shop.productCate.GoodsSecondKillActivity;
import com.ld.life.ui.special.SpecialCateActivity;
import com.ld.life.ui.tool.ToolBabyBloodTypeActivity;
import com.ld.life.ui.tool.ToolBabyHeightActivity;
import com.ld.life.ui.tool.ToolEatAndDoActivity;
import com.ld.life.ui.tool.ToolQinggongbiaoActivity;
import com.ld.life.ui.tool.ToolShopListActivity;
import com.ld.life.ui.tool.ToolTaidongActivity;
import com.ld.life.ui.tool.ToolTangshaiActivity;
import com.ld.life.ui.tool.ToolTodoListActivity;
import com.ld.life.ui.tool.babyWeight.ToolBabyWeightCalActivity;
import com.ld.life.ui.tool.contraction.ToolContractionActivity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.ImageView;
import com.google.gson.reflect.TypeToken;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.netConfig.csjAllKey.CSJAllKeys;
import com.ld.life.bean.shopHomeTemplate.TemplateData;
import com.ld.life.ui.wiki.WikiListActivity;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.control.ad.AdControl;
import java.util.List;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import com.ld.life.bean.ad.middleTurn.AdMiddleTurn;
import com.ld.life.bean.netConfig.gdtAllKey.GdtAllKeys;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import java.util.Iterator;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.userInfoSimple.SimpleData;
import com.ld.life.common.ZyDialog;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.login.newLogin.LoginOneBindPhoneActivity;
import com.ld.life.ui.statuschoice.DbInsertInter;
import java.io.File;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import com.ld.life.bean.homeMens.uploadMensData.UploadMensData;
import com.ld.life.bean.homeMens.uploadMensData.mensDataDown.Datum;
import com.ld.life.widget.WidgetDataSync;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * 全局应用程序类: 用于保存和调用全局应用配置及访问网络数据
 * <p>
 * Ad loaders here are synchronized on the application instance, so calls for different slots run
 * one at a time; the posted retries run later, outside that lock.
 */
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

    /**
     * elapsedRealtime of the last non-cover fetch. It is volatile because it is read and written
     * from whichever thread calls fetchMensLogFromServer.
     */
    private volatile long lastMensFetchTimeMs = 0;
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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

    /**
     * 极光认证 SDK 的单次初始化（双重检查加锁，线程安全）。
     */
    public static void ensureJVerificationSdkInitialized(Context context) {
        if (jVerificationSdkInitialized) {
            return;
        }
        synchronized (JVERIFICATION_INIT_LOCK) {
            if (jVerificationSdkInitialized) {
                return;
            }
            Context appContext = context.getApplicationContext();
            JCollectionAuth.setAuth(appContext, true);
            JVerificationInterface.init(appContext);
            JVerificationInterface.setDebugMode(false);
            jVerificationSdkInitialized = true;
        }
    }

    /**
     * 构建聚合 SDK 配置，若 assets 中存在本地配置则一并设置。
     */
    private MediationConfig getMediationConfig() {
        MediationConfig.Builder builder = new MediationConfig.Builder();
        JSONObject localConfig = readMediationLocalConfigFromAssets("site_config_5350615.json");
        if (localConfig != null) {
            builder.setCustomLocalConfig(localConfig);
        }
        return builder.build();
    }

    private JSONObject readMediationLocalConfigFromAssets(String assetsJsonName) {
        if (TextUtils.isEmpty(assetsJsonName)) {
            return null;
        }
        BufferedReader reader = null;
        try {
            InputStream inputStream = getAssets().open(assetsJsonName);
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString().trim();
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return new JSONObject(json);
        } catch (Exception e) {
            Log.w("AppContext", "readMediationLocalConfigFromAssets: " + assetsJsonName, e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    public static void initKSSDK(Context context) {
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName("怀孕管家")
                .showNotification(false)
                .debug(true)
                .customController(
                        new KsCustomController() {
                            @Override
                            public boolean canReadLocation() {
                                return false;
                            }

                            @Override
                            public boolean canUseMacAddress() {
                                return false;
                            }

                            @Override
                            public boolean canUsePhoneState() {
                                return false;
                            }

                            @Override
                            public boolean canUseOaid() {
                                return true;
                            }

                            @Override
                            public boolean canUseStoragePermission() {
                                return false;
                            }

                            @Override
                            public boolean canReadInstalledPackages() {
                                return false;
                            }

                            @Override
                            public boolean canUseNetworkState() {
                                return true;
                            }
                        }
                )
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("KSAdSDK", "kssdk start success");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.i("KSAdSDK", "kssdk start fail msg: " + msg);
                    }
                })
                .build();
        KsAdSDK.init(context, sdkConfig);
    }

    public void JiGuangIMRegister() {
        if (StringUtils.isEmpty(getToken())) {
            return;
        }
        JMessageClient.register(getToken(), getToken(), new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                jiGuangLogin();
            }
        });
    }


    public void jiGuangLogin() {
        JMessageClient.login(getToken(), getToken(), new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0) {
                    JMessageUserUpdate(SharedPreUtil.getInstance().getUserName(), SharedPreUtil.getInstance().getUserHeadImage());
                }
            }
        });
    }

    public void JMessageUserUpdate(String userName, String imgUrl) {
        UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo != null) {
            userInfo.setNickname(userName);
            userInfo.setUserExtras("imageUrl", imgUrl);
            userInfo.setUserExtras("userType", "0");

            JMessageClient.updateMyInfo(UserInfo.Field.all, userInfo, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                }
            });

        }
    }

    public void uploadDeviceToken(final String deviceToken, boolean uploadAnyway) {
        String url;
        if (uploadAnyway) {
            if (StringUtils.isEmpty(SharedPreUtil.getInstance().getDeviceToken())) {
                return;
            }
            url = URLManager.getInstance().getURLDeviceTokenUpload(SharedPreUtil.getInstance().getDefaultId(),
                    SharedPreUtil.getInstance().getPreUserStatus(),
                    SharedPreUtil.getInstance().getBabySex(),
                    SharedPreUtil.getInstance().getPre(),
                    SharedPreUtil.getInstance().getDeviceToken());
        } else {
            if (SharedPreUtil.getInstance().getDeviceToken().equals(deviceToken)) {
                return;
            }
            url = URLManager.getInstance().getURLDeviceTokenUpload(SharedPreUtil.getInstance().getDefaultId(),
                    SharedPreUtil.getInstance().getPreUserStatus(),
                    SharedPreUtil.getInstance().getBabySex(),
                    SharedPreUtil.getInstance().getPre(),
                    deviceToken);
        }
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                try {
                    String decodeData = DESUtil.decryptText(data);
                    MainClass mainClass = fromJson(decodeData, MainClass.class);
                    if (mainClass.getCode().equals("E00000000")) {
                        SharedPreUtil.getInstance().setDeviceToken(deviceToken);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void errorMsg(String data) {

            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }
        });

    }


    public boolean isLogin() {
        if (!"".equals(TOKEN)) {
            return true;
        } else {
            return false;
        }
    }

    public void goToZhuXiao(Context context) {
        Intent intent = new Intent(context, DeleteAccountActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            activity_in((Activity) context);
        }
    }

    public void goToLogin(Context context) {

        context.startActivity(new Intent(getApplicationContext(), LoginNewActivity.class));
        activity_in2((Activity) context);
    }

    public String getToken() {
        if (isLogin()) {
            return TOKEN;
        } else {
            return SharedPreUtil.getInstance().getValByKeyFromShared("deviceDefault");
        }
    }

    public void initTime() {
        timer = new CountDownTimer(600000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppConfig.getInstance();
                // 40：倒计时进行中
                EventBus.getDefault().post(new MessageEvent<String>(40, null, millisUntilFinished / 1000 + "秒"));
            }

            @Override
            public void onFinish() {
                timering = false;
                AppConfig.getInstance();
                // 50：倒计时结束
                EventBus.getDefault().post(new MessageEvent<String>(50, null, null));
            }
        };

    }

    public Boolean getDownTime() {
        if (timering) {
            return false;
        }
        timering = true;
        initTime();
        timer.start();
        return true;
    }

    public void timeRestart() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timering = false;
        AppConfig.getInstance();
        EventBus.getDefault().post(new MessageEvent<String>(50, null, null));
    }


    public void startActivityZhuXiao(Class classNmae, Context context, String... objects) {
        Intent intent = new Intent(this, classNmae);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (objects != null && objects.length != 0) {
            Bundle bundle = new Bundle();
            for (int i = 0; i < objects.length; i++) {
                bundle.putString("key" + i, objects[i]);
            }
            intent.putExtras(bundle);
        }
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            if (classNmae == LoginNewActivity.class) {
                activity_in2((Activity) context);
                return;
            }
            activity_in((Activity) context);
        }

    }


    public void startActivity(Class classNmae, Context context, String... objects) {
        Intent intent = new Intent(this, classNmae);

        if (objects != null && objects.length != 0) {
            Bundle bundle = new Bundle();
            for (int i = 0; i < objects.length; i++) {
                bundle.putString("key" + i, objects[i]);
            }
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            if (classNmae == LoginNewActivity.class) {
                activity_in2((Activity) context);
                return;
            }
            activity_in((Activity) context);
        }

    }

    public void startActivity(Class classNmae, Context context, int type, String... objects) {
        Intent intent = new Intent(this, classNmae);

        if (objects != null && objects.length != 0) {
            Bundle bundle = new Bundle();
            for (int i = 0; i < objects.length; i++) {
                bundle.putString("key" + i, objects[i]);
            }
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        switch (type) {
            case 0:
                activity_in((Activity) context);
                break;
            case 1:
                activity_in2((Activity) context);
                break;
            case 2:
                activity_in_alpha((Activity) context);
                break;
            case 3:
                ((Activity) context).overridePendingTransition(0, 0);
                break;
            default:
                activity_in((Activity) context);
        }
    }

    public void startActivityToPhotoView(Class classNmae, Context context, ArrayList<String> mixList, String position, View view) {
        Intent intent = new Intent(this, classNmae);
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        intent.putExtras(bundle);
        if (mixList != null) {
            Bundle imageListBundle = new Bundle();
            imageListBundle.putStringArrayList("imageList", mixList);
            intent.putExtras(imageListBundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0); //获取一个ActivityOptions 通过这个变量我们可以拿到一个ActivityOptionsCompat  动画效果
        startActivity(intent, options.toBundle());
    }


    /**
     * 跳转到图片浏览
     */
    public void startActivityToPhotoView(Class classNmae, Context context, String mixDataJson, String position, boolean isShowControl, boolean isAllowDelete, View view) {
        Intent intent = new Intent(this, classNmae);
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        bundle.putString("mixDataJson", mixDataJson);
        bundle.putBoolean("isShowControl", isShowControl);
        bundle.putBoolean("isAllowDelete", isAllowDelete);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeScaleUpAnimation(
                        view, //动画效果起始于对应的View对象，从它的中心位置开始进行放大
                        view.getWidth() / 2, view.getHeight() / 2,  //getWidth() / 2 以及 getHeight() / 2确保动画开始于当前View的中心位置
                        0, 0); //指定了起始大小，因为一开始是从点击的小图放大到大图，所以都是0
        startActivity(intent, options.toBundle());
    }

    /**
     * 跳转到图片浏览页
     */
    public void startActivityToPhotoViewTrans(Class classNmae, Context context, String mixDataJson, String position, boolean isShowControl,
                                              boolean isAllowDelete, View view) {
        Intent intent = new Intent(this, classNmae);
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        bundle.putString("mixDataJson", mixDataJson);
        bundle.putBoolean("isShowControl", isShowControl);
        bundle.putBoolean("isAllowDelete", isAllowDelete);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, view, "tempImage");
        context.startActivity(intent, options.toBundle());

    }

    public void jumpAppStore(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            JUtils.Toast("无法找到App store");
        }
    }

    public void jumpTypeSelf(Activity activity, int type, String linkUrl, String enity,
                             String key, String cityid) {
        switch (type) {
            case 1:
                //下载APP
                jumpAppStore(enity);
                break;
            case 2:
                //专题文章
                startActivity(SpecialDetailActivity.class, activity, key);
                break;
            case 3:
                //内链地址
                startActivity(HomeToolWebActivity.class, activity, linkUrl, enity);
                break;
            case 4:
                //话题相关
                startActivity(TopicDetailActivity.class, activity, key);
                break;
            case 5:
                //百科
                startActivity(WikiDetailActivity.class, activity, key);
                break;
            case 6:
                aliBC(activity, enity);
                break;
            case 7:
                //商品详情
                startActivity(ProductDetailActivity.class, activity, key, cityid);
                break;
            case 8:
                //商品活动
                startActivity(ShopEventActivity.class, activity, key, cityid);
                break;
            case 9:
                //领优惠券
                if ("0".equals(SharedPreUtil.getInstance().getCouponsType())) {
                    startActivity(CouponsActivity.class, activity, "5");
                } else {
                    startActivity(CouponsNewActivity.class, activity, "5");
                }
                break;
            case 10:
                //门店详情
                startActivity(StoreDetailActivity.class, activity, key);
                break;
            case 11:
                //URL Scheme
                Intent intent = new Intent();
                intent.setData(Uri.parse(StringUtils.getURLDecoder(enity)));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                break;
            case 13:
                //课程
                startActivity(CourseDetailActivity.class, activity, key);
                break;
            case 31:
                // 按类名反射跳转，参数由逗号分隔
                try {
                    String[] classAndArgs = enity.split(",");
                    Class activityClass;
                    activityClass = Class.forName(classAndArgs[0]);
                    startActivity(activityClass, activity, Arrays.copyOfRange(classAndArgs, 1, classAndArgs.length));
                } catch (ClassNotFoundException e) {
                }
                break;
        }
    }

    /**
     * 按跳转类型跳转页面
     */
    public void jumpTypeCommon(Activity typeCommonContext, int jumpType, String title, String url, String itemids, String eventKey, Object... extras) {
        switch (jumpType) {
            case -9:
                //主界面滑动到商城首页
                EventBus.getDefault().post(new MessageEvent<>(31));
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-app 商城首页(主界面使用，页面会滑动到商城主页面)");
                break;
            case 1:
                //内部浏览器打开（跳转到HomeToolWebActivity）
                startActivity(HomeToolWebActivity.class, typeCommonContext, title, url);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-web-内跳");
                break;
            case 2:
                //跳转到app store
                jumpAppStore(url);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-app store");
                break;
            case 3:
                //跳转帖子详情
                startActivity(TopicDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-帖子详情");

                break;

            case 4:
                //跳转百科
                startActivity(WikiDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-跳百科");
                break;
            case 5:
                Intent intent = new Intent();
                intent.setData(Uri.parse(StringUtils.getURLDecoder(url)));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //此处必须
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-web-外跳");
                break;
            case 6: // 阿里百川跳转
                aliBC(typeCommonContext, url);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-淘宝跳转(百川)");
                break;
            case 7:
                //跳转到商品详情
                startActivity(ProductDetailActivity.class, typeCommonContext, itemids, eventKey);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-商品详情");
                break;
            case 8:
                //跳转到专题详情
                startActivity(SpecialDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-专题详情");
                break;
            case 9:
                //跳转到商城首页（覆盖：适用于除了主界面其他所有的界面）
                typeCommonContext.addContentView(new ShopAndSpecialView(typeCommonContext), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-app 商城首页(覆盖：适用于除了主界面其他所有的界面)");
                break;
            case 10:
                //跳转到优惠券列表页（旧版和新版的）
                if ("0".equals(SharedPreUtil.getInstance().getCouponsType())) {
                    startActivity(CouponsActivity.class, typeCommonContext, null, itemids);
                } else {
                    startActivity(CouponsNewActivity.class, typeCommonContext, null, itemids);
                }
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-优惠券");

                break;
            case 11:
                //跳转到活动页
                startActivity(ShopEventActivity.class, typeCommonContext, itemids, eventKey);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-活动页");
                break;
            case 12:
                // 跳转到购买Vip
                startActivity(VipActivity.class, typeCommonContext);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-购买VIP");

                break;

            case 13:
                // 跳转到知识详情
                startActivity(CourseDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-知识付费");

                break;
            case 14:
                // 跳转到宝妈学堂首页
                startActivity(CourseMainActivity.class, typeCommonContext);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-宝妈学堂首页");
                break;

            case 15:
                // 跳转到店铺详情
                startActivity(StoreDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-店铺详情");

                break;

            case 16:
                // url 格式：类名,参数1,参数2
                try {
                    String[] params = url.split(",");
                    startActivity(Class.forName(params[0]), typeCommonContext, params[1], params[2]);
                } catch (ClassNotFoundException | ArrayIndexOutOfBoundsException e) {
                }
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-任意跳转（APP内某一位置）");
                break;
            case 17:
                // 跳转到问答-问题详情
                startActivity(QuestionDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-问答-问题详情");
                break;
            case 18:
                // 跳转到问答-答案详情
                startActivity(AnswerDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-问答-答案详情");
                break;

            case 26:
                // 跳转到章节详情
                startActivity(CoursePlayDetailActivity.class, typeCommonContext, null, null, extras[0] + "", extras[1] + "");
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-章节详情");
                break;

            case 28:
                //宝妈省钱首页
                startActivity(MotherSaveMoneyActivity.class, typeCommonContext, 1, new String[0]);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-宝妈省钱首页");
                break;
            case 33:
                //跳转到话题页
                startActivity(TalkDetailActivity.class, typeCommonContext, itemids);
                MobclickAgent.onEvent(getApplicationContext(), "jumpTypeCom", eventKey + "-话题");
                break;


        }
    }

    /**
     * 跳转首页模板
     *
     */
    public void jumpTypeTemplate( Activity activity, String jumptitle, ListTemplatePic jumpitem) {

        //跳转类型
        switch (jumpitem.getJumptype()) {
            case 1:
                // 跳转到商品详情
                startActivity(ProductDetailActivity.class, activity, jumpitem.getItemids(), jumptitle + "_模板");
                break;
            case 2:
                // 跳转到店铺详情
                startActivity(StoreDetailActivity.class, activity, jumpitem.getItemids());
                break;
            case 3:
                //跳转到优惠券列表页(新版劵和老版劵)
                if ("0".equals(SharedPreUtil.getInstance().getCouponsType())) {
                    startActivity(CouponsActivity.class, activity, null, jumpitem.getItemids());
                } else {
                    startActivity(CouponsNewActivity.class, activity, null, jumpitem.getItemids());
                }
                break;
            case 4:
            // 跳转到活动页
            startActivity(ShopEventActivity.class, activity, jumpitem.getItemids(), jumptitle + "_模板");

            break;
            case 5:
                // 跳转到百科详情
                startActivity(WikiDetailActivity.class, activity, jumpitem.getItemids());
                break;
            case 6:
                // 跳转到专题详情
                startActivity(SpecialDetailActivity.class, activity, jumpitem.getItemids());
                break;
            case 7:
            aliBC(activity, jumpitem.getUrl());
            break;
            case 9://  跳转到商城首页
            EventBus.getDefault().post(new MessageEvent<>(31));
            break;
            case 12://VIP购买
            startActivity(VipActivity.class, activity);
            break;
            case 13://视频课程
            startActivity(CourseDetailActivity.class, activity, jumpitem.getItemids());
            break;
            case 24://秒杀的特殊处理
            startActivity(GoodsSecondKillActivity.class, activity,jumpitem.getActivity_title(), jumpitem.getItemid() + "");
            break;
            case 31://内部网页
            startActivity(HomeToolWebActivity.class, activity, jumpitem.getActivity_title(), jumpitem.getUrl());
            break;
            case 32://跳转应用商店
            jumpAppStore(jumpitem.getUrl());
            break;
            case 40://帖子详情
            startActivity(TopicDetailActivity.class, activity, jumpitem.getItemids());
            break;
        }
    }

    public void jumpTypeTool(final Activity activity, int isWeb, String title, String itemUrl, int appid, String eventKey) {
        switch (isWeb) {
            case 2:
                //app内部跳转
                switch (itemUrl) {
                    case "shopTab":
                        EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                        break;
                    case "pailuan":
                        if (isLogin()) {
                            startActivity(OvulationTestPaperActivity.class, activity);
                        } else {
                            goToLogin(activity);
                        }
                        break;
                    case "temperatureLine":
                        startActivity(HeightWeightChartActivity.class, activity);
                        break;
                    case "heightWeightLine":
                        //身高体重曲线
                        startActivity(HeightWeightChartActivity.class, activity);
                        break;
                    case "vaccine":
                        //疫苗
                        startActivity(ToolTodoListActivity.class, activity, 1, title);
                        break;
                    case "examination":
                        //检查
                        startActivity(ToolTodoListActivity.class, activity, 1, title);
                        break;
                    case "babyDiary":
                        //跳转到记录页面-宝宝日记

                        if (isLogin()) {
                            startActivity(DiaryCreateAndEditBabyActivity.class, activity, 1, new String[0]);
                        } else {
                            goToLogin(activity);
                        }
                        break;
                    case "pregnancyDiary":
                        //跳转到记录页面-孕期日记
                        if (isLogin()) {
                            startActivity(DiaryCreateAndEditBabyActivity.class, activity, 1, new String[0]);
                        } else {
                            goToLogin(activity);
                        }
                        break;
                    case "babyHeight":
                        //跳转宝宝身高
                        startActivity(ToolBabyHeightActivity.class, activity, 1, new String[0]);
                        break;
                    case "gongsuo":
                        //跳转到宫缩测试
                        startActivity(ToolContractionActivity.class, activity);
                        break;
                    case "special":
                        //跳转到专题列表
                        startActivity(SpecialCateActivity.class, activity, 1, new String[0]);
                        break;
                    case "pregnancyList":
                        //孕期清单
                        startActivity(ToolShopListActivity.class, activity, 1, new String[0]);
                        break;
                    case "motherCourse":
                        //宝妈学堂
                        if (isLogin()) {
                            startActivity(CourseMainAndPurseActivity.class, activity, 1, new String[0]);
                        } else {
                            goToLogin(activity);
                        }

                        break;
                    case "taierWeight":
                        //胎儿体重
                        startActivity(ToolBabyWeightCalActivity.class, activity);
                        break;
                    case "quickening":
                        //跳转到胎动测试
                        startActivity(ToolTaidongActivity.class, activity, 1, new String[0]);
                        break;
                    case "applyCourse":
                        //宝妈课程
                        if (isLogin()) {
                            startActivity(CourseMainAndPurseActivity.class, activity, 1, new String[0]);
                        } else {
                            goToLogin(activity);
                        }
                        break;
                    case "physical":
                        startActivity(ToolTodoListActivity.class, activity, 1, title);
                        break;
                    case "specialCourseDetail":
                        ///跳转到课程详情
                        startActivity(CourseDetailActivity.class, activity, 1, appid + "");
                        break;
                    case "babyBlood":
                        ///跳转到宝宝血型
                        startActivity(ToolBabyBloodTypeActivity.class, activity, 1, new String[0]);
                        break;
                    case "active":
                        //跳转到活动
                        startActivity(ShopEventActivity.class, activity, appid + "", eventKey);
                        break;
                    case "screeningSeeBabySex":
                        //唐筛
                        startActivity(ToolTangshaiActivity.class, activity, 1, new String[0]);
                        break;
                    case "qingPalaceSeeBabySex":
                        //清宫表
                        startActivity(ToolQinggongbiaoActivity.class, activity, 1, new String[0]);

                        break;
                    case "motherSaveMoney":
                        //宝妈省钱
                        startActivity(MotherSaveMoneyActivity.class, activity, 1, new String[0]);
                        break;
                    case "canEat":
                        //饮食
                        startActivity(ToolEatAndDoActivity.class, activity, 1, "1");
                        break;
                    case "canDo":
                        //运动
                        startActivity(ToolEatAndDoActivity.class, activity, 1, "2");
                        break;
                    case "friend":
                        //好友
                        if (isLogin()) {
                            startActivity(FriendActivity.class, activity, 1, "friend");
                        } else
                            goToLogin(activity);
                        break;

                    case "more":
                        //更多
                        startActivity(DiscoveryActivity.class, activity);
                        break;
                    case "mycollect":
                        // 我的收藏
                        if (isLogin()) {
                            startActivity(MeCollectActivity.class, activity, 1, new String[0]);
                        } else {
                            goToLogin(activity);
                        }
                        break;
                    case "mydownload":
                        // 我的下载
                        startActivity(AudioDownLoadActivity.class, activity, 1, new String[0]);
                        break;

                }
                MobclickAgent.onEvent(getApplicationContext(), eventKey, "app内部跳转" + title);
                break;
            case 3:
                //内部跳转
                startActivity(HomeToolWebActivity.class, activity, title, itemUrl);
                MobclickAgent.onEvent(activity, eventKey, "web" + title);
                break;
            case 6:
                // 阿里百川跳转到其他页面
                aliBC(activity, itemUrl);
                break;
            case 7:
                //外部跳转
                Intent intent = new Intent();
                intent.setData(Uri.parse(StringUtils.getURLDecoder(itemUrl)));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //此处必须
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                MobclickAgent.onEvent(activity, eventKey, "外跳web" + title);
                break;
            case 29:
                //跳转到百科带着url过去
                openWikiListFromDiscoveryPath(activity, itemUrl);
                break;
        }

    }

    /**
     * 发现页工具项点击跳转
     */
    public void jumpDiscoveryTool(final Activity activity, DiscoveryCategoryItem item, String eventKey) {
        if (item == null || activity == null) {
            return;
        }
        String itemUrl = item.getItemUrl();
        if (StringUtils.isEmpty(itemUrl) && !StringUtils.isEmpty(item.getOpenBaikeID())) {
            itemUrl = item.getOpenBaikeID();
        }
        int isWeb = item.getIsWeb();
        if (isWeb == 29) {
            // 百科目录跳转
            openWikiListFromDiscoveryPath(activity, itemUrl, false);
            MobclickAgent.onEvent(getApplicationContext(), eventKey, "discoveryWiki" + item.getItemName());
            return;
        }
        if (isWeb == 0 && !StringUtils.isEmpty(itemUrl) && itemUrl.trim().matches("[0-9/]+")) {
            //仅由数字和斜杠组成的路径视为百科目录
            openWikiListFromDiscoveryPath(activity, itemUrl, true);
            MobclickAgent.onEvent(getApplicationContext(), eventKey, "discoveryWikiAsWebFix" + item.getItemName());
            return;
        }
        //其余按类型跳转
        jumpTypeToolDiscovery(activity, isWeb, item.getItemName(), itemUrl == null ? "" : itemUrl, item.getAppid(), eventKey);
    }

    /**
     * 进入百科目录页，发现频道
     */
    public void openWikiListFromDiscoveryPath(Activity activity, String url) {
        openWikiListFromDiscoveryPath(activity, url, false);
    }

    /**
     * The path is read as up to three "/"-separated segments: catena, id1 and id2. Missing
     * segments stay "0" and segments past the third are ignored. For example, "5/12" gives 5, 12
     * and 0. A single "7" gives catena 7 when pathUsesCatenaAndId is true, and id1 7 otherwise. A
     * leading "/" makes the first segment empty.
     */
    public void openWikiListFromDiscoveryPath(Activity activity, String path, boolean pathUsesCatenaAndId) {
        if (StringUtils.isEmpty(path)) {
            JUtils.Toast("\u6682\u65e0\u767e\u79d1\u6570\u636e");
            return;
        }
        String normalizedPath = path.trim();
        String catena = "0";
        String id1 = "0";
        String id2 = "0";
        String[] parts = normalizedPath.split("/");
        if (parts.length >= 3) {
            catena = parts[0].trim();
            id1 = parts[1].trim();
            id2 = parts[2].trim();
        } else if (parts.length == 2) {
            catena = parts[0].trim();
            id1 = parts[1].trim();
        } else {
            if (pathUsesCatenaAndId) {
                catena = parts[0].trim();
            } else {
                id1 = parts[0].trim();
            }
        }
        startActivity(WikiListActivity.class, activity,
                catena, id1, id2);
    }

    /**
     * type selects the route: 0 is a web page, 2 is an in-app screen keyed by path, 3 is a web
     * page logged as inner, and 29 is the wiki list. Any other type does nothing.
     */
    public void jumpTypeToolDiscovery(Activity activity, int type, String name, String path,
                                      int nameCode, String key) {
        if (type == 0) {
            if (StringUtils.isEmpty(path)) {
                JUtils.Toast("链接无效");
            } else {
                startActivity(HomeToolWebActivity.class, activity, name, path);
                MobclickAgent.onEvent(activity, key, "web" + name);
            }
        } else if (type == 2) {
            // Login-gated keys send a logged-out user to login instead of the screen.
            switch (path) {
                case "quickening":
                    startActivity(ToolTaidongActivity.class, activity, 1);
                    break;
                case "vaccine":
                    startActivity(ToolTodoListActivity.class, activity, 1, name);
                    break;
                case "examination":
                    startActivity(ToolTodoListActivity.class, activity, 1, name);
                    break;
                case "applyCourse":
                    if (isLogin()) {
                        startActivity(CourseMainAndPurseActivity.class, activity, 1);
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "heightWeightLine":
                    startActivity(HeightWeightChartActivity.class, activity);
                    break;
                case "temperatureLine":
                    startActivity(HeightWeightChartActivity.class, activity);
                    break;
                case "canEat":
                    startActivity(ToolEatAndDoActivity.class, activity, 1, "1");
                    break;
                case "canDo":
                    startActivity(ToolEatAndDoActivity.class, activity, 1, "2");
                    break;
                case "active":
                    startActivity(ShopEventActivity.class, activity, nameCode + "", key);
                    break;
                case "babyBlood":
                    startActivity(ToolBabyBloodTypeActivity.class, activity, 1);
                    break;
                case "more":
                    startActivity(DiscoveryActivity.class, activity);
                    break;
                case "gongsuo":
                    startActivity(ToolContractionActivity.class, activity);
                    break;
                case "pailuan":
                    if (isLogin()) {
                        startActivity(OvulationTestPaperActivity.class, activity);
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "physical":
                    startActivity(ToolTodoListActivity.class, activity, 1, name);
                    break;
                case "pregnancyList":
                    startActivity(ToolShopListActivity.class, activity, 1);
                    break;
                case "qingPalaceSeeBabySex":
                    startActivity(ToolQinggongbiaoActivity.class, activity, 1);
                    break;
                case "screeningSeeBabySex":
                    startActivity(ToolTangshaiActivity.class, activity, 1);
                    break;
                case "babyHeight":
                    startActivity(ToolBabyHeightActivity.class, activity, 1);
                    break;
                case "taierWeight":
                    startActivity(ToolBabyWeightCalActivity.class, activity);
                    break;
                case "motherSaveMoney":
                    startActivity(MotherSaveMoneyActivity.class, activity, 1);
                    break;
                case "mydownload":
                    startActivity(AudioDownLoadActivity.class, activity, 1);
                    break;
                case "specialCourseDetail":
                    startActivity(CourseDetailActivity.class, activity, 1, nameCode + "");
                    break;
                case "special":
                    startActivity(SpecialCateActivity.class, activity, 1);
                    break;
                case "mycollect":
                    if (isLogin()) {
                        startActivity(MeCollectActivity.class, activity, 1);
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "friend":
                    if (isLogin()) {
                        startActivity(FriendActivity.class, activity, 1, "friend");
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "babyDiary":
                    if (isLogin()) {
                        startActivity(DiaryCreateAndEditBabyActivity.class, activity, 1);
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "pregnancyDiary":
                    if (isLogin()) {
                        startActivity(DiaryCreateAndEditBabyActivity.class, activity, 1);
                    } else {
                        goToLogin(activity);
                    }
                    break;
                case "shopTab":
                    // The shop tab is switched by posting EventBus message 31 rather than by
                    // starting an activity.
                    EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                    break;
                case "motherCourse":
                    if (isLogin()) {
                        startActivity(CourseMainAndPurseActivity.class, activity, 1);
                    } else {
                        goToLogin(activity);
                    }
                    break;

            }
            // Logged for every type 2 call, including a path that matched no case.
            MobclickAgent.onEvent(getApplicationContext(), key, "app内部跳转" + name);
        } else if (type == 3) {
            if (StringUtils.isEmpty(path)) {
                JUtils.Toast("链接无效");
            } else {
                startActivity(HomeToolWebActivity.class, activity, name, path);
                MobclickAgent.onEvent(activity, key, "webInner" + name);
            }
        } else if (type == 29) {
            openWikiListFromDiscoveryPath(activity, path);
        }
    }

    /**
     * Views are cleared only after the envelope has code 0 and the decrypted list parses to
     * non-null. A failed response leaves the current views in place.
     */
    public  void showTemplate(String key, Context context, LinearLayout middlePopHomeUGad, String data) {
        EncryptionMain encr = fromJson(data, EncryptionMain.class);
        if (encr != null) {
            if (encr.getCode() == 0) {
                String d = DESUtil.decryptText(encr.getData());
                ArrayList<TemplateData> templateDataList = gson.fromJson(d, new TypeToken<ArrayList<TemplateData>>() {
                }.getType());
                if (templateDataList != null) {
                    middlePopHomeUGad.removeAllViews();

                    for (TemplateData templateData : templateDataList) {
                        // Entries without a pic list are skipped. An empty list goes to the row
                        // branch and adds an empty row.
                        if (templateData.getListTemplatePic() == null) {
                            continue;
                        }
                        if (templateData.getListTemplatePic().size() == 1) {
                            final ImageView imageView = new ImageView(this);
                            // The view is added before its layout params are touched. Until it has
                            // a parent, getLayoutParams returns null, and LinearLayout supplies
                            // the LinearLayout.LayoutParams that the cast relies on.
                            middlePopHomeUGad.addView(imageView);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            int imageHeight = StringUtils.getHeightFromWidth(JUtils.getScreenWidth(), templateData.getListTemplatePic().get(0).getD_width(), templateData.getListTemplatePic().get(0).getD_heigth());

                            ((LinearLayout.LayoutParams) imageView.getLayoutParams()).height = imageHeight;

                            ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(templateData.getListTemplatePic().get(0).getPic()), imageView, JUtils.getScreenWidth(), imageHeight);
                            // The pic is stored on the view so the click handler reads it back
                            // from the tag instead of capturing the loop variable.
                            imageView.setTag(R.id.id_temp, templateData.getListTemplatePic().get(0));
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    ListTemplatePic listTemplatePic = (ListTemplatePic) v.getTag(R.id.id_temp);

                                    jumpTypeTemplate((Activity) context , "tab首页", listTemplatePic);

                                }
                            });

                        } else {

                            LinearLayout linearLayout = new LinearLayout(this);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.setPadding(0, 0, 0, 0);
                            middlePopHomeUGad.addView(linearLayout);
                            float allWidth = 0;
                            for (ListTemplatePic listTemplatePic : templateData.getListTemplatePic()) {
                                allWidth = allWidth + listTemplatePic.getD_width();
                            }
                            for (ListTemplatePic listTemplatePic : templateData.getListTemplatePic()) {
                                // The row is split by each pic's share of the summed d_width. For
                                // example, widths 300 and 100 on a 1080 px screen give 810 and
                                // 270.
                                float rationWidth = listTemplatePic.getD_width() / allWidth;

                                // Truncated to int for the view width, while the height below is
                                // derived from the unrounded width.
                                int realImageWidth = (int) (rationWidth * JUtils.getScreenWidth());
                                int imageHeight = StringUtils.getHeightFromWidth(rationWidth * JUtils.getScreenWidth(), listTemplatePic.getD_width(), listTemplatePic.getD_heigth());

                                final ImageView imageView = new ImageView(context);
                                imageView.setPadding(0, 0, 0, 0);
                                linearLayout.addView(imageView);
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                ((LinearLayout.LayoutParams) imageView.getLayoutParams()).width = realImageWidth;
                                ((LinearLayout.LayoutParams) imageView.getLayoutParams()).height = imageHeight;
                                ImageLoadGlide.loadImageWidthAndHeight(StringUtils.getURLDecoder(listTemplatePic.getPic()), imageView, realImageWidth, imageHeight);
                                imageView.setTag(R.id.id_temp, listTemplatePic);

                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ListTemplatePic listTemplatePic = (ListTemplatePic) v.getTag(R.id.id_temp);
                                        jumpTypeTemplate((Activity) context , "tab首页", listTemplatePic);

                                    }
                                });

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A network that is still connecting counts as connected. No active network means false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Returns false on any exception, so a device without the reflected member reports
     * notifications as off.
     */
    public static boolean isNotificationEnabled(Context context) {
        boolean isOpened;
        try {
            // From Android O the overall importance is checked first. IMPORTANCE_NONE means the
            // app's notifications are blocked, so the AppOps check is skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    return false;
                }
            }
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass;

            appOpsClass = Class.forName(AppOpsManager.class.getName());
            // AppOpsManager.checkOpNoThrow is hidden API, so it is reached through reflection
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // 0 is AppOpsManager.MODE_ALLOWED.
            isOpened = ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == 0);
        } catch (Exception e) {
            Log.i("异常", "通知权限检测" + e);
            return false;
        }

        return isOpened;

    }

    public void toNotificationSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // Sets both the platform extra and the app_package/app_uid pair, so settings screens
            // reading either set of keys open this app's page.
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);

            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // fall back to the app's details settings page
            try {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e1) {
                Log.i("异常", "通知跳转" + e);
            }
        }
    }

    /**
     * slot indexes the adtype list. An out-of-range slot, a null entry or a switched-off entry
     * means disabled. An enabled entry also needs a non-zero type or a non-blank turn, so type 0
     * with a blank turn is off. A null config is caught and gives false.
     */
    private boolean isMiddleAdSlotEnabled(Data config, int slot) {
        try {
            if (config.getMiddleAd() == null || config.getMiddleAd().getAdtype() == null ||
                    slot < 0 || slot >= config.getMiddleAd().getAdtype().size()) {
                return false;
            }
            Adtype a = config.getMiddleAd().getAdtype().get(slot);
            if (a == null || !a.isAdSwitchOn()) {
                return false;
            }
            boolean hasTurn = a.getTurn() != null && !a.getTurn().trim().isEmpty();
            return a.getType() != 0 || hasTurn;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * position indexes the CSJAllKeys list and yields the trimmed slotAd. A blank code, an
     * out-of-range position, a null item or any throwable falls through to the analytics event and
     * the fixed return value.
     */
    private String getGroMoreExpressCodeId(Data config, int position) {
        try {
            if (config.getCSJAllKeys() != null && position >= 0 && position < config.getCSJAllKeys().size()) {
                CSJAllKeys item = config.getCSJAllKeys().get(position);
                String code = item.getSlotAd();
                if (code != null && !code.trim().isEmpty()) {
                    return code.trim();
                }
            }
        } catch (Throwable ignored) {
        }
        MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "GroMoreCodeIdFallback-position=" + position);
        return "YOUR_GROMORE_CODE_ID";
    }

    /**
     * Content width is the screen minus 20dp, and its height is derived from the 690 by 360 pair,
     * then 28dp is added. For example, on a 1080 px screen where 20dp is 60 px, the content width
     * is 1020 and 84 px is added to the derived height.
     */
    public static int getHomeMiddleTopReserveHeightPx() {
        int contentImageWidth = JUtils.getScreenWidth() - JUtils.dip2px(20);
        int imageHeight = StringUtils.getHeightFromWidth(contentImageWidth, 690, 360);
        return imageHeight + JUtils.dip2px(28);
    }

    /**
     * Undoes everything the placeholder set (minimum height, background, padding) before hiding
     * it, so a later reuse starts from zero.
     */
    private void resetHomeMiddleTopPlaceholder(ViewGroup container) {
        try {
            container.setMinimumHeight(0);
            container.setBackgroundResource(0);
            container.setPadding(0, 0, 0, 0);
            container.setVisibility(View.GONE);
        } catch (Throwable ignored) {
        }
    }

    private void setHomeMiddleTopAdLoadingBackground(ViewGroup container) {
        try {
            container.setBackgroundResource(R.drawable.bg_radius10_white);
        } catch (Throwable ignored) {
        }
    }

    /**
     * INVISIBLE keeps the reserved minimum height in the layout, so content below does not jump
     * when the ad fills in. GONE in the reset method gives the space back.
     */
    private void showHomeMiddleTopPlaceholder(ViewGroup container) {
        try {
            container.setMinimumHeight(getHomeMiddleTopReserveHeightPx());
            setHomeMiddleTopAdLoadingBackground(container);
            container.setVisibility(View.INVISIBLE);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Checks and claims the slot in one call. A key whose next-allowed time is still ahead returns
     * true and leaves the time unchanged. Otherwise the key's window is reset and false is
     * returned, so a caller that sees false now owns the load. For example, a call at t=1000
     * returns false and stores 6000, a call at 3000 returns true, and a call at 7000 returns false
     * and stores 12000. Any exception reports "not in cooldown".
     */
    private boolean adSlotInCooldown(String key) {
        try {
            long now = System.currentTimeMillis();
            Long next = adSlotNextAllowAtMap.get(key);
            if (next != null && next > now) {
                return true;
            }
            // the slot may load again 5 seconds from now
            adSlotNextAllowAtMap.put(key, now + 5000L);
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Acts only on a container with no children; a null group is a no-op. When tag id_temp3 holds
     * any non-null value, the parent view is hidden as well.
     */
    private void hideEmptyAdContainer(ViewGroup adGroup) {
        try {
            if (adGroup != null && adGroup.getChildCount() <= 0) {
                Object flag = adGroup.getTag(R.id.id_temp3);
                if (flag != null && adGroup.getParent() instanceof View) {
                    ((View) adGroup.getParent()).setVisibility(View.GONE);
                }
                adGroup.setVisibility(View.GONE);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The key has the form MID:slot:activityClass:containerIdentity, for example
     * "MID:2:com.ld.life.SomeActivity:123456". Two containers in the same activity therefore cool
     * down separately. A null activity becomes "unknown" and a null container becomes 0.
     */
    private String middleTopCooldownKey(Activity activity, ViewGroup container, int slot) {
        return "MID:" + slot + ":" + (activity == null ? "unknown" : activity.getClass().getName()) +
                ":" + (container == null ? 0 : System.identityHashCode(container));
    }

    /**
     * Tag id_temp4 holds the count. A missing or non-Integer tag, or a null container, yields 0.
     */
    private int getMiddleAdRetryCount(ViewGroup container) {
        try {
            Object value = container.getTag(R.id.id_temp4);
            if (value instanceof Integer) {
                return (Integer) value;
            }
        } catch (Throwable ignored) {
        }
        return 0;
    }

    /**
     * Loaders treat show false, or an empty screen-ad list, as no self-operated data and fall back
     * to another ad type.
     */
    public interface AdSelfComCallBack {
        void callBack(boolean show, AdSelfComMain adSelfComMain);
    }

    /**
     * Wait before checking whether a middle or item slot is still empty; 6500 ms means the check
     * runs 6.5 s after the load call.
     */
    private static final long AD_RETRY_DELAY_MS = 6500;
    /** 容器为空时的延迟重试次数上限 */
    private static final int AD_MIDDLE_RELOAD_MAX = 1;

    /**
     * Sets the retry counter back to 0. A failure while setting the tag is ignored, so a reset
     * never throws out of the posted runnable.
     */
    private void resetMiddleAdRetryCount(ViewGroup viewGroup) {
        try {
            viewGroup.setTag(R.id.id_temp4, 0);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Posts one delayed check for a middle slot. It does nothing when either argument is null or
     * when this container has used up its retry.
     */
    private void scheduleLoadAdMiddleTopRetry(final Activity activity, final ViewGroup adLinear, final int position) {
        if (activity == null || adLinear == null) {
            return;
        }
        int retry = getMiddleAdRetryCount(adLinear);
        if (retry >= AD_MIDDLE_RELOAD_MAX) {
            return;
        }
        // The counter lives on the container itself under id_temp4. With AD_MIDDLE_RELOAD_MAX at
        // 1, each container gets at most one delayed reload, and further calls return early until
        // the counter is set back to 0.
        adLinear.setTag(R.id.id_temp4, retry + 1);
        adLinear.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                // An empty container after the delay means nothing was rendered, so the slot is
                // loaded again. If anything was added, the counter is cleared so a later failure
                // can retry once more.
                if (adLinear.getChildCount() == 0) {
                    loadAdMiddleTop(activity, adLinear, position);
                } else {
                    resetMiddleAdRetryCount(adLinear);
                }
            }
        }, AD_RETRY_DELAY_MS);
    }

    /**
     * Retries without a fixed ad type, passing 0 through to loadAdMoreItem.
     */
    private void scheduleLoadAdMoreItemRetry(final Activity activity, final ViewGroup linearLayout, final int position) {
        scheduleLoadAdMoreItemRetry(activity, linearLayout, position, 0);
    }

    /**
     * @param retryFixedAdType 重试时传给 loadAdMoreItem
     */
    private void scheduleLoadAdMoreItemRetry(final Activity activity, final ViewGroup linearLayout, final int position,
                                             final int retryFixedAdType) {
        // Same one-shot retry as the middle slot, counted on the same id_temp4 tag;
        // retryFixedAdType is handed unchanged to the reload.
        if (activity == null || linearLayout == null) {
            return;
        }
        int retry = getMiddleAdRetryCount(linearLayout);
        if (retry >= AD_MIDDLE_RELOAD_MAX) {
            return;
        }
        linearLayout.setTag(R.id.id_temp4, retry + 1);
        linearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A container that has been detached from its parent is also skipped, so no ad is
                // loaded into a view that is no longer in the hierarchy.
                if (activity.isFinishing() || linearLayout.getParent() == null) {
                    return;
                }
                if (linearLayout.getChildCount() == 0) {
                    loadAdMoreItem(activity, linearLayout, position, retryFixedAdType);
                } else {
                    resetMiddleAdRetryCount(linearLayout);
                }
            }
        }, AD_RETRY_DELAY_MS);
    }


    /**
     * 按中间广告配置展示，若未显示则隐藏容器（首页位置 0 恢复占位）。
     */
    public synchronized void loadAdMiddleTop(Activity activity, final ViewGroup adLinear, final int position) {
        // When ensureAdSdksInitializedIfAllowed returns false, the container is hidden and nothing
        // is loaded.
        if (!ensureAdSdksInitializedIfAllowed()) {
            hideEmptyAdContainer(adLinear);
            return;
        }
        // Until mediation is ready, the whole call is re-run later through
        // runWhenCsjMediationReady with the same arguments, so every check below is made again at
        // that point.
        if (!isCsjMediationReady()) {
            runWhenCsjMediationReady(new Runnable() {
                @Override
                public void run() {
                    loadAdMiddleTop(activity, adLinear, position);
                }
            });
            return;
        }
        // A slot still in cooldown is hidden rather than loaded.
        if (adSlotInCooldown(middleTopCooldownKey(activity, adLinear, position))) {
            hideEmptyAdContainer(adLinear);
            return;
        }
        try {
            Data localBean = getAppConfig();
            // Loading needs a config, a non-null middle ad block, a non-zero switch and an enabled
            // slot for this position. Otherwise the final else resets or hides the container.
            if (localBean != null && localBean.getMiddleAd() != null && localBean.getMiddleAd().getMiddleAdSwitch() != 0
                    && isMiddleAdSlotEnabled(localBean, position)) {

                // The comparison is strict: a minSystemLimit equal to the device API level also
                // skips the ad.
                if (localBean.getMiddleAd().getAdtype().get(position).getMinSystemLimit() < Build.VERSION.SDK_INT) {
                    Log.i("234234", " 000000000 ");

                    // Position 0 keeps a placeholder while loading. Every other position stays
                    // hidden until an ad is shown.
                    if (position == 0) {
                        showHomeMiddleTopPlaceholder(adLinear);
                    } else {
                        adLinear.setVisibility(View.GONE);
                    }

                    String adMiddleTurnStr = getAdMiddleTurn(localBean, position);
                    // A null turn string is reported and the container is reset, so no adType is
                    // read.
                    if (adMiddleTurnStr == null) {
                        MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常，返回的adMiddleTurnStr为null");
                        if (position == 0) {
                            resetHomeMiddleTopPlaceholder(adLinear);
                        } else {
                            adLinear.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // The turn string must be "type-index"; for example "12-3" gives adType 12 and
                    // adSelfComPosition 3. Inputs "12" and "12-3-1" are rejected, and so is "12-",
                    // since split drops trailing empty parts.
                    if (adMiddleTurnStr.split("-").length != 2) {
                        MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常，返回的adMiddleTurnStr经过split后未正确分裂成2部分，字符串=" + adMiddleTurnStr);
                        if (position == 0) {
                            resetHomeMiddleTopPlaceholder(adLinear);
                        } else {
                            adLinear.setVisibility(View.GONE);
                        }
                        return;
                    }
                    Log.i("234234", " 1111111 ");
                    int adType = StringUtils.getIntFromString(adMiddleTurnStr.split("-")[0]);

                    int adSelfComPosition = StringUtils.getIntFromString(adMiddleTurnStr.split("-")[1]);
                    Long timeTagShow = StringUtils.getCurrentTimeLong();
                    final int adSelfComNoDataUseOtherAd = localBean.getMiddleAd().getAdtype().get(position).getAdSelfComNoDataUseOtherAd();
                    // The same timeTagShow value is handed to AdControl and stored on the
                    // container under id_time, with the position under id_temp.
                    final AdControl adControl = new AdControl(activity, adLinear, localBean.getMiddleAd().getAdtype().get(position).getViewPosition(), position, timeTagShow);
                    adLinear.setTag(R.id.id_temp, position);
                    adLinear.setTag(R.id.id_time, timeTagShow);

                    Log.i("234234=%s", String.valueOf(adType));
                    // Only types 8, 9 and 18 schedule a delayed retry. A type not listed here
                    // leaves the container as set above: placeholder at position 0, hidden
                    // elsewhere.
                    switch (adType) {
                        case 8:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                            }
                            adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                            scheduleLoadAdMiddleTopRetry(activity, adLinear, position);
                            break;
                        case 9:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                            }
                            adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                            scheduleLoadAdMiddleTopRetry(activity, adLinear, position);
                            break;
                        case 10:
                            adControl.showZiYingAd(localBean.getZiYingAllKey().get(position), getLocalDesc(position));
                            break;
                        case 12:
                            // Runs when the self-operated data arrives. When show is false or
                            // getListAdManScreenAd is null or empty, it falls back to type 8, 9 or
                            // 13 from adSelfComNoDataUseOtherAd. Any other fallback value clears
                            // the container. None of these fallbacks schedules a retry.
                            final AdSelfComCallBack adSelfComCallBack = (show, adSelfComMain) -> {
                                if (!show || adSelfComMain.getListAdManScreenAd() == null || adSelfComMain.getListAdManScreenAd().size() == 0) {
                                    MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMiddleTop无自营数据");
                                    if (adSelfComNoDataUseOtherAd == 8) {
                                        if (position == 0) {
                                            setHomeMiddleTopAdLoadingBackground(adLinear);
                                        }
                                        adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                                    } else if (adSelfComNoDataUseOtherAd == 9) {
                                        adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                                    } else if (adSelfComNoDataUseOtherAd == 13) {
                                        if (position == 0) {
                                            setHomeMiddleTopAdLoadingBackground(adLinear);
                                        }
                                        adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                                    } else {
                                        if (null != adLinear) {
                                            adLinear.removeAllViews();
                                            if (position == 0) {
                                                resetHomeMiddleTopPlaceholder(adLinear);
                                            } else {
                                                adLinear.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } else {
                                    List<AdSelfCom> listAdSelfCom = null;
                                    // Position 4 draws from getListMsgAd and keeps only style_type
                                    // 0, yet the check above still requires getListAdManScreenAd
                                    // to be non-empty. A position not listed leaves the list null
                                    // and takes the fallback below.
                                    switch (position){
                                        case 0:
                                        case 1:
                                        case 17:
                                        case 22:
                                            listAdSelfCom = adSelfComMain.getListAdManScreenAd();
                                            break;
                                        case 4:
                                            listAdSelfCom = new ArrayList<>();
                                            for (AdSelfCom adSelfCom : adSelfComMain.getListMsgAd()) {
                                                if (adSelfCom.getStyle_type() == 0) {
                                                    listAdSelfCom.add(adSelfCom);
                                                }
                                            }
                                            break;
                                        case 12:
                                        case 13:
                                            listAdSelfCom = adSelfComMain.getListAdManScreenAd();
                                            break;
                                    }

                                    if (null != listAdSelfCom && listAdSelfCom.size() != 0) {
                                        // An index beyond the list shows the first item and calls
                                        // adMiddleSecondRefresh for this position. For example,
                                        // index 5 with 3 items shows item 0.
                                        if (adSelfComPosition < listAdSelfCom.size()) {
                                            adControl.adZiYingAdComPosition(listAdSelfCom.get(adSelfComPosition), position);
                                        } else {
                                            adControl.adZiYingAdComPosition(listAdSelfCom.get(0), position);
                                            adMiddleSecondRefresh(position);
                                        }
                                        // For these positions the loading background and padding
                                        // are removed once a self-operated ad is shown.
                                        if (position == 0 || position == 1 || position == 22) {
                                            adLinear.setBackgroundResource(0);
                                            adLinear.setPadding(0, 0, 0, 0);
                                        }
                                    } else {
                                        MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMiddleTop无自营数据");
                                        if (adSelfComNoDataUseOtherAd == 8) {
                                            if (position == 0) {
                                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                            }
                                            adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                                        } else if (adSelfComNoDataUseOtherAd == 9) {
                                            adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                                        } else if (adSelfComNoDataUseOtherAd == 13) {
                                            if (position == 0) {
                                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                            }
                                            adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                                        } else {
                                            if (null != adLinear) {
                                                adLinear.removeAllViews();
                                                if (position == 0) {
                                                    resetHomeMiddleTopPlaceholder(adLinear);
                                                } else {
                                                    adLinear.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            };
                            // The callback may run after this method returns, so its exceptions
                            // are not caught by the surrounding try.
                            getAdSelfComJson(adSelfComCallBack);
                            break;
                        case 13:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                // The home slot gets 3 dp padding on each side while the express
                                // ad loads.
                                adLinear.setPadding(JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3));
                            }
                            adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                            break;
                        case 18:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                adLinear.setPadding(JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3));
                            }
                            adControl.showGroMoreAdExpress(getGroMoreExpressCodeId(localBean, position));
                            scheduleLoadAdMiddleTopRetry(activity, adLinear, position);
                            break;
                    }


                } else {
                    if (position == 0) {
                        resetHomeMiddleTopPlaceholder(adLinear);
                    } else {
                        adLinear.setVisibility(View.GONE);
                    }
                }


            } else {
                if (position == 0) {
                    resetHomeMiddleTopPlaceholder(adLinear);
                } else {
                    adLinear.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure is reported to MobclickAgent with the position, and then the container
            // is reset. The inner catch keeps a failing reset, for example on a null container,
            // from escaping.
            MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常=" + position + " " + e);
            try {
                if (position == 0) {
                    resetHomeMiddleTopPlaceholder(adLinear);
                } else {
                    adLinear.setVisibility(View.GONE);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Same flow as loadAdMiddleTop, with these differences: an SDK or cooldown refusal returns
     * without touching the container, and the cooldown key is "MESET:" plus the position. The
     * container is always hidden first, and position 0 gets no placeholder. No delayed retry is
     * scheduled.
     */
    public synchronized void loadAdMiddleMeSetTop(Activity activity, final ViewGroup adLinear, final int position) {
        if (!ensureAdSdksInitializedIfAllowed()) {
            return;
        }
        if (!isCsjMediationReady()) {
            runWhenCsjMediationReady(new Runnable() {
                @Override
                public void run() {
                    loadAdMiddleMeSetTop(activity, adLinear, position);
                }
            });
            return;
        }
        // This key is separate from the one built by middleTopCooldownKey, so the two loaders have
        // their own cooldowns.
        if (adSlotInCooldown("MESET:" + position)) {
            return;
        }
        try {
            Data localBean = getAppConfig();
            if (localBean != null && localBean.getMiddleAd() != null && localBean.getMiddleAd().getMiddleAdSwitch() != 0
                    && isMiddleAdSlotEnabled(localBean, position)) {

                if (localBean.getMiddleAd().getAdtype().get(position).getMinSystemLimit() < Build.VERSION.SDK_INT) {
                    Log.i("234234", " 000000000 ");

                    // 先隐藏容器，广告展示成功后再显示
                    adLinear.setVisibility(View.GONE);

                    String adMiddleTurnStr = getAdMiddleTurn(localBean, position);
                    if (adMiddleTurnStr == null) {
                        MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常，返回的adMiddleTurnStr为null");
                        adLinear.setVisibility(View.GONE);
                        return;
                    }
                    if (adMiddleTurnStr.split("-").length != 2) {
                        MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常，返回的adMiddleTurnStr经过split后未正确分裂成2部分，字符串=" + adMiddleTurnStr);
                        adLinear.setVisibility(View.GONE);
                        return;
                    }
                    Log.i("234234", " 1111111 ");
                    int adType = StringUtils.getIntFromString(adMiddleTurnStr.split("-")[0]);

                    int adSelfComPosition = StringUtils.getIntFromString(adMiddleTurnStr.split("-")[1]);
                    Long timeTagShow = StringUtils.getCurrentTimeLong();
                    final int adSelfComNoDataUseOtherAd = localBean.getMiddleAd().getAdtype().get(position).getAdSelfComNoDataUseOtherAd();
                    final AdControl adControl = new AdControl(activity, adLinear, localBean.getMiddleAd().getAdtype().get(position).getViewPosition(), position, timeTagShow);
                    adLinear.setTag(R.id.id_temp, position);
                    adLinear.setTag(R.id.id_time, timeTagShow);

                    Log.i("234234=%s", String.valueOf(adType));
                    switch (adType) {
                        case 8:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                            }
                            adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                            break;
                        case 9:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                            }
                            adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                            break;
                        case 10:
                            adControl.showZiYingAd(localBean.getZiYingAllKey().get(position), getLocalDesc(position));
                            break;
                        case 12:
                            final AdSelfComCallBack adSelfComCallBack = (show, adSelfComMain) -> {
                                if (!show || adSelfComMain.getListAdManScreenAd() == null || adSelfComMain.getListAdManScreenAd().size() == 0) {
                                    MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMiddleTop无自营数据");
                                    if (adSelfComNoDataUseOtherAd == 8) {
                                        if (position == 0) {
                                            setHomeMiddleTopAdLoadingBackground(adLinear);
                                        }
                                        adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                                    } else if (adSelfComNoDataUseOtherAd == 9) {
                                        adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                                    } else if (adSelfComNoDataUseOtherAd == 13) {
                                        if (position == 0) {
                                            setHomeMiddleTopAdLoadingBackground(adLinear);
                                        }
                                        adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                                    } else {
                                        if (null != adLinear) {
                                            adLinear.removeAllViews();
                                            adLinear.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    List<AdSelfCom> listAdSelfCom = null;
                                    // Position 4 filters getListMsgAd by style_type 0. Positions
                                    // not listed leave the list null and take the no-data
                                    // fallback.
                                    switch (position){
                                        case 0:
                                        case 1:
                                        case 17:
                                            listAdSelfCom = adSelfComMain.getListAdManScreenAd();
                                            break;
                                        case 4:
                                            listAdSelfCom = new ArrayList<>();
                                            for (AdSelfCom adSelfCom : adSelfComMain.getListMsgAd()) {
                                                if (adSelfCom.getStyle_type() == 0) {
                                                    listAdSelfCom.add(adSelfCom);
                                                }
                                            }
                                            break;
                                        case 12:
                                        case 13:
                                            listAdSelfCom = adSelfComMain.getListAdManScreenAd();
                                            break;
                                    }

                                    if (null != listAdSelfCom && listAdSelfCom.size() != 0) {
                                        if (adSelfComPosition < listAdSelfCom.size()) {
                                            adControl.adZiYingAdComPosition(listAdSelfCom.get(adSelfComPosition), position);
                                        } else {
                                            adControl.adZiYingAdComPosition(listAdSelfCom.get(0), position);
                                            adMiddleSecondRefresh(position);
                                        }
                                        if (position == 0 || position == 1 || position == 22) {
                                            adLinear.setBackgroundResource(0);
                                            adLinear.setPadding(0, 0, 0, 0);
                                        }
                                    } else {
                                        MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMiddleTop无自营数据");
                                        if (adSelfComNoDataUseOtherAd == 8) {
                                            if (position == 0) {
                                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                            }
                                            adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                                        } else if (adSelfComNoDataUseOtherAd == 9) {
                                            adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                                        } else if (adSelfComNoDataUseOtherAd == 13) {
                                            if (position == 0) {
                                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                            }
                                            adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                                        } else {
                                            if (null != adLinear) {
                                                adLinear.removeAllViews();
                                                adLinear.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            };
                            getAdSelfComJson(adSelfComCallBack);
                            break;
                        case 13:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                adLinear.setPadding(JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3));
                            }
                            adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                            break;
                        case 18:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                adLinear.setPadding(JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3));
                            }
                            adControl.showGroMoreAdExpress(getGroMoreExpressCodeId(localBean, position));
                            break;
                    }


                } else {
                    adLinear.setVisibility(View.GONE);
                }


            } else {
                adLinear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常=" + position + " " + e);
            try {
                adLinear.setVisibility(View.GONE);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Loads the item ad without a fixed ad type.
     */
    public void loadAdMoreItem(Activity activity, ViewGroup adLinear, int position) {
        // Fixed ad type 0 is passed, the same default the retry overload uses.
        loadAdMoreItem(activity, adLinear, position, 0);
    }

    /**
     * Loads a middle ad into adLinear for the given slot position. A positive retryAdTypeFixed
     * forces that ad type.
     */
    public void loadAdMoreItem(final Activity mActivity, final ViewGroup adLinear, final int position, final int retryAdTypeFixed) {
        Object hintObj = adLinear == null ? null : adLinear.getTag(R.id.id_temp3);
        // The cooldown key includes the hint tag when one is set. Position 5 with tag "x" gives
        // "MORE:5:x", and without a tag it gives "MORE:5".
        String slotCooldownKey = hintObj == null ? "MORE:" + position : "MORE:" + position + ":" + hintObj;

        // When the SDKs cannot start, a retry is scheduled only if an app-open count is stored.
        // Otherwise the container is hidden.
        if (!ensureAdSdksInitializedIfAllowed()) {
            if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount())) {
                scheduleLoadAdMoreItemRetry(mActivity, adLinear, position, retryAdTypeFixed);
            } else {
                hideEmptyAdContainer(adLinear);
            }
            return;
        }
        // This waits for mediation and re-enters from the top, so every check runs again.
        if (!isCsjMediationReady()) {
            runWhenCsjMediationReady(new Runnable() {
                public void run() {
                    loadAdMoreItem(mActivity, adLinear, position, retryAdTypeFixed);
                }
            });
            return;
        }
        // A cooling slot with a hint tag is retried later. One without a tag is hidden.
        if (adSlotInCooldown(slotCooldownKey)) {
            if (hintObj != null) {
                scheduleLoadAdMoreItemRetry(mActivity, adLinear, position, retryAdTypeFixed);
            } else {
                hideEmptyAdContainer(adLinear);
            }
            return;
        }

        int adType;
        int selfcomNoDataUseOtherAd;
        try {
            Data appConfig = getAppConfig();
            // A slot needs an SDK level strictly above its minSystemLimit. A limit of 28 means SDK
            // 29 or later. An out-of-range position throws here and ends in the outer catch.
            if (appConfig == null || appConfig.getMiddleAd() == null || appConfig.getMiddleAd().getMiddleAdSwitch() == 0 || !isMiddleAdSlotEnabled(appConfig, position) || appConfig.getMiddleAd().getAdtype().get(position).getMinSystemLimit() >= Build.VERSION.SDK_INT) {
                if (hintObj != null) {
                    scheduleLoadAdMoreItemRetry(mActivity, adLinear, position, retryAdTypeFixed);
                }
                return;
            }
            Long requestTime = StringUtils.getCurrentTimeLong();
            selfcomNoDataUseOtherAd = appConfig.getMiddleAd().getAdtype().get(position).getAdSelfComNoDataUseOtherAd();
            final AdControl ad = new AdControl(mActivity, adLinear, appConfig.getMiddleAd().getAdtype().get(position).getViewPosition(), position, requestTime);
            // The position and request time are stamped on the container. AdControl receives the
            // same requestTime.
            adLinear.setTag(R.id.id_temp, position);
            adLinear.setTag(R.id.id_time, requestTime);
            Adtype adTypeConfig = appConfig.getMiddleAd().getAdtype().get(position);
            // A fixed retry type skips the rotation, so retries do not advance the stored turn.
            if (retryAdTypeFixed > 0) {
                adType = retryAdTypeFixed;
            } else if (adTypeConfig.getTurn() == null || adTypeConfig.getTurn().trim().isEmpty()) {
                adType = adTypeConfig.getType();
            } else {
                // Each call advances and saves the rotation for this slot, so every load consumes
                // one step. A result that does not split into exactly two parts loads nothing.
                String turnValue = getAdMiddleTurn(appConfig, position);
                if (turnValue == null || turnValue.split("-").length != 2) {
                    return;
                }
                adType = StringUtils.getIntFromString(turnValue.split("-")[0]);
                // A turn entry that parses to 0 falls back to the slot's fixed type, if that type
                // is non-zero.
                if (adType == 0 && adTypeConfig.getType() != 0) {
                    adType = adTypeConfig.getType();
                }
            }
            if (adType == 12) {
                final Data data = appConfig;
                final Activity activity = mActivity;
                final int noDataAdType = selfcomNoDataUseOtherAd;
                getAdSelfComJson(new AdSelfComCallBack() {
                    public void callBack(boolean success, AdSelfComMain adSelfCom) {
                        if (success) {
                            List<AdSelfCom> testComListNew = new ArrayList();
                            String contentTag;
                            int sum;
                            // Only positions 9, 10 and 11 collect items, and only those with
                            // style_type 1. Any other position leaves the list empty and shows
                            // nothing.
                            switch (position) {
                                case 9:
                                case 10:
                                case 11:
                                    for (AdSelfCom adString : adSelfCom.getListMsgAd()) {
                                        if (adString.getStyle_type() == 1) {
                                            testComListNew.add(adString);
                                        }
                                    }
                                    break;
                            }
                            if (testComListNew == null || testComListNew.size() == 0) {
                                return;
                            }
                            // Tag id_temp1 holds the index of the last item shown. Each load shows
                            // the next item and wraps around. For example, with 3 items and tag
                            // "2", sum is 3, so the next item shown is index 0.
                            try {
                                contentTag = adLinear.getTag(R.id.id_temp1).toString();
                            } catch (Exception e2) {
                                contentTag = null;
                            }
                            // A missing tag, or one whose toString throws, restarts at index 0.
                            if (StringUtils.isEmpty(contentTag)) {
                                adLinear.setTag(R.id.id_temp1, "0");
                                ad.adZiYingAdComPosition(testComListNew.get(0), position);
                                return;
                            }
                            sum = StringUtils.getIntFromString(contentTag) + 1;
                            if (sum < testComListNew.size()) {
                                try {
                                    ad.adZiYingAdComPosition(testComListNew.get(sum), position);
                                    // The tag moves forward only after a successful show, so a
                                    // failed show keeps the old index.
                                    adLinear.setTag(R.id.id_temp1, "" + sum);
                                } catch (Exception e3) {
                                    MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMoreItem异常,测试位置" + position + " " + e3);
                                }
                            } else {
                                adLinear.setTag(R.id.id_temp1, "0");
                                ad.adZiYingAdComPosition(testComListNew.get(0), position);
                            }
                        } else {
                            MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMoreItem无自营数据 position=" + position);
                            // These are the fallbacks when no data arrives. Only 8, 9 and 18 show
                            // anything.
                            if (noDataAdType == 8) {
                                ad.showGDTModelAd(data.getGdtAllKeys().get(position).getAppkey(), data.getGdtAllKeys().get(position).getPlacementid());
                            } else if (noDataAdType == 9) {
                                ad.showCSJAd(data.getCSJAllKeys().get(position).getSlotAd());
                            } else if (noDataAdType == 18) {
                                ad.showGroMoreAdExpress(getGroMoreExpressCodeId(data, position));
                                // The GroMore retry stays pinned to type 18.
                                scheduleLoadAdMoreItemRetry(activity, adLinear, position, 18);
                            }
                        }
                    }
                });
            } else if (adType == 18) {
                ad.showGroMoreAdExpress(getGroMoreExpressCodeId(appConfig, position));
                scheduleLoadAdMoreItemRetry(mActivity, adLinear, position, 18);
            } else if (adType == 8) {
                ad.showGDTModelAd(appConfig.getGdtAllKeys().get(position).getAppkey(), appConfig.getGdtAllKeys().get(position).getPlacementid());
                scheduleLoadAdMoreItemRetry(mActivity, adLinear, position);
            } else if (adType == 9) {
                ad.showCSJAd(appConfig.getCSJAllKeys().get(position).getSlotAd());
                scheduleLoadAdMoreItemRetry(mActivity, adLinear, position);
            } else if (adType == 10) {
                ad.showZiYingAd(appConfig.getZiYingAllKey().get(position), getLocalDesc(position));
            }
        } catch (Exception e) {
            MobclickAgent.onEvent(mActivity, "adSelfComException", "loadAdMoreItem异常=" + position + " " + e);
        }
    }

    /**
     * Returns the type the next rotation step would give, without changing stored state. Returns 0
     * for missing config, an out-of-range or disabled slot, or any exception, including a null
     * turn.
     */
    public int resolveMiddleAdTypeFromTurn(Data appConfig, int position) {
        try {
            if (appConfig == null || appConfig.getMiddleAd() == null || appConfig.getMiddleAd().getAdtype() == null || position < 0 || position >= appConfig.getMiddleAd().getAdtype().size()) {
                return 0;
            }
            if (!isMiddleAdSlotEnabled(appConfig, position)) {
                return 0;
            }
            String[] turnArray = appConfig.getMiddleAd().getAdtype().get(position).getTurn().split("-");
            if (turnArray.length == 0) {
                return 0;
            }
            // Peeks at the next rotation index without saving it
            int nextIndex = 0;
            String adMiddleTurnJson = SharedPreUtil.getInstance().getMiddleAdTurnJson();
            if (!StringUtils.isEmpty(adMiddleTurnJson)) {
                ArrayList<AdMiddleTurn> turnList = this.gson.fromJson(adMiddleTurnJson, new TypeToken<ArrayList<AdMiddleTurn>>() {
                }.getType());
                if (turnList != null) {
                    for (AdMiddleTurn turn : turnList) {
                        if (turn.getPosition() == position) {
                            if (turn.getTurnFirst() < turnArray.length - 1) {
                                nextIndex = turn.getTurnFirst() + 1;
                            }
                            break;
                        }
                    }
                }
            }
            int adType = StringUtils.getIntFromString(turnArray[nextIndex]);
            return (adType == 0 && appConfig.getMiddleAd().getAdtype().get(position).getType() != 0) ? appConfig.getMiddleAd().getAdtype().get(position).getType() : adType;
        } catch (Exception e) {
            return 0;
        }
    }

    // Advances the stored rotation for this slot and returns "adType-secondIndex"
    private String getAdMiddleTurn(Data appConfig, int position) {
        // A null turn returns "8-0" without reading or saving any stored rotation.
        if (appConfig.getMiddleAd().getAdtype().get(position).getTurn() == null) {
            MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "getAdMiddleTurn异常,原因 getTurn() == null 位置=" + position);
            return "8-0";
        }
        int adType;
        int turn2 = 0;
        String[] turnArray = appConfig.getMiddleAd().getAdtype().get(position).getTurn().split("-");
        String adMiddleTurnJson = SharedPreUtil.getInstance().getMiddleAdTurnJson();
        ArrayList<AdMiddleTurn> turnList;
        if (StringUtils.isEmpty(adMiddleTurnJson)) {
            adType = StringUtils.getIntFromString(turnArray[0]);
            turnList = new ArrayList();
            AdMiddleTurn adMiddleTurn = new AdMiddleTurn();
            adMiddleTurn.setPosition(position);
            adMiddleTurn.setTurnFirst(0);
            adMiddleTurn.setTurnSecond(-1);
            turnList.add(adMiddleTurn);
        } else {
            AdMiddleTurn adMiddleTurnCache = null;
            turnList = (ArrayList) this.gson.fromJson(adMiddleTurnJson, new TypeToken<ArrayList<AdMiddleTurn>>() {
            }.getType());
            // If several records share this position, the last one wins.
            for (AdMiddleTurn amt : turnList) {
                if (amt.getPosition() == position) {
                    adMiddleTurnCache = amt;
                }
            }
            if (adMiddleTurnCache == null) {
                adType = StringUtils.getIntFromString(turnArray[0]);
                AdMiddleTurn adMiddleTurn = new AdMiddleTurn();
                adMiddleTurn.setPosition(position);
                adMiddleTurn.setTurnFirst(0);
                adMiddleTurn.setTurnSecond(-1);
                turnList.add(adMiddleTurn);
            } else {
                if (adMiddleTurnCache.getTurnFirst() < turnArray.length - 1) {
                    adMiddleTurnCache.setTurnFirst(adMiddleTurnCache.getTurnFirst() + 1);
                    adType = StringUtils.getIntFromString(turnArray[adMiddleTurnCache.getTurnFirst()]);
                } else {
                    adMiddleTurnCache.setTurnFirst(0);
                    adType = StringUtils.getIntFromString(turnArray[0]);
                }
                // The second counter moves only when the rotation lands on 12. It starts at -1, so
                // the first such hit returns 0. A newly created record always returns 0.
                if (adType == 12) {
                    adMiddleTurnCache.setTurnSecond(adMiddleTurnCache.getTurnSecond() + 1);
                    turn2 = adMiddleTurnCache.getTurnSecond();
                }
            }
        }
        // The whole list is saved back, records for other positions included.
        SharedPreUtil.getInstance().setMiddleAdTurnJson(this.gson.toJson(turnList));
        return adType + "-" + turn2;
    }

    /**
     * Resets the second counter for this position to 0. It does nothing when no rotation is
     * stored, and it rewrites the stored list even when no record matches.
     */
    private void adMiddleSecondRefresh(int position) {
        String adMiddleTurnJson = SharedPreUtil.getInstance().getMiddleAdTurnJson();
        if (!StringUtils.isEmpty(adMiddleTurnJson)) {
            ArrayList<AdMiddleTurn> turnList = (ArrayList) this.gson.fromJson(adMiddleTurnJson, new TypeToken<ArrayList<AdMiddleTurn>>() {
            }.getType());
            if (turnList != null) {
                Iterator it = turnList.iterator();
                while (it.hasNext()) {
                    AdMiddleTurn turn = (AdMiddleTurn) it.next();
                    if (turn.getPosition() == position) {
                        turn.setTurnSecond(0);
                        break;
                    }
                }
                SharedPreUtil.getInstance().setMiddleAdTurnJson(this.gson.toJson(turnList));
            }
        }
    }

    /**
     * These labels go to showZiYingAd. Positions not listed get "".
     */
    private String getLocalDesc(int position) {
        switch (position) {
            case 0:
                return "大首页顶部_自营广告";
            case 1:
                return "发现详情_自营广告";
            case 2:
                return "购物清单_自营广告";
            case 3:
                return "体检产检_自营广告";
            case 4:
                return "百科详情_自营广告";
            case 5:
                return "帖子列表_首页tab_自营广告";
            case 6:
                return "帖子列表_圈子tab_自营广告";
            case 7:
                return "帖子列表_圈子详情帖子列表_自营广告";
            case 8:
                return "帖子列表_话题详情帖子列表_自营广告";
            case 15:
                return "首页妈妈圈子帖子流_自营广告";
            case 16:
                return "圈子Tab帖子流_自营广告";
            default:
                return "";
        }
    }

    /**
     * Parses the stored config on every call. Any failure gives null, so callers must null-check.
     */
    public Data getAppConfig() {
        Data data = null;
        try {
            data = (Data) fromJson(SharedPreUtil.getInstance().getAllConfigJson(), Data.class);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Warms the list ad pools for positions 0 and 18 only. It is skipped when the VIP record is
     * "1". Unlike loadAdMoreItem, it schedules no retry when the SDKs cannot start.
     */
    public void prefetchHomeMiddleListAdPools(final Context context) {
        if (context == null) {
            return;
        }
        if (ensureAdSdksInitializedIfAllowed()) {
            if (!isCsjMediationReady()) {
                runWhenCsjMediationReady(new Runnable() {
                    public void run() {
                        prefetchHomeMiddleListAdPools(context);
                    }
                });
                return;
            }
            if (!"1".equals(SharedPreUtil.getInstance().getVipRecord())) {
                try {
                    Data appConfig = getAppConfig();
                    if (appConfig != null && appConfig.getMiddleAd() != null && appConfig.getMiddleAd().getMiddleAdSwitch() != 0) {
                        AdListControl adList = AdListControl.getInstance(context.getApplicationContext());
                        if (adList != null) {
                            int turnAdType;
                            int[] homePoolPositions = new int[]{0, 18};
                            for (int position : homePoolPositions) {
                                // The size check must come before get(position), since config
                                // lists may be shorter than 19.
                                if (isMiddleAdSlotEnabled(appConfig, position) && appConfig.getMiddleAd().getAdtype() != null && position < appConfig.getMiddleAd().getAdtype().size() && appConfig.getMiddleAd().getAdtype().get(position).getMinSystemLimit() < Build.VERSION.SDK_INT && MiddleListAdLoadHelper.slotUsesLegacyListPool(appConfig, position)) {
                                    Adtype adTypeMiddle = appConfig.getMiddleAd().getAdtype().get(position);
                                    boolean needGdt = adTypeMiddle.getType() == 8;
                                    boolean needCsj = adTypeMiddle.getType() == 9;
                                    // The turn is scanned only when the fixed type is neither 8
                                    // nor 9. So type 8 with turn "9-8" prefetches GDT only.
                                    if (!((needGdt || needCsj) || adTypeMiddle.getTurn() == null)) {
                                        for (String turnItem : adTypeMiddle.getTurn().split("-")) {
                                            turnAdType = StringUtils.getIntFromString(turnItem);
                                            if (turnAdType == 8) {
                                                needGdt = true;
                                            } else if (turnAdType == 9) {
                                                needCsj = true;
                                            }
                                        }
                                    }
                                    if (!(!needGdt || appConfig.getGdtAllKeys() == null || position >= appConfig.getGdtAllKeys().size())) {
                                        String appkey = appConfig.getGdtAllKeys().get(position).getAppkey();
                                        String placementid = appConfig.getGdtAllKeys().get(position).getPlacementid();
                                        if (!(appkey == null || placementid == null)) {
                                            adList.showGDTModelAd(appkey, placementid);
                                        }
                                    }
                                    if (!(!needCsj || appConfig.getCSJAllKeys() == null || position >= appConfig.getCSJAllKeys().size())) {
                                        String slotId = appConfig.getCSJAllKeys().get(position).getSlotAd();
                                        if (slotId != null) {
                                            adList.loadNetCsjAdData(slotId);
                                        }
                                    }
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    return;
                }
            }
            return;
        }
    }

    /**
     * Posts a local notification. When contentIntent is null it falls back to the app's launch
     * intent. If that is also null, nothing is posted.
     */
    public void localPush(int notificationId, String title, String content, Intent contentIntent) {
        try {
            Intent intentToUse = contentIntent != null ? contentIntent : getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intentToUse != null) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    int pushIcon = R.mipmap.icon;
                    String channelId = "AppTestNotificationId";
                    String channelName = "AppTestNotificationName";
                    Notification.Builder builder = new Notification.Builder(this);
                    builder.setSmallIcon(pushIcon).setContentTitle(title == null ? "" : title).setContentText(content == null ? "" : content).setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
                        builder.setChannelId(channelId);
                    }
                    // The request code is notificationId, so notifications with different ids keep
                    // separate PendingIntents.
                    builder.setContentIntent(PendingIntent.getActivity(this, notificationId, intentToUse, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                    notificationManager.notify(notificationId, builder.build());
                }
            }
        } catch (Throwable th) {
            Log.w("AppContext", "localPush failed", th);
        }
    }

    /**
     * 检查绑定手机号码
     */
    public boolean checkPhone(final Context context) {
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {
            ZyDialog dialog = new ZyDialog(context, "亲，您还没有绑定电话号", "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    phoneBind((Activity) context);
                }

                @Override
                public void onNoClick() {

                }
            });
            dialog.showDialog();

            return false;
        }
        return true;
    }

    public boolean checkLoginAndPhone(Context context) {
        if (isLogin()) {
            if (checkPhone(context)) {
                return true;
            }
        } else {
            goToLogin(context);
        }
        return false;
    }

    /**
     * 检测当前用户是否为新用户
     */
    public void checkCurUserIsNewUser() {
        String urlUserSimpleInfo = URLManager.getInstance().getURLUserSimpleInfo(getToken());
        VolleyUtils.getInstance().okGetRequestMethod(urlUserSimpleInfo, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain main = fromJson(result, EncryptionMain.class);
                if (main == null) {
                    EventBus.getDefault().post(new MessageEvent(650));
                    return;
                }

                int subCode = main.getCode();
                if (subCode == 0) {
                    String data = DESUtil.decryptText(main.getData());
                    SimpleData simpleData = fromJson(data, SimpleData.class);
                    if (simpleData == null) {
                        EventBus.getDefault().post(new MessageEvent(650));
                        return;
                    }

                    long curTime = StringUtils.getCurrentTimeLong() / 1000;
                    long subTime = curTime - simpleData.getIcreatetime();
                    if (subTime / 3600 > 3) {
                        SharedPreUtil.getInstance().setBabyDefaultId(simpleData.getBabyid() + "");
                        SharedPreUtil.getInstance().setBabyDefaultImage(simpleData.getPic());
                        SharedPreUtil.getInstance().setPre(simpleData.getStr_childbirth());
                        EventBus.getDefault().post(new MessageEvent(651));
                    } else {
                        EventBus.getDefault().post(new MessageEvent(650));
                    }
                } else {
                    EventBus.getDefault().post(new MessageEvent(650));
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                EventBus.getDefault().post(new MessageEvent(650));
            }
        });
    }

    public synchronized <T> T fromJson(String json, Class tClass) {
        T t = null;
        try {
            t = (T) gson.fromJson(json, tClass);
        } catch (Exception e) {
            MobclickAgent.onEvent(getApplicationContext(), "ceshi", "AppContext-fromJson " + json);
        }
        return t;
    }

    /**
     * 查看本地是否有开屏广告自promotion缓存
     *
     * @return true:有 false:无 null:无缓存、缓存过期或解析失败
     */
    public Boolean peekHasOpenScreenAdInFreshLocalSelfComCache() {
        String jsonAd = SharedPreUtil.getInstance().getAdSelfComJson();
        String timeAd = SharedPreUtil.getInstance().getAdSelfComJsonTime();
        if (StringUtils.isEmpty(jsonAd) || StringUtils.isEmpty(timeAd)) {
            return null;
        }

        long timeCache = StringUtils.getLongFromString(timeAd);
        long subMin = StringUtils.timeSubMin(timeCache);
        if (subMin < 5) {
            try {
                AdSelfComMain main = fromJson(jsonAd, AdSelfComMain.class);
                if (main != null && main.getListOpenScreenAd() != null && !main.getListOpenScreenAd().isEmpty()) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * 获取自promotion
     */
    public void getAdSelfComJson(AdSelfComCallBack adSelfComCallBack) {
        String jsonAd = SharedPreUtil.getInstance().getAdSelfComJson();
        String timeAd = SharedPreUtil.getInstance().getAdSelfComJsonTime();
        if (StringUtils.isEmpty(jsonAd) || StringUtils.isEmpty(timeAd)) {//无缓存
            loadNetAddSelfCom(adSelfComCallBack);
        } else {//有缓存
            long timeCache = StringUtils.getLongFromString(timeAd);
            long subMin = StringUtils.timeSubMin(timeCache);
            if (subMin < 5) {//时效期内
                try {
                    AdSelfComMain adSelfComMain = fromJson(jsonAd, AdSelfComMain.class);
                    adSelfComCallBack.callBack(true, adSelfComMain);
                } catch (Exception e) {
                    loadNetAddSelfCom(adSelfComCallBack);
                    MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "本地获取解析失败=" + jsonAd);
                }
            } else {//超过时效期
                loadNetAddSelfCom(adSelfComCallBack);
            }
        }
    }

    /**
     * 网络获取自 ad promotion
     */
    private void loadNetAddSelfCom(final AdSelfComCallBack adSelfComCallBack) {
        int typeInt = getNetworkType();
        if (typeInt != 0) {//有网络
            String type = "未知";
            switch (typeInt) {
                case 1:
                    type = "wifi";
                    break;
                case 2:
                case 3:
                    type = "4g";
                    break;
            }
            URLManager.getInstance().loadNetAdCom(SharedPreUtil.getInstance().getDefaultId(), SharedPreUtil.getInstance().getPreUserStatus()
                    , DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID()
                    , DeviceManager.getInstance().getDeviceName(), DeviceManager.getInstance().getDeviceVersion(), type
                    , "", "", SharedPreUtil.getInstance().getUserSex(), SharedPreUtil.getInstance().getPre(), new ModelBackInter() {
                        @Override
                        public void success(String result) {
                            EncryptionMain main = fromJson(result, EncryptionMain.class);
                            if (main != null && main.getCode() == 0) {
                                String resultInfoJson = DESUtil.decryptText(main.getData());
                                try {
                                    AdSelfComMain adSelfComMain = fromJson(resultInfoJson, AdSelfComMain.class);
                                    adSelfComCallBack.callBack(true, adSelfComMain);
                                    SharedPreUtil.getInstance().setAdSelfComJson(gson.toJson(adSelfComMain));
                                    SharedPreUtil.getInstance().setAdSelfComJsonTime("" + StringUtils.getCurrentTimeLong());
                                } catch (Exception e) {
                                    adSelfComCallBack.callBack(false, null);
                                    MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "网络获取解析失败=" + resultInfoJson);
                                }
                            } else {
                                adSelfComCallBack.callBack(false, null);
                                MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "网络获取异常 result=" + result);
                            }
                        }

                        @Override
                        public void error(String value) {
                            adSelfComCallBack.callBack(false, null);
                            MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", value);
                        }
                    });
        } else {//无网络
            if (adSelfComCallBack != null)
                adSelfComCallBack.callBack(false, null);
        }
    }

    public synchronized void sendAdSelfCom() {
        String adSelfComLookJson = SharedPreUtil.getInstance().getAdSelfComLookJson();
        if (StringUtils.isEmpty(adSelfComLookJson))
            return;

        try {
            adSelfComList = gson.fromJson(adSelfComLookJson, new TypeToken<ArrayList<AdSelfComLook>>() {
            }.getType());
        } catch (Exception e) {
            SharedPreUtil.getInstance().setAdSelfComLookJson("");
            MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "异常-sendAdSelfCom-本地曝光ad数据解析异常=" + adSelfComLookJson);
            return;
        }

        adSelfComSendTotalCount = adSelfComList.size();
        adSelfComSendCompleteCount = 0;

        if (adSelfComDeleteList == null) {
            adSelfComDeleteList = new ArrayList();
        }
        adSelfComDeleteList.clear();

        for (final AdSelfComLook adSelfComLook : adSelfComList) {
            String nowtimePre = "";
            for (double nowtime : adSelfComLook.getTimeList()) {
                nowtimePre += nowtime + "|";
            }
            nowtimePre = "nowtime=" + nowtimePre.substring(0, nowtimePre.length() - 1);

            String urlPre = adSelfComLook.getUrl();
            if (!StringUtils.isEmpty(urlPre)) {
                String url = urlPre.indexOf("?") == -1 ? urlPre + "?" + nowtimePre : urlPre + "&" + nowtimePre;

                final String finalUrlPre = urlPre;
                VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
                    @Override
                    public void getStringData(String result) {
                        StatusMain main = fromJson(result, StatusMain.class);
                        if (main == null) {
                            handler.sendEmptyMessage(0);
                            return;
                        }

                        if (main.getCode() == 0) {//删除这个地址
                            adSelfComDeleteList.add(finalUrlPre);
                        }

                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void errorMsg(String msg) {
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void getBimtapData(Bitmap bitmap) {

                    }
                });
            } else {
                handler.sendEmptyMessage(0);
            }

        }
    }

    /**
     * 上报自 广告点击
     */
    public void adJumpAppStoreClick(String pre) {
        if (StringUtils.isEmpty(pre))
            return;

        VolleyUtils.getInstance().okGetRequestMethod(StringUtils.getURLDecoder(pre), new StringCallBack() {
            @Override
            public void getStringData(String result) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {

            }
        });
    }

    public void jumpWebOut(String adUrl) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringUtils.getURLDecoder(adUrl)));
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public String getMyDeviceMsg() {
        return "appVersion=" + DeviceManager.getInstance().getAppVersionName() + " deviceName=" + DeviceManager.getInstance().getDeviceName() + " deviceVersion=" + DeviceManager.getInstance().getDeviceVersion();
    }

    public void loadNetTodo(final DbInsertInter dbInsertInter) {
        String pre = SharedPreUtil.getInstance().getPre();
        String urlForTodo = URLManager.getInstance().getURLForTodo(pre);
        VolleyUtils.getInstance().okGetRequestMethod(urlForTodo, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showTodo(json, dbInsertInter);
            }

            @Override
            public void errorMsg(String msg) {
                if (dbInsertInter != null)
                    dbInsertInter.callBack();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 解析待办数据并写入数据库
     */
    public void showTodo(String result, DbInsertInter dbInsertInter) {
        try {
            String resultResult = DESUtil.decryptText(result);
            com.ld.life.bean.toolTodo.MainClass mainClass = fromJson(resultResult, com.ld.life.bean.toolTodo.MainClass.class);
            if (mainClass != null && "E00000000".equals(mainClass.getCode()) && mainClass.getData() != null) {
                try {
                    DbUtil.getInstance().physicalDelete();
                    DbUtil.getInstance().physicalInsert(mainClass.getData().getPhysical());
                    DbUtil.getInstance().examinationDelete();
                    DbUtil.getInstance().examinationInsert(mainClass.getData().getExamination());
                    DbUtil.getInstance().vaccineDelete();
                    DbUtil.getInstance().vaccineInsert(mainClass.getData().getVaccine());
                } catch (Exception e) {

                }
            }
        } catch (Throwable e) {

        }

        if (dbInsertInter != null) {
            dbInsertInter.callBack();
        }
    }

    /**
     * 自 广告模型点击后跳转
     */
    public void adSelfComJumpType(Activity context, AdSelfCom adSelfCom, String pre) {
        int objective = adSelfCom.getObjective();
        switch (objective) {
            case 0://网页内跳
                startActivity(HomeToolWebActivity.class, context, adSelfCom.getTitle(), adSelfCom.getSelf_click_url(), "completeCheck");
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-网页内跳-广告id=" + adSelfCom.getMaterialid());
                break;
            case 1://应用下载
                jumpAppStore(adSelfCom.getAndroid_down());
                adJumpAppStoreClick(adSelfCom.getSelf_click_url());
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-应用下载-广告id=" + adSelfCom.getMaterialid());
                break;
            case 2://网页外跳
                jumpWebOut(adSelfCom.getSelf_click_url());
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-网页外跳-广告id=" + adSelfCom.getMaterialid());
                break;
            case 3://商品详情
                startActivity(ProductDetailActivity.class, context, adSelfCom.getJump_url(), pre);
                adJumpAppStoreClick(adSelfCom.getSelf_click_url());
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-商品详情-广告id=" + adSelfCom.getMaterialid());
                break;
            case 4://活动模板
                startActivity(ShopEventActivity.class, context, adSelfCom.getJump_url(), pre);
                adJumpAppStoreClick(adSelfCom.getSelf_click_url());
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-活动模板-广告id=" + adSelfCom.getMaterialid());
                break;
            case 5://好物分享
                startActivity(SpecialDetailActivity.class, context, adSelfCom.getJump_url());
                adJumpAppStoreClick(adSelfCom.getSelf_click_url());
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-好物分享-广告id=" + adSelfCom.getMaterialid());
                break;
        }
    }

    public synchronized void saveAdSelfComUrl(AdSelfCom adSelfCom) {
        String jumpUrl = StringUtils.getURLDecoder(adSelfCom.getSelf_show_url());
        double nowtime = adSelfCom.getNowtime();

        String adSelfComLookJson = SharedPreUtil.getInstance().getAdSelfComLookJson();
        ArrayList<AdSelfComLook> list;

        if (StringUtils.isEmpty(adSelfComLookJson)) {//无缓存
            list = new ArrayList<>();
            AdSelfComLook adSelfComLook = new AdSelfComLook();
            list.add(adSelfComLook);

            ArrayList<Double> doubles = new ArrayList<>();
            doubles.add(nowtime);
            adSelfComLook.setTimeList(doubles);
            adSelfComLook.setUrl(jumpUrl);
        } else {//有缓存
            try {
                list = gson.fromJson(adSelfComLookJson, new TypeToken<ArrayList<AdSelfComLook>>() {
                }.getType());
            } catch (Exception e) {
                SharedPreUtil.getInstance().setAdSelfComLookJson("");
                MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "异常-saveAdSelfComUrl-本地曝光ad数据解析异常=" + adSelfComLookJson);
                return;
            }

            boolean have = false;
            for (AdSelfComLook adSelfComLook : list) {
                String url = adSelfComLook.getUrl();
                if (jumpUrl.equals(url)) {
                    adSelfComLook.getTimeList().add(nowtime);
                    have = true;
                    break;
                }
            }

            if (!have) {
                AdSelfComLook adSelfComLook = new AdSelfComLook();
                list.add(adSelfComLook);

                ArrayList<Double> doubles = new ArrayList<>();
                doubles.add(nowtime);
                adSelfComLook.setTimeList(doubles);
                adSelfComLook.setUrl(jumpUrl);
            }

        }

        SharedPreUtil.getInstance().setAdSelfComLookJson(gson.toJson(list));
    }

    public void phoneBind(Activity activity) {
        startActivity(LoginOneBindPhoneActivity.class, activity);
    }

    /**
     * 判断缓存数据是否可读
     */
    public boolean isReadDataCache(String cachefile) {
        return readObject(cachefile) != null;
    }

    /**
     * 判断缓存是否存在
     */
    private boolean isExistDataCache(String cachefile) {
        boolean exist = false;
        File data = getFileStreamPath(cachefile);
        if (data.exists()) {
            exist = true;
        }
        return exist;
    }

    /**
     * 读取缓存
     */
    public Serializable readObject(String file) {
        // Returns null when the cache file is missing, when it cannot be read, or when
        // deserialization fails.
        if (!isExistDataCache(file))
            return null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        Serializable obj = null;
        try {
            fis = openFileInput(file);
            ois = new ObjectInputStream(fis);
            obj = (Serializable) ois.readObject();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
            // 反序列化失败 - 删除缓存文件
            if (e instanceof InvalidClassException) {
                File data = getFileStreamPath(file);
                data.delete();
            }
        } finally {
            // Either stream may still be null if opening failed. The empty catches absorb that
            // case.
            try {
                ois.close();
            } catch (Exception e) {
            }
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return obj;
    }

    /**
     * 保存对象
     */
    public boolean saveObject(Serializable ser, String file) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        try {
            fos = openFileOutput(file, MODE_PRIVATE);
            oos = new ObjectOutputStream(fos);
            oos.writeObject(ser);
            oos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                oos.close();
            } catch (Exception e) {
            }
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
    }

    public String getNetworkTypeStr() {
        int type = getNetworkType();
        // Both mobile variants (2 and 3) are reported as "4g". Values outside 0 to 3 are reported
        // as "未知".
        switch (type) {
            case 0:
                return "";
            case 1:
                return "wifi";
            case 2:
            case 3:
                return "4g";
            default:
                return "未知";
        }
    }

    /**
     * 0 无网络, 1 wifi, 2 移动网络, 3 移动网络(cmnet)
     */
    public int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (type == 0) {
                String extraInfo = networkInfo.getExtraInfo();
                if (!StringUtils.isEmpty(extraInfo)) {
                    if (extraInfo.toLowerCase().equals("cmnet")) {
                        return 3;
                    }
                    return 2;
                }
            } else if (type == 1) {
                return 1;
            }
        }
        return 0;
    }

    /**
     * Never returns null. If the package lookup fails, an empty PackageInfo is returned instead.
     */
    public PackageInfo getPackageInfo() {
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if (info == null)
            info = new PackageInfo();
        return info;
    }

    public void aliBC(Activity activity, String wangBaiAdId) {

    }

    /**
     * 根据上次月经时间与周期计算排卵日
     */
    public String getOvu() {

        Date date = StringUtils.getDateFromStr(SharedPreUtil.getInstance().getMenstruationTime());
        if (date == null) {
            return "";
        }

        int cycle = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
        if (cycle <= 0) {
            return "";
        }

        // Round-trips the date through a yyyy-MM-dd string to drop the time of day, so the day
        // arithmetic below counts whole days.
        date = StringUtils.getDateFromChinaTime(StringUtils.getYyyyMmDdFromDate2(date));
        if (date == null) {
            return "";
        }

        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(date);
        newCalendar.setTime(date);
        // Calendar rolls DATE overflow into the next month. Example: period starts on the 1st with
        // a 28-day cycle, so the cycle's last day is the 28th.
        newCalendar.set(Calendar.DATE, newCalendar.get(Calendar.DATE) + cycle - 1);
        String dateStr = StringUtils.getYyyyMmDdFromDate(newCalendar.getTime());

        int day = StringUtils.getDayFromTimeSubNoAbs(dateStr, StringUtils.getYyyyMmDdFromDate(new Date()));

        // If that last day is today or later, we are still in the first cycle. Ovulation is then
        // start + cycle - 14, e.g. 1 + 28 - 14 = the 15th. Otherwise the start date is moved
        // forward by num whole cycles.
        if (day >= 0) {
            newCalendar.setTime(date);
            newCalendar.set(Calendar.DATE, newCalendar.get(Calendar.DATE) + cycle - 14);
        } else {
            int num = StringUtils.ceilDiv(StringUtils.getDaySub(date), cycle);
            newCalendar.setTime(date);
            newCalendar.set(Calendar.DATE, newCalendar.get(Calendar.DATE) + num * cycle - 14);
        }

        dateStr = StringUtils.getYyyyMmDdFromDate(newCalendar.getTime());
        return dateStr;
    }

    /**
     * 查询月经日记
     */
    public void fetchMensLogFromServer(int _isCover, Runnable runnable) {
        if (!isLogin()) {
            // 未登录：补发完成事件，避免 UI 常驻加载
            postMensFetchProgress(100);
            EventBus.getDefault().post(new MessageEvent<>(665));
            return;
        }

        // 节流：非覆盖模式下，60 秒内已拉取过一次则跳过本次
        if (_isCover != 1) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastMensFetchTimeMs < 60_000) {
                Log.i("MensSync",
                        "fetch throttled, skip (delta=" + (now - lastMensFetchTimeMs) + "ms)");
                // 节流跳过：补发完成事件，避免 UI 常驻加载
                postMensFetchProgress(100);
                EventBus.getDefault().post(new MessageEvent<>(665));
                if (runnable != null) {
                    runnable.run();
                }
                return;
            }
            // The timestamp is stored before the request is sent, so a failed request still counts
            // toward the 60 s window.
            lastMensFetchTimeMs = now;
        }

        postMensFetchProgress(5);

        // 上次上传未完成时先补发一次
        try {
            retryMensUploadIfPending();
        } catch (Throwable t) {
            Log.w("AppContext", "fetchMensLogFromServer retry pending failed", t);
        }

        // Cover mode waits for the upload to finish, so the server already holds the local records
        // before its copy replaces local data.
        if (_isCover == 1) {
            // 先上传本地数据，完成后再拉取下发
            uploadMensData(() -> {
                if (SharedPreUtil.getInstance().isMensPendingUpload(getToken())) {
                    postMensFetchProgress(100);
                    EventBus.getDefault().post(new MessageEvent<>(665));
                    return;
                }
                postMensFetchProgress(35);
                fetchMensLogFromServerRequest(_isCover, runnable);
            });
            return;
        }
        // 非覆盖模式：先发起上传，不等待完成，直接拉取下发
        try {
            uploadMensData();
        } catch (Throwable t) {
            Log.w("AppContext", "fetchMensLogFromServer pre-upload failed", t);
        }
        postMensFetchProgress(20);

        fetchMensLogFromServerRequest(_isCover, runnable);
    }

    private void fetchMensLogFromServerRequest(int _isCover, Runnable runnable) {
        final int isCover = _isCover;
        final Runnable onNeedTempWhenEmpty = runnable;
        postMensFetchProgress(45);

        String token = getToken();
        String url = URLManager.getInstance().getURLMensData(token);
        Log.i("MensSync", "fetch isCover=" + isCover);

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(final String responseJson) {
                // The response is handed to mensSyncExecutor so decryption, JSON parsing and
                // database writes run off the callback thread.
                mensSyncExecutor.execute(() ->
                        handleMensFetchResultAsync(responseJson, isCover, onNeedTempWhenEmpty));
            }

            @Override
            public void errorMsg(String msg) {
                postMensFetchProgress(100);
                EventBus.getDefault().post(new MessageEvent<>(665));
            }

            @Override
            public void getBimtapData(android.graphics.Bitmap pic) {
            }
        });
    }

    /**
     * Clamps to 0..100 before posting event 666.
     */
    private void postMensFetchProgress(int progress) {
        int p = Math.max(0, Math.min(100, progress));
        EventBus.getDefault().post(new MessageEvent<>(666, p));
    }

    /**
     * Runs on the mens-sync thread. Every UI callback and event is posted back to the main looper,
     * and each path posts 100 and 665 exactly once.
     */
    private void handleMensFetchResultAsync(final String responseJson,
            final int isCover,
            final Runnable runnable) {
        final Handler main = new Handler(Looper.getMainLooper());
        try {
            if (StringUtils.isEmpty(responseJson)) {
                main.post(() -> {
                    if (runnable != null)
                        runnable.run();
                    postMensFetchProgress(100);
                    EventBus.getDefault().post(new MessageEvent<>(665));
                });
                return;
            }

            EncryptionMain encryption = gson.fromJson(responseJson, EncryptionMain.class);
            if (encryption == null || encryption.getCode() != 0) {
                main.post(() -> {
                    if (runnable != null)
                        runnable.run();
                    postMensFetchProgress(100);
                    EventBus.getDefault().post(new MessageEvent<>(665));
                });
                return;
            }

            String desData = encryption.getData();
            String realData = desData == null ? null : DESUtil.decryptText(desData);
            realData = StringUtils.normalizeMensDownloadPayload(realData);

            ArrayList<Datum> mensList = null;
            if (!StringUtils.isEmpty(realData)) {
                mensList = gson.fromJson(realData, new TypeToken<ArrayList<Datum>>() {
                }.getType());
            }
            final int rawCount = mensList == null ? 0 : mensList.size();

            // 下发数据与 tombstone 集合比对，并按 SQL 日期去重
            ArrayList<Datum> afterUnique = new ArrayList<>();
            final Set<String> tombstone;
            // Cover mode discards the tombstones and ignores them. Otherwise, any server record
            // whose day is in the tombstone set is dropped, so days deleted locally are not
            // restored.
            if (isCover == 1) {
                DbUtil.getInstance().clearMensDeletedTombstoneForCurrentUser();
                tombstone = Collections.emptySet();
            } else {
                tombstone = DbUtil.getInstance().getMensDeletedTombstoneForCurrentUser();
            }
            if (mensList != null) {
                for (Datum remote : mensList) {
                    if (remote == null) continue;
                    final String remoteDateSql =
                            StringUtils.clipSqlDateToYyyyMmDd(remote.getFLastYueJingKEY());
                    if (StringUtils.isEmpty(remoteDateSql) || tombstone.contains(remoteDateSql)) {
                        continue;
                    }
                    // If the server sends the same day more than once, the first occurrence wins.
                    boolean dup = false;
                    for (Datum acc : afterUnique) {
                        if (acc == null) continue;
                        if (remoteDateSql.equals(
                                StringUtils.clipSqlDateToYyyyMmDd(acc.getFLastYueJingKEY()))) {
                            dup = true;
                            break;
                        }
                    }
                    if (dup) continue;
                    // Cover mode skips the local-existence check because local data is about to be
                    // replaced.
                    if (isCover == 1) {
                        afterUnique.add(remote);
                        continue;
                    }
                    // 非覆盖: 本地已有同日记录则跳过
                    ArrayList<Map<String, Object>> exist = DbUtil.getInstance().mensSelectNow(remoteDateSql);
                    if (exist != null && exist.size() > 0) {
                        continue;
                    }
                    afterUnique.add(remote);
                }
            }
            ArrayList<Datum> insertList = DbUtil.getInstance().mensFilterInsertableServerData(afterUnique);

            Log.i("MensSync", "raw=" + rawCount
                    + ", uniqueStart=" + afterUnique.size()
                    + ", insertable=" + insertList.size()
                    + ", isCover=" + isCover);

            // Local data is cleared only when there is something to insert. An empty server answer
            // in cover mode therefore leaves local records in place.
            if (isCover == 1 && insertList.size() > 0) {
                DbUtil.getInstance().mensClearCurrentUserData();
            }

            if (insertList.size() != 0) {
                DbUtil.getInstance().mensInsertAllData(insertList);
            }

            // Cover mode always counts as changed (event 470), even when nothing was inserted.
            final boolean changed = (insertList.size() != 0) || (isCover == 1);
            // The caller's runnable runs only when nothing was written locally.
            final boolean shouldRunFallback = (insertList.size() == 0) || (mensList == null);

            // 主线程收尾：回调、事件投递与 Widget 同步
            main.post(() -> {
                // 未写入数据或无下发数据时执行回调
                if (shouldRunFallback && runnable != null) {
                    runnable.run();
                }

                postMensFetchProgress(100);
                EventBus.getDefault().post(new MessageEvent<>(660));
                try {
                    WidgetDataSync.sync(AppContext.this);
                } catch (Throwable ignored) {
                }
                // 数据有变化时通知相关页面刷新
                if (changed) {
                    EventBus.getDefault().post(new MessageEvent<>(470));
                }
                EventBus.getDefault().post(new MessageEvent<>(665));
            });

        } catch (Throwable t) {
            Log.w("AppContext", "handleMensFetchResultAsync", t);
            main.post(() -> {
                if (runnable != null)
                    runnable.run();
                postMensFetchProgress(100);
                EventBus.getDefault().post(new MessageEvent<>(665));
            });
        }
    }

    /**
     * 提交月经记录
     */
    public void uploadMensData() {
        uploadMensData(null, false);
    }

    /**
     * 删除记录后全量上传当前剩余数据
     */
    public void uploadMensDataAfterDelete() {
        uploadMensData(null, false);
    }

    /**
     * 连续纠正时合并为一次全量上传，避免重复写服务器。
     */
    public void uploadMensDataDebounced() {
        uploadMensDataDebounced(1500L);
    }

    /**
     * 连续纠正时合并为一次全量上传，避免重复写服务器。
     */
    public void uploadMensDataDebounced(long delayMs) {
        // Only the last call within the delay actually uploads. Each call cancels the pending one,
        // and a negative delay is clamped to 0. Login is checked when the upload is scheduled, not
        // when it runs.
        if (!isLogin()) {
            return;
        }
        if (mensUploadDebounceRunnable != null) {
            mensUploadDebounceHandler.removeCallbacks(mensUploadDebounceRunnable);
        }
        mensUploadDebounceRunnable = new Runnable() {
            @Override
            public void run() {
                uploadMensData();
            }
        };
        mensUploadDebounceHandler.postDelayed(mensUploadDebounceRunnable, Math.max(0L, delayMs));
    }

    public void uploadMensData(Runnable onComplete) {
        uploadMensData(onComplete, false);
    }

    /**
     * 提交月经记录
     * onComplete 非 null 时，在结束或未登录/无数据时回调。
     */
    public void uploadMensData(Runnable onComplete, boolean deleteAll) {
        if (!isLogin()) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }

        ArrayList<Map<String, Object>> tMap = DbUtil.getInstance().mensSelectAllData();
        ArrayList<UploadMensData> uploadDataList = new ArrayList<>();

        // token 即当前用户 id，只上传该用户的记录
        int tempToken;
        try {
            tempToken = Integer.parseInt(getToken());
        } catch (Exception e1) {
            Log.w("AppContext", "uploadMensData token parse", e1);
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        for (Map<String, Object> map : tMap) {
            UploadMensData m = new UploadMensData();

            // Rows whose userId is missing, non-numeric or different from the token are skipped.
            Object object = map.get("userId");
            if (object == null) {
                continue;
            }
            int userId;
            try {
                userId = Integer.parseInt(object.toString());
            } catch (Exception e1) {
                continue;
            }
            if (tempToken != userId) {
                continue;
            } else {
                m.setUserId(userId);
            }

            m.setMid(DeviceManager.getInstance().getMID());

            String mensTime = map.get("mensTime").toString();
            m.setLastYueJingKEY(mensTime);

            Date curDate = StringUtils.toDate2(mensTime);
            int mensCir = Integer.parseInt(map.get("mensCircle").toString());
            int mensDays = Integer.parseInt(map.get("mensDays").toString());
            m.setYueJingComeDaysKEY(mensDays);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(curDate);
            // Worked example: start on the 1st, 5 days, 28-day cycle. Period end is 1 + 5 - 1 =
            // the 5th, next period is 1 + 28 = the 29th, and ovulation is 29 - 14 = the 15th.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + mensDays - 1);
            m.setLastYueJingEndKEY(StringUtils.getYyyyMmDdFromDate(calendar.getTime()));
            calendar.setTime(curDate);
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + mensCir);
            m.setNextYueJingKEY(StringUtils.getYyyyMmDdFromDate(calendar.getTime()));
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 14);
            m.setPaiLuanRiKEY(StringUtils.getYyyyMmDdFromDate(calendar.getTime()));
            m.setIsYuCeKEY(0);
            m.setIsUnCompleteKey(1);
            uploadDataList.add(m);
        }

        final String finalLoginUserKey = String.valueOf(tempToken);

        if (!uploadDataList.isEmpty()) {
            // The pending flag is set before the request and cleared only on success. On error it
            // stays set, so retryMensUploadIfPending resends the data on a later fetch.
            SharedPreUtil.getInstance().setMensPendingUpload(finalLoginUserKey, true);
            String url = URLManager.getInstance().getURLMensDataUpload();
            VolleyUtils.getInstance().postContent(url, gson.toJson(uploadDataList), new StringCallBack() {
                @Override
                public void getStringData(String str) {
                    SharedPreUtil.getInstance().setMensPendingUpload(finalLoginUserKey, false);
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }

                @Override
                public void errorMsg(String errorMsg) {
                    // 保留 pending 标记，稍后由 retryMensUploadIfPending 重试
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }

                @Override
                public void getBimtapData(Bitmap pic) {
                }
            });
            return;
        } else if (deleteAll) {
            // 本地无记录时不发送空数据
            Log.w("AppContext", "skip empty mens upload: delete-all marker disabled for safety");
        }
        // Nothing needed sending, so any earlier pending flag for this user is cleared.
        SharedPreUtil.getInstance().setMensPendingUpload(finalLoginUserKey, false);
        if (onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * 若上次上传未完成（pending=true），补发一次上传。
     */
    public void retryMensUploadIfPending() {
        // Resends only when a previous upload for this token left the pending flag set. No
        // completion callback is used.
        if (!isLogin()) {
            return;
        }
        final String token = getToken();
        if (token == null || token.isEmpty()) {
            return;
        }
        if (!SharedPreUtil.getInstance().isMensPendingUpload(token)) {
            return;
        }
        Log.i("AppContext", "retryMensUploadIfPending: retry firing");
        uploadMensData();
    }

    public void clearAppCache() {
    }

    /**
     * numDays is compared directly with lastModified, so it acts as an epoch-millisecond cutoff.
     * Subdirectories are emptied first, then deleted if they are old too; File.delete removes a
     * directory only when it is empty. Returns the number of entries deleted.
     */
    private int clearCacheFolder(File dir, long numDays) {
        int deletedFiles = 0;
        if (dir != null && dir.isDirectory()) {
            try {
                File[] arrs;
                arrs = dir.listFiles();
                for (int i = 0; i < arrs.length; i++) {
                    File child = arrs[i];
                    if (child.isDirectory()) {
                        deletedFiles += clearCacheFolder(child, numDays);
                    }
                    if (child.lastModified() < numDays) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }
}
