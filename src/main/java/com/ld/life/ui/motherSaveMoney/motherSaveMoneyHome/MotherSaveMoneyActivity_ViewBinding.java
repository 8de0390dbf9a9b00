/*
 * Binds the views of a MotherSaveMoneyActivity layout to the activity's fields and sends clicks on
 * five of those views to the activity's single onViewClicked method. The constructor looks up each
 * id in the source view and stores the typed view on the target. For each clickable id it also
 * keeps the view in a private field, so unbind can later remove its listener. unbind must run at
 * most once: it clears the target's fields, removes the five listeners and drops every reference
 * the binding held.
 */
package com.ld.life.ui.motherSaveMoney.motherSaveMoneyHome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ld.life.R;
import com.xiaosu.view.text.VerticalRollingTextView;

public class MotherSaveMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the binding as already cleared.
   */
  private MotherSaveMoneyActivity target;

  /**
   * Clickable views are kept here, apart from the target's fields, because closeImage,
   * floatHintClose and studyLinear have no field on the activity but still need their listeners
   * removed in unbind.
   */
  private View shareImageView;

  private View floatHintLinearView;

  private View closeImageView;

  private View floatHintCloseView;

  private View studyLinearView;

  public MotherSaveMoneyActivity_ViewBinding(MotherSaveMoneyActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public MotherSaveMoneyActivity_ViewBinding(final MotherSaveMoneyActivity target, View source) {
    this.target = target;

    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method so the error points at the binding that failed.
    view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.shareImage, "field 'shareImage'", ImageView.class);
    shareImageView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click, so onViewClicked runs once per
    // tap. All five clickable views share that one handler, which has to tell them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pageBarRel = Utils.findRequiredViewAsType(source, R.id.pageBarRel, "field 'pageBarRel'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.floatHintLinear, "field 'floatHintLinear' and method 'onViewClicked'");
    target.floatHintLinear = Utils.castView(view, R.id.floatHintLinear, "field 'floatHintLinear'", LinearLayout.class);
    floatHintLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipPersonShowText = Utils.findRequiredViewAsType(source, R.id.vipPersonShowText, "field 'vipPersonShowText'", VerticalRollingTextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    // Bound only for its click; the activity has no closeImage field, so only the local field
    // below keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.closeImage, "method 'onViewClicked'");
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatHintClose, "method 'onViewClicked'");
    floatHintCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.studyLinear, "method 'onViewClicked'");
    studyLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MotherSaveMoneyActivity target = this.target;
    // A second unbind fails fast instead of clearing an already detached activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.shareImage = null;
    target.pageBarRel = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.slidingTabLayout = null;
    target.appbar = null;
    target.viewPager = null;
    target.statusText = null;
    target.floatHintLinear = null;
    target.vipPersonShowText = null;
    target.titleText = null;

    // Removing the listeners drops the view tree's references to the anonymous listeners, which
    // capture the activity.
    shareImageView.setOnClickListener(null);
    shareImageView = null;
    floatHintLinearView.setOnClickListener(null);
    floatHintLinearView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
    floatHintCloseView.setOnClickListener(null);
    floatHintCloseView = null;
    studyLinearView.setOnClickListener(null);
    studyLinearView = null;
  }
}
