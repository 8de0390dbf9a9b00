/*
 * Connects the activity's view fields to their layout views by id, and routes clicks on the back,
 * right and go-to-top views to onViewClicked. The one-argument constructor searches the activity
 * window's decor view. The findRequired calls throw if a view is missing or has the wrong type.
 * The three clickable views are kept so that unbind can remove their listeners after it clears the
 * activity's fields.
 */
package com.ld.life.ui.circle.topicVideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicVideoListActivity_ViewBinding implements Unbinder {
  private TopicVideoListActivity target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View barBackView;
  private View barRightView;
  private View goToTopImageView;

  public TopicVideoListActivity_ViewBinding(TopicVideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicVideoListActivity_ViewBinding(final TopicVideoListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  view = Utils.findRequiredView(source, R.id.goToTopImage, "field 'goToTopImage' and method 'onViewClicked'");
    target.goToTopImage = Utils.castView(view, R.id.goToTopImage, "field 'goToTopImage'", ImageView.class);
    goToTopImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopicVideoListActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.barRel = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.goToTopImage = null;

    // Removing the listeners stops the views from holding a reference to the activity through
    // onViewClicked.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    goToTopImageView.setOnClickListener(null);
    goToTopImageView = null;
  }
}
