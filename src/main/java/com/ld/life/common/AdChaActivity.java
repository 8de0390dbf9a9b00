/*
 * Runs a second launch screen that either shows one full-screen ad or closes at once, then
 * finishes with a fade transition. control() checks VIP status and the remote KaiPingAd config.
 * showKaiPingAd() then picks one ad source from a rotation saved in shared preferences and starts
 * the matching loader. Each loader's SDK callbacks and a delayed Handler message all end in
 * gotoHomeActivity(), which is guarded so it runs only once. The click and lifecycle flags
 * (isClickAd, isPause, isAdCover, mForceGoMain) let the screen wait while the user is away on a
 * clicked ad, then close when the activity resumes.
 */
package com.ld.life.common;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.jude.utils.JUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.ld.life.R;
import com.ld.life.app.AppConfig;
import com.ld.life.app.AppContext;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adKaiping.KaiPingAd;
import com.ld.life.bean.netConfig.adKaiping.ZiYing;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.ui.me.vip.VipActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.util.KSSdkInitUtil;
import com.ld.life.util.KaiPingAdRomUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.util.UIUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 开屏第二页(中间页广告)
 */
public class AdChaActivity extends BaseActivity {

    /**
     * Backstop delay for the handler's message 1. If no SDK has reported a result by then, the
     * screen goes home.
     */
    private static final int SPLASH_FALLBACK_TIMEOUT_MS = 4500;
    /**
     * Timeout passed to the TTAdNative splash loaders. It is shorter than the 4500 ms backstop, so
     * the SDK's own failure callback gets the first chance to end the wait.
     */
    private static final int CSJ_SPLASH_SDK_TIMEOUT_MS = 3500;

