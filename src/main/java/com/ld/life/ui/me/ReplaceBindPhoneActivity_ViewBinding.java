/*
 * Connects ReplaceBindPhoneActivity's annotated fields and click handlers to its views. The
 * constructor looks up each view by id in source, which is the window's decor view by default, and
 * assigns it to the target's field. It also attaches debouncing click listeners: barBack calls
 * back, getCheckCodeText calls getCheckCodeText, and nextText calls nextText. unbind reverses this
 * by clearing the fields and listeners, and a second call throws IllegalStateException.
 */
package com.ld.life.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class ReplaceBindPhoneActivity_ViewBinding implements Unbinder {
  private ReplaceBindPhoneActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View barBackClickTarget;

  private View getCheckCodeTextClickTarget;

  private View nextTextClickTarget;

  public ReplaceBindPhoneActivity_ViewBinding(ReplaceBindPhoneActivity target) {
    // With no source given, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReplaceBindPhoneActivity_ViewBinding(final ReplaceBindPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent. The message names both the field and the method
    // that depend on the view.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClickTarget = view;
    // DebouncingOnClickListener ignores taps that come right after an accepted one, so a double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.checkCodeEdit = Utils.findRequiredViewAsType(source, R.id.checkCodeEdit, "field 'checkCodeEdit'", EditText.class);
    target.phoneEditClear = Utils.findRequiredViewAsType(source, R.id.phoneEditClear, "field 'phoneEditClear'", ImageView.class);
    target.checkCodeEditClear = Utils.findRequiredViewAsType(source, R.id.checkCodeEditClear, "field 'checkCodeEditClear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.getCheckCodeText, "field 'getCheckCodeText' and method 'getCheckCodeText'");
    target.getCheckCodeText = Utils.castView(view, R.id.getCheckCodeText, "field 'getCheckCodeText'", TextView.class);
    getCheckCodeTextClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCodeText();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'nextText'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
    nextTextClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextText();
      }
    });
  }

  @Override
  public void unbind() {
    ReplaceBindPhoneActivity target = this.target;
    // A null target means unbind has already run; clearing it here makes a repeat call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.phoneEdit = null;
    target.checkCodeEdit = null;
    target.phoneEditClear = null;
    target.checkCodeEditClear = null;
    target.getCheckCodeText = null;
    target.nextText = null;

    // Removing the listeners drops their captured reference to the activity.
    barBackClickTarget.setOnClickListener(null);
    barBackClickTarget = null;
    getCheckCodeTextClickTarget.setOnClickListener(null);
    getCheckCodeTextClickTarget = null;
    nextTextClickTarget.setOnClickListener(null);
    nextTextClickTarget = null;
  }
}
