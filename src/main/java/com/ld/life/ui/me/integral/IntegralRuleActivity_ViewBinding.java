/*
 * Connects IntegralRuleActivity's barBack, barTitle and overScrollView fields to the views with
 * the matching ids. Taps on barBack go to the activity's back(), and unbind() undoes all of this;
 * it may be called only once.
 */
package com.ld.life.ui.me.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.zy.overscrollview.view.OverScrollView;

public class IntegralRuleActivity_ViewBinding implements Unbinder {
  private IntegralRuleActivity target;

  private View barBackView;

  public IntegralRuleActivity_ViewBinding(IntegralRuleActivity target) {
    // Binding an activity searches its whole window, so the activity's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralRuleActivity_ViewBinding(final IntegralRuleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no barBack, so a missing id
    // fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // Kept apart from target.barBack so that unbind can still remove the listener after the target
    // field is cleared.
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
  }

  @Override
  public void unbind() {
    IntegralRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.overScrollView = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
