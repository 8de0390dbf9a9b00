/*
 * Connects the guide activity's four text views to their layout ids and sends clicks on the
 * primary and skip buttons to onPrimary and onSkip. The one-argument constructor searches the
 * activity window's decor view, and unbind reverses all of it.
 */
package com.ld.life.ui.guide;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class ParentingBirthGuideActivity_ViewBinding implements Unbinder {
  private ParentingBirthGuideActivity target;

  /**
   * Button views are kept here so unbind can remove their listeners after the activity fields are
   * set to null.
   */
  private View guidePrimaryBtnView;

  private View guideSkipBtnView;

  public ParentingBirthGuideActivity_ViewBinding(ParentingBirthGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ParentingBirthGuideActivity_ViewBinding(final ParentingBirthGuideActivity target,
      View source) {
    this.target = target;

    View view;
    target.guideStepTitle = Utils.findRequiredViewAsType(source, R.id.guideStepTitle, "field 'guideStepTitle'", TextView.class);
    target.guideStepDesc = Utils.findRequiredViewAsType(source, R.id.guideStepDesc, "field 'guideStepDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guidePrimaryBtn, "field 'guidePrimaryBtn' and method 'onPrimary'");
    target.guidePrimaryBtn = Utils.castView(view, R.id.guidePrimaryBtn, "field 'guidePrimaryBtn'", TextView.class);
    guidePrimaryBtnView = view;
    // A debouncing listener ignores rapid repeated clicks, which helps keep a double tap from
    // launching a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrimary();
      }
    });
    view = Utils.findRequiredView(source, R.id.guideSkipBtn, "field 'guideSkipBtn' and method 'onSkip'");
    target.guideSkipBtn = Utils.castView(view, R.id.guideSkipBtn, "field 'guideSkipBtn'", TextView.class);
    guideSkipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
    ParentingBirthGuideActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideStepTitle = null;
    target.guideStepDesc = null;
    target.guidePrimaryBtn = null;
    target.guideSkipBtn = null;

    // Removing the listeners stops these views from holding on to the activity through the
    // anonymous listener classes.
    guidePrimaryBtnView.setOnClickListener(null);
    guidePrimaryBtnView = null;
    guideSkipBtnView.setOnClickListener(null);
    guideSkipBtnView = null;
  }
}
