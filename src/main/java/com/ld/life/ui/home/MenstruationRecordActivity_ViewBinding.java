/*
 * Binds a MenstruationRecordActivity's views to its fields and wires five click handlers, then
 * undoes all of it in unbind. The constructor looks up each view by id under a root view and casts
 * it to the field's type. For five of the views it also keeps the view in a private field and
 * attaches a listener that calls the activity method of the same name. unbind clears the target
 * first, then nulls every bound field and detaches the five listeners, so it can succeed only once
 * per instance.
 */
package com.ld.life.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ld.life.R;

public class MenstruationRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings have already been cleared.
   */
  private MenstruationRecordActivity target;

  /**
   * This and the next four View fields exist only so unbind can remove the click listeners it
   * attached.
   */
  private View barBackView;

  private View lastMonthView;

  private View nextMonthView;

  private View editDataView;

  private View updateMenstruationView;

  public MenstruationRecordActivity_ViewBinding(MenstruationRecordActivity target) {
    // Searches from the window's decor view, so every id must already be in the activity's
    // inflated layout, or the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public MenstruationRecordActivity_ViewBinding(MenstruationRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting this description, if the id is
    // absent; castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'barBack'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    barBackView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on back
    // triggers barBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barBack();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one call
    // and keeps no extra reference for unbind.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.yearMonthShowText = Utils.findRequiredViewAsType(source, R.id.yearMonthShowText, "field 'yearMonthShowText'", TextView.class);
    target.goBackCurrentText = Utils.findRequiredViewAsType(source, R.id.goBackCurrentText, "field 'goBackCurrentText'", TextView.class);
    // Month navigation arrows follow the same lookup, store and listen pattern as barBack.
    view = Utils.findRequiredView(source, R.id.lastMonthImage, "field 'lastMonthImage' and method 'lastMonthImage'");
    target.lastMonthImage = Utils.castView(view, R.id.lastMonthImage, "field 'lastMonthImage'", ImageView.class);
    lastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lastMonthImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextMonthImage, "field 'nextMonthImage' and method 'nextMonthImage'");
    target.nextMonthImage = Utils.castView(view, R.id.nextMonthImage, "field 'nextMonthImage'", ImageView.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextMonthImage();
      }
    });
    target.menstruationRecordLinear = Utils.findRequiredViewAsType(source, R.id.menstruationRecordLinear, "field 'menstruationRecordLinear'", LinearLayout.class);
    // The edit and update texts are both bound fields and click targets, so each is stored for
    // unbind like the arrows.
    view = Utils.findRequiredView(source, R.id.editDataText, "field 'editDataText' and method 'editDataText'");
    target.editDataText = Utils.castView(view, R.id.editDataText, "field 'editDataText'", TextView.class);
    editDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editDataText();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateMenstruationText, "field 'updateMenstruationText' and method 'updateMenstruationText'");
    target.updateMenstruationText = Utils.castView(view, R.id.updateMenstruationText, "field 'updateMenstruationText'", TextView.class);
    updateMenstruationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateMenstruationText();
      }
    });
    target.mensHintTipText = Utils.findRequiredViewAsType(source, R.id.mensHintTipText, "field 'mensHintTipText'", TextView.class);
    target.avgLinear = Utils.findRequiredViewAsType(source, R.id.avgLinear, "field 'avgLinear'", LinearLayout.class);
    target.avgDayText = Utils.findRequiredViewAsType(source, R.id.avgDayText, "field 'avgDayText'", TextView.class);
    target.avgCircleText = Utils.findRequiredViewAsType(source, R.id.avgCircleText, "field 'avgCircleText'", TextView.class);
  }

  @Override
  public void unbind() {
    MenstruationRecordActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeat call is rejected even if
    // the steps below throw.
    this.target = null;

    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.yearMonthShowText = null;
    target.goBackCurrentText = null;
    target.lastMonthImage = null;
    target.nextMonthImage = null;
    target.menstruationRecordLinear = null;
    target.editDataText = null;
    target.updateMenstruationText = null;
    target.mensHintTipText = null;
    target.avgLinear = null;
    target.avgDayText = null;
    target.avgCircleText = null;

    // Removing each listener drops the anonymous listener that captured the activity, so the
    // detached views no longer keep it reachable.
    barBackView.setOnClickListener(null);
    barBackView = null;
    lastMonthView.setOnClickListener(null);
    lastMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    editDataView.setOnClickListener(null);
    editDataView = null;
    updateMenstruationView.setOnClickListener(null);
    updateMenstruationView = null;
  }
}
