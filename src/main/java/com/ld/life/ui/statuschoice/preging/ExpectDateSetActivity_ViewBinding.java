/*
 * Connects ExpectDateSetActivity's annotated fields to views found under a root view, and routes
 * clicks on the back bar and the two date rows to the activity's handlers. Each clickable view is
 * kept in a field so unbind can remove its listener; unbind also nulls every view field and the
 * target and may run only once.
 */
package com.ld.life.ui.statuschoice.preging;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class ExpectDateSetActivity_ViewBinding implements Unbinder {
  private ExpectDateSetActivity target;

  private View view2131296527;

  private View view2131298638;

  private View view2131298630;

  public ExpectDateSetActivity_ViewBinding(ExpectDateSetActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ExpectDateSetActivity_ViewBinding(final ExpectDateSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
    view2131296527 = view;
    // The debouncing listener ignores repeated clicks arriving in quick succession, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.curStatusView = Utils.findRequiredViewAsType(source, R.id.curStatusView, "field 'curStatusView'", LinearLayout.class);
    target.curStatusText = Utils.findRequiredViewAsType(source, R.id.curStatusText, "field 'curStatusText'", TextView.class);
    target.modifyCurText = Utils.findRequiredViewAsType(source, R.id.modifyCurText, "field 'modifyCurText'", TextView.class);
    target.expectDateText = Utils.findRequiredViewAsType(source, R.id.expectDateText, "field 'expectDateText'", TextView.class);
    target.curDateText = Utils.findRequiredViewAsType(source, R.id.curDateText, "field 'curDateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pregSetView, "method 'pregSetView'");
    view2131298638 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pregSetView();
      }
    });
    view = Utils.findRequiredView(source, R.id.pregCalView, "method 'pregCalView'");
    view2131298630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pregCalView();
      }
    });
  }

  @Override
  public void unbind() {
    ExpectDateSetActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.barTitle = null;
    target.curStatusView = null;
    target.curStatusText = null;
    target.modifyCurText = null;
    target.expectDateText = null;
    target.curDateText = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131298638.setOnClickListener(null);
    view2131298638 = null;
    view2131298630.setOnClickListener(null);
    view2131298630 = null;
  }
}
