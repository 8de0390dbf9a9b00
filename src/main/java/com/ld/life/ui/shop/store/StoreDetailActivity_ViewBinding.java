/*
 * Binds the store detail screen's layout views into the fields of a StoreDetailActivity and routes
 * clicks on seven of them to its onViewClicked method. The constructor looks every view up by id
 * under a root view, assigns it to the activity's field and, for clickable views, attaches a
 * debouncing listener while also keeping the view in a private field. unbind() is the reverse
 * step: it clears the activity's fields, detaches those listeners and must be called at most once
 * per binding.
 */
package com.ld.life.ui.shop.store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.ld.life.common.scrollView.PositionVerScrollView;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null here means the binding was already released,
   * which unbind() uses to reject a second call.
   */
  private StoreDetailActivity target;

  /**
   * Each of these view fields keeps a clickable view so unbind() can still reach it to remove its
   * listener after the activity's own field has been set to null.
   */
  private View viewBarBack;

  private View viewGoHomeLinear;

  private View viewCarLinear;

  private View viewShareLinear;

  private View viewCollectText;

  private View viewKefuPhoneText;

  private View viewKefuWxText;

  /**
   * Searches the whole window's decor view, so it only finds the views once the activity has set
   * its content view.
   */
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing under source or the view is not of the
   * expected class, so a layout change without a matching change here fails at bind time rather
   * than later.
   */
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", PositionVerScrollView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    // Clickable views are found first as plain View, then cast for the field, because the same
    // reference is also saved and given a listener.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    viewBarBack = view;
    // All seven clickable views forward to the same target.onViewClicked, passing the clicked view
    // so the activity can tell them apart by id; the debouncing listener drops repeated clicks
    // that arrive too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.goHomeLinear, "field 'goHomeLinear' and method 'onViewClicked'");
    target.goHomeLinear = Utils.castView(view, R.id.goHomeLinear, "field 'goHomeLinear'", LinearLayout.class);
    viewGoHomeLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.carLinear, "field 'carLinear' and method 'onViewClicked'");
    target.carLinear = Utils.castView(view, R.id.carLinear, "field 'carLinear'", LinearLayout.class);
    viewCarLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareLinear, "field 'shareLinear' and method 'onViewClicked'");
    target.shareLinear = Utils.castView(view, R.id.shareLinear, "field 'shareLinear'", LinearLayout.class);
    viewShareLinear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are just looked up and cast in one step; nothing else keeps a
    // reference to them.
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.storeImage = Utils.findRequiredViewAsType(source, R.id.storeImage, "field 'storeImage'", ImageView.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.storeNameText, "field 'storeNameText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.descText, "field 'descText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collectText, "field 'collectText' and method 'onViewClicked'");
    target.collectText = Utils.castView(view, R.id.collectText, "field 'collectText'", TextView.class);
    viewCollectText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.couponsTitleText = Utils.findRequiredViewAsType(source, R.id.couponsTitleText, "field 'couponsTitleText'", TextView.class);
    target.couponsLinear = Utils.findRequiredViewAsType(source, R.id.couponsLinear, "field 'couponsLinear'", LinearLayout.class);
    target.promotionLinear = Utils.findRequiredViewAsType(source, R.id.promotionLinear, "field 'promotionLinear'", LinearLayout.class);
    target.promotionText = Utils.findRequiredViewAsType(source, R.id.promotionText, "field 'promotionText'", TextView.class);
    target.lunboLinear = Utils.findRequiredViewAsType(source, R.id.lunboLinear, "field 'lunboLinear'", LinearLayout.class);
    target.productLinear = Utils.findRequiredViewAsType(source, R.id.productLinear, "field 'productLinear'", LinearLayout.class);
    target.headBgLinear = Utils.findRequiredViewAsType(source, R.id.headBgLinear, "field 'headBgLinear'", LinearLayout.class);
    target.carCountText = Utils.findRequiredViewAsType(source, R.id.carCountText, "field 'carCountText'", TextView.class);
    target.templateLinear = Utils.findRequiredViewAsType(source, R.id.templateLinear, "field 'templateLinear'", LinearLayout.class);
    // The phone and WeChat contact texts follow the same pattern as the bar buttons, so they also
    // end up in target.onViewClicked.
    view = Utils.findRequiredView(source, R.id.kefuPhoneText, "field 'kefuPhoneText' and method 'onViewClicked'");
    target.kefuPhoneText = Utils.castView(view, R.id.kefuPhoneText, "field 'kefuPhoneText'", TextView.class);
    viewKefuPhoneText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weixinImage = Utils.findRequiredViewAsType(source, R.id.weixinImage, "field 'weixinImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.kefuWxText, "field 'kefuWxText' and method 'onViewClicked'");
    target.kefuWxText = Utils.castView(view, R.id.kefuWxText, "field 'kefuWxText'", TextView.class);
    viewKefuWxText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollLinear = null;
    target.swipeTarget = null;
    target.swiperefreshlayout = null;
    target.barBack = null;
    target.goHomeLinear = null;
    target.carLinear = null;
    target.shareLinear = null;
    target.barRel = null;
    target.storeImage = null;
    target.storeNameText = null;
    target.descText = null;
    target.collectText = null;
    target.couponsTitleText = null;
    target.couponsLinear = null;
    target.promotionLinear = null;
    target.promotionText = null;
    target.lunboLinear = null;
    target.productLinear = null;
    target.headBgLinear = null;
    target.carCountText = null;
    target.templateLinear = null;
    target.kefuPhoneText = null;
    target.weixinImage = null;
    target.kefuWxText = null;

    // Listeners are removed through the saved references because the activity fields above are
    // already null at this point.
    viewBarBack.setOnClickListener(null);
    viewBarBack = null;
    viewGoHomeLinear.setOnClickListener(null);
    viewGoHomeLinear = null;
    viewCarLinear.setOnClickListener(null);
    viewCarLinear = null;
    viewShareLinear.setOnClickListener(null);
    viewShareLinear = null;
    viewCollectText.setOnClickListener(null);
    viewCollectText = null;
    viewKefuPhoneText.setOnClickListener(null);
    viewKefuPhoneText = null;
    viewKefuWxText.setOnClickListener(null);
    viewKefuWxText = null;
  }
}
