/*
 * Fills MeCollectView's sliding tab strip and view pager fields from its own view tree, and
 * releases them on unbind.
 */
package com.ld.life.ui.me.collect;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.ld.life.ui.homeSlidingTab.SlidingTabLayout;

public class MeCollectView_ViewBinding implements Unbinder {
  private MeCollectView target;

  public MeCollectView_ViewBinding(MeCollectView target) {
    // MeCollectView is passed as its own View argument, so both fields are looked up inside that
    // instance.
    this(target, target);
  }

  public MeCollectView_ViewBinding(MeCollectView target, View source) {
    this.target = target;

    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MeCollectView target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTabLayout = null;
    target.viewpage = null;
  }
}
