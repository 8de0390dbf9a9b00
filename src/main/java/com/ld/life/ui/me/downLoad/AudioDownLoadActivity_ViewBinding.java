/*
 * Binds AudioDownLoadActivity's title bar, back button and recycler view fields to views under a
 * root, and routes back-button taps to onViewClicked. unbind clears the fields and detaches the
 * click listener.
 */
package com.ld.life.ui.me.downLoad;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class AudioDownLoadActivity_ViewBinding implements Unbinder {
  private AudioDownLoadActivity target;

  private View barBackView;

  public AudioDownLoadActivity_ViewBinding(AudioDownLoadActivity target) {
    // When no source is given, the activity window's decor view is the root that gets searched.
    this(target, target.getWindow().getDecorView());
  }

  public AudioDownLoadActivity_ViewBinding(final AudioDownLoadActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // The back view is kept here because unbind clears target's fields but still needs this view
    // to detach its listener.
    barBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AudioDownLoadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class, which holds the activity through the
    // captured target.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
