/*
 * Binds views from the course play detail layout into the activity's fields and sends clicks on
 * the back, share and buy views to the activity's onViewClicked handler. The two-argument
 * constructor does all lookups against a given source view, and the one-argument form uses the
 * activity window's decor view. unbind clears every bound field and removes the three click
 * listeners, and may run only once per binding.
 */
package com.ld.life.ui.course.coursePlayDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.zy.overscrollview.view.OverScrollView;

public class CoursePlayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private CoursePlayDetailActivity target;

  /**
   * These three views are kept so unbind can detach the click listeners set on them.
   */
  private View barBackClickView;
  private View barShareClickView;
  private View buySubmitClickView;

  public CoursePlayDetailActivity_ViewBinding(CoursePlayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePlayDetailActivity_ViewBinding(final CoursePlayDetailActivity target, View source) {
    this.target = target;

    target.barLinear = Utils.findRequiredViewAsType(source, R.id.barLinear, "field 'barLinear'", LinearLayout.class);
    // A required lookup throws if the id is absent from the source view, and the description
    // string names the field and method in that error message.
    View view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", ImageView.class);
    barBackClickView = view;
    // The debouncing listener ignores quick repeat clicks, and all three clickable views pass the
    // clicked view to the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barShare, "field 'barShare' and method 'onViewClicked'");
    target.barShare = Utils.castView(view, R.id.barShare, "field 'barShare'", ImageView.class);
    barShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buySubmitLinear, "field 'buySubmitLinear' and method 'onViewClicked'");
    target.buySubmitLinear = Utils.castView(view, R.id.buySubmitLinear, "field 'buySubmitLinear'", LinearLayout.class);
    buySubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
    target.buySubmitTitleText = Utils.findRequiredViewAsType(source, R.id.buySubmitTitleText, "field 'buySubmitTitleText'", TextView.class);
    target.buySubmitPriceText = Utils.findRequiredViewAsType(source, R.id.buySubmitPriceText, "field 'buySubmitPriceText'", TextView.class);
  }

  @Override
  public void unbind() {
    CoursePlayDetailActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLinear = null;
    target.barBack = null;
    target.barTitle = null;
    target.barShare = null;
    target.buySubmitLinear = null;
    target.overScrollView = null;
    target.buySubmitTitleText = null;
    target.buySubmitPriceText = null;

    // Removing the listeners stops these views from holding callbacks into the activity after
    // unbinding.
    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    barShareClickView.setOnClickListener(null);
    barShareClickView = null;
    buySubmitClickView.setOnClickListener(null);
    buySubmitClickView = null;
  }
}
