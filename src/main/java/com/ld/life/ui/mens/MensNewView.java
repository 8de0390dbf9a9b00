/*
 * Shows a period-tracking calendar as a LinearLayout. It inflates a fixed header and a scrolling
 * content view, binds the content widgets with ButterKnife, and registers itself with EventBus.
 * Stored period records from DbUtil become per-day scheme Calendar objects for the CalendarView:
 * period days, a ten-day ovulation window, and the other days of each cycle, plus twenty forecast
 * cycles. Selecting a day runs onCalendarSelect. That caches the date, fills the flow, pain, mood,
 * temperature, weight and intercourse rows from the day's records, sorts the day against its
 * neighbouring periods into timeType, and sets the period switch. An edit or a switch toggle
 * writes to the local database, rebuilds the calendar data, and then uploads. Most handlers read
 * selectCalendar, so a day must be selected before they run.
 */
package com.ld.life.ui.mens;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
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
import android.widget.RelativeLayout;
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
import com.google.gson.reflect.TypeToken;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.homeMens.MensData;
import com.ld.life.bean.homeMens.MensFuzhurizhiData;
import com.ld.life.bean.homeMensTip.MainClass;
import com.ld.life.db.DbUtil;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.statuschoice.preging.ExpectDateSetActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the CalendarView's selection listener, so onCalendarSelect is the entry
 * point for nearly all per-day state kept in the fields below.
 */
