/*
 * Binds the goods list activity's views by id. Each view is looked up in the given root and cast
 * to its field type, and the back and right bar buttons are wired to onViewClicked through
 * debouncing click listeners. The one-argument constructor uses the activity window's decor view
 * as that root. unbind reverses this work: it clears the activity's fields, removes both click
 * listeners and drops its own references.
 */
package com.ld.life.ui.me.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.zy.overscrollview.view.OverScrollView;

public class IntegralExchangeGoodslistActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fields can be cleared. A null value afterwards marks the binding as
   * released.
   */
  private IntegralExchangeGoodslistActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View barBackView;
  private View barRightView;

  public IntegralExchangeGoodslistActivity_ViewBinding(IntegralExchangeGoodslistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralExchangeGoodslistActivity_ViewBinding(IntegralExchangeGoodslistActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onViewClicked. The clicked
    // view is passed along so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
  }

  @Override
  public void unbind() {
    IntegralExchangeGoodslistActivity target = this.target;
    // A second unbind call finds target null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.overScrollView = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
  }
}
