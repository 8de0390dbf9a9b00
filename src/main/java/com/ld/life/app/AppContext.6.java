package com.ld.life.app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import androidx.multidex.MultiDexApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ld.life.R;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.ad.middleTurn.AdMiddleTurn;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.bean.netConfig.csjAllKey.CSJAllKeys;
import com.ld.life.bean.netConfig.gdtAllKey.GdtAllKeys;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import com.ld.life.control.ad.AdControl;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.control.ad.MiddleListAdLoadHelper;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppContext extends MultiDexApplication {
    /**
     * This one instance is shared by every rotation read and write below.
     */
    public Gson gson = new Gson();

    public interface AdSelfComCallBack {
        void callBack(boolean hasData, AdSelfComMain listData);
    }

    /**
     * Loads a middle ad into adLinear for the given slot position. A positive retryAdTypeFixed
     * forces that ad type.
     */
    public void loadAdMoreItem(final Activity mActivity, final ViewGroup adLinear, final int position, final int retryAdTypeFixed) {
        Object hintObj = adLinear == null ? null : adLinear.getTag(R.id.id_temp3);
        // The cooldown key includes the hint tag when one is set. Position 5 with tag "x" gives
        // "MORE:5:x", and without a tag it gives "MORE:5".
        String slotCooldownKey = hintObj == null ? "MORE:" + position : "MORE:" + position + ":" + hintObj;

        // When the SDKs cannot start, a retry is scheduled only if an app-open count is stored.
        // Otherwise the container is hidden.
        if (!ensureAdSdksInitializedIfAllowed()) {
            if (!StringUtils.isEmpty(SharedPreUtil.getInstance().getAppOpenCount())) {
                scheduleLoadAdMoreItemRetry(mActivity, adLinear, position, retryAdTypeFixed);
            } else {
                hideEmptyAdContainer(adLinear);
            }
            return;
        }
        // This waits for mediation and re-enters from the top, so every check runs again.
        if (!isCsjMediationReady()) {
            runWhenCsjMediationReady(new Runnable() {
                public void run() {
                    loadAdMoreItem(mActivity, adLinear, position, retryAdTypeFixed);
                }
            });
            return;
        }
        // A cooling slot with a hint tag is retried later. One without a tag is hidden.
        if (adSlotInCooldown(slotCooldownKey)) {
            if (hintObj != null) {
                scheduleLoadAdMoreItemRetry(mActivity, adLinear, position, retryAdTypeFixed);
            } else {
                hideEmptyAdContainer(adLinear);
            }
            return;
        }

        int adType;
        int selfcomNoDataUseOtherAd;
        try {
            Data appConfig = getAppConfig();
            // A slot needs an SDK level strictly above its minSystemLimit. A limit of 28 means SDK
            // 29 or later. An out-of-range position throws here and ends in the outer catch.
            if (appConfig == null || appConfig.getMiddleAd() == null || appConfig.getMiddleAd().getMiddleAdSwitch() == 0 || !isMiddleAdSlotEnabled(appConfig, position) || appConfig.getMiddleAd().getAdtype().get(position).getMinSystemLimit() >= Build.VERSION.SDK_INT) {
                if (hintObj != null) {
                    scheduleLoadAdMoreItemRetry(mActivity, adLinear, position, retryAdTypeFixed);
                }
                return;
            }
            Long requestTime = StringUtils.getCurrentTimeLong();
            selfcomNoDataUseOtherAd = appConfig.getMiddleAd().getAdtype().get(position).getAdSelfComNoDataUseOtherAd();
            final AdControl ad = new AdControl(mActivity, adLinear, appConfig.getMiddleAd().getAdtype().get(position).getViewPosition(), position, requestTime);
            // The position and request time are stamped on the container. AdControl receives the
            // same requestTime.
            adLinear.setTag(R.id.id_temp, position);
            adLinear.setTag(R.id.id_time, requestTime);
            Adtype adTypeConfig = appConfig.getMiddleAd().getAdtype().get(position);
            // A fixed retry type skips the rotation, so retries do not advance the stored turn.
            if (retryAdTypeFixed > 0) {
                adType = retryAdTypeFixed;
            } else if (adTypeConfig.getTurn() == null || adTypeConfig.getTurn().trim().isEmpty()) {
                adType = adTypeConfig.getType();
            } else {
                // Each call advances and saves the rotation for this slot, so every load consumes
                // one step. A result that does not split into exactly two parts loads nothing.
                String turnValue = getAdMiddleTurn(appConfig, position);
                if (turnValue == null || turnValue.split("-").length != 2) {
                    return;
                }
                adType = StringUtils.getIntFromString(turnValue.split("-")[0]);
                // A turn entry that parses to 0 falls back to the slot's fixed type, if that type
                // is non-zero.
                if (adType == 0 && adTypeConfig.getType() != 0) {
                    adType = adTypeConfig.getType();
                }
            }
            if (adType == 12) {
                final Data data = appConfig;
                final Activity activity = mActivity;
                final int noDataAdType = selfcomNoDataUseOtherAd;
                getAdSelfComJson(new AdSelfComCallBack() {
                    public void callBack(boolean success, AdSelfComMain adSelfCom) {
                        if (success) {
                            List<AdSelfCom> testComListNew = new ArrayList();
                            String contentTag;
                            int sum;
                            // Only positions 9, 10 and 11 collect items, and only those with
                            // style_type 1. Any other position leaves the list empty and shows
                            // nothing.
                            switch (position) {
                                case 9:
                                case 10:
                                case 11:
                                    for (AdSelfCom adString : adSelfCom.getListMsgAd()) {
                                        if (adString.getStyle_type() == 1) {
                                            testComListNew.add(adString);
                                        }
                                    }
                                    break;
                            }
                            if (testComListNew == null || testComListNew.size() == 0) {
                                return;
                            }
                            // Tag id_temp1 holds the index of the last item shown. Each load shows
                            // the next item and wraps around. For example, with 3 items and tag
                            // "2", sum is 3, so the next item shown is index 0.
                            try {
                                contentTag = adLinear.getTag(R.id.id_temp1).toString();
                            } catch (Exception e2) {
                                contentTag = null;
                            }
                            // A missing tag, or one whose toString throws, restarts at index 0.
                            if (StringUtils.isEmpty(contentTag)) {
                                adLinear.setTag(R.id.id_temp1, "0");
                                ad.adZiYingAdComPosition((AdSelfCom) testComListNew.get(0), position);
                                return;
                            }
                            sum = StringUtils.getIntFromString(contentTag) + 1;
                            if (sum < testComListNew.size()) {
                                try {
                                    ad.adZiYingAdComPosition((AdSelfCom) testComListNew.get(sum), position);
                                    // The tag moves forward only after a successful show, so a
                                    // failed show keeps the old index.
                                    adLinear.setTag(R.id.id_temp1, "" + sum);
                                } catch (Exception e3) {
                                    MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMoreItem异常,测试位置" + position + " " + e3);
                                }
                            } else {
                                adLinear.setTag(R.id.id_temp1, "0");
                                ad.adZiYingAdComPosition((AdSelfCom) testComListNew.get(0), position);
                            }
                        } else {
                            MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMoreItem无自营数据 position=" + position);
                            // These are the fallbacks when no data arrives. Only 8, 9 and 18 show
                            // anything.
                            if (noDataAdType == 8) {
                                ad.showGDTModelAd(data.getGdtAllKeys().get(position).getAppkey(), data.getGdtAllKeys().get(position).getPlacementid());
                            } else if (noDataAdType == 9) {
                                ad.showCSJAd(data.getCSJAllKeys().get(position).getSlotAd());
                            } else if (noDataAdType == 18) {
                                ad.showGroMoreAdExpress(getGroMoreExpressCodeId(data, position));
                                // The GroMore retry stays pinned to type 18.
                                scheduleLoadAdMoreItemRetry(activity, adLinear, position, 18);
                            }
                        }
                    }
                });
            } else if (adType == 18) {
                ad.showGroMoreAdExpress(getGroMoreExpressCodeId(appConfig, position));
                scheduleLoadAdMoreItemRetry(mActivity, adLinear, position, 18);
            } else if (adType == 8) {
                ad.showGDTModelAd(appConfig.getGdtAllKeys().get(position).getAppkey(), appConfig.getGdtAllKeys().get(position).getPlacementid());
                scheduleLoadAdMoreItemRetry(mActivity, adLinear, position);
            } else if (adType == 9) {
                ad.showCSJAd(appConfig.getCSJAllKeys().get(position).getSlotAd());
                scheduleLoadAdMoreItemRetry(mActivity, adLinear, position);
            } else if (adType == 10) {
                ad.showZiYingAd(appConfig.getZiYingAllKey().get(position), getLocalDesc(position));
            }
        } catch (Exception e) {
            MobclickAgent.onEvent(mActivity, "adSelfComException", "loadAdMoreItem异常=" + position + " " + e);
        }
    }

    /**
     * Returns the type the next rotation step would give, without changing stored state. Returns 0
     * for missing config, an out-of-range or disabled slot, or any exception, including a null
     * turn.
     */
    public int resolveMiddleAdTypeFromTurn(Data appConfig, int position) {
        try {
            if (appConfig == null || appConfig.getMiddleAd() == null || appConfig.getMiddleAd().getAdtype() == null || position < 0 || position >= appConfig.getMiddleAd().getAdtype().size()) {
                return 0;
            }
            if (!isMiddleAdSlotEnabled(appConfig, position)) {
                return 0;
            }
            String[] turnArray = appConfig.getMiddleAd().getAdtype().get(position).getTurn().split("-");
            if (turnArray.length == 0) {
                return 0;
            }
            // Peeks at the next rotation index without saving it
            int nextIndex = 0;
            String adMiddleTurnJson = SharedPreUtil.getInstance().getMiddleAdTurnJson();
            if (!StringUtils.isEmpty(adMiddleTurnJson)) {
                ArrayList<AdMiddleTurn> turnList = this.gson.fromJson(adMiddleTurnJson, new TypeToken<ArrayList<AdMiddleTurn>>() {
                }.getType());
                if (turnList != null) {
                    for (AdMiddleTurn turn : turnList) {
                        if (turn.getPosition() == position) {
                            if (turn.getTurnFirst() < turnArray.length - 1) {
                                nextIndex = turn.getTurnFirst() + 1;
                            }
                            break;
                        }
                    }
                }
            }
            int adType = StringUtils.getIntFromString(turnArray[nextIndex]);
            return (adType == 0 && appConfig.getMiddleAd().getAdtype().get(position).getType() != 0) ? appConfig.getMiddleAd().getAdtype().get(position).getType() : adType;
        } catch (Exception e) {
            return 0;
        }
    }

    // Advances the stored rotation for this slot and returns "adType-secondIndex"
    private String getAdMiddleTurn(Data appConfig, int position) {
        // A null turn returns "8-0" without reading or saving any stored rotation.
        if (appConfig.getMiddleAd().getAdtype().get(position).getTurn() == null) {
            MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "getAdMiddleTurn异常,原因 getTurn() == null 位置=" + position);
            return "8-0";
        }
        int adType;
        int turn2 = 0;
        String[] turnArray = appConfig.getMiddleAd().getAdtype().get(position).getTurn().split("-");
        String adMiddleTurnJson = SharedPreUtil.getInstance().getMiddleAdTurnJson();
        ArrayList<AdMiddleTurn> turnList;
        if (StringUtils.isEmpty(adMiddleTurnJson)) {
            adType = StringUtils.getIntFromString(turnArray[0]);
            turnList = new ArrayList();
            AdMiddleTurn adMiddleTurn = new AdMiddleTurn();
            adMiddleTurn.setPosition(position);
            adMiddleTurn.setTurnFirst(0);
            adMiddleTurn.setTurnSecond(-1);
            turnList.add(adMiddleTurn);
        } else {
            AdMiddleTurn adMiddleTurnCache = null;
            turnList = (ArrayList) this.gson.fromJson(adMiddleTurnJson, new TypeToken<ArrayList<AdMiddleTurn>>() {
            }.getType());
            // If several records share this position, the last one wins.
            for (AdMiddleTurn amt : turnList) {
                if (amt.getPosition() == position) {
                    adMiddleTurnCache = amt;
                }
            }
            if (adMiddleTurnCache == null) {
                adType = StringUtils.getIntFromString(turnArray[0]);
                AdMiddleTurn adMiddleTurn = new AdMiddleTurn();
                adMiddleTurn.setPosition(position);
                adMiddleTurn.setTurnFirst(0);
                adMiddleTurn.setTurnSecond(-1);
                turnList.add(adMiddleTurn);
            } else {
                if (adMiddleTurnCache.getTurnFirst() < turnArray.length - 1) {
                    adMiddleTurnCache.setTurnFirst(adMiddleTurnCache.getTurnFirst() + 1);
                    adType = StringUtils.getIntFromString(turnArray[adMiddleTurnCache.getTurnFirst()]);
                } else {
                    adMiddleTurnCache.setTurnFirst(0);
                    adType = StringUtils.getIntFromString(turnArray[0]);
                }
                // The second counter moves only when the rotation lands on 12. It starts at -1, so
                // the first such hit returns 0. A newly created record always returns 0.
                if (adType == 12) {
                    adMiddleTurnCache.setTurnSecond(adMiddleTurnCache.getTurnSecond() + 1);
                    turn2 = adMiddleTurnCache.getTurnSecond();
                }
            }
        }
        // The whole list is saved back, records for other positions included.
        SharedPreUtil.getInstance().setMiddleAdTurnJson(this.gson.toJson(turnList));
        return adType + "-" + turn2;
    }

    /**
     * Resets the second counter for this position to 0. It does nothing when no rotation is
     * stored, and it rewrites the stored list even when no record matches.
     */
    private void adMiddleSecondRefresh(int position) {
        String adMiddleTurnJson = SharedPreUtil.getInstance().getMiddleAdTurnJson();
        if (!StringUtils.isEmpty(adMiddleTurnJson)) {
            ArrayList<AdMiddleTurn> turnList = (ArrayList) this.gson.fromJson(adMiddleTurnJson, new TypeToken<ArrayList<AdMiddleTurn>>() {
            }.getType());
            if (turnList != null) {
                Iterator it = turnList.iterator();
                while (it.hasNext()) {
                    AdMiddleTurn turn = (AdMiddleTurn) it.next();
                    if (turn.getPosition() == position) {
                        turn.setTurnSecond(0);
                        break;
                    }
                }
                SharedPreUtil.getInstance().setMiddleAdTurnJson(this.gson.toJson(turnList));
            }
        }
    }

    /**
     * These labels go to showZiYingAd. Positions not listed get "".
     */
    private String getLocalDesc(int position) {
        switch (position) {
            case 0:
                return "大首页顶部_自营广告";
            case 1:
                return "发现详情_自营广告";
            case 2:
                return "购物清单_自营广告";
            case 3:
                return "体检产检_自营广告";
            case 4:
                return "百科详情_自营广告";
            case 5:
                return "帖子列表_首页tab_自营广告";
            case 6:
                return "帖子列表_圈子tab_自营广告";
            case 7:
                return "帖子列表_圈子详情帖子列表_自营广告";
            case 8:
                return "帖子列表_话题详情帖子列表_自营广告";
            case 15:
                return "首页妈妈圈子帖子流_自营广告";
            case 16:
                return "圈子Tab帖子流_自营广告";
            default:
                return "";
        }
    }

    /**
     * Parses the stored config on every call. Any failure gives null, so callers must null-check.
     */
    public Data getAppConfig() {
        Data data = null;
        try {
            data = (Data) fromJson(SharedPreUtil.getInstance().getAllConfigJson(), Data.class);
        } catch (Exception e) {
        }
        return data;
    }

    /**
     * Warms the list ad pools for positions 0 and 18 only. It is skipped when the VIP record is
     * "1". Unlike loadAdMoreItem, it schedules no retry when the SDKs cannot start.
     */
    public void prefetchHomeMiddleListAdPools(final Context context) {
        if (context == null) {
            return;
        }
        if (ensureAdSdksInitializedIfAllowed()) {
            if (!isCsjMediationReady()) {
                runWhenCsjMediationReady(new Runnable() {
                    public void run() {
                        prefetchHomeMiddleListAdPools(context);
                    }
                });
                return;
            }
            if (!"1".equals(SharedPreUtil.getInstance().getVipRecord())) {
                try {
                    Data appConfig = getAppConfig();
                    if (appConfig != null && appConfig.getMiddleAd() != null && appConfig.getMiddleAd().getMiddleAdSwitch() != 0) {
                        AdListControl adList = AdListControl.getInstance(context.getApplicationContext());
                        if (adList != null) {
                            int turnAdType;
                            int[] homePoolPositions = new int[]{0, 18};
                            for (int position : homePoolPositions) {
                                // The size check must come before get(position), since config
                                // lists may be shorter than 19.
                                if (isMiddleAdSlotEnabled(appConfig, position) && appConfig.getMiddleAd().getAdtype() != null && position < appConfig.getMiddleAd().getAdtype().size() && appConfig.getMiddleAd().getAdtype().get(position).getMinSystemLimit() < Build.VERSION.SDK_INT && MiddleListAdLoadHelper.slotUsesLegacyListPool(appConfig, position)) {
                                    Adtype adTypeMiddle = appConfig.getMiddleAd().getAdtype().get(position);
                                    boolean needGdt = adTypeMiddle.getType() == 8;
                                    boolean needCsj = adTypeMiddle.getType() == 9;
                                    // The turn is scanned only when the fixed type is neither 8
                                    // nor 9. So type 8 with turn "9-8" prefetches GDT only.
                                    if (!((needGdt || needCsj) || adTypeMiddle.getTurn() == null)) {
                                        for (String turnItem : adTypeMiddle.getTurn().split("-")) {
                                            turnAdType = StringUtils.getIntFromString(turnItem);
                                            if (turnAdType == 8) {
                                                needGdt = true;
                                            } else if (turnAdType == 9) {
                                                needCsj = true;
                                            }
                                        }
                                    }
                                    if (!(!needGdt || appConfig.getGdtAllKeys() == null || position >= appConfig.getGdtAllKeys().size())) {
                                        String appkey = appConfig.getGdtAllKeys().get(position).getAppkey();
                                        String placementid = appConfig.getGdtAllKeys().get(position).getPlacementid();
                                        if (!(appkey == null || placementid == null)) {
                                            adList.showGDTModelAd(appkey, placementid);
                                        }
                                    }
                                    if (!(!needCsj || appConfig.getCSJAllKeys() == null || position >= appConfig.getCSJAllKeys().size())) {
                                        String slotId = appConfig.getCSJAllKeys().get(position).getSlotAd();
                                        if (slotId != null) {
                                            adList.loadNetCsjAdData(slotId);
                                        }
                                    }
                                }
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    return;
                }
            }
            return;
        }
    }

    /**
     * Posts a local notification. When contentIntent is null it falls back to the app's launch
     * intent. If that is also null, nothing is posted.
     */
    public void localPush(int notificationId, String title, String content, Intent contentIntent) {
        try {
            Intent intentToUse = contentIntent != null ? contentIntent : getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intentToUse != null) {
                NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
                if (notificationManager != null) {
                    int pushIcon = R.mipmap.icon;
                    String chan1 = "AppTestNotificationId";
                    String chan2 = "AppTestNotificationName";
                    Notification.Builder builder2 = new Notification.Builder(this);
                    builder2.setSmallIcon(pushIcon).setContentTitle(title == null ? "" : title).setContentText(content == null ? "" : content).setDefaults(-1).setAutoCancel(true);
                    if (Build.VERSION.SDK_INT >= 26) {
                        notificationManager.createNotificationChannel(new NotificationChannel(chan1, chan2, 2));
                        builder2.setChannelId(chan1);
                    }
                    // The request code is notificationId, so notifications with different ids keep
                    // separate PendingIntents.
                    builder2.setContentIntent(PendingIntent.getActivity(this, notificationId, intentToUse, 201326592));
                    notificationManager.notify(notificationId, builder2.build());
                }
            }
        } catch (Throwable th) {
            Log.w("AppContext", "localPush failed", th);
        }
    }
}
