/*
 * Connects IntegralExchangeGoodsDetailActivity's annotated fields and its tab click handler to
 * views. The activity uses the two-argument constructor with its inflated content view as the
 * search root; the one-argument form searches the window's decor view instead. Both tab labels
 * route clicks to the same onViewClicked, passing the tapped view so the handler can tell them
 * apart by id. unbind nulls every bound field, removes both click listeners and throws if called
 * twice.
 */
package com.ld.life.ui.me.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class IntegralExchangeGoodsDetailActivity_ViewBinding implements Unbinder {
  private IntegralExchangeGoodsDetailActivity target;

  /**
   * Both tab views are kept so unbind can detach the listeners set on them.
   */
  private View descTextView;

  private View ruleTextView;

  public IntegralExchangeGoodsDetailActivity_ViewBinding(IntegralExchangeGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below is required: a missing id or a view of another type makes construction
   * throw, naming the field involved.
   */
  public IntegralExchangeGoodsDetailActivity_ViewBinding(final IntegralExchangeGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.lunboLinear = Utils.findRequiredViewAsType(source, R.id.lunboLinear, "field 'lunboLinear'", LinearLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.totalText = Utils.findRequiredViewAsType(source, R.id.totalText, "field 'totalText'", TextView.class);
    target.exchangedCountText = Utils.findRequiredViewAsType(source, R.id.exchangedCountText, "field 'exchangedCountText'", TextView.class);
    target.originPriceText = Utils.findRequiredViewAsType(source, R.id.originPriceText, "field 'originPriceText'", TextView.class);
    target.integralPriceText = Utils.findRequiredViewAsType(source, R.id.integralPriceText, "field 'integralPriceText'", TextView.class);
    // For views that also carry a click handler, the error message names both the field and
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.descText, "field 'descText' and method 'onViewClicked'");
    target.descText = Utils.castView(view, R.id.descText, "field 'descText'", TextView.class);
    descTextView = view;
    // The debounced listener ignores a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.descIndicateText = Utils.findRequiredViewAsType(source, R.id.descIndicateText, "field 'descIndicateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ruleText, "field 'ruleText' and method 'onViewClicked'");
    target.ruleText = Utils.castView(view, R.id.ruleText, "field 'ruleText'", TextView.class);
    ruleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ruleIndicateText = Utils.findRequiredViewAsType(source, R.id.ruleIndicateText, "field 'ruleIndicateText'", TextView.class);
    target.descLinear = Utils.findRequiredViewAsType(source, R.id.descLinear, "field 'descLinear'", LinearLayout.class);
    target.ruleDescText = Utils.findRequiredViewAsType(source, R.id.ruleDescText, "field 'ruleDescText'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralExchangeGoodsDetailActivity target = this.target;
    // A second unbind throws because target was already cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lunboLinear = null;
    target.nameText = null;
    target.totalText = null;
    target.exchangedCountText = null;
    target.originPriceText = null;
    target.integralPriceText = null;
    target.descText = null;
    target.descIndicateText = null;
    target.ruleText = null;
    target.ruleIndicateText = null;
    target.descLinear = null;
    target.ruleDescText = null;

    // Removing the listeners stops the tab views from holding on to the activity after unbinding.
    descTextView.setOnClickListener(null);
    descTextView = null;
    ruleTextView.setOnClickListener(null);
    ruleTextView = null;
  }
}
