/*
 * Binds the fragment's recycler view, refresh layout and view stub by id when ButterKnife.bind
 * runs, failing if any view is missing or of the wrong type. unbind sets those fields to null and
 * drops the target, so a second unbind throws.
 */
package com.ld.life.ui.circle.circleCate;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class CircleCateFrag_ViewBinding implements Unbinder {
  private CircleCateFrag target;

  public CircleCateFrag_ViewBinding(CircleCateFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    CircleCateFrag target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.viewStub = null;
  }
}
