/*
 * Runs the new login screen, which starts WeChat authorization through the UMeng share API only
 * after the agreement checkbox is ticked. The returned WeChat profile is packed with device
 * identifiers, posted to the server, and the reply goes to wxComplete, which stores the token or
 * shows a dialog chosen by result code. A "more login" popup sets loginType and calls
 * oneClickLoginAuth. If the remote config flag is on and the device passes the check, that method
 * opens the JVerification carrier page; otherwise it opens LoginActivity or RegisterActivity.
 * loginType is shared state: it is written before oneClickLoginAuth and later read by the verify
 * callback and by the custom auth page builder. EventBus messages received on the main thread
 * close the activity.
 */
package com.ld.life.ui.login.newLogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.login.LoginMain;
import com.ld.life.bean.login.RecancellationResult;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.ZyDialog;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.login.LoginActivity;
import com.ld.life.ui.login.RegisterActivity;
import com.ld.life.ui.me.MeFeedBackActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 整体登陆
 */
public class LoginNewActivity extends BaseActivity {

    /**
     * Consent checkbox; the submit branch of onViewClicked refuses to start WeChat authorization
     * while it is unchecked.
     */
    @BindView(R.id.argeexieyi)
    CheckBox argeexieyi;
    @BindView(R.id.yonghuxieyi)
    TextView yonghuxieyi;
    @BindView(R.id.yinsixieyi)
    TextView yinsixieyi;
    @BindView(R.id.closeImage)
    ImageView closeImage;
    @BindView(R.id.submitText)
    TextView submitText;
    @BindView(R.id.moreLoginText)
    TextView moreLoginText;

    /**
     * Popup for other login options; getPopLoginMore treats null as "not showing", so every
     * dismiss path must also set this back to null.
     */
    private PopupWindow popWin;
    /**
     * Agreement and privacy URLs copied from app config in initData; both stay null when the
     * config or its content section is missing, and are then passed as null links to the one-click
     * page.
     */
    private String userPolicy, priPolicy;

    //更多登录参数
    private int loginType = 0; //0：登录 1注册

    /**
     * 是否开启一键登录弹力窗口模式
     */
    private boolean isAllowPopOneLogin;
    /**
     * Ordering matters: the layout must be set before ButterKnife.bind so the bound views exist,
     * and bind must run before any click can reach the annotated handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_new);
        appContext.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // The fullscreen layout flag lets content draw under the status bar, and the
        // light-status-bar flag keeps the icons readable on the white bar set just above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        ButterKnife.bind(this);
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
    }

    /**
     * Reads policy URLs and the one-click switch from the cached app config. Only a
     * getLoginOneClick value of exactly 1 enables the carrier popup flow; any other value, or a
     * missing config, leaves isAllowPopOneLogin false. The flag is never set back to false here.
     */
    public void initData() {
        Data mAppConfig = appContext.getAppConfig();
        if (mAppConfig != null) {
            if (mAppConfig.getContentConfig() != null) {
                userPolicy = mAppConfig.getContentConfig().getServiceAgreement();
                priPolicy = mAppConfig.getContentConfig().getPolicyUrl();
                if (mAppConfig.getContentConfig().getLoginOneClick() == 1) {
                    isAllowPopOneLogin = true;
                }
            }
        }
    }

