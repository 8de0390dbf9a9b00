package com.ld.life.ui.home;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.brokenLine.BrokenLineTempData;
import com.ld.life.common.ZyHorizontalScrollView;
import com.ld.life.common.brokenLineView.BrokenLineView;
import com.ld.life.db.DbUtil;
import com.ld.life.guide.ParentingBirthGuideCoordinator;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.lifecycle.PersonalizationPrefs;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.statuschoice.StatusChoiceActivity;
import com.ld.life.ui.statuschoice.preged.BabyBornActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页
 */
public class HomeView extends LinearLayout {

    Context context;

    private LinearLayout recordLinear;

    @BindView(R.id.barMoveRel)
    RelativeLayout barMoveRel;
    @BindView(R.id.barMoveSignHintText)
    TextView barMoveSignHintText;

    @BindView(R.id.btnToday)
    Button btnToday;
    @BindView(R.id.headRecyclerView)
    RecyclerView headRecyclerView;
    @BindView(R.id.statusCoverImage)
    ImageView statusCoverImage;
    @BindView(R.id.prePregChangeToTemp)
    TextView prePregChangeToTemp;
    @BindView(R.id.titleText)
    TextView titleText;

    @BindView(R.id.calendarImage)
    ImageView calendarImage;

    private AppContext appContext;

    private HomeFeedbackPromptHelper homeFeedbackPromptHelper;

    private LinearLayout babyAndMotherChangeLinear;
    private LinearLayout daibanLinear;
    private TextView expectDateTipText;
    private LinearLayout homeHeadLinear;
    private LinearLayout pregPreToolLinear;
    private LinearLayout questionLinear;
    private LinearLayout toolLinear;
    LinearLayout wikiLinear;

    public void initHeadView() {

        // The hint is hidden when the stored hint time equals the current time string from
        // getCurrentTimeType(1). That means it shows at most once for each value of that string.
        if (StringUtils.getCurrentTimeType(1).equals(SharedPreUtil.getInstance().getHomeSignHintTime())) {
            barMoveSignHintText.setVisibility(View.GONE);

        } else barMoveSignHintText.setVisibility(View.VISIBLE);

        // Status "0" takes the prepare-pregnancy layout here and again below. Every other status
        // gets the pregnant or baby header.
        if ("0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            statusCoverImage.setVisibility(View.GONE);
            barMoveRel.setBackgroundColor(context.getResources().getColor(R.color.text_pink));
        } else {
            statusCoverImage.setVisibility(View.VISIBLE);
            barMoveRel.setBackgroundColor(context.getResources().getColor(R.color.text_pink_s11));
        }

        /** 每次在此处重置，头部view，经期，日历显示状态之类的东西 */
        homeHeadLinear.removeAllViews();
        // Headers are added on each call, so these containers must be emptied first. Otherwise
        // repeated calls would stack duplicate header views.
        babyAndMotherChangeLinear.removeAllViews();
        pregPreToolLinear.removeAllViews();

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

        // This runs after the header is rebuilt, so the per-module preference always wins over the
        // defaults the stage branches set.
        applyHomeModuleVisibility();

        maybeShowClientOverduePregnancyBanner();

        scheduleLoadHomeFeedbackPrompt();
    }

