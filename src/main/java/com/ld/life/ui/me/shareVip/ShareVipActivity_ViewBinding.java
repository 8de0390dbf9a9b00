/*
 * Connects the views of a ShareVipActivity screen to the activity's fields and sends clicks on
 * five of them to its onViewClicked method, and later undoes this through the ButterKnife Unbinder
 * contract. The constructor looks up every view under a root view, checks its type and assigns it
 * to the activity. The click targets are also kept in this object so that unbind can detach their
 * listeners. unbind may run only once; it clears the activity's fields and then the listeners.
 */
package com.ld.life.ui.me.shareVip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.xiaosu.view.text.VerticalRollingTextView;

public class ShareVipActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings are already
   * cleared.
   */
  private ShareVipActivity target;

  /**
   * Holds the view whose click listener was set, so unbind can remove it without looking it up
   * again.
   */
  private View view7f09010f;

  private View view7f090443;

  private View view7f0908b6;

  private View view7f090b25;

  private View view7f090a27;

  public ShareVipActivity_ViewBinding(ShareVipActivity target) {
    // Searches the whole window through its decor view, so the layout must already be set;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShareVipActivity_ViewBinding(final ShareVipActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout, so a layout change to another widget
    // type fails here instead of at a later use.
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f09010f = view;
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views share this one handler, and the activity tells them apart by
        // the view it receives.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and type-checked in a single call, and no reference to
    // them is kept here.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.inviteText, "field 'inviteText' and method 'onViewClicked'");
    target.inviteText = Utils.castView(view, R.id.inviteText, "field 'inviteText'", TextView.class);
    view7f090443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.noSuccessText, "field 'noSuccessText' and method 'onViewClicked'");
    target.noSuccessText = Utils.castView(view, R.id.noSuccessText, "field 'noSuccessText'", TextView.class);
    view7f0908b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.successText, "field 'successText' and method 'onViewClicked'");
    target.successText = Utils.castView(view, R.id.successText, "field 'successText'", TextView.class);
    view7f090b25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vipPowerLinear = Utils.findRequiredViewAsType(source, R.id.vipPowerLinear, "field 'vipPowerLinear'", LinearLayout.class);
    target.ruleText = Utils.findRequiredViewAsType(source, R.id.ruleText, "field 'ruleText'", TextView.class);
    target.doImage = Utils.findRequiredViewAsType(source, R.id.doImage, "field 'doImage'", ImageView.class);
    // The type check also applies to a custom widget class, so the layout must declare exactly
    // this type or a subclass.
    target.vipPersonShowText = Utils.findRequiredViewAsType(source, R.id.vipPersonShowText, "field 'vipPersonShowText'", VerticalRollingTextView.class);
    target.dayRel = Utils.findRequiredViewAsType(source, R.id.dayRel, "field 'dayRel'", RelativeLayout.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.personCountText = Utils.findRequiredViewAsType(source, R.id.personCountText, "field 'personCountText'", TextView.class);
    target.centerImage = Utils.findRequiredViewAsType(source, R.id.centerImage, "field 'centerImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ruleImage, "field 'ruleImage' and method 'onViewClicked'");
    target.ruleImage = Utils.castView(view, R.id.ruleImage, "field 'ruleImage'", ImageView.class);
    view7f090a27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ruleTitleText = Utils.findRequiredViewAsType(source, R.id.ruleTitleText, "field 'ruleTitleText'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied and then cleared before any other work, so a second unbind call throws
    // instead of running the clearing again.
    ShareVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be freed even if the activity object
    // outlives its layout.
    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.inviteText = null;
    target.noSuccessText = null;
    target.successText = null;
    target.vipPowerLinear = null;
    target.ruleText = null;
    target.doImage = null;
    target.vipPersonShowText = null;
    target.dayRel = null;
    target.dayText = null;
    target.personCountText = null;
    target.centerImage = null;
    target.recyclerView = null;
    target.ruleImage = null;
    target.scrollView = null;
    target.ruleTitleText = null;
    target.textView2 = null;

    // Each listener is removed because the anonymous listener holds a reference to the activity;
    // the view is then nulled so this object keeps no view.
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090443.setOnClickListener(null);
    view7f090443 = null;
    view7f0908b6.setOnClickListener(null);
    view7f0908b6 = null;
    view7f090b25.setOnClickListener(null);
    view7f090b25 = null;
    view7f090a27.setOnClickListener(null);
    view7f090a27 = null;
  }
}
