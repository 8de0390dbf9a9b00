/*
 * Connects the history activity to its layout views through ButterKnife. The constructor looks up
 * each view by id inside the source view, casts it to the expected type and stores it in the
 * activity's fields. It also routes clicks on the back bar to back() through a debouncing
 * listener. unbind() reverses this: it nulls the fields and detaches the listener, and only the
 * first call succeeds.
 */
package com.ld.life.ui.tool.contraction;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.ld.life.common.TextViewMiddleBold;

public class ToolContrationHistoryActivity_ViewBinding implements Unbinder {
  private ToolContrationHistoryActivity target;

  /**
   * Holds the back-bar view so unbind() can remove its click listener after the target reference
   * has been dropped.
   */
  private View view2131296527;

  public ToolContrationHistoryActivity_ViewBinding(ToolContrationHistoryActivity target) {
    // Searches from the window's decor view, so the layout must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ToolContrationHistoryActivity_ViewBinding(final ToolContrationHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextViewMiddleBold.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ToolContrationHistoryActivity target = this.target;
    // A second unbind() throws here instead of quietly repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.barRel = null;
    target.scrollLinear = null;
    target.barRightText = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
  }
}