    /**
     * 加载反馈回复提示，通过 MainActivity 显示或隐藏悬浮提示。
     */
    private void scheduleLoadHomeFeedbackPrompt() {
        // The helper is created once and reused, so later calls only schedule another load.
        if (homeFeedbackPromptHelper == null) {
            homeFeedbackPromptHelper = new HomeFeedbackPromptHelper(appContext, new HomeFeedbackPromptHelper.Callback() {
                @Override
                public void onShowPrompt(String title, String content) {
                    // The prompt is shown only when this view sits directly in a MainActivity. In
                    // any other context, show and hide do nothing.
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

    public void consumeCurrentFeedbackReply() {
        if (homeFeedbackPromptHelper != null) {
            homeFeedbackPromptHelper.consumeCurrentReply();
        }
    }

    private int moduleVisibility(String modulePreferenceKey, boolean defaultVisible) {
        return PersonalizationPrefs.isModuleVisible(modulePreferenceKey, defaultVisible)
                ? View.VISIBLE
                : View.GONE;
    }

    /**
     * 根据当前状态（备孕 / 孕中 / 宝宝）应用首页工具、待办、知识等区块显示与隐藏。
     */
    public void applyHomeModuleVisibility() {
        // This returns early until toolLinear is bound. The other containers are not null-checked,
        // so this field acts as the readiness flag for all of them.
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
            // In the baby stage, knowledge and Q&A default to hidden, unlike the other stages. A
            // status matching none of the three stages leaves every module as it was.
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
        if (!ParentingDefaults.shouldShowOverduePregnancyPrompt(status)) {
            return;
        }
        if (expectDateTipText == null) {
            return;
        }
        // If the banner is already visible, the text and listener are not set again, so repeated
        // refreshes keep one listener.
        if (expectDateTipText.getVisibility() == View.VISIBLE) {
            return;
        }
        expectDateTipText.setVisibility(View.VISIBLE);
        expectDateTipText.setText("预产期已过，点击填写宝宝出生信息");
        expectDateTipText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's dismissal is recorded before navigating, so the banner stays hidden even
                // if the next screen is left without finishing.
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

    private TextView search;


    public void initPrePregView() {
        View prePregnancy = View.inflate(context, R.layout.home_head_prepare_pregnancy, null);
        homeHeadLinear.addView(prePregnancy);
        TextView remindText = prePregnancy.findViewById(R.id.homeRemindText);
        RelativeLayout rootRel = prePregnancy.findViewById(R.id.rootRel);
        /* 根布局高度 */
        rootRel.getLayoutParams().height = (int) (JUtils.getScreenHeight() * 0.55);

        String menstrualPeriodDate = ""; int period = 28;
        ArrayList list = DbUtil.getInstance().mensSelectLast();
        // With no period record, the next period is the stored date plus the cycle setting, or 28
        // days when it is empty. If the stored date is empty too, this returns before the search
        // listener, chart and tools are added.
        if (list == null || list.size() == 0)//没有经期时
        {
            String pre = SharedPreUtil.getInstance().getPre();
            if (StringUtils.isEmpty(pre))
                return;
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
                menstrualPeriodDate = ((Map) list.get(0)).get("mensEndTime").toString();
            } catch (Exception e) {
                MobclickAgent.onEvent(context, "testExcept", StringUtils.getCurrentTimeType(1) + " 1111");
                menstrualPeriodDate = "2018-12-30";
            }
        }
        /* 根据已经来经期的日期算出下一个经期 */
        String currentDate = StringUtils.getYyyyMmDdFromDate(new Date());
        int daysToPeriod = StringUtils.getDayFromTimeSubNoAbs(menstrualPeriodDate, currentDate);
        // A non-negative difference means the expected date is today or later.
        if (daysToPeriod >= 0)//没有来月经时
            remindText.setText("距离月经开始还有" + (daysToPeriod + 1) + "天");//当前时间与进行计算的时间会相差一天，所以天数＋1
        else {

            ArrayList<Map<String, Object>> avgL = DbUtil.getInstance().mensAvgDay();
            int avgDay = 0;
            try {
                // An empty list or a non-Integer value throws here and leaves avgDay at 0, which
                // falls through to the cycle setting.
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
                // With no stored records (the no-record path above), get(0) throws and the literal
                // date is used instead.
                lastMensTime = ((Map) list.get(0)).get("mensTime").toString();
            } catch (Exception e) {
                MobclickAgent.onEvent(context, "testExcept", StringUtils.getCurrentTimeType(1) + " 3333");
                lastMensTime = "2018-12-28";
            }
            period = StringUtils.mm1(StringUtils.getDaySub2(new Date(), lastMensTime), avgDay);
            Calendar menstrualPeriodDateCal = Calendar.getInstance();
            menstrualPeriodDateCal.setTime(StringUtils.getDateFromStr(lastMensTime));
            // The next period is the last start date plus period whole cycles of avgDay days.
            menstrualPeriodDateCal.set(Calendar.DAY_OF_MONTH, menstrualPeriodDateCal.get(Calendar.DAY_OF_MONTH) + period * avgDay);
            remindText.setText("距离月经开始还有" + (StringUtils.getDaySubDateAndDate(menstrualPeriodDateCal.getTime(), new Date()) + 1) + "天");//当前时间与进行计算的时间会相差一天，所以天数＋1
        }

        ((TextView) prePregnancy.findViewById(R.id.search)).setOnClickListener(click);
        // The chart needs the measured scroll height, so it is built through getBrokenLineHeight
        // rather than drawn here.
        getBrokenLineHeight(homeHeadLinear, 0);

        addPrePregTool();
    }


    private int brokenLineHeight;
    /**
     * Drawing is posted through this Handler so it runs as a separate message after the current
     * call returns. what 0 and 1 pick the chart type, matching the type passed to
     * getBrokenLineHeight.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    initBrokenLine((View) msg.obj);
                    break;
                case 1:
                    initBrokenLineTempterature((View) msg.obj);//备孕 体温折线图
                    break;
            }
        }
    };

    public void initBrokenLineTempterature(View prePregnancy) {
        final ZyHorizontalScrollView scrollView = prePregnancy.findViewById(R.id.scrollView);
        final LinearLayout linear = prePregnancy.findViewById(R.id.linear);
        // Existing charts are cleared so that rebuilding the header does not leave two charts in
        // the row.
        if (linear.getChildCount() != 0)
            linear.removeAllViews();
        BrokenLineView mBrokenLineView = new BrokenLineView(context);
        linear.addView(mBrokenLineView);
        mBrokenLineView.unit = "℃";   // 单位

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        // 将时间回调30天
        calendar.setTime(date);
        // Calendar is lenient, so a day below 1 rolls into the previous month. On day 5,
        // subtracting 30 gives the 6th of the month before when that month has 31 days. Adding i =
        // 1..30 then covers the 29 days before today and today.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 30);

        final Date mDate = calendar.getTime();
        String pre = SharedPreUtil.getInstance().getPre();

        ArrayList<BrokenLineTempData> trendsLineDatas = new ArrayList<>();
        BrokenLineTempData brokenLineTempData;
        for (int i = 1; i <= 30; i++) {
            calendar.setTime(mDate);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + i);

            // Field 2 is Calendar.MONTH, which counts from 0, hence the +1.
            int month = calendar.get(2) + 1;//月
            int day = calendar.get(Calendar.DAY_OF_MONTH);//日

            brokenLineTempData = new BrokenLineTempData();
            // "今天" takes priority, so an ovulation day falling today is still labelled as today.
            if (StringUtils.isToday2(calendar.getTime()))
                brokenLineTempData.setTime("今天");
            else if (StringUtils.isToday2(calendar.getTime(), pre))
                brokenLineTempData.setTime("排卵日");
            else
                brokenLineTempData.setTime(month + "-" + day);//时间

            // There is one database query per day, 30 in all. A missing or empty temperature is
            // stored as 0, which getTopTemp places at the bottom.
            ArrayList<Map<String, String>> lastTemperatureList = DbUtil.getInstance().prePregLogSelectByTCurTime(StringUtils.getCurrentTime3(calendar.getTime()));
            if (lastTemperatureList.size() == 0 || StringUtils.isEmpty(lastTemperatureList.get(0).get("temperature")))
                brokenLineTempData.setPercent(0);
            else
                brokenLineTempData.setPercent(Float.parseFloat(lastTemperatureList.get(0).get("temperature")));

            trendsLineDatas.add(brokenLineTempData);
        }

        ArrayList<HashMap<String, Object>> mapList = new ArrayList<>();
        HashMap<String, Object> mapTop;
        int itemWidth = 160;

        // Thirty points give 29 segments. Segment i runs from x = i*160 to (i+1)*160, so the last
        // point sits at 4640.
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
            mapTop.put("height", brokenLineHeight - 75);
            mapList.add(mapTop);

        }
        // The width is 30*160 = 4800, one item wider than the last point, which leaves room on the
        // right.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(trendsLineDatas.size() * itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        mBrokenLineView.setLayoutParams(layoutParams);//设置图的大小
        Handler handler = new Handler();//平滑移动
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollToSlow(0, 0, 4000);
            }
        };
        // After 800 ms the scroll view is moved back to x = 0 over 4000 ms.
        handler.postDelayed(runnable, 800);
        mBrokenLineView.setData(mapList);
    }

    /* 体温换算成纵坐标，34℃ 起，每 10℃ 占满可用高度；无数据时落在底部 */
    public int getTopTemp(float temp) {
        // The usable height is the measured height minus 100; the 150 fallback gives 50.
        float screenB = brokenLineHeight - 100;

        if (temp == 0)
            return (int) screenB;

        // 34 °C maps to the bottom and 44 °C to 0. With screenB = 50, 36.5 °C gives 50 - 5*2.5 =
        // 37.5, truncated to 37. Values outside 34–44 land below the bottom or above the top.
        return (int) (screenB - screenB / 10.0F * (temp - 34.0F));
    }

    public void initPrePregNewView() {
        View prePregnancy = View.inflate(context, R.layout.home_head_prepare_pregnancy_new, null);
        homeHeadLinear.addView(prePregnancy);
        TextView remindText = prePregnancy.findViewById(R.id.homeRemindText);

        LinearLayout prePregTopTabLinear = prePregnancy.findViewById(R.id.prePregTopTabLinear);
        final TextView pregnancyPercentText = prePregnancy.findViewById(R.id.pregnancyPercentText);
        final LinearLayout chartLineLinear = prePregnancy.findViewById(R.id.chartLineLinear);

        /* 备孕页面顶部tab点击 */
        for (int i = 0; i < prePregTopTabLinear.getChildCount(); i++) {
            View view = prePregTopTabLinear.getChildAt(i);
            // Each tab carries its index as a tag so the shared click handler can tell which one
            // was pressed. Only indices 0 and 1 switch content; any others just change the
            // selected tab.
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
            // Unlike initPrePregView, a missing date here opens StatusChoiceActivity before
            // returning.
            if (StringUtils.isEmpty(pre)) {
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
            period = StringUtils.mm1(StringUtils.getDaySub2(new Date(), lastMensTime), avgDay);
            Calendar menstrualPeriodDateCal = Calendar.getInstance();
            menstrualPeriodDateCal.setTime(StringUtils.getDateFromStr(lastMensTime));
            menstrualPeriodDateCal.set(Calendar.DAY_OF_MONTH, menstrualPeriodDateCal.get(Calendar.DAY_OF_MONTH) + period * avgDay);
            remindText.setText("距离月经开始还有" + (StringUtils.getDaySubDateAndDate(menstrualPeriodDateCal.getTime(), new Date()) + 1) + "天");//当前时间与进行计算的时间会相差一天，所以天数＋1
        }

        ((TextView) prePregnancy.findViewById(R.id.search)).setOnClickListener(click);
        getBrokenLineHeight(homeHeadLinear, 0);

        addPrePregTool();

    }

    public void getBrokenLineHeight(final View prePregnancy, final int type) {
        // The height is measured once and cached, so later calls post the draw message at once.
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
                // The listener removes itself first so it runs only for the first layout pass.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                brokenLineHeight = scrollView.getMeasuredHeight();
                // A zero measurement falls back to 150, which keeps getTopTemp's usable height
                // positive (50).
                if (brokenLineHeight == 0)
                    brokenLineHeight = 150;

                Message msg = new Message();
                msg.what = type;
                msg.obj = prePregnancy;
                mHandler.sendMessage(msg);
            }
        });
    }

}
