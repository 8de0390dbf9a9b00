/*
 * Runs the points page: a points total with a daily sign-in strip, point-earning tasks grouped by
 * category, and a row of exchange goods. Each area is filled from an encrypted server reply: gson
 * reads the outer envelope, DESUtil decrypts its payload, and gson parses that payload again.
 * Tapping an open task opens the screen where the task is done. Claiming points posts to the
 * server, reloads the header and task list, and opens a result popup. The popup can offer a
 * rewarded video, and the ad listener sends a doubled or video-based claim when the reward
 * arrives. Whether ads may run comes from the app config in netData (a global switch plus a switch
 * chosen by RomUtil.getRomInt()), and the task list reloads in every onResume.
 */
package com.ld.life.ui.me.integral;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.integral.exchange.IntegralExchangeData;
import com.ld.life.bean.integral.head.IntegralHeadData;
import com.ld.life.bean.integral.head.ListTaskIntegralTimeAxi;
import com.ld.life.bean.integral.task.IntegralTaskData;
import com.ld.life.bean.integral.task.ListTask;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ZyDialog;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.model.ModelBackInter;
import com.ld.life.model.ModelImpl;
import com.ld.life.ui.circle.sign.SignActivity;
import com.ld.life.ui.me.MeUserInfoActivity;
import com.ld.life.ui.question.QuestionAllListActivity;
import com.ld.life.ui.special.SpecialCreateActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.RomUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.melvozo.select.ui.PictureSelectAndCropMain;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 积分
 */
public class IntegralActivity extends BaseActivity {

    /**
     * Built in initListeners for the gromoreRewardVideoAd path and attached to the ad in
     * showRewardVideoAd. Its onRewardArrived sends the claim once a valid reward comes in.
     */
    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    /**
     * Replaced by a new client on each ad request in both gromoreRewardVideoAd and
     * csjRewardVideoAd, so it belongs to the latest request.
     */
    private TTAdNative mTTAdNative;
    /**
     * Load callback for the gromoreRewardVideoAd path. It is rebuilt on every request, so the
     * isDouble, integral and id it captured belong to that request.
     */
    private TTAdNative.RewardVideoAdListener mRewardVideoListener;
    /**
     * Ad handed over by the gromoreRewardVideoAd load callbacks. It is a different field from
     * mttRewardVideoAd, which the csjRewardVideoAd path uses, although the two names differ only
     * in letter case.
     */
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * Set to false when each ad request starts. In the csjRewardVideoAd path it becomes true when
     * the video plays to the end.
     */
    private boolean adRewardVideo;
    /**
     * Ad from the csjRewardVideoAd path. showRewardVideo sets it back to null after showing it, so
     * one loaded ad is shown at most once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * Set on the first active-download callback of the csj ad, and cleared again when the download
     * listener reports idle.
     */
    private boolean mHasShowDownloadActive;

    private LinearLayout barBack, barRight;
    private TextView barTitle, barRightText;
    private OverScrollView overScrollView;
    /**
     * Holds the result popup while it is open, or null when none is open. getPopAd reads it as a
     * toggle: if a popup is open it closes it, otherwise it builds a new one.
     */
    private PopupWindow popwWin;
    private ImageView bgImage;
    private RelativeLayout barView;
    /**
     * App config snapshot read once in initData. Its ad switches decide whether task 8 is listed,
     * whether the popup offers a video, and whether an ad request goes out. With a null config,
     * task 8 and the video offer stay visible, but the ad methods return without loading anything.
     */
    private Data netData;

    /**
     * These fields are bound by ButterKnife from the inflated integral_content view, not from the
     * activity layout, so they hold views only after the bind call in onCreate.
     */
    @BindView(R.id.integralText)
    TextView integralText;
    @BindView(R.id.signText)
    TextView signText;
    @BindView(R.id.timeLinear)
    LinearLayout timeLinear;
    @BindView(R.id.integralTaskLinear)
    LinearLayout integralTaskLinear;
    @BindView(R.id.scrollLinear)
    LinearLayout scrollLinear;
    @BindView(R.id.integralDetailText)
    TextView integralDetailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // Lets the content draw under the status bar. initData then pushes barView down by the
        // status bar height so the title bar is not covered.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        barView = (RelativeLayout) findViewById(R.id.barView);
        bgImage = (ImageView) findViewById(R.id.bgImage);
        barBack = (LinearLayout) findViewById(R.id.barBack);
        barTitle = (TextView) findViewById(R.id.barTitle);
        barRight = (LinearLayout) findViewById(R.id.barRight);
        barRightText = (TextView) findViewById(R.id.barRightText);
        overScrollView = (OverScrollView) findViewById(R.id.overScrollView);

        // The scrollable body is its own layout, handed to the OverScrollView, so it is inflated
        // here rather than being part of R.layout.integral.
        View content = View.inflate(IntegralActivity.this, R.layout.integral_content, null);

        overScrollView.setParamData(IntegralActivity.this, content, false, false, false, false, null);
        // The bind must target content, where the annotated views live. It must also run before
        // initEvent, which sets a listener on integralDetailText, and before any network reply
        // writes into the bound views.
        ButterKnife.bind(this, content);

