/*
 * Binds TalkDetailFrag's list, refresh layout, go-to-top views and back image from a given root
 * view. A debounced click on goToTopImage goes to the fragment's goToTopImage method. unbind nulls
 * those fields and detaches the listener, and it throws if called a second time.
 */
package com.ld.life.ui.circle.talkDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class TalkDetailFrag_ViewBinding implements Unbinder {
  private TalkDetailFrag target;

  /**
   * Kept so unbind can remove the click listener after the fragment's goToTopImage field is
   * cleared.
   */
  private View view7f09037a;

  /**
   * Each lookup throws if its id is missing under source, so the layout must contain all five
   * views.
   */
  public TalkDetailFrag_ViewBinding(final TalkDetailFrag target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.goToTopLinear = Utils.findRequiredViewAsType(source, R.id.goToTopLinear, "field 'goToTopLinear'", RelativeLayout.class);
    target.pressBackImage = Utils.findRequiredViewAsType(source, R.id.pressBackImage, "field 'pressBackImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goToTopImage, "field 'goToTopImage' and method 'goToTopImage'");
    target.goToTopImage = Utils.castView(view, R.id.goToTopImage, "field 'goToTopImage'", ImageView.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTopImage();
      }
    });
  }

  @Override
  public void unbind() {
    TalkDetailFrag target = this.target;
    // The target is cleared right after this check, which is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.goToTopLinear = null;
    target.pressBackImage = null;
    target.goToTopImage = null;

    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
  }
}
