/*
 * Builds and runs the home tab. It is a pull-to-refresh RecyclerView whose header is a stack of
 * containers: the stage header, daily tips, tools, to-dos, knowledge rows, questions, courses,
 * products, templates and ad slots. Its body is a paged community feed with ad items inserted at
 * configured spacing. setupView inflates and binds the layout, registers with EventBus, then runs
 * initView, initData, initEvent and initEventCom in that order. initData starts the network loads
 * whose callbacks fill each header container. Most builders branch on the stored user status
 * string, whose "0", "1" and "2" values pick the prepare-pregnancy, pregnant and parenting layouts
 * (the tool titles in showTool match that order). Click listeners, the scroll listener and
 * EventBus handlers, which run on the main thread, share fields such as selectDate, curPage,
 * scrollY, the ad readiness flags and the two audio icon flags.
 */
package com.ld.life.ui.home;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.adapter.AdapterInter;
import com.ld.life.adapter.TopicCommonRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.bean.ad.adSelf.topicList.AdSelfTopicListData;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeHead.Video;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.shopHomeTemplate.ListTemplatePic;
import com.ld.life.common.RoundImageView;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.search.SearchActivity;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.productCate.ProductCateActivity;
import com.ld.life.ui.special.SpecialCateActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.ui.tool.ToolTodoDetailActivity;
import com.ld.life.ui.tool.ToolTodoListActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.swip.zyswitch.OnSelectListener;
import com.swip.zyswitch.OnSelectListener2;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import butterknife.OnClick;
import cn.iwgang.countdownview.CountdownView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.google.gson.reflect.TypeToken;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.brokenLine.BrokenLine;
import com.ld.life.bean.brokenLine.BrokenLineTempData;
import com.ld.life.bean.course.CourseItemData;
import com.ld.life.bean.course.homeTop.HomeCourseTopMain;
import com.ld.life.bean.course.homeTop.ListHomeChapter;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.homeHead.Cmmdvideo;
import com.ld.life.bean.homeHead.Know;
import com.ld.life.bean.homeHead.MainClass;
import com.ld.life.bean.homeHead.Video2;
import com.ld.life.bean.homeProduct.HomeProduct;
import com.ld.life.bean.homeProduct.Jumpmsg;
import com.ld.life.bean.homeTool.Datum;
import com.ld.life.bean.homeTool.HomeToolMain;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import com.ld.life.bean.ovu.OvuPaperData;
import com.ld.life.bean.redBag.RedBagData;
import com.ld.life.bean.search.question.Question;
import com.ld.life.bean.shopHomeTemplate.TemplateData;
import com.ld.life.bean.template.HomeTemplateData;
import com.ld.life.bean.userInfoSimple.SimpleData;
import com.ld.life.common.ZyDialog;
import com.ld.life.common.ZyHorizontalScrollView;
import com.ld.life.common.brokenLineView.BrokenLineView;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.common.imageLoad.inter.ImageDownloadInter;
import com.ld.life.common.share.Share;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.db.DbUtil;
import com.ld.life.guide.ParentingBirthGuideCoordinator;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.lifecycle.PersonalizationPrefs;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.babyPicture.BabyPicMainActivity;
import com.ld.life.ui.babyPicture.babyMilepostRecord.BabyMilepostListActivity;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.circle.circleView2.CircleTopicFeedAdInsert;
import com.ld.life.ui.circle.heightWeightRecord.AddHeightWeightActivity;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.circle.videoVerticalScrollList.VideoVerticalActivity;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.course.courseMainNew.CourseMainAndPurseActivity;
import com.ld.life.ui.course.coursePlayDetail.CoursePlayDetailActivity;
import com.ld.life.ui.diary.DiaryBabyActivity;
import com.ld.life.ui.diary.DiaryBabyListActivity;
import com.ld.life.ui.diary.DiaryCreateAndEditBabyActivity;
import com.ld.life.ui.diary.DiaryDetailActivity;
import com.ld.life.ui.discovery.DiscoveryActivity;
import com.ld.life.ui.me.downLoad.AudioDownLoadActivity;
import com.ld.life.ui.me.integral.IntegralActivity;
import com.ld.life.ui.mens.MensDataActivity;
import com.ld.life.ui.mens.ovulationTestPaper.OvulationTestPaperActivity;
import com.ld.life.ui.question.QuestionAllListActivity;
import com.ld.life.ui.question.QuestionCreateActivity;
import com.ld.life.ui.question.QuestionDetailActivity;
import com.ld.life.ui.shop.CouponsActivity;
import com.ld.life.ui.shop.CouponsNewActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.statuschoice.StatusChoiceActivity;
import com.ld.life.ui.statuschoice.preged.BabyBornActivity;
import com.ld.life.ui.statuschoice.preging.ExpectDateEditActivity;
import com.ld.life.ui.statuschoice.preging.ExpectDateSetActivity;
import com.ld.life.ui.statuschoice.pregpre.PreparePregnancyActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.web.WebHaoyishengActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.volley.OkHttpDownLoadPercentCallBack;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.ld.life.widget.WidgetDataSync;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.swip.zyswitch.ZySwitch;
import com.zy.expandtextview.ExpandTextView;
import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Java runs field initializers, including the handlers and listener objects declared below, before
 * either constructor body. So every listener already exists when the constructor calls setupView.
 */
