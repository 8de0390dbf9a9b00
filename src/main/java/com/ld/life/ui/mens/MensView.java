package com.ld.life.ui.mens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.homeMens.MensData;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.statuschoice.preging.ExpectDateSetActivity;
import com.ld.life.ui.statuschoice.pregpre.PreparePregnancyActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.swip.zyswitch.OnSelectListener;
import com.swip.zyswitch.ZySwitch;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Home-tab view for the period calendar. Construction inflates the layout, binds the content,
 * registers on EventBus, loads local data and schedules the middle ad and the missing-settings
 * prompt.
 */
public class MensView extends LinearLayout implements CalendarView.OnCalendarSelectListener {

    private static final int EVENT_TYPE_SYMPTOM_TAGS = 10;
    private static final int CHIP_GRAY_TEXT = Color.parseColor("#222222");
    private static final int CHIP_BG_NORMAL = Color.parseColor("#FAFAFA");
    private static final int CHIP_BG_SELECTED = Color.parseColor("#FF6E8B");
    /** 排便时长选项（秒） */
    private static final int[] STOOL_DURATION_OPTION_SECS = {60, 120, 180, 240, 300, 360, 420, 480, 540, 600, 900, 1200,
            1800, 2400, 3000, 3600, -2};

    @BindView(R.id.addLoveImage)
    ImageView addLoveImage;
    @BindView(R.id.addSymptomLinear)
    LinearLayout addSymptomLinear;
    @BindView(R.id.addTempLinear)
    LinearLayout addTempLinear;
    @BindView(R.id.addWeightLinear)
    LinearLayout addWeightLinear;
    @BindView(R.id.addXiongWeiLinear)
    LinearLayout addXiongWeiLinear;
    @BindView(R.id.addDuWeiLinear)
    LinearLayout addDuWeiLinear;
    @BindView(R.id.tempText)
    TextView tempText;
    @BindView(R.id.weightText)
    TextView weightText;
    @BindView(R.id.xiongweiText)
    TextView xiongweiText;
    @BindView(R.id.duweiText)
    TextView duweiText;
    @BindView(R.id.baidaiLinear)
    LinearLayout baidaiLinear;
    @BindView(R.id.baidaiText)
    TextView baidaiText;
    @BindView(R.id.loveLinear)
    LinearLayout loveLinear;
    @BindView(R.id.symptomText)
    TextView symptomText;
    @BindView(R.id.painText)
    TextView painText;
    @BindView(R.id.liuliangText)
    TextView liuliangText;
    @BindView(R.id.colorText)
    TextView colorText;
    @BindView(R.id.mensPainLinear)
    LinearLayout mensPainLinear;
    @BindView(R.id.mensFlowLinear)
    LinearLayout mensFlowLinear;
    @BindView(R.id.mensColorLinear)
    LinearLayout mensColorLinear;
    @BindView(R.id.loveOutImage)
    ImageView loveOutImage;
    @BindView(R.id.loveNoImage)
    ImageView loveNoImage;
    @BindView(R.id.loveCondomImage)
    ImageView loveCondomImage;
    @BindView(R.id.addbaidaiImage)
    ImageView addbaidaiImage;
    @BindView(R.id.baidairuyeImage)
    ImageView baidairuyeImage;
    @BindView(R.id.baidaichouhouImage)
    ImageView baidaichouhouImage;
    @BindView(R.id.baidaidanqingImage)
    ImageView baidaidanqingImage;
    @BindView(R.id.baidaishuizhuangImage)
    ImageView baidaishuizhuangImage;
    @BindView(R.id.baidaifaganImage)
    ImageView baidaifaganImage;
    @BindView(R.id.loveMedicineImage)
    ImageView loveMedicineImage;
    @BindView(R.id.mensSwitch)
    ZySwitch mensSwitch;
    @BindView(R.id.pregedSwitch)
    ZySwitch pregedSwitch;
    @BindView(R.id.mensSwitchText)
    TextView mensSwitchText;
    @BindView(R.id.mensStartTimeText)
    TextView mensStartTimeText;
    @BindView(R.id.todayTipLinear)
    LinearLayout todayTipLinear;
    @BindView(R.id.mensPainRootLinear)
    LinearLayout mensPainRootLinear;
    @BindView(R.id.mensFlowRootLinear)
    LinearLayout mensFlowRootLinear;
    @BindView(R.id.mensColorRootLinear)
    LinearLayout mensColorRootLinear;
    @BindView(R.id.addStoolImage)
    ImageView addStoolImage;

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    //时间选中控件
    private RelativeLayout timeSelectRel;
    private TextView timeSelectText;
    private ImageView timeSelectImage;
    private LinearLayout dataDetailLinear;
    private ImageView dividerShadowImage;
    @BindView(R.id.mensTipText)
    TextView mensTipText;
    @BindView(R.id.mensOliveScoreText)
    TextView mensOliveScoreText;
    @BindView(R.id.mensOliveLevelText)
    TextView mensOliveLevelText;
    @BindView(R.id.mensOliveSummaryText)
    TextView mensOliveSummaryText;
    @BindView(R.id.mensOliveDimRegularity)
    View mensOliveDimRegularity;
    @BindView(R.id.mensOliveDimCompleteness)
    View mensOliveDimCompleteness;
    @BindView(R.id.mensOliveDimStability)
    View mensOliveDimStability;
    @BindView(R.id.duweiRootRel)
    RelativeLayout duweiRootRel;
    @BindView(R.id.xiongweiRootRel)
    RelativeLayout xiongweiRootRel;
    @BindView(R.id.weightRootRel)
    RelativeLayout weightRootRel;
    @BindView(R.id.tempRootRel)
    RelativeLayout tempRootRel;
    @BindView(R.id.smileLinear)
    LinearLayout smileLinear;
    @BindView(R.id.loveZiWeiImage)
    ImageView loveZiWeiImage;
    @BindView(R.id.symptomRootRel)
    RelativeLayout symptomRootRel;
    @BindView(R.id.mensConfigLinear)
    RelativeLayout mensConfigLinear;
    @BindView(R.id.mensConfigText)
    TextView mensConfigText;
    @BindView(R.id.stoolRootLinear)
    RelativeLayout stoolRootLinear;
    @BindView(R.id.stoolAddLinear)
    LinearLayout stoolAddLinear;
    @BindView(R.id.smileRootLinear)
    RelativeLayout smileRootLinear;
    @BindView(R.id.mensHealthOliveCard)
    LinearLayout mensHealthOliveCard;
    @BindView(R.id.mensInsightMainText)
    TextView mensInsightMainText;
    @BindView(R.id.mensInsightTip1Text)
    TextView mensInsightTip1Text;
    @BindView(R.id.mensInsightTip2Text)
    TextView mensInsightTip2Text;
    @BindView(R.id.mensTodayInsightCard)
    LinearLayout mensTodayInsightCard;
    @BindView(R.id.addMoreRecordLinear)
    LinearLayout addMoreRecordLinear;
    @BindView(R.id.fromMensDayText)
    TextView fromMensDayText;