public class MensNewView extends LinearLayout implements CalendarView.OnCalendarSelectListener {

    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.mensTipText)
    TextView mensTipText;
    @BindView(R.id.mensSwitch)
    ZySwitch mensSwitch;
    @BindView(R.id.pregedSwitch)
    ZySwitch pregedSwitch;
    @BindView(R.id.mensStartTimeText)
    TextView mensStartTimeText;
    @BindView(R.id.todayTipLinear)
    LinearLayout todayTipLinear;
    @BindView(R.id.mensFlowLinear)
    LinearLayout mensFlowLinear;
    @BindView(R.id.mensPainLinear)
    LinearLayout mensPainLinear;
    @BindView(R.id.smileLinear)
    LinearLayout smileLinear;
    @BindView(R.id.mensFlowRootLinear)
    LinearLayout mensFlowRootLinear;
    @BindView(R.id.mensPainRootLinear)
    LinearLayout mensPainRootLinear;
    @BindView(R.id.smileRootLinear)
    LinearLayout smileRootLinear;
    @BindView(R.id.mensSwitchText)
    TextView mensSwitchText;
    @BindView(R.id.fromMensDayText)
    TextView fromMensDayText;
    @BindView(R.id.addTempLinear)
    LinearLayout addTempLinear;
    @BindView(R.id.addDuWeiLinear)
    LinearLayout addDuWeiLinear;
    @BindView(R.id.addXiongWeiLinear)
    LinearLayout addXiongWeiLinear;
    @BindView(R.id.addWeightLinear)
    LinearLayout addWeightLinear;
    @BindView(R.id.tempRootRel)
    RelativeLayout tempRootRel;
    @BindView(R.id.duweiRootRel)
    RelativeLayout duweiRootRel;
    @BindView(R.id.xiongweiRootRel)
    RelativeLayout xiongweiRootRel;
    @BindView(R.id.weightRootRel)
    RelativeLayout weightRootRel;
    @BindView(R.id.tempText)
    TextView tempText;
    @BindView(R.id.duweiText)
    TextView duweiText;
    @BindView(R.id.xiongweiText)
    TextView xiongweiText;
    @BindView(R.id.weightText)
    TextView weightText;
    @BindView(R.id.loveLinear)
    LinearLayout loveLinear;
    @BindView(R.id.loveRootLinear)
    RelativeLayout loveRootLinear;
    @BindView(R.id.addbaidaiImage)
    ImageView addbaidaiImage;
    @BindView(R.id.addLoveImage)
    ImageView addLoveImage;
    @BindView(R.id.baidaichouhouImage)
    ImageView baidaichouhouImage;
    @BindView(R.id.baidairuyeImage)
    ImageView baidairuyeImage;
    @BindView(R.id.baidaishuizhuangImage)
    ImageView baidaishuizhuangImage;
    @BindView(R.id.baidaifaganImage)
    ImageView baidaifaganImage;
    @BindView(R.id.baidaidanqingImage)
    ImageView baidaidanqingImage;
    @BindView(R.id.loveNoImage)
    ImageView loveNoImage;
    @BindView(R.id.loveCondomImage)
    ImageView loveCondomImage;
    @BindView(R.id.loveMedicineImage)
    ImageView loveMedicineImage;
    @BindView(R.id.loveOutImage)
    ImageView loveOutImage;
    @BindView(R.id.loveZiWeiImage)
    ImageView loveZiWeiImage;
    @BindView(R.id.baidaiText)
    TextView baidaiText;
    @BindView(R.id.baidaiRootLinear)
    RelativeLayout baidaiRootLinear;
    @BindView(R.id.diaryRootLinear)
    RelativeLayout diaryRootLinear;
    @BindView(R.id.diaryLinear)
    LinearLayout diaryLinear;
    /**
     * Not bound by ButterKnife. It is looked up by resource name in initView and can stay null, so
     * every use in this class checks it for null first.
     */
    LinearLayout addMoreRecordLinear;

    /**
     * Picker columns held as strings. Each integer part is joined with a one-digit decimal part
     * (".0" to ".9") to form the stored value, for example "36" + ".5" gives "36.5". The
     * temperature and weight lists are filled once in initData.
     */
    private ArrayList<String> tempIntList = new ArrayList<>();
    private ArrayList<String> tempDecimalList = new ArrayList<>();
    private ArrayList<String> weightIntList = new ArrayList<>();
    private ArrayList<String> weightDecimalList = new ArrayList<>();
    private ArrayList<String> xiongweiIntList = new ArrayList<>();
    private ArrayList<String> xiongweiDecimalList = new ArrayList<>();
    private ArrayList<String> duweiIntList = new ArrayList<>();
    private ArrayList<String> duweiDecimalList = new ArrayList<>();

    /**
     * Lets initCalendarData start the server fetch at most once per view instance. The login event
     * (664) calls the same two loaders directly and does not check or set this flag.
     */
    private boolean attemptedNetFetchThisSession = false;
    /**
     * Set from the selected day's records in selectDateEventFromDb. mensopen reads them to decide
     * whether a row should be cleared to "nothing selected" or left as drawn.
     */
    private boolean isSelectMensFlow = false;
    private boolean isSelectMensPain = false;
    private boolean isSelectMensColor = false;
    private String baidai;
    private LinearLayout dataDetailLinear;
    private RelativeLayout timeSelectRel;
    private TextView timeSelectText;
    private ImageView timeSelectImage;
    private OverScrollView overScrollView;
    private ImageView dividerShadowImage;
    /**
     * The day last delivered to onCalendarSelect, or null before the first selection. addDataToDb,
     * deleteDataToDb, showLove and the future-date checks all dereference it.
     */
    private Calendar selectCalendar;
    /**
     * Non-null only while its popup is open. Calling popLoveSelect or popLoveSelectAddMore again
     * while the field is set closes the popup instead of opening a second one.
     */
    private PopupWindow popWin;
    private PopupWindow popWinAddMore;
    private ArrayList<MensData> mensDataList = new ArrayList<>();//每一次经期的数据
    private AppContext appContext;
    /**
     * -1 means no selection. loadNetUpdateJingQiFuZhuRiZhi sends each of these as value + 1, so
     * "none" goes out as 0 and index 0 goes out as 1.
     */
    private int liuliang = -1;
    private int tongjing = -1;
    private int xinqing = -1;
    private int color = -1;
    /**
     * Text label chosen in changeLove, empty when nothing is chosen. It is uploaded exactly as
     * stored.
     */
    private String tongfang;
    /**
     * 测量的结果
     */
    private String tiwen;//体温
    private String tizhong;//体重
    /**
     * Built in onCalendarSelect as year-MM-dd with zero padding, for example month 3 and day 7
     * become "03" and "07". Every upload sends it as the record's day.
     */
    private String riqi;//上传的日期
    /**
     * Shared by the header views: the month label and its arrow open the year-month picker, and
     * the right-hand block opens MensDataActivity.
     */
    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.timeSelectImage://时间选择
                case R.id.timeSelectText:
                    timeSelect();
                    MobclickAgent.onEvent(getContext(), "mensCalendar", "时间选择 - 顶部中间");
                    break;

                case R.id.dataDetailLinear://数据详细列表
                    appContext.startActivity(MensDataActivity.class, getContext());
                    MobclickAgent.onEvent(getContext(), "mensCalendar", "数据详细列表 - 顶部右侧");
                    break;
            }
        }
    };

    public MensNewView(Context context) {
        super(context);
        setupView();
    }

    public MensNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
    }

    public MensNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView();
    }

    /**
     * The order matters. The header layout is added first so that initView's findViewById calls
     * can reach it. initView binds the content views before initData uses mCalendarView. initEvent
     * needs the switches that binding supplies. The isRegistered check keeps a repeated call of
     * this public method from registering twice with EventBus.
     */
    public void setupView() {
        appContext = (AppContext) getContext().getApplicationContext();

        // Inflated without a parent and then added with MATCH_PARENT on both axes, so the header
        // layout fills this view.
        View view = View.inflate(getContext(), R.layout.tab_mens_view, null);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.addView(view, layoutParam);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        initData();
        initEvent();
    }

    /**
     * Header views are found on this view. The scrolling content is inflated on its own and bound
     * with ButterKnife.bind(this, viewContent) because at binding time it is not yet a child of
     * this view. It is then handed to the OverScrollView through setParamData.
     */
    public void initView() {
        timeSelectRel = findViewById(R.id.timeSelectRel);
        timeSelectText = findViewById(R.id.timeSelectText);
        timeSelectImage = findViewById(R.id.timeSelectImage);
        dataDetailLinear = findViewById(R.id.dataDetailLinear);
        dividerShadowImage = findViewById(R.id.dividerShadowImage);
        overScrollView = findViewById(R.id.overScrollView);

        //带滑动的内容
        View viewContent = View.inflate(getContext(), R.layout.tab_mens_view_content, null);
        ButterKnife.bind(this, viewContent);
        // getIdentifier returns 0 when the package has no id with that name. In that case
        // addMoreRecordLinear stays null and the "add more" entry is simply not wired.
        int addMoreRecordLinearId = getResources().getIdentifier("addMoreRecordLinear", "id", getContext().getPackageName());
        if (addMoreRecordLinearId != 0) {
            addMoreRecordLinear = viewContent.findViewById(addMoreRecordLinearId);
        }
        overScrollView.setParamData(getContext(), viewContent, false, false, false, false, new OverScrollCallback() {
            @Override
            public void getPosition(int pos) {
                // Scroll offset mapped to shadow opacity. pos 100 gives alpha 50, about 0.2
                // opacity. pos 600 gives 300, capped at 255, which is full opacity. Any pos of 0
                // or less hides the shadow.
                int alpha = pos / 2;
                if (pos > 0) {
                    if (alpha > 255)
                        alpha = 255;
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

    public void initEvent() {
        timeSelectText.setOnClickListener(click);
        timeSelectImage.setOnClickListener(click);
        dataDetailLinear.setOnClickListener(click);
        if (addMoreRecordLinear != null) {
            addMoreRecordLinear.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popLoveSelectAddMore();
                    MobclickAgent.onEvent(getContext(), "mensCalendar", "添加更多记录");
                }
            });
        }
        // A toggle is refused when the stored user status is "1": the switch is turned back off
        // after 200 ms. A selected day later than now is also refused and turned back after 500
        // ms. Otherwise the toggle is applied through changeMensStatus using the timeType that
        // selectDateCheckMensFromDb cached for the selected day. The analytics event is logged on
        // both the future-date path and the applied path, but not after the status "1" return.
        mensSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean isSelect, View view) {
                //是孕期
                if ("1".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
                    JUtils.Toast("怀孕期间不能记录经期");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mensSwitch.selectFalse();
                        }
                    }, 200);
                    return;
                }
                if (selectCalendar.getTimeInMillis() > System.currentTimeMillis()) {
                    JUtils.Toast("不可以设置大于今天的经期开始时间");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mensSwitch.selectFalse();
                        }
                    }, 500);
                } else {
                    // timeType is the field declared further down, not a parameter. It must
                    // already hold the classification of the current selectCalendar, which
                    // onCalendarSelect guarantees.
                    changeMensStatus(timeType);
                }
                MobclickAgent.onEvent(getContext(), "mensCalendar", "来月经");
            }

            @Override
            public void switchHint(String text) {
                JUtils.Toast(text);
            }
        });
        // Only switching on has an effect: it opens ExpectDateSetActivity. Switching off does
        // nothing here.
        pregedSwitch.setOnListener(new OnSelectListener() {
            @Override
            public void getSwitchStatus(boolean isSelect, View view) {
                if (!isSelect) return;
                appContext.startActivity(ExpectDateSetActivity.class, getContext());
                MobclickAgent.onEvent(getContext(), "mensCalendar", "怀孕了");
            }

            @Override
            public void switchHint(String text) {

            }
        });
        //心情修改
        for (int i = 0; i < smileLinear.getChildCount(); i++) {
            ImageView imageView = (ImageView) smileLinear.getChildAt(i);
            imageView.setTag(i);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectCalendar.getTimeInMillis() > System.currentTimeMillis()) {
                        JUtils.Toast("不可以设置大于今天的心情");
                    } else {
                        changeSmile((int) v.getTag(), true);
                        MobclickAgent.onEvent(getContext(), "mensCalendar", "选择心情");
                    }
                }
            });
        }

    }

    /**
     * Runs once from setupView, after initView. The database end times are repaired before
     * initCalendarData reads them. The picker lists are then filled. calCurStatus at the end does
     * nothing if initCalendarData produced no MensData entries.
     */
    public void initData() {
        ((RelativeLayout.LayoutParams) timeSelectRel.getLayoutParams()).topMargin = JUtils.getStatusBarHeight();
        ((RelativeLayout.LayoutParams) timeSelectRel.getLayoutParams()).bottomMargin = JUtils.dip2px(12);
        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setWeekStarWithSun();
        // Shows the current year and month without zero padding. The year-month picker later
        // writes a zero-padded month through SimpleDateFormat.
        timeSelectText.setText(mCalendarView.getCurYear() + "年" + mCalendarView.getCurMonth() + "月");

        //修复当前用户经期的结束时间
        DbUtil.getInstance().repairCurrentUserMensEndTime();

        //先获取数据库数据
        initCalendarData();

        //初始化体温数据
        for (int i = 35; i <= 42; i++) {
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

        //判断当前下是哪种状态，然后修改布局
        calCurStatus();
    }

    /**
     * 经期打开，允许点击
     */
    public void mensopen() {
        mensFlowRootLinear.setVisibility(VISIBLE);
        mensPainRootLinear.setVisibility(VISIBLE);
        if (!isSelectMensFlow) {//没有记录流量，则重置为都不选中
            // Level -1 with isShowToas false lights no icon and writes nothing to the database.
            changeMensAndPain(0, -1, mensFlowLinear, false);
        }
        if (!isSelectMensPain) {
            changeMensAndPain(1, -1, mensPainLinear, false);
        }
        //月经量点击事件
        for (int i = 0; i < mensFlowLinear.getChildCount(); i++) {
            ImageView imageView = (ImageView) mensFlowLinear.getChildAt(i);
            imageView.setTag(i);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectCalendar.getTimeInMillis() > System.currentTimeMillis()) {
                        JUtils.Toast("不可以设置大于今天的流量");
                    } else {
                        changeMensAndPain(0, (int) v.getTag(), mensFlowLinear, true);
                        MobclickAgent.onEvent(getContext(), "mensCalendar", "选择流量");
                    }
                }
            });
        }
        //痛经点击事件
        for (int i = 0; i < mensPainLinear.getChildCount(); i++) {
            ImageView imageView = (ImageView) mensPainLinear.getChildAt(i);
            imageView.setTag(i);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectCalendar.getTimeInMillis() > System.currentTimeMillis()) {
                        JUtils.Toast("不可以设置大于今天的痛经");
                    } else {
                        changeMensAndPain(1, (int) v.getTag(), mensPainLinear, true);
                        MobclickAgent.onEvent(getContext(), "mensCalendar", "选择痛经");
                    }
                }
            });

        }
    }

    /**
     * 经期关闭，不允许点击
     */
    public void mensClose() {
        // Only hides the two rows. Their stored records and the liuliang and tongjing fields are
        // left unchanged.
        mensFlowRootLinear.setVisibility(GONE);
        mensPainRootLinear.setVisibility(GONE);
    }

    /**
     * 月经和月经痛的改变
     *
     * @param type       0是流量，1是痛经
     * @param pos        选中的位置，-1为都不选中；点击已选中的位置则取消选中
     * @param linear     流量或者痛经的view
     * @param isShowToas 是否是点击修改的，是则提示并保存
     */
    public void changeMensAndPain(int type, int pos, LinearLayout linear, boolean isShowToas) {
        int selectRes = 0;//被选中的图片
        int noSelectRes = 0;//没有被选中的图片
        boolean isClick = false;
        if (type == 0) {
            liuliang = pos;
            // Worked example of the cancel test: three icons are lit (level 2). Tapping index 2
            // gives selectCount 3 == pos + 1, so the row clears and the type 1 record is deleted.
            // Tapping index 1 instead gives 3 != 2, so icons 0 and 1 light and "1" is saved.
            int selectCount = 0;
            for (int i = 0; i < linear.getChildCount(); i++) {
                ImageView imageView = (ImageView) linear.getChildAt(i);
                // Icons that currently show the lit image are found by comparing their
                // ConstantState with that of a freshly loaded R.drawable.mens_flow_y.
                if (imageView.getDrawable().getConstantState() == getContext().getResources().getDrawable(R.drawable.mens_flow_y).getConstantState()) {
                    selectCount++;
                }
            }
            // Only a tap can cancel; a redraw of a stored level keeps it even when the same level
            // is already lit.
            if (isShowToas && selectCount == pos + 1) {//点击的是已经选中的,设置都为不选中
                liuliang = -1;
                isClick = true;
            }
            selectRes = R.drawable.mens_flow_y;
            noSelectRes = R.drawable.mens_flow_n;
            // A toast appears only for a tap that sets a level from 0 to 4. A cancel, a redraw, or
            // any other pos shows nothing.
            if (!isClick && isShowToas) {
                switch (pos) {
                    case 0:
                        JUtils.Toast("月经量很少");
                        break;
                    case 1:
                        JUtils.Toast("月经量偏少");
                        break;
                    case 2:
                        JUtils.Toast("月经量正常");
                        break;
                    case 3:
                        JUtils.Toast("月经量偏多");
                        break;
                    case 4:
                        JUtils.Toast("月经量很多");
                        break;
                }
            }
        } else if (type == 1) {
            tongjing = pos;
            int selectCount = 0;
            for (int i = 0; i < linear.getChildCount(); i++) {
                ImageView imageView = (ImageView) linear.getChildAt(i);
                if (imageView.getDrawable().getConstantState() == getContext().getResources().getDrawable(R.drawable.mens_pain_y).getConstantState()) {
                    selectCount++;
                }
            }
            if (isShowToas && selectCount == pos + 1) {//点击的是已经选中的,设置都为不选中
                tongjing = -1;
                isClick = true;
            }
            selectRes = R.drawable.mens_pain_y;
            noSelectRes = R.drawable.mens_pain_n;
            if (!isClick && isShowToas) {
                switch (pos) {
                    case 0:
                        JUtils.Toast("基本不痛");
                        break;
                    case 1:
                        JUtils.Toast("轻微痛");
                        break;
                    case 2:
                        JUtils.Toast("很痛");
                        break;
                    case 3:
                        JUtils.Toast("非常痛");
                        break;
                    case 4:
                        JUtils.Toast("痛死了");
                        break;
                }
            }
        }


        // Icons 0 through pos get the lit image. With pos -1, or after a cancel, every icon gets
        // the unlit image.
        for (int i = 0; i < linear.getChildCount(); i++) {
            ImageView imageView = (ImageView) linear.getChildAt(i);
            if (i <= pos && !isClick) {
                //选中
                imageView.setImageResource(selectRes);
            } else {
                //不选中
                imageView.setImageResource(noSelectRes);
            }
        }
        if (isShowToas) {
            if (type == 0) {
                if (isClick) {
                    deleteDataToDb(1);
                } else {
                    addDataToDb(1, pos + "", "");
                }
            } else if (type == 1) {
                if (isClick) {
                    deleteDataToDb(2);
                } else {
                    addDataToDb(2, pos + "", "");
                }
            }
        }

    }

    /**
     * 心情 0,1,2,3,4，默认-1：超开心，挺开心，一般，不开心，伤心
     *
     * @param type       哪个心情被选中
     * @param isClickSet 是否是点击修改的
     */
    public void changeSmile(int type, boolean isClickSet) {
        xinqing = type;
        for (int i = 0; i < smileLinear.getChildCount(); i++) {
            ImageView imageView = (ImageView) smileLinear.getChildAt(i);
            switch (i) {
                case 0:
                    if (i == type) {//选中
                        imageView.setImageResource(R.drawable.mens_smile_very_happy_y);
                        if (isClickSet)
                            JUtils.Toast("超开心的～");
                    } else {
                        imageView.setImageResource(R.drawable.mens_smile_very_happy_n);
                    }
                    break;
                case 1:
                    if (i == type) {//选中
                        imageView.setImageResource(R.drawable.mens_smile_happy_y);
                        if (isClickSet)
                            JUtils.Toast("挺开心的");
                    } else {
                        imageView.setImageResource(R.drawable.mens_smile_happy_n);
                    }
                    break;
                case 2:
                    if (i == type) {//选中
                        imageView.setImageResource(R.drawable.mens_smile_noraml_y);
                        if (isClickSet)
                            JUtils.Toast("心情一般");
                    } else {
                        imageView.setImageResource(R.drawable.mens_smile_noraml_n);
                    }
                    break;
                case 3:
                    if (i == type) {//选中
                        imageView.setImageResource(R.drawable.mens_smile_unhappy_y);
                        if (isClickSet)
                            JUtils.Toast("不开心");
                    } else {
                        imageView.setImageResource(R.drawable.mens_smile_unhappy_n);
                    }
                    break;
                case 4:
                    if (i == type) {//选中
                        imageView.setImageResource(R.drawable.mens_smile_cry_y);
                        if (isClickSet)
                            JUtils.Toast("好伤心");
                    } else {
                        imageView.setImageResource(R.drawable.mens_smile_cry_n);
                    }
                    break;
            }
        }
        if (isClickSet)
            addDataToDb(5, type + "", "");
    }

    /**
     * Rebuilds mensDataList and the whole scheme map from the stored periods every time it runs.
     * After the reverse, records are oldest first, and appendMensSegment appends stored periods
     * before forecasts. calCurStatus relies on this ascending order when it pairs each entry with
     * the next one.
     */
    protected void initCalendarData() {
        //本地经期记录少于两条时从服务器拉取
        ArrayList<Map<String, Object>> lastList = DbUtil.getInstance().mensSelectLast();
        Log.i("获取服务器经期", " lastList.size() from DB == " + lastList.size());
        Collections.reverse(lastList);//让数据按照从远到近的顺序从新排列
        // With no stored period, the method clears the period list and the scheme, asks the
        // server (once per view, as MensView does, since the answer replaces the local daily
        // records and a later ask would drop a record not yet uploaded) and returns.
        if (lastList.size() == 0) {
            Log.i("获取服务器经期", " lastList.size() == 0");
            if (!attemptedNetFetchThisSession) {
                attemptedNetFetchThisSession = true;
                loadNetMensData(0);
                loadNetGetJingQiFuZhuRiZhi();
            }
            mensDataList.clear();
            mCalendarView.setSchemeDate(new HashMap<String, Calendar>());
            return;
        } else if (lastList.size() == 1) {
            Log.i("获取服务器经期", " lastList.size() == 1");
            if (!attemptedNetFetchThisSession) {
                attemptedNetFetchThisSession = true;
                loadNetMensData(0);
                loadNetGetJingQiFuZhuRiZhi();
            }
        }
        mensDataList.clear();
        HashMap<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        // Every stored daily record, loaded once here and scanned by addCalendarTag to mark days
        // that have any record.
        ArrayList<Map<String, Object>> eventList = DbUtil.getInstance().eventSelect();
        // Scratch calendar shared by all segments. appendMensSegment resets it with setTime for
        // each day, so no state carries over from one segment to the next.
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        for (int i = 0; i < lastList.size(); i++) {
            String startTimeStr = (String) lastList.get(i).get("mensTime");//开始时间
            String endTimeStr = (String) lastList.get(i).get("mensEndTime");//结束时间
            int circle = (Integer) lastList.get(i).get("mensCircle");//周期
            int days = (Integer) lastList.get(i).get("mensDays");//天数
            Date startTime = StringUtils.toDate2(startTimeStr);
            if (startTime == null) return;
            appendMensSegment(map, eventList, calendar, startTime, endTimeStr, circle, days, false);
        }

        // The forecast starts from the newest consistent stored period, or from the saved settings
        // if no stored period qualifies. Only the anchor's start date is read here. The spacing
        // and length of the forecast come from getSafeMensCircle and getSafeMensDays. With no
        // anchor at all, only stored periods are drawn.
        ForecastAnchor forecastAnchor = getForecastAnchor(lastList);
        if (forecastAnchor != null) {
            long startTime = StringUtils.getSecondFromYyyyMmDd(forecastAnchor.startTime);
            int mensDays = getSafeMensDays();
            int circle = getSafeMensCircle();
            //预测后续20次经期
            for (int i = 0; i < 20; i++) {
                // The first forecast starts one cycle after the anchor, so the anchor period
                // itself is not drawn twice. Example: a cycle of 28 and 5 days gives forecasts
                // starting at anchor + 28, + 56, and so on up to + 560, each ending 4 days after
                // its start.
                startTime = startTime + StringUtils.getSecondFromDay(circle);
                String mensTime = StringUtils.getYyyyMmDdFromSecond(startTime);
                String mensEndDay = StringUtils.getYyyyMmDdFromSecond(startTime + StringUtils.getSecondFromDay(mensDays - 1));

                Date startDate = StringUtils.toDate2(mensTime);
                if (startDate == null) break;
                appendMensSegment(map, eventList, calendar, startDate, mensEndDay, circle, mensDays, true);
            }
        }
        mCalendarView.setSchemeDate(map);
    }

    /**
     * Adds one MensData entry, then tags each of the circle days that start at startTime. There
     * are three day kinds: period days (start to start + mensDays - 1), the ovulation window
     * (ovulation day - 5 to + 4, with the ovulation day itself tagged type 1), and all other days.
     * The counters give each day its 1-based position in its zone. Zone 0 is the period, zone 1
     * follows the period, zone 2 runs up to and including the ovulation day, and zone 3 follows
     * it. loadNetTip uses these zone numbers later.
     */
    private void appendMensSegment(Map<String, com.haibin.calendarview.Calendar> map, ArrayList<Map<String, Object>> eventList, java.util.Calendar calendar, Date startTime, String endTimeStr, int circle, int mensDays, boolean isForecast) {
        //整合到一个对象内
        MensData mensData = new MensData();
        mensData.setStartTime(startTime.getTime());
        String date = endTimeStr;
        mensData.setEndTime(StringUtils.getDateFromStr(date).getTime());
        mensData.setCircleDays(circle);
        mensData.setMensDays(mensDays);
        mensData.setForecast(isForecast);
        mensDataList.add(mensData);

        //设置日历事件
        java.util.Calendar mensStartC = java.util.Calendar.getInstance();
        mensStartC.setTime(startTime);
        int mensS_y = mensStartC.get(java.util.Calendar.YEAR);//月经开始日期
        int mensS_m = mensStartC.get(java.util.Calendar.MONTH) + 1;
        int mensS_d = mensStartC.get(java.util.Calendar.DATE);
        // The end marker is exclusive: start + mensDays. Example: a start on day 28 of a 30-day
        // month with 5 days gives an end of day 3 of the next month, so days from 28 in the first
        // month and days before 3 in the second are period days.
        mensStartC.set(java.util.Calendar.DATE, mensStartC.get(java.util.Calendar.DATE) + mensDays);//结束日通过开始日期加天数得出
        int mensE_y = mensStartC.get(java.util.Calendar.YEAR);
        int mensE_m = mensStartC.get(java.util.Calendar.MONTH) + 1;
        int mensE_d = mensStartC.get(java.util.Calendar.DATE);

        //排卵日
        Date ovuDay = getOvuDay(startTime, 0, circle);
        java.util.Calendar ovuStartC = java.util.Calendar.getInstance();
        ovuStartC.setTime(ovuDay);
        int ovuS_y = ovuStartC.get(java.util.Calendar.YEAR);
        int ovuS_m = ovuStartC.get(java.util.Calendar.MONTH) + 1;
        int ovuS_d = ovuStartC.get(java.util.Calendar.DATE);
        // Minus 5 and then plus 9 gives a ten-day window from ovulation day - 5 to ovulation day +
        // 4, inclusive.
        ovuStartC.set(java.util.Calendar.DATE, ovuStartC.get(java.util.Calendar.DATE) - 5);
        int ovuDayanxuan_S_y = ovuStartC.get(java.util.Calendar.YEAR);
        int ovuDayanxuan_S_m = ovuStartC.get(java.util.Calendar.MONTH) + 1;
        int ovuDayanxuan_S_d = ovuStartC.get(java.util.Calendar.DATE);
        ovuStartC.set(java.util.Calendar.DATE, ovuStartC.get(java.util.Calendar.DATE) + 9);
        int ovuDayanxuan_E_y = ovuStartC.get(java.util.Calendar.YEAR);
        int ovuDayanxuan_E_m = ovuStartC.get(java.util.Calendar.MONTH) + 1;
        int ovuDayanxuan_E_d = ovuStartC.get(java.util.Calendar.DATE);
        // Trace for a cycle of 28 and 5 days. i 0 to 4 are period days, zoneTag 1 to 5, zone 0. i
        // 5 to 8 give mensouEnd 1 to 4, zone 1. i 9 to 13 give ovuDayDis 1 to 5, zone 2. i 14 is
        // the ovulation day: ovuDayDis 6, zone 2. i 15 to 27 give ovuDayDisEnd 1 to 13, zone 3; of
        // these, i 15 to 18 are still drawn in window colours (type 2).
        int ovuDayDis = 0;//排卵期内的天数计数
        int ovuDayDisEnd = 0;
        int mensou = 0;
        int mensouEnd = 0;
        boolean isOvuDay = false;
        for (int i = 0; i < circle; i++) {
            calendar.setTime(startTime);//开始日期
            calendar.set(java.util.Calendar.DATE, calendar.get(java.util.Calendar.DATE) + i);//循环增加
            int year = calendar.get(java.util.Calendar.YEAR);
            int month = calendar.get(java.util.Calendar.MONTH) + 1;
            int day = calendar.get(java.util.Calendar.DATE);
            // When the start and the exclusive end fall in the same month, a day must pass both
            // bounds. Otherwise it qualifies by being on or after the start in the start month, or
            // before the end in the end month.
            boolean isOnLyMens = false;//开始和结束在同一个月内则两个条件都要满足，否则满足其一即可
            if (mensS_m == mensE_m) {
                isOnLyMens = true;
            }
            if (isOnLyMens ? (year == mensS_y && month == mensS_m && day >= mensS_d) && (year == mensE_y && month == mensE_m && day < mensE_d) : (year == mensS_y && month == mensS_m && day >= mensS_d) || (year == mensE_y && month == mensE_m && day < mensE_d)) { //那就是在月经期间
                //月经背景颜色
                int bgMens = 0;
                // bgMens 1 marks the first period day and 2 the last (one day before the exclusive
                // end). Middle days keep 0.
                if (day == mensS_d) {//月经第一天 - 1
                    bgMens = 1;
                } else if (Math.abs(day - mensE_d) == 1) {//最后一天 -2
                    bgMens = 2;
                }
                mensou = 1 + i;
                addCalendarTag(year, month, day, 0, map, eventList, mensou, 0, bgMens, isForecast);
            } else {
                boolean isOnlyOvuDay = true;
                if (ovuDayanxuan_S_m != ovuDayanxuan_E_m) {
                    isOnlyOvuDay = false;
                }
                if (isOnlyOvuDay ? (year == ovuDayanxuan_S_y && month == ovuDayanxuan_S_m && day >= ovuDayanxuan_S_d) && (year == ovuDayanxuan_E_y && month == ovuDayanxuan_E_m && day <= ovuDayanxuan_E_d) : (year == ovuDayanxuan_S_y && month == ovuDayanxuan_S_m && day >= ovuDayanxuan_S_d) || (year == ovuDayanxuan_E_y && month == ovuDayanxuan_E_m && day <= ovuDayanxuan_E_d)) {//排卵期范围内
                    if (year == ovuS_y && month == ovuS_m && day == ovuS_d) {//排卵日
                        isOvuDay = true;
                        ovuDayDis = 1 + i - mensouEnd - mensou;
                        addCalendarTag(year, month, day, 1, map, eventList, ovuDayDis, 2, 0, isForecast);
                    } else {
                        //排卵期非排卵日
                        if (isOvuDay) {
                            ovuDayDisEnd = 1 + i - ovuDayDis - mensouEnd - mensou;
                        } else {
                            ovuDayDis = 1 + i - mensouEnd - mensou;
                        }
                        addCalendarTag(year, month, day, 2, map, eventList, isOvuDay ? ovuDayDisEnd : ovuDayDis, isOvuDay ? 3 : 2, 0, isForecast);
                    }
                } else {
                    //非月经，非排卵期
                    if (isOvuDay) {
                        ovuDayDisEnd = 1 + i - ovuDayDis - mensouEnd - mensou;
                    } else {
                        mensouEnd = 1 + i - mensou;
                    }
                    addCalendarTag(year, month, day, 3, map, eventList, isOvuDay ? ovuDayDisEnd : mensouEnd, isOvuDay ? 3 : 1, 0, isForecast);
                }
            }
        }
    }

    /**
     * The list is oldest first, so the scan runs from the newest record back. A record is skipped
     * when its stored end does not match its start and day count, or when its cycle is 0 or less.
     * The day count is raised to at least 2. When no record qualifies, the saved start date and
     * cycle are used, but only if the date is non-empty and the cycle is positive.
     */
    private ForecastAnchor getForecastAnchor(ArrayList<Map<String, Object>> lastList) {
        for (int i = lastList.size() - 1; i >= 0; i--) {
            Map<String, Object> map = lastList.get(i);
            String startTime = String.valueOf(map.get("mensTime"));
            String endTime = String.valueOf(map.get("mensEndTime"));
            int mensDays = StringUtils.getIntFromString(String.valueOf(map.get("mensDays")));
            int mensCircle = StringUtils.getIntFromString(String.valueOf(map.get("mensCircle")));
            if (!isValidMensRecord(startTime, endTime, mensDays) || mensCircle <= 0) {
                continue;
            }
            return new ForecastAnchor(startTime, mensCircle, Math.max(mensDays, 2));
        }
        String localStartTime = SharedPreUtil.getInstance().getMenstruationTime();
        int localCircle = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
        int localMensDays = getSafeMensDays();
        if (!StringUtils.isEmpty(localStartTime) && localCircle > 0) {
            return new ForecastAnchor(localStartTime, localCircle, localMensDays);
        }
        return null;
    }

    /**
     * The stored end string must equal start + (mensDays - 1) days, formatted the same way.
     * Example: 5 days from a start X need an end of exactly X + 4. A record whose end was changed
     * without its day count fails this check.
     */
    private boolean isValidMensRecord(String startTime, String endTime, int mensDays) {
        if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime) || mensDays <= 0) {
            return false;
        }
        String calculatedEnd = StringUtils.getYyyyMmDdFromSecond(StringUtils.getSecondFromYyyyMmDd(startTime) + StringUtils.getSecondFromDay(mensDays - 1));
        return calculatedEnd.equals(endTime);
    }

    /**
     * 添加需要标记的日历事件
     *
     * @param year                    标记的年
     * @param month                   标记的月
     * @param day                     标记的日
     * @param type                    标记的类型         0是月经期，1是排卵日，2是排卵期，3是非月经非排卵期
     * @param eventList               数据库的事件汇总
     * @param zoneTag                 该区段内的第几天
     * @param zonePositionTag         所在区段
     * @param bgColorMensStartEndTag: 标记月经的背景色，0是原点。1是左边，2是右边
     */
    public void addCalendarTag(int year,
                               int month,
                               int day,
                               int type,
                               Map<String, Calendar> map,
                               ArrayList<Map<String, Object>> eventList,
                               int zoneTag,
                               int zonePositionTag,
                               int bgColorMensStartEndTag,
                               boolean isForecast) {
        int schemeColor = 0;//事件的颜色
        int bgEventColor = 0;//事件的背景色
        String bottomText = "";
        switch (type) {
            case 0://月经期
                schemeColor = 0xFFFFFFFF;
                bgEventColor = 0xFFFB6D9D;
                break;
            case 1://排卵日
                bottomText = "排卵日";
                schemeColor = 0xFFF55DFF;
                break;
            case 2://排卵期
                schemeColor = 0xFFFFD173;
                break;
            case 3://非月经，非排卵期
                schemeColor = 0xFF71DC70;
            default:
                break;
        }
        boolean isHasTag = false;
        for (Map item : eventList) {
            // Year, month and day are parsed from each record's string values before they are
            // compared with this day.
            int year1 = StringUtils.getIntFromString(item.get("year").toString());
            int month1 = StringUtils.getIntFromString(item.get("month").toString());
            int day1 = StringUtils.getIntFromString(item.get("day").toString());
            if (year1 == year && month1 == month && day1 == day) {
                isHasTag = true;
            }
        }
        if (isHasTag) {
            com.haibin.calendarview.Calendar s = getSchemeCalendar(year,
                    month,
                    day,
                    schemeColor,
                    bottomText,
                    1,
                    zoneTag,
                    zonePositionTag,
                    bgEventColor,
                    bgColorMensStartEndTag,
                    type == 1 ? 1 : 0,
                    isForecast,
                    0xFFFFD8E5);
            map.put(s.toString(), s);
        } else {
            com.haibin.calendarview.Calendar s = getSchemeCalendar(year,
                    month,
                    day,
                    schemeColor,
                    bottomText,
                    0,
                    zoneTag,
                    zonePositionTag,
                    bgEventColor,
                    bgColorMensStartEndTag,
                    type == 1 ? 1 : 0,
                    isForecast,
                    0xFFFFD8E5);
            map.put(s.toString(), s);
        }
    }

    /**
     * 获取月经日期
     *
     * @param originalTime  初始日期
     * @param circleCount  是第几次月经
     * @param circleDays 月经周期
     * @return
     */
    public Date getMenstruationDay(Date originalTime, int circleCount, int circleDays) {
        // Adds circleCount × circleDays days, with lenient Calendar arithmetic rolling over month
        // and year ends. Example: circleCount 2 with 28 days gives + 56 days.
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(originalTime);
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + circleCount * circleDays);
        return c.getTime();
    }

    /**
     * 获取排卵日日期，为下次月经开始日前14天
     *
     * @param originalTime
     * @param circleCount
     * @param circleDays
     * @return
     */
    public Date getOvuDay(Date originalTime, int circleCount, int circleDays) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(originalTime);
        // Setting DATE past the end of a month rolls into the following month, so the two steps
        // compose even across month boundaries.
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + circleCount * circleDays);
        // Example: circleCount 0 and a cycle of 30 give 16 days after originalTime. A cycle under
        // 14 lands before it.
        c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) + circleDays - 14);
        return c.getTime();
    }

    /**
     * 根据年、月、日、事件颜色、下方文字、附加类型与日历事件类数据
     *
     * @param year                    标记的年
     * @param month                   标记的月
     * @param day                     标记的日
     * @param schemeColor             事件标记的颜色
     * @param bottomText              下方文字
     * @param flag                    附加类型
     * @param zoneTag                 该区段内的第几天
     * @param zonePositionTag         所在区段
     * @param bgColorMens             标记月经的背景色
     * @param bgColorMensStartEndTag: 标记月经的背景色，0是原点。1是左边，2是右边
     * @param isOvuDay: 0是不是排卵日，1是排卵日
     * @return Schedule 日历事件对象
     */
    private Calendar getSchemeCalendar(int year,
                                       int month,
                                       int day,
                                       int schemeColor,
                                       String bottomText,
                                       int flag,
                                       int zoneTag,
                                       int zonePositionTag,
                                       int bgColorMens,
                                       int bgColorMensStartEndTag,
                                       int isOvuDay,
                                       boolean isForecast,
                                       int forecastBgColor) {
        // Packs every tag into the library's Calendar object. The zone fields and flags set here
        // are what onCalendarSelect later reads back through getZonePositionTag and getZoneTag.
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(schemeColor);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(" ");
        calendar.setFlag(flag);
        calendar.setZonePositionTag(zonePositionTag);
        calendar.setZoneTag(zoneTag);
        calendar.setBottomText(bottomText);

        calendar.setBgColorMens(bgColorMens);
        calendar.setMensStarEndTag(bgColorMensStartEndTag);
        calendar.setIsOvuDay(isOvuDay);
        calendar.setForecast(isForecast);
        calendar.setForecastBgColor(forecastBgColor);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    /**
     * selectCalendar is cached first because every later step reads it. selectDateEventFromDb runs
     * before selectDateCheckMensFromDb, so isSelectMensFlow and isSelectMensPain are already up to
     * date when mensopen reads them.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {

        // The "back to today" shortcut is hidden only while today itself is selected.
        if (calendar.isCurrentDay()) {
            todayTipLinear.setVisibility(INVISIBLE);
        } else {
            todayTipLinear.setVisibility(VISIBLE);
        }
        selectCalendar = calendar;
        String month = calendar.getMonth() < 10 ? "0" + calendar.getMonth() : calendar.getMonth() + "";
        String day = calendar.getDay() < 10 ? "0" + calendar.getDay() : calendar.getDay() + "";
        riqi = calendar.getYear() + "-" + month + "-" + day;
        timeSelectText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        loadNetTip(calendar.getZonePositionTag(), calendar.getZoneTag());
        selectDateEventFromDb();
        selectDateCheckMensFromDb(calendar);
        calCurStatus();
    }

    /**
     * 获取选中日期所在区段的提示
     */
    public void loadNetTip(int type, int pos) {
        String url = URLManager.getInstance().getURLHomeTip();
        Log.i("loadNetTip url", url);
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String s) {
                Log.i("loadNetTip result", s);
                s = DESUtil.decryptText(s);
                Log.i("loadNetTip data", s);
                MainClass mc = appContext.gson.fromJson(s, MainClass.class);
                if (!mc.getCode().equals("E00000000")) {
                    return;
                }
                String str;
                try {
                    switch (type) {
                        case 0://经期
                            str = mc.getData().getMenses().get(pos).getTips();
                            break;
                        case 1://经期后
                            str = mc.getData().getMensesAfter().get(pos).getTips();
                            break;
                        case 2://易孕期
                            str = mc.getData().getEasy().get(pos).getTips();
                            break;
                        case 3://易孕期后
                            str = mc.getData().getEasyAfter().get(pos).getTips();
                            break;
                        default:
                            str = "";
                            break;
                    }
                } catch (Exception e) {
                    Log.i("异常11", "没有这个数据");
                    mensTipText.setText("亲，今天没有要提示的");
                    return;
                }
                mensTipText.setText(str);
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
     * The selected day's class, written by selectDateCheckMensFromDb and read by the period switch
     * listener. The codes are listed where that method computes them.
     */
    private int timeType;

    /**
     * 时间选择
     */
    public void timeSelect() {
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                int year = StringUtils.getIntFromString(StringUtils.getYearFromDate(date)), month = StringUtils.getIntFromString(StringUtils.getMonthFromDate(date)), day = StringUtils.getIntFromString(StringUtils.getDayFromDate(date));
                mCalendarView.scrollToCalendar(year, month, day);
                try {
                    SimpleDateFormat template = new SimpleDateFormat("yyyy年MM月");
                    String str = template.format(date);
                    timeSelectText.setText(str);
                } catch (Exception e) {

                }
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(17)//标题文字大小
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleText("时间")//标题文字
                .isCyclic(true)//是否循环滚动
                .setTitleColor(getResources().getColor(R.color.black_222222))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.text_pink))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_pink))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /**
     * 体温选择
     */
    public void tempSelect() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder((Activity) getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = tempIntList.get(options1) + tempDecimalList.get(options2);
                tempText.setText(tx + "℃");
                tiwen = tx;
                addTempLinear.setVisibility(GONE);
                tempText.setVisibility(VISIBLE);
                addDataToDb(4, tx, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                deleteDataToDb(4);
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("体温")//标题
                .setTitleSize(17)//标题文字大小
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleColor(getResources().getColor(R.color.black_222222))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.text_pink))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_pink))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .setLabels(null, "℃", null)
                .setDecorView((ViewGroup) ((Activity) getContext()).getWindow().getDecorView())
                .build();
        pvNoLinkOptions.setNPicker(tempIntList, tempDecimalList, null);
        // Index 0 starts both columns at 35 and .0, not at the day's saved value.
        pvNoLinkOptions.setSelectOptions(0);//35
        pvNoLinkOptions.show();
    }

    /**
     * 体重选择
     */
    public void weightSelect() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = weightIntList.get(options1) + weightDecimalList.get(options2);
                weightText.setText(tx + "kg");
                tizhong = tx;
                addWeightLinear.setVisibility(GONE);
                weightText.setVisibility(VISIBLE);
                addDataToDb(3, tx, "");
            }

            @Override
            public void onOptionsSelectCancel() {
                deleteDataToDb(3);
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("体重")//标题
                .setTitleSize(17)//标题文字大小
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleColor(getResources().getColor(R.color.black_222222))//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.text_pink))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.text_pink))//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .setLabels(null, "kg", null)
                .build();
        pvNoLinkOptions.setNPicker(weightIntList, weightDecimalList, null);
        pvNoLinkOptions.setSelectOptions(0);
        pvNoLinkOptions.show();
    }

    /**
     * Opens a full-screen, focusable popup pinned at 0,0, or closes it if it is already open. Any
     * touch on its root closes it; returning false lets the touch go on to other handlers. When
     * the icon handlers below call popLoveSelect(null), popWin is still set, so the method closes
     * the popup and returns before null could reach split.
     */
    public void popLoveSelect(String selectData) {
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_love_select, null);
        popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWin.setClippingEnabled(false);
        popWin.setAnimationStyle(R.style.AnimationPop2);
        popWin.showAtLocation(timeSelectText, Gravity.NO_GRAVITY, 0, 0);

        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popWin != null && popWin.isShowing()) {
                    popWin.dismiss();
                    popWin = null;
                }
                return false;
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Also runs after a touch-driven dismiss, so popWin is null by then. It is cleared
                // here for dismissals that come from elsewhere, such as the back key, so the next
                // call opens a new popup.
                if (popWin != null) {
                    popWin.dismiss();
                    popWin = null;
                }
            }
        });
        ImageView noImage = view.findViewById(R.id.loveNoImage);
        ImageView noSelectImage = view.findViewById(R.id.loveNoSelectImage);
        ImageView condomImage = view.findViewById(R.id.loveCondomImage);
        ImageView condomSelectImage = view.findViewById(R.id.loveCondomSelectImage);
        ImageView medicineImage = view.findViewById(R.id.loveMedicineImage);
        ImageView medicineSelectImage = view.findViewById(R.id.loveMedicineSelectImage);
        ImageView outImage = view.findViewById(R.id.loveOutImage);
        ImageView outSelectImage = view.findViewById(R.id.loveOutSelectImage);
        ImageView ziWeiImage = view.findViewById(R.id.loveZiWeiImage);
        ImageView ziWeiSelectImage = view.findViewById(R.id.loveZiWeiSelectImage);
        // Pieces are parsed with Integer.parseInt, so selectData must be a comma list of integers
        // such as "1,". Empty pieces are skipped.
        String[] tags = selectData.split(",");
        for (String tagStr : tags) {
            if (StringUtils.isEmpty(tagStr)) continue;
            switch (Integer.parseInt(tagStr)) {
                case 0:
                    noImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    noSelectImage.setVisibility(VISIBLE);
                    break;
                case 1:
                    condomImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    condomSelectImage.setVisibility(VISIBLE);
                    break;
                case 2:
                    medicineImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    medicineSelectImage.setVisibility(VISIBLE);
                    break;
                case 3:
                    outImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
                    outSelectImage.setVisibility(VISIBLE);
                    break;
            }
        }

        // Each icon handler closes the popup, hides the other four indicators, toggles its own
        // indicator, and then saves through changeLove. At most one indicator is therefore visible
        // afterwards.
        noImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popLoveSelect(null);
                loveCondomImage.setVisibility(GONE);
                loveMedicineImage.setVisibility(GONE);
                loveOutImage.setVisibility(GONE);
                loveZiWeiImage.setVisibility(GONE);
                if (loveNoImage.getVisibility() == VISIBLE) {
                    loveNoImage.setVisibility(GONE);
                } else {
                    loveNoImage.setVisibility(VISIBLE);
                }
                changeLove();
            }
        });

        condomImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popLoveSelect(null);
                loveNoImage.setVisibility(GONE);
                loveMedicineImage.setVisibility(GONE);
                loveOutImage.setVisibility(GONE);
                loveZiWeiImage.setVisibility(GONE);
                if (loveCondomImage.getVisibility() == VISIBLE) {
                    loveCondomImage.setVisibility(GONE);
                } else {
                    loveCondomImage.setVisibility(VISIBLE);
                }
                changeLove();
            }
        });

        medicineImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popLoveSelect(null);
                loveNoImage.setVisibility(GONE);
                loveCondomImage.setVisibility(GONE);
                loveOutImage.setVisibility(GONE);
                loveZiWeiImage.setVisibility(GONE);
                if (loveMedicineImage.getVisibility() == VISIBLE) {
                    loveMedicineImage.setVisibility(GONE);
                } else {
                    loveMedicineImage.setVisibility(VISIBLE);
                }
                changeLove();
            }
        });

        outImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popLoveSelect(null);
                loveNoImage.setVisibility(GONE);
                loveCondomImage.setVisibility(GONE);
                loveMedicineImage.setVisibility(GONE);
                loveZiWeiImage.setVisibility(GONE);
                if (loveOutImage.getVisibility() == VISIBLE) {
                    loveOutImage.setVisibility(GONE);
                } else {
                    loveOutImage.setVisibility(VISIBLE);
                }
                changeLove();
            }
        });

        ziWeiImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popLoveSelect(null);
                loveNoImage.setVisibility(GONE);
                loveCondomImage.setVisibility(GONE);
                loveMedicineImage.setVisibility(GONE);
                loveOutImage.setVisibility(GONE);
                if (loveZiWeiImage.getVisibility() == VISIBLE) {
                    loveZiWeiImage.setVisibility(GONE);
                } else {
                    loveZiWeiImage.setVisibility(VISIBLE);
                }
                changeLove();
            }
        });
    }

    /**
     * With at most one icon visible, contentStr is one code "0".."4", or "" when the tapped one
     * was turned off. In that case tongfang is empty.
     */
    public void changeLove() {
        String contentStr = "";
        tongfang = "";
        if (loveNoImage.getVisibility() == VISIBLE) {
            contentStr = "0";
            tongfang = "无措施";
        }
        if (loveCondomImage.getVisibility() == VISIBLE) {
            contentStr = "1";
            tongfang = "避孕套";
        }
        if (loveMedicineImage.getVisibility() == VISIBLE) {
            contentStr = "2";
            tongfang = "避孕药";
        }
        if (loveOutImage.getVisibility() == VISIBLE) {
            contentStr = "3";
            tongfang = "体外排精";
        }
        if (loveZiWeiImage.getVisibility() == VISIBLE) {
            contentStr = "4";
            tongfang = "自慰";
        }
        // Record type 0 is written even when contentStr is empty, so turning an option off stores
        // an empty content rather than deleting the record. showLove rereads the database after a
        // 100 ms delay and redraws the indicators from what was saved.
        addDataToDb(0, contentStr, "");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showLove();
            }
        }, 100);
    }

    /**
     * Only the first type 0 record of the selected day is read. All indicators are reset and the
     * add icon is shown, then the single indicator matching the content code 0 to 4 is shown.
     */
    public void showLove() {
        ArrayList<Map<String, Object>> eventList = DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), 0);
        loveNoImage.setVisibility(GONE);
        loveCondomImage.setVisibility(GONE);
        loveMedicineImage.setVisibility(GONE);
        loveOutImage.setVisibility(GONE);
        loveZiWeiImage.setVisibility(GONE);
        addLoveImage.setVisibility(VISIBLE);
        if (eventList.size() == 0) return;
        switch (StringUtils.getIntFromString(eventList.get(0).get("content").toString())) {
            case 0:
                loveNoImage.setVisibility(VISIBLE);
                break;
            case 1:
                loveCondomImage.setVisibility(VISIBLE);
                break;
            case 2:
                loveMedicineImage.setVisibility(VISIBLE);
                break;
            case 3:
                loveOutImage.setVisibility(VISIBLE);
                break;
            case 4:
                loveZiWeiImage.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Shown options are marked as already added. Tapping an option closes the popup, and if its
     * row is hidden it opens that row empty and rechecks the "add more" entry. Tapping an option
     * whose row is already visible only closes the popup.
     */
    public void popLoveSelectAddMore() {
        if (popWinAddMore != null) {
            popWinAddMore.dismiss();
            popWinAddMore = null;
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_tag_add_more, null);
        popWinAddMore = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWinAddMore.setClippingEnabled(false);
        popWinAddMore.setAnimationStyle(R.style.AnimationPop2);
        popWinAddMore.showAtLocation(timeSelectText, Gravity.NO_GRAVITY, 0, 0);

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
        ImageView addTempImage = view.findViewById(R.id.tempImage);
        ImageView addTempSelectImage = view.findViewById(R.id.tempSelectImage);
        ImageView addWeightImage = view.findViewById(R.id.weightImage);
        ImageView addWeightSelectImage = view.findViewById(R.id.weightSelectImage);
        ImageView addMoodImage = view.findViewById(R.id.smileImage);
        ImageView addMoodSelectImage = view.findViewById(R.id.smileSelectImage);

        if (tempRootRel.getVisibility() == VISIBLE) {
            addTempImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            addTempSelectImage.setVisibility(VISIBLE);
        }
        if (weightRootRel.getVisibility() == VISIBLE) {
            addWeightImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            addWeightSelectImage.setVisibility(VISIBLE);
        }
        if (smileRootLinear.getVisibility() == VISIBLE) {
            addMoodImage.setBackground(getContext().getResources().getDrawable(R.drawable.bg_circle_pink2));
            addMoodSelectImage.setVisibility(VISIBLE);
        }

        addTempImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popLoveSelectAddMore();
                if (tempRootRel.getVisibility() == GONE) {
                    openTempNoData();
                    checkAddMoreTag();
                }
            }
        });

        addWeightImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popLoveSelectAddMore();
                if (weightRootRel.getVisibility() == GONE) {
                    openWeightNoData();
                    checkAddMoreTag();
                }
            }
        });

        addMoodImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popLoveSelectAddMore();
                if (smileRootLinear.getVisibility() == GONE) {
                    openSmileNoData();
                    checkAddMoreTag();
                }
            }
        });
    }

    /**
     * The "add more" entry is hidden once the temperature, weight and mood rows are all visible.
     */
    public void checkAddMoreTag() {
        if ((tempRootRel.getVisibility() == VISIBLE && weightRootRel.getVisibility() == VISIBLE && smileRootLinear.getVisibility() == VISIBLE)) {
            if (addMoreRecordLinear != null)
                addMoreRecordLinear.setVisibility(GONE);
        } else {
            if (addMoreRecordLinear != null)
                addMoreRecordLinear.setVisibility(VISIBLE);
        }
    }

    /**
     * 保存选中日期的记录，已有则更新
     */
    public void addDataToDb(int type, String content, String remark) {
        if (DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), type).size() == 0) {
            DbUtil.getInstance().eventInsert(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), type, content, remark);
        } else {
            DbUtil.getInstance().eventUpdate(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), type, content, remark);
        }
        initCalendarData();
        loadNetUpdateJingQiFuZhuRiZhi();
    }

    /**
     * 删除选中日期的记录
     */
    public void deleteDataToDb(int type) {
        DbUtil.getInstance().eventDelete(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay(), type);
        initCalendarData();
        if (type == 3) {
            tizhong = "";
            addWeightLinear.setVisibility(VISIBLE);
            weightText.setVisibility(GONE);
        } else if (type == 4) {
            tiwen = "";
            addTempLinear.setVisibility(VISIBLE);
            tempText.setVisibility(GONE);
        }
        loadNetUpdateJingQiFuZhuRiZhi();
    }

    /**
     * Each ButterKnife-bound click on an input row first refuses days later than now.
     * loveRootLinear builds a comma list from the visible indicators, such as "2,", which
     * popLoveSelect uses to mark the current choice.
     */
    @OnClick({
            R.id.addTempLinear,
            R.id.weightText,
            R.id.addWeightLinear,
            R.id.tempText,
            R.id.loveRootLinear,
            R.id.todayTipLinear,
            R.id.descLinear
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.descLinear:
                appContext.startActivity(MensDescActivity.class, getContext());
                MobclickAgent.onEvent(getContext(), "mensCalendar", "跳转名词解释");
                break;
            case R.id.addTempLinear:
            case R.id.tempText:
                if (selectCalendar.getTimeInMillis() > System.currentTimeMillis()) {
                    JUtils.Toast("不可以设置大于今天的体温");
                } else {
                    tempSelect();
                    MobclickAgent.onEvent(getContext(), "mensCalendar", "添加温度");
                }
                break;
            case R.id.addWeightLinear:
            case R.id.weightText:
                if (selectCalendar.getTimeInMillis() > System.currentTimeMillis()) {
                    JUtils.Toast("不可以设置大于今天的体重");
                } else {
                    weightSelect();
                    MobclickAgent.onEvent(getContext(), "mensCalendar", "添加体重");
                }
                break;
            case R.id.todayTipLinear:
                mCalendarView.scrollToCurrent();
                MobclickAgent.onEvent(getContext(), "mensCalendar", "回到今天");
                break;
            case R.id.loveRootLinear:
                if (selectCalendar.getTimeInMillis() > System.currentTimeMillis()) {
                    JUtils.Toast("不可以设置大于今天的同房记录");
                } else {
                    String contentStr = "";
                    if (loveNoImage.getVisibility() == VISIBLE) {
                        contentStr = "0,";
                    }
                    if (loveCondomImage.getVisibility() == VISIBLE) {
                        contentStr += "1,";
                    }
                    if (loveMedicineImage.getVisibility() == VISIBLE) {
                        contentStr += "2,";
                    }
                    if (loveOutImage.getVisibility() == VISIBLE) {
                        contentStr += "3,";
                    }
                    if (loveZiWeiImage.getVisibility() == VISIBLE) {
                        contentStr += "4,";
                    }
                    popLoveSelect(contentStr);
                    MobclickAgent.onEvent(getContext(), "mensCalendar", "添加同房记录");
                }
                break;
        }
    }

    /**
     * 根据数据库的经期数据判断选中日期的状态，并刷新开关
     *
     * @param calendar
     */
    public void selectDateCheckMensFromDb(Calendar calendar) {
        String selectDate = StringUtils.getYyyyMmDdFromYearAndMonthAndDay(calendar.getYear(), calendar.getMonth(), calendar.getDay());

        ArrayList<Map<String, Object>> eventMensBefore = DbUtil.getInstance().mensSelectPre(selectDate);//当前选择日期的前经期
        ArrayList<Map<String, Object>> eventMensAfter = DbUtil.getInstance().mensSelectNext(selectDate);//当前选择日期的后经期
        // With no stored period on either side, the day is classed as 7, so a tap opens a first
        // period. The other cached times and the switch keep the values from an earlier selection.
        if (eventMensBefore.size() == 0 && eventMensAfter.size() == 0) {
            curTime = StringUtils.getDateFromStr(selectDate).getTime();
            this.timeType = 7;
            return;
        }
        curTime = StringUtils.getDateFromStr(selectDate).getTime();
        if (eventMensBefore.size() == 0) {
            preStartTimeStr = "";
            preStartTime = 0;
            preEndTime = 0;
            preMensDay = 0;
        } else {
            preStartTimeStr = eventMensBefore.get(0).get("mensTime").toString();
            preStartTime = StringUtils.getDateFromStr(eventMensBefore.get(0).get("mensTime").toString()).getTime();
            preMensDay = StringUtils.getIntFromString(eventMensBefore.get(0).get("mensDays").toString());
            preEndTime = preStartTime + StringUtils.getSecondFromDay((preMensDay - 1));
        }
        if (eventMensAfter.size() == 0) {
            nextStartTimeStr = "";
            nextStartTime = 0;
            nextEndTime = 0;
            nextMensDay = 0;
        } else {
            nextStartTimeStr = eventMensAfter.get(0).get("mensTime").toString();
            nextStartTime = StringUtils.getDateFromStr(eventMensAfter.get(0).get("mensTime").toString()).getTime();
            nextMensDay = StringUtils.getIntFromString(eventMensAfter.get(0).get("mensDays").toString());
            nextEndTime = nextStartTime + StringUtils.getSecondFromDay((nextMensDay - 1));
        }

        // Example with a previous start P and 5 days. P is 0. P + 4 (the end) is 1. P + 1 to P + 3
        // are 2. P + 5 to P + 9 are 2 when the next start is more than 5 days away (or absent,
        // since it is then 0), otherwise 10. Days outside every window fall to the else branch
        // below.
        int timeType = -1;//0是前经期开始，1是前经期结束，2是前经期内，3是后经期开始，4是后经期结束，5是后经期内，6是没有前经期且离后经期较远，7是没有后经期，8是两次经期中间，9是靠近后经期，10是前后经期判定不合理
        if (preStartTime > 0 && curTime >= preStartTime && curTime <= preStartTime + StringUtils.getSecondFromDay(preMensDay + 4)) {//选中的是前经期及其后5天内
            if (curTime == preStartTime) {//开始日期
                timeType = 0;
            } else if (curTime == preStartTime + StringUtils.getSecondFromDay(preMensDay - 1)) {//结束日期
                timeType = 1;
            } else {
                if (curTime > preStartTime && curTime <= preStartTime + StringUtils.getSecondFromDay(preMensDay + 4)) {
                    if (curTime < preStartTime + StringUtils.getSecondFromDay(preMensDay) || (curTime > preStartTime + StringUtils.getSecondFromDay(preMensDay - 1) && StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) > 5)) {
                        timeType = 2;
                    } else {
                        timeType = 10;
                    }
                }
            }
        } else if (nextStartTime > 0 && curTime >= nextStartTime && curTime <= nextStartTime + StringUtils.getSecondFromDay(nextMensDay + 4)) {//选择日期在后经期及其后5天内
            if (curTime == nextStartTime) {//开始日期
                timeType = 3;
            } else if (curTime == (nextStartTime + StringUtils.getSecondFromDay(nextMensDay - 1))) {//结束日
                timeType = 4;
            } else {
                if (curTime > (nextStartTime) && curTime <= (nextStartTime + StringUtils.getSecondFromDay(nextMensDay + 4))) {//经期范围内
                    timeType = 5;
                }
            }
        } else {//不在前后经期5天范围内
            // The projected end assumes a new period of the saved length starting today, and 5
            // days of spacing are required on each side. Example with 5 days, previous end E and
            // next start N: a selected day C ≥ E + 5 with C + 9 < N gives 8. C + 9 ≥ N gives 9. C
            // < E + 5 gives 10.
            long qiajiange = StringUtils.getSecondFromDay(5);//5天时间段
            int mensDay = getSafeMensDays();//设置的月经天数
            long mensSEndTime = curTime + StringUtils.getSecondFromDay(mensDay - 1);
            if (preStartTime == 0) {//没有前经期
                if ((mensSEndTime + qiajiange) < nextStartTime) {
                    timeType = 6;
                } else {
                    timeType = 9;
                }
            } else if (nextStartTime == 0) {//没有后经期
                timeType = 7;
            } else {//前后经期都有
                if ((preEndTime + qiajiange) <= curTime && (mensSEndTime + qiajiange) < nextStartTime) {
                    timeType = 8;
                } else if ((preEndTime + qiajiange) > curTime || (mensSEndTime + qiajiange) < nextStartTime) {
                    timeType = 10;
                } else {
                    timeType = 9;
                }
            }
        }
        Log.i("mens_check", "select=" + StringUtils.getYyyyMmDdFromSecond(curTime)
                + ", preStart=" + preStartTimeStr
                + ", preEnd=" + StringUtils.getYyyyMmDdFromSecond(preEndTime)
                + ", preDays=" + preMensDay
                + ", nextStart=" + nextStartTimeStr
                + ", nextEnd=" + StringUtils.getYyyyMmDdFromSecond(nextEndTime)
                + ", nextDays=" + nextMensDay
                + ", timeType=" + timeType);
        this.timeType = timeType;
        // The flow and pain rows are shown only when the selected day's scheme zone is 0, the
        // period zone.
        if (calendar.getZonePositionTag() == 0) {
            mensopen();//经期打开，允许点击
        } else {
            mensClose();//关闭，不允许点击
        }
        // The switch is made clickable again first, so that only classes 1, 4 and 10 leave it
        // blocked with a hint. The switch is set on for a period's last day (1 and 4) and for the
        // next period's start (3), and off for the other handled classes. Class 0 leaves the
        // switch position as it was.
        mensSwitch.isNotAllowClick(false);
        switch (timeType) {
            case 1://前经期结束
            case 4://后经期结束
                mensSwitchText.setText("月经走了？");
                if (!mensSwitch.getIsSelect()) {
                    mensSwitch.selectTrue();
                }
                mensSwitch.isNotAllowClick(true, "如果不是今天，请在结束那天选“是”;如果到今天还没结束，等到未来结束那天选“是”");
                break;
            case 2://前经期内
            case 5://后经期内
                mensSwitchText.setText("月经走了？");
                if (mensSwitch.getIsSelect()) {
                    mensSwitch.selectFalse();
                }
                break;
            case 3://后经期开始
                mensSwitchText.setText("月经来了？");
                if (!mensSwitch.getIsSelect()) {
                    mensSwitch.selectTrue();
                }
                break;
            case 6:
            case 7:
            case 8:
                mensSwitchText.setText("月经来了？");
                if (mensSwitch.getIsSelect()) {
                    mensSwitch.selectFalse();
                }
                break;
            case 9:
                mensSwitchText.setText("月经来了？");
                if (mensSwitch.getIsSelect()) {
                    mensSwitch.selectFalse();
                }
                break;
            case 10://前后经期判定不合理
                mensSwitch.isNotAllowClick(true, "姨妈来得这么频繁是不是记错了?如果记录当日月经，请修改临近的经期哦!");
                break;
        }
    }

    /**
     * 根据选中日期的状态修改经期数据
     *
     * @param timeType
     */
    public void changeMensStatus(int timeType) {
        String token = appContext.getToken();
        switch (timeType) {
            case 0://前经期开始，删除该经期
            case 3://后经期开始，删除该经期
                DbUtil.getInstance().mensDelete(StringUtils.getYyyyMmDdFromSecond(curTime));
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 2://前经期内，以当前日为结束日修改天数
                // The selected day becomes the last day. Example: a selected day 3 days after the
                // start stores 4 days.
                int num = (int) StringUtils.getDayFromSecond(Math.abs(curTime - preStartTime)) + 1;
                DbUtil.getInstance().mensUpdate(preStartTimeStr, num);
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 5://后经期内，以当前日为结束日修改天数
                num = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                DbUtil.getInstance().mensUpdate(nextStartTimeStr, num);
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 6://新开启一个经期，周期为距离后经期的天数
                String newStartTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                // The cycle runs to the next start, inclusive. Example: a next start 30 days away
                // gives 31, and 45 days away gives 46, which is replaced by 28. The new period is
                // stored as 5 days, ending 4 days after the selected day.
                num = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                if (num > 40)
                    num = 28;
                String endTimeStr = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(4));
                DbUtil.getInstance().mensInsert(newStartTime, num, 5, 18, endTimeStr, token);
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 7://新开启一个经期，使用设置的周期和天数
                newStartTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                // The cycle is taken straight from the saved setting, while the length goes
                // through getSafeMensDays. updatePreData then stretches the previous period so it
                // ends the day before this new start.
                num = StringUtils.getIntFromString(SharedPreUtil.getInstance().getMenstruationCycle());
                int nextDays = getSafeMensDays();
                endTimeStr = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(nextDays - 1));
                DbUtil.getInstance().mensInsert(newStartTime, num, nextDays, 18, endTimeStr, token);
                //更新之前经期的周期和结束时间
                updatePreData(newStartTime);

                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 8://新开启一个经期，周期为距离后经期的天数，超过40天则为28天
                newStartTime = StringUtils.getYyyyMmDdFromSecond(curTime);
                num = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime)) + 1;
                if (num > 40)
                    num = 28;
                endTimeStr = StringUtils.getYyyyMmDdFromSecond(curTime + StringUtils.getSecondFromDay(4));
                DbUtil.getInstance().mensInsert(newStartTime, num, 5, 18, endTimeStr, token);
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 9://把后经期的开始日期提前到当前日
                String startTimeStr = nextStartTimeStr;
                String endTimeStr2 = StringUtils.getYyyyMmDdFromSecond(curTime);
                // Moves the next period's start back to the selected day. Example: next start N
                // with 5 days (end N + 4) and a selected day N - 3 give newNextDays 8 (N - 3 to N
                // + 4), currentNextDays 3 and newPreDays 5 + 3 = 8.
                int newNextDays = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextEndTime)) + 1;
                int currentNextDays = (int) StringUtils.getDayFromSecond(Math.abs(curTime - nextStartTime));
                int newPreDays = nextMensDay + currentNextDays;
                DbUtil.getInstance().mensUpdate(startTimeStr, endTimeStr2, newNextDays, newPreDays);
                updatePreData(endTimeStr2);
                initCalendarData();
                calCurStatus();
                updateData();
                break;
        }
    }

    /**
     * Finds the period before the given date. Its end is set to the day before that date,
     * formatted as yyyy-MM-dd, and its stored value is replaced by the gap that getDayFromTimeSub
     * computes between the two dates. Nothing changes when there is no earlier period.
     */
    public void updatePreData(String endTimeStr2) {
        //更新前一个经期的周期和结束时间
        ArrayList<Map<String, Object>> oldList = DbUtil.getInstance().mensSelectPre(endTimeStr2);
        if (oldList != null && oldList.size() > 0) {
            String newEndTimeStr = oldList.get(0).get("mensTime").toString();
            int oldPreDays = StringUtils.getDayFromTimeSub(endTimeStr2, newEndTimeStr);
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(StringUtils.getDateFromStr(endTimeStr2));
            c.set(java.util.Calendar.DATE, c.get(java.util.Calendar.DATE) - 1);
            String oldPreDaysEndStr = DateFormat.format("yyyy'-'MM'-'dd", c).toString();
            DbUtil.getInstance().mensUpdate(newEndTimeStr, oldPreDays, oldPreDaysEndStr);
        }
    }

    /**
     * 判断当前下是哪种状态，然后修改布局
     */
    public void calCurStatus() {
        try {
            if (mensDataList == null || mensDataList.isEmpty())
                return;
            //确定当前选中的日期
            Calendar c = selectCalendar;
            if (c == null && mCalendarView != null) {
                c = mCalendarView.getSelectedCalendar();
            }
            Date date = StringUtils.getDateFromStr(
                    c != null
                            ? StringUtils.getYyyyMmDdFromYearAndMonthAndDay(c.getYear(), c.getMonth(), c.getDay())
                            : StringUtils.getCurrentTimeType(1));
            if (date == null) return;
            long selectTime = date.getTime();
            for (int i = 0; i < mensDataList.size(); i++) {
                MensData mensData = mensDataList.get(i);
                if (mensData == null) {
                    continue;
                }
                MensData nextMensData = (i + 2 <= mensDataList.size()) ? mensDataList.get(i + 1) : null;
                if (nextMensData == null) {
                    return;
                }
                if (selectTime >= mensData.getStartTime() && selectTime < nextMensData.getStartTime()) {//在选中的区间内
                    if (selectTime >= mensData.getStartTime() && selectTime <= mensData.getStartTime() + StringUtils.getSecondFromDay((mensData.getMensDays() - 1))) {//在经期内
                        int fromMens = (int) StringUtils.getDayFromSecond(Math.abs(selectTime - mensData.getStartTime())) + 1;
                        if (fromMensDayText != null)
                            fromMensDayText.setText("大姨妈第" + fromMens + "天");
                    } else {//经期外
                        int fromMens = (int) StringUtils.getDayFromSecond(Math.abs(selectTime - nextMensData.getStartTime()));
                        if (fromMensDayText != null)
                            fromMensDayText.setText("距离大姨妈还有" + fromMens + "天");
                    }
                    Date nextDate = StringUtils.getDateFromSecond(nextMensData.getStartTime());
                    if (nextDate != null && mensStartTimeText != null) {
                        String nextStartTimeStr = "预计下次经期开始日" + StringUtils.getMonthFromDate(nextDate) + "月" + StringUtils.getDayFromDate(nextDate);
                        mensStartTimeText.setText(nextStartTimeStr);
                    }
                }
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Blank or non-positive settings give 7. Otherwise the value is at least 2, so "1" gives 2 and
     * "6" stays 6.
     */
    private int getSafeMensDays() {
        String mensDaysStr = SharedPreUtil.getInstance().getMenstruationDay();
        if (StringUtils.isEmpty(mensDaysStr)) {
            return 7;
        }
        int mensDays = StringUtils.getIntFromString(mensDaysStr);
        if (mensDays <= 0) {
            return 7;
        }
        return Math.max(mensDays, 2);
    }

    /**
     * Blank or non-positive settings give 28. Any positive value is returned unchanged.
     */
    private int getSafeMensCircle() {
        String circleStr = SharedPreUtil.getInstance().getMenstruationCycle();
        if (StringUtils.isEmpty(circleStr)) {
            return 28;
        }
        int circle = StringUtils.getIntFromString(circleStr);
        if (circle <= 0) {
            return 28;
        }
        return circle;
    }

    /**
     * Cache written by selectDateCheckMensFromDb and read by changeMensStatus. Both must refer to
     * the same selected day, which holds because onCalendarSelect refreshes them before any
     * toggle. A 0 time means there is no such period.
     */
    private long curTime = 0;//当前选中日期时间戳
    private String nextStartTimeStr;//后月经开始日期Str
    private long nextStartTime = 0;//后月经开始日期
    private long nextEndTime = 0;//后月经结束日期
    private String preStartTimeStr;//前月经开始日期Str
    private long preStartTime = 0;//前月经开始日期
    private int preMensDay = 0;//前月经持续天数
    private long preEndTime = 0;//前月经结束日期
    private int nextMensDay = 0;//后月经持续天数

    /**
     * 从数据库获取当前选择那天的记录，并刷新布局
     */
    public void selectDateEventFromDb() {
        ArrayList<Map<String, Object>> eventList = DbUtil.getInstance().eventSelect(selectCalendar.getYear(), selectCalendar.getMonth(), selectCalendar.getDay());
        if (eventList.size() == 0) {
            isSelectMensFlow = false;
            isSelectMensPain = false;
            isSelectMensColor = false;
            closeTemp();
            closeWeight();
            closeSmile();
            closeLove();
            checkAddMoreTag();
            //重置
            liuliang = -1;
            tongjing = -1;
            tiwen = "";
            tizhong = "";
            xinqing = -1;
            tongfang = "";
            return;
        }
        // These are reset to -1, so an upload after a day change sends 0 for them unless a
        // record below sets them.
        liuliang = -1;
        tongjing = -1;
        tiwen = "";
        tizhong = "";
        xinqing = -1;
        tongfang = "";
        boolean isHasMensFlow = false;
        boolean isHasMensPain = false;
        boolean isHasTemp = false;
        boolean isHasWeight = false;
        boolean isHasSmile = false;
        boolean isHasLove = false;
        for (Map map : eventList) {
            int type = StringUtils.getIntFromString(map.get("type").toString());
            String content = map.get("content").toString();
            switch (type) {
                case 0:
                    showLove();
                    isHasLove = true;
                    break;
                case 1:
                    liuliang = StringUtils.getIntFromString(content);
                    changeMensAndPain(0, liuliang, mensFlowLinear, false);
                    isHasMensFlow = true;
                    break;
                case 2:
                    tongjing = StringUtils.getIntFromString(content);
                    changeMensAndPain(1, tongjing, mensPainLinear, false);
                    isHasMensPain = true;
                    break;
                case 3:
                    tizhong = content;
                    weightText.setText(tizhong + "kg");
                    isHasWeight = true;
                    break;
                case 4:
                    tiwen = content;
                    tempText.setText(tiwen + "℃");
                    isHasTemp = true;
                    break;
                case 5:
                    xinqing = StringUtils.getIntFromString(content);
                    changeSmile(xinqing, false);
                    isHasSmile = true;
                    break;
            }
        }
        // Rows without a record are closed. The intercourse row is only reset when no type 0
        // record exists, because showLove already drew it otherwise.
        isSelectMensFlow = isHasMensFlow;
        isSelectMensPain = isHasMensPain;
        if (isHasTemp) {
            openTemp();
        } else {
            closeTemp();
        }
        if (isHasWeight) {
            openWeight();
        } else {
            closeWeight();
        }
        if (isHasSmile) {
            openSmile();
        } else {
            closeSmile();
        }
        if (!isHasLove) {
            closeLove();
        }

        checkAddMoreTag();
    }

    /**
     * 打开体温，但是没有数据
     */
    public void openTempNoData() {
        tempRootRel.setVisibility(VISIBLE);
        addTempLinear.setVisibility(VISIBLE);
        tempText.setVisibility(GONE);
    }

    /**
     * 打开体温
     */
    public void openTemp() {
        tempRootRel.setVisibility(VISIBLE);
        addTempLinear.setVisibility(GONE);
        tempText.setVisibility(VISIBLE);
    }

    /**
     * 关闭体温
     */
    public void closeTemp() {
        tempRootRel.setVisibility(GONE);
    }

    public void openWeightNoData() {
        weightRootRel.setVisibility(VISIBLE);
        addWeightLinear.setVisibility(VISIBLE);
        weightText.setVisibility(GONE);
    }

    /**
     * 打开体重
     */
    public void openWeight() {
        weightRootRel.setVisibility(VISIBLE);
        addWeightLinear.setVisibility(GONE);
        weightText.setVisibility(VISIBLE);
    }

    /**
     * 关闭体重
     */
    public void closeWeight() {
        weightRootRel.setVisibility(GONE);
    }

    /**
     * 打开心情，但是没有数据
     */
    public void openSmileNoData() {
        // Shows the mood row with nothing selected. Passing false means nothing is saved until a
        // mood is tapped.
        smileRootLinear.setVisibility(VISIBLE);
        changeSmile(-1, false);
    }

    /**
     * 打开心情
     */
    public void openSmile() {
        smileRootLinear.setVisibility(VISIBLE);
    }

    /**
     * 关闭心情
     */
    public void closeSmile() {
        smileRootLinear.setVisibility(GONE);
    }

    public void closeLove() {
        addLoveImage.setVisibility(VISIBLE);
        loveNoImage.setVisibility(GONE);
        loveCondomImage.setVisibility(GONE);
        loveMedicineImage.setVisibility(GONE);
        loveOutImage.setVisibility(GONE);
        loveZiWeiImage.setVisibility(GONE);
    }


    /**
     * Runs on the main thread. 660 copies the newest stored period into the settings when they
     * lack one, then redraws. 661 does the same and also notifies and uploads. 663 only redraws.
     * 664 fetches both server data sets regardless of attemptedNetFetchThisSession. updateData
     * posts 239, which this handler ignores, so it does not trigger itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        switch (event.getType()) {
            case 660:
                DbUtil.getInstance().applyLatestMensRecordToSpIfMissing();
                initCalendarData();
                calCurStatus();
                break;
            case 661:
                DbUtil.getInstance().applyLatestMensRecordToSpIfMissing();
                initCalendarData();
                calCurStatus();
                updateData();
                break;
            case 663:
                initCalendarData();
                calCurStatus();
                break;
            case 664:
                Log.i("获取服务器经期", " 刚登陆检查用户线上数据");
                loadNetMensData(0);
                loadNetGetJingQiFuZhuRiZhi();
                break;
        }
    }

    /**
     * Start date string, cycle and day count of the period that forecasting counts from, built by
     * getForecastAnchor.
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
     * Uses new Handler() with no arguments, which takes the calling thread's Looper, so it must be
     * called on a thread that has one, such as the main thread. Other listeners get event 239
     * after 500 ms, and the upload runs after 2 s.
     */
    public void updateData() {
        //0.5秒后发送经期数据改变的通知
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageEvent<>(239));
            }
        }, 500);

        //2秒后上传经期数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                appContext.uploadMensData();
            }
        }, 2000);
    }

    /**
     * Sends the selected day's fields as a one-element JSON list. The index fields go out as value
     * + 1, so "none" becomes 0. The log copy drops userid before printing, and failures are
     * ignored.
     */
    public void loadNetUpdateJingQiFuZhuRiZhi() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userid", appContext.getToken());
        map.put("riqi", riqi);
        map.put("liuliang", liuliang + 1);
        map.put("tongjing", tongjing + 1);
        map.put("color", color + 1);
        map.put("tiwen", tiwen);
        map.put("tizhong", tizhong);
        map.put("xinqing", xinqing + 1);
        map.put("tongfang", tongfang);
        map.put("id", "0");
        map.put("isb9", "0");
        map.put("pregnancy", "0");
        map.put("test_paper_result", "");
        ArrayList<Map<String, Object>> mapAll = new ArrayList<>();
        mapAll.add(map);
        //日志中不输出用户token
        Map<String, Object> logMap = new HashMap<String, Object>(map);
        logMap.remove("userid");
        Log.i("234234", " 上传辅助日志参数 " + appContext.gson.toJson(logMap));
        URLManager.getInstance().netUploadJingQiFuZhuRiZhi(appContext.gson.toJson(mapAll), new ModelBackInter() {
            @Override
            public void success(String result) {
                Log.i("234234", " 上传辅助日志result " + result);
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    /**
     * 从服务器获取经期数据
     *
     * @param isCover 覆盖标记
     */
    public void loadNetMensData(int isCover) {
        // Passes isCover straight to the application's fetch. No callback is supplied here.
        Log.i("获取服务器经期", " 开始获取服务器经期数据 isCover=" + isCover);
        appContext.fetchMensLogFromServer(isCover, null);
    }

    /**
     * 获取辅助日志
     */
    public void loadNetGetJingQiFuZhuRiZhi() {
        // When the decrypted list parses and is non-empty, every local daily record is cleared and
        // the list is inserted 300 ms later, so reads in that gap find no records. A parse failure
        // or an empty list leaves local data untouched.
        URLManager.getInstance().loadNetGetJingQiFuZhuRiZhi(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                EncryptionMain main2 = (EncryptionMain) appContext.fromJson(result, EncryptionMain.class);
                if (main2.getCode() == 0) {
                    String dencryptionResult = DESUtil.decryptText(main2.getData());
                    ArrayList<MensFuzhurizhiData> list;
                    try {
                        list = appContext.gson.fromJson(dencryptionResult, new TypeToken<ArrayList<MensFuzhurizhiData>>() {
                        }.getType());
                    } catch (Exception e) {
                        return;
                    }
                    if (list != null && list.size() != 0) {
                        DbUtil.getInstance().eventClearAllData();
                        //延迟300毫秒后写入
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DbUtil.getInstance().eventInsertAllData(list);
                            }
                        }, 300);
                    }
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }

    @Deprecated
    public void addTempData() {

    }
}
