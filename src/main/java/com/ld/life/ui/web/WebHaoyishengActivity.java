/*
 * Shows a web page in a WebView with JavaScript and DOM storage on, titled from extra key0 and
 * loading the address in extra key1. A plain WebViewClient keeps link taps inside this WebView.
 * The back key first walks back through the page history before leaving the screen.
 */
package com.ld.life.ui.web;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;

/**
 * 问答工具网页: key0 title, key1 url (device and user parameters already added), key2 unused,
 * key3 the tool's appid.
 */
public class WebHaoyishengActivity extends BaseActivity {
    private LinearLayout barBack;
    private TextView barTitle;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_haoyisheng);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        webview = findViewById(R.id.webview);
        barTitle.setText(getIntent().getStringExtra("key0"));
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Without a WebViewClient, following a link would hand the address to another app instead
        // of loading it here.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(getIntent().getStringExtra("key1"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page only while canGoBack is true; on the first page the key
        // reaches the activity and closes it as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
