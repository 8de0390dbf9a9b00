package com.ld.life.ui.home;

import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * After a dislike reason is chosen, flags HomeView and removes the banner's wrapper from wikiLinear,
 * at whatever index it sits.
 */
class BannerAdDislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final LinearLayout linear;
    final BannerAdLoadListener outer;
    BannerAdDislikeListener(final BannerAdLoadListener o, final LinearLayout layout) {
        linear = layout;
        outer = o;
    }
    @Override
    public void onSelected(int position, String option, boolean enforce) {
        // 用户选择不喜欢原因后，移除广告展示
        outer.homeView.isAdBannerDislike = true;
        try {
            // Any exception is swallowed; a wrapper no longer in wikiLinear is left as it is.
            outer.homeView.wikiLinear.removeView(linear);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel() {}

    @Override
    public void onShow() {}
}
