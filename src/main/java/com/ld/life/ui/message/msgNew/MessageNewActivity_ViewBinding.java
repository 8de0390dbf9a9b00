/*
 * Connects a MessageNewActivity to the views under a root view and clears those links again. The
 * constructor looks up each required view by id, stores seven of them in fields on the activity,
 * and gives nine of them a debouncing click listener that passes the clicked view to the
 * activity's single onViewClicked method. The clicked views are also kept in this object's own
 * fields so that unbind can later remove their listeners. unbind may run only once: it nulls the
 * activity fields, detaches every listener and drops all references.
 */
package com.ld.life.ui.message.msgNew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.zy.overscrollview.view.OverScrollView;

public class MessageNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; unbind treats a null value here as bindings that were
   * already cleared.
   */
  private MessageNewActivity target;

  /**
   * This field and the eight like it below hold the views that got a click listener, so unbind can
   * remove each listener. For views bound only for clicks, such as friendText, this is the only
   * reference kept.
   */
  private View view7f0900f0;

  private View view7f090256;

  private View view7f09027a;

  private View view7f090280;

  private View view7f09029d;

  private View view7f090105;

  private View view7f090067;

  private View view7f09008a;

  private View view7f0900b4;

  public MessageNewActivity_ViewBinding(MessageNewActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or the required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  public MessageNewActivity_ViewBinding(final MessageNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is not under source, and its
    // message includes the description text. A layout without barBack therefore fails here rather
    // than leaving a null field.
    view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'onViewClicked'");
    target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
    view7f0900f0 = view;
    // Each click listener in this constructor forwards to the same onViewClicked, which has to
    // tell the nine views apart by their id. The debouncing base class keeps quick repeated clicks
    // from each reaching the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noticeSwitchLinear, "field 'noticeSwitchLinear' and method 'onViewClicked'");
    target.noticeSwitchLinear = Utils.castView(view, R.id.noticeSwitchLinear, "field 'noticeSwitchLinear'", LinearLayout.class);
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only and get no click handling; findRequiredViewAsType also
    // checks that the view has the given type.
    target.overScrollView = Utils.findRequiredViewAsType(source, R.id.overScrollView, "field 'overScrollView'", OverScrollView.class);
    target.fansCountText = Utils.findRequiredViewAsType(source, R.id.fansCountText, "field 'fansCountText'", TextView.class);
    target.zanCountText = Utils.findRequiredViewAsType(source, R.id.zanCountText, "field 'zanCountText'", TextView.class);
    target.attentionCountText = Utils.findRequiredViewAsType(source, R.id.attentionCountText, "field 'attentionCountText'", TextView.class);
    target.evaCountText = Utils.findRequiredViewAsType(source, R.id.evaCountText, "field 'evaCountText'", TextView.class);
    // From here on the views are click targets only: no activity field is set, just the local
    // reference that unbind needs.
    view = Utils.findRequiredView(source, R.id.friendText, "method 'onViewClicked'");
    view7f09029d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatText, "method 'onViewClicked'");
    view7f090105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeNoticeSwitchImage, "method 'onViewClicked'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansText, "method 'onViewClicked'");
    view7f09027a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zanText, "method 'onViewClicked'");
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attentionText, "method 'onViewClicked'");
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaText, "method 'onViewClicked'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageNewActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBack = null;
    target.noticeSwitchLinear = null;
    target.overScrollView = null;
    target.fansCountText = null;
    target.zanCountText = null;
    target.attentionCountText = null;
    target.evaCountText = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity, alive after unbind.
    view7f0900f0.setOnClickListener(null);
    view7f0900f0 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f09029d.setOnClickListener(null);
    view7f09029d = null;
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
