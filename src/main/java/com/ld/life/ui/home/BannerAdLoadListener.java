/*
 * Handles the answer to a banner express-ad request for HomeView's wiki list. On an error it asks
 * HomeView to drop the placeholder and logs the code and message. On success it puts the first
 * ad's view and a divider into a new vertical LinearLayout. It places that wrapper where the
 * placeholder was, or else at the fallback position. It then renders the ad and attaches the
 * interaction and dislike listeners, which reach back to HomeView through this object's homeView
 * field.
 */
package com.ld.life.ui.home;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.jude.utils.JUtils;
import com.ld.life.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

class BannerAdLoadListener implements TTAdNative.NativeExpressAdListener {
    final LinearLayout bannerPhFinal;
    /**
     * This fallback insert index into wikiLinear is used when the placeholder is null or is no
     * longer one of its children.
     */
    final int effBannerPos;
    final int adPosition;
    final HomeView homeView;

    BannerAdLoadListener(final HomeView view, final LinearLayout layout, final int bannerPos, final int adPos) {
        bannerPhFinal = layout;
        effBannerPos = bannerPos;
        adPosition = adPos;
        homeView = view;
    }

    @Override
    public void onError(int code, String message) {
        homeView.removeHomeWikiBannerPlaceholder(bannerPhFinal);
        MobclickAgent.onEvent(homeView.getContext(), "adBanner", "首页百科-穿山甲Banner-异常-code" + code + "-message-" + message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad in the returned list is shown.
        TTNativeExpressAd bannerAd = ads.get(0);
        // 创建新的LinearLayout
        LinearLayout linear = new LinearLayout(homeView.getContext());
        linear.setOrientation(LinearLayout.VERTICAL);
        int realPos = effBannerPos;
        if (bannerPhFinal != null) {
            // The placeholder's current index is read at load time, so the banner lands where the
            // placeholder is now, even if rows above it were added or removed while the request
            // was running.
            int posCur = homeView.wikiLinear.indexOfChild(bannerPhFinal);
            if (posCur >= 0) {
                realPos = posCur;
                homeView.wikiLinear.removeView(bannerPhFinal);
            }
        } else {
            // With no placeholder, the index is clamped to a valid addView index; for example,
            // effBannerPos 5 with 3 children gives 3, which appends.
            realPos = Math.min(realPos, homeView.wikiLinear.getChildCount());
        }
        // This covers a placeholder that is non-null but not found in wikiLinear: realPos is still
        // the unclamped effBannerPos, and if it is past the end the wrapper is appended instead.
        if (realPos <= homeView.wikiLinear.getChildCount()) {
            homeView.wikiLinear.addView(linear, realPos);
        } else {
            homeView.wikiLinear.addView(linear, homeView.wikiLinear.getChildCount());
        }
        // 在新的LinearLayout中添加其他控件
        // 添加原有的View
        linear.addView(bannerAd.getExpressAdView());
        // 分割线
        TextView tv = new TextView(homeView.context);
        tv.setBackgroundColor(homeView.context.getResources().getColor(R.color.line_bg_fafafa));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
        tv.setLayoutParams(dividerParams);
        // Margins change dividerParams after it is set on tv. It is the same object, so they take effect at
        // layout.
        dividerParams.leftMargin = JUtils.dip2px(10);
        dividerParams.rightMargin = JUtils.dip2px(10);
        dividerParams.topMargin = JUtils.dip2px(8);
        linear.addView(tv);

        // The interval is in milliseconds, so 30 * 1000 gives 30 seconds.
        bannerAd.setSlideIntervalTime(30 * 1000);
        bannerAd.render();
        bannerAd.setExpressInteractionListener(new BannerAdInteractionListener(this, linear));
        bannerAd.setDislikeCallback((Activity) homeView.context, new BannerAdDislikeListener(this, linear));
        // HomeView's load flag is reset to 0 only after a successful load.
        homeView.isAdBannerLoad = 0;
    }
}
