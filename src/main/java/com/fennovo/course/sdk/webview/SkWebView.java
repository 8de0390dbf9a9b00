/*
 * Wraps a WebView that sets up its settings once at construction, draws its own horizontal loading
 * bar as a child view, and passes image long presses and URL loads to listeners. Progress is
 * counted in pixels: the bar's maximum is half the screen width, and the Chrome client's 0–100
 * progress is scaled into that range and animated forward by ProgressAnimation, never backward.
 * loadUrl first runs InitialProgressAnimation toward 80% of the maximum, and later page reports
 * push the bar further. A report of 100 fades the bar out and resets it to 0. animateProgress and
 * hideProgressBar share the progressAnimation field, so hiding can wait for the running step to
 * finish.
 */
package com.fennovo.course.sdk.webview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.fennovo.course.sdk.R;
import com.fennovo.course.sdk.net.ClientInfo;

/**
 * 封装Webview的一些逻辑
 * 
 */
public class SkWebView extends WebView {
    /** loading条 */
    private ProgressBar progressBar;

    /**
     * The step that is animating the bar right now; animateProgress cancels and replaces it, and
     * hideProgressBar hooks its end so the fade-out starts only after the bar reaches its target.
     */
    private ProgressAnimation progressAnimation;
    /** 进度loading百分比 的宽度（刚打开页面时） */
    private final int maxProgressWidth;
    private boolean showSslErrorDialog = false;

    /** 页面加载情况回调的监听器 */
    private OnLoadUrlListener loadUrlListener;
    /** 图片长按回调监听器 */
    private OnImgLongClickListener imgLongClickListener;
    /** 是否允许进度条Loading */
    private boolean enableAnim = true;

    /** 屏幕px宽度的一半，动画都需要 */
    private final int screenHalfWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2;

