/*
 * Binds the views of MensMoodLoveDetailActivity into its fields. The one-argument constructor uses
 * the activity's window decor view as the root, and the two-argument constructor looks up each
 * required id there, checks its type and stores it. unbind nulls every bound field and the target
 * reference, so it works exactly once per binding.
 */
package com.ld.life.ui.mens;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;

/**
 * Binds the bar, tabs, period navigation, calendar hosts, stat texts and history list of
 * MensMoodLoveDetailActivity. It sets no click listeners: onCreate sets them.
 */
public class MensMoodLoveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. Null means the bindings were already cleared.
   */
  private MensMoodLoveDetailActivity target;

  @UiThread
  public MensMoodLoveDetailActivity_ViewBinding(MensMoodLoveDetailActivity target) {
    // Lookups start at the decor view, so the activity's content view must already be set.
    // Otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MensMoodLoveDetailActivity_ViewBinding(final MensMoodLoveDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.barBack = Utils.findRequiredViewAsType(source, R.id.barBack, "field 'barBack'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.tabMonth = Utils.findRequiredViewAsType(source, R.id.tabMonth, "field 'tabMonth'", TextView.class);
    target.tabYear = Utils.findRequiredViewAsType(source, R.id.tabYear, "field 'tabYear'", TextView.class);
    target.btnPeriodPrev = Utils.findRequiredViewAsType(source, R.id.btnPeriodPrev, "field 'btnPeriodPrev'", TextView.class);
    target.periodLabel = Utils.findRequiredViewAsType(source, R.id.periodLabel, "field 'periodLabel'", TextView.class);
    target.btnPeriodNext = Utils.findRequiredViewAsType(source, R.id.btnPeriodNext, "field 'btnPeriodNext'", TextView.class);
    target.monthCalendarHost = Utils.findRequiredViewAsType(source, R.id.monthCalendarHost, "field 'monthCalendarHost'", LinearLayout.class);
    // The year calendar is an android.widget.GridLayout, so the activity field must have that
    // exact type.
    target.yearCalendarGrid = Utils.findRequiredViewAsType(source, R.id.yearCalendarGrid, "field 'yearCalendarGrid'", GridLayout.class);
    target.calendarEmptyText = Utils.findRequiredViewAsType(source, R.id.calendarEmptyText, "field 'calendarEmptyText'", TextView.class);
    target.calendarHintText = Utils.findRequiredViewAsType(source, R.id.calendarHintText, "field 'calendarHintText'", TextView.class);
    target.cardExtremesTitle = Utils.findRequiredViewAsType(source, R.id.cardExtremesTitle, "field 'cardExtremesTitle'", TextView.class);
    target.cardSummaryTitle = Utils.findRequiredViewAsType(source, R.id.cardSummaryTitle, "field 'cardSummaryTitle'", TextView.class);
    target.statMaxText = Utils.findRequiredViewAsType(source, R.id.statMaxText, "field 'statMaxText'", TextView.class);
    target.statMinText = Utils.findRequiredViewAsType(source, R.id.statMinText, "field 'statMinText'", TextView.class);
    target.statAvgText = Utils.findRequiredViewAsType(source, R.id.statAvgText, "field 'statAvgText'", TextView.class);
    target.statDaysText = Utils.findRequiredViewAsType(source, R.id.statDaysText, "field 'statDaysText'", TextView.class);
    target.statPeriodHintText = Utils.findRequiredViewAsType(source, R.id.statPeriodHintText, "field 'statPeriodHintText'", TextView.class);
    target.statExtraText = Utils.findRequiredViewAsType(source, R.id.statExtraText, "field 'statExtraText'", TextView.class);
    // The history list is the androidx RecyclerView imported above.
    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.historyRecycler, "field 'historyRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MensMoodLoveDetailActivity target = this.target;
    // A second unbind throws here instead of nulling fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // while the nulling below runs.
    this.target = null;

    // After unbind every bound field of the activity is null, so any later use of these views
    // needs a new binding first.
    target.barBack = null;
    target.barTitle = null;
    target.barRight = null;
    target.tabMonth = null;
    target.tabYear = null;
    target.btnPeriodPrev = null;
    target.periodLabel = null;
    target.btnPeriodNext = null;
    target.monthCalendarHost = null;
    target.yearCalendarGrid = null;
    target.calendarEmptyText = null;
    target.calendarHintText = null;
    target.cardExtremesTitle = null;
    target.cardSummaryTitle = null;
    target.statMaxText = null;
    target.statMinText = null;
    target.statAvgText = null;
    target.statDaysText = null;
    target.statPeriodHintText = null;
    target.statExtraText = null;
    target.historyRecycler = null;
  }
}
