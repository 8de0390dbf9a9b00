/*
 * Binds the views inside MensNewView, which is its own root, into its fields. Seven ids also get a
 * debounced click listener that forwards the clicked view to target.onViewClicked. The view behind
 * each of those listeners is kept in a private field so unbind can detach it later. unbind first
 * nulls the target's fields, then removes each listener and drops the kept views, and it refuses
 * to run twice.
 */
package com.ld.life.ui.mens;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ld.life.R;
import com.swip.zyswitch.ZySwitch;

/**
 * Binds the views of the scrolling content of MensNewView to its fields and sends every
 * registered click to target.onViewClicked(View).
 */
public class MensNewView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses it both as its guard and as the object
   * whose fields it clears.
   */
  private MensNewView target;

  /**
   * Each of these View fields holds a view that got a click listener in the constructor, so unbind
   * can set that listener back to null.
   */
  private View todayTipLinearView;

  private View addTempLinearView;

  private View addWeightLinearView;

  private View tempTextView;

  private View weightTextView;

  private View loveRootLinearView;

  private View descLinearView;

  @UiThread
  public MensNewView_ViewBinding(MensNewView target) {
    // MensNewView passes itself as the source, so lookups search its own child views. Its layout
    // must already be inflated into it when this runs.
    this(target, target);
  }

  @UiThread
  public MensNewView_ViewBinding(final MensNewView target, View source) {
    this.target = target;

    // A scratch variable reused for every clickable view, between its lookup, cast and listener
    // setup.
    View view;
    // The calendar views come from the com.haibin.calendarview library and must match these
    // classes, or the typed lookup throws.
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mensTipText = Utils.findRequiredViewAsType(source, R.id.mensTipText, "field 'mensTipText'", TextView.class);
    // Both switches are ZySwitch views from com.swip.zyswitch, so the layout must declare that
    // class for these ids.
    target.mensSwitch = Utils.findRequiredViewAsType(source, R.id.mensSwitch, "field 'mensSwitch'", ZySwitch.class);
    target.pregedSwitch = Utils.findRequiredViewAsType(source, R.id.pregedSwitch, "field 'pregedSwitch'", ZySwitch.class);
    target.mensStartTimeText = Utils.findRequiredViewAsType(source, R.id.mensStartTimeText, "field 'mensStartTimeText'", TextView.class);
    // For clickable ids the view is first found untyped and then cast, so one View can fill the
    // field and also get the listener. The message names both the field and the handler for the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.todayTipLinear, "field 'todayTipLinear' and method 'onViewClicked'");
    target.todayTipLinear = Utils.castView(view, R.id.todayTipLinear, "field 'todayTipLinear'", LinearLayout.class);
    todayTipLinearView = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all such listeners.
    // After a click, further clicks on any debounced view are ignored until a reset posted to the
    // main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was clicked. Because all seven listeners call one handler, that view
        // is the only thing telling the sources apart.
        target.onViewClicked(p0);
      }
    });
    target.mensFlowLinear = Utils.findRequiredViewAsType(source, R.id.mensFlowLinear, "field 'mensFlowLinear'", LinearLayout.class);
    target.mensPainLinear = Utils.findRequiredViewAsType(source, R.id.mensPainLinear, "field 'mensPainLinear'", LinearLayout.class);
    target.smileLinear = Utils.findRequiredViewAsType(source, R.id.smileLinear, "field 'smileLinear'", LinearLayout.class);
    target.mensFlowRootLinear = Utils.findRequiredViewAsType(source, R.id.mensFlowRootLinear, "field 'mensFlowRootLinear'", LinearLayout.class);
    target.mensPainRootLinear = Utils.findRequiredViewAsType(source, R.id.mensPainRootLinear, "field 'mensPainRootLinear'", LinearLayout.class);
    target.smileRootLinear = Utils.findRequiredViewAsType(source, R.id.smileRootLinear, "field 'smileRootLinear'", LinearLayout.class);
    target.mensSwitchText = Utils.findRequiredViewAsType(source, R.id.mensSwitchText, "field 'mensSwitchText'", TextView.class);
    target.fromMensDayText = Utils.findRequiredViewAsType(source, R.id.fromMensDayText, "field 'fromMensDayText'", TextView.class);
    // Same find, cast and listener pattern as todayTipLinear, with the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.addTempLinear, "field 'addTempLinear' and method 'onViewClicked'");
    target.addTempLinear = Utils.castView(view, R.id.addTempLinear, "field 'addTempLinear'", LinearLayout.class);
    addTempLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two rows are only bound to fields. No listener is set on them here.
    target.addDuWeiLinear = Utils.findRequiredViewAsType(source, R.id.addDuWeiLinear, "field 'addDuWeiLinear'", LinearLayout.class);
    target.addXiongWeiLinear = Utils.findRequiredViewAsType(source, R.id.addXiongWeiLinear, "field 'addXiongWeiLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addWeightLinear, "field 'addWeightLinear' and method 'onViewClicked'");
    target.addWeightLinear = Utils.castView(view, R.id.addWeightLinear, "field 'addWeightLinear'", LinearLayout.class);
    addWeightLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tempRootRel = Utils.findRequiredViewAsType(source, R.id.tempRootRel, "field 'tempRootRel'", RelativeLayout.class);
    target.duweiRootRel = Utils.findRequiredViewAsType(source, R.id.duweiRootRel, "field 'duweiRootRel'", RelativeLayout.class);
    target.xiongweiRootRel = Utils.findRequiredViewAsType(source, R.id.xiongweiRootRel, "field 'xiongweiRootRel'", RelativeLayout.class);
    target.weightRootRel = Utils.findRequiredViewAsType(source, R.id.weightRootRel, "field 'weightRootRel'", RelativeLayout.class);
    // The temperature and weight texts are clickable as well as their add rows, so a tap on either
    // reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.tempText, "field 'tempText' and method 'onViewClicked'");
    target.tempText = Utils.castView(view, R.id.tempText, "field 'tempText'", TextView.class);
    tempTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.duweiText = Utils.findRequiredViewAsType(source, R.id.duweiText, "field 'duweiText'", TextView.class);
    target.xiongweiText = Utils.findRequiredViewAsType(source, R.id.xiongweiText, "field 'xiongweiText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weightText, "field 'weightText' and method 'onViewClicked'");
    target.weightText = Utils.castView(view, R.id.weightText, "field 'weightText'", TextView.class);
    weightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loveLinear = Utils.findRequiredViewAsType(source, R.id.loveLinear, "field 'loveLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loveRootLinear, "field 'loveRootLinear' and method 'onViewClicked'");
    // Although the field is named like a LinearLayout, the cast checks for RelativeLayout, so the
    // layout must use that class for this id.
    target.loveRootLinear = Utils.castView(view, R.id.loveRootLinear, "field 'loveRootLinear'", RelativeLayout.class);
    loveRootLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addbaidaiImage = Utils.findRequiredViewAsType(source, R.id.addbaidaiImage, "field 'addbaidaiImage'", ImageView.class);
    target.addLoveImage = Utils.findRequiredViewAsType(source, R.id.addLoveImage, "field 'addLoveImage'", ImageView.class);
    target.baidaichouhouImage = Utils.findRequiredViewAsType(source, R.id.baidaichouhouImage, "field 'baidaichouhouImage'", ImageView.class);
    target.baidairuyeImage = Utils.findRequiredViewAsType(source, R.id.baidairuyeImage, "field 'baidairuyeImage'", ImageView.class);
    target.baidaishuizhuangImage = Utils.findRequiredViewAsType(source, R.id.baidaishuizhuangImage, "field 'baidaishuizhuangImage'", ImageView.class);
    target.baidaifaganImage = Utils.findRequiredViewAsType(source, R.id.baidaifaganImage, "field 'baidaifaganImage'", ImageView.class);
    target.baidaidanqingImage = Utils.findRequiredViewAsType(source, R.id.baidaidanqingImage, "field 'baidaidanqingImage'", ImageView.class);
    target.loveNoImage = Utils.findRequiredViewAsType(source, R.id.loveNoImage, "field 'loveNoImage'", ImageView.class);
    target.loveCondomImage = Utils.findRequiredViewAsType(source, R.id.loveCondomImage, "field 'loveCondomImage'", ImageView.class);
    target.loveMedicineImage = Utils.findRequiredViewAsType(source, R.id.loveMedicineImage, "field 'loveMedicineImage'", ImageView.class);
    target.loveOutImage = Utils.findRequiredViewAsType(source, R.id.loveOutImage, "field 'loveOutImage'", ImageView.class);
    target.loveZiWeiImage = Utils.findRequiredViewAsType(source, R.id.loveZiWeiImage, "field 'loveZiWeiImage'", ImageView.class);
    target.baidaiText = Utils.findRequiredViewAsType(source, R.id.baidaiText, "field 'baidaiText'", TextView.class);
    // baidaiRootLinear and diaryRootLinear are also cast to RelativeLayout, whatever their names
    // suggest.
    target.baidaiRootLinear = Utils.findRequiredViewAsType(source, R.id.baidaiRootLinear, "field 'baidaiRootLinear'", RelativeLayout.class);
    target.diaryRootLinear = Utils.findRequiredViewAsType(source, R.id.diaryRootLinear, "field 'diaryRootLinear'", RelativeLayout.class);
    target.diaryLinear = Utils.findRequiredViewAsType(source, R.id.diaryLinear, "field 'diaryLinear'", LinearLayout.class);
    // descLinear has no field on the target. It is found only to receive the click listener, and
    // the message therefore names just the method.
    view = Utils.findRequiredView(source, R.id.descLinear, "method 'onViewClicked'");
    descLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MensNewView target = this.target;
    // A second unbind throws, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including the fields of clickable views,
    // before their listeners are removed below.
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.mensTipText = null;
    target.mensSwitch = null;
    target.pregedSwitch = null;
    target.mensStartTimeText = null;
    target.todayTipLinear = null;
    target.mensFlowLinear = null;
    target.mensPainLinear = null;
    target.smileLinear = null;
    target.mensFlowRootLinear = null;
    target.mensPainRootLinear = null;
    target.smileRootLinear = null;
    target.mensSwitchText = null;
    target.fromMensDayText = null;
    target.addTempLinear = null;
    target.addDuWeiLinear = null;
    target.addXiongWeiLinear = null;
    target.addWeightLinear = null;
    target.tempRootRel = null;
    target.duweiRootRel = null;
    target.xiongweiRootRel = null;
    target.weightRootRel = null;
    target.tempText = null;
    target.duweiText = null;
    target.xiongweiText = null;
    target.weightText = null;
    target.loveLinear = null;
    target.loveRootLinear = null;
    target.addbaidaiImage = null;
    target.addLoveImage = null;
    target.baidaichouhouImage = null;
    target.baidairuyeImage = null;
    target.baidaishuizhuangImage = null;
    target.baidaifaganImage = null;
    target.baidaidanqingImage = null;
    target.loveNoImage = null;
    target.loveCondomImage = null;
    target.loveMedicineImage = null;
    target.loveOutImage = null;
    target.loveZiWeiImage = null;
    target.baidaiText = null;
    target.baidaiRootLinear = null;
    target.diaryRootLinear = null;
    target.diaryLinear = null;

    // The kept views still exist here because this binding holds them separately from the target's
    // fields. Removing their listeners lets the views drop the listeners that reference the
    // target.
    todayTipLinearView.setOnClickListener(null);
    todayTipLinearView = null;

    addTempLinearView.setOnClickListener(null);
    addTempLinearView = null;

    addWeightLinearView.setOnClickListener(null);
    addWeightLinearView = null;

    tempTextView.setOnClickListener(null);
    tempTextView = null;

    weightTextView.setOnClickListener(null);
    weightTextView = null;

    loveRootLinearView.setOnClickListener(null);
    loveRootLinearView = null;

    // descLinear is cleared the same way as the six clickable views above, even though it has no
    // field on the target.
    descLinearView.setOnClickListener(null);
    descLinearView = null;
  }
}
