/*
 * Finds the fragment's RecyclerView, SwipeRefreshLayout and ViewStub inside the inflated root and
 * assigns them to its fields. unbind nulls them again, and a second unbind throws
 * IllegalStateException.
 */
package com.ld.life.ui.search;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class SearchCircleFrag_ViewBinding implements Unbinder {
  private SearchCircleFrag target;

  /**
   * No click listeners are set here, so the binding holds nothing but the target, which also
   * serves as its already-unbound flag.
   */
  @UiThread
  public SearchCircleFrag_ViewBinding(SearchCircleFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    SearchCircleFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.viewStub = null;
  }
}
