/*
 * Connects VideoChannelActivity to its layout: the constructor finds each required view by id,
 * casts it and writes it into the activity's fields, and wires the back bar's clicks to barBack
 * through a debouncing listener. unbind reverses this by clearing those fields and the click
 * listener, and a second unbind throws IllegalStateException because target is already null.
 */
package com.ld.life.ui.home.homeVideo;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ld.life.R;

public class VideoChannelActivity_ViewBinding implements Unbinder {
  private VideoChannelActivity target;

  private View barBackView;

  public VideoChannelActivity_ViewBinding(VideoChannelActivity target) {
    // Without an explicit root view, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoChannelActivity_ViewBinding(final VideoChannelActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'back' and method 'barBack'");
    target.back = Utils.castView(view, R.id.barBack, "field 'back'", LinearLayout.class);
    // Kept so unbind can remove the click listener from the same view.
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barBack();
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewPage'", ViewPager.class);
    target.videoChannelSearch = Utils.findRequiredViewAsType(source, R.id.videoChannelSearch, "field 'videoChannelSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    VideoChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tabLayout = null;
    target.viewPage = null;
    target.videoChannelSearch = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
