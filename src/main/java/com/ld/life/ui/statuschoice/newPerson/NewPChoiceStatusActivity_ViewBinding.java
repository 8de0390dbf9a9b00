/*
 * Connects NewPChoiceStatusActivity to its layout. The constructor looks up every required view by
 * id and assigns it to the activity's fields. Clicks on the three stage rows and on barRight are
 * all routed to the activity's single onViewClicked, which must tell them apart by view id. The
 * four click views are also kept here so that unbind can detach their listeners; unbind clears the
 * activity's fields and may run only once per binding.
 */
package com.ld.life.ui.statuschoice.newPerson;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class NewPChoiceStatusActivity_ViewBinding implements Unbinder {
  private NewPChoiceStatusActivity target;

  /**
   * view7f0905f1 holds the pregpreRel view so unbind can remove its click listener; the other view
   * fields do the same for their own views.
   */
  private View view7f0905f1;

  private View view7f090650;

  private View view7f09062a;

  private View view7f0903ec;

  /**
   * Searches the window's decor view, so the activity must already have set its content view;
   * ButterKnife's required lookups throw if any id below is absent from that tree.
   */
  public NewPChoiceStatusActivity_ViewBinding(NewPChoiceStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewPChoiceStatusActivity_ViewBinding(final NewPChoiceStatusActivity target, View source) {
    this.target = target;

    View view;
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pregpreRel, "field 'pregpreRel' and method 'onViewClicked'");
    target.pregpreRel = Utils.castView(view, R.id.pregpreRel, "field 'pregpreRel'", RelativeLayout.class);
    // Kept because the activity field is cleared in unbind before the listener is removed, and
    // only this reference is left to reach the view.
    view7f0905f1 = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pregingRel, "field 'pregingRel' and method 'onViewClicked'");
    target.pregingRel = Utils.castView(view, R.id.pregingRel, "field 'pregingRel'", RelativeLayout.class);
    view7f090650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pregedRel, "field 'pregedRel' and method 'onViewClicked'");
    target.pregedRel = Utils.castView(view, R.id.pregedRel, "field 'pregedRel'", RelativeLayout.class);
    view7f09062a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here on are bound only as fields, with no click handling.
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
    target.arrowImage = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'arrowImage'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.pregpreNImage = Utils.findRequiredViewAsType(source, R.id.pregpreNImage, "field 'pregpreNImage'", ImageView.class);
    target.pregpreYImage = Utils.findRequiredViewAsType(source, R.id.pregpreYImage, "field 'pregpreYImage'", ImageView.class);
    target.pregingNImage = Utils.findRequiredViewAsType(source, R.id.pregingNImage, "field 'pregingNImage'", ImageView.class);
    target.pregingYImage = Utils.findRequiredViewAsType(source, R.id.pregingYImage, "field 'pregingYImage'", ImageView.class);
    target.pregedNImage = Utils.findRequiredViewAsType(source, R.id.pregedNImage, "field 'pregedNImage'", ImageView.class);
    target.pregedYImage = Utils.findRequiredViewAsType(source, R.id.pregedYImage, "field 'pregedYImage'", ImageView.class);
    target.rootRel = Utils.findRequiredViewAsType(source, R.id.rootRel, "field 'rootRel'", RelativeLayout.class);
    target.pregpreText = Utils.findRequiredViewAsType(source, R.id.pregpreText, "field 'pregpreText'", TextView.class);
    target.pregingText = Utils.findRequiredViewAsType(source, R.id.pregingText, "field 'pregingText'", TextView.class);
    target.pregedText = Utils.findRequiredViewAsType(source, R.id.pregedText, "field 'pregedText'", TextView.class);
    // barRight is bound for clicks only and gets no field on the activity, so this binding's
    // reference is the only one used to detach it.
    view = Utils.findRequiredView(source, R.id.barRight, "method 'onViewClicked'");
    view7f0903ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPChoiceStatusActivity target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barRel = null;
    target.pregpreRel = null;
    target.pregingRel = null;
    target.pregedRel = null;
    target.lineText = null;
    target.arrowImage = null;
    target.viewPager = null;
    target.space = null;
    target.pregpreNImage = null;
    target.pregpreYImage = null;
    target.pregingNImage = null;
    target.pregingYImage = null;
    target.pregedNImage = null;
    target.pregedYImage = null;
    target.rootRel = null;
    target.pregpreText = null;
    target.pregingText = null;
    target.pregedText = null;

    // The anonymous listeners capture the activity, so clearing them stops the views from keeping
    // it reachable after unbind.
    view7f0905f1.setOnClickListener(null);
    view7f0905f1 = null;
    view7f090650.setOnClickListener(null);
    view7f090650 = null;
    view7f09062a.setOnClickListener(null);
    view7f09062a = null;
    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
  }
}
