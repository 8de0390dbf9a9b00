/*
 * Shows and edits the signed-in user's profile as a list of rows whose order, labels, ids and lock
 * flags come from the server. Each resume fetches the user record, decrypts it and then fetches
 * the encrypted row layout, and showUi builds one inflated row per entry from both results. A
 * shared click listener dispatches on the row label to open the avatar picker, focus the nickname
 * field, launch the gender picker, show the phone popup, start WeChat authorization or open the
 * password screen. Edits go out through save, which relies on uiId and isLock having been set by
 * the most recent row click. Avatar crops arrive by local broadcast, and WeChat results arrive
 * through the share SDK callback.
 */
package com.ld.life.ui.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.app.DeviceManager;
import com.ld.life.app.URLManager;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.meUserUi.MeUserDatum;
import com.ld.life.bean.userInfo.Data;
import com.ld.life.common.BaseActivity;
import com.ld.life.common.imageLoad.GlideImageLoad;
import com.ld.life.common.wheel.activity.MainActivity;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.DESUtil;
import com.ld.life.util.RomUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.melvozo.select.main.PictureSelect;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MeUserInfoActivity extends BaseActivity {
    @BindView(R.id.zhuxiaoText)
    TextView zhuxiaoText;
    /**
     * Cast from getApplication in onCreate; supplies JSON parsing, the shared Gson, login state
     * and screen navigation.
     */
    private AppContext appContext;
    /**
     * Server id of the most recently clicked row, taken from its id_temp tag; save sends it so the
     * server knows which field is being changed.
     */
    private String uiId;
    /**
     * Lock flag of the most recently clicked row as a string, taken from its id_temp2 tag and
     * passed to save with uiId.
     */
    private String isLock;
    /**
     * Decrypted user record from show; showUi and the WeChat callback read it, so it must be
     * loaded before either runs.
     */
    private Data userInfo;
    private InputMethodManager imm;
    private Context context;
    /**
     * Doubles as the open/closed state of the phone popup: non-null means it is showing, which
     * getPopGoTo uses to toggle.
     */
    private PopupWindow popWinPay;
    /**
     * Cached bound phone number, set only when showUi finds a non-empty phone; passed on when
     * changing the number without being logged in.
     */
    private String phone;
    private List<String> photoList;
    /**
     * One listener for every row and its edit field; the label tag picks the action, and several
     * ifs (not else-ifs) are checked but only one label can match.
     */
    private View.OnClickListener clickRel = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The row's id and lock tags are stored first, so later calls to save, including the
            // gender result and nickname keystrokes, use this row's values.
            uiId = view.getTag(R.id.id_temp).toString();
            isLock = view.getTag(R.id.id_temp2).toString();
            String type = view.getTag().toString();
            if ("头像".equals(type)) {
                if (!RomUtil.isEmui() || !RomUtil.isVivo()) {
                    photo();
                }
            }
            if ("昵称".equals(type)) {
                // findViewWithTag searches depth-first and checks a view before its children, so
                // it returns the tagged row layout; findViewById then reaches the edit inside, and
                // returns the edit itself if the edit was the match.
                EditText userEdit = (EditText) userUiLinear.findViewWithTag("昵称").findViewById(R.id.userEdit);
                userEdit.setFocusable(true);
                userEdit.setFocusableInTouchMode(true);
                userEdit.requestFocus();
                userEdit.findFocus();
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // Removing before adding keeps a single watcher on the field, since each click on
                // the nickname row would otherwise stack another one and send duplicate saves.
                userEdit.removeTextChangedListener(textWatcher);
                userEdit.addTextChangedListener(textWatcher);
            }
            if ("性别".equals(type)) {
                sexText();
            }
            if ("手机号".equals(type)) {
                // id_temp3 is set in showUi: "0" when no phone is bound, "1" otherwise, which
                // picks the bind or change wording for the popup.
                String temp = view.getTag(R.id.id_temp3).toString();
                String title = "0".equals(temp) ? "绑定手机号" : "更换手机号";
                getPopGoTo(title);
            }
            if ("微信".equals(type)) {

                // A non-empty open name means WeChat is already linked, so authorization is
                // skipped and only a toast is shown.
                if (!StringUtils.isEmpty(userInfo.getOpenname())) {
                    Toast.makeText(getApplicationContext(), "已绑定微信", Toast.LENGTH_SHORT).show();
                } else {
                    bindWx();
                }
            }
            if ("修改密码".equals(type)) {
                startActivity(MeUserInfoModifyActivity.class, null);
            }
        }
    };
    @BindView(R.id.userUiLinear)
    LinearLayout userUiLinear;
    @BindView(R.id.exitText)
    TextView exitText;
    /**
     * Attached only to the nickname field; every text change calls save with the full current
     * text, so the nickname is sent once per keystroke, and empty text is ignored by save.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            save(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    @BindView(R.id.barBack)
    LinearLayout back;
    @BindView(R.id.barRight)
    LinearLayout barRight;
    @BindView(R.id.barTitle)
    TextView barTitle;


    /**
     * Receives the result of bindWx; on success it packs the WeChat profile and device details
     * into a parameter map and posts it with loadNetWXBind.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

            if (data == null) {
                Toast.makeText(getApplicationContext(), "授权数据异常", Toast.LENGTH_SHORT).show();
            } else {
                HashMap<String, String> params = new HashMap<>();
                String uid = data.get("uid");
                String openid = data.get("openid");
                String unionid = data.get("unionid");
                String usid = data.get("uid");
                String wxname = data.get("name");
                String sex = data.get("gender");
                int sex1 = 0;
                // The gender string is mapped to the same codes showUi reads: "男" becomes 1, "女"
                // becomes 2, anything else including null stays 0.
                if ("男".equals(sex)) {
                    sex1 = 1;
                } else if ("女".equals(sex)) {
                    sex1 = 2;
                }
                String iconurl = data.get("iconurl");
                String userid = userInfo.getName();
                String mid = DeviceManager.getInstance().getMID();
                String clientid = DeviceManager.getInstance().getCilentID();
                String device = DeviceManager.getInstance().getDeviceName();
                String iosversion = DeviceManager.getInstance().getDeviceVersion();
                String idfa = DeviceManager.getInstance().getLocalMac();
                String version = DeviceManager.getInstance().getAppVersionName();
                // The platform "uid" value is sent under both "uid" and "usid".
                params.put("uid", uid);
                params.put("openid", openid);
                params.put("unionid", unionid);
                params.put("usid", usid);
                params.put("name", wxname);
                params.put("gender", sex);
                params.put("sex", sex1 + "");
                params.put("iconurl", iconurl);
                params.put("type", "1");
                // userid is filled from the profile name and phone from the loaded record, so
                // userInfo must already be set when authorization completes.
                params.put("userid", userid);
                params.put("mid", mid);
                params.put("clientid", clientid);
                params.put("device", device);
                params.put("devicetoken", "");
                params.put("iosversion", iosversion);
                params.put("idfa", idfa);
                params.put("version", version);
                params.put("phone", userInfo.getPhone());
                loadNetWXBind(params);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "微信登录失败", Toast.LENGTH_SHORT).show();
        }
    };
    private LocalReceiver localReceiver;
    private LocalBroadcastManager localBroadcastManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Butter Knife binds views from this layout, so setContentView must come before
        // ButterKnife.bind or the bound fields stay null.
        setContentView(R.layout.me_user_info);
        appContext = (AppContext) getApplication();
        ButterKnife.bind(this);

        // Used by the nickname row to bring up the soft keyboard after focusing the field.
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        initEvent();
        initData();
        // The crop receiver is registered here and removed in onDestroy, so it stays active even
        // while the activity is paused behind the picker.
        initBroadcast();
    }

    public void initData() {
        barTitle.setText("个人信息");
        barRight.setVisibility(View.INVISIBLE);
    }

    public void initEvent() {
    }

    @OnClick({R.id.exitText, R.id.zhuxiaoText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exitText:
                // Logging out clears the in-memory token and the stored token and password before
                // leaving through back, so the event posted there sees a logged-out state.
                AppContext.TOKEN = "";
                SharedPreUtil.getInstance().saveToSharedSmall("token", "");
                SharedPreUtil.getInstance().saveToSharedSmall("loginPw", "");
                back();
                break;
            case R.id.zhuxiaoText:
                // Opens DeleteAccountActivity with a title and the feedback URL with the current
                // token appended as userid, then records an analytics event.
                appContext.startActivity(DeleteAccountActivity.class, MeUserInfoActivity.this, new String[]{"意见反馈", URLManager.getInstance().getURLFeedBack() + "&userid=" + AppContext.TOKEN});
                MobclickAgent.onEvent(this, "meFeesBack");
                break;
            default:
                break;
        }
    }

    /**
     * Calls the logout endpoint with the current token and only logs the response or error;
     * nothing else changes on screen.
     */
    private void loadNetAccountLogout() {
        URLManager.getInstance().loadNetAccountLogout(appContext.getToken(), new ModelBackInter() {
            @Override
            public void success(String data) {
                Log.i("注销", " 注销 " + data);

            }

            @Override
            public void error(String data) {
                Log.i("234234", " 注销 error" + data);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void loadNetUserInfo() {
        // First step of the load chain: the user record arrives here, and show triggers the row
        // layout request only after it has parsed.
        String loadNetUserInfo = URLManager.getInstance().getURLUserInfo(AppContext.TOKEN);
        VolleyUtils.getInstance().okGetRequestMethod(loadNetUserInfo, URLManager.getInstance().getSpecialSign(), new StringCallBack() {
            @Override
            public void getStringData(String data) {
                show(data);
            }

            @Override
            public void errorMsg(String data) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Responses are wrapped in an envelope whose data is DES-encrypted; a missing envelope,
     * non-zero code or unparsable record stops the chain silently, leaving the rows as they were.
     */
    public void show(String data) {
        EncryptionMain encryptionMain = appContext.fromJson(data, EncryptionMain.class);
        if (encryptionMain == null || encryptionMain.getCode() != 0) {
            return;
        }
        String noEncryptionData = DESUtil.decryptText(encryptionMain.getData());
        userInfo = appContext.fromJson(noEncryptionData, Data.class);
        if (userInfo == null)
            return;
        loadNetUserMessageUi();

    }

    /**
     * 获取我的ui
     */
    public void loadNetUserMessageUi() {
        // Second step of the load chain; the response is the encrypted list of rows that showUi
        // renders.
        String loadNetUserMessageUi = URLManager.getInstance().getURLUserMessageUi(AppContext.TOKEN);
        VolleyUtils.getInstance().okGetRequestMethod(loadNetUserMessageUi, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                showUi(data);
            }

            @Override
            public void errorMsg(String data) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    public void showUi(String data) {
        EncryptionMain status = appContext.fromJson(data, EncryptionMain.class);
        if (status == null || status.getCode() != 0) {
            return;
        }
        String noEncryptionData = DESUtil.decryptText(status.getData());
        // A TypeToken is needed so Gson builds an ArrayList of MeUserDatum rather than a list of
        // generic maps.
        ArrayList<MeUserDatum> meUserUis = appContext.gson.fromJson(noEncryptionData, new TypeToken<ArrayList<MeUserDatum>>() {
        }.getType());
        if (meUserUis == null) {
            return;
        }
        // Rows are rebuilt from scratch on every load, so repeated resumes never duplicate them.
        userUiLinear.removeAllViews();
        for (int i = 0; i < meUserUis.size(); i++) {
            View inflate = View.inflate(MeUserInfoActivity.this, R.layout.user_message_ui_item, null);
            userUiLinear.addView(inflate);
            RelativeLayout userRel = inflate.findViewById(R.id.userRel);
            TextView userLeftText = inflate.findViewById(R.id.userLeftText);
            ImageView userImage = inflate.findViewById(R.id.userImage);
            EditText userEdit = inflate.findViewById(R.id.userEdit);
            ImageView userArrow = inflate.findViewById(R.id.userArrow);
            userLeftText.setText(meUserUis.get(i).getName());
            // Both the row and its edit carry the label as plain tag and the id and lock flag
            // under id_temp and id_temp2, so a click on either gives clickRel the same values.
            userRel.setTag(meUserUis.get(i).getName());
            userRel.setTag(R.id.id_temp, meUserUis.get(i).getId());
            userRel.setTag(R.id.id_temp2, meUserUis.get(i).getIslock());
            userEdit.setTag(meUserUis.get(i).getName());
            userEdit.setTag(R.id.id_temp, meUserUis.get(i).getId());
            userEdit.setTag(R.id.id_temp2, meUserUis.get(i).getIslock());


            if ("头像".equals(meUserUis.get(i).getName())) {
                userImage.setVisibility(View.VISIBLE);
                try {
                    // The stored logo URL is URL-decoded before loading; any exception from
                    // decoding or loading falls back to the circular placeholder.
                    GlideImageLoad.loadImageCircle(URLDecoder.decode(userInfo.getLogo()), userImage);
                } catch (Exception e) {
                    userImage.setImageDrawable(this.getResources().getDrawable(R.drawable.bg_image_place_circle));
                }
            }
            if ("ID".equals(meUserUis.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
                userEdit.setText("" + userInfo.getId());
            }
            if ("昵称".equals(meUserUis.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
                userEdit.setText(userInfo.getNickname());
            }
            if ("性别".equals(meUserUis.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
                // Making the gender field non-focusable lets a tap reach clickRel and open the
                // picker instead of the keyboard.
                userEdit.setFocusable(false);
                userEdit.setFocusableInTouchMode(false);
                // Gender codes: 0 shows "保密", 1 "男", 2 "女"; any other code leaves the field empty.
                switch (userInfo.getSex()) {
                    case 0:
                        userEdit.setText("保密");
                        break;
                    case 1:
                        userEdit.setText("男");
                        break;
                    case 2:
                        userEdit.setText("女");
                        break;
                    default:
                        break;
                }
            }

            if ("微信".equals(meUserUis.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
                int lock = meUserUis.get(i).getIslock();
                // Example: islock 1 with no open name shows "已绑定微信" in dark text; islock 0 with no
                // open name shows a pink "绑定微信" prompt; any open name is shown as is.
                boolean isLock = lock != 0;
                boolean islogin = StringUtils.isEmpty(userInfo.getOpenname());
                if (isLock || !islogin) {
                    userEdit.setText((!islogin ? userInfo.getOpenname() : "已绑定微信"));
                    userEdit.setTextColor(getResources().getColor(R.color.black_333333));
                } else {
                    userEdit.setText("绑定微信");
                    userEdit.setTextColor(getResources().getColor(R.color.text_pink));
                }
            }
            if ("手机号".equals(meUserUis.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
                // Only an empty string counts as unbound; the tag value written here is what
                // clickRel reads to pick the popup title.
                if ("".equals(userInfo.getPhone())) {
                    userEdit.setText("绑定手机号");
                    userEdit.setTextColor(getResources().getColor(R.color.text_pink));
                    userRel.setTag(R.id.id_temp3, "0");
                    userEdit.setTag(R.id.id_temp3, "0");
                } else {
                    phone = userInfo.getPhone();
                    userEdit.setText(userInfo.getPhone());
                    userRel.setTag(R.id.id_temp3, "1");
                    userEdit.setTag(R.id.id_temp3, "1");
                }

            }
            if ("修改密码".equals(meUserUis.get(i).getName())) {
                userEdit.setVisibility(View.VISIBLE);
            }


            userRel.setOnClickListener(clickRel);
            userEdit.setOnClickListener(clickRel);
            // islock 0 shows the arrow and keeps the row clickable; any other value disables both
            // the row and its field so clickRel never fires for them.
            if (meUserUis.get(i).getIslock() == 0) {
                userArrow.setVisibility(View.VISIBLE);
            } else {
                //锁定
                userRel.setEnabled(false);
                userEdit.setEnabled(false);
            }
            // The password row is forced back to enabled with an arrow whatever its lock flag, and
            // gets a 10dp top margin that separates it from the rows above.
            if ("修改密码".equals(meUserUis.get(i).getName())) {
                userArrow.setVisibility(View.VISIBLE);
                userRel.setEnabled(true);
                userEdit.setEnabled(true);
                //改变间距
                LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                pa.topMargin = JUtils.dip2px(10);
                inflate.setLayoutParams(pa);
            }
        }
        // An extra "当前身份" row is added unless the stored user status is "0"; it has no tags or
        // click listener, so it is display-only.
        if (!"0".equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            View inflate = View.inflate(MeUserInfoActivity.this, R.layout.user_message_ui_item, null);
            try {
                // Inserted at childCount - 1, just before the last server row; with no rows,
                // Android treats an index of -1 as appending.
                userUiLinear.addView(inflate, userUiLinear.getChildCount() - 1);
            } catch (Exception e) {

            }

            TextView userLeftText = inflate.findViewById(R.id.userLeftText);
            EditText userEdit = inflate.findViewById(R.id.userEdit);
            userEdit.setVisibility(View.VISIBLE);
            userLeftText.setText("当前身份");
            // The identity is derived from the gender row's displayed text: "男" gives "宝爸", "女"
            // gives "宝妈", "保密" stays "保密"; the loop stops at the first gender row.
            for (int j = 0; j < userUiLinear.getChildCount(); j++) {
                TextView label = userUiLinear.getChildAt(j).findViewById(R.id.userLeftText);
                EditText value = userUiLinear.getChildAt(j).findViewById(R.id.userEdit);
                if ("性别".equals(label.getText().toString())) {
                    switch (value.getText().toString()) {
                        case "保密":
                            userEdit.setText("保密");
                            break;
                        case "男":
                            userEdit.setText("宝爸");
                            break;
                        case "女":
                            userEdit.setText("宝妈");
                            break;
                        default:
                            break;
                    }
                    break;
                }

            }
        }
    }

    //根据性别刷新当前身份
    public void changeRelative() {
        // The first loop keeps the last row labelled "当前身份"; if none exists, because the status
        // check in showUi skipped it, nothing is updated.
        EditText temp = null;
        for (int j = 0; j < userUiLinear.getChildCount(); j++) {
            if (!"当前身份".equals(((TextView) userUiLinear.getChildAt(j).findViewById(R.id.userLeftText)).getText())) {
                continue;
            }
            temp = ((EditText) userUiLinear.getChildAt(j).findViewById(R.id.userEdit));
        }
        if (temp != null) {
            for (int i = 0; i < userUiLinear.getChildCount(); i++) {
                TextView label = (TextView) userUiLinear.getChildAt(i).findViewById(R.id.userLeftText);
                EditText value = (EditText) userUiLinear.getChildAt(i).findViewById(R.id.userEdit);
                // Reads the gender text already on screen, so onActivityResult must set the new
                // gender text before calling save, which calls this method.
                if ("性别".equals(label.getText())) {
                    switch (value.getText().toString()) {
                        case "保密":
                            temp.setText("保密");
                            break;
                        case "男":
                            temp.setText("宝爸");
                            break;
                        case "女":
                            temp.setText("宝妈");
                            break;
                        default:
                            break;
                    }
                    break;
                }
            }
        }
    }

    //第三方回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result to the share SDK is required for the WeChat authorization callback to
        // reach umAuthListener, so it runs before the null check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        switch (requestCode) {
            // Request code 0 comes only from sexText; the picker returns the chosen label in
            // "backMsg", which is shown and then sent as code 2, 1 or 0.
            case 0:
                EditText userEdit = (EditText) userUiLinear.findViewWithTag("性别").findViewById(R.id.userEdit);
                userEdit.setText(data.getStringExtra("backMsg"));
                if ("女".equals(userEdit.getText().toString())) {
                    save("2");
                } else if ("男".equals(userEdit.getText().toString())) {
                    save("1");
                } else {
                    save("0");
                }
                break;

        }
    }

    /**
     * 上传图片
     */
    public void uploadUserImage(String path) {

        // Uploads the cropped file to the avatar endpoint; on any parsed response it shows the
        // server message and reloads the whole page.
        String URLUploadUserHeadImage = URLManager.getInstance().getURLUploadUserHeadImage(AppContext.TOKEN);
        VolleyUtils.getInstance().uploadImage(URLUploadUserHeadImage, new File(path), new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain statusMain = appContext.fromJson(data, StatusMain.class);
                if (statusMain == null)
                    return;
                String s = DESUtil.decryptText(statusMain.getData());
                Log.i("uploadUserImage", s);
                Toast.makeText(MeUserInfoActivity.this, statusMain.getMsg(), Toast.LENGTH_SHORT).show();
                refresh();
            }

            @Override
            public void errorMsg(String data) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });

    }

    /**
     * Starts a single-image, cropped, non-GIF pick whose output is saved under the app's image
     * path.
     */
    public void photo() {
        if (photoList == null) {
            photoList = new ArrayList<>();
        }
        // The picker result does not come back through onActivityResult. The cropped file path
        // arrives through the "com.melvozo.crop" local broadcast.
        PictureSelect.getInstance()
                .setMoreSelect(false)      //是否支持多选
                .setCrop(true)    //是否选择后裁剪
                .setFileType(1)  //文件类型
                .setFileMaxCount(1)  //图片个数
                .setSaveLocalPath(appContext.IMAGE_SAVE_PATH)  //选择压缩或者裁剪之后，文件路径，
                .setFileGifType(0)  //是否选择动图
                .start(MeUserInfoActivity.this);
    }

    /**
     * Opens the wheel picker configured from sex.xml; its reply returns to onActivityResult with
     * request code 0.
     */
    public void sexText() {
        Intent intent = new Intent(MeUserInfoActivity.this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fileName", "sex.xml");
        bundle.putString("title", "性别");
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    /**
     * Empty or null content is dropped before any request. The identity row is refreshed first,
     * then the field chosen by uiId and isLock is sent; a code of 0 is treated as success and
     * stays silent, while any other code shows the server message.
     */
    public void save(String content) {
        if (StringUtils.isEmpty(content))
            return;
        changeRelative();
        String URLSaveUserInfo2 = URLManager.getInstance().getURLSaveUserInfo2(AppContext.TOKEN, uiId, isLock, content);
        VolleyUtils.getInstance().putContent(URLSaveUserInfo2, null, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                StatusMain status = appContext.fromJson(data, StatusMain.class);
                if (status == null || status.getCode() == 0) {
                    return;
                }
                Toast.makeText(MeUserInfoActivity.this.getApplicationContext(), status.getMsg(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void errorMsg(String data) {
                Toast.makeText(MeUserInfoActivity.this.getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    //微信授权
    public void bindWx() {
        // Asks the share SDK for the WeChat profile; the answer arrives in umAuthListener once
        // onActivityResult forwards the result.
        UMShareAPI.get(MeUserInfoActivity.this).getPlatformInfo(MeUserInfoActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * 绑定微信
     */
    public void loadNetWXBind(HashMap param) {

        // The bind URL is signed with the registration sign and the parameters travel as a JSON
        // body in a PUT.
        String wxbindString = URLManager.getInstance().getURLWXBind(URLManager.getInstance().getRegisterSign());
        VolleyUtils.getInstance().putContent(wxbindString, appContext.gson.toJson(param), new StringCallBack() {
            @Override
            public void getStringData(String data) {

                StatusMain statusMain = appContext.fromJson(data, StatusMain.class);
                if (statusMain == null)
                    return;
                // The server message is shown in the progress HUD for any parsed reply, but the
                // toast and page reload happen only when the code is 0.
                mSVProgressHUD.showSuccessWithStatus(statusMain.getMsg());
                if (statusMain.getCode() == 0) {
                    Toast.makeText(getApplicationContext(), "微信绑定成功", Toast.LENGTH_SHORT).show();
                    refresh();
                }
            }

            @Override
            public void errorMsg(String data) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * Clears the rows immediately so stale values disappear while the load chain runs again.
     */
    public void refresh() {
        userUiLinear.removeAllViews();
        loadNetUserInfo();
    }

    /**
     * Acts as a toggle: if the popup is showing it is dismissed and null is returned, otherwise it
     * is built with the given title and shown; the buttons call it with an empty title only to
     * close it.
     */
    public PopupWindow getPopGoTo(final String title) {
        if (popWinPay != null) {
            popWinPay.dismiss();
            popWinPay = null;
            return null;
        }
        initPopWinApproval(title);

        // 获取PopupWindow显示的位置
        int[] location = new int[2];
        // The popup is placed relative to the back button's on-screen position.
        back.getLocationOnScreen(location);
        // 设置PopupWindow显示的位置
        popWinPay.showAtLocation(back, Gravity.NO_GRAVITY,
                location[0], location[1] - popWinPay.getHeight());
        return popWinPay;
    }

    protected void initPopWinApproval(final String title) {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.pop_bind_phone, null);
        popWinPay = new PopupWindow(contentView);

        // 获取popwindow焦点
        popWinPay.setFocusable(true);

        // 触摸背景时关闭
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (popWinPay != null && popWinPay.isShowing()) {
                    popWinPay.dismiss();
                    popWinPay = null;
                }
                return false;
            }
        });
        // The popup fills the screen, so the area around the buttons is part of the root layout
        // and can be tapped to dismiss.
        popWinPay.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popWinPay.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        popWinPay.setFocusable(true);
        // 设置动画
        popWinPay.setAnimationStyle(R.style.AnimationPop2);


        TextView bindPhone = (TextView) contentView.findViewById(R.id.bindPhone);
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        bindPhone.setText(title);
        bindPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup first, since popWinPay is still set, before deciding where to
                // go.
                getPopGoTo("");
                // A title containing "更换" means a phone is already bound: a logged-out user goes
                // to the password check with the cached phone, otherwise to the rebind screen; any
                // other title starts the bind flow.
                if (title.contains("更换")) {
                    if (appContext == null || !appContext.isLogin()) {
                        startActivity(ReplacePhoneCheckPwActivity.class, null, phone);
                    } else {
                        startActivity(ReplaceBindPhoneActivity.class, null);
                    }
                } else {
                    appContext.phoneBind(MeUserInfoActivity.this);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopGoTo("");
            }
        });

    }

    /**
     * Bound to the bar back button and also called by the back key and logout; posts event 227
     * before finishing so subscribers are told the page is closing.
     */
    @OnClick(R.id.barBack)
    public void back() {
        EventBus.getDefault().post(new MessageEvent(227));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the phone, password or bind screens
        // opened from here.
        loadNetUserInfo();
        MobclickAgent.onPageStart("我的个人信息页");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的个人信息页");
        MobclickAgent.onPause(this);
    }

    public void initBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.melvozo.crop");  //剪切
        localReceiver = new LocalReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    /**
     * Handles the cropped-image broadcast: the path in "dataStr" is shown at once in the avatar
     * row's image and then uploaded, and the upload reloads the page when it returns.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            GlideImageLoad.loadImageCircle(intent.getStringExtra("dataStr"), (ImageView) userUiLinear.findViewWithTag("头像").findViewById(R.id.userImage));//bitmap
            uploadUserImage(intent.getStringExtra("dataStr")); //上传服务器
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields are set together in initBroadcast, so the check only matters if onCreate
        // failed before registration.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
    }
}
