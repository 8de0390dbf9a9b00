/*
 * Connects SpecialCateListFrag's fields to views in its inflated layout by id and routes clicks on
 * the go-to-top image to goToTopImage(). The source must be the fragment's root view; a required
 * view that is missing or of the wrong type throws while binding. unbind() undoes all of this and
 * can run only once.
 */
package com.ld.life.ui.special;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class SpecialCateListFrag_ViewBinding implements Unbinder {
  private SpecialCateListFrag target;

  /**
   * Kept so that unbind() can remove the click listener it set.
   */
  private View goToTopImageClick;

  public SpecialCateListFrag_ViewBinding(final SpecialCateListFrag target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    View view = Utils.findRequiredView(source, R.id.goToTopImage, "field 'goToTopImage' and method 'goToTopImage'");
    target.goToTopImage = Utils.castView(view, R.id.goToTopImage, "field 'goToTopImage'", ImageView.class);
    goToTopImageClick = view;
    // ButterKnife's debouncing listener ignores repeated clicks arriving in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToTopImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCateListFrag target = this.target;
    // The target is cleared first, so a second unbind() fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.viewStub = null;
    target.goToTopImage = null;

    goToTopImageClick.setOnClickListener(null);
    goToTopImageClick = null;
  }
}
