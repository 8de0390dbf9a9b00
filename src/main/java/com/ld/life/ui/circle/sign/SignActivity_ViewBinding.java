/*
 * Connects SignActivity's fields to the views in its layout and routes clicks on the back, right
 * and submit views to onViewClicked. The one-argument constructor uses the window's decor view as
 * the root. The two-argument constructor looks up each required view by ID, casts it to the
 * field's type, and attaches a debouncing click listener to the three clickable views, keeping
 * references so unbind can detach them. unbind nulls every field and listener and may run only
 * once.
 */
package com.ld.life.ui.circle.sign;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class SignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SignActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View barBackView;

  private View barRightView;

  private View submitTextView;

  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // A missing ID throws, with this description naming the field and method involved.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.indicateLinear = Utils.findRequiredViewAsType(source, R.id.indicateLinear, "field 'indicateLinear'", LinearLayout.class);
    target.flyText = Utils.findRequiredViewAsType(source, R.id.flyText, "field 'flyText'", TextView.class);
    target.flyLinear = Utils.findRequiredViewAsType(source, R.id.flyLinear, "field 'flyLinear'", LinearLayout.class);
    target.flyCircleText = Utils.findRequiredViewAsType(source, R.id.flyCircleText, "field 'flyCircleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // A second call throws instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.titleText = null;
    target.viewPager = null;
    target.indicateLinear = null;
    target.flyText = null;
    target.flyLinear = null;
    target.flyCircleText = null;
    target.submitText = null;

    // Removing the listeners stops the views from holding references to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