    /**
     * Single ButterKnife handler for close, WeChat submit and more-login; the view id selects the
     * branch.
     */
    @OnClick({R.id.closeImage, R.id.submitText,R.id.moreLoginText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeImage:
                // Leave confirmation. Going by the analytics labels, onYesClick is the stay path
                // and only onNoClick calls close().
                new ZyDialog(LoginNewActivity.this, true,"登陆后数据永不丢失哦!","", "取消","离开", new ZyDialog.OnClickListener() {
                    @Override
                    public void onYesClick() {
                        MobclickAgent.onEvent(getApplicationContext(),"loginNew","提示后-没有离开");
                    }

                    @Override
                    public void onNoClick() {
                        MobclickAgent.onEvent(getApplicationContext(),"loginNew","提示后-离开");
                        close();
                    }
                }).showDialog();
                break;
            case R.id.moreLoginText:
                getPopLoginMore();
                break;
            case R.id.submitText:
                // WeChat authorization starts only when the consent box is ticked. The loading HUD
                // shown here is dismissed by umAuthListener on error or cancel, or by loadLogin
                // once the server answers.
                if (!argeexieyi.isChecked()) {
                    mSVProgressHUD.showInfoWithStatus("请勾选我已同意'用户协议'和'隐私协议'");
                } else {
                    mSVProgressHUD.showWithStatus("登录中");
                    // The authorization result arrives asynchronously in umAuthListener, which
                    // relies on onActivityResult forwarding the result to UMShareAPI.
                    UMShareAPI.get(this).getPlatformInfo(LoginNewActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the service agreement page; does nothing when the config or its content section is
     * missing.
     */
    @OnClick(R.id.yonghuxieyi)
    public void yonghuxieyi() {
        Data mAppConfig = appContext.getAppConfig();
        if (mAppConfig != null) {
            if (mAppConfig.getContentConfig() != null) {
                appContext.startActivity(HomeToolWebActivity.class, this, new String[]{"服务协议", mAppConfig.getContentConfig().getServiceAgreement()});
            }
        }
    }

    /**
     * Opens the privacy policy page; like yonghuxieyi, silently does nothing without config.
     */
    @OnClick(R.id.yinsixieyi)
    public void yinsixieyi() {
        Data mAppConfig = appContext.getAppConfig();
        if (mAppConfig != null) {
            if (mAppConfig.getContentConfig() != null) {
                appContext.startActivity(HomeToolWebActivity.class, this, new String[]{"隐私政策", mAppConfig.getContentConfig().getPolicyUrl()});
            }
        }
    }

    /**
     * Toggle: an existing popup is dismissed and cleared, otherwise a new one is built and shown.
     * The option handlers call this again to close the popup before starting a login flow. The
     * isDestroyed guard stops a window being shown for an activity that is already gone.
     */
    public void getPopLoginMore() {
        if (isDestroyed()) {
            return;
        }
        if (popWin != null) {
            popWin.dismiss();
            popWin = null;
        } else {
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.pop_login_more, null);

            // Full-screen and focusable; turning off clipping lets the popup extend over the
            // status bar area, which this activity lays out under.
            popWin = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
            popWin.setClippingEnabled(false);
            popWin.setAnimationStyle(R.style.AnimationPop2);
            popWin.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
            // A touch reaching the popup's root view dismisses it. Returning false leaves the
            // event unconsumed.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popWin != null && popWin.isShowing()) {
                        popWin.dismiss();
                        popWin = null;
                    }
                    return false;
                }
            });
            // Clears popWin when the popup is dismissed by other means, such as the back key, so
            // the next getPopLoginMore call builds a fresh popup instead of only dismissing.
            popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (popWin != null) {
                        popWin.dismiss();
                        popWin = null;
                    }
                }
            });
            TextView registerText = (TextView) view.findViewById(R.id.registerText);
            TextView phoneLoginText = (TextView) view.findViewById(R.id.phoneLoginText);
            registerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters: the popup is closed first, then loginType is set to 1 before
                    // oneClickLoginAuth, because that method, its verify callback and
                    // getPortraitConfig all read loginType.
                    MobclickAgent.onEvent(getApplicationContext(), "loginNew", "其他登陆方式-注册");
                    getPopLoginMore();
                    loginType = 1;
                    oneClickLoginAuth();
                }
            });
            phoneLoginText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same sequence as the register option, but with loginType 0 so fallbacks go
                    // to LoginActivity and the auth button reads as login.
                    MobclickAgent.onEvent(getApplicationContext(), "loginNew", "其他登陆方式-登陆");
                    getPopLoginMore();
                    loginType = 0;
                    oneClickLoginAuth();
                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI delivers the WeChat result to umAuthListener only if the activity result is
        // forwarded here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Receives the WeChat authorization result. onComplete builds the server login request, while
     * onError and onCancel only dismiss the HUD and show a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "微信登录成功", Toast.LENGTH_SHORT).show();
            HashMap<String, String> map = new HashMap<>();
            // The value under "uid" is sent twice, as uid and as usid, and the "unionid" value is
            // held in icon but sent under the key unionid.
            String uid = data.get("uid");
            String openid = data.get("openid");
            String icon = data.get("unionid");
            String usid = data.get("uid");
            String username = data.get("name");
            String sex = data.get("gender");
            // Maps the gender string to a number: "男" gives 1, "女" gives 2, and anything else,
            // including null, gives 0.
            int sexInt = "男".equals(sex) ? 1 : ("女".equals(sex) ? 2 : 0);
            String iconurl = data.get("iconurl");
            // A user without a token is sent as userid "0", matching the inline note below.
            String useridText = StringUtils.isEmpty(appContext.getToken()) ? "0" : appContext.getToken();
            String mid = DeviceManager.getInstance().getMID();
            String clientid = DeviceManager.getInstance().getCilentID();
            String device = DeviceManager.getInstance().getDeviceName();
            String devicetoken = "";
            String iosversion = DeviceManager.getInstance().getDeviceVersion();
            String idfa = DeviceManager.getInstance().getLocalMac();
            String version = DeviceManager.getInstance().getAppVersionName();
            map.put("uid", uid);
            map.put("openid", openid);
            map.put("unionid", icon);
            map.put("usid", usid);
            map.put("name", username);
            map.put("gender", sex);
            map.put("sex", "" + sexInt);
            map.put("iconurl", iconurl);
            map.put("type", "1");
            map.put("userid", useridText);// 没有登录传递0
            map.put("mid", mid);
            map.put("clientid", clientid);
            map.put("device", device);
            map.put("devicetoken", devicetoken);
            map.put("iosversion", iosversion);
            map.put("idfa", idfa);
            map.put("version", version);
            // Request signature taken from URLManager; the one-click request uses the same sign.
            map.put("sign", URLManager.getInstance().getRegisterSign());
            // usid is saved locally before the request is sent, so it is stored even if the server
            // then rejects the login.
            SharedPreUtil.getInstance().setUsid(usid);
            loadLogin(map);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            // Network or SDK failure: the loading HUD is removed and a toast is shown instead.
            mSVProgressHUD.dismiss();
            Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            // A cancel is reported to the user as a failed WeChat login.
            mSVProgressHUD.dismiss();
            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends the WeChat profile map as JSON through VolleyUtils.putContent to the WeChat login URL.
     * On a response the HUD is dismissed and the body goes to wxComplete with loginWay 0 and the
     * same map. On error the loading HUD is replaced by the error message.
     */
    public void loadLogin(HashMap<String, String> map) {
        MobclickAgent.onEvent(getApplicationContext(), "loginNew", "微信登陆sdk验证成功-获取到用户数据");
        String url = URLManager.getInstance().getURLLoginWx();
        VolleyUtils.getInstance().putContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String s) {
                mSVProgressHUD.dismiss();
                wxComplete(s, 0, map);
            }

            @Override
            public void errorMsg(String msg) {
                mSVProgressHUD.showErrorWithStatus(msg);
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }


    /**
     * 一键登陆提交登陆数据
     */
    public void loadNetLoginOneClickPhone(String loginMark) {
        // loginMark is the content string from a JVerification result of code 6000. It is sent
        // under the key token, together with the same device fields and sign that the WeChat
        // request uses.
        MobclickAgent.onEvent(getApplicationContext(), "loginNew", "一键登陆sdk验证成功-获取到用户数据");

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", StringUtils.isEmpty(appContext.TOKEN) ? "0" : appContext.TOKEN);
        map.put("devicetoken", "");
        map.put("device", DeviceManager.getInstance().getDeviceName());
        map.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        map.put("idfa", DeviceManager.getInstance().getLocalMac());
        map.put("token", loginMark);
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        //版本号
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        map.put("sign", URLManager.getInstance().getRegisterSign());

        // A successful reply goes to wxComplete with loginWay 1; an error only shows its message
        // in the HUD.
        URLManager.getInstance().loadNetLoginOneClickPhone(appContext.gson.toJson(map), new ModelBackInter() {
            @Override
            public void success(String data) {
                wxComplete(data, 1, map);
            }

            @Override
            public void error(String errorMsg) {
                mSVProgressHUD.showErrorWithStatus(errorMsg);
            }
        });

    }


    /**
     * Parses the login reply and branches on its code. 0 stores the token, 11 offers a feedback
     * dialog, 15 offers to restore the account, and any other code shows the server message. An
     * unparseable reply gives a retry prompt. loginWay is 0 for WeChat and 1 for one-click; it
     * picks the analytics label and whether message 640 is posted.
     */
    public void wxComplete(String result, int loginWay, HashMap<String, String> map) {
        LoginMain loginMain = (LoginMain) appContext.fromJson(result, LoginMain.class);

        if (loginMain == null) {
            mSVProgressHUD.showInfoWithStatus("数据异常，请重试");
            MobclickAgent.onEvent(getApplicationContext(), "loginNew", "数据异常，loginMain == null");
            return;
        }
        if (loginMain.getCode() == 0) {
            if (loginWay == 0) {
                MobclickAgent.onEvent(getApplicationContext(), "loginNew", "微信登陆成功");
            } else {
                MobclickAgent.onEvent(getApplicationContext(), "loginNew", "一键登陆成功");
            }
            // The token is set in memory first. It is then compared with the stored default id, so
            // the device token is uploaded only when a different account logs in. For example, the
            // same account logging in twice triggers one upload at most.
            appContext.TOKEN = loginMain.getData();

            if (!SharedPreUtil.getInstance().getDefaultId().equals(loginMain.getData())) {
                SharedPreUtil.getInstance().setDefaultId(loginMain.getData());
                appContext.uploadDeviceToken("", true);
            }
            SharedPreUtil.getInstance().setToken(loginMain.getData());
            // Message 227 is posted for every successful login; 640 is posted only when loginWay
            // is 0.
            EventBus.getDefault().post(new MessageEvent(227));
            if (loginWay == 0) {
                EventBus.getDefault().post(new MessageEvent(640));
            }
            appContext.checkCurUserIsNewUser();
            return;
        } else if (loginMain.getCode() == 11) {
            // Code 11: shows the server message with a feedback button that opens the feedback
            // page with the current TOKEN appended as userid.
            new ZyDialog(LoginNewActivity.this, loginMain.getMsg(), "向管理员反馈以解决账号问题", "立即反馈", "关闭", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    //去反馈
                    appContext.startActivity(MeFeedBackActivity.class, LoginNewActivity.this, new String[]{"意见反馈", URLManager.getInstance().getURLFeedBack() + "&userid=" + appContext.TOKEN});
                }

                @Override
                public void onNoClick() {
                }
            }).showDialog();
            return;
        } else if (loginMain.getCode() == 15) {//帐号在回收站
            // Code 15: the restore button sends the WeChat identifiers kept in the request map to
            // the recancellation endpoint. Success only shows a message asking the user to log in
            // again; no login is retried automatically.
            new ZyDialog(LoginNewActivity.this, loginMain.getMsg(), "要恢复账号请选择“恢复账号”后重新登录", "恢复账号", "关闭", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    //恢复
                    Log.i("恢复账号", " 用户ID " + appContext.getToken());
                    URLManager.getInstance().recancellationAccountByWeiXin(appContext.getToken(), map.get("uid"), map.get("openid"), map.get("unionid"), map.get("usid"), new ModelBackInter() {
                        @Override
                        public void success(String data) {
                            // The reply is parsed with gson, and its code decides between the
                            // success and error HUD.
                            RecancellationResult recancellationResult = appContext.gson.fromJson(data, RecancellationResult.class);
                            Log.i("恢复账号", " 恢复账号 " + data);
                            mSVProgressHUD.dismiss();
                            if (recancellationResult.getCode() == 0) {
                                mSVProgressHUD.showSuccessWithStatus(recancellationResult.getMsg() + "，请重新登录。");
                            } else {
                                mSVProgressHUD.showErrorWithStatus(recancellationResult.getMsg());
                            }
                        }

                        @Override
                        public void error(String errorMsg) {
                            // The error path dismisses any HUD before showing the error text.
                            Log.i("234234", " 恢复账号 error" + errorMsg);
                            mSVProgressHUD.dismiss();
                            mSVProgressHUD.showErrorWithStatus(errorMsg);
                        }
                    });

                }

                @Override
                public void onNoClick() {
                }
            }).showDialog();
            return;
        }
        mSVProgressHUD.showErrorWithStatus(loginMain.getMsg());

    }

    /**
     * Runs on the main thread. 630 closes this screen and also dismisses the carrier auth page;
     * 650 closes it; 651 first opens MainActivity when appContext reports none, then closes. Other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        switch (messageEvent.getType()) {
            case 630: //主动关闭
                close();
                JVerificationInterface.dismissLoginAuthActivity();
                break;
            case 650://微信分享登陆成功
                close();
                break;
            case 651://微信分享已经登陆
                if (!appContext.hasMainActivity) {
                    appContext.startActivity(MainActivity.class, this);
                }
                close();
                break;
        }
    }

    /**
     * Unregistering stops EventBus from delivering messages to this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Calls close() after the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close();
    }

    /**
     * Page and session timing for analytics; each call here is paired with its end call in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("登陆（新）页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登陆（新）页面");
        MobclickAgent.onPause(this);
    }

    /**
     * Decides how the "more login" choice proceeds. With the config flag off, it goes straight to
     * LoginActivity (loginType 0) or RegisterActivity (loginType 1). With the flag on, the device
     * check decides: true opens the carrier auth page, false falls through to the same two screens
     * in the else branch below.
     */
    private void oneClickLoginAuth() {
        // The SDK must be initialized before checkVerifyEnable and loginAuth are called.
        AppContext.ensureJVerificationSdkInitialized(this);
        boolean verifyEnable;
        if (!isAllowPopOneLogin) {
            verifyEnable = false;
            if (loginType == 0) { //手动登录
                appContext.startActivity(LoginActivity.class, this);
                return;
            } else if (loginType == 1) {
                appContext.startActivity(RegisterActivity.class, this);
                return;
            }
        } else {
            verifyEnable = JVerificationInterface.checkVerifyEnable(this);
        }
        if (verifyEnable) {
            // Auto-finish closes the carrier page after authorization. The timeout is 15 * 1000 =
            // 15000 ms.
            LoginSettings settings = new LoginSettings();
            settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
            settings.setTimeout(15 * 1000);//设置超时时间，单位毫秒


            // 设置授权界面样式
            setUIConfig();
            // setUIConfig must run before loginAuth so the page uses the custom layout and the
            // button label chosen from the current loginType.
            JVerificationInterface.loginAuth(this, settings, new VerifyListener() {
                @Override
                public void onResult(int code, String content, String operator, JSONObject jsonObject) {
                    // 6000 is treated as success, and content is forwarded as the one-click token.
                    // Any other code shows a toast, records the code and operator reply, then
                    // falls back to the manual screen that matches loginType.
                    if (code == 6000) {
                        loadNetLoginOneClickPhone(content);
                    } else {
                        JUtils.Toast("登陆失败，请重试或用其他方式登陆");
                        MobclickAgent.onEvent(getApplicationContext(), "loginNew", "一键登陆失败 code=" + code + "content" + content + ",operatorReturn=" + jsonObject);
                        if (loginType == 0) { //手动登录
                            appContext.startActivity(LoginActivity.class, LoginNewActivity.this);
                            return;
                        } else if (loginType == 1) {
                            appContext.startActivity(RegisterActivity.class, LoginNewActivity.this);
                            return;
                        }
                    }

                }
            });
        } else {
            if (loginType == 0) { //手动登录
                appContext.startActivity(LoginActivity.class, this);
            } else if (loginType == 1) {
                appContext.startActivity(RegisterActivity.class, this);
            }
        }
    }

    /**
     * 设置自定义UI
     */
    private void setUIConfig() {
        // Builds the portrait config and installs it as the SDK's custom UI for the next auth
        // page.
        JVerifyUIConfig portraitConfig = getPortraitConfig();
        JVerificationInterface.setCustomUIWithConfig(portraitConfig);
    }

    /**
     * 创建自定义授权登录UI-竖屏
     */
    private JVerifyUIConfig getPortraitConfig() {

        // The button label depends on loginType; it stays empty only if loginType is neither 0 nor
        // 1.
        String text = "";
        if (loginType == 0) {
            text = "本机号码一键登录";
        } else if (loginType == 1) {
            text = "本机号码一键注册";
        }


        //创建自定义view
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();


        //自定义view - 这里举例关闭按钮
        ImageView closeImg = new ImageView(this);
        // Close icon placed at the right of the navigation bar with a 10 dp margin, converted to
        // pixels.
        closeImg.setImageDrawable(getResources().getDrawable(R.drawable.login_new_close));
        RelativeLayout.LayoutParams widgetParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        widgetParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        widgetParams.rightMargin = JUtils.dip2px(10);
        closeImg.setLayoutParams(widgetParams);


        //自定义view - 这里举例textview
        TextView moreText = new TextView(this);
        // Link for using another phone number, centered horizontally and 30 dp above the bottom of
        // the auth page.
        moreText.setText("其他手机号>>");
        RelativeLayout.LayoutParams widgetParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        widgetParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        widgetParams2.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        widgetParams2.bottomMargin = JUtils.dip2px(30);
        moreText.setLayoutParams(widgetParams2);


        // Offsets are in dp, measured from the navigation bar. The privacy checkbox starts
        // unchecked, and a toast is shown when the user taps login without ticking it. The two
        // privacy links use userPolicy and priPolicy, which are null when the config was missing.
        builder.setAuthBGImgPath("main_bg")

                //状态栏
                .setStatusBarColorWithNav(true)//设置状态栏随导航栏的颜色
                //导航栏
                .setNavColor(Color.WHITE)//导航栏颜色
                .setNavText("登录")//导航栏标题文字
                .setNavTextColor(Color.WHITE)//导航栏标题文字颜色
                .setNavReturnImgPath("umcsdk_return_bg")//导航栏返回按钮图片路径
                .setNavTransparent(false)//导航栏透明, true:导航栏透明，不显示隐私条款界面的导航栏；false：显示导航栏

                .setLogoWidth(100)//logo宽度，单位dp
                .setLogoHeight(125)//logo高度，单位dp
                .setLogoHidden(false)//logo是否隐藏
                .setLogoOffsetY(50)//logo相对导航栏的偏移量(居中)

                .setLogoImgPath("login_new_app_logo")//logo图片路径
                .setUncheckedImgPath("umcsdk_uncheck_image")//CheckBox未选中时的图片
                .setCheckedImgPath("umcsdk_check_image")//CheckBox选中时的图片

                .setSloganOffsetY(220)//slogan相对导航栏的偏移量(居中)
                .setSloganTextColor(0xFF999999)//slogan文字颜色 灰色
                .setSloganTextSize(15)//slogan文字大小

                .setNumFieldOffsetY(250)//号码栏相对导航栏偏移量(居中)
                .setNumberColor(0xFF333333)//号码文字颜色
                .setNumberSize(24)//号码文字大小
                .setNumberTextBold(true)

                .setLogBtnText(text)//登录按钮文案
                .setLogBtnTextColor(Color.WHITE)//登录按钮文字颜色
                .setLogBtnImgPath("login_new_btn_bg")//登录按钮图片路径
                .setLogBtnHeight(70)//登录按钮高度
                .setLogBtnOffsetY(300)//登录按钮相对导航栏的偏移量(居中)

                .setPrivacyState(false)//隐私条款栏，是否默认勾选

                .setPrivacyTopOffsetY(380)//隐私条款相对导航栏的偏移量(导航栏以下)

                //隐私条款文字段落
                .setAppPrivacyOne("用户协议", userPolicy)//隐私条款一的名称和跳转链接
                .setAppPrivacyTwo("隐私协议", priPolicy)//隐私条款二的名称和跳转链接
                .setAppPrivacyColor(0xFF666666, 0xFF0085D0)//隐私条款文字内容颜色
                .setPrivacyCheckboxSize(13)//隐私条款的checkbox大小
                .setPrivacyCheckboxMargin(40, 10, 10, 10)//隐私条款的checkbox的layout_marginLeft,layout_marginTop,layout_marginRight,layout_marginBottom
                .setPrivacyTextSize(12)//隐私条款的文字大小

                .enableHintToast(true, Toast.makeText(this, "请勾选协议", Toast.LENGTH_SHORT));//设置一个未勾选隐私条款的toast提示语和样式

        // The nav close button only dismisses the carrier page and leaves this activity open. The
        // bottom text opens LoginActivity for a manual phone login.
        return builder.addNavControlView(closeImg, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                //"点击右上角关闭"
                JVerificationInterface.dismissLoginAuthActivity();
                MobclickAgent.onEvent(getApplicationContext(), "loginNew", "一键登陆-右上角关闭");
            }
        }).addCustomView(moreText, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                //跳转至其他手机号登录页
                appContext.startActivity(LoginActivity.class, LoginNewActivity.this);
                MobclickAgent.onEvent(getApplicationContext(), "loginNew", "一键登陆-底部-跳转到其他电话号登陆页");
            }
        }).build();
    }
}
