/*
 * Looks up views by id under a root, casts each to the type of a MensView field and stores it on
 * that target. For the tappable ids it also attaches a debounced click listener that passes the
 * tapped view to target.onViewClicked, and it keeps its own reference to each such view. unbind
 * then nulls every target field, detaches each of those listeners and drops the saved references.
 * The order the code expects is: construct once after the views exist, then call unbind exactly
 * once, because a second call throws.
 */
package com.ld.life.ui.mens;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ld.life.R;
import com.swip.zyswitch.ZySwitch;

/**
 * Implements ButterKnife's Unbinder, so a caller that holds the binding only through that
 * interface can release every field and listener with one unbind call, without knowing anything
 * about MensView.
 */
public class MensView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private MensView target;

  /**
   * Each xxxView field keeps the untyped View that was given a click listener. This is separate
   * from the typed field on the target, so unbind can detach listeners even for ids the target
   * never stores.
   */
  private View todayTipLinearView;

  private View mensConfigLinearView;

  private View addTempLinearView;

  private View tempTextView;

  private View addWeightLinearView;

  private View weightTextView;

  private View addXiongWeiLinearView;

  private View xiongweiTextView;

  private View addDuWeiLinearView;

  private View duweiTextView;

  private View loveLinearView;

  private View addMoreRecordLinearView;

  private View diaryLinearView;

  private View baidaiLinearView;

  private View addSymptomLinearView;

  private View symptomTextView;

  private View homeStoolTrendEntryView;

  private View stoolAddLinearView;

  private View addStoolImageView;

  /**
   * The fields from this one down to homeSymptomTrendEntryView belong to ids that are bound for
   * clicks only. The target has no field for them, so these references are the only way unbind can
   * reach their listeners.
   */
  private View mensTempTrendEntryView;

  private View mensWeightTrendEntryView;

  private View mensChestTrendEntryView;

  private View mensBellyTrendEntryView;

  private View mensMoodTrendEntryView;

  private View mensLoveTrendEntryView;

  private View descLinearView;

  private View mensConfigActionTextView;

  private View homeDiaryTrendEntryView;

  private View homeBaidaiTrendEntryView;

  private View homeSymptomTrendEntryView;

  /**
   * Uses the target as its own lookup root. This compiles only because MensView is itself a View,
   * so every id below must be found inside the target's own hierarchy.
   */
  public MensView_ViewBinding(MensView target) {
    this(target, target);
  }

  /**
   * source is the root searched for every id, and target receives the fields. Lookups run in the
   * written order. A missing id or a wrong widget type throws IllegalStateException, whose message
   * includes the quoted description. When that happens, the fields and listeners set up before the
   * failure stay in place, and no binding object reaches the caller.
   */
  public MensView_ViewBinding(final MensView target, View source) {
    this.target = target;

    // Reused for each tappable id. It holds the untyped lookup result, which is then cast into the
    // target field, saved in this binding's own field and given the listener, in that order.
    View view;
    // findRequiredViewAsType finds and casts in one call. It is used for ids that only need a
    // field and get no click listener.
    target.fromMensDayText = Utils.findRequiredViewAsType(source, R.id.fromMensDayText, "field 'fromMensDayText'", TextView.class);
    // Tappable ids are first looked up untyped because the same View is used three times: as the
    // typed target field, as the saved reference for unbind and as the owner of the listener. The
    // description names both the field and the method, so a failure message shows both reasons the
    // view was required.
    view = Utils.findRequiredView(source, R.id.todayTipLinear, "field 'todayTipLinear' and method 'onViewClicked'");
    // castView checks the view already found against LinearLayout. It throws if the layout
    // declares a different widget under this id, so changing the widget in the layout means
    // changing the field type and this class argument together.
    target.todayTipLinear = Utils.castView(view, R.id.todayTipLinear, "field 'todayTipLinear'", LinearLayout.class);
    todayTipLinearView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the re-enable step
    // posted by the previous accepted click has run. That enabled flag is shared by all such
    // listeners, so a tap on one bound view can swallow a near-simultaneous tap on another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in the constructor calls the same onViewClicked. The tapped view passed
        // in is the only thing that differs between them, so it is all the handler has to tell,
        // for example, tempText from addTempLinear. The anonymous class captures target, which is
        // why unbind has to remove the listener again.
        target.onViewClicked(p0);
      }
    });
    target.mensStartTimeText = Utils.findRequiredViewAsType(source, R.id.mensStartTimeText, "field 'mensStartTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mensConfigLinear, "field 'mensConfigLinear' and method 'onViewClicked'");
    // Cast to RelativeLayout rather than LinearLayout. The check follows the declared type of the
    // target field, not the name, so the layout must declare a RelativeLayout under
    // mensConfigLinear.
    target.mensConfigLinear = Utils.castView(view, R.id.mensConfigLinear, "field 'mensConfigLinear'", RelativeLayout.class);
    mensConfigLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mensConfigText = Utils.findRequiredViewAsType(source, R.id.mensConfigText, "field 'mensConfigText'", TextView.class);
    target.mensSwitchText = Utils.findRequiredViewAsType(source, R.id.mensSwitchText, "field 'mensSwitchText'", TextView.class);
    // mensSwitch, like pregedSwitch further down, is only found and cast to ZySwitch. No listener
    // of any kind is attached to either switch in this class, so toggle handling is outside it.
    target.mensSwitch = Utils.findRequiredViewAsType(source, R.id.mensSwitch, "field 'mensSwitch'", ZySwitch.class);
    target.mensFlowLinear = Utils.findRequiredViewAsType(source, R.id.mensFlowLinear, "field 'mensFlowLinear'", LinearLayout.class);
    target.liuliangText = Utils.findRequiredViewAsType(source, R.id.liuliangText, "field 'liuliangText'", TextView.class);
    target.mensPainLinear = Utils.findRequiredViewAsType(source, R.id.mensPainLinear, "field 'mensPainLinear'", LinearLayout.class);
    target.painText = Utils.findRequiredViewAsType(source, R.id.painText, "field 'painText'", TextView.class);
    target.mensColorLinear = Utils.findRequiredViewAsType(source, R.id.mensColorLinear, "field 'mensColorLinear'", LinearLayout.class);
    target.colorText = Utils.findRequiredViewAsType(source, R.id.colorText, "field 'colorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.addTempLinear, "field 'addTempLinear' and method 'onViewClicked'");
    target.addTempLinear = Utils.castView(view, R.id.addTempLinear, "field 'addTempLinear'", LinearLayout.class);
    addTempLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tempText is bound both as a field and as a click source, as are weightText, xiongweiText,
    // duweiText and symptomText below. A tap on either the add container or its text therefore
    // reaches onViewClicked, with a different view argument in each case.
    view = Utils.findRequiredView(source, R.id.tempText, "field 'tempText' and method 'onViewClicked'");
    target.tempText = Utils.castView(view, R.id.tempText, "field 'tempText'", TextView.class);
    tempTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addWeightLinear, "field 'addWeightLinear' and method 'onViewClicked'");
    target.addWeightLinear = Utils.castView(view, R.id.addWeightLinear, "field 'addWeightLinear'", LinearLayout.class);
    addWeightLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weightText, "field 'weightText' and method 'onViewClicked'");
    target.weightText = Utils.castView(view, R.id.weightText, "field 'weightText'", TextView.class);
    weightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addXiongWeiLinear, "field 'addXiongWeiLinear' and method 'onViewClicked'");
    target.addXiongWeiLinear = Utils.castView(view, R.id.addXiongWeiLinear, "field 'addXiongWeiLinear'", LinearLayout.class);
    addXiongWeiLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiongweiText, "field 'xiongweiText' and method 'onViewClicked'");
    target.xiongweiText = Utils.castView(view, R.id.xiongweiText, "field 'xiongweiText'", TextView.class);
    xiongweiTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addDuWeiLinear, "field 'addDuWeiLinear' and method 'onViewClicked'");
    target.addDuWeiLinear = Utils.castView(view, R.id.addDuWeiLinear, "field 'addDuWeiLinear'", LinearLayout.class);
    addDuWeiLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.duweiText, "field 'duweiText' and method 'onViewClicked'");
    target.duweiText = Utils.castView(view, R.id.duweiText, "field 'duweiText'", TextView.class);
    duweiTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // smileLinear only gets a field. Unlike loveLinear just after it, it gets no listener here.
    target.smileLinear = Utils.findRequiredViewAsType(source, R.id.smileLinear, "field 'smileLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loveLinear, "field 'loveLinear' and method 'onViewClicked'");
    target.loveLinear = Utils.castView(view, R.id.loveLinear, "field 'loveLinear'", LinearLayout.class);
    loveLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These love images are looked up for the target to use and get no listener in this class. A
    // tap on one reaches onViewClicked only through an enclosing view that is clickable, if there
    // is one.
    target.addLoveImage = Utils.findRequiredViewAsType(source, R.id.addLoveImage, "field 'addLoveImage'", ImageView.class);
    target.loveNoImage = Utils.findRequiredViewAsType(source, R.id.loveNoImage, "field 'loveNoImage'", ImageView.class);
    target.loveCondomImage = Utils.findRequiredViewAsType(source, R.id.loveCondomImage, "field 'loveCondomImage'", ImageView.class);
    target.loveMedicineImage = Utils.findRequiredViewAsType(source, R.id.loveMedicineImage, "field 'loveMedicineImage'", ImageView.class);
    target.loveOutImage = Utils.findRequiredViewAsType(source, R.id.loveOutImage, "field 'loveOutImage'", ImageView.class);
    target.loveZiWeiImage = Utils.findRequiredViewAsType(source, R.id.loveZiWeiImage, "field 'loveZiWeiImage'", ImageView.class);
    target.pregedSwitch = Utils.findRequiredViewAsType(source, R.id.pregedSwitch, "field 'pregedSwitch'", ZySwitch.class);
    target.mensTipText = Utils.findRequiredViewAsType(source, R.id.mensTipText, "field 'mensTipText'", TextView.class);
    target.mensTodayInsightCard = Utils.findRequiredViewAsType(source, R.id.mensTodayInsightCard, "field 'mensTodayInsightCard'", LinearLayout.class);
    target.mensInsightMainText = Utils.findRequiredViewAsType(source, R.id.mensInsightMainText, "field 'mensInsightMainText'", TextView.class);
    target.mensInsightTip1Text = Utils.findRequiredViewAsType(source, R.id.mensInsightTip1Text, "field 'mensInsightTip1Text'", TextView.class);
    target.mensInsightTip2Text = Utils.findRequiredViewAsType(source, R.id.mensInsightTip2Text, "field 'mensInsightTip2Text'", TextView.class);
    target.mensHealthOliveCard = Utils.findRequiredViewAsType(source, R.id.mensHealthOliveCard, "field 'mensHealthOliveCard'", LinearLayout.class);
    target.mensOliveScoreText = Utils.findRequiredViewAsType(source, R.id.mensOliveScoreText, "field 'mensOliveScoreText'", TextView.class);
    target.mensOliveLevelText = Utils.findRequiredViewAsType(source, R.id.mensOliveLevelText, "field 'mensOliveLevelText'", TextView.class);
    target.mensOliveSummaryText = Utils.findRequiredViewAsType(source, R.id.mensOliveSummaryText, "field 'mensOliveSummaryText'", TextView.class);
    // These three are bound as plain View without any cast. The target fields therefore hold a
    // View, and the layout may use any widget for these ids without breaking the binding.
    target.mensOliveDimRegularity = Utils.findRequiredView(source, R.id.mensOliveDimRegularity, "field 'mensOliveDimRegularity'");
    target.mensOliveDimCompleteness = Utils.findRequiredView(source, R.id.mensOliveDimCompleteness, "field 'mensOliveDimCompleteness'");
    target.mensOliveDimStability = Utils.findRequiredView(source, R.id.mensOliveDimStability, "field 'mensOliveDimStability'");
    target.mensFlowRootLinear = Utils.findRequiredViewAsType(source, R.id.mensFlowRootLinear, "field 'mensFlowRootLinear'", LinearLayout.class);
    target.mensPainRootLinear = Utils.findRequiredViewAsType(source, R.id.mensPainRootLinear, "field 'mensPainRootLinear'", LinearLayout.class);
    target.mensColorRootLinear = Utils.findRequiredViewAsType(source, R.id.mensColorRootLinear, "field 'mensColorRootLinear'", LinearLayout.class);
    target.loveRootLinear = Utils.findRequiredViewAsType(source, R.id.loveRootLinear, "field 'loveRootLinear'", RelativeLayout.class);
    // The field name mCalendarLayout differs from its id calendarLayout. The layout must define
    // calendarLayout, while a failure message names mCalendarLayout; the same split applies to
    // mCalendarView and calendarView.
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.tempRootRel = Utils.findRequiredViewAsType(source, R.id.tempRootRel, "field 'tempRootRel'", RelativeLayout.class);
    target.weightRootRel = Utils.findRequiredViewAsType(source, R.id.weightRootRel, "field 'weightRootRel'", RelativeLayout.class);
    target.xiongweiRootRel = Utils.findRequiredViewAsType(source, R.id.xiongweiRootRel, "field 'xiongweiRootRel'", RelativeLayout.class);
    target.duweiRootRel = Utils.findRequiredViewAsType(source, R.id.duweiRootRel, "field 'duweiRootRel'", RelativeLayout.class);
    // Cast to RelativeLayout, like the other root containers here except the three mens*RootLinear
    // ones, which are LinearLayout. Each cast must match the widget the layout actually declares.
    target.smileRootLinear = Utils.findRequiredViewAsType(source, R.id.smileRootLinear, "field 'smileRootLinear'", RelativeLayout.class);
    // addMoreRecordLinear is bound in the usual way: untyped lookup, cast, saved reference,
    // listener. unbind therefore clears both the target field and the saved reference.
    view = Utils.findRequiredView(source, R.id.addMoreRecordLinear, "field 'addMoreRecordLinear' and method 'onViewClicked'");
    target.addMoreRecordLinear = Utils.castView(view, R.id.addMoreRecordLinear, "field 'addMoreRecordLinear'", LinearLayout.class);
    addMoreRecordLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mensMiddleAdLinear is only stored on the target. Anything placed into it happens outside
    // this class.
    target.mensMiddleAdLinear = Utils.findRequiredViewAsType(source, R.id.mensMiddleAdLinear, "field 'mensMiddleAdLinear'", LinearLayout.class);
    target.diaryRootLinear = Utils.findRequiredViewAsType(source, R.id.diaryRootLinear, "field 'diaryRootLinear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.diaryLinear, "field 'diaryLinear' and method 'onViewClicked'");
    target.diaryLinear = Utils.castView(view, R.id.diaryLinear, "field 'diaryLinear'", LinearLayout.class);
    diaryLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addbaidaiImage is stored for display only. The tappable part of this group is baidaiLinear,
    // bound next.
    target.addbaidaiImage = Utils.findRequiredViewAsType(source, R.id.addbaidaiImage, "field 'addbaidaiImage'", ImageView.class);
    target.baidaiRootLinear = Utils.findRequiredViewAsType(source, R.id.baidaiRootLinear, "field 'baidaiRootLinear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.baidaiLinear, "field 'baidaiLinear' and method 'onViewClicked'");
    target.baidaiLinear = Utils.castView(view, R.id.baidaiLinear, "field 'baidaiLinear'", LinearLayout.class);
    baidaiLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five baidai images are plain ImageView fields with no listener, in the same way as the
    // love images above.
    target.baidaifaganImage = Utils.findRequiredViewAsType(source, R.id.baidaifaganImage, "field 'baidaifaganImage'", ImageView.class);
    target.baidaichouhouImage = Utils.findRequiredViewAsType(source, R.id.baidaichouhouImage, "field 'baidaichouhouImage'", ImageView.class);
    target.baidairuyeImage = Utils.findRequiredViewAsType(source, R.id.baidairuyeImage, "field 'baidairuyeImage'", ImageView.class);
    target.baidaishuizhuangImage = Utils.findRequiredViewAsType(source, R.id.baidaishuizhuangImage, "field 'baidaishuizhuangImage'", ImageView.class);
    target.baidaidanqingImage = Utils.findRequiredViewAsType(source, R.id.baidaidanqingImage, "field 'baidaidanqingImage'", ImageView.class);
    target.baidaiText = Utils.findRequiredViewAsType(source, R.id.baidaiText, "field 'baidaiText'", TextView.class);
    target.symptomRootRel = Utils.findRequiredViewAsType(source, R.id.symptomRootRel, "field 'symptomRootRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.addSymptomLinear, "field 'addSymptomLinear' and method 'onViewClicked'");
    target.addSymptomLinear = Utils.castView(view, R.id.addSymptomLinear, "field 'addSymptomLinear'", LinearLayout.class);
    addSymptomLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.symptomText, "field 'symptomText' and method 'onViewClicked'");
    target.symptomText = Utils.castView(view, R.id.symptomText, "field 'symptomText'", TextView.class);
    symptomTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // stoolRootLinear is a RelativeLayout field only. Its trend entry and add views are bound as
    // click sources just below.
    target.stoolRootLinear = Utils.findRequiredViewAsType(source, R.id.stoolRootLinear, "field 'stoolRootLinear'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.homeStoolTrendEntry, "field 'homeStoolTrendEntry' and method 'onViewClicked'");
    target.homeStoolTrendEntry = Utils.castView(view, R.id.homeStoolTrendEntry, "field 'homeStoolTrendEntry'", LinearLayout.class);
    homeStoolTrendEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // stoolDayText is display-only, and it sits between two tappable views of the same group.
    target.stoolDayText = Utils.findRequiredViewAsType(source, R.id.stoolDayText, "field 'stoolDayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stoolAddLinear, "field 'stoolAddLinear' and method 'onViewClicked'");
    target.stoolAddLinear = Utils.castView(view, R.id.stoolAddLinear, "field 'stoolAddLinear'", LinearLayout.class);
    stoolAddLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // addStoolImage is an ImageView that gets its own listener here, unlike the love and baidai
    // images. A tap on it and a tap on stoolAddLinear both reach onViewClicked, told apart only by
    // the view passed.
    view = Utils.findRequiredView(source, R.id.addStoolImage, "field 'addStoolImage' and method 'onViewClicked'");
    target.addStoolImage = Utils.castView(view, R.id.addStoolImage, "field 'addStoolImage'", ImageView.class);
    addStoolImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the end of the constructor the ids are bound for clicks only. The description
    // names just the method, and nothing is stored on the target. The saved reference is the only
    // path unbind has to the listener.
    view = Utils.findRequiredView(source, R.id.mensTempTrendEntry, "method 'onViewClicked'");
    mensTempTrendEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mensWeightTrendEntry, "method 'onViewClicked'");
    mensWeightTrendEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mensChestTrendEntry, "method 'onViewClicked'");
    mensChestTrendEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mensBellyTrendEntry, "method 'onViewClicked'");
    mensBellyTrendEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The six mens*TrendEntry ids are each handled the same way as this one: a listener plus a
    // saved reference, with no field on the target.
    view = Utils.findRequiredView(source, R.id.mensMoodTrendEntry, "method 'onViewClicked'");
    mensMoodTrendEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mensLoveTrendEntry, "method 'onViewClicked'");
    mensLoveTrendEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // descLinear has no target field, so the target cannot reach this view through a field, only
    // through the argument passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.descLinear, "method 'onViewClicked'");
    descLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mensConfigActionText and mensConfigLinear both call onViewClicked. The handler sees which
    // one was tapped only through the view argument.
    view = Utils.findRequiredView(source, R.id.mensConfigActionText, "method 'onViewClicked'");
    mensConfigActionTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeDiaryTrendEntry, "method 'onViewClicked'");
    homeDiaryTrendEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBaidaiTrendEntry, "method 'onViewClicked'");
    homeBaidaiTrendEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If the constructor returns, every id above was found and cast, so
    // each saved View is non-null and unbind can dereference all of them without checks.
    view = Utils.findRequiredView(source, R.id.homeSymptomTrendEntry, "method 'onViewClicked'");
    homeSymptomTrendEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears in two phases: first the typed fields on the target, then the listeners and references
   * held in this binding. It must run at most once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so this binding's reference can be cleared before the work starts, while
    // the target object is still reachable for nulling its fields.
    MensView target = this.target;
    // A second call finds the null left by the first call and throws. Callers must therefore keep
    // track of whether they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields the constructor assigned are cleared, in the same order. A target field added to
    // the constructor must also be nulled here, or the target keeps holding that view after
    // unbind.
    target.fromMensDayText = null;
    target.todayTipLinear = null;
    target.mensStartTimeText = null;
    target.mensConfigLinear = null;
    target.mensConfigText = null;
    target.mensSwitchText = null;
    target.mensSwitch = null;
    target.mensFlowLinear = null;
    target.liuliangText = null;
    target.mensPainLinear = null;
    target.painText = null;
    target.mensColorLinear = null;
    target.colorText = null;
    target.addTempLinear = null;
    target.tempText = null;
    target.addWeightLinear = null;
    target.weightText = null;
    target.addXiongWeiLinear = null;
    target.xiongweiText = null;
    target.addDuWeiLinear = null;
    target.duweiText = null;
    target.smileLinear = null;
    target.loveLinear = null;
    target.addLoveImage = null;
    target.loveNoImage = null;
    target.loveCondomImage = null;
    target.loveMedicineImage = null;
    target.loveOutImage = null;
    target.loveZiWeiImage = null;
    target.pregedSwitch = null;
    target.mensTipText = null;
    target.mensTodayInsightCard = null;
    target.mensInsightMainText = null;
    target.mensInsightTip1Text = null;
    target.mensInsightTip2Text = null;
    target.mensHealthOliveCard = null;
    target.mensOliveScoreText = null;
    target.mensOliveLevelText = null;
    target.mensOliveSummaryText = null;
    // The three plain View fields are cleared in the same way as the typed ones; nothing else
    // happens to them.
    target.mensOliveDimRegularity = null;
    target.mensOliveDimCompleteness = null;
    target.mensOliveDimStability = null;
    target.mensFlowRootLinear = null;
    target.mensPainRootLinear = null;
    target.mensColorRootLinear = null;
    target.loveRootLinear = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;
    target.tempRootRel = null;
    target.weightRootRel = null;
    target.xiongweiRootRel = null;
    target.duweiRootRel = null;
    target.smileRootLinear = null;
    target.addMoreRecordLinear = null;
    target.mensMiddleAdLinear = null;
    target.diaryRootLinear = null;
    target.diaryLinear = null;
    target.addbaidaiImage = null;
    target.baidaiRootLinear = null;
    target.baidaiLinear = null;
    target.baidaifaganImage = null;
    target.baidaichouhouImage = null;
    target.baidairuyeImage = null;
    target.baidaishuizhuangImage = null;
    target.baidaidanqingImage = null;
    target.baidaiText = null;
    target.symptomRootRel = null;
    target.addSymptomLinear = null;
    target.symptomText = null;
    target.stoolRootLinear = null;
    target.homeStoolTrendEntry = null;
    target.stoolDayText = null;
    target.stoolAddLinear = null;
    // After this line no target field set by this binding still refers to a view. Any later use of
    // these fields by the target sees null.
    target.addStoolImage = null;

    // Removing each listener drops the anonymous instance that captured target. After that, a view
    // that outlives this call no longer keeps the target reachable and no longer calls
    // onViewClicked on it.
    todayTipLinearView.setOnClickListener(null);
    todayTipLinearView = null;
    mensConfigLinearView.setOnClickListener(null);
    mensConfigLinearView = null;
    addTempLinearView.setOnClickListener(null);
    addTempLinearView = null;
    tempTextView.setOnClickListener(null);
    tempTextView = null;
    addWeightLinearView.setOnClickListener(null);
    addWeightLinearView = null;
    weightTextView.setOnClickListener(null);
    weightTextView = null;
    addXiongWeiLinearView.setOnClickListener(null);
    addXiongWeiLinearView = null;
    xiongweiTextView.setOnClickListener(null);
    xiongweiTextView = null;
    addDuWeiLinearView.setOnClickListener(null);
    addDuWeiLinearView = null;
    duweiTextView.setOnClickListener(null);
    duweiTextView = null;
    loveLinearView.setOnClickListener(null);
    loveLinearView = null;
    addMoreRecordLinearView.setOnClickListener(null);
    addMoreRecordLinearView = null;
    diaryLinearView.setOnClickListener(null);
    diaryLinearView = null;
    baidaiLinearView.setOnClickListener(null);
    baidaiLinearView = null;
    addSymptomLinearView.setOnClickListener(null);
    addSymptomLinearView = null;
    symptomTextView.setOnClickListener(null);
    symptomTextView = null;
    homeStoolTrendEntryView.setOnClickListener(null);
    homeStoolTrendEntryView = null;
    stoolAddLinearView.setOnClickListener(null);
    stoolAddLinearView = null;
    addStoolImageView.setOnClickListener(null);
    addStoolImageView = null;
    // The click-only ids are handled only in this phase, since the target never held them. Each
    // one still needs setOnClickListener(null), because nulling the saved reference alone would
    // leave its listener attached.
    mensTempTrendEntryView.setOnClickListener(null);
    mensTempTrendEntryView = null;
    mensWeightTrendEntryView.setOnClickListener(null);
    mensWeightTrendEntryView = null;
    mensChestTrendEntryView.setOnClickListener(null);
    mensChestTrendEntryView = null;
    mensBellyTrendEntryView.setOnClickListener(null);
    mensBellyTrendEntryView = null;
    mensMoodTrendEntryView.setOnClickListener(null);
    mensMoodTrendEntryView = null;
    mensLoveTrendEntryView.setOnClickListener(null);
    mensLoveTrendEntryView = null;
    descLinearView.setOnClickListener(null);
    descLinearView = null;
    mensConfigActionTextView.setOnClickListener(null);
    mensConfigActionTextView = null;
    homeDiaryTrendEntryView.setOnClickListener(null);
    homeDiaryTrendEntryView = null;
    homeBaidaiTrendEntryView.setOnClickListener(null);
    homeBaidaiTrendEntryView = null;
    // Once this line runs, both target and every saved view in this binding are null. The object
    // keeps no usable state and cannot be bound again.
    homeSymptomTrendEntryView.setOnClickListener(null);
    homeSymptomTrendEntryView = null;
  }
}
