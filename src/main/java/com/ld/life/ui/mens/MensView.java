/*
 * Drives the period calendar tab from local tables. initCalendarData turns every stored period
 * row, plus twenty forecast periods, into day marks and a parallel mensDataList. Each day
 * selection runs through onCalendarSelect, which reloads that day's event rows, classifies the day
 * against its neighbouring period rows into timeType and recomputes the day text. Record taps go
 * to addDataToDb or deleteDataToDb, which write one event row for selectCalendar's day, rebuild
 * the marks and upload the day's rows; switch toggles go to changeMensStatus, which edits the
 * period table and calls updateData. selectCalendar, the shared target of every write, is set
 * during construction before any tap can happen, and EventBus messages re-enter through the same
 * rebuild methods.
 */
package com.ld.life.ui.mens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.efs.sdk.base.newsharedpreferences.SharedPreferencesUtils;
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.api.UserHabitStoolApi;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeMens.MensData;
import com.ld.life.bean.homeMens.MensFuzhurizhiData;
import com.ld.life.bean.homeMensTip.MainClass;
import com.ld.life.db.DbUtil;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.diary.DiaryDetailActivity;
import com.ld.life.ui.diary.DiaryListActivity;
import com.ld.life.ui.statuschoice.preging.ExpectDateSetActivity;
import com.ld.life.ui.statuschoice.pregpre.PreparePregnancyActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.ld.life.widget.WidgetDataSync;
import com.swip.zyswitch.OnSelectListener;
import com.swip.zyswitch.ZySwitch;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.inter.OverScrollCallback;
import com.zy.overscrollview.view.OverScrollView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home-tab view for the period calendar. Construction inflates the layout, binds the content,
 * registers on EventBus, loads local data and schedules the middle ad and the missing-settings
 * prompt.
 * <p>
 * Month calendar of period, fertile-window and ovulation days that also listens to its own date
 * selection.
 * <p>
 * Calendar page section: shows the network tip, local insight and olive score modules, and the
 * pickers that store tiwen, tizhong, xiongwei and duwei for the selected day.
 * <p>
 * Calendar row view for daily records: discharge type, stored locally as event 6, and stool
 * records, read from and added on the server.
 * <p>
 * Calendar-driven daily record panel. Selection fields hold 0-based codes read from DbUtil rows,
 * and both upload paths shift them by one.
 */
public class MensView extends LinearLayout implements CalendarView.OnCalendarSelectListener {

    /**
     * Event type under which the comma-joined symptom tags are stored; persistSymptomSelection and
     * selectDateEventFromDb use the literal 10, which has the same value.
     */
    private static final int EVENT_TYPE_SYMPTOM_TAGS = 10;
    /**
     * Chip colors used by updateSymptomChipStyle: dark text on a near-white fill while unselected,
     * and white text on CHIP_BG_SELECTED once a chip is selected.
     */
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
    /**
     * The five love images mirror the type 0 codes: loveNoImage 0, loveCondomImage 1,
     * loveMedicineImage 2, loveOutImage 3 and loveZiWeiImage 4. After showLove, at most one of
     * them is visible.
     */
    @BindView(R.id.loveOutImage)
    ImageView loveOutImage;
    @BindView(R.id.loveNoImage)
    ImageView loveNoImage;
    @BindView(R.id.loveCondomImage)
    ImageView loveCondomImage;     // 蛋清

    /**
     * addbaidaiImage is the add prompt of the discharge row; showbaidai and closebaidai make it
     * visible again every time they run.
     */
    @BindView(R.id.addbaidaiImage)
    ImageView addbaidaiImage;     // 稠厚

    /**
     * The five discharge icons map to stored codes in this order: baidaifagan 0, baidaichouhou 1,
     * baidairuye 2, baidaishuizhuang 3 and baidaidanqing 4, as showbaidai and changebaidai read
     * and write them.
     */
    @BindView(R.id.baidairuyeImage)
    ImageView baidairuyeImage;       // 发干

    @BindView(R.id.baidaichouhouImage)
    ImageView baidaichouhouImage;  // 水状

    @BindView(R.id.baidaidanqingImage)
    ImageView baidaidanqingImage;        // 乳液

    @BindView(R.id.baidaishuizhuangImage)
    ImageView baidaishuizhuangImage;
    @BindView(R.id.baidaifaganImage)
    ImageView baidaifaganImage;
    @BindView(R.id.loveMedicineImage)
    ImageView loveMedicineImage;
    /**
     * The period switch's caption, checked state and click lock are all set by the timeType branch
     * in selectDateCheckMensFromDb; its listener passes the current timeType to changeMensStatus.
     */
    @BindView(R.id.mensSwitch)
    ZySwitch mensSwitch;
    /**
     * Only switching this on opens the due-date screen; switching it off returns without any
     * action.
     */
    @BindView(R.id.pregedSwitch)
    ZySwitch pregedSwitch;
    @BindView(R.id.mensSwitchText)
    TextView mensSwitchText;
    @BindView(R.id.mensStartTimeText)
    TextView mensStartTimeText;
    /**
     * Back-to-today button, made invisible by onCalendarSelect whenever the selected day is the
     * current day.
     */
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

    /**
     * Calendar whose selection callbacks land in onCalendarSelect; its scheme marks are replaced
     * as a whole by each initCalendarData run.
     */
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    //时间选中控件
    private RelativeLayout timeSelectRel;
    /**
     * These header views belong to the outer tab_mens_view layout rather than the bound content,
     * so initView looks them up with findViewById.
     */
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
    /**
     * Root rows of the optional record sections. selectDateEventFromDb shows or hides each of them
     * from the day's rows and the add-more preference keys, and checkAddMoreTag reads three of
     * them.
     */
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
    /**
     * Written only by calCurStatus, with either the day number inside a period or the number of
     * days left until the next period start.
     */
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
    /**
     * Stool count of the selected day. It is shown only for a positive count returned by the
     * server and hidden on zero, on failure and when no one is logged in.
     */
    @BindView(R.id.stoolDayText)
    TextView stoolDayText;
    @BindView(R.id.homeStoolTrendEntry)
    LinearLayout homeStoolTrendEntry;
    /**
     * Ad slot filled by loadMensMiddleAd after a short delay and emptied by removeMensMiddleAd or
     * for VIP users.
     */
    @BindView(R.id.mensMiddleAdLinear)
    LinearLayout mensMiddleAdLinear;
    /**
     * Scroll container that hosts the bound content view; its reported scroll position drives the
     * alpha of the header shadow.
     */
    private OverScrollView overScrollView; //当前选中的天

    /**
     * Each popup field also works as an open flag: a pop* method called while its field is set
     * only dismisses and clears it, so a second tap on the same entry closes the popup.
     */
    private PopupWindow popWin;
    private android.widget.PopupWindow popWinAddMore;      // 最后一个选中的白带类型文案

    private PopupWindow popWinBaidai ;  //  选中的日期

    private PopupWindow popWinStool;
    /**
     * Selected day as zero-padded year-month-day text, set in onCalendarSelect;
     * netUpdateJingQiFuZhuRiZhi skips its upload while this is still null.
     */
    private String riqi;



    /**
     * Day that every write helper targets. It is null until the first onCalendarSelect, which
     * initData triggers itself during construction.
     */
    private Calendar selectCalendar;
    //体温处理
    private ArrayList<String> tempIntList = new ArrayList<>();
    /**
     * Each metric has an integer list and a decimal list, both filled once in initData; a picker
     * joins one entry from each list as text, so 36 and .5 become 36.5.
     */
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
    /**
     * True when the selected day has a stored flow row. mensopen then keeps the icons drawn from
     * that row instead of clearing them; the pain and color flags below work the same way.
     */
    private boolean isSelectMensFlow = false;

    private boolean isSelectMensPain = false;

    private boolean isSelectMensColor = false;
    //本地数据
    private ArrayList<MensData> mensDataList = new ArrayList<>();

    private static final int SYMPTOM_ROW_COLUMN_COUNT = 3;
    /**
     * The prompt dialog is kept in a field so onDetachedFromWindow can dismiss it. The flag limits
     * the prompt to one successful display per view instance.
     */
    private android.app.AlertDialog mensConfigMissingDialog;
    private boolean hasShownConfigMissingDialog = false;
    /** 云端同步是否至少回调过一次 */
    private boolean hasReceivedMensSyncOnce = false;
    /**
     * Unpadded year-month-day keys of every day that has any event row, rebuilt by
     * rebuildEventDayKeySet in each initCalendarData run, so addCalendarTag can test days without
     * scanning the list.
     */
    private Set<String> mensCalendarEventDayKeySet = new HashSet<>();
    /**
     * Start texts of the neighbouring rows found by selectDateCheckMensFromDb; changeMensStatus
     * uses them as keys when it updates those rows.
     */
    private String nextStartTimeStr;
    private String preStartTimeStr;            //  当日几便

    private AppContext appContext ;
    //上一次周期开始时间
    private long preStartTime = 0;
    //上一次周期结束时间
    private long preEndTime = 0;
    /**
     * Period length of the previous row. Together with preStartTime it gives preEndTime as start
     * plus length minus one day, so a 5-day period from day 1 ends on day 5.
     */
    private int preMensDay = 0;
    //下一次周期开始时间
    private long nextStartTime = 0;
    //下一次周期结束时间
    private long nextEndTime = 0;
    private int nextMensDay = 0; //下次月经时长
    /**
     * Selected day's Date.getTime value, set by selectDateCheckMensFromDb; changeMensStatus turns
     * it back into day text for its inserts and deletes.
     */
    private long curTime = 0;
    /**
     * -1 means no record has been read yet, or for xinqing no face chosen. On every date change
     * selectDateEventFromDb resets them to -1.
     */
    private int liuliang = -1;//排量
    private int tongjing = -1;//痛经
    private int xinqing = -1;//心情
    /**
     * Status code from the last selectDateCheckMensFromDb run that found a neighbouring row; the
     * period switch listener passes it to changeMensStatus.
     */
    private int timeType;

    /**
     * Color code 0 to 4 of the selected day, or -1 when none is set; changeMensColor compares a
     * tap with it to decide whether the tap cancels.
     */
    private int color = -1;

    /**
     * Text values of the day's metric, love and discharge rows. selectDateEventFromDb resets them
     * to empty, and loadNetUpdateJingQiFuZhuRiZhi sends them as they stand.
     */
    private String tiwen;
    private String tizhong;
    private String duwei = "";
    private String xiongwei = "";
    private String baidai;
    private String tongfang;

    /**
     * Symptom labels of the selected day in stored order. The dialog edits a copy of this list,
     * and only its confirm area writes the copy back.
     */
    private final java.util.ArrayList<String> selectedSymptomTags = new java.util.ArrayList<>();
    /**
     * A single main-looper handler and one shared runnable, so scheduleLoadMensMiddleAd can cancel
     * a pending load before posting a new one.
     */
    private final android.os.Handler mensAdHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private static final int LOAD_MENS_MIDDLE_AD_DELAY_MS = 220;
    private final Runnable mensMiddleAdLoadRunnable = () -> loadMensMiddleAd();
    /**
     * Limits the period and daily-record downloads in initCalendarData to one attempt per view
     * instance when the table has zero rows or one row.
     */
    private boolean attemptedNetFetchThisSession = false;

    /**
     * Shared header listener: the detail entry opens the data list screen, and the month title or
     * its arrow opens the year-month picker.
     */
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
    /**
     * Fill colors handed to each scheme Calendar: MENS_DAY_BG_COLOR as the fill of period days,
     * and FORECAST_MENS_BG_COLOR as the forecast background color.
     */
    private static final int MENS_DAY_BG_COLOR = 0xFFFB6D9D;
    private static final int FORECAST_MENS_BG_COLOR = 0xFFFFD8E5;
    /**
     * Values assigned to tongfang for love codes 0 to 4. changeLove compares tongfang with them by
     * reference; selectDateEventFromDb assigns equal string literals, which Java interns to the
     * same objects.
     */
    private static final String TONG_FANG_NO = "无措施";
    private static final String TONG_FANG_CONDOM = "避孕套";
    private static final String TONG_FANG_MEDICINE = "避孕药";
    private static final String TONG_FANG_OUT = "体外排精";
    private static final String TONG_FANG_ZIWEI = "自慰";

    /** 科学如厕时长选项（秒），对应上传的 duration_seconds；最后一档为特殊值 -2 */
    private static final int STOOL_DURATION_CUSTOM_OPT_SEC = -2;

    /**
     * All three constructors end in setupView, so inflation and the first data load happen whether
     * the view is created in code or from XML.
     */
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

    /**
     * Removing first means a burst of calls yields a single load, 220 ms after the last call.
     */
    private void scheduleLoadMensMiddleAd() {
        mensAdHandler.removeCallbacks(mensMiddleAdLoadRunnable);
        mensAdHandler.postDelayed(mensMiddleAdLoadRunnable, LOAD_MENS_MIDDLE_AD_DELAY_MS);
    }

    /**
     * Inflates the outer layout, registers with EventBus unless already registered, then runs
     * initView, initData and initEvent in that order. initData reads views that initView binds,
     * and initEvent attaches listeners to them.
     */
    public void setupView() {
        appContext = (AppContext) getContext().getApplicationContext();
        View view = View.inflate(getContext(), R.layout.tab_mens_view, null);
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
        initEvent();
    }

