package com.ld.life.ui.home;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * After a dislike reason is chosen, flags HomeView and removes the child at adPosition. That index
 * is fixed when the listener is built.
 */
class BannerAdDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final int adPosition;
    final BannerAdLoadListener outer;
    BannerAdDislikeListener(final BannerAdLoadListener o, final int i) {
        adPosition = i;
        outer = o;
    }
    @Override
    public void onSelected(int position, String option, boolean enforce) {
        // 用户选择不喜欢原因后，移除广告展示
        outer.homeView.isAdBannerDislike = true;
        try {
            // Any exception is swallowed, for example an index that is no longer valid.
            outer.homeView.wikiLinear.removeViewAt(adPosition);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel() {}

    @Override
    public void onShow() {}
}
