/*
 * Static helpers that insert ad rows into a post list at evenly spaced positions.
 * descendingInsertIndices computes the positions once from the list's size before any insert. Each
 * insert method walks those positions from the largest down, so every ad lands relative to the
 * original rows. The inserted rows are HomeCommunityItem objects whose rmedia_type selects the ad
 * kind. They are filled from self-run ad lists, app config, or ad objects taken from
 * AdListControl.
 */
package com.ld.life.ui.circle.circleView2;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.jude.utils.JUtils;
import com.ld.life.app.AppContext;
import com.ld.life.bean.ad.adSelfCom.AdSelfCom;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.netConfig.Data;
import com.ld.life.bean.netConfig.ziyingAllKey.ZiYingAllKey;
import com.ld.life.control.ad.AdListControl;
import com.ld.life.util.StringUtils;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.ArrayList;

/** 话题帖子列表广告插槽相关逻辑。 */
public final class CircleTopicFeedAdInsert {

    /**
     * No instances; every member is static.
     */
    private CircleTopicFeedAdInsert() {
    }

    /**
     * Slot constant for callers; the insert methods take the slot as their own middleSlotIndex
     * argument.
     */
    public static final int MIDDLE_SLOT_INDEX = 6;

    /**
     * 在 {@code size} 长度的列表中，按 {@code intervalStart + k * interval} 从大到小返回插入下标。
     */
    public static int[] descendingInsertIndices(int size, int intervalStart, int interval) {
        // Invalid input gives no positions. Example: size 10, intervalStart 3 and interval 4 give
        // 3 and 7 (11 is past the end), returned as [7, 3]. A position equal to size is kept and
        // appends at the end.
        if (size <= 0 || interval <= 0 || intervalStart < 0) {
            return new int[0];
        }
        ArrayList<Integer> positions = new ArrayList<>();
        for (int k = 0; ; k++) {
            int pos = intervalStart + k * interval;
            if (pos > size) {
                break;
            }
            positions.add(pos);
        }
        // 由大到小，插入后不移动前面的元素
        int n = positions.size();
        // Inserting at 7 first and then at 3 leaves rows 0 to 6 in place for the second insert.
        // The ads end at 3 and 8 in the grown list, just before original rows 3 and 7.
        int[] result = new int[n];
        for (int i = 0; i < n; i++) {
            result[i] = positions.get(n - 1 - i);
        }
        return result;
    }

    /**
     * 在 {@code list} 上插入 {@link HomeCommunityItem} rmediaType=17。
     */
    public static void insertUnifiedSelfComAds(ArrayList list, ArrayList<AdSelfCom> ads, int intervalStart, int interval, int middleSlotIndex) {
        // A null list or no ads inserts nothing.
        if (list == null || ads == null || ads.size() == 0) {
            return;
        }
        int[] indices = descendingInsertIndices(list.size(), intervalStart, interval);
        if (indices.length == 0) {
            return;
        }
        for (int index : indices) {
            // Every inserted row shares the same ads list rather than holding one ad each.
            HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
            homeCommunityItem.setRmedia_type(17);
            homeCommunityItem.setAdPosition(middleSlotIndex);
            homeCommunityItem.setAds(ads);
            list.add(index, homeCommunityItem);
        }
    }

    /**
     * As above, for a page that may already stand in {@code shown}, the list the adapter renders:
     * the page's rows there are replaced by the page with ads, as the ads can arrive after the page
     * is shown.
     */
    public static void insertUnifiedSelfComAds(ArrayList page, ArrayList shown, ArrayList<AdSelfCom> ads, int intervalStart, int interval, int middleSlotIndex) {
        // The page's rows are located in shown by the position of its first row, using equals, and
        // are assumed to follow it in order. If the page is empty or not found, only the page
        // itself gets the ads.
        int start = page.isEmpty() ? -1 : shown.indexOf(page.get(0));
        // Read before inserting, since the insert grows the page.
        int oldSize = page.size();
        insertUnifiedSelfComAds(page, ads, intervalStart, interval, middleSlotIndex);
        // Example: shown holds 5 earlier rows and this 10-row page at 5 to 14. Ads at 3 and 7 grow
        // the page to 12, rows 5 to 14 of shown are cleared, and the 12 rows are added at 5.
        if (start >= 0 && start + oldSize <= shown.size()) {
            shown.subList(start, start + oldSize).clear();
            shown.addAll(start, page);
        }
    }

