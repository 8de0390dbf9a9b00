/*
 * Binds the views of a MensDescActivity layout to its four fields and routes clicks on the back
 * bar to the activity's back method. The constructor finds each required view by id and casts it,
 * throwing if any is missing or has another class. Only barBack gets a debounced click listener,
 * and it is also kept privately so unbind can detach it. unbind can run once: it clears
 * this.target, nulls the four activity fields and removes the listener; a second call throws
 * IllegalStateException.
 */
package com.ld.life.ui.mens;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.zy.overscrollview.view.OverScrollView;

public class MensDescActivity_ViewBinding implements Unbinder {
  private MensDescActivity target;

  private View barBackView;

  @UiThread
  public MensDescActivity_ViewBinding(MensDescActivity target) {
    // The window's decor view is the search root, so setContentView must have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MensDescActivity_ViewBinding(final MensDescActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the back method, so a failed lookup reports both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Repeated quick taps are debounced, so finish is requested only once per burst of clicks.
        target.back();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MensDescActivity target = this.target;
    // Clearing this.target before nulling the fields makes a second unbind call throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRel = null;
    target.overScrollView = null;

    // The listener is removed through the saved reference, since target.barBack was already nulled
    // above.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