    @BindView(R.id.ad_container)
    FrameLayout mSplashContainer;
    @BindView(R.id.vipHintText)
    TextView vipHintText;
    private TTFullScreenVideoAd mttFullVideoAd;
    private boolean mIsLoaded;
    /**
     * Set true once an SDK callback has reported a load, render or error result. While it is true,
     * the handler's fallback message does nothing.
     */
    private boolean mHasLoaded;
    /**
     * Guard for gotoHomeActivity. The SDK callbacks, the timers and the lifecycle methods can each
     * call it, but only the first call finishes the activity.
     */
    private boolean mSplashEnded;
    /**
     * mForceGoMain is set by onStop whenever isDialogShow is false. The next onResume then goes
     * straight home instead of going back to the ad.
     */
    private boolean isDialogShow = false, mForceGoMain;
    /**
     * Message 1 is the only message used. showKaiPingAd queues it with a 4500 ms delay, and
     * loaders cancel it with removeCallbacksAndMessages once they have a result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && mHasLoaded == false) {
                gotoHomeActivity();
            }
        }
    };
    private String csjId;
    private String csjChapingId;
    private String appId;
    private String posId;
    /**
     * Ad type to fall back to when the self-run ad list comes back empty. 8 uses showGDTAd, 9 uses
     * loadCSJKaiPingAd, and any other value goes home.
     */
    private int adSelfComNoDataUseOtherAd;
    private Data netData;
    /**
     * Bid tokens read from the launching intent's extras, used only by the KsAdSDK splash request.
     */
    private String mBidResponse;
    private String mBidResponseV2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_cha);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // ButterKnife.bind must run before control(), because control can reach loaders that use
        // mSplashContainer and vipHintText.
        appContext.setStatusBarColor(this, getResources().getColor(R.color.status_bar_color), true);
        ButterKnife.bind(this);
        control();
    }

    public void control() {
        try {
            // A VIP record of "1" skips ads entirely.
            if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
                gotoHomeActivity();
                return;
            }
            netData = appContext.getAppConfig();
            if (netData == null || netData.getKaiPingAd() == null) {
                gotoHomeActivity();
                return;
            }
            KaiPingAd adData = netData.getKaiPingAd();
            //广告是否打开
            if (adData.getKaipingEnterBgSwitch() == 0 || adData.getKaipingADSwitch() == 0 || adData.getMinSystemLimit() >= Build.VERSION.SDK_INT || adData.getShoufa() == 1) {
                gotoHomeActivity();
                return;
            }
            //是否打开该品牌渠道的广告
            if (!KaiPingAdRomUtil.isRomChannelOn(adData)) {
                gotoHomeActivity();
                return;
            }
            //首次启动是否不展示广告
            if ((adData.getFirstLaunchNoAd() == 0 && StringUtils.isEmpty(SharedPreUtil.getInstance().getPre()))) {
                gotoHomeActivity();
                return;
            }
            showKaiPingAd(adData);
        } catch (Exception e) {
            // Any exception while reading the config, including one thrown inside showKaiPingAd,
            // sends the user home rather than leaving a blank screen.
            gotoHomeActivity();
        }
    }

    /**
     * 进入首页
     */
    private void gotoHomeActivity() {
        // Returning early keeps a second caller from calling finish() again or replaying the exit
        // transition.
        if (mSplashEnded) {
            return;
        }
        mSplashEnded = true;
        // Clears the pending fallback message so that it cannot fire against a finishing activity.
        mHandler.removeCallbacksAndMessages(null);
        finish();
        appContext.activity_out_alpha(this);
    }

    public void showKaiPingAd(KaiPingAd kaiPingAd) {
        // Reading these ids assumes getCSJ() and getGDT() are non-null. A null throws out to
        // control(), whose catch goes home.
        csjId = kaiPingAd.getCSJ().getSlotId();
        csjChapingId = kaiPingAd.getCSJ().getChapingslotId();
        appId = kaiPingAd.getGDT().getAppId();
        posId = kaiPingAd.getGDT().getKey();
        adSelfComNoDataUseOtherAd = kaiPingAd.getAdSelfComNoDataUseOtherAd();
        //广告类型轮询
        int adType = 0;
        try {
            // kaipingTurn is a dash-separated list of ad types, such as "8-9-18". A single entry
            // is used every time without touching preferences.
            String[] s = kaiPingAd.getKaipingTurn().split("-");
            if (s.length == 1) {
                adType = StringUtils.getIntFromString(s[0]);
            } else {
                //轮询,位置保存在SP中
                if (StringUtils.isEmpty(SharedPreUtil.getInstance().getAdKaiPingTurnPosition())) {//第一次没有记录
                    adType = StringUtils.getIntFromString(s[0]);
                    // The saved position always points at the entry for the next launch. With
                    // "8-9-18" the runs go: nothing saved gives 8 and saves "1"; then 9, saving
                    // "2"; then 18, saving "0" because 3 is past the end; then 8 again.
                    SharedPreUtil.getInstance().setAdKaiPingTurnPosition("1");//先取当前,指向下一次要上场的
                } else {
                    int position = StringUtils.getIntFromString(SharedPreUtil.getInstance().getAdKaiPingTurnPosition());
                    adType = StringUtils.getIntFromString(s[position]);//上一次保存的位置
                    position += 1;//先取当前,指向下一次要上场的
                    if (s.length > position) {
                        SharedPreUtil.getInstance().setAdKaiPingTurnPosition(position + "");
                    } else {
                        SharedPreUtil.getInstance().setAdKaiPingTurnPosition("0");
                    }
                }
            }
        } catch (Exception e) {
            // If parsing throws, for example when a saved position is beyond a shorter list,
            // adType keeps its starting 0. The switch below then hits default, and that second
            // gotoHomeActivity call is swallowed by the mSplashEnded guard.
            gotoHomeActivity();
        }
        switch (adType) {
            case 8://广点通优先
                // Each network-loaded type arms the 4500 ms backstop before loading. Types 10 and
                // 12 skip it: 10 runs its own 3-second countdown, and 12 starts with a config
                // request.
                mHandler.sendEmptyMessageDelayed(1,
                        SPLASH_FALLBACK_TIMEOUT_MS);
                showGDTAd();
                break;
            case 9://穿山甲优先
                mHandler.sendEmptyMessageDelayed(1,
                        SPLASH_FALLBACK_TIMEOUT_MS);
                loadCSJKaiPingAd();
                break;
            case 10:
                showZiYingAd(kaiPingAd.getZiYing());
                break;
            case 12:
                adSelfCom();
                break;
            case 18:
                mHandler.sendEmptyMessageDelayed(1,
                        SPLASH_FALLBACK_TIMEOUT_MS);
                showGroMoreKaiPingAd();
                break;
            case 22:
                mHandler.sendEmptyMessageDelayed(1,
                        SPLASH_FALLBACK_TIMEOUT_MS);
                showChaPingAd();
                break;
            case 28:
                mHandler.sendEmptyMessageDelayed(1,
                        SPLASH_FALLBACK_TIMEOUT_MS);
                showKsKaiPingAd();
                break;
            default:
                gotoHomeActivity();
                break;
        }
    }

    private void showKsKaiPingAd() {
        // The first bid response takes priority over the V2 one, and only one is set on the
        // builder. With neither, the scene is built without a bid token.
        mBidResponse = getIntent().getStringExtra("KEY_BID_RESPONSE");
        mBidResponseV2 = getIntent().getStringExtra("KEY_BID_RESPONSE_V2");
        KsScene.Builder builder = KSSdkInitUtil.createKSSceneBuilder(getApplicationContext(), 8177000052L);
        if (!TextUtils.isEmpty(mBidResponse)) {
            builder.setBidResponse(mBidResponse);
        } else if (!TextUtils.isEmpty(mBidResponseV2)) {
            builder.setBidResponseV2(mBidResponseV2);
        }
        KsAdSDK.getLoadManager().loadSplashScreenAd(builder.build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int i, String s) {
                // mHasLoaded is set before going home so that a late fallback message is ignored.
                mHasLoaded = true;
                gotoHomeActivity();
                MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "开屏2-快手-" + i + "-" + s);
            }

            @Override
            public void onRequestResult(int i) {
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
                mHasLoaded = true;
                // A load cancels the backstop even before a view exists. From here on, only the
                // SDK's show callbacks or a null check end the screen.
                mHandler.removeCallbacksAndMessages(null);
                if (ksSplashScreenAd == null) {
                    gotoHomeActivity();
                    return;
                }
                View view = ksSplashScreenAd.getView(getApplicationContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        // Marks a click. Only next() reads this flag, and this KsAdSDK listener
                        // never calls next(), so the flag has no effect on this path.
                        isClickAd = true;
                    }

                    @Override
                    public void onAdShowError(int i, String s) {
                        gotoHomeActivity();
                    }

                    @Override
                    public void onAdShowStart() {
                        showVipNoAdHint();
                    }

                    @Override
                    public void onAdShowEnd() {
                        gotoHomeActivity();
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onSkippedAd() {
                        gotoHomeActivity();
                    }
                });


                if (view == null) {
                    gotoHomeActivity();
                    return;
                }

                // Clears the container before adding the SDK view, so that only one splash view
                // fills the screen.
                mSplashContainer.removeAllViews();
                //把SplashView 添加到ViewGroup中
                view.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mSplashContainer.addView(view);
                AdComplianceUi.scheduleEnlargeSdkAdCloseArea(mSplashContainer);
            }
        });
    }

    private void showGroMoreKaiPingAd() {
        final TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        mTTAdNative.loadSplashAd(
                buildGroMoreSplashAdSlot(),
                new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        mHasLoaded = true;
                        gotoHomeActivity();
                        MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "开屏2-GroMore-" + error);
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        showGroMoreSplashAd(ad);
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                        mHasLoaded = true;
                        gotoHomeActivity();
                    }
                },
                CSJ_SPLASH_SDK_TIMEOUT_MS
        );
    }

    /**
     * 开屏广告请求参数配置
     */
    private AdSlot buildGroMoreSplashAdSlot() {
        //setImageAcceptedSize接受的是真实像素值，单位为px，而setExpressViewAcceptedSize接受的是dp值
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getRealMetrics(realDisplayMetrics);
        float widthDp = UIUtils.getScreenWidthDp(this);
        int widthPx = UIUtils.getScreenWidthInPx(this);
        int heightPx = UIUtils.getScreenHeight(this);
        float heightDp = UIUtils.px2dip(this, heightPx);
        // When csjId is empty, built-in ids are used for both the code id and the mediation
        // request.
        String codeId = TextUtils.isEmpty(csjId) ? "102577466" : csjId;
        String mediationCodeId = TextUtils.isEmpty(csjId) ? "888727978" : csjId;

        return new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(widthPx, heightPx)
                //聚合自定义参数
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMediationSplashRequestInfo(
                                        new MediationSplashRequestInfo(
                                                "pangle",
                                                mediationCodeId,
                                                "5350615",
                                                "") {
                                        })
                                .build())
                .build();
    }

    private void showGroMoreSplashAd(CSJSplashAd ad) {
        // A null ad goes home without setting mHasLoaded. The mSplashEnded guard makes any later
        // fallback message harmless.
        if (ad == null) {
            gotoHomeActivity();
            return;
        }
        mHasLoaded = true;
        // Cancels the backstop before showing, because from here the ad's close and click
        // callbacks decide when to leave.
        mHandler.removeCallbacksAndMessages(null);
        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                showVipNoAdHint();
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                onPangleSplashClosed(closeType);
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                // A click goes through next(). If the ad has already paused this activity, next()
                // waits for the user to come back; otherwise it goes home at once.
                next();
            }
        });
        ad.showSplashView(mSplashContainer);
        AdComplianceUi.scheduleEnlargeSdkAdCloseArea(mSplashContainer);
    }

    private void showChaPingAd() {
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        //请求广告
        if (TextUtils.isEmpty(csjChapingId)) {
            // Uses a built-in slot id when the config supplies no interstitial slot.
            csjChapingId = "950389048";
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjChapingId) //广告位id
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL)  //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .setAdLoadType(TTAdLoadType.LOAD)//标注此次的广告请求为实时加载
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Unlike the other error paths, this one clears the backstop itself instead of
                // setting mHasLoaded; either way, the fallback cannot fire again.
                mHandler.removeCallbacksAndMessages(null);
                gotoHomeActivity();
                MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "开屏2-插屏-" + code + "-" + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Loading only stores the ad and attaches its listener. The ad is shown later,
                // from the cached callback, once the video is available locally.
                mttFullVideoAd = ad;
                mIsLoaded = false;
                if (mttFullVideoAd != null) {

                    mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                        @Override
                        public void onAdShow() {
                            showVipNoAdHint();
                        }

                        @Override
                        public void onAdVideoBarClick() {

                        }

                        @Override
                        public void onAdClose() {
                            next();
                        }

                        @Override
                        public void onVideoComplete() {
                            next();
                        }

                        @Override
                        public void onSkippedVideo() {
                            next();
                        }

                    });
                }
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // Showing requires both a stored ad and the cached flag. Setting mttFullVideoAd to
                // null afterwards stops a repeated cached callback from showing the same ad twice.
                mIsLoaded = true;
                if (mttFullVideoAd != null && mIsLoaded) {
                    mHasLoaded = true;
                    mHandler.removeCallbacksAndMessages(null);
                    mttFullVideoAd.showFullScreenVideoAd(AdChaActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    mttFullVideoAd = null;
                }
            }
        });
    }

    private void loadCSJKaiPingAd() {
        // csjId is passed as is, without the empty-id fallback that buildGroMoreSplashAdSlot uses.
        // The image size is the full screen, including the status bar.
        final AdSlot adSlot = new AdSlot.Builder().setCodeId(csjId).setSupportDeepLink(true)
                .setImageAcceptedSize(JUtils.getScreenWidth(), JUtils.getScreenHeightWithStatusBar()).build();

        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                mHasLoaded = true;
                gotoHomeActivity();
                // This loader is also reached as the fallback from the SplashAD listener and from
                // loadGDTKaiPingAd, so its errors are the last step before home.
                MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "开屏-穿山甲-" + error);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                mHasLoaded = true;
                // Cancels the backstop as soon as rendering succeeds, because the splash view's
                // own click and close callbacks then end the screen through next().
                mHandler.removeCallbacksAndMessages(null);

                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                //设置SplashView的交互监听器
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        next();
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        next();
                    }
                });

                //把SplashView 添加到ViewGroup中
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(view);
                AdComplianceUi.scheduleEnlargeSdkAdCloseArea(mSplashContainer);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                mHasLoaded = true;
                gotoHomeActivity();
            }

        }, CSJ_SPLASH_SDK_TIMEOUT_MS);
    }

    public void showGDTAd() {
        // Shows into mSplashContainer using gdtListener. Failures reach loadCSJKaiPingAd either
        // through onNoAD or through the catch in loadGDTKaiPingAd.
        loadGDTKaiPingAd(this, mSplashContainer, null, appId, posId, gdtListener, 0);
    }

    /**
     * Set when the user taps an SDK ad. next() uses it together with isPause to tell a click that
     * left the app from a normal close.
     */
    private boolean isClickAd = false;
    /**
     * 广点通相关
     */
    private SplashADListener gdtListener = new SplashADListener() {
        @Override
        public void onADPresent() {
            showVipNoAdHint();
            AdComplianceUi.scheduleEnlargeSdkAdCloseArea(mSplashContainer);
        }

        @Override
        public void onADDismissed() {
            next();
        }

        @Override
        public void onNoAD(AdError adError) {
            MobclickAgent.onEvent(getApplicationContext(), "adMiddleException", "开屏2-广点通-" + adError.getErrorCode() + "-" + adError.getErrorMsg());
            loadCSJKaiPingAd();
        }

        @Override
        public void onADClicked() {
            isClickAd = true;
            MobclickAgent.onEvent(getApplicationContext(), "adMiddlePress", "开屏2-广点通-点击");
        }

        @Override
        public void onADExposure() {
            MobclickAgent.onEvent(getApplicationContext(), "adMiddle", "开屏2-广点通-展示");
        }

        @Override
        public void onADTick(long l) {
        }

        @Override
        public void onADLoaded(long l) {
        }
    };

    private void loadGDTKaiPingAd(Activity activity, ViewGroup container, View skipContainer, String appId, String posId, SplashADListener adListener, int fetchDelay) {
        try {
            // Only activity, posId and adListener are used here. Any exception from constructing
            // or showing the SplashAD falls back to the TTAdNative splash loader.
            new SplashAD(activity, posId, adListener).showFullScreenAd(container);
        } catch (Exception e) {
            loadCSJKaiPingAd();
        }

    }

    /**
     * 自营
     */
    public void showZiYingAd(ZiYing ziYing) {
        //当前界面布局
        View bobo = View.inflate(AdChaActivity.this, R.layout.ad_kaiping_ziying, null);
        // Adds the self-run layout to the container on top of whatever is already there. No
        // network ad is loaded on this path.
        mSplashContainer.addView(bobo);

        ImageView imageView = bobo.findViewById(R.id.image);
        TextView timeText = bobo.findViewById(R.id.timeText);

        // Counts down 3 seconds and goes home when done. Each tick shows the whole seconds left,
        // for example 2999 ms shows "2 | 跳过".
        CountDownTimer countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer ends the screen, but a tap on timeText goes home sooner.
                timeText.setText(millisUntilFinished / 1000 + " | 跳过");
            }

            @Override
            public void onFinish() {
                gotoHomeActivity();
            }
        }.start();
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(ziYing.getImageUrl()), imageView);
        // The click listener reads the ad's open type, title, URL and app id back from these tags
        // and turns each into a string.
        imageView.setTag(ziYing.getOpenType());
        imageView.setTag(R.id.id_temp, ziYing.getWebTitle());
        imageView.setTag(R.id.id_temp1, ziYing.getWebUrl());
        imageView.setTag(R.id.id_temp2, ziYing.getAppId());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getApplicationContext(), "adMiddlePress", "开屏2-自营-点击");
                // Cancels the timer first, so that onFinish cannot fire after the click has
                // already sent the user on.
                countDownTimer.cancel();

                AppConfig.getInstance();
                MessageEvent messageEvent = new MessageEvent<>(380);
                messageEvent.setFlag(v.getTag().toString());
                messageEvent.setFlag1(v.getTag(R.id.id_temp).toString());
                messageEvent.setFlag2(v.getTag(R.id.id_temp1).toString());
                messageEvent.setFlag3(v.getTag(R.id.id_temp2).toString());
                // Posted as a sticky MessageEvent with code 380, so a subscriber that registers
                // after this activity finishes still receives the click details.
                EventBus.getDefault().postSticky(messageEvent);
                gotoHomeActivity();
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomeActivity();
            }
        });
        showVipNoAdHint();
        MobclickAgent.onEvent(getApplicationContext(), "adMiddle", "开屏2-自营-展示");
    }

    /**
     * 显示自营ui
     * 自营(统一)api
     */
    public void adSelfCom() {
        // Fetches the self-run ad list from AppContext. An empty list or a failed request falls
        // back according to adSelfComNoDataUseOtherAd.
        appContext.getAdSelfComJson(new AppContext.AdSelfComCallBack() {
            @Override
            public void callBack(boolean state, AdSelfComMain selfComMain) {
                // Unlike kaipingTurn, the saved value here is the index shown last, not the next
                // one. With three ads and "1" saved, index 2 is shown and stored; the run after
                // that finds 3 is not below 3, so it stores "0" and shows index 0.
                if (state && selfComMain.getListOpenScreenAd() != null && selfComMain.getListOpenScreenAd() != null && selfComMain.getListOpenScreenAd().size() != 0) {
                    //正常显示
                    ArrayList<AdSelfCom> listAd = selfComMain.getListOpenScreenAd();
                    String s = SharedPreUtil.getInstance().getAdSelfComKaipingTurnPosition();
                    if (StringUtils.isEmpty(s)) {//第一次没有记录
                        SharedPreUtil.getInstance().setAdSelfComKaipingTurnPosition("0");
                        showAdSelfCom(listAd.get(0));
                    } else {
                        int position = StringUtils.getIntFromString(s) + 1;
                        if (position < listAd.size()) {
                            showAdSelfCom(listAd.get(position));
                            SharedPreUtil.getInstance().setAdSelfComKaipingTurnPosition(position + "");
                        } else {
                            SharedPreUtil.getInstance().setAdSelfComKaipingTurnPosition("0");
                            showAdSelfCom(listAd.get(0));
                        }
                    }
                } else {
                    //无广告以后需要显示其他
                    switch (adSelfComNoDataUseOtherAd) {
                        // These fallbacks run without the 4500 ms backstop, which case 12 in
                        // showKaiPingAd does not arm.
                        case 8://广点通优先
                            showGDTAd();
                            break;
                        case 9://穿山甲优先
                            loadCSJKaiPingAd();
                            break;
                        default:
                            gotoHomeActivity();
                            break;
                    }
                }
            }
        });
    }

    private boolean isAdCover = false;

    /**
     * 自营广告(统一) UI
     */
    public void showAdSelfCom(AdSelfCom adSelfCom) {
        //当前界面布局
        View bobo = View.inflate(AdChaActivity.this, R.layout.ad_kaiping_ziying_com, null);
        mSplashContainer.addView(bobo);

        ImageView imageView = bobo.findViewById(R.id.image);
        TextView timeText = bobo.findViewById(R.id.timeText);
        TextView adTagText = bobo.findViewById(R.id.adTagText);
        // An originality value of 1 shows the ad tag label; any other value hides it.
        if (adSelfCom.getOriginality() == 1) {
            adTagText.setVisibility(View.VISIBLE);
        } else {
            adTagText.setVisibility(View.GONE);
        }
        new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeText.setText(millisUntilFinished / 1000 + " | 跳过");
            }

            @Override
            public void onFinish() {
                // After a click the user may be on another screen, so the timer does not close;
                // onResume sees isAdCover and goes home when the user returns.
                if (!isAdCover) {
                    gotoHomeActivity();
                }
            }
        }.start();
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(adSelfCom.getPic()), imageView);
        imageView.setTag(R.id.id_temp, adSelfCom);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the jump, so that onResume finishes this screen when the user comes
                // back from the opened page or store.
                isAdCover = true;
                AdSelfCom adSelfCom = (AdSelfCom) v.getTag(R.id.id_temp);
                // Objective 0 opens the URL inside the app, 1 opens the app store and reports the
                // click URL, and 2 opens the URL outside the app. Any other value only sets
                // isAdCover.
                switch (adSelfCom.getObjective()) {
                    case 0:
                        appContext.startActivity(HomeToolWebActivity.class, AdChaActivity.this, new String[]{adSelfCom.getTitle(), adSelfCom.getSelf_click_url()});
                        MobclickAgent.onEvent(AdChaActivity.this, "adSelfComClick", "开屏2-网页内跳-广告id=" + adSelfCom.getMaterialid());
                        break;
                    case 1:
                        appContext.jumpAppStore(adSelfCom.getAndroid_down());//跳应用市场
                        appContext.adJumpAppStoreClick(adSelfCom.getSelf_click_url());//跳应用市场回调参数
                        MobclickAgent.onEvent(AdChaActivity.this, "adSelfComClick", "开屏2-应用下载-广告id=" + adSelfCom.getMaterialid());
                        break;
                    case 2:
                        appContext.jumpWebOut(adSelfCom.getSelf_click_url());
                        MobclickAgent.onEvent(AdChaActivity.this, "adSelfComClick", "开屏2-网页外跳-广告id=" + adSelfCom.getMaterialid());
                        break;
                }
            }
        });
        timeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoHomeActivity();
            }
        });
        showVipNoAdHint();
        MobclickAgent.onEvent(getApplicationContext(), "adMiddle", "开屏2-自营(统一)");
    }

    public void showVipNoAdHint() {
        // Shows the VIP prompt only when the remote switch equals 1. The 300 ms post keeps the
        // prompt from appearing at the very instant the ad appears.
        if (netData != null && netData.getKaiPingAd() != null) {
            if (netData.getKaiPingAd().getVipNoAdHintSwitch() == 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vipHintText.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A click that left the app, recorded by next() or by the self-run ad click, ends the
        // screen when the user returns.
        if (isAdCover) {
            gotoHomeActivity();
        }
        // After the activity has been stopped, which means it left the foreground, coming back
        // goes home instead of resuming the ad. The pending fallback is cleared first.
        if (mForceGoMain) {
            mHandler.removeCallbacksAndMessages(null);
            gotoHomeActivity();
        }
        MobclickAgent.onPageStart("开屏页2");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isDialogShow is never set to true anywhere in this class, so every onStop sets
        // mForceGoMain.
        if (!isDialogShow) {
            mForceGoMain = true;
        }
    }

    private boolean isPause = false;

    @Override
    protected void onPause() {
        super.onPause();
        // Tells next() that the activity has left the foreground, which is taken to mean a clicked
        // ad has opened another screen.
        isPause = true;
        MobclickAgent.onPageEnd("开屏页2");
        MobclickAgent.onPause(this);
    }

    /**
     * 穿山甲开屏关闭处理
     */
    private void onPangleSplashClosed(int closeType) {
        mHandler.removeCallbacksAndMessages(null);
        // Close types 1, 2 and 4 go home at once and clear the click flags. Any other type goes
        // through next(), which may wait for the user to return from a clicked ad.
        if (closeType == 1
                || closeType == 2
                || closeType == 4) {
            isClickAd = false;
            isAdCover = false;
            gotoHomeActivity();
        } else {
            next();
        }
    }

    private void next() {
        mHandler.removeCallbacksAndMessages(null);
        // When an ad was clicked and the activity has paused, the screen stays open and sets
        // isAdCover. onResume then finishes it once the user returns.
        if (isClickAd && isPause) {
            isAdCover = true;
            return;
        }
        isClickAd = false;
        gotoHomeActivity();
    }

    //==============处理返回键=================
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            // Returning true consumes back and home, so the user cannot leave the ad screen with
            // these keys.
            case KeyEvent.KEYCODE_HOME:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 点击底部 开通vip
     */
    @OnClick(R.id.vipHintText)
    public void onViewClicked() {
        appContext.startActivity(VipActivity.class, this);
        // The 500 ms delay lets VipActivity start before this screen finishes and plays its
        // fade-out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoHomeActivity();
            }
        }, 500);
    }
}
