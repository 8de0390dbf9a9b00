/*
 * Binds SpecialCateActivity's title bar, tabs, pager and create button from the layout, and sends
 * clicks on back, right bar and create button to the activity's single onViewClicked handler. The
 * constructor looks up each view by id under a root view and keeps the three clickable ones so
 * unbind() can detach their listeners after clearing the activity's fields; unbind() throws if it
 * is called twice.
 */
package com.ld.life.ui.special;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;

public class SpecialCateActivity_ViewBinding implements Unbinder {
  private SpecialCateActivity target;

  private View viewBarBack;

  private View viewBarRight;

  private View viewCreateImage;

  public SpecialCateActivity_ViewBinding(SpecialCateActivity target) {
    // Uses the decor view as the root, so this only works after the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong class makes the required lookup throw right here.
   */
  public SpecialCateActivity_ViewBinding(final SpecialCateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    viewBarBack = view;
    // Each listener passes the clicked view to onViewClicked, which tells the three buttons apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    viewBarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.createImage, "field 'createImage' and method 'onViewClicked'");
    target.createImage = Utils.castView(view, R.id.createImage, "field 'createImage'", ImageView.class);
    viewCreateImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpecialCateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.tabLayout = null;
    target.viewPage = null;
    target.createImage = null;

    viewBarBack.setOnClickListener(null);
    viewBarBack = null;
    viewBarRight.setOnClickListener(null);
    viewBarRight = null;
    viewCreateImage.setOnClickListener(null);
    viewCreateImage = null;
  }
}
