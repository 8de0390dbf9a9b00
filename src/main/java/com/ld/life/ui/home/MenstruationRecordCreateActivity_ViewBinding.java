/*
 * Binds the views of MenstruationRecordCreateActivity's layout to the activity's fields, routes
 * their clicks into the activity, and undoes both in unbind. The constructor looks up each view by
 * id under the source view and casts it to the field's type. For each clickable view it also keeps
 * the view in a private field so unbind can later remove its listener. Required lookups throw when
 * an id is missing or has the wrong type, so the layout must contain every listed view. unbind may
 * run only once; afterwards the target and every held view are null.
 */
package com.ld.life.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class MenstruationRecordCreateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private MenstruationRecordCreateActivity target;

  /**
   * Views with click listeners are kept only so unbind can detach those listeners; each is set in
   * the constructor next to its matching target field.
   */
  private View view7f0800b4;

  private View view7f0800ba;

  private View view7f080427;

  private View view7f080416;

  private View view7f08041b;

  private View view7f08009f;

  private View view7f080437;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's content are
   * found; call it after setContentView, otherwise the required lookups throw.
   */
  public MenstruationRecordCreateActivity_ViewBinding(MenstruationRecordCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MenstruationRecordCreateActivity_ViewBinding(final MenstruationRecordCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // The message names the field and both methods, so a failed lookup reports everything that
    // depended on this id.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack', method 'onViewClicked', and method 'barBack'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each back click runs onViewClicked before barBack; swapping these calls changes which
        // side effect happens first.
        target.onViewClicked(p0);
        target.barBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // barTitle, dayLinear and endTimeLinear get no listener, so they are not held in a view field
    // and unbind only nulls them.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectOneText, "field 'selectOneText' and method 'onViewClicked'");
    target.selectOneText = Utils.castView(view, R.id.selectOneText, "field 'selectOneText'", TextView.class);
    view7f080427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectTwoText, "field 'selectTwoText' and method 'onViewClicked'");
    target.selectTwoText = Utils.castView(view, R.id.selectTwoText, "field 'selectTwoText'", TextView.class);
    view7f080416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timeText, "field 'timeText' and method 'onViewClicked'");
    target.timeText = Utils.castView(view, R.id.timeText, "field 'timeText'", TextView.class);
    view7f080437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dayText, "field 'dayText' and method 'onViewClicked'");
    target.dayText = Utils.castView(view, R.id.dayText, "field 'dayText'", TextView.class);
    // dayText's view is held in view7f08009f, and unbind detaches that same field, so the
    // field-to-view pairing must stay the same in both methods.
    view7f08009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dayLinear = Utils.findRequiredViewAsType(source, R.id.dayLinear, "field 'dayLinear'", LinearLayout.class);
    target.endTimeLinear = Utils.findRequiredViewAsType(source, R.id.endTimeLinear, "field 'endTimeLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.endTimeText, "field 'endTimeText' and method 'onViewClicked'");
    target.endTimeText = Utils.castView(view, R.id.endTimeText, "field 'endTimeText'", TextView.class);
    view7f08041b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MenstruationRecordCreateActivity target = this.target;
    // A second call throws instead of passing silently, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.selectOneText = null;
    target.selectTwoText = null;
    target.timeText = null;
    target.dayText = null;
    target.dayLinear = null;
    target.endTimeLinear = null;
    target.endTimeText = null;

    // Removing the listeners drops the anonymous listeners' reference to the final target captured
    // in the constructor, so these views no longer keep the activity reachable.
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
    view7f080427.setOnClickListener(null);
    view7f080427 = null;
    view7f080416.setOnClickListener(null);
    view7f080416 = null;
    view7f080437.setOnClickListener(null);
    view7f080437 = null;
    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
    view7f08041b.setOnClickListener(null);
    view7f08041b = null;
  }
}
