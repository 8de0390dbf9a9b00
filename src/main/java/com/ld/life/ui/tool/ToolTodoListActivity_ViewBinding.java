/*
 * Binds ToolTodoListActivity's views using ButterKnife's helpers. The constructor looks up five
 * required views into the activity's fields. It hooks two more required views to the activity's
 * shareImage and closeImage methods through debouncing click listeners, and keeps those two views
 * so unbind can detach them. unbind clears the fields and listeners and may run only once.
 */
package com.ld.life.ui.tool;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ld.life.R;

public class ToolTodoListActivity_ViewBinding implements Unbinder {
  private ToolTodoListActivity target;

  private View view7f0a0100;

  private View view7f0a0107;

  /**
   * With only the activity given, the window's decor view is the root searched for every id, so
   * setContentView must already have run.
   */
  public ToolTodoListActivity_ViewBinding(ToolTodoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToolTodoListActivity_ViewBinding(final ToolTodoListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.barBack = Utils.findRequiredViewAsType(source, R.id.barBack, "field 'barBack'", LinearLayout.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.shareImage, "method 'shareImage'");
    view7f0a0100 = view;
    // DebouncingOnClickListener lets one click through and drops repeats that arrive before it
    // resets, so a double tap does not run shareImage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "method 'closeImage'");
    view7f0a0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeImage();
      }
    });
  }

  @Override
  public void unbind() {
    ToolTodoListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.recycleView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a0107.setOnClickListener(null);
    view7f0a0107 = null;
  }
}
