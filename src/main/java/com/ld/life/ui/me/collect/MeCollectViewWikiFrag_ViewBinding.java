/*
 * Connects MeCollectViewWikiFrag's list, refresh layout and view stub fields to views found under
 * a given root, and clears them again in unbind.
 */
package com.ld.life.ui.me.collect;

import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class MeCollectViewWikiFrag_ViewBinding implements Unbinder {
  private MeCollectViewWikiFrag target;

  /**
   * Each lookup throws IllegalStateException, naming the field, if the id is missing from source
   * or the view has another type.
   */
  public MeCollectViewWikiFrag_ViewBinding(MeCollectViewWikiFrag target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'listView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    MeCollectViewWikiFrag target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mSwipeRefreshLayout = null;
    target.viewStub = null;
  }
}
