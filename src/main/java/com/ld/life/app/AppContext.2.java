package com.ld.life.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.multidex.MultiDexApplication;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.jude.utils.JUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.netConfig.MainClass;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.course.CourseDetailActivity;
import com.ld.life.ui.login.newLogin.LoginNewActivity;
import com.ld.life.ui.me.DeleteAccountActivity;
import com.ld.life.ui.shop.CouponsActivity;
import com.ld.life.ui.shop.CouponsNewActivity;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.shop.store.StoreDetailActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.ui.wiki.WikiDetailActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 应用管理类， 用于保存和调用全局应用配置及访问网络数据
 */
public class AppContext extends MultiDexApplication {

    public static String TOKEN = "";

    private static final Object JVERIFICATION_INIT_LOCK = new Object();
    private static volatile boolean jVerificationSdkInitialized;

    /**
     * 极光认证 SDK 的单次初始化（双重检查加锁，线程安全）。
     */
    public static void ensureJVerificationSdkInitialized(Context context) {
        if (jVerificationSdkInitialized) {
            return;
        }
        synchronized (JVERIFICATION_INIT_LOCK) {
            if (jVerificationSdkInitialized) {
                return;
            }
            Context appContext = context.getApplicationContext();
            JCollectionAuth.setAuth(appContext, true);
            JVerificationInterface.init(appContext);
            JVerificationInterface.setDebugMode(false);
            jVerificationSdkInitialized = true;
        }
    }

    /**
     * 构建聚合 SDK 配置，若 assets 中存在本地配置则一并设置。
     */
    private MediationConfig getMediationConfig() {
        MediationConfig.Builder builder = new MediationConfig.Builder();
        JSONObject localConfig = readMediationLocalConfigFromAssets("site_config_5350615.json");
        if (localConfig != null) {
            builder.setCustomLocalConfig(localConfig);
        }
        return builder.build();
    }

