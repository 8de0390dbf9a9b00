/*
 * Binds the attention fragment's scrolling list container and pull-to-refresh layout from an
 * inflated view, and clears them on unbind. The constructor must run after the view exists.
 * Unbinding a second time throws.
 */
package com.ld.life.ui.circle.circleAll;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleMeAttentionFrag_ViewBinding implements Unbinder {
    private CircleMeAttentionFrag target;

    public CircleMeAttentionFrag_ViewBinding(final CircleMeAttentionFrag target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // puts the quoted field text into that error.
        target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CircleMeAttentionFrag target = this.target;
        // A second unbind finds target already null and fails loudly here, before any field is
        // touched.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollLinear = null;
        target.smartRefreshLayout = null;
    }
}
