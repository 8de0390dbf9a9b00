/*
 * Binds the five bar and content views of PregingShareImageActivity to its fields, and sends
 * clicks on barBack to back() and clicks on barRight to barRight(). The two clickable views are
 * also kept here so unbind can remove their listeners. unbind then nulls every field and throws if
 * it is called a second time.
 */
package com.ld.life.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class PregingShareImageActivity_ViewBinding implements Unbinder {
  private PregingShareImageActivity target;

  private View view7f0800b4;

  private View view7f0800ba;

  /**
   * Searches from the decor view, so the layout must already be set by setContentView.
   */
  public PregingShareImageActivity_ViewBinding(PregingShareImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PregingShareImageActivity_ViewBinding(final PregingShareImageActivity target,
      View source) {
    this.target = target;

    View view;
    // barLinear, barTitle and contentLinear have no click handler, so they are only assigned and
    // later nulled.
    target.barLinear = Utils.findRequiredViewAsType(source, R.id.barLinear, "field 'barLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each debounced click on the back bar goes straight to back(), which finishes the
        // activity.
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'barRight'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view7f0800ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Routes to the permission check, which decides whether sharing starts now or after the
        // request result.
        target.barRight();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.contentLinear = Utils.findRequiredViewAsType(source, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PregingShareImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barLinear = null;
    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.contentLinear = null;

    // Clearing the listeners removes the reference these views hold to the activity through the
    // anonymous listeners.
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f0800ba.setOnClickListener(null);
    view7f0800ba = null;
  }
}
