/*
 * Connects the views of a TodaySpecialListActivity layout to its fields and routes taps on the
 * back button, share image and close image to onViewClicked through ButterKnife's Utils lookups.
 * The constructor fills six activity fields and keeps the three clickable views in private fields,
 * so unbind can later null the activity fields and detach each listener. unbind is one-shot: a
 * second call throws IllegalStateException.
 */
package com.ld.life.ui.motherSaveMoney;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TodaySpecialListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it first, which is what makes a repeated unbind fail.
   */
  private TodaySpecialListActivity target;

  private View view7f09010f;

  private View view7f090a8f;

  private View view7f0901e5;

  public TodaySpecialListActivity_ViewBinding(TodaySpecialListActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public TodaySpecialListActivity_ViewBinding(final TodaySpecialListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView call throws with the given description when the layout lacks that id.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.pageBarRel = Utils.findRequiredViewAsType(source, R.id.pageBarRel, "field 'pageBarRel'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // shareImage and closeImage have no activity field and are bound only to forward clicks, yet
    // the layout must still contain both.
    view = Utils.findRequiredView(source, R.id.shareImage, "method 'onViewClicked'");
    view7f090a8f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "method 'onViewClicked'");
    view7f0901e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodaySpecialListActivity target = this.target;
    // Repeating unbind on an already-cleared binding is reported as an error, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.statusText = null;
    target.barTitle = null;
    target.pageBarRel = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f090a8f.setOnClickListener(null);
    view7f090a8f = null;
    view7f0901e5.setOnClickListener(null);
    view7f0901e5 = null;
  }
}
