/*
 * Shows and edits a born baby's profile (avatar, nickname, birth date, sex, relation) and submits
 * it in one of three ways: create a baby while switching the user to the parenting stage, modify
 * an existing baby and switch, or only save changes. The launch extra key0 picks the mode: empty
 * creates, "1" loads the active baby, and "2" loads the baby whose id is in key1 and adds a
 * save-only button. A cropped avatar path arrives by local broadcast and is uploaded first when
 * present, after which the create or modify request runs. On submit, two flags gate the handler's
 * move to the main screen: one is set by the to-do insert and one by the baby request. Failures go
 * through message 1, which shows the text and still moves on after a short pause.
 */
package com.ld.life.ui.statuschoice.preged;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.ld.life.R;
import com.ld.life.app.AppManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.Status.babyDefaultIIdPreged.BabyDefaultIdPreged;
import com.ld.life.bean.circleCreateImageUploadBack.UploadImageItem;
import com.ld.life.bean.diaryBabyList.BabyData;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.imageLoad.ImageLoadGlide;
import com.ld.life.control.uploadDao.UploadDao;
import com.ld.life.control.uploadDao.UploadInterCallBack;
import com.ld.life.guide.ParentingBirthGuideCoordinator;
import com.ld.life.lifecycle.LifeStageCoordinator;
import com.ld.life.lifecycle.ParentingDefaults;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.statuschoice.DbInsertInter;
import com.ld.life.ui.statuschoice.preging.ExpectDateSetActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.melvozo.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BabyBornActivity extends BaseActivity {

    /**
     * The key0 extra. Null or empty means create a new baby, "1" means edit the active baby, and
     * "2" means edit the baby whose id came in key1. loadUpload picks create only for empty, and
     * goToMain runs the stage transition only for empty or "2".
     */
    private String flag;
    /* 头像 */
    @BindView(R.id.headImage)
    ImageView headImage;

    /* 昵称 */
    @BindView(R.id.nicknameEdit)
    EditText nicknameEdit;

    /* 出生日期 */
    @BindView(R.id.babyBirthText)
    TextView babyBirthText;

    // 切换到怀孕
    @BindView(R.id.goPregingText)
    TextView goPregingText;

    // 宝宝关系妈妈
    @BindView(R.id.relativeMotherText)
    TextView relativeMotherText;

    // 宝宝关系爸爸
    @BindView(R.id.relativeFatherText)
    TextView relativeFatherText;

    // 宝宝关系其他
    @BindView(R.id.relativeOtherText)
    TextView relativeOtherText;

    @BindView(R.id.sexManImage)
    ImageView sexManImage;

    @BindView(R.id.sexWomanImage)
    ImageView sexWomanImage;

    @BindView(R.id.babySexText)
    TextView babySexText;


    @BindView(R.id.selectSexManImage)
    ImageView selectSexManImage;

    @BindView(R.id.selectSexWomanImage)
    ImageView selectSexWomanImage;


    // 提交数据
    @BindView(R.id.submitView)
    TextView submitView;

    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barRightText)
    TextView barRightText;

    /* 头部的返回部分 */
    @BindView(R.id.barBack)
    LinearLayout barBack;

    /* 头部的标题部分 */
    @BindView(R.id.barTitle)
    TextView barTitle;
    /**
     * Sent as the sex field of every request. changeBabySex ignores any mark other than 1 or 2, so
     * a loaded sex outside those keeps the previous value.
     */
    private int sex = 2; // 1 男孩子，2 女孩子
    /**
     * showBabyDetail assigns this straight from the loaded data, even a value outside 1 to 3,
     * while changeBabyRelative only restyles the chips for 1 to 3.
     */
    private int relation = 1; // 1 妈妈，2 爸爸，3 其他

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    /* 本地上传图片url */
    private String localUploadImageUrl;
    /**
     * URL-decoded server path of the avatar, sent as pic by all three requests. It comes from the
     * upload result or from the loaded baby's picture, and stays null when neither happened.
     */
    private String uploadedImageUrl;

    /**
     * Set true only by the to-do insert callback in submitView. Message 0 clears it when it
     * proceeds, and message 1 clears it on failure.
     */
    private boolean daibanData;

    /**
     * Set true when the create path's id lookup ends (success or error) or when modifyBaby
     * succeeds. Only message 1 clears it.
     */
    private boolean createBabyData;

    /**
     * Comes from key1 in mode "2", from the loaded detail, or from the new-baby lookup. goToMain
     * stores it as the default baby id, so in create mode it is still null there if the lookup
     * failed.
     */
    private String babyId;

    /**
     * Takes two messages: 0 means one half of the submit has finished, and 1 means a failure whose
     * text is in obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // Entering the main screen waits for both results: the to-do insert sets
                    // daibanData and the create or modify request sets createBabyData. Either can
                    // finish first and each sends message 0; when both answers are in before either
                    // message is handled, both messages find both flags set, so only the first goes on.
                    if (daibanData && createBabyData) {
                        daibanData = false;
                        hudDismiss();
                        goToMain();
                    }
                    break;

                // Clearing both flags means a message 0 handled afterwards finds the pair
                // incomplete. The obj text is shown, then the main screen opens after 900 ms all
                // the same.
                case 1:
                    daibanData = false;
                    createBabyData = false;
                    hudDismiss();
                    mSVProgressHUD.showInfoWithStatus("" + msg.obj);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            goToMain();
                        }
                    }, 900);
                    break;
            }

        }
    };
    /**
     * Stays -1 until a baby detail is loaded, then holds the loaded follow value. A value of 1
     * turns every editing action, including submit and save-only, into a notice.
     */
    private int isAttention = -1;
    /**
     * Set only by the bar's save button and reset by submitView. It makes loadUpload and the
     * upload callbacks call modifyBabyOnly, and it makes failures stay on screen instead of going
     * on.
     */
    private boolean onlySaveMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.status_choice_baby_born);

        //设置状态栏颜色
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), false);

        //状态栏浅色模式
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Binding must come before initData, which reads and styles the bound views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * The dataStr extra carries the cropped image path. It is shown at once as the round avatar
     * and kept in localUploadImageUrl; the file is uploaded only when the user submits or saves.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            GlideImageLoad.loadImageCircle(intent.getStringExtra("dataStr"), headImage);
            localUploadImageUrl = intent.getStringExtra("dataStr");
        }
    }

    /* 广播注册 */
    public void initBroadcast() {
        // Listens on the app-local bus for the crop action alone. onDestroy unregisters the
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melvozo.crop");
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    public void initData() {
        // Mode is read before anything else, because the branches below and later submit routing
        // depend on it.
        flag = getIntent().getStringExtra("key0");
        barTitle.setText("宝宝设置");
        barTitle.setTextSize(17);
        barTitle.getPaint().setFakeBoldText(true);
        // 默认关系为妈妈
        onViewClicked(relativeMotherText);
        // In mode "1" the active baby's id is fetched first, then its detail. Because flag is
        // non-empty, submitting later calls modifyBaby.
        if ("1".equals(flag)) {
            // 打开当前宝宝数据
            loadNetBabyDefault();
            submitView.setText("保存修改");
        } else if ("2".equals(flag)) {
            // In mode "2" the id is known up front, so babyId is set before the detail returns.
            // This keeps modify requests addressed even if the detail load fails.
            babyId = getIntent().getStringExtra("key1");
            // 通过 id 显示宝宝数据
            loadNetBabyDetail(babyId);
            submitView.setText("开启新宝宝育儿模式");
            barRight.setVisibility(View.VISIBLE);
            barRightText.setText("保存");
        }
        // The quick switch to pregnancy shows only when config exists, has a content config, and
        // its switch equals 1. Every other case hides it.
        Data data2 = appContext.getAppConfig();
        if (data2 != null) {
            if (data2.getContentConfig() != null && data2.getContentConfig().getSwitchQuickChangeStatus() == 1) {
                goPregingText.setVisibility(View.VISIBLE);
            } else {
                goPregingText.setVisibility(View.GONE);
            }
        } else {
            goPregingText.setVisibility(View.GONE);
        }
        initBroadcast();
    }

    @OnClick({R.id.relativeMotherText,R.id.relativeFatherText,
            R.id.relativeOtherText,R.id.babyBirthView,R.id.submitView,
            R.id.sexWomanImage,R.id.sexManImage,R.id.goPregingText,R.id.babyHeadImageView
            ,R.id.barBack,R.id.barRightText})
    public void onViewClicked(View view) {
        // Runs for every click, including back, before the lock check.
        hideInput();
        switch (view.getId()) {
            case R.id.barBack:
                finish();
                break;
            case R.id.goPregingText:
                appContext.startActivity(ExpectDateSetActivity.class,this);
                MobclickAgent.onEvent(getApplicationContext(), "statusChangeQuick", "育儿-怀孕");
                break;
            case R.id.babyHeadImageView:
                // Each editing case below repeats this lock: when the baby is followed
                // (isAttention 1), the user gets the notice and nothing changes.
                if (isAttention == 1){
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                }else {
                    //开始选择
                    PictureSelect.getInstance()
                            .setMoreSelect(false)
                            .setCrop(true)
                            .setFileType(1)
                            .setFileMaxCount(1)
                            .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)
                            .setFileGifType(0)
                            .start(this);
                }
                break;
            case R.id.relativeMotherText:
                if (isAttention == 1){
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                }else {
                    changeBabyRelative(1);
                }
                break;
            case R.id.relativeFatherText:
                if (isAttention == 1){
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                }else {
                    changeBabyRelative(2);
                }
                break;
            case R.id.relativeOtherText:
                if (isAttention == 1){
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                }else {
                    changeBabyRelative(3);
                }
                break;
            case R.id.sexManImage:
                if (isAttention == 1){
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                }else {
                    changeBabySex(1);
                }
                break;
            case R.id.sexWomanImage:
                if (isAttention == 1){
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                }else {
                    changeBabySex(2);
                }
                break;
            case R.id.babyBirthView:
                if (isAttention == 1){
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                }else {
                    babyBirthView();
                }
                break;
            case R.id.submitView:
                if (isAttention == 1){
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                }else {
                    submitView();
                }
                break;
            case R.id.barRightText:
                if (isAttention == 1){
                    mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
                }else {
                    // The flag stays true after this call until submitView resets it.
                    onlySaveMode = true;
                    loadUpload();
                }
                break;
        }
    }


    /* 性别切换 */
    public void changeBabySex(int mark) {
        // Moves the selection icon between the two sex options and sets the label. A mark other
        // than 1 or 2 falls through with no change.
        switch (mark) {
            case 1:
                sex = 1;
                babySexText.setText("男宝宝");
                selectSexManImage.setImageDrawable(getResources().getDrawable(R.drawable.me_status_baby_select_y));
                selectSexWomanImage.setImageDrawable(getResources().getDrawable(R.drawable.me_status_baby_select_n));
                break;
            case 2:
                sex = 2;
                babySexText.setText("女宝宝");
                selectSexManImage.setImageDrawable(getResources().getDrawable(R.drawable.me_status_baby_select_n));
                selectSexWomanImage.setImageDrawable(getResources().getDrawable(R.drawable.me_status_baby_select_y));
                break;
        }
    }

    /* 设置宝宝关系 */
    public void changeBabyRelative(int mark) {
        // The chosen chip's background gets a colour filter in DST mode, so its drawable shows as
        // drawn. The other two are tinted bg_fafafa through SRC_IN, and the chosen chip's text
        // turns pink.
        switch (mark) {
            case 1:
                relation = 1;
                relativeMotherText.getBackground().setColorFilter(0, PorterDuff.Mode.DST);
                relativeFatherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeOtherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeMotherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeFatherText.setTextColor(getResources().getColor(R.color.black_222222));
                relativeOtherText.setTextColor(getResources().getColor(R.color.black_222222));
                break;
            case 2:
                relation = 2;
                relativeMotherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeFatherText.getBackground().setColorFilter(0, PorterDuff.Mode.DST);
                relativeOtherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeMotherText.setTextColor(getResources().getColor(R.color.black_222222));
                relativeFatherText.setTextColor(getResources().getColor(R.color.text_pink));
                relativeOtherText.setTextColor(getResources().getColor(R.color.black_222222));
                break;
            case 3:
                relation = 3;
                relativeMotherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeFatherText.getBackground().setColorFilter(getResources().getColor(R.color.bg_fafafa), PorterDuff.Mode.SRC_IN);
                relativeOtherText.getBackground().setColorFilter(0, PorterDuff.Mode.DST);
                relativeMotherText.setTextColor(getResources().getColor(R.color.black_222222));
                relativeFatherText.setTextColor(getResources().getColor(R.color.black_222222));
                relativeOtherText.setTextColor(getResources().getColor(R.color.text_pink));
                break;
        }
    }

    /* 隐藏键盘 */
    protected void hideInput() {
        // peekDecorView returns null while no decor view exists, and in that case nothing is
        // hidden.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /* 宝宝出生日期 */
    public void babyBirthView() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Date date = new Date();
        endDate.setTime(date);
        int nowY = endDate.get(Calendar.YEAR);
        // The picker range runs from January 1 twenty years back to now. If the current year is Y,
        // the earliest selectable day is January 1 of Y−20.
        startDate.set(nowY - 20, Calendar.JANUARY, 1);

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(endDate.getTime());
        String timeStr;
        // The shown text is tried with two date parsers in turn. Unparsable text leaves today
        // selected, and a parsed date outside the range is replaced by now; for example, a
        // birthday 21 years ago opens the picker on today.
        if (babyBirthText.getText() == null) {
            timeStr = "";
        } else {
            timeStr = babyBirthText.getText().toString().trim();
        }
        if (!StringUtils.isEmpty(timeStr)) {
            Date timeDate = StringUtils.getDateFromStr(timeStr);
            if (timeDate == null) {
                timeDate = StringUtils.getDateFromStr2(timeStr);
            }
            if (timeDate != null) {
                selectedDate.setTime(timeDate);
                if (selectedDate.before(startDate) || selectedDate.after(endDate)) {
                    selectedDate.setTime(endDate.getTime());
                }
            }
        }

        // Only year, month and day columns are shown. Confirming writes the date back as text,
        // which this method parses again when the picker is reopened.
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                babyBirthText.setText(StringUtils.getYyyyMmDdFromDate(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleText("出生日期")
                .isCyclic(false)
                .setDate(selectedDate)//默认选中的日期
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.text_pink))
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvTime.show();
    }

    /* 根据情况限定条件下提交数据 */
    public void submitView() {
        // Both checks run before any preference is written or any request starts, so an incomplete
        // form changes nothing.
        if (StringUtils.isEmpty(nicknameEdit.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请填写宝宝名字");
            return;
        }
        if (StringUtils.isEmpty(babyBirthText.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请选择宝宝出生日期");
            return;
        }
        // Any message to mHandler replaces the spinner. This message's content is ignored.
        mHandler.sendEmptyMessage(0);
        // The stage held before this submit is copied to life_stage_prev_tmp before
        // setPregUserStatus overwrites it. goToMain reads it back as the old stage for the
        // transition, falling back to "1". These values are written before any request, so they
        // remain even when a request fails.
        SharedPreUtil.getInstance().setPre(babyBirthText.getText().toString());
        SharedPreUtil.getInstance().saveToSharedSmall("life_stage_prev_tmp", SharedPreUtil.getInstance().getPreUserStatus());
        SharedPreUtil.getInstance().setPregUserStatus(pregnancyEd);
        SharedPreUtil.getInstance().setBabySex(sex + "");
        // The to-do insert runs alongside the avatar upload and baby request, and either may
        // finish first. Its callback supplies the daibanData half of message 0's check.
        loadNetTodo(new DbInsertInter() {
            @Override
            public void callBack() {
                daibanData = true;
                handler.sendEmptyMessage(0);
            }
        });
        // A 保存 that failed before leaves the flag set; a submit switches to parenting.
        onlySaveMode = false;
        loadUpload();
    }

    /**
     * 头像图片上传
     */
    public void loadUpload() {
        // The lock check is repeated here because both the bar's save button and submitView reach
        // this method.
        if (isAttention == 1){
            mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
            return;
        }
        // With no newly picked avatar, the request runs at once with uploadedImageUrl as loaded or
        // null. The "更新中" notice appears only in save-only mode, since submit already shows the
        // spinner.
        if (StringUtils.isEmpty(localUploadImageUrl)) {
            if (onlySaveMode) {
                mSVProgressHUD.showWithStatus("更新中");
                modifyBabyOnly();
            } else {
                if (StringUtils.isEmpty(flag)) {
                    changeStatusAndcreateBaby();
                } else {
                    modifyBaby();
                }
            }
            return;
        }
        if (onlySaveMode) {
            mSVProgressHUD.showWithStatus("更新中");
        }
        // The upload address is built from the user's token.
        String url = URLManager.getInstance().getURLBabyUploadHeadImage(appContext.getToken());
        UploadDao uploadDao = new UploadDao(url, new UploadInterCallBack() {
            @Override
            public void uploadSuccess(ArrayList<UploadImageItem> resultData) {
                // Only the first returned item is used, URL-decoded, before choosing the same
                // request that the no-avatar branch would choose.
                uploadedImageUrl = StringUtils.getURLDecoder(resultData.get(0).getPath());
                if (onlySaveMode) {
                    modifyBabyOnly();
                } else {
                    if (StringUtils.isEmpty(flag)) {
                        changeStatusAndcreateBaby();
                    } else {
                        modifyBaby();
                    }
                }
            }

            @Override
            public void uploadProgress(int progress) {

            }

            @Override
            public void uploadPosition(int position) {

            }

            // As a failed baby request does: saving only shows the error and stays; otherwise
            // message 1 closes the box, shows it and goes on.
            @Override
            public void uploadFailure() {
                if (onlySaveMode) {
                    mSVProgressHUD.showErrorWithStatus(getString(R.string.content_save_fail));
                    return;
                }
                Message message = new Message();
                message.what = 1;
                message.obj = getString(R.string.content_save_fail);
                handler.sendMessage(message);
            }
        });
        // The upload is asynchronous, so the request runs only from uploadSuccess, or message 1 is
        // sent from uploadFailure.
        uploadDao.upload(localUploadImageUrl);
    }

    // 切换到育儿并创建宝宝
    private void changeStatusAndcreateBaby() {
        // Sends type 2 with the form fields and no id. A non-zero code sends message 1 with the
        // server's msg. On success the new id is fetched before createBabyData is set, so goToMain
        // can store it.
        Map<String, Object> map = new HashMap<>();
        map.put("pic", uploadedImageUrl);
        map.put("name", nicknameEdit.getText().toString());
        map.put("userid", appContext.getToken());
        map.put("birthday", babyBirthText.getText().toString());
        map.put("sex", sex);
        map.put("relation", relation);
        map.put("type", 2);
        String json = appContext.gson.toJson(map);
        ModelImpl.getInstance().loadNetChangeStatusPregedAndCreateBaby(json, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                if (statusMain.getCode() != 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = statusMain.getMsg();
                    handler.sendMessage(message);
                    return;
                }
                loadNetNewBabyId();
            }

            @Override
            public void error(String errorMsg) {
                Message message = new Message();
                message.what = 1;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });
    }

    /* The new baby's id, as /album/defaultbaby answers it: goToMain stores it for the birth guide's album and invite steps */
    private void loadNetNewBabyId() {
        // Both outcomes set createBabyData and send message 0, so a failed or non-zero lookup
        // still lets the flow go on, with babyId unchanged.
        ModelImpl.getInstance().loadNetBabyDefaultIdPreged(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                BabyDefaultIdPreged preged = appContext.gson.fromJson(result, BabyDefaultIdPreged.class);
                if (preged.getCode() == 0)
                    babyId = preged.getData();
                createBabyData = true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void error(String errorMsg) {
                createBabyData = true;
                handler.sendEmptyMessage(0);
            }
        });
    }

    // 修改宝宝并开启育儿模式
    public void modifyBaby() {
        // Same body as modifyBabyOnly except isopen is 1. On success it sets createBabyData and
        // waits for the to-do half, instead of finishing on its own.
        if (isAttention == 1){
            mSVProgressHUD.showInfoWithStatus("关注的宝宝不可编辑信息");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", babyId);
        map.put("pic", uploadedImageUrl);
        map.put("name", nicknameEdit.getText().toString());
        map.put("userid", appContext.getToken());
        map.put("birthday", babyBirthText.getText().toString());
        map.put("sex", sex);
        map.put("relation", relation);
        map.put("type", 2);
        map.put("isopen", 1);
        String json = appContext.gson.toJson(map);
        ModelImpl.getInstance().loadNetChangeStatusPregedAndModifyBaby(json, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                if (statusMain.getCode() != 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = statusMain.getMsg();
                    handler.sendMessage(message);
                    return;
                }
                createBabyData = true;
                handler.sendEmptyMessage(0);
            }

            @Override
            public void error(String errorMsg) {
                Message message = new Message();
                message.what = 1;
                message.obj = errorMsg;
                handler.sendMessage(message);
            }
        });
    }

    // 只是修改宝宝数据
    public void modifyBabyOnly() {
        // No lock check here, because loadUpload, which checks, is the only caller. On success it
        // posts event 460 and finishes after 500 ms so the success notice can show. It touches
        // neither flag nor goToMain, and failures only show the error.
        Map<String, Object> map = new HashMap<>();
        map.put("id", babyId);
        map.put("pic", uploadedImageUrl);
        map.put("name", nicknameEdit.getText().toString());
        map.put("userid", appContext.getToken());
        map.put("birthday", babyBirthText.getText().toString());
        map.put("sex", sex);
        map.put("relation", relation);
        map.put("type", 2);
        map.put("isopen", 0);
        String json = appContext.gson.toJson(map);
        ModelImpl.getInstance().loadNetChangeStatusPregedAndModifyBaby(json, new ModelBackInter() {
            @Override
            public void success(String result) {
                StatusMain statusMain = appContext.gson.fromJson(result, StatusMain.class);
                if (statusMain.getCode() != 0) {
                    mSVProgressHUD.showErrorWithStatus(statusMain.getMsg());
                    return;
                } else {
                    mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                    EventBus.getDefault().post(new MessageEvent<>(460));
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            }

            @Override
            public void error(String errorMsg) {
                mSVProgressHUD.showErrorWithStatus(errorMsg);
            }
        });
    }

    /* 获取当前激活宝宝 id */
    public void loadNetBabyDefault() {
        // A non-zero code or an error leaves the form at its defaults, with no notice.
        ModelImpl.getInstance().loadNetBabyDefaultIdPreged(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String result) {
                BabyDefaultIdPreged preged = appContext.gson.fromJson(result, BabyDefaultIdPreged.class);
                if (preged.getCode() != 0) {
                    return;
                }
                loadNetBabyDetail(preged.getData());
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }

    /* 加载宝宝数据 */
    public void loadNetBabyDetail(String id) {

        // Errors are ignored, so the form keeps whatever it showed before.
        ModelImpl.getInstance().loadNetBabyDetail(appContext.getToken(), id, new ModelBackInter() {
            @Override
            public void success(String result) {
                showBabyDetail(result);
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }

    /* 显示宝宝数据 */
    public void showBabyDetail(String result) {
        // The data field is DES-decrypted into JSON before it is parsed as BabyData. isAttention
        // is set first, so the lock applies as soon as the form is filled. localUploadImageUrl is
        // left alone, so an avatar picked before the detail arrived is still uploaded.
        EncryptionMain encryptionMain = appContext.gson.fromJson(result, EncryptionMain.class);
        if (encryptionMain.getCode() != 0) {
            return;
        }
        String josnStr = DESUtil.decryptText(encryptionMain.getData());
        BabyData babyData = appContext.gson.fromJson(josnStr, BabyData.class);
        isAttention = babyData.getFollow();
        uploadedImageUrl = StringUtils.getURLDecoder(babyData.getFpic());
        relation = babyData.getRelation();
        babyId = babyData.getId() + "";
        ImageLoadGlide.loadCircleImage2(StringUtils.getURLDecoder(babyData.getFpic()), headImage);
        nicknameEdit.setText(babyData.getName());
        babyBirthText.setText(babyData.getFbirthday());
        changeBabySex(babyData.getSex());
        changeBabyRelative(babyData.getRelation());
    }

    public void goToMain() {
        // Stored before any branch, so the guide and the main screen all see this id.
        SharedPreUtil.getInstance().setBabyDefaultId(babyId);
        // While the birth guide is running, this screen returns RESULT_OK to its caller instead of
        // opening the main screen.
        if (ParentingDefaults.isBirthGuideInProgress()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        // Mode "1" edits the current baby without a stage change, so it skips the guide and
        // transition and goes straight to the main screen. Empty mode and mode "2" move from the
        // stored old stage to "2".
        if (StringUtils.isEmpty(flag) || "2".equals(flag)) {
            String oldStatus = SharedPreUtil.getInstance().getValByKeyFromShared("life_stage_prev_tmp");
            if (StringUtils.isEmpty(oldStatus)) {
                oldStatus = "1";
            }
            // Until the birth guide has been completed once, the guide takes over and this screen
            // closes without opening the main screen.
            if (!ParentingDefaults.isBirthGuideCompleted()) {
                ParentingBirthGuideCoordinator.start(this, "baby_born");
                finish();
                return;
            }
            LifeStageCoordinator.finalizeTransition(this, oldStatus, "2",
                    "baby_born");
        }
        // Opens the main screen, then closes every tracked activity and this one, so back does not
        // return into the status flow.
        startActivity(MainActivity.class, null);
        AppManager.getAppManager().finishAllActivity();
        finish();
    }

    /**
     * 统计
     */
    @Override
    protected void onResume() {
        // Page tracking uses the same page name in onResume and onPause, so each start has a
        // matching end.
        super.onResume();
        MobclickAgent.onPageStart("设置状态孩子出生页");
        MobclickAgent.onResume(this);
    }

    /**
     * 统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置状态孩子出生页");
        MobclickAgent.onPause(this);
    }

    KProgressHUD hud;//提示框

    /**
     * Every message dismisses any previous spinner before showing a new cancellable one. As a
     * result, hud refers to the latest spinner only.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            hudDismiss();
            hud = KProgressHUD.create(BabyBornActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("正在准备数据")
                    .setCancellable(true)
                    .setAnimationSpeed(2)
                    .setDimAmount(0.5f)
                    .show();
        }
    };

    /**
     * 取消弹框
     */
    public void hudDismiss() {
        // Any exception thrown by dismiss is swallowed, so callers in the handler always go on to
        // navigate.
        try {
            if (hud != null) {
                hud.dismiss();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        // The check covers an activity destroyed before initBroadcast ran, when there is no
        // receiver to unregister.
        super.onDestroy();

        // 注销广播
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }
}
