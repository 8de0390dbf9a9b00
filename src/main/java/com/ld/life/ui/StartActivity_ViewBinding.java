package com.ld.life.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

/**
 * Binds StartActivity's ad_container view to mSplashContainer and vipHintText to its own field,
 * and sends debounced taps on vipHintText to the no-argument onViewClicked. unbind nulls both
 * fields, removes the listener and throws if bindings were already cleared.
 */
public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View vipHintTextView;

  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    // The field name differs from the view id: mSplashContainer is filled from ad_container.
    target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mSplashContainer'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vipHintText, "field 'vipHintText' and method 'onViewClicked'");
    target.vipHintText = Utils.castView(view, R.id.vipHintText, "field 'vipHintText'", TextView.class);
    vipHintTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument here, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashContainer = null;
    target.vipHintText = null;

    vipHintTextView.setOnClickListener(null);
    vipHintTextView = null;
  }
}
