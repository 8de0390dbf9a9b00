package com.ld.life.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import androidx.multidex.MultiDexApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.life.bean.Status.StatusMain;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.ad.adSelfCom.AdSelfComLook;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.encryption.EncryptionMain;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.userInfoSimple.SimpleData;
import com.ld.life.common.ZyDialog;
import com.ld.life.db.DbUtil;
import com.ld.life.model.ModelBackInter;
import com.ld.life.ui.login.newLogin.LoginOneBindPhoneActivity;
import com.ld.life.ui.shop.ProductDetailActivity;
import com.ld.life.ui.shop.shopEvent.ShopEventActivity;
import com.ld.life.ui.special.SpecialDetailActivity;
import com.ld.life.ui.statuschoice.DbInsertInter;
import com.ld.life.ui.web.HomeToolWebActivity;
import com.ld.life.util.DESUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.StringCallBack;
import com.ld.life.volley.VolleyUtils;
import com.umeng.analytics.MobclickAgent;
import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 全局应用程序类: 用于保存和调用全局应用配置及访问网络数据
 */
public class AppContext extends MultiDexApplication {
    private Handler handler;
    public Gson gson = new Gson();
    private int adSelfComSendTotalCount;
    private int adSelfComSendCompleteCount;
    private ArrayList adSelfComDeleteList;

    /**
     * 检查绑定手机号码
     */
    public boolean checkPhone(final Context context) {
        if (StringUtils.isEmpty(SharedPreUtil.getInstance().getUserBindPhone())) {
            ZyDialog dialog = new ZyDialog(context, "亲，您还没有绑定电话号", "跳转到绑定电话界面", "确定", "取消", new ZyDialog.OnClickListener() {
                @Override
                public void onYesClick() {
                    phoneBind((Activity) context);
                }

                @Override
                public void onNoClick() {

                }
            });
            dialog.showDialog();

            return false;
        }
        return true;
    }

    public boolean checkLoginAndPhone(Context context) {
        if (isLogin()) {
            if (checkPhone(context)) {
                return true;
            }
        } else {
            goToLogin(context);
        }
        return false;
    }

