/*
 * Binds SearchTopicActivity's list, refresh layout and title-bar views from a root view, and
 * routes debounced clicks on barBack to back(), which finishes the activity. unbind nulls the four
 * fields and removes the barBack listener, and calling it twice throws IllegalStateException.
 */
package com.ld.life.ui.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class SearchTopicActivity_ViewBinding implements Unbinder {
  private SearchTopicActivity target;

  /**
   * Kept only so unbind can clear the barBack listener; barBack itself has no field on the
   * activity.
   */
  private View view7f09010f;

  /**
   * Uses the window's decor view as the root, so views anywhere in the content layout can be
   * found.
   */
  @UiThread
  public SearchTopicActivity_ViewBinding(SearchTopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchTopicActivity_ViewBinding(final SearchTopicActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    // Throws during binding if the layout has no barBack, with the description text in the
    // message.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SearchTopicActivity target = this.target;
    // The target doubles as the already-unbound flag, so a repeated unbind fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.barTitle = null;
    target.barRight = null;

    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
  }
}
