/*
 * Lets a new user set a due date, either directly or by computing it from the last menstrual
 * period, then saves it to the server and opens the main screen. onCreateView binds the layout,
 * and initData seeds a default date and the 15–60 day cycle list. Every click goes through
 * onViewClicked, which opens a picker, switches between the two entry modes, or submits. Each
 * picker callback stores its value and calls checkSubmitStatus, which decides whether submit is
 * enabled. Submitting runs modifyStatus, then loadNetTodo, then goToMain, with a progress HUD
 * shown through mHandler and closed by hudDismiss.
 */
package com.ld.life.ui.statuschoice.newPerson;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.jude.utils.JUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.common.ZyDialog;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.statuschoice.DbInsertInter;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NewPPregingFrag extends Fragment {
    /**
     * Set in onAttach and used as the context for pickers, dialogs and HUDs; goToMain finishes it.
     */
    protected Activity mActivity;
    @BindView(R.id.inputTimeText)
    TextView inputTimeText;
    @BindView(R.id.inputLinear)
    LinearLayout inputLinear;
    @BindView(R.id.lastMensTimeText)
    TextView lastMensTimeText;
    @BindView(R.id.mensDaysText)
    TextView mensDaysText;
    @BindView(R.id.calLinear)
    LinearLayout calLinear;
    @BindView(R.id.relativeMotherText)
    TextView relativeMotherText;
    @BindView(R.id.relativeFatherText)
    TextView relativeFatherText;
    @BindView(R.id.relativeLinear)
    LinearLayout relativeLinear;
    @BindView(R.id.hintChangeText)
    TextView hintChangeText;

    @BindView(R.id.submitImage)
    ImageView submitImage;
    @BindView(R.id.submitImage2)
    ImageView submitImage2;

    private AppContext appContext;
    KProgressHUD hud;

    /**
     * True while the direct-entry panel (inputLinear) is shown and false while the calculation
     * panel (calLinear) is shown; hintChangeText flips it, and it decides both which rule
     * checkSubmitStatus applies and which date submit uses.
     */
    private boolean isInputTime = true;
    /**
     * Written only by checkSubmitStatus; the submit click returns early while it is false.
     */
    private boolean isSubmitAllow = false;

    /**
     * Due date for direct-entry mode; initData fills it, so direct mode starts out submittable.
     */
    private Date selectedDate;
    /**
     * Last period date picked in calculation mode; it stays null until the picker confirms, which
     * keeps calculation-mode submit disabled.
     */
    private Date calDate;


    /**
     * Holds the labels "15天" through "60天", 46 entries, so index i holds i + 15 days.
     */
    private ArrayList<String> mensCircle = new ArrayList<>();
    /**
     * Sent as "relation" in the save request: 1 after the mother option is tapped, 2 after the
     * father option.
     */
    private int relation = 1;

    private SVProgressHUD mSVProgressHUD;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an Activity, or it throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (AppContext) getActivity().getApplication();
        mSVProgressHUD = new SVProgressHUD(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.new_p_choice_preging_frag, container, false);
        // Must bind before initData, because initData writes inputTimeText and checkSubmitStatus
        // changes the submit images.
        ButterKnife.bind(this, inflate);
        initData();
        return inflate;
    }

    public void initData() {
        Calendar mensTime = Calendar.getInstance();
        mensTime.setTime(new Date());
        // The default due date is today plus 258 days; Calendar carries the overflow of the DATE
        // field into later months, e.g. day 20 + 258 = 278 rolls forward several months.
        mensTime.set(Calendar.DATE, mensTime.get(Calendar.DATE) + 258);
        selectedDate = mensTime.getTime();
        inputTimeText.setText(StringUtils.getYyyyMmDdFromDate2(selectedDate));
        // At this point isInputTime is true and selectedDate is non-null, so submitImage2 starts
        // visible and submit is allowed.
        checkSubmitStatus();

        String mensCircleStr;
        // For example, i = 28 yields "28天" at index 13.
        for (int i = 15; i <= 60; i++) {
            mensCircleStr = i + "天";
            mensCircle.add(mensCircleStr);
        }

    }

    @OnClick({R.id.hintChangeText, R.id.inputTimeText, R.id.lastMensTimeText, R.id.mensDaysText, R.id.relativeMotherText, R.id.relativeFatherText, R.id.submitImage2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inputTimeText:
                pregTimeSetView();
                break;
            case R.id.lastMensTimeText:
                selectTimeView();
                break;
            case R.id.mensDaysText:
                mensCycleView();
                break;
            case R.id.relativeMotherText:
                // The chosen option turns pink with the status_change_y icon and the other turns
                // grey with status_change_n; padding is reapplied on every tap.
                relativeMotherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeMotherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeMotherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_change_y, 0, 0, 0);
                relativeFatherText.setTextColor(getResources().getColor(R.color.grey_999999));
                relativeFatherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeFatherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_change_n, 0, 0, 0);
                this.relation = 1;
                break;
            case R.id.relativeFatherText:
                relativeMotherText.setTextColor(getResources().getColor(R.color.grey_999999));
                relativeMotherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeMotherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_change_n, 0, 0, 0);
                relativeFatherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeFatherText.setCompoundDrawablePadding(JUtils.dip2px(10));
                relativeFatherText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.status_change_y, 0, 0, 0);
                this.relation = 2;
                break;
            case R.id.hintChangeText:
                // inputLinear visibility decides the current mode, and the hint text names the
                // mode the next tap will switch to.
                if (inputLinear.getVisibility() == View.VISIBLE) {
                    inputLinear.setVisibility(View.GONE);
                    calLinear.setVisibility(View.VISIBLE);
                    hintChangeText.setText("输入预产期>>");
                    isInputTime = false;
                } else {
                    inputLinear.setVisibility(View.VISIBLE);
                    calLinear.setVisibility(View.GONE);
                    hintChangeText.setText("计算预产期>>");
                    isInputTime = true;
                }
                // Re-checked because each mode has its own requirement for enabling submit.
                checkSubmitStatus();
                break;
            case R.id.submitImage2:
                // Guards against a click that arrives while submit is disabled.
                if (!isSubmitAllow) {
                    return;
                }
                if (isInputTime) {
                    modifyStatus(selectedDate);
                } else {
                    // In calculation mode, the computed date is shown in a ZyDialog and saved only
                    // on confirm; cancel does nothing and leaves the screen as it is.
                    if (calDate != null) {
                        final Date pregDate = calcPregDate(calDate);
                        new ZyDialog(mActivity, "您的预产期为", StringUtils.getYyyyMmDdFromDate2(pregDate), "确定", "取消", new ZyDialog.OnClickListener() {
                            @Override
                            public void onYesClick() {
                                modifyStatus(pregDate);
                            }

                            @Override
                            public void onNoClick() {
                            }
                        }).showDialog();
                    }
                }
                break;
        }
    }

    /**
     * Direct mode needs selectedDate; calculation mode needs calDate and a non-empty mensDaysText.
     * Exactly one of submitImage and submitImage2 is visible afterwards.
     */
    public void checkSubmitStatus() {
        if (isInputTime) {
            if (selectedDate != null) {
                submitImage.setVisibility(View.GONE);
                submitImage2.setVisibility(View.VISIBLE);
                isSubmitAllow = true;
            } else {
                submitImage.setVisibility(View.VISIBLE);
                submitImage2.setVisibility(View.GONE);
                isSubmitAllow = false;
            }
        } else {
            if (calDate != null && mensDaysText.getText().toString().length() != 0) {
                submitImage.setVisibility(View.GONE);
                submitImage2.setVisibility(View.VISIBLE);
                isSubmitAllow = true;
            } else {
                submitImage.setVisibility(View.VISIBLE);
                submitImage2.setVisibility(View.GONE);
                isSubmitAllow = false;
            }
        }
    }


    /**
     * The picker is limited to today through today + 258 days and opens at the later bound; a
     * confirmed date replaces selectedDate.
     */
    public void pregTimeSetView() {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        startCal.setTime(new Date());
        // Both calendars start as now, so endCal ends up 258 days after today.
        endCal.set(Calendar.DATE, startCal.get(Calendar.DATE) + 258);


        TimePickerBuilder builder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                selectedDate = date;
                inputTimeText.setText(StringUtils.getYyyyMmDdFromDate2(selectedDate));
                checkSubmitStatus();
            }
        });
        // The type flags show year, month and day and hide hour, minute and second.
        TimePickerView pvTime = builder.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)
                .setTitleText("预产期")//标题文字
                .isCyclic(false)//是否循环滚动
                .setDate(endCal)
                .setRangDate(startCal, endCal)//起始终止年月日设定
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))/*顶部确定和取消区域背景颜色*/
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.show();
    }


    /**
     * The range runs from 296 days ago to 21 days ago and opens at the later bound; a confirmed
     * date goes into calDate.
     */
    public void selectTimeView() {
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();

        //计算预产期时用来设定末次月经的可选范围
        startCal.set(Calendar.DATE, startCal.get(Calendar.DATE) - 296);
        endCal.set(Calendar.DATE, endCal.get(Calendar.DATE) - 21);


        TimePickerBuilder builder = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                calDate = date;
                lastMensTimeText.setText(StringUtils.getYyyyMmDdFromDate2(calDate));
                checkSubmitStatus();
            }
        });
        TimePickerView pvTime = builder.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)
                .setTitleText("末次月经")//标题文字
                .isCyclic(false)//是否循环滚动
                .setDate(endCal)
                .setRangDate(startCal, endCal)//起始终止年月日设定
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))/*顶部确定和取消区域背景颜色*/
                .isDialog(false)//是否显示为对话框样式
                .build();

        pvTime.show();
    }


    /**
     * Single-column picker over mensCircle; the chosen label is written to mensDaysText, which
     * checkSubmitStatus requires to be non-empty in calculation mode.
     */
    public void mensCycleView() {

        OptionsPickerBuilder builder = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mensDaysText.setText(mensCircle.get(options1).toString());
                checkSubmitStatus();
            }

            @Override
            public void onOptionsSelectCancel() {
            }
        });
        OptionsPickerView view = builder.setTitleText("月经周期")
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))/*顶部确定和取消区域背景颜色*/
                .isDialog(false)//是否显示为对话框样式
                .build();
        view.setPicker(mensCircle);

        // Index 13 preselects "28天".
        view.setSelectOptions(13);
        view.show();


    }

    ///预产期计算
    private Date calcPregDate(Date lastMensDate) {
        // Adds 279 days through DAY_OF_YEAR, and Calendar.add carries the result across the year
        // end; e.g. day 100 becomes 379, which lands on day 14 of the next year (day 13 if the
        // starting year is a leap year).
        Calendar mensTime = Calendar.getInstance();
        mensTime.setTime(lastMensDate);
        mensTime.add(Calendar.DAY_OF_YEAR, 279);
        return mensTime.getTime();
    }

    ///保存预产期
    public void modifyStatus(Date date) {
        // Posts to mHandler so the HUD is created in handleMessage; the request below is built and
        // sent right away without waiting for it.
        mHandler.sendEmptyMessage(0);

        Map<String, Object> modifyMap = new HashMap<>();
        // select_time uses getYyyyMmDdFromDate, while the screen text uses getYyyyMmDdFromDate2;
        // userid carries the app token and type is fixed at "1".
        modifyMap.put("babyid", SharedPreUtil.getInstance().getBabyDefaultId());
        modifyMap.put("baby_name", "宝宝");
        modifyMap.put("relation", relation);
        modifyMap.put("userid", appContext.getToken());
        modifyMap.put("type", "1");
        modifyMap.put("select_time", StringUtils.getYyyyMmDdFromDate(date));
        modifyMap.put("clientid", DeviceManager.getInstance().getCilentID());
        modifyMap.put("version", DeviceManager.getInstance().getAppVersionName());

        modifyMap.put("sign", URLManager.getInstance().getSign());
        modifyMap.put("mid", DeviceManager.getInstance().getMID());
        // The whole map is serialized to JSON with the app's gson before sending.
        ModelImpl.getInstance().loadNetUserStatusRecordSave(appContext.gson.toJson(modifyMap), new ModelBackInter() {
            @Override
            public void success(String response) {
                StatusMain statusMain = appContext.gson.fromJson(response, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    SharedPreUtil.getInstance().savePre(date);
                    SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
                    SharedPreUtil.getInstance().setPregUserStatus("1");
                    loadNetTodo();
                } else {
                    hudDismiss();
                    mSVProgressHUD.showInfoWithStatus(statusMain.getMsg());
                }
            }

            @Override
            public void error(String errorMsg) {
                // On a request error, the message is shown, but the same local saves run and the
                // flow still continues to loadNetTodo.
                hudDismiss();
                mSVProgressHUD.showInfoWithStatus(errorMsg);
                SharedPreUtil.getInstance().savePre(date);
                SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
                SharedPreUtil.getInstance().setPregUserStatus("1");
                loadNetTodo();
            }
        });
    }

    public void loadNetTodo() {
        appContext.loadNetTodo(new DbInsertInter() {
            @Override
            public void callBack() {
                hudDismiss();
                goToMain();
            }
        });
    }

    public void goToMain() {
        // Prefers the status stashed by modifyStatus and falls back to getPreUserStatus when that
        // key is empty.
        String returnStatus = SharedPreUtil.getInstance().getValByKeyFromShared("life_stage_prev_tmp");
        if(StringUtils.isEmpty(returnStatus)) {
            returnStatus = SharedPreUtil.getInstance().getPreUserStatus();
        }
        // Passes the earlier status, the new status "1" and the tag "new_p_preging"; MainActivity
        // then starts and the host is finished, so back does not return here.
        LifeStageCoordinator.finalizeTransition(mActivity, returnStatus, "1", "new_p_preging");
        appContext.startActivity(MainActivity.class, mActivity);
        mActivity.finish();
    }




    /**
     * Each message first closes any existing HUD, so two HUDs never stack; the user can cancel the
     * spinner.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hudDismiss();
            hud = KProgressHUD.create(mActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在准备数据")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    };

    public void hudDismiss() {
        try {
            if (hud != null) {
                hud.dismiss();
            }
        } catch (Exception e) {
        }
    }
}