    /**
     * 检测当前用户是否为新用户
     */
    public void checkCurUserIsNewUser() {
        String urlUserSimpleInfo = URLManager.getInstance().getURLUserSimpleInfo(getToken());
        VolleyUtils.getInstance().okGetRequestMethod(urlUserSimpleInfo, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                EncryptionMain main = fromJson(result, EncryptionMain.class);
                if (main == null) {
                    EventBus.getDefault().post(new MessageEvent(650));
                    return;
                }

                int subCode = main.getCode();
                if (subCode == 0) {
                    String data = DESUtil.decryptText(main.getData());
                    SimpleData simpleData = fromJson(data, SimpleData.class);
                    if (simpleData == null) {
                        EventBus.getDefault().post(new MessageEvent(650));
                        return;
                    }

                    long curTime = StringUtils.getCurrentTimeLong() / 1000;
                    long subTime = curTime - simpleData.getIcreatetime();
                    if (subTime / 3600 > 3) {
                        SharedPreUtil.getInstance().setBabyDefaultId(simpleData.getBabyid() + "");
                        SharedPreUtil.getInstance().setBabyDefaultImage(simpleData.getPic());
                        SharedPreUtil.getInstance().setPre(simpleData.getStr_childbirth());
                        EventBus.getDefault().post(new MessageEvent(651));
                    } else {
                        EventBus.getDefault().post(new MessageEvent(650));
                    }
                } else {
                    EventBus.getDefault().post(new MessageEvent(650));
                }
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {
                EventBus.getDefault().post(new MessageEvent(650));
            }
        });
    }

    public synchronized <T> T fromJson(String json, Class tClass) {
        T t = null;
        try {
            t = (T) gson.fromJson(json, tClass);
        } catch (Exception e) {
            MobclickAgent.onEvent(getApplicationContext(), "ceshi", "AppContext-fromJson " + json);
        }
        return t;
    }

    /**
     * 查看本地是否有开屏广告自promotion缓存
     *
     * @return true:有 false:无 null:无缓存、缓存过期或解析失败
     */
    public Boolean peekHasOpenScreenAdInFreshLocalSelfComCache() {
        String jsonAd = SharedPreUtil.getInstance().getAdSelfComJson();
        String timeAd = SharedPreUtil.getInstance().getAdSelfComJsonTime();
        if (StringUtils.isEmpty(jsonAd) || StringUtils.isEmpty(timeAd)) {
            return null;
        }

        long timeCache = StringUtils.getLongFromString(timeAd);
        long subMin = StringUtils.timeSubMin(timeCache);
        if (subMin < 5) {
            try {
                AdSelfComMain main = fromJson(jsonAd, AdSelfComMain.class);
                if (main != null && main.getListOpenScreenAd() != null && !main.getListOpenScreenAd().isEmpty()) {
                    return true;
                }
                return false;
            } catch (Exception e) {
                return null;
            }
        }

        return null;
    }

    /**
     * 获取自promotion
     */
    public void getAdSelfComJson(AdSelfComCallBack adSelfComCallBack) {
        String jsonAd = SharedPreUtil.getInstance().getAdSelfComJson();
        String timeAd = SharedPreUtil.getInstance().getAdSelfComJsonTime();
        if (StringUtils.isEmpty(jsonAd) || StringUtils.isEmpty(timeAd)) {//无缓存
            loadNetAddSelfCom(adSelfComCallBack);
        } else {//有缓存
            long timeCache = StringUtils.getLongFromString(timeAd);
            long subMin = StringUtils.timeSubMin(timeCache);
            if (subMin < 5) {//时效期内
                try {
                    AdSelfComMain adSelfComMain = fromJson(jsonAd, AdSelfComMain.class);
                    adSelfComCallBack.callBack(true, adSelfComMain);
                } catch (Exception e) {
                    loadNetAddSelfCom(adSelfComCallBack);
                    MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "本地获取解析失败=" + jsonAd);
                }
            } else {//超过时效期
                loadNetAddSelfCom(adSelfComCallBack);
            }
        }
    }

    /**
     * 网络获取自 ad promotion
     */
    private void loadNetAddSelfCom(final AdSelfComCallBack adSelfComCallBack) {
        int typeInt = getNetworkType();
        if (typeInt != 0) {//有网络
            String type = "未知";
            switch (typeInt) {
                case 1:
                    type = "wifi";
                    break;
                case 2:
                case 3:
                    type = "4g";
                    break;
            }
            URLManager.getInstance().loadNetAdCom(SharedPreUtil.getInstance().getDefaultId(), SharedPreUtil.getInstance().getPreUserStatus()
                    , DeviceManager.getInstance().getCilentID(), DeviceManager.getInstance().getAppVersionName(), DeviceManager.getInstance().getMID()
                    , DeviceManager.getInstance().getDeviceName(), DeviceManager.getInstance().getDeviceVersion(), type
                    , "", "", SharedPreUtil.getInstance().getUserSex(), SharedPreUtil.getInstance().getPre(), new ModelBackInter() {
                        @Override
                        public void success(String result) {
                            EncryptionMain main = fromJson(result, EncryptionMain.class);
                            if (main != null && main.getCode() == 0) {
                                String resultInfoJson = DESUtil.decryptText(main.getData());
                                try {
                                    AdSelfComMain adSelfComMain = fromJson(resultInfoJson, AdSelfComMain.class);
                                    adSelfComCallBack.callBack(true, adSelfComMain);
                                    SharedPreUtil.getInstance().setAdSelfComJson(gson.toJson(adSelfComMain));
                                    SharedPreUtil.getInstance().setAdSelfComJsonTime("" + StringUtils.getCurrentTimeLong());
                                } catch (Exception e) {
                                    adSelfComCallBack.callBack(false, null);
                                    MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "网络获取解析失败=" + resultInfoJson);
                                }
                            } else {
                                adSelfComCallBack.callBack(false, null);
                                MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "网络获取异常 result=" + result);
                            }
                        }

                        @Override
                        public void error(String value) {
                            adSelfComCallBack.callBack(false, null);
                            MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", value);
                        }
                    });
        } else {//无网络
            if (adSelfComCallBack != null)
                adSelfComCallBack.callBack(false, null);
        }
    }

    public synchronized void sendAdSelfCom() {
        String adSelfComLookJson = SharedPreUtil.getInstance().getAdSelfComLookJson();
        if (StringUtils.isEmpty(adSelfComLookJson))
            return;

        try {
            adSelfComList = gson.fromJson(adSelfComLookJson, new TypeToken<ArrayList<AdSelfComLook>>() {
            }.getType());
        } catch (Exception e) {
            SharedPreUtil.getInstance().setAdSelfComLookJson("");
            MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "异常-sendAdSelfCom-本地曝光ad数据解析异常=" + adSelfComLookJson);
            return;
        }

        adSelfComSendTotalCount = adSelfComList.size();
        adSelfComSendCompleteCount = 0;

        if (adSelfComDeleteList == null) {
            adSelfComDeleteList = new ArrayList();
        }
        adSelfComDeleteList.clear();

        for (final AdSelfComLook adSelfComLook : adSelfComList) {
            String nowtimePre = "";
            for (double nowtime : adSelfComLook.getTimeList()) {
                nowtimePre += nowtime + "|";
            }
            nowtimePre = "nowtime=" + nowtimePre.substring(0, nowtimePre.length() - 1);

            String urlPre = adSelfComLook.getUrl();
            if (!StringUtils.isEmpty(urlPre)) {
                String url = urlPre.indexOf("?") == -1 ? urlPre + "?" + nowtimePre : urlPre + "&" + nowtimePre;

                final String finalUrlPre = urlPre;
                VolleyUtils.getInstance().postContent(url, null, new StringCallBack() {
                    @Override
                    public void getStringData(String result) {
                        StatusMain main = fromJson(result, StatusMain.class);
                        if (main == null)
                            return;

                        if (main.getCode() == 0) {//删除这个地址
                            adSelfComDeleteList.add(finalUrlPre);
                        }

                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void errorMsg(String msg) {
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void getBimtapData(Bitmap bitmap) {

                    }
                });
            }

        }
    }

    private ArrayList<AdSelfComLook> adSelfComList;

    /**
     * 上报自 广告点击
     */
    public void adJumpAppStoreClick(String pre) {
        if (StringUtils.isEmpty(pre))
            return;

        VolleyUtils.getInstance().okGetRequestMethod(StringUtils.getURLDecoder(pre), new StringCallBack() {
            @Override
            public void getStringData(String result) {

            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }

            @Override
            public void errorMsg(String msg) {

            }
        });
    }

    public interface AdSelfComCallBack {
        void callBack(boolean success, AdSelfComMain adSelfComMain);
    }

    public void jumpWebOut(String adUrl) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(StringUtils.getURLDecoder(adUrl)));
        intent.setAction("android.intent.action.VIEW");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public String getMyDeviceMsg() {
        return "appVersion=" + DeviceManager.getInstance().getAppVersionName() + " deviceName=" + DeviceManager.getInstance().getDeviceName() + " deviceVersion=" + DeviceManager.getInstance().getDeviceVersion();
    }

    public void loadNetTodo(final DbInsertInter dbInsertInter) {
        String pre = SharedPreUtil.getInstance().getPre();
        String urlForTodo = URLManager.getInstance().getURLForTodo(pre);
        VolleyUtils.getInstance().okGetRequestMethod(urlForTodo, new StringCallBack() {
            @Override
            public void getStringData(String json) {
                showTodo(json, dbInsertInter);
            }

            @Override
            public void errorMsg(String msg) {
                if (dbInsertInter != null)
                    dbInsertInter.callBack();
            }

            @Override
            public void getBimtapData(Bitmap bitmap) {

            }
        });
    }

    /**
     * 解析待办数据并写入数据库
     */
    public void showTodo(String result, DbInsertInter dbInsertInter) {
        try {
            String resultResult = DESUtil.decryptText(result);
            com.ld.life.bean.toolTodo.MainClass mainClass = fromJson(resultResult, com.ld.life.bean.toolTodo.MainClass.class);
            if (mainClass != null && "E00000000".equals(mainClass.getCode()) && mainClass.getData() != null) {
                try {
                    DbUtil.getInstance().physicalDelete();
                    DbUtil.getInstance().physicalInsert(mainClass.getData().getPhysical());
                    DbUtil.getInstance().examinationDelete();
                    DbUtil.getInstance().examinationInsert(mainClass.getData().getExamination());
                    DbUtil.getInstance().vaccineDelete();
                    DbUtil.getInstance().vaccineInsert(mainClass.getData().getVaccine());
                } catch (Exception e) {

                }
            }
        } catch (Throwable e) {

        }

        if (dbInsertInter != null) {
            dbInsertInter.callBack();
        }
    }

    /**
     * 自 广告模型点击后跳转
     */
    public void adSelfComJumpType(Activity context, AdSelfCom adSelfCom, String pre) {
        int objective = adSelfCom.getObjective();
        switch (objective) {
            case 0://网页内跳
                startActivity(HomeToolWebActivity.class, context, adSelfCom.getTitle(), adSelfCom.getSelf_click_url(), "completeCheck");
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-网页内跳-广告id=" + adSelfCom.getMaterialid());
                break;
            case 1://应用下载
                jumpAppStore(adSelfCom.getAndroid_down());
                adJumpAppStoreClick(adSelfCom.getSelf_click_url());
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-应用下载-广告id=" + adSelfCom.getMaterialid());
                break;
            case 2://网页外跳
                jumpWebOut(adSelfCom.getSelf_click_url());
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-网页外跳-广告id=" + adSelfCom.getMaterialid());
                break;
            case 3://商品详情
                startActivity(ProductDetailActivity.class, context, adSelfCom.getJump_url(), pre);
                adJumpAppStoreClick(adSelfCom.getSelf_click_url());
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-商品详情-广告id=" + adSelfCom.getMaterialid());
                break;
            case 4://活动模板
                startActivity(ShopEventActivity.class, context, adSelfCom.getJump_url(), pre);
                adJumpAppStoreClick(adSelfCom.getSelf_click_url());
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-活动模板-广告id=" + adSelfCom.getMaterialid());
                break;
            case 5://好物分享
                startActivity(SpecialDetailActivity.class, context, adSelfCom.getJump_url());
                adJumpAppStoreClick(adSelfCom.getSelf_click_url());
                MobclickAgent.onEvent(context, "adSelfComClick", pre + "-好物分享-广告id=" + adSelfCom.getMaterialid());
                break;
        }
    }

    public synchronized void saveAdSelfComUrl(AdSelfCom adSelfCom) {
        String jumpUrl = StringUtils.getURLDecoder(adSelfCom.getSelf_show_url());
        double nowtime = adSelfCom.getNowtime();

        String adSelfComLookJson = SharedPreUtil.getInstance().getAdSelfComLookJson();
        ArrayList<AdSelfComLook> list;

        if (StringUtils.isEmpty(adSelfComLookJson)) {//无缓存
            list = new ArrayList<>();
            AdSelfComLook adSelfComLook = new AdSelfComLook();
            list.add(adSelfComLook);

            ArrayList<Double> doubles = new ArrayList<>();
            doubles.add(nowtime);
            adSelfComLook.setTimeList(doubles);
            adSelfComLook.setUrl(jumpUrl);
        } else {//有缓存
            try {
                list = gson.fromJson(adSelfComLookJson, new TypeToken<ArrayList<AdSelfComLook>>() {
                }.getType());
            } catch (Exception e) {
                SharedPreUtil.getInstance().setAdSelfComLookJson("");
                MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "异常-saveAdSelfComUrl-本地曝光ad数据解析异常=" + adSelfComLookJson);
                return;
            }

            boolean have = false;
            for (AdSelfComLook adSelfComLook : list) {
                String url = adSelfComLook.getUrl();
                if (jumpUrl.equals(url)) {
                    adSelfComLook.getTimeList().add(nowtime);
                    have = true;
                    break;
                }
            }

            if (!have) {
                AdSelfComLook adSelfComLook = new AdSelfComLook();
                list.add(adSelfComLook);

                ArrayList<Double> doubles = new ArrayList<>();
                doubles.add(nowtime);
                adSelfComLook.setTimeList(doubles);
                adSelfComLook.setUrl(jumpUrl);
            }

        }

        SharedPreUtil.getInstance().setAdSelfComLookJson(gson.toJson(list));
    }

    public void phoneBind(Activity activity) {
        startActivity(LoginOneBindPhoneActivity.class, activity);
    }

    /**
     * 判断缓存数据是否可读
     */
    public boolean isReadDataCache(String cachefile) {
        return readObject(cachefile) != null;
    }

    /**
     * 判断缓存是否存在
     */
    private boolean isExistDataCache(String cachefile) {
        boolean exist = false;
        File data = getFileStreamPath(cachefile);
        if (data.exists()) {
            exist = true;
        }
        return exist;
    }
}
