/*
 * Finds eight views in a TopicListAttentionFrag's layout and stores them in its fields. Clicks on
 * moreText and goToTopImage are routed to the target's onViewClicked(View). The two views are
 * remembered here so unbind can detach their listeners after nulling every field. Because every
 * lookup is required, a layout without one of these ids makes construction throw.
 */
package com.ld.life.ui.circle.circleView2;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListAttentionFrag_ViewBinding implements Unbinder {
  private TopicListAttentionFrag target;

  private View moreTextClickView;

  private View goToTopClickView;

  /**
   * Only this two-argument form exists, so the caller must pass the already inflated root view as
   * source.
   */
  public TopicListAttentionFrag_ViewBinding(final TopicListAttentionFrag target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first so the same reference can be cast into the field and also receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.moreText, "field 'moreText' and method 'onViewClicked'");
    target.moreText = Utils.castView(view, R.id.moreText, "field 'moreText'", TextView.class);
    moreTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // moreText and goToTopImage share this handler. The clicked view is what distinguishes
        // them.
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup is independent, but a missing id anywhere in the constructor aborts it and
    // leaves the fields assigned so far set.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.recommendUserLinear = Utils.findRequiredViewAsType(source, R.id.recommendUserLinear, "field 'recommendUserLinear'", LinearLayout.class);
    target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommendLinear, "field 'recommendLinear'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.goToTopImage, "field 'goToTopImage' and method 'onViewClicked'");
    target.goToTopImage = Utils.castView(view, R.id.goToTopImage, "field 'goToTopImage'", ImageView.class);
    goToTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Looked up last, yet unbind clears it together with the rest.
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopicListAttentionFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreText = null;
    target.horizontalScrollView = null;
    target.recommendUserLinear = null;
    target.recommendLinear = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.goToTopImage = null;
    target.scrollLinear = null;

    // Removing the listeners drops the references that the anonymous classes hold to target.
    moreTextClickView.setOnClickListener(null);
    moreTextClickView = null;
    goToTopClickView.setOnClickListener(null);
    goToTopClickView = null;
  }
}
