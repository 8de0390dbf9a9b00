/*
 * Connects the activity's @BindView fields and its onViewClicked handler to views found under a
 * given root view, and undoes that in unbind. The constructor looks up each field by id, failing
 * if a view is missing or of the wrong type, and gives middleShareText and couponsLinear
 * debouncing click listeners that both call target.onViewClicked. The two clickable views are kept
 * in fields so unbind can remove their listeners after nulling the activity's fields; calling
 * unbind a second time throws.
 */
package com.ld.life.ui.motherSaveMoney;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class MotherSaveMoneyDetailActivity_ViewBinding implements Unbinder {
  private MotherSaveMoneyDetailActivity target;

  /**
   * Holds the middleShareText view so unbind can detach its listener.
   */
  private View view7f090835;

  /**
   * Holds the couponsLinear view for the same reason.
   */
  private View view7f090238;

  /**
   * Uses the window's decor view as the root, so only ids already attached to the window can be
   * found this way.
   */
  public MotherSaveMoneyDetailActivity_ViewBinding(MotherSaveMoneyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MotherSaveMoneyDetailActivity_ViewBinding(final MotherSaveMoneyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.bannerLinear = Utils.findRequiredViewAsType(source, R.id.bannerLinear, "field 'bannerLinear'", LinearLayout.class);
    target.moneyFlagText = Utils.findRequiredViewAsType(source, R.id.moneyFlagText, "field 'moneyFlagText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.sellCountText = Utils.findRequiredViewAsType(source, R.id.sellCountText, "field 'sellCountText'", TextView.class);
    target.oPriceText = Utils.findRequiredViewAsType(source, R.id.oPriceText, "field 'oPriceText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    // The view is looked up once, then cast into the field, and the listener is set on that same
    // instance.
    view = Utils.findRequiredView(source, R.id.middleShareText, "field 'middleShareText' and method 'onViewClicked'");
    target.middleShareText = Utils.castView(view, R.id.middleShareText, "field 'middleShareText'", TextView.class);
    view7f090835 = view;
    // DebouncingOnClickListener ignores a click that arrives before it has reset from the previous
    // one, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.couponsMoneyText = Utils.findRequiredViewAsType(source, R.id.couponsMoneyText, "field 'couponsMoneyText'", TextView.class);
    target.couponsTimeText = Utils.findRequiredViewAsType(source, R.id.couponsTimeText, "field 'couponsTimeText'", TextView.class);
    target.couponsSaveMoneyText = Utils.findRequiredViewAsType(source, R.id.couponsSaveMoneyText, "field 'couponsSaveMoneyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.couponsLinear, "field 'couponsLinear' and method 'onViewClicked'");
    target.couponsLinear = Utils.castView(view, R.id.couponsLinear, "field 'couponsLinear'", LinearLayout.class);
    view7f090238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.storeImage = Utils.findRequiredViewAsType(source, R.id.storeImage, "field 'storeImage'", ImageView.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.storeNameText, "field 'storeNameText'", TextView.class);
    target.imageLinear = Utils.findRequiredViewAsType(source, R.id.imageLinear, "field 'imageLinear'", LinearLayout.class);
    target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommendLinear, "field 'recommendLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MotherSaveMoneyDetailActivity target = this.target;
    // target is cleared before the fields, which is what makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLinear = null;
    target.moneyFlagText = null;
    target.priceText = null;
    target.sellCountText = null;
    target.oPriceText = null;
    target.titleText = null;
    target.middleShareText = null;
    target.couponsMoneyText = null;
    target.couponsTimeText = null;
    target.couponsSaveMoneyText = null;
    target.couponsLinear = null;
    target.storeImage = null;
    target.storeNameText = null;
    target.imageLinear = null;
    target.recommendLinear = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    view7f090835.setOnClickListener(null);
    view7f090835 = null;
    view7f090238.setOnClickListener(null);
    view7f090238 = null;
  }
}
