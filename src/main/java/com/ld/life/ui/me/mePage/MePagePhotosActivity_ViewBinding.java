/*
 * Looks up MePagePhotosActivity's views by id in a source view and wires the back bar to the
 * activity's barBack(); unbind() undoes all of it. Each lookup goes through findRequiredView,
 * which fails when the id is absent from the layout. The one-argument constructor uses the
 * window's decor view as the source.
 */
package com.ld.life.ui.me.mePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class MePagePhotosActivity_ViewBinding implements Unbinder {
  private MePagePhotosActivity target;

  private View barBackView;

  public MePagePhotosActivity_ViewBinding(MePagePhotosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MePagePhotosActivity_ViewBinding(final MePagePhotosActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'barBack'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    // The back view is kept so that unbind can detach its click listener.
    barBackView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the first one is
    // handled, so one burst of taps runs finish() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barBack();
      }
    });
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MePagePhotosActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
