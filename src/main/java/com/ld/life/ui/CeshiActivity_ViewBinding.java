package com.ld.life.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

/**
 * Connects CeshiActivity's five view fields to views in a source layout and sends clicks on
 * barBack and ceshiLinear to onViewClicked; unbind reverses this. The constructor looks each id up
 * as a required view, so a missing id fails at bind time. It keeps the two clickable views in its
 * own fields so unbind can remove their listeners. unbind clears target first and throws on a
 * second call.
 */
public class CeshiActivity_ViewBinding implements Unbinder {
  private CeshiActivity target;

  private View barBackView;
  private View ceshiLinearView;

  public CeshiActivity_ViewBinding(CeshiActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public CeshiActivity_ViewBinding(final CeshiActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, so a rapid double tap is less likely to call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.hintText, "field 'hintText'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ceshiLinear, "field 'ceshiLinear' and method 'onViewClicked'");
    target.ceshiLinear = Utils.castView(view, R.id.ceshiLinear, "field 'ceshiLinear'", LinearLayout.class);
    ceshiLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CeshiActivity target = this.target;
    // A null target means unbind already ran; failing here keeps fields and listeners from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barRel = null;
    target.hintText = null;
    target.scrollView = null;
    target.ceshiLinear = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    ceshiLinearView.setOnClickListener(null);
    ceshiLinearView = null;
  }
}
