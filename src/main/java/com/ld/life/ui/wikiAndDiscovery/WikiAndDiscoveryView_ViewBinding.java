/*
 * Binds WikiAndDiscoveryView's two annotated fields to views looked up by id under a source view,
 * and nulls them again on unbind. The one-argument constructor uses the view itself as the search
 * root. findRequiredViewAsType throws if an id is missing or the view has another type.
 */
package com.ld.life.ui.wikiAndDiscovery;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

public class WikiAndDiscoveryView_ViewBinding implements Unbinder {
  private WikiAndDiscoveryView target;

  public WikiAndDiscoveryView_ViewBinding(WikiAndDiscoveryView target) {
    this(target, target);
  }

  public WikiAndDiscoveryView_ViewBinding(WikiAndDiscoveryView target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navView'", RelativeLayout.class);
    target.viewPageWikiAndDiscover = Utils.findRequiredViewAsType(source, R.id.viewPageWikiAndDiscover, "field 'viewPageWikiAndDiscover'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WikiAndDiscoveryView target = this.target;
    // unbind works once only: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.viewPageWikiAndDiscover = null;
  }
}
