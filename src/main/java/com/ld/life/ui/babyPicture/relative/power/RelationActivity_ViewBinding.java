/*
 * Binds RelationActivity's view fields to views looked up by ID under a root view, and sends
 * clicks on barBack and saveText to the activity's single onViewClicked handler. The constructor
 * must run after the layout is in place, because every lookup is required and throws when its ID
 * is missing. unbind is the counterpart: it nulls each bound field and detaches both click
 * listeners, and a second call throws IllegalStateException.
 */
package com.ld.life.ui.babyPicture.relative.power;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelationActivity_ViewBinding implements Unbinder {
  private RelationActivity target;

  /**
   * Kept so unbind can still reach the barBack view and remove its listener after the activity's
   * own field has been nulled.
   */
  private View view7f09010f;

  private View view7f090a31;

  public RelationActivity_ViewBinding(RelationActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RelationActivity_ViewBinding(final RelationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // barBack and saveText share this handler, so the activity tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.saveText, "field 'saveText' and method 'onViewClicked'");
    target.saveText = Utils.castView(view, R.id.saveText, "field 'saveText'", TextView.class);
    view7f090a31 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    RelationActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.saveText = null;
    target.scrollLinear = null;
    target.smartRefreshLayout = null;
    target.viewStub = null;

    // Listeners are removed through the stored references because the activity fields were cleared
    // just above.
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090a31.setOnClickListener(null);
    view7f090a31 = null;
  }
}
