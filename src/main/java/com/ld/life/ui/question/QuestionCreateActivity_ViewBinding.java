/*
 * Binds the question form's bar views and text field into QuestionCreateActivity and sends clicks
 * on barBack and barRight to its onViewClicked. unbind nulls the four fields and removes both
 * listeners, and throws if it has already run.
 */
package com.ld.life.ui.question;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class QuestionCreateActivity_ViewBinding implements Unbinder {
  private QuestionCreateActivity target;

  /**
   * Kept so unbind can remove this view's listener after the activity's fields are nulled.
   */
  private View view2131230738;

  private View view2131230839;

  public QuestionCreateActivity_ViewBinding(QuestionCreateActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionCreateActivity_ViewBinding(final QuestionCreateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230738 = view;
    // The debouncing listener ignores repeat clicks until its reset runs, so a fast double tap on
    // submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editText gets no listener here. Submission is driven only by the barRight click.
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  public void unbind() {
    QuestionCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.editText = null;

    // Removing the listeners drops the anonymous classes that captured the activity.
    view2131230738.setOnClickListener(null);
    view2131230738 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
  }
}
