/*
 * Connects AddressListActivity's annotated fields to views in its layout, and sends clicks on the
 * back bar and the create-address text to onViewClicked. The one-argument constructor searches the
 * activity window's decor view. Each required lookup fails if the id is missing or the view has
 * the wrong type. unbind nulls the fields and detaches both listeners; it can run only once.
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

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Holds the views that carry click listeners, so unbind can remove those listeners after the
   * activity's fields are nulled.
   */
  private View barBackView;
  private View createAddressView;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in separate steps, so the same View serves as the field value
    // and as the click source. The message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
    view = Utils.findRequiredView(source, R.id.createAddressText, "field 'createAddressText' and method 'onViewClicked'");
    target.createAddressText = Utils.castView(view, R.id.createAddressText, "field 'createAddressText'", TextView.class);
    createAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // target is cleared first, so a second unbind fails here and does not touch views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.overScrollView = null;
    target.createAddressText = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    createAddressView.setOnClickListener(null);
    createAddressView = null;
  }
}
