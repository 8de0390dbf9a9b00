/*
 * Shows a privacy notice dialog and reports whether the user accepted or declined through a
 * DialogInter callback after closing itself. onCreate inflates the layout, then finds views, wires
 * the two buttons and loads the notice, in that order because the later steps use the views found
 * first. The notice HTML, after passing through StringUtils.getURLDecoder, is first shown in a
 * WebView built at run time and placed in a container. If that cannot be done, the same HTML is
 * rendered as clickable text in a fallback TextView. Links tapped inside the WebView open in
 * HomeToolWebActivity.
 */
package com.ld.life.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.util.StringUtils;

/**
 * 隐私政策提示弹窗：优先用 {@link WebView} 展示 HTML 内容；
 * 若 {@link WebView} 创建失败，则隐藏容器，改用 {@link #fallbackHintText} 以 HTML 文本展示全文与超链接。
 */
public class StartActivityDialog extends Dialog {

    private static final String TAG = "StartActivityDialog";

    /**
     * The anchor tags are handled differently per path: the WebView client intercepts them, while
     * the text fallback turns them into tappable spans.
     */
    private static final String PRIVACY_HTML = "尊敬的怀孕管家用户：<br>" +
            "为了给您提供更优质的服务，怀孕管家将会使用您的个人信息，请在使用前认真阅读<a href=\"http://agreement.example/xieyi/privacy_t.html\" " +
            "target=\"_blank\">《怀孕管家平台服务协议》</a>及<a href=\"http://agreement.example/xieyi/privacy_t.html\" " +
            "target=\"_blank\">《怀孕管家隐私权政策》</a>(可通过PC端及APP端直接点击查看。)<br>"
            + "我们将自行或通过第三方收集您在使用本服务时的手机设备信息和个人行为信息，进行必要的业务运营、评估和客户支持。"
            + "您可在《怀孕管家平台服务协议》和《怀孕管家隐私协议》以及"
            + "<a href=\"http://agreement.example/xieyi/android_info_privacy.html?t=241216150930\" target=\"_blank\">《已收集个人信息明示清单》</a>"
            + "与<a href=\"http://agreement.example/xieyi/android_sdk.html?t=241216151125\" target=\"_blank\">《第三方信息共享清单》</a>中全面了解个人信息收集、使用和共享的情况。我们的产品集成友盟+SDK，快手SDK,优量汇SDK，穿山甲SDK，友盟+SDK和优量汇SDK需要收集您的设备信息（Android ID/IDFA/IDFV/OAID/OpenUDID/GUID ; 可选-IMEI/IMSI/ICCID）、 网络信息、位置信息（广告投放）、应用列表（广告投放）以及提供统计分析服务，提供基础反作弊能力。穿山甲SDK需要收集：应用包名、运行中的进程信息、版本号、应用前后台状态，软件列表信息，以用于广告投放、广告反作弊。文件存储权限以下载孕育相关音频，摄像头权限，和麦克风权限，以录制视频或者拍照片用于发帖或上传宝宝相册。相关事宜有任何问题，请联系我们的客服或发邮件至<br>"
            + "service@mail.example";

    /**
     * Null when a constructor without a callback is used, in which case both buttons only dismiss.
     */
    private DialogInter dialogInter;

    private FrameLayout webViewContainer;

    private LinearLayout contentLinear;

    private TextView fallbackHintText;

    /**
     * Only the callback constructor sets this; with the other constructors it stays null, which
     * turns off link interception in the client below.
     */
    private Context context;
    /**
     * Set in onCreate; the cast requires the application object to be an AppContext.
     */
    private AppContext appContext;

    /**
     * The attached WebView, or null after a failed attempt.
     */
    private WebView webView;

    private TextView userPowerPolicySubmit;

    private TextView cancelText;

