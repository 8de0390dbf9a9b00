/*
 * Connects NewPPregedFrag to the view passed as source, normally the root of the fragment's
 * inflated layout. It assigns each required view to the fragment's fields and routes clicks on the
 * birthday, sex, mother, father and active submit views to the fragment's single onViewClicked,
 * which tells them apart by id. The five click views are kept here so that unbind can detach their
 * listeners after clearing the fragment's fields.
 */
package com.ld.life.ui.statuschoice.newPerson;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class NewPPregedFrag_ViewBinding implements Unbinder {
  private NewPPregedFrag target;

  /**
   * view7f09073a keeps the birthdayText view so unbind can remove its listener; each of the other
   * view fields does the same for one clickable view.
   */
  private View view7f09073a;

  private View view7f090623;

  private View view7f0906d4;

  private View view7f0906d0;

  private View view7f090c3d;

  public NewPPregedFrag_ViewBinding(final NewPPregedFrag target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the layout lacks the id, so every id named here must
    // exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.birthdayText, "field 'birthdayText' and method 'onViewClicked'");
    target.birthdayText = Utils.castView(view, R.id.birthdayText, "field 'birthdayText'", TextView.class);
    view7f09073a = view;
    // The debouncing listener drops a click that arrives before the previous one is handled, which
    // stops a double tap from opening two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexText, "field 'sexText' and method 'onViewClicked'");
    target.sexText = Utils.castView(view, R.id.sexText, "field 'sexText'", TextView.class);
    view7f090623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeMotherText, "field 'relativeMotherText' and method 'onViewClicked'");
    target.relativeMotherText = Utils.castView(view, R.id.relativeMotherText, "field 'relativeMotherText'", TextView.class);
    view7f0906d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeFatherText, "field 'relativeFatherText' and method 'onViewClicked'");
    target.relativeFatherText = Utils.castView(view, R.id.relativeFatherText, "field 'relativeFatherText'", TextView.class);
    view7f0906d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeLinear = Utils.findRequiredViewAsType(source, R.id.relativeLinear, "field 'relativeLinear'", LinearLayout.class);
    // Only the active submit image, submitImage2, is clickable; submitImage is bound as a field so
    // checkSubmitStatus can swap which one is visible.
    target.submitImage = Utils.findRequiredViewAsType(source, R.id.submitImage, "field 'submitImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.submitImage2, "field 'submitImage2' and method 'onViewClicked'");
    target.submitImage2 = Utils.castView(view, R.id.submitImage2, "field 'submitImage2'", ImageView.class);
    view7f090c3d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    NewPPregedFrag target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthdayText = null;
    target.sexText = null;
    target.relativeMotherText = null;
    target.relativeFatherText = null;
    target.relativeLinear = null;
    target.submitImage = null;
    target.submitImage2 = null;
    target.nameEdit = null;

    // The listeners capture the fragment, so removing them lets the fragment be released along
    // with its views.
    view7f09073a.setOnClickListener(null);
    view7f09073a = null;
    view7f090623.setOnClickListener(null);
    view7f090623 = null;
    view7f0906d4.setOnClickListener(null);
    view7f0906d4 = null;
    view7f0906d0.setOnClickListener(null);
    view7f0906d0 = null;
    view7f090c3d.setOnClickListener(null);
    view7f090c3d = null;
  }
}
