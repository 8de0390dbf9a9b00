/*
 * Reports the banner's click, show and render-failure events to analytics under the "adBanner"
 * event id. On a render failure it also takes the banner's wrapper LinearLayout out of HomeView's
 * wikiLinear. It reaches HomeView through the BannerAdLoadListener that created it and inserted
 * that wrapper.
 */
package com.ld.life.ui.home;

import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.MobclickAgent;

class BannerAdInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final LinearLayout linear;
    final BannerAdLoadListener outer;
    BannerAdInteractionListener(final BannerAdLoadListener o, final LinearLayout layout) {
        linear = layout;
        outer = o;
    }
    @Override
    public void onAdClicked(View view, int type) {
        MobclickAgent.onEvent(outer.homeView.context, "adBanner", "首页百科-穿山甲Banner-广告点击");
    }

    @Override
    public void onAdShow(View view, int type) {
        MobclickAgent.onEvent(outer.homeView.context, "adBanner", "首页百科-穿山甲Banner-展示成功");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        MobclickAgent.onEvent(outer.homeView.context, "adBanner", "首页百科-穿山甲Banner-广告渲染失败");
        try {
            // The wrapper is removed only while it is still a direct child of wikiLinear, so a
            // wrapper the dislike callback already removed is left alone; any exception is
            // swallowed.
            if (linear.getParent() == outer.homeView.wikiLinear) {
                outer.homeView.wikiLinear.removeView(linear);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
    }
}
