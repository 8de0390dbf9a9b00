/*
 * Binds TopicAnonymousActivity's views and clicks with the ButterKnife library: the constructor
 * looks up each required view by id in the source view, casts it into the activity's field and,
 * for clickable views, adds a debouncing listener that forwards to onViewClicked. It keeps each
 * clicked view so unbind can later remove its listener. unbind clears the fields and listeners and
 * may be called only once.
 */
package com.ld.life.ui.circle.topicAnonymous;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class TopicAnonymousActivity_ViewBinding implements Unbinder {
  private TopicAnonymousActivity target;

  private View barBackClickView;
  private View hotTextClickView;
  private View newTextClickView;
  private View myAnonymousTopicLinearClickView;
  private View createTopicImageClickView;

  /**
   * Binds against the window's decor view, so the layout must already be set.
   */
  public TopicAnonymousActivity_ViewBinding(TopicAnonymousActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicAnonymousActivity_ViewBinding(final TopicAnonymousActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming this field and method if the id is absent,
    // so a layout without this view cannot be bound.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClickView = view;
    // DebouncingOnClickListener drops taps that come too soon after a handled one, so a fast
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotText, "field 'hotText' and method 'onViewClicked'");
    target.hotText = Utils.castView(view, R.id.hotText, "field 'hotText'", TextView.class);
    hotTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newText, "field 'newText' and method 'onViewClicked'");
    target.newText = Utils.castView(view, R.id.newText, "field 'newText'", TextView.class);
    newTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myAnonymousTopicLinear, "field 'myAnonymousTopicLinear' and method 'onViewClicked'");
    target.myAnonymousTopicLinear = Utils.castView(view, R.id.myAnonymousTopicLinear, "field 'myAnonymousTopicLinear'", LinearLayout.class);
    myAnonymousTopicLinearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get fields only, with no click listener.
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Looked up only to attach a click; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.createTopicImage, "method 'onViewClicked'");
    createTopicImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call finds target already null and throws; otherwise the fields are nulled and every
   * stored click view loses its listener and reference.
   */
  @Override
  public void unbind() {
    TopicAnonymousActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.hotText = null;
    target.newText = null;
    target.myAnonymousTopicLinear = null;
    target.barRel = null;
    target.viewPager = null;

    barBackClickView.setOnClickListener(null);
    barBackClickView = null;
    hotTextClickView.setOnClickListener(null);
    hotTextClickView = null;
    newTextClickView.setOnClickListener(null);
    newTextClickView = null;
    myAnonymousTopicLinearClickView.setOnClickListener(null);
    myAnonymousTopicLinearClickView = null;
    createTopicImageClickView.setOnClickListener(null);
    createTopicImageClickView = null;
  }
}
