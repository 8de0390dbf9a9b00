/*
 * Binds CouponsNewActivity's views from a root view into the activity's fields, and wires the back
 * bar and the claim-all text to back() and receiveText() through debouncing click listeners.
 * Click-bound views are kept in fields so unbind can remove their listeners. unbind nulls every
 * bound field and listener, and it may run only once.
 */
package com.ld.life.ui.shop;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class CouponsNewActivity_ViewBinding implements Unbinder {
  private CouponsNewActivity target;

  private View barBackView;
  private View receiveTextView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public CouponsNewActivity_ViewBinding(CouponsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponsNewActivity_ViewBinding(final CouponsNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.receiveText, "field 'receiveText' and method 'receiveText'");
    target.receiveText = Utils.castView(view, R.id.receiveText, "field 'receiveText'", TextView.class);
    receiveTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.receiveText();
      }
    });
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
  }

  @Override
  public void unbind() {
    CouponsNewActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.viewStub = null;
    target.receiveText = null;
    target.statusText = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    receiveTextView.setOnClickListener(null);
    receiveTextView = null;
  }
}
