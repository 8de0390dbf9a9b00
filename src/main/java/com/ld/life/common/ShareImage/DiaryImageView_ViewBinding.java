/*
 * Wires a DiaryImageView to its inflated children. The constructor looks up each view by id,
 * stores it in the target's fields, and routes clicks on the submit text to onViewClicked. unbind
 * reverses this by clearing the fields and the click listener, and it may run only once per
 * binding.
 */
package com.ld.life.common.ShareImage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class DiaryImageView_ViewBinding implements Unbinder {
  private DiaryImageView target;

  private View view7f090b21;

  public DiaryImageView_ViewBinding(DiaryImageView target) {
    // Uses the target itself as the view to search, which fits a target that inflated its layout
    // into itself.
    this(target, target);
  }

  public DiaryImageView_ViewBinding(final DiaryImageView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // mismatched layout fails at bind time rather than later.
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.countText = Utils.findRequiredViewAsType(source, R.id.countText, "field 'countText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitText, "field 'submitText' and method 'onViewClicked'");
    target.submitText = Utils.castView(view, R.id.submitText, "field 'submitText'", TextView.class);
    // Kept so that unbind can detach the click listener from the same view.
    view7f090b21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rootLinear = Utils.findRequiredViewAsType(source, R.id.rootLinear, "field 'rootLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiaryImageView target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImage = null;
    target.nameText = null;
    target.dayText = null;
    target.countText = null;
    target.submitText = null;
    target.rootLinear = null;

    view7f090b21.setOnClickListener(null);
    view7f090b21 = null;
  }
}
