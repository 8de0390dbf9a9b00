/*
 * Binds VideoChannelSearchActivity's list, refresh layout, back bar, view stub and search box
 * under a root view, and routes back-bar clicks to the activity's barBack() method. unbind nulls
 * those five fields and detaches the one listener, and it may run only once per binding.
 */
package com.ld.life.ui.home.homeVideo;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import xiao.free.refreshlayoutlib.SwipeRefreshLayout;
import com.ld.life.R;

public class VideoChannelSearchActivity_ViewBinding implements Unbinder {
  private VideoChannelSearchActivity target;

  /**
   * Holds the back bar view so unbind can still remove its listener after the activity's barBack
   * field has been cleared.
   */
  private View view7f0a0100;

  public VideoChannelSearchActivity_ViewBinding(VideoChannelSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoChannelSearchActivity_ViewBinding(final VideoChannelSearchActivity target, View source) {
    this.target = target;

    View view;
    // The recyclerView field is filled from the swipe_target id, not an id of its own name; the
    // view there must be a RecyclerView or the cast check throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'barBack'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barBack();
      }
    });
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    VideoChannelSearchActivity target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.barBack = null;
    target.viewStub = null;
    target.searchEdit = null;

    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
  }
}
