/*
 * Hosts a WebViewFragment in an activity with a title bar, a back button, an error view with
 * retry, and its own horizontal progress bar in the activity container. onCreate reads the URL,
 * cookie, title and toolbar color from the launching intent, builds the bar, and adds the fragment
 * under the tag web_fragment, which later lookups rely on. As the fragment's WebViewCallback, it
 * receives page events, and progress reports move the bar with the same pixel scaling that
 * SkWebView uses. A loadFailed flag is set on errors and cleared on each load or reload; it
 * decides whether the error view is hidden when a page finishes and which title is shown.
 */
package com.fennovo.course.sdk.webview;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennovo.course.sdk.R;
import com.fennovo.course.sdk.widget.SkCommonLoadErrorView;

public class SkWebViewActivity extends FragmentActivity implements WebViewFragment.WebViewCallback{
    /** 这个Activity的容器 */
    protected ViewGroup activityContainer;
    /** 网页加载失败的控件，同时在这里实现下重新加载的功能 */
    protected SkCommonLoadErrorView loadErrorView;
    /** toolbar标题ui */
    protected TextView titleView;
    protected View backButton;
    /** 观看的网页地址 */
    protected String url;
    /**
     * Passed to the fragment as an argument; it is set only from a non-empty intent extra.
     */
    protected String cookie;
    /** toolbar颜色 */
    protected String toolbarColor;
    /**
     * Scaled like SkWebView's bar: its maximum is screenHalfWidth pixels.
     */
    private ProgressBar progressBar;
    private ProgressAnimation progressAnimation;
    /**
     * Private and not changed within this class, so onReceivedTitle shows page titles unless the
     * load failed.
     */
    private boolean titleEnabled = true;
    /** 标题是否写死 */
    protected boolean titleFixed = false;
    /** 页面是否加载失败 */
    protected boolean loadFailed = false;
    /** 自己web界面 */
    protected WebViewFragment createWebFragment() {
        // Reads the activity's fields when it is called, so onCreate sets url, cookie and
        // toolbarColor before it commits the fragment.
        String url = SkWebViewActivity.this.url;
        String cookie = SkWebViewActivity.this.cookie;
        String toolbarColor = SkWebViewActivity.this.toolbarColor;
        WebViewFragment webFragment = new WebViewFragment();
        Bundle webArgs = new Bundle();
        webArgs.putString("url", url);
        webArgs.putString("cookie", cookie);
        webArgs.putString("toolbarColor", toolbarColor);
        webFragment.setArguments(webArgs);
        return webFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide activity_container, loadErrorView, toolBarTitle, backBtn and
        // fragment_container, which are all looked up below.
        setContentView(getLayoutId());

        activityContainer = (ViewGroup) findViewById(R.id.activity_container);

        loadErrorView = (SkCommonLoadErrorView) findViewById(R.id.loadErrorView);
        loadErrorView.setRetryListener(new SkCommonLoadErrorView.RetryListener() {

            @Override
            public void onRetry() {
                // Retry hides the error view and reloads through the fragment's WebView, and is
                // skipped when the fragment has no view yet.
                loadErrorView.hideErrorLayout();
                WebView webView = getWebFragment().getWebView();
                if (webView != null) {
                    webView.reload();
                }
            }
        });
        titleView = (TextView) findViewById(R.id.toolBarTitle);
        backButton = findViewById(R.id.backBtn);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closePage();
            }
        });

        // The url query parameter of the intent data is read first, and a non-empty url extra
        // overrides it, e.g. data with url=a plus an extra url=b loads b.
        Intent intent = getIntent();
        if(intent.getData()!=null){
        	url = getIntent().getData().getQueryParameter("url");
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("url"))){
        	url = getIntent().getStringExtra("url");
        }
        if(!TextUtils.isEmpty(intent.getStringExtra("cookie"))){
        	cookie = getIntent().getStringExtra("cookie");
        }
        String title = getIntent().getStringExtra("title");
        toolbarColor = getIntent().getStringExtra("toolbarColor");
        setTitleText(getIntent().getStringExtra("title"));
        // The bar goes into activityContainer, apart from any bar the web view draws itself.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.progress_height)));
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.web_view_progressbar));
        progressBar.setMax(screenHalfWidth);
        activityContainer.addView(progressBar);
        
        
        
        // The commit runs asynchronously; getWebFragment and findWebFragment find the fragment by
        // the web_fragment tag.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, createWebFragment(), "web_fragment").commit();
    }

    @Override
    public void hideProgressBar() {
        // Acts only when a progress step exists: it replaces that step's listener so the fade-out
        // runs when the step ends, after which the bar is hidden and reset to 0.
        if (progressAnimation != null) {
            progressAnimation.setAnimationListener(new BaseAnimationListener() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation a = AnimationUtils.loadAnimation(SkWebViewActivity.this, R.anim.web_progress_gone_anim);
                    progressBar.startAnimation(a);
                    a.setAnimationListener(new BaseAnimationListener() {

                        public void onAnimationEnd(Animation animation) {
                            progressBar.setVisibility(View.GONE);
                            progressBar.setProgress(0);
                        }
                    });
                }
            });
        }
    }
    
    
    @Override
    public void onProgressChanged(int newProgress) {
        // Same scaling as SkWebView.animateProgress: a report is raised to at least 10 and turned
        // into pixels, e.g. 30 on a 540 px scale gives 162. Only forward moves start a new step,
        // after the old one is cancelled.
        int currentProgress = progressBar.getProgress();
        newProgress = newProgress < 10? 10 : newProgress;
        int animationEnd = newProgress * screenHalfWidth / 100;
        if (animationEnd > currentProgress) {
            if (progressAnimation != null) {
                progressAnimation.cancel();
            }
            progressAnimation = new ProgressAnimation(currentProgress, animationEnd);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.startAnimation(progressAnimation);
        }
    }
    
    @Override
    public void onPageStarted(WebView view, String url) {
        
    }
    @Override
    public void onReceivedError(WebView view) {
        // The flag keeps the error view up through onPageFinished until a new load or reload
        // clears it.
        loadErrorView.setVisibility(View.VISIBLE);
        loadFailed = true;
    }
    @Override
    public void onReceivedTitle(String title) {
        // A failed load shows the course string instead of the error page's title.
        if (loadFailed) {
            setTitleText(getString(R.string.course));
        } else if (titleEnabled) {
            setTitleText(title);
        }
    }
    @Override
    public void onReload() {
        // 只要有一次重新加载动作，就指定此为false。
        // 仅仅设置一个标识符，在页面加载完成的回调里会检测，如果为false，再隐藏掉loadErrorView(网络加载失败那个页面)
        loadFailed = false;
        
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        // The error view is hidden only if no error arrived since the last onLoadUrl or onReload.
        if (!loadFailed) {
            loadErrorView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onLoadUrl(String url) {
        // 只要有一次加载动作，就指定此为false。
        // 仅仅设置一个标识符，在页面加载完成的回调里会检测，如果为false，再隐藏掉loadErrorView(网络加载失败那个页面)
        loadFailed = false;
    }
    @Override
    public void onCloseWindow() {

    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }
    @Override
    public void onHideCustomView() {
        
    }
    protected int getLayoutId() {
        return R.layout.shark_web_view_activity;
    }

    /** 关闭此Activity页面 */
    protected void closePage() {
        finish();
    }
    
    protected WebViewFragment getWebFragment() {
        return (WebViewFragment) getSupportFragmentManager().findFragmentByTag("web_fragment");
    }
    public boolean isTitleFixed() {
        return titleFixed;
    }
    
    
    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to handle back; the activity closes only when the
        // fragment is missing or declines.
        WebViewFragment fragment = findWebFragment();
        if (fragment == null || !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    protected WebViewFragment findWebFragment() {
        FragmentManager fm = getSupportFragmentManager();
        return (WebViewFragment) fm.findFragmentByTag("web_fragment");
    }
    
    /**
     * Lets listeners override only onAnimationEnd.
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
         * Linear from start to target, applied only when it raises the bar, as in SkWebView.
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
         * 2000 ms per full bar width, with a final step to the maximum capped at 200 ms, e.g. 162
         * to 540 on a 540 px scale would take 1400 ms and is cut to 200.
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

    /** 屏幕px宽度的一半，动画都需要 */
    private final int screenHalfWidth = Resources.getSystem().getDisplayMetrics().widthPixels / 2;

}
