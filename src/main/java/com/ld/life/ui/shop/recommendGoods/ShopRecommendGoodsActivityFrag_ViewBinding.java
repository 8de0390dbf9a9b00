/*
 * Connects the fragment's three view fields to views in its inflated layout, then clears them
 * again. The constructor finds each view by id, checks its type and throws if any is missing.
 * unbind nulls the fields, and a second unbind throws because target is already cleared.
 */
package com.ld.life.ui.shop.recommendGoods;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class ShopRecommendGoodsActivityFrag_ViewBinding implements Unbinder {
  private ShopRecommendGoodsActivityFrag target;

  public ShopRecommendGoodsActivityFrag_ViewBinding(ShopRecommendGoodsActivityFrag target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    ShopRecommendGoodsActivityFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mSwipeRefreshLayout = null;
    target.viewStub = null;
  }
}
