/*
 * Fills ProductLogisticsActivity's view fields from a root view and routes taps on the back area
 * to back(). The right area, barRight, gets a field only and no click handler. Required lookups
 * throw when an id is missing, and unbind clears the fields and the one listener.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class ProductLogisticsActivity_ViewBinding implements Unbinder {
  private ProductLogisticsActivity target;

  private View barBackView;

  @UiThread
  public ProductLogisticsActivity_ViewBinding(ProductLogisticsActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductLogisticsActivity_ViewBinding(final ProductLogisticsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // Held so unbind can remove the listener from the same view.
    barBackView = view;
    // Debouncing folds quick repeated taps into a single back() call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductLogisticsActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Dropping the listener stops the view from holding the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
