/*
 * Binds the post-creation screen's views to CircleCreateActivity's fields and wires eight
 * clickable views to eight separate no-argument methods on the activity: back, barRight,
 * imageLinear, videoLinear, circleLinear, signLinear, circleShowText and addressText. Each
 * clickable view is found once, cast to its field type, saved in a private field, and given a
 * DebouncingOnClickListener that forwards the click. The other fields, such as the two EditTexts
 * and talkFlowGroup, are plain typed lookups. unbind reverses all of this in one pass and may be
 * called only once.
 */
package com.ld.life.ui.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ld.life.R;

public class CircleCreateActivity_ViewBinding implements Unbinder {
  private CircleCreateActivity target;

  /**
   * One stored view per click binding; unbind needs these to detach listeners after the activity
   * fields are nulled.
   */
  private View view7f09010f;

  private View view7f09011e;

  private View view7f09041e;

  private View view7f090c66;

  private View view7f0901cf;

  private View view7f090ab2;

  private View view7f0901d3;

  private View view7f090093;

  public CircleCreateActivity_ViewBinding(CircleCreateActivity target) {
    // Searches the activity's decor view, so setContentView must come first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public CircleCreateActivity_ViewBinding(final CircleCreateActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method so a lookup failure reports what
    // was being bound.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
    // castView checks the found view against LinearLayout and fails with the field name if the
    // layout uses another type.
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike views that pass the clicked view to a shared handler, each view here calls its
        // own method and the view argument is dropped.
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'barRight'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    view7f09011e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barRight();
      }
    });
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    // textContent and titleEdit are EditText, so their bound type differs from the TextView labels
    // around them.
    target.textContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'textContent'", EditText.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'imageContainer'", LinearLayout.class);
    // imageLinear, videoLinear, circleLinear and signLinear are each both bound as a field and
    // made clickable, and follow the same find, cast, store and listen order.
    view = Utils.findRequiredView(source, R.id.imageLinear, "field 'imageLinear' and method 'imageLinear'");
    target.imageLinear = Utils.castView(view, R.id.imageLinear, "field 'imageLinear'", LinearLayout.class);
    view7f09041e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageLinear();
      }
    });
    view = Utils.findRequiredView(source, R.id.videoLinear, "field 'videoLinear' and method 'videoLinear'");
    target.videoLinear = Utils.castView(view, R.id.videoLinear, "field 'videoLinear'", LinearLayout.class);
    view7f090c66 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoLinear();
      }
    });
    view = Utils.findRequiredView(source, R.id.circleLinear, "field 'circleLinear' and method 'circleLinear'");
    target.circleLinear = Utils.castView(view, R.id.circleLinear, "field 'circleLinear'", LinearLayout.class);
    view7f0901cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleLinear();
      }
    });
    view = Utils.findRequiredView(source, R.id.signLinear, "field 'signLinear' and method 'signLinear'");
    target.signLinear = Utils.castView(view, R.id.signLinear, "field 'signLinear'", LinearLayout.class);
    view7f090ab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signLinear();
      }
    });
    // The icon and label views for each option are bound only as fields, with no click handling of
    // their own.
    target.signImage = Utils.findRequiredViewAsType(source, R.id.signImage, "field 'signImage'", ImageView.class);
    target.signText = Utils.findRequiredViewAsType(source, R.id.signText, "field 'signText'", TextView.class);
    target.imageImage = Utils.findRequiredViewAsType(source, R.id.imageImage, "field 'imageImage'", ImageView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
    target.circleImage = Utils.findRequiredViewAsType(source, R.id.circleImage, "field 'circleImage'", ImageView.class);
    target.imageText = Utils.findRequiredViewAsType(source, R.id.imageText, "field 'imageText'", TextView.class);
    target.videoText = Utils.findRequiredViewAsType(source, R.id.videoText, "field 'videoText'", TextView.class);
    target.circleText = Utils.findRequiredViewAsType(source, R.id.circleText, "field 'circleText'", TextView.class);
    target.circleShowImage = Utils.findRequiredViewAsType(source, R.id.circleShowImage, "field 'circleShowImage'", ImageView.class);
    // circleShowText is clickable while its neighbour circleShowImage is not, so only taps on the
    // text reach circleShowText().
    view = Utils.findRequiredView(source, R.id.circleShowText, "field 'circleShowText' and method 'circleShowText'");
    target.circleShowText = Utils.castView(view, R.id.circleShowText, "field 'circleShowText'", TextView.class);
    view7f0901d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.circleShowText();
      }
    });
    view = Utils.findRequiredView(source, R.id.addressText, "field 'addressText' and method 'addressText'");
    // addressText is a TextView that also acts as a button for the addressText() method.
    target.addressText = Utils.castView(view, R.id.addressText, "field 'addressText'", TextView.class);
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressText();
      }
    });
    // talkFlowGroup is a FlexboxLayout, the only view from a library outside the platform and the
    // app.
    target.talkFlowGroup = Utils.findRequiredViewAsType(source, R.id.talkFlowGroup, "field 'talkFlowGroup'", FlexboxLayout.class);
    target.titleEdit = Utils.findRequiredViewAsType(source, R.id.titleEdit, "field 'titleEdit'", EditText.class);
    target.fontCountText = Utils.findRequiredViewAsType(source, R.id.fontCountText, "field 'fontCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleCreateActivity target = this.target;
    // A null target shows unbind already ran, so a second call fails instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure later in unbind still leaves this binding marked as
    // unbound.
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.textContent = null;
    target.imageContainer = null;
    target.imageLinear = null;
    target.videoLinear = null;
    target.circleLinear = null;
    target.signLinear = null;
    target.signImage = null;
    target.signText = null;
    target.imageImage = null;
    target.videoImage = null;
    target.circleImage = null;
    target.imageText = null;
    target.videoText = null;
    target.circleText = null;
    target.circleShowImage = null;
    target.circleShowText = null;
    target.addressText = null;
    target.talkFlowGroup = null;
    target.titleEdit = null;
    target.fontCountText = null;

    // Each listener is detached through its stored view and that reference is then dropped, so the
    // binding holds no views afterwards.
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
    view7f09011e.setOnClickListener(null);
    view7f09011e = null;
    view7f09041e.setOnClickListener(null);
    view7f09041e = null;
    view7f090c66.setOnClickListener(null);
    view7f090c66 = null;
    view7f0901cf.setOnClickListener(null);
    view7f0901cf = null;
    view7f090ab2.setOnClickListener(null);
    view7f090ab2 = null;
    view7f0901d3.setOnClickListener(null);
    view7f0901d3 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
