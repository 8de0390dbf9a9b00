/*
 * Binds CircleCreateAddressActivity's five view fields to views found by ID under a root view and
 * makes barBack call the activity's back(). Every lookup is required and throws if its ID is
 * missing or the view has the wrong type. unbind nulls the fields, detaches the single click
 * listener, and throws if called a second time.
 */
package com.ld.life.ui.circle;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class CircleCreateAddressActivity_ViewBinding implements Unbinder {
  private CircleCreateAddressActivity target;

  /**
   * The stored barBack view, kept so its listener can be removed after the activity's field is
   * nulled.
   */
  private View view7f09010f;

  public CircleCreateAddressActivity_ViewBinding(CircleCreateAddressActivity target) {
    // Searches the activity's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CircleCreateAddressActivity_ViewBinding(final CircleCreateAddressActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the same back() that onKeyDown calls, so both exits post the same event.
        target.back();
      }
    });
    // barRight is bound only so the activity can hide it; it gets no click handling.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switchView, "field 'switchView'", Switch.class);
    target.addressLinear = Utils.findRequiredViewAsType(source, R.id.addressLinear, "field 'addressLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CircleCreateAddressActivity target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.switchView = null;
    target.addressLinear = null;

    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
  }
}
