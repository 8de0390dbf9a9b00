/*
 * Binds LoginNewActivity's checkbox, two text links, close image, submit text and more-login text
 * under a root view. Each clickable view gets a debouncing listener. yonghuxieyi and yinsixieyi
 * each call their own no-argument method of the same name, while the other three share
 * onViewClicked. unbind nulls all six activity fields and removes all five listeners, and it may
 * run only once.
 */
package com.ld.life.ui.login.newLogin;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  private LoginNewActivity target;

  /**
   * These five fields keep every view that has a listener, because unbind detaches them after the
   * activity's fields are gone.
   */
  private View yonghuxieyiView;

  private View yinsixieyiView;

  private View closeImageView;

  private View submitTextView;

  private View moreLoginTextView;

  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // The checkbox is only bound; no click handling for it is attached here.
    target.argeexieyi = Utils.findRequiredViewAsType(source, R.id.argeexieyi, "field 'argeexieyi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "field 'yonghuxieyi' and method 'yonghuxieyi'");
    target.yonghuxieyi = Utils.castView(view, R.id.yonghuxieyi, "field 'yonghuxieyi'", TextView.class);
    yonghuxieyiView = view;
    // Debouncing ignores a click arriving before the listener has re-enabled itself, so a double
    // tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yonghuxieyi();
      }
    });
    view = Utils.findRequiredView(source, R.id.yinsixieyi, "field 'yinsixieyi' and method 'yinsixieyi'");
    target.yinsixieyi = Utils.castView(view, R.id.yinsixieyi, "field 'yinsixieyi'", TextView.class);
    yinsixieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yinsixieyi();
      }
    });
    // closeImage, submitText and moreLoginText all call onViewClicked, which receives the tapped
    // view as p0 to tell them apart.
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = Utils.castView(view, R.id.closeImage, "field 'closeImage'", ImageView.class);
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.moreLoginText, "field 'moreLoginText' and method 'onViewClicked'");
    target.moreLoginText = Utils.castView(view, R.id.moreLoginText, "field 'moreLoginText'", TextView.class);
    moreLoginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginNewActivity target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.argeexieyi = null;
    target.yonghuxieyi = null;
    target.yinsixieyi = null;
    target.closeImage = null;
    target.submitText = null;
    target.moreLoginText = null;

    // The listeners captured the activity as target, so each one is removed before its view
    // reference is dropped.
    yonghuxieyiView.setOnClickListener(null);
    yonghuxieyiView = null;
    yinsixieyiView.setOnClickListener(null);
    yinsixieyiView = null;
    closeImageView.setOnClickListener(null);
    closeImageView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
    moreLoginTextView.setOnClickListener(null);
    moreLoginTextView = null;
  }
}
