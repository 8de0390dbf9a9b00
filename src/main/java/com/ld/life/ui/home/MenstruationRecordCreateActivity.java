/*
 * Records a menstrual period in one of two modes and stores it either as an in-progress start date
 * in shared preferences or as a full record in the local database. In the first mode only a start
 * date is picked, and saving writes it to SharedPreUtil with the menses flag "1". In the second
 * mode a start date, a day count and an end date are checked, then mensDateProcess compares the
 * new period with its neighbouring records. It then inserts the record, offers a merge-or-replace
 * popup for a single conflict, or refuses when both sides conflict. Each database write clears the
 * saved start time, sets the flag to "0", posts MessageEvent 239 and finishes.
 */
package com.ld.life.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.db.DbUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 经期记录修改创建页
 */


public class MenstruationRecordCreateActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.selectOneText)
    TextView selectOneText;
    @BindView(R.id.selectTwoText)
    TextView selectTwoText;
    @BindView(R.id.timeText)
    TextView timeText;
    @BindView(R.id.dayText)
    TextView dayText;
    @BindView(R.id.endTimeText)
    TextView endTimeText;
    @BindView(R.id.dayLinear)
    LinearLayout dayLinear;
    @BindView(R.id.endTimeLinear)
    LinearLayout endTimeLinear;

    /**
     * Written by the start-date picker callback; the save paths read timeText instead of this
     * value.
     */
    private Date selectedDate;
    /**
     * Picker entries "1天" to "15天", filled once in initData; position i holds the count i+1.
     */
    private ArrayList<String> mensDays = new ArrayList<>();
    /**
     * End date chosen in the end picker; read on a second-mode save to build endTimeStr.
     */
    private Date endDate;
    /**
     * Period length parsed from dayText on save; getTimeFormDateStr also reads it when called with
     * flag 0.
     */
    private int days;
    /**
     * Built from timeText through getYyyyMmDdFromDate3 on a valid second-mode save, before
     * mensDateProcess runs; it is the date key for every database call below.
     */
    private String startTimeStr;
    private String endTimeStr;
    /**
     * Start-to-end span: the helper's day count for the pair plus one. It is stored as the
     * record's cycle and used to derive its end date.
     */
    private int circle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_menstruation_record_create);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Fills the day options and switches to the second mode when the intent extra key0 is "1". It
     * also shows any start date saved earlier by the first mode, converting it through
     * getYyyyMmDdFromDate4 because it was stored in the getYyyyMmDdFromDate3 form.
     */
    public void initData() {
        for(int i=1;i<=15;i++){
            mensDays.add(i+"天");
        }
        String key0 = getIntent().getStringExtra("key0");
        if("1".equals(key0)){
            selectTwoText();
        }
        String mensStartTime = SharedPreUtil.getInstance().getMensStartTime();
        if(!StringUtils.isEmpty(mensStartTime)){
            timeText.setText(StringUtils.getYyyyMmDdFromDate4(mensStartTime));
        }
    }

    /**
     * First mode: highlights the left tab and hides the day and end-date rows. barRight uses the
     * visibility of dayLinear to tell which mode is active, so these two rows must be hidden
     * together.
     */
    public void selectOneText() {
        selectOneText.setBackground(getResources().getDrawable(R.drawable.bg_radius_pink_left));
        selectTwoText.setBackground(getResources().getDrawable(R.drawable.bg_radius_pink_m_no_right));
        selectOneText.setTextColor(getResources().getColor(R.color.white));
        selectTwoText.setTextColor(getResources().getColor(R.color.text_pink));
        dayLinear.setVisibility(View.GONE);
        endTimeLinear.setVisibility(View.GONE);
    }

    /**
     * Second mode: highlights the right tab and shows the day and end-date rows, which makes
     * barRight run the full validation path.
     */
    public void selectTwoText() {
        selectOneText.setBackground(getResources().getDrawable(R.drawable.bg_radius_pink_m_no_left));
        selectTwoText.setBackground(getResources().getDrawable(R.drawable.bg_radius_pink_right));
        selectOneText.setTextColor(getResources().getColor(R.color.text_pink));
        selectTwoText.setTextColor(getResources().getColor(R.color.white));
        dayLinear.setVisibility(View.VISIBLE);
        endTimeLinear.setVisibility(View.VISIBLE);
    }


    /**
     * barBack has an empty case here; closing is handled by the separately bound barBack().
     */
    @OnClick({R.id.barBack, R.id.selectOneText, R.id.selectTwoText, R.id.timeText, R.id.dayText, R.id.endTimeText, R.id.barRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                break;
            case R.id.selectOneText:
                selectOneText();
                break;
            case R.id.selectTwoText:
                selectTwoText();
                break;
            case R.id.timeText:
                // This local shadows the selectedDate field; the callback sets the field through
                // the qualified this.
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                selectedDate.setTime(new Date());
                // Calendar is lenient, so a negative month rolls into the previous year. On 15
                // March, month index 2 minus 10 gives -8, which becomes 15 May of the year before,
                // so start dates are limited to about the last ten months.
                startDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH) - 10, selectedDate.get(Calendar.DAY_OF_MONTH));
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        MenstruationRecordCreateActivity.this.selectedDate = date;
                        timeText.setText(StringUtils.getYyyyMmDdFromDate2(date));
                    }
                });
                // Shows year, month and day columns only; the picker opens on today, and today is
                // also the latest date allowed.
                timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setTitleSize(15).setSubCalSize(15)
                        .setTitleText("最近一次月经时间").isCyclic(false).setDate(selectedDate).setRangDate(startDate, selectedDate)
                        .setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE)
                        .setTitleBgColor(getResources().getColor(R.color.text_pink)).isDialog(false).build().show();
                break;
            case R.id.dayText:
                OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        dayText.setText(mensDays.get(options1).toString());
                    }

                    @Override
                    public void onOptionsSelectCancel() {
                    }
                }).setTitleText("月经天数").setCancelText("取消").setSubmitText("确定").setTitleSize(15).setSubCalSize(15)
                    .setTitleColor(Color.WHITE)
                    .setSubmitColor(Color.WHITE)
                    .setCancelColor(Color.WHITE)
                    .setTitleBgColor(getResources().getColor(R.color.text_pink)).isDialog(false).build();
                pvCustomOptions.setPicker(mensDays);
                // Preselects position 6, which is "7天".
                pvCustomOptions.setSelectOptions(6);
                pvCustomOptions.show();
                break;
            case R.id.endTimeText:
                Calendar selectedDate2 = Calendar.getInstance();
                Calendar startDate2 = Calendar.getInstance();
                // Subtracting 200 from DAY_OF_MONTH also rolls back across months, so end dates
                // range from 200 days ago up to today.
                startDate2.set(Calendar.DAY_OF_MONTH, startDate2.get(Calendar.DAY_OF_MONTH) - 200);
                selectedDate2.setTime(new Date());
                TimePickerBuilder endTimePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        endDate = date;
                        endTimeText.setText(StringUtils.getYyyyMmDdFromDate2(date));
                    }
                });
                endTimePickerBuilder.setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").setSubmitText("确定").setTitleSize(15).setSubCalSize(15)
                        .setTitleText("最近一次月经时间").isCyclic(false).setDate(selectedDate2).setRangDate(startDate2, selectedDate2)
                        .setTitleColor(Color.WHITE).setSubmitColor(Color.WHITE).setCancelColor(Color.WHITE)
                        .setTitleBgColor(getResources().getColor(R.color.text_pink)).isDialog(false).build().show();
                break;
            case R.id.barRight:
                // A hidden day row means the first mode: only a start date is needed and nothing
                // is written to the database.
                if(dayLinear.getVisibility()==View.GONE){
                    // Empty text means no date has been picked yet; the comparison is a
                    // zero-length check.
                    if("".length() == timeText.getText().toString().length()){
                        Toast.makeText(this,"请选择开始时间",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Stored in the getYyyyMmDdFromDate3 form; initData converts it back for
                    // display.
                    SharedPreUtil.getInstance().setMensStartTime(StringUtils.getYyyyMmDdFromDate3(timeText.getText().toString()));
                    SharedPreUtil.getInstance().setIsMenses("1");//经期
                    mSVProgressHUD.showSuccessWithStatus("保存成功");
                    // The activity closes one second later so the success indicator stays visible.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            barBack();
                        }
                    }, 1000);
                }else{
                    if ("".length() == timeText.getText().toString().length()) {
                        JUtils.Toast("请选择开始日期");
                        return;
                    }
                    if ("".length() == dayText.getText().toString().length()) {
                        JUtils.Toast("请选择行经天数");
                        return;
                    }
                    if ("".length() == endTimeText.getText().toString().length()) {
                        JUtils.Toast("请选择结束日期");
                        return;
                    }
                    String str = dayText.getText().toString();
                    // Drops the trailing "天" from the chosen entry: "7天" becomes 7.
                    days = Integer.parseInt(str.substring(0, str.length() - 1));
                    startTimeStr = StringUtils.getYyyyMmDdFromDate3(timeText.getText().toString());
                    endTimeStr = StringUtils.getYyyyMmDdFromDate(endDate);
                    circle = StringUtils.getDayFromTimeSub(startTimeStr,endTimeStr)+1;
                    //校验日期
                    if((StringUtils.toDate2(startTimeStr).getTime()-StringUtils.toDate2(endTimeStr).getTime())>0){
                        mSVProgressHUD.showErrorWithStatus("经期结束时间大于开始时间，请重新选择时间");
                        return;
                    }
                    // The period length may not exceed the start-to-end span: with a span of 5, a
                    // choice of "7天" is rejected.
                    if(days>circle){
                        mSVProgressHUD.showErrorWithStatus("经期时间大于周期，请重新选择时间");
                        return;
                    }

                    //处理添加数据
                    mensDateProcess();
                }
                break;
        }
    }

    @OnClick(R.id.barBack)
    public void barBack() {
        finish();
    }

    /**
     * The back key finishes the activity directly; false is returned for every key, and
     * super.onKeyDown is not called.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            barBack();
        }
        return false;
    }

    /**
     * Umeng page tracking: this page name must match the one passed to onPageEnd in onPause.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("经期记录创建页");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("经期记录创建页");
        MobclickAgent.onPause(this);
    }

    //处理月经日期
    public void mensDateProcess(){
        // Builds two timestamps from the new start: the start itself, and the start moved forward
        // by days plus 3. The first is checked against the previous record and the second against
        // the next one. With no conflict the record is inserted. A conflict on one side only opens
        // the popup with flag 0 for the previous record or 1 for the next, and conflicts on both
        // sides stop with a toast.
        String sTime = startTimeStr;
        Date date = StringUtils.getDateFromStr(sTime);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        long currentTime = c.getTime().getTime();
        // Lenient Calendar carries day overflow into later months: 30 January plus 5 days plus 3
        // gives 7 February.
        c.set(Calendar.DATE, c.get(Calendar.DATE) + days+3);
        long nextMensTime = c.getTime().getTime();//经期 开始时间 + 时长+3天 时间戳

        boolean timePreParam = preMatch(sTime,currentTime);
        boolean timeLastParam = nextMatch(sTime,nextMensTime);
        if(timePreParam && timeLastParam){
            addInsertToDb();
        }else{
            if(!timePreParam && timeLastParam){//选择日期与前面日期重复
                //合并 或者 替换 前面一条
                getPopWin(0,sTime);
            }else if(timePreParam && !timeLastParam){//选择日期与后面日期重复
                //合并 或者 替换 后面一条
                getPopWin(1,sTime);
            }else{
                JUtils.Toast("该时间与前后均有冲突，请重新选择时间");
            }
        }
    }

    //与经期前时间比较
    public boolean preMatch(String sTime,long currentTime){
        // Treats the first row of mensSelectPre as the previous record and blocks the date when
        // the new start is earlier than that record's start plus its mensDays plus 3 days.
        // Example: a previous start on 1 January with 5 days gives 9 January, so a new start on 8
        // January returns false and 9 January passes. No previous row means no conflict.
        ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectPre(sTime);
        if(list.size()!=0){
            int days = (int)list.get(0).get("mensDays");
            Date date = StringUtils.getDateFromStr(list.get(0).get("mensTime").toString());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.set(Calendar.DATE, c.get(Calendar.DATE) + days+3);
            long preMensTime = c.getTime().getTime();//经期 开始时间 + 月经时长 时间戳
            if(currentTime<preMensTime){
                return false;
            }
        }
        return true;
    }

    //与经期后时间比较
    public boolean nextMatch(String sTime,long currentTime){
        // Treats the first row of mensSelectNext as the next record and returns false when the
        // passed timestamp (new start plus days plus 3) lies after that record's start. Example: a
        // new start on 1 March with 5 days gives 9 March, which conflicts with a next record
        // starting 8 March. No next row means no conflict.
        ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectNext(sTime);

        if(list.size()!=0){
            int days = (int)list.get(0).get("mensDays");
            Date date = StringUtils.getDateFromStr(list.get(0).get("mensTime").toString());
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            long nextMensStartTime = c.getTime().getTime();//经期 开始时间 时间戳
            c.set(Calendar.DATE, c.get(Calendar.DATE) + days+3);
            if(currentTime>nextMensStartTime){
                return false;
            }
        }
        return true;
    }

    //直接添加数据库
    public void addInsertToDb(){
        // Inserts the new record keyed by its start date, with circle as the cycle, days as the
        // period length, the constant 18, the app token as member, and an end date of start plus
        // circle minus 1 days. For example, a 1 March start with circle 5 ends on 5 March. The
        // previous record is then reshaped, and after 500 ms the in-progress state is cleared,
        // event 239 is posted and the activity closes.
        String key = startTimeStr;
        int _days = circle;
        int _mensDays = days;
        //结束日期
        Date date = StringUtils.toDate2(key);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DATE, c.get(Calendar.DATE) + _days-1);
        long mensEndTime = c.getTime().getTime();
        String mensEndTimeStr = StringUtils.getYyyyMmDdFromDate(new Date(mensEndTime));

        String member = appContext.getToken();
        DbUtil.getInstance().mensInsert(key,_days,_mensDays,18,mensEndTimeStr,member);

        //重新处理前一条 的 周期与结束日期
        processPreDataByCurTime(key);

        mSVProgressHUD.showSuccessWithStatus("添加成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreUtil.getInstance().setMensStartTime("");
                SharedPreUtil.getInstance().setIsMenses("0");//非经期
                EventBus.getDefault().post(new MessageEvent<>(239));
                barBack();
            }
        }, 500);
    }

    //重新处理前一条数据
    public void processPreDataByCurTime(String currentTime){
        // Reshapes the previous record so its cycle is the gap from its start to the new start and
        // its end is the day before the new start. A gap above 42 leaves the record unchanged, and
        // a gap of 0 is stored as 1.
        ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectPre(currentTime);
        if(list.size()!=0){
            String preStartTime = list.get(0).get("mensTime").toString();

            int preCircle = StringUtils.getDayFromTimeSub(currentTime,preStartTime);
            if(preCircle>42){
                //不进行修改操作
                return;
            }else{
                if(preCircle==0){
                    preCircle = 1;
                }
            }

            //结束天数
            Calendar c = Calendar.getInstance();
            c.setTime(StringUtils.toDate2(currentTime));
            // One day back from the new start: a new start on 1 March gives an end on the last day
            // of February.
            c.set(Calendar.DATE, c.get(Calendar.DATE) -1);
            String preEndTime = StringUtils.getYyyyMmDdFromDate(c.getTime());


            DbUtil.getInstance().mensUpdate(preStartTime,preCircle,preEndTime);
        }
    }



    //匹配重复弹框
    protected void getPopWin(int flag,String time) {
        // Acts as a toggle on the popupWindow field: a call while a popup exists only dismisses
        // it, so the button handlers call getPopWin(0, "") to close it before acting. The
        // listeners capture flag and time, which decide which neighbour is merged or replaced.
        if(popupWindow!=null){
            popupWindow.dismiss();
            popupWindow = null;
            return;
        }
        View conentView = LayoutInflater.from(this).inflate(
                R.layout.pop_me_status_hint, null);
        // 设置SelectPicPopupWindow的View
        popupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.AnimationPop2);
        // 显示SelectPicPopupWindow弹出窗体
        popupWindow.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);

        // Touching the full-screen background dismisses the popup; returning false lets the touch
        // continue to the views.
        conentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });


        TextView mergeText,replaceText,cancelText;
        mergeText = (TextView)conentView.findViewById(R.id.mergeText);
        replaceText = (TextView)conentView.findViewById(R.id.replaceText);
        cancelText = (TextView)conentView.findViewById(R.id.cancelText);
        mergeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopWin(0,"");
                if(flag==0){//往前合并
                    perMerge(time);
                }else{//往后合并
                    lastMerge(time);
                }
            }
        });

        replaceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopWin(0,"");
                replace(flag,time);
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopWin(0,"");
            }
        });
    }

    //往前合并
    public void perMerge(String key){
        // Merges the new period into the previous record. The merged length is the day gap from
        // the previous start to the later of two ends, plus one: the previous start plus its
        // stored mensDays, or the new start plus the chosen days. mensSelectPre must return a row
        // here, which is the case whenever preMatch reported the conflict.
        ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectPre(key);
        String preStartTime = list.get(0).get("mensTime").toString();//前面的开始时间
        long preTime = getTimeFormDateStr(1,preStartTime);//前面的结束时间时间戳
        long currentTime = getTimeFormDateStr(0,key);//当前开始时间时间戳
        int curMensDays = 0;//合并后的经期天数
        // Example: a previous start on 1 January with 5 days ends on 6 January, and a new start on
        // 4 January with 7 days ends on 11 January, so the 11 January timestamp is used.
        if(preTime>currentTime){
            //前面要长
            int days = getDaysFromDate(preStartTime, preTime);
            curMensDays = days + 1;
        }else{//当前要长
            int days = getDaysFromDate(preStartTime, currentTime);
            curMensDays = days + 1;
        }

        //需要重新计算周期
        ArrayList<Map<String, Object>> arr = DbUtil.getInstance().mensSelect(preStartTime);
        String endTime = arr.get(0).get("mensEndTime").toString();
        // The cycle runs from the previous start to that record's stored end date, and the plus
        // one counts both ends.
        int circle = StringUtils.getDayFromTimeSub(endTime,preStartTime)+1;


        //更新之后的周期 覆盖之前
        DbUtil.getInstance().mensUpdate(preStartTime,preStartTime,circle,curMensDays,endTime);
        mSVProgressHUD.showSuccessWithStatus("合并成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreUtil.getInstance().setMensStartTime("");
                SharedPreUtil.getInstance().setIsMenses("0");//非经期
                EventBus.getDefault().post(new MessageEvent<>(239));
                barBack();
            }
        }, 500);
    }


    //往后合并
    public void lastMerge(String key){
        // Merges into the next record by moving its start back to the new start key. The later
        // end, either the next record's start plus its stored mensDays or key plus days, sets the
        // merged length, counted from key plus one. The cycle runs from key to the next record's
        // stored end date. The previous record is read before the update.
        ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectNext(key);
        String nextStartTime = list.get(0).get("mensTime").toString();//后面的开始时间
        long nextTime = getTimeFormDateStr(1,nextStartTime);//后面的结束时间时间戳

        long currentTime = getTimeFormDateStr(0,key);//当前开始时间时间戳
        int curMensDays = 0;//合并后的经期天数
        if(nextTime>currentTime){
            //后面要长
            int days = getDaysFromDate(key,nextTime);
            curMensDays = days + 1;
        }else{//当前要长
            int days = getDaysFromDate(key,currentTime);
            curMensDays = days + 1;
        }

        //需要重新计算周期
        ArrayList<Map<String, Object>> arr = DbUtil.getInstance().mensSelect(nextStartTime);
        String endTime = arr.get(0).get("mensEndTime").toString();
        int circle = StringUtils.getDayFromTimeSub(endTime,key)+1;

        //获取前一条
        ArrayList<Map<String, Object>> arrPre = DbUtil.getInstance().mensSelectPre(key);
        //更新之后的周期 覆盖之前
        DbUtil.getInstance().mensUpdate(nextStartTime,key,circle,curMensDays,endTime);

        // The previous record then ends the day before key, with the gap as its cycle; the 42-day
        // cutoff and the zero-to-one change from processPreDataByCurTime are not applied here.
        if(arrPre.size()!=0){
            String preStartTime = arrPre.get(0).get("mensTime").toString();
            //结束天数
            Calendar c = Calendar.getInstance();
            c.setTime(StringUtils.toDate2(key));
            c.set(Calendar.DATE, c.get(Calendar.DATE) -1);
            String preEndTime = StringUtils.getYyyyMmDdFromDate(c.getTime());

            // Here the previous record's cycle is the gap, as in processPreDataByCurTime.
            int preCircle = StringUtils.getDayFromTimeSub(key,preStartTime);

            DbUtil.getInstance().mensUpdate(preStartTime,preCircle,preEndTime);
        }

        mSVProgressHUD.showSuccessWithStatus("合并成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreUtil.getInstance().setMensStartTime("");
                SharedPreUtil.getInstance().setIsMenses("0");//非经期
                EventBus.getDefault().post(new MessageEvent<>(239));
                barBack();
            }
        }, 500);
    }


    //替换
    public void replace(int flag,String key){
        // Overwrites the conflicting neighbour, the previous record for flag 0 or the next for 1,
        // with the new record. Its start becomes startTimeStr, and its cycle, length, the constant
        // 18 and its end date are set as in addInsertToDb. Unlike addInsertToDb, no other record
        // is reshaped afterwards.
        String replaceStartTime = "";
        if(flag==0){//往前替换
            ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectPre(key);
            replaceStartTime = list.get(0).get("mensTime").toString();//前面的开始时间
        }else{//往后替换
            ArrayList<Map<String, Object>> list = DbUtil.getInstance().mensSelectNext(key);
            replaceStartTime = list.get(0).get("mensTime").toString();//后面的开始时间
        }

        String sTime = startTimeStr;
        int _days = circle;
        int _mensDays = days;
        //结束日期
        Date date = StringUtils.toDate2(sTime);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DATE, c.get(Calendar.DATE) + _days-1);
        long mensEndTime = c.getTime().getTime();
        String mensEndTimeStr = StringUtils.getYyyyMmDdFromDate(new Date(mensEndTime));
        DbUtil.getInstance().mensUpdate(replaceStartTime,sTime,_days,_mensDays,18,mensEndTimeStr);
        mSVProgressHUD.showSuccessWithStatus("替换成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreUtil.getInstance().setMensStartTime("");
                SharedPreUtil.getInstance().setIsMenses("0");//非经期
                EventBus.getDefault().post(new MessageEvent<>(239));
                barBack();
            }
        }, 500);
    }

    //根据经期开始时间返回当前对应时间戳(0:当前时间戳  1:经期+时长)
    public long getTimeFormDateStr(int flag,String time){
        // Returns the start date moved forward by a number of days, as a timestamp. Flag 1 reads
        // mensDays from the stored record at that start, so such a record must exist; flag 0 uses
        // the days just chosen. With a start on 4 January and 7 days, the result is the timestamp
        // of 11 January.
        int day = 0;
        if(flag==1){
            ArrayList<Map<String, Object>> arr = DbUtil.getInstance().mensSelect(time);
            day = Integer.parseInt(arr.get(0).get("mensDays").toString());//当前选中的经期天数
        }else{
            day = days;//刚刚选择的经期天数
        }

        Date date = StringUtils.toDate2(time);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DATE, c.get(Calendar.DATE) + day );
        return c.getTime().getTime();
    }

    //获取两个日期相隔的天数
    public int getDaysFromDate(String curStartTime,long startTime){
        // Takes the absolute millisecond difference between the parsed date and the given
        // timestamp and converts it to days with StringUtils.getDayFromSecond; which one is
        // earlier does not matter.
        Date date = StringUtils.toDate2(curStartTime);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        long currentTime = c.getTime().getTime();
        long timeDiffer = Math.abs(currentTime-startTime);
        return (int)StringUtils.getDayFromSecond(timeDiffer);
    }



    /**
     * Non-null while the merge/replace popup is showing; getPopWin and the touch listener set it
     * back to null on dismiss.
     */
    private PopupWindow popupWindow;
}
