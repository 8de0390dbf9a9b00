/*
 * Connects the activity's bar, tab and pager fields to views in its window, and wires the back
 * button. Each required view is found by id with a type check. A click on barBack calls back()
 * through a debouncing listener, and unbind reverses all of this.
 */
package com.ld.life.ui.shop.recommendGoods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;

public class ShopRecommendGoodsActivity_ViewBinding implements Unbinder {
  private ShopRecommendGoodsActivity target;

  private View barBackView;

  public ShopRecommendGoodsActivity_ViewBinding(ShopRecommendGoodsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ShopRecommendGoodsActivity_ViewBinding(final ShopRecommendGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // Kept so unbind can still remove the click listener after the target's field has been nulled.
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShopRecommendGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call hits the check above and throws instead of running
    // again.
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.tabLayout = null;
    target.viewPage = null;

    // Removing the listener drops the view's reference to target, which the anonymous click
    // handler holds.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
