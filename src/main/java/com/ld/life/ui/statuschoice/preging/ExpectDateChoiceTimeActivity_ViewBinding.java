/*
 * Connects ExpectDateChoiceTimeActivity to its layout. The constructor looks up each required
 * view, fills the activity's view fields, and attaches click listeners that forward to barBack,
 * pregTimeSetView, submitView or onViewClicked. The four option views share onViewClicked, which
 * tells them apart by id. Views that carry listeners are kept in fields so unbind can detach them
 * and clear the activity's fields; unbind may run only once.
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
 * 预产期设置
 */
public class ExpectDateChoiceTimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been released.
   */
  private ExpectDateChoiceTimeActivity target;

  /**
   * These are kept only so unbind can remove each listener.
   */
  private View motherClickView;
  private View fatherClickView;
  private View goBabyClickView;
  private View goPrePregClickView;
  private View barBackClickView;
  private View pregTimeSetClickView;
  private View submitClickView;

  public ExpectDateChoiceTimeActivity_ViewBinding(ExpectDateChoiceTimeActivity target) {
    // Searches from the window's decor view, so the content view must be set before binding;
    // onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ExpectDateChoiceTimeActivity_ViewBinding(final ExpectDateChoiceTimeActivity target,
      View source) {
    this.target = target;

    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.pregTimeSetText = Utils.findRequiredViewAsType(source, R.id.pregTimeSetText, "field 'pregTimeSetText'", TextView.class);
    // If the id is missing, this fails with an exception that includes this description instead of
    // leaving a null field.
    View relativeMotherTextView = Utils.findRequiredView(source, R.id.relativeMotherText, "field 'relativeMotherText' and method 'onViewClicked'");
    target.relativeMotherText = Utils.castView(relativeMotherTextView, R.id.relativeMotherText, "field 'relativeMotherText'", TextView.class);
    motherClickView = relativeMotherTextView;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a quick double tap calls the handler once.
    relativeMotherTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View relativeFatherTextView = Utils.findRequiredView(source, R.id.relativeFatherText, "field 'relativeFatherText' and method 'onViewClicked'");
    target.relativeFatherText = Utils.castView(relativeFatherTextView, R.id.relativeFatherText, "field 'relativeFatherText'", TextView.class);
    fatherClickView = relativeFatherTextView;
    relativeFatherTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relativeLinear is only shown or hidden, so it gets a field but no listener.
    target.relativeLinear = Utils.findRequiredViewAsType(source, R.id.relativeLinear, "field 'relativeLinear'", LinearLayout.class);
    View goBabyTextView = Utils.findRequiredView(source, R.id.goBabyText, "field 'goBabyText' and method 'onViewClicked'");
    target.goBabyText = Utils.castView(goBabyTextView, R.id.goBabyText, "field 'goBabyText'", TextView.class);
    goBabyClickView = goBabyTextView;
    goBabyTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View goPrePregTextView = Utils.findRequiredView(source, R.id.goPrePregText, "field 'goPrePregText' and method 'onViewClicked'");
    target.goPrePregText = Utils.castView(goPrePregTextView, R.id.goPrePregText, "field 'goPrePregText'", TextView.class);
    goPrePregClickView = goPrePregTextView;
    goPrePregTextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only for a method keep no field on the activity.
    barBackClickView = Utils.findRequiredView(source, R.id.barBack, "method 'barBack'");
    barBackClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barBack();
      }
    });
    pregTimeSetClickView = Utils.findRequiredView(source, R.id.pregTimeSetView, "method 'pregTimeSetView'");
    pregTimeSetClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pregTimeSetView();
      }
    });
    submitClickView = Utils.findRequiredView(source, R.id.submitView, "method 'submitView'");
    submitClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitView();
      }
    });
  }

  @Override
  public void unbind() {
    ExpectDateChoiceTimeActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, these activity fields read null, so code running later must not touch them.
    target.barTitle = null;
    target.pregTimeSetText = null;
    target.relativeMotherText = null;
    target.relativeFatherText = null;
    target.relativeLinear = null;
    target.goBabyText = null;
    target.goPrePregText = null;

    // Detaching the listeners drops the anonymous classes that hold target, so these views stop
    // referencing the activity.
    motherClickView.setOnClickListener(null);
    motherClickView = null;
    fatherClickView.setOnClickListener(null);
    fatherClickView = null;
    goBabyClickView.setOnClickListener(null);
    goBabyClickView = null;
    goPrePregClickView.setOnClickListener(null);
    goPrePregClickView = null;
    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    pregTimeSetClickView.setOnClickListener(null);
    pregTimeSetClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
