/*
 * Connects SpecialCreateActivity's fields to views in its layout by id. Taps on the left text, the
 * right text and the category row all go to the one onViewClicked(View) method, which receives the
 * clicked view to tell them apart. The other bound views are plain lookups. unbind() clears every
 * field and removes the three listeners, and a second call throws.
 */
package com.ld.life.ui.special;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class SpecialCreateActivity_ViewBinding implements Unbinder {
  private SpecialCreateActivity target;

  /**
   * The clickable views are kept so that unbind() can detach their listeners.
   */
  private View leftTextClick;

  private View rightTextClick;

  private View cateLinearClick;

  @UiThread
  public SpecialCreateActivity_ViewBinding(SpecialCreateActivity target) {
    // Binds against the window's decor view, so it only works after the activity has set its
    // content view; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialCreateActivity_ViewBinding(final SpecialCreateActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view: it is found, cast into the target's field,
    // stored for unbind and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.leftText, "field 'leftText' and method 'onViewClicked'");
    target.leftText = Utils.castView(view, R.id.leftText, "field 'leftText'", TextView.class);
    leftTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so onViewClicked must branch on it to tell the three
        // taps apart.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, and a missing id throws.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightText, "field 'rightText' and method 'onViewClicked'");
    target.rightText = Utils.castView(view, R.id.rightText, "field 'rightText'", TextView.class);
    rightTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", EditText.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.contentEdit, "field 'contentEdit'", EditText.class);
    target.contentCountText = Utils.findRequiredViewAsType(source, R.id.contentCountText, "field 'contentCountText'", TextView.class);
    // Third and last view routed to onViewClicked, with the same debouncing as the other two.
    view = Utils.findRequiredView(source, R.id.cateLinear, "field 'cateLinear' and method 'onViewClicked'");
    target.cateLinear = Utils.castView(view, R.id.cateLinear, "field 'cateLinear'", LinearLayout.class);
    cateLinearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the rows above, these lookups give no click handling; any taps on them must be wired
    // elsewhere.
    target.addImageRel = Utils.findRequiredViewAsType(source, R.id.addImageRel, "field 'addImageRel'", RelativeLayout.class);
    target.cateClearLinear = Utils.findRequiredViewAsType(source, R.id.cateClearLinear, "field 'cateClearLinear'", LinearLayout.class);
    target.cateText = Utils.findRequiredViewAsType(source, R.id.cateText, "field 'cateText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call throws at the check above instead of reaching
    // null listener views.
    this.target = null;

    target.leftText = null;
    target.titleText = null;
    target.rightText = null;
    target.scrollLinear = null;
    target.scrollView = null;
    target.titleEdit = null;
    target.contentEdit = null;
    target.contentCountText = null;
    target.cateLinear = null;
    target.addImageRel = null;
    target.cateClearLinear = null;
    target.cateText = null;

    // The listeners are removed from the stored views because the fields are already null at this
    // point.
    leftTextClick.setOnClickListener(null);
    leftTextClick = null;
    rightTextClick.setOnClickListener(null);
    rightTextClick = null;
    cateLinearClick.setOnClickListener(null);
    cateLinearClick = null;
  }
}
