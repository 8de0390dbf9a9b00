/*
 * Connects the order list activity to its layout. Views are found by id under the given root and
 * stored in the activity's fields. barBack, kefuPhoneText and kefuWxText also get debounced click
 * listeners that call back, kefuPhoneText and kefuWxText on the activity. The binding keeps its
 * own references to those three views, so unbind can detach the listeners after the activity's
 * fields are cleared.
 */
package com.ld.life.ui.shop.orderList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Held only so unbind can remove the click listener; the same holds for the two fields below.
   */
  private View barBackView;

  private View kefuPhoneTextView;

  private View kefuWxTextView;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the root, so every bound id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // Debouncing ignores clicks that arrive in quick succession, so one tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.kefuPhoneText, "field 'kefuPhoneText' and method 'kefuPhoneText'");
    target.kefuPhoneText = Utils.castView(view, R.id.kefuPhoneText, "field 'kefuPhoneText'", TextView.class);
    kefuPhoneTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefuPhoneText();
      }
    });
    view = Utils.findRequiredView(source, R.id.kefuWxText, "field 'kefuWxText' and method 'kefuWxText'");
    target.kefuWxText = Utils.castView(view, R.id.kefuWxText, "field 'kefuWxText'", TextView.class);
    kefuWxTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.kefuWxText();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.weixinImage = Utils.findRequiredViewAsType(source, R.id.weixinImage, "field 'weixinImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.barRightText = null;
    target.kefuPhoneText = null;
    target.kefuWxText = null;
    target.tabLayout = null;
    target.viewPage = null;
    target.weixinImage = null;

    // Listeners are removed through the binding's own view references, which stay set after the
    // activity's fields are nulled.
    barBackView.setOnClickListener(null);
    barBackView = null;
    kefuPhoneTextView.setOnClickListener(null);
    kefuPhoneTextView = null;
    kefuWxTextView.setOnClickListener(null);
    kefuWxTextView = null;
  }
}
