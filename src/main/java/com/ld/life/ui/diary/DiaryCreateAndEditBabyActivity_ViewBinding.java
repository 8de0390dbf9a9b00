/*
 * Wires the baby create/edit activity's layout views into the activity's fields, following the
 * Butter Knife binding pattern, and routes clicks on ten views to its onViewClicked. The
 * constructor looks up each required view by id beneath a root view and stores it on the activity.
 * For each clickable view it also keeps the view here, so that unbind can detach the listener
 * later. unbind must run only after construction, and only once. It nulls every injected activity
 * field and clears every listener it set, and a second call throws.
 */
package com.ld.life.ui.diary;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class DiaryCreateAndEditBabyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private DiaryCreateAndEditBabyActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. barBack and the three
   * connect*Linear views are clickable here but have no activity field, so these holders are the
   * only references to them.
   */
  private View barRightView;
  private View addBabyImageView;
  private View birthView;
  private View sexManView;
  private View sexWomanView;
  private View sexNoView;
  private View barBackView;
  private View connectMotherView;
  private View connectFatherView;
  private View connectNoView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   * Otherwise the required lookups below find nothing and throw.
   */
  public DiaryCreateAndEditBabyActivity_ViewBinding(DiaryCreateAndEditBabyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. If an id is missing from the source tree, or the view is not of
   * the requested type, Butter Knife's Utils throws with the quoted description naming the field
   * or method. Layout ids and activity field types must therefore stay in step.
   */
  public DiaryCreateAndEditBabyActivity_ViewBinding(final DiaryCreateAndEditBabyActivity target, View source) {
    this.target = target;

    // Reused for every view that needs both a field and a listener. Each such view is fetched once
    // untyped, cast for the activity field, then kept in its own *View holder.
    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRightText = Utils.findRequiredViewAsType(source, R.id.barRightText, "field 'barRightText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'onViewClicked'");
    target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
    barRightView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. Every clickable view passes
    // itself to the same onViewClicked, so that method has to tell the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addBabyImage, "field 'addBabyImage' and method 'onViewClicked'");
    target.addBabyImage = Utils.castView(view, R.id.addBabyImage, "field 'addBabyImage'", ImageView.class);
    addBabyImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.nameEdit, "field 'nameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.birthText, "field 'birthText' and method 'onViewClicked'");
    target.birthText = Utils.castView(view, R.id.birthText, "field 'birthText'", TextView.class);
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nCalendarText = Utils.findRequiredViewAsType(source, R.id.nCalendarText, "field 'nCalendarText'", TextView.class);
    target.constellationText = Utils.findRequiredViewAsType(source, R.id.constellationText, "field 'constellationText'", TextView.class);
    target.heightEdit = Utils.findRequiredViewAsType(source, R.id.heightEdit, "field 'heightEdit'", EditText.class);
    target.weightEdit = Utils.findRequiredViewAsType(source, R.id.weightEdit, "field 'weightEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sexManLinear, "field 'sexManLinear' and method 'onViewClicked'");
    target.sexManLinear = Utils.castView(view, R.id.sexManLinear, "field 'sexManLinear'", LinearLayout.class);
    sexManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexWomanLinear, "field 'sexWomanLinear' and method 'onViewClicked'");
    target.sexWomanLinear = Utils.castView(view, R.id.sexWomanLinear, "field 'sexWomanLinear'", LinearLayout.class);
    sexWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sexNoLinear, "field 'sexNoLinear' and method 'onViewClicked'");
    target.sexNoLinear = Utils.castView(view, R.id.sexNoLinear, "field 'sexNoLinear'", LinearLayout.class);
    sexNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remarkEdit, "field 'remarkEdit'", EditText.class);
    // The connect*Image and sex*Image views are bound only as fields, with no listener. Clicks for
    // those choices are handled only on the matching *Linear views.
    target.connectMotherImage = Utils.findRequiredViewAsType(source, R.id.connectMotherImage, "field 'connectMotherImage'", ImageView.class);
    target.connectFatherImage = Utils.findRequiredViewAsType(source, R.id.connectFatherImage, "field 'connectFatherImage'", ImageView.class);
    target.connectNoImage = Utils.findRequiredViewAsType(source, R.id.connectNoImage, "field 'connectNoImage'", ImageView.class);
    target.sexManImage = Utils.findRequiredViewAsType(source, R.id.sexManImage, "field 'sexManImage'", ImageView.class);
    target.sexWomanImage = Utils.findRequiredViewAsType(source, R.id.sexWomanImage, "field 'sexWomanImage'", ImageView.class);
    target.sexNoImage = Utils.findRequiredViewAsType(source, R.id.sexNoImage, "field 'sexNoImage'", ImageView.class);
    // The description names only a method because barBack, like the three connect*Linear views
    // after it, is not injected into any activity field.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'onViewClicked'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connectMotherLinear, "method 'onViewClicked'");
    connectMotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connectFatherLinear, "method 'onViewClicked'");
    connectFatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.connectNoLinear, "method 'onViewClicked'");
    connectNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local first so the field can be cleared before the rest of the
    // teardown. A second unbind then sees null and throws.
    DiaryCreateAndEditBabyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the injected fields drops the activity's references to its view hierarchy. Activity
    // code that touches these fields after unbind would hit a NullPointerException.
    target.barTitle = null;
    target.barRightText = null;
    target.barRight = null;
    target.addBabyImage = null;
    target.nameEdit = null;
    target.birthText = null;
    target.nCalendarText = null;
    target.constellationText = null;
    target.heightEdit = null;
    target.weightEdit = null;
    target.sexManLinear = null;
    target.sexWomanLinear = null;
    target.sexNoLinear = null;
    target.remarkEdit = null;
    target.connectMotherImage = null;
    target.connectFatherImage = null;
    target.connectNoImage = null;
    target.sexManImage = null;
    target.sexWomanImage = null;
    target.sexNoImage = null;

    // Removes each listener set in the constructor through its retained view, then drops that
    // view. The views then no longer hold anonymous listeners that capture the activity.
    barRightView.setOnClickListener(null);
    barRightView = null;
    addBabyImageView.setOnClickListener(null);
    addBabyImageView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    sexManView.setOnClickListener(null);
    sexManView = null;
    sexWomanView.setOnClickListener(null);
    sexWomanView = null;
    sexNoView.setOnClickListener(null);
    sexNoView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
    connectMotherView.setOnClickListener(null);
    connectMotherView = null;
    connectFatherView.setOnClickListener(null);
    connectFatherView = null;
    connectNoView.setOnClickListener(null);
    connectNoView = null;
  }
}
