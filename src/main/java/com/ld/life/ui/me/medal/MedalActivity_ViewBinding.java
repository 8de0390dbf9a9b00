/*
 * Looks up thirteen views of MedalActivity by id and stores them in its fields. Taps on barBack
 * and on cancelMedalText both go to the activity's single onViewClicked(View), which receives the
 * tapped view. unbind() reverses this once: it nulls every field, then detaches the two click
 * listeners this binding kept hold of.
 */
package com.ld.life.ui.me.medal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.ld.life.common.SGTextView;
import com.ld.life.common.scrollView.PositionVerScrollView;

public class MedalActivity_ViewBinding implements Unbinder {
  private MedalActivity target;

  /**
   * barBackView and cancelMedalTextView hold the clickable views independently of the activity's
   * fields, so unbind can still detach their listeners after those fields are nulled.
   */
  private View barBackView;

  private View cancelMedalTextView;

  public MedalActivity_ViewBinding(MedalActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MedalActivity_ViewBinding(final MedalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // clicking, so a fast double tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so onViewClicked has to tell barBack from cancelMedalText by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barLinear = Utils.findRequiredViewAsType(source, R.id.barLinear, "field 'barLinear'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", PositionVerScrollView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.headBottomText = Utils.findRequiredViewAsType(source, R.id.headBottomText, "field 'headBottomText'", TextView.class);
    // The nameText view in the layout must be an SGTextView; otherwise the cast fails with this
    // description.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", SGTextView.class);
    target.medalText = Utils.findRequiredViewAsType(source, R.id.medalText, "field 'medalText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancelMedalText, "field 'cancelMedalText' and method 'onViewClicked'");
    target.cancelMedalText = Utils.castView(view, R.id.cancelMedalText, "field 'cancelMedalText'", TextView.class);
    cancelMedalTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.medalLinear = Utils.findRequiredViewAsType(source, R.id.medalLinear, "field 'medalLinear'", LinearLayout.class);
    target.medalColorLinear = Utils.findRequiredViewAsType(source, R.id.medalColorLinear, "field 'medalColorLinear'", LinearLayout.class);
    target.medalColorVipText = Utils.findRequiredViewAsType(source, R.id.medalColorVipText, "field 'medalColorVipText'", TextView.class);
    target.medalColorVipLinear = Utils.findRequiredViewAsType(source, R.id.medalColorVipLinear, "field 'medalColorVipLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MedalActivity target = this.target;
    // A second unbind() throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barLinear = null;
    target.scrollView = null;
    target.headImage = null;
    target.headBottomText = null;
    target.nameText = null;
    target.medalText = null;
    target.cancelMedalText = null;
    target.medalLinear = null;
    target.medalColorLinear = null;
    target.medalColorVipText = null;
    target.medalColorVipLinear = null;

    // Removing the listeners stops a late tap from calling into an unbound activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    cancelMedalTextView.setOnClickListener(null);
    cancelMedalTextView = null;
  }
}
