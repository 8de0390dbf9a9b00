/*
 * Binds the diary detail activity's views to its fields and connects click handling, following the
 * Butter Knife binding pattern. The constructor looks up each view by id beneath a root view.
 * Seven clickable views forward to the activity's onViewClicked, while barBack calls back()
 * instead. Views with listeners are also kept here so that unbind, which must run once and only
 * after construction, can remove the listeners and null the activity's fields.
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

public class DiaryDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released, so a second unbind
   * throws.
   */
  private DiaryDetailActivity target;

  /**
   * Kept only for unbind, which detaches the listener from each of these views.
   */
  private View shareView;
  private View closeView;
  private View editTimeView;
  private View editView;
  private View countView;
  private View clearView;
  private View saveView;
  private View barBackView;

  /**
   * Uses the window's decor view as the search root, which finds nothing until the activity has
   * set its content view.
   */
  public DiaryDetailActivity_ViewBinding(DiaryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view of another type, makes Utils throw with
   * the quoted field or method description, so the layout ids and the activity's field types must
   * match.
   */
  public DiaryDetailActivity_ViewBinding(final DiaryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareImage, "field 'shareImage' and method 'onViewClicked'");
    target.shareImage = Utils.castView(view, R.id.shareImage, "field 'shareImage'", ImageView.class);
    shareView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. Every clickable view except
    // barBack calls the same onViewClicked with the clicked view, so that method has to tell the
    // views apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeImage, "field 'closeImage' and method 'onViewClicked'");
    target.closeImage = Utils.castView(view, R.id.closeImage, "field 'closeImage'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dayText = Utils.findRequiredViewAsType(source, R.id.dayText, "field 'dayText'", TextView.class);
    target.weekText = Utils.findRequiredViewAsType(source, R.id.weekText, "field 'weekText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.editTimeText, "field 'editTimeText' and method 'onViewClicked'");
    target.editTimeText = Utils.castView(view, R.id.editTimeText, "field 'editTimeText'", TextView.class);
    editTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yearMonthText = Utils.findRequiredViewAsType(source, R.id.yearMonthText, "field 'yearMonthText'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    // The view with id editText is bound as a TextView. The editable input is the separate field
    // edit, bound below as an EditText.
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText' and method 'onViewClicked'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countText, "field 'countText' and method 'onViewClicked'");
    target.countText = Utils.castView(view, R.id.countText, "field 'countText'", TextView.class);
    countView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearLinear, "field 'clearLinear' and method 'onViewClicked'");
    target.clearLinear = Utils.castView(view, R.id.clearLinear, "field 'clearLinear'", LinearLayout.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveLinear, "field 'saveLinear' and method 'onViewClicked'");
    target.saveLinear = Utils.castView(view, R.id.saveLinear, "field 'saveLinear'", LinearLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottomLinear, "field 'bottomLinear'", LinearLayout.class);
    target.sexText = Utils.findRequiredViewAsType(source, R.id.sexText, "field 'sexText'", TextView.class);
    // barBack has no activity field and calls back() rather than onViewClicked, so onViewClicked
    // never receives this view.
    view = Utils.findRequiredView(source, R.id.barBack, "method 'back'");
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target into a local and clears the field first, so a second unbind throws instead
    // of nulling the fields twice.
    DiaryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barTitle = null;
    target.shareImage = null;
    target.closeImage = null;
    target.dayText = null;
    target.weekText = null;
    target.editTimeText = null;
    target.yearMonthText = null;
    target.timeText = null;
    target.headImage = null;
    target.nameText = null;
    target.editText = null;
    target.countText = null;
    target.edit = null;
    target.clearLinear = null;
    target.saveLinear = null;
    target.bottomLinear = null;
    target.sexText = null;

    // Removes each listener from the constructor through its retained view before that reference
    // is dropped.
    shareView.setOnClickListener(null);
    shareView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    editTimeView.setOnClickListener(null);
    editTimeView = null;
    editView.setOnClickListener(null);
    editView = null;
    countView.setOnClickListener(null);
    countView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
