/*
 * Connects the views of a TaokoulingCreateActivity layout to that activity's fields and sends
 * their taps to its single onViewClicked method, using ButterKnife's Utils lookups. The
 * two-argument constructor finds each required view under source and fills eight activity fields.
 * It also attaches a click listener to six views and keeps each of those views in a private field
 * so that unbind can detach it again. unbind may run only once. It nulls the bound fields and
 * removes every listener, and a second call throws IllegalStateException.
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

public class TaokoulingCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings were already
   * cleared.
   */
  private TaokoulingCreateActivity target;

  /**
   * The view7f… fields keep only the clickable views, so unbind can remove their listeners later.
   */
  private View view7f09010f;

  private View view7f090a94;

  private View view7f090a91;

  private View view7f090a8f;

  private View view7f0901e5;

  private View view7f09022a;

  public TaokoulingCreateActivity_ViewBinding(TaokoulingCreateActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TaokoulingCreateActivity_ViewBinding(final TaokoulingCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description text becomes part of that
    // error message.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f09010f = view;
    // Every listener here forwards to the same target.onViewClicked, so that method has to branch
    // on the tapped view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.tklImage = Utils.findRequiredViewAsType(source, R.id.tklImage, "field 'tklImage'", ImageView.class);
    target.imageLinear = Utils.findRequiredViewAsType(source, R.id.imageLinear, "field 'imageLinear'", LinearLayout.class);
    target.tklText = Utils.findRequiredViewAsType(source, R.id.tklText, "field 'tklText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareWxText, "field 'shareWxText' and method 'onViewClicked'");
    target.shareWxText = Utils.castView(view, R.id.shareWxText, "field 'shareWxText'", TextView.class);
    view7f090a94 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareQqText, "field 'shareQqText' and method 'onViewClicked'");
    target.shareQqText = Utils.castView(view, R.id.shareQqText, "field 'shareQqText'", TextView.class);
    view7f090a91 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shareImage, closeImage and copyTklText are bound for clicks only and get no activity field,
    // but the layout must still contain them or the lookup throws.
    view = Utils.findRequiredView(source, R.id.shareImage, "method 'onViewClicked'");
    view7f090a8f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "method 'onViewClicked'");
    view7f0901e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyTklText, "method 'onViewClicked'");
    view7f09022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaokoulingCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind call hits the guard above.
    this.target = null;

    // Nulling the fields stops the activity from holding views that belong to a torn-down layout.
    target.barBack = null;
    target.statusText = null;
    target.barTitle = null;
    target.tklImage = null;
    target.imageLinear = null;
    target.tklText = null;
    target.shareWxText = null;
    target.shareQqText = null;

    // Detaching the listeners drops the anonymous classes that capture target.
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090a94.setOnClickListener(null);
    view7f090a94 = null;
    view7f090a91.setOnClickListener(null);
    view7f090a91 = null;
    view7f090a8f.setOnClickListener(null);
    view7f090a8f = null;
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
    view7f09022a.setOnClickListener(null);
    view7f09022a = null;
  }
}
