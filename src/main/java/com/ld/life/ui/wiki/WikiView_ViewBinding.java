/*
 * Connects a WikiView's fields to views found by id under a root view, and releases them. The
 * one-argument constructor searches the WikiView itself, while WikiView calls the two-argument
 * form with its inflated child as the root. Six fields are filled, and clicks on the search box go
 * through a debounced listener to searchEdit(). unbind() clears those fields and the listener, and
 * it may run only once.
 */
package com.ld.life.ui.wiki;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WikiView_ViewBinding implements Unbinder {
  private WikiView target;

  private View view7f090a42;

  public WikiView_ViewBinding(WikiView target) {
    this(target, target);
  }

  public WikiView_ViewBinding(final WikiView target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navView'", RelativeLayout.class);
    target.leftCateList = Utils.findRequiredViewAsType(source, R.id.leftCateList, "field 'leftCateList'", ListView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.rightRecyclerView, "field 'rightRecyclerView'", RecyclerView.class);
    target.smartRefreshLayoutLeft = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayoutLeft, "field 'smartRefreshLayoutLeft'", SmartRefreshLayout.class);
    target.smartRefreshLayoutRight = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayoutRight, "field 'smartRefreshLayoutRight'", SmartRefreshLayout.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.adLinear, "field 'adLinear'", LinearLayout.class);
    View view;
    // The search box has no field in WikiView; it is looked up only to attach the click handler,
    // and the view is kept so unbind() can detach it.
    view = Utils.findRequiredView(source, R.id.searchEdit, "method 'searchEdit'");
    view7f090a42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchEdit();
      }
    });
  }

  @Override
  public void unbind() {
    WikiView target = this.target;
    // A null target means unbind() already ran; throwing here keeps a second release from touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.leftCateList = null;
    target.rightRecyclerView = null;
    target.smartRefreshLayoutLeft = null;
    target.smartRefreshLayoutRight = null;
    target.adLinear = null;

    view7f090a42.setOnClickListener(null);
    view7f090a42 = null;
  }
}
