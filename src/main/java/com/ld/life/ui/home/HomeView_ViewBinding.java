/*
 * Binds HomeView's view fields to views found by id under a source view, and routes clicks on
 * eleven of them to HomeView.onViewClicked through debouncing listeners. The constructor fills
 * every field and fails through Utils when a required view is missing or has the wrong type. Each
 * clickable view is also kept in a ...ViewRef field so that unbind can detach its listener. unbind
 * nulls the target's fields and those listeners, and a binding can be unbound only once.
 */
package com.ld.life.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.ld.life.common.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class HomeView_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind call is detected.
   */
  private HomeView target;

  /**
   * These raw views hold the click listeners and are kept so unbind can clear them after the
   * target's typed fields have been nulled.
   */
  private View btnTodayViewRef;
  private View goToTopImageViewRef;
  private View adCloseImageViewRef;
  private View prePregChangeToTempViewRef;
  private View calendarImageViewRef;
  private View noNetHintTextViewRef;
  private View floatCloseImageViewRef;
  private View floatJumpImageViewRef;
  private View floatPlayImageViewRef;
  private View barMoveSignLinearViewRef;
  private View barMoveSearchLinearViewRef;

  /**
   * The HomeView itself serves as the search root, so every id below has to be found among its own
   * descendants.
   */
  public HomeView_ViewBinding(HomeView target) {
    this(target, target);
  }

  /**
   * Each required lookup fails at once when its id is absent, so a layout that drops a view fails
   * here rather than later with a null field.
   */
  public HomeView_ViewBinding(final HomeView target, View source) {
    this.target = target;

    // Each clickable view is first found untyped, so the same instance can be cast into the field
    // and also stored as the holder of its listener.
    View view;
    target.recyclerViewList = Utils.findRequiredViewAsType(source, R.id.recyclerViewList, "field 'recyclerViewList'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.headRecyclerView = Utils.findRequiredViewAsType(source, R.id.headRecyclerView, "field 'headRecyclerView'", RecyclerView.class);
    // The description names both the field and the handler method, and it appears in the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.btnToday, "field 'btnToday' and method 'onViewClicked'");
    // castView checks that the view found really is a Button before it is assigned.
    target.btnToday = Utils.castView(view, R.id.btnToday, "field 'btnToday'", Button.class);
    btnTodayViewRef = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onViewClicked, so that method has to tell the views
        // apart by the View it receives.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are bound by typed lookup alone and get no ...ViewRef entry.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goToTopImage, "field 'goToTopImage' and method 'onViewClicked'");
    target.goToTopImage = Utils.castView(view, R.id.goToTopImage, "field 'goToTopImage'", ImageView.class);
    goToTopImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // adRel is typed as RelativeLayout, and the layout's view with this id has to match, or
    // castView throws.
    target.adRel = Utils.findRequiredViewAsType(source, R.id.adRel, "field 'adRel'", RelativeLayout.class);
    target.redPackageGifImage = Utils.findRequiredViewAsType(source, R.id.redPackageGifImage, "field 'redPackageGifImage'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.adCloseImage, "field 'adCloseImage' and method 'onViewClicked'");
    target.adCloseImage = Utils.castView(view, R.id.adCloseImage, "field 'adCloseImage'", ImageView.class);
    adCloseImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prePregChangeToTemp, "field 'prePregChangeToTemp' and method 'onViewClicked'");
    target.prePregChangeToTemp = Utils.castView(view, R.id.prePregChangeToTemp, "field 'prePregChangeToTemp'", TextView.class);
    prePregChangeToTempViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendarImage, "field 'calendarImage' and method 'onViewClicked'");
    target.calendarImage = Utils.castView(view, R.id.calendarImage, "field 'calendarImage'", ImageView.class);
    calendarImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noNetHintText, "field 'noNetHintText' and method 'onViewClicked'");
    target.noNetHintText = Utils.castView(view, R.id.noNetHintText, "field 'noNetHintText'", TextView.class);
    noNetHintTextViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatCloseImage, "field 'floatCloseImage' and method 'onViewClicked'");
    target.floatCloseImage = Utils.castView(view, R.id.floatCloseImage, "field 'floatCloseImage'", ImageView.class);
    floatCloseImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.floatRoundImage = Utils.findRequiredViewAsType(source, R.id.floatRoundImage, "field 'floatRoundImage'", RoundImageView.class);
    target.floatTitleText = Utils.findRequiredViewAsType(source, R.id.floatTitleText, "field 'floatTitleText'", TextView.class);
    target.floatTimeText = Utils.findRequiredViewAsType(source, R.id.floatTimeText, "field 'floatTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.floatJumpImage, "field 'floatJumpImage' and method 'onViewClicked'");
    target.floatJumpImage = Utils.castView(view, R.id.floatJumpImage, "field 'floatJumpImage'", ImageView.class);
    floatJumpImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatPlayImage, "field 'floatPlayImage' and method 'onViewClicked'");
    target.floatPlayImage = Utils.castView(view, R.id.floatPlayImage, "field 'floatPlayImage'", ImageView.class);
    floatPlayImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The float audio container is bound for reference only; its clickable children were wired
    // above.
    target.floatAudioRel = Utils.findRequiredViewAsType(source, R.id.floatAudioRel, "field 'floatAudioRel'", RelativeLayout.class);
    target.statusRel = Utils.findRequiredViewAsType(source, R.id.statusRel, "field 'statusRel'", RelativeLayout.class);
    target.statusCoverImage = Utils.findRequiredViewAsType(source, R.id.statusCoverImage, "field 'statusCoverImage'", ImageView.class);
    target.sharkFloatParentView = Utils.findRequiredViewAsType(source, R.id.sharkFloatParentView, "field 'sharkFloatParentView'", FrameLayout.class);
    target.barRel = Utils.findRequiredViewAsType(source, R.id.barRel, "field 'barRel'", RelativeLayout.class);
    target.barMoveRel = Utils.findRequiredViewAsType(source, R.id.barMoveRel, "field 'barMoveRel'", RelativeLayout.class);
    // LinearLayouts can be click targets too; this one and the next are the last two of the eleven
    // routed views.
    view = Utils.findRequiredView(source, R.id.barMoveSignLinear, "field 'barMoveSignLinear' and method 'onViewClicked'");
    target.barMoveSignLinear = Utils.castView(view, R.id.barMoveSignLinear, "field 'barMoveSignLinear'", LinearLayout.class);
    barMoveSignLinearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.barMoveSearchLinear, "field 'barMoveSearchLinear' and method 'onViewClicked'");
    target.barMoveSearchLinear = Utils.castView(view, R.id.barMoveSearchLinear, "field 'barMoveSearchLinear'", LinearLayout.class);
    barMoveSearchLinearViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last binding; after it, every field listed in unbind holds a view.
    target.barMoveSignHintText = Utils.findRequiredViewAsType(source, R.id.barMoveSignHintText, "field 'barMoveSignHintText'", TextView.class);
  }

  /**
   * This should be called when HomeView's views go away, so its fields and listeners no longer
   * hold them.
   */
  @Override
  public void unbind() {
    HomeView target = this.target;
    // A second unbind throws IllegalStateException instead of touching state that has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to HomeView before the rest of the cleanup, so it no longer
    // holds the view even if a later step throws.
    this.target = null;

    // HomeView code that runs after unbind will find every one of these fields null.
    target.recyclerViewList = null;
    target.smartRefreshLayout = null;
    target.headRecyclerView = null;
    target.btnToday = null;
    target.titleText = null;
    target.goToTopImage = null;
    target.adRel = null;
    target.redPackageGifImage = null;
    target.adCloseImage = null;
    target.prePregChangeToTemp = null;
    target.calendarImage = null;
    target.noNetHintText = null;
    target.floatCloseImage = null;
    target.floatRoundImage = null;
    target.floatTitleText = null;
    target.floatTimeText = null;
    target.floatJumpImage = null;
    target.floatPlayImage = null;
    target.floatAudioRel = null;
    target.statusRel = null;
    target.statusCoverImage = null;
    target.sharkFloatParentView = null;
    target.barRel = null;
    target.barMoveRel = null;
    target.barMoveSignLinear = null;
    target.barMoveSearchLinear = null;
    target.barMoveSignHintText = null;

    // Listeners are removed through the stored views, because the target's fields are already
    // null; each listener captures target, so leaving it in place would keep HomeView reachable
    // from the view.
    btnTodayViewRef.setOnClickListener(null);
    btnTodayViewRef = null;
    goToTopImageViewRef.setOnClickListener(null);
    goToTopImageViewRef = null;
    adCloseImageViewRef.setOnClickListener(null);
    adCloseImageViewRef = null;
    prePregChangeToTempViewRef.setOnClickListener(null);
    prePregChangeToTempViewRef = null;
    calendarImageViewRef.setOnClickListener(null);
    calendarImageViewRef = null;
    noNetHintTextViewRef.setOnClickListener(null);
    noNetHintTextViewRef = null;
    floatCloseImageViewRef.setOnClickListener(null);
    floatCloseImageViewRef = null;
    floatJumpImageViewRef.setOnClickListener(null);
    floatJumpImageViewRef = null;
    floatPlayImageViewRef.setOnClickListener(null);
    floatPlayImageViewRef = null;
    barMoveSignLinearViewRef.setOnClickListener(null);
    barMoveSignLinearViewRef = null;
    barMoveSearchLinearViewRef.setOnClickListener(null);
    barMoveSearchLinearViewRef = null;
  }
}
