/*
 * Wires the chat activity's fields and the send-button click to views found under a root view, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root, so
 * the content view must already be set. Clicks go through a debouncing listener to onSend.
 */
package com.ld.life.ui.helper;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ld.life.R;

public class HelperTalkActivity_ViewBinding implements Unbinder {
    private HelperTalkActivity target;

    private View sendButtonView;

    public HelperTalkActivity_ViewBinding(HelperTalkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HelperTalkActivity_ViewBinding(HelperTalkActivity target, View view) {
        this.target = target;

        target.barBack = Utils.findRequiredViewAsType(view, R.id.barBack, "field 'barBack'", LinearLayout.class);
        target.barTitle = Utils.findRequiredViewAsType(view, R.id.barTitle, "field 'barTitle'", android.widget.TextView.class);
        target.helperChatList = Utils.findRequiredViewAsType(view, R.id.helperChatList, "field 'helperChatList'", RecyclerView.class);
        target.helperInput = Utils.findRequiredViewAsType(view, R.id.helperInput, "field 'helperInput'", EditText.class);
        // The send button has no field in the activity; its view is kept here only so unbind can
        // detach the listener.
        sendButtonView = Utils.findRequiredView(view, R.id.helperSendBtn, "method 'onSend'");
        sendButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSend();
            }
        });
    }

    @Override
    public void unbind() {
        HelperTalkActivity target = this.target;
        // Clearing target right after this check makes any second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barBack = null;
        target.barTitle = null;
        target.helperChatList = null;
        target.helperInput = null;

        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
