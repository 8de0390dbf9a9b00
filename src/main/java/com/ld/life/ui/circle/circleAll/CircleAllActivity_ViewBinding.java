/*
 * Fills the annotated view fields of CircleAllActivity from a layout root and wires the back bar's
 * click to back(). The fields include the tab strip and pager that initData later uses, so this
 * binding must run before initData. unbind nulls every field, removes the click listener and may
 * run only once.
 */
package com.ld.life.ui.circle.circleAll;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.ld.life.ui.homeSlidingTab.SlidingTabLayout;

public class CircleAllActivity_ViewBinding implements Unbinder {
    private CircleAllActivity target;

    private View barBackView;

    public CircleAllActivity_ViewBinding(CircleAllActivity target) {
        // With no root given, the window's decor view is used, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    public CircleAllActivity_ViewBinding(final CircleAllActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails at once; the text names both the field and the click method for the
        // error.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        // Kept so unbind can remove the click listener later.
        barBackView = view;
        // The debouncing listener filters out rapid repeat taps before calling back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CircleAllActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.barRight = null;
        target.slidingTabLayout = null;
        target.viewPager = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        barBackView.setOnClickListener(null);
        barBackView = null;
    }
}
