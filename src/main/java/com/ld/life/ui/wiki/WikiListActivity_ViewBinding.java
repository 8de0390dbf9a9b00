/*
 * Connects a WikiListActivity's view fields to views found by id under a root view, and releases
 * them again. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor fills the five fields and sends debounced clicks on the back bar to
 * back(). unbind() is meant to run once after construction: it clears every field and detaches the
 * click listener.
 */
package com.ld.life.ui.wiki;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WikiListActivity_ViewBinding implements Unbinder {
  private WikiListActivity target;

  private View view7f09010f;

  public WikiListActivity_ViewBinding(WikiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WikiListActivity_ViewBinding(final WikiListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
    // The clicked view is kept so unbind() can remove its listener after the activity's field has
    // been cleared.
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.bar_go_to = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'bar_go_to'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WikiListActivity target = this.target;
    // A null target means unbind() already ran, so a second call fails fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.bar_go_to = null;
    target.barTitle = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
  }
}
