/*
 * Binds MeUserInfoActivity's bar views, a LinearLayout and two text actions to its layout, and
 * removes them in unbind. The back button calls back(). exitText and zhuxiaoText both call
 * onViewClicked with the clicked view, so the activity must tell them apart by id. barRight,
 * barTitle and userUiLinear are looked up only, with no click handler. Every lookup is required
 * and fails at bind time if the id is missing.
 */
package com.ld.life.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class MeUserInfoActivity_ViewBinding implements Unbinder {
  private MeUserInfoActivity target;

  /**
   * Keeps the three views with listeners so unbind can detach them.
   */
  private View view2131296527;

  private View view2131297019;

  private View view2131299625;

  public MeUserInfoActivity_ViewBinding(MeUserInfoActivity target) {
    // Binding from the decor view needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  public MeUserInfoActivity_ViewBinding(final MeUserInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.userUiLinear = Utils.findRequiredViewAsType(source, R.id.userUiLinear, "field 'userUiLinear'", LinearLayout.class);
    // Shares one handler with zhuxiaoText.
    view = Utils.findRequiredView(source, R.id.exitText, "field 'exitText' and method 'onViewClicked'");
    target.exitText = Utils.castView(view, R.id.exitText, "field 'exitText'", TextView.class);
    view2131297019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuxiaoText, "field 'zhuxiaoText' and method 'onViewClicked'");
    target.zhuxiaoText = Utils.castView(view, R.id.zhuxiaoText, "field 'zhuxiaoText'", TextView.class);
    view2131299625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeUserInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.barRight = null;
    target.barTitle = null;
    target.userUiLinear = null;
    target.exitText = null;
    target.zhuxiaoText = null;

    // Listeners are removed so the detached views no longer call back into the activity.
    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131299625.setOnClickListener(null);
    view2131299625 = null;
  }
}
