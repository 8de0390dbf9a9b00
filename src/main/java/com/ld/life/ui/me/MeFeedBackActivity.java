/*
 * Shows a web page chosen by the caller and loads it with a form POST of device and user info. The
 * title and address come from the intent extras "key0" and "key1". A custom WebViewClient decides
 * which links open in other apps and which stay in the view. The right bar button toggles a
 * full-screen menu whose items first close the menu and then open, copy or re-POST the page. A
 * second, dimming popup offers an account deregistration request. In both popups the field is null
 * whenever the popup is closed.
 */
package com.ld.life.ui.me;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.WebClientAlert;
import com.ld.life.common.ZyDialog;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 反馈
 */
public class MeFeedBackActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate, so these views are null until then.
     */
    @BindView(R.id.barBack)
    LinearLayout back;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * popWinPay is the bar menu and popWin the deregistration popup. The toggle methods treat null
     * (or not showing) as closed.
     */
    private PopupWindow popWin;
    private PopupWindow popWinPay;

    /**
     * url holds the raw "key1" extra: it is decoded before loading but used as-is for "open" and
     * "copy". body is built once in initData and reused by refresh.
     */
    private String url;
    private String body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feed_back);
        // Binding must come before initData, which writes to barTitle and webview.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {

    }

    public void initData() {
        String title = getIntent().getStringExtra("key0");
        url = getIntent().getStringExtra("key1");

        barTitle.setText(title);
        WebSettings ws = webview.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);//这是h5的缓存

        ws.setSupportZoom(true);//支持缩放
        ws.setBuiltInZoomControls(true);//支持缩放控件

        webview.setWebChromeClient(new WebClientAlert(MeFeedBackActivity.this));
        // Returning true means the WebView must not load the link itself; returning false lets it
        // navigate normally.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // With no URL there is nothing to route, so default loading applies.
                if (url == null) return false;
                try {
                    // The scheme is handed to whichever installed app handles it through
                    // ACTION_VIEW.
                    if (url.startsWith("weixin://")) { //微信
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    } else if (url.startsWith("wtloginmqq://ptlogin/qlogin")) {  //QQ
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {//网页
                        return false;
                    } else if (url.startsWith("javscript:void(0)")) {
                        return true;
                    }
                } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return true;
                }
                // Any other scheme, for example "mailto:x", falls through to here and is loaded by
                // the view explicitly.
                view.loadUrl(url);
                return true;
            }
        });

        // Builds e.g.
        // "clientInfo=<id>&os=<name>&osVersion=<ver>&netType=<type>&customInfo=s:<sex>". Every
        // value except clientInfo is URL-encoded, so an '&' or '=' inside a value cannot split a
        // field.
        body = "clientInfo=" + SharedPreUtil.getInstance().getDefaultId() + "&" +
                "os=" + StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceName()) + "&" +
                "osVersion=" + StringUtils.getURLEncoder(DeviceManager.getInstance().getDeviceVersion()) + "&" +
                "netType=" + StringUtils.getURLEncoder(appContext.getNetworkTypeStr()) + "&" +
                "customInfo=s:" + StringUtils.getURLEncoder(SharedPreUtil.getInstance().getUserSex());

        // The extra is decoded before posting, so callers may pass an encoded address.
        webview.postUrl(StringUtils.getURLDecoder(url), body.getBytes());
    }

    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.barRight)
    public void barRight() {
        getPopGoTo();
    }

    /**
     * Toggles the menu: if it is showing, it is closed, cleared and null is returned. Otherwise a
     * new popup is inflated and shown. Each menu item calls this first, so tapping an item closes
     * the menu.
     */
    public PopupWindow getPopGoTo() {
        if (popWinPay != null && popWinPay.isShowing()) {
            popWinPay.dismiss();
            popWinPay = null;
            return null;
        }
        initPopWinApproval();
        int[] location = new int[2];
        // The popup is anchored to the screen position of the back button.
        back.getLocationOnScreen(location);

        // getHeight returns the height given to the constructor, MATCH_PARENT (-1), so y works out
        // to the back button's top plus one pixel.
        popWinPay.showAtLocation(back, Gravity.NO_GRAVITY, location[0], location[1] - popWinPay.getHeight());
        return popWinPay;
    }

    /**
     * Builds a fresh focusable, full-screen popWinPay and wires its five items. It is called only
     * from getPopGoTo, which shows the result.
     */
    protected void initPopWinApproval() {
        // 获取自定义布局文件的视图
        View popView = LayoutInflater.from(this).inflate(
                R.layout.pop_home_tool_web, null);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // 创建PopupWindow试图对象
        popWinPay = new PopupWindow(popView, width, height, true);
        // 设置动画效果
        popWinPay.setAnimationStyle(R.style.AnimationPop2);
        // Touches that reach the root view, outside the clickable items, close the menu and clear
        // the field, so the next toggle builds a new one. Returning false leaves the event
        // unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinPay != null && popWinPay.isShowing()) {
                    popWinPay.dismiss();
                    popWinPay = null;
                }
                return false;
            }
        });
        TextView toolOpen, toolFz, toolShare, toolRefresh, toolCancel;

        toolOpen = (TextView) popView.findViewById(R.id.toolOpen);
        toolFz = (TextView) popView.findViewById(R.id.toolFz);
        toolShare = (TextView) popView.findViewById(R.id.toolShare);
        toolRefresh = (TextView) popView.findViewById(R.id.toolRefresh);
        toolCancel = (TextView) popView.findViewById(R.id.toolCancel);

        toolOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo(); //选择状态

                // Opens the raw, undecoded extra in an external viewer.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        toolFz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo(); //选择状态
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw extra, not the decoded address that was loaded.
                ClipData mClipData = ClipData.newPlainText("Label", url); //将URL存入到ClipData中
                cm.setPrimaryClip(mClipData);

                Toast.makeText(MeFeedBackActivity.this, "网址已复制到剪贴板", Toast.LENGTH_SHORT).show();
            }
        });

        toolShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share only closes the menu.
                getPopGoTo(); //选择状态
            }
        });

        toolRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo(); //选择状态
                // Refresh repeats the original POST with the same body rather than calling reload.
                webview.postUrl(StringUtils.getURLDecoder(url), body.getBytes());
            }
        });

        toolCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo(); //选择状态
            }
        });
    }


    /**
     * Toggles the dimmed popup under v. A second call closes it and restores full window opacity.
     * Each close path pairs the clearing of popWin with alpha 1f so the window is never left
     * dimmed.
     */
    protected void getPopWin(View v) {
        if (popWin != null) { //再次点击，取消
            popWin.dismiss();
            popWin = null;

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1f;
            getWindow().setAttributes(lp);
            return;
        }
        // 获取自定义布局文件的视图
        View popView = LayoutInflater.from(this).inflate(
                R.layout.pop_zhuxiao, null);
        // 创建PopupWindow试图对象
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        popWin = new PopupWindow(popView, width, height, true);

        // Dims the whole activity window to 60% while the popup is open.
        WindowManager.LayoutParams lp = getWindow().getAttributes(); //1f是完全不透明，0f是完全透明
        lp.alpha = 0.6f;
        getWindow().setAttributes(lp);
        // 设置动画效果
        popWin.setAnimationStyle(R.style.AnimationPop2);
        //区域外点击消失
        popWin.showAsDropDown(v, 0, 0);

        // 自定义view添加触摸事件
        popView.setOnTouchListener(new View.OnTouchListener() {
            // Touches on the popup root close it, clear the field and undim the window.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;

                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
                return false;
            }
        });
        // Handles closes done by the system, such as the back key. The null check makes a second
        // restore after the other paths harmless.
        popWin.setOnDismissListener(new poponDismissListener());


        LinearLayout linear = (LinearLayout) popView.findViewById(R.id.linear);
        TextView zhuxiaoText = (TextView) popView.findViewById(R.id.zhuxiaoText); //注销

        zhuxiaoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popWin is non-null here, so this call only closes the popup before the
                // confirmation dialog appears.
                getPopWin(barRight);

                ZyDialog.OnClickListener listener = new ZyDialog.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        // The request is sent, and then the HUD sequence runs on fixed timers
                        // whatever the response is. It waits 2 s, shows the notice for 0.5 s, then
                        // the activity finishes.
                        loadNetAccountLogout();

                        mSVProgressHUD.showWithStatus("提交申请中");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSVProgressHUD.showInfoWithStatus("已收到注销申请");
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 500);
                            }
                        }, 2 * 1000);
                    }

                    @Override
                    public void onNoClick() {

                    }
                };
                ZyDialog zd = new ZyDialog(MeFeedBackActivity.this, false, "注销账户?", "点击确定注销后，会由工作人员审核无误后彻底删除您的账户信息", "确定", "取消", listener);
                zd.showDialog();
            }
        });
    }

    /**
     * Posts the deregistration request with the current token; both outcomes are only logged.
     */
    private void loadNetAccountLogout() {
        URLManager.getInstance().loadNetAccountLogout(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String commit) {
                Log.i("234234", " 注销 " + commit);
            }

            @Override
            public void error(String error) {
                Log.i("234234", " 注销 error" + error);
            }
        });
    }

    /**
     * 监听popupwindow取消
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Called by PopupWindow whenever popWin closes; it clears the reference and restores
         * window alpha.
         */
        @Override
        public void onDismiss() {
            if (popWin != null) {
                popWin.dismiss();
                popWin = null;
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause for the analytics to
        // pair them.
        MobclickAgent.onPageStart("反馈页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("反馈页");
        MobclickAgent.onPause(this);
    }
}
