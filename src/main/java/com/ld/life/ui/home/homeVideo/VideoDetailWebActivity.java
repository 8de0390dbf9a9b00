/*
 * Shows a video page in a WebView, taking the title and address from the launching Intent, and
 * offers a toolbar menu to open, copy, share or reload that address. onCreate binds the views,
 * registers the activity with AppManager and calls initData. initData sets up the WebView, its
 * key, link and download handling, and the share data. getPopGoTo and initPopWinApproval share the
 * popWinPay field, which holds the open menu or null. Each menu action first calls getPopGoTo
 * before doing its own work.
 */
package com.ld.life.ui.home.homeVideo;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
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

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.share.Share;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 视频详情-webview
 */
public class VideoDetailWebActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barRight)
    LinearLayout bar_go_to;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Raw address from the Intent extra "key1"; every use of this field passes it through
     * StringUtils.getURLDecoder instead of storing a decoded copy.
     */
    private String url;
    /**
     * The tool menu while it is shown, null otherwise; getPopGoTo reads this to decide whether to
     * open or close the menu.
     */
    private PopupWindow popWinPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one given to onPageStart in onResume so the two analytics
        // calls pair up for each visible period.
        MobclickAgent.onPageEnd("视频详情页-webView");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频详情页-webView");
        MobclickAgent.onResume(this);
    }

    public void initData() {
        // "key0" supplies both the bar title and the share title, and "key1" the page address; a
        // missing extra gives null.
        String barName = getIntent().getStringExtra("key0");
        url = getIntent().getStringExtra("key1");
        barTitle.setText(barName);
        webview.setInitialScale(25);//初始缩放为25%
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        // A wide viewport with overview mode lays the page out at its own width and shows it
        // zoomed out to fit, while the zoom settings let the user enlarge it.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        webview.loadUrl(StringUtils.getURLDecoder(url));
        // When the WebView has focus, a back press first steps back through its history; only when
        // there is no history does this return false, so the key reaches the activity's onKeyDown
        // and leaves the screen.
        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页
                    if (webview.canGoBack()) {
                        webview.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links stay inside this WebView, and returning true tells WebView the load
                // was taken over. Any other scheme goes to whichever app handles ACTION_VIEW; if
                // starting it throws, returning false lets the WebView attempt the load itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return true;
                } else {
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
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书校验失败时不继续加载
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        // Every download the page starts opens this dialog; inside it, url is the download address
        // passed to onDownloadStart, not the field.
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                new AlertDialog.Builder(VideoDetailWebActivity.this).setTitle("提示")
                        .setMessage("您未安装爱奇艺客户端，可以自行安装后点击即可，或者点击下方为您下载安装")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {//设置取消按钮
                            public void onClick(DialogInterface dialog, int which) {
                                MobclickAgent.onEvent(getApplicationContext(), "homeVideo", "视频详情页面-取消下载");
                            }
                        }).setPositiveButton("立即安装", new DialogInterface.OnClickListener() {//设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When no app can view the address, ActivityNotFoundException shows a
                        // toast; the analytics event below is recorded either way.
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(VideoDetailWebActivity.this, "无法打开该链接", Toast.LENGTH_SHORT).show();
                        }
                        MobclickAgent.onEvent(getApplicationContext(), "homeVideo", "视频详情页面-去浏览器下载爱奇艺app");
                    }
                })
                        .show();
            }
        });

        // Share receives the title twice, the decoded address and an empty string here, before any
        // share popup can be opened from toolShare.
        Share.getInstance().setAllData(this, appContext, barName, barName, StringUtils.getURLDecoder(url), "");
    }


    @OnClick(R.id.barBack)
    public void barBack() {
        // The bar's back button, and the hardware back key through onKeyDown, both start
        // VideoChannelActivity instead of simply finishing this screen.
        startActivity(VideoChannelActivity.class, null);
    }

    @OnClick(R.id.barRight)
    public void barRight() {
        getPopGoTo();
    }

    /**
     * Reached for back only when the WebView did not consume the key; every key, back included,
     * returns false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下键盘上返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            barBack();
        }
        return false;
    }


    /**
     * 显示或关闭PopupWindow
     */
    public PopupWindow getPopGoTo(){
        // Toggle: an open menu is dismissed and forgotten; otherwise a new one is built and shown
        // at barBack's on-screen position, shifted up by the popup's height.
        if (popWinPay!=null){
            popWinPay.dismiss();
            popWinPay=null;
        }else {
            initPopWinApproval();
            int [] location=new int[2];
            barBack.getLocationOnScreen(location);
            popWinPay.showAtLocation(barBack, Gravity.NO_GRAVITY,location[0],location[1]-popWinPay.getHeight());
        }
        return popWinPay;
    }

    /**
     * 创建PopupWindow
     */
    protected void initPopWinApproval() {
        View loginWindow=LayoutInflater.from(this).inflate(R.layout.pop_home_tool_web, null);
        // Full-screen and focusable, so it covers the activity and takes input while it is shown.
        popWinPay = new PopupWindow(loginWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinPay.setAnimationStyle(R.style.AnimationPop2);
        final PopupWindow window = popWinPay;
        popWinPay.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The identity check stops a late dismiss of an older window from clearing a newer
                // popWinPay.
                if (popWinPay == window) {
                    popWinPay = null;
                }
            }
        });
        // A touch on the popup's root view closes it; returning false lets the event continue
        // through normal handling.
        loginWindow.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(popWinPay != null && popWinPay.isShowing()) {
                    popWinPay.dismiss();
                    popWinPay=null;
                }
                return false;
            }
        });


        TextView toolOpen = (TextView) loginWindow.findViewById(R.id.toolOpen);
        TextView toolFz = (TextView) loginWindow.findViewById(R.id.toolFz);
        TextView toolShare = (TextView) loginWindow.findViewById(R.id.toolShare);
        TextView toolRefresh = (TextView) loginWindow.findViewById(R.id.toolRefresh);
        TextView toolCancel = (TextView) loginWindow.findViewById(R.id.toolCancel);

        toolOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button starts with getPopGoTo, which closes the menu while popWinPay still
                // refers to it.
                getPopGoTo();
                try {
                    Uri uri = Uri.parse(StringUtils.getURLDecoder(url));
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    JUtils.Toast("视频不存在");
                    MobclickAgent.onEvent(getApplicationContext(), "homeVideo", "视频详情页面-视频不存在");
                }
            }
        });

        toolFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", StringUtils.getURLDecoder(url));
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                Toast.makeText(getApplicationContext(), "网址已复制到剪贴板", Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(getApplicationContext(), "homeVideo", "视频详情页面-网址已复制到剪贴板");
            }
        });

        toolShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
                // The share popup is anchored to barBack and uses the data passed to Share in
                // initData.
                Share.getInstance().getPopupWindow(barBack);
                MobclickAgent.onEvent(getApplicationContext(), "homeVideo", "视频详情页面-分享");
            }
        });

        toolRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
                // Refresh reloads the decoded original address, not the page currently shown, so
                // navigation inside the WebView is discarded.
                webview.loadUrl(StringUtils.getURLDecoder(url));
                MobclickAgent.onEvent(getApplicationContext(), "homeVideo", "视频详情页面-刷新页面");
            }
        });

        toolCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo();
            }
        });
    }
}
