/*
 * Connects ReplaceBindPhoneNextActivity's annotated fields and click handlers to its views. The
 * constructor looks up each view by id in source and assigns it to the target's field. It attaches
 * debouncing listeners so that barBack calls back and registerButton calls registerButton. unbind
 * clears the fields and listeners, and calling it twice throws IllegalStateException.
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

public class ReplaceBindPhoneNextActivity_ViewBinding implements Unbinder {
  private ReplaceBindPhoneNextActivity target;

  private View barBackClickTarget;

  private View registerButtonClickTarget;

  public ReplaceBindPhoneNextActivity_ViewBinding(ReplaceBindPhoneNextActivity target) {
    // The default source is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ReplaceBindPhoneNextActivity_ViewBinding(final ReplaceBindPhoneNextActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id fails here, with a message naming the field and the click method.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The remaining views have no click handler and are only looked up and cast.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.pwEdit = Utils.findRequiredViewAsType(source, R.id.pwEdit, "field 'pwEdit'", EditText.class);
    target.pwEditClearImage = Utils.findRequiredViewAsType(source, R.id.pwEditClearImage, "field 'pwEditClearImage'", ImageView.class);
    target.pwRepeatEdit = Utils.findRequiredViewAsType(source, R.id.pwRepeatEdit, "field 'pwRepeatEdit'", EditText.class);
    target.repeatPwEditClearImage = Utils.findRequiredViewAsType(source, R.id.repeatPwEditClearImage, "field 'repeatPwEditClearImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'registerButton'");
    target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", TextView.class);
    registerButtonClickTarget = view;
    // Debouncing keeps a quick double tap from starting two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerButton();
      }
    });
  }

  @Override
  public void unbind() {
    ReplaceBindPhoneNextActivity target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.pwEdit = null;
    target.pwEditClearImage = null;
    target.pwRepeatEdit = null;
    target.repeatPwEditClearImage = null;
    target.registerButton = null;

    // Detaching the listeners drops their captured reference to the activity.
    barBackClickTarget.setOnClickListener(null);
    barBackClickTarget = null;
    registerButtonClickTarget.setOnClickListener(null);
    registerButtonClickTarget = null;
  }
}
