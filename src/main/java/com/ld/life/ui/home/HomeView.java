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
import com.swip.zyswitch.OnSelectListener2;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import pl.droidsonroids.gif.GifImageView;

public class HomeView extends LinearLayout {
    private static final int HOME_COURSE_TOP_DEBUG_SNIP = 160;
    private static final boolean SHOW_HOME_WIKI_CSJ_BANNER = false;
    private static final String TAG_HOME_WIKI_BANNER_PH = "HOME_WIKI_BANNER_PH";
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
    private int sharkMoveDirection;
    private boolean isAnimSharkIng;
    private LinearLayout topCourseLinear;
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
    private View.OnClickListener templateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The id_temp tag must hold a ListTemplatePic, and context must be an Activity, or the
            // casts fail.
            ListTemplatePic templatePic = (ListTemplatePic) v.getTag(R.id.id_temp);
            appContext.jumpTypeTemplate((Activity) context, "tab首页", templatePic);
        }
    };//模板点击
    private AppContext appContext;
    private ArrayList<AdSelfTopicListData> list;
    private String appId;//广告appid
    private String posId;//广告位id
    private String csjCodeId;
    private int adSelfPosition =0;//自有广告当前显示位置
    private int viewPosition;//视图在页面位置
    private ViewGroup adLinear,adLinear2;//广告
    private ImageView homeAudioImage;//首页音频按钮
    LinearLayoutManager layoutManager;
    private LinearLayout relativeInviteLinear;//邀请
    private LinearLayout relativeInvitePregingLinear;//孕期邀请
    private LinearLayout templateLinear, templateLinear2, templateLinear3;//模板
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
    private PopupWindow popWinHintPreged;
    private HomeFeedbackPromptHelper homeFeedbackPromptHelper;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    Context context;
    private int curPage=1;//页码
    private ArrayList<HomeCommunityItem> tempList = new ArrayList<>() ;//列表数据
    private String selectDate = "";
    //是否是顶部广告关闭
    private boolean isAdMiddleTopDislike;
    private int wikiDhaReservedSlotIndex = -1;//wiki的dha广告占坑
    private int adMiddleStep = 0;
    private int adMiddleType = 0;
    private int horRecycleNoticeRefreshMiddleAdCount;
    boolean isAdBannerDislike;
    private int brokenLineHeight = 0;
    private boolean isBrokenLineTemper = false;

    private boolean homeTodayAudioShowsPlayIcon = true;
    private boolean homeHeadBabyAudioShowsPlayIcon = true;

    //广告是否显示
    private boolean adVisible = true;
    private HomeTopHoriListAdapter horiListAdapter;
    private boolean adReady = false;
    private boolean adReadyWiki = false;
    private boolean adWikiVisible = false;
    @BindView(R.id.adCloseImage)
    ImageView adCloseImage;
    @BindView(R.id.adRel)
    RelativeLayout adRel;
    private ViewGroup adWikiView;

    private int scrollY = 0;

    //是否正在加载
    private boolean isCommunityLoading;
    //悬浮广播相关
    private String floatAudioPicUrl;

    int isAdBannerLoad = -1;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be the View to draw into; what 0 draws the broken line and what 1 draws
            // the temperature line.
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
     * Starts at Integer.MIN_VALUE until a position is stored.
     */
    private int pendingMiddleAdPosition = Integer.MIN_VALUE;
    private final Runnable middleAdDebounceRunnable = new Runnable() {
        @Override
        public void run() {
            // The field is read when the runnable runs, not when it is posted, so the last stored
            // position is the one applied.
            applyMainNoticeRefreshMiddleAd(pendingMiddleAdPosition);
        }
    };

    public void setupView(Context context) {
        // With no context the view stays empty and no field is bound or registered.
        if (context==null
        ){
            return;
        }
        this.context=context;
        appContext=(AppContext)context.getApplicationContext();//全局应用
        // The layout must be inflated and attached before ButterKnife.bind, because the bound
        // fields are looked up inside topView.
        View topView = View.inflate(context, R.layout.tab_view_home, null);
        addView(topView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this,topView);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(HomeView.this)) {
            EventBus.getDefault().register(HomeView.this);
        }
        // initView must run before initData and initEvent, because it fills the header fields and
        // the adapter those steps use.
        initView();//初始化视图
        initData();
        initEvent();
        initEventCom();
    }

     private OnSelectListener2 onSelectListener = new OnSelectListener2() {

         @Override
         public void getSwitchStatus(boolean isOpen, View view) {
             switch (view.getId()) {
                 // This switch posts event 224 before saving the log; the other two switches only
                 // save.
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

    private CallBack callBack = new CallBack() {
        @Override
        public void callBack(String date, int dateType) {
            callbackFunc(date, dateType);
        }
    };

    public static interface CallBack{
        void callBack(String date, int dateType);
    }

    public HomeView(Context context,MainActivity.Callback callback) {
        super(context);
        setupView(context);
        // setupView has already run by this point, so nothing it reaches can see controlVewPage;
        // it is still null during setup.
        controlVewPage=callback;
    }

    public HomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor never sets controlVewPage, so it stays null for views built from layout
        // XML.
        setupView(context);
    }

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
        // The status bar spacer is sized to the real status bar height, so the bars below it start
        // under the system bar.
        statusRel.getLayoutParams().height= JUtils.getStatusBarHeight();
        // The adapter reads tempList directly, so changes to tempList must be followed by an
        // adapter notify to show up.
        adapter = new TopicCommonRecycleListAdapter(context, appContext,tempList, adapterInter,"大首页");
        adapter.openLoadAnimation();
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setInitialPrefetchItemCount(2); // 预加载更多数据
        recyclerViewList.setLayoutManager(manager);
        recyclerViewList.setHasFixedSize(true);

        recyclerViewList.setAdapter(adapter);
        adapter.setOnlyFirstItemBottomBg(true);
        // The header is added after setAdapter, so the whole head layout is list item 0 and
        // scrolls with the feed.
        adapter.addHeaderView(linearLayout_heade);

      // initHeadView runs last because it uses every header field found above.
      initHeadView();//首页头部View初始化

    }

        private MainActivity.Callback controlVewPage;

        private boolean isFirstScroll = true; //用来判断是不是第1次

    /**
     * 列表位置回调，接近底部时加载下一页
     */
     private AdapterInter adapterInter = new AdapterInter() {
         @Override
         public void setPosition(int position) {

             // Paging starts only past the first three positions and only once data exists. With
             // 20 items, positions 16 and above call loadNet(1), and so does every later bind in
             // that range, so loadNet may be asked for the same page more than once.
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
                 switch (v.getId()) {
                     case R.id.daibanListImage://待办
                         // The tag must be set on this view; a null tag throws here. Only 0, 1 and
                         // 2 open a list, and any other value does nothing.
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
                         EventBus.getDefault().post(new MessageEvent(31));
                         MobclickAgent.onEvent(context, "homePress", "home-模板-滚动到商城");
                         break;
                     case R.id.rightImage://专题

                         appContext.startActivity(SpecialDetailActivity.class, context, v.getTag(R.id.id_temp).toString());
                         MobclickAgent.onEvent(context, "homePress", "home-模板-专题详情");
                         break;
                     case R.id.leftTopRel://商品详情
                         appContext.startActivity(ProductDetailActivity.class, context, v.getTag().toString(), "tab首页_模板1");
                         // The shop-scroll event is posted 600 ms after the detail screen is
                         // started. This Handler uses the main looper because onClick runs there.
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
                         // The flag mirrors the icon. It is flipped before the checks below, so
                         // every early return must set it back to true and restore the play icon.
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
                             // The raw furl is not played directly; only the resolved URL is used.
                             // An empty result stops playback before the float panel changes.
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
                             // The cover image comes from floatAudioPicUrl first, then the user's
                             // head image, then the app icon.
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
                             // The float controls read the URL and duration back from these tags,
                             // so both must be set before startAudio.
                             floatPlayImage.setTag(playUrl);
                             floatPlayImage.setTag(R.id.id_temp, video.getDurationstr());
                             AudioServiceImpl.getInstance().startAudio(playUrl, video.getDurationstr());
                         } else {
                             homeHeadBabyAudioShowsPlayIcon = true;
                             ((ImageView) v).setImageResource(R.drawable.home_head_play);
                             AudioServiceImpl.getInstance().closeAudio();
                         }
                         break;
                     case R.id.search:
                         // Search opens with type 2 and no preset terms.
                         appContext.startActivity(SearchActivity.class, context, 2, new String[0]);
                         MobclickAgent.onEvent(context, "searchPress", "大首页-头部搜索点击");
                         break;
                     case R.id.todoRel://待办
                         appContext.startActivity(ToolTodoDetailActivity.class, context, v.getTag().toString(), v.getTag(R.id.id_temp).toString());
                         MobclickAgent.onEvent(context, "homeDaiban");
                         break;
                 }
             }
         };

    private void setViewVisibility(View view, int visibility) {
        // A null view is skipped, so header parts missing from a layout do not throw.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void showToastOnMain(final String msg, final String fallback) {
        // Before setupView, appContext is null, so the view's own context is used instead.
        Context toastCtx = appContext != null ? appContext : getContext();
        if (toastCtx == null) {
            return;
        }
        // Posting to the main looper lets callers on any thread show a toast.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The fallback text is shown when msg is empty.
                String text = StringUtils.isEmpty(msg) ? fallback : msg;
                // The application context keeps the queued toast from holding the screen's
                // context.
                Toast.makeText(toastCtx.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
