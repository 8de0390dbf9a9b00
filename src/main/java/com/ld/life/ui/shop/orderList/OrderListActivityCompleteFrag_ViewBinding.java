/*
 * Binds the fragment's four annotated view fields from an inflated layout, failing if a required
 * view is missing or has the wrong type; unbind clears them again.
 */
package com.ld.life.ui.shop.orderList;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class OrderListActivityCompleteFrag_ViewBinding implements Unbinder {
  private OrderListActivityCompleteFrag target;

  /**
   * Each field is looked up by id in source; the description string names the field in the error
   * if the lookup fails.
   */
  public OrderListActivityCompleteFrag_ViewBinding(OrderListActivityCompleteFrag target,
      View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'scrollView'", ScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    OrderListActivityCompleteFrag target = this.target;
    // Unbinding works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.mSwipeRefreshLayout = null;
    target.scrollLinear = null;
    target.viewStub = null;
  }
}
