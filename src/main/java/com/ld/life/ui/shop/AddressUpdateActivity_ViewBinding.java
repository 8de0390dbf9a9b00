/*
 * Binds the address activity's views and click handlers by id, either from the activity's decor
 * view or from a given root view. Clicks on barBack, barRight and submitText go to onViewClicked,
 * and clicks on provinceCityText go to provinceCityText(), each through a
 * DebouncingOnClickListener. The four clickable views are kept in fields so unbind can remove
 * their listeners after it nulls every bound field on the activity.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.swip.zyswitch.ZySwitch2;

public class AddressUpdateActivity_ViewBinding implements Unbinder {
  private AddressUpdateActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View barBackView;

  private View barRightView;

  private View provinceCityView;

  private View submitTextView;

  public AddressUpdateActivity_ViewBinding(AddressUpdateActivity target) {
    // Binds against the decor view, the root of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public AddressUpdateActivity_ViewBinding(final AddressUpdateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once on a missing id, and castView then checks the view type; both
    // name the field in their error message.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", TextView.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phoneEdit, "field 'phoneEdit'", EditText.class);
    // This view calls provinceCityText() rather than onViewClicked.
    view = Utils.findRequiredView(source, R.id.provinceCityText, "field 'provinceCityText' and method 'provinceCityText'");
    target.provinceCityText = Utils.castView(view, R.id.provinceCityText, "field 'provinceCityText'", TextView.class);
    provinceCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provinceCityText();
      }
    });
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.addressEdit, "field 'addressEdit'", EditText.class);
    target.zySwitch2 = Utils.findRequiredViewAsType(source, R.id.zySwitch2, "field 'zySwitch2'", ZySwitch2.class);
    target.defaultAddressLinear = Utils.findRequiredViewAsType(source, R.id.defaultAddressLinear, "field 'defaultAddressLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressUpdateActivity target = this.target;
    // unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.provinceCityText = null;
    target.addressEdit = null;
    target.zySwitch2 = null;
    target.defaultAddressLinear = null;
    target.submitText = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    provinceCityView.setOnClickListener(null);
    provinceCityView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
