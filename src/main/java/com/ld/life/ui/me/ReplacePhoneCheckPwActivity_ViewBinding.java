/*
 * Binds ReplacePhoneCheckPwActivity's bar, phone and password fields and its next button under a
 * root view. Taps on barBack go to back() and taps on nextText go to nextText(), both through
 * debouncing listeners. unbind nulls the six activity fields and removes both listeners, and it
 * may run only once.
 */
package com.ld.life.ui.me;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class ReplacePhoneCheckPwActivity_ViewBinding implements Unbinder {
  private ReplacePhoneCheckPwActivity target;

  /**
   * Together with nextTextView, keeps the two clickable views so unbind can detach their listeners
   * after the activity's fields are nulled.
   */
  private View barBackView;

  private View nextTextView;

  public ReplacePhoneCheckPwActivity_ViewBinding(ReplacePhoneCheckPwActivity target) {
    // The decor view root makes the lookup cover the whole window's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReplacePhoneCheckPwActivity_ViewBinding(final ReplacePhoneCheckPwActivity target, View source) {
    this.target = target;

    View view;
    // A missing barBack id throws IllegalStateException naming the field and back method, and
    // castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // These four views are only looked up and cast; none of them gets a listener here.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    target.pwEdit = Utils.findRequiredViewAsType(source, R.id.pwEdit, "field 'pwEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'nextText'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
    nextTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextText();
      }
    });
  }

  @Override
  public void unbind() {
    ReplacePhoneCheckPwActivity target = this.target;
    // Throws on a second call, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.phoneEdit = null;
    target.pwEdit = null;
    target.nextText = null;

    // The listeners captured the activity as target, so removing them drops that reference held
    // through the views.
    barBackView.setOnClickListener(null);
    barBackView = null;
    nextTextView.setOnClickListener(null);
    nextTextView = null;
  }
}
