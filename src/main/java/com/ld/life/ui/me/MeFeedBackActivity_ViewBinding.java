/*
 * Connects MeFeedBackActivity's annotated fields and click methods to views from its layout and
 * removes them again. The constructor looks up each required view by id, assigns it to the target
 * and, for the two bar buttons, installs a debouncing click listener that calls back() or
 * barRight(). unbind clears the fields and listeners and may run only once.
 */
package com.ld.life.ui.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class MeFeedBackActivity_ViewBinding implements Unbinder {
  private MeFeedBackActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296527;

  private View view2131296542;

  public MeFeedBackActivity_ViewBinding(MeFeedBackActivity target) {
    // When no root is given, lookup starts at the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public MeFeedBackActivity_ViewBinding(final MeFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
    view2131296527 = view;
    // The debouncing listener ignores clicks that follow too quickly, so a double tap fires back()
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'barRight'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barRight();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    MeFeedBackActivity target = this.target;
    // A second unbind fails because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.barRight = null;
    target.barTitle = null;
    target.webview = null;

    view2131296527.setOnClickListener(null);
    view2131296527 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
  }
}