    private JSONObject readMediationLocalConfigFromAssets(String assetsJsonName) {
        if (TextUtils.isEmpty(assetsJsonName)) {
            return null;
        }
        BufferedReader reader = null;
        try {
            InputStream inputStream = getAssets().open(assetsJsonName);
            reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String json = sb.toString().trim();
            if (TextUtils.isEmpty(json)) {
                return null;
            }
            return new JSONObject(json);
        } catch (Exception e) {
            Log.w("AppContext", "readMediationLocalConfigFromAssets: " + assetsJsonName, e);
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
    public static void initKSSDK(Context context) {
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId("YOUR_KS_APP_ID")
                .appName("怀孕管家")
                .showNotification(false)
                .debug(true)
                .customController(
                        new KsCustomController() {
                            @Override
                            public boolean canReadLocation() {
                                return false;
                            }

                            @Override
                            public boolean canUseMacAddress() {
                                return false;
                            }

                            @Override
                            public boolean canUsePhoneState() {
                                return false;
                            }

                            @Override
                            public boolean canUseOaid() {
                                return true;
                            }

                            @Override
                            public boolean canUseStoragePermission() {
                                return false;
                            }

                            @Override
                            public boolean canReadInstalledPackages() {
                                return false;
                            }

                            @Override
                            public boolean canUseNetworkState() {
                                return true;
                            }
                        }
                )
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        Log.i("KSAdSDK", "kssdk start success");
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        Log.i("KSAdSDK", "kssdk start fail msg: " + msg);
                    }
                })
                .build();
        KsAdSDK.init(context, sdkConfig);
    }

    public void JiGuangIMRegister() {
        if (StringUtils.isEmpty(getToken())) {
            return;
        }
        JMessageClient.register(getToken(), getToken(), new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                jiGuangLogin();
            }
        });
    }


    public void jiGuangLogin() {
        JMessageClient.login(getToken(), getToken(), new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                if (i == 0) {
                    JMessageUserUpdate(SharedPreUtil.getInstance().getUserName(), SharedPreUtil.getInstance().getUserHeadImage());
                }
            }
        });
    }

    public void JMessageUserUpdate(String userName, String imgUrl) {
        UserInfo userInfo = JMessageClient.getMyInfo();
        if (userInfo != null) {
            userInfo.setNickname(userName);
            userInfo.setUserExtras("imageUrl", imgUrl);
            userInfo.setUserExtras("userType", "0");

            JMessageClient.updateMyInfo(UserInfo.Field.all, userInfo, new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                }
            });

        }
    }

    public void uploadDeviceToken(final String deviceToken, boolean uploadAnyway) {
        String url;
        if (uploadAnyway) {
            if (StringUtils.isEmpty(SharedPreUtil.getInstance().getDeviceToken())) {
                return;
            }
            url = URLManager.getInstance().getURLDeviceTokenUpload(SharedPreUtil.getInstance().getDefaultId(),
                    SharedPreUtil.getInstance().getPreUserStatus(),
                    SharedPreUtil.getInstance().getBabySex(),
                    SharedPreUtil.getInstance().getPre(),
                    SharedPreUtil.getInstance().getDeviceToken());
        } else {
            if (SharedPreUtil.getInstance().getDeviceToken().equals(deviceToken)) {
                return;
            }
            url = URLManager.getInstance().getURLDeviceTokenUpload(SharedPreUtil.getInstance().getDefaultId(),
                    SharedPreUtil.getInstance().getPreUserStatus(),
                    SharedPreUtil.getInstance().getBabySex(),
                    SharedPreUtil.getInstance().getPre(),
                    deviceToken);
        }
        VolleyUtils.getInstance().okGetRequestMethod(url, new StringCallBack() {
            @Override
            public void getStringData(String data) {
                try {
                    String decodeData = DESUtil.decryptText(data);
                    MainClass mainClass = fromJson(decodeData, MainClass.class);
                    if (mainClass.getCode().equals("E00000000")) {
                        SharedPreUtil.getInstance().setDeviceToken(deviceToken);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void errorMsg(String data) {

            }

            @Override
            public void getBimtapData(Bitmap mBitmap) {

            }
        });

    }


    public boolean isLogin() {
        if (!"".equals(TOKEN)) {
            return true;
        } else {
            return false;
        }
    }

    public void goToZhuXiao(Context context) {
        Intent intent = new Intent(context, DeleteAccountActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        activity_in((Activity) context);
    }

    public void goToLogin(Context context) {

        context.startActivity(new Intent(getApplicationContext(), LoginNewActivity.class));
        activity_in2((Activity) context);
    }

    public String getToken() {
        if (isLogin()) {
            return TOKEN;
        } else {
            return SharedPreUtil.getInstance().getValByKeyFromShared("deviceDefault");
        }
    }

    private CountDownTimer timer;
    public boolean timering;

    public void initTime() {
        timer = new CountDownTimer(600000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                AppConfig.getInstance();
                // 40：倒计时进行中
                EventBus.getDefault().post(new MessageEvent<String>(40, null, millisUntilFinished / 1000 + "秒"));
            }

            @Override
            public void onFinish() {
                timering = false;
                AppConfig.getInstance();
                // 50：倒计时结束
                EventBus.getDefault().post(new MessageEvent<String>(50, null, null));
            }
        };

    }

    public Boolean getDownTime() {
        if (timering) {
            return false;
        }
        timering = true;
        initTime();
        timer.start();
        return true;
    }

    public void timeRestart() {
        if (timer == null) {
            return;
        }
        timer.cancel();
        timering = false;
        AppConfig.getInstance();
        EventBus.getDefault().post(new MessageEvent<String>(50, null, null));
    }


    public void startActivityZhuXiao(Class classNmae, Context context, String... objects) {
        Intent intent = new Intent(this, classNmae);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (objects != null && objects.length != 0) {
            Bundle bundle = new Bundle();
            for (int i = 0; i < objects.length; i++) {
                bundle.putString("key" + i, objects[i]);
            }
            intent.putExtras(bundle);
        }
        if (context instanceof Activity) {
            context.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        if (context instanceof Activity) {
            if (classNmae == LoginNewActivity.class) {
                activity_in2((Activity) context);
                return;
            }
            activity_in((Activity) context);
        }

    }


    public void startActivity(Class classNmae, Context context, String... objects) {
        Intent intent = new Intent(this, classNmae);

        if (objects != null && objects.length != 0) {
            Bundle bundle = new Bundle();
            for (int i = 0; i < objects.length; i++) {
                bundle.putString("key" + i, objects[i]);
            }
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            if (classNmae == LoginNewActivity.class) {
                activity_in2((Activity) context);
                return;
            }
            activity_in((Activity) context);
        }

    }

    public void startActivity(Class classNmae, Context context, int type, String... objects) {
        Intent intent = new Intent(this, classNmae);

        if (objects != null && objects.length != 0) {
            Bundle bundle = new Bundle();
            for (int i = 0; i < objects.length; i++) {
                bundle.putString("key" + i, objects[i]);
            }
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        switch (type) {
            case 0:
                activity_in((Activity) context);
                break;
            case 1:
                activity_in2((Activity) context);
                break;
            case 2:
                activity_in_alpha((Activity) context);
                break;
            case 3:
                ((Activity) context).overridePendingTransition(0, 0);
                break;
            default:
                activity_in((Activity) context);
        }
    }

    public void startActivityToPhotoView(Class classNmae, Context context, ArrayList<String> mixList, String position, View view) {
        Intent intent = new Intent(this, classNmae);
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        intent.putExtras(bundle);
        if (mixList != null) {
            Bundle bundle2 = new Bundle();
            bundle2.putStringArrayList("imageList", mixList);
            intent.putExtras(bundle2);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0); //获取一个ActivityOptions 通过这个变量我们可以拿到一个ActivityOptionsCompat  动画效果
        startActivity(intent, options.toBundle());
    }


    /**
     * 跳转到图片浏览
     */
    public void startActivityToPhotoView(Class classNmae, Context context, String mixDataJson, String position, boolean isShowControl, boolean isAllowDelete, View view) {
        Intent intent = new Intent(this, classNmae);
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        bundle.putString("mixDataJson", mixDataJson);
        bundle.putBoolean("isShowControl", isShowControl);
        bundle.putBoolean("isAllowDelete", isAllowDelete);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptionsCompat options = ActivityOptionsCompat.
                makeScaleUpAnimation(
                        view, //动画效果起始于对应的View对象，从它的中心位置开始进行放大
                        view.getWidth() / 2, view.getHeight() / 2,  //getWidth() / 2 以及 getHeight() / 2确保动画开始于当前View的中心位置
                        0, 0); //指定了起始大小，因为一开始是从点击的小图放大到大图，所以都是0
        startActivity(intent, options.toBundle());
    }

    /**
     * 跳转到图片浏览页
     */
    public void startActivityToPhotoViewTrans(Class classNmae, Context context, String mixDataJson, String position, boolean isShowControl,
                                              boolean isAllowDelete, View view) {
        Intent intent = new Intent(this, classNmae);
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        bundle.putString("mixDataJson", mixDataJson);
        bundle.putBoolean("isShowControl", isShowControl);
        bundle.putBoolean("isAllowDelete", isAllowDelete);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, view, "tempImage");
        context.startActivity(intent, options.toBundle());

    }

    public void jumpAppStore(String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (Exception e) {
            JUtils.Toast("无法找到App store");
        }
    }

    public void jumpTypeSelf(Activity activity, int type, String linkUrl, String enity,
                             String key, String cityid) {
        switch (type) {
            case 1:
                //下载APP
                jumpAppStore(enity);
                break;
            case 2:
                //专题文章
                startActivity(SpecialDetailActivity.class, activity, key);
                break;
            case 3:
                //内链地址
                startActivity(HomeToolWebActivity.class, activity, linkUrl, enity);
                break;
            case 4:
                //话题相关
                startActivity(TopicDetailActivity.class, activity, key);
                break;
            case 5:
                //百科
                startActivity(WikiDetailActivity.class, activity, key);
                break;
            case 6:
                aliBC(activity, enity);
                break;
            case 7:
                //商品详情
                startActivity(ProductDetailActivity.class, activity, key, cityid);
                break;
            case 8:
                //商品活动
                startActivity(ShopEventActivity.class, activity, key, cityid);
                break;
            case 9:
                //领优惠券
                if ("0".equals(SharedPreUtil.getInstance().getCouponsType())) {
                    startActivity(CouponsActivity.class, activity, "5");
                } else {
                    startActivity(CouponsNewActivity.class, activity, "5");
                }
                break;
            case 10:
                //门店详情
                startActivity(StoreDetailActivity.class, activity, key);
                break;
            case 11:
                //URL Scheme
                Intent intent = new Intent();
                intent.setData(Uri.parse(StringUtils.getURLDecoder(enity)));
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case 13:
                //课程
                startActivity(CourseDetailActivity.class, activity, key);
                break;
            case 31:
                // 按类名反射跳转，参数由逗号分隔
                try {
                    String linkUrl1 = enity;
                    String[] urls1 = linkUrl1.split(",");
                    Class ga;
                    ga = Class.forName(linkUrl1);
                    startActivity(ga, activity, urls1[0], urls1[1], urls1[2]);
                } catch (ClassNotFoundException e) {
                }
                break;
        }
    }


}
