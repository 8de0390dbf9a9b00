/*
 * Finds the answer detail screen's views under a root view, stores them in AnswerDetailActivity's
 * fields, and sends clicks on six of them (barBack, answerText, evaText, zanCountText,
 * previousText, nextText) to the activity's single onViewClicked. Every lookup is required, so the
 * layout must already be in place when the constructor runs. unbind reverses both steps: it nulls
 * the activity's fields and detaches the six listeners. It works only once.
 */
package com.ld.life.ui.question;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.ld.life.common.scrollView.PositionVerScrollView;

public class AnswerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value here is how unbind detects that it
   * has already run.
   */
  private AnswerDetailActivity target;

  /**
   * The clickable views are also held here, so unbind can still reach them to remove listeners
   * after it has nulled the activity's own fields.
   */
  private View view2131230738;

  private View view2131230839;

  private View view2131230864;

  private View view2131230840;

  private View view2131230887;

  private View view2131230886;

  public AnswerDetailActivity_ViewBinding(AnswerDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerDetailActivity_ViewBinding(final AnswerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under source. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    // castView checks that the found view really is a LinearLayout before the field is assigned.
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view2131230738 = view;
    // DebouncingOnClickListener ignores further clicks until a posted reset runs, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share this one handler, so the activity must tell them apart
        // from the view passed in.
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and are not kept in this object. unbind just
    // nulls the activity's reference to them.
    target.barRight = Utils.findRequiredViewAsType(source, R.id.barRight, "field 'barRight'", LinearLayout.class);
    target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
    target.questionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'questionText'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    target.markText = Utils.findRequiredViewAsType(source, R.id.markText, "field 'markText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.answerText, "field 'answerText' and method 'onViewClicked'");
    target.answerText = Utils.castView(view, R.id.answerText, "field 'answerText'", TextView.class);
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headImage2 = Utils.findRequiredViewAsType(source, R.id.headImage2, "field 'headImage2'", ImageView.class);
    target.nameText2 = Utils.findRequiredViewAsType(source, R.id.nameText2, "field 'nameText2'", TextView.class);
    target.markText2 = Utils.findRequiredViewAsType(source, R.id.markText2, "field 'markText2'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
    // The WebView is bound like any other field. Loading content into it is left to the activity.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.evaLinear = Utils.findRequiredViewAsType(source, R.id.evaLinear, "field 'evaLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.evaText, "field 'evaText' and method 'onViewClicked'");
    target.evaText = Utils.castView(view, R.id.evaText, "field 'evaText'", TextView.class);
    view2131230864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zanCountText, "field 'zanCountText' and method 'onViewClicked'");
    target.zanCountText = Utils.castView(view, R.id.zanCountText, "field 'zanCountText'", TextView.class);
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.previousText, "field 'previousText' and method 'onViewClicked'");
    target.previousText = Utils.castView(view, R.id.previousText, "field 'previousText'", TextView.class);
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'onViewClicked'");
    target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last lookup. If any lookup above throws, the fields and listeners already
    // assigned stay set, because nothing is rolled back.
    target.positionVerScrollView = Utils.findRequiredViewAsType(source, R.id.positionVerScrollView, "field 'positionVerScrollView'", PositionVerScrollView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field first, so a second call fails fast with
    // IllegalStateException.
    AnswerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this binding set, so the activity no longer holds its views.
    target.barBack = null;
    target.barRight = null;
    target.barTitle = null;
    target.questionText = null;
    target.headImage = null;
    target.nameText = null;
    target.markText = null;
    target.answerText = null;
    target.headImage2 = null;
    target.nameText2 = null;
    target.markText2 = null;
    target.timeText = null;
    target.webview = null;
    target.evaLinear = null;
    target.evaText = null;
    target.zanCountText = null;
    target.previousText = null;
    target.nextText = null;
    target.positionVerScrollView = null;

    // Each anonymous listener captured target. Removing it from the view stops the view from
    // keeping the activity reachable.
    view2131230738.setOnClickListener(null);
    view2131230738 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
  }
}
