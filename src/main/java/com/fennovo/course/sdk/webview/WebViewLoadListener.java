/*
 * Ties SkWebView's load listener to the WebViewFragment that created it and passed itself in.
 */
package com.fennovo.course.sdk.webview;

/**
 * 网页加载的监听器，把加载事件交给所在的 WebViewFragment
 */
public class WebViewLoadListener implements SkWebView.OnLoadUrlListener {
    final WebViewFragment fragment;

    public WebViewLoadListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }
}
