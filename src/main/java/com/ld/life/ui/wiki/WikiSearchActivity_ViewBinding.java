/*
 * Connects a WikiSearchActivity's view fields to views found by id under a root view, and removes
 * those links again. The one-argument constructor searches the window's decor view. Two views get
 * debounced click listeners: the back bar calls back(), and the search box calls searchEdit(),
 * which installs the editor-action listener. unbind() clears all fields and both click listeners,
 * and it may run only once.
 */
package com.ld.life.ui.wiki;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class WikiSearchActivity_ViewBinding implements Unbinder {
  private WikiSearchActivity target;

  private View view7f09010f;

  private View view7f090a42;

  public WikiSearchActivity_ViewBinding(WikiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WikiSearchActivity_ViewBinding(final WikiSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
    // Each clicked view is kept in its own field so unbind() can detach its listener after the
    // activity's fields are cleared.
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The search box is both a bound field and a click target, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.searchEdit, "field 'searchEdit' and method 'searchEdit'");
    target.searchEdit = Utils.castView(view, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    view7f090a42 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchEdit();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
  }

  @Override
  public void unbind() {
    WikiSearchActivity target = this.target;
    // A null target means bindings were already cleared, so a repeated unbind() throws instead of
    // failing on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.searchEdit = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.viewStub = null;

    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090a42.setOnClickListener(null);
    view7f090a42 = null;
  }
}
