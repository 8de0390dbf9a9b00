/*
 * Connects the detail screen's layout to a WikiDetailActivity. Each required view is looked up by
 * id, checked for type and stored in the matching activity field. Nine of these views also get a
 * click listener that calls the activity method of the same role. The constructor must run after
 * the activity's content view is set, because it searches the decor view. unbind may run only
 * once, and it clears the fields and listeners so the views no longer hold the activity.
 */
package com.ld.life.ui.wiki;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class WikiDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as released.
     */
    private WikiDetailActivity target;

    /**
     * Each clickable view is also kept here, so unbind can still remove its listener after the
     * activity's fields have been set to null.
     */
    private View barBackView;
    private View barGoToView;
    private View previousTextView;
    private View nextTextView;
    private View collectLinerView;
    private View wxLinerView;
    private View wxFriendLinerView;
    private View qqLinerView;
    private View qqZoneLinerView;

    public WikiDetailActivity_ViewBinding(WikiDetailActivity target) {
        // Looks views up from the window's decor view, so calling this before setContentView makes
        // the first required lookup throw.
        this(target, target.getWindow().getDecorView());
    }

    public WikiDetailActivity_ViewBinding(final WikiDetailActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, so a missing id gives an error
        // message that points at both uses.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        // The listener is an anonymous class that holds target, which is why unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });

        // The right-hand bar view is stored as bar_go_to, and its clicks go to goTo.
        view = Utils.findRequiredView(source, R.id.barRight, "field 'bar_go_to' and method 'goTo'");
        target.bar_go_to = Utils.castView(view, R.id.barRight, "field 'bar_go_to'", LinearLayout.class);
        barGoToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goTo();
            }
        });

        // Views that only display content are fetched and type-checked in one call and get no
        // listener.
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.knowTitle = Utils.findRequiredViewAsType(source, R.id.knowTitle, "field 'knowTitle'", TextView.class);
        target.knowStatus = Utils.findRequiredViewAsType(source, R.id.knowStatus, "field 'knowStatus'", TextView.class);
        target.knowLookedNum = Utils.findRequiredViewAsType(source, R.id.knowLookedNum, "field 'knowLookedNum'", TextView.class);
        // The layout must hold the content-height WebView subclass at this id, because any other
        // class makes the type check throw.
        target.knowDesc = Utils.findRequiredViewAsType(source, R.id.knowDesc, "field 'knowDesc'", WikiContentWebView.class);

        // previousText and nextText are both stored as fields and made clickable, and their clicks
        // go to the activity methods with the same names.
        view = Utils.findRequiredView(source, R.id.previousText, "field 'previousText' and method 'previousText'");
        target.previousText = Utils.castView(view, R.id.previousText, "field 'previousText'", TextView.class);
        previousTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.previousText();
            }
        });

        view = Utils.findRequiredView(source, R.id.nextText, "field 'nextText' and method 'nextText'");
        target.nextText = Utils.castView(view, R.id.nextText, "field 'nextText'", TextView.class);
        nextTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nextText();
            }
        });

        // The collect row gets a click handler. The icon and label bound just after it are plain
        // fields that the activity can update.
        view = Utils.findRequiredView(source, R.id.collectLiner, "field 'collectLiner' and method 'collectLiner'");
        target.collectLiner = Utils.castView(view, R.id.collectLiner, "field 'collectLiner'", LinearLayout.class);
        collectLinerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectLiner();
            }
        });

        target.collectImage = Utils.findRequiredViewAsType(source, R.id.collectImage, "field 'collectImage'", ImageView.class);
        target.collectText = Utils.findRequiredViewAsType(source, R.id.collectText, "field 'collectText'", TextView.class);
        target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommendLinear, "field 'recommendLinear'", LinearLayout.class);

        // The four share rows, wxLiner, wxFriendLiner, qqLiner and qqZoneLiner, are each bound and
        // wired the same way, each to the activity method of the same name.
        view = Utils.findRequiredView(source, R.id.wxLiner, "field 'wxLiner' and method 'wxLiner'");
        target.wxLiner = Utils.castView(view, R.id.wxLiner, "field 'wxLiner'", LinearLayout.class);
        wxLinerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wxLiner();
            }
        });

        view = Utils.findRequiredView(source, R.id.wxFriendLiner, "field 'wxFriendLiner' and method 'wxFriendLiner'");
        target.wxFriendLiner = Utils.castView(view, R.id.wxFriendLiner, "field 'wxFriendLiner'", LinearLayout.class);
        wxFriendLinerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wxFriendLiner();
            }
        });

        view = Utils.findRequiredView(source, R.id.qqLiner, "field 'qqLiner' and method 'qqLiner'");
        target.qqLiner = Utils.castView(view, R.id.qqLiner, "field 'qqLiner'", LinearLayout.class);
        qqLinerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qqLiner();
            }
        });

        view = Utils.findRequiredView(source, R.id.qqZoneLiner, "field 'qqZoneLiner' and method 'qqZoneLiner'");
        target.qqZoneLiner = Utils.castView(view, R.id.qqZoneLiner, "field 'qqZoneLiner'", LinearLayout.class);
        qqZoneLinerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.qqZoneLiner();
            }
        });

        // The remaining views are bound without listeners, and what they show is left to the
        // activity.
        target.coverLinear = Utils.findRequiredViewAsType(source, R.id.coverLinear, "field 'coverLinear'", LinearLayout.class);
        target.adLinear = Utils.findRequiredViewAsType(source, R.id.adLinear, "field 'adLinear'", LinearLayout.class);
        target.adText = Utils.findRequiredViewAsType(source, R.id.adText, "field 'adText'", TextView.class);
        target.adImage = Utils.findRequiredViewAsType(source, R.id.adImage, "field 'adImage'", ImageView.class);
        target.adLinear2 = Utils.findRequiredViewAsType(source, R.id.adLinear2, "field 'adLinear2'", LinearLayout.class);
        target.ceshiView = Utils.findRequiredViewAsType(source, R.id.ceshiView, "field 'ceshiView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WikiDetailActivity target = this.target;
        // Throws on a second call, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references into the view tree.
        target.barBack = null;
        target.bar_go_to = null;
        target.barTitle = null;
        target.scrollView = null;
        target.knowTitle = null;
        target.knowStatus = null;
        target.knowLookedNum = null;
        target.knowDesc = null;
        target.previousText = null;
        target.nextText = null;
        target.collectLiner = null;
        target.collectImage = null;
        target.collectText = null;
        target.recommendLinear = null;
        target.wxLiner = null;
        target.wxFriendLiner = null;
        target.qqLiner = null;
        target.qqZoneLiner = null;
        target.coverLinear = null;
        target.adLinear = null;
        target.adText = null;
        target.adImage = null;
        target.adLinear2 = null;
        target.ceshiView = null;

        // Listeners are detached one view at a time, using the references saved in the
        // constructor, because the activity's fields are already null at this point.
        barBackView.setOnClickListener(null);
        barBackView = null;
        barGoToView.setOnClickListener(null);
        barGoToView = null;
        previousTextView.setOnClickListener(null);
        previousTextView = null;
        nextTextView.setOnClickListener(null);
        nextTextView = null;
        collectLinerView.setOnClickListener(null);
        collectLinerView = null;
        wxLinerView.setOnClickListener(null);
        wxLinerView = null;
        wxFriendLinerView.setOnClickListener(null);
        wxFriendLinerView = null;
        qqLinerView.setOnClickListener(null);
        qqLinerView = null;
        qqZoneLinerView.setOnClickListener(null);
        qqZoneLinerView = null;
    }
}
