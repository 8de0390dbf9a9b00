/*
 * Lets the user pick an expected due date and a relation (mother or father), then records the
 * pregnant status on the server and in local storage before opening the main screen. The date
 * picker fills selectedDate, and submitView refuses to continue without it. modifyStatus then
 * posts a JSON body. On success or on a network error it stores the date, keeps the prior status
 * under "life_stage_prev_tmp", sets the pregnant status and calls loadNetTodo, whose callback
 * hides the HUD and runs goToMain. Remote config switches decide whether the relation chooser and
 * the quick-switch links appear.
 */
package com.ld.life.ui.statuschoice.preging;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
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

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 预产期设置
 */
public class ExpectDateChoiceTimeActivity extends BaseActivity {

    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.pregTimeSetText)
    TextView pregTimeSetText;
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
     * Null until the picker confirms a date; submitView shows a prompt instead of submitting while
     * it is null.
     */
    private Date selectedDate;
    /**
     * Sent as "relation". The mother option sets 1 and the father option sets 2, so the default
     * matches the mother choice.
     */
    private int relation = 1;

    /**
     * Current progress dialog; mHandler replaces it and hudDismiss closes it.
     */
    KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expect_date_set_time);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        barTitle.setText("预产期设置");
        barTitle.setTextSize(18);
        TextPaint tp = barTitle.getPaint();
        tp.setFakeBoldText(true);

        // The relation row keeps its layout visibility unless the switch equals 1. A null config
        // or content config leaves it unchanged.
        Data data = appContext.getAppConfig();
        if (null != data) {
            if (null != data.getContentConfig()) {
                if (data.getContentConfig().getSwitchStatusChangeRelative() == 1) {
                    relativeLinear.setVisibility(View.VISIBLE);
                }
            }
        }

        // Unlike the relation row, the quick-switch links get an explicit visibility either way
        // and are hidden when the config is missing.
        if (null != data && null != data.getContentConfig()
                && data.getContentConfig().getSwitchQuickChangeStatus() == 1) {
            goBabyText.setVisibility(View.VISIBLE);
            goPrePregText.setVisibility(View.VISIBLE);
        } else {
            goBabyText.setVisibility(View.GONE);
            goPrePregText.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.barBack)
    public void barBack() {
        finish();
    }

    @OnClick(R.id.pregTimeSetView)
    public void pregTimeSetView() {
        // The range starts tomorrow, so today and earlier dates cannot be chosen.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar is lenient by default, so an out-of-range day rolls into later months. For
        // example, on the 10th, start is the 11th and end becomes day 269 of this month, which is
        // 259 days after today. The picker opens on this last allowed day because setDate uses
        // end.
        end.set(Calendar.DAY_OF_MONTH, start.get(Calendar.DAY_OF_MONTH) + 258);
        // The listener only stores and displays the date; nothing is sent until submit.
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                selectedDate = date;
                pregTimeSetText.setText(StringUtils.getYyyyMmDdFromDate2(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleText("预产期")//标题文字
                .isCyclic(false)//是否循环滚动
                .setDate(end)
                .setRangDate(start, end)
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.text_pink))
                .isDialog(false);
        TimePickerView pickerView = builder.build();
        pickerView.show();
    }

    @OnClick(R.id.submitView)
    public void submitView() {
        if (null == selectedDate) {
            mSVProgressHUD.showInfoWithStatus("请选择预产期");
        } else {
            modifyStatus(selectedDate);
        }
    }

    public void modifyStatus(final Date pregDate) {
        // Message 0 makes mHandler show the HUD before the request starts. Each result path below
        // must end in hudDismiss.
        mHandler.sendEmptyMessage(0);
        Map<String, Object> mapTemp = new HashMap<>();
        mapTemp.put("babyid", SharedPreUtil.getInstance().getBabyDefaultId());
        mapTemp.put("baby_name", "宝宝");
        mapTemp.put("relation", relation);
        mapTemp.put("userid", appContext.getToken());
        mapTemp.put("type", "1");
        // The request uses getYyyyMmDdFromDate, while the on-screen text uses
        // getYyyyMmDdFromDate2.
        mapTemp.put("select_time", StringUtils.getYyyyMmDdFromDate(pregDate));
        mapTemp.put("clientid", DeviceManager.getInstance().getCilentID());
        mapTemp.put("version", DeviceManager.getInstance().getAppVersionName());
        mapTemp.put("sign", URLManager.getInstance().getSign());
        mapTemp.put("mid", DeviceManager.getInstance().getMID());
        ModelImpl.getInstance().loadNetUserStatusRecordSave(appContext.gson.toJson(mapTemp), new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain status = appContext.gson.fromJson(result, StatusMain.class);
                // Only code 0 counts as success. Any other code hides the HUD, shows the server
                // message and leaves local state untouched.
                if (status.getCode() == 0) {
                    SharedPreUtil.getInstance().savePre(pregDate);
                    // The previous status has to be read and stored before setPregUserStatus
                    // overwrites it, because goToMain reads this key to report the transition.
                    SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
                    SharedPreUtil.getInstance().setPregUserStatus(pregnancyIng);
                    loadNetTodo();
                } else {
                    hudDismiss();
                    mSVProgressHUD.showInfoWithStatus(status.getMsg());
                }
            }

            @Override
            public void error(String errorBack) {
                // A failed request shows the error but still saves the date and status locally and
                // continues to loadNetTodo, just like the success path.
                hudDismiss();
                mSVProgressHUD.showInfoWithStatus(errorBack);
                SharedPreUtil.getInstance().savePre(pregDate);
                SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
                SharedPreUtil.getInstance().setPregUserStatus(pregnancyIng);
                loadNetTodo();
            }
        });
    }

    public void loadNetTodo() {
        // The base activity's loadNetTodo runs first; dismissing the HUD and navigating wait for
        // its callback.
        loadNetTodo(new DbInsertInter() {
            @Override
            public void callBack() {
                hudDismiss();
                goToMain();
            }
        });
    }

    /**
     * Built during construction, so the no-argument Handler uses the main thread's looper.
     * Dismissing first keeps two HUDs from stacking if a second message arrives.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hudDismiss();
            hud = KProgressHUD.create(ExpectDateChoiceTimeActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在准备数据")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    };

    public void goToMain() {
        // A missing or empty previous status is reported as "0".
        String last = SharedPreUtil.getInstance().getValByKeyFromShared("life_stage_prev_tmp");
        LifeStageCoordinator.finalizeTransition(this,
                com.ld.life.util.StringUtils.isEmpty(last) ? "0" : last, "1", "expect_date_choice");
        startActivity(MainActivity.class, null);
        // Closes every activity registered with AppManager, including this one (added in
        // onCreate), so MainActivity becomes the only screen left.
        AppManager.getAppManager().finishAllActivity();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start and end calls are paired in onResume and onPause, so page time is counted
        // between them.
        MobclickAgent.onPageStart("设置状态选择预产期页");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置状态选择预产期页");
        MobclickAgent.onPause(this);
    }

    public void hudDismiss() {
        try {
            // Any exception from dismiss is swallowed so both network paths still reach
            // navigation.
            if (hud != null) {
                hud.dismiss();
            }
        } catch (Exception e) {
            //不做处理
        }
    }

    @OnClick({R.id.goBabyText, R.id.goPrePregText, R.id.relativeFatherText, R.id.relativeMotherText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The quick-switch links open the other status screens without finishing this one and
            // log which link was used.
            case R.id.goBabyText:
                appContext.startActivity(BabyListActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "statusChangeQuick", "怀孕（选择时间）-育儿");
                break;
            case R.id.goPrePregText:
                appContext.startActivity(PreparePregnancyActivity.class, this);
                MobclickAgent.onEvent(getApplicationContext(), "statusChangeQuick", "怀孕（选择时间）-备孕");
                break;
            // The father and mother branches mirror each other. The chosen option turns pink with
            // the checked icon, the other turns grey with the unchecked icon, and relation changes
            // to match.
            case R.id.relativeFatherText:
                relativeMotherText.setTextColor(getResources().getColor(R.color.grey_999999));
                relativeMotherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeMotherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_no, 0, 0, 0);
                relativeFatherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeFatherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeFatherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_yes, 0, 0, 0);
                relation = 2;
                break;
            case R.id.relativeMotherText:
                relativeMotherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeMotherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeMotherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_yes, 0, 0, 0);
                relativeFatherText.setTextColor(getResources().getColor(R.color.grey_999999));
                relativeFatherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeFatherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shop_select_no, 0, 0, 0);
                relation = 1;
                break;
        }
    }
}
