/*
 * Links OrderListAllActivity's annotated fields to views found by id, either in the activity's
 * window or under a given root view, and wires the back bar to back(). The constructor must run
 * before the activity touches those fields. unbind clears the references and the click listener
 * and may run only once; a second call throws IllegalStateException.
 */
package com.ld.life.ui.shop.orderList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class OrderListAllActivity_ViewBinding implements Unbinder {
  private OrderListAllActivity target;

  private View barBackView;

  public OrderListAllActivity_ViewBinding(OrderListAllActivity target) {
    // The search root is the window's decor view, so every id in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListAllActivity_ViewBinding(final OrderListAllActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail. The description string names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // The back view is kept so unbind can remove its listener.
    barBackView = view;
    // A debouncing listener ignores a click that arrives right after another, so a quick double
    // tap on back calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", ScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.noDataLinear = Utils.findRequiredViewAsType(source, R.id.noDataLinear, "field 'noDataLinear'", LinearLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.noDataText, "field 'noDataText'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderListAllActivity target = this.target;
    // target is set to null just below, so a second call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.scrollView = null;
    target.mSwipeRefreshLayout = null;
    target.linear = null;
    target.noDataLinear = null;
    target.noDataText = null;

    // Removing the listener drops its reference to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
