/*
 * A ButterKnife binder: the constructor looks up the three views of OtherPersonTopicListFrag in
 * the inflated layout and stores them in its fields, and unbind sets those fields back to null.
 */
package com.ld.life.ui.otherPersonPage;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class OtherPersonTopicListFrag_ViewBinding implements Unbinder {
  private OtherPersonTopicListFrag target;

  @UiThread
  public OtherPersonTopicListFrag_ViewBinding(OtherPersonTopicListFrag target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is missing from the
    // layout or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    OtherPersonTopicListFrag target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.viewStub = null;
  }
}
