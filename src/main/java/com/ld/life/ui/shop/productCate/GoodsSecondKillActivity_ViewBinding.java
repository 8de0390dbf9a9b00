/*
 * Connects GoodsSecondKillActivity's annotated fields to views found by id in the activity's
 * window and sends clicks on the back bar to back(). The constructor throws if a required view is
 * missing or has the wrong type. unbind nulls every bound field, detaches the click listener, and
 * may run only once.
 */
package com.ld.life.ui.shop.productCate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsSecondKillActivity_ViewBinding implements Unbinder {
  private GoodsSecondKillActivity target;

  private View barBackView;

  public GoodsSecondKillActivity_ViewBinding(GoodsSecondKillActivity target) {
    // The decor view is the search root, so any view in the window's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsSecondKillActivity_ViewBinding(final GoodsSecondKillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // The view is kept here so that unbind can remove the listener installed next.
    barBackView = view;
    // The debouncing listener collapses rapid repeated taps into one call to back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsSecondKillActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
