/*
 * Shows one encyclopedia article, whose id comes from the "key0" intent extra, and keeps the
 * page's ads, recommendations, favourite state and sharing in step with it. loadNetHeadTopTip
 * fetches the article and show() decrypts and parses it. show() then fills the header, loads the
 * HTML body into knowDesc and builds the previous/next links, inline ad, recommendation list,
 * share data and favourite state. The WebView's height settles only after the HTML renders, so
 * re-layout and scroll-to-top requests are posted at several delays and cancelled before each new
 * batch. Banner ads from TTAdSdk reach the recommendation list through a main-thread Handler, and
 * onDestroy cancels the pending runnables and tears down the WebView before the activity goes
 * away.
 */
package com.ld.life.ui.wiki;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.knowDesc.Ad;
import com.ld.life.bean.knowDesc.KnowMain;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.pop.Pop;
import com.ld.life.common.share.Share;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.ShopAndSpecialView;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WikiDetailActivity extends BaseActivity {
    /**
     * Base percentage for the WebView text zoom; setupKnowDescWebView multiplies it by the system
     * font scale and clamps the result to 100–150.
     */
    private static final int WIKI_BODY_TEXT_ZOOM_BASE = 118;
    /**
     * Base URL passed to loadDataWithBaseURL, so relative image and link paths in the article HTML
     * resolve against it.
     */
    private static final String KNOW_DESC_HTML_BASE_URL = "http://img.app.example/";
    /** 正文加载完成后多次重新测量的延迟 */
    private static final long[] WIKI_REMEASURE_DELAYS_MS = {0L, 200L, 600L, 1600L};
    /**
     * Delays at which scheduleScrollWikiDetailToTopAfterLayout re-posts the scroll to top, so the
     * page stays at the top while late layout passes change the content height.
     */
    private static final long[] WIKI_SCROLL_TOP_DELAYS_MS = {0L, 80L, 350L, 900L};

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout bar_go_to;
    @BindView(R.id.knowTitle)
    TextView knowTitle;
    @BindView(R.id.knowStatus)
    TextView knowStatus;
    @BindView(R.id.knowLookedNum)
    TextView knowLookedNum;
    @BindView(R.id.knowDesc)
    WikiContentWebView knowDesc;
    @BindView(R.id.collectLiner)
    LinearLayout collectLiner;
    @BindView(R.id.collectImage)
    ImageView collectImage;
    @BindView(R.id.collectText)
    TextView collectText;
    @BindView(R.id.recommendLinear)
    LinearLayout recommendLinear;
    @BindView(R.id.wxLiner)
    LinearLayout wxLiner;
    @BindView(R.id.wxFriendLiner)
    LinearLayout wxFriendLiner;
    @BindView(R.id.qqLiner)
    LinearLayout qqLiner;
    @BindView(R.id.qqZoneLiner)
    LinearLayout qqZoneLiner;
    @BindView(R.id.coverLinear)
    LinearLayout coverLinear;
    /**
     * Application object, cast in onCreate, that supplies the token, Gson, app config and the
     * shared ad loaders.
     */
    private AppContext appContext;
    /**
     * Id of the article being shown; it is read from the intent and later used for the detail
     * request and the favourites database rows.
     */
    private String id;
    /**
     * Picture URL of the current article, kept from show() so collectLiner can store it with the
     * favourite row.
     */
    private String tempImageUrl;
    @BindView(R.id.adLinear)
    LinearLayout adLinear;
    @BindView(R.id.adImage)
    ImageView adImage;
    @BindView(R.id.adText)
    TextView adText;
    @BindView(R.id.previousText)
    TextView previousText;
    @BindView(R.id.nextText)
    TextView nextText;
    private ViewGroup adWikiView;
    private boolean adWikiVisible = true;
    @BindView(R.id.ceshiView)
    LinearLayout ceshiView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.adLinear2)
    LinearLayout adLinear2;
    /**
     * Set when the dislike event for the middle-top slot arrives; loadAdSelfComMiddleTop then
     * clears adLinear2 and skips reloading it.
     */
    private boolean isAdMiddleTopDislike;
    /**
     * Becomes true in onPause, so onResume can tell a return to the page from the first start and
     * reload ads only on a return.
     */
    private boolean isPause;

    /**
     * Forces knowDesc and its enclosing ScrollView to lay out again, so the page height follows
     * the rendered HTML; it skips the work once the activity is finishing or knowDesc has been
     * nulled in onDestroy.
     */
    private final Runnable wikiContentRemeasureRunnable = () -> {
        if (knowDesc != null && !isFinishing()) {
            knowDesc.requestLayout();
            if (scrollView != null) {
                scrollView.requestLayout();
            }
        }
    };

    /**
     * One shared instance, so removeCallbacks can drop every pending scroll-to-top post at once.
     */
    private final Runnable wikiScrollTopRunnable = this::scrollWikiDetailToTop;

    /**
     * Reuses this activity for a new article: the new intent replaces the old one so later
     * getIntent calls see the new id, then the page scrolls up and the article and ad are
     * requested again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        id = intent.getStringExtra("key0");
        scrollWikiDetailToTop();
        loadNetHeadTopTip();
        loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.home_know_detail);
        appContext = (AppContext) getApplication();
        ButterKnife.bind(this);
        // Guarded so a second register call never happens for this instance, since EventBus
        // rejects duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    /**
     * Sets the title, reads the article id, configures the WebView before any HTML is loaded, and
     * starts the article and self-run ad requests.
     */
    public void initData(){
        barTitle.setText("母婴百科");
        id = getIntent().getStringExtra("key0");
        setupKnowDescWebView();
        //加载百科详情
        loadNetHeadTopTip();
        loadAd();
        //加载广告
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())){
            // VIP users (record "1") get the middle-top container cleared and no ad request.
            if (adLinear2.getChildCount() > 0){
                adLinear2.removeAllViews();
            }
        }else {
            // Other users get the middle-top ad for slot 4 after 500 ms; the container is emptied
            // first so repeated loads never stack views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adLinear2.removeAllViews();
                    appContext.loadAdMiddleTop(WikiDetailActivity.this,adLinear2, 4);
                }
            },500);
        }
    }

    /**
     * Configures knowDesc for article HTML: JavaScript and DOM storage on, UTF-8, pinch zoom
     * without on-screen controls, wide viewport, and no scrollbars, since the outer ScrollView
     * does the scrolling.
     */
    private void setupKnowDescWebView() {
        WebSettings s = knowDesc.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setDefaultTextEncodingName("UTF-8");
        s.setSupportZoom(true);
        s.setBuiltInZoomControls(true);
        s.setDisplayZoomControls(false);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(false);
        // Scales the text with the user's font setting. For example, fontScale 1.0 gives 118,
        // fontScale 1.3 gives 153 which is clamped to 150, and fontScale 0.8 gives 94 which is
        // raised to 100.
        int pct = Math.round(getResources().getConfiguration().fontScale * WIKI_BODY_TEXT_ZOOM_BASE);
        pct = Math.max(100, Math.min(pct, 150));
        s.setTextZoom(pct);
        // Lets the page load http resources even when the page itself is loaded over https.
        s.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        knowDesc.setVerticalScrollBarEnabled(false);
        knowDesc.setHorizontalScrollBarEnabled(false);
        // Both page-finished and progress 100 schedule a remeasure; because scheduling cancels
        // first, the two triggers still leave only one batch of posts pending.
        knowDesc.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                scheduleWikiContentRemeasure();
            }
        });
        knowDesc.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    scheduleWikiContentRemeasure();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * removeCallbacks drops every queued copy of the shared runnable, including all four delayed
     * posts.
     */
    private void cancelWikiContentRemeasure() {
        if (knowDesc != null) {
            knowDesc.removeCallbacks(wikiContentRemeasureRunnable);
        }
    }

    /**
     * Posts the remeasure at 0, 200, 600 and 1600 ms, so images or fonts that finish after the
     * page still resize the view. Earlier pending posts are removed first so batches never pile
     * up.
     */
    private void scheduleWikiContentRemeasure() {
        if (knowDesc == null) {
            return;
        }
        // Without this, a second trigger inside 1.6 s would queue eight posts instead of four.
        cancelWikiContentRemeasure();
        for (long delayMs : WIKI_REMEASURE_DELAYS_MS) {
            knowDesc.postDelayed(wikiContentRemeasureRunnable, delayMs);
        }
    }

    /**
     * Immediate scroll; it does nothing while the activity is finishing.
     */
    private void scrollWikiDetailToTop() {
        if (scrollView == null || isFinishing()) {
            return;
        }
        scrollView.scrollTo(0, 0);
    }

    /**
     * Same cancel-then-post pattern as the remeasure, using the 0, 80, 350 and 900 ms delays.
     */
    private void scheduleScrollWikiDetailToTopAfterLayout() {
        if (scrollView == null) {
            return;
        }
        scrollView.removeCallbacks(wikiScrollTopRunnable);
        for (long delayMs : WIKI_SCROLL_TOP_DELAYS_MS) {
            scrollView.postDelayed(wikiScrollTopRunnable, delayMs);
        }
    }

    /**
     * 若接口只返回片段 HTML，补足字号、行距与响应式 viewport。
     */
    private String ensureReadableWikiHtml(String html) {
        // A null or empty string is returned unchanged; show() handles the empty case before
        // calling this method.
        if (TextUtils.isEmpty(html)) {
            return html;
        }
        String trimmed = html.trim();
        String lower = trimmed.toLowerCase(Locale.US);
        // A full document is detected case-insensitively after trimming. For example, "  <!DOCTYPE
        // html>…" or "<div><html>…" is returned as given, untrimmed, while "<p>hi</p>" gets
        // wrapped.
        if (lower.startsWith("<!doctype") || lower.contains("<html")) {
            return html;
        }
        // Wraps the trimmed fragment in a page with a device-width viewport, 18px body text, 1.7
        // line height, side padding, and images and videos capped at the page width.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,"
                + "maximum-scale=5,user-scalable=yes\"/><style>"
                + "body{font-size:18px;line-height:1.7;color:#333333;margin:0;padding:8px 12px 28px 12px;"
                + "word-wrap:break-word;-webkit-text-size-adjust:100%;}"
                + "p{margin:0.55em 0;} li{font-size:18px;line-height:1.65;} "
                + "img,video{max-width:100%!important;height:auto!important;}"
                + "</style></head><body>" + trimmed + "</body></html>";
    }

    /**
     * 加载百科详情
     */
    public void loadNetHeadTopTip(){
        // The request URL carries the article id and the user's token.
        String url = URLManager.getInstance().getUrlKnowDesc(id,appContext.getToken());
        // On success, show() parses and renders the article before the loading cover is faded out.
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                show(str);
                closeCover();
            }

            @Override
            public void getBimtapData(Bitmap b) {

            }

            @Override
            public void errorMsg(String msg) {
                // The cover is closed on failure as well, so the user is never left behind it. The
                // toast falls back to a generic network message when the error text is empty.
                closeCover();
                if (!isFinishing()) {
                    JUtils.Toast(TextUtils.isEmpty(msg) ? "加载失败，请检查网络后重试" : msg);
                }
            }
        });
    }

    /**
     * True once the activity is finishing or destroyed, or once onDestroy has nulled knowDesc; it
     * keeps late network callbacks from touching torn-down views.
     */
    private boolean isWikiDetailDestroyed() {
        return isFinishing() || isDestroyed() || knowDesc == null;
    }

    /**
     * 显示网络内容
     */
    public void show(String str) {
        // Network callbacks can arrive after the user has left, so rendering stops here in that
        // case.
        if (isWikiDetailDestroyed()) {
            return;
        }
        // The response body is DES-encrypted JSON and is decrypted before parsing.
        String json = DESUtil.decryptText(str);
        KnowMain main = (KnowMain) appContext.fromJson(json, KnowMain.class);
        // Only a response whose code equals "E00000000" is rendered; a failed parse or any other
        // code shows an error toast and leaves the page as it was.
        if (main == null || !"E00000000".equals(main.getCode())) {
            if (!isFinishing()) {
                JUtils.Toast("正文数据异常，请稍后重试");
            }
            return;
        }
        // Parses the same JSON again with the Gson instance directly; knowMain supplies the
        // article fields and main supplies the ad and relation lists.
        KnowMain knowMain = appContext.gson.fromJson(json, KnowMain.class);
        // Scrolls up now and again after the coming layout passes, so a page reused through
        // onNewIntent does not keep the old scroll offset.
        scrollWikiDetailToTop();
        scheduleScrollWikiDetailToTopAfterLayout();
        knowTitle.setText(knowMain.getData().getTitle());
        knowStatus.setText(knowMain.getData().getMarks());
        knowLookedNum.setText(knowMain.getData().getHit() + "次浏览");
        // The article body arrives URL-encoded and is decoded before use.
        String raw = StringUtils.getURLDecoder(knowMain.getData().getInfo());
        // An empty body loads a blank page rather than leaving the previous article's HTML in
        // place.
        String htmlBody = TextUtils.isEmpty(raw) ? "<html><body></body></html>" : ensureReadableWikiHtml(raw);
        // Drops remeasures still pending from the previous load before the new HTML starts, and
        // the new load's callbacks schedule a fresh batch.
        cancelWikiContentRemeasure();
        knowDesc.loadDataWithBaseURL(KNOW_DESC_HTML_BASE_URL, htmlBody, "text/html", "UTF-8", null);
        // Returning true consumes long presses, so the WebView starts no text selection or context
        // menu.
        knowDesc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // A missing neighbour gets the grey background and a null tag; previousText and nextText
        // return early on a null tag, so the button does nothing.
        tempImageUrl = knowMain.getData().getPic();
        //上一篇 下一篇
        if (knowMain.getData().getPrevious() == null){
            previousText.setBackground(getResources().getDrawable(R.drawable.bg_radius_pink_s_grey));
            previousText.setTag(null);
        }else {
            previousText.setBackground(getResources().getDrawable(R.drawable.bg_radius_pink_s2));
            previousText.setTag(knowMain.getData().getPrevious().getId());
        }
        if (knowMain.getData().getNext() == null){
            nextText.setBackground(getResources().getDrawable(R.drawable.bg_radius_pink_s_grey));
            nextText.setTag(null);
        }else {
            nextText.setBackground(getResources().getDrawable(R.drawable.bg_radius_pink_s2));
            nextText.setTag(knowMain.getData().getNext().getId());
        }
        //广告
        final Ad ad = main.getData().getAd();
        // Inline ad from the article response; its container stays as it was when the response has
        // no ad.
        if (ad != null){
            adLinear.setVisibility(View.VISIBLE);
            adText.setText(ad.getTitle());
            // Height is (screen width − 20dp) × 0.5217391. For example, a 1080 px screen at
            // density 3 gives (1080 − 60) × 0.5217391 ≈ 532 px.
            adImage.getLayoutParams().height = (int)((JUtils.getScreenWidth() - JUtils.dip2px(20)) * 0.5217391f);
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(ad.getPic()), adImage);
            // The ad type is kept as the view tag and parsed back to an int on click to choose the
            // destination.
            adLinear.setTag(ad.getType());
            adLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(getApplicationContext(),"baikeNewAdClick");
                    // Type 3 opens an in-app web page, 1 a store page, 7 a product, 6 the
                    // appContext.aliBC handler, 4 a topic, 5 another article and 8 an overlay
                    // view; any other type does nothing.
                    switch (Integer.parseInt(view.getTag().toString())){
                        case 3:
                            startActivity(HomeToolWebActivity.class,null,ad.getTitle(),ad.getUrl());
                            break;
                        case 1:
                            // The ad URL field is used as the package name in a market details
                            // URI; the catch shows a toast when no app can handle that intent.
                            Uri uri = Uri.parse("market://details?id=" + ad.getUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            }catch (Exception e){
                                JUtils.Toast("无法找到App store");
                            }
                            break;
                        case 7:
                            startActivity(ProductDetailActivity.class,null,ad.getItemId()+"","百科详情_自营广告");
                            break;
                        case 6:
                            appContext.aliBC(WikiDetailActivity.this, ad.getUrl());
                            break;
                        case 4:
                            startActivity(TopicDetailActivity.class,null,ad.getItemId()+"");
                            break;
                        case 5:
                            startActivity(WikiDetailActivity.class,null,ad.getItemId()+"");
                            break;
                        case 8:
                            // Type 8 lays a full-size ShopAndSpecialView over the current content
                            // instead of starting an activity.
                            ShopAndSpecialView shopAndSpecialView = new ShopAndSpecialView(WikiDetailActivity.this);
                            WikiDetailActivity.this.addContentView(shopAndSpecialView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        //查询该文章更多推荐
        recommendLinear.removeAllViews();
        // Old recommendations are removed first, so reloading through onNewIntent does not
        // duplicate them. The header and the items are built only when the relation list is
        // non-empty.
        if (main.getData().getRelation() != null && main.getData().getRelation().size() > 0){
            View titleView = View.inflate(this, R.layout.common_title,null);
            recommendLinear.addView(titleView);
            TextView titleText = (TextView) titleView.findViewById(R.id.comTitleText);
            titleText.setText("更多百科");
            for (int i = 0;i < main.getData().getRelation().size();i++){
                View itemView = View.inflate(this,R.layout.home_know_item,null);
                recommendLinear.addView(itemView);
                LinearLayout linear = (LinearLayout) itemView.findViewById(R.id.linear);
                ImageView image = (ImageView) itemView.findViewById(R.id.image);
                TextView titleText2 = (TextView) itemView.findViewById(R.id.titleText);
                TextView timeText = (TextView) itemView.findViewById(R.id.timeText);
                TextView lookNumText = (TextView) itemView.findViewById(R.id.lookNumText);
                // Each row's tag holds its article id, and a tap opens that article.
                linear.setTag(main.getData().getRelation().get(i).getId());
                titleText2.setText(main.getData().getRelation().get(i).getTitle());
                timeText.setText(main.getData().getRelation().get(i).getMarks());
                lookNumText.setText(main.getData().getRelation().get(i).getHit() + "次浏览");
                // Thumbnails are a third of the screen wide, and the height comes from
                // StringUtils.getHeightFromWidth with 182 and 134.
                int imageWidth = JUtils.getScreenWidth() / 3;
                int imageHeight = StringUtils.getHeightFromWidth(imageWidth,182,134);
                image.getLayoutParams().width = imageWidth;
                image.getLayoutParams().height = imageHeight;
                ImageLoadGlide.loadImageRadiusWidthAndHeight(StringUtils.getURLDecoder(main.getData().getRelation().get(i).getPic()), image,3,imageWidth,imageHeight);
                linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(WikiDetailActivity.class,null,linear.getTag().toString());
                        MobclickAgent.onEvent(getApplicationContext(),"wikiDetailRecommend");
                    }
                });
            }
            //加载更多推荐广告
            loadAdSelfComRecommend();
            // The self-run recommendation ad is added at once and the TTAdSdk banner after 1 s;
            // both happen only when the article has related items.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adBanner();
                }
            },1000);
        }
        // Schedules the delayed scroll-to-top again, now that the recommendation views have
        // changed the page height.
        scheduleScrollWikiDetailToTopAfterLayout();
        //初始化分享
        if (StringUtils.isEmpty(knowMain.getData().getXcx_shareurl())){
            // With no mini-program share URL, a regular share is set up with flag 4; otherwise the
            // decoded mini-program URL is used for a WeChat mini-program share.
            Share.getInstance().setAllData(this,appContext,knowMain.getData().getTitle(),knowMain.getData().getInfo(),knowMain.getData().getShareurl(),knowMain.getData().getPic());
            Share.getInstance().setShareFlag(4);
        }else {
            Share.getInstance().setWxMin(this,appContext,knowMain.getData().getTitle(),knowMain.getData().getInfo(),knowMain.getData().getShareurl(),knowMain.getData().getPic(),StringUtils.getURLDecoder(knowMain.getData().getXcx_shareurl()),"gh_xxxxxxxxxxxx");
        }
        // Favourite state and the pop-up helpers run last, once the article fields they read have
        // been filled.
        initDb();
        startPopActivity(WikiDetailActivity.class);
        startPopActivityNewPerson(WikiDetailActivity.class);
    }
    //==================================================广告===========================================================
    /**
     * 加载自营广告
     */
    public void loadAd(){
        // Nothing is requested until the app config and its content section exist, and the
        // self-run ad is fetched only when its switch equals 1.
        Data data = appContext.getAppConfig();
        if (data == null || data.getContentConfig() == null){
            return;
        }
        if (data.getContentConfig().getAdSelfWikiDetail() == 1){
            String url = URLManager.getInstance().getURLAdSelf("baike_detail");
            VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
                @Override
                public void getStringData(String str) {
                    showAdSelf(str);
                }

                @Override
                public void getBimtapData(Bitmap b) {

                }

                // A failed ad request is ignored; the ad container stays as it was.
                @Override
                public void errorMsg(String msg) {

                }
            });
        }
    }

    /**
     * Unlike the article response, this one is a JSON envelope whose data field holds the
     * DES-encrypted ad JSON.
     */
    public void showAdSelf(String str){
        EncryptionMain encryptionMain = appContext.gson.fromJson(str, EncryptionMain.class);
        // Any code other than 0 leaves the ad container untouched.
        if (encryptionMain.getCode() != 0){
            return;
        }
        String jiemi = DESUtil.decryptText(encryptionMain.getData());
        com.ld.life.bean.ad.adSelf.Data ad = appContext.gson.fromJson(jiemi, com.ld.life.bean.ad.adSelf.Data.class);
        adLinear.setVisibility(View.VISIBLE);
        adText.setText(ad.getTitle());
        adImage.getLayoutParams().height = (int)((JUtils.getScreenWidth() - JUtils.dip2px(20)) * 0.5217391f);
        ImageLoadGlide.loadImage(StringUtils.getURLDecoder(ad.getPic()), adImage);
        // Clicks are routed through appContext.jumpTypeSelf with the ad's type, title, URL and
        // item id, and are then logged.
        adLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.jumpTypeSelf(WikiDetailActivity.this,ad.getType(),ad.getTitle(),ad.getUrl(),ad.getItemId()+"","百科详情_自营广告");
                MobclickAgent.onEvent(getApplicationContext(),"adSelf","自营广告-百科详情");
            }
        });
    }

    /**
     * Shows "favourited" when the local database already holds at least one wiki row for this id;
     * otherwise it shows the unfavourited state.
     */
    public void initDb(){
        if (DbUtil.getInstance().wikiSelect(id).size() == 0){
            collectImage.setImageDrawable(getResources().getDrawable(R.drawable.wiki_collect_no));
            collectText.setText("收藏");
        }else {
            collectImage.setImageDrawable(getResources().getDrawable(R.drawable.wiki_collect_yes));
            collectText.setText("取消收藏");
        }

    }

    @OnClick(R.id.collectLiner) public void collectLiner(){
        // The current state is read back from the image, by comparing its drawable constant state
        // with the "not favourited" resource. Tapping then inserts a row built from the displayed
        // header text and picture, or deletes the rows for this id.
        if (collectImage.getDrawable().getConstantState() == getResources().getDrawable(R.drawable.wiki_collect_no).getConstantState()){
            collectImage.setImageDrawable(getResources().getDrawable(R.drawable.wiki_collect_yes));
            collectText.setText("取消收藏");
            DbUtil.getInstance().wikiInsert(id,"0", StringUtils.getCurrentTime(),knowTitle.getText().toString(),knowStatus.getText().toString(),knowLookedNum.getText().toString(),tempImageUrl);
        }else {
            collectImage.setImageDrawable(getResources().getDrawable(R.drawable.wiki_collect_no));
            collectText.setText("收藏");
            DbUtil.getInstance().wikiDelete(id);
        }
    }

    @OnClick(R.id.wxLiner) public void wxLiner(){
        Share.getInstance().shareWxFriend();
    }

    @OnClick(R.id.wxFriendLiner) public void wxFriendLiner(){
        Share.getInstance().shareWxCircle();
    }

    @OnClick(R.id.qqLiner) public void qqLiner(){
        Share.getInstance().shareQQ();
    }

    @OnClick(R.id.qqZoneLiner) public void qqZoneLiner(){
        Share.getInstance().shareQQZone();
    }

    @OnClick(R.id.barBack) public void back(){
        finish();
    }

    @OnClick(R.id.barRight) public void goTo(){
        Share.getInstance().getPopupWindow(barBack);
    }

    /**
     * Uses the neighbour id stored on the tag in show(); the null check covers both a missing
     * neighbour and a tap before the article has loaded.
     */
    @OnClick(R.id.previousText) public void previousText(){
        if (previousText.getTag() == null){
            return;
        }
        startActivity(WikiDetailActivity.class,null,previousText.getTag().toString());
    }

    @OnClick(R.id.nextText) public void nextText(){
        if (nextText.getTag() == null){
            return;
        }
        startActivity(WikiDetailActivity.class,null,nextText.getTag().toString());
    }

    /**
     * Delivered on the main thread. Type 390 with position 4 matches the slot number passed to
     * loadAdMiddleTop, so dismissing that ad turns it off for this page and shows the VIP offer
     * pop-up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event){
        if (event.getType() == 390){
            if (event.getPosition() == 4){
                isAdMiddleTopDislike = true;
                Pop.getInstance().getPopAdVip(appContext,this,barBack);
            }
        }
    }

    /**
     * Cancels both delayed runnables first, so none fires against a destroyed WebView.
     */
    @Override
    protected void onDestroy() {
        cancelWikiContentRemeasure();
        if (scrollView != null) {
            scrollView.removeCallbacks(wikiScrollTopRunnable);
        }
        if (knowDesc != null) {
            knowDesc.stopLoading();
            // Clients are detached so no page callback reaches this activity after the WebView is
            // destroyed.
            knowDesc.setWebViewClient(null);
            knowDesc.setWebChromeClient(null);
            // The WebView is removed from its parent before destroy, so the hierarchy no longer
            // holds a destroyed view.
            ViewGroup parent = (ViewGroup) knowDesc.getParent();
            if (parent != null) {
                parent.removeView(knowDesc);
            }
            knowDesc.removeAllViews();
            knowDesc.destroy();
            // Nulling the field makes isWikiDetailDestroyed and the remeasure runnable treat the
            // view as gone.
            knowDesc = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume after onCreate, because initData has already loaded the ads;
        // later returns reload the middle-top and recommendation ads.
        if (isPause){
            loadAdSelfComMiddleTop();
            loadAdSelfComRecommend();
        }
        MobclickAgent.onPageStart("百科详情页");
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read in onResume, and never reset after it is set.
        isPause = true;
        MobclickAgent.onPageEnd("百科详情页");
        MobclickAgent.onPause(this);

    }

    /**
     * 关闭loadingCover
     */
    public void closeCover(){
        // Skips the fade when the page is torn down, the cover is missing, or it has already been
        // hidden, so repeated calls do not replay the animation.
        if (isWikiDetailDestroyed() || coverLinear == null || coverLinear.getVisibility() == View.GONE){
            return;
        }
        // Waits 400 ms, then starts the fade-out and sets the cover to GONE at once; the running
        // animation still plays the fade.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation alphaOutAnim = AnimationUtils.loadAnimation(WikiDetailActivity.this, R.anim.bg_alpha_out);
                coverLinear.startAnimation(alphaOutAnim);
                coverLinear.setVisibility(View.GONE);
            }
        },400);
    }

    /**
     * 加载顶部中间广告
     */
    public void loadAdSelfComMiddleTop(){
        // Same VIP gate as in initData, and after the delay the container is cleared even when the
        // ad has been dismissed, so a dismissed ad does not come back on resume.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())){
            if (adLinear2.getChildCount() > 0){
                adLinear2.removeAllViews();
            }
        }else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adLinear2.removeAllViews();
                    if (isAdMiddleTopDislike){
                        return;
                    }
                    appContext.loadAdMiddleTop(WikiDetailActivity.this,adLinear2,4);
                }
            },500);
        }
    }

    /**
     * Adds the self-run recommendation ad to the end of the list with slot 11. After 500 ms it
     * keeps the first child whose id is id_temp in adWikiView.
     */
    public void loadAdSelfComRecommend(){
        if (recommendLinear == null){
            return;
        }
        appContext.loadAdMoreItem(this,recommendLinear,11);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for(int i = 0;i < recommendLinear.getChildCount();i++){
                    if (recommendLinear.getChildAt(i).getId() == R.id.id_temp){
                        adWikiView = (LinearLayout) recommendLinear.getChildAt(i);
                        return;
                    }
                }
            }
        },500);
    }

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity, the
     * main thread. This moves banner views from the ad callback into the view hierarchy.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            View view = (View) msg.obj;
            int position = msg.arg1;
            LinearLayout ll = new LinearLayout(WikiDetailActivity.this);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setPadding(JUtils.dip2px(10),0,JUtils.dip2px(10),0);
            // Inserts the padded wrapper at the configured position, or appends it when the
            // position is past the end. For example, with 5 children a position of 3 lands at
            // index 3, and a position of 8 lands at index 5.
            if (position <= recommendLinear.getChildCount()){
                recommendLinear.addView(ll, position);
            }else {
                recommendLinear.addView(ll, recommendLinear.getChildCount());
            }
            ll.addView(view);
            MobclickAgent.onEvent(getApplicationContext(),"adBanner", "百科详情-穿山甲-展示成功");
        }
    };



    /**
     * Requests the TTAdSdk banner for the recommendation list only when the banner config, its
     * wiki entry and its switch are all present and the switch is on.
     */
    public void adBanner(){
        if (recommendLinear == null) return;
        Data app = appContext.getAppConfig();
        if (app == null || app.getAdBanner() == null || app.getAdBanner().getWikeDetailRecom() == null
                || app.getAdBanner().getWikeDetailRecom().getIsSwitch() == 0){
            return;
        }
        String id = app.getAdBanner().getWikeDetailRecom().getAdId();
        int position = app.getAdBanner().getWikeDetailRecom().getPosition();
        // The banner is 95% of the screen width. For example, 1080 px gives 1026 px, and the
        // height is derived with StringUtils.getHeightFromWidth from 600 and 150.
        int screenWidth = (int)(JUtils.getScreenWidth() * 0.95);
        int screenHeight = StringUtils.getHeightFromWidth(screenWidth,600,150);
        int screenWidthDp = JUtils.px2dip(screenWidth);
        int screenHeightDp = JUtils.px2dip(screenHeight);
        // The express size is passed in dp, so both pixel values are converted first.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(screenWidthDp, screenHeightDp) //期望模板广告view的size,单位dp
                .build();
        //请求Banner模板广告
        TTAdSdk.getAdManager().createAdNative(this).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(getApplicationContext(),"adBanner", "百科详情-穿山甲Banner-异常-code"+code+"-message-"+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty ad list is ignored; otherwise only the first ad is used.
                if (ads.size() == 0){
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                //获取广告view并交给handler插入推荐列表
                View adView = ad.getExpressAdView();
                // The view goes through the handler, which adds it to the list in a wrapper; the
                // view is added even if rendering later fails.
                Message msg = new Message();
                msg.obj = adView;
                msg.arg1 = position;
                handler.sendMessage(msg);
                // Sets a 30 s rotation interval, then starts rendering; onRenderSuccess does
                // nothing, since the view is already in the list.
                ad.setSlideIntervalTime(30 * 1000);
                ad.render(); //开始渲染广告
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        MobclickAgent.onEvent(WikiDetailActivity.this,"adBanner", "百科详情-穿山甲Banner-广告点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        MobclickAgent.onEvent(WikiDetailActivity.this,"adBanner", "百科详情-穿山甲Banner-展示成功");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        MobclickAgent.onEvent(WikiDetailActivity.this,"adBanner", "百科详情-穿山甲Banner-广告渲染失败");
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }
                });
                // Choosing a dislike reason removes the wrapper created in the handler; any
                // exception there is swallowed.
                ad.setDislikeCallback(WikiDetailActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int index, String value, boolean enforce) {
                        try {
                            // Removes the wrapper layout that holds the banner view, wherever it
                            // was inserted.
                            recommendLinear.removeView((View) adView.getParent());
                        }catch (Exception e){
                        }
                    }
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });

            }
        });
    }

}
