/*
 * Runs the login screen, which offers two ways to sign in: phone number with password, or WeChat
 * authorization through the Umeng share SDK. Either path packs device details from DeviceManager
 * into a map, serializes it with Gson and sends it through VolleyUtils; the reply goes to
 * loginCompletePhone or loginCompleteWeiXin. Those handlers branch on the response code: on
 * success they store the token and post EventBus messages; on code 11 they offer feedback; on code
 * 15 they offer account recovery. The activity registers itself on EventBus in onCreate and
 * unregisters in onDestroy, so its Event method can close the screen when other screens send the
 * close messages.
 */
package com.ld.life.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class LoginActivity extends BaseActivity {

    @BindView(R.id.barBack)
    LinearLayout back;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.unEdit)
    EditText unEdit;
    @BindView(R.id.unEditClearImage)
    ImageView unEditClearImage;
    @BindView(R.id.pwEdit)
    EditText pwEdit;
    @BindView(R.id.pwEditClearImage)
    ImageView pwEditClearImage;
    @BindView(R.id.loginText)
    TextView loginText;
    /**
     * Agreement checkbox that gates both login paths; neither wxLogin nor loginText sends a
     * request while it is unchecked.
     */
    @BindView(R.id.argeexieyi)
    CheckBox argeexieyi;

    @BindView(R.id.yonghuxieyi)
    TextView yonghuxieyi;
    @BindView(R.id.yinsixieyi)
    TextView yinsixieyi;
    @BindView(R.id.wxLogin)
    ImageView wxLogin;

    @BindView(R.id.forgetPasswordText)
    TextView forgetPasswordText;
    @BindView(R.id.registerLinear)
    LinearLayout registerLinear;


    /**
     * Binding must happen after setContentView so ButterKnife can find the views, and initData
     * then fills the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.login);
        ButterKnife.bind(this);

        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initData();
    }

    //初始化视图布局
    public void initData() {
        barTitle.setText("登录");
        barRight.setVisibility(View.INVISIBLE);

        // Prefills the phone field from the saved "loginPhone" value; this relies on the lookup
        // returning a non-null string, and an empty value leaves the field blank.
        if (SharedPreUtil.getInstance().getValByKeyFromShared("loginPhone").length() != 0) {
            unEdit.setText(SharedPreUtil.getInstance().getValByKeyFromShared("loginPhone"));
        }
    }

    // 用微信登录
    @OnClick(R.id.wxLogin)
    public void wxLogin() {
        // Same agreement check as loginText, repeated here because WeChat login skips the phone
        // and password validation.
        if (!argeexieyi.isChecked()) {
            mSVProgressHUD.showInfoWithStatus("请勾选我已同意'用户协议'和'隐私协议'");
            return;
        }
        mSVProgressHUD.showWithStatus("登录中");
        // Starts WeChat authorization and profile lookup; the result comes back asynchronously to
        // umAuthListener, which dismisses the progress HUD on error or cancel.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * Receives the WeChat authorization outcome; only onComplete continues the login, while
     * onError and onCancel just dismiss the HUD and show a toast.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //授权开始的回调
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Builds the request body from the profile data returned by the SDK plus device
            // details, then hands it to loadLogin.
            HashMap<String, String> map = new HashMap<>();
            String uid = data.get("uid");
            String openid = data.get("openid");
            String unionid = data.get("unionid");
            // usid is read from the same "uid" key as uid, so both entries always hold the same
            // value.
            String usid = data.get("uid");
            String name = data.get("name");
            String gender = data.get("gender");
            // Maps the gender text to a numeric code: "男" gives 1, "女" gives 2, anything else,
            // including a missing value, gives 0, so "女" is sent as sex "2".
            int sex = "男".equals(gender) ? 1 : "女".equals(gender) ? 2 : 0;
            String iconurl = data.get("iconurl");

            String mid = DeviceManager.getInstance().getMID();
            String cilentID = DeviceManager.getInstance().getCilentID();
            String device = DeviceManager.getInstance().getDeviceName();
            String devicetoken = "";
            String iosversion = DeviceManager.getInstance().getDeviceVersion();
            String idfa = DeviceManager.getInstance().getLocalMac();
            String version = DeviceManager.getInstance().getAppVersionName();
            map.put("uid", uid);
            map.put("openid", openid);
            map.put("unionid", unionid);
            map.put("usid", usid);
            map.put("name", name);
            map.put("gender", gender);
            map.put("sex", sex + "");

            map.put("iconurl", iconurl);
            map.put("type", "1");
            map.put("userid", "");

            map.put("mid", mid);
            map.put("clientid", cilentID);
            map.put("device", device);
            map.put("devicetoken", devicetoken);
            map.put("iosversion", iosversion);
            map.put("idfa", idfa);
            map.put("version", version);
            map.put("sign", URLManager.getInstance().getRegisterSign());
            // The usid is saved before the server replies, so it stays stored even if the login
            // request later fails.
            SharedPreUtil.getInstance().setUsid(usid);
            loadLogin(map);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            mSVProgressHUD.dismiss();
            Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            mSVProgressHUD.dismiss();
            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Forwards activity results to the Umeng SDK so it can finish the WeChat authorization and
     * call umAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 微信登录接口
    public void loadLogin(final HashMap<String, String> map) {

        // Sends the WeChat login map as JSON; on success the reply and the same map go to
        // loginCompleteWeiXin, which reuses the map's ids if recovery is needed.
        String url = URLManager.getInstance().getURLLoginWx();
        String json = appContext.gson.toJson(map);

        VolleyUtils.getInstance().putContent(url, json, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                mSVProgressHUD.dismiss();
                loginCompleteWeiXin(data,map);
            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.showErrorWithStatus(error + "77");
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }
        });
    }

    @OnClick(R.id.yonghuxieyi)
    public void yonghuxieyi() {
        // Opens the service agreement in a web screen only when the app config and its content
        // config are both loaded; otherwise the tap does nothing.
        Data config = appContext.getAppConfig();
        if (config != null && config.getContentConfig() != null) {
            appContext.startActivity(HomeToolWebActivity.class, this, "服务协议",
                    config.getContentConfig().getServiceAgreement());
        }
    }

    @OnClick(R.id.yinsixieyi)
    public void yinsixieyi() {
        // Same guard as yonghuxieyi, but opens the privacy policy URL.
        Data config = appContext.getAppConfig();
        if (config != null && config.getContentConfig() != null) {
            appContext.startActivity(HomeToolWebActivity.class, this, "隐私政策",
                    config.getContentConfig().getPolicyUrl());
        }
    }


    //电话号码登录接口
    public void loadLoginPhone() {
        // Called only after loginText has validated the inputs; the progress HUD shown here is
        // dismissed in both callbacks.
        mSVProgressHUD.showWithStatus("登录中");
        String url = URLManager.getInstance().getURLLoginPhone();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", unEdit.getText().toString());
        map.put("password", pwEdit.getText().toString());
        map.put("sign", URLManager.getInstance().getRegisterSign());
        map.put("device", DeviceManager.getInstance().getDeviceName());
        map.put("devicetoken", "");
        map.put("iosversion", DeviceManager.getInstance().getDeviceVersion());
        map.put("idfa", DeviceManager.getInstance().getLocalMac());
        map.put("mid", DeviceManager.getInstance().getMID());
        map.put("clientid", DeviceManager.getInstance().getCilentID());
        map.put("version", DeviceManager.getInstance().getAppVersionName());
        VolleyUtils.getInstance().putContent(url, appContext.gson.toJson(map), new StringCallBack() {
            @Override
            public void getStringData(String data) {
                mSVProgressHUD.dismiss();
                // The phone number is read from the field again when the reply arrives, not taken
                // from the sent map.
                loginCompletePhone(data, unEdit.getText().toString());
            }

            @Override
            public void errorMsg(String error) {
                mSVProgressHUD.dismiss();
                mSVProgressHUD.showErrorWithStatus(error);
            }

            @Override
            public void getBimtapData(Bitmap data) {

            }
        });
    }


    //电话号码登录完成
    public void loginCompletePhone(String data, String phone) {
        // Parses the reply as LoginMain; response code 0 means success, 11 and 15 open dialogs,
        // and any other code shows the server message.
        final LoginMain main = appContext.gson.fromJson(data, LoginMain.class);
        if (main.getCode() == 0) {
            AppContext.TOKEN = main.getData();
            // When the returned id differs from the stored default id, that id is saved and the
            // device token upload is triggered; for the same user logging in again, both steps are
            // skipped.
            if (!SharedPreUtil.getInstance().getDefaultId().equals(main.getData())) {
                SharedPreUtil.getInstance().setDefaultId(main.getData());
                appContext.uploadDeviceToken("", true);
            }
            // 保存用户信息到本地

            SharedPreUtil.getInstance().setToken(main.getData());
            SharedPreUtil.getInstance().setPhone(unEdit.getText().toString());
            SharedPreUtil.getInstance().setPw(pwEdit.getText().toString());
            // Broadcasts two MessageEvents so subscribed screens can react to the login; this
            // activity's own Event method handles only 650 and 651.
            EventBus.getDefault().post(new MessageEvent<>(227));
            EventBus.getDefault().post(new MessageEvent<>(630));
            appContext.checkCurUserIsNewUser();
        } else if (main.getCode() == 11) {
            // Code 11 offers a feedback screen. This branch does not set AppContext.TOKEN, so the
            // feedback URL carries whatever token was held before.
            new ZyDialog(this, main.getMsg(), "向管理员反馈以解决账号问题", "立即反馈", "关闭", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    appContext.startActivity(MeFeedBackActivity.class, LoginActivity.this,
                            "意见反馈", URLManager.getInstance().getURLFeedBack() + "&userid=" + AppContext.TOKEN);
                }

                @Override
                public void onNoClick() {

                }
            }).showDialog();

        } else if (main.getCode() == 15) {
            // Code 15 offers recovery; a successful recovery does not log the user in, and the
            // message asks them to log in again.
            new ZyDialog(this, main.getMsg(), "要恢复账号请选择“恢复账号”后重新登录", "恢复账号", "关闭", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    Log.i("恢复账号", " 用户ID " + appContext.getToken());
                    // Recovery by phone sends the current token and the phone number passed into
                    // this method.
                    URLManager.getInstance().recancellationAccountByPhone(appContext.getToken(), phone, new ModelBackInter() {
                        @Override
                        public void success(String result) {
                            RecancellationResult recancellationResult = appContext.gson.fromJson(result,RecancellationResult.class);
                            Log.i("恢复账号", " 恢复账号 " + result);
                            mSVProgressHUD.dismiss();
                            // The recovery reply has its own code: 0 shows the server message with
                            // a re-login prompt, anything else shows the message as an error.
                            if (recancellationResult.getCode() == 0) {
                                mSVProgressHUD.showSuccessWithStatus(recancellationResult.getMsg() + "，请重新登录。");
                            } else {
                                mSVProgressHUD.showErrorWithStatus(recancellationResult.getMsg());
                            }
                        }
                        @Override
                        public void error(String error) {
                            Log.i("234234", " 恢复账号 error" + error);
                            mSVProgressHUD.dismiss();
                            mSVProgressHUD.showErrorWithStatus(error);
                        }
                    });
                }
                @Override
                public void onNoClick() {

                }
            }).showDialog();
        }
        else {
            mSVProgressHUD.showErrorWithStatus(main.getMsg());
        }
    }

    // 微信登录完成
    //微信登录完成 接口
    public void loginCompleteWeiXin(String data,HashMap<String, String> map) {
        // Mirrors loginCompletePhone, but recovery uses the WeChat ids kept in the request map.
        final LoginMain main = appContext.gson.fromJson(data, LoginMain.class);
        if (main.getCode() == 0) {
            AppContext.TOKEN = main.getData();
            if (!SharedPreUtil.getInstance().getDefaultId().equals(main.getData())) {
                SharedPreUtil.getInstance().setDefaultId(main.getData());
                appContext.uploadDeviceToken("", true);
            }
            // 保存用户信息到本地
            SharedPreUtil.getInstance().setToken(main.getData());
            // The phone and password saved here come from the input fields as they stand, not from
            // the WeChat reply.
            SharedPreUtil.getInstance().setPhone(unEdit.getText().toString());
            SharedPreUtil.getInstance().setPw(pwEdit.getText().toString());
            EventBus.getDefault().post(new MessageEvent<>(227));
            EventBus.getDefault().post(new MessageEvent<>(630));
            appContext.checkCurUserIsNewUser();
        } else if (main.getCode() == 11) {
            new ZyDialog(this, main.getMsg(), "向管理员反馈以解决账号问题", "立即反馈", "关闭", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    appContext.startActivity(MeFeedBackActivity.class, LoginActivity.this,
                            "意见反馈", URLManager.getInstance().getURLFeedBack() + "&userid=" + AppContext.TOKEN);
                }

                @Override
                public void onNoClick() {

                }
            }).showDialog();

        } else if (main.getCode() == 15) {
            new ZyDialog(this, main.getMsg(), "要恢复账号请选择“恢复账号”后重新登录", "恢复账号", "关闭", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    Log.i("恢复账号", " 用户ID " + appContext.getToken());
                    // Passes the uid, openid, unionid and usid that were sent in the login
                    // request, so recovery targets the same WeChat account.
                    URLManager.getInstance().recancellationAccountByWeiXin(appContext.getToken(),
                            map.get("uid"),map.get("openid"),map.get("unionid"),map.get("usid"),new ModelBackInter() {
                        @Override
                        public void success(String result) {
                            RecancellationResult recancellationResult = appContext.gson.fromJson(result,RecancellationResult.class);
                            Log.i("恢复账号", " 恢复账号 " + result);
                            mSVProgressHUD.dismiss();
                            if (recancellationResult.getCode() == 0) {
                                mSVProgressHUD.showSuccessWithStatus(recancellationResult.getMsg() + "，请重新登录。");
                            } else {
                                mSVProgressHUD.showErrorWithStatus(recancellationResult.getMsg());
                            }

                        }

                        @Override
                        public void error(String error) {
                            Log.i("234234", " 恢复账号 error" + error);
                            mSVProgressHUD.dismiss();
                            mSVProgressHUD.showErrorWithStatus(error);
                        }
                    });
                }

                @Override
                public void onNoClick() {

                }
            }).showDialog();
        }
        else {
            // Unlike the phone path, the error text here has the response code appended, e.g.
            // message "失败" with code 5 shows "失败5".
            mSVProgressHUD.showErrorWithStatus(main.getMsg()  +  main.getCode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering messages to a destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 订阅关闭登录页的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {

        // 650 only closes this screen. 651 also starts MainActivity when appContext reports none
        // exists, so the user is not left without a main screen. Other types are ignored.
        switch (event.getType()) {

            case 650:

                close();
                break;
            case 651:

                if (!appContext.hasMainActivity) {
                    appContext.startActivity(MainActivity.class, this);
                }
                close();
                break;
        }
    }


    /**
     * 点击返回按钮
     */
    @OnClick(R.id.barBack)
    public void back() {
        finish();
    }

    /**
     * 点击登陆按钮
     */
    @OnClick(R.id.loginText)
    public void loginText() {

        // Checks run in a fixed order: phone format, then password, then the agreement box. The
        // first failure shows its hint and stops, so only one message appears per tap.
        if (!StringUtils.isHave(unEdit.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请正确填写电话号");
            return;
        }
        if (!StringUtils.isHavePw(pwEdit.getText().toString())) {
            mSVProgressHUD.showInfoWithStatus("请输入6-16位密码");
            return;
        }
        if (!argeexieyi.isChecked()) {
            mSVProgressHUD.showInfoWithStatus("请勾选我已同意'用户协议'和'隐私协议'");
            return;
        }
        loadLoginPhone();
    }

    /**
     * 点击注册按钮
     */
    @OnClick(R.id.registerLinear)
    public void registerLinear() {
        // Passes null as the extra argument to BaseActivity's startActivity helper.
        startActivity(RegisterActivity.class, null);
    }

    /**
     * 忘记密码文字点击
     */
    @OnClick(R.id.forgetPasswordText)
    public void forgetPasswordText() {

        startActivity(ForgetPwActivity.class, null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly; the method returns false for every key,
        // reporting it as not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }


    // 友盟
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page tracking: onPageStart here and onPageEnd in onPause use the same page name,
        // so each visit is recorded as one paired interval.
        MobclickAgent.onPageStart("登陆页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must mirror onResume with the identical page name, or the page interval would not be
        // closed.
        MobclickAgent.onPageEnd("登陆页");
        MobclickAgent.onPause(this);
    }
}
