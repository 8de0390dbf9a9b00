/*
 * Finds the tab layout and pager by id in the fragment's inflated view and assigns them to
 * SpecialViewFrag's fields, throwing if either is missing or of another type. unbind() nulls both
 * fields and throws if it is called a second time.
 */
package com.ld.life.ui.shop;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;

public class SpecialViewFrag_ViewBinding implements Unbinder {
  private SpecialViewFrag target;

  public SpecialViewFrag_ViewBinding(SpecialViewFrag target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayoutShopSpecial, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPageShopSpecial, "field 'viewPage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SpecialViewFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPage = null;
  }
}