    @BindView(R.id.baidaiRootLinear)
    RelativeLayout baidaiRootLinear;
    @BindView(R.id.diaryLinear)
    LinearLayout diaryLinear;

    @BindView(R.id.diaryRootLinear)
    RelativeLayout diaryRootLinear;
    @BindView(R.id.loveRootLinear)
    RelativeLayout loveRootLinear;
    @BindView(R.id.stoolDayText)
    TextView stoolDayText;
    @BindView(R.id.homeStoolTrendEntry)
    LinearLayout homeStoolTrendEntry;
    @BindView(R.id.mensMiddleAdLinear)
    LinearLayout mensMiddleAdLinear;
    private OverScrollView overScrollView;
    private PopupWindow popWin;
    private android.widget.PopupWindow popWinAddMore;
    private PopupWindow popWinBaidai;
    private PopupWindow popWinStool;
    private String riqi;
    private Calendar selectCalendar;
    //体温处理
    private ArrayList<String> tempIntList = new ArrayList<>();
    private ArrayList<String> tempDecimalList = new ArrayList<>();
    //体重处理
    private ArrayList<String> weightIntList = new ArrayList<>();
    private ArrayList<String> weightDecimalList = new ArrayList<>();
    //胸围处理
    private ArrayList<String> xiongweiIntList = new ArrayList<>();
    private ArrayList<String> xiongweiDecimalList = new ArrayList<>();
    //肚围处理
    private ArrayList<String> duweiIntList = new ArrayList<>();
    private ArrayList<String> duweiDecimalList = new ArrayList<>();
    private boolean isSelectMensFlow = false;

