/*
 * Connects VideoChannelFrag to its inflated view: the constructor finds the recycler, the refresh
 * layout and the stub by id and assigns them, each required and type-checked. unbind nulls those
 * fields once; calling it again throws IllegalStateException.
 */
package com.ld.life.ui.home.homeVideo;

import android.view.View;
import android.view.ViewStub;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class VideoChannelFrag_ViewBinding implements Unbinder {
  private VideoChannelFrag target;

  public VideoChannelFrag_ViewBinding(VideoChannelFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    VideoChannelFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.viewStub = null;
  }
}
