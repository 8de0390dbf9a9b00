/*
 * Binds the anonymous-topic fragment's RecyclerView and pull-to-refresh layout from its inflated
 * view, and nulls them again on unbind. A missing id fails at bind time. A repeated unbind throws.
 */
package com.ld.life.ui.circle.topicAnonymous;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ld.life.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicAnonymousFrag_ViewBinding implements Unbinder {
    private TopicAnonymousFrag target;

    public TopicAnonymousFrag_ViewBinding(final TopicAnonymousFrag target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        TopicAnonymousFrag target = this.target;
        // A second unbind fails here, since target was cleared by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
    }
}
