/*
 * Binds the views of a VipActivity layout to the activity's fields and sends clicks on six of them
 * to the activity's single onViewClicked handler. The constructor looks up each required view by
 * id in the source tree, casts it to the field's type and assigns it to the activity. For each
 * clickable view it keeps a private reference and attaches a debounced listener. unbind reverses
 * this work once: it nulls the activity fields, then detaches every listener through the saved
 * references. A second unbind call throws IllegalStateException.
 */
package com.ld.life.ui.me.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  /**
   * Clickable views are kept here as well as in the activity, so unbind can still reach them after
   * the activity fields are nulled.
   */
  private View barBackView;

  private View submitImageView;

  private View selectWxLinearView;

  private View selectAlipayLinearView;

  private View vipxieyiTextView;

  /**
   * barRight has no activity field, so this reference is the only way unbind can reach it.
   */
  private View barRightView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // The decor view is the search root, so the activity must have set its content view before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes findRequiredViewAsType throw, so the layout
    // must contain every one of these ids.
    target.crownImage = Utils.findRequiredViewAsType(source, R.id.crownImage, "field 'crownImage'", ImageView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.descLinear = Utils.findRequiredViewAsType(source, R.id.descLinear, "field 'descLinear'", LinearLayout.class);
    View view;
    // The description string names both the field and the method, so a failed lookup reports which
    // binding needs this view.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views go to the same method, and the clicked view is passed along so
        // the activity can tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.personLinear = Utils.findRequiredViewAsType(source, R.id.personLinear, "field 'personLinear'", LinearLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.submitImage, "field 'submitImage' and method 'onViewClicked'");
    target.submitImage = Utils.castView(view1, R.id.submitImage, "field 'submitImage'", ImageView.class);
    submitImageView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.buyDescLinear = Utils.findRequiredViewAsType(source, R.id.buyDescLinear, "field 'buyDescLinear'", LinearLayout.class);
    target.vipSelectLinear = Utils.findRequiredViewAsType(source, R.id.vipSelectLinear, "field 'vipSelectLinear'", LinearLayout.class);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.selectWxLinear, "field 'selectWxLinear' and method 'onViewClicked'");
    target.selectWxLinear = Utils.castView(view2, R.id.selectWxLinear, "field 'selectWxLinear'", LinearLayout.class);
    selectWxLinearView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectWxImage = Utils.findRequiredViewAsType(source, R.id.selectWxImage, "field 'selectWxImage'", ImageView.class);
    View view3;
    view3 = Utils.findRequiredView(source, R.id.selectAlipayLinear, "field 'selectAlipayLinear' and method 'onViewClicked'");
    target.selectAlipayLinear = Utils.castView(view3, R.id.selectAlipayLinear, "field 'selectAlipayLinear'", LinearLayout.class);
    selectAlipayLinearView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selectAlipayImage = Utils.findRequiredViewAsType(source, R.id.selectAlipayImage, "field 'selectAlipayImage'", ImageView.class);
    View view4;
    view4 = Utils.findRequiredView(source, R.id.vipxieyiText, "field 'vipxieyiText' and method 'onViewClicked'");
    target.vipxieyiText = Utils.castView(view4, R.id.vipxieyiText, "field 'vipxieyiText'", TextView.class);
    vipxieyiTextView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local 'view' variable is reused here, which is harmless because each listener captures
    // target and not the local.
    view = Utils.findRequiredView(source, R.id.barRight, "method 'onViewClicked'");
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then cleared before any other work, so a repeated call hits the
    // null check and does not act on stale fields.
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crownImage = null;
    target.headImage = null;
    target.nameText = null;
    target.descLinear = null;
    target.barBack = null;
    target.barTitle = null;
    target.personLinear = null;
    target.hintText = null;
    target.submitImage = null;
    target.timeText = null;
    target.buyDescLinear = null;
    target.vipSelectLinear = null;
    target.selectWxLinear = null;
    target.selectWxImage = null;
    target.selectAlipayLinear = null;
    target.selectAlipayImage = null;
    target.vipxieyiText = null;

    // Listeners are removed through the saved references, since the activity fields were nulled
    // above and barRight never had one.
    barBackView.setOnClickListener(null);
    barBackView = null;
    submitImageView.setOnClickListener(null);
    submitImageView = null;
    selectWxLinearView.setOnClickListener(null);
    selectWxLinearView = null;
    selectAlipayLinearView.setOnClickListener(null);
    selectAlipayLinearView = null;
    vipxieyiTextView.setOnClickListener(null);
    vipxieyiTextView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
  }
}
