/*
 * Collects a last-period date and a cycle length from two pickers, turns them into an expected due
 * date, and after a confirm dialog saves that date as the user's pregnancy stage. Submitting posts
 * the due date, the chosen relation and device fields to the server. On a zero result code or a
 * network error, the date and the previous stage go to shared preferences and the stage becomes
 * pregnancyIng. To-do data is then loaded, the stage change is finalized with the stored previous
 * stage, and the app restarts at MainActivity. A progress HUD in hud is opened through mHandler
 * and closed by hudDismiss on each path that ends the wait.
 */
package com.ld.life.ui.statuschoice.preging;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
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
import com.jude.utils.JUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ZyDialog;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.statuschoice.DbInsertInter;
import com.ld.life.ui.statuschoice.preged.BabyListActivity;
import com.ld.life.ui.statuschoice.pregpre.PreparePregnancyActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * desc   :预产期计算页面
 */

public class ExpectDateCalcActivity extends BaseActivity {
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.selectTimeText)
    TextView selectTimeText;
    @BindView(R.id.mensCycleText)
    TextView mensCycleText;
    @BindView(R.id.relativeMotherText)
    TextView relativeMotherText;
    @BindView(R.id.relativeFatherText)
    TextView relativeFatherText;
    @BindView(R.id.relativeLinear)
    LinearLayout relativeLinear;
    @BindView(R.id.goBabyText)
    TextView goBabyText;
    @BindView(R.id.goPrePregText)
    TextView goPrePregText;
    /**
     * Holds the labels "15天" through "60天", 46 entries filled in initData, so picker index i means
     * i + 15 days.
     */
    private ArrayList<String> mensCircle = new ArrayList<>();
    /**
     * Stays null until the time picker is confirmed, and submitView will not compute while it is
     * null.
     */
    private Date selectedDate;

    /**
     * A new HUD is created each time mHandler handles a message.
     */
    KProgressHUD hud;
    /**
     * 1 for mother (the default) and 2 for father; set by onViewClicked and sent as "relation".
     */
    private int relation = 1;

    /**
     * A Handler built without a Looper binds to the creating thread's looper, here the main
     * thread, so the HUD is built on the UI thread. Any earlier HUD is dismissed first so only one
     * is showing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            hudDismiss();
            hud = KProgressHUD.create(ExpectDateCalcActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在准备数据")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expect_date_calc);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must happen before initData, which touches the bound views; otherwise they would
        // still be null.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        initData();
    }

    /**
     * 初始化
     */
    public void initData() {
        barTitle.setText("计算预产期");
        barTitle.setTextSize(18);
        barTitle.getPaint().setFakeBoldText(true);

        // relativeLinear is only ever made visible here. When the config is missing or the switch
        // isn't 1, it keeps whatever visibility the layout gives it.
        Data data = appContext.getAppConfig();
        if (data != null && data.getContentConfig() != null) {
            if (data.getContentConfig().getSwitchStatusChangeRelative() == 1) {
                relativeLinear.setVisibility(View.VISIBLE);
            }
        }
        if (data != null && data.getContentConfig() != null
                && data.getContentConfig().getSwitchQuickChangeStatus() == 1) {
            goBabyText.setVisibility(View.VISIBLE);
            goPrePregText.setVisibility(View.VISIBLE);
        } else {
            goBabyText.setVisibility(View.GONE);
            goPrePregText.setVisibility(View.GONE);
        }

        // 15 to 60 inclusive gives 46 labels, each ending in the single character "天" that
        // calcPregDate strips off.
        for (int i = 15; i <= 60; i++) {
            mensCircle.add(i + "天");
        }

    }

    @OnClick(R.id.barBack)
    public void barBack() {
        finish();
    }

    //选择时间
    @OnClick(R.id.selectTimeView)
    public void selectTimeView() {
        // The lenient Calendar rolls a negative day-of-month back across months. The range
        // therefore runs from 296 days before today to 21 days before today, and the picker opens
        // on the later bound.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(Calendar.DAY_OF_MONTH, startDate.get(Calendar.DAY_OF_MONTH) - 296);
        endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) - 21);

        TimePickerView build = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The raw Date is kept for calcPregDate; the text view only displays it.
                selectedDate = date;
                selectTimeText.setText(StringUtils.getYyyyMmDdFromDate2(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)//滚轮文字大小
                .setTitleText("末次月经")//标题文字
                .isCyclic(false)//是否循环滚动
                .setDate(endDate)
                .setRangDate(startDate, endDate)
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.text_pink))//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
        build.show();
    }

    //月经周期
    @OnClick(R.id.mensCycleView)
    public void mensCycleView() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes mensCircle directly because that same list was handed to
                // setPicker.
                mensCycleText.setText(mensCircle.get(options1).toString());
            }

            @Override
            public void onOptionsSelectCancel() {

            }
        })
                .setTitleText("月经周期")//标题文字
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)//滚轮文字大小
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.text_pink))//标题背景颜色
                .isDialog(false)
                .build();

        pvOptions.setPicker(mensCircle);//条件选择器
        // Index 13 preselects "28天" (15 + 13), but nothing is written to mensCycleText until the
        // user confirms.
        pvOptions.setSelectOptions(13);
        pvOptions.show();
    }

    //提交
    @OnClick(R.id.submitView)
    public void submitView() {
        // An empty cycle text means no cycle was ever confirmed; both inputs are required before
        // calcPregDate can parse anything.
        if (selectedDate == null || mensCycleText.getText().toString().length() == 0) {
            mSVProgressHUD.showInfoWithStatus("请将信息填写完整");
        } else {
            Date pregDate = calcPregDate(selectedDate);

            ZyDialog.OnClickListener listener = new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    // Only the confirm button starts the save; cancelling leaves the page as it
                    // was.
                    modifyStatus(pregDate);
                }

                @Override
                public void onNoClick() {

                }
            };
            ZyDialog zyDialog = new ZyDialog(this, "您的预产期为", StringUtils.getYyyyMmDdFromDate2(pregDate), "确定", "取消", listener);
            zyDialog.showDialog();
        }
    }

    public void modifyStatus(Date pregDate) {
        // Shows the HUD, which stays up until a callback path calls hudDismiss.
        mHandler.sendEmptyMessage(0);
        HashMap<String, Object> resultDataMap = new HashMap<String, Object>();
        resultDataMap.put("babyid", SharedPreUtil.getInstance().getBabyDefaultId());
        resultDataMap.put("baby_name", "宝宝");
        resultDataMap.put("relation", relation);

        resultDataMap.put("userid", appContext.getToken());
        resultDataMap.put("type", "1");
        // The server gets the date from getYyyyMmDdFromDate, while the screen and dialog use
        // getYyyyMmDdFromDate2.
        resultDataMap.put("select_time", StringUtils.getYyyyMmDdFromDate(pregDate));
        //链接公共参数
        resultDataMap.put("clientid", DeviceManager.getInstance().getCilentID());
        resultDataMap.put("version", DeviceManager.getInstance().getAppVersionName());
        resultDataMap.put("sign", URLManager.getInstance().getSign());
        resultDataMap.put("mid", DeviceManager.getInstance().getMID());

        ModelImpl.getInstance().loadNetUserStatusRecordSave(appContext.gson.toJson(resultDataMap), new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain main = appContext.gson.fromJson(result, StatusMain.class);
                // Code 0 means saved. The current stored status is copied into
                // "life_stage_prev_tmp" before setPregUserStatus overwrites it, because goToMain
                // reads the previous stage from that key.
                if (main.getCode() == 0) {
                    SharedPreUtil.getInstance().savePre(pregDate);
                    SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
                    SharedPreUtil.getInstance().setPregUserStatus(pregnancyIng);
                    loadNetTodo();
                } else {
                    // A nonzero code closes the HUD, shows the server's message and saves nothing,
                    // so the user stays on this page.
                    hudDismiss();
                    mSVProgressHUD.showInfoWithStatus(main.getMsg());
                }
            }

            @Override
            public void error(String msg) {
                // On a network error the message is shown and the HUD closed, yet the local save
                // and navigation run exactly as on success.
                hudDismiss();
                mSVProgressHUD.showInfoWithStatus(msg);
                SharedPreUtil.getInstance().savePre(pregDate);
                SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
                SharedPreUtil.getInstance().setPregUserStatus(pregnancyIng);
                loadNetTodo();
            }
        });
    }

    //加载待办事项
    public void loadNetTodo() {
        // Calls the inherited overload; its callback is what finally closes the HUD and leaves the
        // page.
        loadNetTodo(new DbInsertInter() {
            @Override
            public void callBack() {
                hudDismiss();
                //跳转
                goToMain();
            }
        });
    }

    /**
     * 计算预产期
     */
    private Date calcPregDate(Date firestDate) {
        // Drops the last character "天". For example, "28天" becomes "28", giving 28 + 251 = 279
        // days.
        String cycleDate = mensCycleText.getText().toString().substring(0, mensCycleText.getText().toString().length() - 1);
        int days = StringUtils.getIntFromString(cycleDate) + 251;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firestDate);
        // Adding to DAY_OF_YEAR carries into later months and years as needed.
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * 跳转数据刷新接口
     */
    public void goToMain() {
        // The stage saved before the switch to pregnancyIng; a missing or empty value is passed on
        // as "0".
        String setStatusSM = SharedPreUtil.getInstance().getValByKeyFromShared("life_stage_prev_tmp");
        if (StringUtils.isEmpty(setStatusSM)) {
            setStatusSM = "0";
        }
        LifeStageCoordinator.finalizeTransition(this, setStatusSM, "1", "expect_date_calc");


        // MainActivity is started before finishAllActivity clears the activity stack, so the app
        // still has a screen to show; this activity is then finished as well.
        startActivity(MainActivity.class, null);
        AppManager.getAppManager().finishAllActivity();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing opened here is closed under the same name in onPause.
        MobclickAgent.onPageStart("设置状态计算预产期页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置状态计算预产期页");
        MobclickAgent.onPause(this);
    }

    /**
     * 隐藏进度圈
     */
    public void hudDismiss() {
        // Any exception thrown by dismiss is ignored, so callers can call this on every path.
        try {
            if (hud != null) {
                hud.dismiss();
            }
        } catch (Exception e) {

        }
    }


    @OnClick({R.id.relativeMotherText, R.id.relativeFatherText, R.id.goBabyText, R.id.goPrePregText})
    public void onViewClicked(View view) {
        // The mother and father cases swap the selected icon and colour and set relation. The two
        // quick links open another status page without finishing this one and log an analytics
        // event.
        switch (view.getId()) {
            case R.id.relativeMotherText:
                relativeMotherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeMotherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeMotherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_yes, 0, 0, 0);

                relativeFatherText.setTextColor(getResources().getColor(R.color.grey_999999));
                relativeFatherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeFatherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_no, 0, 0, 0);
                relation = 1;
                break;
            case R.id.relativeFatherText:
                relativeMotherText.setTextColor(getResources().getColor(R.color.grey_999999));
                relativeMotherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeMotherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_no, 0, 0, 0);

                relativeFatherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeFatherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeFatherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_yes, 0, 0, 0);
                relation = 2;
                break;
            case R.id.goBabyText:
                appContext.startActivity(BabyListActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "statusChangeQuick", "怀孕（计算）-育儿");
                break;
            case R.id.goPrePregText:
                appContext.startActivity(PreparePregnancyActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "statusChangeQuick", "怀孕（计算）-备孕");
                break;
        }
    }
}
