/*
 * Fills DiscoveryView's five view fields by looking up each id in a source view and fails if a
 * view is missing or has the wrong type; unbind sets the fields back to null. The one-argument
 * constructor uses the target itself as the source.
 */
package com.ld.life.ui.discovery;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoveryView_ViewBinding implements Unbinder {
  private DiscoveryView target;

  public DiscoveryView_ViewBinding(DiscoveryView target) {
    this(target, target);
  }

  public DiscoveryView_ViewBinding(DiscoveryView target, View source) {
    this.target = target;

    target.toolLinear = Utils.findRequiredViewAsType(source, R.id.toolLinear, "field 'toolLinear'", LinearLayout.class);
    target.courseLinear = Utils.findRequiredViewAsType(source, R.id.courseLinear, "field 'courseLinear'", LinearLayout.class);
    target.adLinear = Utils.findRequiredViewAsType(source, R.id.adLinear, "field 'adLinear'", LinearLayout.class);
    target.adCourseBottomLinear = Utils.findRequiredViewAsType(source, R.id.adCourseBottomLinear, "field 'adCourseBottomLinear'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiscoveryView target = this.target;
    // Clearing target on the first unbind makes any later call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolLinear = null;
    target.courseLinear = null;
    target.adLinear = null;
    target.adCourseBottomLinear = null;
    target.smartRefreshLayout = null;
  }
}
