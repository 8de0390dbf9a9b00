/*
 * Finds SearchActivity's views inside a root view, stores them in the activity's fields, and
 * routes clicks on clearImage, cancelText and historyClearImage to the activity's onViewClicked,
 * passing the clicked view. The binding keeps the target and the three clicked views so that
 * unbind can later null the activity's view fields and detach the click listeners. unbind works
 * once; a second call throws.
 */
package com.ld.life.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ld.life.R;

import xiao.free.refreshlayoutlib.SwipeRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private SearchActivity target;

  /**
   * Held only so unbind can detach the listener it sets on clearImage.
   */
  private View view7f0901df;

  private View view7f090183;

  /**
   * The historyClearImage view has no field on the activity, so this is the only reference to it
   * that the binding keeps.
   */
  private View view7f0903b4;

  /**
   * For an activity, the window's decor view is used as the search root, so a view anywhere in the
   * content layout can be found.
   */
  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    // If the id is absent from the layout, findRequiredView throws IllegalStateException with the
    // description text in the message. A missing view therefore fails at bind time instead of
    // surfacing later as a null field.
    view = Utils.findRequiredView(source, R.id.clearImage, "field 'clearImage' and method 'onViewClicked'");
    target.clearImage = Utils.castView(view, R.id.clearImage, "field 'clearImage'", ImageView.class);
    view7f0901df = view;
    // The debouncing listener drops a repeat click that arrives before the listener re-enables
    // itself on a posted message, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelText, "field 'cancelText' and method 'onViewClicked'");
    target.cancelText = Utils.castView(view, R.id.cancelText, "field 'cancelText'", TextView.class);
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.historyTitle, "field 'historyTitle'", TextView.class);
    target.hintLinear = Utils.findRequiredViewAsType(source, R.id.hintLinear, "field 'hintLinear'", LinearLayout.class);
    target.historyFlowGroup = Utils.findRequiredViewAsType(source, R.id.historyFlowGroup, "field 'historyFlowGroup'", FlexboxLayout.class);
    target.hotFlowGroup = Utils.findRequiredViewAsType(source, R.id.hotFlowGroup, "field 'hotFlowGroup'", FlexboxLayout.class);
    target.historyRel = Utils.findRequiredViewAsType(source, R.id.historyRel, "field 'historyRel'", RelativeLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ScrollView.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
    target.noDataLinear = Utils.findRequiredViewAsType(source, R.id.noDataLinear, "field 'noDataLinear'", LinearLayout.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progressText, "field 'progressText'", TextView.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    // This view is bound for its click only, with no field assignment on the activity.
    view = Utils.findRequiredView(source, R.id.historyClearImage, "method 'onViewClicked'");
    view7f0903b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the bound views after unbind.
    target.searchEdit = null;
    target.clearImage = null;
    target.cancelText = null;
    target.historyTitle = null;
    target.hintLinear = null;
    target.historyFlowGroup = null;
    target.hotFlowGroup = null;
    target.historyRel = null;
    target.swipeTarget = null;
    target.swiperefreshlayout = null;
    target.noDataLinear = null;
    target.progressText = null;
    target.scrollLinear = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f0903b4.setOnClickListener(null);
    view7f0903b4 = null;
  }
}
