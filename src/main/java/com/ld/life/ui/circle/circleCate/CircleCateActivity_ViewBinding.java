/*
 * Looks up the activity's views by id and assigns them to its annotated fields, failing if any
 * view is missing or of the wrong type. The toolbar and create image also get debounced click
 * listeners that forward to onViewClicked. Those two views are kept so unbind can detach their
 * listeners after nulling every field.
 */
package com.ld.life.ui.circle.circleCate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;

public class CircleCateActivity_ViewBinding implements Unbinder {
  private CircleCateActivity target;

  /**
   * Kept only so unbind can remove the toolbar's click listener.
   */
  private View view9ec;

  /**
   * Kept only so unbind can remove the create image's click listener.
   */
  private View view0e3;

  public CircleCateActivity_ViewBinding(CircleCateActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CircleCateActivity_ViewBinding(final CircleCateActivity target, View source) {
    this.target = target;

    View view;
    target.circleCateText = Utils.findRequiredViewAsType(source, R.id.circleCateText, "field 'circleCateText'", TextView.class);
    target.personNumText = Utils.findRequiredViewAsType(source, R.id.personNumText, "field 'personNumText'", TextView.class);
    target.postNumText = Utils.findRequiredViewAsType(source, R.id.postNumText, "field 'postNumText'", TextView.class);
    target.tabLinear = Utils.findRequiredViewAsType(source, R.id.tabLinear, "field 'tabLinear'", LinearLayout.class);
    // Found as a plain View first so the same reference can be cast into the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view9ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.createTopicImage, "field 'createTopicImage' and method 'onViewClicked'");
    target.createTopicImage = Utils.castView(view, R.id.createTopicImage, "field 'createTopicImage'", ImageView.class);
    view0e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.createTopicBgImage = Utils.findRequiredViewAsType(source, R.id.createTopicBgImage, "field 'createTopicBgImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CircleCateActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleCateText = null;
    target.personNumText = null;
    target.postNumText = null;
    target.tabLinear = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.collapsingToolbar = null;
    target.createTopicImage = null;
    target.createTopicBgImage = null;

    view9ec.setOnClickListener(null);
    view9ec = null;
    view0e3.setOnClickListener(null);
    view0e3 = null;
  }
}
