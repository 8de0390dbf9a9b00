/*
 * Shared logic for list-row ads: deciding whether a configured middle-ad slot uses the
 * AdListControl pools, prefetching those pools once, and loading row ads only when the row is
 * visibly on screen. requestGroMoreListAd polls the anchor's visibility and then hands off to
 * startGroMoreLoadIfAllowed. That method marks the container as in flight and asks
 * AppContext.loadAdMoreItem to fill it. scheduleListRowUiRetry later runs the caller's runnable if
 * the container is still empty and no load is in flight. State lives in the container's view tags:
 * id_temp2 holds the in-flight start time and id_temp3 the adcompose value.
 */
package com.ld.life.control.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.jude.utils.JUtils;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.adMiddle.Adtype;
import com.ld.life.util.StringUtils;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 列表模板广告的共用加载逻辑：旧列表池预取、可见性轮询与 GroMore 加载重试。
 */
public final class MiddleListAdLoadHelper {

    /**
     * An in-flight mark younger than this blocks new loads and UI retries for that container.
     */
    private static final long GRO_MORE_INFLIGHT_MS = 12_000L;
    private static final long VISIBILITY_POLL_MS = 400L;
    /**
     * Up to 12 re-checks 400 ms apart, so visibility is awaited for about 4.8 s after the first
     * check before giving up.
     */
    private static final int VISIBILITY_POLL_MAX = 12;
    private static final long RETRY_DELAY_MS = 2500L;
    /**
     * Retry counts above this skip the UI retry; the delay grows linearly as RETRY_DELAY_MS times
     * the count.
     */
    private static final int MAX_LIST_ROW_RETRY = 3;
    /** 行可见高度阈值（dp） */
    private static final int VISIBILITY_MIN_PX = 40;

    /**
     * Process-wide record of prefetches already started, so each slot, adcompose and id
     * combination is prefetched at most once per process.
     */
    private static final Set<String> PREFETCHED_POOL_KEYS = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private MiddleListAdLoadHelper() {
    }

