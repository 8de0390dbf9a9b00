/*
 * ButterKnife-style view binding for AdChaActivity. The constructor looks up the ad container and
 * the VIP hint text in the given root view and stores them on the activity. Clicks on the hint
 * text call the activity's onViewClicked. unbind clears those fields and detaches the listener,
 * and it may run only once.
 */
package com.ld.life.common;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class AdChaActivity_ViewBinding implements Unbinder {
    private AdChaActivity target;

    private View view7f090c91;

    @UiThread
    public AdChaActivity_ViewBinding(AdChaActivity target) {
        // Binds against the window's decor view, so the window content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdChaActivity_ViewBinding(final AdChaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView* throws if the id is absent from the layout, so a missing view fails
        // here rather than later.
        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mSplashContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.vipHintText, "field 'vipHintText' and method 'onViewClicked'");
        target.vipHintText = Utils.castView(view, R.id.vipHintText, "field 'vipHintText'", TextView.class);
        // Kept only so unbind can remove the listener from this exact view.
        view7f090c91 = view;
        // A debouncing listener drops rapid repeat taps, so a double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AdChaActivity target = this.target;
        // A second unbind fails loudly, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSplashContainer = null;
        target.vipHintText = null;

        view7f090c91.setOnClickListener(null);
        view7f090c91 = null;
    }
}
