package com.ld.life.ui.babyPicture;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

/**
 * Fills BabyHealthRecordActivity's five view fields from a source view and wires saveRecordBtn to
 * onSave through a debouncing listener. The save button has no field on the activity, so the
 * binding keeps the view itself for unbind to remove its listener. unbind clears target first,
 * nulls the five fields and detaches the listener, and it throws if bindings were already cleared.
 */
public class BabyHealthRecordActivity_ViewBinding implements Unbinder {
  private BabyHealthRecordActivity target;

  private View saveRecordBtnView;

  public BabyHealthRecordActivity_ViewBinding(BabyHealthRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BabyHealthRecordActivity_ViewBinding(final BabyHealthRecordActivity target, View source) {
    this.target = target;

    target.barBack = Utils.findRequiredViewAsType(source, R.id.barBack, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.recordTypeGroup = Utils.findRequiredViewAsType(source, R.id.recordTypeGroup, "field 'recordTypeGroup'", RadioGroup.class);
    target.typeFeed = Utils.findRequiredViewAsType(source, R.id.typeFeed, "field 'typeFeed'", RadioButton.class);
    target.recordValueInput = Utils.findRequiredViewAsType(source, R.id.recordValueInput, "field 'recordValueInput'", EditText.class);
    View view;
    // Looked up as a plain View without a cast, since only its click is used.
    view = Utils.findRequiredView(source, R.id.saveRecordBtn, "method 'onSave'");
    saveRecordBtnView = view;
    // Debouncing drops a second click that arrives before the re-enable posted to the main thread
    // has run, which limits duplicate onSave calls from a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    BabyHealthRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.barTitle = null;
    target.recordTypeGroup = null;
    target.typeFeed = null;
    target.recordValueInput = null;

    // The listener captures target, so it is removed here along with the stored view reference.
    saveRecordBtnView.setOnClickListener(null);
    saveRecordBtnView = null;
  }
}