    /**
     * Returns true when the slot's type is 8 or 9, or when any dash-separated part of its turn
     * string parses to 8 or 9, e.g. turn "3-9" gives true. Out-of-range indexes, missing config or
     * any thrown error give false.
     */
    public static boolean slotUsesLegacyListPool(Data data, int slotIndex) {
        try {
            if (data == null || data.getMiddleAd() == null || data.getMiddleAd().getAdtype() == null) {
                return false;
            }
            if (slotIndex < 0 || slotIndex >= data.getMiddleAd().getAdtype().size()) {
                return false;
            }
            Adtype adt = data.getMiddleAd().getAdtype().get(slotIndex);
            if (adt.getType() == 8 || adt.getType() == 9) {
                return true;
            }
            String turn = adt.getTurn();
            if (turn == null || turn.trim().isEmpty()) {
                return false;
            }
            for (String p : turn.split("-")) {
                int t = StringUtils.getIntFromString(p);
                if (t == 8 || t == 9) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static void prefetchListAdPoolIfNeeded(Context ctx, int slotIndex, int adcompose, String gdtSlotKey,
                                                  String gdtPositionId, String csjCodeId) {
        // Only adcompose 8 (GDT pool) and 9 (CSJ pool) prefetch; 18 and all other values return
        // here.
        if (ctx == null || adcompose == 18) {
            return;
        }
        if (adcompose != 8 && adcompose != 9) {
            return;
        }
        // Built from the GDT position id for 8 and the CSJ code id for 9, with null shown as
        // "null". The key is recorded before the null checks below, so a call with a missing id
        // still uses up that key.
        String dedupe = slotIndex + ":" + adcompose + ":" + (adcompose == 8 ? String.valueOf(gdtPositionId) : String.valueOf(csjCodeId));
        if (!PREFETCHED_POOL_KEYS.add(dedupe)) {
            return;
        }
        AdListControl alc = AdListControl.getInstance(ctx.getApplicationContext());
        if (alc == null) {
            return;
        }
        try {
            if (adcompose == 8 && gdtSlotKey != null && gdtPositionId != null) {
                alc.showGDTModelAd(gdtSlotKey, gdtPositionId);
                return;
            }
            if (adcompose == 9 && csjCodeId != null) {
                alc.loadNetCsjAdData(csjCodeId);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * 行在视口内且可见高度不得低于 {@link #VISIBILITY_MIN_PX} dp。
     */
    public static boolean isViewVisibleEnough(View v) {
        // Requires the view and its ancestors to be shown and a global visible rect at least
        // VISIBILITY_MIN_PX dp tall and of non-zero width. Any exception during the measurement
        // counts as visible.
        if (v == null || !v.isShown()) {
            return false;
        }
        try {
            Rect r = new Rect();
            if (!v.getGlobalVisibleRect(r)) {
                return false;
            }
            int minPx = JUtils.dip2px(VISIBILITY_MIN_PX);
            return r.height() >= minPx && r.width() > 0;
        } catch (Throwable ignored) {
            return true;
        }
    }

    /**
     * 列表行上屏时尝试拉取 GroMore 广告；不可见时短时轮询，待可见后再拉取。
     */
    public static void requestGroMoreListAd(Activity activity, AppContext appContext,
                                            final View anchor,
                                            final ViewGroup adContainer,
                                            final int slotToLoad,
                                            int adcompose,
                                            int listRowRetry,
                                            final Runnable whenNeedUiRetry) {
        if (activity == null || appContext == null || adContainer == null) {
            return;
        }
        // A container that already has a child is taken as filled and is not loaded again.
        if (adContainer.getChildCount() > 0) {
            return;
        }
        adContainer.setTag(R.id.id_temp3, adcompose);
        pollVisibleThenLoad(activity, appContext, anchor, adContainer, slotToLoad, listRowRetry, whenNeedUiRetry, 0);
    }

    private static void pollVisibleThenLoad(final Activity activity,
                                            final AppContext appContext,
                                            final View anchor,
                                            final ViewGroup adContainer,
                                            final int slotToLoad,
                                            final int listRowRetry,
                                            final Runnable whenNeedUiRetry,
                                            int pollIndex) {
        // Each poll stops if the activity is finishing or the container was filled meanwhile;
        // otherwise it loads once the anchor is visible, or schedules the next poll on the
        // container until VISIBILITY_POLL_MAX.
        if (activity.isFinishing() || adContainer.getChildCount() > 0) {
            return;
        }
        if (isViewVisibleEnough(anchor)) {
            startGroMoreLoadIfAllowed(activity, appContext, adContainer, slotToLoad, listRowRetry, whenNeedUiRetry);
            return;
        }
        if (pollIndex >= VISIBILITY_POLL_MAX) {
            return;
        }
        adContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                pollVisibleThenLoad(activity, appContext, anchor, adContainer, slotToLoad, listRowRetry, whenNeedUiRetry, pollIndex + 1);
            }
        }, VISIBILITY_POLL_MS);
    }

    private static void startGroMoreLoadIfAllowed(Activity activity,
                                                  AppContext appContext,
                                                  ViewGroup adContainer,
                                                  int slotToLoad,
                                                  int listRowRetry,
                                                  Runnable whenNeedUiRetry) {
        if (adContainer.getChildCount() > 0) {
            return;
        }
        // A container marked in flight within the last 12 s is not loaded again; only a UI retry
        // is scheduled.
        if (!markGroMoreInflightIfAllowed(adContainer)) {
            scheduleListRowUiRetry(adContainer, listRowRetry, whenNeedUiRetry);
            return;
        }
        try {
            // The fixed 18 is passed as the ad kind; if the call throws, the in-flight mark is
            // cleared so the next attempt is not blocked for 12 s.
            appContext.loadAdMoreItem(activity, adContainer, slotToLoad, 18);
        } catch (Throwable ignored) {
            clearGroMoreInflight(adContainer);
        }
        // Scheduled after a started load too; with retry counts 1 to 3 the delay is 2.5 to 7.5 s,
        // so the retry only fires if the in-flight mark was cleared by then.
        scheduleListRowUiRetry(adContainer, listRowRetry, whenNeedUiRetry);
    }

    /**
     * Checks the timestamp in id_temp2 and, if absent or at least 12 s old, replaces it with the
     * current time and allows the load. Errors while reading or writing the tag also allow it.
     */
    private static boolean markGroMoreInflightIfAllowed(ViewGroup container) {
        try {
            Object t = container.getTag(R.id.id_temp2);
            long now = System.currentTimeMillis();
            if (t instanceof Long && now - (Long) t < GRO_MORE_INFLIGHT_MS) {
                return false;
            }
            container.setTag(R.id.id_temp2, now);
        } catch (Throwable ignored) {
        }
        return true;
    }

    static void clearGroMoreInflight(ViewGroup container) {
        if (container == null) {
            return;
        }
        try {
            container.setTag(R.id.id_temp2, null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 延时 {@code 2500*listRowRetry ms} 后仍空且无进行中的加载，则回调布局刷新。
     */
    public static void scheduleListRowUiRetry(View anchor, final int listRowRetry, final Runnable whenNeedUiRetry) {
        // Returns without scheduling when there is no callback or listRowRetry exceeds 3. Example:
        // listRowRetry 2 waits 5000 ms, and listRowRetry 0 posts with no delay.
        if (whenNeedUiRetry == null || listRowRetry > MAX_LIST_ROW_RETRY) {
            return;
        }
        anchor.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean filled = anchor instanceof ViewGroup && ((ViewGroup) anchor).getChildCount() > 0;
                if (filled) {
                    return;
                }
                Object t = anchor.getTag(R.id.id_temp2);
                // A missing timestamp is read as 0, so the in-flight check passes and the callback
                // runs.
                long start = (t instanceof Long) ? (Long) t : 0L;
                if (System.currentTimeMillis() - start < GRO_MORE_INFLIGHT_MS) {
                    return;
                }
                whenNeedUiRetry.run();
            }
        }, RETRY_DELAY_MS * listRowRetry);
    }
}
