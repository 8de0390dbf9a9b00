/*
 * Binds the activity's views and click handlers. Each view id is looked up under a root view,
 * which defaults to the window's decor view, and cast onto a field of the activity. Three of those
 * views also get debounced click listeners that call activity methods. unbind() reverses the work:
 * it clears the activity reference first, so a second call throws, then nulls every bound field
 * and detaches the three listeners kept in fields.
 */
package com.ld.life.ui.circle.videoVerticalScrollList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class VideoVerticalActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind(), which marks the bindings as cleared.
   */
  private VideoVerticalActivity target;

  /**
   * The clickable views are kept here so that unbind() can remove their listeners after the
   * activity fields are nulled.
   */
  private View barBackView;

  private View evaRootLinearView;

  private View replyTextView;

  public VideoVerticalActivity_ViewBinding(VideoVerticalActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public VideoVerticalActivity_ViewBinding(final VideoVerticalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // Debouncing drops a second click that arrives before the first one has been handled, so
    // back() is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // have no click handler.
    target.verticalViewPager = Utils.findRequiredViewAsType(source, R.id.verticalViewPager, "field 'verticalViewPager'", VerticalViewPager.class);
    target.rootRel = Utils.findRequiredViewAsType(source, R.id.rootRel, "field 'rootRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.evaRootLinear, "field 'evaRootLinear' and method 'evaRootLinear'");
    target.evaRootLinear = Utils.castView(view, R.id.evaRootLinear, "field 'evaRootLinear'", LinearLayout.class);
    evaRootLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaRootLinear();
      }
    });
    target.evaNumText = Utils.findRequiredViewAsType(source, R.id.evaNumText, "field 'evaNumText'", TextView.class);
    target.evaCloseImage = Utils.findRequiredViewAsType(source, R.id.evaCloseImage, "field 'evaCloseImage'", ImageView.class);
    target.evaLinear = Utils.findRequiredViewAsType(source, R.id.evaLinear, "field 'evaLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.replyText, "field 'replyText' and method 'replyText'");
    target.replyText = Utils.castView(view, R.id.replyText, "field 'replyText'", TextView.class);
    replyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.replyText();
      }
    });
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", ScrollView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VideoVerticalActivity target = this.target;
    // Clearing target before the other work makes any repeated unbind() fail fast instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.verticalViewPager = null;
    target.rootRel = null;
    target.evaRootLinear = null;
    target.evaNumText = null;
    target.evaCloseImage = null;
    target.evaLinear = null;
    target.replyText = null;
    target.swipe_target = null;
    target.mSwipeRefreshLayout = null;

    // Removing the listeners drops the anonymous classes that still capture the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    evaRootLinearView.setOnClickListener(null);
    evaRootLinearView = null;
    replyTextView.setOnClickListener(null);
    replyTextView = null;
  }
}
