/*
 * Binds OrderActivity's views into its fields and attaches debouncing click listeners to seven
 * views. The back bar calls back(). The address row and the address-change text both call
 * addressChangeText(). The new-address text calls addNewAddressText(). The two payment rows share
 * onViewClicked(). The submit text calls submitText(). Every view that gets a listener is stored,
 * so unbind can remove the listeners after nulling the bound fields.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.ld.life.common.MixtureTextView;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View barBackView;
  private View addressLinearView;
  private View addNewAddressView;
  private View selectWxView;
  private View selectAlipayView;
  private View addressChangeTextView;
  private View submitTextView;

  /**
   * Uses the decor view as the root for all id lookups.
   */
  public OrderActivity_ViewBinding(OrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing, so a layout without one of these views fails
   * right here.
   */
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.userNameText, "field 'userNameText'", TextView.class);
    target.userPhoneText = Utils.findRequiredViewAsType(source, R.id.userPhoneText, "field 'userPhoneText'", TextView.class);
    target.addressText = Utils.findRequiredViewAsType(source, R.id.addressText, "field 'addressText'", MixtureTextView.class);
    // The address row is both a field and a click target; it calls the same method as the
    // address-change text.
    view = Utils.findRequiredView(source, R.id.addressLinear, "field 'addressLinear' and method 'addressChangeText'");
    target.addressLinear = Utils.castView(view, R.id.addressLinear, "field 'addressLinear'", LinearLayout.class);
    addressLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressChangeText();
      }
    });
    // The field is named addNewAddressText, while the stored view is addNewAddressView.
    view = Utils.findRequiredView(source, R.id.addNewAddressText, "field 'addNewAddressText' and method 'addNewAddressText'");
    target.addNewAddressText = Utils.castView(view, R.id.addNewAddressText, "field 'addNewAddressText'", TextView.class);
    addNewAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNewAddressText();
      }
    });
    target.productLinear = Utils.findRequiredViewAsType(source, R.id.productLinear, "field 'productLinear'", LinearLayout.class);
    target.couponsAllLinear = Utils.findRequiredViewAsType(source, R.id.couponsAllLinear, "field 'couponsAllLinear'", LinearLayout.class);
    target.couponsLinear = Utils.findRequiredViewAsType(source, R.id.couponsLinear, "field 'couponsLinear'", LinearLayout.class);
    target.couponsPriceRel = Utils.findRequiredViewAsType(source, R.id.couponsPriceRel, "field 'couponsPriceRel'", RelativeLayout.class);
    target.productPriceText = Utils.findRequiredViewAsType(source, R.id.productPriceText, "field 'productPriceText'", TextView.class);
    target.couponsPriceText = Utils.findRequiredViewAsType(source, R.id.couponsPriceText, "field 'couponsPriceText'", TextView.class);
    target.bottomAddressText = Utils.findRequiredViewAsType(source, R.id.bottomAddressText, "field 'bottomAddressText'", TextView.class);
    target.lastPriceText = Utils.findRequiredViewAsType(source, R.id.lastPriceText, "field 'lastPriceText'", TextView.class);
    target.selectWxImage = Utils.findRequiredViewAsType(source, R.id.selectWxImage, "field 'selectWxImage'", ImageView.class);
    target.selectAlipayImage = Utils.findRequiredViewAsType(source, R.id.selectAlipayImage, "field 'selectAlipayImage'", ImageView.class);
    // The WeChat and Alipay rows share onViewClicked and pass the tapped view along, so the
    // handler receives whichever row was tapped.
    view = Utils.findRequiredView(source, R.id.selectWxLinear, "field 'selectWxLinear' and method 'onViewClicked'");
    target.selectWxLinear = Utils.castView(view, R.id.selectWxLinear, "field 'selectWxLinear'", LinearLayout.class);
    selectWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectAlipayLinear, "field 'selectAlipayLinear' and method 'onViewClicked'");
    target.selectAlipayLinear = Utils.castView(view, R.id.selectAlipayLinear, "field 'selectAlipayLinear'", LinearLayout.class);
    selectAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxpayHintText = Utils.findRequiredViewAsType(source, R.id.wxpayHintText, "field 'wxpayHintText'", TextView.class);
    target.alipayHintText = Utils.findRequiredViewAsType(source, R.id.alipayHintText, "field 'alipayHintText'", TextView.class);
    target.vipPriceRel = Utils.findRequiredViewAsType(source, R.id.vipPriceRel, "field 'vipPriceRel'", RelativeLayout.class);
    target.vipPriceText = Utils.findRequiredViewAsType(source, R.id.vipPriceText, "field 'vipPriceText'", TextView.class);
    // Only a listener is attached here; the view is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.addressChangeText, "method 'addressChangeText'");
    addressChangeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressChangeText();
      }
    });
    // Submit is listener-only as well, so the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.submitText, "method 'submitText'");
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitText();
      }
    });
  }

  /**
   * Can run only once; a second call throws because target was cleared on the first.
   */
  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.userNameText = null;
    target.userPhoneText = null;
    target.addressText = null;
    target.addressLinear = null;
    target.addNewAddressText = null;
    target.productLinear = null;
    target.couponsAllLinear = null;
    target.couponsLinear = null;
    target.couponsPriceRel = null;
    target.productPriceText = null;
    target.couponsPriceText = null;
    target.bottomAddressText = null;
    target.lastPriceText = null;
    target.selectWxImage = null;
    target.selectAlipayImage = null;
    target.selectWxLinear = null;
    target.selectAlipayLinear = null;
    target.wxpayHintText = null;
    target.alipayHintText = null;
    target.vipPriceRel = null;
    target.vipPriceText = null;

    // Each of the seven stored views has its listener removed and its reference dropped, ending
    // the link from the views back to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    addressLinearView.setOnClickListener(null);
    addressLinearView = null;
    addNewAddressView.setOnClickListener(null);
    addNewAddressView = null;
    selectWxView.setOnClickListener(null);
    selectWxView = null;
    selectAlipayView.setOnClickListener(null);
    selectAlipayView = null;
    addressChangeTextView.setOnClickListener(null);
    addressChangeTextView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
  }
}
