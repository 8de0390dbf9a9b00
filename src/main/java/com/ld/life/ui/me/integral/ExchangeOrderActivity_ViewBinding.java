/*
 * Connects ExchangeOrderActivity's thirteen annotated fields to views in its layout. It sends
 * clicks on the back bar, the address block, the add-address link and the submit text to
 * onViewClicked, which branches on the view id. Each required lookup fails if the id is missing or
 * the view has the wrong type. The one-argument constructor searches the window's decor view.
 * unbind nulls all thirteen fields, detaches the four listeners and can run only once.
 */
package com.ld.life.ui.me.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.ld.life.common.MixtureTextView;

public class ExchangeOrderActivity_ViewBinding implements Unbinder {
  private ExchangeOrderActivity target;

  /**
   * The four views that carry click listeners, kept so unbind can detach those listeners after the
   * activity's fields are nulled.
   */
  private View barBackView;
  private View addressLinearView;
  private View addAddressView;
  private View submitView;

  public ExchangeOrderActivity_ViewBinding(ExchangeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeOrderActivity_ViewBinding(final ExchangeOrderActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in separate steps, so one View becomes both the field and the
    // click source. The message names both uses if the view is missing.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener ignores rapid repeat taps; this matters most for submit, where a
    // double tap could otherwise send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
    target.userPhoneText = Utils.findRequiredViewAsType(source, R.id.userPhoneText, "field 'userPhoneText'", TextView.class);
    // addressChangeText is bound as a field but gets no listener here, so tapping it does nothing
    // on this screen.
    target.addressChangeText = Utils.findRequiredViewAsType(source, R.id.addressChangeText, "field 'addressChangeText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", MixtureTextView.class);
    view = Utils.findRequiredView(source, R.id.addressLinear, "field 'addressLinear' and method 'onViewClicked'");
    target.addressLinear = Utils.castView(view, R.id.addressLinear, "field 'addressLinear'", LinearLayout.class);
    addressLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addAddressText, "field 'addAddressText' and method 'onViewClicked'");
    target.addAddressText = Utils.castView(view, R.id.addAddressText, "field 'addAddressText'", TextView.class);
    addAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeOrderActivity target = this.target;
    // target is cleared first, so a second unbind fails here and does not touch views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.image = null;
    target.nameText = null;
    target.descText = null;
    target.userNameText = null;
    target.userPhoneText = null;
    target.addressChangeText = null;
    target.addressText = null;
    target.addressLinear = null;
    target.addAddressText = null;
    target.submitText = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    addressLinearView.setOnClickListener(null);
    addressLinearView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
