/*
 * Binds the views of PicBabyDetailActivity's layout to that activity's fields and sends clicks on
 * eleven of those views to target.onViewClicked. The constructor looks up each view by id under a
 * root view, casts it to the field's type and stores it on the target. For clickable views it also
 * keeps its own reference and sets a listener. unbind reverses this: it nulls the target's fields,
 * removes every listener and drops its own references. The binding must be built after the
 * activity's views exist, and it can be unbound only once.
 */
package com.ld.life.ui.babyPicture.babyInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PicBabyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call detects that the bindings are already
   * cleared.
   */
  private PicBabyDetailActivity target;

  /**
   * This binding keeps its own references to the clickable views, like this one, so unbind can
   * still remove their listeners after it has nulled the target's fields.
   */
  private View barBackView;

  private View headImageView;

  private View changeBgTextView;

  private View sexTextView;

  private View birthLinearView;

  private View timeTextView;

  private View heightLinearView;

  private View weightLinearView;

  private View deleteTextView;

  private View headBgImageView;

  /**
   * Unlike the other clickable views, this one has no field on the target; only its listener is
   * set.
   */
  private View updateHeadImageTextView;

  @UiThread
  public PicBabyDetailActivity_ViewBinding(PicBabyDetailActivity target) {
    // The decor view is the root for every lookup, so the activity's content view must already be
    // set. Otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicBabyDetailActivity_ViewBinding(final PicBabyDetailActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: it holds the found view long enough to cast
    // it, keep it and attach its listener.
    View view;
    // The description string names both the field and the method that need this view. A failed
    // lookup reports it, so the message shows what depends on the missing id.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main thread, so
    // a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this same method, so onViewClicked must branch on v's id to
        // tell them apart.
        target.onViewClicked(v);
      }
    });
    // Views that need no click handler are looked up and cast in one call, with no reference kept
    // by the binding.
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'onViewClicked'");
    target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", ImageView.class);
    headImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ageText = Utils.findRequiredViewAsType(source, R.id.ageText, "field 'ageText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changeBgText, "field 'changeBgText' and method 'onViewClicked'");
    target.changeBgText = Utils.castView(view, R.id.changeBgText, "field 'changeBgText'", TextView.class);
    changeBgTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nickNameEdit = Utils.findRequiredViewAsType(source, R.id.nickNameEdit, "field 'nickNameEdit'", EditText.class);
    target.nickNameImage = Utils.findRequiredViewAsType(source, R.id.nickNameImage, "field 'nickNameImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sexText, "field 'sexText' and method 'onViewClicked'");
    target.sexText = Utils.castView(view, R.id.sexText, "field 'sexText'", TextView.class);
    sexTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sexImage = Utils.findRequiredViewAsType(source, R.id.sexImage, "field 'sexImage'", ImageView.class);
    target.lunarText = Utils.findRequiredViewAsType(source, R.id.lunarText, "field 'lunarText'", TextView.class);
    target.birthText = Utils.findRequiredViewAsType(source, R.id.birthText, "field 'birthText'", TextView.class);
    target.birthImage = Utils.findRequiredViewAsType(source, R.id.birthImage, "field 'birthImage'", ImageView.class);
    // The click is set on the birth row container, not on birthText or birthImage. A tap anywhere
    // in the row calls onViewClicked with the container as v.
    view = Utils.findRequiredView(source, R.id.birthLinear, "field 'birthLinear' and method 'onViewClicked'");
    target.birthLinear = Utils.castView(view, R.id.birthLinear, "field 'birthLinear'", LinearLayout.class);
    birthLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the text view itself takes the click, unlike the birth, height and weight rows, which
    // take it on the row container.
    view = Utils.findRequiredView(source, R.id.timeText, "field 'timeText' and method 'onViewClicked'");
    target.timeText = Utils.castView(view, R.id.timeText, "field 'timeText'", TextView.class);
    timeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.timeImage = Utils.findRequiredViewAsType(source, R.id.timeImage, "field 'timeImage'", ImageView.class);
    target.heightText = Utils.findRequiredViewAsType(source, R.id.heightText, "field 'heightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heightLinear, "field 'heightLinear' and method 'onViewClicked'");
    target.heightLinear = Utils.castView(view, R.id.heightLinear, "field 'heightLinear'", LinearLayout.class);
    heightLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weightText = Utils.findRequiredViewAsType(source, R.id.weightText, "field 'weightText'", TextView.class);
    target.weightImage = Utils.findRequiredViewAsType(source, R.id.weightImage, "field 'weightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weightLinear, "field 'weightLinear' and method 'onViewClicked'");
    target.weightLinear = Utils.castView(view, R.id.weightLinear, "field 'weightLinear'", LinearLayout.class);
    weightLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteText, "field 'deleteText' and method 'onViewClicked'");
    target.deleteText = Utils.castView(view, R.id.deleteText, "field 'deleteText'", TextView.class);
    deleteTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.headBgImage, "field 'headBgImage' and method 'onViewClicked'");
    target.headBgImage = Utils.castView(view, R.id.headBgImage, "field 'headBgImage'", ImageView.class);
    headBgImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, because this view is bound to no field.
    view = Utils.findRequiredView(source, R.id.updateHeadImageText, "method 'onViewClicked'");
    updateHeadImageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicBabyDetailActivity target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a second call fails even if this one throws
    // partway through.
    this.target = null;

    // The activity's fields are nulled so that it no longer holds its views once unbound.
    target.barBack = null;
    target.barTitle = null;
    target.smartRefreshLayout = null;
    target.headImage = null;
    target.ageText = null;
    target.changeBgText = null;
    target.nickNameEdit = null;
    target.nickNameImage = null;
    target.sexText = null;
    target.sexImage = null;
    target.lunarText = null;
    target.birthText = null;
    target.birthImage = null;
    target.birthLinear = null;
    target.timeText = null;
    target.timeImage = null;
    target.heightText = null;
    target.heightLinear = null;
    target.weightText = null;
    target.weightImage = null;
    target.weightLinear = null;
    target.deleteText = null;
    target.barRightText = null;
    target.barRight = null;
    target.headBgImage = null;

    // Each listener captures target, so removing it stops the views from keeping the activity
    // reachable.
    barBackView.setOnClickListener(null);
    barBackView = null;
    headImageView.setOnClickListener(null);
    headImageView = null;
    changeBgTextView.setOnClickListener(null);
    changeBgTextView = null;
    sexTextView.setOnClickListener(null);
    sexTextView = null;
    birthLinearView.setOnClickListener(null);
    birthLinearView = null;
    timeTextView.setOnClickListener(null);
    timeTextView = null;
    heightLinearView.setOnClickListener(null);
    heightLinearView = null;
    weightLinearView.setOnClickListener(null);
    weightLinearView = null;
    deleteTextView.setOnClickListener(null);
    deleteTextView = null;
    headBgImageView.setOnClickListener(null);
    headBgImageView = null;
    // updateHeadImageText has no target field to null, so removing its listener and reference is
    // the only cleanup it needs.
    updateHeadImageTextView.setOnClickListener(null);
    updateHeadImageTextView = null;
  }
}