    /**
     * 按 mediaType 插入广告项（8 GDT、9 穿山甲、10 自营、18 占位）。
     */
    public static void insertStandardFeedAds(
            ArrayList list,
            int middleSlotIndex,
            int intervalStart,
            int interval,
            int mediaType,
            String gdtAppId,
            String gdtPosId,
            String csjFeedAdCodeId,
            Context context,
            AppContext appContext) {
        // mediaType values not handled below fall to default and insert nothing.
        if (list == null || interval <= 0 || context == null) {
            return;
        }
        int[] indices = descendingInsertIndices(list.size(), intervalStart, interval);
        if (indices.length == 0) {
            return;
        }
        switch (mediaType) {
            case 10: {
                // The config's ZiYingAllKey list is indexed by the slot, so it must have more than
                // middleSlotIndex entries; otherwise no rows are added.
                Data appData = appContext != null ? appContext.getAppConfig() : null;
                if (appData == null || appData.getZiYingAllKey() == null
                        || appData.getZiYingAllKey().size() <= middleSlotIndex) {
                    return;
                }
                // One config entry is copied into every row inserted in this call.
                ZiYingAllKey ziYingAllKey = appData.getZiYingAllKey().get(middleSlotIndex);
                for (int index : indices) {
                    HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                    homeCommunityItem.setRmedia_type(14);
                    homeCommunityItem.setAdPosition(middleSlotIndex);
                    homeCommunityItem.setZiyingIconUrl(ziYingAllKey.getIconUrl());
                    homeCommunityItem.setZiyingPicUrl(ziYingAllKey.getPicUrl());
                    homeCommunityItem.setZiyingWidth(ziYingAllKey.getWidth());
                    homeCommunityItem.setZiyingHeight(ziYingAllKey.getHeight());
                    homeCommunityItem.setZiyingItemUrl(ziYingAllKey.getItemUrl());
                    homeCommunityItem.setZiyingIsweb(ziYingAllKey.getIsweb());
                    homeCommunityItem.setZiyingJumpID(ziYingAllKey.getJumpID());
                    homeCommunityItem.setZiyingBiaoShi(ziYingAllKey.getBiaoShi());
                    homeCommunityItem.setZiyingText(ziYingAllKey.getText());
                    homeCommunityItem.setZiyingText1(ziYingAllKey.getText1());
                    list.add(index, homeCommunityItem);
                }
                break;
            }
            case 18: {
                for (int index : indices) {
                    HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                    // Placeholder rows carry only type 20 and the slot.
                    homeCommunityItem.setRmedia_type(20);
                    homeCommunityItem.setAdPosition(middleSlotIndex);
                    list.add(index, homeCommunityItem);
                }
                break;
            }
            case 9: {
                for (int index : indices) {
                    // One ad is taken per position. When none is available, a type 13 row with the
                    // code id is inserted instead, the same type mapCsjFeedViewType gives for a
                    // missing or unknown ad.
                    TTFeedAd ttFeedAd = AdListControl.getInstance(context).takeCsjAdItem(csjFeedAdCodeId);
                    if (ttFeedAd == null) {
                        HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                        homeCommunityItem.setRmedia_type(13);
                        homeCommunityItem.setAdPosition(middleSlotIndex);
                        homeCommunityItem.setCsjCodeId(csjFeedAdCodeId);
                        list.add(index, homeCommunityItem);
                    } else {
                        HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                        homeCommunityItem.setAd(ttFeedAd);
                        homeCommunityItem.setRmedia_type(mapCsjFeedViewType(ttFeedAd));
                        homeCommunityItem.setAdPosition(middleSlotIndex);
                        list.add(index, homeCommunityItem);
                    }
                }
                break;
            }
            case 8: {
                for (int index : indices) {
                    // One GDT view is taken per position. Each row is sized to the screen width,
                    // with a height derived from the 0.75 rate.
                    NativeExpressADView gdtADView = AdListControl.getInstance(context).takeGdtAdItem(gdtAppId, gdtPosId);
                    HomeCommunityItem homeCommunityItem = new HomeCommunityItem();
                    homeCommunityItem.setGdtWidth(JUtils.getScreenWidth());
                    homeCommunityItem.setGdtHeight(StringUtils.getHeightFromRate(JUtils.getScreenWidth(), 0.75));
                    homeCommunityItem.setRmedia_type(8);
                    homeCommunityItem.setAdPosition(middleSlotIndex);
                    homeCommunityItem.setAppId(gdtAppId);
                    homeCommunityItem.setPosId(gdtPosId);
                    homeCommunityItem.setGdtAd(gdtADView);
                    list.add(index, homeCommunityItem);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Maps the ad's image mode to a row type: modes 2, 3, 4 and 5 give 9, 10, 11 and 12, and null
     * or any other mode gives 13.
     */
    public static int mapCsjFeedViewType(TTFeedAd ttFeedAd) {
        if (ttFeedAd == null) {
            return 13;
        }
        if (ttFeedAd.getImageMode() == 2) {
            return 9;
        }
        if (ttFeedAd.getImageMode() == 3) {
            return 10;
        }
        if (ttFeedAd.getImageMode() == 4) {
            return 11;
        }
        if (ttFeedAd.getImageMode() == 5) {
            return 12;
        }
        return 13;
    }
}
