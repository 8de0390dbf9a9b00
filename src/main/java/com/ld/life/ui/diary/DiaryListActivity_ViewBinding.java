/*
 * Binds DiaryListActivity's view fields and click handlers as a ButterKnife Unbinder. The
 * constructor looks up each id under a root view, stores the view in the activity's field and
 * attaches listeners, and unbind later reverses all of it. The back bar, share image and close
 * image all forward to the single onViewClicked(View). That method receives the tapped view, so it
 * can tell the three apart. The three clickable views are also kept in this class's own fields,
 * because unbind still needs them after the activity's fields are nulled.
 */
package com.ld.life.ui.diary;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ld.life.R;
import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class DiaryListActivity_ViewBinding implements Unbinder {
  private DiaryListActivity target;

  private View barBackClick;

  private View closeImageClick;

  private View shareImageClick;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout; this only finds them once setContentView has run.
   */
  @UiThread
  public DiaryListActivity_ViewBinding(DiaryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiaryListActivity_ViewBinding(final DiaryListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing or has another view type, so a layout change fails here at bind time rather than
    // later as a null.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackClick = view;
    // The debouncing listener ignores a click that arrives before it has re-enabled itself, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.shareImage, "field 'shareImage'", ImageView.class);
    shareImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = Utils.castView(view, R.id.closeImage, "field 'closeImage'", ImageView.class);
    closeImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before anything else makes a second unbind throw instead of nulling
    // fields again.
    DiaryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.swiperefreshlayout = null;
    target.scrollLinear = null;
    target.viewStub = null;
    target.barBack = null;
    target.shareImage = null;
    target.closeImage = null;
    target.swipeTarget = null;

    // Each listener captures the activity as target, so removing the listeners drops that last
    // reference held through these views.
    barBackClick.setOnClickListener(null);
    barBackClick = null;
    closeImageClick.setOnClickListener(null);
    closeImageClick = null;
    shareImageClick.setOnClickListener(null);
    shareImageClick = null;
  }
}
