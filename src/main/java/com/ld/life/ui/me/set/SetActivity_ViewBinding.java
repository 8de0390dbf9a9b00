/*
 * Wires up SetActivity's settings screen. Nine views are stored in the activity's fields, and
 * fourteen views get click listeners that all forward the tapped view to one onViewClicked(View).
 * Three views (meAppVersionText, businessView and meHelpView) are both fields and click targets,
 * eleven rows are click targets only, and six views, including both switches, are fields only.
 * unbind() may run once: it nulls the nine fields, then removes all fourteen listeners through the
 * private references kept for that purpose.
 */
package com.ld.life.ui.me.set;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.swip.zyswitch.ZySwitch2;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  /**
   * Each of these fourteen private references holds one click target so unbind can detach its
   * listener. For the three views that are also activity fields, these references stay valid after
   * those fields are nulled.
   */
  private View meAppVersionTextView;

  private View businessViewView;

  private View meHelpViewView;

  private View notificationViewView;

  private View meRecommendViewView;

  private View meFeedBackViewView;

  private View mePrivacyPolicyViewView;

  private View meOtherShareSdkMsgViewView;

  private View serviceAgreementViewView;

  private View meClearBufferViewView;

  private View shieldAdLinearView;

  private View goToStoreViewView;

  private View shareVipLinearView;

  private View meCollectUserMsgViewView;

  public SetActivity_ViewBinding(SetActivity target) {
    // The window's decor view is the search root, so the activity's layout must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing from the layout, so
    // every one of the fourteen click targets and nine fields must exist.
    view = Utils.findRequiredView(source, R.id.meAppVersionText, "field 'meAppVersionText' and method 'onViewClicked'");
    target.meAppVersionText = Utils.castView(view, R.id.meAppVersionText, "field 'meAppVersionText'", TextView.class);
    meAppVersionTextView = view;
    // Debounced: repeat clicks that arrive before the main thread re-enables clicking are dropped,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked gets the tapped view, which is the only thing that tells the rows apart,
        // since all fourteen share this method.
        target.onViewClicked(p0);
      }
    });
    // No listener is attached to notificationSwitch or recomSwitch here; clicks on the
    // notification row arrive through notificationView below.
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.notificationSwitch, "field 'notificationSwitch'", ZySwitch2.class);
    target.vipFlagText = Utils.findRequiredViewAsType(source, R.id.vipFlagText, "field 'vipFlagText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.businessView, "field 'businessView' and method 'onViewClicked'");
    target.businessView = Utils.castView(view, R.id.businessView, "field 'businessView'", LinearLayout.class);
    businessViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.businessNumberText = Utils.findRequiredViewAsType(source, R.id.businessNumberText, "field 'businessNumberText'", TextView.class);
    target.recomSwitch = Utils.findRequiredViewAsType(source, R.id.recomSwitch, "field 'recomSwitch'", ZySwitch2.class);
    view = Utils.findRequiredView(source, R.id.meHelpView, "field 'meHelpView' and method 'onViewClicked'");
    target.meHelpView = Utils.castView(view, R.id.meHelpView, "field 'meHelpView'", TextView.class);
    meHelpViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appDescText = Utils.findRequiredViewAsType(source, R.id.appDescText, "field 'appDescText'", TextView.class);
    target.domainTestHintText = Utils.findRequiredViewAsType(source, R.id.domainTestHintText, "field 'domainTestHintText'", TextView.class);
    // From here on, the rows are click targets only: the activity gets no field for them, just the
    // shared onViewClicked call.
    view = Utils.findRequiredView(source, R.id.notificationView, "method 'onViewClicked'");
    notificationViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meRecommendView, "method 'onViewClicked'");
    meRecommendViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meFeedBackView, "method 'onViewClicked'");
    meFeedBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mePrivacyPolicyView, "method 'onViewClicked'");
    mePrivacyPolicyViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meOtherShareSdkMsgView, "method 'onViewClicked'");
    meOtherShareSdkMsgViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serviceAgreementView, "method 'onViewClicked'");
    serviceAgreementViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meClearBufferView, "method 'onViewClicked'");
    meClearBufferViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shieldAdLinear and shareVipLinear are looked up as plain Views, so their type in the layout
    // is not checked here.
    view = Utils.findRequiredView(source, R.id.shieldAdLinear, "method 'onViewClicked'");
    shieldAdLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goToStoreView, "method 'onViewClicked'");
    goToStoreViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareVipLinear, "method 'onViewClicked'");
    shareVipLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meCollectUserMsgView, "method 'onViewClicked'");
    meCollectUserMsgViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call throws here, because the first call cleared target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine field-backed views are nulled on the activity; the eleven click-only rows were
    // never stored there.
    target.meAppVersionText = null;
    target.notificationSwitch = null;
    target.vipFlagText = null;
    target.businessView = null;
    target.businessNumberText = null;
    target.recomSwitch = null;
    target.meHelpView = null;
    target.appDescText = null;
    target.domainTestHintText = null;

    // Listeners are removed after the fields are nulled; this works because these private
    // references do not depend on the activity's fields.
    meAppVersionTextView.setOnClickListener(null);
    meAppVersionTextView = null;
    businessViewView.setOnClickListener(null);
    businessViewView = null;
    meHelpViewView.setOnClickListener(null);
    meHelpViewView = null;
    notificationViewView.setOnClickListener(null);
    notificationViewView = null;
    meRecommendViewView.setOnClickListener(null);
    meRecommendViewView = null;
    meFeedBackViewView.setOnClickListener(null);
    meFeedBackViewView = null;
    mePrivacyPolicyViewView.setOnClickListener(null);
    mePrivacyPolicyViewView = null;
    meOtherShareSdkMsgViewView.setOnClickListener(null);
    meOtherShareSdkMsgViewView = null;
    serviceAgreementViewView.setOnClickListener(null);
    serviceAgreementViewView = null;
    meClearBufferViewView.setOnClickListener(null);
    meClearBufferViewView = null;
    shieldAdLinearView.setOnClickListener(null);
    shieldAdLinearView = null;
    goToStoreViewView.setOnClickListener(null);
    goToStoreViewView = null;
    shareVipLinearView.setOnClickListener(null);
    shareVipLinearView = null;
    // After this, no tap on any settings row can reach the unbound activity.
    meCollectUserMsgViewView.setOnClickListener(null);
    meCollectUserMsgViewView = null;
  }
}
