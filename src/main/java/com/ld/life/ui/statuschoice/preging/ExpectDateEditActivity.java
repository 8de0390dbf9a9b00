/*
 * Lets the user edit the expected due date, name and relation of the default baby, then saves them
 * locally and on the server before returning to the main screen. On start it shows the stored due
 * date and selects the mother relation. It then fetches the default baby id and, with that id, the
 * baby's details to fill the form. Submitting stores the date and status in shared preferences,
 * shows a spinner and starts two requests, loadNetTodo and the baby edit PUT. Each success sets
 * its own flag and posts message 0 to handler, which opens MainActivity only once both flags are
 * true; a failure posts message 1.
 */
package com.ld.life.ui.statuschoice.preging;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.diaryBabyList.BabyData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.userInfoSimple.SimpleData;
import com.ld.life.common.BaseActivity;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.statuschoice.DbInsertInter;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class ExpectDateEditActivity extends BaseActivity {


    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.nameEdit)
    EditText nameEdit;
    @BindView(R.id.timeView)
    LinearLayout timeView;
    @BindView(R.id.relativeMotherText)
    TextView relativeMotherText;
    @BindView(R.id.relativeFatherText)
    TextView relativeFatherText;
    @BindView(R.id.relativeOtherText)
    TextView relativeOtherText;
    @BindView(R.id.submitView)
    TextView submitView;
    @BindView(R.id.timeText)
    TextView timeText;


    /**
     * Copied from the fetched baby details and sent back in the edit request, so the request
     * carries the baby's existing values for fields this screen does not edit; they stay null or 0
     * if the detail fetch never succeeded.
     */
    private String imageUrl;
    private int sex;
    private String height;
    private String weight;
    private String brief;


    /**
     * 1 mother, 2 father, 3 other, the same codes loadNetBabyDetail reads from the server and
     * loadNetBabySaveSet sends back.
     */
    private int relation = 1;
    /**
     * -1 until details load; a value of 1 from getFollow() blocks every relation change and the
     * submit.
     */
    private int isAttention = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expect_date_edit);
        //设置状态栏为白色，字体图标为深色
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);
        //在 API 23 及更高版本上，将状态栏文本字体更改为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ButterKnife.bind(this);
        initData();
    }


    public void initData() {
        barTitle.setText("编辑预产期");
        barTitle.setTextSize(17);
        barTitle.getPaint().setFakeBoldText(true);
        barTitle.setTextColor(getResources().getColor(R.color.black_222222));
        timeText.setText(SharedPreUtil.getInstance().getPre());
        // Highlights the mother relation by default; isAttention is still -1 here, so the guard in
        // onViewClicked lets it through.
        onViewClicked(relativeMotherText);
        loadNetDefaultBabyId();
    }


    /**
     * Stays null until the default-id request succeeds; submit checks it is non-empty and retries
     * the lookup when it is not.
     */
    private String babyId;

    //获取默认宝宝ID
    public void loadNetDefaultBabyId() {
        // A non-zero response code or a network error leaves babyId unset without any message, so
        // the user only learns of it on submit.
        ModelImpl.getInstance().loadNetBabyDefault(appContext.getToken(), new ModelBackInter() {

            @Override
            public void success(String data) {
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                data = DESUtil.decryptText(encryptionMain.getData());
                SimpleData simpleData = appContext.gson.fromJson(data, SimpleData.class);
                // The detail request needs babyId, so it is chained here rather than started from
                // initData.
                babyId = simpleData.getBabyid() + "";
                loadNetBabyDetail();
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    //获取宝宝详情
    public void loadNetBabyDetail() {
        ModelImpl.getInstance().loadNetBabyDetail(appContext.getToken(), babyId, new ModelBackInter() {
            @Override
            public void success(String data) {
                BabyData babyData;
                EncryptionMain encryptionMain = appContext.gson.fromJson(data, EncryptionMain.class);
                if (encryptionMain.getCode() != 0) {
                    return;
                }
                data = DESUtil.decryptText(encryptionMain.getData());
                babyData = appContext.gson.fromJson(data, BabyData.class);
                // Set before the relation switch below, so for a followed baby (follow == 1) the
                // onViewClicked calls are refused with the info message and the mother chip stays
                // selected.
                isAttention = babyData.getFollow();
                nameEdit.setText(babyData.getName());
                timeText.setText(babyData.getFbirthday());
                // Any relation other than 1, 2 or 3 leaves the current selection unchanged.
                switch (babyData.getRelation()) {
                    case 1:
                        onViewClicked(relativeMotherText);
                        break;
                    case 2:
                        onViewClicked(relativeFatherText);
                        break;
                    case 3:
                        onViewClicked(relativeOtherText);
                        break;
                }
                imageUrl = babyData.getFpic();
                sex = babyData.getSex();
                height = babyData.getHeight() + "";
                weight = babyData.getWeight() + "";
                brief = babyData.getBrief();
            }

            @Override
            public void error(String msg) {

            }
        });
    }


    /**
     * Handles every bound click by view id; the three relation cases select one chip by giving its
     * background a zero colour filter with DST mode, which keeps the drawable's own colours, and
     * tinting the other two with bg_fafafa.
     */
    @OnClick({R.id.barBack, R.id.relativeFatherText, R.id.submitView, R.id.relativeMotherText, R.id.relativeOtherText, R.id.timeView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.relativeFatherText:
                if (isAttention == 1) {
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                    return;
                }
                relation = 2;
                relativeMotherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeFatherText.getBackground().setColorFilter(0, PorterDuff.Mode.DST);
                relativeOtherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeMotherText.setTextColor(getResources().getColor(R.color.black_222222));
                relativeFatherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeOtherText.setTextColor(getResources().getColor(R.color.black_222222));
                break;
            case R.id.submitView:
                if (isAttention == 1) {
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                    return;
                }
                // Checks run in this order: followed baby, then network or missing baby id, then
                // empty date, then empty name; only the first failure is shown.
                if (!appContext.isNetworkConnected() || StringUtils.isEmpty(babyId)) {
                    loadNetDefaultBabyId();
                    mSVProgressHUD.showInfoWithStatus("网络异常，请稍后");
                    return;
                }
                if (StringUtils.isEmpty(timeText.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("请选择预产期");
                    return;
                }
                if (StringUtils.isEmpty(nameEdit.getText().toString())) {
                    mSVProgressHUD.showInfoWithStatus("给宝宝起个名字吧");
                    return;
                }
                // Shows the blocking spinner through mHandler; it is dismissed by handler once
                // both requests finish, or on failure.
                mHandler.sendEmptyMessage(0);
                // The due date is stored before either request runs, so it stays saved even if the
                // requests later fail.
                SharedPreUtil.getInstance().setPre(timeText.getText().toString());
                // Only the first submit copies the current status into life_stage_prev_tmp; the
                // line below overwrites that status, so a retry would otherwise record the new
                // status as the previous one.
                if (!prevStageSaved) {
                    SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
                    prevStageSaved = true;
                }
                // Must come before loadNetBabySaveSet, which reads getPreUserStatus() for the
                // "type" field and so sends the new status.
                SharedPreUtil.getInstance().setPregUserStatus(pregnancyIng);
                loadNetTodo(new DbInsertInter() {
                    @Override
                    public void callBack() {
                        todoComplete = true;
                        Message message = new Message();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                });
                loadNetBabySaveSet();
                break;
            case R.id.relativeMotherText:
                if (isAttention == 1) {
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                    return;
                }
                relation = 1;
                relativeMotherText.getBackground().setColorFilter(0, PorterDuff.Mode.DST);
                relativeFatherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeOtherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeMotherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeFatherText.setTextColor(getResources().getColor(R.color.black_222222));
                relativeOtherText.setTextColor(getResources().getColor(R.color.black_222222));
                break;
            case R.id.relativeOtherText:
                if (isAttention == 1) {
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                    return;
                }
                relation = 3;
                relativeMotherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeFatherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeOtherText.getBackground().setColorFilter(0, PorterDuff.Mode.DST);
                relativeMotherText.setTextColor(getResources().getColor(R.color.black_222222));
                relativeFatherText.setTextColor(getResources().getColor(R.color.black_222222));
                relativeOtherText.setTextColor(getResources().getColor(R.color.text_pink));
                break;
            case R.id.timeView:
                pregTimeSetView();
                break;
        }
    }

    /**
     * Sends the edited baby as JSON with a PUT; response code 0 sets userRecordComplete and posts
     * 0, while any other code or a network error posts 1.
     */
    public void loadNetBabySaveSet() {
        String urlStr = URLManager.getInstance().getURLBabyEdit();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", babyId);
        map.put("type", SharedPreUtil.getInstance().getPreUserStatus());
        map.put("userid", appContext.getToken());
        map.put("name", nameEdit.getText().toString());
        map.put("birthday", timeText.getText().toString());
        map.put("sex", sex);
        map.put("pic", imageUrl);
        map.put("relation", relation);
        map.put("height", height);
        map.put("weight", weight);
        map.put("brief", brief);
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        VolleyUtils.getInstance().putContent(urlStr, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String contentStr) {
                // Dismisses the mSVProgressHUD indicator; the KProgressHUD spinner is left for
                // handler to close.
                mSVProgressHUD.dismiss();
                StatusMain statusMain = appContext.gson.fromJson(contentStr, StatusMain.class);
                if (statusMain.getCode() == 0) {
                    userRecordComplete = true;
                    Message message = new Message();
                    message.what = 0;
                    handler.sendMessage(message);
                    return;
                }
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void errorMsg(String error) {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }

            @Override
            public void getBimtapData(Bitmap contentBimtap) {

            }
        });
    }

    /**
     * Opens a year-month-day picker limited to today through 258 days ahead (280 - 22).
     */
    public void pregTimeSetView() {
        Calendar selectedDate = Calendar.getInstance(), endDate = Calendar.getInstance();
        selectedDate.setTime(new Date());
        // Calendar is lenient, so a day past the month's end rolls forward; on 10 March the day is
        // set to 268 of March, which lands 258 days later.
        endDate.set(Calendar.DAY_OF_MONTH, selectedDate.get(Calendar.DAY_OF_MONTH) + 280 - 22);
        // 时间选择器
        TimePickerView pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The picked date goes into timeText, which the submit check and both the
                // shared-preference save and the edit request read.
                timeText.setText(StringUtils.getYyyyMmDdFromDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(15)//标题文字大小
                .setSubCalSize(15)
                .setTitleText("预产期")//标题文字
                .isCyclic(false)//是否循环滚动
                .setRangDate(selectedDate, endDate)
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.text_pink))//标题背景颜色
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvCustomLunar.show();
    }


    /**
     * 汇总网络请求结果：0 为请求完成，1 为请求失败
     */
    private Handler handler = new Handler() {
        // Both requests report here, and each may finish first; the flags decide whether the flow
        // is complete.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0://网络加载完毕
                    // The first success to arrive returns here; only the second one, with both
                    // flags true, closes the spinner and leaves.
                    if (!todoComplete || !userRecordComplete) {
                        return;
                    }
                    hudDismiss();
                    goToMain();
                    break;
                case 1:
                    // The flags are never reset, so after a failed attempt a later submit still
                    // counts an earlier success.
                    if (!todoComplete || !userRecordComplete) {
                        hudDismiss();
                        mSVProgressHUD.showErrorWithStatus("网络异常");
                    }
                    break;
            }
        }
    };

    /**
     * Set only from the request callbacks and read only by handler; prevStageSaved guards the
     * one-time copy of the previous status.
     */
    private boolean todoComplete;
    private boolean userRecordComplete;
    private boolean prevStageSaved;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any message closes an existing spinner first, so repeated submits never stack two
            // spinners.
            hudDismiss();
            hud = KProgressHUD.create(ExpectDateEditActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在准备数据")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    };

    KProgressHUD hud;

    /**
     * Any exception thrown while closing the spinner is ignored.
     */
    public void hudDismiss() {
        try {
            if (hud != null) {
                hud.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public void goToMain() {
        // Falls back to "0" when no previous status was saved, then hands the previous status, "1"
        // and this screen's tag to LifeStageCoordinator.
        String pre = SharedPreUtil.getInstance().getValByKeyFromShared("life_stage_prev_tmp");
        LifeStageCoordinator.finalizeTransition(
                this,
                StringUtils.isEmpty(pre) ? "0" : pre,
                "1",
                "expect_date_edit");
        startActivity(MainActivity.class, null);
        // Finishes every activity AppManager tracks and then this one, so MainActivity is left as
        // the only screen.
        AppManager.getAppManager().finishAllActivity();
        finish();
    }

    /**
     * 页面开始展示，统计用户进入页面行为
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in onPause so the start and end events pair up.
        MobclickAgent.onPageStart("预产期编辑页面"); //统计页面
        MobclickAgent.onResume(this);     //友盟统计
    }

    /**
     * 页面展示结束，统计用户进入页面行为
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("预产期编辑页面");
        MobclickAgent.onPause(this);
    }


}
