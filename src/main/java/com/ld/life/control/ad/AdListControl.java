/*
 * Keeps in-memory pools of pre-loaded list ads from two SDKs (GDT native express views and CSJ
 * TTFeedAd items) and refills them in batches as they drain. Callers either peek at the head with
 * a get method or consume it with a take or remove method. Each of these starts a refill through
 * showGDTModelAd or loadNetCsjAdData once the count reaches a low-water mark. Pools and per-key
 * loading flags sit in maps guarded by the instance monitor, which the SDK callbacks also lock. So
 * a key has at most one load in flight until its callback clears the flag, and each fill is capped
 * at the pool maximum.
 */
package com.ld.life.control.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.util.StringUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AdListControl {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes sure other threads
     * see the fully built instance.
     */
    private static volatile AdListControl adListControl;

    /**
     * Upper bounds on pooled ads per key; a fill only adds up to the remaining room, so a pool
     * never grows past these sizes.
     */
    private static final int GDT_MAX_POOL = 24;
    private static final int CSJ_MAX_POOL = 12;
    /**
     * Number of ads requested from each SDK per load call.
     */
    private static final int GDT_BATCH_COUNT = 10;
    private static final int CSJ_BATCH_COUNT = 3;
    /**
     * Refill thresholds: take and remove prefetch when the remaining count is at or below these,
     * and get prefetches one earlier because it does not remove anything.
     */
    private static final int GDT_LOW_WATER = 2;
    private static final int CSJ_LOW_WATER = 1;

    /**
     * Both SDK loads are posted here, so they are started on the main thread whichever thread
     * calls in.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Keyed by gdtKey for GDT and by csjKey for CSJ; a loading flag of true blocks a second load
     * for that key until onADLoaded, onNoAD, onError or onFeedAdLoad resets it.
     */
    private final Map<String, List<NativeExpressADView>> gdtPools = new HashMap<>();
    private final Map<String, Boolean> gdtLoading = new HashMap<>();
    private final Map<String, List<TTFeedAd>> csjPools = new HashMap<>();
    private final Map<String, Boolean> csjLoading = new HashMap<>();

    private Context context;
    private AppContext appContext;

    public AdListControl(Context context) {
        this.context = context;
        appContext = (AppContext) context.getApplicationContext();
    }

    /**
     * Returns null for a null context; otherwise the first caller's context is kept for good and
     * later contexts are ignored.
     */
    public static AdListControl getInstance(Context context) {
        if (context == null) {
            return null;
        }
        if (adListControl == null) {
            synchronized (AdListControl.class) {
                if (adListControl == null) {
                    adListControl = new AdListControl(context);
                }
            }
        }
        return adListControl;
    }

    /**
     * Joins slot key and position id with a bar, e.g. "list" and "123" give "list|123", so one
     * position id used under two slot keys gets two separate pools.
     */
    private static String gdtKey(String gdtSlotKey, String positionId) {
        return gdtSlotKey + "|" + positionId;
    }

    private static String csjKey(String codeId) {
        return String.valueOf(codeId);
    }

    /**
     * Creates and registers an empty pool on first use; callers must hold the instance lock
     * because the HashMap is not synchronized.
     */
    private List<NativeExpressADView> gdtPool(String key) {
        List<NativeExpressADView> pool = gdtPools.get(key);
        if (pool == null) {
            pool = new ArrayList<>();
            gdtPools.put(key, pool);
        }
        return pool;
    }

    private List<TTFeedAd> csjPool(String key) {
        List<TTFeedAd> pool = csjPools.get(key);
        if (pool == null) {
            pool = new ArrayList<>();
            csjPools.put(key, pool);
        }
        return pool;
    }

    /**
     * Peeks without removing, so repeated calls return the same view until takeGdtAdItem or
     * removeGdtAd drops it.
     */
    public NativeExpressADView getGdtAdItem(String gdtSlotKey, String positionId) {
        if (gdtSlotKey == null || positionId == null) {
            return null;
        }
        String key = gdtKey(gdtSlotKey, positionId);
        boolean needPrefetch = false;
        NativeExpressADView head;
        synchronized (this) {
            List<NativeExpressADView> pool = gdtPool(key);
            if (pool.isEmpty()) {
                head = null;
            } else {
                // With GDT_LOW_WATER 2 a pool of 3 or fewer triggers a refill; the refill call is
                // made after the lock is released.
                needPrefetch = pool.size() <= GDT_LOW_WATER + 1;
                head = pool.get(0);
            }
        }
        if (needPrefetch) {
            showGDTModelAd(gdtSlotKey, positionId);
        }
        // An empty pool also starts a load; this and the branch above cannot both run, since
        // needPrefetch is only set when the pool is non-empty.
        if (head == null) {
            showGDTModelAd(gdtSlotKey, positionId);
        }
        return head;
    }

    public NativeExpressADView takeGdtAdItem(String gdtSlotKey, String positionId) {
        if (gdtSlotKey == null || positionId == null) {
            return null;
        }
        String key = gdtKey(gdtSlotKey, positionId);
        NativeExpressADView taken = null;
        boolean needPrefetch = false;
        synchronized (this) {
            List<NativeExpressADView> pool = gdtPool(key);
            if (!pool.isEmpty()) {
                taken = pool.remove(0);
            }
            // Checked after the removal, so taking from a pool of 3 leaves 2 and starts a refill;
            // an empty pool also triggers one.
            needPrefetch = pool.size() <= GDT_LOW_WATER;
        }
        if (needPrefetch) {
            showGDTModelAd(gdtSlotKey, positionId);
        }
        return taken;
    }

    /**
     * Unlike the get and take paths, this does not create a missing pool; a null pool counts as
     * size 0 and still starts a load.
     */
    public void removeGdtAd(String gdtSlotKey, String positionId) {
        if (gdtSlotKey == null || positionId == null) {
            return;
        }
        String key = gdtKey(gdtSlotKey, positionId);
        boolean needPrefetch = false;
        synchronized (this) {
            List<NativeExpressADView> pool = gdtPools.get(key);
            if (pool != null && !pool.isEmpty()) {
                pool.remove(0);
            }
            int n = pool == null ? 0 : pool.size();
            needPrefetch = n <= GDT_LOW_WATER;
        }
        if (needPrefetch) {
            showGDTModelAd(gdtSlotKey, positionId);
        }
    }

    public TTFeedAd getCsjAdItem(String csjCodeId) {
        if (csjCodeId == null) {
            return null;
        }
        String key = csjKey(csjCodeId);
        boolean needPrefetch = false;
        TTFeedAd head;
        synchronized (this) {
            List<TTFeedAd> pool = csjPool(key);
            if (pool.isEmpty()) {
                head = null;
            } else {
                needPrefetch = pool.size() <= CSJ_LOW_WATER + 1;
                head = pool.get(0);
            }
        }
        if (needPrefetch) {
            loadNetCsjAdData(csjCodeId);
        }
        if (head == null) {
            loadNetCsjAdData(csjCodeId);
        }
        return head;
    }

    /**
     * Same flow as takeGdtAdItem: with CSJ_LOW_WATER 1, taking from a pool of 2 leaves 1 and
     * starts a refill.
     */
    public TTFeedAd takeCsjAdItem(String csjCodeId) {
        if (csjCodeId == null) {
            return null;
        }
        String key = csjKey(csjCodeId);
        TTFeedAd taken = null;
        boolean needPrefetch = false;
        synchronized (this) {
            List<TTFeedAd> pool = csjPool(key);
            if (!pool.isEmpty()) {
                taken = pool.remove(0);
            }
            needPrefetch = pool.size() <= CSJ_LOW_WATER;
        }
        if (needPrefetch) {
            loadNetCsjAdData(csjCodeId);
        }
        return taken;
    }

    public void removeCsjAd(String csjCodeId) {
        if (csjCodeId == null) {
            return;
        }
        String key = csjKey(csjCodeId);
        boolean needPrefetch = false;
        synchronized (this) {
            List<TTFeedAd> pool = csjPools.get(key);
            if (pool != null && !pool.isEmpty()) {
                pool.remove(0);
            }
            int n = pool == null ? 0 : pool.size();
            needPrefetch = n <= CSJ_LOW_WATER;
        }
        if (needPrefetch) {
            loadNetCsjAdData(csjCodeId);
        }
    }

    /**
     * Returns at once when a load for this key is already running; the flag is set under the lock
     * before posting, so two quick callers cannot both start a load.
     */
    public void showGDTModelAd(final String gdtSlotKey, final String positionId) {
        if (gdtSlotKey == null || positionId == null) {
            return;
        }
        final String key = gdtKey(gdtSlotKey, positionId);
        synchronized (this) {
            if (Boolean.TRUE.equals(gdtLoading.get(key))) {
                return;
            }
            gdtLoading.put(key, true);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                NativeExpressAD.NativeExpressADListener listener = new NativeExpressAD.NativeExpressADListener() {
                    @Override
                    public void onADLoaded(List<NativeExpressADView> list) {
                        synchronized (AdListControl.this) {
                            gdtLoading.put(key, false);
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            List<NativeExpressADView> pool = gdtPool(key);
                            // Fills only the free room: a pool of 20 receiving 10 views gains 4,
                            // and the other 6 are dropped.
                            int room = GDT_MAX_POOL - pool.size();
                            if (room <= 0) {
                                return;
                            }
                            int take = Math.min(list.size(), room);
                            for (int i = 0; i < take; i++) {
                                pool.add(list.get(i));
                            }
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        synchronized (AdListControl.this) {
                            gdtLoading.put(key, false);
                        }
                        // No-fill is reported to analytics with a time label from
                        // StringUtils.getCurrentTimeType(1) plus the SDK error code and message.
                        MobclickAgent.onEvent(context, "adMiddleException", StringUtils.getCurrentTimeType(1)+"列表模板-广点通-" + adError.getErrorCode() + "-" + adError.getErrorMsg());
                        Log.i("234234", " onNoAD " + adError.getErrorCode() + "-" + adError.getErrorMsg());
                    }

                    @Override
                    public void onADClosed(NativeExpressADView view) {
                        // Reads the two positions the list stored on the view under id_temp and
                        // id_temp1 and posts them in a MessageEvent(390); if a tag is missing the
                        // resulting exception is swallowed and nothing is posted.
                        try {
                            MessageEvent messageEvent = new MessageEvent(390);
                            messageEvent.setPosition(StringUtils.getIntFromString(view.getTag(R.id.id_temp).toString()));
                            messageEvent.setPosition2(StringUtils.getIntFromString(view.getTag(R.id.id_temp1).toString()));
                            EventBus.getDefault().post(messageEvent);
                        } catch (Exception e) {
                        }
                    }



                    @Override
                    public void onADLeftApplication(NativeExpressADView view) {

                    }

                    @Override
                    public void onADExposure(NativeExpressADView view) {
                        MobclickAgent.onEvent(context, "adMiddle", "广告展示-广点通-列表模板");
                    }



                    @Override
                    public void onRenderSuccess(NativeExpressADView view) {
                    }


                    @Override
                    public void onRenderFail(NativeExpressADView view) {
                        Log.i("234234", " onRenderFail " + view.getContentDescription());
                    }


                    @Override
                    public void onADClicked(NativeExpressADView view) {
                        MobclickAgent.onEvent(context, "adMiddlePress", "广告展示-广点通-列表模板-广告点击");
                    }
                };
                // The ad width is the full screen width and the height is left to the SDK through
                // AUTO_HEIGHT.
                final NativeExpressAD adManager = new NativeExpressAD(appContext.getApplicationContext(),
                        new ADSize(JUtils.getScreenWidth(), ADSize.AUTO_HEIGHT),
                        positionId, listener);
                adManager.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.WIFI) // WIFI 环境下可以自动播放视频
                        .setAutoPlayMuted(true) // 自动播放时为静音
                        .build());
                adManager.loadAD(GDT_BATCH_COUNT);
            }
        });
    }

    /**
     * If AppContext reports CSJ mediation as not ready, the request is queued with
     * runWhenCsjMediationReady and this method runs again later, going through the loading-flag
     * check only then.
     */
    public void loadNetCsjAdData(final String csjCodeId) {
        if (csjCodeId == null) {
            return;
        }
        if (appContext != null && !appContext.isCsjMediationReady()) {
            appContext.runWhenCsjMediationReady(new Runnable() {
                @Override
                public void run() {
                    loadNetCsjAdData(csjCodeId);
                }
            });
            return;
        }
        final String key = csjKey(csjCodeId);
        // Same guard as the GDT path: a key already marked loading returns without a new request.
        synchronized (this) {
            if (Boolean.TRUE.equals(csjLoading.get(key))) {
                return;
            }
            csjLoading.put(key, true);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Asks for CSJ_BATCH_COUNT feed ads with a 640 by 320 image size and deep-link
                // support for this code id.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(csjCodeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(640, 320)
                        .setAdCount(CSJ_BATCH_COUNT)
                        .build();
                TTAdSdk.getAdManager().createAdNative(appContext.getApplicationContext()).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                    @Override
                    public void onError(int i, String s) {
                        synchronized (AdListControl.this) {
                            csjLoading.put(key, false);
                        }
                        MobclickAgent.onEvent(context, "adMiddleException", StringUtils.getCurrentTimeType(1)+"列表模板-穿山甲-" + i + "-" + s);
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> list) {
                        synchronized (AdListControl.this) {
                            csjLoading.put(key, false);
                            if (list == null || list.isEmpty()) {
                                return;
                            }
                            List<TTFeedAd> pool = csjPool(key);
                            // Same capping as the GDT fill: a pool of 11 receiving 3 ads gains 1.
                            int room = CSJ_MAX_POOL - pool.size();
                            if (room <= 0) {
                                return;
                            }
                            int take = Math.min(list.size(), room);
                            for (int i = 0; i < take; i++) {
                                pool.add(list.get(i));
                            }
                        }
                    }
                });
            }
        });
    }
}
