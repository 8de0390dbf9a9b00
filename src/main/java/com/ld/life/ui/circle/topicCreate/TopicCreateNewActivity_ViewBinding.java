/*
 * Binds the create-topic activity's views and click handlers in one pass. For each clickable id it
 * stores the view both on the activity and in a private field. unbind uses those fields to detach
 * the listeners after nulling every activity field. Each click goes through a debouncing listener
 * that calls the matching no-argument method on the activity. Unbinding twice throws.
 */
package com.ld.life.ui.circle.topicCreate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class TopicCreateNewActivity_ViewBinding implements Unbinder {
    private TopicCreateNewActivity target;

    /**
     * These keep the clickable views themselves so unbind can remove their listeners even after
     * the activity fields are nulled.
     */
    private View imageLinearView;
    private View videoLinearView;
    private View addressTextView;
    private View talkLinearView;
    private View circleLinearView;
    private View anonymousLinearView;
    private View signLinearView;
    private View barBackView;
    private View barRightView;

    public TopicCreateNewActivity_ViewBinding(TopicCreateNewActivity target) {
        // Looks views up from the window's decor view, so any id in the activity's whole content
        // is found. The activity must have set its content view first.
        this(target, target.getWindow().getDecorView());
    }

    public TopicCreateNewActivity_ViewBinding(final TopicCreateNewActivity target, View source) {
        this.target = target;

        // Reused for every clickable view, so each one is copied into its own field before it is
        // overwritten.
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.bottomLinear = Utils.findRequiredViewAsType(source, R.id.bottomLinear, "field 'bottomLinear'", LinearLayout.class);
        // findRequiredView fails when the id is absent. castView then checks the type; the quoted
        // text names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        // Butter Knife's debouncing listener ignores further debounced clicks until the current
        // one has been posted through, so a double tap runs back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.barRight, "field 'barRight' and method 'barRight'");
        target.barRight = Utils.castView(view, R.id.barRight, "field 'barRight'", LinearLayout.class);
        barRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.barRight();
            }
        });
        // Each bound view follows the same three steps: find, store on the activity, then attach a
        // click that calls the method of the same name.
        view = Utils.findRequiredView(source, R.id.circleLinear, "field 'circleLinear' and method 'circleLinear'");
        target.circleLinear = Utils.castView(view, R.id.circleLinear, "field 'circleLinear'", LinearLayout.class);
        circleLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.circleLinear();
            }
        });
        view = Utils.findRequiredView(source, R.id.addressText, "field 'addressText' and method 'addressText'");
        target.addressText = Utils.castView(view, R.id.addressText, "field 'addressText'", TextView.class);
        addressTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addressText();
            }
        });
        target.circleImage = Utils.findRequiredViewAsType(source, R.id.circleImage, "field 'circleImage'", ImageView.class);
        target.circleText = Utils.findRequiredViewAsType(source, R.id.circleText, "field 'circleText'", TextView.class);
        target.circleShowImage = Utils.findRequiredViewAsType(source, R.id.circleShowImage, "field 'circleShowImage'", ImageView.class);
        target.circleShowText = Utils.findRequiredViewAsType(source, R.id.circleShowText, "field 'circleShowText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.imageLinear, "field 'imageLinear' and method 'imageLinear'");
        target.imageLinear = Utils.castView(view, R.id.imageLinear, "field 'imageLinear'", LinearLayout.class);
        imageLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageLinear();
            }
        });
        target.imageImage = Utils.findRequiredViewAsType(source, R.id.imageImage, "field 'imageImage'", ImageView.class);
        target.imageText = Utils.findRequiredViewAsType(source, R.id.imageText, "field 'imageText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.signLinear, "field 'signLinear' and method 'signLinear'");
        target.signLinear = Utils.castView(view, R.id.signLinear, "field 'signLinear'", LinearLayout.class);
        signLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.signLinear();
            }
        });
        target.signImage = Utils.findRequiredViewAsType(source, R.id.signImage, "field 'signImage'", ImageView.class);
        target.signText = Utils.findRequiredViewAsType(source, R.id.signText, "field 'signText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.anonymousLinear, "field 'anonymousLinear' and method 'anonymousLinear'");
        target.anonymousLinear = Utils.castView(view, R.id.anonymousLinear, "field 'anonymousLinear'", LinearLayout.class);
        anonymousLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.anonymousLinear();
            }
        });
        target.flagLinear = Utils.findRequiredViewAsType(source, R.id.flagLinear, "field 'flagLinear'", LinearLayout.class);
        target.floatImage = Utils.findRequiredViewAsType(source, R.id.floatImage, "field 'floatImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.videoLinear, "field 'videoLinear' and method 'videoLinear'");
        target.videoLinear = Utils.castView(view, R.id.videoLinear, "field 'videoLinear'", LinearLayout.class);
        videoLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.videoLinear();
            }
        });
        target.videoImage = Utils.findRequiredViewAsType(source, R.id.videoImage, "field 'videoImage'", ImageView.class);
        target.videoText = Utils.findRequiredViewAsType(source, R.id.videoText, "field 'videoText'", TextView.class);
        // talkLinear is bound only for its click and has no activity field, so unbind only
        // detaches its listener.
        view = Utils.findRequiredView(source, R.id.talkLinear, "method 'talkLinear'");
        talkLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.talkLinear();
            }
        });
    }

    @Override
    public void unbind() {
        TopicCreateNewActivity target = this.target;
        // The check runs before anything is cleared, so a failed second call leaves nothing
        // half-done.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field set in the constructor is nulled, so the activity no longer holds
        // views from this binding.
        target.recyclerView = null;
        target.bottomLinear = null;
        target.barBack = null;
        target.barTitle = null;
        target.barRight = null;
        target.circleLinear = null;
        target.addressText = null;
        target.circleImage = null;
        target.circleText = null;
        target.circleShowImage = null;
        target.circleShowText = null;
        target.imageLinear = null;
        target.imageImage = null;
        target.imageText = null;
        target.signLinear = null;
        target.signImage = null;
        target.signText = null;
        target.anonymousLinear = null;
        target.flagLinear = null;
        target.floatImage = null;
        target.videoLinear = null;
        target.videoImage = null;
        target.videoText = null;

        // Detaching the listeners stops a late click from calling into an activity whose fields
        // are already null.
        imageLinearView.setOnClickListener(null);
        imageLinearView = null;
        videoLinearView.setOnClickListener(null);
        videoLinearView = null;
        addressTextView.setOnClickListener(null);
        addressTextView = null;
        talkLinearView.setOnClickListener(null);
        talkLinearView = null;
        circleLinearView.setOnClickListener(null);
        circleLinearView = null;
        anonymousLinearView.setOnClickListener(null);
        anonymousLinearView = null;
        signLinearView.setOnClickListener(null);
        signLinearView = null;
        barBackView.setOnClickListener(null);
        barBackView = null;
        barRightView.setOnClickListener(null);
        barRightView = null;
    }
}