    /**
     * 初始化控件
     */
    public void initView() {
        // Header views come from the outer layout. The scrolling content is inflated separately
        // and bound with ButterKnife before it is handed to the OverScrollView, so every @BindView
        // field is set when this returns.
        timeSelectRel = findViewById(R.id.timeSelectRel);
        timeSelectText = findViewById(R.id.timeSelectText);
        timeSelectImage = findViewById(R.id.timeSelectImage);
        dataDetailLinear = findViewById(R.id.dataDetailLinear);
        dividerShadowImage = findViewById(R.id.dividerShadowImage);
        overScrollView = findViewById(R.id.overScrollView);
        View childView = View.inflate(getContext(), R.layout.tab_mens_view_content, null);
        ButterKnife.bind(this, childView);
        overScrollView.setParamData(getContext(), childView, false, false, false, false, new OverScrollCallback() {
            @Override
            public void getPosition(int position) {
                // Shadow alpha is half the scroll position, clamped to 0..255. A position of 100
                // gives 50, about 0.196 opacity; 600 gives 300, clamped to 255 and fully opaque;
                // zero or negative positions give 0.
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
        // Header taps share the click listener; the record rows are wired through the ButterKnife
        // @OnClick handler instead.
        timeSelectText.setOnClickListener(click);
        timeSelectImage.setOnClickListener(click);
        dataDetailLinear.setOnClickListener(click);
        mensSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean isCheck, View view) {
                // A stored user status of 1 blocks period edits: a toast shows, and the switch is
                // turned back off after 200 ms without any change to the records.
                if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                    JUtils.Toast("怀孕期间不能记录经期");
                    new android.os.Handler().postDelayed(new Runnable() {
                        public void run() {
                            mensSwitch.selectFalse();
                        }
                    }, 200);
                    return;
                }
                // Future days are refused the same way, with a 500 ms revert. Otherwise the
                // current timeType decides in changeMensStatus what the toggle edits.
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
            // Each face is tagged with its index 0 to 4, the same code that changeSmile stores as
            // event 5.
            ImageView imageView = (ImageView) smileLinear.getChildAt(i);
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
        // Called before initView, this does nothing, because the header view has not been looked
        // up yet.
        if (timeSelectRel == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) timeSelectRel.getLayoutParams();
        // When enabled, the status bar height becomes the top margin; when disabled, the margin
        // goes back to 0.
        int topMargin = enabled ? JUtils.getStatusBarHeight() : 0;
        lp.topMargin = topMargin;
        timeSelectRel.setLayoutParams(lp);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        // These margins are applied by changing the header's current LayoutParams object in place.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) timeSelectRel.getLayoutParams();
        lp.topMargin = JUtils.getStatusBarHeight();
        lp.bottomMargin = JUtils.dip2px(12);
        // Weeks start on Sunday, and the title shows the current year and month until the first
        // selection rewrites it.
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setWeekStarWithSun();
        timeSelectText.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");

        // Shows the stored period and cycle lengths, or 7 and 28 when unset, before any data
        // loads.
        updateMensConfigBar();
        // Records are repaired before initCalendarData so that calendar marks are built from the
        // repaired end times. The repair takes DbUtil's lock itself.
        DbUtil.getInstance().repairCurrentUserMensEndTime();
        initCalendarData();
        // selectCalendar is still null at this point, so the stool request uses the calendar
        // view's own selected day.
        refreshStoolForHomeRow();

        //初始化体温数据
        for (int i = 33; i <= 48; i++) {
            // Sixteen integer steps from 33 to 48; combined with the ten decimals, the picker
            // spans 33.0 to 48.9.
            tempIntList.add(i + "");
        }
        for (int i = 0; i <= 9; i++) {
            // Each decimal list holds ten entries, .0 to .9, appended to the integer part as text.
            tempDecimalList.add("." + i);
        }

        //初始化体重数据
        for (int i = 20; i <= 150; i++) {
            // 131 integer steps from 20 to 150.
            weightIntList.add(i + "");
        }
        for (int i = 0; i <= 9; i++) {
            weightDecimalList.add("." + i);
        }

        //初始化胸围数据
        for (int i = 60; i <= 150; i++) {
            // 91 integer steps from 60 to 150; the duwei lists below use the same range.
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
        // The first display shows today selected, with the marks built: the records, the tip and
        // the switch work on it as on a tapped day (the calendar reports only later selections).
        onCalendarSelect(mCalendarView.getSelectedCalendar(), false);

        // 延后加载中部广告
        scheduleLoadMensMiddleAd();

        // 经期配置缺失引导弹窗：延后执行
        this.post(() -> checkMensConfigAndPromptIfMissing());
    }

    /**
     * 检查末次月经开始时间、经期长度、周期长度是否有未设置项，有则弹窗引导完善。
     */
    private void checkMensConfigAndPromptIfMissing() {
        // The flag is set only after the dialog has actually shown, so an early return below
        // leaves this method free to run again on the next sync message.
        if (hasShownConfigMissingDialog) {
            return;
        }
        Context ctx = getContext();
        // The dialog needs an Activity context that is neither finishing nor destroyed; any other
        // context skips the prompt.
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
        // A value counts as missing when its text is null or empty. With all three present there
        // is nothing to prompt for.
        boolean missingStart = StringUtils.isEmpty(startTime);
        boolean missingDay = StringUtils.isEmpty(menDay);
        boolean missingCycle = StringUtils.isEmpty(menCycle);
        if (!missingStart && !missingDay && !missingCycle) {
            return;
        }

        // Sp 未齐时，先尝试从本地经期记录回填，成功则更新页面
        if (tryAutoFillMensConfigFromLatestRecord()) {
            // A successful backfill recomputes the day text and skips the dialog; any error from
            // calCurStatus is swallowed here.
            try { calCurStatus();} catch (Throwable ignored) {}
            return;
        }

        // 已登录且云同步尚未回调过时，本地查询失败或无经期数据则不弹窗
        try {
            // Before the first sync callback, a logged-in user with no local period rows, or whose
            // query returns null, gets no prompt. Any exception in this block lets the prompt go
            // ahead.
            if (!hasReceivedMensSyncOnce) {
                AppContext app = appContext;
                if (app != null && app.isLogin()) {
                    // This local list shadows the mensDataList field and serves only the null and
                    // empty checks.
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
        // Each missing name is appended with a trailing separator, and the last character is then
        // dropped, so two missing items read as two names joined by a single separator.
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
            sb.setLength(sb.length() - 1);
        }
        String msg = "检测到您还未设置：" + sb.toString() + "。\n设置后日历预测才会准确，是否现在去设置？";
        try {
            // The positive button opens the preparation settings screen with the argument 1, the
            // same route the config bar takes in onViewClicked.
            mensConfigMissingDialog = new AlertDialog.Builder(activity)
            .setTitle("完善经期设置")
            .setMessage(msg)
            .setCancelable(true)
            .setNegativeButton("稍后", null)
            .setPositiveButton("去设置", (dialog, which) -> {
                appContext.startActivity(com.ld.life.ui.statuschoice.pregpre.PreparePregnancyActivity.class,
                        getContext(), new String[]{"1"});
                MobclickAgent.onEvent(getContext(), "mensCalendar", "未设置弹窗-去设置");
            })
            .show();
            // Set only after show() returns; if building or showing throws, the prompt stays
            // eligible for a later call.
            hasShownConfigMissingDialog = true;
            // 记录弹窗展示
            MobclickAgent.onEvent(getContext(), "mensCalendar", "未设置弹窗-展示");
        } catch (Throwable ignored) {}
    }

    /**
     * Sp 缺失时，用本地最新经期记录回填 Sp，返回是否回填成功。
     */
    private boolean tryAutoFillMensConfigFromLatestRecord() {
        // The boolean result decides in checkMensConfigAndPromptIfMissing whether the dialog is
        // skipped in favour of a recompute.
        return DbUtil.getInstance().applyLatestMensRecordToSpIfMissing();
    }

    /**
     * Start text, cycle length and period length of the row, or the preference set, that forecasts
     * count from; initCalendarData reads only its startTime.
     */
    private static class ForecastAnchor {
        private final String startTime;
        private final int circleDays;
        private final int mensDays;

        private ForecastAnchor(String startTime, int circleDays, int mensDays) {
            this.startTime = startTime;
            this.circleDays = circleDays;
            this.mensDays = mensDays;
        }
    }

    /**
     * VIP flag 1 removes any child views and hides the slot. Any other value shows the slot and
     * hands it to AppContext.loadAdMiddleTop with the argument 17, casting the context to
     * Activity.
     */
    public void loadMensMiddleAd() {
        if (mensMiddleAdLinear == null) {
            return;
        }
        boolean isVip = "1".equals(SharedPreUtil.getInstance().getVipRecord());
        if (isVip) {
            if (mensMiddleAdLinear.getChildCount() > 0) {
                mensMiddleAdLinear.removeAllViews();
            }
            mensMiddleAdLinear.setVisibility(GONE);
        } else {
            mensMiddleAdLinear.setVisibility(VISIBLE);
            appContext.loadAdMiddleTop((Activity) getContext(), mensMiddleAdLinear, 17);
        }
    }

    /**
     * Also cancels a pending load, so a load that is already scheduled cannot refill the slot
     * after removal.
     */
    public void removeMensMiddleAd() {
        mensAdHandler.removeCallbacks(mensMiddleAdLoadRunnable);
        if (mensMiddleAdLinear == null) {
            return;
        }
        if (mensMiddleAdLinear.getChildCount() > 0) {
            mensMiddleAdLinear.removeAllViews();
        }
        mensMiddleAdLinear.setVisibility(GONE);
    }

    /**
     * Shows the flow, pain and color rows for a day inside a period. A row without a stored value
     * is cleared to no selection; a row with one keeps the icons drawn by selectDateEventFromDb
     * and only hides its label. Listeners are attached again on every call.
     */
    public void mensopen(){
        mensFlowRootLinear.setVisibility(View.VISIBLE);
        mensPainRootLinear.setVisibility(View.VISIBLE);
        mensColorRootLinear.setVisibility(View.VISIBLE);


        // A call with level -1 and isclick false lights no icon and writes nothing, so a day
        // without a flow row starts empty.
        if (!isSelectMensFlow) {
            changeMensAndPain(0, -1, mensFlowLinear, false);
        } else {
            liuliangText.setVisibility(View.GONE);
            liuliangText.setText("");
        }
        if (!isSelectMensPain) {
            changeMensAndPain(1, -1, mensPainLinear, false);
        } else {
            painText.setVisibility(View.GONE);
            painText.setText("");
        }

        if (!isSelectMensColor) {
            changeMensColor(-1, false);
        } else {
            colorText.setVisibility(View.GONE);
            colorText.setText("");
        }

        // Each icon's tag is its index, which changeMensAndPain treats as the chosen level; future
        // days are refused before any write.
        for (int i = 0; i < mensFlowLinear.getChildCount(); i++) {
            ImageView child = (ImageView) mensFlowLinear.getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFutureSelectedDate()) {
                        showFutureRecordHint();
                        return;
                    }
                    changeMensAndPain(0, (int) view.getTag(), mensFlowLinear,true);
                    MobclickAgent.onEvent(getContext(),"mensCalendar","选择流量");
                }
            });
        }
        for (int i = 0; i < mensPainLinear.getChildCount(); i++) {
            ImageView child = (ImageView) mensPainLinear.getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFutureSelectedDate()) {
                        showFutureRecordHint();
                        return;
                    }
                    changeMensAndPain(1, (int) view.getTag(), mensPainLinear,true);

                    MobclickAgent.onEvent(getContext(),"mensCalendar","选择痛经");
                }
            });
        }

        for (int i = 0; i < mensColorLinear.getChildCount(); i++) {
            ImageView child = (ImageView) mensColorLinear.getChildAt(i);
            child.setTag(i);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isFutureSelectedDate()) {
                        showFutureRecordHint();
                        return;
                    }
                    changeMensColor((int) view.getTag(),true);

                    MobclickAgent.onEvent(getContext(),"mensCalendar","选择颜色");
                }
            });
        }

    }

    /**
     * Hides the three period-only rows; their stored values in the database are kept.
     */
    public void mensClose(){
        mensFlowRootLinear.setVisibility(GONE);
        mensPainRootLinear.setVisibility(GONE);
        mensColorRootLinear.setVisibility(GONE);
    }

    /**
     * @param tag       0流量 1痛经
     * @param liuliang  选择的流量
     * @param leaderAll 需要操作的列表
     */
    public void changeMensAndPain(int tag, int liuliang, LinearLayout leaderAll,boolean isclick) {
        // Tag 0 edits flow and writes event 1; tag 1 edits pain and writes event 2. The parameter
        // named liuliang carries the chosen level for both, and a level lights icons 0 through
        // that index, so level 3 lights four icons.
        boolean isCancel = false;
        int src = 0;
        int mensDrawable = 0;
        if (tag == 0) {
            //月经量

            this.liuliang = liuliang;

            // numCount is the number of icons currently drawn with the selected drawable, found by
            // comparing ConstantState; it stands for the level on screen before this call.
            int numCount=0;
            for (int i = 0; i < leaderAll.getChildCount(); i++) {
                ImageView child = (ImageView) leaderAll.getChildAt(i);
                if(child.getDrawable().getConstantState() == getContext().getResources().getDrawable(R.drawable.mens_flow_y).getConstantState()){
                    numCount=numCount+1;
                }
            }
            // A tap on the level that is already shown cancels it. Level 2 lights icons 0 to 2, so
            // numCount is 3, and tapping index 2 again gives 3 == 2 + 1. A call with level -1
            // lights no icon and stores nothing because isclick is false.
            if(isclick&&numCount==(liuliang+1)){
                isCancel=true;
                this.liuliang = -1;
            }
            // Toast and label appear only on a real tap; loads from the database pass isclick
            // false, so restoring a day is silent.
            if(!isCancel&&isclick){
                if(liuliang==0){
                    JUtils.Toast("月经量很少");
                    if(liuliangText.getVisibility()==GONE) {
                        liuliangText.setVisibility(VISIBLE);
                        liuliangText.setText("月经量很少");
                    }
                }else if(liuliang==1){
                    JUtils.Toast("月经量偏少");
                    if(liuliangText.getVisibility()==GONE) {
                        liuliangText.setVisibility(VISIBLE);
                        liuliangText.setText("月经量偏少");
                    }
                }else if(liuliang==2){
                    JUtils.Toast("月经量正常");
                    if(liuliangText.getVisibility()==GONE) {
                        liuliangText.setVisibility(VISIBLE);
                        liuliangText.setText("月经量正常");
                    }
                }else if(liuliang==3){
                    JUtils.Toast("月经量偏多");
                    if(liuliangText.getVisibility()==GONE) {
                        liuliangText.setVisibility(VISIBLE);
                        liuliangText.setText("月经量偏多");
                    }
                }else if(liuliang==4){
                    JUtils.Toast("月经量很多");
                    if(liuliangText.getVisibility()==GONE) {
                        liuliangText.setVisibility(VISIBLE);
                        liuliangText.setText("月经量很多");
                    }
                }
            }

            mensDrawable = R.drawable.mens_flow_n;
            src = R.drawable.mens_flow_y;
        } else if (tag == 1) {
            //痛经
            tongjing = liuliang;
            // Same cancel test as for flow, against the selected pain drawable; a cancel resets
            // tongjing to -1.
            int numCount=0;
            for (int i = 0; i < leaderAll.getChildCount(); i++) {
                ImageView child = (ImageView) leaderAll.getChildAt(i);
                if(child.getDrawable().getConstantState() == getContext().getResources().getDrawable(R.drawable.mens_pain_y).getConstantState()){
                    numCount=numCount+1;
                }
            }
            if(isclick&&numCount==(liuliang+1)){
                isCancel=true;
                tongjing = -1;
            }
            if(!isCancel&&isclick) {
                if (liuliang == 0) {
                    JUtils.Toast("基本不痛");
                    if (painText.getVisibility() == GONE) {
                        painText.setVisibility(VISIBLE);
                        painText.setText("基本不痛");
                    }
                } else if (liuliang == 1) {
                    JUtils.Toast("轻微痛");
                    if (painText.getVisibility() == GONE) {
                        painText.setVisibility(VISIBLE);
                        painText.setText("轻微痛");
                    }
                } else if (liuliang == 2) {
                    JUtils.Toast("很痛");
                    if (painText.getVisibility() == GONE) {
                        painText.setVisibility(VISIBLE);
                        painText.setText("很痛");
                    }
                } else if (liuliang == 3) {
                    JUtils.Toast("非常痛");
                    if (painText.getVisibility() == GONE) {
                        painText.setVisibility(VISIBLE);
                        painText.setText("非常痛");
                    }
                } else if (liuliang == 4) {
                    JUtils.Toast("痛死了");
                    if (painText.getVisibility() == GONE) {
                        painText.setVisibility(VISIBLE);
                        painText.setText("痛死了");
                    }
                }
            }
            mensDrawable = R.drawable.mens_pain_n;
            src = R.drawable.mens_pain_y;
        }

        // A cancel clears the row's label text as well as its icons.
        if(isCancel&&isclick){
            if(tag == 0){
                liuliangText.setVisibility(GONE);
                liuliangText.setText("");
            }else if(tag == 1){
                painText.setVisibility(GONE);
                painText.setText("");
            }

        }

        // Redraw: icons up to the level get the selected drawable, and on a cancel or level -1
        // none do.
        for (int i = 0; i < leaderAll.getChildCount(); i++) {
            ImageView child = (ImageView) leaderAll.getChildAt(i);
            if (i <= liuliang&&!isCancel) {
                child.setImageResource(src);
            } else {
                child.setImageResource(mensDrawable);
            }
        }
        // Only taps reach the database: a cancel deletes the day's row, and any other level
        // inserts or updates it with the level as text, such as 3.
        if(isclick){
            if(tag == 0){
                if(isCancel){
                    deleteDataToDb(1);
                }else {
                    addDataToDb(1, liuliang + "", "");
                }
            }else if(tag == 1){
                if(isCancel){
                    deleteDataToDb(2);
                }else {
                    addDataToDb(2, liuliang + "", "");
                }
            }
        }


    }

    /**
     * xinqing 0-超开心～1-开心的2-一般心情3-不开心4-好伤心
     *
     * @param smile
     */
    public void changeSmile(int smile,boolean isClick) {

        // A tap on the face already chosen deletes event 5 and clears the choice; any other value,
        // including -1 from openSmileNoData, just becomes xinqing.
        if(isClick&&smile==xinqing){
            deleteDataToDb(5);
            smile=-1;
            xinqing=-1;
        }else {
            xinqing=smile;
        }

        // First pass resets all five faces to their unselected drawables; the second pass below
        // lights the chosen index and toasts only for taps.
        for (int i = 0; i < smileLinear.getChildCount(); i++) {
            ImageView child = (ImageView) smileLinear.getChildAt(i);
            switch (i) {
                default:
                    break;
                case 0:
                    child.setImageResource(R.drawable.mens_smile_very_happy_n);
                    break;
                case 1:
                    child.setImageResource(R.drawable.mens_smile_happy_n);
                    break;
                case 2:
                    child.setImageResource(R.drawable.mens_smile_noraml_n);
                    break;
                case 3:
                    child.setImageResource(R.drawable.mens_smile_unhappy_n);
                    break;
                case 4:
                    child.setImageResource(R.drawable.mens_smile_cry_n);
                    break;
            }
        }

        for (int i = 0; i < smileLinear.getChildCount(); i++) {
            ImageView child = (ImageView) smileLinear.getChildAt(i);
            switch (i) {
                default:
                    break;
                case 0:
                    if (i == smile) {
                        child.setImageResource(R.drawable.mens_smile_very_happy_y);
                        if(isClick) {
                            JUtils.Toast("超开心的～");
                        }
                    } else {
                        child.setImageResource(R.drawable.mens_smile_very_happy_n);
                    }

                    break;
                case 1:
                    if (i == smile) {
                        child.setImageResource(R.drawable.mens_smile_happy_y);
                        if(isClick) {
                            JUtils.Toast("挺开心的");
                        }
                    } else {
                        child.setImageResource(R.drawable.mens_smile_happy_n);
                    }

                    break;
                case 2:
                    if (i == smile) {
                        child.setImageResource(R.drawable.mens_smile_noraml_y);
                        if(isClick) {
                            JUtils.Toast("心情一般");
                        }
                    } else {
                        child.setImageResource(R.drawable.mens_smile_noraml_n);
                    }
                    break;
                case 3:
                    if (i == smile) {
                        child.setImageResource(R.drawable.mens_smile_unhappy_y);
                        if(isClick) {
                            JUtils.Toast("不开心");
                        }
                    } else {
                        child.setImageResource(R.drawable.mens_smile_unhappy_n);
                    }

                    break;
                case 4:
                    if (i == smile) {
                        child.setImageResource(R.drawable.mens_smile_cry_y);
                        if(isClick) {
                            JUtils.Toast("好伤心");
                        }
                    } else {
                        child.setImageResource(R.drawable.mens_smile_cry_n);
                    }
                    break;
            }
        }
        // Stores the face index as event 5 text only for a tap that picked a face; a cancel was
        // already deleted above.
        if(isClick && smile != -1) {
            addDataToDb(5, smile + "", "");
        }
    }

    /**
     * @param color 0-qian 1-hong 2-shenhong 3-hese 4-heise
     */
    public void changeMensColor(int color,boolean isClick) {

        // Same toggle as changeSmile, applied to event 7: a repeat tap deletes the row and resets
        // color to -1, and any other value becomes color.
        if(isClick&&color==this.color){
            deleteDataToDb(7);
            color=-1;
            this.color=-1;
        }else {
            this.color=color;
        }

        // The label is cleared before the redraw, so after a load with isClick false it stays
        // hidden.
        colorText.setVisibility(GONE);
        colorText.setText("");
        for (int i = 0; i < mensColorLinear.getChildCount(); i++) {
            ImageView child = (ImageView) mensColorLinear.getChildAt(i);
            switch (i) {
                default:
                    break;
                case 0:
                    if (i == color) {
                        child.setImageResource(R.drawable.color_qianhong_y);
                        if(isClick) {
                            JUtils.Toast("浅红色");
                            if (colorText.getVisibility() == GONE) {
                                colorText.setVisibility(VISIBLE);
                                colorText.setText("浅红色");
                            }
                        }
                    } else {
                        child.setImageResource(R.drawable.color_xianhong_n);
                    }
                    break;
                case 1:
                    if (i == color) {
                        child.setImageResource(R.drawable.color_xianhong_y);
                        if(isClick) {
                            JUtils.Toast("鲜红色");
                            if (colorText.getVisibility() == GONE) {
                                colorText.setVisibility(VISIBLE);
                                colorText.setText("鲜红色");
                            }
                        }
                    } else {
                        child.setImageResource(R.drawable.color_xianhong_n);
                    }
                    break;
                case 2:
                    if (i == color) {
                        child.setImageResource(R.drawable.color_shenhong_y);
                        if(isClick) {
                            JUtils.Toast("深红色");
                            if (colorText.getVisibility() == GONE) {
                                colorText.setVisibility(VISIBLE);
                                colorText.setText("深红色");
                            }
                        }
                    } else {
                        child.setImageResource(R.drawable.color_shenhong_n);
                    }

                    break;
                case 3:
                    if (i == color) {
                        child.setImageResource(R.drawable.color_hese_y);
                        if(isClick) {
                            JUtils.Toast("褐色");
                            if (colorText.getVisibility() == GONE) {
                                colorText.setVisibility(VISIBLE);
                                colorText.setText("褐色");
                            }
                        }
                    } else {
                        child.setImageResource(R.drawable.color_hese_n);
                    }
                    break;
                case 4:

                    if (i == color) {
                        child.setImageResource(R.drawable.color_heise_y);
                        if(isClick) {
                            JUtils.Toast("黑褐色");
                            if (colorText.getVisibility() == GONE) {
                                colorText.setVisibility(VISIBLE);
                                colorText.setText("黑褐色");
                            }
                        }
                    } else {
                        child.setImageResource(R.drawable.color_heise_n);
                    }
                    break;
            }
        }
        // Only a tap that picks a color stores it, as its index text.
        if(isClick && color != -1) {
            addDataToDb(7, color + "", "");
        }
    }


    /**
     * 初始化日历显示
     */
    protected void initCalendarData() {
        // Rebuilds every calendar mark and mensDataList from the period table, and runs after each
        // edit. The rows are reversed first, so the loops below see them in the opposite order
        // from mensSelectAllData.
        ArrayList<Map<String, Object>> data = DbUtil.getInstance().mensSelectAllData();
        Collections.reverse(data);
        // An empty table starts the period and daily-record downloads once per view and returns
        // without touching the existing marks; later rebuilds on an empty table do nothing at all.
        if(data.size() == 0){
            if(!attemptedNetFetchThisSession){
                attemptedNetFetchThisSession = true;
                loadNetMensData(0);// 从网络拉月经数据
                loadNetGetJingQiFuZhuRiZhi();// 拉取经期辅助记录
                return;
            }
        }else {
            // A single row also triggers the one-time downloads, but its marks are built right
            // away as well.
            if(data.size() == 1 && !attemptedNetFetchThisSession){
                attemptedNetFetchThisSession = true;
                loadNetMensData(0);// 从网络拉月经数据
                loadNetGetJingQiFuZhuRiZhi();// 拉取经期辅助记录
            }
            // Cleared here because appendMensSegment appends one entry per segment. calCurStatus
            // reads these entries as consecutive pairs: recorded rows first, then forecasts.
            mensDataList.clear();
            // 加载所有事件日期
            ArrayList<Map<String, Object>> allEvents = DbUtil.getInstance().eventSelect();
            // The day-key set must be rebuilt before any addCalendarTag call, since that method
            // prefers the set over scanning allEvents.
            rebuildEventDayKeySet(allEvents);

            // One java.util.Calendar serves appendMensSegment as a scratch cursor for every day it
            // walks.
            java.util.Calendar now = java.util.Calendar.getInstance();
            // 先收集所有格子，最后一次性设置
            HashMap<String, Calendar> allSchemes = new HashMap<>();
            // Each recorded row draws one segment of mensCircle days from its start. mensCircle
            // and mensDays are cast straight to int, so those columns must arrive as Integer
            // values.
            for (int i = 0; i < data.size(); i++) {
                String value = null;
                value = (String) data.get(i).get("mensTime");
                String mensEndTime = (String) data.get(i).get("mensEndTime");
                int mensCircle = (int) data.get(i).get("mensCircle");
                int mensDays = (int) data.get(i).get("mensDays");

                Date startDate = StringUtils.toDate2(value);
                // A start that does not parse returns from the whole rebuild, so setSchemeDate is
                // skipped and the previous marks stay on screen.
                if (startDate == null) {
                    return;
                }
                appendMensSegment(allSchemes, allEvents, now, startDate, mensEndTime, mensCircle, mensDays, false);
            }

            // Forecasts continue from the anchor as 20 segments, each one preference cycle after
            // the previous. With the anchor starting on day 1 and a 28-day cycle, forecasts start
            // on days 29, 57, and so on.
            ForecastAnchor anchor = getForecastAnchor(data);
            if (anchor != null) {
                long predTimeStr = StringUtils.getSecondFromYyyyMmDd(anchor.startTime);
                // Length and step both come from preferences, 7 and 28 when unset, not from the
                // anchor row; the anchor supplies only the start.
                int safeMensDays = getSafeMensDays();
                int safeMensCircle = getSafeMensCircle();
                int predCount = 20;
                for (int i = 0; i < predCount; i++) {
                    predTimeStr = predTimeStr + StringUtils.getSecondFromDay(safeMensCircle);
                    String startTimeStr = StringUtils.getYyyyMmDdFromSecond(predTimeStr);
                    // The end text is the start plus the length minus one day, inclusive, so a
                    // 7-day forecast starting on day 29 ends on day 35.
                    String endTimeStr = StringUtils.getYyyyMmDdFromSecond(predTimeStr + StringUtils.getSecondFromDay(safeMensDays - 1));
                    Date startDate = StringUtils.toDate2(startTimeStr);
                    // An unparsable forecast start stops forecasting but keeps the segments
                    // collected so far.
                    if (startDate == null) {
                        break;
                    }
                    appendMensSegment(allSchemes, allEvents, now, startDate, endTimeStr, safeMensCircle, safeMensDays, true);
                }
            }
            // 一次性写入日历控件
            mCalendarView.setSchemeDate(allSchemes);
            // The insight cards are recomputed once the marks are set, using the zone position of
            // the selected day.
            refreshInsightAfterCalendarReady();
        }
    }

    /**
     * Falls back from selectCalendar to the calendar view's selection, and then to zone position 1
     * when neither exists.
     */
    private void refreshInsightAfterCalendarReady() {
        int positionTag = selectCalendar != null
                ? selectCalendar.getZonePositionTag()
                : (mCalendarView != null && mCalendarView.getSelectedCalendar() != null
                    ? mCalendarView.getSelectedCalendar().getZonePositionTag()
                    : 1);
        refreshLocalInsightModules(positionTag);
    }

    /**
     * Walks circleDays days from startDate and marks each as period, fertile window, ovulation or
     * other, adding one MensData for the segment. With a 28-day cycle and 5 period days from day
     * 1, days 1-5 are period, day 15 is ovulation and days 10-19 form the window.
     */
    private void appendMensSegment(Map<String, Calendar> map, ArrayList<Map<String, Object>> list,
                                   java.util.Calendar calendar, Date startDate, String endTime, int circleDays,
                                   int mensDays, boolean isForecast) {
        MensData mensData = new MensData();
        mensData.setStartTime(startDate.getTime());
        // endTime is only copied into MensData; the day marks below use mensDays counted from
        // startDate.
        mensData.setEndTime(StringUtils.getDateFromStr(endTime).getTime());
        mensData.setCircleDays(circleDays);
        mensData.setMensDays(mensDays);
        mensData.setForecast(isForecast);
        mensDataList.add(mensData);

        java.util.Calendar mensCal = java.util.Calendar.getInstance();
        mensCal.setTime(startDate);
        int mensStartYear = mensCal.get(java.util.Calendar.YEAR);
        int mensStartMonth = mensCal.get(java.util.Calendar.MONTH) + 1;
        int mensStartDay = mensCal.get(java.util.Calendar.DATE);

        // The period end is exclusive: start plus mensDays, so 5 days from the 10th give an end on
        // the 15th and the period covers the 10th to the 14th.
        mensCal.set(java.util.Calendar.DATE, mensCal.get(java.util.Calendar.DATE) + mensDays);
        int mensEndYear = mensCal.get(java.util.Calendar.YEAR);
        int mensEndMonth = mensCal.get(java.util.Calendar.MONTH) + 1;
        int mensEndDay = mensCal.get(java.util.Calendar.DATE);

        // Ovulation falls at startDate plus circleDays minus 14: 14 days after the start for a
        // 28-day cycle, 21 days after for a 35-day cycle.
        Date ovuDay = getOvuDay(startDate, 0, circleDays);
        boolean ovuTargetLazy = false;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(ovuDay);
        int ovuYear = c.get(java.util.Calendar.YEAR);
        int ovuMonth = c.get(java.util.Calendar.MONTH) + 1;
        int ovuDayOfMonth = c.get(java.util.Calendar.DATE);

        // Ovulation window: from 5 days before to 4 days after the ovulation day
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) - 5);
        int ovuTargetStartYear = c.get(java.util.Calendar.YEAR);
        int ovuTargetStartMonth = c.get(java.util.Calendar.MONTH) + 1;
        int ovuTargetStartDay = c.get(java.util.Calendar.DATE);

        // Adding 9 after subtracting 5 lands 4 days after ovulation, so the window is inclusive at
        // both ends and 10 days long.
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + 9);
        int ovuTargetEndYear = c.get(java.util.Calendar.YEAR);
        int ovuTargetEndMonth = c.get(java.util.Calendar.MONTH) + 1;
        int ovuTargetEndDay = c.get(java.util.Calendar.DATE);
        // Per-zone day counters: rankMensStartShowText is the last period day number,
        // pailuanNumCun counts days between the period and the window, pailuanNum counts window
        // days up to ovulation, and pailuanNumRank counts days after ovulation.
        int rankMensStartShowText = 0;
        int pailuanNum = 0;
        int pailuanNumCun = 0;
        int pailuanNumRank = 0;
        for (int i = 0; i < circleDays; i++) {
            // The shared cursor is reset to startDate for every day, and java.util.Calendar rolls
            // the added days over month and year ends.
            calendar.setTime(startDate);
            calendar.set(java.util.Calendar.DATE, calendar.get(java.util.Calendar.DATE) + i);
            int year = calendar.get(java.util.Calendar.YEAR);
            int mouth = calendar.get(java.util.Calendar.MONTH) + 1;
            int day = calendar.get(java.util.Calendar.DATE);

            boolean inMensDay;
            // When start and end fall in different months, a day matches if it is on or after the
            // start in the start month, or before the end in the end month. A 5-day period from
            // the 29th of a 31-day month ends on the 3rd, matching the 29th to 31st plus the 1st
            // and 2nd.
            if (mensStartMonth == mensEndMonth) {
                inMensDay = year == mensStartYear && mouth == mensStartMonth && day >= mensStartDay
                        && year == mensEndYear && mouth == mensEndMonth && day < mensEndDay;
            } else {
                inMensDay = (year == mensStartYear && mouth == mensStartMonth && day >= mensStartDay)
                        || (year == mensEndYear && mouth == mensEndMonth && day < mensEndDay);
            }
            boolean inOvuTarget;
            if (ovuTargetStartMonth == ovuTargetEndMonth) {
                inOvuTarget = year == ovuTargetStartYear && mouth == ovuTargetStartMonth && day >= ovuTargetStartDay
                        && year == ovuTargetEndYear && mouth == ovuTargetEndMonth && day <= ovuTargetEndDay;
            } else {
                inOvuTarget = (year == ovuTargetStartYear && mouth == ovuTargetStartMonth && day >= ovuTargetStartDay)
                        || (year == ovuTargetEndYear && mouth == ovuTargetEndMonth && day <= ovuTargetEndDay);
            }
            if (inMensDay) {
                // Flag 1 marks the first period day and flag 2 the day right before the exclusive
                // end, which is the last period day; all others get 0. With the end on the 15th,
                // the 14th gets 2.
                int flag = day == mensStartDay ? 1 :
                        (Math.abs(day - mensEndDay) == 1 ? 2 : 0);
                // Period days are numbered from 1 by their index in the walk; the last value seeds
                // the counters used by the later zones.
                rankMensStartShowText = i + 1;
                addCalendarTag(year, mouth, day, 0, map, list, rankMensStartShowText, 0, flag, isForecast);
            } else if (inOvuTarget) {
                // The ovulation day gets zone tag 1 and its running count. From here ovuTargetLazy
                // makes the remaining window days and later days count from after ovulation, with
                // position tag 3.
                if (year == ovuYear && mouth == ovuMonth && day == ovuDayOfMonth) {
                    ovuTargetLazy = true;
                    // With 5 period days and 4 days before the window, ovulation at index 14 gets
                    // 15 - 5 - 4 = 6.
                    pailuanNum = i + 1 - rankMensStartShowText - pailuanNumCun;
                    addCalendarTag(year, mouth, day, 1, map, list, pailuanNum, 2, 0, isForecast);
                } else {
                    if (ovuTargetLazy) {
                        // After ovulation the count restarts: index 15 gives 16 - 6 - 5 - 4 = 1.
                        pailuanNumRank = i + 1 - pailuanNum - rankMensStartShowText - pailuanNumCun;
                    } else {
                        pailuanNum = i + 1 - rankMensStartShowText - pailuanNumCun;
                    }
                    addCalendarTag(year, mouth, day, 2, map, list, ovuTargetLazy ? pailuanNumRank : pailuanNum,
                            ovuTargetLazy ? 3 : 2, 0, isForecast);
                }
            } else {
                if (ovuTargetLazy) {
                    pailuanNumRank = i + 1 - pailuanNum - rankMensStartShowText - pailuanNumCun;
                } else {
                    // Days between the period and the window count from 1: index 5 after a 5-day
                    // period gives 1.
                    pailuanNumCun = i + 1 - rankMensStartShowText;
                }
                // Other days carry position tag 1 before ovulation and 3 after it, so loadNetTip
                // reads a different tip list on each side of ovulation.
                addCalendarTag(year, mouth, day, 3, map, list, ovuTargetLazy ? pailuanNumRank : pailuanNumCun,
                        ovuTargetLazy ? 3 : 1, 0, isForecast);
            }
        }
    }

    /**
     * Scans the reversed list from its end for the first row whose start, end and length agree and
     * whose cycle is positive, raising that row's length to at least 2. Failing that, it falls
     * back to the preference start and cycle, and returns null when either is missing, so no
     * forecasts are drawn.
     */
    private ForecastAnchor getForecastAnchor(ArrayList<Map<String, Object>> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            Map<String, Object> map = list.get(i);
            String startTime = String.valueOf(map.get("mensTime"));
            String endTime = String.valueOf(map.get("mensEndTime"));
            int mensDays = StringUtils.getIntFromString(String.valueOf(map.get("mensDays")));
            int circleDays = StringUtils.getIntFromString(String.valueOf(map.get("mensCircle")));
            // Rows with a positive cycle but an end that disagrees with start plus length are
            // passed over in favour of earlier ones.
            if (isValidMensRecord(startTime, endTime, mensDays) && circleDays > 0) {
                return new ForecastAnchor(startTime, circleDays, Math.max(mensDays, 2));
            }
        }

        // Preference fallback: the start text and a positive cycle are both required, and the
        // length comes from getSafeMensDays.
        String startTime = SharedPreUtil.getInstance().getMenstruationTime();
        int circleDays = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
        int mensDays = getSafeMensDays();
        if (!StringUtils.isEmpty(startTime) && circleDays > 0) {
            return new ForecastAnchor(startTime, circleDays, mensDays);
        }
        return null;
    }

    /**
     * A row is consistent when its end text equals the start plus mensDays minus one day, so 5
     * days from the 1st must end on the 5th; empty text or a non-positive length fails at once.
     */
    private boolean isValidMensRecord(String startTime, String endTime, int mensDays) {
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime) || mensDays <= 0) {
            return false;
        }
        return StringUtils.getYyyyMmDdFromSecond(StringUtils.getSecondFromYyyyMmDd(startTime)
                + StringUtils.getSecondFromDay(mensDays - 1)).equals(endTime);
    }

    /**
     * Builds one scheme Calendar for a day and puts it in the map. paiLuanRiBgTag picks the mark:
     * 0 period with the period fill, 1 ovulation with bottom text, 2 window, 3 other. paiLuanNum
     * becomes the zone tag and paiLuanNumShow the zone position tag read by onCalendarSelect.
     */
    public void addCalendarTag(int year, int month, int day, int paiLuanRiBgTag,
                               Map<String, Calendar> map, ArrayList<Map<String, Object>> list,
                               int paiLuanNum, int paiLuanNumShow, int mensStartEndTag, boolean isForecast) {
        int schemeColor = 0;
        int bgColorMens = 0;
        String bottomText = "";

        switch (paiLuanRiBgTag) {
            case 0:
                schemeColor = 0xffffffff;
                bgColorMens = MENS_DAY_BG_COLOR;
                break;
            case 1:
                schemeColor = 0xfff55dff;
                bottomText = "排卵日";
                break;
            case 2:
                schemeColor = 0xffffd173;
                break;
            case 3:
                schemeColor = 0xff71dc70;
                break;
        }
        // The key set is preferred; the list scan runs only when the set is empty, which also
        // covers a table without any events.
        boolean eventExist = mensCalendarEventDayKeySet != null && !mensCalendarEventDayKeySet.isEmpty()
                ? mensCalendarEventDayKeySet.contains(eventDayKey(year, month, day))
                : isEventExist(list, year, month, day);
        // A day with at least one event row gets flag 1 on its Calendar, and any other day flag 0;
        // this is the only difference between the two branches.
        if (eventExist) {
            Calendar calendar = getSchemeCalendar(year, month, day, schemeColor, bottomText, 1, paiLuanNum, paiLuanNumShow, bgColorMens, mensStartEndTag, paiLuanRiBgTag == 1 ? 1 : 0, isForecast, FORECAST_MENS_BG_COLOR);
            // The map is keyed by the Calendar's toString, so if two segments produce equal keys,
            // the later put replaces the earlier one; forecast segments are always added after
            // recorded ones.
            map.put(calendar.toString(), calendar);
        } else {
            Calendar calendar = getSchemeCalendar(year, month, day, schemeColor, bottomText, 0, paiLuanNum, paiLuanNumShow, bgColorMens, mensStartEndTag, paiLuanRiBgTag == 1 ? 1 : 0, isForecast, FORECAST_MENS_BG_COLOR);
            map.put(calendar.toString(), calendar);
        }

    }

    /**
     * Linear scan for a row with matching year, month and day. Each value is cast to int, so a
     * missing or non-integer field throws instead of being skipped.
     */
    public boolean isEventExist(List<Map<String, Object>> myEventList, int eventYear, int eventMonth, int eventDay) {
        return myEventList.stream()
                .anyMatch(map -> ((int) map.get("year") == eventYear)
                        && ((int) map.get("month") == eventMonth)
                        && ((int) map.get("day") == eventDay));
    }

    /**
     * Entries whose year, month or day cannot be cast are skipped silently; a null list leaves the
     * set empty.
     */
    private void rebuildEventDayKeySet(List<Map<String, Object>> myEventList) {
        if (mensCalendarEventDayKeySet == null) {
            mensCalendarEventDayKeySet = new HashSet<>();
        } else {
            mensCalendarEventDayKeySet.clear();
        }
        if (myEventList == null) {
            return;
        }
        for (Map<String, Object> m : myEventList) {
            if (m == null) {
                continue;
            }
            try {
                int y = (int) m.get("year");
                int mo = (int) m.get("month");
                int d = (int) m.get("day");
                mensCalendarEventDayKeySet.add(eventDayKey(y, mo, d));
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Unpadded key: month 3 and day 7 give year-3-7, matching the int values read from event rows.
     */
    private static String eventDayKey(int year, int month, int day) {
        return year + "-" + month + "-" + day;
    }

    /**
     * Date rank whole cycles after startDay: rank 2 with 28 days is 56 days later.
     */
    public Date getMenstruationDay(Date startDay, int rank, int paiLuanDays) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(startDay);
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + rank * paiLuanDays);
        return c.getTime();
    }

    /**
     * Start of cycle number rank plus paiLuanDays minus 14 days: rank 0 with 30 days gives 16 days
     * after startDay.
     */
    public Date getOvuDay(Date startDay, int rank, int paiLuanDays) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(startDay);
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + rank * paiLuanDays);
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + paiLuanDays - 14);
        return c.getTime();
    }


    /**
     * The scheme text is a single space; colors, tags, counts and the forecast flag travel in the
     * other fields of the returned Calendar.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color,
                                       String text, int flag, int zoneTag,
                                       int zonePositionTag, int bgColorMens,
                                       int mensStartEndTag, int isOvuDay,
                                       boolean isForecast, int forecastBgColor) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        calendar.setScheme(" ");
        calendar.setFlag(flag);
        calendar.setZonePositionTag(zonePositionTag);
        calendar.setZoneTag(zoneTag);
        calendar.setBottomText(text);
        calendar.setBgColorMens(bgColorMens);
        calendar.setMensStarEndTag(mensStartEndTag);
        calendar.setIsOvuDay(isOvuDay);
        calendar.setForecast(isForecast);
        calendar.setForecastBgColor(forecastBgColor);
        return calendar;
    }

    /**
     * Runs on every calendar selection, and once from initData. It stores the day and rebuilds
     * riqi, then refreshes the tip, insights, day records, period status, day text and stool
     * count. selectDateEventFromDb must precede selectDateCheckMensFromDb, whose mensopen reads
     * the isSelect flags the former sets.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        if (calendar.isCurrentDay()) {
            todayTipLinear.setVisibility(INVISIBLE);
        } else {
            todayTipLinear.setVisibility(VISIBLE);
        }
        selectCalendar = calendar;
        // Month and day are zero-padded, so month 3 and day 7 give riqi the suffix -03-07.
        String calendarM = selectCalendar.getMonth() < 10 ? "0" + selectCalendar.getMonth() : selectCalendar.getMonth() + "";
        String calendarD = selectCalendar.getDay() < 10 ? "0" + selectCalendar.getDay() : selectCalendar.getDay() + "";
        riqi = selectCalendar.getYear() + "-" + calendarM + "-" + calendarD;
        timeSelectText.setText(selectCalendar.getYear() + "年" + selectCalendar.getMonth() + "月");
        // The zone position picks the tip list and the zone tag the index within it, so the first
        // day of a period reads index 1 of the period list.
        loadNetTip(calendar.getZonePositionTag(), calendar.getZoneTag());
        refreshLocalInsightModules(calendar.getZonePositionTag());
        selectDateEventFromDb();
        selectDateCheckMensFromDb(calendar);
        calCurStatus();
        refreshStoolForHomeRow();
    }


    /**
     * Single ButterKnife handler for the record rows and the trend entries. Record entries refuse
     * future days with a hint; trend entries open detail screens with the event type they show (0,
     * 10, 5 or 6) or a metric type (4, 3, 8 or 9).
     */
    @OnClick({R.id.loveLinear, R.id.baidaiLinear, R.id.addTempLinear, R.id.addWeightLinear, R.id.diaryLinear, R.id.todayTipLinear,
            R.id.addXiongWeiLinear, R.id.addDuWeiLinear, R.id.addStoolImage, R.id.stoolAddLinear,
            R.id.mensConfigLinear, R.id.mensConfigActionText, R.id.descLinear, R.id.addMoreRecordLinear, R.id.addSymptomLinear,
            R.id.tempText, R.id.weightText, R.id.xiongweiText, R.id.duweiText, R.id.symptomText,
            R.id.homeStoolTrendEntry, R.id.homeDiaryTrendEntry, R.id.mensLoveTrendEntry, R.id.homeSymptomTrendEntry, R.id.mensMoodTrendEntry, R.id.homeBaidaiTrendEntry,
            R.id.mensTempTrendEntry, R.id.mensChestTrendEntry, R.id.mensBellyTrendEntry, R.id.mensWeightTrendEntry})
    public void onViewClicked(View view) {
        String str;
        switch (view.getId()) {
            case R.id.baidaiLinear:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                // Rebuilds the comma-terminated code string from the visible page icons, e.g. 2
                // with a trailing comma when only baidairuye shows, so the popup can pre-mark that
                // option.
                str = "";
                if (baidaifaganImage.getVisibility() == View.VISIBLE) {
                    str += "0,";
                    baidaiText.setText("发干");
                    baidaiText.setVisibility(View.VISIBLE);
                }
                if (baidaichouhouImage.getVisibility() == View.VISIBLE) {
                    str += "1,";
                    baidaiText.setText("稠厚");
                    baidaiText.setVisibility(View.VISIBLE);
                }
                if (baidairuyeImage.getVisibility() == View.VISIBLE) {
                    str += "2,";
                    baidaiText.setText("乳液");
                    baidaiText.setVisibility(View.VISIBLE);
                }
                if (baidaishuizhuangImage.getVisibility() == View.VISIBLE) {
                    str += "3,";
                    baidaiText.setText("水状");
                    baidaiText.setVisibility(View.VISIBLE);
                }
                if (baidaidanqingImage.getVisibility() == View.VISIBLE) {
                    str += "4,";
                    baidaiText.setText("蛋清");
                    baidaiText.setVisibility(View.VISIBLE);
                }
                popBaidaiSelect(str);
                break;
            case R.id.loveLinear:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                str = "";
                // Same code string for the love icons; the first check assigns instead of
                // appending, which gives the same result since str was just emptied.
                if (loveNoImage.getVisibility() == View.VISIBLE) {
                    str = "0,";
                }
                if (loveCondomImage.getVisibility() == View.VISIBLE) {
                    str += "1,";
                }
                if (loveMedicineImage.getVisibility() == View.VISIBLE) {
                    str += "2,";
                }
                if (loveOutImage.getVisibility() == View.VISIBLE) {
                    str += "3,";
                }
                if (loveZiWeiImage.getVisibility() == View.VISIBLE) {
                    str += "4,";
                }
                popLoveSelect(str);
                MobclickAgent.onEvent(getContext(), "mensCalendar", "添加同房记录");
                break;
            case R.id.diaryLinear:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                // The diary screen always opens with the arguments 0 and 0; the selected day is
                // not passed.
                appContext.startActivity(DiaryDetailActivity.class, getContext(), new String[]{"0", "0"});
                break;
            case R.id.todayTipLinear:
                mCalendarView.scrollToCurrent();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "回到今天");
                break;
            case R.id.addTempLinear:
            case R.id.tempText:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                tempSelect();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "添加温度");
                break;
            case R.id.addWeightLinear:
            case R.id.weightText:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                weightSelect();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "添加体重");
                break;
            case R.id.addXiongWeiLinear:
            case R.id.xiongweiText:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                xiongweiSelect();
                break;
            case R.id.addDuWeiLinear:
            case R.id.duweiText:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                duweiSelect();
                break;
            case R.id.addStoolImage:
            case R.id.stoolAddLinear:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                popStoolAdd();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "添加排便记录");
                break;
            case R.id.mensConfigLinear:
            case R.id.mensConfigActionText:
                // The config bar and its action text open the settings screen with argument 1, as
                // the missing-settings dialog does.
                appContext.startActivity(PreparePregnancyActivity.class, getContext(), new String[]{"1"});
                MobclickAgent.onEvent(getContext(), "mensCalendar", "跳转备孕设置");
                break;
            case R.id.homeStoolTrendEntry:
                MensStoolDetailActivity.start(getContext());
                break;
            case R.id.homeDiaryTrendEntry:
                appContext.startActivity(DiaryListActivity.class, getContext(), new String[]{"0"});
                break;
            case R.id.mensLoveTrendEntry:
                MensMoodLoveDetailActivity.start(getContext(), 0);
                break;
            case R.id.homeSymptomTrendEntry:
                MensMoodLoveDetailActivity.start(getContext(), 10);
                MobclickAgent.onEvent(getContext(), "mensCalendar", "症状详情");
                break;
            case R.id.mensMoodTrendEntry:
                MensMoodLoveDetailActivity.start(getContext(), 5);
                break;
            case R.id.homeBaidaiTrendEntry:
                MensMoodLoveDetailActivity.start(getContext(), 6);
                break;
            case R.id.mensTempTrendEntry:
                MensMetricDetailActivity.start(getContext(), 4);
                break;
            case R.id.mensWeightTrendEntry:
                MensMetricDetailActivity.start(getContext(), 3);
                break;
            case R.id.mensChestTrendEntry:
                MensMetricDetailActivity.start(getContext(), 8);
                break;
            case R.id.mensBellyTrendEntry:
                MensMetricDetailActivity.start(getContext(), 9);
                break;
            case R.id.addMoreRecordLinear:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                popLoveSelectAddMore();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "添加更多记录");
                break;
            case R.id.addSymptomLinear:
            case R.id.symptomText:
                if (isFutureSelectedDate()) {
                    showFutureRecordHint();
                    return;
                }
                showSymptomSelectDialog();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "选择症状");
                break;
            case R.id.descLinear:
                appContext.startActivity(MensDescActivity.class, getContext());
                MobclickAgent.onEvent(getContext(), "mensCalendar", "跳转名词解释");
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the whole tip document on every selection and picks a single entry: positionType 0
     * to 3 selects the list and position indexes it. An index outside the list, or a missing list,
     * is caught and shows the fixed no-tip text instead.
     */
    public void loadNetTip(int positionType, int position) {
        String url = URLManager.getInstance().getURLHomeTip();
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {

            @Override
            public void getStringData(String string) {
                // The body is decrypted with DESUtil before Gson parses it into MainClass.
                String jsonStr = DESUtil.decryptText(string);
                MainClass mainClass = appContext.gson.fromJson(jsonStr, MainClass.class);
                // Only a reply whose code equals the expected string is used; any other code
                // leaves the previous tip on screen.
                if (mainClass.getCode().equals("E00000000")) {
                    String str = "";
                    try {
                        switch (positionType) {
                            case 0:
                                str = mainClass.getData().getMenses().get(position).getTips();
                                break;
                            case 1:
                                str = mainClass.getData().getMensesAfter().get(position).getTips();
                                break;
                            case 2:
                                str = mainClass.getData().getEasy().get(position).getTips();
                                break;
                            case 3:
                                str = mainClass.getData().getEasyAfter().get(position).getTips();
                                break;
                        }

                    } catch (Exception e) {
                        Log.i("异常", "没有这个数据");
                        mensTipText.setText("亲，今天没有要提示的");
                        return;
                    }
                    mensTipText.setText(str);
                    // The insight cards are refreshed after both a received tip and a network
                    // error, so they update without network access too.
                    refreshLocalInsightModules(positionType);
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String jsonStr) {
                refreshLocalInsightModules(positionType);
            }
        });
    }

    /**
     * Picks the date from riqi, then from the selected calendar, then from today, and builds both
     * insight models on a new thread named MensLocalInsight for each call.
     */
    private void refreshLocalInsightModules(int positionType) {
        if (mensInsightMainText == null) {
            return;
        }
        String targetDate = riqi;
        if (StringUtils.isEmpty(targetDate) && selectCalendar != null) {
            targetDate = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(
                    selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());
        }
        if (StringUtils.isEmpty(targetDate)) {
            targetDate = StringUtils.getCurrentTimeType(1);
        }
        final String dateParam = targetDate;
        // Build the insight off the main thread, then bind it on the UI thread
        new Thread(() -> {
            MensLocalInsightEngine.TodayInsight today =
                    MensLocalInsightEngine.buildTodayInsight(dateParam, positionType);
            MensLocalInsightEngine.HealthOlive olive = MensLocalInsightEngine.buildHealthOlive();
            // post hands the results back to the view's thread, where bindLocalInsightModules
            // checks the bound views again.
            post(() -> bindLocalInsightModules(today, olive));
        }, "MensLocalInsight").start();
    }

    /**
     * Binds the day insight and the olive card; returns when the content views were never bound.
     */
    private void bindLocalInsightModules(MensLocalInsightEngine.TodayInsight today,
                                         MensLocalInsightEngine.HealthOlive olive) {
        if (mensInsightMainText == null) {
            return;
        }
        mensInsightMainText.setText(today.mainText);
        // An empty tip hides its line instead of leaving a blank one.
        if (StringUtils.isEmpty(today.tip1)) {
            mensInsightTip1Text.setVisibility(GONE);
        } else {
            mensInsightTip1Text.setVisibility(VISIBLE);
            mensInsightTip1Text.setText(today.tip1);
        }
        if (StringUtils.isEmpty(today.tip2)) {
            mensInsightTip2Text.setVisibility(GONE);
        } else {
            mensInsightTip2Text.setVisibility(VISIBLE);
            mensInsightTip2Text.setText(today.tip2);
        }

        // An empty olive model shows -- instead of a score; the level and summary are shown as
        // given.
        mensOliveScoreText.setText(olive.empty ? "--" : String.valueOf(olive.score));
        mensOliveLevelText.setText(olive.level);
        mensOliveSummaryText.setText(olive.summary);
        bindOliveDimension(mensOliveDimRegularity, getContext().getString(R.string.mens_olive_dim_regularity), olive.regularityScore);
        bindOliveDimension(mensOliveDimCompleteness, getContext().getString(R.string.mens_olive_dim_completeness), olive.completenessScore);
        bindOliveDimension(mensOliveDimStability, getContext().getString(R.string.mens_olive_dim_stability), olive.stabilityScore);
    }

    /**
     * Missing child views are skipped. The label shows the raw value with %, while the bar is
     * clamped to 0..100, so 120 reads 120% with a full bar.
     */
    private void bindOliveDimension(View root, String label, int value) {
        if (root == null) return;
        TextView tvLabel = root.findViewById(R.id.mensOliveDimLabel);
        TextView tvValue = root.findViewById(R.id.mensOliveDimValue);
        ProgressBar progressBar = root.findViewById(R.id.mensOliveDimProgress);
        if (tvLabel != null) tvLabel.setText(label);
        if (tvValue != null) tvValue.setText(value + "%");
        if (progressBar != null) progressBar.setProgress(Math.max(0, Math.min(100, value)));
    }

    /**
     * Year-month picker that scrolls the calendar to the picked date and rewrites the title; the
     * title formatting is guarded, so a failure keeps the old title.
     */
    public void timeSelect() {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                int year = StringUtils.getIntFromString(StringUtils.getYearFromDate(date));
                int month = StringUtils.getIntFromString(StringUtils.getMonthFromDate(date));
                int day = StringUtils.getIntFromString(StringUtils.getDayFromDate(date));
                mCalendarView.scrollToCalendar(year, month, day);

                try {
                    SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月");
                    String yearMonth = sf.format(date);
                    timeSelectText.setText(yearMonth);
                } catch (Exception e) {

                }
            }

        });
        // Only the year and month wheels are shown, and isCyclic lets them wrap around.
        timePickerBuilder.setType(new boolean[]{true, true, false, false, false, false}).setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleText("时间")
                .isCyclic(true)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.text_pink))
                .setCancelColor(getResources().getColor(R.color.text_pink))
                .setTitleBgColor(-1)
                .isDialog(false);
        timePickerBuilder.build().show();
    }

    /**
     * Opens the two-wheel tiwen picker. Confirm stores the joined value as event 4 and shows it
     * with ℃; cancel deletes the day's event 4 row, so dismissing the picker also clears an
     * existing value.
     */
    public void tempSelect() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 and option2 index the integer and decimal lists, so 3 and 5 give 36.5.
                String str = tempIntList.get(options1) + tempDecimalList.get(option2);
                tempText.setText(str + "℃");
                tiwen = str;
                addTempLinear.setVisibility(View.GONE);
                tempText.setVisibility(View.VISIBLE);
                addDataToDb(4, str, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                // Cancelling runs deleteDataToDb, which also switches the row back to its add
                // prompt.
                deleteDataToDb(4);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("体温")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.text_pink))
                .setCancelColor(getResources().getColor(R.color.text_pink))
                .setTitleBgColor(-1)
                .isDialog(false)
                .setLabels(null, "℃", null)
                .build();
        pvNoLinkOptions.setNPicker(tempIntList, tempDecimalList, null);
        // Initial wheel index 3 is 36 in the 33-based list.
        pvNoLinkOptions.setSelectOptions(3);
        pvNoLinkOptions.show();
    }

    /**
     * Same flow for tizhong: event 3 with kg, and cancel deletes event 3.
     */
    public void weightSelect() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = weightIntList.get(options1) + weightDecimalList.get(option2);
                weightText.setText(str + "kg");
                tizhong = str;
                addWeightLinear.setVisibility(View.GONE);
                weightText.setVisibility(View.VISIBLE);
                addDataToDb(3, str, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                deleteDataToDb(3);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("体重")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.text_pink))
                .setCancelColor(getResources().getColor(R.color.text_pink))
                .setTitleBgColor(-1)
                .isDialog(false)
                .setLabels(null, "kg", null)
                .build();
        pvNoLinkOptions.setNPicker(weightIntList, weightDecimalList, null);
        // Index 30 in the 20-based list starts the wheel at 50.
        pvNoLinkOptions.setSelectOptions(30);
        pvNoLinkOptions.show();
    }

    /**
     * Same flow for xiongwei: event 8 with cm, and cancel deletes event 8.
     */
    public void xiongweiSelect() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = xiongweiIntList.get(options1) + xiongweiDecimalList.get(option2);
                xiongweiText.setText(str + "cm");
                xiongwei = str;
                addXiongWeiLinear.setVisibility(View.GONE);
                xiongweiText.setVisibility(View.VISIBLE);
                addDataToDb(8, str, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                deleteDataToDb(8);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("胸围")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.text_pink))
                .setCancelColor(getResources().getColor(R.color.text_pink))
                .setTitleBgColor(-1)
                .isDialog(false)
                .setLabels(null, "cm", null)
                .build();
        pvNoLinkOptions.setNPicker(xiongweiIntList, xiongweiDecimalList, null);
        // Index 30 in the 60-based list starts the wheel at 90; the duwei picker below starts
        // there too.
        pvNoLinkOptions.setSelectOptions(30);
        pvNoLinkOptions.show();
    }

    /**
     * Same flow for duwei: event 9 with cm, and cancel deletes event 9.
     */
    public void duweiSelect() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String str = duweiIntList.get(options1) + duweiDecimalList.get(option2);
                duweiText.setText(str + "cm");
                duwei = str;
                addDuWeiLinear.setVisibility(View.GONE);
                duweiText.setVisibility(View.VISIBLE);
                addDataToDb(9, str, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                deleteDataToDb(9);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleText("肚围")
                .setTitleSize(17)
                .setSubCalSize(15)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.text_pink))
                .setCancelColor(getResources().getColor(R.color.text_pink))
                .setTitleBgColor(-1)
                .isDialog(false)
                .setLabels(null, "cm", null)
                .build();
        pvNoLinkOptions.setNPicker(duweiIntList, duweiDecimalList, null);
        pvNoLinkOptions.setSelectOptions(30);
        pvNoLinkOptions.show();
    }


    /**
     * Toggles the full-screen discharge popup. While it is open, a call only closes it, which is
     * why the option handlers pass null; otherwise baiDaiValueStr, comma-separated codes, marks
     * the chosen options, and a touch on the backdrop closes it.
     */
    public void popBaidaiSelect(String baiDaiValueStr) {
        if (popWinBaidai != null) {
            popWinBaidai.dismiss();
            popWinBaidai = null;
            return;
        }
        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_baidai_select, null);

        popWinBaidai = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinBaidai.setAnimationStyle(R.style.AnimationPop2);


        // Anchored at the header with no gravity at 0,0; the window itself fills the screen.
        popWinBaidai.showAtLocation(timeSelectText, Gravity.NO_GRAVITY, 0, 0);

        contentView.setOnTouchListener(new OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (popWinBaidai != null && popWinBaidai.isShowing()) {
                    popWinBaidai.dismiss();
                    popWinBaidai = null;
                }
                return false;
            }
        });
        // The field is cleared after any dismissal, including one from the system, so the next
        // call opens a new popup.
        popWinBaidai.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinBaidai != null) {
                    popWinBaidai.dismiss();
                    popWinBaidai = null;
                }
            }
        });


        ImageView popFaganImage = contentView.findViewById(R.id.baidaifaganImage);
        ImageView popFaganSelectImage = contentView.findViewById(R.id.baidaifaganSelectImage);
        ImageView popChouhouImage = contentView.findViewById(R.id.baidaichouhouImage);
        ImageView popChouhouSelectImage = contentView.findViewById(R.id.baidaichouhouSelectImage);

        ImageView popRuyeImage = contentView.findViewById(R.id.baidairuyeImage);
        ImageView popRuyeSelectImage = contentView.findViewById(R.id.baidairuyeSelectImage);
        ImageView popShuizhuangImage = contentView.findViewById(R.id.baidaishuizhuangImage);
        ImageView popShuizhuangSelectImage = contentView.findViewById(R.id.baidaishuizhuangSelectImage);
        ImageView popDanqingImage = contentView.findViewById(R.id.baidaidanqingImage);
        ImageView popDanqingSelectImage = contentView.findViewById(R.id.baidaidanqingWeiSelectImage);

        // Empty parts, such as one after a trailing comma, are skipped; a part that is not a
        // number makes parseInt throw.
        String[] baiDaiValueArray = baiDaiValueStr.split(",");

        Log.i("popBaidaiSelect=%s",baiDaiValueStr);
        for (String baiDaiValue : baiDaiValueArray) {
            if (StringUtils.isEmpty(baiDaiValue)) {
                continue;
            }

            switch (Integer.parseInt(baiDaiValue)) {
                case 0: //"发干"
                    popFaganImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    popFaganSelectImage.setVisibility(VISIBLE);
                    break;
                case 1: //"稠厚"：
                    popChouhouImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    popChouhouSelectImage.setVisibility(VISIBLE);
                    break;
                case 2: //"乳液"
                    popRuyeImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    popRuyeSelectImage.setVisibility(VISIBLE);
                    break;
                case 3: //"水状",
                    popShuizhuangImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    popShuizhuangSelectImage.setVisibility(VISIBLE);
                    break;
                case 4: //"蛋清"
                    popDanqingImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    popDanqingSelectImage.setVisibility(VISIBLE);
                    break;
            }
        }
        //发干
        popFaganImage.setOnClickListener(new OnClickListener() {
            // Each option behaves as a single choice: it closes the popup, hides the other four
            // page icons, toggles its own icon and label, and lets changebaidai store the result.
            // Tapping the chosen option again clears it.
            @Override
            public void onClick(View v) {
                popBaidaiSelect(null);
                baidaichouhouImage.setVisibility(View.GONE);
                baidairuyeImage.setVisibility(View.GONE);
                baidaishuizhuangImage.setVisibility(View.GONE);
                baidaidanqingImage.setVisibility(View.GONE);
                if (baidaifaganImage.getVisibility() == View.VISIBLE) {
                    baidaifaganImage.setVisibility(View.GONE);
                    baidaiText.setText("");
                    baidaiText.setVisibility(View.GONE);
                } else {
                    baidaifaganImage.setVisibility(View.VISIBLE);
                    baidaiText.setText("发干");
                    baidaiText.setVisibility(VISIBLE);
                }
                changebaidai();
            }
        });

        //稠厚
        popChouhouImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popBaidaiSelect(null);
                baidaifaganImage.setVisibility(View.GONE);
                baidairuyeImage.setVisibility(View.GONE);
                baidaishuizhuangImage.setVisibility(View.GONE);
                baidaidanqingImage.setVisibility(View.GONE);
                if (baidaichouhouImage.getVisibility() == View.VISIBLE) {
                    baidaichouhouImage.setVisibility(View.GONE);
                    baidaiText.setText("");
                    baidaiText.setVisibility(View.GONE);
                } else {
                    baidaichouhouImage.setVisibility(View.VISIBLE);
                    baidaiText.setText("稠厚");
                    baidaiText.setVisibility(VISIBLE);
                }
                changebaidai();
            }
        });


        //乳液
        popRuyeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popBaidaiSelect(null);
                baidaifaganImage.setVisibility(View.GONE);
                baidaichouhouImage.setVisibility(View.GONE);
                baidaishuizhuangImage.setVisibility(View.GONE);
                baidaidanqingImage.setVisibility(View.GONE);
                if (baidairuyeImage.getVisibility() == View.VISIBLE) {
                    baidairuyeImage.setVisibility(View.GONE);
                    baidaiText.setText("");
                    baidaiText.setVisibility(View.GONE);
                } else {
                    baidairuyeImage.setVisibility(View.VISIBLE);
                    baidaiText.setText("乳液");
                    baidaiText.setVisibility(VISIBLE);
                }
                changebaidai();
            }
        });


        //水状
        popShuizhuangImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popBaidaiSelect(null);
                baidaifaganImage.setVisibility(View.GONE);
                baidaichouhouImage.setVisibility(View.GONE);
                baidairuyeImage.setVisibility(View.GONE);
                baidaidanqingImage.setVisibility(View.GONE);
                if (baidaishuizhuangImage.getVisibility() == View.VISIBLE) {
                    baidaishuizhuangImage.setVisibility(View.GONE);
                    baidaiText.setText("");
                    baidaiText.setVisibility(View.GONE);
                } else {
                    baidaishuizhuangImage.setVisibility(View.VISIBLE);
                    baidaiText.setText("水状");
                    baidaiText.setVisibility(VISIBLE);
                }
                changebaidai();
            }
        });

        //蛋清
        popDanqingImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popBaidaiSelect(null);
                baidaifaganImage.setVisibility(View.GONE);
                baidaichouhouImage.setVisibility(View.GONE);
                baidairuyeImage.setVisibility(View.GONE);
                baidaishuizhuangImage.setVisibility(View.GONE);
                if (baidaidanqingImage.getVisibility() == View.VISIBLE) {
                    baidaidanqingImage.setVisibility(View.GONE);
                    baidaiText.setText("");
                    baidaiText.setVisibility(View.GONE);
                } else {
                    baidaidanqingImage.setVisibility(View.VISIBLE);
                    baidaiText.setText("蛋清");
                    baidaiText.setVisibility(VISIBLE);
                }
                changebaidai();
            }
        });



    }


    /**
     * 白带事件修改
     */
    public void changebaidai()
    {
        // Rebuilds the code string from the visible page icons, e.g. 1 with a trailing comma for
        // baidaichouhou alone, and stores it as event 6. With nothing visible it stores an empty
        // string rather than deleting the row; baidai ends on the label of the last visible icon.
        String baiDaiValue = "";
        if(baidaifaganImage.getVisibility() == View.VISIBLE)
        {
            baidai = "发干";
            baiDaiValue += "0,";
        }
        if(baidaichouhouImage.getVisibility() == View.VISIBLE)
        {
            baiDaiValue += "1,";
            baidai = "稠厚";
        }
        if(baidairuyeImage.getVisibility() == View.VISIBLE)
        {
            baiDaiValue += "2,";
            baidai = "乳液";
        }
        if(baidaishuizhuangImage.getVisibility() == View.VISIBLE)
        {
            baiDaiValue += "3,";
            baidai = "水状";
        }
        if(baidaidanqingImage.getVisibility() == View.VISIBLE)
        {
            baiDaiValue += "4,";
            baidai = "蛋清";
        }

        //插入数据库
        addDataToDb(6,baiDaiValue,"");

        // After 100 ms, showbaidai redraws the icons from the database, so the page shows what was
        // stored rather than the tapped state.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                showbaidai();
            }
        }, 100);
    }

    /**
     * 显示白带事件内容
     */
    public void showbaidai(){
        // Hides all five icons and the label, then shows the icon for each code in the first event
        // 6 row of the selected day; with several codes the label ends on the last one. An empty
        // string leaves only the add prompt visible.
        ArrayList data = DbUtil.getInstance().eventSelect(selectCalendar.getYear(),selectCalendar.getMonth(),selectCalendar.getDay(),6);
        baidaifaganImage.setVisibility(View.GONE);
        baidaichouhouImage.setVisibility(View.GONE);
        baidairuyeImage.setVisibility(View.GONE);
        baidaishuizhuangImage.setVisibility(View.GONE);
        baidaidanqingImage.setVisibility(View.GONE);
        baidaiText.setVisibility(View.GONE);
        baidaiText.setText("");
        addbaidaiImage.setVisibility(VISIBLE);
        if(data.size() != 0)
        {
            String baiDaiValueStr = ((Map) data.get(0)).get("content").toString();
            Log.i("baidai-content=%s",baiDaiValueStr);
            for (String baiDaiValue : baiDaiValueStr.split(",")) {
                if(!StringUtils.isEmpty(baiDaiValue)) {

                    switch (Integer.parseInt(baiDaiValue)) {
                        case 0: //"发干"
                            baidaifaganImage.setVisibility(VISIBLE);
                            baidaiText.setText("发干");
                            baidaiText.setVisibility(VISIBLE);
                            break;
                        case 1: //"稠厚"：
                            baidaichouhouImage.setVisibility(VISIBLE);
                            baidaiText.setText("稠厚");
                            baidaiText.setVisibility(VISIBLE);
                            break;
                        case 2: //"乳液"
                            baidairuyeImage.setVisibility(VISIBLE);
                            baidaiText.setText("乳液");
                            baidaiText.setVisibility(VISIBLE);
                            break;
                        case 3: //"水状",
                            baidaishuizhuangImage.setVisibility(VISIBLE);
                            baidaiText.setText("水状");
                            baidaiText.setVisibility(VISIBLE);
                            break;
                        case 4: //"蛋清"
                            baidaidanqingImage.setVisibility(VISIBLE);
                            baidaiText.setText("蛋清");
                            baidaiText.setVisibility(VISIBLE);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Same visual reset as the start of showbaidai, without reading the database; baidai is left
     * unchanged.
     */
    public void closebaidai()
    {
        addbaidaiImage.setVisibility(VISIBLE);
        baidaiText.setVisibility(View.GONE);
        baidaifaganImage.setVisibility(View.GONE);
        baidaichouhouImage.setVisibility(View.GONE);
        baidairuyeImage.setVisibility(View.GONE);
        baidaishuizhuangImage.setVisibility(View.GONE);
        baidaidanqingImage.setVisibility(View.GONE);
    }

    /**
     * 从服务端刷新选中日的排便次数。
     */
    private void refreshStoolForHomeRow() {
        // Asks the server for the selected day's stool records and shows how many there are.
        // Without a day or a login token, the text is hidden and no request is sent; a null parse
        // result or a request error posts -1, which hides it as well.
        if (stoolDayText == null) {
            return;
        }
        Calendar cal = getSelectedStoolCalendar();
        if (cal == null || appContext == null || TextUtils.isEmpty(appContext.getToken())) {
            stoolDayText.setVisibility(GONE);
            return;
        }
        // The day text follows selectCalendar, or the calendar view's own selection before the
        // first onCalendarSelect.
        String day = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(
                cal.getYear(), cal.getMonth(), cal.getDay());
        String url = URLManager.getInstance().getURLHabitStoolListByDay(appContext.getToken(), day);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void getStringData(String result) {
                List<UserHabitStoolApi.StoolRecord> list = UserHabitStoolApi.parseListFromHttpBody(result, appContext.gson);
                final int count = list == null ? -1 : list.size();
                // The count is posted back to the view's thread before any view is touched.
                post(new Runnable() {
                    @Override
                    public void run() {
                        applyStoolDayCountUi(count);
                    }
                });
            }

            @Override
            public void errorMsg(String msg) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        applyStoolDayCountUi(-1);
                    }
                });
            }
        });
    }

    /**
     * selectCalendar wins; before the first selection the calendar view's selection is used, and
     * null only when neither exists.
     */
    private Calendar getSelectedStoolCalendar() {
        if (selectCalendar != null) {
            return selectCalendar;
        }
        if (mCalendarView != null) {
            return mCalendarView.getSelectedCalendar();
        }
        return null;
    }

    private void applyStoolDayCountUi(int count) {
        if (stoolDayText == null) {
            return;
        }
        // Zero records and failures (-1) both hide the text; a positive count is formatted into
        // the resource string.
        if (count <= 0) {
            stoolDayText.setVisibility(GONE);
            return;
        }
        stoolDayText.setText(getContext().getString(R.string.home_stool_day_count, count));
        stoolDayText.setVisibility(VISIBLE);
    }

    /**
     * Maps a seconds value to its picker row, falling back to row 9, which holds 600; the custom
     * value -2 maps to the last row.
     */
    private static int stoolDurationPickerIndex(int sec) {
        for (int i = 0; i < STOOL_DURATION_OPTION_SECS.length; i++) {
            if (STOOL_DURATION_OPTION_SECS[i] == sec) {
                return i;
            }
        }
        return 9;
    }

    /**
     * Opens the add-stool sheet for the selected day. A future day, a missing login or a second
     * tap (which closes the open sheet) returns early. Start time and duration live in one-element
     * arrays so the picker callbacks can change them.
     */
    private void popStoolAdd() {
        final Calendar cal = getSelectedStoolCalendar();
        if (cal == null) {
            return;
        }
        long selMs = cal.getTimeInMillis();
        if (selMs > System.currentTimeMillis()) {
            showFutureRecordHint();
            return;
        }
        if (appContext == null || TextUtils.isEmpty(appContext.getToken())) {
            JUtils.Toast(getContext().getString(R.string.home_stool_need_login));
            return;
        }
        // An existing sheet is closed and cleared, and the call ends without opening a new one.
        if (popWinStool != null) {
            if (popWinStool.isShowing()) {
                popWinStool.dismiss();
            }
            popWinStool = null;
            return;
        }
        // The love popup is closed first, so the two sheets never show together.
        if (popWin != null && popWin.isShowing()) {
            popWin.dismiss();
            popWin = null;
        }

        final View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_stool_add, null);
        // The initial start comes from defaultStoolStartCalendar, which gives now for today and
        // noon for past days.
        final java.util.Calendar[] startHolder = new java.util.Calendar[]{defaultStoolStartCalendar(cal)};
        // The default duration is row 9, 600 seconds, the same row stoolDurationPickerIndex falls
        // back to.
        final int defaultDurSec = STOOL_DURATION_OPTION_SECS[9];
        final int[] durationSec = new int[]{defaultDurSec};

        final TextView timeVal = contentView.findViewById(R.id.stoolPopTimeValue);
        final TextView durVal = contentView.findViewById(R.id.stoolPopDurationValue);
        final SimpleDateFormat timeHmFmt = new SimpleDateFormat("HH:mm", Locale.CHINA);
        // Duration labels come from a string array whose rows run parallel to
        // STOOL_DURATION_OPTION_SECS, so one index selects both.
        final String[] durLabels = getContext().getResources().getStringArray(R.array.home_stool_duration_options);
        timeVal.setText(timeHmFmt.format(startHolder[0].getTime()));
        durVal.setText(durLabels[stoolDurationPickerIndex(durationSec[0])]);

        contentView.findViewById(R.id.stoolPopTimeRow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoolStartTimePicker(cal, startHolder, timeVal, timeHmFmt);
            }
        });
        contentView.findViewById(R.id.stoolPopDurationRow).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showStoolDurationPicker(durationSec, durVal, durLabels);
            }
        });
        contentView.findViewById(R.id.stoolPopCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissStoolPopup();
            }
        });
        contentView.findViewById(R.id.stoolPopSave).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save posts first and then closes the sheet; the outcome of the request is
                // reported later by a toast.
                commitPostStool(startHolder[0], durationSec[0]);
                dismissStoolPopup();
            }
        });

        popWinStool = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinStool.setAnimationStyle(R.style.AnimationPop2);
        popWinStool.showAtLocation(timeSelectText, Gravity.NO_GRAVITY, 0, 0);

        // Touches that reach the backdrop close the sheet; taps on rows with click listeners are
        // consumed by those rows first.
        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinStool != null && popWinStool.isShowing()) {
                    popWinStool.dismiss();
                    popWinStool = null;
                }
                return false;
            }
        });
        // Clearing the field here keeps the toggle check in popStoolAdd correct after any
        // dismissal.
        popWinStool.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWinStool = null;
            }
        });
    }

    /**
     * Also called on detach, so an open sheet does not outlive the view.
     */
    private void dismissStoolPopup() {
        if (popWinStool != null) {
            popWinStool.dismiss();
            popWinStool = null;
        }
    }

    /**
     * Compares the library calendar's 1-based month with java.util.Calendar's 0-based month plus
     * one.
     */
    private boolean isSelectCalendarSameDayAs(Calendar cal, java.util.Calendar now) {
        return cal != null
                && cal.getYear() == now.get(java.util.Calendar.YEAR)
                && cal.getMonth() == (now.get(java.util.Calendar.MONTH) + 1)
                && cal.getDay() == now.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * 新增排便记录的默认开始时间（秒、毫秒归零）：
     * - 所选日为今天或未来：当前时刻；
     * - 所选为历史日：当天 12:00。
     */
    private java.util.Calendar defaultStoolStartCalendar(Calendar cal) {
        // Midnight of the selected day is built first, only to tell a future day from a past one.
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.set(cal.getYear(), cal.getMonth() - 1, cal.getDay(), 0, 0, 0);
        start.set(java.util.Calendar.MILLISECOND, 0);
        // Today and future days start at the current moment; past days start at 12:00. Seconds and
        // milliseconds end at zero, so a past day starts at 12:00:00.000.
        if (isSelectCalendarSameDayAs(cal, now)) {
            start.setTimeInMillis(now.getTimeInMillis());
        } else if (start.getTimeInMillis() > now.getTimeInMillis()) {
            start.setTimeInMillis(now.getTimeInMillis());
        } else {
            start.set(java.util.Calendar.HOUR_OF_DAY, 12);
            start.set(java.util.Calendar.MINUTE, 0);
        }
        start.set(java.util.Calendar.SECOND, 0);
        start.set(java.util.Calendar.MILLISECOND, 0);
        return start;
    }


    /**
     * 科学如厕开始时间：只选时、分（范围限定在所选日期内，且不晚于当前时间）
     */
    private void showStoolStartTimePicker(final Calendar cal, final java.util.Calendar[] startHolder,
                                          final TextView timeVal, final SimpleDateFormat hmFmt) {
        // The pickable range is the whole selected day, 00:00:00.000 to 23:59:59.999.
        java.util.Calendar rangeStart = java.util.Calendar.getInstance();
        rangeStart.set(cal.getYear(), cal.getMonth() - 1, cal.getDay(), 0, 0, 0);
        rangeStart.set(java.util.Calendar.MILLISECOND, 0);
        java.util.Calendar rangeEnd = java.util.Calendar.getInstance();
        rangeEnd.set(cal.getYear(), cal.getMonth() - 1, cal.getDay(), 23, 59, 59);
        rangeEnd.set(java.util.Calendar.MILLISECOND, 999);
        java.util.Calendar now = java.util.Calendar.getInstance();
        // For today, the range ends at the current moment, so a start time later than now cannot
        // be picked.
        if (isSelectCalendarSameDayAs(cal, now) && rangeEnd.after(now)) {
            rangeEnd.setTimeInMillis(now.getTimeInMillis());
        }
        TimePickerBuilder tpb = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker returns a full Date inside the range; seconds and milliseconds are
                // zeroed to match the upload format.
                startHolder[0].setTimeInMillis(date.getTime());
                startHolder[0].set(java.util.Calendar.SECOND, 0);
                startHolder[0].set(java.util.Calendar.MILLISECOND, 0);
                timeVal.setText(hmFmt.format(startHolder[0].getTime()));
            }
        });
        // Only the hour and minute wheels are shown; the date part comes from the range and the
        // initial value.
        tpb.setType(new boolean[]{false, false, false, true, true, false});
        tpb.setCancelText("取消").setSubmitText("确定")
                .setTitleSize(17).setSubCalSize(15)
                .setTitleText("开始时间")
                .isCyclic(false).setDate(startHolder[0])
                .setRangDate(rangeStart, rangeEnd)
                .setTitleColor(getResources().getColor(R.color.black_222222))
                .setSubmitColor(getResources().getColor(R.color.pink9))
                .setCancelColor(getResources().getColor(R.color.pink9))
                .setTitleBgColor(0xFFFFFFFF)
                .isDialog(true);
        TimePickerView pv = tpb.build();
        pv.show();
    }

    /**
     * Duration picker over the parallel label array, opened at the row of the current value.
     */
    private void showStoolDurationPicker(final int[] durationSec, final TextView durVal,
                                         final String[] durLabels) {
        ArrayList<String> opt1 = new ArrayList<>();
        Collections.addAll(opt1, durLabels);
        int checkedIdx = stoolDurationPickerIndex(durationSec[0]);
        OptionsPickerBuilder pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The chosen row sets both the seconds value and its label; cancel keeps the
                // previous choice.
                durationSec[0] = STOOL_DURATION_OPTION_SECS[options1];
                durVal.setText(durLabels[options1]);
            }

            @Override
            public void onOptionsSelectCancel() {
            }
        });
        pvOptions.setCancelText("取消");
        pvOptions.setSubmitText("确定");
        pvOptions.setTitleText("时长");
        pvOptions.setTitleSize(17);
        pvOptions.setSubCalSize(15);
        pvOptions.setTitleColor(getResources().getColor(R.color.black_222222));
        pvOptions.setSubmitColor(getResources().getColor(R.color.pink9));
        pvOptions.setCancelColor(getResources().getColor(R.color.pink9));
        pvOptions.setTitleBgColor(0xFFFFFFFF);
        pvOptions.isDialog(true);
        pvOptions.setLabels(null, null, null);
        OptionsPickerView pvOptionsD = pvOptions.build();
        pvOptionsD.setNPicker(opt1, null, null);
        pvOptionsD.setSelectOptions(checkedIdx);
        pvOptionsD.show();
    }

    /**
     * Posts one stool record with the token as userid, the start as yyyy-MM-dd HH:mm:ss and the
     * client id. Reply code 0 toasts success and refreshes the count; any other code, a parse
     * error or a request error toasts failure.
     */
    private void commitPostStool(java.util.Calendar startCal, int durationSeconds) {
        if (appContext == null || TextUtils.isEmpty(appContext.getToken())) {
            return;
        }
        startCal.set(java.util.Calendar.SECOND, 0);
        startCal.set(java.util.Calendar.MILLISECOND, 0);
        SimpleDateFormat occurredFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid", appContext.getToken());
        params.put("occurred_at", occurredFmt.format(startCal.getTime()));
        params.put("clientid", DeviceManager.getInstance().getCilentID());
        // The duration goes out only when positive, so the custom -2 row posts no duration field.
        if (durationSeconds > 0) {
            params.put("duration_seconds", String.valueOf(durationSeconds));
        }
        String url = URLManager.getInstance().getURLHabitStoolAdd();
        VolleyUtils.getInstance().postContentBody(url, params, new StringCallBack() {
            @Override
            public void getStringData(String string) {
                try {
                    EncryptionMain main = appContext.gson.fromJson(string, EncryptionMain.class);
                    // A null parse result counts as failure, like a non-zero code.
                    if (main == null || main.getCode() != 0) {
                        postStoolAddFailToast();
                        return;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            JUtils.Toast(getContext().getString(R.string.home_stool_add_ok));
                            refreshStoolForHomeRow();
                        }
                    });
                } catch (Exception e) {
                    postStoolAddFailToast();
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {
            }

            @Override
            public void errorMsg(String string) {
                postStoolAddFailToast();
            }
        });
    }

    /**
     * Every failure path posts its toast to the view's thread through this method.
     */
    private void postStoolAddFailToast() {
        post(new Runnable() {
            @Override
            public void run() {
                JUtils.Toast(getContext().getString(R.string.home_stool_add_fail));
            }
        });
    }

    /**
     * 弹出同房方式选择框；弹框已显示时再次调用则关闭
     */
    public void popLoveSelect(String loves) {
        // Same toggle popup as popBaidaiSelect, for love records: a call while it is open only
        // closes it; otherwise loves, comma-separated codes 0 to 4, marks the options.
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }

        View mView = LayoutInflater.from(getContext()).inflate(R.layout.pop_love_select, null);
        popWin = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        // Clipping is off, so the window is not confined to the screen bounds.
        popWin.setClippingEnabled(false);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(timeSelectText, Gravity.NO_GRAVITY, 0, 0);
        mView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });

        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });

        ImageView loveNoImage = (ImageView) mView.findViewById(R.id.loveNoImage);
        ImageView loveNoSelectImage = (ImageView) mView.findViewById(R.id.loveNoSelectImage);
        ImageView loveCondomImage = (ImageView) mView.findViewById(R.id.loveCondomImage);
        ImageView loveCondomSelectImage = (ImageView) mView.findViewById(R.id.loveCondomSelectImage);
        ImageView loveMedicineImage = (ImageView) mView.findViewById(R.id.loveMedicineImage);
        ImageView loveMedicineSelectImage = (ImageView) mView.findViewById(R.id.loveMedicineSelectImage);
        ImageView loveOutImage = (ImageView) mView.findViewById(R.id.loveOutImage);
        ImageView loveOutSelectImage = (ImageView) mView.findViewById(R.id.loveOutSelectImage);
        ImageView loveZiWeiImage = (ImageView) mView.findViewById(R.id.loveZiWeiImage);
        ImageView loveZiWeiSelectImage = (ImageView) mView.findViewById(R.id.loveZiWeiSelectImage);

        // Empty parts are skipped, and a non-numeric part makes parseInt throw.
        String[] loveList = loves.split(",");

        for (String item : loveList) {
            if (!StringUtils.isEmpty(item)) {
                int index = Integer.parseInt(item);
                switch (index) {
                    case 0:
                        loveNoImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                        loveNoSelectImage.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        loveCondomImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                        loveCondomSelectImage.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        loveMedicineImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                        loveMedicineSelectImage.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        loveOutImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                        loveOutSelectImage.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        loveZiWeiImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                        loveZiWeiSelectImage.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // The local image views shadow the page fields with the same names, so the handlers reach
        // the page icons through MensView.this. Each handler closes the popup, hides the other
        // four page icons, toggles its own, then calls changeLove.
        loveNoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                MensView.this.loveCondomImage.setVisibility(View.GONE);
                MensView.this.loveMedicineImage.setVisibility(View.GONE);
                MensView.this.loveOutImage.setVisibility(View.GONE);
                MensView.this.loveZiWeiImage.setVisibility(View.GONE);
                if (MensView.this.loveNoImage.getVisibility() == View.VISIBLE) {
                    MensView.this.loveNoImage.setVisibility(View.GONE);
                } else {
                    MensView.this.loveNoImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
        loveCondomImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                MensView.this.loveNoImage.setVisibility(View.GONE);
                MensView.this.loveMedicineImage.setVisibility(View.GONE);
                MensView.this.loveOutImage.setVisibility(View.GONE);
                MensView.this.loveZiWeiImage.setVisibility(View.GONE);
                if (MensView.this.loveCondomImage.getVisibility() == View.VISIBLE) {
                    MensView.this.loveCondomImage.setVisibility(View.GONE);
                } else {
                    MensView.this.loveCondomImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
        loveMedicineImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                MensView.this.loveNoImage.setVisibility(View.GONE);
                MensView.this.loveCondomImage.setVisibility(View.GONE);
                MensView.this.loveOutImage.setVisibility(View.GONE);
                MensView.this.loveZiWeiImage.setVisibility(View.GONE);
                if (MensView.this.loveMedicineImage.getVisibility() == View.VISIBLE) {
                    MensView.this.loveMedicineImage.setVisibility(View.GONE);
                } else {
                    MensView.this.loveMedicineImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
        loveOutImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                MensView.this.loveNoImage.setVisibility(View.GONE);
                MensView.this.loveCondomImage.setVisibility(View.GONE);
                MensView.this.loveMedicineImage.setVisibility(View.GONE);
                MensView.this.loveZiWeiImage.setVisibility(View.GONE);
                if (MensView.this.loveOutImage.getVisibility() == View.VISIBLE) {
                    MensView.this.loveOutImage.setVisibility(View.GONE);
                } else {
                    MensView.this.loveOutImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
        loveZiWeiImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popLoveSelect(null);
                MensView.this.loveNoImage.setVisibility(View.GONE);
                MensView.this.loveCondomImage.setVisibility(View.GONE);
                MensView.this.loveMedicineImage.setVisibility(View.GONE);
                MensView.this.loveOutImage.setVisibility(View.GONE);
                if (MensView.this.loveZiWeiImage.getVisibility() == View.VISIBLE) {
                    MensView.this.loveZiWeiImage.setVisibility(View.GONE);
                } else {
                    MensView.this.loveZiWeiImage.setVisibility(View.VISIBLE);
                }
                changeLove();
            }
        });
    }

    /**
     * Syncs the single love event (type 0) with the page icons, using tongfang as the last stored
     * option. Visible and not yet stored writes the option's code; hidden but stored deletes the
     * row and clears tongfang. Switching from condom to medicine first deletes the condom row,
     * then writes 2.
     */
    public void changeLove() {
        if (MensView.this.loveNoImage.getVisibility() == View.VISIBLE) {
            if (tongfang != ""
                    && tongfang == TONG_FANG_NO) {
                deleteDataToDb(0);
            } else {
                tongfang = TONG_FANG_NO;
                addDataToDb(0, "0", "");
            }
        } else {
            if (tongfang != ""
                    && tongfang == TONG_FANG_NO) {
                deleteDataToDb(0);
                tongfang = "";
            }
        }
        if (MensView.this.loveCondomImage.getVisibility() == View.VISIBLE) {
            if (tongfang != ""
                    && tongfang == TONG_FANG_CONDOM) {
                deleteDataToDb(0);
            } else {
                tongfang = TONG_FANG_CONDOM;
                addDataToDb(0, "1", "");
            }
        } else {
            if (tongfang != ""
                    && tongfang == TONG_FANG_CONDOM) {
                deleteDataToDb(0);
                tongfang = "";
            }
        }
        if (MensView.this.loveMedicineImage.getVisibility() == View.VISIBLE) {
            if (tongfang != ""
                    && tongfang == TONG_FANG_MEDICINE) {
                deleteDataToDb(0);
            } else {
                tongfang = TONG_FANG_MEDICINE;
                addDataToDb(0, "2", "");
            }
        } else {
            if (tongfang != ""
                    && tongfang == TONG_FANG_MEDICINE) {
                deleteDataToDb(0);
                tongfang = "";
            }
        }
        if (MensView.this.loveOutImage.getVisibility() == View.VISIBLE) {
            if (tongfang != ""
                    && tongfang == TONG_FANG_OUT) {
                deleteDataToDb(0);
            } else {
                tongfang = TONG_FANG_OUT;
                addDataToDb(0, "3", "");
            }
        } else {
            if (tongfang != ""
                    && tongfang == TONG_FANG_OUT) {
                deleteDataToDb(0);
                tongfang = "";
            }
        }
        if (MensView.this.loveZiWeiImage.getVisibility() == View.VISIBLE) {
            if (tongfang != "" && tongfang == TONG_FANG_ZIWEI) {
                deleteDataToDb(0);
            } else {
                tongfang = TONG_FANG_ZIWEI;
                addDataToDb(0, "4", "");
            }
        } else {
            if (tongfang != "" && tongfang == TONG_FANG_ZIWEI) {
                deleteDataToDb(0);
                tongfang = "";
            }
        }

        //延迟后按数据库重新刷新显示
        new Handler().postDelayed(new Runnable() {
            // After 100 ms, showLove redraws the icons from the stored row.
            @Override
            public void run() {
                showLove();
            }
        }, 100);
    }

    /**
     * Hides all five icons and shows the one for the first type 0 row of the selected day; codes
     * outside 0 to 4 show nothing. addLoveImage stays visible either way.
     */
    public void showLove() {
        //先取出这一天的数据，如果没有，说明没有选
        ArrayList datas = DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), 0);
        loveNoImage.setVisibility(View.GONE);
        loveCondomImage.setVisibility(View.GONE);
        loveMedicineImage.setVisibility(View.GONE);
        loveOutImage.setVisibility(View.GONE);
        loveZiWeiImage.setVisibility(View.GONE);
        addLoveImage.setVisibility(View.VISIBLE);
        //有数据时按第一条记录显示对应图标
        if (datas.size() != 0) {
            Map info = (Map) datas.get(0);
            int index = StringUtils.getIntFromString(info.get("content").toString());
            switch (index) {
                case 0:
                    loveNoImage.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    loveCondomImage.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    loveMedicineImage.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    loveOutImage.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    loveZiWeiImage.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Popup for turning on optional record sections. Opening it writes 1 to all five section keys,
     * and selectDateEventFromDb always shows a section whose key is 1. A tap on a hidden section's
     * option closes the popup, sets that key to 0, shows the section empty and rechecks the
     * add-more button.
     */
    public void popLoveSelectAddMore() {

        if (popWinAddMore != null) {
            popWinAddMore.dismiss();
            popWinAddMore = null;
            return;
        }

        // The preference file named 0 is the same one selectDateEventFromDb reads the section keys
        // from.
        SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("isTempRoot", 1);
        editor.putInt("isWeightRoot", 1);
        editor.putInt("isSmileRoot", 1);
        editor.putInt("isXiongWeiRoot", 1);
        editor.putInt("isDuWeiRoot", 1);

        editor.apply();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_tag_add_more, null);

        popWinAddMore = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popWinAddMore.setClippingEnabled(false);

        popWinAddMore.setAnimationStyle(R.style.AnimationPop2);

        popWinAddMore.showAtLocation(timeSelectText, 0, 0, 0);

        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWinAddMore != null && popWinAddMore.isShowing()) {
                    popWinAddMore.dismiss();
                    popWinAddMore = null;
                }
                return false;
            }
        });

        popWinAddMore.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWinAddMore != null) {
                    popWinAddMore.dismiss();
                    popWinAddMore = null;

                }
            }
        });


        ImageView tempImage = view.findViewById(R.id.tempImage);
        ImageView tempSelectImage = view.findViewById(R.id.tempSelectImage);

        ImageView weightImage = view.findViewById(R.id.weightImage);
        ImageView weightSelectImage = view.findViewById(R.id.weightSelectImage);

        ImageView xiongweiImage = view.findViewById(R.id.xiongweiImage);
        ImageView xiongweiSelectImage = view.findViewById(R.id.xiongweiSelectImage);

        ImageView duweiImage = view.findViewById(R.id.duweiImage);
        ImageView duweiSelectImage = view.findViewById(R.id.duweiSelectImage);

        ImageView smileImage = view.findViewById(R.id.smileImage);
        ImageView smileSelectImage = view.findViewById(R.id.smileSelectImage);

        // Options for sections that are already visible are pre-marked with the pink circle and
        // the check image.
        if (tempRootRel.getVisibility() == VISIBLE) {
            tempImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            tempSelectImage.setVisibility(VISIBLE);
        }

        if (weightRootRel.getVisibility() == VISIBLE) {
            weightImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            weightSelectImage.setVisibility(VISIBLE);
        }

        if (xiongweiRootRel.getVisibility() == VISIBLE) {
            xiongweiImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            xiongweiSelectImage.setVisibility(VISIBLE);
        }

        if (duweiRootRel.getVisibility() == VISIBLE) {
            duweiImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            duweiSelectImage.setVisibility(VISIBLE);
        }

        if (smileRootLinear.getVisibility() == VISIBLE) {
            smileImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            smileSelectImage.setVisibility(VISIBLE);
        }


        tempImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                popLoveSelectAddMore();

                // A tap on an option whose section is already visible only closes the popup.
                if (tempRootRel.getVisibility() == GONE) {

                    SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("isTempRoot", 0);
                    editor.apply();

                    openTempNoData();

                    checkAddMoreTag();
                }

            }
        });

        weightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                popLoveSelectAddMore();

                if (weightRootRel.getVisibility() == GONE) {

                    SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("isWeightRoot", 0);
                    editor.apply();

                    openWeightNoData();

                    checkAddMoreTag();
                }

            }
        });

        xiongweiImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                popLoveSelectAddMore();

                if (xiongweiRootRel.getVisibility() == GONE) {

                    SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("isXiongWeiRoot", 0);
                    editor.apply();

                    openXiongWeiNoData();

                    checkAddMoreTag();
                }

            }
        });

        duweiImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                popLoveSelectAddMore();

                if (duweiRootRel.getVisibility() == GONE) {

                    SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("isDuWeiRoot", 0);
                    editor.apply();

                    openDuWeiNoData();

                    checkAddMoreTag();
                }

            }
        });

        smileImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                popLoveSelectAddMore();

                if (smileRootLinear.getVisibility() == GONE) {

                    SharedPreferences sp = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt("isSmileRoot", 0);
                    editor.apply();

                    openSmileNoData();

                    checkAddMoreTag();
                }

            }
        });


    }

    /**
     * Hides the add-more button only while tempRootRel, weightRootRel and smileRootLinear are all
     * visible; the xiongwei and duwei sections do not affect it.
     */
    public void checkAddMoreTag() {

        if (

                (tempRootRel.getVisibility() == VISIBLE)

                        &&

                        (weightRootRel.getVisibility() == VISIBLE)

                        &&

                        (smileRootLinear.getVisibility() == VISIBLE)


        ) {
            addMoreRecordLinear.setVisibility(GONE);
        } else {
            addMoreRecordLinear.setVisibility(VISIBLE);
        }

    }

    /**
     * Any selected tag swaps the add prompt for a text with the count, so three tags give a count
     * of 3; no tags bring the prompt back.
     */
    private void refreshSymptomEntryStatus() {
        if (addSymptomLinear == null || symptomText == null) {
            return;
        }
        int selectedCount = selectedSymptomTags.size();
        if (selectedCount > 0) {
            addSymptomLinear.setVisibility(GONE);
            symptomText.setVisibility(VISIBLE);
            symptomText.setText("已记录" + selectedCount + "项");
        } else {
            addSymptomLinear.setVisibility(VISIBLE);
            symptomText.setVisibility(GONE);
        }
    }

    /**
     * Builds a full-screen dialog in code: the page header with a confirm text, a divider, and a
     * scrolling list of grouped chips.
     */
    private void showSymptomSelectDialog() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Chips edit this copy only; back dismisses without saving, and only the confirm area
        // calls persistSymptomSelection.
        final ArrayList<String> draftSelected = new ArrayList<>(selectedSymptomTags);
        LinkedHashMap<String, String[]> groups = buildSymptomGroups();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.page_head_bar, header, true);
        root.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View barBack = header.findViewById(R.id.barBack);
        TextView barTitle = header.findViewById(R.id.barTitle);
        LinearLayout barRight = header.findViewById(R.id.barRight);
        if (barTitle != null) {
            barTitle.setText("症状");
        }
        if (barRight != null) {
            barRight.setVisibility(VISIBLE);
            // The right header area is emptied and given a single confirm text; the whole area is
            // the click target.
            barRight.removeAllViews();
            TextView confirmText = new TextView(context);
            confirmText.setText("确定");
            confirmText.setTextSize(16f);
            confirmText.setTextColor(Color.parseColor("#222222"));
            confirmText.setPadding(0, 0, JUtils.dip2px(15), 0);
            barRight.addView(confirmText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        View headerDivider = new View(context);
        headerDivider.setBackgroundColor(Color.parseColor("#F2F2F2"));
        root.addView(headerDivider, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, JUtils.dip2px(1)));

        ScrollView scrollView = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int contentPadding = JUtils.dip2px(16);
        content.setPadding(contentPadding, JUtils.dip2px(8), contentPadding, JUtils.dip2px(20));
        scrollView.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        root.addView(scrollView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        for (Map.Entry<String, String[]> group : groups.entrySet()) {
            addSymptomSection(content, group.getKey(), group.getValue(), draftSelected);
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(root)
                .create();
        dialog.show();
        // The window is made white and full-screen after show().
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        // Back discards draftSelected, so selectedSymptomTags and the stored row stay as they
        // were.
        if (barBack != null) {
            barBack.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (barRight != null) {
            barRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    persistSymptomSelection(draftSelected);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Adds a gray group title, then rows of three equal-width chips. A group of 8 gives rows of 3,
     * 3 and 2, the last padded with one 1-pixel-high filler so the two chips keep a third of the
     * width each.
     */
    private void addSymptomSection(LinearLayout parent, String groupTitle, String[] symptoms, final List<String> draftSelected) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        TextView groupTitleView = new TextView(context);
        groupTitleView.setText(groupTitle);
        groupTitleView.setTextColor(Color.parseColor("#999999"));
        groupTitleView.setTextSize(15f);
        LinearLayout.LayoutParams groupTitleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        groupTitleParams.topMargin = JUtils.dip2px(12);
        groupTitleParams.bottomMargin = JUtils.dip2px(8);
        parent.addView(groupTitleView, groupTitleParams);

        int chipGap = JUtils.dip2px(10);

        // Three chips per row; empty slots are padded with fillers so widths stay equal
        for (int rowStart = 0; rowStart < symptoms.length; rowStart += 3) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rowParams.bottomMargin = chipGap;
            parent.addView(row, rowParams);

            for (int col = 0; col < 3; col++) {
                int index = rowStart + col;
                if (index < symptoms.length) {
                    final String label = symptoms[index];
                    TextView chip = buildSymptomChip(context, label, draftSelected);
                    LinearLayout.LayoutParams chipParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
                    // The right margin is only added between columns, so the third cell ends flush
                    // with the row.
                    if (col < 2) {
                        chipParams.rightMargin = chipGap;
                    }
                    row.addView(chip, chipParams);
                } else {
                    // Fillers take the same weight and margin as a chip, keeping the column widths
                    // equal.
                    View filler = new View(context);
                    LinearLayout.LayoutParams fillerParams = new LinearLayout.LayoutParams(0, 1, 1f);
                    if (col < 2) {
                        fillerParams.rightMargin = chipGap;
                    }
                    row.addView(filler, fillerParams);
                }
            }
        }
    }

    /**
     * A chip reads its state from draftSelected when built and toggles itself in it on tap; a
     * label already present is removed rather than added again, so no duplicates arise.
     */
    private TextView buildSymptomChip(Context context, final String label, final List<String> draftSelected) {
        final TextView chip = new TextView(context);
        chip.setText(label);
        chip.setTextSize(14f);
        chip.setGravity(Gravity.CENTER);
        chip.setSingleLine(true);
        chip.setPadding(JUtils.dip2px(8), JUtils.dip2px(8), JUtils.dip2px(8), JUtils.dip2px(8));
        updateSymptomChipStyle(chip, draftSelected.contains(label));
        chip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (draftSelected.contains(label)) {
                    draftSelected.remove(label);
                    updateSymptomChipStyle(chip, false);
                } else {
                    draftSelected.add(label);
                    updateSymptomChipStyle(chip, true);
                }
            }
        });
        return chip;
    }

    /**
     * Five fixed groups in insertion order, 34 labels in all; each label is also the stored tag
     * text.
     */
    private LinkedHashMap<String, String[]> buildSymptomGroups() {
        LinkedHashMap<String, String[]> groups = new LinkedHashMap<>();
        groups.put("头部", new String[]{"头痛", "眩晕", "粉刺", "呕吐", "失眠", "牙痛", "耳鸣", "口苦", "咳嗽", "咽喉痛"});
        groups.put("腹部", new String[]{"腹泻", "小腹坠胀", "腹痛", "食欲不振", "胃痛", "贪冷饮", "食欲变大", "气闷"});
        groups.put("腰臀", new String[]{"腰酸", "便秘", "尿频", "多屁", "私处瘙痒", "痔疮"});
        groups.put("全身", new String[]{"皮肤干燥", "浮肿", "发热", "身体酸痛", "没劲乏力", "身体僵硬"});
        groups.put("其他", new String[]{"乳房胀痛", "白带异常", "感冒", "点滴出血"});
        return groups;
    }

    /**
     * A new rounded background on each call: pink fill with white text when selected, light fill
     * with a 1 dp border and dark text otherwise.
     */
    private void updateSymptomChipStyle(TextView textView, boolean selected) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(JUtils.dip2px(16));
        if (selected) {
            drawable.setColor(CHIP_BG_SELECTED);
            textView.setTextColor(Color.WHITE);
        } else {
            drawable.setColor(CHIP_BG_NORMAL);
            drawable.setStroke(JUtils.dip2px(1), Color.parseColor("#EEEEEE"));
            textView.setTextColor(CHIP_GRAY_TEXT);
        }
        textView.setBackground(drawable);
    }

    /**
     * Replaces the in-memory tags with the confirmed draft, then deletes event 10 when it is empty
     * or stores the tags joined by commas.
     */
    private void persistSymptomSelection(List<String> selected) {
        selectedSymptomTags.clear();
        if (selected != null) {
            selectedSymptomTags.addAll(selected);
        }
        // event type 10 holds the comma-joined symptom tags
        if (selectedSymptomTags.isEmpty()) {
            deleteDataToDb(10);
        } else {
            addDataToDb(10, joinSymptomTags(selectedSymptomTags), "");
        }
        refreshSymptomEntryStatus();
    }

    /**
     * Comma join without a trailing separator: a and b give a,b.
     */
    private String joinSymptomTags(List<String> tags) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < tags.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(tags.get(i));
        }
        return builder.toString();
    }

    /**
     * Splits stored text on any run of 、 , ， | or /, trims each part and keeps the first
     * occurrence of each tag in order, so a、b,a gives a and b.
     */
    private void parseSymptomTags(String value) {
        selectedSymptomTags.clear();
        if (value == null || value.trim().isEmpty()) {
            return;
        }
        String[] parts = value.split("[、,，|/]+");
        for (String part : parts) {
            String tag = part == null ? "" : part.trim();
            if (!tag.isEmpty() && !selectedSymptomTags.contains(tag)) {
                selectedSymptomTags.add(tag);
            }
        }
    }

    /**
     * Writes one event for selectCalendar's day: it inserts when the day has no row of that type
     * and updates otherwise, so this path keeps at most one row per type and day.
     */
    public void addDataToDb(int event, String note, String image) {

        if (DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), event).size() == 0) {

            DbUtil.getInstance().eventInsert(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(),
                    event,
                    note,
                    image
            );
        } else {
            DbUtil.getInstance().eventUpdate(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(),
                    event,
                    note,
                    image
            );
        }

        // The marks are rebuilt so the event marker appears at once; the day's rows are then
        // uploaded and widget errors are ignored.
        initCalendarData();

        netUpdateJingQiFuZhuRiZhi();

        try {
            WidgetDataSync.reloadAllWidgets(getContext());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Deletes the day's rows of one type, rebuilds the marks and, for metric types, puts the row
     * back to its add prompt before uploading what remains.
     */
    public void deleteDataToDb(int event) {
        DbUtil.getInstance().eventDelete(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), event);
        initCalendarData();

        // 3: weight, 4: temperature, 8: chest size, 9: waist size
        if (event == 3) {
            addWeightLinear.setVisibility(VISIBLE);
            weightText.setVisibility(GONE);
        } else if (event == 4) {
            addTempLinear.setVisibility(VISIBLE);
            tempText.setVisibility(GONE);
        } else if (event == 8) {
            addXiongWeiLinear.setVisibility(VISIBLE);
            xiongweiText.setVisibility(GONE);
        } else if (event == 9) {
            addDuWeiLinear.setVisibility(VISIBLE);
            duweiText.setVisibility(GONE);
        }

        netUpdateJingQiFuZhuRiZhi();

        try {
            WidgetDataSync.reloadAllWidgets(getContext());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Finds the consecutive pair of segments in mensDataList whose starts enclose the selected
     * day. It writes either the day number inside the period or the days left until the next
     * start, plus that next start as month and day. Any exception is swallowed, leaving the old
     * texts.
     */
    public void calCurStatus() {
        try {
            if (mensDataList == null || mensDataList.isEmpty()) {
                return;
            }

            // The target day falls back to the calendar view's selection, and then to today's date
            // text.
            Calendar targetCalendar = selectCalendar;
            if (targetCalendar == null && mCalendarView != null) {
                targetCalendar = mCalendarView.getSelectedCalendar();
            }

            String curTimeStr = targetCalendar == null
                    ? StringUtils.getCurrentTimeType(1)
                    : StringUtils.getYyyyMmDdFromYearAndMonthAndDay(
                    targetCalendar.getYear(),
                    targetCalendar.getMonth(),
                    targetCalendar.getDay());
            Date curDate = StringUtils.getDateFromStr(curTimeStr);
            if (curDate == null) {
                return;
            }

            long curDateTime = curDate.getTime();
            for (int i = 0; i < mensDataList.size(); i++) {
                MensData mensData = mensDataList.get(i);
                if (mensData == null) {
                    continue;
                }

                // Only pairs are tested; reaching the last segment ends the method, so a day after
                // the final start leaves the texts unchanged.
                MensData nextMensData = (i + 2) <= mensDataList.size() ? mensDataList.get(i + 1) : null;
                if (nextMensData == null) {
                    return;
                }

                // Days before this segment's start, or on or after the next start, belong to
                // another pair.
                if (curDateTime < mensData.getStartTime() || curDateTime >= nextMensData.getStartTime()) {
                    continue;
                }

                // The first mensDays days, including the last one, count as the period: 5 days
                // from the 1st cover the 1st to the 5th.
                if (curDateTime >= mensData.getStartTime()
                        && curDateTime <= mensData.getStartTime() + StringUtils.getSecondFromDay(mensData.getMensDays() - 1)) {
                    long dayFromSecond = StringUtils.getDayFromSecond(Math.abs(curDateTime - mensData.getStartTime()));
                    // Days are counted from 1, so the start day itself reads as day 1 and the 3rd
                    // reads as day 3.
                    int days = (int) dayFromSecond + 1;
                    if (fromMensDayText != null) {
                        fromMensDayText.setText("经期第" + days + "天");
                    }
                } else {
                    // Otherwise the text shows the whole days between the selected day and the
                    // next start.
                    long dayFromSecond = StringUtils.getDayFromSecond(Math.abs(curDateTime - nextMensData.getStartTime()));
                    if (fromMensDayText != null) {
                        fromMensDayText.setText("距离经期还有" + (int) dayFromSecond + "天");
                    }
                }

                Date startDate = StringUtils.getDateFromSecond(nextMensData.getStartTime());
                if (startDate != null && mensStartTimeText != null) {
                    mensStartTimeText.setText("预计" + StringUtils.getMonthFromDate(startDate)
                            + "月" + StringUtils.getDayFromDate(startDate) + "日");
                }
            }
        } catch (Throwable throwable) {
        }
    }

    /**
     * Period length from preferences with fallbacks: empty or non-positive text gives 7, and
     * values below 2 are raised, so 1 gives 2 and 5 stays 5.
     */
    private int getSafeMensDays() {
        String menstruationDayStr = SharedPreUtil.getInstance().getMenstruationDay();
        if (StringUtils.isEmpty(menstruationDayStr)) {
            return 7;
        }

        int menstruationDays = StringUtils.getIntFromString(menstruationDayStr);
        if (menstruationDays <= 0) {
            return 7;
        }

        return Math.max(menstruationDays, 2);
    }

    /**
     * Cycle length from preferences, 28 when empty or non-positive; no upper bound is applied.
     */
    private int getSafeMensCircle() {
        String menstruationCycleStr = SharedPreUtil.getInstance().getMenstruationCycle();
        if (StringUtils.isEmpty(menstruationCycleStr)) {
            return 28;
        }

        int menstruationCircle = StringUtils.getIntFromString(menstruationCycleStr);
        if (menstruationCircle <= 0) {
            return 28;
        }

        return menstruationCircle;
    }

    /**
     * False before any selection; otherwise compares the selected day's millisecond value with the
     * current time.
     */
    private boolean isFutureSelectedDate() {
        return selectCalendar != null && selectCalendar.getTimeInMillis() > System.currentTimeMillis();
    }

    private void showFutureRecordHint() {
        JUtils.Toast("不能记录未来日期，请选择今天或更早的日期");
    }

    //prev代表选择日期之前一条数据，next代表选择日期之后一条数据
    public void selectDateCheckMensFromDb(Calendar calendar) {
        // Classifies the selected day against the nearest period rows before and after it, stores
        // the code in timeType and sets up the period switch. Codes 0 and 1 are the previous
        // period's first and last day, 2 and 10 other days near it, 3 to 5 the same for the next
        // period, and 6 to 10 days outside both windows.
        String selectedTimeStr = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        ArrayList prevList = DbUtil.getInstance().mensSelectPre(selectedTimeStr);
        ArrayList nextList = DbUtil.getInstance().mensSelectNext(selectedTimeStr);
        // The selected day's Date.getTime value, compared below with start times built the same
        // way from stored text.
        curTime = StringUtils.getDateFromStr(selectedTimeStr).getTime();
        // When neither side has a record nothing else is recomputed, so the other fields and
        // timeType keep the values from the last selection.
        if (prevList.size() != 0 || nextList.size() != 0) {

            int curStatus = -1;
            // A missing side zeroes its fields, and the checks below treat a zero start as absent.
            if (prevList.size() == 0) {
                preStartTimeStr = "";
                preStartTime = 0;
                preEndTime = 0;
                preMensDay = 0;
            } else {
                preStartTimeStr = ((Map) (prevList.get(0))).get("mensTime").toString();
                preStartTime = StringUtils.getDateFromStr(((Map) (prevList.get(0))).get("mensTime").toString()).getTime();
                preMensDay = StringUtils.getIntFromString(((Map) (prevList.get(0))).get("mensDays").toString());
                preEndTime = preStartTime + StringUtils.getSecondFromDay(preMensDay - 1);
            }

            if (nextList.size() == 0) {
                nextStartTimeStr = "";
                nextStartTime = 0;
                nextEndTime = 0;
                nextMensDay = 0;
            } else {
                nextStartTimeStr = ((Map) (nextList.get(0))).get("mensTime").toString();
                nextStartTime = StringUtils.getDateFromStr(((Map) (nextList.get(0))).get("mensTime").toString()).getTime();
                nextMensDay = StringUtils.getIntFromString(((Map) (nextList.get(0))).get("mensDays").toString());
                nextEndTime = nextStartTime + StringUtils.getSecondFromDay(nextMensDay - 1);
            }

            // The previous window runs from its start to start plus length plus 4 days, so a 5-day
            // period from day 1 covers days 1 to 10.
            if (preStartTime > 0 && curTime >= preStartTime && curTime <= preStartTime + StringUtils.getSecondFromDay(preMensDay + 4)) {
                //有上一次数据，且选择日期在上一次开始时间到经期天数+4天内
                if (curTime == preStartTime) {
                    //开始
                    curStatus = 0;
                } else if (curTime == preStartTime + StringUtils.getSecondFromDay(preMensDay - 1)) {
                    //结束
                    curStatus = 1;
                } else if (curTime > preStartTime && curTime <= preStartTime + StringUtils.getSecondFromDay(preMensDay + 4)) {
                    // Days before the last period day, or after it while the next start is more
                    // than 5 days away, give 2; otherwise 10. With the next start on day 12, day 6
                    // gives 2 and day 8 gives 10; with no next row the distance is always large.
                    if (curTime < preStartTime + StringUtils.getSecondFromDay(preMensDay)
                            || (curTime > preStartTime + StringUtils.getSecondFromDay(preMensDay - 1)
                            && StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) > 5)) {
                        curStatus = 2;
                    } else {
                        curStatus = 10;
                    }
                }
            } else if (nextStartTime > 0 && curTime >= nextStartTime && curTime <= nextStartTime + StringUtils.getSecondFromDay(nextMensDay + 4)) {
                //有下一次数据，且选择日期在下一次开始时间到经期天数+4天内
                if (curTime == nextStartTime) {
                    //开始
                    curStatus = 3;
                } else if (curTime == nextStartTime + StringUtils.getSecondFromDay(nextMensDay - 1)) {
                    //结束
                    curStatus = 4;
                } else if (curTime > nextStartTime && curTime <= nextStartTime + StringUtils.getSecondFromDay(nextMensDay + 4)) {
                    // Any other day of the next window gives 5; its first and last days were taken
                    // by 3 and 4 above.
                    curStatus = 5;
                }
            } else {
                // Outside both windows, a new period is assumed to last getSafeMensDays days and
                // needs 5 free days before the next start. With 7 days and the next start on day
                // 20, day 5 ends on 11 and 16 < 20 gives 6; day 10 ends on 16 and 21 gives 9.
                long dayInSecond = StringUtils.getSecondFromDay(5);
                int dayNum = getSafeMensDays();
                long nowCurTime = curTime + StringUtils.getSecondFromDay(dayNum - 1);

                // Codes 6 and 9 apply only when there is no previous row, and 7 whenever there is
                // no next row.
                if (preStartTime == 0) {
                    //无上一次数据
                    curStatus = (nowCurTime + dayInSecond < nextStartTime) ? 6 : 9;
                } else if (nextStartTime == 0) {
                    //无下一次数据
                    curStatus = 7;
                } else if (preEndTime + dayInSecond <= curTime && nowCurTime + dayInSecond < nextStartTime) {
                    //与前后两次数据都间隔足够
                    curStatus = 8;
                } else if (preEndTime + dayInSecond > curTime || nowCurTime + dayInSecond < nextStartTime) {
                    // With both neighbours, 8 needs at least 5 days after the previous end and
                    // room before the next start. A short gap after the previous end gives 10; a
                    // sufficient previous gap with too little room before the next start gives 9.
                    curStatus = 10;
                } else {
                    curStatus = 9;
                }
            }

            Log.i("mens_check", "select="
                    + StringUtils.getYyyyMmDdFromSecond(curTime)
                    + ", preStart="
                    + preStartTimeStr
                    + ", preEnd="
                    + StringUtils.getYyyyMmDdFromSecond(preEndTime)
                    + ", preDays="
                    + preMensDay
                    + ", nextStart="
                    + nextStartTimeStr
                    + ", nextEnd="
                    + StringUtils.getYyyyMmDdFromSecond(nextEndTime)
                    + ", nextDays="
                    + nextMensDay
                    + ", timeType="
                    + curStatus);
            timeType = curStatus;

            // The period rows appear only on days whose zone position is 0, i.e. days
            // appendMensSegment marked as period days.
            if (calendar.getZonePositionTag() == 0) {
                mensopen();
            } else {
                mensClose();
            }

            //取消日期点击可能存在的限制
            mensSwitch.isNotAllowClick(false);
            // The lock is set again only for 4 and 10. Codes 0 and 1 leave the caption and state
            // as they are, 2 and 5 ask whether the period ended with the switch off, 3 and 4 show
            // it on, 6, 8 and 9 offer a new period with it off, and 7 only turns it off.
            switch (curStatus) {
                case 0:
                    //start
                    Log.i("timeType", "mensSwitch-8-" + mensSwitch.getIsSelect());
                    break;
                case 1:
                    //end
                    Log.i("timeType", "mensSwitch-9-" + mensSwitch.getIsSelect());
                    break;
                case 2:
                case 5:
                    Log.i("timeType", "mensSwitch-10-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经走了？");
                    if (mensSwitch.getIsSelect()) {
                        mensSwitch.selectFalse();
                    }
                    break;
                case 3:
                    Log.i("timeType", "mensSwitch-1-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经来了");
                    if (!mensSwitch.getIsSelect()) {
                        mensSwitch.selectTrue();
                        Log.i("timeType", "mensSwitch-5");
                    }
                    break;
                case 4:
                    Log.i("timeType", "mensSwitch-2-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经走了？");
                    if (!mensSwitch.getIsSelect()) {
                        mensSwitch.selectTrue();
                    }
                    mensSwitch.isNotAllowClick(true, "如果不是今天，请在结束那天选“是”;如果到今天还没结束，等到未来结束那天选“是”");
                    break;
                case 6:
                    Log.i("timeType", "mensSwitch-11-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经来了");
                    if (mensSwitch.getIsSelect()) {
                        mensSwitch.selectFalse();
                    }
                    break;
                case 7:
                    Log.i("timeType", "mensSwitch-12-" + mensSwitch.getIsSelect());
                    if (mensSwitch.getIsSelect()) {
                        mensSwitch.selectFalse();
                    }
                    break;

                case 8:
                    Log.i("timeType", "mensSwitch-3-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经来了");
                    if (mensSwitch.getIsSelect()) {
                        mensSwitch.selectFalse();
                    }
                    break;
                case 9:
                    Log.i("timeType", "mensSwitch-4-" + mensSwitch.getIsSelect());
                    mensSwitchText.setText("月经来了");
                    if (mensSwitch.getIsSelect()) {
                        mensSwitch.selectFalse();
                    }
                    break;
                case 10:
                    Log.i("timeType", "mensSwitch-13-" + mensSwitch.getIsSelect());
                    mensSwitch.isNotAllowClick(true, "姨妈来得这么频繁是不是记错了?如果记录当日月经，请修改临近的经期哦!");
                    break;
                case -1:
                    break;
            }
        }
    }

    /**
     * Applies a period switch toggle according to the code from selectDateCheckMensFromDb; codes
     * 1, 4 and 10 change nothing. Every edit is followed by initCalendarData, calCurStatus and
     * updateData, so marks, day text and the server copy catch up, and the period rows are shown
     * or hidden again afterwards.
     */
    public void changeMensStatus(int type, boolean flag) {

        Log.i("timeType", String.valueOf(type));
        switch (type) {
            case 0:
            case 3:
                Log.i("timeType", "b3=" + flag);
                // Switching off deletes the row keyed by the selected day's text.
                if (!flag) {
                    //删除本条
                    DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                    initCalendarData();
                    calCurStatus();
                    updateData();
                } else {
                    // Switching on inserts a row starting on the selected day with the preference
                    // cycle, the getSafeMensDays length and 18 as its fourth value, ending length
                    // minus one day later, then updates the previous row to end before it.
                    String curMensTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                    int coreTime = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
                    int mensDays = getSafeMensDays();
                    String mensEndTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(mensDays - 1));
                    String token = appContext.getToken();

                    //添加这条数据
                    DbUtil.getInstance().mensInsert(curMensTime, coreTime, mensDays, 18, mensEndTime, token);
                    //添加完之后判断是否已经有上一条，有就修改上一条
                    updatePreData(curMensTime);
                    initCalendarData();
                    calCurStatus();
                    updateData();
                }
                break;
            case 1:
                break;
            case 2:
                //修正上次经期天数为上次开始时间到所选时间的间隔天数+1
                int preDuration = (int) StringUtils.getDayFromSecond(Math.abs(curTime - preStartTime)) + 1;
                // The previous row's length becomes the distance to the selected day plus one: a
                // start on day 1 and a selection on day 7 store 7.
                DbUtil.getInstance().mensUpdate(preStartTimeStr, preDuration);
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 4:
                break;
            case 5:
                //修正本次经期天数为本次开始时间到所选时间的间隔天数+1
                int nextDuration = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                // Same for the next row: a start on day 3 and a selection on day 9 store 7.
                DbUtil.getInstance().mensUpdate(nextStartTimeStr, nextDuration);
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 6:
                if (flag) {
                    String curMensTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                    // The new row's cycle runs from the selected day to the next start counting
                    // both ends: day 1 and day 30 give 30. A result above 40 falls back to 28.
                    int coreTime = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                    if (coreTime > 40) {
                        coreTime = 28;
                    }
                    int mensDays = getSafeMensDays();
                    String mensEndTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(mensDays - 1));
                    String token = appContext.getToken();
                    //添加这条数据
                    DbUtil.getInstance().mensInsert(curMensTime, coreTime, mensDays, 18, mensEndTime, token);
                    initCalendarData();
                    calCurStatus();
                    updateData();
                } else {
                    //删除本条
                    DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                    initCalendarData();
                    calCurStatus();
                    updateData();
                }
                break;
            case 7:
                Log.i("timeType", "b7=" + flag);
                if (flag) {
                    String curMensTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                    // Code 7 has no next row, so the cycle comes from the preference text parsed
                    // as an int.
                    int coreTime = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
                    int mensDays = getSafeMensDays();
                    String mensEndTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(mensDays - 1));
                    String token = appContext.getToken();
                    //添加这条数据
                    DbUtil.getInstance().mensInsert(curMensTime, coreTime, mensDays, 18, mensEndTime, token);
                    //如果有上一条数据，修改上一条coreTime
                    updatePreData(curMensTime);
                    initCalendarData();
                    calCurStatus();
                    updateData();
                } else {
                    //删除本条
                    DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                    initCalendarData();
                    calCurStatus();
                    updateData();
                }
                break;
            case 8:
                if (flag) {
                    String curMensTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                    int coreTime = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                    if (coreTime > 40) {
                        coreTime = 28;
                    }
                    int mensDays = getSafeMensDays();
                    String mensEndTime = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(mensDays - 1));
                    String token = appContext.getToken();
                    //添加这条数据
                    DbUtil.getInstance().mensInsert(curMensTime, coreTime, mensDays, 18, mensEndTime, token);
                    initCalendarData();
                    calCurStatus();
                    updateData();
                } else {
                    //删除本条
                    DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                    initCalendarData();
                    calCurStatus();
                    updateData();
                }
                break;
            case 9:
                if (flag) {
                    //更新下一条记录：开始时间改为所选时间，经期天数改为所选时间到下次结束的天数+1
                    String nextStartTime_Old = nextStartTimeStr;
                    String nextStartTime_New = StringUtils.getYyyyMmDdFromSecond(curTime);
                    // The next record's start moves back to the selected day and its end stays.
                    // Start day 10 with 5 days ends on day 14, so selected day 7 gives 8 days.
                    // Its cycle grows by the same doneDays of 3.
                    int nextMensDays_New = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextEndTime)) + 1;
                    int doneDays = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime));
                    // The old cycle is read back from the first row mensSelectNext returns for the
                    // old start text; an empty result makes get(0) throw.
                    int coreTime_New = StringUtils.getIntFromString(String.valueOf(DbUtil.getInstance().mensSelectNext(nextStartTime_Old).get(0).get("mensCircle"))) + doneDays;
                    DbUtil.getInstance().mensUpdate(nextStartTime_Old, nextStartTime_New, coreTime_New, nextMensDays_New);
                    // The previous row is then pointed at the new start, so it ends the day
                    // before.
                    updatePreData(nextStartTime_New);
                    initCalendarData();
                    calCurStatus();
                    updateData();
                } else {
                    //删除本条
                    DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                    initCalendarData();
                    calCurStatus();
                    updateData();
                }
                break;
            case 10:
                break;
        }

        // selectCalendar must be set here; after any edit the period rows follow the selected
        // day's zone position again.
        if (selectCalendar.getZonePositionTag() == 0) {
            mensopen();
        } else {
            mensClose();
        }
    }

    /**
     * Points the row before mensTime at it: stores the day difference from getDayFromTimeSub and
     * the day before mensTime as text, so a new start on the 30th passes the 29th. Nothing happens
     * when there is no earlier row.
     */
    public void updatePreData(String mensTime) {
        //有上一条数据，修改上一条的周期天数和结束时间
        ArrayList pData = DbUtil.getInstance().mensSelectPre(mensTime);
        if (pData != null && pData.size() > 0) {
            String preMensTime = ((Map) (pData.get(0))).get("mensTime").toString();
            int timeSub = StringUtils.getDayFromTimeSub(mensTime, preMensTime);
            java.util.Calendar calendarDate = java.util.Calendar.getInstance();
            calendarDate.setTime(StringUtils.getDateFromStr(mensTime));
            calendarDate.set(java.util.Calendar.DATE, calendarDate.get(java.util.Calendar.DATE) - 1);
            // The day before is formatted with literal dashes as zero-padded year-month-day text.
            String updateTime = DateFormat.format("yyyy'-'MM'-'dd", calendarDate).toString();
            DbUtil.getInstance().mensUpdate(preMensTime, timeSub, updateTime);
        }
    }

    // 进入页面 或者日历滑动 设置当前选择的事件
    public void selectDateEventFromDb() {
        // 读取数据库中当天的数据,如果没有数据,那么设置默认属性
        ArrayList<Map<String, Object>> selectDataList = DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());
        // Loads every event row of the selected day and redraws the record area from them. Each
        // row restores its section through the same change methods with isClick false, so nothing
        // is written back during the load.
        if (selectDataList.size() == 0) {
            // 重置
            isSelectMensFlow = false;
            isSelectMensPain = false;
            isSelectMensColor = false;
            // An empty day shows every optional section with its add prompt, regardless of the
            // section keys in preferences.
            closeLove();
            closebaidai();
            openSmileNoData();
            openWeightNoData();
            openXiongWeiNoData();
            openDuWeiNoData();
            openTempNoData();
            selectedSymptomTags.clear();
            refreshSymptomEntryStatus();

            checkAddMoreTag();

            liuliang = -1;
            tongjing = -1;
            tiwen = "";
            tizhong = "";
            xiongwei = "";
            duwei = "";
            xinqing = -1;// as openSmileNoData left it: no face chosen, so a tap on the first one chooses it
            tongfang = "";
            baidai = "";

            // 其它情况 就是有数据,那么使用数据库的数据进行设置就好
        } else {
            // All in-memory values are reset first, so types that have no row on this day keep
            // their empty values.
            liuliang = -1;
            tongjing = -1;
            tiwen = "";
            tizhong = "";
            xiongwei = "";
            duwei = "";
            xinqing = -1;
            tongfang = "";
            baidai = "";
            color = -1;
            selectedSymptomTags.clear();

            boolean isHaveMensFlow = false;
            boolean isHaveMensPain = false;
            boolean isHaveMensColor = false;
            // 最后检查一下显示和隐藏
            boolean isHaveTemp = false;
            boolean isHaveWeight = false;
            boolean isHaveXiongWei = false;
            boolean isHaveDuWei = false;
            boolean isHaveSmile = false;
            boolean isHaveTongfang = false;
            boolean isHaveBaidai = false;

            for (Map<String, Object> map : selectDataList) {
                int type = StringUtils.getIntFromString(map.get("type").toString());
                String content = map.get("content").toString();
                switch (type) {
                    case 1:// 经量
                        int intFromString = StringUtils.getIntFromString(content);
                        // Flow and pain rows redraw only their icons; the label texts stay as they
                        // were.
                        changeMensAndPain(0, intFromString, mensFlowLinear, false);
                        isHaveMensFlow = true;
                        break;
                    case 2:// 痛经
                        changeMensAndPain(1, StringUtils.getIntFromString(content), mensPainLinear, false);
                        isHaveMensPain = true;
                        break;
                    case 3:// 体重
                        weightText.setText(content + "kg");
                        tizhong = content;
                        isHaveWeight = true;
                        break;
                    case 4:// 体温
                        tempText.setText(content + "℃");
                        tiwen = content;
                        isHaveTemp = true;
                        break;
                    case 5:// 心情
                        Log.i("changeSmile", "StringUtils.getIntFromString(content) = " + StringUtils.getIntFromString(content));
                        // A stored mood code lights its face through changeSmile, which also sets
                        // xinqing.
                        changeSmile(StringUtils.getIntFromString(content), false);
                        isHaveSmile = true;
                        break;
                    case 7:// 颜色
                        changeMensColor(StringUtils.getIntFromString(content), false);
                        isHaveMensColor = true;
                        break;
                    case 8:// 胸围
                        xiongweiText.setText(content + "cm");
                        xiongwei = content;
                        isHaveXiongWei = true;
                        break;
                    case 9:// 肚围
                        duweiText.setText(content + "cm");
                        duwei = content;
                        isHaveDuWei = true;
                        break;
                    // Symptom text is parsed into selectedSymptomTags; refreshSymptomEntryStatus
                    // after the loop shows the count.
                    case 10:// 症状
                        parseSymptomTags(content);
                        break;
                    case 0:// 同房
                        // Love codes map to strings equal to the TONG_FANG constants; showLove
                        // then redraws from the first stored row.
                        switch (StringUtils.getIntFromString(content)) {
                            case 0:
                                tongfang = "无措施";
                                break;
                            case 1:
                                tongfang = "避孕套";
                                break;
                            case 2:
                                tongfang = "避孕药";
                                break;
                            case 3:
                                tongfang = "体外排精";
                                break;
                            case 4:
                                tongfang = "自慰";
                                break;
                        }
                        showLove();
                        isHaveTongfang = true;
                        break;
                    // No in-memory code is set for discharge; showbaidai reads the row again and
                    // redraws the icons, and baidai stays empty.
                    case 6:// 白带
                        showbaidai();
                        isHaveBaidai = true;
                        break;
                }
            }

            // These flags decide in mensopen whether the stored flow, pain and color icons survive
            // or are cleared.
            isSelectMensFlow = isHaveMensFlow;
            isSelectMensPain = isHaveMensPain;
            isSelectMensColor = isHaveMensColor;
            refreshSymptomEntryStatus();

            // Section visibility: key 1 always shows the section, empty or filled; key 0 shows it
            // only when the day has a value and hides it otherwise. A missing key counts as 1.
            SharedPreferences mPrefs = SharedPreferencesUtils.getSharedPreferences(getContext(), String.valueOf(0));
            int isTempRoot = mPrefs.getInt("isTempRoot", 1);
            int isWeightRoot = mPrefs.getInt("isWeightRoot", 1);
            int isSmileRoot = mPrefs.getInt("isSmileRoot", 1);
            int isXiongWeiRoot = mPrefs.getInt("isXiongWeiRoot", 1);
            int isDuWeiRoot = mPrefs.getInt("isDuWeiRoot", 1);
            if (isTempRoot == 1) {
                if (isHaveTemp) openTemp();
                else openTempNoData();
            } else if (isHaveTemp) openTemp();
            else closeTemp();

            if (isWeightRoot == 1) {
                if (isHaveWeight) openWeight();
                else openWeightNoData();
            } else if (isHaveWeight) openWeight();
            else closeWeight();

            if (isXiongWeiRoot == 1) {
                if (isHaveXiongWei) openXiongWei();
                else openXiongWeiNoData();
            } else if (isHaveXiongWei) openXiongWei();
            else closeXiongWei();

            if (isDuWeiRoot == 1) {
                if (isHaveDuWei) openDuWei();
                else openDuWeiNoData();
            } else if (isHaveDuWei) openDuWei();
            else closeDuWei();

            if (isSmileRoot == 1) {
                if (isHaveSmile) openSmile();
                else openSmileNoData();
            } else if (isHaveSmile) openSmile();
            else closeSmile();

            // Love and discharge are reset only when the day lacks such a row, clearing icons left
            // over from the previous day.
            if (isHaveTongfang == false) {
                closeLove();
            }
            if (isHaveBaidai == false) {
                closebaidai();
            }
            checkAddMoreTag();
        }
    }

    /**
     * open*NoData shows a section with its add prompt, open* shows it with its value text, and
     * close* hides the whole section; the value texts themselves are set by the loaders and
     * pickers.
     */
    public void openTempNoData() {
        tempRootRel.setVisibility(View.VISIBLE);
        addTempLinear.setVisibility(View.VISIBLE);
        tempText.setVisibility(View.GONE);
    }

    public void openTemp() {
        tempRootRel.setVisibility(View.VISIBLE);
        addTempLinear.setVisibility(View.GONE);
        tempText.setVisibility(View.VISIBLE);
    }

    public void closeTemp() {
        tempRootRel.setVisibility(View.GONE);
    }

    public void openWeightNoData() {
        weightRootRel.setVisibility(View.VISIBLE);
        addWeightLinear.setVisibility(View.VISIBLE);
        weightText.setVisibility(View.GONE);
    }

    public void openXiongWeiNoData() {
        xiongweiRootRel.setVisibility(View.VISIBLE);
        addXiongWeiLinear.setVisibility(View.VISIBLE);
        xiongweiText.setVisibility(View.GONE);
    }

    public void openDuWeiNoData() {
        duweiRootRel.setVisibility(View.VISIBLE);
        addDuWeiLinear.setVisibility(View.VISIBLE);
        duweiText.setVisibility(View.GONE);
    }

    public void openWeight() {
        weightRootRel.setVisibility(View.VISIBLE);
        addWeightLinear.setVisibility(View.GONE);
        weightText.setVisibility(View.VISIBLE);
    }

    public void openXiongWei() {
        xiongweiRootRel.setVisibility(View.VISIBLE);
        addXiongWeiLinear.setVisibility(View.GONE);
        xiongweiText.setVisibility(View.VISIBLE);
    }

    public void openDuWei() {
        duweiRootRel.setVisibility(View.VISIBLE);
        addDuWeiLinear.setVisibility(View.GONE);
        duweiText.setVisibility(View.VISIBLE);
    }

    public void closeWeight() {
        weightRootRel.setVisibility(View.GONE);
    }

    public void closeXiongWei() {
        xiongweiRootRel.setVisibility(View.GONE);
    }

    public void closeDuWei() {
        duweiRootRel.setVisibility(View.GONE);
    }

    /**
     * Showing the mood section empty also clears the chosen face and sets xinqing to -1 through
     * changeSmile.
     */
    public void openSmileNoData() {
        smileRootLinear.setVisibility(View.VISIBLE);
        changeSmile(-1, false);
    }

    /**
     * Only shows the row; the faces were already drawn by changeSmile during the load.
     */
    public void openSmile() {
        smileRootLinear.setVisibility(View.VISIBLE);
    }

    public void closeSmile() {
        smileRootLinear.setVisibility(View.GONE);
    }

    /**
     * Restores the add prompt and hides the five love icons; tongfang is left unchanged.
     */
    public void closeLove() {
        addLoveImage.setVisibility(View.VISIBLE);
        loveNoImage.setVisibility(View.GONE);
        loveCondomImage.setVisibility(View.GONE);
        loveMedicineImage.setVisibility(View.GONE);
        loveZiWeiImage.setVisibility(View.GONE);
        loveOutImage.setVisibility(View.GONE);
    }

    /**
     * EventBus entry on the main thread. 664 downloads period and record data and refreshes the
     * stool count; 280 reschedules the ad; 665 marks the first sync and may prompt. 660 and 661
     * call applyLatestMensRecordToSpIfMissing and rebuild everything, 661 also running updateData;
     * 663 only rebuilds. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 664://加载网络数据,初始化
                loadNetMensData(0);
                loadNetGetJingQiFuZhuRiZhi();
                refreshStoolForHomeRow();
                break;
            case 280:
                scheduleLoadMensMiddleAd();
                break;
            case 665:
                hasReceivedMensSyncOnce = true;
                checkMensConfigAndPromptIfMissing();
                break;
            case 661:
                DbUtil.getInstance().applyLatestMensRecordToSpIfMissing();
                updateMensConfigBar();
                initCalendarData();
                calCurStatus();
                checkMensConfigAndPromptIfMissing();
                updateData();
                break;
            case 660:
                hasReceivedMensSyncOnce = true;
                DbUtil.getInstance().applyLatestMensRecordToSpIfMissing();
                updateMensConfigBar();
                initCalendarData();
                calCurStatus();
                checkMensConfigAndPromptIfMissing();
                break;
            case 663:
                updateMensConfigBar();
                initCalendarData();
                calCurStatus();
                break;
        }
    }

    /**
     * Cancels the pending ad load, closes the stool sheet and the settings dialog, and unregisters
     * from EventBus. Registration happens only in setupView, so a view attached again after this
     * receives no further messages.
     */
    @Override
    protected void onDetachedFromWindow() {
        mensAdHandler.removeCallbacks(mensMiddleAdLoadRunnable);
        dismissStoolPopup();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mensConfigMissingDialog != null) {
            try {
                if (mensConfigMissingDialog.isShowing()) {
                    mensConfigMissingDialog.dismiss();
                }
            } catch (Throwable ignore) {
            }
            mensConfigMissingDialog = null;
        }
        super.onDetachedFromWindow();
    }

    /** 刷新顶部「经期长度 a 天  周期长度 b 天」文案 */
    private void updateMensConfigBar() {
        // Shows the preference texts as stored, falling back to 7 and 28 only when empty; unlike
        // getSafeMensDays, no lower bound is applied, so 1 shows as 1.
        if (mensConfigText == null) {
            return;
        }
        String menstruationTime = SharedPreUtil.getInstance().getMenstruationDay();
        if (StringUtils.isEmpty(menstruationTime)) {
            menstruationTime = "7";
        }
        String cycleDays = SharedPreUtil.getInstance().getMenstruationCycle();
        if (StringUtils.isEmpty(cycleDays)) {
            cycleDays = "28";
        }
        mensConfigText.setText("经期长度 " + menstruationTime + "天  周期长度 " + cycleDays + "天");
    }



    /**
     * Three follow-ups after a period edit: an immediate widget sync with errors ignored, a
     * message 239 broadcast after 500 ms, and AppContext.uploadMensData after 2000 ms.
     */
    public void updateData(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent<>(239));
            }
        }, 500);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                appContext.uploadMensData();
            }
        }, 2000);
        try {
            WidgetDataSync.sync(getContext());
        } catch (Throwable ignored) {
        }
    }



    /**
     * Uploads the day's values from the in-memory fields rather than the database, so it reflects
     * whatever the last load or tap set; unlike netUpdateJingQiFuZhuRiZhi, it does not send
     * xiongwei, duwei or symptoms.
     */
    public void loadNetUpdateJingQiFuZhuRiZhi(){

        final Map<String, Object> userMap = new HashMap<>();
        userMap.put("userid", appContext.getToken());//用户id
        userMap.put("riqi", riqi);//日期
        // Codes go out 1-based. A stored 2 is sent as 3, and the reset value -1 is sent as 0.
        userMap.put("liuliang", liuliang+1);//经量
        userMap.put("tongjing", tongjing+1);//痛经
        userMap.put("tiwen", tiwen);//体温
        userMap.put("tizhong", tizhong);//体重
        userMap.put("xinqing", xinqing+1);//心情
        userMap.put("color", color+1);//颜色
        userMap.put("tongfang", tongfang);//同房措施 0:无措施 1:避孕套 2:避孕药 3:体外排精 4.自慰
        userMap.put("baidai", baidai);//白带
        userMap.put("id", "0");
        userMap.put("isb9", "0");
        userMap.put("pregnancy", "0");
        userMap.put("test_paper_result", "");
        List<Map<String, Object>> mapList = new ArrayList<>();
        mapList.add(userMap);
        // 日志中不输出用户凭证
        Map<String, Object> logMap = new HashMap<>(userMap);
        logMap.remove("userid");
        Log.i("234234"," 上传辅助日志参数 "+appContext.gson.toJson(logMap));
        // The payload is a one-element JSON array of the field map; success only logs the reply
        // and errors are ignored.
        URLManager.getInstance().loadNetJingQiFuZhuRiZhi(appContext.gson.toJson(mapList), new ModelBackInter() {
            @Override
            public void success(String result) {
                Log.i("234234"," 上传辅助日志result "+result);
            }
            @Override
            public void error(String msg) { }
        });
    }

    /**
     * Uploads the selected day from its stored rows after every add and delete. It skips when riqi
     * is null, the day is in the future, or the day has no rows left, so deleting a day's last row
     * sends nothing.
     */
    public void netUpdateJingQiFuZhuRiZhi(){
        if(riqi==null){
            Log.i("234234"," 上传辅助日志riqi为空 ");
            return;
        }
        // selectCalendar must already be set, since its millisecond value is read without a null
        // check.
        if(selectCalendar.getTimeInMillis() > System.currentTimeMillis()){
            Log.i("234234","不能上传比当前日期大的数据");
            return;
        }

        ArrayList<Map<String, Object>> selectDataList = DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());
        if (selectDataList.size() == 0) {
            Log.i("234234","数据库没有数据不需要上传");
            return;
        }

        // The locals start at the empty values selectDateEventFromDb resets to, so absent types go
        // out as 0 or empty text after the shift.
        int tempLiuliang = -1;
        int tempTongjing = -1;
        String tempTiwen = "";
        String tempTizhong = "";
        String tempXiongwei = "";
        String tempDuwei = "";
        int tempXinqing = -1;
        String tempTongfang = "";
        String tempBaidai = "";
        int tempColor = -1;
        String symptomJoined = "";
        for (Map<String, Object> map : selectDataList) {
            int type = StringUtils.getIntFromString(map.get("type").toString());
            String content = map.get("content").toString();
            switch (type) {
                case 1:// 经量
                    tempLiuliang = StringUtils.getIntFromString(content);
                    break;
                case 2:// 痛经
                    tempTongjing = StringUtils.getIntFromString(content);
                    break;
                case 3:// 体重
                    tempTizhong = content;
                    break;
                case 4:// 体温
                    tempTiwen = content;
                    break;
                case 5:// 心情
                    tempXinqing = StringUtils.getIntFromString(content);
                    break;
                case 7:// 颜色
                    tempColor = StringUtils.getIntFromString(content);
                    break;
                case 8:// 胸围
                    tempXiongwei = content;
                    break;
                case 9:// 肚围
                    tempDuwei = content;
                    break;
                case 10:// 症状
                    // Symptom separators 、 are turned into commas for the server.
                    symptomJoined = content == null ? "" : content.replace("、", ",");
                    break;
                case 0:// 同房
                    // Love text is split on commas, and the last valid code wins; a part that is
                    // not a number makes parseInt throw and ends the upload.
                    String[] strings = content.split(",");
                    for (String string : strings) {
                        if (StringUtils.isEmpty(string)) {
                            continue;
                        }
                        switch (Integer.parseInt(string)) {
                            case 0:
                                tempTongfang = "无措施";
                                break;
                            case 1:
                                tempTongfang = "避孕套";
                                break;
                            case 2:
                                tempTongfang = "避孕药";
                                break;
                            case 3:
                                tempTongfang = "体外排精";
                                break;
                            case 4:
                                tempTongfang = "自慰";
                                break;
                        }
                    }
                    break;
                case 6:// 白带
                    // Same for discharge: codes 1 and 3, stored as 1,3, end on the label for 3.
                    String[] baidais = content.split(",");
                    for (String string : baidais) {
                        if (StringUtils.isEmpty(string)) {
                            continue;
                        }
                        switch (Integer.parseInt(string)) {
                            case 0:
                                tempBaidai = "发干";
                                break;
                            case 1:
                                tempBaidai = "稠厚";
                                break;
                            case 2:
                                tempBaidai = "乳液";
                                break;
                            case 3:
                                tempBaidai = "水状";
                                break;
                            case 4:
                                tempBaidai = "蛋清";
                                break;
                        }
                    }
                    break;
            }
        }

        final Map<String, Object> userMap = new HashMap<>();
        userMap.put("userid", appContext.getToken());//用户id
        userMap.put("riqi", riqi);//日期
        // Same 1-based shift as the in-memory upload. Missing numeric types go out as 0.
        userMap.put("liuliang", tempLiuliang + 1);//经量
        userMap.put("tongjing", tempTongjing + 1);//痛经
        userMap.put("tiwen", tempTiwen);//体温
        userMap.put("tizhong", tempTizhong);//体重
        userMap.put("xinqing", tempXinqing + 1);//心情
        userMap.put("color", tempColor + 1);//颜色
        userMap.put("tongfang", tempTongfang);//同房措施
        userMap.put("baidai", tempBaidai);//白带
        userMap.put("xiongwei", tempXiongwei);
        userMap.put("duwei", tempDuwei);
        userMap.put("symptom", symptomJoined);
        userMap.put("id", "0");
        userMap.put("isb9", "0");
        userMap.put("pregnancy", "0");
        userMap.put("test_paper_result", "");
        List<Map<String, Object>> mapList = new ArrayList<>();
        mapList.add(userMap);
        // 日志中不输出用户凭证
        Map<String, Object> logMap = new HashMap<>(userMap);
        logMap.remove("userid");
        Log.i("234234"," 上传辅助日志参数 "+appContext.gson.toJson(logMap));
        // Sent as a one-element JSON array; both callbacks only log.
        URLManager.getInstance().netUploadJingQiFuZhuRiZhi(appContext.gson.toJson(mapList), new ModelBackInter() {
            @Override
            public void success(String result) {
                Log.i("234234"," 上传辅助日志result "+result);
            }
            @Override
            public void error(String msg) {
                Log.i("234234"," 上传辅助日志错误  "+msg);
            }
        });
    }


    /**
     * Delegates the period download to AppContext.fetchMensLogFromServer, passing isProgress
     * through with a null second argument.
     */
    public void loadNetMensData(final int isProgress) {
        appContext.fetchMensLogFromServer(isProgress, null);
    }



    /**
     * Downloads the user's daily records, decrypts the data field with DESUtil and parses it into
     * MensFuzhurizhiData; a non-zero code or unparsable text stops quietly. A non-empty list is
     * written 300 ms later through both DbUtil insert methods in turn.
     */
    public void loadNetGetJingQiFuZhuRiZhi() {
        URLManager.getInstance().loadNetGetJingQiFuZhuRiZhi(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain encryptionMain = (EncryptionMain) appContext.fromJson(result, EncryptionMain.class);
                if (encryptionMain.getCode() == 0) {
                    // 解密数据
                    String decryptText = DESUtil.decryptText(encryptionMain.getData());
                    ArrayList<MensFuzhurizhiData> mensDataBeanList;
                    try {
                        mensDataBeanList = appContext.gson.fromJson(decryptText, new TypeToken<ArrayList<MensFuzhurizhiData>>() {
                        }.getType());
                    } catch (Exception e) {
                        return;
                    }
                    // An empty or null list writes nothing, so existing local rows stay as they
                    // are.
                    if (mensDataBeanList != null && mensDataBeanList.size() != 0) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DbUtil.getInstance().eventInsertAllData(mensDataBeanList);
                                DbUtil.getInstance().eventInsertAllDataByCheck(mensDataBeanList);
                            }
                        }, 300);
                    }
                }
            }

            @Override
            public void error(String msg) { }
        });
    }

    @Deprecated
    public void addTempData() {
    }

    /**
     * Required by the selection listener interface; out-of-range selections are ignored.
     */
    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }
}