public class HomeView extends LinearLayout {
    private static final int HOME_COURSE_TOP_DEBUG_SNIP = 160;
    private static final boolean SHOW_HOME_WIKI_CSJ_BANNER = false;
    private static final String TAG_HOME_WIKI_BANNER_PH = "HOME_WIKI_BANNER_PH";
    /**
     * ButterKnife.bind in setupView fills each BindView field from the inflated tab_view_home
     * layout. Until setupView has run with a non-null context they are all null.
     */
    @BindView(R.id.statusRel)
    RelativeLayout statusRel;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.barMoveSignLinear)
    LinearLayout barMoveSignLinear;
    @BindView(R.id.barMoveSignHintText)
    TextView barMoveSignHintText;
    @BindView(R.id.barMoveSearchLinear)
    LinearLayout barMoveSearchLinear;
    @BindView(R.id.barRel)
    RelativeLayout barRel;
    @BindView(R.id.barMoveRel)
    RelativeLayout barMoveRel;
    @BindView(R.id.statusCoverImage)
    ImageView statusCoverImage;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerViewList)
    RecyclerView recyclerViewList;
    @BindView(R.id.noNetHintText)
    TextView noNetHintText;
    @BindView(R.id.redPackageGifImage)
    GifImageView redPackageGifImage;
    @BindView(R.id.sharkFloatParentView)
    FrameLayout sharkFloatParentView;
    @BindView(R.id.floatAudioRel)
    RelativeLayout floatAudioRel;
    @BindView(R.id.floatTitleText)
    TextView floatTitleText;
    @BindView(R.id.floatTimeText)
    TextView floatTimeText;
    @BindView(R.id.floatRoundImage)
    RoundImageView floatRoundImage;
    @BindView(R.id.floatPlayImage)
    ImageView floatPlayImage;
    @BindView(R.id.floatJumpImage)
    ImageView floatJumpImage;
    @BindView(R.id.floatCloseImage)
    ImageView floatCloseImage;
    @BindView(R.id.goToTopImage)
    ImageView goToTopImage;
    @BindView(R.id.prePregChangeToTemp)
    TextView prePregChangeToTemp;
    @BindView(R.id.headRecyclerView)
    RecyclerView headRecyclerView;
    @BindView(R.id.btnToday)
    Button btnToday;
    @BindView(R.id.calendarImage)
    ImageView calendarImage;
    /**
     * Written nowhere in the code here; it stays at its default of 0.
     */
    private int sharkMoveDirection;
    private boolean isAnimSharkIng;
    private LinearLayout topCourseLinear;
    /**
     * Header sub-containers, looked up in initView inside home_community_list_head. Each loader
     * clears and refills only its own container, so a failed request leaves the other blocks
     * untouched.
     */
    private LinearLayout daibanLinear;//待办
    private LinearLayout homeProductLinear;//商品预览
    private LinearLayout homeCateJumpLinear;//分类入口
    private ImageView homeDiaryHeadImage;//孕期日记头像
    private LinearLayout babyAndMotherChangeLinear;//孕妈孕宝切换
    LinearLayout wikiLinear;//百科
    private LinearLayout questionLinear;//问题
    private LinearLayout recordLinear;//日记
    private LinearLayout pregpreTipLinear;//每日提示
    private LinearLayout dayTopLinear;//每日置顶
    private ImageView tipImage;//每日提示
    private TextView tipMarkText;//每日提示
    private LinearLayout pregPreToolLinear;//孕期工具
    private LinearLayout toolLinear;//工具
    private LinearLayout todayAudioLinear;//今日音频
    private LinearLayout homeHeadLinear;
    private TopicCommonRecycleListAdapter adapter;
    /**
     * Shared by every image built in showTemplate2. The ListTemplatePic stored under the id_temp
     * tag decides the jump, and the cast means this view must be created with an Activity context.
     */
    private View.OnClickListener templateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ListTemplatePic templatePic = (ListTemplatePic) v.getTag(R.id.id_temp);
            appContext.jumpTypeTemplate((Activity) context, "tab首页", templatePic);
        }
    };//模板点击
    private AppContext appContext;
    /**
     * Self-run ad list for the community feed. loadNetAdSelf fetches it once while it is null and
     * reuses it for later pages.
     */
    private ArrayList<AdSelfTopicListData> list;
    private String appId;//广告appid
    private String posId;//广告位id
    private String csjCodeId;
    /**
     * Round-robin cursor into list. showAdSelfTopicList advances it once per inserted ad and wraps
     * it to 0 after the last entry, and it persists across pages so rotation continues.
     */
    private int adSelfPosition =0;//自有广告当前显示位置
    /**
     * First feed index for community ads, copied from ad config slot 15 by
     * applyHomeCommunityAdConfig and passed to descendingInsertIndices.
     */
    private int viewPosition;//视图在页面位置
    /**
     * Middle ad hosts in the list header. loadMiddleAd asks AppContext to fill adLinear with ad
     * slot 0 and adLinear2 with ad slot 18.
     */
    private ViewGroup adLinear,adLinear2;//广告
    private ImageView homeAudioImage;//首页音频按钮
    /**
     * Horizontal manager of the date strip. It exists only after initEventCom ran with a status
     * other than "0", and callbackFunc reads its visible range to centre the picked date.
     */
    LinearLayoutManager layoutManager;
    private LinearLayout relativeInviteLinear;//邀请
    private LinearLayout relativeInvitePregingLinear;//孕期邀请
    private LinearLayout templateLinear, templateLinear2, templateLinear3;//模板
    /**
     * Set to adLinear by loadMiddleAd. The scroll listener compares scrollY with its top and
     * bottom to tell whether the middle ad is on screen, and skips that check while this is null.
     */
    private ViewGroup adView;//广告视图
    private ImageView audioPlayImage;//音频播放按钮
    private TextView topTipText;
    private TextView expectDateFromText;
    private TextView expectDateText;//预产期
    private TextView expectDateTipText;
    private TextView babyVideoText;
    private TextView babyWeightText;//宝宝体重
    private TextView babyHeightText;//宝宝身高
    private TextView babyHeightTitleText;//宝宝身高标题
    private TextView allTimeText;
    private TextView ovuText;
    private TextView search;
    private ImageView babyImage;//宝宝图片
    private LinearLayout topTipLinear;
    private LinearLayout courseLinear;//课程
    /**
     * Open "change due date" popup, or null. getPopHintPreged uses it as a toggle: non-null means
     * close, null means build.
     */
    private PopupWindow popWinHintPreged;
    private HomeFeedbackPromptHelper homeFeedbackPromptHelper;
    /**
     * Bound to the main looper explicitly, so showToastOnMain can be called from download
     * callbacks on other threads.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    Context context;
    /**
     * Community feed page. loadNet(0) resets it to 1, loadNet(1) increments it before the request,
     * and rollbackCommunityPage undoes that increment when the request fails.
     */
    private int curPage=1;//页码
    /**
     * Given to the adapter in initView. The delayed ad inserts edit this same list in place and
     * then call notifyDataSetChanged, so it must never be replaced by a new list.
     */
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>() ;//列表数据
    /**
     * Date picked in the header date strip. Empty means today, and most loaders then substitute
     * StringUtils.getCurrentTime2(); callbackFunc sets it before reloading.
     */
    private String selectDate = "";
    //是否是顶部广告关闭
    private boolean isAdMiddleTopDislike;
    /**
     * Child index in wikiLinear of the ad placeholder added by reserveHomeWikiDhaAdPlaceholder. It
     * is -1 when there is none, and every rebuild of the knowledge block resets it.
     */
    private int wikiDhaReservedSlotIndex = -1;//wiki的dha广告占坑
    /**
     * Spacing between inserted feed ads for slot 15. A value of 0 or less means the slot is off,
     * so addAD inserts nothing and prefetchHomeCommunityAdPool does nothing.
     */
    private int adMiddleStep = 0;
    /**
     * Selects the item builder in addAD (8, 9, 10, 11, 12 or 18). It is resolved from the slot's
     * turn string or its type.
     */
    private int adMiddleType = 0;
    /**
     * Lets callbackFunc skip its delayed middle ad reload exactly once. The first date selection
     * after creation counts it to 1 without loading, and every later selection reloads.
     */
    private int horRecycleNoticeRefreshMiddleAdCount;
    /**
     * While true, adBanner does nothing.
     */
    boolean isAdBannerDislike;
    /**
     * Measured height of the chart's scroll view, cached by getBrokenLineHeight. 0 means not
     * measured yet, and getTop, getTopTemp and the segment "height" values all derive from it.
     */
    private int brokenLineHeight = 0;
    /**
     * savePrePregToDb redraws the temperature chart only while this and its own isTemper argument
     * are both true.
     */
    private boolean isBrokenLineTemper = false;

    /**
     * True while the today-audio icon shows "play", so the next tap starts playback; false while
     * it shows "pause". Event handlers keep it in step with the audio service.
     */
    private boolean homeTodayAudioShowsPlayIcon = true;
    /**
     * Same meaning for the audio icon in the stage header (audioPlayImage).
     */
    private boolean homeHeadBabyAudioShowsPlayIcon = true;

    //广告是否显示
    private boolean adVisible = true;
    /**
     * Adapter of the date strip, recreated by each initEventCom call for statuses other than "0".
     * Its scrollToCurrent backs the "today" button.
     */
    private HomeTopHoriListAdapter horiListAdapter;
    /**
     * True once a middle ad load was requested while adVisible (declared above) was false, or with
     * level 1 or more. The scroll listener clears it when the ad scrolls back into view, so each
     * trip off screen reloads the ad once.
     */
    private boolean adReady = false;
    /**
     * Set while the knowledge ad area sits inside its visibility window. Leaving the window while
     * it is set fires one loadAdWiki and clears it.
     */
    private boolean adReadyWiki = false;
    /**
     * Whether the knowledge ad area is currently inside the scroll window computed in initEvent.
     */
    private boolean adWikiVisible = false;
    @BindView(R.id.adCloseImage)
    ImageView adCloseImage;
    @BindView(R.id.adRel)
    RelativeLayout adRel;
    /**
     * The placeholder LinearLayout that loadAdWiki finds 500 ms after requesting the knowledge ad.
     * The scroll listener measures it.
     */
    private ViewGroup adWikiView;

    /**
     * Sum of the dy values from onScrolled, i.e. the list's vertical scroll offset. Refreshes and
     * scroll-to-top reset it by hand, and it drives the 1000 px thresholds and both ad windows.
     */
    private int scrollY = 0;

    //是否正在加载
    private boolean isCommunityLoading;
    //悬浮广播相关
    private String floatAudioPicUrl;

    /**
     * Banner load state read by the wikiLinear attach listener: 1 means load on attach, 0 means
     * clear on detach and then become 1. It starts at -1, which matches neither case.
     */
    int isAdBannerLoad = -1;

    /**
     * Receives the draw requests from getBrokenLineHeight: what 0 draws the ovulation chart and
     * what 1 draws the temperature chart, each into the header view in obj. Sending a message
     * queues the drawing for a later main-loop turn instead of running it inside the layout
     * callback.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initBrokenLine((View) msg.obj);
                    break;
                case 1:
                    initBrokenLineTempterature((View) msg.obj);
                default:
                    break;
            }
        }
    };

    /**
     * 首页中广防抖
     */
    private final Handler middleAdDebounceHandler = new Handler();
    /**
     * Latest position given to mainNoticeRefreshMiddleAd, read by the runnable when it finally
     * fires. Integer.MIN_VALUE only marks "never set".
     */
    private int pendingMiddleAdPosition = Integer.MIN_VALUE;
    /**
     * Runs at most once per quiet period, because every new notice removes the pending copy before
     * posting again.
     */
    private final Runnable middleAdDebounceRunnable = new Runnable() {
        @Override
        public void run() {
            applyMainNoticeRefreshMiddleAd(pendingMiddleAdPosition);
        }
    };

    /**
     * With a null context the method returns early, leaving the view empty and unbound. Order
     * matters: bind must precede initView, which reads statusRel; initView creates the header
     * containers and the adapter that initData fills; initEvent attaches listeners to views
     * created there. The isRegistered guard is needed because onAttachedToWindow also registers.
     */
    public void setupView(Context context) {
        if (context==null
        ){
            return;
        }
        this.context=context;
        // Assumes the application object is an AppContext, which the whole class uses for config,
        // JSON parsing and navigation.
        appContext=(AppContext)context.getApplicationContext();//全局应用
        View topView = View.inflate(context, R.layout.tab_view_home, null);
        // The layout is inflated without a parent, so this explicit match_parent LayoutParams is
        // what makes it fill the view.
        addView(topView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this,topView);
        if (!EventBus.getDefault().isRegistered(HomeView.this)) {
            EventBus.getDefault().register(HomeView.this);
        }
        initView();//初始化视图
        initData();
        initEvent();
        initEventCom();
    }

     /**
      * Handles the three switches of the prepare-pregnancy tool block built in addPrePregTool.
      * Each change re-saves today's log with isTemper false, so the temperature chart is not
      * redrawn; the pregnant switch also posts event 224 first.
      */
     private OnSelectListener2 onSelectListener = new OnSelectListener2() {

         @Override
         public void getSwitchStatus(boolean isOpen, View view) {
             switch (view.getId()) {
                 case R.id.pregPreIsPregSwitch://是否备孕 怀孕
                     EventBus.getDefault().post(new MessageEvent(224, null, null));
                     savePrePregSaveLog(false);
                     break;
                 case R.id.pregPreBedSwitch://同房
                     savePrePregSaveLog(false);
                     break;
                 case R.id.pregPreFolicSwitch://叶酸
                     savePrePregSaveLog(false);
                     break;
             }
         }
     };

    /**
     * Forwards a date picked in HomeTopHoriListAdapter to callbackFunc, passing its index as the
     * strip position.
     */
    private CallBack callBack = new CallBack() {
        @Override
        public void callBack(String date, int dateType) {
            callbackFunc(date, dateType);
        }
    };

    /**
     * Implemented by the field above. date is the picked day and dateType is used by callbackFunc
     * as the item's index in the strip.
     */
    public static interface CallBack{
        void callBack(String date, int dateType);
    }

    /**
     * setupView runs inside this constructor before controlVewPage is assigned, so controlVewPage
     * is still null during the whole setup.
     */
    public HomeView(Context context,MainActivity.Callback callback) {
        super(context);
        setupView(context);
        controlVewPage=callback;
    }

    /**
     * Layout-inflation constructor. It gets no MainActivity callback, so controlVewPage stays
     * null.
     */
    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    /**
     * Inflates the list header, caches its sub-containers, then builds the community adapter over
     * tempList and adds the header as the adapter's header view, so the header scrolls with the
     * feed. initHeadView must run last because it fills homeHeadLinear and reads several of the
     * containers found here.
     */
    public void initView() {
        LinearLayout linearLayout_heade = (LinearLayout) View.inflate(context, R.layout.home_community_list_head, null);
        homeHeadLinear = linearLayout_heade.findViewById(R.id.headLinear);
        pregpreTipLinear = linearLayout_heade.findViewById(R.id.pregpreTipLinear);
        dayTopLinear = linearLayout_heade.findViewById(R.id.dayTopLinear);
        pregPreToolLinear = linearLayout_heade.findViewById(R.id.pregPreToolLinear);
        todayAudioLinear = linearLayout_heade.findViewById(R.id.todayAudioLinear);
        topCourseLinear = linearLayout_heade.findViewById(R.id.topCourseLinear);
        babyAndMotherChangeLinear = linearLayout_heade.findViewById(R.id.babyAndMotherChangeLinear);
        templateLinear = linearLayout_heade.findViewById(R.id.templateLinear);
        templateLinear2 = linearLayout_heade.findViewById(R.id.templateLinear2);
        templateLinear3 = linearLayout_heade.findViewById(R.id.templateLinear3);
        homeProductLinear = linearLayout_heade.findViewById(R.id.homeProductLinear);
        homeCateJumpLinear = linearLayout_heade.findViewById(R.id.homeCateJumpLinear);
        toolLinear = linearLayout_heade.findViewById(R.id.toolLinear);
        daibanLinear = linearLayout_heade.findViewById(R.id.daibanLinear);
        wikiLinear = linearLayout_heade.findViewById(R.id.wikiLinear);
        courseLinear = linearLayout_heade.findViewById(R.id.courseLinear);
        questionLinear = linearLayout_heade.findViewById(R.id.questionLinear);
        adLinear = linearLayout_heade.findViewById(R.id.adLinear);
        adLinear2 = linearLayout_heade.findViewById(R.id.adLinear2);
        recordLinear = linearLayout_heade.findViewById(R.id.recordLinear);
        // Sizes the status bar spacer to the real status bar height, so the title bar below it is
        // not drawn under system icons.
        statusRel.getLayoutParams().height= JUtils.getStatusBarHeight();
        // The adapter is built over tempList itself. Later code inserts ads into tempList and
        // calls notifyDataSetChanged, which relies on this shared list.
        adapter = new TopicCommonRecycleListAdapter(context, appContext,tempList, adapterInter,"大首页");
        adapter.openLoadAnimation();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setInitialPrefetchItemCount(2); // 预加载更多数据
        recyclerViewList.setLayoutManager(manager);
        recyclerViewList.setHasFixedSize(true);

        recyclerViewList.setAdapter(adapter);
        adapter.setOnlyFirstItemBottomBg(true);
        adapter.addHeaderView(linearLayout_heade);

      initHeadView();//首页头部View初始化

    }

        /**
         * MainActivity callback passed to the two-argument constructor; null for the XML
         * constructor.
         */
        private MainActivity.Callback controlVewPage;

        /**
         * callbackFunc jumps without animation the first time it scrolls the strip forward, then
         * animates on later scrolls.
         */
        private boolean isFirstScroll = true; //用来判断是不是第1次

    /**
     * 列表位置回调，接近底部时加载下一页
     */
     private AdapterInter adapterInter = new AdapterInter() {
         @Override
         public void setPosition(int position) {

             // Example with 20 items loaded: binding position 16 or later (and above 2) calls
             // loadNet(1). Binding several rows past that point fires repeated calls, which
             // loadNet's isCommunityLoading guard drops until the page returns.
             int listSize=2;
                if(position>listSize&&tempList.size()>0){
                    if(position >= tempList.size()-4){
                        loadNet(1);
                    }
                }
         }
     };

    /**
     * 首页点击事件
     */
        private View.OnClickListener click = new View.OnClickListener() {
               @Override
             public void onClick(View v) {
                 // One listener for many header views, dispatched by id. The values it needs
                 // arrive as view tags set when the views were built, in showDaibanView,
                 // loadHomeTemplate and showHead.
                 switch (v.getId()) {
                     case R.id.daibanListImage://待办
                         // The tag is the to-do type set in showDaibanView: 0 prenatal checks, 1
                         // baby checkups, 2 vaccines. Each opens the list screen for that
                         // category.
                         int clickTag = StringUtils.getIntFromString(v.getTag().toString());
                         switch (clickTag) {
                             case 0:
                                 appContext.startActivity(ToolTodoListActivity.class, context, "产检");//待办列表
                                 break;
                             case 1:
                                 appContext.startActivity(ToolTodoListActivity.class, context, "体检");//待办列表
                                 break;
                             case 2:
                                 appContext.startActivity(ToolTodoListActivity.class, context, "疫苗");//待办列表
                                 break;
                         }
                         break;
                     // Tag is the mark name and the id_temp tag is the mark id, both set by
                     // loadHomeTemplate. This case and the next differ only in the analytics
                     // label.
                     case R.id.rightBottomLeftLinear:
                         //跳转商品列表
                         appContext.startActivity(ProductCateActivity.class, context, v.getTag().toString(), "0", v.getTag(R.id.id_temp).toString());
                         MobclickAgent.onEvent(context, "homePress", "home-模板-商品分类1");
                         break;
                     case R.id.rightBottomRightLinear:
                         //跳转商品列表
                         appContext.startActivity(ProductCateActivity.class, context, v.getTag().toString(), "0", v.getTag(R.id.id_temp).toString());
                         MobclickAgent.onEvent(context, "homePress", "home-模板-商品分类2");
                         break;
                     case R.id.rightTopText:
                         appContext.startActivity(SpecialCateActivity.class, context);
                         MobclickAgent.onEvent(context, "homePress", "home-模板-专题列表");
                         break;
                     case R.id.leftTopText:
                         // Event 31 is posted for MainActivity or other subscribers to act on;
                         // every "more" and "shop" entry in this file posts the same event.
                         EventBus.getDefault().post(new MessageEvent(31));
                         MobclickAgent.onEvent(context, "homePress", "home-模板-滚动到商城");
                         break;
                     case R.id.rightImage://专题

                         appContext.startActivity(SpecialDetailActivity.class, context, v.getTag(R.id.id_temp).toString());
                         MobclickAgent.onEvent(context, "homePress", "home-模板-专题详情");
                         break;
                     case R.id.leftTopRel://商品详情
                         appContext.startActivity(ProductDetailActivity.class, context, v.getTag().toString(), "tab首页_模板1");
                         // Event 31 goes out only 600 ms after the detail screen was started,
                         // rather than together with it.
                         new Handler().postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 //延迟执行
                                 EventBus.getDefault().post(new MessageEvent(31));
                             }
                         }, 600);
                         MobclickAgent.onEvent(context, "homePress", "home-模板-商品详情");
                         break;
                     case R.id.audioPlayImage://音频播放
                         // Toggles on homeHeadBabyAudioShowsPlayIcon. The icon flips to "pause"
                         // first and is reverted if the Video tag from showHead is missing or its
                         // URL resolves empty.
                         if (homeHeadBabyAudioShowsPlayIcon) {
                             homeHeadBabyAudioShowsPlayIcon = false;
                             ImageView audio_play = ((ImageView) v);
                             audio_play.setImageResource(R.drawable.home_head_play2);
                             MobclickAgent.onEvent(context, "homeAudioHead");
                             Video video = (Video) v.getTag();
                             if (video == null) {
                                 homeHeadBabyAudioShowsPlayIcon = true;
                                 audio_play.setImageResource(R.drawable.home_head_play);
                                 Toast.makeText(context, "音频播放异常，请刷新界面", Toast.LENGTH_LONG).show();
                                 return;
                             }
                             String playUrl = DESUtil.resolveAudioPlayUrl(video.getFurl());
                             if (StringUtils.isEmpty(playUrl)) {
                                 homeHeadBabyAudioShowsPlayIcon = true;
                                 audio_play.setImageResource(R.drawable.home_head_play);
                                 Toast.makeText(context, "音频地址无效，请稍后重试", Toast.LENGTH_SHORT).show();
                                 return;
                             }
                             //赋值悬浮音频值
                             floatTitleText.setText(video.getIssuestr() + " | " + video.getTitle());
                             floatTimeText.setText("00:00 / " + video.getDurationstr());
                             // Picture order for the float player: floatAudioPicUrl (set from the
                             // head data or user info), then the user's avatar, then the app icon.
                             if(!StringUtils.isEmpty(floatAudioPicUrl)){
                                 GlideImageLoad.loadImage(StringUtils.getURLDecoder(floatAudioPicUrl), floatRoundImage);
                             }else{
                                 if(StringUtils.isEmpty(SharedPreUtil.getInstance().getUserHeadImage())){
                                     floatRoundImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon));
                                 }else{
                                     String img = StringUtils.getURLDecoder(SharedPreUtil.getInstance().getUserHeadImage());
                                     GlideImageLoad.loadImage(img, floatRoundImage);
                                 }
                             }
                             //显示悬浮窗并播放音频
                             floatAudioVisible(true,false);
                             floatPlayImage.setTag(playUrl);
                             floatPlayImage.setTag(R.id.id_temp, video.getDurationstr());
                             // Playback is started only after the float bar is shown and tagged,
                             // so progress events find the tag they compare against.
                             AudioServiceImpl.getInstance().startAudio(playUrl, video.getDurationstr());
                         } else {
                             homeHeadBabyAudioShowsPlayIcon = true;
                             ((ImageView) v).setImageResource(R.drawable.home_head_play);
                             // The float bar's own icon is updated later by the stop event the
                             // audio service posts, not here.
                             AudioServiceImpl.getInstance().closeAudio();
                         }
                         break;
                     case R.id.search:
                         appContext.startActivity(SearchActivity.class, context, 2, new String[0]);
                         MobclickAgent.onEvent(context, "searchPress", "大首页-头部搜索点击");
                         break;
                     case R.id.todoRel://待办
                         // Opens the to-do detail with the record id (plain tag) and the type
                         // (id_temp tag) set in showDaibanView.
                         appContext.startActivity(ToolTodoDetailActivity.class, context, v.getTag().toString(), v.getTag(R.id.id_temp).toString());
                         MobclickAgent.onEvent(context, "homeDaiban");
                         break;
                 }
             }
         };

    /**
     * Null-safe because several fields, such as homeDiaryHeadImage and babyVideoText, exist only
     * in the layout of one status.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Download callbacks may arrive off the main thread, so the toast is posted to mainHandler. An
     * empty msg falls back to the given text, and nothing is shown when neither the app context
     * nor the view context exists.
     */
    private void showToastOnMain(final String msg, final String fallback) {
        Context toastCtx = appContext != null ? appContext : getContext();
        if (toastCtx == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String text = StringUtils.isEmpty(msg) ? fallback : msg;
                // Uses the application context, so the queued toast does not keep this view or its
                // Activity alive.
                Toast.makeText(toastCtx.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds the header for the current status and can be called again (events 239, 470 and
     * 880). The sign hint stays hidden on a day its stored date equals today, and status "0" gets
     * the plain pink bar without the cover image.
     */
    public void initHeadView() {

        if (StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getHomeSignHintTime())) {
            barMoveSignHintText.setVisibility(View.GONE);

        } else barMoveSignHintText.setVisibility(View.VISIBLE);

        if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            statusCoverImage.setVisibility(View.GONE);
            barMoveRel.setBackgroundColor(context.getResources().getColor(R.color.text_pink));
        } else {
            statusCoverImage.setVisibility(View.VISIBLE);
            barMoveRel.setBackgroundColor(context.getResources().getColor(R.color.text_pink_s11));
        }

        /** 每次在此处重置，头部view，经期，日历显示状态之类的东西 */
        homeHeadLinear.removeAllViews();
        babyAndMotherChangeLinear.removeAllViews();
        pregPreToolLinear.removeAllViews();

        // Status "0" shows the cycle header with the calendar and record buttons. Every other
        // status shows the shared pregnancy/baby header with the date strip.
        if (SharedPreUtil.getInstance().getPreUserStatus().equals("0")) {
            initPrePregView();

            headRecyclerView.setVisibility(View.INVISIBLE);
            btnToday.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            prePregChangeToTemp.setVisibility(View.VISIBLE);
            calendarImage.setVisibility(View.VISIBLE);
            recordLinear.setVisibility(View.GONE);
        } else {
            initPregIngAndPregEdView();
            headRecyclerView.setVisibility(View.VISIBLE);
            btnToday.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            prePregChangeToTemp.setVisibility(View.GONE);
            calendarImage.setVisibility(View.GONE);
        }

        // Runs after the layout branch so the user's module switches apply to the freshly built
        // blocks.
        applyHomeModuleVisibility();

        maybeShowClientOverduePregnancyBanner();

        scheduleLoadHomeFeedbackPrompt();
    }

    /**
     * 加载反馈回复提示，通过 MainActivity 显示或隐藏悬浮提示。
     */
    private void scheduleLoadHomeFeedbackPrompt() {
        // The helper is created once and reused. Its callbacks act only when this view's context
        // is a MainActivity.
        if (homeFeedbackPromptHelper == null) {
            homeFeedbackPromptHelper = new HomeFeedbackPromptHelper(appContext, new HomeFeedbackPromptHelper.Callback() {
                @Override
                public void onShowPrompt(String title, String content) {
                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).showHomeFeedbackPrompt(title, content);
                    }
                }

                @Override
                public void onHidePrompt() {
                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).hideHomeFeedbackPrompt();
                    }
                }
            });
        }
        homeFeedbackPromptHelper.scheduleLoad();
    }

    /**
     * A no-op until scheduleLoadHomeFeedbackPrompt has created the helper.
     */
    public void consumeCurrentFeedbackReply() {
        if (homeFeedbackPromptHelper != null) {
            homeFeedbackPromptHelper.consumeCurrentReply();
        }
    }

    /**
     * Converts the personalization switch for a key into a visibility constant, handing
     * defaultVisible to PersonalizationPrefs for the case it decides.
     */
    private int moduleVisibility(String modulePreferenceKey, boolean defaultVisible) {
        return PersonalizationPrefs.isModuleVisible(modulePreferenceKey, defaultVisible)
                ? View.VISIBLE
                : View.GONE;
    }

    /**
     * 根据当前状态（备孕 / 孕中 / 宝宝）应用首页工具、待办、知识等区块显示与隐藏。
     */
    public void applyHomeModuleVisibility() {
        // Returns before initView has run. The prepare branch sets no to-do switch, since
        // initDaibanData hides that block for status "0". In parenting, knowledge and Q&A default
        // to hidden. initDaibanData and showHomeCourseTop call this right after showing their
        // blocks, so the user's switch wins.
        if (toolLinear == null) {
            return;
        }
        String status = SharedPreUtil.getInstance().getPreUserStatus();
        if (LifeStageConstants.isPrepare(status)) {
            setViewVisibility(toolLinear,
                    moduleVisibility("gexing_beiyunToolStatus", true));
            setViewVisibility(wikiLinear,
                    moduleVisibility("gexing_beiyunZhiShiStatus", true));
            setViewVisibility(questionLinear,
                    moduleVisibility("gexing_beiyunWenDaStatus", true));
        } else if (LifeStageConstants.isPregnant(status)) {
            setViewVisibility(toolLinear,
                    moduleVisibility("gexing_huaiyunToolStatus", true));
            setViewVisibility(daibanLinear,
                    moduleVisibility("gexing_huaiyunChanJianStatus", true));
            setViewVisibility(wikiLinear,
                    moduleVisibility("gexing_huaiyunZhiShiStatus", true));
            setViewVisibility(questionLinear,
                    moduleVisibility("gexing_huaiyunWenDaStatus", true));
        } else if (LifeStageConstants.isParenting(status)) {
            setViewVisibility(toolLinear,
                    moduleVisibility("gexing_yuerToolStatus", true));
            setViewVisibility(daibanLinear,
                    moduleVisibility("gexing_yuerTiJianStatus", true));
            setViewVisibility(wikiLinear,
                    moduleVisibility("gexing_yuerZhiShiStatus", false));
            setViewVisibility(questionLinear,
                    moduleVisibility("gexing_yuerWenDaStatus", false));
        }
    }

    /**
     * 预产期已过时，首页展示「预产期已过」提醒，点击进入宝宝出生信息填写。
     */
    private void maybeShowClientOverduePregnancyBanner() {
        String status = SharedPreUtil.getInstance().getPreUserStatus();
        // Skips when ParentingDefaults does not ask for the overdue prompt. It also skips when
        // expectDateTipText is missing, as in the status "0" layout, or already visible, for
        // instance from showHead's near-due alert.
        if (!ParentingDefaults.shouldShowOverduePregnancyPrompt(status)) {
            return;
        }
        if (expectDateTipText == null) {
            return;
        }
        if (expectDateTipText.getVisibility() == View.VISIBLE) {
            return;
        }
        expectDateTipText.setVisibility(View.VISIBLE);
        expectDateTipText.setText("预产期已过，点击填写宝宝出生信息");
        expectDateTipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismissal for today is recorded before navigating, so the prompt does not
                // come back during the same day.
                ParentingDefaults.dismissOverduePregnancyPromptForToday();
                if (!ParentingDefaults.isBirthGuideCompleted()) {
                    ParentingBirthGuideCoordinator.start(getContext(), "overdue_banner");
                } else {
                    appContext.startActivity(BabyBornActivity.class, getContext());
                }
                MobclickAgent.onEvent(context, "homePress", "客户端过期怀孕提示");
            }
        });
    }


    /**
     * Shows days until the next period. Without stored records it uses the stored date plus the
     * cycle length (28 by default) as the next start. With records it uses the last day of the
     * latest cycle. A date not yet passed shows daysToPeriod + 1; otherwise it projects whole
     * average cycles forward from the last start.
     */
    public void initPrePregView() {
        View prePregnancy = View.inflate(context, R.layout.home_head_prepare_pregnancy, null);
        homeHeadLinear.addView(prePregnancy);
        TextView remindText = prePregnancy.findViewById(R.id.homeRemindText);
        RelativeLayout rootRel = prePregnancy.findViewById(R.id.rootRel);
        /* 根布局高度 */
        rootRel.getLayoutParams().height = (int) (JUtils.getScreenHeight() * 0.55);

        String menstrualPeriodDate = ""; int period = 28;
        ArrayList list = DbUtil.getInstance().mensSelectLast();
        if (list == null || list.size() == 0)//没有经期时
        {
            String pre = SharedPreUtil.getInstance().getPre();
            // With no stored date and no records it returns before the chart and tool block are
            // added, so pregPreToolLinear stays empty.
            if (StringUtils.isEmpty(pre))
                return;
            if (StringUtils.isEmpty(SharedPreUtil.getInstance().getMenstruationCycle()))
                period = 28;
            else
                period = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
            Calendar menstrualPeriodDateCal = Calendar.getInstance();
            menstrualPeriodDateCal.setTime(StringUtils.getDateFromStr(pre));
            // Calendar is lenient by default, so a day of month past the month's length rolls into
            // the next month. Example: day 25 plus 28 resolves to a date in the following month.
            menstrualPeriodDateCal.set(Calendar.DAY_OF_MONTH, menstrualPeriodDateCal.get(Calendar.DAY_OF_MONTH) + period);
            menstrualPeriodDate = StringUtils.getYyyyMmDdFromDate(menstrualPeriodDateCal.getTime());
        } else {
            try {
                // The last day of the latest record's cycle, start + cycle - 1; its mensEndTime is
                // the period's last day as the stage choice and the period tab store it.
                Map last = (Map) list.get(0);
                Calendar cycleEndCal = Calendar.getInstance();
                cycleEndCal.setTime(StringUtils.getDateFromStr(last.get("mensTime").toString()));
                cycleEndCal.set(Calendar.DAY_OF_MONTH, cycleEndCal.get(Calendar.DAY_OF_MONTH) + (int) last.get("mensCircle") - 1);
                menstrualPeriodDate = StringUtils.getYyyyMmDdFromDate(cycleEndCal.getTime());
            } catch (Exception e) {
                // A read failure is reported as an analytics event and the fixed fallback date is
                // used, so the header still renders.
                MobclickAgent.onEvent(context, "testExcept", StringUtils.getCurrentTimeType(1) + " 1111");
                menstrualPeriodDate = "2018-12-30";
            }
        }
        /* 根据已经来经期的日期算出下一个经期 */
        String currentDate = StringUtils.getYyyyMmDdFromDate(new Date());
        int daysToPeriod = StringUtils.getDayFromTimeSubNoAbs(menstrualPeriodDate, currentDate);
        // getDayFromTimeSubNoAbs is signed: zero or more means the predicted date is today or
        // later.
        if (daysToPeriod >= 0)//没有来月经时
            remindText.setText("距离月经开始还有" + (daysToPeriod + 1) + "天");//当前时间与进行计算的时间会相差一天，所以天数＋1
        else {

            // Reached once the predicted date has passed. The average cycle from the database is
            // preferred, then the user's setting, then 28.
            ArrayList<Map<String, Object>> avgL = DbUtil.getInstance().mensAvgDay();
            int avgDay = 0;
            try {
                avgDay = (int) avgL.get(0).get("avgCircle");
            } catch (Exception e) {
                MobclickAgent.onEvent(context, "testExcept", StringUtils.getCurrentTimeType(1) + " 2222");
            }
            if (avgDay == 0)//没法算出周期时，取自己的经期周期设置
            {
                if (StringUtils.isEmpty(SharedPreUtil.getInstance().getMenstruationCycle()))
                    avgDay = 28;
                else
                    avgDay = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
            }

            String lastMensTime = "";
            try {
                // With no stored records (the no-record path above), the stored date is used as
                // the last start; the literal date remains the fallback if reading fails.
                lastMensTime = list == null || list.size() == 0 ? SharedPreUtil.getInstance().getPre() : ((Map) list.get(0)).get("mensTime").toString();
            } catch (Exception e) {
                MobclickAgent.onEvent(context, "testExcept", StringUtils.getCurrentTimeType(1) + " 3333");
                lastMensTime = "2018-12-28";
            }
            // Number of whole average cycles needed to get past today. If getDaySub2 gives 40 days
            // since the last start and avgDay is 28, ceilDiv gives 2, so the next start is 56 days
            // after it, 16 days from today, shown as 17.
            period = StringUtils.ceilDiv(StringUtils.getDaySub2(new Date(), lastMensTime), avgDay);
            Calendar menstrualPeriodDateCal = Calendar.getInstance();
            menstrualPeriodDateCal.setTime(StringUtils.getDateFromStr(lastMensTime));
            menstrualPeriodDateCal.set(Calendar.DAY_OF_MONTH, menstrualPeriodDateCal.get(Calendar.DAY_OF_MONTH) + period * avgDay);
            remindText.setText("距离月经开始还有" + (StringUtils.getDaySubDateAndDate(menstrualPeriodDateCal.getTime(), new Date()) + 1) + "天");//当前时间与进行计算的时间会相差一天，所以天数＋1
        }

        ((TextView) prePregnancy.findViewById(R.id.search)).setOnClickListener(click);
        // The ovulation chart (type 0) is drawn once the header's scroll view has a measured
        // height.
        getBrokenLineHeight(homeHeadLinear, 0);

        // Adds the temperature, weight and switch block below the header.
        addPrePregTool();
    }

    /**
     * Draws a 30-day temperature chart ending today. Each point is labelled as today, as the
     * stored date (the ovulation label) or as month-day, and each takes the day's logged
     * temperature, with 0 when none is logged.
     */
    public void initBrokenLineTempterature(View prePregnancy) {
        final ZyHorizontalScrollView scrollView = prePregnancy.findViewById(R.id.scrollView);
        final LinearLayout linear = prePregnancy.findViewById(R.id.linear);
        if (linear.getChildCount() != 0)
            linear.removeAllViews();
        BrokenLineView mBrokenLineView = new BrokenLineView(context);
        linear.addView(mBrokenLineView);
        mBrokenLineView.unit = "℃";   // 单位

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        // 将时间回调30天
        calendar.setTime(date);
        // Steps back 30 days; the loop below then adds 1 to 30 days, so the first point is 29 days
        // ago and the last is today.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 30);

        final Date mDate = calendar.getTime();
        String pre = SharedPreUtil.getInstance().getPre();

        ArrayList<BrokenLineTempData> trendsLineDatas = new ArrayList<>();
        BrokenLineTempData brokenLineTempData;
        for (int i = 1; i <= 30; i++) {
            calendar.setTime(mDate);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + i);

            // Calendar.MONTH counts from 0, hence the +1.
            int month = calendar.get(Calendar.MONTH) + 1;//月
            int day = calendar.get(Calendar.DAY_OF_MONTH);//日

            brokenLineTempData = new BrokenLineTempData();
            if (StringUtils.isToday(calendar.getTime()))
                brokenLineTempData.setTime("今天");
            else if (StringUtils.isSameDay(calendar.getTime(), pre))
                brokenLineTempData.setTime("排卵日");
            else
                brokenLineTempData.setTime(month + "-" + day);//时间

            ArrayList<Map<String, String>> lastTemperatureList = DbUtil.getInstance().prePregLogSelectByTCurTime(StringUtils.getCurrentTime3(calendar.getTime()));
            // A missing or empty day is given 0, which getTopTemp places at the bottom of the
            // chart.
            if (lastTemperatureList.size() == 0 || StringUtils.isEmpty(lastTemperatureList.get(0).get("temperature")))
                brokenLineTempData.setPercent(0);
            else
                brokenLineTempData.setPercent(Float.parseFloat(lastTemperatureList.get(0).get("temperature")));

            trendsLineDatas.add(brokenLineTempData);
        }

        ArrayList<HashMap<String, Object>> mapList = new ArrayList<>();
        HashMap<String, Object> mapTop;
        int itemWidth = 160;

        // Each map describes one segment between point i and point i + 1, so 30 points give 29
        // segments.
        for (int i = 0; i < trendsLineDatas.size() - 1; i++) {

            mapTop = new HashMap<>();
            mapTop.put("left", i * itemWidth);
            mapTop.put("top", getTopTemp(trendsLineDatas.get(i).getPercent()));
            mapTop.put("left2", (i + 1) * itemWidth);
            mapTop.put("top2", getTopTemp(trendsLineDatas.get(i + 1).getPercent()));
            mapTop.put("percent", trendsLineDatas.get(i).getPercent());
            mapTop.put("time", trendsLineDatas.get(i).getTime());
            mapTop.put("percent2", trendsLineDatas.get(i + 1).getPercent());
            mapTop.put("time2", trendsLineDatas.get(i + 1).getTime());
            // The chart view receives the drawable height: 75 px less than the measured scroll
            // view.
            mapTop.put("height", brokenLineHeight - 75);
            mapList.add(mapTop);

        }
        // 30 points at 160 px each make the chart 4800 px wide inside the horizontal scroll view.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(trendsLineDatas.size() * itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mBrokenLineView.setLayoutParams(layoutParams);//设置图的大小
        Handler handler = new Handler();//平滑移动
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The view scrolls to the start of the chart, 800 ms after drawing and over 4000
                // ms.
                scrollView.smoothScrollToSlow(0, 0, 4000);
            }
        };
        handler.postDelayed(runnable, 800);
        mBrokenLineView.setData(mapList);
    }

    /* 体温换算成纵坐标，34℃ 起，每 10℃ 占满可用高度；无数据时落在底部 */
    public int getTopTemp(float temp) {
        // screenB is the usable chart height, 100 px less than the measured scroll view.
        float screenB = brokenLineHeight - 100;

        if (temp == 0)
            return (int) screenB;

        // Example: brokenLineHeight 250 gives screenB 150; 36.5 maps to 150 - 15 * 2.5 = 112 once
        // truncated, so warmer days sit higher. 44 reaches the top (0), and values below 34 fall
        // under the bottom line.
        return (int) (screenB - screenB / 10.0F * (temp - 34.0F));
    }

    /**
     * Variant cycle header with two tabs that switch between the pregnancy percent text and the
     * chart. It differs from initPrePregView in two places: with no stored date it opens the
     * status choice screen, and with records it takes the stored period end date directly.
     */
    public void initPrePregNewView() {
        View prePregnancy = View.inflate(context, R.layout.home_head_prepare_pregnancy_new, null);
        homeHeadLinear.addView(prePregnancy);
        TextView remindText = prePregnancy.findViewById(R.id.homeRemindText);

        LinearLayout prePregTopTabLinear = prePregnancy.findViewById(R.id.prePregTopTabLinear);
        final TextView pregnancyPercentText = prePregnancy.findViewById(R.id.pregnancyPercentText);
        final LinearLayout chartLineLinear = prePregnancy.findViewById(R.id.chartLineLinear);

        /* 备孕页面顶部tab点击 */
        for (int i = 0; i < prePregTopTabLinear.getChildCount(); i++) {
            // Each tab's index is stored as its tag, so the shared listener can tell which tab was
            // tapped.
            View view = prePregTopTabLinear.getChildAt(i);
            view.setTag(i);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = StringUtils.getIntFromString(v.getTag().toString());
                    /* 根据点击的tab切换显示内容 */
                    switch (index) {
                        case 0:
                            pregnancyPercentText.setVisibility(View.VISIBLE);
                            chartLineLinear.setVisibility(View.GONE);

                            break;

                        case 1:
                            pregnancyPercentText.setVisibility(View.GONE);
                            chartLineLinear.setVisibility(View.VISIBLE);
                            break;
                    }
                    /* 切换tab */
                    changePrePregTopTab(prePregTopTabLinear, index);
                }
            });
        }


        String menstrualPeriodDate = ""; int period = 28;
        ArrayList list = DbUtil.getInstance().mensSelectLast();
        if (list == null || list.size() == 0)//没有经期时
        {
            String pre = SharedPreUtil.getInstance().getPre();
            if (StringUtils.isEmpty(pre)) {
                // Without any cycle data nothing can be computed, so the user is sent to choose a
                // status first.
                appContext.startActivity(StatusChoiceActivity.class, context);
                return;
            }
            if (StringUtils.isEmpty(SharedPreUtil.getInstance().getMenstruationCycle()))
                period = 28;
            else
                period = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
            Calendar menstrualPeriodDateCal = Calendar.getInstance();
            menstrualPeriodDateCal.setTime(StringUtils.getDateFromStr(pre));
            menstrualPeriodDateCal.set(Calendar.DAY_OF_MONTH, menstrualPeriodDateCal.get(Calendar.DAY_OF_MONTH) + period);
            menstrualPeriodDate = StringUtils.getYyyyMmDdFromDate(menstrualPeriodDateCal.getTime());
        } else {
            try {
                // Uses the record's stored end date directly, instead of the cycle arithmetic of
                // initPrePregView.
                menstrualPeriodDate = ((Map) list.get(0)).get("mensEndTime").toString();
            } catch (Exception e) {
                MobclickAgent.onEvent(context, "testExcept", StringUtils.getCurrentTimeType(1) + " 1111");
                menstrualPeriodDate = "2018-12-30";
            }
        }
        /* 根据已经来经期的日期算出下一个经期 */
        String currentDate = StringUtils.getYyyyMmDdFromDate(new Date());
        int daysToPeriod = StringUtils.getDayFromTimeSubNoAbs(menstrualPeriodDate, currentDate);
        if (daysToPeriod >= 0)//没有来月经时
            remindText.setText("距离月经开始还有" + (daysToPeriod + 1) + "天");//当前时间与进行计算的时间会相差一天，所以天数＋1
        else {

            ArrayList<Map<String, Object>> avgL = DbUtil.getInstance().mensAvgDay();
            int avgDay = 0;
            try {
                avgDay = (int) avgL.get(0).get("avgCircle");
            } catch (Exception e) {
                MobclickAgent.onEvent(context, "testExcept", StringUtils.getCurrentTimeType(1) + " 2222");
            }
            if (avgDay == 0)//没法算出周期时，取自己的经期周期设置
            {
                if (StringUtils.isEmpty(SharedPreUtil.getInstance().getMenstruationCycle()))
                    avgDay = 28;
                else
                    avgDay = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
            }

            String lastMensTime = "";
            try {
                lastMensTime = ((Map) list.get(0)).get("mensTime").toString();
            } catch (Exception e) {
                MobclickAgent.onEvent(context, "testExcept", StringUtils.getCurrentTimeType(1) + " 3333");
                lastMensTime = "2018-12-28";
            }
            // Same projection as initPrePregView: whole average cycles forward from the last start
            // until past today.
            period = StringUtils.ceilDiv(StringUtils.getDaySub2(new Date(), lastMensTime), avgDay);
            Calendar menstrualPeriodDateCal = Calendar.getInstance();
            menstrualPeriodDateCal.setTime(StringUtils.getDateFromStr(lastMensTime));
            menstrualPeriodDateCal.set(Calendar.DAY_OF_MONTH, menstrualPeriodDateCal.get(Calendar.DAY_OF_MONTH) + period * avgDay);
            remindText.setText("距离月经开始还有" + (StringUtils.getDaySubDateAndDate(menstrualPeriodDateCal.getTime(), new Date()) + 1) + "天");//当前时间与进行计算的时间会相差一天，所以天数＋1
        }

        ((TextView) prePregnancy.findViewById(R.id.search)).setOnClickListener(click);
        getBrokenLineHeight(homeHeadLinear, 0);

        addPrePregTool();

    }

    /**
     * With a cached height the draw message is sent at once. Otherwise the method waits for the
     * scroll view's first global layout, because its measured height is 0 before layout. type is
     * passed through as the message's what (0 ovulation chart, 1 temperature chart).
     */
    public void getBrokenLineHeight(final View prePregnancy, final int type) {
        if (brokenLineHeight != 0) {
            Message msg = new Message();
            msg.what = type;
            msg.obj = prePregnancy;
            mHandler.sendMessage(msg);
            return;
        }
        final ZyHorizontalScrollView scrollView = prePregnancy.findViewById(R.id.scrollView);
        ViewTreeObserver vto = scrollView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so it runs only for the first layout pass: from the
                // observer it was added to while that lives, as a later header's scroll view has another.
                (vto.isAlive() ? vto : scrollView.getViewTreeObserver()).removeOnGlobalLayoutListener(this);
                // A scroll view that measured 0 after layout falls back to 150 px, so the charts
                // always have a non-zero height to work with.
                brokenLineHeight = scrollView.getMeasuredHeight();
                if (brokenLineHeight == 0)
                    brokenLineHeight = 150;

                Message msg = new Message();
                msg.what = type;
                msg.obj = prePregnancy;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Draws a 30-day ovulation chance chart from 14 days ago to 15 days ahead. Each point's
     * percent comes from StringUtils.getPercent of its day distance from the stored ovulation
     * date. Today's point also sets the large percent text.
     */
    public void initBrokenLine(View inflate) {
        ZyHorizontalScrollView horizontalScrollView = inflate.findViewById(R.id.scrollView);
        //初始化
        LinearLayout linearLayout = inflate.findViewById(R.id.linear);
        if (linearLayout == null) {
            return;
        }
        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }
        BrokenLineView brokenLineView = new BrokenLineView(context);
        linearLayout.addView(brokenLineView);
        // 从14天前开始，共30天
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Calendar.DATE is the same field as DAY_OF_MONTH; subtracting 14 relies on lenient
        // rollover across month starts.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 14);
        String ovuTime = SharedPreUtil.getInstance().getOvuTime();
        //数据填充
        List<BrokenLine> brokenLines = new ArrayList<>();
        for (int i = 0; i <= 29; i++) {
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            BrokenLine brokenLine = new BrokenLine();
            int daySub2 = StringUtils.getDaySub2(calendar.getTime(), ovuTime);

            if (StringUtils.isToday(calendar.getTime())) {
                brokenLine.setTime("今天");
                int percent = StringUtils.getPercent(daySub2);
                // Today's percent is halved when it is 10 or more: 30 is shown as 15%, while 8
                // stays 8%.
                int percent2 = percent >= 10 ? percent / 2 : percent;
                ((TextView) inflate.findViewById(R.id.pregnancyPercentText)).setText(percent2 + "%");
            } else if (StringUtils.isSameDay(calendar.getTime(), ovuTime)) {
                brokenLine.setTime("排卵日");
            } else {
                brokenLine.setTime(month + "-" + day);
            }
            brokenLine.setPercent(StringUtils.getPercent(daySub2));
            brokenLines.add(brokenLine);
            // Advancing the same Calendar by one day per loop keeps month changes correct through
            // lenient rollover.
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        }
        // 每两个相邻点组成一段折线
        int step = 96;
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < brokenLines.size() - 1; i++) {
            HashMap<String, Object> stringObjectHashMap = new HashMap<>();
            //break 中的坐标
            stringObjectHashMap.put("left", i * step);
            stringObjectHashMap.put("top", getTop(brokenLines.get(i).getPercent()));
            stringObjectHashMap.put("left2", (i + 1) * step);
            stringObjectHashMap.put("top2", getTop(brokenLines.get(i + 1).getPercent()));
            //置入参数
            stringObjectHashMap.put("percent", brokenLines.get(i).getPercent());
            stringObjectHashMap.put("time", brokenLines.get(i).getTime());
            stringObjectHashMap.put("percent2", brokenLines.get(i + 1).getPercent());
            stringObjectHashMap.put("time2", brokenLines.get(i + 1).getTime());
            //配置
            stringObjectHashMap.put("height", brokenLineHeight - 75);
            // The segment spacing is passed along so BrokenLineView can place labels with the same
            // 96 px step.
            stringObjectHashMap.put("step", step);

            list.add(stringObjectHashMap);
        }
        LayoutParams lp = new LayoutParams(brokenLines.size() * step, LayoutParams.MATCH_PARENT);
        brokenLineView.setLayoutParams(lp);
        // 延迟后慢速滚动到末尾
        int max = brokenLines.size() * step - JUtils.getScreenWidth();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.smoothScrollToSlow(max, 0, 4000);
            }
        }, 800);
        //参数
        brokenLineView.setData(list);
    }

    /**
     * Converts a percent to a y coordinate, with 0% at the bottom of the usable height (measured
     * height less 100). height / 100 is integer division done first: brokenLineHeight 250 gives
     * height 150, a step of 1, so 40% maps to 110.
     */
    public int getTop(int percent) {
        int height = brokenLineHeight - 100;
        return height - height / 100 * percent;
    }

    /**
     * Styles the two tabs as a pair. The picked tab gets pink text on a white rounded end; the
     * other gets white text on a transparent bordered end. Only indices 0 and 1 have backgrounds.
     */
    private void changePrePregTopTab(LinearLayout topTab, int currentPosition) {
        for (int i = 0; i < topTab.getChildCount(); i++) {
            TextView textView = (TextView) topTab.getChildAt(i);
            if (i == currentPosition) {
                textView.setTextColor(context.getResources().getColor(R.color.text_pink));
                switch (i) {
                    case 0:
                        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_15_left_top_and_bottom_white));
                        break;
                    case 1:
                        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_15_right_top_and_bottom_white));
                        break;
                    default:
                        break;
                }
                continue;
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.white));
                switch (i) {
                    case 0:
                        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_15_left_top_and_bottom_solid_tran_border_white));
                        break;
                    case 1:
                        textView.setBackground(context.getResources().getDrawable(R.drawable.bg_radius_15_right_top_and_bottom_solid_tran_border_white));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Inflates the header shared by statuses other than "0" and caches the text views that
     * showHead fills. Status "1" gets fetal size titles and no diary image; any other status gets
     * baby titles and the diary image.
     */
    public void initPregIngAndPregEdView() {//初始化孕早期、中期、晚期 、已生
        View view = inflate(context, R.layout.home_head_preging_and_preged, null);
        homeHeadLinear.addView(view);
        allTimeText = view.findViewById(R.id.allTimeText);
        babyHeightTitleText = view.findViewById(R.id.babyHeightTitleText);
        babyHeightText = view.findViewById(R.id.babyHeightText);
        babyWeightText = view.findViewById(R.id.babyWeightText);
        expectDateText = view.findViewById(R.id.expectDateText);
        expectDateFromText = view.findViewById(R.id.expectDateFromText);

        babyImage = view.findViewById(R.id.babyImage);
        expectDateTipText = view.findViewById(R.id.expectDateTipText);
        search = view.findViewById(R.id.search);
        audioPlayImage = view.findViewById(R.id.audioPlayImage);
        homeDiaryHeadImage = view.findViewById(R.id.homeDiaryHeadImage);
        babyVideoText = view.findViewById(R.id.babyVideoText);
        // This local shadows the field of the same name, but both point at the same view found a
        // few lines above.
        TextView babyHeightTitleText = view.findViewById(R.id.babyHeightTitleText);
        TextView babyWeightTitleText = view.findViewById(R.id.babyWeightTitleText);

        if (SharedPreUtil.getInstance().getPreUserStatus().equals("1")) {
            audioPlayImage.setVisibility(VISIBLE);
            babyHeightTitleText.setText("胎儿身高");
            babyWeightTitleText.setText("胎儿体重");
            setViewVisibility(homeDiaryHeadImage, View.GONE);
        } else {
            audioPlayImage.setVisibility(VISIBLE);
            babyHeightTitleText.setText("宝宝身高");
            babyWeightTitleText.setText("宝宝体重");
            setViewVisibility(homeDiaryHeadImage, View.VISIBLE);
            if (homeDiaryHeadImage != null) {
                homeDiaryHeadImage.setImageDrawable(context.getResources().getDrawable(R.drawable.home_head_bottom_diary_baby));
            }
        }
    }

    /**
     * Pull-to-refresh reruns initData, which among others calls loadNet(0). Load-more calls
     * loadNet(1). The scroll listener tracks scrollY for four jobs numbered in its own comments.
     */
    public void initEvent() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                scrollY = 0;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNet(1);
            }
        });
        recyclerViewList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //4-返回顶部
                scrollY += dy;
                // At exactly 1000 neither branch runs, so the current state is kept; that gap
                // stops the button from flickering at the threshold.
                if (scrollY > 1000) {
                    if (goToTopImage.getVisibility() == GONE) {
                        goToTopImage.setVisibility(VISIBLE);
                    }
                } else if (scrollY < 1000) {
                    if (goToTopImage.getVisibility() == VISIBLE) {
                        goToTopImage.setVisibility(GONE);
                    }
                }
                //3-移动bar
                if (scrollY > 1000) {
                    if (barMoveRel.getVisibility() == GONE) {
                        barRel.setVisibility(GONE);
                        barMoveRel.setVisibility(VISIBLE);
                    }
                } else if (scrollY < 1000) {
                    if (barMoveRel.getVisibility() == VISIBLE) {
                        barRel.setVisibility(VISIBLE);
                        barMoveRel.setVisibility(GONE);
                    }
                }
                //2-首页banner广告
                if (adView != null) {
                    if (scrollY > adView.getBottom()) {
                        adVisible = false;
                        if (!adReady) {
                            loadMiddleAd(-1);
                        }
                    } else if (!adVisible && scrollY >= adView.getTop() && scrollY <= adView.getBottom()) {
                        adVisible = true;
                        adReady = false;
                    }
                }
                //1-百科底部广告
                if (adWikiView != null && adWikiView.getVisibility() != GONE && adWikiView.getTop() != adWikiView.getBottom() && adWikiView.getHeight() >= 10) {
                    adWikiView.getLayoutParams().height = adWikiView.getHeight();//固定高度

                    int adWikiViewTop;
                    try {
                        // The placeholder's offset within the list header is its parent's top plus
                        // its own top. Any failure here, such as a parent of another type, ends
                        // this scroll callback.
                        adWikiViewTop = ((LinearLayout) adWikiView.getParent()).getTop() + adWikiView.getTop();
                        LinearLayout parent = ((LinearLayout) adWikiView.getParent());
                        int wikiTop = parent.getTop();
                        int wikiBottom = adWikiView.getBottom();
                    } catch (Exception e) {
                        return;
                    }
                    // h is the height left for content: screen height with status bar, minus 100
                    // dp and minus the status bar.
                    int h = JUtils.getScreenHeightWithStatusBar() - JUtils.dip2px(100) - JUtils.getStatusBarHeight();

                    // Window example: ad top 3000, h 1500, ad height 400 gives startY 1410 and
                    // endY 1810. The ad counts as visible for scrollY from 1410 up to 1810 + 1500
                    // + 30 dp.
                    int startY = adWikiViewTop - h - 90;//滚动上一高度(tab+title),就准备开始展示，
                    int endY = startY + adWikiView.getHeight();
                    if (scrollY >= startY && scrollY < (endY + h + JUtils.dip2px(30))) {//30差不多一块
                        adWikiVisible = true;
                        adReadyWiki = true;
                    } else {
                        // Leaving the window after having been inside it fires exactly one
                        // knowledge ad reload.
                        adWikiVisible = false;
                        if (adReadyWiki) {
                            //发送显示广告
                            adReadyWiki = false;
                            loadAdWiki();
                        }
                    }
                }
            }
        });
        // The knowledge block loads its banner again on re-attach and clears it on detach, driven
        // by isAdBannerLoad.
        wikiLinear.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (isAdBannerLoad == 1) {
                    adBanner(0);//加载banner 广告
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (isAdBannerLoad == 0) {
                    adBanner(1);//清除banner 广告
                    isAdBannerLoad = 1;
                }
            }
        });
    }

    /**
     * Only statuses other than "0" have the date strip, the search view and audioPlayImage, so
     * they are wired only then. refreshHomeHead calls this again, which builds a fresh strip
     * adapter and scrolls it to the current date.
     */
    public void initEventCom() {
        if (!SharedPreUtil.getInstance().getPreUserStatus().equals("0")) {
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            layoutManager.setInitialPrefetchItemCount(2);
            headRecyclerView.setLayoutManager(layoutManager);
            horiListAdapter = new HomeTopHoriListAdapter(appContext, callBack);
            headRecyclerView.setAdapter(horiListAdapter);
            horiListAdapter.scrollToCurrent();

            search.setOnClickListener(click);
            audioPlayImage.setOnClickListener(click);
        }

        if (homeDiaryHeadImage != null) {
            // The diary entry needs login; otherwise the login screen opens.
            homeDiaryHeadImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (appContext.isLogin()) {
                        diaryControl();
                    } else {
                        appContext.goToLogin(context);
                    }
                    MobclickAgent.onEvent(context, "diaryPress", "tab首页-头像下方图片点击");
                }
            });
        }
    }

    /**
     * 修改预产期
     */
    public void getPopHintPreged() {
        // Works as a toggle: a non-null popup is dismissed and cleared, otherwise a new
        // full-screen one is shown over the decor view. Each of its buttons calls this first to
        // close it before navigating. It skips when the Activity is already destroyed.
        if (((Activity) context).isDestroyed()) {
            return;
        }
        if (popWinHintPreged != null) {
            popWinHintPreged.dismiss();
            popWinHintPreged = null;
            return;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_change_preged_status_hint, null);
        popWinHintPreged = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popWinHintPreged.setClippingEnabled(false);
        popWinHintPreged.setAnimationStyle(R.style.AnimationPop2);
        popWinHintPreged.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        popWinHintPreged.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the field however the window is closed, so the next call builds a new
                // popup instead of treating this one as open.
                if (popWinHintPreged != null) {
                    popWinHintPreged.dismiss();
                    popWinHintPreged = null;
                }
            }
        });

        TextView pregingText = contentView.findViewById(R.id.pregingText);
        TextView pregedText = contentView.findViewById(R.id.pregedText);
        ImageView closeImage = contentView.findViewById(R.id.closeImage);
        pregingText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopHintPreged();
                appContext.startActivity(ExpectDateSetActivity.class, context);
                MobclickAgent.onEvent(context, "homePress", "预产期提示pop-修改预产期");
            }
        });
        pregedText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopHintPreged();
                // Opens the born screen in mode "2" with the default baby id.
                appContext.startActivity(BabyBornActivity.class, getContext(), new String[]{"2", SharedPreUtil.getInstance().getBabyDefaultId()});
                MobclickAgent.onEvent(context, "homePress", "预产期提示pop-修改育儿状态");
            }
        });
        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getPopHintPreged();
                MobclickAgent.onEvent(context, "homePress", "预产期提示pop-关闭");
            }
        });
    }

    /**
     * 通知刷新中间广告，350ms 内的多次通知只执行最后一次
     */
    public void mainNoticeRefreshMiddleAd(int position) {
        // Example: calls at 0, 100 and 300 ms produce one run at 650 ms with the 300 ms position.
        pendingMiddleAdPosition = position;
        middleAdDebounceHandler.removeCallbacks(middleAdDebounceRunnable);
        middleAdDebounceHandler.postDelayed(middleAdDebounceRunnable, 350);
    }

    /**
     * 延迟后执行的中间广告刷新
     */
    private void applyMainNoticeRefreshMiddleAd(int position) {
        //执行首页广告
        if (position == -1) {
            // For -1, and below for any other non-zero position, the middle ad reloads at level 1
            // unless a load is already marked ready.
            if (!adReady) {
                loadMiddleAd(1);
            }
        } else if (position == 0) {
            // Position 0 only re-arms the next reload, and only while the ad is on screen.
            if (adVisible) {
                adReady = false;
            }
        } else {
            if (!adReady) {
                loadMiddleAd(1);
            }
        }
        //执行百科广告
        if (adWikiVisible && position == 0) {
            // Position 0 while the knowledge ad is visible arms it, and a later non-zero position
            // fires one reload.
            adReadyWiki = true;
        }
        if (adWikiVisible && adReadyWiki) {
            // The first test is covered by the second: any position other than 0 passes.
            if (position == -1 || position != 0) {
                //发送显示广告
                adReadyWiki = false;
                loadAdWiki();
            }
        }
    }

	/**
	 * Fills the status-specific header blocks, then starts every network load, and runs again on
	 * pull-to-refresh. applyHomeCommunityAdConfig must precede prefetchHomeCommunityAdPool,
	 * because it sets adMiddleStep, which the prefetch checks. loadNet(0) then reloads the feed
	 * from page 1.
	 */
	public void initData() {
		if (SharedPreUtil.getInstance().getPreUserStatus().equals("0")) {
			// 备孕
			if (pregpreTipLinear.getChildCount() == 0) {
				View view = View.inflate(context, R.layout.home_pregpre_tip, null);
				pregpreTipLinear.addView(view);
			}
			final ExpandTextView expandText = (ExpandTextView) pregpreTipLinear.findViewById(R.id.expandText);
			final TextView ovuPaperText = (TextView) pregpreTipLinear.findViewById(R.id.ovuPaperText);
			final TextView ovuHintText = (TextView) pregpreTipLinear.findViewById(R.id.ovuHintText);
			// The hint stays until the test paper entry is tapped on that day, which stores
			// today's date.
			if (!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getHomeRecordHint())) {
				ovuHintText.setVisibility(View.VISIBLE);
			}
			ModelImpl.getInstance().initCalendarData(new ModelBackInter() {
				@Override
				public void success(String data) {
					expandText.setText(data);
				}

				@Override
				public void error(String msg) {
					// When the tip text cannot be loaded, the whole tip block is removed rather
					// than shown empty.
					pregpreTipLinear.removeAllViews();
				}
			});

			expandText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					expandText.autoChange();
				}
			});
			ovuPaperText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (appContext.checkLoginAndPhone(context)) {
						appContext.startActivity(OvulationTestPaperActivity.class, context);
						ovuHintText.setVisibility(View.GONE);
						SharedPreUtil.getInstance().setHomeRecordHint(StringUtils.getCurrentTimeType(1));
						MobclickAgent.onEvent(context, "homePress", "大首页-备孕-排卵试纸");
					}
				}
			});
		} else {
			pregpreTipLinear.removeAllViews();
			// Status "1" has no record block and no diary image.
			if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
				recordLinear.setVisibility(View.GONE);
				setViewVisibility(homeDiaryHeadImage, View.GONE);

			} else if ("2".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
				// 宝宝记录
				setViewVisibility(babyVideoText, View.GONE);
				setViewVisibility(homeDiaryHeadImage, View.VISIBLE);
				// Status "2": the record block is rebuilt on every call, so its listeners always
				// capture the current config.
				recordLinear.setVisibility(View.VISIBLE);
				recordLinear.removeAllViews();

				View recordView = View.inflate(context, R.layout.home_record_item, null);
				recordLinear.addView(recordView);
				final LinearLayout heightMilPicLinear = (LinearLayout) recordView
						.findViewById(R.id.heightMilPicLinear);
				final RelativeLayout chartRel = (RelativeLayout) recordView.findViewById(R.id.chartRel);
				RelativeLayout pictureRel = (RelativeLayout) recordView.findViewById(R.id.pictureRel);
				RelativeLayout milepostRel = (RelativeLayout) recordView.findViewById(R.id.milepostRel);
				final ImageView milepostImage = (ImageView) recordView.findViewById(R.id.milepostImage);
				TextView milepostTitle = (TextView) recordView.findViewById(R.id.milepostTitle);
				TextView milepostDesc = (TextView) recordView.findViewById(R.id.milepostDesc);
				relativeInviteLinear = (LinearLayout) recordView.findViewById(R.id.relativeInviteLinear);
				ImageView relativeInviteImage = (ImageView) recordView.findViewById(R.id.relativeInviteImage);
				LinearLayout relativeInviteCloseLinear = (LinearLayout) recordView
						.findViewById(R.id.relativeInviteCloseLinear);
				TextView relativeInviteText = (TextView) recordView.findViewById(R.id.relativeInviteText);

				chartRel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (appContext.isLogin()) {
							appContext.startActivity(HeightWeightChartActivity.class, context, new String[] { "0",
									SharedPreUtil.getInstance().getBabyDefaultId() });
							MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-身高体重");

						} else {
							appContext.goToLogin(context);
						}
					}
				});
				pictureRel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (appContext.isLogin()) {
							appContext.startActivity(BabyPicMainActivity.class, context,
									new String[] { SharedPreUtil.getInstance().getBabyDefaultId() });
							MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-相册");
						} else {
							appContext.goToLogin(context);
						}
					}
				});

				// The config is captured once here and read again inside the click listeners
				// below.
				final Data netData = appContext.getAppConfig();
				if (netData != null && netData.getContentConfig() != null) {
					relativeInviteText.setText(netData.getContentConfig().getHomeRelativeInviteHintPreged());
					final String url = netData.getContentConfig().getHomeMilepostImageUrl();
					if (!StringUtils.isEmpty(url)) {
						GlideImageLoad.loadImage(StringUtils.getURLDecoder(url), milepostImage);
					}
					milepostTitle.setText(netData.getContentConfig().getHomeMilepostTitle());
					milepostDesc.setText(netData.getContentConfig().getHomeMilepostDesc());
					// The milestone tile's target comes from config: 0 opens the milestone list, 2
					// opens the course screen when logged in, and any other value opens a web
					// page.
					if (netData.getContentConfig().getHomeMilepostType() == 0) {
						milepostRel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								appContext.startActivity(BabyMilepostListActivity.class, context,
										new String[] { SharedPreUtil.getInstance().getBabyDefaultId(), "妈妈" });
								MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-大事记");
							}
						});
					} else if (netData.getContentConfig().getHomeMilepostType() == 2) {
						milepostRel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 宝妈学堂
								if (appContext.isLogin()) {
									appContext.startActivity(CourseMainAndPurseActivity.class, context, 1,
											new String[] {});
								} else {
									appContext.goToLogin(context);
								}
								MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-宝妈学堂");
							}
						});
					} else {
						milepostRel.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 跳转网页
								appContext.startActivity(HomeToolWebActivity.class, context,
										new String[] { netData.getContentConfig().getHomeMilepostJumpName(),
												netData.getContentConfig().getHomeMilepostJumpUrl() });
								MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-跳web");
							}
						});
					}

					String homeRelativeInviteImage = netData.getContentConfig().getHomeRelativeInviteImage();
					if (!StringUtils.isEmpty(homeRelativeInviteImage)) {
						GlideImageLoad
								.loadImage(StringUtils.getURLDecoder(homeRelativeInviteImage), relativeInviteImage);
					}
					relativeInviteLinear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (netData != null && netData.getContentConfig() != null) {
								Share.getInstance().setAllData(context, appContext,
										netData.getContentConfig().getMeInviteTitle(),
										netData.getContentConfig().getMeInviteDesc(),
										SharedPreUtil.getInstance().getRelativeInviteUrl(),
										SharedPreUtil.getInstance().getRelativeInviteLogo());
								Share.getInstance().setHiddenJubao();
								Share.getInstance().getPopupWindow(relativeInviteLinear);
								MobclickAgent.onEvent(context, "homePress", "大首页-中间三个-下面-邀请");
							}
						}
					});
					relativeInviteCloseLinear.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							relativeInviteLinear.setVisibility(View.GONE);
							// When the row above the invite is also hidden, the whole record block
							// is hidden so no empty card remains.
							if (heightMilPicLinear.getVisibility() == View.GONE) {
								recordLinear.setVisibility(View.GONE);
							}
						}
					});
				}
				babyImageClick();
			}
		}

		// The stage header loads for the picked date, or today when none is picked.
		loadNetHeadMsg(StringUtils.isEmpty(selectDate) ? StringUtils.getCurrentTime2() : selectDate);
		loadNetCourseAndWiki();
		loadNetRecommendProduct();

		// 中部广告
		post(new Runnable() {
			@Override
			public void run() {
				loadMiddleAd(-1);
			}
		});

		// 宝妈工具
		loadNetHeadTool();

		// 代办
		initDaibanData();

		// 首页动态配置
		final Data netData = appContext.getAppConfig();
		// The first template loads only when the config switch is 1; loadHomeTemplate2 checks its
		// own switches.
		if (netData != null && netData.getContentConfig().getHomeTemplate() == 1) {
			loadHomeTemplate();
		}
		loadHomeTemplate2();

		// 热门请教
		loadNetQuestion();
		// 育儿课堂
		if (netData != null && netData.getContentConfig().getCourseHome() == 1) {
			loadNetCourseRecommend();
		}
		// 社区广告
		applyHomeCommunityAdConfig();
		// 社区广告 池预热
		prefetchHomeCommunityAdPool();

		loadNet(0);

		// 红包
		if (netData != null && netData.getContentConfig().getAdRedBag() == 1) {
			loadNetRedBag();
		}
	}

	/**
	 * Status "0" has no to-do block. Otherwise the inflated block is reused and its first child
	 * (the title) kept, and rows are added for status "1" prenatal checks or status "2" checkups
	 * and vaccines. Each empty category posts event 226, and a block left with only its title is
	 * removed.
	 */
	public void initDaibanData() {
		if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
			daibanLinear.removeAllViews();
			daibanLinear.setVisibility(View.GONE);
		} else {
			LinearLayout linear;
			if (daibanLinear.getChildCount() == 0) {
				linear = (LinearLayout) View.inflate(context, R.layout.home_daiban, null);
				daibanLinear.addView(linear);
			} else {
				linear = (LinearLayout) daibanLinear.getChildAt(0);
				// Keeps child 0, the title, and drops all earlier rows before new ones are added.
				linear.removeViews(1, linear.getChildCount() - 1);
			}
			daibanLinear.setVisibility(View.VISIBLE);
			// the user's 首页个性化 switches win over the shown to-do block
			applyHomeModuleVisibility();

			if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
				ArrayList<Map<String, String>> listData = DbUtil.getInstance().physicalSelectByTCurTime(
						StringUtils.getCurrentTime3());
				if (listData.size() != 0) {
					showDaibanView(linear, listData, 0);
				} else {
					EventBus.getDefault().post(new MessageEvent<Integer>(226));
				}
			} else if ("2".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
				// 宝宝体检 和 宝宝疫苗
				ArrayList<Map<String, String>> listData = DbUtil.getInstance().examinationSelectByTCurTime(
						StringUtils.getCurrentTime3());
				if (listData.size() != 0) {
					showDaibanView(linear, listData, 1);

				} else {
					EventBus.getDefault().post(new MessageEvent<Integer>(226));
				}

				ArrayList<Map<String, String>> listData2 = DbUtil.getInstance().vaccineSelectByTCurTime(
						StringUtils.getCurrentTime3());
				if (listData2.size() != 0) {
					showDaibanView(linear, listData2, 2);

				} else {
					EventBus.getDefault().post(new MessageEvent<Integer>(226));
				}
			}
			// One child means only the title is left. Example: status "2" with no checkups and 3
			// vaccines posts one event 226, adds 3 rows and keeps the block.
			if (((LinearLayout) daibanLinear.getChildAt(0)).getChildCount() == 1) {
				daibanLinear.removeAllViews();
				daibanLinear.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * Adds one row per record. Status "0" records show an unchecked black date, others a check
	 * mark and pink date. Each row carries the record id and type as tags, and the list icon
	 * carries the type, for the shared click listener.
	 */
	public void showDaibanView(LinearLayout linear, ArrayList<Map<String, String>> listData, int type) {
		for (int i = 0; i < listData.size(); i++) {
			View view = View.inflate(context, R.layout.home_daiban_item, null);
			linear.addView(view);

			RelativeLayout todoRel = (RelativeLayout) view.findViewById(R.id.todoRel);
			TextView timeText = (TextView) view.findViewById(R.id.timeText);
			TextView descTimeText = (TextView) view.findViewById(R.id.descTimeText);
			TextView contentText = (TextView) view.findViewById(R.id.contentText);
			ImageView checkedImage = (ImageView) view.findViewById(R.id.checkedImage);

			ImageView daibanListImage = (ImageView) view.findViewById(R.id.daibanListImage);

			timeText.setText(listData.get(i).get("monthtime"));
			descTimeText.setText(listData.get(i).get("name") + "(" + listData.get(i).get("fittime") + ")");
			contentText.setText(listData.get(i).get("brief"));
			if ("0".equals(listData.get(i).get("status"))) {
				checkedImage.setVisibility(View.GONE);
				timeText.setTextColor(getResources().getColor(R.color.black_333333));
			} else {
				checkedImage.setVisibility(View.VISIBLE);
				timeText.setTextColor(getResources().getColor(R.color.text_pink));
			}

			todoRel.setTag(listData.get(i).get("id"));
			todoRel.setTag(R.id.id_temp, type);
			todoRel.setOnClickListener(click);

			daibanListImage.setTag(type);
			daibanListImage.setOnClickListener(click);
		}
	}

	public void loadNetHeadMsg(String selectDate) {
		// The parameter shadows the field, and an empty value here falls back to the stored due or
		// birth date rather than to today.
		selectDate = StringUtils.isEmpty(selectDate) ? SharedPreUtil.getInstance().getPre() : selectDate;
		String url = URLManager.getInstance().getURLForHome(SharedPreUtil.getInstance().getPreUserStatus(),
				SharedPreUtil.getInstance().getPre(), selectDate, SharedPreUtil.getInstance().getBabySex());
		// The cached GET may answer from cache first; errors leave the header as it was.
		VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
			@Override
			public void getStringData(String data) {
				showHead(data);
			}

			@Override
			public void getBimtapData(Bitmap bitmap) {

			}

			@Override
			public void errorMsg(String msg) {

			}
		});
	}

    /**
     * Decrypts and parses the head data and, on code "E00000000", fills the header for status "1"
     * or another non-"0" status. It then sets the header audio tag, the baby and mother change
     * card and the today-audio block. A missing data object or change object ends it early.
     */
    public void showHead(String valude) {
        MainClass firstlookBean;
        String value = DESUtil.decryptText(valude);
        firstlookBean = (MainClass) appContext.fromJson(value, MainClass.class);
        if (firstlookBean != null && firstlookBean.getCode() != null && firstlookBean.getCode().equals("E00000000")) {
            if (firstlookBean.getData() == null) {
                return;
            }

            if (!SharedPreUtil.getInstance().getPreUserStatus().equals("0")) {
                if (SharedPreUtil.getInstance().getPreUserStatus().equals("1")) {
                    if(firstlookBean.getData().getChange()==null){
                        return;
                    }
                    allTimeText.setText(firstlookBean.getData().getChange().getName());
                    try {
                        // "周+" is a regular expression, one or more 周 characters, not a literal
                        // plus. For a name such as "孕12周3天" the parts are "孕12" and "3天", giving
                        // 12 weeks and 3 days.
                        String[] rystrings = firstlookBean.getData().getChange().getName().split("周+");
                        int zhou = StringUtils.getIntFromString(rystrings[0].substring(1, rystrings[0].length()));
                        int ri = StringUtils.getIntFromString(rystrings[1].substring(0, rystrings[1].length() - 1));
                        // Despite its name, hour holds days: 12 * 7 + 3 = 87, which is at most 146
                        // (20 weeks 6 days), so the crown-rump title is used. Any parse failure
                        // leaves the title unchanged.
                        int hour = zhou * 7 + ri;
                        if (hour <= 146) {
                            babyHeightTitleText.setText("头臀长");
                        } else {
                            babyHeightTitleText.setText("头脚长");
                        }
                    } catch (Exception e) {
                    }
                    babyHeightText.setText(firstlookBean.getData().getChange().getHeight());
                    babyWeightText.setText(firstlookBean.getData().getChange().getWeight());
                    expectDateText.setText("预产期:" + SharedPreUtil.getInstance().getPre());
                    expectDateFromText.setText("距离预产期" + firstlookBean.getData().getChange().getTdaynum());
                    GlideImageLoad.loadImageCircleNoSpace(StringUtils.getURLDecoder(firstlookBean.getData().getChange().getBabypic()), babyImage);
                    floatAudioPicUrl = firstlookBean.getData().getChange().getBabypic();
                    // The widget cache gets the same height and weight before it is synced, so the
                    // home screen widget shows matching numbers.
                    WidgetDataSync.cachePregnancySize(appContext, firstlookBean.getData().getChange().getHeight(), firstlookBean.getData().getChange().getWeight());
                    WidgetDataSync.sync(appContext);
                    // Alert 1 replaces the due date lines with a tappable tip. When the day count
                    // derived from the stored due date is zero or less, the change-status popup
                    // also opens after 2 s.
                    if (firstlookBean.getData().getAlert() == 1) {
                        expectDateTipText.setVisibility(View.VISIBLE);
                        expectDateText.setVisibility(View.GONE);
                        expectDateFromText.setVisibility(View.GONE);
                        expectDateTipText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(BabyBornActivity.class, getContext(), new String[]{"2", SharedPreUtil.getInstance().getBabyDefaultId()});
                                MobclickAgent.onEvent(context, "homePress", "预产期已接近14天，点击提示");
                            }
                        });
                        int diffDate = (int) StringUtils.getDayFromSecondCeil(StringUtils.timeSubtract(SharedPreUtil.getInstance().getPre()));
                        if (diffDate <= 0) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getPopHintPreged();
                                }
                            }, 2000);
                        }
                    }

                    expectDateText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(ExpectDateEditActivity.class, getContext());
                        }
                    });


                    final Data data = appContext.getAppConfig();
                    if (data != null && data.getHomePregingVideo() != null && data.getHomePregingVideo().getVideoSwitch() == 1) {
                        try {
                            String str = allTimeText.getText().toString();
                            // The week number is read from the text between "孕" and the first "周".
                            // Week 2 and later show the 3D video label.
                            final int len = StringUtils.getIntFromString(str.substring(str.indexOf("孕") + 1, str.indexOf("周")));
                            if (len >= 2) {
                                setViewVisibility(babyVideoText, View.VISIBLE);
                                babyImage.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String furl = data.getHomePregingVideo().getVideoUrl();
                                        // Video URLs come as one comma-separated list starting at
                                        // week 2: week 12 picks index 10, the eleventh URL. A list
                                        // too short throws inside the listener, not here.
                                        furl = furl.split(",")[len - 2];
                                        appContext.startActivity(VideoVerticalActivity.class, context, new String[]{furl});
                                        MobclickAgent.onEvent(context, "homePress", "首页宝宝3D视频");
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any failure while reading the week is reported to analytics and the
                            // label keeps its current state.
                            MobclickAgent.onEvent(context, "ceshi", " 首頁-怀孕-3D视频" + e);
                        }
                    } else {
                        setViewVisibility(babyVideoText, View.GONE);
                    }
                }
                else {
                    if(firstlookBean.getData().getChange()==null){
                        return;
                    }
                    // Baby height and weight are also stored for other screens before the header
                    // text is set.
                    SharedPreUtil.getInstance().setRecordBabyHeight(firstlookBean.getData().getChange().getHeight());
                    SharedPreUtil.getInstance().setRecordBabyWeight(firstlookBean.getData().getChange().getWeight());
                    WidgetDataSync.cachePregnancySize(appContext, firstlookBean.getData().getChange().getHeight(), firstlookBean.getData().getChange().getWeight());
                    WidgetDataSync.sync(appContext);
                    allTimeText.setText(firstlookBean.getData().getChange().getName());
                    babyHeightText.setText(firstlookBean.getData().getChange().getHeight());
                    babyWeightText.setText(firstlookBean.getData().getChange().getWeight());
                    expectDateText.setText("宝宝生日:" + SharedPreUtil.getInstance().getPre());
                    expectDateFromText.setText("距离宝宝生日" + firstlookBean.getData().getChange().getTdaynum());
                    expectDateText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(BabyBornActivity.class, getContext(), new String[]{"1"});
                        }
                    });
                    // A baby picture stored on the device wins over the server picture, and the
                    // float player picture follows the same choice.
                    final String babyHeadImage = firstlookBean.getData().getChange().getBabypic();
                    String currentBabyHeaderImage = SharedPreUtil.getInstance().getBabyDefaultImage();
                    if (StringUtils.isEmpty(currentBabyHeaderImage)) {
                        GlideImageLoad.loadImageCircleNoSpace(StringUtils.getURLDecoder(babyHeadImage), babyImage);
                        floatAudioPicUrl = babyHeadImage;
                    } else {
                        GlideImageLoad.loadImageCircleNoSpace(StringUtils.getURLDecoder(currentBabyHeaderImage), babyImage);
                        floatAudioPicUrl = StringUtils.getURLDecoder(currentBabyHeaderImage);
                    }
                    // One second later the stored baby info is refreshed from the server and the
                    // picture reloaded with the server picture as fallback.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadNetBabyImage(babyHeadImage);
                        }
                    }, 1000);
                }
            }
            if (SharedPreUtil.getInstance().getPreUserStatus().equals("1") || SharedPreUtil.getInstance().getPreUserStatus().equals("2")) {
                final Video video = firstlookBean.getData().getChange().getVideo();
                if (video == null) {
                    audioPlayImage.setVisibility(GONE);
                } else {
                    audioPlayImage.setVisibility(View.VISIBLE);
                    // The Video object is the tag read by the header audio click, and the icon
                    // resets to "play" because a new track was loaded.
                    audioPlayImage.setTag(video);
                    homeHeadBabyAudioShowsPlayIcon = true;
                    audioPlayImage.setImageResource(R.drawable.home_head_play);
                }
            }
            if (!SharedPreUtil.getInstance().getPreUserStatus().equals("0")) {
                //宝宝说：妈妈变化
                List<Know> knowList = firstlookBean.getData().getKnow();
                if (knowList == null || knowList.size() == 0) {

                } else {
                    // The change card is inflated once and refilled on later calls.
                    if (babyAndMotherChangeLinear.getChildCount() == 0) {
                        View view = View.inflate(context, R.layout.home_mother_change, null);
                        babyAndMotherChangeLinear.addView(view);
                    }
                    TextView babyChangeTitleText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.babyChangeTitleText);
                    TextView babyChangeText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.babyChangeText);
                    TextView motherChangeText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.motherChangeText);
                    TextView motherChangeTitleText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.motherChangeTitleText);
                    LinearLayout moreLinear = (LinearLayout) babyAndMotherChangeLinear.findViewById(R.id.moreLinear);
                    TextView moreText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.moreText);
                    TextView homeWeightText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.weightText);
                    final TextView homeWeightHintText = (TextView) babyAndMotherChangeLinear.findViewById(R.id.weightHintText);
                    if(!StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getHomeRecordHint())){
                        homeWeightHintText.setVisibility(View.VISIBLE);
                    }
                    // Status "1" fills both fetal (know 0) and mother (know 1) lines and shows the
                    // track length as a "more" link. Status "2" shows only the baby line.
                    if (SharedPreUtil.getInstance().getPreUserStatus().equals("1")) {
                        babyChangeTitleText.setText("胎儿发育");
                        babyChangeText.setText(knowList.get(0).getTitle());
                        motherChangeText.setText(knowList.get(1).getTitle());
                        motherChangeTitleText.setVisibility(View.VISIBLE);
                        motherChangeText.setVisibility(View.VISIBLE);
                        if (firstlookBean.getData()==null||firstlookBean.getData().getChange() ==null||firstlookBean.getData().getChange().getVideo()==null) {
                        } else {
                            moreLinear.setVisibility(View.VISIBLE);
                            moreText.setText(firstlookBean.getData().getChange().getVideo().getDurationstr());
                            moreLinear.setTag(firstlookBean.getData().getChange().getVideo().getId());
                            moreLinear.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    appContext.startActivity(HomeAudioActivity.class, context, new String[]{v.getTag().toString()});
                                }
                            });
                        }
                    } else if (SharedPreUtil.getInstance().getPreUserStatus().equals("2")) {
                        babyChangeTitleText.setText("宝宝变化");
                        babyChangeText.setText(knowList.get(0).getTitle());
                        motherChangeTitleText.setVisibility(View.GONE);
                        motherChangeText.setVisibility(View.GONE);
                        moreLinear.setVisibility(View.GONE);
                    }

                    if("1".equals(SharedPreUtil.getInstance().getPreUserStatus())){
                        homeWeightText.setText("孕期记录");
                        homeWeightText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (appContext.isLogin()) {
                                    appContext.startActivity(BabyPicMainActivity.class, context, new String[]{SharedPreUtil.getInstance().getBabyDefaultId()});
                                } else {
                                    appContext.goToLogin(context);
                                }
                                MobclickAgent.onEvent(context, "homePress", "大首页-怀孕状态-顶部妈妈变化-孕期记录");
                            }
                        });
                    }else {
                        homeWeightText.setText("记体重");
                        homeWeightText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (appContext.isLogin()) {
                                    // On a day the weight was already recorded the chart opens;
                                    // otherwise the add screen opens.
                                    boolean sameDay = StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getWeightRecordTime());
                                    if (sameDay) {
                                        appContext.startActivity(HeightWeightChartActivity.class, context);
                                    } else {
                                        appContext.startActivity(AddHeightWeightActivity.class, context, new String[]{"0"});
                                    }
                                    homeWeightHintText.setVisibility(View.GONE);
                                    SharedPreUtil.getInstance().setHomeRecordHint(StringUtils.getCurrentTimeType(1));
                                    MobclickAgent.onEvent(context,"homePress","大首页-育儿状态-顶部妈妈变化-记体重");
                                } else {
                                    appContext.goToLogin(context);
                                }
                            }
                        });
                    }
                }
            }
            //todayAudioLinear
            final List<Cmmdvideo> cmmdvideo = firstlookBean.getData().getCmmdvideo();
            // Without a recommended track, status "0" hides the block and statuses "1" and "2"
            // show a spacer in its place.
            if (cmmdvideo == null || cmmdvideo.size() == 0) {
                switch (SharedPreUtil.getInstance().getPreUserStatus()) {
                    case "0":
                        todayAudioLinear.removeAllViews();
                        todayAudioLinear.setVisibility(View.GONE);
                        break;
                    case "1":
                    case "2":
                        todayAudioLinear.removeAllViews();
                        View view = View.inflate(context, R.layout.home_baby_mather_change_space, null);
                        todayAudioLinear.addView(view);
                        break;
                }
            } else {
                todayAudioLinear.removeAllViews();
                View view = View.inflate(context, R.layout.home_audio3, null);
                todayAudioLinear.addView(view);
                todayAudioLinear.setVisibility(View.VISIBLE);
                final Video2 video2 = cmmdvideo.get(0).getVideo();
                LinearLayout homeAudioPlayClickArea = todayAudioLinear.findViewById(R.id.homeAudioPlayClickArea);
                TextView audioTitleText = todayAudioLinear.findViewById(R.id.audioTitleText);
                homeAudioImage = todayAudioLinear.findViewById(R.id.homeAudioImage);
                TextView moreText = todayAudioLinear.findViewById(R.id.homeAudioMoreText);
                LinearLayout downloadLinear = todayAudioLinear.findViewById(R.id.homeAudioDownloadLinear);
                LinearLayout arrowLinear = todayAudioLinear.findViewById(R.id.homeAudioArrowLinear);
                relativeInvitePregingLinear = todayAudioLinear.findViewById(R.id.relativeInvitePregingLinear);
                TextView relativeInviteText = todayAudioLinear.findViewById(R.id.relativeInviteText);
                LinearLayout relativeInviteCloseLinear = todayAudioLinear.findViewById(R.id.relativeInviteCloseLinear);

                audioTitleText.setText(video2 != null ? video2.getTitle() : "");
                // The resolved URL is stored as the icon's tag so event handlers 22, 23 and 30 can
                // match audio service events to this block.
                String furl = video2 != null ? DESUtil.resolveAudioPlayUrl(video2.getFurl()) : "";
                homeAudioImage.setTag(furl);
                homeTodayAudioShowsPlayIcon = true;
                homeAudioImage.setImageResource(R.drawable.home_audio_play);
                homeAudioPlayClickArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL is resolved again at tap time, and an empty result stops here
                        // with a toast before any icon changes.
                        String tag = video2 != null ? DESUtil.resolveAudioPlayUrl(video2.getFurl()) : "";
                        if (StringUtils.isEmpty(tag)) {
                            Toast.makeText(context, "音频地址无效，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (homeTodayAudioShowsPlayIcon) {
                            homeTodayAudioShowsPlayIcon = false;
                            homeAudioImage.setImageResource(R.drawable.home_audio_pause);

                            floatTitleText.setText(video2.getIssuestr() + " | " + video2.getTitle());
                            floatTimeText.setText("00:00" + " / " + video2.getDurationstr());
                            if (!StringUtils.isEmpty(floatAudioPicUrl)) {
                                GlideImageLoad.loadImage(StringUtils.getURLDecoder(floatAudioPicUrl), floatRoundImage);
                            } else {
                                if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserHeadImage())) {
                                    floatRoundImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon));
                                } else {
                                    GlideImageLoad.loadImage(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getUserHeadImage()), floatRoundImage);
                                }
                            }
                            floatAudioVisible(true, false);

                            floatPlayImage.setTag(tag);
                            floatPlayImage.setTag(R.id.id_temp, video2.getDurationstr());
                            AudioServiceImpl.getInstance().startAudio(tag, video2.getDurationstr());

                            // Starting this track resets the header audio icon, since both blocks
                            // share one player.
                            if (audioPlayImage != null) {
                                homeHeadBabyAudioShowsPlayIcon = true;
                                audioPlayImage.setImageResource(R.drawable.home_head_play);
                            }
                        } else {
                            homeTodayAudioShowsPlayIcon = true;
                            homeAudioImage.setImageResource(R.drawable.home_audio_play);
                            AudioServiceImpl.getInstance().closeAudio();
                        }
                    }
                });
                if (video2 != null) {
                    moreText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(HomeAudioActivity.class, context, new String[]{String.valueOf(video2.getId())});
                            MobclickAgent.onEvent(context, "homeAudioMore");
                        }
                    });
                    downloadLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startHomeTodayAudioDownload(video2);
                            MobclickAgent.onEvent(context, "homeAudioDownload");
                        }
                    });
                    arrowLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(AudioDownLoadActivity.class, context);
                            MobclickAgent.onEvent(context, "homeAudioMyDownloadPage");
                        }
                    });
                }

                //配置显示或者隐藏
                final Data config = appContext.getAppConfig();
                // The invite row appears only for status "1" with content config present; user sex
                // "1" gets the mother text, any other the father text.
                if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus()) && config != null && config.getContentConfig() != null) {
                    if ("1".equals(SharedPreUtil.getInstance().getUserSex())) {
                        //妈妈
                        relativeInviteText.setText(config.getContentConfig().getHomeRelativeInviteHintPregingMather());
                    } else {
                        //爸爸
                        relativeInviteText.setText(config.getContentConfig().getHomeRelativeInviteHintPregingFather());
                    }
                    relativeInvitePregingLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (config != null && config.getContentConfig() != null) {
                                Share.getInstance().setAllData(context,appContext, config.getContentConfig().getMeInviteTitle(), config.getContentConfig().getMeInviteDesc(), SharedPreUtil.getInstance().getRelativeInviteUrl(), SharedPreUtil.getInstance().getRelativeInviteLogo());
                                Share.getInstance().setHiddenJubao();
                                Share.getInstance().getPopupWindow(relativeInvitePregingLinear);
                            }
                        }
                    });
                    relativeInviteCloseLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            relativeInvitePregingLinear.setVisibility(View.GONE);
                        }
                    });
                } else {
                    relativeInvitePregingLinear.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a file name from the track's fields, encrypts it with strEncryptText and downloads to
     * AUDIO_SAVE_PATH. The callbacks may come off the main thread, so every result goes through
     * showToastOnMain.
     */
    private void startHomeTodayAudioDownload(Video2 currentData) {
        String url = DESUtil.resolveAudioPlayUrl(currentData.getFurl());
        if (StringUtils.isEmpty(url)) {
            Toast.makeText(context, "音频地址无效，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        final String fileName =
                currentData.getIssuestr()
                        + "_"
                        + currentData.getTitle()
                        + "_"
                        + currentData.getTime()
                        + "_时长"
                        + currentData.getDurationstr()
                        + "_"
                        + currentData.getSize();
        VolleyUtils.getInstance()
                .downLoadFile(
                        DESUtil.strEncryptText(fileName),
                        url,
                        0,
                        appContext.AUDIO_SAVE_PATH,
                        new OkHttpDownLoadPercentCallBack() {
                            @Override
                            public void getStringData(String resultCode, int errorCode) {
                                // A null message makes showToastOnMain use the fallback text.
                                showToastOnMain(null, "下载完成");
                            }

                            @Override
                            public void errorMsg(String msg, int errorCode) {
                                showToastOnMain(msg, "下载失败");
                            }

                            @Override
                            public void haveFile(String path) {
                                showToastOnMain(path, "文件已存在");
                            }

                            @Override
                            public void getDownloadPercent(long download, int percent) {
                                // no-op
                            }
                        });
    }

         /**
     *  control home float audio show
     */
    public void floatAudioVisible(boolean show, boolean postForm) {
        // Showing slides the bar up 80 dp over 500 ms, and only when it is not already visible.
        // Hiding slides it down and sets GONE at the animation's end, so the bar stays tappable
        // while it animates out.
        if (show) {
            if (floatAudioRel.getVisibility() != View.VISIBLE) {
                 floatAudioRel.setVisibility(VISIBLE);
                TranslateAnimation ta = new TranslateAnimation(0, 0, JUtils.dip2px(80), 0);
                ta.setDuration(500);
                ta.setInterpolator(new DecelerateInterpolator());
                 floatAudioRel.startAnimation(ta);
            }
        } else {
            if (floatAudioRel.getVisibility() != View.GONE) {
                TranslateAnimation ta = new TranslateAnimation(0, 0, 0, JUtils.dip2px(80));
                ta.setDuration(500);
                ta.setInterpolator(new DecelerateInterpolator());
                 floatAudioRel.startAnimation(ta);
                ta.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        floatAudioRel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
        }
    }

    /**
     * @param data net config
     * @return the home wiki web switch, or 2 when the config is missing
     */
    private int getHomeWikiWebSwitchSafe(Data data) {
        if (data == null || data.getContentConfig() == null) {
            // 2 is the branch of showHomeCourseTop that shows read or unread status, the same as
            // for non-web knowledge items.
            return 2;
        }
        return data.getContentConfig().getHomeWikiWebSwitch();
    }

    /**
     * load the home top course for the selected date (today when none is selected)
     */
    public void loadNetCourseAndWiki() {

        // The result is handled by showHomeCourseTop. A network error only logs in debuggable
        // builds, so the current knowledge block stays on screen.
        ModelImpl.getInstance()
                .loadNetHomeTopCourse(
                        StringUtils.isEmpty(selectDate)
                                ? StringUtils.getCurrentTime2()
                                : selectDate,
                        new ModelBackInter() {
                            @Override
                            public void success(String json) {
                                showHomeCourseTop(json);
                            }

                            @Override
                            public void error(String failString) {
                                if (isDebuggableForLog()) {
                                    Log.d(
                                            "HomeCourseTop",
                                            "loadNetHomeTopCourse network error msg=" + failString);
                                }
                            }
                        });
    }

    /**
     * Reads FLAG_DEBUGGABLE from the application info. Any throwable, for instance from a null
     * context, counts as not debuggable.
     */
    private boolean isDebuggableForLog() {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable ignored) {
            return false;
        }
    }

    private void logHomeCourseTopDebug(
            String step,
            HomeCourseTopMain main,
            List<com.ld.life.bean.course.homeTop.Know> knowList,
            List<ListHomeChapter> chapterList) {
        if (!isDebuggableForLog()) {
            return;
        }
        // -1 marks a null list, as opposed to 0 for an empty one.
        int knows = knowList != null ? knowList.size() : -1;
        int chapters = chapterList != null ? chapterList.size() : -1;
        String code = main != null ? main.getCode() : "null";
        String msg = main != null ? main.getMsg() : "";

        Log.d(
                "HomeCourseTop",
                step
                        + " preStatus="
                        + SharedPreUtil.getInstance().getPreUserStatus()
                        + " childbirth(preg_date)="
                        + SharedPreUtil.getInstance().getPre()
                        + " seldate="
                        + (StringUtils.isEmpty(selectDate)
                        ? StringUtils.getCurrentTime2()
                        : selectDate)
                        + " code="
                        + code
                        + " msg="
                        + msg
                        + " knowSize="
                        + knows
                        + " listHomeChapterSize="
                        + chapters);
    }

    private void logHomeWikiRenderState(String tag) {
        if (!isDebuggableForLog()) {
            return;
        }
        LinearLayout w = wikiLinear;
        if (w == null) {
            Log.d("HomeWikiRender", tag + " wikiLinear=null");
            return;
        }
        Log.d(
                "HomeWikiRender",
                tag
                        + " vis="
                        + w.getVisibility()
                        + " child="
                        + w.getChildCount()
                        + " h="
                        + w.getHeight()
                        + " mh="
                        + w.getMeasuredHeight());
        // The second line is logged on a later main-loop turn, so it shows values after any layout
        // that ran in between.
        w.post(
                () -> {
                    if (wikiLinear == null) {
                        return;
                    }
                    Log.d(
                            "HomeWikiRender",
                            tag
                                    + "(post) vis="
                                    + wikiLinear.getVisibility()
                                    + " child="
                                    + wikiLinear.getChildCount()
                                    + " h="
                                    + wikiLinear.getHeight()
                                    + " mh="
                                    + wikiLinear.getMeasuredHeight());
                });
    }

    /**
     * 若视图仍挂在今日知识列表中，则将其移除。
     */
    final void removeHomeWikiBannerPlaceholder(View v) {
        // Removes the view only when it is a direct child of wikiLinear; any exception from
        // removal is ignored.
        if (v == null || wikiLinear == null) {
            return;
        }
        try {
            if (v.getParent() == wikiLinear) {
                wikiLinear.removeView(v);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows today's knowledge rows and course chapters. A failed decryption falls back to the raw
     * text, and a parse without a code is retried on the raw text. A bad code, null data or two
     * empty lists hide the block. Otherwise it rebuilds the rows and then reserves and loads the
     * knowledge ad.
     */
    public void showHomeCourseTop(String homeCourseTopDataJson) {
        Data appConfig = appContext.getAppConfig();
        if (appConfig == null) {
            if (isDebuggableForLog()) {
                Log.d("HomeCourseTop", "showHomeCourseTop skip: appConfig null");
            }
            return;
        }
        // An empty decryption result means the input is treated as plain JSON.
        String decoded = DESUtil.decryptText(homeCourseTopDataJson);
        if (StringUtils.isEmpty(decoded)) {
            decoded = homeCourseTopDataJson;
        }
        if (isDebuggableForLog()) {
            Log.d("HomeCourseTop", "decrypted len=" + (decoded != null ? decoded.length() : 0)
                    + " head=" + (decoded != null && decoded.length() > 0
                    ? decoded.substring(0, Math.min(160, decoded.length())).replace('\n', ' ')
                    : ""));
        }
        HomeCourseTopMain homeCourseTopMain = (HomeCourseTopMain) appContext.fromJson(decoded, HomeCourseTopMain.class);
        // The retry on the raw text covers responses that decrypt to something without a code
        // field; parse exceptions there are ignored.
        if ((homeCourseTopMain == null || StringUtils.isEmpty(homeCourseTopMain.getCode()))
                && !StringUtils.isEmpty(homeCourseTopDataJson)) {
            try {
                homeCourseTopMain = (HomeCourseTopMain) appContext.fromJson(homeCourseTopDataJson, HomeCourseTopMain.class);
            } catch (Exception ignore) {
            }
        }
        // Each hide path also resets the placeholder index, because removeAllViews takes the
        // placeholder away too.
        if (homeCourseTopMain == null || !"E00000000".equals(homeCourseTopMain.getCode())) {
            logHomeCourseTopDebug("hide wiki: bad code or parse", homeCourseTopMain, null, null);
            wikiLinear.removeAllViews();
            wikiLinear.setVisibility(GONE);
            wikiDhaReservedSlotIndex = -1;
            logHomeWikiRenderState("hide-bad-code");
            return;
        }
        if (homeCourseTopMain.getData() == null) {
            logHomeCourseTopDebug("hide wiki: data null", homeCourseTopMain, null, null);
            wikiLinear.removeAllViews();
            wikiLinear.setVisibility(GONE);
            wikiDhaReservedSlotIndex = -1;
            logHomeWikiRenderState("hide-data-null");
            return;
        }
        List<com.ld.life.bean.course.homeTop.Know> knowArr = homeCourseTopMain.getData().getKnow();
        List<ListHomeChapter> listHomeChapter = homeCourseTopMain.getData().getListHomeChapter();

        boolean hasKnow = knowArr != null && knowArr.size() > 0;
        boolean hasPrintRoom = listHomeChapter != null && listHomeChapter.size() > 0;
        if (!hasKnow && !hasPrintRoom) {
            logHomeCourseTopDebug("hide wiki: empty know and listHomeChapter", homeCourseTopMain, knowArr, listHomeChapter);
            wikiLinear.removeAllViews();
            wikiLinear.setVisibility(GONE);
            wikiDhaReservedSlotIndex = -1;
            logHomeWikiRenderState("hide-empty");
            return;
        }
        logHomeCourseTopDebug("wiki visible", homeCourseTopMain, knowArr, listHomeChapter);
        wikiLinear.removeAllViews();
        // Shown here, then applyHomeModuleVisibility may hide it again if the user turned the
        // block off.
        wikiLinear.setVisibility(VISIBLE);
        // the user's 首页个性化 switches win over the loaded knowledge block
        applyHomeModuleVisibility();
        wikiDhaReservedSlotIndex = -1;
        // The title row with its "more" link is added once, whenever either list has items.
        if (knowArr != null && knowArr.size() != 0 || listHomeChapter != null && listHomeChapter.size() != 0) {
            View view = View.inflate(context, R.layout.home_title_item, null);
            wikiLinear.addView(view);

            // 更多
            TextView titleRightText = view.findViewById(R.id.titleRightText);
            titleRightText.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(context, "todayKnowledge", "今日知识-标题-更多");
                }
            });
        }

        // With both lists present, all chapter rows go right after the first know row. For know
        // [A,B,C] and chapters [X,Y] the order is title, A, X, Y, B, C. With exactly one know
        // item, the loop still reaches index 1 for the chapter rows and then stops.
        if (knowArr != null && knowArr.size() != 0 && listHomeChapter != null && listHomeChapter.size() != 0) {
            for (int i = 0; i < Math.max(knowArr.size(), 2); i++) {
                if (i == 1) {
                    for (ListHomeChapter homeChapter : listHomeChapter) { // 宝妈学堂
                        View chapterView = View.inflate(context, R.layout.home_wiki_and_course_item, null);
                        wikiLinear.addView(chapterView);

                        RelativeLayout rootView = chapterView.findViewById(R.id.rootView);
                        TextView titleText = chapterView.findViewById(R.id.titleText);
                        TextView statusText = chapterView.findViewById(R.id.statusText);
                        RoundImageView image = chapterView.findViewById(R.id.image);
                        ImageView tagImage = chapterView.findViewById(R.id.tagImage);
                        tagImage.setVisibility(VISIBLE);

                        SpannableString spannableString = new SpannableString("宝妈学堂: " + homeChapter.getChapterTitle());
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(styleSpan, 0, "宝妈学堂: ".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        titleText.setHighlightColor(Color.parseColor("#36969696"));
                        titleText.setText(spannableString);
                        statusText.setText(homeChapter.getNickname() + "  " + homeChapter.getLecturer_desc());
                        GlideImageLoad.loadImage(StringUtils.getURLDecoder(homeChapter.getLogo()), image);
                        //设置数据
                        rootView.setTag(homeChapter.getCourseid());
                        rootView.setTag(R.id.id_temp, homeChapter.getId());
                        // 详情
                        rootView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(CoursePlayDetailActivity.class, context,
                                        new String[]{null, null, v.getTag().toString(), v.getTag(R.id.id_temp).toString()});
                                MobclickAgent.onEvent(context, "todayKnowledge", "今日知识-课程");
                            }
                        });
                    }
                }
                if (i >= knowArr.size()) {
                    break;
                }

                com.ld.life.bean.course.homeTop.Know know = knowArr.get(i);
                View knowView = View.inflate(context, R.layout.home_wiki_and_course_item, null);
                wikiLinear.addView(knowView);

                RelativeLayout rootView = knowView.findViewById(R.id.rootView);
                TextView titleText = knowView.findViewById(R.id.titleText);
                TextView statusText = knowView.findViewById(R.id.statusText);
                RoundImageView image = knowView.findViewById(R.id.image);
                TextView lineText = knowView.findViewById(R.id.lineText);
                // The last knowledge row hides its separator line.
                if (i == knowArr.size() - 1) {
                    lineText.setVisibility(INVISIBLE);
                }

                String str = know.getName() + ": ";
                SpannableString spannableString = new SpannableString(str + know.getTitle());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleText.setHighlightColor(Color.parseColor("#36969696"));
                titleText.setText(spannableString);
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(know.getPic()), image);
                // Read ids are stored as one comma-joined string; a stored ",12,40" splits into
                // "", "12" and "40".
                String[] split = SharedPreUtil.getInstance().getSeeFlag().split(",");
                // Normal items (open other than 2) show read or unread. Web items follow the
                // config switch: 0 hides the status, 1 shows configured text and color, and 2
                // shows read state like normal items.
                if (know.getOpen() != 2) {
                    statusText.setText("未读");
                    for (String s : split) {
                        if (s.equals(know.getId() + "")) {
                            statusText.setText("已读");
                            statusText.setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                            break;
                        }
                    }
                } else {
                    int homeWikiWebSwitch = getHomeWikiWebSwitchSafe(appConfig);
                    switch (homeWikiWebSwitch) {
                        case 0:
                            statusText.setVisibility(GONE);
                            break;
                        case 1:
                            statusText.setText(appConfig.getContentConfig().getHomeWikiWebText());
                            statusText.setTextColor(Color.parseColor(appConfig.getContentConfig().getHomeWikiWebTextColor()));
                            break;
                        case 2:
                            statusText.setText("未读");
                            for (String s : split) {
                                if (s.equals(know.getId() + "")) {
                                    statusText.setText("已读");
                                    statusText.setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                                    break;
                                }
                            }
                            break;
                    }
                }
                // 设置数据
                rootView.setTag(know);
                // 百科详情
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final com.ld.life.bean.course.homeTop.Know knowTag = (com.ld.life.bean.course.homeTop.Know) v.getTag();

                        // 跳转详情
                        if (knowTag.getOpen() == 2) {
                            appContext.startActivity(HomeToolWebActivity.class, context, new String[]{knowTag.getTitle(), knowTag.getUrl().toString()});
                            MobclickAgent.onEvent(context, "homeWikiWeb");
                        } else {
                            appContext.startActivity(WikiDetailActivity.class, context, new String[]{"" + knowTag.getId()});
                            MobclickAgent.onEvent(context, "todayKnowledge", "今日知识-百科");
                        }

                        // 是否已读
                        if (knowTag.getOpen() != 2) {
                            // split was read when the row was built. A match returns early;
                            // otherwise, on the last element, ",id" is appended to the stored
                            // flags and the row turns grey.
                            for (int i = 0; i < split.length; i++) {
                                if (split[i].equals(knowTag.getId() + "")) {
                                    return;
                                } else {
                                    if (i == split.length - 1) {
                                        SharedPreUtil.getInstance().setSeeFlag(SharedPreUtil.getInstance().getSeeFlag() + "," + knowTag.getId());
                                    }
                                }
                            }
                            ((TextView) v.findViewById(R.id.statusText)).setText("已读");
                            ((TextView) v.findViewById(R.id.statusText)).setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                        } else {
                            // Web items are tracked as read only in switch mode 2, the mode that
                            // displays read state.
                            if (getHomeWikiWebSwitchSafe(appConfig) == 2) {
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].equals(knowTag.getId() + "")) {
                                        return;
                                    } else {
                                        if (i == split.length - 1) {
                                            SharedPreUtil.getInstance().setSeeFlag(SharedPreUtil.getInstance().getSeeFlag() + "," + knowTag.getId());
                                        }
                                    }
                                }
                                ((TextView) v.findViewById(R.id.statusText)).setText("已读");
                                ((TextView) v.findViewById(R.id.statusText)).setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                            }
                        }
                    }
                });
            }
        } else if (knowArr != null && knowArr.size() != 0 && (listHomeChapter == null || listHomeChapter.size() == 0)) {
            // Knowledge-only branch: the same rows as above, without chapters.
            for (int i = 0; i < knowArr.size(); i++) { // 百科
                com.ld.life.bean.course.homeTop.Know know = knowArr.get(i);
                View knowView = View.inflate(context, R.layout.home_wiki_and_course_item, null);
                wikiLinear.addView(knowView);

                RelativeLayout rootView = knowView.findViewById(R.id.rootView);
                TextView titleText = knowView.findViewById(R.id.titleText);
                TextView statusText = knowView.findViewById(R.id.statusText);
                RoundImageView image = knowView.findViewById(R.id.image);
                TextView lineText = knowView.findViewById(R.id.lineText);
                if (i == knowArr.size() - 1) {
                    lineText.setVisibility(INVISIBLE);
                }

                String str = know.getName() + ": ";
                SpannableString spannableString = new SpannableString(str + know.getTitle());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleText.setHighlightColor(Color.parseColor("#36969696"));
                titleText.setText(spannableString);
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(know.getPic()), image);
                String[] split = SharedPreUtil.getInstance().getSeeFlag().split(",");
                if (know.getOpen() != 2) {
                    statusText.setText("未读");
                    for (String s : split) {
                        if (s.equals(know.getId() + "")) {
                            statusText.setText("已读");
                            statusText.setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                            break;
                        }
                    }
                } else {
                    int homeWikiWebSwitch = getHomeWikiWebSwitchSafe(appConfig);
                    switch (homeWikiWebSwitch) {
                        case 0:
                            statusText.setVisibility(GONE);
                            break;
                        case 1:
                            statusText.setText(appConfig.getContentConfig().getHomeWikiWebText());
                            statusText.setTextColor(Color.parseColor(appConfig.getContentConfig().getHomeWikiWebTextColor()));
                            break;
                        case 2:
                            statusText.setText("未读");
                            for (String s : split) {
                                if (s.equals(know.getId() + "")) {
                                    statusText.setText("已读");
                                    statusText.setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                                    break;
                                }
                            }
                            break;
                    }
                }
                // 设置数据
                rootView.setTag(know);
                // 百科详情
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        final com.ld.life.bean.course.homeTop.Know knowTag = (com.ld.life.bean.course.homeTop.Know) v.getTag();

                        // 跳转详情
                        if (knowTag.getOpen() == 2) {
                            appContext.startActivity(HomeToolWebActivity.class, context, new String[]{knowTag.getTitle(), knowTag.getUrl().toString()});
                            MobclickAgent.onEvent(context, "homeWikiWeb");
                        } else {
                            appContext.startActivity(WikiDetailActivity.class, context, new String[]{"" + knowTag.getId()});
                            MobclickAgent.onEvent(context, "todayKnowledge", "今日知识-百科");
                        }

                        // 是否已读
                        if (knowTag.getOpen() != 2) {
                            for (int i = 0; i < split.length; i++) {
                                if (split[i].equals(knowTag.getId() + "")) {
                                    return;
                                } else {
                                    if (i == split.length - 1) {
                                        SharedPreUtil.getInstance().setSeeFlag(SharedPreUtil.getInstance().getSeeFlag() + "," + knowTag.getId());
                                    }
                                }
                            }
                            ((TextView) v.findViewById(R.id.statusText)).setText("已读");
                            ((TextView) v.findViewById(R.id.statusText)).setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                        } else {
                            if (getHomeWikiWebSwitchSafe(appConfig) == 2) {
                                for (int i = 0; i < split.length; i++) {
                                    if (split[i].equals(knowTag.getId() + "")) {
                                        return;
                                    } else {
                                        if (i == split.length - 1) {
                                            SharedPreUtil.getInstance().setSeeFlag(SharedPreUtil.getInstance().getSeeFlag() + "," + knowTag.getId());
                                        }
                                    }
                                }
                                ((TextView) v.findViewById(R.id.statusText)).setText("已读");
                                ((TextView) v.findViewById(R.id.statusText)).setTextColor(context.getResources().getColor(R.color.grey_bebebe));
                            }
                        }
                    }
                });
            }
        } else if ((knowArr == null || knowArr.size() == 0) && listHomeChapter != null && listHomeChapter.size() != 0) {
            // Chapter-only branch: rows show only the nickname and open the course detail by
            // course id, unlike the mixed branch, which opens the chapter player.
            for (ListHomeChapter homeChapter : listHomeChapter) {
                View chapterView = View.inflate(context, R.layout.home_wiki_and_course_item, null);
                wikiLinear.addView(chapterView);

                RelativeLayout rootView = chapterView.findViewById(R.id.rootView);
                TextView titleText = chapterView.findViewById(R.id.titleText);
                TextView statusText = chapterView.findViewById(R.id.statusText);
                RoundImageView image = chapterView.findViewById(R.id.image);
                ImageView tagImage = chapterView.findViewById(R.id.tagImage);
                tagImage.setVisibility(VISIBLE);

                SpannableString spannableString = new SpannableString("宝妈学堂: " + homeChapter.getChapterTitle());
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, "宝妈学堂: ".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                titleText.setHighlightColor(Color.parseColor("#36969696"));
                titleText.setText(spannableString);
                statusText.setText(homeChapter.getNickname());
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(homeChapter.getLogo()), image);
                //设置数据
                rootView.setTag(homeChapter.getCourseid());
                // 详情
                rootView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(CourseDetailActivity.class, context, new String[]{v.getTag().toString()});
                        MobclickAgent.onEvent(context, "todayKnowledge", "今日知识-课程");
                    }
                });
            }
        }

        // The placeholder must exist before loadAdWiki, which skips when it finds none.
        reserveHomeWikiDhaAdPlaceholder();
        loadAdWiki();
        adBanner(0);
        logHomeWikiRenderState("show-end");
    }

    /**
     * Reserves an invisible ad slot in wikiLinear for ad slot 10. It needs a non-VIP user, the
     * middle ad switch on, slot 10 enabled with a non-zero type or a turn string, and a device
     * above the slot's minimum API. It returns early if a placeholder (id_temp) is already
     * present, and any exception leaves things as they were.
     */
    private void reserveHomeWikiDhaAdPlaceholder() {
        try {
            if (wikiLinear == null || "1".equals(SharedPreUtil.getInstance().getVipRecord())) {
                return;
            }
            Data data = appContext.getAppConfig();
            if (data == null || data.getMiddleAd() == null
                    || data.getMiddleAd().getMiddleAdSwitch() == 0) {
                return;
            }
            List<Adtype> list = data.getMiddleAd().getAdtype();
            if (list == null || list.size() <= 10) {
                return;
            }
            Adtype adtype = list.get(10);
            boolean isCfg = adtype.getTurn() != null && !adtype.getTurn().trim().isEmpty();
            if (!adtype.isAdSwitchOn()
                    || (adtype.getType() == 0 && !isCfg)
                    || adtype.getMinSystemLimit() >= Build.VERSION.SDK_INT) {
                return;
            }
            for (int i = 0; i < wikiLinear.getChildCount(); i++) {
                View child = wikiLinear.getChildAt(i);
                if (child.getId() == R.id.id_temp) {
                    return;
                }
            }
            int viewPosition = adtype.getViewPosition();
            // The height matches an ad row: an image a third of the screen wide at the 182:134
            // ratio, plus 56 dp of text.
            int imageHeight = StringUtils.getHeightFromWidth(JUtils.getScreenWidth() / 3, 182, 134);
            int textHeight = JUtils.dip2px(56);
            int adHeight = imageHeight + textHeight;
            LinearLayout temp = new LinearLayout(context);
            temp.setId(R.id.id_temp);
            temp.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, adHeight);
            temp.setLayoutParams(lp);
            // INVISIBLE reserves the space without showing it, so the list does not jump when the
            // ad arrives.
            temp.setVisibility(View.INVISIBLE);
            // The configured position is clamped to the end. With a title and two rows (3
            // children), position 5 becomes index 3.
            int insertAt = Math.min(viewPosition, wikiLinear.getChildCount());
            wikiLinear.addView(temp, insertAt);
            wikiDhaReservedSlotIndex = insertAt;
            // 占位若一直未被填充，则延时移除
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (wikiLinear == null) {
                            return;
                        }
                        for (int i = 0; i < wikiLinear.getChildCount(); i++) {
                            View child = wikiLinear.getChildAt(i);
                            if (child.getId() == R.id.id_temp && child instanceof ViewGroup
                                    && ((ViewGroup) child).getChildCount() == 0
                                    && child.getVisibility() != View.VISIBLE) {
                                wikiLinear.removeView(child);
                                wikiDhaReservedSlotIndex = -1;
                                return;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }, 8000L);
        } catch (Exception e) {
        }
    }

    /**
     * 横幅广告
     * @param type  1-撤回调用
     * */
    public void adBanner(int type) {
        // Acts only when the banner was not dismissed, the block exists and the home wiki banner
        // switch is on. With type 1 it removes the wikiLinear child at the configured position,
        // and an out-of-range index is ignored.
        if (!isAdBannerDislike) {
            if( wikiLinear!= null ) {
                Data data = appContext.getAppConfig();
                if (data != null && data.getAdBanner() != null) {
                    if (data.getAdBanner().getHomeWike() != null) {
                        if (data.getAdBanner().getHomeWike().getIsSwitch() != 0) {
                            data.getAdBanner().getHomeWike().getAdId();
                            int position = data.getAdBanner().getHomeWike().getPosition();
                            if (type == 1) {
                                try {
                                    wikiLinear.removeViewAt(position);
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求问答列表
     */
    public void loadNetQuestion() {
        // Loads hot questions for the current user, status and date. A code 0 envelope is
        // decrypted into a list that rebuilds the block. An empty list leaves the block empty, and
        // errors change nothing.
        String url = URLManager.getInstance().getURLQuestionHomeList(SharedPreUtil.getInstance().getDefaultId(),
                SharedPreUtil.getInstance().getPreUserStatus(),
                SharedPreUtil.getInstance().getPre(), StringUtils.isEmpty(selectDate) ? StringUtils.getCurrentTime2() : selectDate);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                EncryptionMain params = (EncryptionMain) appContext.fromJson(json, EncryptionMain.class);
                if (params != null && params.getCode() == 0) {
                    String stringData = DESUtil.decryptText(params.getData());
                    ArrayList<Question> questionArrayList = appContext.gson.fromJson(stringData, new TypeToken<ArrayList<Question>>() {
                    }.getType());
                    questionLinear.removeAllViews();
                    if (questionArrayList != null && questionArrayList.size() != 0) {
                        LinearLayout addLayout = (LinearLayout) View.inflate(context, R.layout.home_recommend_question, null);
                        questionLinear.addView(addLayout);
                        LinearLayout contentLinear = addLayout.findViewById(R.id.contentLinear);
                        LinearLayout submitLinear = addLayout.findViewById(R.id.submitLinear);
                        LinearLayout fastToolLinear = addLayout.findViewById(R.id.fastToolLinear);
                        // The whole card opens the full question list; the ask button and each row
                        // have their own listeners.
                        addLayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(QuestionAllListActivity.class, context);
                                MobclickAgent.onEvent(context, "question", "大首页问答-跳转-更多问答");
                            }
                        });
                        submitLinear.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Asking needs login and then a bound phone; without a phone a
                                // dialog offers the binding screen.
                                if (!appContext.isLogin()) {
                                    appContext.goToLogin(context);
                                } else {
                                    if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {
                                        new ZyDialog(context, "亲，您还没有绑定电话号",
                                                "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                                            @Override
                                            public void onYesClick() {
                                                appContext.phoneBind((Activity) context);
                                            }

                                            @Override
                                            public void onNoClick() {
                                            }
                                        }).showDialog();
                                    } else {
                                        appContext.startActivity(QuestionCreateActivity.class, context);
                                        MobclickAgent.onEvent(context, "question", "大首页问答-跳转-提问题");
                                    }
                                }
                            }
                        });
                        for (Question question : questionArrayList) {
                            View view = View.inflate(context, R.layout.question_list_all_item, null);
                            contentLinear.addView(view);
                            TextView title = (TextView) view.findViewById(R.id.titleText);
                            TextView answerText = (TextView) view.findViewById(R.id.answerText);
                            ImageView headImage = (ImageView) view.findViewById(R.id.headImage);
                            TextView nameText = (TextView) view.findViewById(R.id.nameText);
                            TextView timeText = (TextView) view.findViewById(R.id.timeText);
                            TextView countText = (TextView) view.findViewById(R.id.countText);
                            TextView bottomLineText = (TextView) view.findViewById(R.id.bottomLineText);
                            // Overrides the layout's separator to 1 px for rows shown on the home
                            // page.
                            bottomLineText.getLayoutParams().height = 1;  //设置横线高度为1
                            title.setText(question.getTitle());
                            nameText.setText(question.getNickname());
                            ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(question.getLogo()), headImage);
                            countText.setText("已有" + question.getTotalCount() + "人回答");
                            // Only questions with an answer show its brief on two lines plus its
                            // time.
                            if (question.getQuestionAnswer() != null) {
                                answerText.setLines(2);
                                answerText.setText(question.getQuestionAnswer().getBrief());
                                timeText.setVisibility(View.VISIBLE);
                                timeText.setText(question.getQuestionAnswer().getStrCreatetime());
                            }
                            view.setTag(question.getId());
                            view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    appContext.startActivity(QuestionDetailActivity.class, context, new String[]{v.getTag().toString()});
                                    MobclickAgent.onEvent(context, "question", "大首页问答-item点击");
                                }
                            });
                        }
                        // The quick-ask tools load into this card's own container, so they go away
                        // whenever the card is rebuilt.
                        loadNetFastQuestion(fastToolLinear);
                    }
                }
            }

            @Override
            public void errorMsg(String s) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 请求问答-速问列表
     */
    public void loadNetFastQuestion(final LinearLayout fastToolLinear) {
        // Requests tool list type 4 for the current status through the cached GET.
        String url = URLManager.getInstance().getUrlMeToolList(SharedPreUtil.getInstance().getPreUserStatus(), 4);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showToolFastQuestion(json, fastToolLinear);
            }

            @Override
            public void errorMsg(String s) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    public void showToolFastQuestion(String json, LinearLayout fastToolLinear) {
        // A response that fails to decrypt or parse, or lacks the success code, hides the tool
        // row.
        String stringData = DESUtil.decryptText(json);
        HomeToolMain homeToolMain = null;
        try {
            homeToolMain = (HomeToolMain) appContext.fromJson(stringData, HomeToolMain.class);
        } catch (Exception e) {
            fastToolLinear.setVisibility(View.GONE);
        }
        if (homeToolMain == null || !homeToolMain.getCode().equals("E00000000")) {
            fastToolLinear.setVisibility(View.GONE);
            return;
        }
        fastToolLinear.setVisibility(View.VISIBLE);
        LinearLayout contentLinear = fastToolLinear.findViewById(R.id.fastToolContentLinear);
        List<Datum> dataList = homeToolMain.getData();
        contentLinear.removeAllViews();
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        int maxCount = 4;  //每行显示的个数
        int compromise = JUtils.dip2px(20);
        // Four tools per row, each (screen width - 20 dp) / 4 wide. Example: 6 tools give 2 rows,
        // and wiNum = hi * 4 + wi maps row 1, column 1 to tool 5.
        int width = (JUtils.getScreenWidth() - compromise) / (maxCount);
        int hNum = (int) Math.ceil(dataList.size() / (double) maxCount);
        for (int hi = 0; hi < hNum; hi++) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            linearLayout.setPadding(0, 0, 0, JUtils.dip2px(5));
            contentLinear.addView(linearLayout);
            int curHNum = StringUtils.getCurHNum(dataList.size(), maxCount, hNum, hi);
            for (int wi = 0; wi < curHNum; wi++) {
                View view = View.inflate(getContext(), R.layout.me_tool_item, null);
                linearLayout.addView(view);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
                LinearLayout imageContent = (LinearLayout) view.findViewById(R.id.imageLinear);
                // The icon box is a centred square half the cell width.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) (width * (0.5)), (int) (width * (0.5)));
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                imageContent.setLayoutParams(lp);
                ImageView imageView = (ImageView) view.findViewById(R.id.tool_image);
                TextView textView = (TextView) view.findViewById(R.id.tool_text);
                final int wiNum = hi * maxCount + wi;
                textView.setText(dataList.get(wiNum).getName());
                GlideImageLoad.loadImage(StringUtils.getURLDecoder(dataList.get(wiNum).getIcon()), imageView);
                view.setTag(dataList.get(wiNum));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Datum datum = (Datum) v.getTag();
                        String urlLast = datum.getUrl();
                        String url = "mid=" + DeviceManager.getInstance().getMID() +
                                "&clientid=" + DeviceManager.getInstance().getCilentID() +
                                "&version=" + DeviceManager.getInstance().getAppVersionName() +
                                "&device=" + DeviceManager.getInstance().getDeviceName() +
                                "&sysversion=" + DeviceManager.getInstance().getDeviceVersion() +
                                "&userid=" + SharedPreUtil.getInstance().getDefaultId();
                        // Device and user parameters are appended after "?" when the URL has no
                        // query, else after "&".
                        if (urlLast.indexOf("?") == -1) {// 没有？
                            urlLast += "?" + url;
                        } else {
                            urlLast += "&" + url;
                        }
                        appContext.startActivity(WebHaoyishengActivity.class, context, new String[]{datum.getName(), urlLast, "", datum.getAppid() + ""});
                        MobclickAgent.onEvent(context, "homeQuestionTool", "首页-问答（急速问答）" + datum.getName());
                    }
                });
            }
        }
    }


    /*
    * *************************课程推荐*****************************
    * */

    /**
     * 加载基础数据
     */
    public void loadNetCourseRecommend() {
        // Requests recommended courses with the user token through the cached GET; errors leave
        // the block unchanged.
        String url = URLManager.getInstance().getURLCourseRecommend(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showCourse(json);
            }

            @Override
            public void errorMsg(String s) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * 显示基础数据
     */
    public void showCourse(final String json) {
        // A code 0 envelope is decrypted into a course list. Any non-null list rebuilds the block,
        // so an empty list shows only the header.
        EncryptionMain params = (EncryptionMain) appContext.fromJson(json, EncryptionMain.class);
        if (params != null && params.getCode() == 0) {
            String stringData = DESUtil.decryptText(params.getData());
            ArrayList<CourseItemData> courseItemDataArrayList = appContext.gson.fromJson(stringData, new TypeToken<ArrayList<CourseItemData>>() {
            }.getType());
            if (courseItemDataArrayList != null) {
                courseLinear.removeAllViews();
                LinearLayout addLayout = (LinearLayout) View.inflate(context, R.layout.home_course_recommend, null);
                courseLinear.addView(addLayout);
                for (final CourseItemData data : courseItemDataArrayList) {
                    View view = View.inflate(context, R.layout.course_list_title_item, null);
                    addLayout.addView(view);
                    ImageView image = (ImageView) view.findViewById(R.id.image);
                    TextView imageText = (TextView) view.findViewById(R.id.imageDescText);
                    final TextView titleText = (TextView) view.findViewById(R.id.titleText);
                    final TextView descText = (TextView) view.findViewById(R.id.descText);
                    TextView cateText = (TextView) view.findViewById(R.id.cateText);
                    TextView countText = (TextView) view.findViewById(R.id.countText);
                    TextView vipTitleText = (TextView) view.findViewById(R.id.vipTitleText);
                    TextView changePriceText = (TextView) view.findViewById(R.id.changePriceText);
                    TextView statusText = (TextView) view.findViewById(R.id.statusText);

                    image.getLayoutParams().width = JUtils.dip2px(80);
                    // The cover is 80 dp wide, and its height comes from the 204:270 ratio.
                    image.getLayoutParams().height = StringUtils.getHeightFromWidth(JUtils.dip2px(80), 204, 270);
                    ImageLoadGlide.loadImage(StringUtils.getURLDecoder(data.getCoverPic()), image);
                    imageText.setText(data.getCateName());
                    titleText.setText(data.getTitle());
                    descText.setText(data.getBrief());

                    // 测量titleText的行数，然后决定titleText和descText各占的行数，使其整体全部可以显示出来
                    titleText.post(new Runnable() {
                        @Override
                        public void run() {
                            if (titleText.getLineCount() == 1) {
                                titleText.setLines(1);
                                descText.setLines(2);
                            } else {
                                titleText.setLines(2);
                                descText.setLines(1);
                            }
                        }
                    });

                    // Shows the updated count while chapters are being added, otherwise the total
                    // count.
                    if (data.getUpdateChapterNumber() > 0) {
                        countText.setText("已更新" + data.getUpdateChapterNumber() + "课");
                    } else {
                        countText.setText("共" + data.getChapterCount() + "课");
                    }
                    // Without a VIP price the full price is shown struck through in grey;
                    // otherwise the VIP price is shown.
                    if (data.getVipIntegral() == 0) {
                        vipTitleText.setVisibility(GONE);
                        changePriceText.setTextColor(getResources().getColor(R.color.grey_CCCCCC));
                        changePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        changePriceText.setText(data.getTotalIntegral() + "");
                    } else {
                        changePriceText.setText(data.getVipIntegral() + "");
                    }

                    Drawable audioDrawable = getResources().getDrawable(R.drawable.course_audio);
                    Drawable videoDrawable = getResources().getDrawable(R.drawable.course_video);
                    // isvideo 0 shows the audio icon, 1 the video icon, and 2 both with 5 dp
                    // between.
                    switch (data.getIsvideo()) {
                        case 0:  // 音频
                            audioDrawable.setBounds(0, 0, audioDrawable.getMinimumWidth(), audioDrawable.getMinimumHeight());
                            cateText.setCompoundDrawables(audioDrawable, null, null, null);
                            cateText.setCompoundDrawablePadding(0);
                            break;
                        case 1: // 视频
                            videoDrawable.setBounds(0, 0, videoDrawable.getMinimumWidth(), videoDrawable.getMinimumHeight());
                            cateText.setCompoundDrawables(videoDrawable, null, null, null);
                            cateText.setCompoundDrawablePadding(0);
                            break;
                        case 2:  // 既有音频，又有视频
                            audioDrawable.setBounds(0, 0, audioDrawable.getMinimumWidth(), audioDrawable.getMinimumHeight());
                            videoDrawable.setBounds(0, 0, videoDrawable.getMinimumWidth(), videoDrawable.getMinimumHeight());
                            cateText.setCompoundDrawables(audioDrawable, null, videoDrawable, null);
                            cateText.setCompoundDrawablePadding(JUtils.dip2px(5));
                            break;
                    }
                    // Status precedence: shareable beats bought, which beats free or priced.
                    if (data.getIsshare() == 1) {
                        vipTitleText.setVisibility(GONE);
                        changePriceText.setVisibility(GONE);
                        statusText.setText(data.getShareDesc());
                    } else if (data.getIsbuy() == 1) {    //已购买课程
                        if (data.getChapterCount() > 0) {
                            statusText.setText("已听" + data.getChapterCount() + "课");
                        } else {
                            statusText.setText("已购买");
                        }
                    } else {
                        if (data.getIsfree() == 0) {
                            statusText.setText("购买:" + data.getIntegral());
                        } else {
                            statusText.setText(data.getFreedesc());
                        }
                    }
                    view.setTag(data.getId());
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(CourseDetailActivity.class, context, new String[]{v.getTag().toString()});
                        }
                    });
                }
                addLayout.findViewById(R.id.tool_linear).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.startActivity(CourseMainAndPurseActivity.class, context, 1);
                    }
                });
            }
        }
    }



    /*
    * *************************产品推荐 首页推荐  *****************************
    * */
    // 请求数据
    public void loadNetRecommendProduct() {
        // Both switches off means neither the category jump nor the product card is shown, so no
        // request is made.
        if ("0".equals(SharedPreUtil.getInstance().getHomeProductControl()) && "0".equals(SharedPreUtil.getInstance().getCateJump())) {
            return;
        }

        String url = URLManager.getInstance().getUrlHomeRecommendProduct(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showRecommendProduct(json);
            }

            @Override
            public void errorMsg(String s) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * A code 0 envelope is decrypted into one HomeProduct. The category jump shows when its switch
     * is "1", then the product card is built unless the product switch is "0".
     */
    public void showRecommendProduct(String result) {
        EncryptionMain data = (EncryptionMain) this.appContext.fromJson(result, EncryptionMain.class);

        if (data != null) {
            if (data.getCode() == 0) {

                String ss = DESUtil.decryptText(data.getData());

                HomeProduct bean = (HomeProduct) this.appContext.fromJson(ss, HomeProduct.class);
                if (bean != null) {
                    if ("1".equals(SharedPreUtil.getInstance().getCateJump())) {
                        showCateJump(bean.getJumpmsg());
                    }

                    if ("0".equals(SharedPreUtil.getInstance().getHomeProductControl())) {
                        return;
                    }

                    homeProductLinear.removeAllViews();
                    View view = View.inflate(context, R.layout.home_product_recommend_item, null);
                    homeProductLinear.addView(view);

                    LinearLayout homeShopLinear = (LinearLayout) view.findViewById(R.id.homeShopLinear);
                    LinearLayout rootLinear = (LinearLayout) view.findViewById(R.id.rootLinear);
                    ImageView shopGoodImage = (ImageView) view.findViewById(R.id.shopGoodImage);
                    TextView nameText = (TextView) view.findViewById(R.id.nameText);
                    TextView priceText = (TextView) view.findViewById(R.id.priceText);
                    CountdownView countdownView = (CountdownView) view.findViewById(R.id.countdownView);
                    TextView personNumText = (TextView) view.findViewById(R.id.personNumText);
                    TextView descText = (TextView) view.findViewById(R.id.descText);

                    // Image height is 0.5072464 of the content width (screen width less 20 dp).
                    shopGoodImage.getLayoutParams().height = (int) ((JUtils.getScreenWidth() - JUtils.dip2px(20)) * 0.5072464F);
                    ImageLoadGlide.loadImage(
                            StringUtils.getURLDecoder(bean.getAdpic()),
                            shopGoodImage);
                    nameText.setText(bean.getTitle());
                    priceText.setText("¥" + bean.getPrice());
                    personNumText.setText(bean.getVolume() + "人已抢");
                    descText.setText(bean.getBrief());

                    // Time left is the end time minus now. A positive value starts the countdown
                    // after 1 s; otherwise the countdown is hidden.
                    long sub = StringUtils.getSecondsFromDate(bean.getEndtime()) - StringUtils.getCurrentTimeLong();
                    if (sub > 0) {
                        countdownView.setVisibility(View.VISIBLE);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                countdownView.start(sub);
                            }
                        }, 1000);
                    } else {
                        countdownView.setVisibility(View.GONE);
                    }

                    rootLinear.setTag(bean.getId());
                    rootLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            appContext.startActivity(ProductDetailActivity.class, context, new String[]{v.getTag().toString(), "tab首页_宝妈推荐1"});

                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    // Half a second after the detail screen opens, event 31 is
                                    // posted only when the config's jump control is 1.
                                    Data appConfig = appContext.getAppConfig();
                                    if (appConfig != null) {
                                        if (appConfig.getContentConfig().getHomeProductJumpControl() == 1) {
                                            EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                                        }
                                    }

                                }
                            }, 500);
                            MobclickAgent.onEvent(context, "shop", "大首页宝妈精选");
                        }
                    });

                    homeShopLinear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                            MobclickAgent.onEvent(context, "shop", "大首页宝妈精选-更多");
                        }
                    });

                }
            }
        }
    }

    /**
     * Builds the category jump card from the server item; the title comes from preferences.
     */
    public void showCateJump(Jumpmsg jumpmsg) {
        if (jumpmsg == null) {
            return;
        }

        homeCateJumpLinear.removeAllViews();
        View view = View.inflate(context, R.layout.home_cate_jump, null);
        homeCateJumpLinear.addView(view);
        LinearLayout rootLinear = (LinearLayout) view.findViewById(R.id.rootLinear);
        TextView titleText = (TextView) view.findViewById(R.id.titleText);
        LinearLayout cateJumpMoreLinear = (LinearLayout) view.findViewById(R.id.cateJumpMoreLinear);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        TextView nameText = (TextView) view.findViewById(R.id.nameText);

        titleText.setText(SharedPreUtil.getInstance().getCateJumpTitle());
        image.getLayoutParams().height = (int) ((JUtils.getScreenWidth() - JUtils.dip2px(20)) * 0.5072464F);
        ImageLoadGlide.loadImage(
                StringUtils.getURLDecoder(jumpmsg.getPic()),
                image);
        String nameTextStr = jumpmsg.getTitle();
        if (StringUtils.isEmpty(nameTextStr)) {
            nameText.setVisibility(View.GONE);
        } else {
            nameText.setVisibility(View.VISIBLE);
            //解析color
            if (!StringUtils.isEmpty(jumpmsg.getRgb())) {
                // rgb arrives as "r,g,b": "255,102,0" becomes Color.rgb(255, 102, 0). Fewer than
                // three parts throws here.
                String[] rgb = jumpmsg.getRgb().split(",");
                nameText.setTextColor(Color.rgb(StringUtils.getIntFromString(rgb[0]), StringUtils.getIntFromString(rgb[1]), StringUtils.getIntFromString(rgb[2])));
            }
            nameText.setText(nameTextStr);
        }

        if ("0".equals(SharedPreUtil.getInstance().getCateJumpMore())) {
            cateJumpMoreLinear.setVisibility(View.GONE);
        } else {
            cateJumpMoreLinear.setVisibility(View.VISIBLE);
        }

        rootLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // type picks the target: 1 web page, 2 app store page, 3 topic, 4 knowledge
                // detail, 5 external browser, 6 shop tab (event 31), 8 coupons, 9 aliBC with the
                // URL, 11 shop event.
                switch (jumpmsg.getType()) {
                    case 1:     //自定义链接
                        appContext.startActivity(HomeToolWebActivity.class, context, new String[]{jumpmsg.getTitle(), jumpmsg.getUrl()});
                        break;
                    case 2:     //跳转app应用商城
                        Uri uri = Uri.parse("market://details?id=" + jumpmsg.getUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK is added for the store intent; if no app can open it, the user
                        // gets a toast.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(intent);
                        } catch (Exception ex) {
                            JUtils.Toast("无法找到App store");
                        }
                        break;
                    case 3:     //圈子话题
                        appContext.startActivity(TopicDetailActivity.class, context, new String[]{jumpmsg.getJumpid() + ""});
                        break;
                    case 4:
                        appContext.startActivity(WikiDetailActivity.class, context, new String[]{jumpmsg.getJumpid() + ""});
                        break;
                    case 5:
                        Intent webIntent = new Intent();

                        webIntent.setData(Uri.parse(StringUtils.getURLDecoder(jumpmsg.getUrl())));//Url 就是你要打开的网址

                        webIntent.setAction(Intent.ACTION_VIEW);

                        context.startActivity(webIntent);
                        break;
                    case 6:
                        EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                        MobclickAgent.onEvent(context, "shop", "大首页类别跳转-商城首页");
                        break;
                    case 8:

                        if ("0".equals(SharedPreUtil.getInstance().getCouponsType())) {
                            appContext.startActivity(CouponsActivity.class, context, new String[]{"3"});
                        } else {
                            appContext.startActivity(CouponsNewActivity.class, context, new String[]{"3"});
                        }
                        break;
                    case 9:
                        appContext.aliBC((Activity) context, jumpmsg.getUrl());
                        break;
                    case 11:        //宝妈精选商品
                        appContext.startActivity(ShopEventActivity.class, context, new String[]{jumpmsg.getJumpid() + "", "tab首页_宝妈推荐2"});
                        break;
                }
            }
        });

        cateJumpMoreLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent<>(31, null, null));
                MobclickAgent.onEvent(context, "shop", "大首页类别跳转-更多-商城首页");
            }
        });
    }


    /**
     * Loads the first home template, a left product with countdown, a right special and two
     * category marks. Click wiring is added only when at least two marks are present.
     */
    public void loadHomeTemplate() {
        final String URL = URLManager.getInstance().getURLHomeTemplate(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(URL, new StringCallBack() {
            @Override
            public void getStringData(String result) {

                EncryptionMain data = (EncryptionMain) appContext.fromJson(result, EncryptionMain.class);


                if (data != null) {
                    if (data.getCode() == 0) {

                        String ss = DESUtil.decryptText(data.getData());


                        HomeTemplateData bean = (HomeTemplateData) appContext.fromJson(ss, HomeTemplateData.class);

                        if (bean != null) {

                            templateLinear.removeAllViews();
                            final View view = View.inflate(context, R.layout.home_template, null);
                            templateLinear.addView(view);


                            RelativeLayout leftTopRel = (RelativeLayout) view.findViewById(R.id.leftTopRel);
                            TextView leftTopText = (TextView) view.findViewById(R.id.leftTopText);
                            ImageView leftImage = (ImageView) view.findViewById(R.id.leftImage);
                            TextView leftBottomTitleText = (TextView) view.findViewById(R.id.leftBottomTitleText);
                            TextView leftBottomPriceText = (TextView) view.findViewById(R.id.leftBottomPriceText);

                            TextView leftBottomCountText = (TextView) view.findViewById(R.id.leftBottomCountText);
                            CountdownView countdownView = (CountdownView) view.findViewById(R.id.countdownView);


                            TextView rightTopText = (TextView) view.findViewById(R.id.rightTopText);
                            ImageView rightImage = (ImageView) view.findViewById(R.id.rightImage);

                            LinearLayout rightBottomLeftLinear = (LinearLayout) view.findViewById(R.id.rightBottomLeftLinear);
                            TextView rightBottomLeftText = (TextView) view.findViewById(R.id.rightBottomLeftText);
                            ImageView rightBottomLeftImage = (ImageView) view.findViewById(R.id.rightBottomLeftImage);

                            LinearLayout rightBottomRightLinear = (LinearLayout) view.findViewById(R.id.rightBottomRightLinear);
                            TextView rightBottomRightText = (TextView) view.findViewById(R.id.rightBottomRightText);
                            ImageView rightBottomRightImage = (ImageView) view.findViewById(R.id.rightBottomRightImage);

                            leftTopText.setText(bean.getName());
                            ImageLoadGlide.loadImage(
                                    StringUtils.getURLDecoder(bean.getPic()),
                                    leftImage);
                            leftBottomTitleText.setText(bean.getTitle());
                            leftBottomPriceText.setText("¥" + bean.getPrice());
                            leftBottomCountText.setText(bean.getVolume() + "人已抢");


                            // The countdown uses the same start rule as the product card: positive
                            // time left starts it after 1 s.
                            long sub = StringUtils.getSecondsFromDate(bean.getEndtime()) - StringUtils.getCurrentTimeLong();
                            if (sub > 0) {
                                countdownView.setVisibility(View.VISIBLE);
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        countdownView.start(sub);
                                    }
                                }, 1000);
                            } else {
                                countdownView.setVisibility(View.GONE);
                            }

                            rightTopText.setText(bean.getSpecial() != null ? bean.getSpecial().getName() : "");
                            ImageLoadGlide.loadImage(
                                    StringUtils.getURLDecoder(bean.getSpecial() != null ? bean.getSpecial().getAdpic() : ""),
                                    rightImage);

                            // The special image is half the screen less 20 dp wide, and its height
                            // is 0.557 of that.
                            rightImage.getLayoutParams().width = JUtils.getScreenWidth() / 2 - JUtils.dip2px(20);
                            rightImage.getLayoutParams().height = (int) ((JUtils.getScreenWidth() / 2 - JUtils.dip2px(20)) * 0.557);

                            if (bean.getMark().size() >= 2) {
                                rightBottomLeftText.setText(bean.getMark().get(0).getName());
                                ImageLoadGlide.loadImage(
                                        StringUtils.getURLDecoder(bean.getMark().get(0).getPic()),
                                        rightBottomLeftImage);
                                rightBottomLeftImage.getLayoutParams().width = JUtils.getScreenWidth() / 4 - JUtils.dip2px(20);
                                rightBottomLeftImage.getLayoutParams().height = JUtils.getScreenWidth() / 4 - JUtils.dip2px(20);

                                rightBottomRightText.setText(bean.getMark().get(1).getName());
                                ImageLoadGlide.loadImage(
                                        StringUtils.getURLDecoder(bean.getMark().get(1).getPic()),
                                        rightBottomRightImage);
                                rightBottomRightImage.getLayoutParams().width = JUtils.getScreenWidth() / 4 - JUtils.dip2px(20);
                                rightBottomRightImage.getLayoutParams().height = JUtils.getScreenWidth() / 4 - JUtils.dip2px(20);


                                // After the first layout the container height is fixed to the
                                // template's measured height, once; the listener removes itself.
                                templateLinear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        templateLinear.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                        templateLinear.getLayoutParams().height = view.getHeight();
                                    }
                                });


                                leftTopText.setOnClickListener(click);

                                leftTopRel.setTag(bean.getId());
                                leftTopRel.setOnClickListener(click);

                                rightTopText.setOnClickListener(click);

                                // The special id goes in the id_temp tag that the shared click
                                // reads, with an empty string when there is no special.
                                rightImage.setTag(R.id.id_temp, bean.getSpecial() != null ? bean.getSpecial().getId() : "");
                                rightImage.setOnClickListener(click);


                                rightBottomLeftLinear.setTag(bean.getMark().get(0).getName());
                                rightBottomLeftLinear.setTag(R.id.id_temp, bean.getMark().get(0).getId());
                                rightBottomLeftLinear.setOnClickListener(click);

                                rightBottomRightLinear.setTag(bean.getMark().get(1).getName());
                                rightBottomRightLinear.setTag(R.id.id_temp, bean.getMark().get(1).getId());
                                rightBottomRightLinear.setOnClickListener(click);

                            }


                        }

                    }
                }

            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String errorMessage) {

            }
        });
    }

    public void loadHomeTemplate2() {
        // VIP users get no second-template blocks at all.
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            templateLinear2.removeAllViews();
            templateLinear3.removeAllViews();
            templateLinear2.setVisibility(GONE);
            templateLinear3.setVisibility(GONE);
            return;
        }

        Data appConfig = appContext.getAppConfig();

        if (appConfig == null) {
            templateLinear2.setVisibility(GONE);
            templateLinear3.setVisibility(GONE);
            return;
        }

        // A switch of 0 hides both template containers without a request.
        if (appConfig.getContentConfig().getHomeTemplate2() == 0) {
            templateLinear2.setVisibility(GONE);
            templateLinear3.setVisibility(GONE);
            return;
        }

        // The request uses status, stored date and the picked date (today when empty), so the
        // templates follow the date strip.
        final String URL = URLManager.getInstance().getURLHomeTemplate2(appContext.getToken(), SharedPreUtil.getInstance().getPreUserStatus(), SharedPreUtil.getInstance().getPre(), StringUtils.isEmpty(selectDate) ? StringUtils.getCurrentTime2() : selectDate);
        VolleyUtils.getInstance().okGetRequestMethod(URL, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                showTemplate2(result);
            }

            @Override
            public void getBimtapData(Bitmap result) {

            }

            @Override
            public void errorMsg(String errorMessage) {

            }
        });
    }

    /**
     * A code 0 envelope is decrypted into template rows. A one-picture row becomes a full-width
     * image in templateLinear3. A multi-picture row becomes a horizontal strip, placed in
     * templateLinear2 for status "2" and in templateLinear3 otherwise. Each image carries its
     * ListTemplatePic for templateClick.
     */
    public void showTemplate2(String result) {
        EncryptionMain data = (EncryptionMain) appContext.fromJson(result, EncryptionMain.class);


        if (data != null) {
            if (data.getCode() == 0) {

                String ss = DESUtil.decryptText(data.getData());

                ArrayList<TemplateData> bean = appContext.gson.fromJson(ss, new TypeToken<ArrayList<TemplateData>>() {
                }.getType());

                if (bean == null) {
                    return;
                }

                templateLinear3.removeAllViews();
                templateLinear3.setVisibility(VISIBLE);
                // Available width is the screen less 26 dp of margins.
                int width = JUtils.getScreenWidth() - JUtils.dip2px(26);
                for (TemplateData templateData : bean) {
                    if (templateData.getListTemplatePic() == null) {
                        continue;
                    }
                    if (templateData.getListTemplatePic().size() == 1) {
                        ImageView imageView = new ImageView(context);
                        templateLinear3.addView(imageView);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        int height = StringUtils.getHeightFromWidth(width, templateData.getListTemplatePic().get(0).getD_width(), templateData.getListTemplatePic().get(0).getD_heigth());
                        // The layout params exist here only because addView ran first and gave the
                        // image default params.
                        imageView.getLayoutParams().height = height;
                        ImageLoadGlide.loadImageWidthAndHeight(
                                StringUtils.getURLDecoder(templateData.getListTemplatePic().get(0).getPic()),
                                imageView, width, height
                        );
                        imageView.setTag(R.id.id_temp, templateData.getListTemplatePic().get(0));
                        imageView.setOnClickListener(templateClick);
                    } else {
                        LinearLayout horizontalLinear = new LinearLayout(context);
                        horizontalLinear.setOrientation(LinearLayout.HORIZONTAL);
                        horizontalLinear.setPadding(0, 0, 0, 0);

                        if ("2".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                            templateLinear2.addView(horizontalLinear);
                        } else {
                            templateLinear3.addView(horizontalLinear);
                        }

                        float totalWidth = 0;
                        for (ListTemplatePic templatePic : templateData.getListTemplatePic()) {
                            totalWidth += templatePic.getD_width();
                        }
                        for (ListTemplatePic templatePic : templateData.getListTemplatePic()) {
                            // Each picture gets a share of the width in proportion to its design
                            // width. Example: width 1000 with design widths 300 and 200 gives
                            // shares of 600 and 400.
                            float shareWidth = ((float) width * (templatePic.getD_width() / totalWidth));
                            int picWidth = (int) shareWidth;
                            // Height is derived from the unrounded share, so it can differ
                            // slightly from what the truncated picWidth alone would give.
                            int height = StringUtils.getHeightFromWidth(shareWidth, templatePic.getD_width(), templatePic.getD_heigth());

                            ImageView imageView = new ImageView(context);
                            imageView.setPadding(0, 0, 0, 0);
                            horizontalLinear.addView(imageView);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.getLayoutParams().width = picWidth;
                            imageView.getLayoutParams().height = height;
                            ImageLoadGlide.loadImageWidthAndHeight(
                                    StringUtils.getURLDecoder(templatePic.getPic()),
                                    imageView, picWidth, height
                            );

                            imageView.setTag(R.id.id_temp, templatePic);
                            imageView.setOnClickListener(templateClick);
                        }
                    }
                }
            }
        }
    }

    /**
     * 首页-头部模块-请求 头部工具接口
     */
    public void loadNetHeadTool() {
        // Requests tool list type 1 for the current status through the cached GET.
        String status = SharedPreUtil.getInstance().getPreUserStatus();
        String url = URLManager.getInstance().getUrlToolList(status, 1);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {

            @Override
            public void getStringData(String s) {
                showTool(s);
            }

            @Override
            public void errorMsg(String message) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 显示工具
     * @param json
     */
    public void showTool(String json) {

        // A response that fails to parse or lacks the success code leaves the current tools in
        // place. A good response clears the container first, so an empty list leaves the block
        // empty.
        String json_dec = DESUtil.decryptText(json);
        HomeToolMain toolMain = null;
        try {
            toolMain = appContext.fromJson(json_dec, HomeToolMain.class);

        } catch (Exception e) {
        }
        if (toolMain == null) {
            return;
        } else if (!toolMain.getCode().equals("E00000000")) {
            return;
        }
        List<Datum> list = toolMain.getData();
        toolLinear.removeAllViews();

        if (list == null || list.size() == 0) {
            return;
        }
        LinearLayout toolBlock;
        if (toolLinear.getChildCount() == 0) {
            toolBlock = (LinearLayout) View.inflate(context, R.layout.home_tool, null);
            toolLinear.addView(toolBlock);
        } else {
            toolBlock = (LinearLayout) toolLinear.getChildAt(0);
            toolBlock.removeViews(1, toolBlock.getChildCount() - 1);
        }
        toolBlock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(DiscoveryActivity.class, context);
            }
        });
        TextView tool_name = (TextView) toolBlock.findViewById(R.id.tool_name);
        String status = SharedPreUtil.getInstance().getPreUserStatus();
        // The block title follows the status: 0 prepare, 1 pregnancy, 2 parenting tools.
        int status_int = StringUtils.getIntFromString(status);
        switch (status_int) {
            case 0:
                tool_name.setText("备孕工具");
                break;
            case 1:
                tool_name.setText("怀孕工具");
                break;
            case 2:
                tool_name.setText("育儿工具");
                break;
        }
        // Five tools per row at (screen width - 20 dp) / 5 each. Example: 7 tools make 2 rows of 5
        // and 2, and only the last row gets bottom padding.
        int w = (JUtils.getScreenWidth() - JUtils.dip2px(20)) / 5;
        int h_num = (int) Math.ceil(list.size() / 5.0);
        for (int j = 0; j < h_num; j++) {
            LinearLayout linear_item = new LinearLayout(context);
            linear_item.setOrientation(LinearLayout.HORIZONTAL);
            if (j == h_num - 1) {
                linear_item.setPadding(0, 0, 0, JUtils.dip2px(5));
            }
            toolBlock.addView(linear_item);
            int curHNum = StringUtils.getCurHNum(list.size(), 5, h_num, j);
            for (int i = 0; i < curHNum; i++) {
                RelativeLayout linearLayout = (RelativeLayout) View.inflate(context, R.layout.home_tool_item, null);
                linear_item.addView(linearLayout);
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearLayout.setLayoutParams(linearLayoutParams);
                LinearLayout imageRelative = (LinearLayout) linearLayout.findViewById(R.id.imageLinear);
                int l = (int) (w * 0.5);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(l, l);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                imageRelative.setLayoutParams(layoutParams);
                ImageView tool_image = (ImageView) linearLayout.findViewById(R.id.tool_image);
                TextView tool_text = (TextView) linearLayout.findViewById(R.id.tool_text);
                // Tool index from row j and column i: row 1, column 1 is tool 6.
                int num = i + j * 5;
                tool_text.setText(list.get(num).getName());
                GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(list.get(num).getIcon()), tool_image);
                linearLayout.setTag(list.get(num));
                linearLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Datum item = (Datum) v.getTag();
                        // A tool whose name is contained in the diary word runs the diary flow,
                        // which needs login; every other tool goes to jumpTypeTool.
                        if ("日记".contains(item.getName())) {
                            if (appContext.isLogin()) {
                                diaryControl();
                            } else {
                                appContext.goToLogin(context);
                            }
                            MobclickAgent.onEvent(context, "diaryPress", "tab我的-工具-宝妈日记");
                            return;
                        }
                        appContext.jumpTypeTool((Activity) context, item.getType(), item.getName(), item.getUrl(), item.getAppid(), "homeTool");
                    }
                });
            }
        }
    }

    /**
     * 首页-头部模块-点击日记-日记入口
     */
    public void diaryControl() {
        // An empty stored baby id is fetched first, and the fetch calls this again. Id "0" opens
        // the baby diary setup; any other id opens that baby's diary.
        String babyDiaryId = SharedPreUtil.getInstance().getBabyDefaultId();
        if (StringUtils.isEmpty(babyDiaryId)) {
            loadNetBabyIdDefault();
        } else {
            if ("0".equals(babyDiaryId)) {
                appContext.startActivity(DiaryBabyActivity.class, context);
                appContext.activity_in2((Activity) context);
            } else {
                appContext.startActivity(DiaryDetailActivity.class, context, new String[]{babyDiaryId, "0", "0"});
                appContext.activity_in2((Activity) context);
            }
        }
    }

    /**
     * 首页-头部模块-点击日记-日记入口-请求用户简单信息(主动获取)
     */
    public void loadNetBabyIdDefault() {
        // Stores the baby id and date from user info and calls diaryControl again. The id is a
        // number turned into text, never empty, so that call does not fetch again. A failed code
        // or error stores "0" and does not reopen the diary.
        String url = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain main;
                main = appContext.fromJson(s, EncryptionMain.class);
                if (main == null) {
                    return;
                } else if (main.getCode() == 0) {
                    String content = DESUtil.decryptText(main.getData());
                    SimpleData data = appContext.fromJson(content, SimpleData.class);
                    if (data != null) {
                        // 存储宝宝id
                        SharedPreUtil.getInstance().setBabyDefaultId(data.getBabyid() + "");
                        SharedPreUtil.getInstance().setPre(data.getStr_childbirth());
                        diaryControl();
                    }
                } else {
                    SharedPreUtil.getInstance().setBabyDefaultId("0");
                }
            }

            @Override
            public void errorMsg(String message) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

        });
    }

    /**
     * 首页-头部模块-点击（默认）头像
     */
    public void babyImageClick() {
        //判断 SharedPreUtil 是否已保存宝宝Id
        //有：设置图片点击事件
        //没有：先请求宝宝Id
        String babyId = SharedPreUtil.getInstance().getBabyDefaultId();
        // An empty baby id is fetched first; the fetch calls this again once it has a non-zero id.
        if (StringUtils.isEmpty(babyId)) {
            babyImageClickGetBabyId();
            return;
        }
        // babyImage exists only in the header for statuses other than "0".
        if (babyImage == null) {
            return;
        }
        // The id is tagged when the listener is bound, so a later change to the stored id needs
        // another call to take effect.
        babyImage.setTag(R.id.id_temp, babyId);
        babyImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (appContext.isLogin()) {
                    // Id "0" opens the baby list; any other id opens that baby's edit screen in
                    // mode "2".
                    if (v.getTag(R.id.id_temp).toString().equals("0")) {
                        appContext.startActivity(DiaryBabyListActivity.class, context);
                    } else {
                        appContext.startActivity(DiaryCreateAndEditBabyActivity.class, context, new String[]{"2", v.getTag(R.id.id_temp).toString()});

                    }
                } else {
                    appContext.goToLogin(context);
                }
                MobclickAgent.onEvent(context, "diaryPress", "tab首页-头像点击");
            }
        });
    }

    /**
     * Only a non-zero baby id is stored, followed by a rebind. A zero id leaves the stored id
     * empty so a later call fetches again; a network error stores "0".
     */
    public void babyImageClickGetBabyId() {
        String url = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain main;
                main = appContext.fromJson(s, EncryptionMain.class);
                if (main == null) {
                    return;
                } else if (main.getCode() == 0) {
                    String content = DESUtil.decryptText(main.getData());
                    SimpleData data = appContext.fromJson(content, SimpleData.class);
                    if (data != null && data.getBabyid() != 0) {
                        // 存储宝宝id
                        SharedPreUtil.getInstance().setBabyDefaultId(data.getBabyid() + "");
                        SharedPreUtil.getInstance().setBabyDefaultImage(data.getPic());
                        SharedPreUtil.getInstance().setPre(data.getStr_childbirth());
                        babyImageClick();
                    }
                }
            }

            @Override
            public void errorMsg(String message) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }


        });
    }

    /**
     * 首页-头部模块-请求用户简单信息（获取头像）
     */
    public void loadNetUserInfoSimple() {
        // Used for event 590: refreshes the stored baby id, picture and date, then reloads the
        // header for the picked date.
        String url = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                EncryptionMain main;
                main = appContext.fromJson(s, EncryptionMain.class);
                if (main == null) {
                    return;
                } else if (main.getCode() == 0) {
                    String content = DESUtil.decryptText(main.getData());
                    SimpleData data = appContext.fromJson(content, SimpleData.class);
                    if (data != null && data.getBabyid() != 0) {
                        // 存储宝宝id
                        SharedPreUtil.getInstance().setBabyDefaultId(data.getBabyid() + "");
                        SharedPreUtil.getInstance().setBabyDefaultImage(data.getPic());
                        SharedPreUtil.getInstance().setPre(data.getStr_childbirth());
                        floatAudioPicUrl = data.getPic();

                        loadNetHeadMsg(selectDate);
                    }
                }
            }

            @Override
            public void errorMsg(String message) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }


        });
    }

    /**
     * 首页-头部模块-请求用户简单信息并加载宝宝头像
     */
    public void loadNetBabyImage(String url) {
        // 获取用户简单信息
        String url_user = URLManager.getInstance().getURLUserSimpleInfo(appContext.getToken());
        // url is the server picture from the header, used when user info has no baby picture. The
        // stored id, picture and date are also refreshed.
        VolleyUtils.getInstance().okGetRequestMethod(url_user, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                EncryptionMain main;
                main = appContext.fromJson(json, EncryptionMain.class);
                if (main == null) {
                    return;
                } else if (main.getCode() == 0) {
                    String content = DESUtil.decryptText(main.getData());
                    SimpleData data = appContext.fromJson(content, SimpleData.class);
                    if (data != null) {
                        // 存储宝宝id
                        SharedPreUtil.getInstance().setBabyDefaultId(data.getBabyid() + "");
                        SharedPreUtil.getInstance().setBabyDefaultImage(data.getPic());
                        SharedPreUtil.getInstance().setPre(data.getStr_childbirth());
                        floatAudioPicUrl = data.getPic();

                        if (StringUtils.isEmpty(data.getPic())) {
                            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(url), babyImage);
                        } else {
                            GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(SharedPreUtil.getInstance().getBabyDefaultImage()), babyImage);
                        }
                    }
                }
            }

            @Override
            public void errorMsg(String message) {
                SharedPreUtil.getInstance().setBabyDefaultId("0");
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }


        });
    }

    //首页-头部模块-请求社区图文数据
    public void loadNet(int type) {
        // 防并发：上一次未完成时直接忽略本次分页/下拉
        if(isCommunityLoading){
            return;
        }
        // The flag is set before the request and cleared in both callbacks, so pages never
        // overlap. type 1 asks for the next page and any other type for page 1, 20 items each; the
        // last argument is 1 only on a first-page load.
        isCommunityLoading = true;

        if (type == 1) {
            curPage += 1;
        } else {
            curPage = 1;
        }
        String url = URLManager.getInstance().getURLForHomeCommunity(SharedPreUtil.getInstance().getPreUserStatus(), curPage, "20", appContext.getToken(), type == 0 ? 1 : 0);
        VolleyUtils.getInstance().okGetRequestMethodCache(url, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                //关闭转圈
                closeRefresh();
                // Cleared before parsing, so a parse failure below cannot leave loading stuck.
                isCommunityLoading = false;
                EncryptionMain main;
                main = appContext.fromJson(json, EncryptionMain.class);
                if (main == null) {
                    rollbackCommunityPage(type);
                    return;
                } else if (main.getCode() != 0) {
                    rollbackCommunityPage(type);
                    //列表已有数据时才提示已到底
                    if (tempList.size() != 0) {
                        JUtils.Toast("已经到底啦");
                    }
                    return;
                }

                ArrayList<HomeCommunityItem> fragment_list;
                String content = DESUtil.decryptText(main.getData());
                fragment_list = appContext.gson.fromJson(content, new TypeToken<ArrayList<HomeCommunityItem>>() {
                }.getType());
                if (fragment_list == null) {
                    rollbackCommunityPage(type);
                    return;
                }

                // For a next page, the current list size is where this page will start, which the
                // delayed ad insert in loadUnifiedSelfComCommunityAd needs as an offset.
                int position = 0;
                if (type != 0) {
                    position = tempList.size();
                }
                // Ads are inserted into the page before the adapter receives it, so feed positions
                // already include them.
                addAD(fragment_list, position);
                adapter.reloadListView(type, fragment_list);
            }
            @Override
            public void errorMsg(String message) {
                closeRefresh();
                isCommunityLoading = false;
                // Example: at page 2, load-more raises curPage to 3; a failure brings it back to
                // 2, so the next try asks for page 3 again.
                rollbackCommunityPage(type);

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }


        });
    }

    /**
     * 分页失败回退页码，避免失败后仍自增导致“断页”
     */
    private void rollbackCommunityPage(int type) {
        // Only load-more pages roll back, and never below page 1.
        if (type == 1 && curPage > 1) {
            curPage -= 1;
        }
    }

    /**
     * 首页-社区 中插广告位（配置位编号 15）
     */
    private void applyHomeCommunityAdConfig() {
        // Reads ad slot 15. It needs the middle ad switch on, the slot enabled, the device above
        // its minimum API, and a non-zero type or a turn string. It then copies the spacing, first
        // position, ad type and network keys into fields. Any exception leaves the previous
        // values.
        try {
            Data data = appContext.getAppConfig();
            if (data == null
                    || data.getMiddleAd() == null
                    || data.getMiddleAd().getMiddleAdSwitch() == 0
                    || data.getMiddleAd().getAdtype() == null
                    || data.getMiddleAd().getAdtype().size() <= 15) {
                return;
            }
            Adtype adTypeLocal = data.getMiddleAd().getAdtype().get(15);
            boolean hasTurn = adTypeLocal.getTurn() != null && !adTypeLocal.getTurn().trim().isEmpty();
            if (!adTypeLocal.isAdSwitchOn()
                    || !(adTypeLocal.getMinSystemLimit() < Build.VERSION.SDK_INT)
                    || (adTypeLocal.getType() == 0 && !hasTurn)) {
                return;
            }
            adMiddleStep = adTypeLocal.getStep();
            viewPosition = adTypeLocal.getViewPosition();

            if (hasTurn) {
                // With a turn string the type comes from resolveMiddleAdTypeFromTurn; if that
                // gives 0 the first number is used, so turn "9-8" yields 9.
                adMiddleType = appContext.resolveMiddleAdTypeFromTurn(data, 15);
                if (adMiddleType == 0) {
                    String[] arr = adTypeLocal.getTurn().split("-");
                    if (arr.length > 0) {
                        adMiddleType = StringUtils.getIntFromString(arr[0]);
                    }
                }
            } else {
                adMiddleType = adTypeLocal.getType();
            }

            // A resolved type of 0 falls back to the slot's own non-zero type.
            if (adMiddleType == 0 && adTypeLocal.getType() != 0) {
                adMiddleType = adTypeLocal.getType();
            }

            if (data.getGdtAllKeys() != null && data.getGdtAllKeys().size() > 15) {
                appId = data.getGdtAllKeys().get(15).getAppkey();
                posId = data.getGdtAllKeys().get(15).getPlacementid();
            }
            if (data.getCSJAllKeys() != null && data.getCSJAllKeys().size() > 15) {
                csjCodeId = data.getCSJAllKeys().get(15).getSlotAd();
            }
        } catch (Exception ignored) {
        }
    }

    private void prefetchHomeCommunityAdPool() {
        // Nothing is prefetched until applyHomeCommunityAdConfig has enabled slot 15 with a
        // positive spacing.
        if (adMiddleStep <= 0) {
            return;
        }
        MiddleListAdLoadHelper.prefetchListAdPoolIfNeeded(context, 15, adMiddleType, appId, posId, csjCodeId);
    }

    /**
     * Inserts ad items for slot 15 into a new feed page; VIP users get none, and the config is
     * reread when no spacing is set yet. Each type builds its own item, with rmedia_type telling
     * the adapter how to render it. Indices come in descending order because inserting at a higher
     * index first keeps every lower index valid.
     */
    public void addAD(final ArrayList list, final int listStartIndex) {
        //获取会员状态
        String tokenStr = SharedPreUtil.getInstance().getVipRecord();
        //如果是Vip,就不进行广告初始化
        if (!"1".equals(tokenStr)) {
            if(adMiddleStep<=0){
                applyHomeCommunityAdConfig();
            }
            if (adMiddleStep > 0) {
                switch (adMiddleType) {
                    case 18:
                        for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                            HomeCommunityItem sideBar5 = new HomeCommunityItem();
                            sideBar5.setRmedia_type(20);
                            sideBar5.setAdPosition(15);
                            list.add(i, sideBar5);
                        }
                        break;
                    case 8:
                        for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                            HomeCommunityItem sideBar = new HomeCommunityItem();
                            sideBar.setRmedia_type(8);
                            sideBar.setAdPosition(15);
                            sideBar.setGdtWidth(JUtils.getScreenWidth());
                            sideBar.setGdtHeight(StringUtils.getHeightFromRate(JUtils.getScreenWidth(), 0.75));
                            // An ad taken from the pool for these keys is attached now, sized at
                            // screen width with 0.75 height.
                            sideBar.setGdtAd(AdListControl.getInstance(context).takeGdtAdItem(appId,posId));
                            sideBar.setAppId(appId);
                            sideBar.setPosId(posId);
                            list.add(i, sideBar);
                        }
                        break;
                    case 10:
                        Data appConfig = appContext.getAppConfig();
                        // Type 10 needs a self-run key at index 15; without one no items are
                        // added.
                        if (appConfig != null && appConfig.getZiYingAllKey() != null && appConfig.getZiYingAllKey().size() > 15) {
                            ZiYingAllKey ziYingAllKey = appConfig.getZiYingAllKey().get(15);
                            for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                                HomeCommunityItem sideBar2 = new HomeCommunityItem();
                                sideBar2.setRmedia_type(14);
                                sideBar2.setAdPosition(15);
                                sideBar2.setZiyingIconUrl(ziYingAllKey.getIconUrl());
                                sideBar2.setZiyingPicUrl(ziYingAllKey.getPicUrl());
                                sideBar2.setZiyingWidth(ziYingAllKey.getWidth());
                                sideBar2.setZiyingHeight(ziYingAllKey.getHeight());
                                sideBar2.setZiyingItemUrl(ziYingAllKey.getItemUrl());
                                sideBar2.setZiyingIsweb(ziYingAllKey.getIsweb());
                                sideBar2.setZiyingJumpID(ziYingAllKey.getJumpID());
                                sideBar2.setZiyingBiaoShi(ziYingAllKey.getBiaoShi());
                                sideBar2.setZiyingText(ziYingAllKey.getText());
                                sideBar2.setZiyingText1(ziYingAllKey.getText1());
                                sideBar2.setZiyingType(0);
                                list.add(i, sideBar2);
                            }
                        }
                        break;
                    case 9:
                        for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(list.size(), viewPosition, adMiddleStep)) {
                            // A pooled ad is used when available. Without one, a type 13
                            // placeholder carries the code id instead.
                            TTFeedAd csj = AdListControl.getInstance(context).takeCsjAdItem(csjCodeId);
                            if (csj == null) {
                                HomeCommunityItem sideBar7 = new HomeCommunityItem();
                                sideBar7.setRmedia_type(13);
                                sideBar7.setAdPosition(15);
                                sideBar7.setCsjCodeId(csjCodeId);
                                list.add(i, sideBar7);
                            } else {
                                HomeCommunityItem itemCom = new HomeCommunityItem();
                                itemCom.setAd(csj);
                                // Maps getItemViewType to rmedia_type: 3 to 10, 1 to 11, 2 to 9, 4
                                // to 12 and 0 to 13.
                                switch (getItemViewType(csj)) {
                                    case 3:
                                        itemCom.setRmedia_type(10);
                                        break;
                                    case 1:
                                        itemCom.setRmedia_type(11);
                                        break;
                                    case 2:
                                        itemCom.setRmedia_type(9);
                                        break;
                                    case 4:
                                        itemCom.setRmedia_type(12);
                                        break;
                                    case 0:
                                        itemCom.setRmedia_type(13);
                                        break;
                                }
                                itemCom.setAdPosition(15);
                                list.add(i, itemCom);
                            }
                        }
                        break;
                    case 11:
                        // Type 11 loads its ads asynchronously and may insert them after the page
                        // has been shown.
                        loadNetAdSelf(list);
                        break;
                    case 12:
                        loadUnifiedSelfComCommunityAd(list, 15, listStartIndex);
                        break;
                }
            }
        }
    }

    /**
     * Inserts the shared community ad list 300 ms after it loads. When tempList already holds
     * items, the page is assumed delivered and positions are offset by listStartIndex and clamped
     * to the end. Example: start 20 and index 4 give tempList position 24, or the end if the list
     * is shorter.
     */
    private void loadUnifiedSelfComCommunityAd(final ArrayList mList, final int adPositionCom, final int listStartIndex) {
        appContext.getAdSelfComJson(new AppContext.AdSelfComCallBack() {
            @Override
            public void callBack(boolean isOk, AdSelfComMain mAdSelfComMain) {
                if (isOk) {
                    if (mAdSelfComMain != null && mAdSelfComMain.getListCommunityAd() != null && mAdSelfComMain.getListCommunityAd().size() != 0) {
                        final ArrayList listCommunityAd = mAdSelfComMain.getListCommunityAd();
                        new Handler().postDelayed(new Runnable() {//往列表添加数据
                            @Override
                            public void run() {
                                for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(mList.size(), viewPosition, adMiddleStep)) {
                                    HomeCommunityItem itemCom = new HomeCommunityItem();
                                    itemCom.setRmedia_type(17);
                                    itemCom.setAdPosition(adPositionCom);
                                    itemCom.setAds(listCommunityAd);
                                    if (tempList != null && tempList.size() > 0) {
                                        tempList.add(i + listStartIndex >= tempList.size() ? tempList.size() : i + listStartIndex, itemCom);
                                    } else {
                                        mList.add(i, itemCom);
                                    }
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }, 300);
                    }
                }
            }
        });
    }


    /**
     * First call: fetches self-run ads, then 1 s later inserts them into tempList when it has
     * items. Later calls reuse the cached list.
     */
    public void loadNetAdSelf(final ArrayList mList) {
        if (list == null) {
            ModelImpl.getInstance().loadNetAdSelfHome(
                    SharedPreUtil.getInstance().getPreUserStatus()
                    , "8"
                    , new ModelBackInter() {
                        @Override
                        public void success(String netData) {
                            EncryptionMain encryptionMain = appContext.fromJson(netData, EncryptionMain.class);
                            if (encryptionMain != null && encryptionMain.getCode() == 0) {
                                String de_String = DESUtil.decryptText(encryptionMain.getData());
                                list = appContext.gson.fromJson(de_String, new com.google.gson.reflect.TypeToken<ArrayList<AdSelfTopicListData>>() {
                                }.getType());
                                if (list != null) {
                                    new Handler().postDelayed(new Runnable() {//往列表添加数据
                                        @Override
                                        public void run() {
                                            if(tempList.size()!=0){
                                                showAdSelfTopicList(tempList, list);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        }

                        @Override
                        public void error(String netData) {
                        }
                    });
        } else {
            // On page 1 the cached list rotates one step, [A,B,C] becoming [B,C,A], before a
            // delayed insert into tempList. Other pages insert synchronously into the new page
            // before the adapter receives it.
            if (curPage == 1 && list.size() != 0) {//如果是第一页
                list.add(list.get(0));
                list.remove(0);
                new Handler().postDelayed(new Runnable() {//往列表添加数据
                    @Override
                    public void run() {
                        showAdSelfTopicList(tempList, list);
                        adapter.notifyDataSetChanged();
                    }
                }, 1000);
            } else {
                showAdSelfTopicList(mList, list);
            }
        }
    }

    /**
     * Inserts one self-run ad per index, cycling through mAdList from adSelfPosition. Example: 2
     * ads, 3 slots, cursor 0 gives A, B, A and leaves the cursor at 1. Each item has a fixed
     * 1080x550 size and self-run type 1.
     */
    public void showAdSelfTopicList(ArrayList mList, ArrayList<AdSelfTopicListData> mAdList) {
        if (mList.size() != 0) {
            for (int i : CircleTopicFeedAdInsert.descendingInsertIndices(mList.size(), viewPosition, adMiddleStep)) {
                AdSelfTopicListData item = mAdList.get(adSelfPosition);
                HomeCommunityItem itemCom = new HomeCommunityItem();
                itemCom.setRmedia_type(14);
                itemCom.setAdPosition(15);
                itemCom.setZiyingIconUrl(item.getIcn());
                itemCom.setZiyingPicUrl(item.getPic());
                itemCom.setZiyingWidth(1080);
                itemCom.setZiyingHeight(550);
                itemCom.setZiyingItemUrl(item.getUrl());
                itemCom.setZiyingIsweb(item.getType());
                itemCom.setZiyingJumpID(item.getItemId() + "");
                itemCom.setZiyingBiaoShi("广告");
                itemCom.setZiyingText(item.getTitle());
                itemCom.setZiyingText1(item.getBrief());
                itemCom.setZiyingType(1);
                mList.add(i, itemCom);
                if (adSelfPosition >= mAdList.size() - 1) {
                    adSelfPosition = 0;
                } else {
                    ++adSelfPosition;
                }
            }
        }
    }

    /**
     * Maps the ad's image mode to a layout code: 2 to 2, 3 to 3, 4 to 1, 5 to 4, and anything else
     * or a null ad to 0.
     */
    public int getItemViewType(TTFeedAd ad) {
        if (ad == null) {
            return 0;
        }
        //根据广告素材内容来区分不同类型的广告样式
        if (ad.getImageMode() == 2) {
            return 2;
        } else if (ad.getImageMode() == 3) {
            return 3;
        } else if (ad.getImageMode() == 4) {
            return 1;
        } else if (ad.getImageMode() == 5) {
            return 4;
        }
        return 0;
    }

    /**
     * Marks the top ad as dismissed, so later loadMiddleAd calls clear adLinear2 and stop, and
     * hides both ad hosts now.
     */
    public void removeAdMiddle() {
        isAdMiddleTopDislike = true;
        try{
            adLinear.setMinimumHeight(0);
        } catch (Throwable e) { }
        adLinear.setVisibility(View.GONE);
        adLinear2.setVisibility(View.GONE);
    }

    public void removeListAd() {
        // Reloads page 1 so the feed is rebuilt with ads inserted under the current config.
        loadNet(0);
    }

    public void removeListAd(int feedID) {
        // Delegates removal of one feed ad, by its id, to the adapter.
        adapter.removeListAd(feedID);
    }


    /**
     * Builds the prepare-pregnancy tool block: temperature, weight, three switches, the ovulation
     * test entry and the cycle links. Both cycle links post event 481 with position 2. It ends by
     * loading today's saved values into the new views.
     */
    public void addPrePregTool() {
        View v = View.inflate(context, R.layout.home_preg_pre_head_tool, null);
        pregPreToolLinear.addView(v);
        LinearLayout pregPreTempLinear = (LinearLayout) v.findViewById(R.id.pregPreTempLinear);
        LinearLayout weightLinear = (LinearLayout) v.findViewById(R.id.weightLinear);
        TextView gotoMensRecordText = (TextView) v.findViewById(R.id.gotoMensRecordText);
        LinearLayout gotoMensRecordLinear = (LinearLayout) v.findViewById(R.id.gotoMensRecordLinear);
        LinearLayout ovuLinear = (LinearLayout) v.findViewById(R.id.ovuLinear);
        LinearLayout changePregedLinear = (LinearLayout) v.findViewById(R.id.changePregedLinear);
        ovuText = (TextView) v.findViewById(R.id.ovuText);
        TextView lookAllDataText = (TextView) v.findViewById(R.id.lookAllDataText);
        TextView mensSetText = (TextView) v.findViewById(R.id.mensSetText);
        // Adapts the switch library's listener to onSelectListener; hint callbacks are ignored.
        OnSelectListener switchListener = new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean isSelect, View view) {
                onSelectListener.getSwitchStatus(isSelect, view);
            }

            @Override
            public void switchHint(String hint) {
            }
        };
        ((ZySwitch) v.findViewById(R.id.pregPreIsPregSwitch)).setOnListener(switchListener);
        ((ZySwitch) v.findViewById(R.id.pregPreBedSwitch)).setOnListener(switchListener);
        ((ZySwitch) v.findViewById(R.id.pregPreFolicSwitch)).setOnListener(switchListener);

        loadNetOvuRecord();
        ovuLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(OvulationTestPaperActivity.class, context);
            }
        });
        changePregedLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(ExpectDateSetActivity.class, context);
            }
        });
        gotoMensRecordLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent event = new MessageEvent<>(481);
                event.setPosition(2);
                EventBus.getDefault().post(event);
                MobclickAgent.onEvent(context, "homeMens", "经期 - 去记录 - 跳转到 记经期tab");
            }
        });
        lookAllDataText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEvent event = new MessageEvent<>(481);
                event.setPosition(2);
                EventBus.getDefault().post(event);
                MobclickAgent.onEvent(context, "homeMens", "经期 - 查看全部经期数据 - 跳转到 记经期tab");
            }
        });
        mensSetText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                appContext.startActivity(PreparePregnancyActivity.class, context);
            }
        });
        getPrePregFromDb();
    }

    /**
     * Requests ovulation test records for today only, today being both start and end.
     */
    public void loadNetOvuRecord() {
        String timesStr = StringUtils.getCurrentTimeType(1);
        URLManager.getInstance().loadNetOvuRecord(appContext.getToken(), timesStr, timesStr, new ModelBackInter() {
            @Override
            public void success(String netData) {
                showOvu(netData);
            }

            @Override
            public void error(String netData) {
            }
        });
    }

    /**
     * Shows the first record's time and result and removes the entry icon. An empty list leaves
     * the default text.
     */
    private void showOvu(String netData) {
        EncryptionMain encryptionMain = appContext.fromJson(netData, EncryptionMain.class);
        if (encryptionMain != null && encryptionMain.getCode() == 0) {
            String de_String = DESUtil.decryptText(encryptionMain.getData());
            ArrayList<OvuPaperData> list = appContext.gson.fromJson(de_String, new com.google.gson.reflect.TypeToken<ArrayList<OvuPaperData>>() {
            }.getType());
            if (list != null && list.size() != 0) {
                OvuPaperData item = list.get(0);//第一栏
                try {
                    ovuText.setText(item.getStrRecordTime() + " " + item.getResult());
                    ovuText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Used by an outside caller after a temperature is entered; saving with isTemper true lets the
     * temperature chart redraw.
     */
    public void setTemp(String temp) {
        ((TextView) pregPreToolLinear.findViewById(R.id.pregPreTemp)).setText(temp);
        savePrePregSaveLog(true);
    }

    public void setWeight(String weight) {
        ((TextView) pregPreToolLinear.findViewById(R.id.weightText)).setText(weight);
        savePrePregSaveLog(true);
    }

    /**
     * Reads the current temperature, weight and switches from the views. The user id is the token
     * when logged in, else the stored default id, and the period flag is always sent as 0.
     */
    public void savePrePregSaveLog(boolean isTemper) {
        loadNetPrePregSaveLog(
                isTemper
                , appContext.isLogin() ? AppContext.TOKEN : SharedPreUtil.getInstance().getDefaultId()
                , ((TextView) pregPreToolLinear.findViewById(R.id.pregPreTemp)).getText().toString()
                , ((TextView) pregPreToolLinear.findViewById(R.id.weightText)).getText().toString()
                , ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreBedSwitch)).getIsSelect() ? 1 : 0
                , ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreFolicSwitch)).getIsSelect() ? 1 : 0
                , 0
                , ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreIsPregSwitch)).getIsSelect() ? 1 : 0
        );
    }

    /**
     * The local save is posted to run on a later main-loop turn, and the server post runs
     * alongside it; the server result is ignored.
     */
    public void loadNetPrePregSaveLog(final boolean isTemper, String mTOKEN, final String temp, final String weight, final int issex, final int isB9, final int ismenses, final int isPregnant) {
        new Handler().post(new Runnable() {//存入数据库
            @Override
            public void run() {
                savePrePregToDb(isTemper, temp, issex, isB9, ismenses, weight);
            }
        });

        String url = URLManager.getInstance().getUrlPrePregLog();
        Map<String, Object> map = new HashMap<>();
        map.put("userid", mTOKEN);
        map.put("temp", temp);
        map.put("weight", weight);
        map.put("issex", issex);
        map.put("isB9", isB9);
        map.put("ismenses", ismenses);
        map.put("ispregnant", isPregnant);
        VolleyUtils.getInstance().postContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String value) {
            }

            @Override
            public void errorMsg(String errorMsg) {
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }
        });
    }

    /**
     * Inserts or updates today's log row, keyed by today's date, then redraws the temperature
     * chart when both isTemper and isBrokenLineTemper are true.
     */
    public void savePrePregToDb(boolean isTemper, String temp, int issex, int isB9, int ismenses, String weight) {
        //存入数据库
        ArrayList<Map<String, String>> prePregLogData = DbUtil.getInstance().prePregLogSelectByTCurTime(StringUtils.getCurrentTime3());
        if (prePregLogData.size() == 0) {
            DbUtil.getInstance().prePregLogInsert(
                    temp
                    , issex
                    , isB9
                    , ismenses
                    , StringUtils.getCurrentTime3()
                    , weight);
        } else {
            DbUtil.getInstance().prePregLogUpdate(
                    StringUtils.getCurrentTime3()
                    , temp
                    , issex
                    , isB9
                    , ismenses
                    , weight);
        }

        if (isTemper && isBrokenLineTemper) {
            getBrokenLineHeight(homeHeadLinear, 1);
        }
    }

    /**
     * Restores today's saved values into the fresh tool block. Switches are only turned on, since
     * the newly inflated ones start off.
     */
    public void getPrePregFromDb() {
        //从数据库读取
        ArrayList<Map<String, String>> prePregLogData = DbUtil.getInstance().prePregLogSelectByTCurTime(StringUtils.getCurrentTime3());
        if (prePregLogData.size() != 0) {
            ((TextView) pregPreToolLinear.findViewById(R.id.pregPreTemp)).setText(prePregLogData.get(0).get("temperature"));
            ((TextView) pregPreToolLinear.findViewById(R.id.weightText)).setText(prePregLogData.get(0).get("weight"));
            if ("1".equals(prePregLogData.get(0).get("isbed"))) {
                ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreBedSwitch)).selectTrue();
            }
            if ("1".equals(prePregLogData.get(0).get("folic"))) {
                ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreFolicSwitch)).selectTrue();
            }
        }
    }

    /**
     * Inverts the pregnant switch's current state, undoing its last toggle.
     */
    public void backOutSwitchPreging() {
        ZySwitch pregPreIsPregSwitch = ((ZySwitch) pregPreToolLinear.findViewById(R.id.pregPreIsPregSwitch));
        if (pregPreIsPregSwitch.getIsSelect()) {
            pregPreIsPregSwitch.selectFalse();
        } else {
            pregPreIsPregSwitch.selectTrue();
        }
    }

    /**
     * level 1 or more, or an off-screen ad, marks the load as ready so the scroll listener does
     * not request another. VIP users get the hosts hidden and emptied instead. A dismissed top ad
     * clears adLinear2 and returns before adView is set.
     */
    public void loadMiddleAd(int level) {
        Log.i("234234", " loadMiddleAd ");
        if (adVisible == false) {
            adReady = true;
        }
        if (level >= 1) {
            adReady = true;
        }

        ViewGroup adView = adLinear;
        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            try {
                adView.setMinimumHeight(0);
            } catch (Throwable e) {
            }
            if (adView.getChildCount() > 0) {
                adView.setVisibility(View.GONE);
            }
            adLinear2.removeAllViews();
            adLinear2.setVisibility(View.GONE);
        } else {
            if (isAdMiddleTopDislike) {//删除行间广告
                adLinear2.removeAllViews();
                adLinear2.setVisibility(View.GONE);
                return;
            }
            adLinear2.removeAllViews();
            // adLinear gets ad slot 0 and adLinear2 ad slot 18; adLinear2 is emptied first so its
            // old ad is replaced.
            appContext.loadAdMiddleTop((Activity) context, adView, 0);
            appContext.loadAdMiddleTop((Activity) context, adLinear2, 18);
        }
        this.adView = adView;
    }

    /**
     * Loads ad slot 10 into the first placeholder ViewGroup in wikiLinear and skips when none
     * exists. After 500 ms the placeholder is stored as adWikiView for the scroll window checks.
     */
    public void loadAdWiki() {
        if (wikiLinear != null) {
            int targetIndex = -1;
            for (int i = 0; i < wikiLinear.getChildCount(); i++) {
                View v = wikiLinear.getChildAt(i);
                if (v == null || v.getId() != R.id.id_temp) continue;
                if (v instanceof ViewGroup) {
                    targetIndex = i;
                    break;
                }
            }
            if (targetIndex < 0) {
                if (isDebuggableForLog()) {
                    android.util.Log.d("HomeWikiRender", "loadAdWiki skip: dhaContainer not ready");
                }
                return;
            }
            appContext.loadAdMoreItem((Activity) context, (ViewGroup) wikiLinear.getChildAt(targetIndex), 10);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < wikiLinear.getChildCount(); i++) {
                        if (wikiLinear.getChildAt(i).getId() == R.id.id_temp) {
                            // The cast holds because reserveHomeWikiDhaAdPlaceholder creates the
                            // placeholder as a LinearLayout.
                            adWikiView = (LinearLayout) wikiLinear.getChildAt(i);
                            break;
                        }
                    }
                }
            }, 500);
        }
    }

    /**
     * VIP users never see the floating red packet. A non-zero code hides it, while a parse failure
     * is only reported and leaves it as it was.
     */
    public void loadNetRedBag() {

        if ("1".equals(SharedPreUtil.getInstance().getVipRecord())) {
            adRel.setVisibility(GONE);
            return;
        }
        String url = URLManager.getInstance().getURLRedBag(SharedPreUtil.getInstance().getDefaultId(), SharedPreUtil.getInstance().getPreUserStatus());

        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                EncryptionMain encryptionMain = null;
                try {
                    encryptionMain = (EncryptionMain) appContext.fromJson(data, EncryptionMain.class);
                } catch (Exception e) {
                    MobclickAgent.onEvent(context, "ceshi", "homeView-loadNetRedBag " + data);
                    return;
                }
                if (encryptionMain == null) {
                    MobclickAgent.onEvent(context, "ceshi", "homeView-loadNetRedBag " + data);
                    return;
                }
                if (encryptionMain.getCode() != 0) {
                    adRel.setVisibility(GONE);
                    return;
                }
                String decryptText = DESUtil.decryptText(encryptionMain.getData());
                RedBagData redBagData = (RedBagData) appContext.fromJson(decryptText, RedBagData.class);
                if (redBagData == null) {
                    return;
                }
                adRel.setVisibility(VISIBLE);
                // The picture is downloaded to a file and shown through the GIF view, so an
                // animated image plays.
                GlideImageLoad.loadImageDownloadFile(StringUtils.getURLDecoder(redBagData.getPic()), new ImageDownloadInter() {
                    @Override
                    public void imageDownloadInter(File file) {
                        redPackageGifImage.setImageURI(Uri.fromFile(file));
                    }
                });
                redPackageGifImage.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        appContext.jumpTypeCommon((Activity) context, redBagData.getClassid(), redBagData.getTitle(), redBagData.getUrl(), redBagData.getItemid() + "", "tab首页_红包");
                        MobclickAgent.onEvent(context, "homeFloatAd", "tab首页-红包-点击-" + redBagData.getTitle());
                    }
                });
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }

            @Override
            public void errorMsg(String errorMsg) {

            }
        });

    }

    /**
     * Ends both the refresh and the load-more animation, whichever one is running.
     */
    public void closeRefresh() {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh(true);
            smartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Rebuilds the header, reloads all data and rewires the strip, then jumps the list to the top.
     */
    public void refreshHomeHead() {
        initHeadView();
        initData();
        initEventCom();
        recyclerViewList.scrollToPosition(0);
        // scrollToPosition reports a scroll of 0, so scrollY has to be reset by hand.
        scrollY = 0;
    }

    public void refreshHomeDaiban() {
        // Called for event 0 to rebuild the to-do block only.
        initDaibanData();
    }

    public void setNetStatus(boolean status) {
        // true hides the no-network hint; false shows it, and tapping it opens the wireless
        // settings.
        if (status) {
            noNetHintText.setVisibility(GONE);
        } else {
            noNetHintText.setVisibility(VISIBLE);
        }
    }

    /**
     * 选中改变时
     *
     * @param todayTime 时间
     */
    private void callbackFunc(String todayTime, int index) {
        // Scrolls the date strip so the picked item moves toward the middle. Example: visible 0 to
        // 6, centre 3: index 5 targets 0 + 5 - 3 + 6 = 8, and index 1 gives -2, so there is no
        // scroll.
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();

        int centerItem = (firstItemPosition + lastItemPosition) / 2;
        if (index > centerItem) {
            if (isFirstScroll) {
                isFirstScroll = false;
                headRecyclerView.scrollToPosition(firstItemPosition + index - centerItem + (lastItemPosition - firstItemPosition));
            } else {
                headRecyclerView.smoothScrollToPosition(firstItemPosition + index - centerItem + (lastItemPosition - firstItemPosition));
            }
        } else {
            if (firstItemPosition + index - centerItem > 0) {
                headRecyclerView.smoothScrollToPosition(firstItemPosition + index - centerItem);
            }
        }

        Date today = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);

        // Today as year-month-day without leading zeros (month 3, day 5 gives "-3-5"), which must
        // match the adapter's date text for the today button to hide.
        String todayStr = String.format("%d-%d-%d", year, month, day);
        if (!todayTime.equals(todayStr)) {
            btnToday.setVisibility(VISIBLE);
        } else {
            btnToday.setVisibility(GONE);
        }
        // Stored before reloading, because the loaders below read selectDate.
        selectDate = todayTime;

        loadNetHeadMsg(todayTime);
        loadNetCourseAndWiki();
        loadHomeTemplate2();
        loadNetQuestion();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The very first selection skips the ad reload and counts it; every later
                // selection reloads after 500 ms.
                if (horRecycleNoticeRefreshMiddleAdCount == 0) {
                    horRecycleNoticeRefreshMiddleAdCount++;
                    return;
                }
                loadMiddleAd(-1);
            }
        }, 500);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach, but only once setupView has run, which is when context
        // is non-null.
        if (context != null && !EventBus.getDefault().isRegistered(HomeView.this)) {
            EventBus.getDefault().register(HomeView.this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Events posted while detached are missed, except sticky ones.
        if (EventBus.getDefault().isRegistered(HomeView.this)) {
            EventBus.getDefault().unregister(HomeView.this);
        }
    }

    /**
     * ButterKnife routes these ids, bound in setupView, to this method.
     */
    @OnClick({R.id.calendarImage, R.id.floatCloseImage, R.id.floatJumpImage, R.id.floatPlayImage, R.id.noNetHintText, R.id.btnToday, R.id.prePregChangeToTemp, R.id.goToTopImage, R.id.barMoveSearchLinear, R.id.adCloseImage, R.id.barMoveSignLinear, R.id.adRel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adCloseImage:
                adRel.setVisibility(GONE);
                MobclickAgent.onEvent(context, "homeFloatAdClose");
                break;
            case R.id.barMoveSignLinear:
                appContext.startActivity(IntegralActivity.class, context);
                barMoveSignHintText.setVisibility(GONE);
                SharedPreUtil.getInstance().setHomeSignHintTime(StringUtils.getCurrentTimeType(1));
                break;
            case R.id.barMoveSearchLinear:
                appContext.startActivity(SearchActivity.class, context, 2, new String[]{});
                break;
            case R.id.calendarImage:
                appContext.startActivity(MensDataActivity.class, context);
                MobclickAgent.onEvent(context, "homeMens", "点击备孕首页日历按钮跳转到经期记录界面");

                break;
            case R.id.floatCloseImage:
                floatAudioVisible(false, true);
                break;
            case R.id.floatJumpImage:
                appContext.startActivity(HomeAudioActivity.class, context);
                break;
            case R.id.floatPlayImage:
                // A tap while playing stops the audio and resets the header icon. Otherwise
                // playback restarts from the URL and duration tags, and a missing tag throws into
                // the empty catch.
                if (AudioServiceImpl.getInstance().isPlayIng()) {
                    AudioServiceImpl.getInstance().closeAudio();
                    if (audioPlayImage != null) {
                        homeHeadBabyAudioShowsPlayIcon = true;
                        audioPlayImage.setImageResource(R.drawable.home_head_play);
                    }
                    return;
                }

                try {
                    AudioServiceImpl.getInstance().startAudio(floatPlayImage.getTag().toString(), floatPlayImage.getTag(R.id.id_temp).toString());
                } catch (Exception e) {
                }

                break;
            case R.id.goToTopImage:

                // Below 1000 the button is hidden anyway, so nothing happens.
                if (scrollY < 1000) {
                    return;
                }
                // Jumps up to 1000 px from the top, then smooth-scrolls the rest. Example: scrollY
                // 5000 gives scrollBy -4000. After 500 ms scrollY resets and page 1 reloads.
                recyclerViewList.scrollBy(0, -(scrollY - 1000));
                recyclerViewList.smoothScrollToPosition(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        scrollY = 0;
                        loadNet(0);
                    }
                }, 500);

                break;
            case R.id.noNetHintText:
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                context.startActivity(intent);
                break;
            case R.id.prePregChangeToTemp:
                if (appContext.checkLoginAndPhone(context)) {
                    // Opens the chart on a day weight was already recorded, else the add screen,
                    // and stores today's date to hide the record hints.
                    if (StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getWeightRecordTime())) {
                        appContext.startActivity(HeightWeightChartActivity.class, context);
                    } else {
                        appContext.startActivity(AddHeightWeightActivity.class, context, new String[]{"0"});
                    }
                    SharedPreUtil.getInstance().setHomeRecordHint(StringUtils.getCurrentTimeType(1));
                    MobclickAgent.onEvent(context, "homePress", "备孕状态-首页bar-左侧-点击添加身高和体重");
                }
                break;
            case R.id.btnToday:
                if (horiListAdapter != null) {
                    horiListAdapter.scrollToCurrent();
                }
                break;
        }
    }


    /**
     * Runs on the main thread. Audio events 21, 22, 23 and 30 carry the track URL, matched against
     * the tags on floatPlayImage and homeAudioImage to update only the icons of the track
     * concerned. Other types trigger reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 0://刷新待办
                refreshHomeDaiban();
                break;
            case 21://浮窗音频开始播放
                // Start event: the float icon shows "pause", and the header icon follows when its
                // Video resolves to the same URL.
                if (messageEvent.getData().toString().equals(floatPlayImage.getTag())) {//原有数据相等
                    floatPlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.float_audio_plaus));
                    Video video = audioPlayImage != null ? (Video) audioPlayImage.getTag() : null;
                    if (video != null &&
                            messageEvent.getData().toString().equals(DESUtil.resolveAudioPlayUrl(video.getFurl()))) {//原有播放图标数据相等
                        audioPlayImage.setImageResource(R.drawable.home_head_play2);
                        homeHeadBabyAudioShowsPlayIcon = false;
                    }

                }
                break;
            case 23:
                if (messageEvent.getData().toString().equals(floatPlayImage.getTag())) {//原有数据相等
                    floatPlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.float_audio_play));
                }

                if (homeAudioImage != null&&messageEvent.getData().toString().equals(homeAudioImage.getTag().toString())) {//原有播放图标数据相等
                    homeAudioImage.setImageResource(R.drawable.home_audio_play);
                    homeTodayAudioShowsPlayIcon = true;
                    break;
                }
                break;
            case 22://播放进度
                if (messageEvent.getData().toString().equals(floatPlayImage.getTag())) {//原有数据相等
                    // Progress event: position holds seconds, formatted for the float bar, and
                    // flag is the total length text.
                    String playT = StringUtils.getMMDDFromSecond(messageEvent.getPosition());
                    String allT = messageEvent.getFlag();

                    floatTimeText.setText(playT + " / " + allT);
                }
                // Any other track playing resets the today-audio icon to "play".
                if (homeAudioImage != null && messageEvent.getData().toString().equals(homeAudioImage.getTag().toString())) {//原有播放图标数据相等
                    homeAudioImage.setImageResource(R.drawable.home_audio_pause);
                    homeTodayAudioShowsPlayIcon = false;
                    break;
                } else {
                    if (homeAudioImage != null) {
                        homeAudioImage.setImageResource(R.drawable.home_audio_play);
                        homeTodayAudioShowsPlayIcon = true;
                    }

                }
                break;

            case 30://音频停止
                if (messageEvent.getData().toString().equals(floatPlayImage.getTag())) {//和首页现有数据相等//原有播放图标数据相等
                    floatPlayImage.setImageDrawable(context.getResources().getDrawable(R.drawable.float_audio_play));
                    if (audioPlayImage != null) {
                        audioPlayImage.setImageResource(R.drawable.home_head_play);
                        homeHeadBabyAudioShowsPlayIcon = true;
                    }
                }

                if (homeAudioImage != null && messageEvent.getData().toString().equals(homeAudioImage.getTag().toString())) {//原有播放图标数据相等
                    homeAudioImage.setImageResource(R.drawable.home_audio_play);
                    homeTodayAudioShowsPlayIcon = true;
                }
                break;

            case 239://重建头部
                initHeadView();
                break;
            case 240://网络连接
                setNetStatus(true);
                break;
            case 241://网络断开
                // The hint shows 500 ms after a disconnect, and the sticky event is removed so it
                // is not delivered again to a new subscriber.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setNetStatus(false);
                    }
                }, 500);
                if (messageEvent != null) {
                    EventBus.getDefault().removeStickyEvent(messageEvent);
                }
                break;
            case 470:
                refreshHomeHead();
                break;
            case 881://模块显示设置
                applyHomeModuleVisibility();
                break;
            case 880:
                refreshHomeHead();
                break;
            case 261:
                // Waits 500 ms, then rebinds the baby picture click and reloads the header for the
                // picked date.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        babyImageClick();
                        loadNetHeadMsg(selectDate);
                    }
                }, 500);
                break;
            case 280://首页广告刷新
                // Refreshes every ad-bearing part: middle ads, red packet, the feed (page 1) and
                // the second template.
                loadMiddleAd(-1);
                loadNetRedBag();
                removeListAd();
                loadHomeTemplate2();
                break;
            case 570://显示邀请入口
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Shows the invite entry of the current layout: the today-audio block's
                        // entry for status "1", the record block's entry otherwise.
                        if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                            if (relativeInvitePregingLinear != null) {
                                relativeInvitePregingLinear.setVisibility(VISIBLE);
                            }
                        } else {
                            if (relativeInviteLinear != null) {
                                relativeInviteLinear.setVisibility(VISIBLE);
                            }
                        }
                    }
                }, 500);
                break;
            case 540://回到顶部
                onViewClicked(goToTopImage);
                break;
            case 530://排卵
                loadNetOvuRecord();
                break;
            case 590://用户信息
                loadNetUserInfoSimple();
                break;
        }
    }
}
