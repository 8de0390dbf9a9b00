package com.ld.life.app;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import androidx.multidex.MultiDexApplication;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.ad.adSelfCom.AdSelfComMain;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.control.ad.AdControl;
import com.ld.life.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

/**
 * Ad loaders here are synchronized on the application instance, so calls for different slots run
 * one at a time; the posted retries run later, outside that lock.
 */
public class AppContext extends MultiDexApplication {

    /**
     * Loaders treat show false, or an empty screen-ad list, as no self-operated data and fall back
     * to another ad type.
     */
    public interface AdSelfComCallBack {
        void callBack(boolean show, AdSelfComMain adSelfComMain);
    }

    /**
     * Wait before checking whether a middle or item slot is still empty; 6500 ms means the check
     * runs 6.5 s after the load call.
     */
    private static final long AD_RETRY_DELAY_MS = 6500;
    /** 容器为空时的延迟重试次数上限 */
    private static final int AD_MIDDLE_RELOAD_MAX = 1;

    /**
     * Sets the retry counter back to 0. A failure while setting the tag is ignored, so a reset
     * never throws out of the posted runnable.
     */
    private void resetMiddleAdRetryCount(ViewGroup viewGroup) {
        try {
            viewGroup.setTag(R.id.id_temp4, 0);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Posts one delayed check for a middle slot. It does nothing when either argument is null or
     * when this container has used up its retry.
     */
    private void scheduleLoadAdMiddleTopRetry(final Activity activity, final ViewGroup adLinear, final int position) {
        if (activity == null || adLinear == null) {
            return;
        }
        int retry = getMiddleAdRetryCount(adLinear);
        if (retry >= AD_MIDDLE_RELOAD_MAX) {
            return;
        }
        // The counter lives on the container itself under id_temp4. With AD_MIDDLE_RELOAD_MAX at
        // 1, each container gets at most one delayed reload, and further calls return early until
        // the counter is set back to 0.
        adLinear.setTag(R.id.id_temp4, retry + 1);
        adLinear.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                // An empty container after the delay means nothing was rendered, so the slot is
                // loaded again. If anything was added, the counter is cleared so a later failure
                // can retry once more.
                if (adLinear.getChildCount() == 0) {
                    loadAdMiddleTop(activity, adLinear, position);
                } else {
                    resetMiddleAdRetryCount(adLinear);
                }
            }
        }, AD_RETRY_DELAY_MS);
    }

    /**
     * Retries without a fixed ad type, passing 0 through to loadAdMoreItem.
     */
    private void scheduleLoadAdMoreItemRetry(final Activity activity, final ViewGroup linearLayout, final int position) {
        scheduleLoadAdMoreItemRetry(activity, linearLayout, position, 0);
    }

    /**
     * @param retryFixedAdType 重试时传给 loadAdMoreItem
     */
    private void scheduleLoadAdMoreItemRetry(final Activity activity, final ViewGroup linearLayout, final int position,
                                             final int retryFixedAdType) {
        // Same one-shot retry as the middle slot, counted on the same id_temp4 tag;
        // retryFixedAdType is handed unchanged to the reload.
        if (activity == null || linearLayout == null) {
            return;
        }
        int retry = getMiddleAdRetryCount(linearLayout);
        if (retry >= AD_MIDDLE_RELOAD_MAX) {
            return;
        }
        linearLayout.setTag(R.id.id_temp4, retry + 1);
        linearLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A container that has been detached from its parent is also skipped, so no ad is
                // loaded into a view that is no longer in the hierarchy.
                if (activity.isFinishing() || linearLayout.getParent() == null) {
                    return;
                }
                if (linearLayout.getChildCount() == 0) {
                    loadAdMoreItem(activity, linearLayout, position, retryFixedAdType);
                } else {
                    resetMiddleAdRetryCount(linearLayout);
                }
            }
        }, AD_RETRY_DELAY_MS);
    }


    /**
     * 按中间广告配置展示，若未显示则隐藏容器（首页位置 0 恢复占位）。
     */
    public synchronized void loadAdMiddleTop(Activity activity, final ViewGroup adLinear, final int position) {
        // When ensureAdSdksInitializedIfAllowed returns false, the container is hidden and nothing
        // is loaded.
        if (!ensureAdSdksInitializedIfAllowed()) {
            hideEmptyAdContainer(adLinear);
            return;
        }
        // Until mediation is ready, the whole call is re-run later through
        // runWhenCsjMediationReady with the same arguments, so every check below is made again at
        // that point.
        if (!isCsjMediationReady()) {
            runWhenCsjMediationReady(new Runnable() {
                @Override
                public void run() {
                    loadAdMiddleTop(activity, adLinear, position);
                }
            });
            return;
        }
        // A slot still in cooldown is hidden rather than loaded.
        if (adSlotInCooldown(middleTopCooldownKey(activity, adLinear, position))) {
            hideEmptyAdContainer(adLinear);
            return;
        }
        try {
            Data localBean = getAppConfig();
            // Loading needs a config, a non-null middle ad block, a non-zero switch and an enabled
            // slot for this position. Otherwise the final else resets or hides the container.
            if (localBean != null && localBean.getMiddleAd() != null && localBean.getMiddleAd().getMiddleAdSwitch() != 0
                    && isMiddleAdSlotEnabled(localBean, position)) {

                // The comparison is strict: a minSystemLimit equal to the device API level also
                // skips the ad.
                if (localBean.getMiddleAd().getAdtype().get(position).getMinSystemLimit() < Build.VERSION.SDK_INT) {
                    Log.i("234234", " 000000000 ");

                    // Position 0 keeps a placeholder while loading. Every other position stays
                    // hidden until an ad is shown.
                    if (position == 0) {
                        showHomeMiddleTopPlaceholder(adLinear);
                    } else {
                        adLinear.setVisibility(View.GONE);
                    }

                    String adMiddleTurnStr = getAdMiddleTurn(localBean, position);
                    // A null turn string is reported and the container is reset, so no adType is
                    // read.
                    if (adMiddleTurnStr == null) {
                        MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常，返回的adMiddleTurnStr为null");
                        if (position == 0) {
                            resetHomeMiddleTopPlaceholder(adLinear);
                        } else {
                            adLinear.setVisibility(View.GONE);
                        }
                        return;
                    }
                    // The turn string must be "type-index"; for example "12-3" gives adType 12 and
                    // adSelfComPosition 3. Inputs "12" and "12-3-1" are rejected, and so is "12-",
                    // since split drops trailing empty parts.
                    if (adMiddleTurnStr.split("-").length != 2) {
                        MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常，返回的adMiddleTurnStr经过split后未正确分裂成2部分，字符串=" + adMiddleTurnStr);
                        if (position == 0) {
                            resetHomeMiddleTopPlaceholder(adLinear);
                        } else {
                            adLinear.setVisibility(View.GONE);
                        }
                        return;
                    }
                    Log.i("234234", " 1111111 ");
                    int adType = StringUtils.getIntFromString(adMiddleTurnStr.split("-")[0]);

                    int adSelfComPosition = StringUtils.getIntFromString(adMiddleTurnStr.split("-")[1]);
                    Long timeTagShow = StringUtils.getCurrentTimeLong();
                    final int adSelfComNoDataUseOtherAd = localBean.getMiddleAd().getAdtype().get(position).getAdSelfComNoDataUseOtherAd();
                    // The same timeTagShow value is handed to AdControl and stored on the
                    // container under id_time, with the position under id_temp.
                    final AdControl adControl = new AdControl(activity, adLinear, localBean.getMiddleAd().getAdtype().get(position).getViewPosition(), position, timeTagShow);
                    adLinear.setTag(R.id.id_temp, position);
                    adLinear.setTag(R.id.id_time, timeTagShow);

                    Log.i("234234=%s", String.valueOf(adType));
                    // Only types 8, 9 and 18 schedule a delayed retry. A type not listed here
                    // leaves the container as set above: placeholder at position 0, hidden
                    // elsewhere.
                    switch (adType) {
                        case 8:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                            }
                            adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                            scheduleLoadAdMiddleTopRetry(activity, adLinear, position);
                            break;
                        case 9:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                            }
                            adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                            scheduleLoadAdMiddleTopRetry(activity, adLinear, position);
                            break;
                        case 10:
                            adControl.showZiYingAd(localBean.getZiYingAllKey().get(position), getLocalDesc(position));
                            break;
                        case 12:
                            // Runs when the self-operated data arrives. When show is false or
                            // getListAdManScreenAd is null or empty, it falls back to type 8, 9 or
                            // 13 from adSelfComNoDataUseOtherAd. Any other fallback value clears
                            // the container. None of these fallbacks schedules a retry.
                            final AdSelfComCallBack adSelfComCallBack = (show, adSelfComMain) -> {
                                if (!show || adSelfComMain.getListAdManScreenAd() == null || adSelfComMain.getListAdManScreenAd().size() == 0) {
                                    MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMiddleTop无自营数据");
                                    if (adSelfComNoDataUseOtherAd == 8) {
                                        if (position == 0) {
                                            setHomeMiddleTopAdLoadingBackground(adLinear);
                                        }
                                        adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                                    } else if (adSelfComNoDataUseOtherAd == 9) {
                                        adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                                    } else if (adSelfComNoDataUseOtherAd == 13) {
                                        if (position == 0) {
                                            setHomeMiddleTopAdLoadingBackground(adLinear);
                                        }
                                        adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                                    } else {
                                        if (null != adLinear) {
                                            adLinear.removeAllViews();
                                            if (position == 0) {
                                                resetHomeMiddleTopPlaceholder(adLinear);
                                            } else {
                                                adLinear.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                } else {
                                    List<AdSelfCom> listAdSelfCom = null;
                                    // Position 4 draws from getListMsgAd and keeps only style_type
                                    // 0, yet the check above still requires getListAdManScreenAd
                                    // to be non-empty. A position not listed leaves the list null
                                    // and takes the fallback below.
                                    switch (position){
                                        case 0:
                                        case 1:
                                        case 17:
                                        case 22:
                                            listAdSelfCom = adSelfComMain.getListAdManScreenAd();
                                            break;
                                        case 4:
                                            listAdSelfCom = new ArrayList<>();
                                            for (AdSelfCom adSelfCom : adSelfComMain.getListMsgAd()) {
                                                if (adSelfCom.getStyle_type() == 0) {
                                                    listAdSelfCom.add(adSelfCom);
                                                }
                                            }
                                            break;
                                        case 12:
                                        case 13:
                                            listAdSelfCom = adSelfComMain.getListAdManScreenAd();
                                            break;
                                    }

                                    if (null != listAdSelfCom && listAdSelfCom.size() != 0) {
                                        // An index beyond the list shows the first item and calls
                                        // adMiddleSecondRefresh for this position. For example,
                                        // index 5 with 3 items shows item 0.
                                        if (adSelfComPosition < listAdSelfCom.size()) {
                                            adControl.adZiYingAdComPosition(listAdSelfCom.get(adSelfComPosition), position);
                                        } else {
                                            adControl.adZiYingAdComPosition(listAdSelfCom.get(0), position);
                                            adMiddleSecondRefresh(position);
                                        }
                                        // For these positions the loading background and padding
                                        // are removed once a self-operated ad is shown.
                                        if (position == 0 || position == 1 || position == 22) {
                                            adLinear.setBackgroundResource(0);
                                            adLinear.setPadding(0, 0, 0, 0);
                                        }
                                    } else {
                                        MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMiddleTop无自营数据");
                                        if (adSelfComNoDataUseOtherAd == 8) {
                                            if (position == 0) {
                                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                            }
                                            adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                                        } else if (adSelfComNoDataUseOtherAd == 9) {
                                            adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                                        } else if (adSelfComNoDataUseOtherAd == 13) {
                                            if (position == 0) {
                                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                            }
                                            adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                                        } else {
                                            if (null != adLinear) {
                                                adLinear.removeAllViews();
                                                if (position == 0) {
                                                    resetHomeMiddleTopPlaceholder(adLinear);
                                                } else {
                                                    adLinear.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }
                            };
                            // The callback may run after this method returns, so its exceptions
                            // are not caught by the surrounding try.
                            getAdSelfComJson(adSelfComCallBack);
                            break;
                        case 13:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                // The home slot gets 3 dp padding on each side while the express
                                // ad loads.
                                adLinear.setPadding(JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3));
                            }
                            adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                            break;
                        case 18:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                adLinear.setPadding(JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3));
                            }
                            adControl.showGroMoreAdExpress(getGroMoreExpressCodeId(localBean, position));
                            scheduleLoadAdMiddleTopRetry(activity, adLinear, position);
                            break;
                    }


                } else {
                    if (position == 0) {
                        resetHomeMiddleTopPlaceholder(adLinear);
                    } else {
                        adLinear.setVisibility(View.GONE);
                    }
                }


            } else {
                if (position == 0) {
                    resetHomeMiddleTopPlaceholder(adLinear);
                } else {
                    adLinear.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Any failure is reported to MobclickAgent with the position, and then the container
            // is reset. The inner catch keeps a failing reset, for example on a null container,
            // from escaping.
            MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常=" + position + " " + e);
            try {
                if (position == 0) {
                    resetHomeMiddleTopPlaceholder(adLinear);
                } else {
                    adLinear.setVisibility(View.GONE);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Same flow as loadAdMiddleTop, with these differences: an SDK or cooldown refusal returns
     * without touching the container, and the cooldown key is "MESET:" plus the position. The
     * container is always hidden first, and position 0 gets no placeholder. No delayed retry is
     * scheduled.
     */
    public synchronized void loadAdMiddleMeSetTop(Activity activity, final ViewGroup adLinear, final int position) {
        if (!ensureAdSdksInitializedIfAllowed()) {
            return;
        }
        if (!isCsjMediationReady()) {
            runWhenCsjMediationReady(new Runnable() {
                @Override
                public void run() {
                    loadAdMiddleMeSetTop(activity, adLinear, position);
                }
            });
            return;
        }
        // This key is separate from the one built by middleTopCooldownKey, so the two loaders have
        // their own cooldowns.
        if (adSlotInCooldown("MESET:" + position)) {
            return;
        }
        try {
            Data localBean = getAppConfig();
            if (localBean != null && localBean.getMiddleAd() != null && localBean.getMiddleAd().getMiddleAdSwitch() != 0
                    && isMiddleAdSlotEnabled(localBean, position)) {

                if (localBean.getMiddleAd().getAdtype().get(position).getMinSystemLimit() < Build.VERSION.SDK_INT) {
                    Log.i("234234", " 000000000 ");

                    // 先隐藏容器，广告展示成功后再显示
                    adLinear.setVisibility(View.GONE);

                    String adMiddleTurnStr = getAdMiddleTurn(localBean, position);
                    if (adMiddleTurnStr == null) {
                        MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常，返回的adMiddleTurnStr为null");
                        adLinear.setVisibility(View.GONE);
                        return;
                    }
                    if (adMiddleTurnStr.split("-").length != 2) {
                        MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常，返回的adMiddleTurnStr经过split后未正确分裂成2部分，字符串=" + adMiddleTurnStr);
                        adLinear.setVisibility(View.GONE);
                        return;
                    }
                    Log.i("234234", " 1111111 ");
                    int adType = StringUtils.getIntFromString(adMiddleTurnStr.split("-")[0]);

                    int adSelfComPosition = StringUtils.getIntFromString(adMiddleTurnStr.split("-")[1]);
                    Long timeTagShow = StringUtils.getCurrentTimeLong();
                    final int adSelfComNoDataUseOtherAd = localBean.getMiddleAd().getAdtype().get(position).getAdSelfComNoDataUseOtherAd();
                    final AdControl adControl = new AdControl(activity, adLinear, localBean.getMiddleAd().getAdtype().get(position).getViewPosition(), position, timeTagShow);
                    adLinear.setTag(R.id.id_temp, position);
                    adLinear.setTag(R.id.id_time, timeTagShow);

                    Log.i("234234=%s", String.valueOf(adType));
                    switch (adType) {
                        case 8:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                            }
                            adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                            break;
                        case 9:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                            }
                            adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                            break;
                        case 10:
                            adControl.showZiYingAd(localBean.getZiYingAllKey().get(position), getLocalDesc(position));
                            break;
                        case 12:
                            final AdSelfComCallBack adSelfComCallBack = (show, adSelfComMain) -> {
                                if (!show || adSelfComMain.getListAdManScreenAd() == null || adSelfComMain.getListAdManScreenAd().size() == 0) {
                                    MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMiddleTop无自营数据");
                                    if (adSelfComNoDataUseOtherAd == 8) {
                                        if (position == 0) {
                                            setHomeMiddleTopAdLoadingBackground(adLinear);
                                        }
                                        adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                                    } else if (adSelfComNoDataUseOtherAd == 9) {
                                        adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                                    } else if (adSelfComNoDataUseOtherAd == 13) {
                                        if (position == 0) {
                                            setHomeMiddleTopAdLoadingBackground(adLinear);
                                        }
                                        adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                                    } else {
                                        if (null != adLinear) {
                                            adLinear.removeAllViews();
                                            adLinear.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    List<AdSelfCom> listAdSelfCom = null;
                                    // Position 4 filters getListMsgAd by style_type 0. Positions
                                    // not listed leave the list null and take the no-data
                                    // fallback.
                                    switch (position){
                                        case 0:
                                        case 1:
                                        case 17:
                                            listAdSelfCom = adSelfComMain.getListAdManScreenAd();
                                            break;
                                        case 4:
                                            listAdSelfCom = new ArrayList<>();
                                            for (AdSelfCom adSelfCom : adSelfComMain.getListMsgAd()) {
                                                if (adSelfCom.getStyle_type() == 0) {
                                                    listAdSelfCom.add(adSelfCom);
                                                }
                                            }
                                            break;
                                        case 12:
                                        case 13:
                                            listAdSelfCom = adSelfComMain.getListAdManScreenAd();
                                            break;
                                    }

                                    if (null != listAdSelfCom && listAdSelfCom.size() != 0) {
                                        if (adSelfComPosition < listAdSelfCom.size()) {
                                            adControl.adZiYingAdComPosition(listAdSelfCom.get(adSelfComPosition), position);
                                        } else {
                                            adControl.adZiYingAdComPosition(listAdSelfCom.get(0), position);
                                            adMiddleSecondRefresh(position);
                                        }
                                        if (position == 0 || position == 1 || position == 22) {
                                            adLinear.setBackgroundResource(0);
                                            adLinear.setPadding(0, 0, 0, 0);
                                        }
                                    } else {
                                        MobclickAgent.onEvent(activity, "adSelfComException", "loadAdMiddleTop无自营数据");
                                        if (adSelfComNoDataUseOtherAd == 8) {
                                            if (position == 0) {
                                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                            }
                                            adControl.showGDTModelAd(localBean.getGdtAllKeys().get(position).getAppkey(), localBean.getGdtAllKeys().get(position).getPlacementid());
                                        } else if (adSelfComNoDataUseOtherAd == 9) {
                                            adControl.showCSJAd(localBean.getCSJAllKeys().get(position).getSlotAd());
                                        } else if (adSelfComNoDataUseOtherAd == 13) {
                                            if (position == 0) {
                                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                            }
                                            adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                                        } else {
                                            if (null != adLinear) {
                                                adLinear.removeAllViews();
                                                adLinear.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            };
                            getAdSelfComJson(adSelfComCallBack);
                            break;
                        case 13:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                adLinear.setPadding(JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3));
                            }
                            adControl.showCSJAdExpress(localBean.getCSJAllKeys().get(position).getSlotAd());
                            break;
                        case 18:
                            if (position == 0) {
                                setHomeMiddleTopAdLoadingBackground(adLinear);
                                adLinear.setPadding(JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3), JUtils.dip2px(3));
                            }
                            adControl.showGroMoreAdExpress(getGroMoreExpressCodeId(localBean, position));
                            break;
                    }


                } else {
                    adLinear.setVisibility(View.GONE);
                }


            } else {
                adLinear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MobclickAgent.onEvent(getApplicationContext(), "adSelfComException", "loadAdMiddleTop异常=" + position + " " + e);
            try {
                adLinear.setVisibility(View.GONE);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Loads the item ad without a fixed ad type.
     */
    public void loadAdMoreItem(Activity activity, ViewGroup adLinear, int position) {
        // Fixed ad type 0 is passed, the same default the retry overload uses.
        loadAdMoreItem(activity, adLinear, position, 0);
    }

}
