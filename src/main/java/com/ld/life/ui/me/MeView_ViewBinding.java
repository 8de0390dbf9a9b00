/*
 * Binds a MeView's child views to its fields and routes taps on 28 of them to its single
 * onViewClicked(View) method through the ButterKnife helpers. The constructor walks the ids in
 * order. Each one is looked up under the source view and, where MeView has a field for it, cast
 * and stored on target. Clickable ones are also remembered in a private View field with a
 * debouncing listener attached. unbind() undoes both halves: it nulls the 32 target fields, then
 * detaches and drops all 28 listeners, so it relies on the constructor having completed.
 */
package com.ld.life.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Setting it to null there is the only guard against
   * a repeated unbind().
   */
  private MeView target;

  /**
   * These private views are held only so unbind() can clear their click listeners. The first
   * eight, up to shopLinearView, are also stored on target. The rest, from remindCloseImageView
   * on, are kept only here.
   */
  private View headImageView;

  private View userHintTextView;

  private View userInfoLinearView;

  private View meStatusChangeLinearView;

  private View goToRemindTextView;

  private View fansCountTextView;

  private View fansCountHintTextView;

  private View shopLinearView;

  /**
   * First of the 20 click-only views. MeView gets no field for it, so this reference is the sole
   * handle unbind() has on its listener.
   */
  private View remindCloseImageView;

  private View mePageView;

  private View meIntegralView;

  private View meMessageView;

  private View meMedalView;

  private View meBabyView;

  private View arrowImageView;

  private View signLinearView;

  private View meBuyVipView;

  private View meEditCurStatusLinearView;

  private View shopCarViewView;

  private View meOrderView;

  private View meCouponView;

  private View meCollectView;

  private View setViewView;

  private View ceshiViewView;

  private View meDownloadViewView;

  private View courseViewView;

  private View meFriendsView;

  /**
   * Last of the 28 listener holders. Adding a clickable id means adding a field here, a binding in
   * the constructor and a release in unbind().
   */
  private View zanCountLinearView;

  public MeView_ViewBinding(MeView target) {
    // Passing target as both arguments makes the MeView itself the search root, so only ids inside
    // its own hierarchy are found. Its children must already be inflated when this runs.
    this(target, target);
  }

  /**
   * A missing or wrongly typed id throws partway through. Fields and listeners bound before it
   * stay set, and no binding object is returned that could release them.
   */
  public MeView_ViewBinding(final MeView target, View source) {
    this.target = target;

    // Reused for each clickable id, so the found view can be both cast into a field and kept for
    // unbind().
    View view;
    // findRequiredViewAsType finds and casts in one call. It is used for ids that need a field but
    // no listener.
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewList, "field 'recyclerViewList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // For ids that need both a field and a listener, the view is found once as a plain View and
    // then checked by castView. The description string is what the exception shows if either step
    // fails.
    view = Utils.findRequiredView(source, R.id.headImage, "field 'headImage' and method 'onViewClicked'");
    target.headImage = Utils.castView(view, R.id.headImage, "field 'headImage'", ImageView.class);
    headImageView = view;
    // DebouncingOnClickListener drops clicks until the main thread runs the re-enable it posts
    // after a click. That flag is shared by every debouncing listener, so a near-simultaneous tap
    // on another bound view is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class forwards the tapped view itself. onViewClicked therefore
        // receives a v whose id is that of the tapped view, here R.id.headImage.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userHintText, "field 'userHintText' and method 'onViewClicked'");
    target.userHintText = Utils.castView(view, R.id.userHintText, "field 'userHintText'", TextView.class);
    userHintTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfoLinear, "field 'userInfoLinear' and method 'onViewClicked'");
    target.userInfoLinear = Utils.castView(view, R.id.userInfoLinear, "field 'userInfoLinear'", LinearLayout.class);
    userInfoLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // nameText is bound without a listener. It needs no private View and is only nulled in
    // unbind().
    target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.meStatusChangeLinear, "field 'meStatusChangeLinear' and method 'onViewClicked'");
    target.meStatusChangeLinear = Utils.castView(view, R.id.meStatusChangeLinear, "field 'meStatusChangeLinear'", LinearLayout.class);
    meStatusChangeLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // meStatusChangeText gets a field only. Taps in that area reach the handler through
    // meStatusChangeLinear, bound just above.
    target.meStatusChangeText = Utils.findRequiredViewAsType(source, R.id.meStatusChangeText, "field 'meStatusChangeText'", TextView.class);
    target.msgCountText = Utils.findRequiredViewAsType(source, R.id.msgCountText, "field 'msgCountText'", TextView.class);
    target.remindRel = Utils.findRequiredViewAsType(source, R.id.remindRel, "field 'remindRel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.goToRemindText, "field 'goToRemindText' and method 'onViewClicked'");
    target.goToRemindText = Utils.castView(view, R.id.goToRemindText, "field 'goToRemindText'", TextView.class);
    goToRemindTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Every field from crownImage through bindPhoneLinear is bound for display only, with no
    // listener attached.
    target.crownImage = Utils.findRequiredViewAsType(source, R.id.crownImage, "field 'crownImage'", ImageView.class);
    target.headLinear = Utils.findRequiredViewAsType(source, R.id.headLinear, "field 'headLinear'", LinearLayout.class);
    target.headBottomText = Utils.findRequiredViewAsType(source, R.id.headBottomText, "field 'headBottomText'", TextView.class);
    target.headBgRel = Utils.findRequiredViewAsType(source, R.id.headBgRel, "field 'headBgRel'", RelativeLayout.class);
    target.toolLinear = Utils.findRequiredViewAsType(source, R.id.toolLinear, "field 'toolLinear'", LinearLayout.class);
    target.carCountText = Utils.findRequiredViewAsType(source, R.id.carCountText, "field 'carCountText'", TextView.class);
    target.carTipText = Utils.findRequiredViewAsType(source, R.id.carTipText, "field 'carTipText'", TextView.class);
    target.bindPhoneLinear = Utils.findRequiredViewAsType(source, R.id.bindPhoneLinear, "field 'bindPhoneLinear'", LinearLayout.class);
    // fansCountText and fansCountHintText both forward to the same handler. A tap on either
    // arrives with its own id, so both ids lead into onViewClicked.
    view = Utils.findRequiredView(source, R.id.fansCountText, "field 'fansCountText' and method 'onViewClicked'");
    target.fansCountText = Utils.castView(view, R.id.fansCountText, "field 'fansCountText'", TextView.class);
    fansCountTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fansCountHintText, "field 'fansCountHintText' and method 'onViewClicked'");
    target.fansCountHintText = Utils.castView(view, R.id.fansCountHintText, "field 'fansCountHintText'", TextView.class);
    fansCountHintTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The zan and sign views from here through inviteRel get fields only. Their tap handling, if
    // any, comes through zanCountLinear and signLinear bound further down.
    target.zanCountText = Utils.findRequiredViewAsType(source, R.id.zanCountText, "field 'zanCountText'", TextView.class);
    target.zanCountHintText = Utils.findRequiredViewAsType(source, R.id.zanCountHintText, "field 'zanCountHintText'", TextView.class);
    target.signText = Utils.findRequiredViewAsType(source, R.id.signText, "field 'signText'", TextView.class);
    target.meIntegralHint = Utils.findRequiredViewAsType(source, R.id.meIntegralHint, "field 'meIntegralHint'", ImageView.class);
    target.signCountText = Utils.findRequiredViewAsType(source, R.id.signCountText, "field 'signCountText'", TextView.class);
    target.inviteText = Utils.findRequiredViewAsType(source, R.id.inviteText, "field 'inviteText'", TextView.class);
    target.inviteImage = Utils.findRequiredViewAsType(source, R.id.inviteImage, "field 'inviteImage'", ImageView.class);
    target.inviteRel = Utils.findRequiredViewAsType(source, R.id.inviteRel, "field 'inviteRel'", RelativeLayout.class);
    target.shopRootLinear = Utils.findRequiredViewAsType(source, R.id.shopRootLinear, "field 'shopRootLinear'", LinearLayout.class);
    // shopLinear is the last view given both a field and a listener. Every later id gets a
    // listener only.
    view = Utils.findRequiredView(source, R.id.shopLinear, "field 'shopLinear' and method 'onViewClicked'");
    target.shopLinear = Utils.castView(view, R.id.shopLinear, "field 'shopLinear'", LinearLayout.class);
    shopLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shopHintImage = Utils.findRequiredViewAsType(source, R.id.shopHintImage, "field 'shopHintImage'", ImageView.class);
    // From here to the end, each description names just the method and nothing is stored on
    // target. A missing id still throws, because the lookup is required.
    view = Utils.findRequiredView(source, R.id.remindCloseImage, "method 'onViewClicked'");
    remindCloseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mePage, "method 'onViewClicked'");
    mePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meIntegral, "method 'onViewClicked'");
    meIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meMessage, "method 'onViewClicked'");
    meMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meMedal, "method 'onViewClicked'");
    meMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meBaby, "method 'onViewClicked'");
    meBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Treated exactly like the other click-only ids. Its only effect is one more id that
    // onViewClicked can receive.
    view = Utils.findRequiredView(source, R.id.arrowImage, "method 'onViewClicked'");
    arrowImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signLinear, "method 'onViewClicked'");
    signLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meBuyVip, "method 'onViewClicked'");
    meBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meEditCurStatusLinear, "method 'onViewClicked'");
    meEditCurStatusLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shopCarView, "method 'onViewClicked'");
    shopCarViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meOrder, "method 'onViewClicked'");
    meOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meCoupon, "method 'onViewClicked'");
    meCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meCollect, "method 'onViewClicked'");
    meCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setView, "method 'onViewClicked'");
    setViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ceshiView follows the same click-only pattern. Like every id here, it must exist in the
    // layout or construction fails.
    view = Utils.findRequiredView(source, R.id.ceshiView, "method 'onViewClicked'");
    ceshiViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meDownloadView, "method 'onViewClicked'");
    meDownloadViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.courseView, "method 'onViewClicked'");
    courseViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.meFriends, "method 'onViewClicked'");
    meFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // zanCountLinear gets a listener, whereas zanCountText and zanCountHintText above got fields
    // only.
    view = Utils.findRequiredView(source, R.id.zanCountLinear, "method 'onViewClicked'");
    zanCountLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before the views are released, and the rest of
    // the method works on the local copy.
    MeView target = this.target;
    // A second call finds target null and throws an IllegalStateException rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 32 fields drops the MeView's references to its children. MeView code that reads
    // them after this sees null.
    target.recyclerViewList = null;
    target.smartRefreshLayout = null;
    target.headImage = null;
    target.userHintText = null;
    target.userInfoLinear = null;
    target.nameText = null;
    target.meStatusChangeLinear = null;
    target.meStatusChangeText = null;
    target.msgCountText = null;
    target.remindRel = null;
    target.goToRemindText = null;
    target.crownImage = null;
    target.headLinear = null;
    target.headBottomText = null;
    target.headBgRel = null;
    target.toolLinear = null;
    target.carCountText = null;
    target.carTipText = null;
    target.bindPhoneLinear = null;
    target.fansCountText = null;
    target.fansCountHintText = null;
    target.zanCountText = null;
    target.zanCountHintText = null;
    target.signText = null;
    target.meIntegralHint = null;
    target.signCountText = null;
    target.inviteText = null;
    target.inviteImage = null;
    target.inviteRel = null;
    target.shopRootLinear = null;
    target.shopLinear = null;
    target.shopHintImage = null;

    // Each anonymous listener captures target, so it is cleared before the reference is dropped. A
    // view that outlives this binding could otherwise keep the MeView reachable and still call
    // onViewClicked.
    headImageView.setOnClickListener(null);
    headImageView = null;
    userHintTextView.setOnClickListener(null);
    userHintTextView = null;
    userInfoLinearView.setOnClickListener(null);
    userInfoLinearView = null;
    meStatusChangeLinearView.setOnClickListener(null);
    meStatusChangeLinearView = null;
    goToRemindTextView.setOnClickListener(null);
    goToRemindTextView = null;
    fansCountTextView.setOnClickListener(null);
    fansCountTextView = null;
    fansCountHintTextView.setOnClickListener(null);
    fansCountHintTextView = null;
    shopLinearView.setOnClickListener(null);
    shopLinearView = null;
    // The click-only views are released the same way. These fields were their only references, so
    // this is the only place their listeners are detached.
    remindCloseImageView.setOnClickListener(null);
    remindCloseImageView = null;
    mePageView.setOnClickListener(null);
    mePageView = null;
    meIntegralView.setOnClickListener(null);
    meIntegralView = null;
    meMessageView.setOnClickListener(null);
    meMessageView = null;
    meMedalView.setOnClickListener(null);
    meMedalView = null;
    meBabyView.setOnClickListener(null);
    meBabyView = null;
    arrowImageView.setOnClickListener(null);
    arrowImageView = null;
    signLinearView.setOnClickListener(null);
    signLinearView = null;
    meBuyVipView.setOnClickListener(null);
    meBuyVipView = null;
    meEditCurStatusLinearView.setOnClickListener(null);
    meEditCurStatusLinearView = null;
    shopCarViewView.setOnClickListener(null);
    shopCarViewView = null;
    meOrderView.setOnClickListener(null);
    meOrderView = null;
    meCouponView.setOnClickListener(null);
    meCouponView = null;
    meCollectView.setOnClickListener(null);
    meCollectView = null;
    setViewView.setOnClickListener(null);
    setViewView = null;
    ceshiViewView.setOnClickListener(null);
    ceshiViewView = null;
    meDownloadViewView.setOnClickListener(null);
    meDownloadViewView = null;
    courseViewView.setOnClickListener(null);
    courseViewView = null;
    meFriendsView.setOnClickListener(null);
    meFriendsView = null;
    // Last release. After this the binding holds no views and no target, and any further unbind()
    // call fails at the null check.
    zanCountLinearView.setOnClickListener(null);
    zanCountLinearView = null;
  }
}
