/*
 * Connects ShopViewFrag's view fields to views under a given root view. It sends clicks on
 * searchText, msgLinear and orderLinear to the fragment's single onViewClicked(View). Only a
 * two-argument constructor exists, so the caller must pass the fragment's inflated root as source.
 * The three clickable views are kept in view_ fields, and unbind() uses them to remove the
 * listeners after nulling each bound field. unbind() throws on a second call.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ld.life.R;
import com.ld.life.common.floatButton.DragFloatView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopViewFrag_ViewBinding implements Unbinder {
  private ShopViewFrag target;

  /**
   * Kept only so unbind can detach their listeners; orderLinear has no field on the fragment.
   */
  private View view_orderLinear;
  private View view_searchText;
  private View view_msgLinear;

  /**
   * Each lookup is required, so a layout missing any listed id, or holding a different view type,
   * throws here.
   */
  public ShopViewFrag_ViewBinding(final ShopViewFrag target, View source) {
    this.target = target;

    View view;
    target.coverLinear = Utils.findRequiredViewAsType(source, R.id.coverLinear, "field 'coverLinear'", LinearLayout.class);
    target.orderText = Utils.findRequiredViewAsType(source, R.id.orderText, "field 'orderText'", TextView.class);
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.orderImage, "field 'orderImage'", ImageView.class);
    target.orderCountText = Utils.findRequiredViewAsType(source, R.id.orderCountText, "field 'orderCountText'", TextView.class);
    target.meMsgCountText = Utils.findRequiredViewAsType(source, R.id.meMsgCountText, "field 'meMsgCountText'", TextView.class);
    target.barBack = Utils.findRequiredViewAsType(source, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // searchText is both a field and a click target; rapid repeat taps are dropped before
    // onViewClicked runs.
    view = Utils.findRequiredView(source, R.id.searchText, "field 'searchText' and method 'onViewClicked'");
    target.searchText = Utils.castView(view, R.id.searchText, "field 'searchText'", TextView.class);
    view_searchText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopMsgText = Utils.findRequiredViewAsType(source, R.id.shopMsgText, "field 'shopMsgText'", TextView.class);
    target.shopMsgImage = Utils.findRequiredViewAsType(source, R.id.shopMsgImage, "field 'shopMsgImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.msgLinear, "field 'msgLinear' and method 'onViewClicked'");
    target.msgLinear = Utils.castView(view, R.id.msgLinear, "field 'msgLinear'", LinearLayout.class);
    view_msgLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolImage = Utils.findRequiredViewAsType(source, R.id.toolImage, "field 'toolImage'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    // The listView field is bound to the id swipe_target, not an id matching its name, so the
    // layout must keep that id.
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.barBackImage = Utils.findRequiredViewAsType(source, R.id.barBackImage, "field 'barBackImage'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.carCountText = Utils.findRequiredViewAsType(source, R.id.carCountText, "field 'carCountText'", TextView.class);
    target.dragFloatView = Utils.findRequiredViewAsType(source, R.id.dragFloatView, "field 'dragFloatView'", DragFloatView.class);
    target.barShadeImage = Utils.findRequiredViewAsType(source, R.id.barShadeImage, "field 'barShadeImage'", ImageView.class);
    // orderLinear forwards clicks but is never stored on the fragment.
    view = Utils.findRequiredView(source, R.id.orderLinear, "method 'onViewClicked'");
    view_orderLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the eighteen bound fields and detaches the three listeners; the fragment must not touch
   * these views afterwards.
   */
  @Override
  public void unbind() {
    ShopViewFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverLinear = null;
    target.orderText = null;
    target.orderImage = null;
    target.orderCountText = null;
    target.meMsgCountText = null;
    target.barBack = null;
    target.searchText = null;
    target.shopMsgText = null;
    target.shopMsgImage = null;
    target.msgLinear = null;
    target.toolImage = null;
    target.toolbar = null;
    target.listView = null;
    target.barBackImage = null;
    target.smartRefreshLayout = null;
    target.carCountText = null;
    target.dragFloatView = null;
    target.barShadeImage = null;

    // Listeners are removed before the stored views are dropped, so a late click no longer reaches
    // the fragment.
    view_orderLinear.setOnClickListener(null);
    view_orderLinear = null;
    view_searchText.setOnClickListener(null);
    view_searchText = null;
    view_msgLinear.setOnClickListener(null);
    view_msgLinear = null;
  }
}
