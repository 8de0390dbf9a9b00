/*
 * Connects CircleAllFrag's annotated fields to views in the inflated layout and routes clicks on
 * the clear view to onViewClicked; unbind undoes both. The constructor looks up each id with the
 * findRequiredView helpers, which fail with the quoted field description when a view is missing.
 * It keeps the clear view in view7f0901de so unbind can detach its listener.
 */
package com.ld.life.ui.circle.circleAll;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class CircleAllFrag_ViewBinding implements Unbinder {
  private CircleAllFrag target;

  private View view7f0901de;

  @UiThread
  public CircleAllFrag_ViewBinding(final CircleAllFrag target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.leftScrollLinear = Utils.findRequiredViewAsType(source, R.id.leftScrollLinear, "field 'leftScrollLinear'", LinearLayout.class);
    target.leftScrollView = Utils.findRequiredViewAsType(source, R.id.leftScrollView, "field 'leftScrollView'", ScrollView.class);
    target.rightScrollLinear = Utils.findRequiredViewAsType(source, R.id.rightScrollLinear, "field 'rightScrollLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clearEditLinear, "field 'clearEditLinear' and method 'onViewClicked'");
    target.clearEditLinear = Utils.castView(view, R.id.clearEditLinear, "field 'clearEditLinear'", LinearLayout.class);
    view7f0901de = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleAllFrag target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.leftScrollLinear = null;
    target.leftScrollView = null;
    target.rightScrollLinear = null;
    target.clearEditLinear = null;

    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
  }
}
