/*
 * Binds the views of a MensDataActivity layout to the activity's fields and sends clicks on nine
 * views to its single onViewClicked handler. The constructor finds each required view by id, casts
 * it and assigns it. Each clickable view is also kept in a private field and given a debounced
 * listener. Two of those views, selectAllClickArea and selectText, get only a listener and no
 * activity field. unbind can run once: it clears this.target, nulls the activity fields, then
 * detaches each listener through the saved references. A second call throws IllegalStateException.
 */
package com.ld.life.ui.mens;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MensDataActivity_ViewBinding implements Unbinder {
  private MensDataActivity target;

  /**
   * The saved clickable views let unbind remove listeners after the activity fields are gone,
   * including for the two views that have no field.
   */
  private View barBackView;

  private View barRightView;

  private View selectImageView;

  private View deleteTextView;

  private View manualSyncTextView;

  private View rebuildFromCloudTextView;

  private View repairDuplicateTextView;

  private View selectAllClickAreaView;

  private View selectTextView;

  @UiThread
  public MensDataActivity_ViewBinding(MensDataActivity target) {
    // The decor view is used as the root for every lookup, so the layout must already be set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MensDataActivity_ViewBinding(final MensDataActivity target, View source) {
    this.target = target;

    View view;
    // One local 'view' variable is reused for every clickable binding; each listener captures only
    // target, so the reuse does not change which handler runs.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // Every listener here goes to onViewClicked with the clicked view, which the activity must use
    // to tell the nine sources apart; rapid repeat clicks are debounced.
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
    // These views are looked up without listeners; any missing id or wrong class throws during
    // construction.
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barBottomLinear = Utils.findRequiredViewAsType(source, R.id.barBottomLinear, "field 'barBottomLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.selectImage, "field 'selectImage' and method 'onViewClicked'");
    target.selectImage = Utils.castView(view, R.id.selectImage, "field 'selectImage'", ImageView.class);
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'onViewClicked'");
    target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
    deleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barBottomText = Utils.findRequiredViewAsType(source, R.id.barBottomText, "field 'barBottomText'", TextView.class);
    target.syncActionBar = Utils.findRequiredViewAsType(source, R.id.syncActionBar, "field 'syncActionBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.manualSyncText, "field 'manualSyncText' and method 'onViewClicked'");
    target.manualSyncText = Utils.castView(view, R.id.manualSyncText, "field 'manualSyncText'", TextView.class);
    manualSyncTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rebuildFromCloudText, "field 'rebuildFromCloudText' and method 'onViewClicked'");
    target.rebuildFromCloudText = Utils.castView(view, R.id.rebuildFromCloudText, "field 'rebuildFromCloudText'", TextView.class);
    rebuildFromCloudTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repairDuplicateText, "field 'repairDuplicateText' and method 'onViewClicked'");
    target.repairDuplicateText = Utils.castView(view, R.id.repairDuplicateText, "field 'repairDuplicateText'", TextView.class);
    repairDuplicateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are only looked up for their click handlers and are reachable afterwards
    // only through the fields of this binding.
    view = Utils.findRequiredView(source, R.id.selectAllClickArea, "method 'onViewClicked'");
    selectAllClickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selectText, "method 'onViewClicked'");
    selectTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MensDataActivity target = this.target;
    // The target is copied to a local and then cleared, so a repeated unbind fails fast at the
    // null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.barRel = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.barRightText = null;
    target.barBottomLinear = null;
    target.selectImage = null;
    target.deleteText = null;
    target.barBottomText = null;
    target.syncActionBar = null;
    target.manualSyncText = null;
    target.rebuildFromCloudText = null;
    target.repairDuplicateText = null;

    // Listeners are detached after the activity fields are nulled, which is why the private view
    // references are used here.
    barBackView.setOnClickListener(null);
    barBackView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
    selectImageView.setOnClickListener(null);
    selectImageView = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
    manualSyncTextView.setOnClickListener(null);
    manualSyncTextView = null;
    rebuildFromCloudTextView.setOnClickListener(null);
    rebuildFromCloudTextView = null;
    repairDuplicateTextView.setOnClickListener(null);
    repairDuplicateTextView = null;
    selectAllClickAreaView.setOnClickListener(null);
    selectAllClickAreaView = null;
    selectTextView.setOnClickListener(null);
    selectTextView = null;
  }
}
