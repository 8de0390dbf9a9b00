/*
 * Connects six annotated fields of IntegralActivity to views in its layout. It also attaches a
 * click handler to exchangeRecordText, which has no field; only a reference to it is kept, for
 * unbind. The handler calls the no-argument onViewClicked, so the activity is not told which view
 * was clicked. unbind nulls the six fields, detaches the listener and can run only once.
 */
package com.ld.life.ui.me.integral;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View exchangeRecordView;

  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.integralText = Utils.findRequiredViewAsType(source, R.id.integralText, "field 'integralText'", TextView.class);
    target.integralDetailText = Utils.findRequiredViewAsType(source, R.id.integralDetailText, "field 'integralDetailText'", TextView.class);
    target.timeLinear = Utils.findRequiredViewAsType(source, R.id.timeLinear, "field 'timeLinear'", LinearLayout.class);
    target.signText = Utils.findRequiredViewAsType(source, R.id.signText, "field 'signText'", TextView.class);
    target.integralTaskLinear = Utils.findRequiredViewAsType(source, R.id.integralTaskLinear, "field 'integralTaskLinear'", LinearLayout.class);
    target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
    // The message names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.exchangeRecordText, "method 'onViewClicked'");
    exchangeRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced, so rapid repeat taps run onViewClicked only once.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // target is cleared first, so a second unbind fails here and does not touch views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralText = null;
    target.integralDetailText = null;
    target.timeLinear = null;
    target.signText = null;
    target.integralTaskLinear = null;
    target.scrollLinear = null;

    exchangeRecordView.setOnClickListener(null);
    exchangeRecordView = null;
  }
}
