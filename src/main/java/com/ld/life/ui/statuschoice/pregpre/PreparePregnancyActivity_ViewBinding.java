/*
 * Connects PreparePregnancyActivity's layout to its fields and click handlers. The back bar, the
 * three period fields and the submit view each call their own no-argument method. The two relative
 * buttons and goPrePregText share onViewClicked, which receives the clicked view so it can tell
 * them apart by id. The remaining views are only looked up for their fields. Clickable views are
 * also kept in view7f0a… fields so that unbind, which may run only once, can remove their
 * listeners.
 */
package com.ld.life.ui.statuschoice.pregpre;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ld.life.R;

public class PreparePregnancyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, and unbind checks it to refuse a second call.
   */
  private PreparePregnancyActivity target;

  /**
   * These eight fields each hold one clickable view, in binding order, so unbind can detach its
   * listener.
   */
  private View view7f0a0100;

  private View view7f0a0107;

  private View view7f0a010e;

  private View view7f0a0115;

  private View view7f0a011c;

  private View view7f0a0123;

  private View view7f0a012a;

  private View view7f0a0131;

  /**
   * Uses the window's decor view as the root, so ids anywhere in the activity's content resolve.
   */
  public PreparePregnancyActivity_ViewBinding(PreparePregnancyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id makes findRequiredView throw with the quoted description, so the layout must
   * contain every view bound here.
   */
  public PreparePregnancyActivity_ViewBinding(final PreparePregnancyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f0a0100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // back takes no argument, so the clicked view p0 is dropped here, and likewise for the
        // next three handlers.
        target.back();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    // barRight is bound only as a field and gets no click handling.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lastMensTimeText, "field 'lastMensTimeText' and method 'selLastDateView'");
    target.lastMensTimeText = Utils.castView(view, R.id.lastMensTimeText, "field 'lastMensTimeText'", TextView.class);
    view7f0a0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selLastDateView();
      }
    });
    view = Utils.findRequiredView(source, R.id.mensDaysText, "field 'mensDaysText' and method 'selMensDaysView'");
    target.mensDaysText = Utils.castView(view, R.id.mensDaysText, "field 'mensDaysText'", TextView.class);
    view7f0a010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selMensDaysView();
      }
    });
    view = Utils.findRequiredView(source, R.id.mensCircleText, "field 'mensCircleText' and method 'mensCycleView'");
    target.mensCircleText = Utils.castView(view, R.id.mensCircleText, "field 'mensCircleText'", TextView.class);
    view7f0a0115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mensCycleView();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitView, "field 'submitView' and method 'submitView'");
    target.submitView = Utils.castView(view, R.id.submitView, "field 'submitView'", TextView.class);
    view7f0a011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's submitView method shares its name with the submitView field; this
        // listener calls the method.
        target.submitView();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeMotherText, "field 'relativeMotherText' and method 'onViewClicked'");
    target.relativeMotherText = Utils.castView(view, R.id.relativeMotherText, "field 'relativeMotherText'", TextView.class);
    view7f0a0123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the handlers above, onViewClicked gets the view, since three different views call
        // it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeFatherText, "field 'relativeFatherText' and method 'onViewClicked'");
    target.relativeFatherText = Utils.castView(view, R.id.relativeFatherText, "field 'relativeFatherText'", TextView.class);
    view7f0a012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // relativeLinear is only a container field with no listener, so it has no matching view field.
    target.relativeLinear = Utils.findRequiredViewAsType(source, R.id.relativeLinear, "field 'relativeLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goPrePregText, "field 'goPrePregText' and method 'onViewClicked'");
    target.goPrePregText = Utils.castView(view, R.id.goPrePregText, "field 'goPrePregText'", TextView.class);
    view7f0a0131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five status views are display-only, so unbind just nulls their fields.
    target.curStatusText = Utils.findRequiredViewAsType(source, R.id.curStatusText, "field 'curStatusText'", TextView.class);
    target.curDateText = Utils.findRequiredViewAsType(source, R.id.curDateText, "field 'curDateText'", TextView.class);
    target.modifyCurText = Utils.findRequiredViewAsType(source, R.id.modifyCurText, "field 'modifyCurText'", TextView.class);
    target.curStatusView = Utils.findRequiredViewAsType(source, R.id.curStatusView, "field 'curStatusView'", LinearLayout.class);
    target.expectDateText = Utils.findRequiredViewAsType(source, R.id.expectDateText, "field 'expectDateText'", TextView.class);
  }

  /**
   * Throws IllegalStateException if called twice. It clears the target, nulls all sixteen fields,
   * and then detaches the eight listeners.
   */
  @Override
  public void unbind() {
    PreparePregnancyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.lastMensTimeText = null;
    target.mensDaysText = null;
    target.mensCircleText = null;
    target.submitView = null;
    target.relativeMotherText = null;
    target.relativeFatherText = null;
    target.relativeLinear = null;
    target.goPrePregText = null;
    target.curStatusText = null;
    target.curDateText = null;
    target.modifyCurText = null;
    target.curStatusView = null;
    target.expectDateText = null;

    // Each removal matches one listener set in the constructor, in the same order.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a0107.setOnClickListener(null);
    view7f0a0107 = null;
    view7f0a010e.setOnClickListener(null);
    view7f0a010e = null;
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
    view7f0a011c.setOnClickListener(null);
    view7f0a011c = null;
    view7f0a0123.setOnClickListener(null);
    view7f0a0123 = null;
    view7f0a012a.setOnClickListener(null);
    view7f0a012a = null;
    view7f0a0131.setOnClickListener(null);
    view7f0a0131 = null;
  }
}
