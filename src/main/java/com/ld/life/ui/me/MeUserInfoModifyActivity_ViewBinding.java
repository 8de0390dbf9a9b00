/*
 * Connects a MeUserInfoModifyActivity to its layout. Ten required views are looked up and stored
 * on the activity's fields. Taps on the back bar and the submit button are forwarded to its back()
 * and submitButton() methods. unbind() clears the fields and listeners and may run only once.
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

public class MeUserInfoModifyActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind(), and clearing it is what makes a second unbind() throw.
   */
  private MeUserInfoModifyActivity target;

  /**
   * Kept so unbind() can detach the back listener. submitButtonView plays the same role for the
   * submit button.
   */
  private View barBackView;

  private View submitButtonView;

  public MeUserInfoModifyActivity_ViewBinding(MeUserInfoModifyActivity target) {
    // The search root is the window's decor view, so setContentView must already have run or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MeUserInfoModifyActivity_ViewBinding(final MeUserInfoModifyActivity target, View source) {
    this.target = target;

    View view;
    // The description text is what the exception reports if barBack is absent or is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener drops a tap that arrives before the main thread re-enables clicks,
    // so a fast double tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.newEdit = Utils.findRequiredViewAsType(source, R.id.newEdit, "field 'newEdit'", EditText.class);
    target.newEditClearImage = Utils.findRequiredViewAsType(source, R.id.newEditClearImage, "field 'newEditClearImage'", ImageView.class);
    target.oldEdit = Utils.findRequiredViewAsType(source, R.id.oldEdit, "field 'oldEdit'", EditText.class);
    target.oldEditClearImage = Utils.findRequiredViewAsType(source, R.id.oldEditClearImage, "field 'oldEditClearImage'", ImageView.class);
    target.okEdit = Utils.findRequiredViewAsType(source, R.id.okEdit, "field 'okEdit'", EditText.class);
    target.okEditClearImage = Utils.findRequiredViewAsType(source, R.id.okEditClearImage, "field 'okEditClearImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "field 'submitButton' and method 'submitButton'");
    target.submitButton = Utils.castView(view, R.id.submitButton, "field 'submitButton'", TextView.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitButton();
      }
    });
  }

  @Override
  public void unbind() {
    MeUserInfoModifyActivity target = this.target;
    // The field is read into a local and checked before anything is cleared, so a repeated call
    // fails instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.newEdit = null;
    target.newEditClearImage = null;
    target.oldEdit = null;
    target.oldEditClearImage = null;
    target.okEdit = null;
    target.okEditClearImage = null;
    target.submitButton = null;

    // Each listener holds the activity. It is detached before the view reference is dropped, so a
    // view that lives on cannot still call back() or submitButton().
    barBackView.setOnClickListener(null);
    barBackView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
