/*
 * Connects BabyBornActivity's layout to its fields and click handling. The constructor looks up
 * each view in the given root and stores it in the activity's field. Every clickable view gets a
 * listener that forwards the click to target.onViewClicked with the clicked view, so that one
 * method has to tell the views apart by id. Each clickable view is also kept in a view7f0a… field
 * of its own, because unbind must later remove those listeners. unbind ends the binding and may
 * run only once.
 */
package com.ld.life.ui.statuschoice.preged;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ld.life.R;

public class BabyBornActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private BabyBornActivity target;

  /**
   * This and the other ten view fields each hold one clickable view, kept so unbind can remove its
   * listener. Two of them, for babyBirthView and babyHeadImageView, are held nowhere else.
   */
  private View view7f0a0100;

  private View view7f0a0107;

  private View view7f0a010e;

  private View view7f0a0115;

  private View view7f0a011c;

  private View view7f0a0123;

  private View view7f0a012a;

  private View view7f0a0131;

  private View view7f0a0138;

  private View view7f0a013f;

  private View view7f0a0146;

  /**
   * Uses the window's decor view as the root, so any id anywhere in the activity's content can be
   * found.
   */
  public BabyBornActivity_ViewBinding(BabyBornActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws an exception that quotes the description text when an id is absent. A
   * layout missing any of these views therefore stops binding at once instead of leaving a null
   * field.
   */
  public BabyBornActivity_ViewBinding(final BabyBornActivity target, View source) {
    this.target = target;

    View view;
    // Views without click handling are looked up and cast in one step and are not remembered here,
    // since unbind only has to null their fields.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.nicknameEdit, "field 'nicknameEdit'", EditText.class);
    target.babyBirthText = Utils.findRequiredViewAsType(source, R.id.babyBirthText, "field 'babyBirthText'", TextView.class);
    // Each clickable view is found as a plain View, cast for the activity field, kept in its own
    // field, and then wired.
    view = Utils.findRequiredView(source, R.id.goPregingText, "field 'goPregingText' and method 'onViewClicked'");
    target.goPregingText = Utils.castView(view, R.id.goPregingText, "field 'goPregingText'", TextView.class);
    view7f0a0100 = view;
    // DebouncingOnClickListener ignores further taps that arrive right after a handled one, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeMotherText, "field 'relativeMotherText' and method 'onViewClicked'");
    target.relativeMotherText = Utils.castView(view, R.id.relativeMotherText, "field 'relativeMotherText'", TextView.class);
    view7f0a0107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeFatherText, "field 'relativeFatherText' and method 'onViewClicked'");
    target.relativeFatherText = Utils.castView(view, R.id.relativeFatherText, "field 'relativeFatherText'", TextView.class);
    view7f0a010e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeOtherText, "field 'relativeOtherText' and method 'onViewClicked'");
    target.relativeOtherText = Utils.castView(view, R.id.relativeOtherText, "field 'relativeOtherText'", TextView.class);
    view7f0a0115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexManImage, "field 'sexManImage' and method 'onViewClicked'");
    target.sexManImage = Utils.castView(view, R.id.sexManImage, "field 'sexManImage'", ImageView.class);
    view7f0a011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexWomanImage, "field 'sexWomanImage' and method 'onViewClicked'");
    target.sexWomanImage = Utils.castView(view, R.id.sexWomanImage, "field 'sexWomanImage'", ImageView.class);
    view7f0a0123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are display-only, so they get a field but no listener.
    target.babySexText = Utils.findRequiredViewAsType(source, R.id.babySexText, "field 'babySexText'", TextView.class);
    target.selectSexManImage = Utils.findRequiredViewAsType(source, R.id.selectSexManImage, "field 'selectSexManImage'", ImageView.class);
    target.selectSexWomanImage = Utils.findRequiredViewAsType(source, R.id.selectSexWomanImage, "field 'selectSexWomanImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submitView, "field 'submitView' and method 'onViewClicked'");
    target.submitView = Utils.castView(view, R.id.submitView, "field 'submitView'", TextView.class);
    view7f0a012a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // barRight is bound only as a field, while its child barRightText below is the clickable one.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.barRightText, "field 'barRightText' and method 'onViewClicked'");
    target.barRightText = Utils.castView(view, R.id.barRightText, "field 'barRightText'", TextView.class);
    view7f0a0131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f0a0138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    // babyBirthView and babyHeadImageView have no field on the activity and are reached only
    // through their clicks, so onViewClicked must also handle these two ids.
    view = Utils.findRequiredView(source, R.id.babyBirthView, "method 'onViewClicked'");
    view7f0a013f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.babyHeadImageView, "method 'onViewClicked'");
    view7f0a0146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. It clears the target first, sets every bound
   * field to null, and then removes the listeners so the views no longer hold callbacks that reach
   * the activity.
   */
  @Override
  public void unbind() {
    BabyBornActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.nicknameEdit = null;
    target.babyBirthText = null;
    target.goPregingText = null;
    target.relativeMotherText = null;
    target.relativeFatherText = null;
    target.relativeOtherText = null;
    target.sexManImage = null;
    target.sexWomanImage = null;
    target.babySexText = null;
    target.selectSexManImage = null;
    target.selectSexWomanImage = null;
    target.submitView = null;
    target.barRight = null;
    target.barRightText = null;
    target.barBack = null;
    target.barTitle = null;

    // Each removal here matches one setOnClickListener in the constructor; a kept view left out of
    // this list would keep its listener pointing at the activity.
    view7f0a0100.setOnClickListener(null);
    view7f0a0100 = null;
    view7f0a0107.setOnClickListener(null);
    view7f0a0107 = null;
    view7f0a010e.setOnClickListener(null);
    view7f0a010e = null;
    view7f0a0115.setOnClickListener(null);
    view7f0a0115 = null;
    view7f0a011c.setOnClickListener(null);
    view7f0a011c = null;
    view7f0a0123.setOnClickListener(null);
    view7f0a0123 = null;
    view7f0a012a.setOnClickListener(null);
    view7f0a012a = null;
    view7f0a0131.setOnClickListener(null);
    view7f0a0131 = null;
    view7f0a0138.setOnClickListener(null);
    view7f0a0138 = null;
    view7f0a013f.setOnClickListener(null);
    view7f0a013f = null;
    view7f0a0146.setOnClickListener(null);
    view7f0a0146 = null;
  }
}