    /**
     * enableAnim is stored before initWebView because initWebView creates the bar only when it is
     * true, and with null attrs no styled attribute overrides it. screenHalfWidth is already set
     * because field initializers run right after super(); e.g. a 1080 px screen gives 540, and
     * maxProgressWidth = 540 * 0.8 = 432.
     */
    public SkWebView(Context context, boolean enableAnim){
        super(context);
        double a =screenHalfWidth * 0.8;
        maxProgressWidth = (int)a;
        this.enableAnim = enableAnim;
        initWebView(context, null);
    }
    /**
     * Inflation constructor: enableAnim keeps its default true unless the isEnableAnim attribute
     * says otherwise.
     */
    public SkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        double a =screenHalfWidth * 0.8;
        maxProgressWidth = (int)a;
        initWebView(context, attrs);
    }

    public SkWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        double a =screenHalfWidth * 0.8;
        maxProgressWidth = (int)a;
        initWebView(context, attrs);
    }

    /**
     * Runs once from each constructor after maxProgressWidth is set; when attrs are given, the
     * styled attribute decides enableAnim before the bar is created.
     */
    private void initWebView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkWebView);
            enableAnim = a.getBoolean(R.styleable.SkWebView_isEnableAnim, true);
            a.recycle();
        }
        if (enableAnim) {
            createProgressBar(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        setDrawingCacheEnabled(true);
        final WebSettings settings = getSettings();
        // Appends a slash and the SDK suffix to the platform's default agent, so servers see both
        // parts.
        settings.setUserAgentString(settings.getUserAgentString() + "/" + ClientInfo.getUserAgentSuffix());
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Overwritten with SINGLE_COLUMN below on every API level from ECLAIR_MR1 up.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportMultipleWindows(false);

        settings.setDefaultTextEncodingName("UTF-8");

        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        int sdkVersion = Build.VERSION.SDK_INT;
        // If one of these settings calls throws, the exception is dropped: the rest of this block
        // is skipped, but the scroll style, clients and listeners below are still installed.
        try {

            settings.setAllowFileAccess(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                settings.setDatabaseEnabled(true);
                settings.setGeolocationEnabled(true);
            }
            if (sdkVersion >= Build.VERSION_CODES.ECLAIR_MR1) {
                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                settings.setAppCacheEnabled(true);
                settings.setDomStorageEnabled(true);
                settings.setUseWideViewPort(true);
            }
            if (sdkVersion >= Build.VERSION_CODES.FROYO) {
                settings.setPluginState(WebSettings.PluginState.ON);
            }
            settings.setBuiltInZoomControls(false);
            settings.setSupportZoom(false);
            String appCachePath = context.getCacheDir().getAbsolutePath();
            settings.setAppCachePath(appCachePath);
        } catch (Exception e) {
            // 忽略设置过程中的异常
        }

        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        setWebChromeClient(new WebChromeClient() {

            // Every progress report pushes the bar forward; at 100 the fade-out is requested, and
            // it waits for the running step to end.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                animateProgress(newProgress);
                if (newProgress == 100) {
                    hideProgressBar();
                }
            }
        });
        setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // 不处理下载
            }
        });

        setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // getHitTestResult describes the element under the last touch; only plain images
                // and images wrapped in links are handled.
                final WebView.HitTestResult hitTestResult = getHitTestResult();
                // 如果是图片类型或者是带有图片链接的类型
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // The event is consumed only when a listener is set; the listener is cast to
                    // ImgLongClickHandler and given the image URL from getExtra. Otherwise
                    // returning false lets the default long-press handling run.
                    if (imgLongClickListener != null) {
                        ((ImgLongClickHandler) imgLongClickListener).onImgLongClick(hitTestResult.getExtra());
                        return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * The max is set to screenHalfWidth, so every progress value in this class is a pixel count
     * within half the screen width; the bar is added as a child of the WebView itself.
     */
    private void createProgressBar(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.progress_height)));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.web_view_progressbar));
        progressBar.setMax(screenHalfWidth);
        addView(progressBar);
    }

    /**
     * 隐藏进度loading条
     * 
     */
    public void hideProgressBar() {
        // With animation off there may be no bar, so nothing is touched.
        if (!enableAnim) {
            return;
        }
        // Fade-out chain: play web_progress_gone_anim, then hide the bar and reset it to 0 so the
        // next load starts from empty.
        final BaseAnimationListener endListener = new BaseAnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation a = AnimationUtils.loadAnimation(getContext(), R.anim.web_progress_gone_anim);
                    a.setAnimationListener(new BaseAnimationListener() {
                        public void onAnimationEnd(Animation animation) {
                            progressBar.setVisibility(GONE);
                            progressBar.setProgress(0);
                        }
                    });
                    progressBar.startAnimation(a);
                }
            };
        // While a progress step is still running, the fade waits by replacing that step's
        // listener; otherwise the fade starts at once, and the possibly null animation is only
        // passed along as the callback argument.
        if (progressAnimation != null && !progressAnimation.hasEnded()) {
            progressAnimation.setAnimationListener(endListener);
        } else {
            endListener.onAnimationEnd(progressAnimation);
        }
    }

    /**
     *  页面从0加载到第一条进度时，显示这个进度条
     *  
     */
    private class InitialProgressAnimation extends Animation {

        /**
         * Grows the bar toward maxProgressWidth as interpolatedTime goes from 0 to 1, e.g. 0.5
         * toward 432 gives 216. A value is applied only if it is larger, so this never undoes
         * progress already set by page reports.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int currentProgress = progressBar.getProgress();
            //animation默认有个transformation数据将animation进程传个0到1
            int progress = (int) (maxProgressWidth * interpolatedTime);
            if (progress > currentProgress) {
                progressBar.setProgress(progress);
            }
        }

        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setInterpolator(new DecelerateInterpolator());
        }
    }

    /**
     * Gives empty start and repeat callbacks, so the listeners here only need onAnimationEnd.
     */
    private abstract class BaseAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

    }

    /**
     * 刷新进度条动画
     * 
     */
    private class ProgressAnimation extends Animation {
        private int startProgress;
        private int targetProgress;

        public ProgressAnimation(int startProgress, int targetProgress) {
            this.startProgress = startProgress;
            this.targetProgress = targetProgress;
        }

        /**
         * Linear interpolation between start and target, e.g. 0 to 270 at 0.5 gives 135; like the
         * initial animation, it only ever raises the bar.
         */
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int currentProgress = progressBar.getProgress();
            int progress = (int) (startProgress + (targetProgress - startProgress) * interpolatedTime);
            if (progress > currentProgress) {
                progressBar.setProgress(progress);
            }
        }

        /**
         * The duration is 2000 ms per full bar width, computed in int, e.g. 0 to 270 on a 540 px
         * scale takes 270*2000/540 = 1000 ms. A final step to the maximum is capped at 200 ms,
         * e.g. 432 to 540 would take 400 ms but runs in 200.
         */
        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            long duration = (targetProgress - startProgress) * 2000 / screenHalfWidth;
            if (targetProgress == screenHalfWidth && duration > 200) {
                duration = 200;
            }
            setDuration(duration);
            setInterpolator(new DecelerateInterpolator());
        }
    }

    /**
     * 百分比动画
     * 
     */
    public void animateProgress(int progress) {
        // With animation off there may be no bar to read.
        if (!enableAnim) {
            return;
        }

        int currentProgress = progressBar.getProgress();
        // Reports below 10 are raised to 10, so even an early report shows a visible bar; the
        // value is then scaled to pixels, e.g. 50 on a 540 px scale gives 270.
        progress = progress < 10 ? 10 : progress;
        int animationEnd = progress * screenHalfWidth / 100;
        // Only forward moves start a new step. The old step is cancelled first so two animations
        // never write the bar at once, and a report at or below the current position is ignored.
        if (animationEnd > currentProgress) {
            if (progressAnimation != null) {
                progressAnimation.cancel();
            }
            progressAnimation = new ProgressAnimation(currentProgress, animationEnd);
            progressBar.setVisibility(VISIBLE);
            progressBar.startAnimation(progressAnimation);
        }
    }

    /**
     * 页面是否弹出了证书错误的警告
     */
    public boolean getIsShowSslErrorDialog() {
        return showSslErrorDialog;
    }

    /**
     * 设置是否允许进度条Loading
     *
     * @param enableAnim 允许动画
     */
    public void setEnableLoadingAnim(boolean enableAnim) {
        // Turning animation on at runtime creates the bar if none exists yet; turning it off
        // leaves an existing bar in place.
        this.enableAnim = enableAnim;
        if (enableAnim && progressBar == null) {
            createProgressBar(getContext());
        }
    }

    /**
     * 设置图片长按点击事件，和点击事件里触发的相关回调，网页内图片长按事件用这个
     */
    public void setOnImgLongClickListener(OnImgLongClickListener listener) {
        imgLongClickListener = listener;
    }

    /**
     * 设置监听网页页面链接的监听器
     */
    public void setOnLoadUrlListener(OnLoadUrlListener listener) {
        loadUrlListener = listener;
    }

    /**
     * 图片长按触发的相关回调</br >
     * e.g.网页内图片长按
     */
    public interface OnImgLongClickListener {

    }

    /**
     * 页面加载情况回调的监听器</br >
     */
    public interface OnLoadUrlListener {

    }

    /**
     * A hidden bar is first raised above the other children and shown, and
     * InitialProgressAnimation is started on the WebView, so the bar moves before any progress
     * report arrives.
     */
    @Override
    public void loadUrl(String url) {
        // 动画
        if (enableAnim) {
            if (progressBar.getVisibility() == GONE) {
                progressBar.bringToFront();
            }
            progressBar.setVisibility(VISIBLE);
            startAnimation(new InitialProgressAnimation());
        }
        // After the load starts, the listener is cast to WebViewLoadListener, the URL is logged
        // through its fragment, and the fragment's callback, if there is one, gets onLoadUrl.
        super.loadUrl(url);
        if (loadUrlListener != null) {
            WebViewLoadListener listener = (WebViewLoadListener) loadUrlListener;
            listener.fragment.log("onLoadUrl: " + url);
            WebViewFragment.WebViewCallback callback = listener.fragment.getCallback();
            if (callback != null) {
                callback.onLoadUrl(url);
            }
        }
    }

    /**
     * Reloading notifies the same fragment callback through onReload but does not restart the
     * initial bar animation.
     */
    @Override
    public void reload() {
        super.reload();
        if (loadUrlListener != null) {
            WebViewLoadListener listener = (WebViewLoadListener) loadUrlListener;
            listener.fragment.log("onReload");
            WebViewFragment.WebViewCallback callback = listener.fragment.getCallback();
            if (callback != null) {
                callback.onReload();
            }
        }
    }
    
    
}
