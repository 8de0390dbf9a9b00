/*
 * Hosts an SkWebView that loads the address from its arguments and reports page events to the
 * Activity it is attached to. onAttach picks up that Activity as the callback only when it
 * implements WebViewCallback; otherwise every report is skipped. onCreateView builds a fresh view
 * and wires a WebViewClient and a WebViewLoadListener. It then sets any cookie for the address and
 * loads it. The host reaches the view through getWebView and routes back presses through
 * handleBackPressed.
 */
package com.fennovo.course.sdk.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/**
 * 网页 Fragment：参数 url、cookie、toolbarColor；加载情况通过 WebViewCallback 告诉所在的 Activity
 */
public class WebViewFragment extends Fragment {
    private static final String TAG = "WebViewFragment";

    /** 网页加载情况的回调 */
    public interface WebViewCallback {
        void hideProgressBar();

        void onProgressChanged(int newProgress);

        void onPageStarted(WebView view, String url);

        void onReceivedError(WebView view);

        void onReceivedTitle(String title);

        void onReload();

        void onPageFinished(WebView view, String url);

        void onLoadUrl(String url);

        void onCloseWindow();

        void onHideCustomView();
    }

    private SkWebView webView;
    private WebViewCallback callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The callback stays null for a host that does not implement the interface, which is why
        // each use below checks for null first.
        if (context instanceof WebViewCallback) {
            callback = (WebViewCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new SkWebView is created on each onCreateView, so getWebView returns null until the
        // view has been created once.
        webView = new SkWebView(getActivity(), true);
        webView.setOnLoadUrlListener(new WebViewLoadListener(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (callback != null) {
                    callback.onPageStarted(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callback != null) {
                    // After the host is told the page finished, the title is read from the view
                    // and passed on, and the progress bar is hidden last.
                    callback.onPageFinished(view, url);
                    callback.onReceivedTitle(view.getTitle());
                    callback.hideProgressBar();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures reach the host; an error loading a sub-resource such as
                // an image or script is not reported.
                if (callback != null && request.isForMainFrame()) {
                    callback.onReceivedError(view);
                }
            }
        });
        Bundle args = getArguments();
        String url = args == null ? null : args.getString("url");
        String cookie = args == null ? null : args.getString("cookie");
        // A missing or empty url loads nothing and leaves a blank view. The cookie is set only
        // when both the url and the cookie are present.
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(cookie)) {
                // The cookie is stored before loadUrl so the first request for that address
                // already carries it.
                CookieManager.getInstance().setCookie(url, cookie);
            }
            webView.loadUrl(url);
        }
        return webView;
    }

    public WebViewCallback getCallback() {
        return callback;
    }

    public WebView getWebView() {
        return webView;
    }

    void log(String msg) {
        Log.d(TAG, msg);
    }

    /** 网页能后退时先后退，返回 true 表示已处理 */
    public boolean handleBackPressed() {
        // Returns false when the view does not exist yet or has no history, leaving the back press
        // to the host.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
