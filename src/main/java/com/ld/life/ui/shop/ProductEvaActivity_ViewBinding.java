/*
 * Fills ProductEvaActivity's annotated view fields by finding each id under a root view and
 * casting it, throwing if a required view is absent. It also attaches target.back() to the back
 * bar through a debouncing click listener. The one-argument constructor uses the window's decor
 * view as the root. unbind nulls every field and detaches the click listener, and a second call
 * throws.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class ProductEvaActivity_ViewBinding implements Unbinder {
    private ProductEvaActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View barBackView;

    public ProductEvaActivity_ViewBinding(ProductEvaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProductEvaActivity_ViewBinding(final ProductEvaActivity target, View source) {
        this.target = target;

        View view;
        // Finds, casts and assigns the view in one step; the description string names the field
        // and method in the error a missing view raises.
        target.barBack = Utils.castView(view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'"), R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });
        target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.noDataLinear = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataLinear'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ProductEvaActivity target = this.target;
        // Bindings can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barRight = null;
        target.barTitle = null;
        target.noDataLinear = null;
        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;

        barBackView.setOnClickListener(null);
        barBackView = null;
    }
}
