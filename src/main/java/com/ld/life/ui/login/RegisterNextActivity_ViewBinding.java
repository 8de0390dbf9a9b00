/*
 * Binds RegisterNextActivity's bar, two password fields, their clear images and the register
 * button under a root view. Taps on barBack go to back() and taps on registerButton go to
 * registerButton(), both through debouncing listeners. unbind nulls all eight activity fields and
 * removes both listeners, and it may run only once.
 */
package com.ld.life.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class RegisterNextActivity_ViewBinding implements Unbinder {
  private RegisterNextActivity target;

  /**
   * Together with registerButtonView, keeps the two clickable views so unbind can reach them after
   * the activity's fields are nulled.
   */
  private View barBackView;

  private View registerButtonView;

  public RegisterNextActivity_ViewBinding(RegisterNextActivity target) {
    // The decor view root makes the lookup span the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterNextActivity_ViewBinding(final RegisterNextActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming barBack and back if the id is missing, and castView
    // throws if the view there is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.pwEdit = Utils.findRequiredViewAsType(source, R.id.pwEdit, "field 'pwEdit'", EditText.class);
    target.pwRepeatEdit = Utils.findRequiredViewAsType(source, R.id.pwRepeatEdit, "field 'pwRepeatEdit'", EditText.class);
    // The two clear images are bound without listeners here; no tap handling for them is attached
    // by this class.
    target.pwEditClearImage = Utils.findRequiredViewAsType(source, R.id.pwEditClearImage, "field 'pwEditClearImage'", ImageView.class);
    target.repeatPwEditClearImage = Utils.findRequiredViewAsType(source, R.id.repeatPwEditClearImage, "field 'repeatPwEditClearImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'registerButton'");
    target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", TextView.class);
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerButton();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterNextActivity target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.pwEdit = null;
    target.pwRepeatEdit = null;
    target.pwEditClearImage = null;
    target.repeatPwEditClearImage = null;
    target.registerButton = null;

    // The listeners captured the activity, so removing them drops that reference held through the
    // views.
    barBackView.setOnClickListener(null);
    barBackView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