        // The task list is not requested here because onResume, which follows onCreate, loads it.
        // initData requests the header and the exchange row.
        initData();
        initEvent();
    }

    /**
     * 初始化页面数据
     */
    public void initData() {

        //重新计算控件的值
        RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) barView.getLayoutParams();
        // The params object is changed in place during onCreate, before the first layout pass, so
        // the margin applies when barView is first laid out. It offsets the full-screen layout
        // flag set in onCreate.
        barParams.topMargin = JUtils.getStatusBarHeight();
        bgImage.setBackground(getResources().getDrawable(R.drawable.bg_integral_status_bar));

        barTitle.setText("我的积分");
        barRightText.setText("积分规则");
        netData = appContext.getAppConfig();
        // Both requests are asynchronous, and their replies fill the header and the exchange row
        // in whatever order they arrive.
        loadNetIntegralSign();
        loadNetIntegralExchangeGoodsBottomList();
    }

    /**
     * 绑定初始化事件
     */
    public void initEvent() {
        // All three views share one listener, which branches on the id of the tapped view.
        barBack.setOnClickListener(click);
        barRight.setOnClickListener(click);
        integralDetailText.setOnClickListener(click);
    }

    /**
     * Fetches the header data with the user token. A failure is ignored and leaves the previous
     * header on screen. It is called again after every successful claim so the total and the strip
     * show the new points.
     */
    public void loadNetIntegralSign() {
        ModelImpl.getInstance().loadNetIntegralSign(appContext.getToken(), new ModelBackInter() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(String result) {
                showHead(result);
            }
        });
    }

    /**
     * Parses the reply in two stages. The outer EncryptionMain carries a code and an encrypted
     * payload, and only when the code is 0 is the payload decrypted with DESUtil and parsed as
     * IntegralHeadData. Any other code leaves the whole header unchanged.
     */
    public void showHead(String result) {
        IntegralHeadData mData;
        EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
        if (main.getCode() == 0) {
            String context = DESUtil.decryptText(main.getData());
            mData = appContext.gson.fromJson(context, IntegralHeadData.class);
            // The total is written before the empty-strip check, so it updates even when no
            // sign-in days come back.
            integralText.setText(mData.getTotalIntegral() + "");

            // This return also guards the division by the day count further down. With a null or
            // empty strip, the sign button and the strip keep their previous state.
            if (mData.getListTaskIntegralTimeAxis() == null || mData.getListTaskIntegralTimeAxis().size() == 0) {
                return;
            }

            signText.setText(mData.getSignDesc());

            // An istodaysign value of 1 disables the button. Any other value enables it and
            // attaches the claim listener.
            if (mData.getIstodaysign() == 1) {
                //已签到
                signText.setEnabled(false);
                signText.setTextColor(getResources().getColor(R.color.grey_999999));
                signText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey_f5f5f5));
            } else {
                //未签到
                signText.setTextColor(getResources().getColor(R.color.white));
                signText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_pink2));
                signText.setTag(mData.getTodayIntegral());
                signText.setEnabled(true);
                // The click listener reads the whole header object back from this tag and takes
                // the day's points and task id from it when tapped.
                signText.setTag(mData);
                signText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntegralHeadData dd = (IntegralHeadData) v.getTag();
                        // loadNetReceive posts the sign-in. The task id travels on to the result
                        // popup so that a doubled claim can reference it.
                        loadNetReceive(dd.getTodayIntegral(), dd.getTaskid() + "");
                    }
                });
            }

            // Splits the screen width, minus 40dp, evenly across the days, using integer division.
            // Example: a 1080 px screen at density 3 gives 1080 - 120 = 960, and 7 days give 960 /
            // 7 = 137 px per slot.
            int pointWidth = (JUtils.getScreenWidth() - JUtils.dip2px(40)) / mData.getListTaskIntegralTimeAxis().size();

            // Cleared first so that a refresh after a claim replaces the strip instead of
            // appending a second one.
            timeLinear.removeAllViews();
            for (int a = 0; a < mData.getListTaskIntegralTimeAxis().size(); a++) {
                ListTaskIntegralTimeAxi mChildData = mData.getListTaskIntegralTimeAxis().get(a);

                View childView = View.inflate(IntegralActivity.this, R.layout.integral_content_time_item, null);
                timeLinear.addView(childView);

                TextView leftBarText = (TextView) childView.findViewById(R.id.leftBarText);
                TextView rightBarText = (TextView) childView.findViewById(R.id.rightBarText);
                RelativeLayout circleRel = (RelativeLayout) childView.findViewById(R.id.circleRel);
                TextView integralAddText = (TextView) childView.findViewById(R.id.integralAddText);
                TextView integralText = (TextView) childView.findViewById(R.id.integralText);
                ImageView integralOkImage = (ImageView) childView.findViewById(R.id.integralOkImage);
                TextView descText = (TextView) childView.findViewById(R.id.descText);


                // addView comes before this line because the inflated view has no layout params
                // until it is attached. addView gives it the container's default params, and their
                // width is then set to one slot.
                childView.getLayoutParams().width = pointWidth;

                ViewGroup.LayoutParams circleRelParams = circleRel.getLayoutParams();
                // The circle is a square 60% of the slot width, truncated by the int cast.
                // Example: 137 * 0.6 = 82.2, so the circle is 82 px.
                int circleWidth = (int) (pointWidth * 0.6);
                circleRelParams.width = circleWidth;
                circleRelParams.height = circleWidth;

                integralText.setText(mChildData.getIntegral() + "");
                descText.setText(mChildData.getTime());

                // A signed day shows the check image and colours both connector bars and the date
                // pink.
                if (mChildData.getIssign() == 1) {
                    //已签到
                    integralAddText.setVisibility(View.GONE);
                    integralText.setVisibility(View.GONE);
                    integralOkImage.setVisibility(View.VISIBLE);
                    circleRel.setBackground(getResources().getDrawable(R.drawable.bg_circle_pink));

                    leftBarText.setBackgroundColor(getResources().getColor(R.color.text_pink));
                    rightBarText.setBackgroundColor(getResources().getColor(R.color.text_pink));
                    descText.setTextColor(getResources().getColor(R.color.text_pink));
                } else {
                    //未签到
                    integralAddText.setVisibility(View.VISIBLE);
                    integralText.setVisibility(View.VISIBLE);
                    integralOkImage.setVisibility(View.GONE);
                    circleRel.setBackground(getResources().getDrawable(R.drawable.bg_circle_grey_f5f5f5));

                    // For an unsigned day, the left bar is pink only when the previous day is
                    // signed, so the pink line reaches the first unsigned circle; the right bar
                    // stays grey. Example: signed, signed, unsigned gives day 3 a pink left bar
                    // and a grey right bar.
                    if (a != 0) {
                        ListTaskIntegralTimeAxi preData = mData.getListTaskIntegralTimeAxis().get(a - 1);
                        if (preData.getIssign() == 1) {
                            leftBarText.setBackgroundColor(getResources().getColor(R.color.text_pink));
                        } else {
                            leftBarText.setBackgroundColor(getResources().getColor(R.color.bg_color));
                        }
                    } else {
                        leftBarText.setBackgroundColor(getResources().getColor(R.color.bg_color));

                    }
                    rightBarText.setBackgroundColor(getResources().getColor(R.color.bg_color));
                    descText.setTextColor(getResources().getColor(R.color.grey_999999));

                }

                // The first day's left bar and the last day's right bar are made INVISIBLE rather
                // than GONE, so they still take space and each circle stays in the same place in
                // its slot. With a single day, both bars are hidden.
                if (a == 0) {
                    leftBarText.setVisibility(View.INVISIBLE);
                }
                if (a == mData.getListTaskIntegralTimeAxis().size() - 1) {
                    rightBarText.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    /**
     * Fetches the task list, ignoring errors. It is called from onResume and after each successful
     * task claim or double claim.
     */
    public void loadNetIntegralTask() {
        ModelImpl.getInstance().loadNetIntegralTask(appContext.getToken(), new ModelBackInter() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(String result) {
                showIntegralTask(result);
            }
        });
    }

    /**
     * Uses the same two-stage decode as showHead, parsed as a list of categories that each hold
     * tasks. Each category gets a title row plus one row per task. A row's button label, colours
     * and click action come from the task id and its completion state.
     */
    public void showIntegralTask(String result) {
        ArrayList<IntegralTaskData> listData;
        EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
        if (main.getCode() == 0) {
            String context = DESUtil.decryptText(main.getData());
            listData = appContext.gson.fromJson(context, new TypeToken<ArrayList<IntegralTaskData>>() {
            }.getType());

            // A null or empty list returns before the container is cleared, so the tasks shown
            // before stay on screen.
            if (listData == null || listData.size() == 0) {
                return;
            }

            // Rows are rebuilt from scratch, so listeners and tags from an earlier load never
            // carry over.
            integralTaskLinear.removeAllViews();
            for (IntegralTaskData mData : listData) {
                View childView = View.inflate(IntegralActivity.this, R.layout.integral_task_item, null);
                integralTaskLinear.addView(childView);

                TextView titleText = (TextView) childView.findViewById(R.id.titleText);
                LinearLayout taskLinear = (LinearLayout) childView.findViewById(R.id.taskLinear);

                titleText.setText(mData.getCateidName());

                for (ListTask mTask : mData.getListTask()) {
                    View taskChildView = View.inflate(IntegralActivity.this, R.layout.integral_task_item_second, null);
                    taskLinear.addView(taskChildView);

                    ImageView image = (ImageView) taskChildView.findViewById(R.id.image);
                    TextView nameText = (TextView) taskChildView.findViewById(R.id.nameText);
                    TextView descText = (TextView) taskChildView.findViewById(R.id.descText);
                    TextView submitText = (TextView) taskChildView.findViewById(R.id.submitText);
                    LinearLayout submitLinear = (LinearLayout) taskChildView.findViewById(R.id.submitLinear);


                    // The icon URL is URL-decoded before loading and is drawn as a circle.
                    GlideImageLoad.loadImageCircle(StringUtils.getURLDecoder(mTask.getIcon()), image);
                    nameText.setText(mTask.getTitle());
                    descText.setText(mTask.getIntegral() + "积分");

                    // When the global ad switch is 0, the watch-ad task (id 8) is hidden, and
                    // continue moves on to the next task of the same category. Its view is
                    // already in taskLinear, so it is hidden rather than skipped.
                    if (mTask.getId() == 8 && netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 0) {
                        //广告没开启：不展示
                        taskChildView.setVisibility(View.GONE);
                        continue;
                    }
                    // When the global switch is 1, task 8 is also hidden if the switch for the
                    // current ROM type is 0. RomUtil.getRomInt picks which switch applies, and
                    // values other than 0 to 3 use the catch-all switch. A global switch other
                    // than 0 or 1 hides nothing here.
                    int type = RomUtil.getRomInt();
                    switch (type) {
                        case 0:
                            if (mTask.getId() == 8 && netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchHuawei() == 0) {
                                taskChildView.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            if (mTask.getId() == 8 && netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchOppo() == 0) {
                                taskChildView.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (mTask.getId() == 8 && netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchVivo() == 0) {
                                taskChildView.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (mTask.getId() == 8 && netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchXiaomi() == 0) {
                                taskChildView.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            if (mTask.getId() == 8 && netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchOther() == 0) {
                                taskChildView.setVisibility(View.GONE);
                            }
                            break;
                    }


                    // Labels are set only for open tasks, and ids outside the listed cases keep
                    // the layout's default text. For states 1 and 2, the label is replaced by the
                    // task's completion text further down.
                    if (mTask.getIscomplete() == 0) {
                        //可完成
                        switch (mTask.getId()) {
                            case 1:
                                submitText.setText("去完善");
                                break;
                            case 2:
                                submitText.setText("去绑定");
                                break;
                            case 3:
                                submitText.setText("去绑定");
                                break;
                            case 4:
                                submitText.setText("去打卡");
                                break;
                            case 5:
                                submitText.setText("去发帖");
                                break;
                            case 6:
                                submitText.setText("去评论");
                                break;
                            case 7:
                                submitText.setText("去回答");
                                break;
                            case 8:
                                submitText.setText("去看看");
                                break;
                            case 13:
                                submitText.setText("去看看");
                                break;
                        }

                    }

                    // State 0 opens the task screen through jumpTask, and state 1 is a finished
                    // task with no click action. State 2 means points are ready to claim through
                    // loadNetReceiveTask with isDouble 0. Any other state keeps the layout's
                    // default style and gets no click action.
                    switch (mTask.getIscomplete()) {
                        case 0:
                            //未完成
                            submitText.setTextColor(getResources().getColor(R.color.white));
                            submitText.setBackground(getResources().getDrawable(R.drawable.selector_radius_100_red));

                            // The listener reads the task back from the row's tag, so one listener
                            // body serves every row.
                            submitLinear.setTag(mTask);
                            submitLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ListTask mDD = (ListTask) v.getTag();
                                    jumpTask(mDD.getId(), mDD.getIntegral());
                                }
                            });
                            break;
                        case 1:
                            //已完成
                            submitText.setTextColor(getResources().getColor(R.color.grey_999999));
                            submitText.setBackground(getResources().getDrawable(R.drawable.bg_radius_100_grey_f5f5f5));
                            submitText.setText(mTask.getComplete_desc());
                            break;
                        case 2:
                            //翻倍
                            submitText.setTextColor(getResources().getColor(R.color.text_pink));
                            submitText.setBackground(getResources().getDrawable(R.drawable.selector_radius_100_solid_pink_s_border_red));
                            submitText.setText(mTask.getComplete_desc());

                            submitLinear.setTag(mTask);
                            submitLinear.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ListTask mDD = (ListTask) v.getTag();
                                    // isDouble 0 marks a plain claim, so the result popup may
                                    // offer the doubling video, subject to the ad switches.
                                    loadNetReceiveTask(mDD.getId() + "", mDD.getIntegral(), 0);
                                }
                            });
                            break;
                    }

                }

            }
        }
    }

    /**
     * 根据任务id跳转对应页面
     *
     * @param taskid
     * @param integral 加多少积分
     */
    public void jumpTask(int taskid, int integral) {
        // Each branch opens the place where the task is done and logs a click event. For most
        // tasks the points are claimed later from the list, once the server returns the task in
        // state 2; task 8 instead claims from the ad reward callback. Ids without a case do
        // nothing.
        switch (taskid) {
            case 1:
                //完善昵称和头像
                appContext.startActivity(MeUserInfoActivity.class, IntegralActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "integral", "完善昵称和头像");
                break;
            case 2:
                //绑定手机号
                appContext.phoneBind(IntegralActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "integral", "绑定手机号");
                break;
            case 3:
                //绑定微信
                appContext.startActivity(MeUserInfoActivity.class, IntegralActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "integral", "绑定微信");
                break;
            // The analytics event in this branch is logged whether or not the login and phone
            // check lets the user through.
            case 4:
                //状态打卡
                if (appContext.checkLoginAndPhone(IntegralActivity.this)) {
                    appContext.startActivity(SignActivity.class, IntegralActivity.this);
                }
                MobclickAgent.onEvent(getApplicationContext(), "integral", "状态打卡");
                break;
            case 5:
                //社区发帖
                finish();

                // The screen is finished first. Then, 500 ms later, a Handler on the main thread
                // posts an EventBus message with code 480 and position 1, so it arrives after this
                // screen has begun closing. Tasks 5 and 6 send the same message.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //发帖
                        MessageEvent mMessage = new MessageEvent(480);
                        mMessage.setPosition(1);
                        EventBus.getDefault().post(mMessage);
                    }
                }, 500);
                MobclickAgent.onEvent(getApplicationContext(), "integral", "社区发帖");
                break;
            case 6:
                //评论帖子
                finish();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //评论帖子
                        MessageEvent mMessage = new MessageEvent(480);
                        mMessage.setPosition(1);
                        EventBus.getDefault().post(mMessage);
                    }
                }, 500);
                MobclickAgent.onEvent(getApplicationContext(), "integral", "评论帖子");
                break;
            // With no phone bound, a dialog offers the binding screen. The analytics event is
            // logged only on the branch that opens the question list.
            case 7:
                //给他人回答
                if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {
                    // 未绑定手机号
                    new ZyDialog(IntegralActivity.this, "亲，您还没有绑定电话号"
                            , "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            // 进入绑定电话界面
                            appContext.phoneBind(IntegralActivity.this);
                        }

                        @Override
                        public void onNoClick() {

                        }
                    }).showDialog();
                } else {
                    appContext.startActivity(QuestionAllListActivity.class, IntegralActivity.this);
                    MobclickAgent.onEvent(getApplicationContext(), "integral", "帮他人回答");
                }
                break;
            // false marks a plain task claim: after a valid reward the listener calls
            // loadNetReceiveTask with isDouble 1 instead of the doubled endpoint. Nothing happens
            // if the ad switches block ads.
            case 8:
                //看广告
                gromoreRewardVideoAd(false, integral, "" + taskid);

                MobclickAgent.onEvent(getApplicationContext(), "integral", "观看广告视频");
                break;
            // An upload flag of "1" opens the create screen with an extra argument. Any other
            // value opens the create screen and then stacks the picture picker above it, with a
            // maximum of 9 images saved under IMAGE_SAVE_PATH.
            case 13:
                //投稿是否正在上传
                if (SharedPreUtil.getInstance().getSpecialIsUpload().equals("1")) {
                    appContext.startActivity(SpecialCreateActivity.class, this, 1, new String[]{});
                } else {
                    // 没有上传 所以跳转 先去创作
                    appContext.startActivity(SpecialCreateActivity.class, this);
                    //跳转到相册选择
                    Intent intent = new Intent(this, PictureSelectAndCropMain.class);
                    Bundle extras = new Bundle();
                    extras.putString("maxCount", "9");
                    extras.putString("saveLocalPath", appContext.IMAGE_SAVE_PATH);
                    intent.putExtras(extras);
                    startActivity(intent);
                    appContext.activity_in2(this);
                }
                break;
        }
    }

    /**
     * Posts the daily sign-in with the day's points. On code 0 it refreshes the header and opens
     * the result popup as type 0, which may offer a video to double the points. Any other code, or
     * a network error, shows the message in the progress HUD. The task list is not reloaded here.
     */
    public void loadNetReceive(int integral, String taskid) {

        MobclickAgent.onEvent(getApplicationContext(), "integral", "积分签到");
        mSVProgressHUD.showWithStatus("领取中");
        ModelImpl.getInstance().loadNetIntegralSignPost(appContext.getToken(), integral, new ModelBackInter() {
            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
                MobclickAgent.onEvent(getApplicationContext(), "integral", "积分签到-网络异常");
            }

            @Override
            public void success(String result) {
                StatusMain main = appContext.gson.fromJson(result, StatusMain.class);
                if (main.getCode() == 0) {
                    mSVProgressHUD.dismiss();
                    loadNetIntegralSign();
                    // getPopAd is a toggle: if a popup is already open, this call closes it
                    // instead of showing the success popup.
                    getPopAd(0, "签到成功", integral, taskid);

                    MobclickAgent.onEvent(getApplicationContext(), "integral", "积分签到-成功");
                } else {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                    MobclickAgent.onEvent(getApplicationContext(), "integral", "积分签到-失败 " + main.getMsg());
                }
            }
        });
    }

    /**
     * isDouble：0 普通领取，1 看完广告视频后领取
     *
     * @param taskid
     * @param integral
     */
    public void loadNetReceiveTask(String taskid, int integral, int isDouble) {
        // Claims a task's points by id. Only the token and the id are sent; integral is used just
        // for the popup. On success the header and the task list both reload, and the popup shows
        // type 0 after a plain claim or type 1 after a video. Analytics go through analyticType
        // with status 0 for success, 1 for a server refusal and 2 for a network error.
        mSVProgressHUD.showWithStatus("领取中");
        ModelImpl.getInstance().loadNetIntegralReceiveTask(appContext.getToken(), taskid, new ModelBackInter() {
            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
                // main is passed as null here, and status 2 never reads it.
                analyticType(2, StringUtils.getIntFromString(taskid), null);
            }

            @Override
            public void success(String result) {
                StatusMain main = appContext.gson.fromJson(result, StatusMain.class);
                if (main.getCode() == 0) {
                    mSVProgressHUD.dismiss();
                    loadNetIntegralSign();
                    loadNetIntegralTask();
                    if (isDouble == 0) {
                        getPopAd(0, "任务完成", integral, taskid);
                    } else {
                        getPopAd(1, "成功看完广告视频", integral, taskid);
                    }
                    analyticType(0, StringUtils.getIntFromString(taskid), null);
                } else {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());
                    analyticType(1, StringUtils.getIntFromString(taskid), main);
                }
            }
        });
    }

    /**
     * Logs one event per task id and status; ids outside 1 to 8, such as 13, log nothing. main is
     * read only for status 1, and the only caller passing status 1 also passes a non-null main.
     */
    public void analyticType(int status, int taskid, StatusMain main) {
        switch (taskid) {
            case 1:
                //完善昵称和头像
                switch (status) {
                    case 0:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-完善昵称和头像-成功");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-完善昵称和头像-失败 " + main.getMsg());
                        break;
                    case 2:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-完善昵称和头像-网络异常");
                        break;
                }
                break;
            case 2:
                //绑定手机号
                switch (status) {
                    case 0:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-绑定手机号-成功");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-绑定手机号-失败 " + main.getMsg());
                        break;
                    case 2:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-绑定手机号-网络异常");
                        break;
                }
                break;
            case 3:
                //绑定微信
                switch (status) {
                    case 0:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-绑定微信-成功");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-绑定微信-失败 " + main.getMsg());
                        break;
                    case 2:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-绑定微信-网络异常");
                        break;
                }
                break;
            case 4:
                //状态打卡
                switch (status) {
                    case 0:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-状态打卡-成功");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-状态打卡-失败 " + main.getMsg());
                        break;
                    case 2:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-状态打卡-网络异常");
                        break;
                }
                break;
            case 5:
                //社区发帖
                switch (status) {
                    case 0:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-社区发帖-成功");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-社区发帖-失败 " + main.getMsg());
                        break;
                    case 2:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-社区发帖-网络异常");
                        break;
                }
                break;
            case 6:
                //评论帖子
                switch (status) {
                    case 0:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-评论帖子-成功");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-评论帖子-失败 " + main.getMsg());
                        break;
                    case 2:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-评论帖子-网络异常");
                        break;
                }
                break;
            case 7:
                //给他人回答
                switch (status) {
                    case 0:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-帮他人回答-成功");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-帮他人回答-失败 " + main.getMsg());
                        break;
                    case 2:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-帮他人回答-网络异常");
                        break;
                }
                break;
            case 8:
                //看广告
                switch (status) {
                    case 0:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-观看广告视频-成功");
                        break;
                    case 1:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-观看广告视频-失败 " + main.getMsg());
                        break;
                    case 2:
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "领取积分-观看广告视频-网络异常");
                        break;
                }
                break;
        }
    }

    /**
     * Claims the extra points for the id carried from the popup, sending only the token and that
     * id; integral is just the number the popup shows. Success refreshes the header and the task
     * list and opens popup type 1, which offers no further video.
     */
    public void loadNetReceiveDouble(int integral, String id) {

        mSVProgressHUD.showWithStatus("双倍积分领取中");
        ModelImpl.getInstance().loadNetIntegralExtraReceive(appContext.getToken(), id, new ModelBackInter() {
            @Override
            public void error(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
                MobclickAgent.onEvent(getApplicationContext(), "integral", "积分翻倍-网络异常");
            }

            @Override
            public void success(String result) {
                StatusMain main = appContext.gson.fromJson(result, StatusMain.class);
                if (main.getCode() == 0) {
                    mSVProgressHUD.dismiss();
                    loadNetIntegralSign();
                    loadNetIntegralTask();

                    getPopAd(1, "积分翻倍", integral, id);

                    MobclickAgent.onEvent(getApplicationContext(), "integral", "积分翻倍-成功");
                } else {
                    mSVProgressHUD.showErrorWithStatus(main.getMsg());

                    MobclickAgent.onEvent(getApplicationContext(), "integral", "积分翻倍-失败");
                }

            }
        });
    }

    /**
     * Works as a toggle: if a popup is open, the call closes it and does nothing else. For that
     * reason the close button and both action buttons call it with empty arguments only to
     * dismiss. Otherwise it inflates a full-screen popup anchored at barBack. Type 0 can offer a
     * points-doubling video, and type 1 only offers to earn more, which closes the popup.
     */
    public void getPopAd(int type, String title, int integral, String id) {
        // Network replies can arrive after the activity is gone. A popup needs a live window, so
        // the call is dropped.
        if (isDestroyed()) {
            return;
        }
        if (popwWin != null) {
            popwWin.dismiss();
            popwWin = null;
            return;
        }
        View popview = LayoutInflater.from(this)
                .inflate(R.layout.pop_integral, null);
        // Made focusable by the last argument. However it closes, the dismiss listener sets
        // popwWin to null, so the next getPopAd call builds a new popup instead of toggling.
        popwWin = new PopupWindow(popview, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        popwWin.setAnimationStyle(R.style.AnimationPop2);
        popwWin.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);
        popwWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (popwWin != null) {
                    popwWin.dismiss();
                    popwWin = null;
                }
            }
        });


        TextView popTitleText = (TextView) popview.findViewById(R.id.popTitleText);
        TextView popIntegralText = (TextView) popview.findViewById(R.id.popIntegralText);
        TextView moreRewardText = (TextView) popview.findViewById(R.id.moreRewardText);
        TextView hintText = (TextView) popview.findViewById(R.id.hintText);
        TextView hintText2 = (TextView) popview.findViewById(R.id.hintText2);
        ImageView popCloseImage = (ImageView) popview.findViewById(R.id.popCloseImage);


        popTitleText.setText(title);
        popIntegralText.setText(integral + "");

        // Type 0 hides the video offer and both hints when the global switch is 0, or when it is 1
        // and the current ROM's switch is 0. With a null config nothing is hidden.
        if (type == 0) {
            if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 0) {
                //广告没开启：不展示
                moreRewardText.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
                hintText2.setVisibility(View.GONE);
            } else {

                int romType = RomUtil.getRomInt();
                switch (romType) {
                    case 0:
                        if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchHuawei() == 0) {
                            moreRewardText.setVisibility(View.GONE);
                            hintText.setVisibility(View.GONE);
                            hintText2.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchOppo() == 0) {
                            moreRewardText.setVisibility(View.GONE);
                            hintText.setVisibility(View.GONE);
                            hintText2.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchVivo() == 0) {
                            moreRewardText.setVisibility(View.GONE);
                            hintText.setVisibility(View.GONE);
                            hintText2.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchXiaomi() == 0) {
                            moreRewardText.setVisibility(View.GONE);
                            hintText.setVisibility(View.GONE);
                            hintText2.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchOther() == 0) {
                            moreRewardText.setVisibility(View.GONE);
                            hintText.setVisibility(View.GONE);
                            hintText2.setVisibility(View.GONE);
                        }
                        break;
                }

                // The listener is attached even when the views above were hidden; a GONE view
                // takes no taps, so it fires only when the offer is visible.
                moreRewardText.setText("观看视频积分翻倍");
                moreRewardText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes this popup through the toggle, then requests a video with
                        // isDouble true, so a valid reward calls loadNetReceiveDouble with the
                        // same points and id. Example: a 10-point sign-in with id "3" shows 10,
                        // and after the reward the call is loadNetReceiveDouble(10, "3").
                        getPopAd(0, "", 0, "");
                        gromoreRewardVideoAd(true, integral, id);
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "pop-积分翻倍-点击观看视频");
                    }

                });
            }
        } else {
            // Type 1 follows a video claim or a double claim and offers no further video; its
            // button only closes the popup.
            moreRewardText.setText("赚更多积分");
            hintText.setVisibility(View.GONE);
            hintText2.setVisibility(View.GONE);
            moreRewardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPopAd(0, "", 0, "");
                    MobclickAgent.onEvent(getApplicationContext(), "integral", "pop-点击赚更多积分");
                }

            });
        }

        popCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopAd(0, "", 0, "");
                MobclickAgent.onEvent(getApplicationContext(), "integral", "pop-点击关闭按钮");
            }
        });
    }


    /***********************************************************************************************
     * 穿山甲
     **********************************************************************************************/

    /**
     * gromore广告
     * 积分加倍：true
     *
     * @param isDouble
     * @param integral
     * @param id
     */
    public void gromoreRewardVideoAd(boolean isDouble, int integral, String id) {
        // Ads run only when the config is present and the global switch is not 0; when the switch
        // is 1, the current ROM's switch must also be non-zero. Example: switch 1 with the ROM
        // switch 0 returns without loading. With switch 2, none of the ROM checks match and the ad
        // loads.
        if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() != 0) {


            int romType = RomUtil.getRomInt();
            switch (romType) {
                case 0:
                    if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchHuawei() == 0) {
                        return;
                    }
                    break;
                case 1:
                    if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchOppo() == 0) {
                        return;
                    }
                    break;
                case 2:
                    if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchVivo() == 0) {
                        return;
                    }
                    break;
                case 3:
                    if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchXiaomi() == 0) {
                        return;
                    }
                    break;
                default:
                    if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchOther() == 0) {
                        return;
                    }
                    break;
            }

            // A fresh ad client and fresh listeners are built for each request so the listeners
            // capture this request's isDouble, integral and id. initListeners must run before
            // loadGroMoreAd, which passes mRewardVideoListener to the load call.
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            initListeners(isDouble, integral, id);
            loadGroMoreAd("YOUR_REWARD_VIDEO_CODE_ID", 1, isDouble, integral, id);
        }
    }

    private void initListeners(boolean isDouble, int integral, String id) {
        // Only onRewardVideoCached with an ad shows it; onRewardVideoAdLoad stores the ad without
        // showing it. Load errors are ignored, so a failed load gives the user no feedback.
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                //注意：gromore为预加载广告类型，广告加载成功的回调是onRewardVideoCached()
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                mTTRewardVideoAd = rewardVideoAd;
                showRewardVideoAd();
            }

            @Override
            public void onRewardVideoCached() {
            }

        };

        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
            }


            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }


            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            /**
             * 奖励发放回调
             */
            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                // Only a valid reward leads to a claim. isDouble chooses between the doubled
                // endpoint and a task claim with isDouble 1, which later opens popup type 1.
                if (!isRewardValid) {
                    return;
                }
                MobclickAgent.onEvent(getApplicationContext(), "integral", "穿山甲-视频播放-关闭");
                if (isDouble) {
                    loadNetReceiveDouble(integral, id);

                } else {
                    loadNetReceiveTask(id, integral, 1);
                }
            }

            @Override
            public void onSkippedVideo() {
            }
        };
    }

    private void loadGroMoreAd(String codeId, int orientation, boolean isDouble, int integral, String id) {
        adRewardVideo = false;
        // Builds a LOAD-type slot whose mediation part mutes all ad sources and sets the reward
        // name and amount. The extra user entry is sent as given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) // 填入广告代码位id
                .setAdLoadType(TTAdLoadType.LOAD)
                .setOrientation(orientation) // 期望视频播放的方向
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)//【可选】对所有adn广告静音
                        .setRewardName("积分") //【可选】奖励的名称
                        .setRewardAmount(2)  //【可选】奖励的数量
                        .setExtraObject("userid", 12345678) //【可选】激励视频扩展信息
                        .build())
                .build();

        // Results arrive later on mRewardVideoListener; this call itself returns nothing.
        mTTAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    /**
     * The guard is needed because this can run before any ad is stored. The interaction listener
     * is attached before showing so that the reward callback reaches onRewardArrived for this
     * request.
     */
    private void showRewardVideoAd() {
        if (mTTRewardVideoAd == null) {
            return;
        }

        //设置广告互动监听回调
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(this);
    }


    /********************************************************************************
     * 穿山甲
     ********************************************************************************/
    public void csjRewardVideoAd(boolean isDouble, int integral, String id) {
        // Uses the same switch checks as gromoreRewardVideoAd. Here the slot id comes from the
        // config's getCsjAdId, and the ad client is built with the application context.
        if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() != 0) {


            int romType = RomUtil.getRomInt();
            switch (romType) {
                case 0:
                    if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchHuawei() == 0) {
                        return;
                    }
                    break;
                case 1:
                    if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchOppo() == 0) {
                        return;
                    }
                    break;
                case 2:
                    if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchVivo() == 0) {
                        return;
                    }
                    break;
                case 3:
                    if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchXiaomi() == 0) {
                        return;
                    }
                    break;
                default:
                    if (netData != null && netData.getAdRewardVideo() != null && netData.getAdRewardVideo().getAdSwitch() == 1 && netData.getAdRewardVideo().getSwitchOther() == 0) {
                        return;
                    }
                    break;
            }


            // netData and its ad config are known to be non-null here because of the outer check.
            String rewardVideoAdId = netData.getAdRewardVideo().getCsjAdId();
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(getApplicationContext());
            loadAd(rewardVideoAdId, 1, isDouble, integral, id);
        }
    }

    /**
     * Requests the video with the user token as the user id. When onRewardVideoAdLoad delivers the
     * ad, it attaches the interaction and download listeners and shows the ad at once. The cached
     * callbacks and errors are ignored.
     */
    private void loadAd(String codeId, int orientation, boolean isDouble, int integral, String id) {
        adRewardVideo = false;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(JUtils.getScreenWidth(), JUtils.getScreenHeight())
                .setUserID(appContext.getToken())//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)//期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
            }

            //rewardVideoAd的回调方法,在广告请求成功后调用
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                mttRewardVideoAd = rewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    // In this path, closing the ad is what sends the claim; isDouble picks the
                    // doubled endpoint or a task claim with isDouble 1.
                    @Override
                    public void onAdClose() {
                        //rewardVideoAd close
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "穿山甲-视频播放-关闭");
                        if (isDouble) {
                            loadNetReceiveDouble(integral, id);

                        } else {
                            loadNetReceiveTask(id, integral, 1);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完毕
                        adRewardVideo = true;
                        MobclickAgent.onEvent(getApplicationContext(), "integral", "穿山甲-视频播放-完成");
                    }

                    @Override
                    public void onVideoError() {
                    }

                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        //rewardVerify 是否有效
                        //rewardAmount 奖励次数
                        //rewardName 奖励名称
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });

                // Tracks only whether an app download has started, through mHasShowDownloadActive;
                // the other download stages are ignored.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }
                });

                // Shown as soon as it loads, with no separate user action.
                showRewardVideo();
            }


        });
    }

    /**
     * Shows the stored csj ad once and sets the field to null, so a second call without a new load
     * only writes a log line.
     */
    public void showRewardVideo() {
        if (mttRewardVideoAd != null) {
            mttRewardVideoAd.showRewardVideoAd(this);
            mttRewardVideoAd = null;
        } else {
            Log.i("gromore", " 请先加载广告 ");
        }
    }


    /***********************************************************************************************
     * 穿山甲
     **********************************************************************************************/

    private static String getAdType(int type) {
        // Returns a label for a reward-video type number with the number appended. Values outside
        // 0 to 3 get the unknown-type label.
        switch (type) {
            case 0: {
                return "普通激励视频，type=" + type;
            }

            case 1: {
                return "Playable激励视频，type=" + type;
            }

            case 2: {
                return "纯Playable，type=" + type;
            }

            case 3: {
                return "直播流，type=" + type;
            }

            default:
                return "未知类型+type=" + type;

        }
    }

    /*******************************************************************************************
     * 积分兑换相关
     ******************************************************************************************/

    private void getExtraInfo() {
        getIntent();
    }

    //积分兑换列表
    public void loadNetIntegralExchangeGoodsBottomList() {

        // Unlike the other loaders, this request sends no token. Errors are ignored.
        URLManager.getInstance().loadNetIntegralExchangeGoodsBottomList(new ModelBackInter() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(String result) {
                EncryptionMain main = appContext.gson.fromJson(result, EncryptionMain.class);
                // Uses the same two-stage decode as showHead, parsed as a list of exchange goods.
                if (main.getCode() == 0) {
                    ArrayList<IntegralExchangeData> listData;

                    String context = DESUtil.decryptText(main.getData());
                    listData = appContext.gson.fromJson(context, new TypeToken<ArrayList<IntegralExchangeData>>() {
                    }.getType());

                    // Cleared before rebuilding so that a reload does not duplicate the row.
                    scrollLinear.removeAllViews();
                    // Uses integer subtraction followed by division by a double, rounded up, and
                    // the result sets both sides so each image is square. Example: 1080 - 120 =
                    // 960, and 960 / 3.8 = 252.63 gives 253 px.
                    int imageHeight = (int) Math.ceil((JUtils.getScreenWidth() - JUtils.dip2px(40)) / 3.8);
                    for (IntegralExchangeData mData : listData) {
                        View view = View.inflate(IntegralActivity.this, R.layout.integral_exchange_goods_bottom_item, null);
                        scrollLinear.addView(view);

                        ImageView image = (ImageView) view.findViewById(R.id.image);
                        TextView nameText = (TextView) view.findViewById(R.id.nameText);

                        ViewGroup.LayoutParams imageParams = image.getLayoutParams();
                        imageParams.width = imageHeight;
                        imageParams.height = imageHeight;

                        GlideImageLoad.loadImage(StringUtils.getURLDecoder(mData.getPic()), image);
                        nameText.setText(mData.getIntegral() + "积分");

                        // Each item holds its goods id in its tag. A tap opens the exchange goods
                        // list page.
                        view.setTag(mData.getId());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                appContext.startActivity(IntegralExchangeGoodslistActivity.class, IntegralActivity.this);
                            }
                        });
                    }

                }
            }
        });

    }

    @OnClick(R.id.integralDetailText)
    public void onViewClicked() {
        appContext.startActivity(IntegralExchangeRecordActivity.class, IntegralActivity.this);
    }

    private View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back closes the screen, barRight opens the rules page, and integralDetailText opens
            // the points detail page; each branch also logs an event.
            switch (v.getId()) {
                case R.id.barBack:
                    //关闭
                    IntegralActivity.this.finish();
                    MobclickAgent.onEvent(getApplicationContext(), "integral", "关闭页面");
                    break;
                case R.id.barRight:
                    //积分规则
                    appContext.startActivity(IntegralRuleActivity.class, IntegralActivity.this);
                    MobclickAgent.onEvent(getApplicationContext(), "integral", "积分规则");
                    break;
                case R.id.integralDetailText:
                    //积分明细
                    appContext.startActivity(IntegralDetailActivity.class, IntegralActivity.this);
                    MobclickAgent.onEvent(getApplicationContext(), "integral", "积分明细");
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, including the first one after onCreate, so returning from a
        // task screen shows that task's new state.
        loadNetIntegralTask();
        MobclickAgent.onPageStart("积分页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These calls pair with the page-start and resume calls in onResume.
        MobclickAgent.onPageEnd("积分页面");
        MobclickAgent.onPause(this);
    }


    /**
     * Download listener that only logs each stage, with its byte counts and names, under the DML
     * tag. Idle is ignored.
     */
    private static class DownloadStatusListener implements TTAppDownloadListener {

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onInstalled(String fileName, String appName) {
            Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);

        }

        @Override
        public void onIdle() {
        }
    }


    /**
     * Load listener that keeps the activity for showing. Both the load callback and the cached
     * callback pass the ad to handleAd, and errors are logged.
     */
    private static class AdLoadListener implements TTAdNative.RewardVideoAdListener {

        private TTRewardVideoAd mAd;
        private final Activity mActivity;
        /**
         * Logs the open_uid entry when an ad event of type 1 arrives with a map; other events are
         * ignored.
         */
        private TTAdInteractionListener mInteractionListener = new TTAdInteractionListener() {
            @Override
            public void onAdEvent(int type, Map map) {
                if (type == 1 && map != null) {
                    String openId = (String) map.get("open_uid");
                    Log.i("AppException", "授权成功 --> uid：" + openId);
                }
            }
        };

        public AdLoadListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onError(int code, String message) {
            Log.e("AppException", "Callback --> onError: " + code + ", " + message);
        }

        @Override
        public void onRewardVideoCached() {

        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Log.e("AppException", "Callback --> onRewardVideoAdLoad");
            handleAd(ad);
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            Log.e("AppException", "Callback --> onRewardVideoCached");
            handleAd(ad);
        }

        /**
         * Shows the stored ad once and then clears it; with nothing stored it returns quietly.
         */
        public void showAd() {
            if (mAd == null) {
                return;
            }
            mAd.showRewardVideoAd(mActivity);
            mAd = null;
        }

        public void handleAd(TTRewardVideoAd ad) {

        }
    }

    /**
     * Interaction listener that only logs lifecycle events. It holds its context through a
     * WeakReference, so the listener does not keep the context reachable.
     */
    private static class AdLifeListener implements TTRewardVideoAd.RewardAdInteractionListener {
        private final WeakReference<Context> mContextRef;

        public AdLifeListener(Context context) {
            mContextRef = new WeakReference<>(context);
        }

        @Override
        public void onAdShow() {
            Log.d("AppException", "Callback --> rewardVideoAd show");

        }

        @Override
        public void onAdVideoBarClick() {
            Log.d("AppException", "Callback --> rewardVideoAd bar click");

        }

        @Override
        public void onAdClose() {
            Log.d("AppException", "Callback --> rewardVideoAd close");

        }

        @Override
        public void onVideoComplete() {
            Log.d("AppException", "Callback --> rewardVideoAd complete");
        }

        @Override
        public void onVideoError() {
            Log.e("AppException", "Callback --> rewardVideoAd error");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        }

        @Override
        public void onSkippedVideo() {
            Log.e("AppException", "Callback --> rewardVideoAd has onSkippedVideo");

        }

    }

    /**
     * Interaction listener for repeated plays. onAdShow copies the count set by
     * setNextPlayAgainCount into mNowPlayAgainCount, and later callbacks log with that count.
     * Example: after setNextPlayAgainCount(2), the next show and its complete, error or skip logs
     * all report 2.
     */
    private static class PlayAgainAdLifeListener implements TTRewardVideoAd.RewardAdInteractionListener {
        private final WeakReference<Context> mContextRef;
        private int mNowPlayAgainCount = 0;
        private int mNextPlayAgainCount = 1;

        public PlayAgainAdLifeListener(Context context) {
            mContextRef = new WeakReference<>(context);
        }

        @Override
        public void onAdShow() {
            mNowPlayAgainCount = mNextPlayAgainCount;
            Log.d("AppException", "Callback --> 第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain show");

        }

        @Override
        public void onAdVideoBarClick() {
            Log.d("AppException", "Callback --> 第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain bar click");

        }

        @Override
        public void onAdClose() {
        }

        @Override
        public void onVideoComplete() {
            Log.d("AppException", "Callback --> 第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain complete");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        }

        @Override
        public void onVideoError() {
            Log.e("AppException", "Callback --> 第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain error");
        }

        @Override
        public void onSkippedVideo() {
            Log.e("AppException", "Callback --> 第 " + mNowPlayAgainCount + " 次再看 rewardPlayAgain has onSkippedVideo");
        }


        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {
        }

        public void setNextPlayAgainCount(int nextPlayAgainCount) {
            mNextPlayAgainCount = nextPlayAgainCount;
        }
    }

}
