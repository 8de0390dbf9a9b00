/*
 * Shows a web page inside the app under a title bar. The title and the address both come from the
 * intent that started the activity. The page runs in an in-app WebView with JavaScript and DOM
 * storage switched on, and the back key steps back through the page's own history before it leaves
 * the activity.
 */
package com.ld.life.ui.me;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.WebClientAlert;

/**
 * 举报页面: key0 标题, key1 举报页地址
 */
public class ReportActivity extends BaseActivity {

    private LinearLayout barBack;
    private LinearLayout barRight;
    private TextView barTitle;
    private WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report);
        barBack = findViewById(R.id.barBack);
        barRight = findViewById(R.id.barRight);
        barTitle = findViewById(R.id.barTitle);
        webview = findViewById(R.id.webview);
        // initData uses the four views found above, so it must run after setContentView and these
        // lookups.
        initData();
    }

    public void initData() {
        barTitle.setText(getIntent().getStringExtra("key0"));
        // INVISIBLE rather than GONE, so the hidden right button still takes up its space in the
        // bar.
        barRight.setVisibility(View.INVISIBLE);
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        webview.setWebChromeClient(new WebClientAlert(this));
        // A plain WebViewClient keeps links opening inside this WebView instead of handing them to
        // an outside browser.
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("key1");
        // If the intent has no key1 extra, nothing is loaded and the WebView stays blank.
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
