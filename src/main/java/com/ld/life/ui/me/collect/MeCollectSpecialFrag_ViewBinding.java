/*
 * Connects MeCollectSpecialFrag to its inflated layout: the constructor looks up each bound view
 * by id, stores it in the fragment's field and routes taps on the back-to-top image to
 * goToTopImage(), and unbind reverses every step.
 */
package com.ld.life.ui.me.collect;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class MeCollectSpecialFrag_ViewBinding implements Unbinder {
  private MeCollectSpecialFrag target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View view7f09037a;

  public MeCollectSpecialFrag_ViewBinding(final MeCollectSpecialFrag target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.goToTopImage, "field 'goToTopImage' and method 'goToTopImage'");
    target.goToTopImage = Utils.castView(view, R.id.goToTopImage, "field 'goToTopImage'", ImageView.class);
    view7f09037a = view;
    // The debouncing listener filters out repeat taps delivered in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTopImage();
      }
    });
  }

  @Override
  public void unbind() {
    MeCollectSpecialFrag target = this.target;
    // A second unbind throws; nulling the fields releases the fragment's hold on the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.viewStub = null;
    target.goToTopImage = null;

    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
  }
}
