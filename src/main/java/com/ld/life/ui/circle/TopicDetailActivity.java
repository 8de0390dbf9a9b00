/*
 * Shows one community post, whose id comes from the intent, and handles everything a reader does
 * on it. It fetches encrypted JSON with Volley, decrypts it with DESUtil and parses it with Gson
 * to build the post body, hot comments, paged comments, like and collect counts, liker avatars, a
 * related-post feed with ads mixed in, and a banner ad. Readers can follow the author, like,
 * collect, share, comment with one optional picture, and reply to comments. Comment loads wait
 * until the first detail response sets isEvaLoadAllow, and a load asked for earlier is then run
 * again. Replies, likes and deletes all read the target from the shared fields cid, tuid and
 * tempReply*, and each click overwrites them before the request is built. A comment can only be
 * submitted after savedPostID has been fetched, and pictures are uploaded one at a time on worker
 * threads that wait on a Runnable until the Volley callback notifies it.
 */
package com.ld.life.ui.circle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.adapter.TopicCommonRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.circle.zanUser.ZanUser;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.circleCreatePostId.PostIdMain;
import com.ld.life.bean.circleDetail.Data;
import com.ld.life.bean.circleDetail.Talk;
import com.ld.life.bean.circleDetail.UserUseMsg;
import com.ld.life.bean.circleEvaMain.Datum;
import com.ld.life.bean.circleEvaMain.Jump;
import com.ld.life.bean.circleEvaMain.reply;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.netConfig.AdTopicDetail;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.topic.topicDetailUbb.Ubb;
import com.ld.life.bean.zanCollectCount.ZanCollectCount;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.Hint;
import com.ld.life.common.ZyDialog;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.pictureSelect.PictureSelectMain;
import com.ld.life.common.pop.Pop;
import com.ld.life.common.share.Share;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.circle.circleView2.CircleTopicFeedAdInsert;
import com.ld.life.ui.circle.talkDetail.TalkDetailActivity;
import com.ld.life.ui.me.ReportActivity;
import com.ld.life.ui.me.vip.VipActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.ScreenDensityTransitionUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;
import com.zy.photoview.PictureScaleActivity;
import com.zy.photoview.been.ImageScaleData;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 帖子详情
 */
public class TopicDetailActivity extends BaseActivity {

    /**
     * Back button in the top bar. Besides finishing the screen, it is the anchor view for every
     * share popup, hint popup and comment popup, because PopupWindow needs some attached view to
     * find the window.
     */
    LinearLayout barBack;

    /**
     * Plain "正文" title. getPosition fades it out by the same amount the author header fades in, so
     * the two never show at full strength together.
     */
    TextView barTitle;

    /**
     * Share button. initView disables it and closeCover enables it, so it only works after a
     * detail response has filled the share data.
     */
    LinearLayout barRight;

    /**
     * Follow button in the top bar. Its click is ignored while its alpha is below 0.1, that is
     * until the page has been scrolled far enough. changeAttention hides it once the author is
     * followed, so it can only follow and never unfollow.
     */
    private TextView barAttentionText;//顶部关注

    /**
     * Top-bar author avatar. showDetail tags it with the author id under R.id.id_temp, and the
     * shared click listener reads that tag to open the user page.
     */
    private ImageView barHeadImage;

    /**
     * Top-bar nickname. It carries the same id tag as the avatar, and its clicks are only honoured
     * once the avatar's alpha reaches 0.1.
     */
    private TextView barNameText;

    /**
     * Rows of paged comments. loadRefresh clears it, and a first-page result clears it again
     * before filling. showNoEvaHint may replace all its rows with a placeholder.
     */
    @BindView(R.id.commentLinear)
    LinearLayout commentLinear;//评论、回复

    @BindView(R.id.contentLinear)
    LinearLayout contentLinear;//帖子内容

    @BindView(R.id.recommendLinear)
    LinearLayout recommendLinear;//相关推荐

    /**
     * showDetail tags it with the author id under R.id.id_temp, and a tap opens that user's page
     * unless the post is anonymous.
     */
    @BindView(R.id.headImage)
    ImageView headImage;//头像

    @BindView(R.id.nameText)
    TextView nameText;//昵称

    @BindView(R.id.statusText)
    TextView statusText;//状态

    /**
     * Follow button next to the author. Its text doubles as the follow state: the click handler
     * compares it with "+关注" to choose between following and unfollowing, and its tag holds the
     * author id.
     */
    @BindView(R.id.attentionText)
    TextView attentionText;//关注

    @BindView(R.id.medalText)
    TextView medalText;//勋章

    @BindView(R.id.timeText)
    TextView timeText;//时间

    @BindView(R.id.fromText)
    TextView fromText;//来自

    /**
     * Shows the number of hot comments actually returned, not a server-side total.
     */
    @BindView(R.id.evaHotCountText)
    TextView evaHotCountText;//热门评论的数量

    @BindView(R.id.evaHotLinear)
    LinearLayout evaHotLinear;//热门评论

    @BindView(R.id.evaHotTitleLinear)
    LinearLayout evaHotTitleLinear;//热门评论标题

    /**
     * Outer container of the hot-comment section. When it is GONE, loadAdSelfComMiddleTop shows no
     * ad under hot comments.
     */
    @BindView(R.id.evaHotLinear2)
    LinearLayout evaHotLinear2;//热门评论总线性布局

    @BindView(R.id.titleRel)
    RelativeLayout titleRel;//主题线性布局（如果帖子有主题的话）

    /**
     * Filled by showDetail with one clickable label per talk. Each label opens TalkDetailActivity
     * with the talk id from its tag.
     */
    @BindView(R.id.talkFlowGroup)
    FlexboxLayout talkFlowGroup;//谈

    @BindView(R.id.tagLinear)
    LinearLayout tagLinear;//没有主题的帖子标签

    @BindView(R.id.tagImage)
    ImageView tagImage;//没有主题的帖子标签图片

    /**
     * Tag image shown beside a titled post. Its measured width decides how much invisible padding
     * is placed before the title text.
     */
    @BindView(R.id.tagImage2)
    ImageView tagImage2;//有主题的帖子标签图片

    @BindView(R.id.tagText)
    TextView tagText;//没有主题的的帖子标签

    @BindView(R.id.titleText)
    TextView titleText;//帖子主题

    /**
     * Comment count from loadNetZanCollectCount. Tapping it opens the comment box in comment mode.
     */
    @BindView(R.id.evaText)
    TextView evaText;//所有评论的数量

    /**
     * Holds text of the form "N赞". zan() parses the number back out of it, so changing this format
     * breaks the local like counter.
     */
    @BindView(R.id.zanText)
    TextView zanText;//点赞数

    @BindView(R.id.commentCountText)
    TextView commentCountText;//评论的数量

    /**
     * Tapping it shows the comments held back from page one, or loads the next page. showEva
     * switches its text to "已加载全部评论" once a page comes back empty.
     */
    @BindView(R.id.moreEvaText)
    TextView moreEvaText;//更多评论

    /**
     * Made visible only when the post's ispurchase is 1. Nothing hides it again on refresh.
     */
    @BindView(R.id.crownImage)
    ImageView crownImage;//用户头像上的皇冠

    ImageView replyCollectImage;//收藏图片

    LinearLayout replyCollectLinear;//收藏

    ImageView replyZan;//点赞图片

    LinearLayout replyZanLinear;//点赞

    @BindView(R.id.collectText)
    TextView collectText;

    @BindView(R.id.zanImage)
    ImageView zanImage;//点赞

    @BindView(R.id.vImage)
    ImageView vImage;

    /**
     * Shows the current comment sort ("按时间" or "按热度"). Its click opens the sort popup, which also
     * uses it as the anchor.
     */
    @BindView(R.id.sortText)
    TextView sortText;

    /**
     * Liker avatars. Each child is tagged with a user id under R.id.id_temp, and
     * removeZanUserImage relies on those tags.
     */
    @BindView(R.id.zanPersonLinear)
    LinearLayout zanPersonLinear;//点赞用户

    /**
     * Holder for the in-house ad. showAdSelf inflates it at most once, guarded by isAdSelfNotLoad.
     */
    @BindView(R.id.adSelfStub)
    ViewStub adSelfStub;//自营广告

    /**
     * Ad slot under hot comments. It is filled by appContext.loadAdMiddleTop and hidden outright
     * for VIP users.
     */
    @BindView(R.id.adSelfComLinear)
    LinearLayout adSelfComLinear;//热门评论下的广告

    @BindView(R.id.adBarImage)
    ImageView adBarImage;//广告图片

    @BindView(R.id.adBarText)
    TextView adBarText;//广告名

    /**
     * Banner container. An attach/detach listener from initEvent removes the SDK banner when the
     * container leaves the window and requests it again when it comes back.
     */
    @BindView(R.id.adRel)
    RelativeLayout adRel;//广告的条

    LinearLayout replyShareLinear;//回复框-分享条

    /**
     * Text of the bottom reply bar, which is also the draft store. The popup's EditText mirrors
     * every change into it, and submit and submitReply send its text, so a closed and reopened box
     * keeps the draft.
     */
    TextView replyText;//回复框

    /**
     * Scroll container built in onCreate. It holds the header view above the adapter's
     * related-post list, and it reports refresh, load-more and scroll offset through
     * overScrollCallback.
     */
    private OverScrollView overScrollView;

    //评论加载请求的次数
    private int evaLoadCount;

    /**
     * Set by showEvaAd to the most recently inflated comment-ad row.
     */
    private View adEvaView;

    /**
     * Adapter for the related-post feed under the header. It is backed by tempList, is refilled by
     * reloadListView(flag, list), and drops closed ads through removeListAd.
     */
    private TopicCommonRecycleListAdapter adapter;

    /**
     * Progress dialog for uploading and submitting. mHandler dismisses any existing one before
     * creating the next, and the upload and submit callbacks dismiss it when they finish.
     */
    KProgressHUD hud;

    /**
     * Container from the activity layout into which the OverScrollView is added at run time.
     */
    private LinearLayout scrollLinear;

    /**
     * Loading cover. closeCover fades it out after the first successful detail response and leaves
     * it hidden after that.
     */
    private LinearLayout coverLinear;

    /**
     * Set from the detail response. When it is 1, taps on the author's or a commenter's avatar do
     * nothing and both follow buttons are hidden.
     */
    private int isAnonymous;//0:不匿名，1：匿名

    /**
     * Set from the detail response, where any nonzero isself counts. When true, delete and
     * recommend controls appear on comment rows and delete entries appear in the comment popups.
     */
    private boolean isSelf;//是否是自己的帖子

    /**
     * Comments from page one beyond the first five. The "more" tap shows them without a request
     * and then sets this to null, so the next tap requests the following page.
     */
    private ArrayList<Datum> evaTempList;

    //文件上传用
    private static final int PHOTO_SELECT = 200;//相册
    /**
     * Index of the next picture to upload from photoList. The upload callback increments it on
     * success, and the loop resets it to 0 when it finishes or fails. loadNetCircleEvaHot also
     * passes its value to showEvaHot.
     */
    private int flag;//已上传的图片数
    /**
     * Set by stopUpLoadImage while holding the runnable's lock. The worker thread reads and clears
     * it after wait returns, then abandons the upload.
     */
    private boolean isUploadError;//图片上传失败

    /**
     * Local paths of pictures picked for a comment. onActivityResult clears it before each add, so
     * it holds at most the last picked picture. The delete button and a successful submit empty
     * it.
     */
    ArrayList photoList = new ArrayList();
    /**
     * Server record of the uploaded picture. Only the first returned item is kept, and its path
     * (plus its code, for comments) is added to the submit body before the list is cleared on
     * success.
     */
    private ArrayList<UploadImageItem> uploadImageItemsList = new ArrayList<>();

    /**
     * Comment page number, reset to 1 by a first-page load and incremented by "more". The
     * hot-comment request also sends it.
     */
    private int curPage = 1;//当前显示评论的页
    /**
     * Sent with each comment request. The sort popup sets it to 0 for time order or 1 for hot
     * order and reloads page one.
     */
    private int commentSort;//排序的标识(0:按时间)
    //广告
    private boolean isAdSelfNotLoad = true;
    private boolean adWikiVisible = true;
    /**
     * Assigned 500 ms after loadAdSelfComRecommend, to the first recommendLinear child whose id is
     * R.id.id_temp.
     */
    private ViewGroup adWikiView;

    /**
     * Page of the related-post feed. It is reset to 1 for a fresh load, incremented for load-more,
     * and decremented again if a load-more fails, so the retry asks for the same page.
     */
    private int topicListCurPage = 1;
    /**
     * List shared with the adapter. The type-12 ad path writes into it directly, which is why that
     * path calls notifyDataSetChanged.
     */
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>();
    /**
     * Circle and category keys of the related-post feed, both copied from the detail response.
     * Until that response arrives they are null, and any feed request uses them as they are.
     */
    private String topicListCid;
    private String topicListCateid;

    /**
     * Post id from the intent extra key0. It is used in nearly every request URL and is also the
     * share id.
     */
    private String id;//帖子ID
    /**
     * Id sent by the next reply, like or delete request. Click handlers overwrite it just before
     * each call, so each request reads the most recent target.
     */
    private String cid;//评论ID
    /**
     * User id of the person being replied to. It is set together with cid and sent by submitReply.
     */
    private String tuid;//被回复的用户ID
    /**
     * Filled by loadNetCirclePostId from initData. The submit button refuses to send while it is
     * null or empty, fetches it again and asks the user to retry. It is also part of the picture
     * upload URL.
     */
    private String savedPostID;//图片上传用的ID

    /**
     * Intent extra key1. It is sent with comment requests, and when it is non-empty and not "0"
     * the first comment page scrolls the view to the comments once and then sets it to null.
     */
    private String isGotoEva;
    /**
     * Intent extra key2. It is forwarded as "context" in the detail URL, the comment and reply
     * bodies, and the like/collect URL.
     */
    private String fourContext;
    // Community feed ad insertion for topic detail (middle)
    private int adMiddleStep;
    /**
     * Ad source for feed ads, chosen by applyCircleDetailAdConfig. The value 12 selects in-house
     * ads fetched asynchronously; any other value is handed to
     * CircleTopicFeedAdInsert.insertStandardFeedAds.
     */
    private int adMiddleType;
    /**
     * Feed position of the first ad, read from the slot-21 config.
     */
    private int viewPosition;
    /**
     * App key and placement for slot 21, copied from the config key lists when those lists have
     * more than 21 entries. Otherwise they stay null.
     */
    private String adAppId;
    private String adPosId;
    private String adCsjCodeId;

    /*
     * Banner广告
     * 0：加载成功
     * 1：已移除，重新显示时需要重新加载
     * -1：没加载
     */
    private  int isAdBannerLoad =-1;
    /**
     * Set when the user dismisses the SDK banner through its dislike menu. From then on showAdBar
     * returns at once for that ad type, including reloads triggered by reattaching.
     */
    private boolean isAdBannerDislike;

    /**
     * Pull-to-refresh reloads the post and its comments, load-more fetches the next feed page, and
     * the scroll offset drives the fade between the title and the author header.
     */
    private OverScrollCallback overScrollCallback = new OverScrollCallback() {
        @Override
        public void refresh() {
            loadRefresh();
        }

        @Override
        public void loadMore() {
            loadNetRecommendTopicList(1);
        }

        @Override
        public void getPosition(int i) {
            // The offset is halved and capped at 255. For example, an offset of 300 gives alpha
            // 150, so the header shows at 150/255 ≈ 0.59 and the title at ≈ 0.41; 510 or more
            // shows the header fully and hides the title; 0 or less hides the header.
            int alpha = i / 2;
            if (i > 0) {
                if (alpha > 255) {
                    alpha = 255;
                }

            } else {
                alpha = 0;
            }
            barHeadImage.setAlpha(alpha / 255f);
            barNameText.setAlpha(alpha / 255f);
            barAttentionText.setAlpha(alpha / 255f);
            barTitle.setAlpha(1 - alpha / 255f);
        }
    };

