/*
 * Runs the settings screen. onCreate inflates the content layout into an OverScrollView and binds
 * the annotated fields against that inflated view. It then inserts extra menu rows, lets initData
 * fill in texts, visibilities and switch states, and lets initEvent wire the back button. Both
 * switches report to onSelectListener, which either opens the system notification settings or
 * saves the recommendation flag in SharedPreUtil. onResume reads the real notification permission
 * again, so the switch matches it when the user comes back. onViewClicked opens other screens and
 * web pages for the bound rows, clears caches, shares, opens the store, and counts taps on the
 * version text to switch the API hosts to test hosts.
 */
package com.ld.life.ui.me.set;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.Hint;
import com.ld.life.common.ZyDialog;
import com.ld.life.common.share.Share;
import com.ld.life.lifecycle.LifeStageConstants;
import com.ld.life.ui.babyPicture.BabyHealthRecordActivity;
import com.ld.life.ui.helper.HelperTalkActivity;
import com.ld.life.ui.me.MeFeedBackActivity;
import com.ld.life.ui.me.shareVip.ShareVipActivity;
import com.ld.life.ui.me.vip.VipActivity;
import com.ld.life.ui.settings.PersonalizationSettingsActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.swip.zyswitch.OnSelectListener2;
import com.swip.zyswitch.ZySwitch2;
import com.umeng.analytics.MobclickAgent;
import com.zy.overscrollview.view.OverScrollView;

import java.util.HashMap;
import java.util.Map;

public class SetActivity extends BaseActivity {

    private OverScrollView overScrollView;
    @BindView(R.id.meAppVersionText)
    TextView meAppVersionText;
    private LinearLayout barBack;
    private TextView barTitle;
    @BindView(R.id.notificationSwitch)
    ZySwitch2 notificationSwitch;
    @BindView(R.id.vipFlagText)
    TextView vipFlagText;
    @BindView(R.id.businessView)
    LinearLayout businessView;
    @BindView(R.id.businessNumberText)
    TextView businessNumberText;
    @BindView(R.id.recomSwitch)
    ZySwitch2 recomSwitch;
    @BindView(R.id.meHelpView)
    TextView meHelpView;
    @BindView(R.id.appDescText)
    TextView appDescText;


    /**
     * 点击版本号开启测试域名的计数
     */
    private int domainTestNum;
    /**
     * Visible only while the saved domain-test switch is "1"; initDomainTest sets it.
     */
    @BindView(R.id.domainTestHintText)
    TextView domainTestHintText;

