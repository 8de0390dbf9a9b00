/*
 * Looks up ProductCateActivity's refresh layout, list, stub and title by id in the window,
 * throwing if any view is missing or has the wrong type. It also attaches a debounced click on the
 * back bar that calls back(). unbind clears those fields and the listener, and throws if it is
 * called twice.
 */
package com.ld.life.ui.shop.productCate;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class ProductCateActivity_ViewBinding implements Unbinder {
  private ProductCateActivity target;

  private View barBackView;

  public ProductCateActivity_ViewBinding(ProductCateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductCateActivity_ViewBinding(final ProductCateActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    // The back bar has no field in the activity; only this binding holds it, so that unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ProductCateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind throw.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.listView = null;
    target.viewStub = null;
    target.barTitle = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
