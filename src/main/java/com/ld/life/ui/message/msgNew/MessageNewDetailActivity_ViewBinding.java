/*
 * Connects a MessageNewDetailActivity to its bar and scroll views. The constructor stores three
 * views in activity fields and makes the back bar call back() through a debouncing click listener.
 * unbind, which may run only once, clears those fields and the listener.
 */
package com.ld.life.ui.message.msgNew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.zy.overscrollview.view.OverScrollView;

public class MessageNewDetailActivity_ViewBinding implements Unbinder {
  private MessageNewDetailActivity target;

  private View view7f0900f0;

  public MessageNewDetailActivity_ViewBinding(MessageNewDetailActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MessageNewDetailActivity_ViewBinding(final MessageNewDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing barBack makes findRequiredView throw, with the description text in the message.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f0900f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
  }

  @Override
  public void unbind() {
    MessageNewDetailActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.overScrollView = null;

    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
  }
}
