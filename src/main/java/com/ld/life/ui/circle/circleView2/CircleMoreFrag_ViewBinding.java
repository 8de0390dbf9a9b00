/*
 * Connects CircleMoreFrag to its layout by storing the tab strip and the pager in its fields. The
 * lookups throw if either id is missing or has another type. unbind clears both fields and throws
 * if it is called a second time.
 */
package com.ld.life.ui.circle.circleView2;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.ld.life.ui.homeSlidingTab.SlidingTabLayout;

public class CircleMoreFrag_ViewBinding implements Unbinder {

    private CircleMoreFrag target;

    public CircleMoreFrag_ViewBinding(CircleMoreFrag target, View source) {
        this.target = target;

        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout2, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager5, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CircleMoreFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.slidingTabLayout = null;
        target.viewPager = null;

    }
}
