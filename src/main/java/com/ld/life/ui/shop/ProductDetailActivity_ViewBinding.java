/*
 * Connects ProductDetailActivity's view fields to views in its layout. It routes clicks on eleven
 * views to the activity's single onViewClicked(View), which has to tell the views apart itself.
 * The constructor finds each view by id in the source hierarchy, checks its type and assigns it to
 * the matching target field. Clickable views are also kept in private view_ fields, because unbind
 * later needs them to remove their listeners. unbind() nulls each target field the constructor
 * set, clears every listener and drops the target, so it can succeed only once.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.iwgang.countdownview.CountdownView;
import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the activity until unbind; a null target marks the binding as already cleared.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity target;

  /**
   * Clickable views kept here so unbind can remove their listeners, including five views that have
   * no field on the activity.
   */
  private View view_barBack;
  private View view_rateLinear;
  private View view_evaTitleLinear;
  private View view_selectProductLinear;
  private View view_shareLinear;
  private View view_storeLinear;
  private View view_carRel;
  private View view_addToCarText;
  private View view_customerLinear;
  private View view_immediatelyBuyText;
  private View view_popCouponsRootLinear;

  /**
   * Searches from the window's decor view, so it can be used only after the activity's content
   * view is set.
   */
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses a required view, so a missing id or a wrong view type fails here with the
   * quoted field description rather than later.
   */
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // For views with both a field and a click handler, the view is found once, cast into the field
    // and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view_barBack = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings find and type-check the view in one call and register no listener.
    target.headImageLinear = Utils.findRequiredViewAsType(source, R.id.headImageLinear, "field 'headImageLinear'", RelativeLayout.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.priceText, "field 'priceText'", TextView.class);
    target.originalPriceText = Utils.findRequiredViewAsType(source, R.id.originalPriceText, "field 'originalPriceText'", TextView.class);
    target.personNumText = Utils.findRequiredViewAsType(source, R.id.personNumText, "field 'personNumText'", TextView.class);
    target.miaoshaText = Utils.findRequiredViewAsType(source, R.id.miaoshaText, "field 'miaoshaText'", TextView.class);
    target.miaoshaPriceText = Utils.findRequiredViewAsType(source, R.id.miaoshaPriceText, "field 'miaoshaPriceText'", TextView.class);
    target.miaoshaLinear = Utils.findRequiredViewAsType(source, R.id.miaoshaLinear, "field 'miaoshaLinear'", LinearLayout.class);
    target.productTitleText = Utils.findRequiredViewAsType(source, R.id.productTitleText, "field 'productTitleText'", TextView.class);
    target.productBriefText = Utils.findRequiredViewAsType(source, R.id.productBriefText, "field 'productBriefText'", TextView.class);
    target.relateText = Utils.findRequiredViewAsType(source, R.id.relateText, "field 'relateText'", TextView.class);
    // popCouponsRootLinear is both a field and a click target, so a tap on it reaches the same
    // onViewClicked as the buttons.
    view = Utils.findRequiredView(source, R.id.popCouponsRootLinear, "field 'popCouponsRootLinear' and method 'onViewClicked'");
    target.popCouponsRootLinear = Utils.castView(view, R.id.popCouponsRootLinear, "field 'popCouponsRootLinear'", LinearLayout.class);
    view_popCouponsRootLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.popCouponsLinear = Utils.findRequiredViewAsType(source, R.id.popCouponsLinear, "field 'popCouponsLinear'", LinearLayout.class);
    target.giftLinear = Utils.findRequiredViewAsType(source, R.id.giftLinear, "field 'giftLinear'", LinearLayout.class);
    target.evaLinear = Utils.findRequiredViewAsType(source, R.id.evaLinear, "field 'evaLinear'", LinearLayout.class);
    target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommendLinear, "field 'recommendLinear'", LinearLayout.class);
    target.productDetailImageLinear = Utils.findRequiredViewAsType(source, R.id.productDetailImageLinear, "field 'productDetailImageLinear'", LinearLayout.class);
    target.serviceLinear = Utils.findRequiredViewAsType(source, R.id.serviceLinear, "field 'serviceLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shareLinear, "field 'shareLinear' and method 'onViewClicked'");
    target.shareLinear = Utils.castView(view, R.id.shareLinear, "field 'shareLinear'", LinearLayout.class);
    view_shareLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectProductCateText = Utils.findRequiredViewAsType(source, R.id.selectProductCateText, "field 'selectProductCateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.selectProductLinear, "field 'selectProductLinear' and method 'onViewClicked'");
    target.selectProductLinear = Utils.castView(view, R.id.selectProductLinear, "field 'selectProductLinear'", LinearLayout.class);
    view_selectProductLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound as a field only; its listeners, if any, are set by the activity.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.vipLinear = Utils.findRequiredViewAsType(source, R.id.vipLinear, "field 'vipLinear'", LinearLayout.class);
    target.vipPriceText = Utils.findRequiredViewAsType(source, R.id.vipPriceText, "field 'vipPriceText'", TextView.class);
    target.vipDescText = Utils.findRequiredViewAsType(source, R.id.vipDescText, "field 'vipDescText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaTitleLinear, "field 'evaTitleLinear' and method 'onViewClicked'");
    target.evaTitleLinear = Utils.castView(view, R.id.evaTitleLinear, "field 'evaTitleLinear'", LinearLayout.class);
    view_evaTitleLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.evaGoodRateText2 = Utils.findRequiredViewAsType(source, R.id.evaGoodRateText2, "field 'evaGoodRateText2'", TextView.class);
    target.evaGoodRateText = Utils.findRequiredViewAsType(source, R.id.evaGoodRateText, "field 'evaGoodRateText'", TextView.class);
    target.evaNumText = Utils.findRequiredViewAsType(source, R.id.evaNumText, "field 'evaNumText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rateLinear, "field 'rateLinear' and method 'onViewClicked'");
    target.rateLinear = Utils.castView(view, R.id.rateLinear, "field 'rateLinear'", LinearLayout.class);
    view_rateLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rateHintText = Utils.findRequiredViewAsType(source, R.id.rateHintText, "field 'rateHintText'", TextView.class);
    // The field named countdownTimeText is typed as CountdownView, not TextView; changing the
    // layout view type breaks this cast.
    target.countdownTimeText = Utils.findRequiredViewAsType(source, R.id.countdownTimeText, "field 'countdownTimeText'", CountdownView.class);
    target.countdownPriceText = Utils.findRequiredViewAsType(source, R.id.countdownPriceText, "field 'countdownPriceText'", TextView.class);
    target.countdownLinear = Utils.findRequiredViewAsType(source, R.id.countdownLinear, "field 'countdownLinear'", LinearLayout.class);
    target.msgCountText = Utils.findRequiredViewAsType(source, R.id.msgCountText, "field 'msgCountText'", TextView.class);
    target.giftDescText = Utils.findRequiredViewAsType(source, R.id.giftDescText, "field 'giftDescText'", TextView.class);
    target.couponsLinear = Utils.findRequiredViewAsType(source, R.id.couponsLinear, "field 'couponsLinear'", LinearLayout.class);
    // From here on, the views only forward clicks and are not stored on the activity, so view_
    // fields are their only reference.
    view = Utils.findRequiredView(source, R.id.storeLinear, "method 'onViewClicked'");
    view_storeLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.carRel, "method 'onViewClicked'");
    view_carRel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addToCarText, "method 'onViewClicked'");
    view_addToCarText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.customerLinear, "method 'onViewClicked'");
    view_customerLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.immediatelyBuyText, "method 'onViewClicked'");
    view_immediatelyBuyText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's references to the layout and detaches the click listeners, so no later
   * click reaches onViewClicked.
   */
  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound; any field added to the constructor must
    // also be cleared here.
    target.barBack = null;
    target.headImageLinear = null;
    target.priceText = null;
    target.originalPriceText = null;
    target.personNumText = null;
    target.miaoshaText = null;
    target.miaoshaPriceText = null;
    target.miaoshaLinear = null;
    target.productTitleText = null;
    target.productBriefText = null;
    target.relateText = null;
    target.popCouponsRootLinear = null;
    target.popCouponsLinear = null;
    target.giftLinear = null;
    target.evaLinear = null;
    target.recommendLinear = null;
    target.productDetailImageLinear = null;
    target.serviceLinear = null;
    target.shareLinear = null;
    target.selectProductCateText = null;
    target.selectProductLinear = null;
    target.smartRefreshLayout = null;
    target.vipLinear = null;
    target.vipPriceText = null;
    target.vipDescText = null;
    target.evaTitleLinear = null;
    target.evaGoodRateText2 = null;
    target.evaGoodRateText = null;
    target.evaNumText = null;
    target.rateLinear = null;
    target.rateHintText = null;
    target.countdownTimeText = null;
    target.countdownPriceText = null;
    target.countdownLinear = null;
    target.msgCountText = null;
    target.giftDescText = null;
    target.couponsLinear = null;

    // Each stored view has its listener removed before the reference is dropped, so all eleven
    // click targets stop forwarding.
    view_barBack.setOnClickListener(null);
    view_barBack = null;
    view_rateLinear.setOnClickListener(null);
    view_rateLinear = null;
    view_evaTitleLinear.setOnClickListener(null);
    view_evaTitleLinear = null;
    view_selectProductLinear.setOnClickListener(null);
    view_selectProductLinear = null;
    view_shareLinear.setOnClickListener(null);
    view_shareLinear = null;
    view_storeLinear.setOnClickListener(null);
    view_storeLinear = null;
    view_carRel.setOnClickListener(null);
    view_carRel = null;
    view_addToCarText.setOnClickListener(null);
    view_addToCarText = null;
    view_customerLinear.setOnClickListener(null);
    view_customerLinear = null;
    view_immediatelyBuyText.setOnClickListener(null);
    view_immediatelyBuyText = null;
    view_popCouponsRootLinear.setOnClickListener(null);
    view_popCouponsRootLinear = null;
  }
}