    /**
     * Shared by the top bar, the bottom reply bar and the author controls. Controls in the header
     * bound by ButterKnife use onViewClicked instead.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.barBack:
                    finish();
                    break;
                case R.id.barRight://分享
                    // Opens the share sheet. Its content comes from the Share singleton, which
                    // showDetail fills.
                    Share.getInstance().getPopupWindow(barBack);
                    break;

                case R.id.replyShareLinear://分享
                    Share.getInstance().getPopupWindow(barBack);
                    break;

                case R.id.replyText://回复评论
                    reply(1);
                    break;

                case R.id.replyCollectLinear://收藏
                    collect();
                    break;

                case R.id.replyZanLinear://点赞
                    zan();
                    break;

                case R.id.attentionText://关注用户

                    if (!appContext.isLogin()) {
                        appContext.goToLogin(TopicDetailActivity.this);
                        return;
                    }

                    // The tag holds the author id set by showDetail. Before the detail arrives it
                    // is missing, toString throws, and the user is asked to wait while the page
                    // refreshes.
                    try {
                        v.getTag().toString();
                    } catch (Exception e) {
                        mSVProgressHUD.showInfoWithStatus("获取数据中，请稍等");
                        loadRefresh();
                        break;
                    }

                    // The state is read from the button label. The UI is switched first by
                    // changeAttention, and only then is the request sent.
                    boolean attentionFlag = ((TextView) v).getText().toString().equals("+关注");

                    if (attentionFlag) {
                        changeAttention(1);
                        loadNetAttentionUser(v.getTag().toString());
                    } else {
                        changeAttention(0);
                        loadNetAttentionCancel(v.getTag().toString());
                    }
                    break;

                //顶部栏
                case R.id.barHeadImage:
                case R.id.barNameText:
                case R.id.headImage://跳转到用户页
                    if (isAnonymous == 1) {//匿名
                        break;
                    }

                    // The top-bar avatar and name are still clickable while transparent, so taps
                    // are ignored until the avatar's alpha reaches 0.1.
                    if (v.getId() == R.id.barHeadImage || v.getId() == R.id.barNameText) {
                        if (barHeadImage.getAlpha() < 0.1) {
                            break;
                        }
                    }

                    try {
                        v.getTag(R.id.id_temp);
                    } catch (Exception e) {
                        break;
                    }

                    // Opening another user's page requires login; a guest is sent to the login
                    // screen instead.
                    if (appContext.isLogin()) {
                        startActivity(OtherPersonPageActivity2.class, null, v.getTag(R.id.id_temp).toString());
                    } else {
                        appContext.goToLogin(TopicDetailActivity.this);
                    }
                    break;

                case R.id.barAttentionText:
                    // Ignored while the top-bar button is nearly invisible. When visible it only
                    // follows, since changeAttention(1) hides it afterwards.
                    if (barAttentionText.getAlpha() < 0.1) {
                        break;
                    }

                    if (appContext.isLogin()) {
                        changeAttention(1);
                        loadNetAttentionUser(v.getTag().toString());
                    } else {
                        appContext.goToLogin(TopicDetailActivity.this);
                    }
                    break;
            }
        }
    };

    //Handler 更新UI
    private Handler mHandler = new Handler() {
        // Runs on the main thread, so the upload worker thread sends messages here instead of
        // touching views. Any open dialog is dismissed first, so at most one shows. Message 0
        // shows "uploading picture n" using arg1, which is 1-based; message 1 shows the
        // text-submitting dialog.
        @Override
        public void handleMessage(final Message msg) {
            //关闭对话框
            if (hud != null) {
                hud.dismiss();
            }

            switch (msg.what) {
                case 0:
                    hud = KProgressHUD.create(TopicDetailActivity.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("上传第" + msg.arg1 + "张图片")
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                    break;
                case 1:
                    hud = KProgressHUD.create(TopicDetailActivity.this)
                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                            .setLabel("正在提交文字信息")
                            .setCancellable(false)
                            .setAnimationSpeed(2)
                            .setDimAmount(0.5f)
                            .show();
                    break;
            }
        }
    };

    /**
     * Order matters. The header must be inflated and bound before initView and initEvent, which
     * touch adRel and other bound views, and EventBus must be registered before any request can
     * post events back.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_detail);

        // The top bar and bottom reply bar belong to the activity layout, not the header, so they
        // are looked up here rather than bound by ButterKnife.
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barTitle = (TextView) findViewById(R.id.barTitle);
        barRight = (LinearLayout) findViewById(R.id.barRight);

        barHeadImage = (ImageView) findViewById(R.id.barHeadImage);
        barNameText = (TextView) findViewById(R.id.barNameText);
        barAttentionText = (TextView) findViewById(R.id.barAttentionText);

        scrollLinear = (LinearLayout) findViewById(R.id.scrollLinear);
        coverLinear = (LinearLayout) findViewById(R.id.coverLinear);

        replyText = (TextView) findViewById(R.id.replyText);
        replyCollectLinear = (LinearLayout) findViewById(R.id.replyCollectLinear);
        replyCollectImage = (ImageView) findViewById(R.id.replyCollectImage);
        replyZanLinear = (LinearLayout) findViewById(R.id.replyZanLinear);
        replyZan = (ImageView) findViewById(R.id.replyZan);
        replyShareLinear = (LinearLayout) findViewById(R.id.replyShareLinear);

        //适配视频的列表
        adapter = new TopicCommonRecycleListAdapter(TopicDetailActivity.this, appContext, tempList, null, "帖子详情");

        // The header holds the post body, comment sections and recommendations. OverScrollView
        // places it above the adapter's related-post list.
        View view = View.inflate(TopicDetailActivity.this, R.layout.circle_detail_head, null);//帖子内容

        //OverScrollView 下拉刷新，下滑加载
        overScrollView = new OverScrollView(TopicDetailActivity.this, view, true, true,
                true, true, overScrollCallback, adapter);

        scrollLinear.addView(overScrollView);
        overScrollView.setBackColor(getResources().getColor(R.color.bg_color));

        // Binds @BindView fields against the header view, not the activity content, so those
        // fields exist only inside the header.
        ButterKnife.bind(TopicDetailActivity.this, view);

        //EventBus 要在数据加载前注册
        if (!EventBus.getDefault().isRegistered(TopicDetailActivity.this)) {
            EventBus.getDefault().register(TopicDetailActivity.this);
        }

        //初始化view
        initView();

        //事件监听
        initEvent();

        initData();
    }

    /**
     * The share button stays disabled until closeCover runs after a successful detail load.
     */
    public void initView() {

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        barRight.setEnabled(false);
    }