    private boolean isSelectMensPain = false;

    private boolean isSelectMensColor = false;
    //本地数据
    private ArrayList<MensData> mensDataList = new ArrayList<>();

    private static final int SYMPTOM_ROW_COLUMN_COUNT = 3;
    private android.app.AlertDialog mensConfigMissingDialog;
    private boolean hasShownConfigMissingDialog = false;
    /** 云端同步是否至少回调过一次 */
    private boolean hasReceivedMensSyncOnce = false;

    /** 经期日历事件对应的日期 key */
    private Set<String> mensCalendarEventDayKeySet = new HashSet<>();
    private String nextStartTimeStr;
    private String preStartTimeStr;
    private AppContext appContext;
    private long preStartTime = 0;
    private long preEndTime = 0;
    private int preMensDay = 0;  //上次月经时长
    private long nextStartTime = 0;
    private long nextEndTime = 0;
    private int nextMensDay = 0; //下次月经时长
    private long curTime = 0;
    private int liuliang = -1;//排量
    private int tongjing = -1;//痛经
    private int xinqing = -1;//心情
    private int timeType;

    private int color = -1;//颜色
    private String tiwen;
    private String tizhong;
    private String duwei = "";
    private String xiongwei = "";
    private String baidai;
    private String tongfang;

    private final java.util.ArrayList<String> selectedSymptomTags = new java.util.ArrayList<>();
    private final android.os.Handler mensAdHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private static final int LOAD_MENS_MIDDLE_AD_DELAY_MS = 220;
    private final Runnable mensMiddleAdLoadRunnable = () -> loadMensMiddleAd();
    private boolean attemptedNetFetchThisSession = false;

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dataDetailLinear) {
                appContext.startActivity(MensDataActivity.class, getContext());
                MobclickAgent.onEvent(getContext(), "mensCalendar", "数据详细列表 - 顶部右侧");
            } else if (id == R.id.timeSelectImage || id == R.id.timeSelectText) {
                timeSelect();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "时间选择 - 顶部中间");
            }
        }
    };

    public MensView(Context context) {
        super(context);
        setupView();
    }

    public MensView(Context context, AttributeSet set) {
        super(context, set);
        setupView();
    }

    public MensView(Context context, AttributeSet set, int i) {
        super(context, set, i);
        setupView();
    }

    private void scheduleLoadMensMiddleAd() {
        // The pending load is dropped before re-posting, so calls within 220 ms of each other
        // collapse into a single ad load.
        mensAdHandler.removeCallbacks(mensMiddleAdLoadRunnable);
        mensAdHandler.postDelayed(mensMiddleAdLoadRunnable, LOAD_MENS_MIDDLE_AD_DELAY_MS);
    }

    public void setupView() {
        appContext = (AppContext) getContext().getApplicationContext();
        View view = View.inflate(getContext(), R.layout.tab_mens_view, null);
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Every constructor runs setupView, and EventBus rejects a second registration of the same
        // subscriber, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The order matters: initView binds the content fields, initData reads timeSelectRel and
        // mCalendarView, and initEvent attaches listeners to bound views.
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        timeSelectRel = findViewById(R.id.timeSelectRel);
        timeSelectText = findViewById(R.id.timeSelectText);
        timeSelectImage = findViewById(R.id.timeSelectImage);
        dataDetailLinear = findViewById(R.id.dataDetailLinear);
        dividerShadowImage = findViewById(R.id.dividerShadowImage);
        overScrollView = findViewById(R.id.overScrollView);
        View childView = View.inflate(getContext(), R.layout.tab_mens_view_content, null);
        // Fields are bound against the separately inflated content view, not this view. Binding
        // has to happen before any @BindView field is used.
        ButterKnife.bind(this, childView);
        overScrollView.setParamData(getContext(), childView, false, false, false, false, new OverScrollCallback() {
            @Override
            public void getPosition(int position) {
                // Shadow opacity follows the over-scroll offset at half speed and is clamped to
                // 0–255. For example, position 300 gives alpha 150 (about 0.59 opacity), and
                // position 600 gives 300, clamped to 255 (fully opaque). Zero or negative
                // positions hide it.
                int alpha = position / 2;
                if (position > 0) {
                    if (alpha > 255) {
                        alpha = 255;
                    }
                } else {
                    alpha = 0;
                }

                dividerShadowImage.setAlpha(alpha / 255f);
            }

            @Override
            public void refresh() {

            }

            @Override
            public void loadMore() {

            }


        });


    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        timeSelectText.setOnClickListener(click);
        timeSelectImage.setOnClickListener(click);
        dataDetailLinear.setOnClickListener(click);
        mensSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean isCheck, View view) {
                // While the user status is "1", any toggle shows the toast and the switch is
                // forced back off after 200 ms. isCheck is not read here, so no state change is
                // recorded.
                if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                    JUtils.Toast("怀孕期间不能记录经期");
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            mensSwitch.selectFalse();
                        }
                    }, 200);
                    return;
                }
                // Records cannot be made for a future date. The switch is reset after 500 ms and
                // changeMensStatus is not called.
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            mensSwitch.selectFalse();
                        }
                    }, 500);
                } else {
                    changeMensStatus(timeType, isCheck);
                }
                MobclickAgent.onEvent(getContext(), "mensCalendar", "来月经");
            }

            @Override
            public void switchHint(String hint) {
                JUtils.Toast(hint);
            }
        });
        pregedSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean isCheck, View view) {
                // Only switching on has an effect. Switching off does nothing and nothing resets
                // the switch here.
                if (isCheck == false) {
                    return;
                }
                //跳转新页面
                appContext.startActivity(ExpectDateSetActivity.class, getContext());
                MobclickAgent.onEvent(getContext(), "mensCalendar", "怀孕了");
            }

            @Override
            public void switchHint(String hint) {

            }
        });
        //为每个心情图标设置点击事件
        for (int i = 0; i < smileLinear.getChildCount(); i++) {
            // Every child of smileLinear is assumed to be an ImageView. A child of another type
            // fails this cast.
            ImageView imageView = (ImageView) smileLinear.getChildAt(i);
            // The tag is the child index, so the mood value passed to changeSmile equals the
            // icon's position. Reordering the icons in the layout changes the meaning of stored
            // values.
            imageView.setTag(i);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFutureSelectedDate()) {
                        showFutureRecordHint();
                        return;
                    }
                    // 切换当前的状态
                    int tag = (int) v.getTag();
                    changeSmile(tag, true);
                    MobclickAgent.onEvent(getContext(), "mensCalendar", "选择心情");
                }
            });
        }
    }

    /**
     * 设置状态栏占位，让顶部时间/月份行下移，不被状态栏遮挡。
     */
    public void setStatusBarTopInsetEnabled(boolean enabled) {
        // Returns quietly if called before initView has looked up the row.
        if (timeSelectRel == null) {
            return;
        }
        // This assumes the row's parent is a RelativeLayout. Disabling sets the top margin to 0,
        // and enabling restores the status-bar height that initData also applies.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) timeSelectRel.getLayoutParams();
        int topMargin = enabled ? JUtils.getStatusBarHeight() : 0;
        lp.topMargin = topMargin;
        timeSelectRel.setLayoutParams(lp);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // The params object is changed in place without calling setLayoutParams. The margins apply
        // on the next layout pass.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) timeSelectRel.getLayoutParams();
        lp.topMargin = JUtils.getStatusBarHeight();
        lp.bottomMargin = JUtils.dip2px(12);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setWeekStarWithSun();
        timeSelectText.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");

        updateMensConfigBar();
        // Records are repaired before initCalendarData so that calendar marks are built from the
        // repaired end times.
        DbUtil.getInstance().repairCurrentUserMensEndTime();
        initCalendarData();
        refreshStoolForHomeRow();

        //初始化体温数据
        for (int i = 33; i <= 48; i++) {
            tempIntList.add(i + "");
        }
        for (int i = 0; i <= 9; i++) {
            tempDecimalList.add("." + i);
        }

        //初始化体重数据
        for (int i = 20; i <= 150; i++) {
            weightIntList.add(i + "");
        }
        for (int i = 0; i <= 9; i++) {
            weightDecimalList.add("." + i);
        }

        //初始化胸围数据
        for (int i = 60; i <= 150; i++) {
            xiongweiIntList.add(i + "");
        }
        for (int i = 0; i <= 9; i++) {
            xiongweiDecimalList.add("." + i);
        }

        //初始化肚围数据
        for (int i = 60; i <= 150; i++) {
            duweiIntList.add(i + "");
        }
        for (int i = 0; i <= 9; i++) {
            duweiDecimalList.add("." + i);
        }

        //查询数据
        calCurStatus();

        // 延后加载中部广告
        scheduleLoadMensMiddleAd();

        // 经期配置缺失引导弹窗：延后执行
        this.post(() -> checkMensConfigAndPromptIfMissing());
    }

    /**
     * 检查末次月经开始时间、经期长度、周期长度是否有未设置项，有则弹窗引导完善。
     */
    private void checkMensConfigAndPromptIfMissing() {
        // The prompt appears at most once per view instance. The flag is set only after show()
        // returns, so a failed show allows a later attempt.
        if (hasShownConfigMissingDialog) {
            return;
        }
        Context ctx = getContext();
        // AlertDialog needs an Activity. Any other context, or an Activity that is finishing or
        // destroyed, skips the prompt without marking it shown.
        if (!(ctx instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) ctx;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String startTime = SharedPreUtil.getInstance().getMenstruationTime();
        String menDay = SharedPreUtil.getInstance().getMenstruationDay();
        String menCycle = SharedPreUtil.getInstance().getMenstruationCycle();
        boolean missingStart = StringUtils.isEmpty(startTime);
        boolean missingDay = StringUtils.isEmpty(menDay);
        boolean missingCycle = StringUtils.isEmpty(menCycle);
        // The prompt is needed only if at least one of the three settings is empty.
        if (!missingStart && !missingDay && !missingCycle) {
            return;
        }

        // Sp 未齐时，先尝试从本地经期记录回填，成功则更新页面
        if (tryAutoFillMensConfigFromLatestRecord()) {
            try { calCurStatus();} catch (Throwable ignored) {}
            return;
        }

        // 已登录且云同步尚未回调过时，本地查询失败或无经期数据则不弹窗
        try {
            // While logged in and before the first cloud-sync callback, an empty or null local
            // record list suppresses the prompt, because the data may still arrive. When logged
            // out, after the first sync, or if this query throws, the flow goes on to the prompt.
            if (!hasReceivedMensSyncOnce) {
                AppContext app = appContext;
                if (app != null && app.isLogin()) {
                    java.util.ArrayList<java.util.Map<String, Object>> mensDataList =
                            DbUtil.getInstance().mensSelectAllData();
                    if (mensDataList == null) {
                        return;
                    }
                    if (mensDataList.isEmpty()) {
                        return;
                    }
                }
            }
        } catch (Throwable ignored) {}
        StringBuilder sb = new StringBuilder();
        if (missingStart) {
            sb.append("末次月经开始时间、");
        }
        if (missingDay) {
            sb.append("经期长度、");
        }
        if (missingCycle) {
            sb.append("周期长度、");
        }
        if (sb.length() > 0) {
            // Drops the trailing "、". For example, missing length and cycle gives "经期长度、周期长度".
            sb.setLength(sb.length() - 1);
        }
        String msg = "检测到您还未设置：" + sb.toString() + "。\n设置后日历预测才会准确，是否现在去设置？";
        try {
            mensConfigMissingDialog = new AlertDialog.Builder(activity)
            .setTitle("完善经期设置")
            .setMessage(msg)
            .setCancelable(true)
            .setNegativeButton("稍后", null)
            .setPositiveButton("去设置", (dialog, which) -> {
                // Opens the settings screen with the single argument "1".
                appContext.startActivity(com.ld.life.ui.statuschoice.pregpre.PreparePregnancyActivity.class,
                        getContext(), new String[]{"1"});
                MobclickAgent.onEvent(getContext(), "mensCalendar", "未设置弹窗-去设置");
            })
            .show();
            hasShownConfigMissingDialog = true;
            // 记录弹窗展示
            MobclickAgent.onEvent(getContext(), "mensCalendar", "未设置弹窗-展示");
        } catch (Throwable ignored) {}
    }

    /**
     * Sp 缺失时，用本地最新经期记录回填 Sp，返回是否回填成功。
     */
    private boolean tryAutoFillMensConfigFromLatestRecord() {
        // Returns whatever DbUtil reports. The prompt logic treats true as meaning the settings
        // are now complete.
        return DbUtil.getInstance().applyLatestMensRecordToSpIfMissing();
    }
}
