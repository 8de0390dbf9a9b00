/*
 * Shows a web page in a configured WebView, using the title, address and an optional ad-check flag
 * taken from the launching intent. Plain http/https links stay in the WebView, and payment schemes
 * and other schemes are handed to external apps. Page script can call back through openWxMini. A
 * flag is latched so an ad-completion report is sent once, the first time a page reaches 100
 * percent. A file chooser request opens the gallery and stores its callback, which
 * onActivityResult answers later. The top-right button toggles a popup menu whose items open,
 * copy, share or reload the starting address; getPopGoTo uses whether popWinPay is null as the
 * shown/hidden state.
 */
package com.ld.life.ui.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.share.Share;
import com.ld.life.util.StringUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class HomeToolWebActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.barRight)
    LinearLayout bar_go_to;
    /**
     * The still-encoded address from extra "key1". Every use decodes it again, so the menu actions
     * always refer to the starting page, not the page currently shown.
     */
    private String url;

    /**
     * Non-null only while the menu is showing. getPopGoTo reads this to decide whether to open or
     * close the menu.
     */
    private PopupWindow popWinPay;

    /**
     * A non-empty value turns on the one-time load-complete report. IsAdHaveCheck becomes true
     * once that report has been sent.
     */
    private String adComSelfCompleteCheck;
    private boolean IsAdHaveCheck;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_tool_web);
        // Views must be bound before initData, because initData uses barTitle and webview right
        // away.
        ButterKnife.bind(this);
        initData();
    }

    @SuppressLint("JavascriptInterface")
    public void initData() {
        // Intent extras: "key0" is the bar title, "key1" is the address, "key2" is the ad-check
        // flag.
        barTitle.setText(getIntent().getStringExtra("key0"));
        url = getIntent().getStringExtra("key1");
        adComSelfCompleteCheck = getIntent().getStringExtra("key2");

        webview.setInitialScale(25);//初始缩放为25%

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        //设置可以支持缩放
        webSettings.setSupportZoom(true);
        // 设置出现缩放工具
        webSettings.setBuiltInZoomControls(true);
        //隐藏webview缩放按钮
        webSettings.setDisplayZoomControls(false);

        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。
        webSettings.setLoadWithOverviewMode(true);
        //webview从5.0开始默认不允许混合模式,https中不能加载http资源。兼容模式放行http图片和音视频,不放行http脚本。
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // file: URLs may be loaded, but scripts in those pages cannot read other file URLs or
        // content from other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Lets page script reach this activity as window.activityListener. On current platforms
        // only @JavascriptInterface methods, here openWxMini, can be called.
        webview.addJavascriptInterface(this, "activityListener");

        webview.loadUrl(StringUtils.getURLDecoder(url));

        // Back first steps through the WebView's history. For example, after two page loads one
        // back press returns to the first page. Once there is no history, false lets the activity
        // handle back and finish.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
                        webview.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        // The WebView does not download files itself. The link goes to any app that can view it,
        // and a toast appears if no app can.
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(HomeToolWebActivity.this, "无法打开该链接", Toast.LENGTH_SHORT).show();
                }
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            //监听进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress can reach 100 more than once, for example after redirects. The latch
                // below makes sure the report and the analytics event happen only on the first
                // time.
                super.onProgressChanged(view, newProgress);
                //判断是否有完成跳转检测功能
                if (!StringUtils.isEmpty(adComSelfCompleteCheck) &&
                        !IsAdHaveCheck) {
                    if (newProgress == 100) {
                        IsAdHaveCheck = true;

                        //加载完成后上报一次(自营项目)
                        appContext.adJumpAppStoreClick(url + "&end=1");

                        MobclickAgent.onEvent(HomeToolWebActivity.this, "adSelfComWebShowSuccess", "网页加载完毕");
                    }
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The alert text appears in the HUD and is confirmed at once, so the page script
                // continues without a native dialog.
                mSVProgressHUD.showInfoWithStatus(message);
                result.confirm();
                return true;
            }

            //android调用第三方io程序
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // 调用第三方图库选择
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 100 is matched in onActivityResult. Returning true obliges the
                // activity to answer the stored callback exactly once.
                startActivityForResult(intent, 100);
                HomeToolWebActivity.this.filePathCallback = filePathCallback;
                return true;
            }
        });

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true means the WebView will not load the URL itself. The pay schemes
                // open the installed app, and if that fails a dialog offers an install page.
                if (url.startsWith("weixin://wap/pay?")) {
                    MobclickAgent.onEvent(getApplicationContext(), "createName", "微信");

                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        //判断未安装应用弹出
                        new AlertDialog.Builder(HomeToolWebActivity.this)
                                .setMessage("未检测到微信客户端，请安装后重试")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri uri = Uri.parse("https://weixin.qq.com");
                                        Intent it = new Intent();
                                        it.setAction(Intent.ACTION_VIEW);
                                        it.setData(uri);
                                        startActivity(it);
                                    }
                                })
                                .show();
                    }
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay:")) {
                    MobclickAgent.onEvent(getApplicationContext(), "createName", "支付宝");

                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        //判断未安装应用弹出
                        new AlertDialog.Builder(HomeToolWebActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("http://d.alipay.com");
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setData(alipayUrl);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }

                    return true;
                } else if (url.startsWith("http://") || url.startsWith("https://")) {
                    // http and https fall through to the default, which returns false, so the
                    // WebView loads them in place.
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    // Any other scheme is tried with an external app. If no app can handle it,
                    // false is returned and the WebView attempts the load itself.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });

        // Runs after barTitle is set, because its text is used for both the share title and the
        // description. The decoded address is used as the link.
        Share.getInstance().setAllData(this,
                appContext,
                barTitle.getText().toString() + "",
                barTitle.getText().toString() + "",
                StringUtils.getURLDecoder(url),
                "");
    }

    /**
     * Set by onShowFileChooser and answered in onActivityResult.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch answers the callback once: a one-element array with the picked image, or an
        // empty array when the pick was cancelled or returned no data. An empty array tells the
        // page that no file was chosen.
        if (requestCode == 100) {//选择相册
            if (resultCode == RESULT_OK) {//已选择图片
                if (data != null) {
                    Uri uri = data.getData();
                    filePathCallback.onReceiveValue(new Uri[]{uri});
                } else {
                    //清空选择
                    filePathCallback.onReceiveValue(new Uri[0]);
                }
            } else {
                //清空选择
                filePathCallback.onReceiveValue(new Uri[0]);
            }
        }
    }

    /**
     * Works as a toggle. If the menu is showing, it is dismissed, cleared and null is returned;
     * otherwise a new menu is built, placed relative to barBack's screen position and returned.
     */
    public PopupWindow getPopGoTo() {
        if (popWinPay != null) {
            popWinPay.dismiss();
            popWinPay = null;
            return null;
        }

        initPopWinApproval();

        int[] location = new int[2];
        barBack.getLocationOnScreen(location);

        popWinPay.showAtLocation(barBack, Gravity.NO_GRAVITY, location[0], location[1] - popWinPay.getHeight());
        return popWinPay;
    }

    /**
     * 右上角弹出菜单
     */
    protected void initPopWinApproval() {
        // 加载弹出菜单布局
        View customView = LayoutInflater.from(this).inflate(R.layout.pop_home_tool_web, null);
        // A full-screen focusable popup, so it receives touches and the back key while it is open.
        popWinPay = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置动画效果
        popWinPay.setAnimationStyle(R.style.AnimationPop2);

        // Touches that reach the root, meaning none of the menu items took them, close the menu.
        // Returning false leaves the event unconsumed.
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinPay != null && popWinPay.isShowing()) {
                    popWinPay.dismiss();
                    popWinPay = null;
                }
                return false;
            }
        });

        TextView toolOpen = customView.findViewById(R.id.toolOpen);
        TextView toolFz = customView.findViewById(R.id.toolFz);
        TextView toolShare = customView.findViewById(R.id.toolShare);
        TextView toolRefresh = customView.findViewById(R.id.toolRefresh);
        TextView toolCancel = customView.findViewById(R.id.toolCancel);

        toolOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each item first calls getPopGoTo, which closes the open menu, and then performs
                // its action.
                getPopGoTo();

                Uri uri = Uri.parse(StringUtils.getURLDecoder(url));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ComponentName componentName = null;

                try {
                    // resolveActivity returns null when no app can open the address, and the else
                    // branch below shows a toast in that case.
                    componentName = intent.resolveActivity(getPackageManager());
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(HomeToolWebActivity.this, "无法打开该链接", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    if (componentName != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(HomeToolWebActivity.this, "无法打开该链接", Toast.LENGTH_SHORT).show();
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(HomeToolWebActivity.this, "无法打开该链接", Toast.LENGTH_SHORT).show();
                }
            }
        });

        toolFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", StringUtils.getURLDecoder(url));
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(HomeToolWebActivity.this, "网址已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        });

        toolShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
                // Opens the share popup anchored to barBack, using the data set by setAllData in
                // initData.
                Share.getInstance().getPopupWindow(barBack);
            }
        });

        toolRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
                // Reloads the starting address, not the current page, so any in-page navigation is
                // lost.
                webview.loadUrl(StringUtils.getURLDecoder(url));
            }
        });

        toolCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
            }
        });
    }


    /**
     * Also wired by the binding class's debouncing click listener on the same view.
     */
    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.barRight)
    public void goTo() {
        getPopGoTo();
    }

    /**
     * Called by page script on a WebView thread, which is why the HUD message is posted to the UI
     * thread. With an empty userName, the failure message and event are recorded. A missing app
     * config or missing wxkefu entry makes the call do nothing. Otherwise the WeChat SDK is
     * created with the configured app id and asked to open the given mini-program path.
     */
    @JavascriptInterface
    public void openWxMini(String userName, String path) {
        if (!StringUtils.isEmpty(userName)) {
            Data netConfigBean = appContext.getAppConfig();
            if (netConfigBean != null) {
                if (netConfigBean.getWxkefu() != null) {
                    IWXAPI api = WXAPIFactory.createWXAPI(this, netConfigBean.getWxkefu().getAppId());
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = userName;
                    req.path = path;
                    req.miniprogramType = 0; // 正式版
                    api.sendReq(req);

                    MobclickAgent.onEvent(HomeToolWebActivity.this, "webcom", "网页唤起小程序");
                }
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mSVProgressHUD.showInfoWithStatus("小程序唤起失败");
                }
            });
            MobclickAgent.onEvent(HomeToolWebActivity.this, "webcom", "小程序唤起失败");
        }
    }

    /**
     * Umeng page and session tracking. The page calls here and in onResume form a pair that must
     * stay in step.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageStart("通用web页面"); // 手动统计页面
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageEnd("通用web页面");
        MobclickAgent.onResume(this);
    }
}