    /**
     * Wires the top-bar and reply-bar buttons to the shared listener, and adds the banner's
     * attach/detach handling.
     */
    public void initEvent() {

        barBack.setOnClickListener(click);
        barRight.setOnClickListener(click);

        replyText.setOnClickListener(click);
        replyCollectLinear.setOnClickListener(click);
        replyZanLinear.setOnClickListener(click);
        replyShareLinear.setOnClickListener(click);

        //广告条
        adRel.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // The banner state runs in a cycle: a loaded banner (0) is removed when its container
            // detaches and marked 1, and a 1 triggers a fresh request on reattach. The initial -1
            // is ignored by both callbacks.
            @Override
            public void onViewAttachedToWindow(View v) {
                if (isAdBannerLoad == 1) {
                    showAdBar(0);//重新加载广告
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (isAdBannerLoad == 0) {
                    showAdBar(1);
                    isAdBannerLoad = 1;
                }
            }
        });
    }

    /**
     * 下拉刷新处理
     */
    public void loadRefresh() {
        // Rows are cleared first so the responses don't add to stale rows. The three requests run
        // independently. The comment request is refused until the first detail has been parsed,
        // and showDetail then requests page one.
        evaHotLinear.removeAllViews();
        commentLinear.removeAllViews();
        loadNetCircleDetail(0);
        loadNetCircleEvaHot();
        loadNetCircleEva(0);
    }

    /**
     * Reads the post id, the jump-to-comments marker and the context value from intent extras key0
     * to key2, then starts the requests that don't depend on the detail.
     */
    public void initData() {

        barTitle.setText("正文");
        // Fake bold draws the title bold through the paint without needing a bold typeface.
        barTitle.getPaint().setFakeBoldText(true);
        id = getIntent().getStringExtra("key0");

        isGotoEva = getIntent().getStringExtra("key1");

        fourContext = getIntent().getStringExtra("key2");

        //获取赞和收藏的总数
        loadNetZanCollectCount();

        //加载赞的用户图片列表
        loadNetZanUserList();

        //获取帖子ID号，文件上传用
        loadNetCirclePostId();
    }

    /**
     * ButterKnife routes clicks on these header views here.
     */
    @OnClick({R.id.collectText, R.id.evaText, R.id.zanImage, R.id.zanText, R.id.wxFriendImage, R.id.wxCircleImage,
            R.id.qqImage, R.id.qqZoneImage, R.id.moreEvaText, R.id.sortText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collectText://收藏
                collect();
                break;
            case R.id.evaText://评论
                reply(1);
                break;
            case R.id.moreEvaText://更多评论
                // The first tap shows the comments held back from page one without a request; the
                // next tap requests page curPage+1. For example, a first page of 20 shows 5 rows
                // and holds 15; tap one shows those 15, tap two loads page 2.
                if (evaTempList != null && evaTempList.size() > 0 && commentLinear != null) {
                    for (int i = 0; i < evaTempList.size(); i++) {
                        showEva(commentLinear, evaTempList.get(i));
                    }
                    evaTempList = null;
                } else {
                    loadNetCircleEva(1);
                }
                MobclickAgent.onEvent(getApplicationContext(), "topicDetail", "评论点击加载下一页");
                break;
            case R.id.qqImage:
                Share.getInstance().shareQQ();
                break;
            case R.id.qqZoneImage:
                Share.getInstance().shareQQZone();
                break;
            case R.id.sortText://评论排序
                getPopEvaSort(sortText);
                break;
            case R.id.wxCircleImage:
                Share.getInstance().shareWxCircle();
                break;
            case R.id.wxFriendImage:
                Share.getInstance().shareWxFriend();
                break;
            case R.id.zanImage://点赞
                zan();
                break;
            case R.id.zanText://点赞用户列表
                // The full list of likers opens only for logged-in users and is keyed by the post
                // id.
                if (appContext.isLogin()) {
                    appContext.startActivity(TopicZanUserListActivity.class, TopicDetailActivity.this, new String[]{id});
                } else {
                    appContext.goToLogin(TopicDetailActivity.this);
                }
                break;
        }
    }

    /**
     * 关注改变
     * flag=:1：已关注
     * 0:+关注
     */
    public void changeAttention(int flag) {
        // Switches both follow buttons at once. 1 hides the top-bar button and gives the inline
        // button its "已关注" look; any other value shows the top-bar button and restores "+关注". The
        // padding is set again after setBackground, which can replace it with the drawable's own
        // padding.
        if (flag == 1) {
            barAttentionText.setVisibility(View.GONE);

            attentionText.setText("已关注");
            attentionText.setTextColor(getResources().getColor(R.color.white));
            attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_solid_pink_border_pink2));

            attentionText.setPadding(JUtils.dip2px(12), JUtils.dip2px(4), JUtils.dip2px(12), JUtils.dip2px(4));
        } else {
            barAttentionText.setVisibility(View.VISIBLE);

            attentionText.setText("+关注");
            attentionText.setTextColor(getResources().getColor(R.color.text_pink));
            attentionText.setBackground(getResources().getDrawable(R.drawable.bg_radius_solid_white_border_pink));

            attentionText.setPadding(JUtils.dip2px(12), JUtils.dip2px(4), JUtils.dip2px(12), JUtils.dip2px(4));
        }
    }

    /**
     * 对用户增加关注
     *
     * @param userid
     */
    public void loadNetAttentionUser(String userid) {

        // POST request. The caller has already switched the UI; on a failed request the follow UI
        // is not rolled back, and only a message is shown.
        String url = URLManager.getInstance().getURLAttentionUser(appContext.TOKEN, userid, DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                StatusMain statusMain = appContext.fromJson(str, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 取消对用户的关注
     *
     * @param userid
     */
    public void loadNetAttentionCancel(String userid) {

        // PUT request. On a network error the followed look is restored; a server-side failure
        // only shows the server's message.
        String url = URLManager.getInstance().getURLAttentionUserCancel(appContext.TOKEN, userid, DeviceManager.getInstance().getMID(), URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                StatusMain statusMain = appContext.fromJson(str, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
                changeAttention(1);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 获取帖子详情
     *
     * @param flag = 0 正常加载
     *             flag = 1 不加载
     */
    public void loadNetCircleDetail(int flag) {

        // Flag 1 skips the request entirely.
        if (flag == 1) {
            return;
        }

        // A guest with an empty token is sent as "0".
        String circle_topic = URLManager.getInstance().getURLForCircleDetail(id, appContext.TOKEN.length() == 0 ? "0" : appContext.TOKEN, fourContext);
        VolleyUtils.getInstance().okGetRequestMethod(circle_topic, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                // On success the post is rendered, the loading cover is removed and the refresh
                // spinner is stopped. On error only the spinner stops, so a first load that fails
                // leaves the cover up.
                showDetail(str);
                closeCover();
                closeRefresh();
            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }

    /**
     * 显示帖子内容
     *
     * @param str
     */
    public void showDetail(final String str) {

        // The response wraps a DES-encrypted payload. Only code 0 with a parsable Data object
        // renders anything; otherwise the view is left as it was.
        EncryptionMain encryptionMain = appContext.fromJson(str, EncryptionMain.class);

        if (encryptionMain != null && encryptionMain.getCode() == 0) {

            final String txt = DESUtil.decryptText(encryptionMain.getData());
            final Data data = (Data) appContext.fromJson(txt, Data.class);

            if (data != null) {

                // The feed keys are set before applyCircleDetailAdConfig and the first feed
                // request, since both read them.
                topicListCateid = data.getCateid() + "";
                topicListCid = data.getCid() + "";

                // Build ad slot from local/network config before loading similar topics
                applyCircleDetailAdConfig();

                //相关推荐
                loadNetRecommendTopicList(0);

                //匿名
                isAnonymous = data.getIsanonymous();

                // Any nonzero isself counts as the viewer's own post.
                isSelf = data.getIsself() != 0;

                //可以加载评论了
                isEvaLoadAllow = true;

                //加载专题评价列表
                if (evaLoadCount != 0) {
                    // evaLoadCount counts every loadNetCircleEva call, including those refused
                    // before this point. A nonzero value means a load was asked for earlier, so
                    // page one is requested now that loading is allowed.
                    loadNetCircleEva(0);
                }

                //昵称
                nameText.setText(data.getNickname());
                barNameText.setText(data.getNickname());

                //状态
                statusText.setText(data.getMarks());

                //发表时间
                timeText.setText(data.getTime());

                fromText.setText("来自:" + data.getName());

                // A purchase flag of 1 adds the crown and a yellow ring with 1 dp padding around
                // the avatar. Nothing here removes them for a value of 0.
                if (data.getIspurchase() == 1) {
                    crownImage.setVisibility(View.VISIBLE);//皇冠

                    //头像边上的黄色圈圈
                    headImage.setBackground(getResources().getDrawable(R.drawable.bg_circle_yellow));
                    headImage.setPadding(JUtils.dip2px(1), JUtils.dip2px(1), JUtils.dip2px(1), JUtils.dip2px(1));

                }

                //用户头像
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), headImage);
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(data.getLogo()), barHeadImage);
                // Each author view carries the user id under R.id.id_temp, which the shared click
                // listener reads.
                headImage.setTag(R.id.id_temp, data.getUserid());
                barHeadImage.setTag(R.id.id_temp, data.getUserid());
                barNameText.setTag(R.id.id_temp, data.getUserid());//顶部栏

                headImage.setOnClickListener(click);//点击头像进入用户页
                barHeadImage.setOnClickListener(click);//点击头像进入用户页
                barNameText.setOnClickListener(click);//点击昵称进入用户页

                //设置昵称颜色和勋章
                UserUseMsg userUseMsg = data.getUserUseMsg();
                if (userUseMsg != null) {

                    //昵称颜色
                    if (StringUtils.isEmpty(userUseMsg.getRgb())) {
                        nameText.setTextColor(getResources().getColor(R.color.grey_6c6c6c));
                    } else {
                        // The colour arrives as "r,g,b"; for example "255,102,0" becomes
                        // Color.rgb(255, 102, 0). An empty value falls back to the default grey.
                        String[] colors = userUseMsg.getRgb().split(",");

                        int colorColor = Color.rgb(Integer.parseInt(colors[0]), Integer.parseInt(colors[1]), Integer.parseInt(colors[2]));
                        nameText.setTextColor(colorColor);
                    }

                    //勋章
                    if (StringUtils.isEmpty(userUseMsg.getDownColourPic())) {
                        medalText.setVisibility(View.GONE);
                    } else {
                        medalText.setVisibility(View.VISIBLE);
                        medalText.setText(userUseMsg.getLevelname());
                        ImageLoadGlide.loadImageToViewBackground(StringUtils.getURLDecoder(userUseMsg.getDownColourPic()), medalText);
                    }
                }

                //关注用户
                attentionText.setTag(data.getUserid());
                attentionText.setOnClickListener(click);

                //顶部关注用户
                barAttentionText.setTag(data.getUserid());
                barAttentionText.setOnClickListener(click);

                // An anonymous post hides both follow buttons. Otherwise an already-followed
                // author gets the followed look, and the top-bar button is shown only when not yet
                // followed.
                if (isAnonymous == 1) {
                    attentionText.setVisibility(View.GONE);
                    barAttentionText.setVisibility(View.GONE);
                } else {
                    //获取用户是否已经关注了，0:没关注，1：关注了
                    if (data.getIsfollowed() == 1) {
                        changeAttention(1);
                    } else {
                        barAttentionText.setVisibility(View.VISIBLE);
                    }
                }

                //主题
                if (StringUtils.isEmpty(data.getTitle())) {
                    // With no title, a nonzero iscommend shows the tag row with the editor
                    // description. Values 1 and 3 share the same image, and other values leave the
                    // image unset.
                    if (data.getIscommend() != 0) {//其他关键词
                        tagLinear.setVisibility(View.VISIBLE);
                        tagText.setText(data.getEditor_des());

                        switch (data.getIscommend()) {
                            case 1://热
                                tagImage.setImageResource(R.drawable.topic_detail_tag_hot);
                                break;
                            case 2://顶
                                tagImage.setImageResource(R.drawable.topic_detail_tag_top);
                                break;
                            case 3://精
                                tagImage.setImageResource(R.drawable.topic_detail_tag_hot);
                                break;
                            case 4://荐
                                tagImage.setImageResource(R.drawable.topic_detail_tag_recommend);
                                break;
                        }
                    }

                } else {
                    // With a title, the tag image sits over the start of the title, and the editor
                    // description is appended to the "来自" line after four spaces.
                    titleRel.setVisibility(View.VISIBLE);

                    if (data.getIscommend() == 0) {//正常
                        tagImage2.setVisibility(View.GONE);
                        titleText.setText(data.getTitle());
                    } else {
                        fromText.setText(fromText.getText().toString() + "    " + data.getEditor_des());
                        switch (data.getIscommend()) {
                            case 1://热
                                tagImage2.setImageResource(R.drawable.topic_detail_tag_hot);
                                break;
                            case 2://顶
                                tagImage2.setImageResource(R.drawable.topic_detail_tag_top);
                                break;
                            case 3://精
                                tagImage2.setImageResource(R.drawable.topic_detail_tag_hot);
                                break;
                            case 4://荐
                                tagImage2.setImageResource(R.drawable.topic_detail_tag_recommend);
                                break;
                        }

                        // The image width is only known after layout, so a one-shot global-layout
                        // listener does the padding. It removes itself first so it runs once.
                        final ViewTreeObserver observer = tagImage2.getViewTreeObserver();
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {

                                tagImage2.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                int width = tagImage2.getMeasuredWidth();
                                // The padding is two spaces plus width/fontWidth filler
                                // characters. For example, a 96 px image with 16 sp equal to 48 px
                                // gives 2 fillers. The whole run is made transparent, so the
                                // visible title starts just after the image.
                                int fontWidth = ScreenDensityTransitionUtil.sp2px(TopicDetailActivity.this, 16);

                                //用透明字符给标签图片留出位置
                                String tempSp = "  ";
                                for (int i = 0; i < width / fontWidth; i++) {
                                    tempSp = tempSp + "\u554a";
                                }
                                SpannableStringBuilder spannableString = new SpannableStringBuilder(tempSp + data.getTitle());

                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
                                // The transparent colour covers only the padding prefix, leaving
                                // the title in its normal colour.
                                spannableString.setSpan(foregroundColorSpan, 0, tempSp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                titleText.setText(spannableString);
                            }
                        });
                    }
                }

                //谈
                if (data.getTalk() == null || data.getTalk().size() == 0) {
                    talkFlowGroup.setVisibility(View.GONE);
                } else {
                    // Old labels are removed so a refresh doesn't duplicate them.
                    talkFlowGroup.removeAllViews();
                    talkFlowGroup.setVisibility(View.VISIBLE);
                    for (final Talk talk : data.getTalk()) {
                        TextView textView = new TextView(TopicDetailActivity.this);
                        textView.setPadding(0, 0, 20, 0);
                        talkFlowGroup.addView(textView);
                        textView.setText(talk.getTitle());

                        // Every label uses the colour of the first talk in the list, parsed from
                        // "r,g,b".
                        String[] colors = data.getTalk().get(0).getColor().split(",");
                        int colorColor = Color.rgb(Integer.parseInt(colors[0]), Integer.parseInt(colors[1]), Integer.parseInt(colors[2]));
                        textView.setTextColor(colorColor);

                        textView.setTag(talk.getId());
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(TalkDetailActivity.class, null, v.getTag().toString());
                            }
                        });
                    }
                }

                //帖子内容
                if (data.getMedia() != null && data.getMedia().size() != 0) {

                    // Both the views and the viewer list are rebuilt from scratch, so a refresh
                    // keeps image tags aligned with imageUrlList indices.
                    contentLinear.removeAllViews();
                    imageUrlList.clear();

                    for (int i = 0; i < data.getMedia().size(); i++) {

                        //图片
                        if (data.getMedia().get(i).getType() == 1 && !StringUtils.isEmpty(data.getMedia().get(i).getFurl())) {

                            // Images span the screen width minus 20 dp of margin.
                            int picWidth = JUtils.getScreenWidth() - JUtils.dip2px(20);
                            int picHeight = 0;

                            // A missing height falls back to 300 px and logs the whole post JSON
                            // to analytics.
                            if (data.getMedia().get(i).getHeight() == 0) {
                                picHeight = 300;
                                MobclickAgent.onEvent(getApplicationContext(), "ceshi", "帖子详情-图片height字段为0" + appContext.gson.toJson(data));
                            } else {
                                picHeight = StringUtils.getHeightFromWidth(picWidth, data.getMedia().get(i).getWidth(), data.getMedia().get(i).getHeight());
                            }

                            // Integer division chooses the view type. 1040 wide by 2500 tall gives
                            // 2, a normal ImageView; 3200 tall gives 3, a
                            // SubsamplingScaleImageView that can show very tall pictures.
                            if (picHeight / picWidth < 3) {

                                ImageView image = new ImageView(TopicDetailActivity.this);
                                contentLinear.addView(image);
                                LinearLayout.LayoutParams params =
                                        new LinearLayout.LayoutParams(picWidth, picHeight);
                                params.topMargin = 15;
                                image.setLayoutParams(params);
                                image.setAdjustViewBounds(true);
                                image.setBackgroundColor(getResources().getColor(R.color.bg_color));

                                //图片加载策略
                                try {
                                    // The requested bitmap size is capped at 1000 on each side;
                                    // for example 1040×1560 is requested as 1000×1000, while the
                                    // view keeps its own layout size. Load exceptions are only
                                    // logged.
                                    ImageLoadGlide.loadImageWidthHeightPlace(StringUtils.getURLDecoder(data.getMedia().get(i).getFurl()), image,
                                            picWidth > 1000 ? 1000 : picWidth, picHeight > 1000 ? 1000 : picHeight);

                                } catch (Exception e) {
                                    MobclickAgent.onEvent(getApplicationContext(), "ceshi", "帖子详情-图片加载异常" + e);
                                }

                                // The tag is the index this image will take in imageUrlList, which
                                // is added to below, so the viewer opens on this picture.
                                image.setTag(R.id.temp_position, imageUrlList.size());
                                image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // The whole list is passed as JSON along with the tapped
                                        // index.
                                        appContext.startActivityToPhotoView(PictureScaleActivity.class,
                                                TopicDetailActivity.this, appContext.gson.toJson(imageUrlList), v.getTag(R.id.temp_position).toString(), false, false, v);
                                    }
                                });

                            } else {

                                /*开源项目 SubsamplingScaleImageView*/
                                SubsamplingScaleImageView image = new SubsamplingScaleImageView(TopicDetailActivity.this);
                                contentLinear.addView(image);

                                ImageLoadGlide.loadImageDownloadFile(StringUtils.getURLDecoder(data.getMedia().get(i).getFurl()), image);
                                image.setTag(R.id.temp_position, imageUrlList.size());
                                image.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        appContext.startActivityToPhotoView(PictureScaleActivity.class,
                                                TopicDetailActivity.this, appContext.gson.toJson(imageUrlList), v.getTag(R.id.temp_position).toString(), false, false, v);
                                    }
                                });
                            }

                            // Each image gets a viewer entry. The full-size URL comes from
                            // getOriginPic, and the caption counts media items, not images; for
                            // example the third of five media items reads "2/4".
                            ImageScaleData imageScaleData = new ImageScaleData();
                            imageScaleData.setId(data.getId());
                            imageScaleData.setType(data.getIsvideo());
                            imageScaleData.setImageUrl(getOriginPic(StringUtils.getURLDecoder(data.getMedia().get(i).getFurl())));
                            imageScaleData.setVideoUrl(StringUtils.getURLDecoder(data.getMedia().get(i).getFurl()));
                            imageScaleData.setImageThumbnailUrl(StringUtils.getURLDecoder(data.getMedia().get(i).getThumb()));
                            imageScaleData.setDesc(i + "/" + (data.getMedia().size() - 1));
                            imageScaleData.setPosition(i);
                            imageUrlList.add(imageScaleData);
                        }

                        //文本
                        if (!StringUtils.isEmpty(data.getMedia().get(i).getExt())) {

                            String textStr = data.getMedia().get(i).getExt();
                            final TextView textView = new TextView(TopicDetailActivity.this);
                            contentLinear.addView(textView);
                            textView.setLineSpacing(20, 1);
                            textView.setTextSize(15);
                            textView.setTextColor(getResources().getColor(R.color.black_222222));

                            // Plain text unless it contains a ubb open or close marker.
                            if (!textStr.contains("[ubb") && !textStr.contains("[/ubb]")) {
                                textView.setText(textStr);
                            } else {

                                try {
                                    // Each pass removes the first "[ubb type,id[,url]]" tag and
                                    // the first "[/ubb]", and records where the link text now
                                    // sits. For example, "see [ubb 3,42]tips[/ubb] now" becomes
                                    // "see tips now" with a link of type 3 and id "42" spanning
                                    // 4–8, which is "tips".
                                    final ArrayList<Ubb> ubbList = new ArrayList<>();

                                    while (true) {
                                        if (textStr.contains("[ubb") && textStr.contains("[/ubb]")) {
                                            Ubb mUbb = new Ubb();
                                            ubbList.add(mUbb);//增加链接
                                        } else {
                                            // Spans are applied only after every tag is gone.
                                            // Recorded offsets stay valid because each later tag
                                            // lies after the earlier link text, so removing it
                                            // never shifts earlier offsets.
                                            SpannableString spannableString = new SpannableString(textStr);
                                            for (final Ubb ubb : ubbList) {

                                                ClickableSpan clickableSpan = new ClickableSpan() {
                                                    @Override
                                                    public void onClick(View widget) {

                                                        // A tap dispatches through appContext.jumpTypeCommon
                                                        // with the link's type, url and id.
                                                        appContext.jumpTypeCommon(TopicDetailActivity.this, ubb.getType(), "title", ubb.getUrl(), ubb.getId(), "帖子详情");
                                                    }

                                                    @Override
                                                    public void updateDrawState(TextPaint ds) {
                                                        ds.setColor(getResources().getColor(R.color.blue_4fb5f9));
                                                        ds.setUnderlineText(false);
                                                    }
                                                };

                                                spannableString.setSpan(clickableSpan, ubb.getStarPosition(), ubb.getEndPosition(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                                                UnderlineSpan underlineSpan = new UnderlineSpan();  //下划线标记
                                                spannableString.setSpan(underlineSpan, ubb.getStarPosition(), ubb.getEndPosition(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                            }

                                            // LinkMovementMethod is needed for ClickableSpan taps
                                            // to reach onClick.
                                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                                            textView.setText(spannableString);

                                            break;
                                        }

                                        int startIndex;//开始位置
                                        int endIndex;//开始标签的结束位置

                                        Ubb mUbb = ubbList.get(ubbList.size() - 1);

                                        // Takes the first "[" and "]" in the remaining text as the
                                        // opening tag; the part after "[ubb " and before "]" is
                                        // split on commas.
                                        startIndex = textStr.indexOf("[");
                                        endIndex = textStr.indexOf("]");

                                        String ubbStartString = textStr.substring(startIndex, endIndex + 1);
                                        String[] content = ubbStartString.substring("[ubb ".length(), ubbStartString.length() - 1).split(",");

                                        if (startIndex == 0) {
                                            textStr = textStr.substring(endIndex + 1);
                                        } else if (startIndex > 0 && endIndex + 1 <= textStr.length()) {
                                            textStr = textStr.substring(0, startIndex) + textStr.substring(endIndex + 1, textStr.length());
                                        }

                                        // The close marker is searched for after the opening tag
                                        // has been removed, so closeIndex is the end of the link
                                        // text in the stripped string.
                                        int closeIndex = textStr.indexOf("[/ubb]");//结束标签位置
                                        int closeEnd = closeIndex + "[/ubb]".length();

                                        if (closeEnd - 1 == textStr.length()) {
                                            textStr = textStr.substring(0, closeIndex);
                                        } else if (closeEnd - 1 > 0) {
                                            textStr = textStr.substring(0, closeIndex) + textStr.substring(closeEnd, textStr.length());
                                        }

                                        // The first field is the jump type, the second the id, and
                                        // the optional third a URL.
                                        mUbb.setType(StringUtils.getIntFromString(content[0]));
                                        mUbb.setId(content[1]);

                                        if (content.length >= 3) {
                                            mUbb.setUrl(content[2]);
                                        }

                                        mUbb.setStarPosition(startIndex);
                                        mUbb.setEndPosition(closeIndex);
                                    }
                                } catch (Exception e) {
                                    // On any parsing exception the text as stripped so far is
                                    // shown without links.
                                    textView.setText(textStr);
                                }
                            }
                        }

                        //视频
                        if (data.getMedia().get(i).getType() == 2 && !StringUtils.isEmpty(data.getMedia().get(i).getFurl())) {

                            // Each type-2 media item gets its own JzvdStd player.
                            JzvdStd jzvdStd = new JzvdStd(TopicDetailActivity.this);
                            contentLinear.addView(jzvdStd);

                            int videoWidth = data.getMedia().get(i).getWidth();
                            int videoHeight = data.getMedia().get(i).getHeight();
                            // Landscape videos fill the content width at their own aspect ratio.
                            // For example, 1920×1080 on a 1020 px content width gives 1020 ×
                            // 0.5625 ≈ 573 px. Portrait videos get a fixed 270 dp height.
                            if (videoWidth >= videoHeight) {//横屏
                                videoHeight = (int) ((JUtils.getScreenWidth() - JUtils.dip2px(20)) * ((float) videoHeight / videoWidth));
                                jzvdStd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, videoHeight));

                            } else {//竖屏
                                jzvdStd.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, JUtils.dip2px(270)));
                            }

                            initVideoPlayer(jzvdStd, StringUtils.getURLDecoder(data.getMedia().get(i).getFurl()), StringUtils.getURLDecoder(data.getMedia().get(i).getVideoimg()), "");
                        }
                    }
                }

                //收藏判断
                if (data.getIscollect() == 1) {
                    replyCollectImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_reply_collect_y));
                    collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_detail_collect_y, 0, 0, 0);
                    collectText.setCompoundDrawablePadding(JUtils.dip2px(5f));
                }

                //点赞判断
                if (data.getIsgood() == 1) {
                    replyZan.setImageDrawable(getResources().getDrawable(R.drawable.zan_yes));
                    zanImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_zan_y));
                }

                //相关推荐
                recommendLinear.removeAllViews();

                //加载帖子顶部banner广告
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The banner is requested one second after the post is rendered.
                        showAdBar(0);
                    }
                }, 1000);

                //分享
                try {
                    // The share image is the first media URL, else the second item's URL, else the
                    // author's logo. The title is the post title, else the first media text, else
                    // a prefix plus the circle name. Any exception, such as an empty media list,
                    // switches to default share data.
                    String shareImage = "";

                    if (!StringUtils.isEmpty(data.getMedia().get(0).getFurl())) {
                        shareImage = StringUtils.getURLDecoder(data.getMedia().get(0).getFurl());
                    } else {
                        if (data.getMedia().size() >= 2) {
                            shareImage = StringUtils.getURLDecoder(data.getMedia().get(1).getFurl());
                        } else {
                            shareImage = StringUtils.getURLDecoder(data.getLogo());
                        }
                    }

                    String shareTitle = "怀孕管家-" + data.getName();

                    if (!StringUtils.isEmpty(data.getTitle())) {
                        shareTitle = data.getTitle();
                    } else {
                        if (!StringUtils.isEmpty(data.getMedia().get(0).getExt())) {
                            shareTitle = data.getMedia().get(0).getExt();
                        }
                    }

                    // Without a getXcx_shareurl value a regular share is set up, with flag 1 for
                    // non-video posts and 2 for video. Otherwise setWxMin builds a mini-program
                    // style share and the post id is set separately.
                    if (StringUtils.isEmpty(data.getXcx_shareurl())) {
                        Share.getInstance().setAllData(TopicDetailActivity.this, appContext, shareTitle, "来自 " + data.getNickname() + " 的帖子", StringUtils.getURLDecoder(data.getShareurl()), shareImage, id);

                        if (data.getIsvideo() == 0) {
                            Share.getInstance().setShareFlag(1);
                        } else {
                            Share.getInstance().setShareFlag(2);
                        }

                    } else {
                        Share.getInstance().setWxMin(TopicDetailActivity.this, appContext, data.getName(), shareTitle, StringUtils.getURLDecoder(data.getShareurl()), shareImage, StringUtils.getURLDecoder(data.getXcx_shareurl()), "gh_placeholder");
                        Share.getInstance().setId(id);
                    }

                } catch (Exception e) {
                    Share.getInstance().setDefaultData(TopicDetailActivity.this, appContext);
                }

                Share.getInstance().setVisibilityJubao();

                //pop活动弹窗
                startPopActivity(TopicDetailActivity.class);

                //pop新人优惠券
                startPopActivityNewPerson(TopicDetailActivity.class);
            }

        }
    }

    /**
     * 相关帖子
     *
     * @param data
     */

    public void showRecommendTopic(Data data) {

        // Appends one row per related post. The last row hides its divider, the image is one third
        // of the screen wide at a 182:134 ratio, and a tap opens another detail screen for the
        // tagged id. The recommendation ad is added afterwards.
        if (data.getRelation() == null || data.getRelation().size() == 0) {
            return;
        }

        for (int i = 0; i < data.getRelation().size(); i++) {

            View view = View.inflate(TopicDetailActivity.this, R.layout.home_know_item, null);

            recommendLinear.addView(view);

            final LinearLayout linear = view.findViewById(R.id.linear);
            ImageView image = view.findViewById(R.id.image);
            TextView titleText = view.findViewById(R.id.titleText);
            TextView timeText = view.findViewById(R.id.timeText);
            TextView lookNumText = view.findViewById(R.id.lookNumText);
            LinearLayout bottomLine = view.findViewById(R.id.bottomLine);

            if (i == data.getRelation().size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            }

            linear.setTag(data.getRelation().get(i).getId());
            titleText.setText(data.getRelation().get(i).getBrief());
            timeText.setText(data.getRelation().get(i).getName());
            lookNumText.setText(data.getRelation().get(i).getTime());

            int picWidth = JUtils.getScreenWidth() / 3;
            int picHeigth = StringUtils.getHeightFromWidth(picWidth, 182, 134);
            image.getLayoutParams().width = picWidth;
            image.getLayoutParams().height = picHeigth;

            ImageLoadGlide.loadImageRadiusWidthAndHeight(StringUtils.getURLDecoder(data.getRelation().get(i).getImg()),
                    image, 3, picWidth, picHeigth);

            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(TopicDetailActivity.class, null, linear.getTag().toString());
                }
            });
        }

        //添加广告
        loadAdSelfComRecommend();

    }

    /**
     * 相关专题
     *
     * @param data
     */
    public void showRecommendSpecial(Data data) {
        // Same row layout as related posts, but for related specials. The image height is 0.6 of
        // its width, and a tap opens SpecialDetailActivity.
        if (data.getRelate_special() == null || data.getRelate_special().size() == 0) {
            return;
        }

        for (int i = 0; i < data.getRelate_special().size(); i++) {

            View view = View.inflate(TopicDetailActivity.this, R.layout.home_know_item, null);

            recommendLinear.addView(view);

            final LinearLayout linear = view.findViewById(R.id.linear);
            ImageView image = view.findViewById(R.id.image);
            TextView textView = view.findViewById(R.id.titleText);
            TextView timeText = view.findViewById(R.id.timeText);
            TextView lookNumText = view.findViewById(R.id.lookNumText);
            LinearLayout bottomLine = view.findViewById(R.id.bottomLine);

            if (i == data.getRelate_special().size() - 1) {
                bottomLine.setVisibility(View.INVISIBLE);
            }

            linear.setTag(data.getRelate_special().get(i).getId());
            textView.setText(data.getRelate_special().get(i).getTitle());
            timeText.setText(data.getRelate_special().get(i).getName());
            lookNumText.setText(data.getRelate_special().get(i).getTime());

            int pictureWidth = JUtils.getScreenWidth() / 3;
            int picHeight = StringUtils.getHeightFromRate(pictureWidth, 0.6);

            image.getLayoutParams().width = pictureWidth;
            image.getLayoutParams().height = picHeight;

            ImageLoadGlide.loadImageRadiusWidthAndHeight(StringUtils.getURLDecoder(data.getRelate_special().get(i).getCoverpic()),
                    image, 3, pictureWidth, picHeight);

            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(SpecialDetailActivity.class, null, linear.getTag().toString());
                }
            });
        }
    }

    /**
     * Banner广告显示
     */
    public void showAdBar(int type) {

        // Type 0 loads or shows the banner and type 1 removes the SDK banner views. Nothing
        // happens unless the app config exists and the banner switch is 1. Ad type 1 uses the
        // TTAdSdk express banner; ad type 0 shows the configured in-house image and text.
        final com.ld.life.bean.netConfig.Data data = appContext.getAppConfig();

        if (data == null || data.getContentConfig() == null) {
            return;
        }

        if (data.getContentConfig().getAdTopicDetail() == null || data.getContentConfig().getAdTopicDetail().getADSwitch() != 1) {
            return;
        }

        //广告类型
        final AdTopicDetail adTopicDetail = data.getContentConfig().getAdTopicDetail();

        if (adTopicDetail == null) {
            adRel.setVisibility(View.GONE);
            return;
        }

        if (adTopicDetail.getAdType() == 1) {//穿山甲

            if (isAdBannerDislike) {
                return;
            }

            String codeId = adTopicDetail.getAdCsjId() + "";
            if (StringUtils.isEmpty(codeId)) {
                adRel.setVisibility(View.GONE);
                return;
            }

            // Removal only clears the container; the detach listener sets the state that allows a
            // reload.
            if (type == 1) {
                try {
                    adRel.removeAllViews();
                } catch (Exception e) {
                    return;
                }
            } else {
                // A 50 px placeholder holds space until the ad arrives, then the height becomes
                // WRAP_CONTENT.
                adRel.getLayoutParams().height = 50;//占位

                // Asks for one express banner sized to the screen width by 45.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(JUtils.getScreenWidth(), 45)
                        .build();

                TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(TopicDetailActivity.this);
                ttAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        MobclickAgent.onEvent(TopicDetailActivity.this, "adBanner", "帖子详情-穿山甲Banner-异常-code" + code + "-message-" + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                        // Only the first returned ad is used. It rotates every 30 seconds, and the
                        // state becomes 0 (loaded) so the detach listener will remove it.
                        TTNativeExpressAd ad = ads.get(0);
                        adRel.removeAllViews();
                        adRel.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        adRel.addView(ad.getExpressAdView());
                        ad.setSlideIntervalTime(30 * 1000);
                        ad.render();
                        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                MobclickAgent.onEvent(TopicDetailActivity.this, "adBanner", "帖子详情-穿山甲Banner-广告点击");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                MobclickAgent.onEvent(TopicDetailActivity.this, "adBanner", "帖子详情-穿山甲Banner-展示成功");
                            }

                            @Override
                            public void onRenderFail(View view, String msg, int code) {
                                MobclickAgent.onEvent(TopicDetailActivity.this, "adBanner", "帖子详情-穿山甲Banner-广告渲染失败");
                            }

                            @Override
                            public void onRenderSuccess(View view, float width, float height) {
                            }
                        });
                        ad.setDislikeCallback(TopicDetailActivity.this, new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int i, String s, boolean b) {
                                // A dislike removes the banner and blocks any later SDK banner on
                                // this screen.
                                isAdBannerDislike = true;
                                adRel.removeAllViews();
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onShow() {

                            }
                        });

                        isAdBannerLoad = 0;
                    }
                });

            }

        } else if (adTopicDetail.getAdType() == 0) {//自有广告

            adBarText.setText(adTopicDetail.getContent());
            ImageLoadGlide.loadImage(StringUtils.getURLDecoder(adTopicDetail.getImageUrl()), adBarImage);

            adBarImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MobclickAgent.onEvent(TopicDetailActivity.this, "adTopicDetail");

                    // The in-house ad's isweb value chooses the target: 0 in-app web, 1 the app
                    // market, 2 product, 3 another post, 4 wiki, 5 an external browser, 6
                    // appContext.aliBC, 7 a shop event. Other values do nothing.
                    switch (adTopicDetail.getIsweb()) {

                        case 0://内部页面跳转
                            startActivity(HomeToolWebActivity.class, null, adTopicDetail.getContent(), adTopicDetail.getItemUrl());
                            MobclickAgent.onEvent(TopicDetailActivity.this, "adTopicDetail", "内部web跳转");
                            break;
                        case 1://跳转应用市场
                            // The market URI carries the configured package name. When no app
                            // handles it, the user gets a toast.
                            Uri uri = Uri.parse("market://details?id=" + adTopicDetail.getItemUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                JUtils.Toast("无法找到App store");
                            }
                            MobclickAgent.onEvent(TopicDetailActivity.this, "adTopicDetail", "app store跳转");
                            break;
                        case 2://跳转商品详情页面
                            startActivity(ProductDetailActivity.class, null, adTopicDetail.getJumpID(), "帖子详情_广告条");
                            MobclickAgent.onEvent(TopicDetailActivity.this, "adTopicDetail", "app内商品详情跳转");
                            com.ld.life.bean.netConfig.Data data = appContext.getAppConfig();
                            if (data != null && data.getContentConfig() != null) {
                                // When the shop-jump control is 1, EventBus type 31 is posted half
                                // a second after the product screen is started.
                                if (data.getContentConfig().getTopicDetailShopJumpControl() == 1) {

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            EventBus.getDefault().post(new MessageEvent(31, null, null));
                                        }
                                    }, 500);
                                }
                            }
                            break;
                        case 3://跳转帖子详情页面
                            startActivity(TopicDetailActivity.class, null, adTopicDetail.getJumpID() + "");
                            MobclickAgent.onEvent(TopicDetailActivity.this, "adTopicDetail", "帖子详情跳转");
                            break;
                        case 4://跳转百科详情页面
                            startActivity(WikiDetailActivity.class, null, adTopicDetail.getJumpID() + "");
                            MobclickAgent.onEvent(TopicDetailActivity.this, "adTopicDetail", "百科详情跳转");
                            break;
                        case 5://外部webview跳转
                            Uri uri2 = Uri.parse(StringUtils.getURLDecoder(adTopicDetail.getItemUrl()));
                            Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                            startActivity(intent2);
                            MobclickAgent.onEvent(TopicDetailActivity.this, "adTopicDetail", "外部webview跳转");
                            break;
                        case 6://百川
                            appContext.aliBC(TopicDetailActivity.this, adTopicDetail.getItemUrl());
                            MobclickAgent.onEvent(TopicDetailActivity.this, "adTopicDetail", "百川跳转");
                            break;
                        case 7://活动
                            appContext.startActivity(ShopEventActivity.class, TopicDetailActivity.this, new String[]{adTopicDetail.getJumpID(), "帖子详情"});
                            MobclickAgent.onEvent(TopicDetailActivity.this, "adTopicDetail", "活动");
                            break;
                    }
                }
            });
        }
    }

    /**
     * 自营广告
     */
    public void loadAd() {

        // Runs only when the adSelfTopicDetail switch is 1, and is called after the hot comments
        // are shown.
        final com.ld.life.bean.netConfig.Data data = appContext.getAppConfig();

        if (data == null || data.getContentConfig() == null) {
            return;
        }

        if (data.getContentConfig().getAdSelfTopicDetail() != 1) {
            return;
        }

        String url = URLManager.getInstance().getURLAdSelf("topic_detail");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                showAdSelf(str);
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void showAdSelf(String str) {

        EncryptionMain encryptionMain = appContext.fromJson(str, EncryptionMain.class);
        if (encryptionMain != null && encryptionMain.getCode() == 0) {

            // A ViewStub can inflate only once, so the flag guards it and later calls find the
            // already-inflated views by id.
            if (isAdSelfNotLoad) {
                adSelfStub.inflate();
                isAdSelfNotLoad = false;
            }
            LinearLayout linear = (LinearLayout) findViewById(R.id.adLinear);
            TextView adText = (TextView) findViewById(R.id.adText);
            ImageView adImage = (ImageView) findViewById(R.id.adImage);

            String txt = DESUtil.decryptText(encryptionMain.getData());
            final com.ld.life.bean.ad.adSelf.Data data = (com.ld.life.bean.ad.adSelf.Data) appContext.fromJson(txt,
                    com.ld.life.bean.ad.adSelf.Data.class);

            if (data != null) {

                linear.setVisibility(View.VISIBLE);
                adText.setText(data.getTitle());

                // The image height is a fixed fraction of the content width; for example 1020 px
                // gives 532 px.
                int picHeight = (int) ((JUtils.getScreenWidth() - JUtils.dip2px(20)) * 0.5217391304f);

                adImage.getLayoutParams().height = picHeight;

                ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getPic()), adImage);

                linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // A tap jumps by the ad's own type, URL and item id and logs an analytics
                        // event.
                        appContext.jumpTypeSelf(TopicDetailActivity.this, data.getType(), data.getTitle(), data.getUrl(), data.getItemId() + "", "帖子详情_自营广告");
                        MobclickAgent.onEvent(getApplicationContext(), "adSelf", "自营广告-帖子详情");
                    }
                });

            }
        }
    }

    /**
     * 加载热门评价
     */
    public void loadNetCircleEvaHot() {

        // Hot comments use the same curPage as paged comments, with a page size of 20.
        String url = URLManager.getInstance().getURLForCommentHot(id, curPage, "20");
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                // The field flag is passed here. It is 0 unless an image upload is mid-loop, and 0
                // makes showEvaHot clear old hot rows first.
                showEvaHot(flag, str);
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 热门评论
     */
    public void showEvaHot(int flag, String str) {

        EncryptionMain encryptionMain = appContext.fromJson(str, EncryptionMain.class);

        if (encryptionMain != null) {
            // A non-zero code or an empty list hides the whole hot section, which also stops the
            // ad under it from loading.
            if (encryptionMain.getCode() == 0) {
                //专题评价
                String txt = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<Datum> list = appContext.gson.fromJson(txt, new TypeToken<ArrayList<Datum>>() {
                }.getType());

                if (list != null) {

                    if (list == null || list.size() == 0) {
                        evaHotTitleLinear.setVisibility(View.GONE);
                        evaHotLinear2.setVisibility(View.GONE);
                        return;
                    }

                    evaHotTitleLinear.setVisibility(View.VISIBLE);
                    evaHotLinear2.setVisibility(View.VISIBLE);//总布局

                    if (flag == 0) {
                        if (evaHotLinear != null) {
                            evaHotLinear.removeAllViews();
                        }
                    }

                    //热门评论数
                    evaHotCountText.setText(list.size() + "");
                    for (int i = 0; i < list.size(); i++) {
                        showEva(evaHotLinear, list.get(i));
                    }

                    // The ads are loaded only now, once the hot section is visible, because
                    // loadAdSelfComMiddleTop checks that visibility.
                    loadAd();
                    loadAdSelfComMiddleTop();

                }
            } else {
                evaHotTitleLinear.setVisibility(View.GONE);//热门评论
                evaHotLinear2.setVisibility(View.GONE);

            }
        }
    }


    /**
     * Viewer entries for the post's images in display order. showDetail rebuilds it, and image
     * tags index into it.
     */
    private ArrayList<ImageScaleData> imageUrlList = new ArrayList<>();

    /**
     * False until the first detail is parsed, so comment loads wait for it. Nothing resets it
     * afterwards.
     */
    private boolean isEvaLoadAllow;

    /**
     * 加载帖子评论
     *
     * @param flag =0：正常加载
     *             flag = 1 显示更多评论
     */
    public void loadNetCircleEva(final int flag) {

        // Counted before the gate, so showDetail can tell that a load was asked for while it was
        // blocked.
        evaLoadCount++;

        if (!isEvaLoadAllow) {
            return;
        }

        // Flag 0 restarts at page 1; any other value asks for the next page.
        if (flag == 0) {
            curPage = 1;
        } else {
            curPage++;
        }

        //专题评价
        String url = URLManager.getInstance().getURLForComment(id, curPage, "20", isGotoEva, commentSort, appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                showEva(flag, str);

                closeRefresh();

                if (flag == 0) {
                    //直接跳转到评论区
                    if (!StringUtils.isEmpty(isGotoEva) && !isGotoEva.equals("0")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isGotoEva = null;//第一次加载需要关闭标识
                                overScrollView.scrollTo(adRel.getBottom());
                            }
                        }, 100);
                    }
                }
            }

            @Override
            public void errorMsg(String msg) {
                closeRefresh();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }

    /*
     * 显示专题评论(20条加载一页)
     */
    public void showEva(int flag, String str) {

        // For example, a first page of 12 shows 5 rows and holds 7 in evaTempList. A first page of
        // 3 shows all 3. A later empty page only changes the "more" label.
        EncryptionMain encryptionMain = appContext.fromJson(str, EncryptionMain.class);

        if (encryptionMain != null) {
            if (encryptionMain.getCode() == 0) {
                //专题评价
                String txt = DESUtil.decryptText(encryptionMain.getData());
                ArrayList<Datum> list = appContext.gson.fromJson(txt, new TypeToken<ArrayList<Datum>>() {
                }.getType());

                if (list != null) {
                    //第一次加载没有评论
                    if (flag == 0 && (list == null || list.size() == 0)) {
                        showNoEvaHint(flag);
                        moreEvaText.setVisibility(View.GONE);
                        return;
                    }

                    //末尾加载没有评论
                    if (list == null || list.size() == 0) {
                        moreEvaText.setText("已加载全部评论");
                        return;
                    }

                    // A first page clears existing rows and any held comments, so a re-sort or
                    // refresh starts fresh.
                    if (flag == 0) {
                        if (commentLinear != null) {
                            commentLinear.removeAllViews();
                        }
                        evaTempList = null;
                    }
                    moreEvaText.setVisibility(View.VISIBLE);
                    //首次加载评论超过5条就优先显示5条记录
                    if (flag == 0 && list.size() > 5) {

                        int showCount = 5;
                        for (int i = 0; i < showCount; i++) {
                            showEva(commentLinear, list.get(i));
                        }

                        if (evaTempList == null) {
                            evaTempList = new ArrayList<>();
                        }

                        for (int i = showCount; i < list.size(); i++) {
                            evaTempList.add(list.get(i));
                        }
                        return;
                    }

                    //遍历评论
                    for (int i = 0; i < list.size(); i++) {
                        showEva(commentLinear, list.get(i));
                    }

                }
            } else {
                // A non-zero code shows the placeholder (which keeps existing rows on later pages)
                // and marks everything loaded.
                showNoEvaHint(flag);
                moreEvaText.setText("已加载全部评论");

            }
        }
    }

    /**
     * 显示专题评论里面的回复（最多显示2条）
     *
     * @param replyList
     * @param ll
     */
    public void showDataEva(List<reply> replyList, LinearLayout ll) {

        // Shows at most two replies, then a "view all" row with the full count. For example, 5
        // replies give two rows plus "查看全部5条评论"; exactly 2 replies give no link row.
        for (int i = 0; i < replyList.size(); i++) {

            if (i >= 2) {
                addLookMoreEva(ll, replyList.size());
                return;
            } else {
                showEvaReply(replyList.get(i), ll);
            }
        }
    }

    /**
     * 显示评论和评论的回复
     *
     * @param curEva
     */
    public void showEva(LinearLayout linear, final Datum curEva) {
        // Rows flagged as ads are rendered by showEvaAd instead of as comments.
        if (curEva.getIsad() == 1) {//加载广告
            showEvaAd(linear, curEva);
            return;
        }

        //评论
        View v = View.inflate(TopicDetailActivity.this, R.layout.circle_eva_item, null);
        linear.addView(v);
        LinearLayout replyClickLinear = (LinearLayout) v.findViewById(R.id.replyClickLinear);
        ImageView headImage = (ImageView) v.findViewById(R.id.headImage);
        TextView nameText = (TextView) v.findViewById(R.id.nameText);
        TextView statusText = (TextView) v.findViewById(R.id.statusText);
        TextView evaText = (TextView) v.findViewById(R.id.evaText);
        final TextView evaZanText = (TextView) v.findViewById(R.id.evaZanText);
        TextView timeText = (TextView) v.findViewById(R.id.timeText);
        TextView deleteText = (TextView) v.findViewById(R.id.deleteText);
        TextView moreText = (TextView) v.findViewById(R.id.moreText);//评价的更多，删除、举报、关注

        TextView recomText = (TextView) v.findViewById(R.id.recomText);
        LinearLayout imageLinear = (LinearLayout) v.findViewById(R.id.imageLinear);
        final LinearLayout replyLinear = (LinearLayout) v.findViewById(R.id.replyLinear);

        if (isSelf) {
            deleteText.setVisibility(View.VISIBLE);
            recomText.setVisibility(View.VISIBLE);
        }

        nameText.setText(curEva.getNickname());
        statusText.setText(curEva.getMarks());

        String evaContent = curEva.getContent();//用户的评论
        // Each jump's title is appended after the comment text as a blue clickable span that
        // dispatches through jumpTypeCommon with the jump's type and ids.
        if (curEva.getJump() == null || curEva.getJump().size() == 0) {

            evaText.setText(curEva.getContent());
        } else {

            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString spanString = new SpannableString(evaContent);
            builder.append(spanString);

            for (final Jump jump : curEva.getJump()) {

                SpannableString mString1 = new SpannableString(jump.getTitle());
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        appContext.jumpTypeCommon(TopicDetailActivity.this, jump.getJumpType(), "title", "url", "id", "帖子详情", jump.getOtherId(), jump.getItemId());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.blue_507daf));
                        ds.setUnderlineText(false);

                    }
                };

                mString1.setSpan(clickableSpan, 0, mString1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                builder.append(mString1);
            }

            evaText.setText(builder);
            evaText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        timeText.setText(curEva.getTime());

        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(curEva.getLogo()), headImage);
        headImage.setTag(R.id.id_temp, curEva.getUserid());
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAnonymous == 1) {//匿名
                    return;
                }

                if (appContext.isLogin()) {
                    startActivity(OtherPersonPageActivity2.class, null, v.getTag(R.id.id_temp).toString());
                } else {
                    appContext.goToLogin(TopicDetailActivity.this);
                }
            }
        });

        // A comment picture shows as a thumbnail one third of the screen wide. A tap opens the
        // viewer on the bgpic URL kept in the tag.
        if (!StringUtils.isEmpty(curEva.getPic())) {
            ImageView imageView = new ImageView(TopicDetailActivity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(JUtils.getScreenWidth() / 3,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(params);
            imageLinear.addView(imageView);

            GlideImageLoad.loadImage(StringUtils.getURLDecoder(curEva.getPic()), imageView);

            imageView.setTag(R.id.id_temp, StringUtils.getURLDecoder(curEva.getBgpic()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList urlList = new ArrayList();
                    urlList.add(v.getTag(R.id.id_temp).toString());
                    startActivityToPhotoView(PictureScaleActivity.class, urlList, "0", v);
                }
            });
        }

        // The comment id is kept on the reply container, where addLookMoreEva reads it to open the
        // full reply list.
        replyLinear.setTag(curEva.getId());

        showDataEva(curEva.getReply(), replyLinear);//评论的评论

        //点击评论输入框
        replyClickLinear.setTag(curEva);
        // Opens the box in reply mode, after the login and phone-binding checks in reply().
        replyClickLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Datum tempMai = (Datum) view.getTag();

                // These fields are the reply target that submitReply sends (cid, tuid) and displays
                // (tempReplyName, tempReplyLinear).
                cid = tempMai.getId() + "";
                tempReplyName = tempMai.getNickname();
                tuid = tempMai.getUserid() + "";
                tempReplyLinear = replyLinear;

                reply(0);
            }
        });

        moreText.setTag(curEva);
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guests are sent to login before the popup with delete, report and follow can
                // open.
                if (!appContext.isLogin()) {
                    appContext.goToLogin(TopicDetailActivity.this);
                    return;
                }
                Datum tempMai = (Datum) view.getTag();
                getPopEvaMore(view, tempMai);
            }
        });

        //点赞
        if (curEva.getLikenum() != 0) {
            // A zero count leaves the label as laid out, without a number.
            evaZanText.setText(curEva.getLikenum() + "");
            evaZanText.setCompoundDrawablePadding(JUtils.dip2px(5));
        }

        evaZanText.setTag(curEva.getId());
        evaZanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Whether it is already liked is read from the left drawable: its ConstantState
                // matching the "yes" icon's means liked. Liking cannot be undone here.
                Drawable.ConstantState constantState = evaZanText.getCompoundDrawables()[0].getConstantState();
                Drawable.ConstantState constantState2 = getResources().getDrawable(R.drawable.video_list_zan_yes).getConstantState();

                if (constantState == constantState2) {
                    mSVProgressHUD.showInfoWithStatus("您已经点过赞啦");
                    return;
                }

                // cid is set for loadNetZanEva, and the count rises before the reply. For example
                // "7" becomes "8"; a label with no number counts as 0, becomes "1", and gains
                // padding.
                cid = v.getTag().toString();
                loadNetZanEva();
                int evaCount = StringUtils.getIntFromString(evaZanText.getText().toString());
                evaZanText.setText((evaCount + 1) + "");
                evaZanText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.video_list_zan_yes, 0, 0, 0);

                if (evaCount == 0) {
                    evaZanText.setCompoundDrawablePadding(JUtils.dip2px(5f));
                }
            }
        });

        //删除评论
        deleteText.setTag(curEva.getId());
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment id becomes the delete target; only the post owner sees this control.
                cid = v.getTag().toString();
                deleteEvaOrReply();
            }
        });

        //官方推荐
        recomText.setTag(curEva);
        recomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's comment is the target for the recommend popup.
                Datum tempMai = (Datum) v.getTag();

                popEvaRecom(v, tempMai);
            }
        });
    }

    /**
     * 显示评论的回复
     *
     * @param evaReply
     */
    public void showEvaReply(final reply evaReply, final LinearLayout replyLinear) {

        // Builds "nick 回复:target content" with three spans: name, target name and content. For
        // example, nick "A", target "B" and content "hi" give "A 回复:Bhi" with spans 0–1, 5–6 and
        // 6–8.
        View replyView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.circle_eva_item_reply, null);
        replyLinear.addView(replyView);

        TextView evaReplayContentText = (TextView) replyView.findViewById(R.id.replyItemText);
        final TextView evaReplayZanText = (TextView) replyView.findViewById(R.id.evaReplayZanText);

        SpannableString spanString = new SpannableString(evaReply.getNickname() + " 回复:" + evaReply.getTnickname() + evaReply.getContent());

        evaReplayContentText.setTag(evaReply);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                if (appContext.isLogin()) {
                    getPopEvaName(replyLinear, widget, 0);
                } else {
                    appContext.goToLogin(TopicDetailActivity.this);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.text_pink));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                if (appContext.isLogin()) {
                    getPopEvaName(replyLinear, widget, 1);
                } else {
                    appContext.goToLogin(TopicDetailActivity.this);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.text_pink));
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                if (appContext.isLogin()) {

                    // Tapping one's own reply text does nothing. The token string is compared with
                    // the reply author's id.
                    if (appContext.getToken().equals(evaReply.getUserid() + "")) {
                        return;
                    }

                    // The reply is read back from the TextView's tag set above; its cid is the
                    // parent comment.
                    reply tempMai = (reply) widget.getTag();

                    cid = tempMai.getCid() + "";
                    tempReplyName = tempMai.getNickname();
                    tuid = tempMai.getUserid() + "";
                    tempReplyLinear = replyLinear;
                    tempReplyText = (TextView) widget;

                    reply(0);
                } else {
                    appContext.goToLogin(TopicDetailActivity.this);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.black_222222));
                ds.setUnderlineText(false);
            }
        };

        spanString.setSpan(clickableSpan, 0, evaReply.getNickname().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpan2, (evaReply.getNickname() + " 回复:").length(), (evaReply.getNickname() + " 回复:" + evaReply.getTnickname()).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpan3, (evaReply.getNickname() + " 回复:" + evaReply.getTnickname()).length(), (evaReply.getNickname() + " 回复:" + evaReply.getTnickname()).length() + evaReply.getContent().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Required for the three ClickableSpans to receive taps.
        evaReplayContentText.setMovementMethod(LinkMovementMethod.getInstance());
        evaReplayContentText.setText(spanString);

        if (evaReply.getLikenum() != 0) {
            evaReplayZanText.setText(evaReply.getLikenum() + "");
            evaReplayZanText.setCompoundDrawablePadding(JUtils.dip2px(5f));
        }

        evaReplayZanText.setTag(evaReply.getId());
        evaReplayZanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same liked-state check and optimistic +1 as for comments, but against the reply
                // "yes" icon.
                Drawable.ConstantState constantState = evaReplayZanText.getCompoundDrawables()[0].getConstantState();
                Drawable.ConstantState constantState2 = getResources().getDrawable(R.drawable.topic_detail_zan_eva_y).getConstantState();

                if (constantState == constantState2) {
                    mSVProgressHUD.showInfoWithStatus("您已经点过赞啦");
                    return;
                }

                cid = v.getTag().toString();
                loadNetZanEva();
                int evaCount = StringUtils.getIntFromString(evaReplayZanText.getText().toString());

                evaReplayZanText.setText((evaCount + 1) + "");
                evaReplayZanText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.topic_detail_zan_eva_y, 0, 0, 0);

                if (evaCount == 0) {
                    evaReplayZanText.setCompoundDrawablePadding(JUtils.dip2px(5f));
                }
            }
        });
    }

    /**
     * 回复多于2条时显示“查看全部”
     */
    public void addLookMoreEva(final LinearLayout linear, int size) {
        // The text "查看全部N条评论" is also parsed back by submitReply, which takes the number between
        // "部" and "条", so its wording must stay in step with that parsing.
        TextView textView = new TextView(TopicDetailActivity.this);
        linear.addView(textView);

        textView.setText("查看全部" + size + "条评论");
        textView.setTextColor(getResources().getColor(R.color.text_pink));
        textView.setTextSize(12f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setPadding(0, JUtils.dip2px(10), 0, JUtils.dip2px(10));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the post id, the parent comment id from the container's tag, and "1" or
                // "0" for whether the viewer owns the post.
                appContext.startActivity(TopicDetailEvaActivity.class, TopicDetailActivity.this,
                        new String[]{id, linear.getTag().toString(), isSelf ? "1" : "0"});
            }
        });

    }

    /**
     * 专题评价点赞
     */
    public void loadNetZanEva() {

        // PUT request with the current cid. The count was already raised by the caller and is not
        // rolled back on failure.
        String url = URLManager.getInstance().getURLTopicEvaZanUp(cid, id);
        VolleyUtils.getInstance().putContent(url, null, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                StatusMain statusMain = appContext.fromJson(str, StatusMain.class);
                if (statusMain != null && statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 专题评价广告
     */
    public void showEvaAd(LinearLayout evaLinear, Datum curEva) {

        // Only ads with style_type 0 are considered, and nothing is added when none remain.
        ArrayList<AdSelfCom> adList = curEva.getAds();

        ArrayList<AdSelfCom> adListFinal = new ArrayList<>();
        for (AdSelfCom adSelfCom : adList) {
            if (adSelfCom.getStyle_type() == 0) {
                adListFinal.add(adSelfCom);
            }
        }

        if (adListFinal.size() == 0) {
            return;
        }

        View view = View.inflate(TopicDetailActivity.this, R.layout.ad_topic_detail_eva_item, null);
        evaLinear.addView(view);

        adEvaView = view;

        ImageView headImage = view.findViewById(R.id.headImage);
        TextView nameText = view.findViewById(R.id.nameText);
        TextView contentText = view.findViewById(R.id.contentText);
        ImageView contentImage = view.findViewById(R.id.contentImage);
        TextView adTagText = view.findViewById(R.id.adTagText);

        //广告轮换设置
        int adPosition = StringUtils.getIntFromString(SharedPreUtil.getInstance().getAdPositionTopicDetailEva());
        if (adPosition < adListFinal.size()) {
            SharedPreUtil.getInstance().setAdPositionTopicDetailEva((adPosition + 1) + "");
        } else {
            SharedPreUtil.getInstance().setAdPositionTopicDetailEva("");
            adPosition = 0;
        }

        AdSelfCom adSelfCom = adListFinal.get(adPosition);
        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(adSelfCom.getLogo()), headImage);
        nameText.setText(adSelfCom.getLogo_desc());
        contentText.setText(adSelfCom.getTitle());
        GlideImageLoad.loadImage(StringUtils.getURLDecoder(adSelfCom.getPic()), contentImage);

        if (adSelfCom.getOriginality() == 1) {
            adTagText.setVisibility(View.VISIBLE);
        } else {
            adTagText.setVisibility(View.GONE);
        }

        view.setTag(adSelfCom);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdSelfCom adSelfCom = (AdSelfCom) v.getTag();
                appContext.adSelfComJumpType(TopicDetailActivity.this, adSelfCom, "帖子详情-评论-广告");
            }
        });
        // Records the ad through appContext.saveAdSelfComUrl and logs an impression with its
        // material id.
        appContext.saveAdSelfComUrl(adSelfCom);
        MobclickAgent.onEvent(TopicDetailActivity.this, "adSelfCom", "帖子详情-评论-广告-广告id=" + adSelfCom.getMaterialid());

    }

    /**
     * 重新加载相关推荐
     */
    public void loadNetRecommendTopicList(final int flag) {

        // Flag 0 loads page 1; any other value loads the next page.
        if (flag == 0) {
            topicListCurPage = 1;
        } else {
            topicListCurPage++;
        }

        URLManager.getInstance().loadNetTopicDetailList(topicListCateid, topicListCid, topicListCurPage, "20", new ModelBackInter() {
            @Override
            public void success(final String str) {

                // The refresh spinner stops on every outcome. A non-zero code with items already
                // listed means the end of the list, shown as a toast.
                closeRefresh();

                EncryptionMain encryptionMain = (EncryptionMain) appContext.fromJson(str, EncryptionMain.class);

                if (encryptionMain == null) {
                    return;
                }

                if (encryptionMain.getCode() != 0) {
                    if (tempList.size() != 0) {
                        JUtils.Toast("已经到底啦");
                    }
                    return;
                }

                final String txt = DESUtil.decryptText(encryptionMain.getData());
                final ArrayList<HomeCommunityItem> list = appContext.gson.fromJson(txt, new TypeToken<ArrayList<HomeCommunityItem>>() {
                }.getType());

                if (list == null) {
                    return;
                }

                // Ads are inserted into the page before the adapter receives it. For type 12 the
                // insertion may happen later, from the callback.
                addRecommendTopicListAd(list);
                adapter.reloadListView(flag, list);

            }

            @Override
            public void error(String str) {
                closeRefresh();
                if (flag != 0) {
                    // A failed load-more rolls the page back so the next attempt asks for the same
                    // page.
                    topicListCurPage--;
                }
            }
        });
    }

    /**
     * Reads slot 21 of the middle-ad config. It needs the master switch on, more than 21 slot
     * entries, the slot switch on, and a minimum system level below the device's SDK. Type 0 with
     * no turn string means no ads.
     */
    private void applyCircleDetailAdConfig() {

        com.ld.life.bean.netConfig.Data data = appContext.getAppConfig();
        if (data == null || data.getMiddleAd() == null) {
            return;
        }

        if (data.getMiddleAd().getMiddleAdSwitch() == 0 || data.getMiddleAd().getAdtype() == null
                || data.getMiddleAd().getAdtype().size() <= 21) {
            return;
        }

        Adtype adtypeTemp = data.getMiddleAd().getAdtype().get(21);
        boolean hasTurn = adtypeTemp.getTurn() != null && !adtypeTemp.getTurn().trim().isEmpty();

        // For example, a limit of 28 disables ads on API 28 and enables them on API 29.
        if (!adtypeTemp.isAdSwitchOn() || adtypeTemp.getMinSystemLimit() >= Build.VERSION.SDK_INT) {
            return;
        }

        if (adtypeTemp.getType() == 0 && !hasTurn) {
            return;
        }

        adMiddleStep = adtypeTemp.getStep();
        viewPosition = adtypeTemp.getViewPosition();
        // With a turn string the type comes from appContext.resolveMiddleAdTypeFromTurn, falling
        // back to the first number of the turn; for example "12-3" gives 12. A remaining 0 falls
        // back to the slot's own type.
        if (hasTurn) {
            adMiddleType = appContext.resolveMiddleAdTypeFromTurn(data, 21);
            if (adMiddleType == 0 && adtypeTemp.getTurn().split("-").length > 0) {
                adMiddleType = StringUtils.getIntFromString(adtypeTemp.getTurn().split("-")[0]);
            }
        } else {
            adMiddleType = adtypeTemp.getType();
        }

        if (adMiddleType == 0 && adtypeTemp.getType() != 0) {
            adMiddleType = adtypeTemp.getType();
        }

        // Keys are copied only when the key lists have an entry at index 21; otherwise the fields
        // keep their earlier values.
        if (data.getGdtAllKeys() != null && data.getGdtAllKeys().size() > 21) {
            adAppId = data.getGdtAllKeys().get(21).getAppkey();
            adPosId = data.getGdtAllKeys().get(21).getPlacementid();
        }

        if (data.getCSJAllKeys() != null && data.getCSJAllKeys().size() > 21) {
            adCsjCodeId = data.getCSJAllKeys().get(21).getSlotAd();
        }
    }

    private void addRecommendTopicListAd(final ArrayList<HomeCommunityItem> recommendList) {
        // VIP users get no feed ads.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            return;
        }
        // Applies the config lazily when the feed arrives first, and skips ads if the step is
        // still not positive.
        if (adMiddleStep <= 0) {
            applyCircleDetailAdConfig();
        }
        if (adMiddleStep <= 0) {
            return;
        }
        // Type 12 uses in-house ads fetched asynchronously. They can arrive after the page is in the
        // adapter's list, so the page's rows there are replaced too, hence notifyDataSetChanged.
        // Other types are inserted before the list reaches the adapter.
        if (adMiddleType == 12) {
            //自营广告
            appContext.getAdSelfComJson(new AppContext.AdSelfComCallBack() {
                @Override
                public void callBack(boolean complete, AdSelfComMain adSelfComMain) {
                    if (complete && adSelfComMain != null && adSelfComMain.getListCommunityAd() != null
                            && adSelfComMain.getListCommunityAd().size() != 0) {
                        CircleTopicFeedAdInsert.insertUnifiedSelfComAds(recommendList, tempList,
                                adSelfComMain.getListCommunityAd(), viewPosition, adMiddleStep, 21);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            CircleTopicFeedAdInsert.insertStandardFeedAds(recommendList, 21, viewPosition, adMiddleStep,
                    adMiddleType, adAppId, adPosId, adCsjCodeId, this, appContext);
        }
    }

    /**
     * Called when a feed ad at the given adapter position is closed.
     */
    public void removeRecommendListAd(int position) {
        if (adapter != null) {
            adapter.removeListAd(position);
        }
    }

    /**
     * 没有任何评论
     *
     * @param
     */
    public void showNoEvaHint(int flag) {

        // A later page with rows already shown is left alone. Otherwise all rows are replaced by
        // the "no comments" placeholder.
        if (flag != 0 && commentLinear.getChildCount() > 0) {
            return;
        }

        commentLinear.removeAllViews();

        LinearLayout linear = new LinearLayout(TopicDetailActivity.this);
        commentLinear.addView(linear);
        linear.setBackgroundColor(Color.WHITE);
        linear.setOrientation(LinearLayout.VERTICAL);
        linear.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        linear.setPadding(0, JUtils.dip2px(50), 0, JUtils.dip2px(50));

        ImageView image = new ImageView(TopicDetailActivity.this);
        TextView textView = new TextView(TopicDetailActivity.this);
        linear.addView(image);
        linear.addView(textView);

        image.setImageResource(R.drawable.no_data_eva);

        textView.setText("暂时还没有评论哦～");
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setTextSize(13f);
        textView.setTextColor(getResources().getColor(R.color.text_pink));
        textView.setPadding(0, JUtils.dip2px(5), 0, 0);
    }

    //用户名弹窗
    private PopupWindow popWinEvaName;

    /**
     * 专题评论-更多
     */
    private PopupWindow popWinEvaMore;

    /**
     * 评论排序弹窗
     */
    private PopupWindow popWinEvaSort;

    /**
     * 评论推荐设置
     */
    private PopupWindow popWinEvaRecom;

    /**
     * Calling it while open only closes it, so each name tap toggles the popup. Flag 0 targets the
     * replier and 1 the person replied to.
     */
    public void getPopEvaName(final LinearLayout replyLinear, final View v, final int flag) {

        if (popWinEvaName != null) {
            popWinEvaName.dismiss();
            popWinEvaName = null;
            return;
        }

        final reply tempMai = (reply) v.getTag();
        final TextView tv = (TextView) v;

        View popView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.pop_topic_detail_eva_name, null);
        popWinEvaName = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int y = 0;
        // Lifts the popup by all but one line height so it sits under the first line. For example,
        // 3 lines of 40 px give y = -80.
        if (tv.getLineCount() <= 1) {
            y = 0;
        } else {
            y = tv.getLineCount() * 0 + -(tv.getLineCount() - 1) * tv.getLineHeight();
        }

        if (flag == 0) {
            popWinEvaName.showAsDropDown(v, 0, y);
        } else {
            // For the target name the popup is shifted right by about 7 dp per character of the
            // prefix plus half the target name. For example, "A 回复:" (5) and "BB" give 6 × 7 dp =
            // 42 dp.
            int x = ((tempMai.getNickname() + " 回复:").length() + tempMai.getTnickname().length() / 2) * JUtils.dip2px(7);
            popWinEvaName.showAsDropDown(v, x, y);
        }

        // Any touch on the popup's root closes it. Returning false lets the touch still reach
        // child views.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinEvaName != null && popWinEvaName.isShowing()) {
                    popWinEvaName.dismiss();
                    popWinEvaName = null;
                }
                return false;
            }
        });

        // Clearing the field on dismiss lets the next call build a new popup instead of treating
        // it as a toggle.
        popWinEvaName.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinEvaName != null) {
                    popWinEvaName.dismiss();
                    popWinEvaName = null;
                }
            }
        });

        TextView replyText = (TextView) popView.findViewById(R.id.replyText);
        TextView mainText = (TextView) popView.findViewById(R.id.mainText);
        TextView reportText = (TextView) popView.findViewById(R.id.reportText);
        TextView deleteLineText = (TextView) popView.findViewById(R.id.deleteLineText);
        TextView deleteText = (TextView) popView.findViewById(R.id.deleteText);

        if (isSelf) {
            deleteLineText.setVisibility(View.VISIBLE);
            deleteText.setVisibility(View.VISIBLE);
        }

        replyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinEvaName != null) {
                    popWinEvaName.dismiss();
                    popWinEvaName = null;
                }

                // cid is always the parent comment. The reply goes to the replier's userid for
                // flag 0, or to the target's tuid for flag 1.
                if (flag == 0) {
                    cid = tempMai.getCid() + "";
                    tempReplyName = tempMai.getNickname();
                    tuid = tempMai.getUserid() + "";
                    tempReplyLinear = replyLinear;
                    tempReplyText = tv;
                } else {
                    cid = tempMai.getCid() + "";
                    tempReplyName = tempMai.getTnickname();
                    tuid = tempMai.getTuid() + "";
                    tempReplyLinear = replyLinear;
                    tempReplyText = tv;
                }

                // The 300 ms delay opens the reply box after this popup has gone.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reply(0);
                    }
                }, 300);
            }
        });

        mainText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinEvaName != null) {
                    popWinEvaName.dismiss();
                    popWinEvaName = null;
                }

                if (flag == 0) {
                    appContext.startActivity(OtherPersonPageActivity2.class, TopicDetailActivity.this, new String[]{tempMai.getUserid() + ""});
                } else {
                    appContext.startActivity(OtherPersonPageActivity2.class, TopicDetailActivity.this, new String[]{tempMai.getTuid() + ""});
                }
            }
        });

        reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinEvaName != null) {
                    popWinEvaName.dismiss();
                    popWinEvaName = null;
                }

                // The report URL is built from the post id only.
                String url = URLManager.getInstance().getURLReport(id, "");
                appContext.startActivity(ReportActivity.class, TopicDetailActivity.this, new String[]{"举报", url});
            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWinEvaName != null) {
                    popWinEvaName.dismiss();
                    popWinEvaName = null;
                }
                // Deletion here uses the reply's own id, not its parent comment.
                cid = tempMai.getId() + "";

                deleteEvaOrReply();
            }
        });
    }

    /**
     * 专题评论-更多
     */
    public void getPopEvaMore(final View v, final Datum tempMai) {

        // Same toggle behaviour, with a fixed 290 px left shift. The follow entry is hidden when
        // the commenter is already followed.
        if (popWinEvaMore != null) {
            popWinEvaMore.dismiss();
            popWinEvaMore = null;
            return;
        }

        final TextView tv = (TextView) v;

        View popView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.pop_topic_detail_eva2, null);
        popWinEvaMore = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int y = 0;
        if (tv.getLineCount() <= 1) {
            y = 0;
        } else {
            y = tv.getLineCount() * 0 + -(tv.getLineCount() - 1) * tv.getLineHeight();
        }

        popWinEvaMore.showAsDropDown(v, -290, y);

        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinEvaMore != null && popWinEvaMore.isShowing()) {
                    popWinEvaMore.dismiss();
                    popWinEvaMore = null;
                }
                return false;
            }
        });

        popWinEvaMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinEvaMore != null) {
                    popWinEvaMore.dismiss();
                    popWinEvaMore = null;
                }
            }
        });

        TextView deleteLineText = (TextView) popView.findViewById(R.id.deleteLineText);
        TextView deleteText = (TextView) popView.findViewById(R.id.deleteText);
        TextView reportText = (TextView) popView.findViewById(R.id.reportText);
        TextView attentionText = (TextView) popView.findViewById(R.id.attentionText);

        if (isSelf) {
            deleteLineText.setVisibility(View.VISIBLE);
            deleteText.setVisibility(View.VISIBLE);
        }

        if (tempMai.getIsfollowed() == 1) {
            attentionText.setVisibility(View.GONE);
        }

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinEvaMore != null) {
                    popWinEvaMore.dismiss();
                    popWinEvaMore = null;
                }

                cid = tempMai.getId() + "";

                deleteEvaOrReply();
            }
        });

        reportText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinEvaMore != null) {
                    popWinEvaMore.dismiss();
                    popWinEvaMore = null;
                }

                String url = URLManager.getInstance().getURLReport(id, "");
                appContext.startActivity(ReportActivity.class, TopicDetailActivity.this, new String[]{"举报", url});
            }
        });

        attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWinEvaMore != null) {
                    popWinEvaMore.dismiss();
                    popWinEvaMore = null;
                }

                loadNetAttentionUser(tempMai.getUserid() + "");
                // Marks the comment as followed at once, so the next popup hides the follow entry
                // even before the request completes.
                tempMai.setIsfollowed(1);
            }
        });

    }

    /**
     * Same toggle and placement as the other popups, with a further 100 px added to y for
     * multi-line anchors. The tick marks the current sort.
     */
    public void getPopEvaSort(final View v) {

        if (popWinEvaSort != null) {
            popWinEvaSort.dismiss();
            popWinEvaSort = null;
            return;
        }

        final TextView tv = (TextView) v;

        View popView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.pop_topic_detail_comment_sort, null);
        popWinEvaSort = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int y = 0;
        if (tv.getLineCount() <= 1) {
            y = 0;
        } else {
            y = tv.getLineCount() * 0 + -(tv.getLineCount() - 1) * tv.getLineHeight() + 100;
        }

        popWinEvaSort.showAsDropDown(v, -260, y);

        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinEvaSort != null && popWinEvaSort.isShowing()) {
                    popWinEvaSort.dismiss();
                    popWinEvaSort = null;
                }
                return false;
            }
        });

        popWinEvaSort.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinEvaSort != null) {
                    popWinEvaSort.dismiss();
                    popWinEvaSort = null;
                }
            }
        });

        LinearLayout timeLinear = (LinearLayout) popView.findViewById(R.id.timeLinear);
        ImageView timeImage = (ImageView) popView.findViewById(R.id.timeImage);
        LinearLayout hotLinear = (LinearLayout) popView.findViewById(R.id.hotLinear);
        ImageView hotImage = (ImageView) popView.findViewById(R.id.hotImage);

        if (commentSort == 0) {
            timeImage.setVisibility(View.VISIBLE);
            hotImage.setVisibility(View.GONE);
        } else {
            timeImage.setVisibility(View.GONE);
            hotImage.setVisibility(View.VISIBLE);
        }

        timeLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWinEvaSort != null) {
                    popWinEvaSort.dismiss();
                    popWinEvaSort = null;
                }

                // Changing the sort reloads page one, which clears existing rows and held
                // comments.
                commentSort = 0;
                loadNetCircleEva(0);
                sortText.setText("按时间");
            }
        });

        hotLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWinEvaSort != null) {
                    popWinEvaSort.dismiss();
                    popWinEvaSort = null;
                }

                commentSort = 1;
                loadNetCircleEva(0);
                sortText.setText("按热度");
            }
        });

    }

    /**
     * 评论管理，推荐-取消推荐
     *
     * @param v
     * @param tempMai
     */
    public void popEvaRecom(final View v, final Datum tempMai) {

        // Post-owner tools for one comment. Each entry sends the comment's tid, its id and a tag
        // number, using the values listed on loadNetTopicDetailEvaRecomSet.
        if (popWinEvaRecom != null) {
            popWinEvaRecom.dismiss();
            popWinEvaRecom = null;
            return;
        }

        final TextView tv = (TextView) v;

        View popView = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.pop_topic_detail_recom, null);
        popWinEvaRecom = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        int y = 0;
        if (tv.getLineCount() <= 1) {
            y = 0;
        } else {
            y = tv.getLineCount() * 0 + -(tv.getLineCount() - 1) * tv.getLineHeight() + 100;
        }

        popWinEvaRecom.showAsDropDown(v, -200, y);

        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinEvaRecom != null && popWinEvaRecom.isShowing()) {
                    popWinEvaRecom.dismiss();
                    popWinEvaRecom = null;
                }
                return false;
            }
        });

        popWinEvaRecom.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinEvaRecom != null) {
                    popWinEvaRecom.dismiss();
                    popWinEvaRecom = null;
                }
            }
        });

        TextView goodText = (TextView) popView.findViewById(R.id.goodText);
        TextView hotText = (TextView) popView.findViewById(R.id.hotText);
        TextView jhText = (TextView) popView.findViewById(R.id.jhText);

        goodText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWinEvaRecom != null) {
                    popWinEvaRecom.dismiss();
                    popWinEvaRecom = null;
                }

                loadNetTopicDetailEvaRecomSet(tempMai.getTid(), tempMai.getId(), 3);
            }
        });

        hotText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWinEvaRecom != null) {
                    popWinEvaRecom.dismiss();
                    popWinEvaRecom = null;
                }

                loadNetTopicDetailEvaRecomSet(tempMai.getTid(), tempMai.getId(), 2);
            }
        });

        jhText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (popWinEvaRecom != null) {
                    popWinEvaRecom.dismiss();
                    popWinEvaRecom = null;
                }

                loadNetTopicDetailEvaRecomSet(tempMai.getTid(), tempMai.getId(), 1);
            }
        });
    }

    /**
     * 官方推荐，取消推荐
     * 1：设置精华
     * 2：官方推荐
     * 3：优质评论
     *
     * @param
     */
    public void loadNetTopicDetailEvaRecomSet(int tid, int commentId, int tags) {

        // Only the server message is shown; the comment list is not reloaded.
        URLManager.getInstance().loadNetTopicDetailEvaRecomSet(appContext.getToken(), tid, commentId, tags, new ModelBackInter() {
            @Override
            public void success(String str) {

                StatusMain statusMain = appContext.fromJson(str, StatusMain.class);
                if (statusMain == null) {
                    return;
                }
                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String str) {
                mSVProgressHUD.showErrorWithStatus(str);
            }
        });
    }

    /**
     * Obtained in initView and used to toggle the soft keyboard when the comment box opens.
     */
    private InputMethodManager imm;

    /**
     * Belongs to the most recently opened comment box. Until one opens it is null, and
     * addImageToLinear returns early.
     */
    private RelativeLayout replyImageRel;

    private ImageView replyImage;

    private TextView tempReplyText;//选中的children

    private String tempReplyName;//评论的名字

    private LinearLayout tempReplyLinear;//选中的父Linear

    /**
     * 评论/回复弹窗
     *
     * @param replay 0：回复，1：评论
     */
    protected void getPopWin(final int replay) {

        // Acts as a toggle. When the box is open, this closes it, which is how a successful submit
        // closes the box by calling getPopWin again.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }

        View pv = LayoutInflater.from(TopicDetailActivity.this).inflate(R.layout.pop_circle_create, null);
        // Full-screen, focusable popup, shown in the window that holds barBack.
        popupWindow = new PopupWindow(pv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        popupWindow.setAnimationStyle(R.style.AnimationPop2);
        popupWindow.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);//第一个参数是parent。它的意义是寻找窗口。
        //给根布局添加点击
        pv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
        /*设置Popupwindow的取消的监听*/
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return;
                }
            }
        });

        final EditText replayEdit = (EditText) pv.findViewById(R.id.replayEdit);

        LinearLayout replyChoiceImageLinear = (LinearLayout) pv.findViewById(R.id.replyChoiceImageLinear);//选择照片
        LinearLayout replySubmitLinear = (LinearLayout) pv.findViewById(R.id.replySubmitLinear);//提交

        replyImageRel = (RelativeLayout) pv.findViewById(R.id.replyImageRel);
        replyImage = (ImageView) pv.findViewById(R.id.replyImage);
        LinearLayout deleteLinear = (LinearLayout) pv.findViewById(R.id.deleteLinear);

        // The draft is kept in the bottom-bar replyText, which the watcher below updates.
        // Reopening the box restores it, and submit and submitReply send that text.
        replayEdit.setText(replyText.getText().toString());
        replayEdit.requestFocus();

        // Reply mode hides the picture picker and uses the target's name as the hint. Comment mode
        // shows the picker and any picture already chosen.
        if (replay == 0) {
            replyChoiceImageLinear.setVisibility(View.INVISIBLE);
            replayEdit.setHint(tempReplyName);
            addImageToLinear(false);
        } else {
            replyChoiceImageLinear.setVisibility(View.VISIBLE);
            addImageToLinear(true);
        }


        //开启或关闭键盘
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);


        //选择照片
        replyChoiceImageLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Attaching a picture is limited to VIP users; others are taken to the VIP screen.
                if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
                    photo();
                } else {
                    startActivity(VipActivity.class, null);
                }
            }
        });

        //图片删除
        deleteLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoList.clear();
                addImageToLinear(true);
            }
        });


        //评论提交
        replySubmitLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checked in order: content, nickname, then the upload post id. A missing id is
                // fetched again and the user is asked to retry.
                if (!checkCommentContent(replayEdit.getText().toString())) {
                    Hint.getInstance().getPopupWindow("请输入文字信息", barBack);
                    return;
                }

                if (!checkUserNicknameForComment()) {
                    return;
                }

                /*发送评论*/
                if (savedPostID == null || savedPostID.equals("")) {
                    loadNetCirclePostId();
                    Hint.getInstance().getPopupWindow("正在拉取信息，请稍等", barBack);
                    return;
                }

                //判断是否为专题评论或回复
                if (replay == 0) {
                    mHandler.sendEmptyMessage(1);
                    submitReply();
                } else {
                    upLoadImageLoop();
                }


            }
        });

        replayEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors every change into the bottom bar, which is where the draft and the
                // submitted text live.
                replyText.setText(s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private boolean checkUserNicknameForComment() {

        // The stored user name must pass StringUtils.isValidCommentNickname.
        if (StringUtils.isValidCommentNickname(SharedPreUtil.getInstance().getUserName())) {
            return true;
        }

        Hint.getInstance().getPopupWindow("请先修改昵称后再评论", barBack);
        return false;
    }

    private boolean checkCommentContent(String content) {
        return StringUtils.isValidCommentContent(content);
    }

    private PopupWindow popupWindow;//评论弹窗

    /**
     * 照片选择
     */
    public void photo() {

        // Single selection, no cropping, pictures only; the result returns under PHOTO_SELECT.
        Intent intent = new Intent(TopicDetailActivity.this, PictureSelectMain.class);
        Bundle bundle = new Bundle();//bundle 能添加自己的数据，然后传到你要去的Activity
        bundle.putBoolean("flagMoreSelect", false);//设置一次性
        bundle.putBoolean("flagCrop", false);
        bundle.putBoolean("flagSelectImage", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, PHOTO_SELECT);
        appContext.activity_in2(TopicDetailActivity.this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The result is a JSON list of paths. Clearing inside the loop keeps only the last path.
        if (resultCode == RESULT_OK && requestCode == PHOTO_SELECT) {
            String imageUrlList = data.getStringExtra("imageUrlJson");

            Type type = new TypeToken<ArrayList>() {
            }.getType();
            List<String> list = appContext.gson.fromJson(imageUrlList, type);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    photoList.clear();
                    photoList.add(list.get(i).toString());
                    addImageToLinear(true);
                }
            }
        }
    }

    /**
     * 显示选择的图片
     */
    public void addImageToLinear(boolean flag) {

        // true shows the chosen picture, or hides the preview when there is none; false always
        // hides it.
        if (replyImageRel == null || replyImage == null) {
            return;
        }

        if (flag) {
            if (photoList.size() == 0) {
                replyImageRel.setVisibility(View.GONE);
            } else {
                replyImageRel.setVisibility(View.VISIBLE);
                GlideImageLoad.loadImage(photoList.get(0).toString(), replyImage);
            }
        } else {
            replyImageRel.setVisibility(View.GONE);
        }
    }

    /**
     * 获取图片文件上传的ID号
     */
    public void loadNetCirclePostId() {

        // On success stores the id as a string. Failures are silent and leave the previous value.
        String url = URLManager.getInstance().getURLCirclePostID();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {

                PostIdMain postIdMain = appContext.fromJson(str, PostIdMain.class);
                if (postIdMain != null && postIdMain.getCode() == 0) {
                    savedPostID = postIdMain.getData() + "";
                }
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * Each call starts a thread that uploads one picture and then calls this method again for the
     * next. For example, with one picture: flag 0, upload, wait, success sets flag 1, then the
     * next thread sees 1 ≥ 1, resets flag and calls submit on that worker thread.
     */
    public void upLoadImageLoop() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                // this is the anonymous Runnable, the same object passed to upLoadImage, so wait
                // here and notify in the upload callback use one monitor.
                synchronized (this) {//保证循环中的同步
                    if (flag < photoList.size()) {
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = flag + 1;
                        mHandler.sendMessage(message);
                        upLoadImage(this);
                        try {
                            // Blocks this worker thread until the upload callback calls notify on
                            // the same Runnable, after incrementing flag on success.
                            wait();
                        } catch (Exception e) {
                        }
                        // After a failure, flag is reset and the loop stops without submitting.
                        if (isUploadError) {
                            isUploadError = false;
                            flag = 0;
                            return;
                        }
                        upLoadImageLoop();
                    } else {
                        flag = 0;
                        mHandler.sendEmptyMessage(1);
                        submit();
                    }
                }
            }
        }).start();
    }

    /**
     * 上传图片
     */
    public void upLoadImage(final Runnable runnable) {
        // Uploads the path at the current index flag.
        synUpLoadImage(photoList.get(flag).toString(), runnable);
    }

    /**
     * Sends the file to a URL built from savedPostID and the token. A success keeps the first
     * returned item, advances flag and wakes the waiting thread. A missing list or a network error
     * dismisses the dialog and stops the loop.
     */
    public synchronized void synUpLoadImage(final String url, final Runnable runnable) {

        String imageUrl = URLManager.getInstance().getURLForUploadImage(savedPostID, appContext.getToken());
        VolleyUtils.getInstance().uploadImage(imageUrl, new File(url), new StringCallBack() {
            @Override
            public void getStringData(String str) {

                synchronized (runnable) {
                    EncryptionMain encryptionMain = appContext.fromJson(str, EncryptionMain.class);
                    if (encryptionMain != null && encryptionMain.getCode() == 0) {

                        String txt = DESUtil.decryptText(encryptionMain.getData());
                        final ArrayList<UploadImageItem> list = appContext.gson.fromJson(txt, new TypeToken<ArrayList<UploadImageItem>>() {
                        }.getType());

                        if (list == null) {
                            hud.dismiss();
                            Hint.getInstance().getPopupWindow("图片上传异常", barBack);
                            stopUpLoadImage(runnable);
                            return;
                        }

                        uploadImageItemsList.clear();
                        uploadImageItemsList.add(list.get(0));
                        flag++;
                        runnable.notify();
                    }
                }
            }

            @Override
            public void errorMsg(String msg) {
                hud.dismiss();
                Hint.getInstance().getPopupWindow("图片上传异常", barBack);
                stopUpLoadImage(runnable);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * Sets the error flag and wakes the worker thread under the same lock it waits on.
     */
    private void stopUpLoadImage(Runnable runnable) {
        synchronized (runnable) {
            isUploadError = true;
            runnable.notify();
        }
    }

    /**
     * 评论上传
     */
    public void submit() {

        //1.添加未完成信息
        MessageEvent messageEvent = new MessageEvent(415, "", id);
        // EventBus type 415 with the post id is posted before the request, whatever its outcome.
        EventBus.getDefault().post(messageEvent);

        //2.提交评论
        String url = URLManager.getInstance().getURLCircleSend();

        // The comment text comes from the bottom bar, and the token is sent as userid, together
        // with device id, sign, client id, app version and context.
        HashMap map = new HashMap();
        map.put("tid", id);
        map.put("content", replyText.getText().toString());
        map.put("userid", appContext.TOKEN);

        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientID", DeviceManager.getInstance().getCilentID());
        map.put("version", JUtils.getAppVersionName());
        map.put("context", fourContext);

        // Only when a picture was uploaded are its decoded path and code sent.
        if (uploadImageItemsList.size() != 0) {
            map.put("pic", StringUtils.getURLDecoder(uploadImageItemsList.get(0).getPath()));
            map.put("del", uploadImageItemsList.get(0).getCode() + "");
        }

        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String str) {

                hud.dismiss();

                StatusMain statusMain = appContext.fromJson(str, StatusMain.class);

                if (statusMain == null) {
                    return;
                }

                // Success clears the draft, closes the open box through the toggle, reloads page
                // one and forgets the picture.
                if (statusMain.getCode() == 0) {
                    Hint.getInstance().getPopupWindow(statusMain.getMsg(), barBack);

                    replyText.setText("");
                    getPopWin(1);
                    loadNetCircleEva(0);
                    photoList.clear();
                    uploadImageItemsList.clear();
                } else {
                    Hint.getInstance().getPopupWindow(statusMain.getMsg(), barBack);
                }
            }

            @Override
            public void errorMsg(String msg) {
                hud.dismiss();
                Hint.getInstance().getPopupWindow("网络异常", barBack);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 提交回复
     */
    public void submitReply() {

        //1.处理View
        if (tempReplyLinear != null) {


            // The reply list is updated before the request. With two replies shown, a third means
            // adding "查看全部3条评论". With a count row present, its number is raised, for example
            // "查看全部5条评论" to 6. Otherwise a local reply row is appended. None of this is undone if
            // the request fails.
            if (tempReplyLinear.getChildCount() == 2) {
                addLookMoreEva(tempReplyLinear, 3);
            } else if (tempReplyLinear.getChildCount() > 2) {
                final TextView countText = (TextView) tempReplyLinear.getChildAt(tempReplyLinear.getChildCount() - 1);
                String oldText = countText.getText().toString();
                oldText = oldText.substring(oldText.indexOf("部") + 1, oldText.indexOf("条"));
                int count = StringUtils.getIntFromString(oldText);
                count++;
                countText.setText("查看全部" + count + "条评论");
            } else {
                reply reply = new reply();
                reply.setNickname(SharedPreUtil.getInstance().getUserName());
                reply.setTnickname(tempReplyName);
                reply.setContent(replyText.getText().toString());
                reply.setUserid(StringUtils.getIntFromString(appContext.getToken()));
                showEvaReply(reply, tempReplyLinear);
            }
        }

        //2.提交回复
        String url = URLManager.getInstance().getURLCircleReply();
        HashMap map = new HashMap();
        map.put("tid", id);
        map.put("content", replyText.getText().toString());
        map.put("userid", appContext.TOKEN);
        map.put("cid", cid);
        map.put("tuid", tuid);

        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("sign", URLManager.getInstance().getSign());
        map.put("clientID", DeviceManager.getInstance().getCilentID());
        map.put("version", JUtils.getAppVersionName());
        map.put("context", fourContext);

        // Replies send only the picture path, without its code.
        if (uploadImageItemsList.size() != 0) {
            map.put("pic", StringUtils.getURLDecoder(uploadImageItemsList.get(0).getPath()));
        }

        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String str) {

                hud.dismiss();

                StatusMain statusMain = appContext.fromJson(str, StatusMain.class);
                if (statusMain != null && statusMain.getCode() == 0) {
                    Hint.getInstance().getPopupWindow(statusMain.getMsg(), barBack);

                    replyText.setText("");
                    // Closes the box through the toggle; a failed server code leaves the box open
                    // with the draft.
                    getPopWin(0);
                    photoList.clear();
                    uploadImageItemsList.clear();
                }
            }

            @Override
            public void errorMsg(String msg) {
                hud.dismiss();
                Hint.getInstance().getPopupWindow("网络异常", barBack);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 收藏或点赞
     *
     * @param zan5or3 2：点赞，3：收藏
     */

    public void loadNetCollectAndZan(int zan5or3, String topicId, int flag) {

        // Posts EventBus type 417 for likes or 416 for collects, carrying the flag and the post
        // id, before the request. Callers pass flag 1 to like and 0 to unlike, but 0 to collect
        // and 1 to uncollect.
        if (zan5or3 == 2) {//点赞
            MessageEvent messageEvent = new MessageEvent(417, "", flag);
            messageEvent.setFlag(topicId);
            EventBus.getDefault().post(messageEvent);
        } else {//收藏
            MessageEvent messageEvent = new MessageEvent(416, "", flag);
            messageEvent.setFlag(topicId);
            EventBus.getDefault().post(messageEvent);
        }

        String url = URLManager.getInstance().getURLCircleCollectZan(zan5or3, topicId, flag, fourContext);

        HashMap<String, String> map = new HashMap<>();
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("clientID", DeviceManager.getInstance().getCilentID());
        map.put("version", JUtils.getAppVersionName());
        map.put("userid", appContext.TOKEN);
        map.put("sign", URLManager.getInstance().getSign());

        VolleyUtils.getInstance().postContentBody(url, map, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                StatusMain statusMain = appContext.fromJson(str, StatusMain.class);

                if (statusMain == null) {
                    return;
                }

                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }

            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 点赞和收藏的数量
     */
    public void loadNetZanCollectCount() {

        // The comment count fills two labels, and the like count gets the "赞" suffix; for example
        // 12 becomes "12赞", the form that zan() parses.
        String url = URLManager.getInstance().getURLZanCollectCount(1, id);

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(final String str) {

                EncryptionMain encryptionMain = appContext.fromJson(str, EncryptionMain.class);

                if (encryptionMain == null || encryptionMain.getCode() != 0) {
                    return;
                }

                String txt = DESUtil.decryptText(encryptionMain.getData());
                ZanCollectCount zanCollectCount = appContext.fromJson(txt, ZanCollectCount.class);

                if (zanCollectCount != null) {
                    evaText.setText(zanCollectCount.getCommentcount() + "");
                    zanText.setText(zanCollectCount.getLikecount() + "赞");

                    commentCountText.setText(zanCollectCount.getCommentcount() + "");
                }
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 显示点赞用户图标列表
     *
     * @param
     */
    public void loadNetZanUserList() {

        String url = URLManager.getInstance().getURLTopicZanUserListLite(id);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String str) {
                showZanUser(str);
            }

            @Override
            public void errorMsg(String msg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 显示点赞头像
     */
    public void showZanUser(String str) {

        EncryptionMain encryptionMain = appContext.fromJson(str, EncryptionMain.class);
        if (encryptionMain == null || encryptionMain.getCode() != 0) {
            return;
        }

        String txt = DESUtil.decryptText(encryptionMain.getData());
        ArrayList<ZanUser> zanUserList = appContext.gson.fromJson(txt, new TypeToken<ArrayList<ZanUser>>() {
        }.getType());

        if (zanUserList == null || zanUserList.size() == 0) {
            return;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                JUtils.dip2px(25), JUtils.dip2px(25));

        params.rightMargin = JUtils.dip2px(5);//点赞用户

        // Each liker becomes a 25 dp avatar with 5 dp spacing, tagged with the user id. A tap
        // opens their page, after login.
        for (ZanUser zanUser : zanUserList) {

            ImageView imageView = new ImageView(TopicDetailActivity.this);
            zanPersonLinear.addView(imageView);
            imageView.setLayoutParams(params);

            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(zanUser.getLogo()), imageView);
            imageView.setTag(R.id.id_temp, zanUser.getUserid());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (appContext.isLogin()) {
                        appContext.startActivity(OtherPersonPageActivity2.class, TopicDetailActivity.this, new String[]{v.getTag(R.id.id_temp).toString()});
                    } else {
                        appContext.goToLogin(TopicDetailActivity.this);
                    }
                }
            });
        }
    }


    /**
     * 增加赞的用户头像
     */
    public void addZanUserImage(String urlHead) {

        // The viewer's own avatar is tagged with the token, which is what removeZanUserImage
        // matches on unlike.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                JUtils.dip2px(25), JUtils.dip2px(25));

        params.rightMargin = JUtils.dip2px(5);//点赞用户

        ImageView imageView = new ImageView(TopicDetailActivity.this);
        zanPersonLinear.addView(imageView);
        imageView.setLayoutParams(params);

        GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(urlHead), imageView);
        imageView.setTag(R.id.id_temp, appContext.getToken());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (appContext.isLogin()) {
                    appContext.startActivity(OtherPersonPageActivity2.class, TopicDetailActivity.this, new String[]{v.getTag(R.id.id_temp).toString()});
                } else {
                    appContext.goToLogin(TopicDetailActivity.this);
                }
            }
        });
    }

    /**
     * 删除点赞的用户头像
     */
    public void removeZanUserImage() {
        // Removes avatars whose id tag equals the token.
        for (int i = 0; i < zanPersonLinear.getChildCount(); i++) {
            View view = zanPersonLinear.getChildAt(i);
            if (appContext.getToken().equals(view.getTag(R.id.id_temp).toString())) {
                zanPersonLinear.removeView(view);
            }
        }
    }

    public void collect() {

        if (!appContext.isLogin()) {
            appContext.goToLogin(TopicDetailActivity.this);
            return;
        }

        // Collected state is read from the icon: a match with the "not collected" drawable means
        // collect now. The icons switch before the request is sent.
        Drawable drawable1 = replyCollectImage.getDrawable();

        Drawable.ConstantState constantState1 = drawable1.getConstantState();
        Drawable.ConstantState constantState2 = getResources().getDrawable(R.drawable.topic_detail_reply_collect_n).getConstantState();
        if (constantState1 == constantState2) {
            replyCollectImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_reply_collect_y));
            collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_detail_collect_y, 0, 0, 0);
            collectText.setCompoundDrawablePadding(JUtils.dip2px(5));
            loadNetCollectAndZan(3, id, 0);//收藏
        } else {
            replyCollectImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_reply_collect_n));
            collectText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_detail_collect_n, 0, 0, 0);
            collectText.setCompoundDrawablePadding(JUtils.dip2px(5));
            loadNetCollectAndZan(3, id, 1);//取消收藏
        }
    }

    //点赞

    public void zan() {

        if (!appContext.isLogin()) {
            appContext.goToLogin(TopicDetailActivity.this);
            return;
        }

        Drawable drawable2 = replyZan.getDrawable();

        Drawable.ConstantState constantState1 = drawable2.getConstantState();
        Drawable.ConstantState constantState2 = getResources().getDrawable(R.drawable.zan_no).getConstantState();

        // "Not liked" is read from the icon's ConstantState. The count text "N赞" is parsed by
        // dropping its last character; for example "12赞" becomes "13赞". A bare "赞" or an empty
        // label stays "赞".
        if (constantState1 == constantState2) {
            replyZan.setImageDrawable(getResources().getDrawable(R.drawable.zan_yes));
            zanImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_zan_y));

            if (zanText.getText().toString().length() == 0 || zanText.getText().toString().length() == 1) {
                zanText.setText("赞");
            } else {
                int oldZan = StringUtils.getIntFromString(zanText.getText().toString().substring(0, zanText.getText().toString().length() - 1));
                zanText.setText((oldZan + 1) + "赞");
            }

            //添加用户点赞头像
            addZanUserImage(SharedPreUtil.getInstance().getUserHeadImage());

            loadNetCollectAndZan(2, id, 1);//点赞

        } else {//取消点赞

            replyZan.setImageDrawable(getResources().getDrawable(R.drawable.zan_no));
            zanImage.setImageDrawable(getResources().getDrawable(R.drawable.topic_detail_zan_n));
            if (zanText.getText().toString().length() == 0 || zanText.getText().toString().length() == 1) {
                zanText.setText("赞");
            } else {
                int oldZan = StringUtils.getIntFromString(zanText.getText().toString().substring(0, zanText.getText().toString().length() - 1));
                // Unlike never goes below zero; for example "1赞" becomes "0赞" and "0赞" is left
                // unchanged.
                if (oldZan > 0) {
                    zanText.setText((oldZan - 1) + "赞");
                }
            }

            //删除用户点赞头像
            removeZanUserImage();

            loadNetCollectAndZan(2, id, 0);//取消点赞
        }

    }

    /**
     * 删除评论或回复
     */
    public void deleteEvaOrReply() {

        // DELETE request for the current cid, which may be a comment or a reply. On success page
        // one is reloaded.
        String url = URLManager.getInstance().getURLTopicDeleteEvaOrReply(id, cid);
        VolleyUtils.getInstance().okDeleteRequestMethod(url, null, new StringCallBack() {
            @Override
            public void getStringData(String str) {

                StatusMain statusMain = appContext.fromJson(str, StatusMain.class);

                if (statusMain == null) {
                    return;
                }

                if (statusMain.getCode() == 0) {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());

                    /*重新加载评价*/
                    loadNetCircleEva(0);

                } else {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showInfoWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * Commenting requires login and a bound phone number. Without a phone a dialog offers the
     * binding screen and the box is not opened.
     */
    public void reply(int replay) {

        if (!appContext.isLogin()) {
            appContext.goToLogin(TopicDetailActivity.this);
            return;
        }

        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {
            new ZyDialog(TopicDetailActivity.this, "亲，您还没有绑定电话号", "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    appContext.phoneBind(TopicDetailActivity.this);
                }

                @Override
                public void onNoClick() {
                }
            }).showDialog();
        } else {
            getPopWin(replay);
        }
    }

    /**
     * 播放视频
     *
     * @param jzvdStd
     * @param video
     * @param video_img
     * @param title
     */
    public void initVideoPlayer(JzvdStd jzvdStd, String video, String video_img, String title) {
        // Sets the stream URL and title, and loads the poster image.
        jzvdStd.setUp(video, title, 0);
        ImageLoadGlide.loadImage(video_img, jzvdStd.posterImageView);
    }


    public void closeCover() {
        // Runs only the first time. Hiding the cover also enables the share button.
        if (coverLinear.getVisibility() == View.GONE) {
            return;
        }

        Animation animation = AnimationUtils.loadAnimation(TopicDetailActivity.this, R.anim.bg_alpha_out);
        coverLinear.startAnimation(animation);
        coverLinear.setVisibility(View.GONE);
        barRight.setEnabled(true);
    }


    /**
     * Safe to call before the scroll view exists, since it checks for null.
     */
    public void closeRefresh() {//关闭下拉刷新
        if (overScrollView != null) {
            overScrollView.closeRefresh();
        }
    }


    /**
     * Set in onPause, so returning to the screen reloads both in-house ad slots.
     */
    private boolean isPause;

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isPause) {
            isPause = false;

            //专题评价专属广告
            loadAdSelfComMiddleTop();

            //相关推荐广告
            loadAdSelfComRecommend();

        }

        MobclickAgent.onPageStart("帖子详情页");
        MobclickAgent.onResume(TopicDetailActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;

        // Stops any playing video when the screen is paused.
        Jzvd.releaseAllVideos();

        MobclickAgent.onPageEnd("帖子详情页");
        MobclickAgent.onPause(TopicDetailActivity.this);

    }

    @Override
    public void onBackPressed() {

        // When the player consumes back, for example to leave full screen, the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    //EventBus 广告关闭后的处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {

        // For type 390: position 9 only shows the VIP offer; position 21 first removes the feed ad
        // at position2, then shows the offer.
        if (messageEvent.getType() == 390) {
            if (messageEvent.getPosition() == 9) {
                Pop.getInstance().getPopAdVip(appContext, this, barBack);
            } else if (messageEvent.getPosition() == 21) {
                removeRecommendListAd(messageEvent.getPosition2());
                Pop.getInstance().getPopAdVip(appContext, this, barBack);
            }
        }
    }

    /**
     * 评论区-热门评论下
     */
    public void loadAdSelfComMiddleTop() {

        // Does nothing while the hot section is hidden. VIP users get the slot hidden. Otherwise
        // slot 12 is loaded after 500 ms.
        if (evaHotLinear2.getVisibility() == View.GONE) {
            return;
        }

        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            adSelfComLinear.setVisibility(View.GONE);
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                appContext.loadAdMiddleTop(TopicDetailActivity.this, adSelfComLinear, 12);
            }
        }, 500);


    }

    /**
     * 推荐列表
     */
    public void loadAdSelfComRecommend() {

        if (recommendLinear == null) {
            return;
        }

        // Loads slot 9 into the recommendation area. After 500 ms the first child with id
        // R.id.id_temp is kept in adWikiView.
        appContext.loadAdMoreItem(TopicDetailActivity.this, recommendLinear, 9);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < recommendLinear.getChildCount(); i++) {
                    View view = recommendLinear.getChildAt(i);
                    if (view.getId() == R.id.id_temp) {
                        adWikiView = (LinearLayout) recommendLinear.getChildAt(i);
                        return;
                    }
                }
            }
        }, 500);
    }

    /**
     * Cuts the URL at the first "!", so "a.jpg!thumb" becomes "a.jpg". With no "!" the substring
     * throws, and the whole URL is decoded instead.
     */
    public String getOriginPic(String picUrl) {
        try {
            return StringUtils.getURLDecoder(picUrl.substring(0, picUrl.indexOf("!")) + "");
        } catch (Exception e) {
            return StringUtils.getURLDecoder(picUrl);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters only when registered, matching the guarded registration in onCreate.
        if (EventBus.getDefault().isRegistered(TopicDetailActivity.this)) {
            EventBus.getDefault().unregister(TopicDetailActivity.this);
        }
    }
}
