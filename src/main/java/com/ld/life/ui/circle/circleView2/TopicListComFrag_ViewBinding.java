/*
 * Binds five views of a TopicListComFrag into its fields, and forwards taps on goToTopImage to the
 * target's no-argument onViewClicked. All lookups happen in the constructor and throw if an id is
 * missing. unbind nulls the fields and the listener once, and a repeat call throws.
 */
package com.ld.life.ui.circle.circleView2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListComFrag_ViewBinding implements Unbinder {
  private TopicListComFrag target;

  private View goToTopClickView;

  public TopicListComFrag_ViewBinding(final TopicListComFrag target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    // The field name and the resource id differ here: the field is noData and the id is no_data.
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.goToTopImage, "field 'goToTopImage' and method 'onViewClicked'");
    target.goToTopImage = Utils.castView(view, R.id.goToTopImage, "field 'goToTopImage'", ImageView.class);
    goToTopClickView = view;
    // Debouncing suppresses rapid repeat taps before they reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not forwarded because goToTopImage is the only clickable view in
        // this binding.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TopicListComFrag target = this.target;
    // target is nulled next, so this check makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.imageView4 = null;
    target.noData = null;
    target.goToTopImage = null;

    // The anonymous listener captures target, so it is removed to release the fragment.
    goToTopClickView.setOnClickListener(null);
    goToTopClickView = null;
  }
}
