/*
 * Binds the web activity's fields to views found in the source view by id using ButterKnife. It
 * attaches debouncing click listeners that call back() for the back bar and goTo() for the right
 * bar. unbind() clears the four fields and both listeners, and a second call throws.
 */
package com.ld.life.ui.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class HomeToolWebActivity_ViewBinding implements Unbinder {
  private HomeToolWebActivity target;

  /**
   * These two fields keep the clicked views so unbind() can detach their listeners.
   */
  private View view2131296527;

  private View view2131296542;

  public HomeToolWebActivity_ViewBinding(HomeToolWebActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public HomeToolWebActivity_ViewBinding(final HomeToolWebActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131296527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The barRight view is stored in the bar_go_to field, and its clicks toggle the popup menu
    // through goTo().
    view = Utils.findRequiredView(source, R.id.barRight, "field 'bar_go_to' and method 'goTo'");
    target.bar_go_to = Utils.castView(view, R.id.barRight, "field 'bar_go_to'", LinearLayout.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goTo();
      }
    });
  }

  @Override
  public void unbind() {
    HomeToolWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.bar_go_to = null;
    target.barTitle = null;
    target.webview = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
