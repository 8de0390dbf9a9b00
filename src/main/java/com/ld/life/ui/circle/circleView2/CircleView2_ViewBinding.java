/*
 * Finds the child views of a CircleView2 by resource id, stores them in the target's fields, and
 * routes clicks on three of them to the target's onViewClicked(View) through Butter Knife's
 * debouncing click listener. The constructor does every lookup at once, so all ids must exist in
 * the inflated hierarchy. unbind reverses the work by nulling each field and detaching the
 * listeners, and it may run only once per binding.
 */
package com.ld.life.ui.circle.circleView2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ld.life.R;

public class CircleView2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CircleView2 target;

  /**
   * Kept only so unbind can remove the listener again.
   */
  private View searchLinearClickView;

  private View barCreateTopicClickView;

  private View createTopicClickView;

  /**
   * Passes the target as its own search root, which compiles only because CircleView2 is a View.
   * Its children must already be inflated when this runs.
   */
  public CircleView2_ViewBinding(CircleView2 target) {
    this(target, target);
  }

  public CircleView2_ViewBinding(final CircleView2 target, View source) {
    this.target = target;

    View view;
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.slidingTabLayout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // If the id is absent, Butter Knife throws, and this description names both the field and the
    // click method that rely on the view.
    view = Utils.findRequiredView(source, R.id.searchLinear, "field 'searchLinear' and method 'onViewClicked'");
    target.searchLinear = Utils.castView(view, R.id.searchLinear, "field 'searchLinear'", LinearLayout.class);
    searchLinearClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // One handler serves all three clickable views. Passing the clicked view lets it tell them
        // apart.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.barCreateTopicLinear, "field 'barCreateTopicLinear' and method 'onViewClicked'");
    target.barCreateTopicLinear = Utils.castView(view, R.id.barCreateTopicLinear, "field 'barCreateTopicLinear'", LinearLayout.class);
    barCreateTopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.topRel = Utils.findRequiredViewAsType(source, R.id.topRel, "field 'topRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.createTopicImage, "field 'createTopicImage' and method 'onViewClicked'");
    target.createTopicImage = Utils.castView(view, R.id.createTopicImage, "field 'createTopicImage'", ImageView.class);
    createTopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CircleView2 target = this.target;
    // Calling unbind twice is treated as a usage error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a later unbind fails at the check above.
    this.target = null;

    target.statusText = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.searchLinear = null;
    target.barCreateTopicLinear = null;
    target.topRel = null;
    target.createTopicImage = null;

    // Each anonymous listener captures target, so the listeners are removed to stop the views from
    // keeping it alive after unbind.
    searchLinearClickView.setOnClickListener(null);
    searchLinearClickView = null;
    barCreateTopicClickView.setOnClickListener(null);
    barCreateTopicClickView = null;
    createTopicClickView.setOnClickListener(null);
    createTopicClickView = null;
  }
}