    /**
     * getPopWin treats a non-null value as "popup open" and uses it as a toggle. Code that
     * dismisses the popup nulls it so the next call builds a new one.
     */
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_set);
        // A white status bar with the light-status-bar flag makes the system draw dark status
        // icons, so they stay visible.
        appContext.setStatusBarColor(SetActivity.this, getResources().getColor(R.color.white), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        barBack = findViewById(R.id.barBack);
        barTitle = findViewById(R.id.barTitle);
        overScrollView = findViewById(R.id.overScrollView);
        View view = View.inflate(SetActivity.this, R.layout.me_set_content, null);
        overScrollView.setParamData(SetActivity.this, view, false, false,
                false, false, null);
        // The annotated fields live in me_set_content, so binding targets the inflated content
        // view and not the activity window. This must come before initData, which reads the bound
        // views.
        ButterKnife.bind(this, view);
        installRetentionMenuEntries(view);

        initData();
        initEvent();
    }

    public void initData() {
        barTitle.setText("设置");
        // An empty saved description falls back to the appDesc string resource.
        appDescText.setText(SharedPreUtil.getInstance().getAppDesc().length() == 0
                ? getString(R.string.appDesc) : SharedPreUtil.getInstance().getAppDesc());
        meAppVersionText.setText(JUtils.getAppVersionName());
        notificationSwitch.setOnListener(onSelectListener);
        recomSwitch.setOnListener(onSelectListener);

        // Only a saved value of "1" hides the VIP flag. Any other value, null included, shows it.
        if ("1".equals(SharedPreUtil.getInstance().getUserVipRecord())) {
            vipFlagText.setVisibility(View.GONE);
        } else {
            vipFlagText.setVisibility(View.VISIBLE);
        }

        //商务合作
        Data data = appContext.getAppConfig();
        // The business row appears only when the config and its content config both exist and
        // businessSwitch equals 1. The label joins name and number with nothing between them, so
        // name "Tel:" and number "123" show as "Tel:123".
        if (data != null && data.getContentConfig() != null &&
                data.getContentConfig().getBusinessSwitch() == 1) {
            businessView.setVisibility(View.VISIBLE);
            businessNumberText.setText(data.getContentConfig().getBusinessName() +
                    data.getContentConfig().getBusinessNumber());
        } else {
            businessView.setVisibility(View.GONE);
            // This cast requires meHelpView's parent to be a LinearLayout. When the business row
            // is hidden, the help row gets an 8dp bottom margin, converted to pixels by dip2px.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) meHelpView.getLayoutParams();
            layoutParams.bottomMargin = JUtils.dip2px(8);
            meHelpView.setLayoutParams(layoutParams);
        }

        //测试域名开关检测
        initDomainTest();

        //首页推荐开关
        if ("1".equals(SharedPreUtil.getInstance().getRecomSwitch())) {
            // onSelectListener saves "1" when the switch is off. A saved "1" therefore turns the
            // switch off here, and any other value leaves its default state.
            recomSwitch.selectFalse();
        }
    }

    /**
     * 在屏蔽广告入口之前插入额外的菜单项
     */
    private void installRetentionMenuEntries(View view) {
        // The new rows are added as direct children of the root. If the root is not a
        // LinearLayout, nothing is inserted.
        if (!(view instanceof LinearLayout)) return;
        LinearLayout root = (LinearLayout) view;
        // If no child has the shieldAdLinear id, insertIndex stays 0 and the new rows go to the
        // top.
        int insertIndex = 0;
        for (int index = 0; index < root.getChildCount(); index++) {
            if (root.getChildAt(index).getId() == R.id.shieldAdLinear) {
                insertIndex = index;
                break;
            }
        }

        TextView personalizationTextView = createMenuRow("首页个性化");
        personalizationTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.startActivity(PersonalizationSettingsActivity.class, SetActivity.this);
            }
        });

        TextView helperTextView = createMenuRow("孕育助手");
        helperTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appContext.startActivity(HelperTalkActivity.class, SetActivity.this);
            }
        });

        // Each addView at an index pushes the following children down. For example, with
        // shieldAdLinear at index 5, the personalization row goes to 5, the helper row to 6, and
        // shieldAdLinear moves to 7.
        root.addView(personalizationTextView, insertIndex);
        root.addView(helperTextView, insertIndex + 1);

        // insertIndex + 2 puts the baby row right after the helper row and before shieldAdLinear.
        // With the example above it lands at 7 and pushes shieldAdLinear to 8. The user status is
        // read once at creation, so a change of stage shows up only when the activity is created
        // again.
        int babyEntryIndex = insertIndex + 2;
        if (LifeStageConstants.isParenting(SharedPreUtil.getInstance().getPreUserStatus())) {
            TextView babyRecordTextView = createMenuRow("宝宝喂养/睡眠记录");
            babyRecordTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appContext.startActivity(BabyHealthRecordActivity.class, SetActivity.this);
                }
            });
            root.addView(babyRecordTextView, babyEntryIndex);
        }
    }

    /**
     * Builds a menu row in code: 13sp text, a selector background for the pressed state, the
     * me_notification_status icon on the left, a grey arrow on the right, and a fixed distance_50
     * height. The bottom margin of size line leaves a gap below each row.
     */
    private TextView createMenuRow(String title) {
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setTextSize(13);
        textView.setTextColor(getResources().getColor(R.color.black_3c3c3c));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setBackgroundResource(R.drawable.selector);
        int height = getResources().getDimensionPixelSize(R.dimen.distance_50);
        int paddingLeft = getResources().getDimensionPixelSize(R.dimen.left);
        int paddingRight = getResources().getDimensionPixelSize(R.dimen.right);
        textView.setPadding(paddingLeft, 0, paddingRight, 0);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_notification_status, 0, R.drawable.arrow_right_grey, 0);
        // The gap between the icon and the text equals the left padding, so the text is indented
        // by twice that value from the row's edge.
        textView.setCompoundDrawablePadding(paddingLeft);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height);
        params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.line);
        textView.setLayoutParams(params);
        return textView;
    }

    public void initEvent() {
        barBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * 从系统设置页面返回后检测
     */
    public void checkPushStatus() {
        // The Handler is created on the thread that called onResume, the main thread, and runs the
        // check 300 ms later. Each of the two checks only moves the switch toward the real
        // permission state. When they already agree, nothing changes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (appContext.isNotificationEnabled(getApplicationContext()) && !notificationSwitch.getIsSelect()) {
                    setNotificationSwitchStatus(true);
                }
                //关闭了通知但是界面显示开启
                if (!appContext.isNotificationEnabled(getApplicationContext()) && notificationSwitch.getIsSelect()) {
                    setNotificationSwitchStatus(false);
                }
            }
        }, 300);

    }


    //通知开关与个性化推荐开关
    private OnSelectListener2 onSelectListener = new OnSelectListener2() {

        @Override
        public void getSwitchStatus(boolean isSelect, View v) {
            // One listener serves both switches and branches on the view id. It ignores the
            // isSelect argument and reads the state back from the switch itself.
            switch (v.getId()) {
                case R.id.notificationSwitch:
                    // The app cannot turn notifications on by itself, so it opens the system
                    // notification settings after 300 ms. When the user returns, checkPushStatus
                    // in onResume turns the switch back off if the permission is still missing.
                    if (((ZySwitch2) v).getIsSelect()) {//跳转系统通知设置页面
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                appContext.toNotificationSetting();
                            }
                        }, 300);
                    } else {
                        // Turning the switch off first shows a dialog. The yes button opens the
                        // system settings, where the user must turn notifications off; the no
                        // button turns the switch back on.
                        new ZyDialog(SetActivity.this, "关闭通知会无法收到推送消息，您确定关闭吗?", "跳转到设置界面", "确定", "取消",
                                new ZyDialog.OnClickListener() {
                                    @Override
                                    public void onYesClick() {
                                        appContext.toNotificationSetting();
                                    }

                                    @Override
                                    public void onNoClick() {
                                        ((ZySwitch2) v).selectTrue();
                                    }
                                }).showDialog();
                    }

                    break;
                //开启个性化推荐
                case R.id.recomSwitch:
                    // The saved value is the reverse of the switch: on saves "0" and off saves
                    // "1", which is what initData checks.
                    if (((ZySwitch2) v).getIsSelect()) {
                        SharedPreUtil.getInstance().setRecomSwitch("0");
                    } else {
                        SharedPreUtil.getInstance().setRecomSwitch("1");
                    }
                    break;
            }
        }
    };

    /**
     * 改变通知开启开关的状态
     *
     * @param boo 开true启  关false闭
     */
    public void setNotificationSwitchStatus(boolean boo) {
        // selectTrue or selectFalse runs only when the switch differs from the wanted state, so a
        // call with the current state does nothing.
        if (boo) {
            if (!notificationSwitch.getIsSelect()) {
                notificationSwitch.selectTrue();
            }
        } else {
            if (notificationSwitch.getIsSelect()) {
                notificationSwitch.selectFalse();
            }
        }

    }

    /**
     * 检测到未开启通知权限时弹窗提示
     */
    public void showFirstHintNotification() {
        // When notifications are off, a dialog offers to open the system settings and its cancel
        // button does nothing. When they are on, the switch is set to on.
        if (!appContext.isNotificationEnabled(this)) {
            new ZyDialog(SetActivity.this, "检测到没有开启通知权限，您将无法收到通知消息", "跳转到设置界面", "确定", "取消",
                    new ZyDialog.OnClickListener() {
                        @Override
                        public void onYesClick() {
                            appContext.toNotificationSetting();
                        }

                        @Override
                        public void onNoClick() {
                        }
                    }).showDialog();
        } else {
            setNotificationSwitchStatus(true);
        }
    }

    /**
     * popupwindow显示
     */
    protected void getPopWin() {
        // A second call dismisses the popup and clears the field. btnOK closes the popup this way.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            View popView = LayoutInflater.from(this).inflate(R.layout.pop_me_help, null);
            //第四个参数true表示聚焦，false表示不聚焦，点击事件可以穿透
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setAnimationStyle(R.style.AnimationPop2);
            // The popup fills the screen and takes focus. barBack only provides the window token
            // for placing it at 0,0.
            popupWindow.showAtLocation(barBack, Gravity.NO_GRAVITY, 0, 0);
            // Touching the popup's background dismisses it and nulls the field, so the next
            // getPopWin call builds a new one. Returning false leaves the touch event unconsumed.
            popView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    return false;
                }
            });
            TextView helpText = popView.findViewById(R.id.helpText);
            TextView btnOK = popView.findViewById(R.id.btnOK);
            Data appConfig = appContext.getAppConfig();
            // Without a loaded content config, the help text stays as the layout defines it.
            if (appConfig != null && appConfig.getContentConfig() != null) {
                helpText.setText(appConfig.getContentConfig().getHelpWord());
            }
            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getPopWin();
                }
            });
        }
    }

    @OnClick({R.id.notificationView, R.id.meRecommendView, R.id.meFeedBackView,
            R.id.meHelpView, R.id.mePrivacyPolicyView, R.id.meOtherShareSdkMsgView,
            R.id.serviceAgreementView, R.id.meClearBufferView,
            R.id.shieldAdLinear, R.id.businessView, R.id.goToStoreView,
            R.id.meAppVersionText, R.id.shareVipLinear, R.id.meCollectUserMsgView})
    public void onViewClicked(View view) {
        // One method handles every id in the @OnClick list by switching on the tapped view's id.
        switch (view.getId()) {
            case R.id.shieldAdLinear://屏蔽广告
                appContext.startActivity(VipActivity.class, this);
                break;
            case R.id.meAppVersionText:
                // The counter is never reset while this activity exists. Tap 10 gives 10, which is
                // not greater than 10, so nothing happens; tap 11 switches the hosts, and so does
                // every tap after it.
                domainTestNum++;
                if (domainTestNum > 10) {
                    // 切换到测试域名
                    URLManager.ApiChange = "http://apiwall.example";
                    URLManager.QuanziApiChange = "http://webapis.example";
                    SharedPreUtil.getInstance().setDomainTestSwitch("1");
                    initDomainTest();
                }

                break;

            case R.id.meCollectUserMsgView://已收集个人信息明示清单
                // The page opens only when the app config and its content config are loaded, even
                // though the URL is fixed. A current-time parameter is added so that each opening
                // requests a different URL.
                Data infoListConfig = appContext.getAppConfig();
                if (infoListConfig != null && infoListConfig.getContentConfig() != null) {
                    appContext.startActivity(HomeToolWebActivity.class, this,
                            new String[]{"已收集个人信息明示清单", "http://docs.example/xieyi/android_info_privacy.html?t=" + StringUtils.getCurrentTime()});
                }
                break;

            case R.id.meClearBufferView:  //清除缓存
                // Only Glide's memory cache and the saved self-ad JSON are cleared. Glide's
                // clearMemory must run on the main thread, and click handlers run there.
                Glide.get(this).clearMemory();
                Hint.getInstance().getPopupWindow("清除缓存完成", view);
                MobclickAgent.onEvent(this, "meClearCache");
                SharedPreUtil.getInstance().setAdSelfComJson("");//清除自有广告缓存
                break;
            case R.id.meFeedBackView:   //意见反馈
                // The user id is added with "&", so the feedback URL from URLManager must already
                // contain a query string.
                appContext.startActivity(MeFeedBackActivity.class, SetActivity.this,
                        new String[]{"意见反馈", URLManager.getInstance().getURLFeedBack() + "&userid=" + AppContext.TOKEN});
                MobclickAgent.onEvent(this, "meFeesBack");
                break;
            case R.id.meHelpView://帮助
                Data data = appContext.getAppConfig();
                if (data != null && data.getContentConfig() != null) {
                    appContext.startActivity(HomeToolWebActivity.class, this,
                            new String[]{"帮助", "https://modao.cc/app/d770c8037ceac1c65ff90bd2a4bfe81269312bed?t=" + StringUtils.getCurrentTime()});
                }
                break;
            case R.id.meOtherShareSdkMsgView://第三方信息共享清单
                Data sdkListConfig = appContext.getAppConfig();
                if (sdkListConfig != null && sdkListConfig.getContentConfig() != null) {
                    appContext.startActivity(HomeToolWebActivity.class, this,
                            new String[]{"第三方信息共享清单", "http://docs.example/xieyi/android_sdk.html?t=" + StringUtils.getCurrentTime()});
                }
                break;
            case R.id.mePrivacyPolicyView://隐私政策
                Data policyConfig = appContext.getAppConfig();
                if (policyConfig != null && policyConfig.getContentConfig() != null) {
                    appContext.startActivity(HomeToolWebActivity.class, this,
                            new String[]{"隐私政策", policyConfig.getContentConfig().getPolicyUrl()});
                }
                break;
            case R.id.serviceAgreementView://服务协议
                Data agreementConfig = appContext.getAppConfig();
                if (agreementConfig != null && agreementConfig.getContentConfig() != null) {
                    appContext.startActivity(HomeToolWebActivity.class, this,
                            new String[]{"服务协议", agreementConfig.getContentConfig().getServiceAgreement()});
                }
                break;
            case R.id.meRecommendView://推荐给好友
                // The shared Share instance gets default data and hides its report option before
                // its popup is shown, anchored on barBack.
                Share.getInstance().setDefaultData(this, appContext);
                Share.getInstance().setHiddenJubao();
                Share.getInstance().getPopupWindow(barBack);
                break;
            case R.id.businessView:
                // Only the number goes to the clipboard, not the name shown next to it in the row.
                JUtils.copyToClipboard(appContext.getAppConfig().getContentConfig().getBusinessNumber());
                JUtils.Toast("已复制到粘贴板");
                break;

            case R.id.goToStoreView:
                // The market: URI opens this package's store page. If no activity can handle it,
                // startActivity throws and a toast is shown instead.
                Uri uri = Uri.parse("market://details?id=" +"com.ld.life");
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    JUtils.Toast("无法找到App store");
                }
                break;

            case R.id.shareVipLinear://分享领取VIP
                // Users who are not logged in go to the login flow instead of the share-VIP
                // screen.
                if (appContext.isLogin()) {
                    appContext.startActivity(ShareVipActivity.class, this);
                } else {
                    appContext.goToLogin(this);
                }
                break;

        }
    }


    /**
     * 监测测试域名开关状态
     */
    public void initDomainTest() {
        // Runs on every create through initData and again after the eleventh version tap. Each
        // time the saved switch is "1", the toast shows again.
        if ("1".equals(SharedPreUtil.getInstance().getDomainTestSwitch())) {
            JUtils.Toast("测试域名已经开启，关闭app将恢复正式域名");
            domainTestHintText.setVisibility(View.VISIBLE);

        } else {
            domainTestHintText.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a gson-serialized map holding device_id to the delete endpoint. Both the response and
     * the error are only logged under the tag SkCourse.
     */
    public void clearShark() {
        Map<String, Object> param = new HashMap<>();
        param.put("device_id", "DEVICE_ID_PLACEHOLDER");
        VolleyUtils.getInstance().postContent("https://service.example/xb/frame/del/TOKEN_PLACEHOLDER/",
                appContext.gson.toJson(param), new StringCallBack() {
                    @Override
                    public void getStringData(String s) {
                        Log.i("SkCourse", " getStringData " + s);
                    }

                    @Override
                    public void getBimtapData(Bitmap bitmap) {

                    }

                    @Override
                    public void errorMsg(String msg) {
                        Log.i("SkCourse", " errorMsg ");
                    }
                });
    }


    @Override
    protected void onResume() {
        // super.onResume runs first. checkPushStatus then lines the notification switch up with
        // the system permission, which the user may have changed in system settings.
        super.onResume();
        //检测推送权限设置状态
        checkPushStatus();

        // Together with onPageEnd in onPause, this marks the time this screen is visible for
        // MobclickAgent page statistics. onResume and onPause report the session.
        MobclickAgent.onPageStart("设置页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must match the onPageStart name in onResume, otherwise the page visit is not closed.
        MobclickAgent.onPageEnd("设置页面");
        MobclickAgent.onPause(this);

    }
}
