/*
 * Binds views inside a source view to the fields of a BabyPicHomeFrag and sends clicks on nine of
 * them to target.onViewClicked; unbind later undoes all of it. The constructor looks up each view
 * by id, casts it to the field's type, and keeps every clickable view so unbind can remove its
 * listener. The instance is used once: after unbind, target is null and a second unbind throws.
 */
package com.ld.life.ui.babyPicture;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.ld.life.R;

public class BabyPicHomeFrag_ViewBinding implements Unbinder {
  /**
   * The bound fragment; set to null by unbind, which is how a second unbind is detected.
   */
  private BabyPicHomeFrag target;

  /**
   * Clickable views kept only so unbind can detach their listeners. recordText, heightRecordText
   * and weightRecordText have no fragment field and are reachable only this way.
   */
  private View dayTextClick;

  private View spaceTextClick;

  private View headImageClick;

  private View cloudPicTextClick;

  private View recordTextClick;

  private View heightRecordTextClick;

  private View weightRecordTextClick;

  private View inviteTextClick;

  private View personCountTextClick;

  /**
   * Must run on the UI thread. Each lookup goes through Utils.findRequired*, which throws with the
   * given description if the id is not found under source, so a layout missing any of these ids
   * fails here at bind time.
   */
  @UiThread
  public BabyPicHomeFrag_ViewBinding(final BabyPicHomeFrag target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into its field where there is one,
    // saved for unbind, then given a listener.
    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.dayText, "field 'dayText' and method 'onViewClicked'");
    target.dayText = Utils.castView(view, R.id.dayText, "field 'dayText'", TextView.class);
    dayTextClick = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine views share this one handler, which receives the clicked view to tell them
        // apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spaceText, "field 'spaceText' and method 'onViewClicked'");
    target.spaceText = Utils.castView(view, R.id.spaceText, "field 'spaceText'", TextView.class);
    spaceTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are bound with a single typed lookup and get no listener.
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'onViewClicked'");
    target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", ImageView.class);
    headImageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personCountText, "field 'personCountText' and method 'onViewClicked'");
    target.personCountText = Utils.castView(view, R.id.personCountText, "field 'personCountText'", TextView.class);
    personCountTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.constellationText = Utils.findRequiredViewAsType(source, R.id.constellationText, "field 'constellationText'", TextView.class);
    target.lineText = Utils.findRequiredViewAsType(source, R.id.lineText, "field 'lineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cloudPicText, "field 'cloudPicText' and method 'onViewClicked'");
    target.cloudPicText = Utils.castView(view, R.id.cloudPicText, "field 'cloudPicText'", TextView.class);
    cloudPicTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recordHintImage = Utils.findRequiredViewAsType(source, R.id.recordHintImage, "field 'recordHintImage'", ImageView.class);
    target.leftHeadImage = Utils.findRequiredViewAsType(source, R.id.leftHeadImage, "field 'leftHeadImage'", ImageView.class);
    target.rightHeadImage = Utils.findRequiredViewAsType(source, R.id.rightHeadImage, "field 'rightHeadImage'", ImageView.class);
    // Bound as a plain Space, which the fragment can resize or hide but which never receives
    // clicks.
    target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.bottomSpace, "field 'bottomSpace'", Space.class);
    target.fatherLinear = Utils.findRequiredViewAsType(source, R.id.fatherLinear, "field 'fatherLinear'", LinearLayout.class);
    target.motherLinear = Utils.findRequiredViewAsType(source, R.id.motherLinear, "field 'motherLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.inviteText, "field 'inviteText' and method 'onViewClicked'");
    target.inviteText = Utils.castView(view, R.id.inviteText, "field 'inviteText'", TextView.class);
    inviteTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fatherImage = Utils.findRequiredViewAsType(source, R.id.fatherImage, "field 'fatherImage'", ImageView.class);
    target.fatherText = Utils.findRequiredViewAsType(source, R.id.fatherText, "field 'fatherText'", TextView.class);
    target.motherImage = Utils.findRequiredViewAsType(source, R.id.motherImage, "field 'motherImage'", ImageView.class);
    target.motherText = Utils.findRequiredViewAsType(source, R.id.motherText, "field 'motherText'", TextView.class);
    // These three ids have no fragment field, so the view is only kept for unbind and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.recordText, "method 'onViewClicked'");
    recordTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.heightRecordText, "method 'onViewClicked'");
    heightRecordTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weightRecordText, "method 'onViewClicked'");
    weightRecordTextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the fragment's view references and every listener so views and fragment can be freed;
   * it must be called once, and a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    BabyPicHomeFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding counts as unbound even if a later step throws.
    this.target = null;

    // Every field set in the constructor is reset to null, so the fragment keeps no reference to a
    // destroyed view.
    target.rootView = null;
    target.dayText = null;
    target.spaceText = null;
    target.nameText = null;
    target.headImage = null;
    target.personCountText = null;
    target.constellationText = null;
    target.lineText = null;
    target.cloudPicText = null;
    target.recordHintImage = null;
    target.leftHeadImage = null;
    target.rightHeadImage = null;
    target.bottomSpace = null;
    target.fatherLinear = null;
    target.motherLinear = null;
    target.inviteText = null;
    target.fatherImage = null;
    target.fatherText = null;
    target.motherImage = null;
    target.motherText = null;

    // Listeners are removed through the saved references because three of these views are not
    // stored on the fragment; nulling each reference then drops this binding's hold on the view.
    dayTextClick.setOnClickListener(null);
    dayTextClick = null;
    spaceTextClick.setOnClickListener(null);
    spaceTextClick = null;
    headImageClick.setOnClickListener(null);
    headImageClick = null;
    cloudPicTextClick.setOnClickListener(null);
    cloudPicTextClick = null;
    recordTextClick.setOnClickListener(null);
    recordTextClick = null;
    heightRecordTextClick.setOnClickListener(null);
    heightRecordTextClick = null;
    weightRecordTextClick.setOnClickListener(null);
    weightRecordTextClick = null;
    inviteTextClick.setOnClickListener(null);
    inviteTextClick = null;
    personCountTextClick.setOnClickListener(null);
    personCountTextClick = null;
  }
}
