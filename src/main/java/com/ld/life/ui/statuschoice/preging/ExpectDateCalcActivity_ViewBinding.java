/*
 * Finds ExpectDateCalcActivity's views by id and routes their clicks to its handler methods. The
 * constructor fills eight view fields and attaches eight debounced listeners, keeping each clicked
 * view so its listener can be detached later. unbind then nulls the activity's fields and can run
 * only once.
 */
package com.ld.life.ui.statuschoice.preging;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

/**
 * desc   :预产期计算页面的视图绑定
 */

public class ExpectDateCalcActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private ExpectDateCalcActivity target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View relativeMotherTextView;
  private View relativeFatherTextView;
  private View goBabyTextView;
  private View goPrePregTextView;
  private View barBackView;
  private View selectTimeClickView;
  private View mensCycleClickView;
  private View submitClickView;

  public ExpectDateCalcActivity_ViewBinding(ExpectDateCalcActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ExpectDateCalcActivity_ViewBinding(final ExpectDateCalcActivity target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw with the given description if the id is absent or the
    // view has the wrong type.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.selectTimeText = Utils.findRequiredViewAsType(source, R.id.selectTimeText, "field 'selectTimeText'", TextView.class);
    target.mensCycleText = Utils.findRequiredViewAsType(source, R.id.mensCycleText, "field 'mensCycleText'", TextView.class);
    // One local reference is reused for each view that also gets a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.relativeMotherText, "field 'relativeMotherText' and method 'onViewClicked'");
    target.relativeMotherText = Utils.castView(view, R.id.relativeMotherText, "field 'relativeMotherText'", TextView.class);
    relativeMotherTextView = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeFatherText, "field 'relativeFatherText' and method 'onViewClicked'");
    target.relativeFatherText = Utils.castView(view, R.id.relativeFatherText, "field 'relativeFatherText'", TextView.class);
    relativeFatherTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only; it has no click handler.
    target.relativeLinear = Utils.findRequiredViewAsType(source, R.id.relativeLinear, "field 'relativeLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goBabyText, "field 'goBabyText' and method 'onViewClicked'");
    target.goBabyText = Utils.castView(view, R.id.goBabyText, "field 'goBabyText'", TextView.class);
    goBabyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goPrePregText, "field 'goPrePregText' and method 'onViewClicked'");
    target.goPrePregText = Utils.castView(view, R.id.goPrePregText, "field 'goPrePregText'", TextView.class);
    goPrePregTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next four views get listeners but no field on the activity.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'barBack'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTimeView, "method 'selectTimeView'");
    selectTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTimeView();
      }
    });
    view = Utils.findRequiredView(source, R.id.mensCycleView, "method 'mensCycleView'");
    mensCycleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mensCycleView();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitView, "method 'submitView'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitView();
      }
    });
  }

  @Override
  public void unbind() {
    ExpectDateCalcActivity target = this.target;
    // A second call throws instead of unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.selectTimeText = null;
    target.mensCycleText = null;
    target.relativeMotherText = null;
    target.relativeFatherText = null;
    target.relativeLinear = null;
    target.goBabyText = null;
    target.goPrePregText = null;

    // Detaching the listeners stops the views from holding on to the activity.
    relativeMotherTextView.setOnClickListener(null);
    relativeMotherTextView = null;
    relativeFatherTextView.setOnClickListener(null);
    relativeFatherTextView = null;
    goBabyTextView.setOnClickListener(null);
    goBabyTextView = null;
    goPrePregTextView.setOnClickListener(null);
    goPrePregTextView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    selectTimeClickView.setOnClickListener(null);
    selectTimeClickView = null;
    mensCycleClickView.setOnClickListener(null);
    mensCycleClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
