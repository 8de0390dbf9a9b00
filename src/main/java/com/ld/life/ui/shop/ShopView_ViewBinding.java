/*
 * Wires a ShopView's list, swipe-refresh layout, cart container and cart count text to views found
 * by id in a source view, and sends clicks on the cart container to target.carRel(). The
 * constructor does every lookup at once and throws if a required view is missing or has the wrong
 * type. unbind() clears the fields and the click listener, and throws if it runs a second time.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class ShopView_ViewBinding implements Unbinder {
  private ShopView target;

  /**
   * Kept so unbind() can remove the click listener after the target reference has been cleared.
   */
  private View carRelView;

  public ShopView_ViewBinding(ShopView target) {
    // ShopView is itself the View searched, so its child views must already exist when this runs.
    this(target, target);
  }

  public ShopView_ViewBinding(final ShopView target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.carRel, "field 'carRel' and method 'carRel'");
    target.carRel = Utils.castView(view, R.id.carRel, "field 'carRel'", RelativeLayout.class);
    carRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.carRel();
      }
    });
    target.carCountText = Utils.findRequiredViewAsType(source, R.id.carCountText, "field 'carCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mSwipeRefreshLayout = null;
    target.carRel = null;
    target.carCountText = null;

    carRelView.setOnClickListener(null);
    carRelView = null;
  }
}
