/*
 * Binds the views of the single comment detail screen to the activity's fields by resource id and
 * routes their clicks back into the activity. The constructor does the lookups and attaches
 * listeners in one pass. The back bar calls back() with no argument, while the like, report and
 * reply texts share onViewClicked(View), so the activity tells those three apart by the view it
 * gets. unbind() nulls the fields and detaches the four listeners, and throws if it is called a
 * second time.
 */
package com.ld.life.ui.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements Unbinder so the activity can release every field and listener through one unbind()
 * call.
 */
public class TopicDetailEvaActivity_ViewBinding implements Unbinder {
    private TopicDetailEvaActivity target;

    /**
     * Kept only so unbind() can remove the click listeners; the activity fields are cleared
     * separately.
     */
    private View barBackView;
    private View evaZanTextView;
    private View jubaoTextView;
    private View replyTextView;

    /**
     * Searches the whole window through the decor view, so the content view must be set before
     * this constructor runs.
     */
    public TopicDetailEvaActivity_ViewBinding(TopicDetailEvaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopicDetailEvaActivity_ViewBinding(final TopicDetailEvaActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and back(), so a missing or mistyped barBack view
        // produces an error naming both.
        view = Utils.findRequiredView(source, R.id.barBack, "field 'barBack' and method 'back'");
        target.barBack = Utils.castView(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        barBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Unlike the other handlers, the clicked view is dropped here, because back()
                // takes no argument.
                target.back();
            }
        });
        target.barTitle = Utils.findRequiredViewAsType(source, R.id.barTitle, "field 'barTitle'", TextView.class);
        target.headImage = Utils.findRequiredViewAsType(source, R.id.headImage, "field 'headImage'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'nameText'", TextView.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.statusText, "field 'statusText'", TextView.class);
        // The like text is both stored and clickable, so it is found untyped, then cast and kept
        // for unbind().
        view = Utils.findRequiredView(source, R.id.evaZanText, "field 'evaZanText' and method 'onViewClicked'");
        target.evaZanText = Utils.castView(view, R.id.evaZanText, "field 'evaZanText'", TextView.class);
        evaZanTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imageLinear = Utils.findRequiredViewAsType(source, R.id.imageLinear, "field 'imageLinear'", LinearLayout.class);
        // On this screen evaText is only displayed and gets no listener.
        target.evaText = Utils.findRequiredViewAsType(source, R.id.evaText, "field 'evaText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.timeText, "field 'timeText'", TextView.class);
        target.deleteText = Utils.findRequiredViewAsType(source, R.id.deleteText, "field 'deleteText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.jubaoText, "field 'jubaoText' and method 'onViewClicked'");
        target.jubaoText = Utils.castView(view, R.id.jubaoText, "field 'jubaoText'", TextView.class);
        jubaoTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.replyClickLinear = Utils.findRequiredViewAsType(source, R.id.replyClickLinear, "field 'replyClickLinear'", LinearLayout.class);
        target.replySecondLinear = Utils.findRequiredViewAsType(source, R.id.replySecondLinear, "field 'replySecondLinear'", LinearLayout.class);
        target.scrollLinear = Utils.findRequiredViewAsType(source, R.id.scrollLinear, "field 'scrollLinear'", LinearLayout.class);
        // SmartRefreshLayout comes from the scwang refresh library; the layout must use that exact
        // class at this id or the required cast throws.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.replyText, "field 'replyText' and method 'onViewClicked'");
        target.replyText = Utils.castView(view, R.id.replyText, "field 'replyText'", TextView.class);
        replyTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the fields, then the listeners; after a successful call nothing here references the
     * activity.
     */
    @Override
    public void unbind() {
        TopicDetailEvaActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulled before any other clearing, so a second call always hits the exception above.
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.headImage = null;
        target.nameText = null;
        target.statusText = null;
        target.evaZanText = null;
        target.imageLinear = null;
        target.evaText = null;
        target.timeText = null;
        target.deleteText = null;
        target.jubaoText = null;
        target.replyClickLinear = null;
        target.replySecondLinear = null;
        target.scrollLinear = null;
        target.smartRefreshLayout = null;
        target.replyText = null;

        // Detaching each debouncing listener drops its captured reference to the activity.
        barBackView.setOnClickListener(null);
        barBackView = null;
        evaZanTextView.setOnClickListener(null);
        evaZanTextView = null;
        jubaoTextView.setOnClickListener(null);
        jubaoTextView = null;
        replyTextView.setOnClickListener(null);
        replyTextView = null;
    }
}
