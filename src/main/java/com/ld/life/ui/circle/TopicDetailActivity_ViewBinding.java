/*
 * Looks up the views of the topic detail screen by resource id, stores them in the activity's
 * fields, and attaches click handlers that call back into the activity. The constructor does all
 * the lookups in one pass. Nine tappable views plus the four share icons send every click to the
 * activity's single onViewClicked(View), so that method must tell them apart by the view it
 * receives. Besides the activity, the binding keeps its own references to the clickable views so
 * that unbind() can detach their listeners. unbind() then nulls every field it filled, and may be
 * called once only.
 */
package com.ld.life.ui.circle;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ld.life.R;

/**
 * Implements Unbinder so the activity can hold this object and release all bindings through one
 * unbind() call, normally when its views are torn down.
 */
public class TopicDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses a null value here to detect a
     * second call.
     */
    private TopicDetailActivity target;

    /**
     * These View references are kept only so unbind() can clear the click listeners; the share
     * icons further down have no activity field, so these are their only handles.
     */
    private View collectTextView;
    private View evaTextView;
    private View zanImageView;
    private View zanTextView;
    private View moreEvaTextView;
    private View sortTextView;
    private View wxFriendImageView;
    private View wxCircleImageView;
    private View qqImageView;
    private View qqZoneImageView;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window; the activity's content view must already be set, or every required lookup fails.
     */
    public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is "required": a missing id or a view of the wrong class throws at once, and the
     * quoted description names the field or method in that error. The target parameter is final
     * because the anonymous listeners below capture it.
     */
    public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
        this.target = target;

        target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
        target.crownImage = Utils.findRequiredViewAsType(source, R.id.crownImage, "field 'crownImage'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
        target.medalText = Utils.findRequiredViewAsType(source, R.id.medalText, "field 'medalText'", TextView.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
        target.attentionText = Utils.findRequiredViewAsType(source, R.id.attentionText, "field 'attentionText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        // FlexboxLayout comes from the Google flexbox library, so the layout must declare this id
        // with that class, not a plain ViewGroup.
        target.talkFlowGroup = Utils.findRequiredViewAsType(source, R.id.talkFlowGroup, "field 'talkFlowGroup'", FlexboxLayout.class);
        target.contentLinear = Utils.findRequiredViewAsType(source, R.id.contentLinear, "field 'contentLinear'", LinearLayout.class);
        target.fromText = Utils.findRequiredViewAsType(source, R.id.fromText, "field 'fromText'", TextView.class);
        target.recommendLinear = Utils.findRequiredViewAsType(source, R.id.recommendLinear, "field 'recommendLinear'", LinearLayout.class);
        target.evaHotCountText = Utils.findRequiredViewAsType(source, R.id.evaHotCountText, "field 'evaHotCountText'", TextView.class);
        target.evaHotTitleLinear = Utils.findRequiredViewAsType(source, R.id.evaHotTitleLinear, "field 'evaHotTitleLinear'", LinearLayout.class);
        target.evaHotLinear2 = Utils.findRequiredViewAsType(source, R.id.evaHotLinear2, "field 'evaHotLinear2'", LinearLayout.class);
        target.evaHotLinear = Utils.findRequiredViewAsType(source, R.id.evaHotLinear, "field 'evaHotLinear'", LinearLayout.class);
        target.commentCountText = Utils.findRequiredViewAsType(source, R.id.commentCountText, "field 'commentCountText'", TextView.class);
        target.commentLinear = Utils.findRequiredViewAsType(source, R.id.commentLinear, "field 'commentLinear'", LinearLayout.class);
        // Fetched as a ViewStub, so binding has to run before the stub is inflated; an inflated
        // ViewStub removes itself from the hierarchy.
        target.adSelfStub = Utils.findRequiredViewAsType(source, R.id.adSelfStub, "field 'adSelfStub'", ViewStub.class);
        target.adBarImage = Utils.findRequiredViewAsType(source, R.id.adBarImage, "field 'adBarImage'", ImageView.class);
        target.adBarText = Utils.findRequiredViewAsType(source, R.id.adBarText, "field 'adBarText'", TextView.class);
        target.adRel = Utils.findRequiredViewAsType(source, R.id.adRel, "field 'adRel'", RelativeLayout.class);
        // Reused for each clickable view: it is found untyped first, then cast for the field and
        // kept for unbind().
        View view;
        // The description names both the field and the handler method, because this id feeds a
        // field and also a click listener.
        view = Utils.findRequiredView(source, R.id.collectText, "field 'collectText' and method 'onViewClicked'");
        target.collectText = Utils.castView(view, R.id.collectText, "field 'collectText'", TextView.class);
        collectTextView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click from any
        // listener of this type is still pending, so rapid double taps reach the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged; the activity branches on it, since
                // all handlers here call the same method.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.evaText, "field 'evaText' and method 'onViewClicked'");
        target.evaText = Utils.castView(view, R.id.evaText, "field 'evaText'", TextView.class);
        evaTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zanImage, "field 'zanImage' and method 'onViewClicked'");
        target.zanImage = Utils.castView(view, R.id.zanImage, "field 'zanImage'", ImageView.class);
        zanImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound between two clickable views, but gets no listener; only its field is filled.
        target.zanPersonLinear = Utils.findRequiredViewAsType(source, R.id.zanPersonLinear, "field 'zanPersonLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.zanText, "field 'zanText' and method 'onViewClicked'");
        target.zanText = Utils.castView(view, R.id.zanText, "field 'zanText'", TextView.class);
        zanTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tagLinear = Utils.findRequiredViewAsType(source, R.id.tagLinear, "field 'tagLinear'", LinearLayout.class);
        target.tagImage = Utils.findRequiredViewAsType(source, R.id.tagImage, "field 'tagImage'", ImageView.class);
        target.tagText = Utils.findRequiredViewAsType(source, R.id.tagText, "field 'tagText'", TextView.class);
        target.titleRel = Utils.findRequiredViewAsType(source, R.id.titleRel, "field 'titleRel'", RelativeLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
        target.tagImage2 = Utils.findRequiredViewAsType(source, R.id.tagImage2, "field 'tagImage2'", ImageView.class);
        target.vImage = Utils.findRequiredViewAsType(source, R.id.vImage, "field 'vImage'", ImageView.class);
        target.adSelfComLinear = Utils.findRequiredViewAsType(source, R.id.adSelfComLinear, "field 'adSelfComLinear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.moreEvaText, "field 'moreEvaText' and method 'onViewClicked'");
        target.moreEvaText = Utils.castView(view, R.id.moreEvaText, "field 'moreEvaText'", TextView.class);
        moreEvaTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sortText, "field 'sortText' and method 'onViewClicked'");
        target.sortText = Utils.castView(view, R.id.sortText, "field 'sortText'", TextView.class);
        sortTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four share icons are found only for their click listeners, so no activity field is
        // set and the description mentions just the method.
        view = Utils.findRequiredView(source, R.id.wxFriendImage, "method 'onViewClicked'");
        wxFriendImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wxCircleImage, "method 'onViewClicked'");
        wxCircleImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qqImage, "method 'onViewClicked'");
        qqImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qqZoneImage, "method 'onViewClicked'");
        qqZoneImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears activity fields first, then detaches listeners; after this the binding holds no
     * reference to the activity or its views.
     */
    @Override
    public void unbind() {
        TopicDetailActivity target = this.target;
        // A second call throws instead of passing silently, because the target was nulled on the
        // first call.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the per-field work, so a call that fails partway still counts as cleared
        // and cannot be retried.
        this.target = null;

        // Every field set in the constructor is reset here; a field added to the constructor must
        // also be added to this list, or the activity keeps a stale view.
        target.headImage = null;
        target.crownImage = null;
        target.nameText = null;
        target.medalText = null;
        target.statusText = null;
        target.attentionText = null;
        target.timeText = null;
        target.talkFlowGroup = null;
        target.contentLinear = null;
        target.fromText = null;
        target.recommendLinear = null;
        target.evaHotCountText = null;
        target.evaHotTitleLinear = null;
        target.evaHotLinear2 = null;
        target.evaHotLinear = null;
        target.commentCountText = null;
        target.commentLinear = null;
        target.adSelfStub = null;
        target.adBarImage = null;
        target.adBarText = null;
        target.adRel = null;
        target.collectText = null;
        target.evaText = null;
        target.zanImage = null;
        target.zanPersonLinear = null;
        target.zanText = null;
        target.tagLinear = null;
        target.tagImage = null;
        target.tagText = null;
        target.titleRel = null;
        target.titleText = null;
        target.tagImage2 = null;
        target.vImage = null;
        target.adSelfComLinear = null;
        target.moreEvaText = null;
        target.sortText = null;

        // Removing each listener drops the anonymous handler, which holds the captured activity,
        // so the views no longer keep the activity reachable.
        collectTextView.setOnClickListener(null);
        collectTextView = null;
        evaTextView.setOnClickListener(null);
        evaTextView = null;
        zanImageView.setOnClickListener(null);
        zanImageView = null;
        zanTextView.setOnClickListener(null);
        zanTextView = null;
        moreEvaTextView.setOnClickListener(null);
        moreEvaTextView = null;
        sortTextView.setOnClickListener(null);
        sortTextView = null;
        wxFriendImageView.setOnClickListener(null);
        wxFriendImageView = null;
        wxCircleImageView.setOnClickListener(null);
        wxCircleImageView = null;
        qqImageView.setOnClickListener(null);
        qqImageView = null;
        qqZoneImageView.setOnClickListener(null);
        qqZoneImageView = null;
    }
}