    private final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // With a non-empty URL and both references present, the URL is handed to
            // HomeToolWebActivity with an empty first string, and returning true stops the WebView
            // from navigating itself; otherwise default handling applies.
            if (!StringUtils.isEmpty(url) && appContext != null && context != null) {
                appContext.startActivity(HomeToolWebActivity.class, context, new String[]{"", url});
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }
    };

    public StartActivityDialog(Context context, DialogInter dialogInter) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.dialogInter = dialogInter;
    }

    public StartActivityDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public StartActivityDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_dialog);
        appContext = (AppContext) getContext().getApplicationContext();
        // Outside taps do not close the dialog, so the choice comes from the two buttons.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        initData();
    }

    public void initView() {
        userPowerPolicySubmit = findViewById(R.id.userPowerPolicySubmit);
        cancelText = findViewById(R.id.cancelText);
        webViewContainer = findViewById(R.id.webViewContainer);
        contentLinear = findViewById(R.id.contentLinear);
        fallbackHintText = findViewById(R.id.privacyFallbackBody);
    }

    public void initEvent() {
        userPowerPolicySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the callback, so the callback sees the dialog already
                // closed.
                dismiss();
                if (null != dialogInter) {
                    dialogInter.dialogSuccess();
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogInter != null) {
                    dialogInter.dialogCancel();
                }
            }
        });
    }

    public void initData() {
        loadNet();
    }

    public void loadNet() {
        // The processed page is shared by both display paths.
        String page = StringUtils.getURLDecoder(PRIVACY_HTML);
        if (tryAttachWebView(page)) {
            return;
        }
        showTextFallback(page);
    }

    /**
     * @return 是否已成功附加 WebView
     */
    private boolean tryAttachWebView(String page) {
        // Without a container there is nowhere to place a WebView, so the text fallback is used.
        if (webViewContainer == null) {
            return false;
        }
        try {
            // Creating a WebView can throw when the system WebView is unavailable; catching
            // Throwable also covers errors, not only exceptions.
            WebView wv = new WebView(getContext());
            wv.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            wv.setWebViewClient(webViewClient);
            wv.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
            // Clearing first keeps a single WebView in the container if loading runs again.
            webViewContainer.removeAllViews();
            webViewContainer.addView(wv);
            webViewContainer.setVisibility(View.VISIBLE);
            // Hiding the text layout keeps only one copy of the notice visible.
            if (contentLinear != null) {
                contentLinear.setVisibility(View.GONE);
            }
            webView = wv;
            return true;
        } catch (Throwable t) {
            Log.w(TAG, "WebView unavailable, fallback to TextView", t);
            webView = null;
            // Undoes any partial attach so an empty container does not sit above the fallback
            // text.
            if (webViewContainer != null) {
                webViewContainer.removeAllViews();
                webViewContainer.setVisibility(View.GONE);
            }
            return false;
        }
    }

    private void showTextFallback(String page) {
        // Visibilities are set here too, so this method gives a consistent layout however it is
        // reached.
        if (contentLinear != null) {
            contentLinear.setVisibility(View.VISIBLE);
        }
        if (webViewContainer != null) {
            webViewContainer.setVisibility(View.GONE);
        }
        if (fallbackHintText == null) {
            return;
        }
        try {
            // Anchor tags become URL spans, and LinkMovementMethod makes them tappable; these open
            // through the system's default view handling rather than HomeToolWebActivity.
            Spanned cs = Html.fromHtml(page, Html.FROM_HTML_MODE_LEGACY);
            fallbackHintText.setText(cs);
            fallbackHintText.setMovementMethod(LinkMovementMethod.getInstance());
            fallbackHintText.setVisibility(View.VISIBLE);
        } catch (Throwable t) {
            Log.w(TAG, "Html fallback failed", t);
            // On parse failure the user_power_hint resource is shown instead, and the view's
            // visibility is left as it was.
            fallbackHintText.setText(R.string.user_power_hint);
        }
    }

    /**
     * Implemented by the caller; each button tap calls exactly one of these methods, after the
     * dialog is dismissed.
     */
    public interface DialogInter {
        void dialogSuccess();

        void dialogCancel();
    }
}
