/*
 * Connects VideoDetailWebActivity's annotated fields and click methods to the views in its layout
 * when ButterKnife.bind runs, and undoes this in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument constructor does the lookups.
 */
package com.ld.life.ui.home.homeVideo;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class VideoDetailWebActivity_ViewBinding implements Unbinder {
  private VideoDetailWebActivity target;

  private View barBackView;

  private View barRightView;

  public VideoDetailWebActivity_ViewBinding(VideoDetailWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and the cast helpers throw when an id is missing or has another type, naming
   * the quoted field in the message. Clicks go through DebouncingOnClickListener before reaching
   * barBack or barRight.
   */
  public VideoDetailWebActivity_ViewBinding(final VideoDetailWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'barBack'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'bar_go_to' and method 'barRight'");
    target.bar_go_to = Utils.castView(view, R.id.barRight, "field 'bar_go_to'", LinearLayout.class);
    barRightView = view;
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
    VideoDetailWebActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.bar_go_to = null;
    target.barTitle = null;
    target.webview = null;

    // Listeners are removed from the kept view references so the views no longer hold the activity
    // through them.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
  }
}
