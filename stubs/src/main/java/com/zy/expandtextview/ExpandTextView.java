// Stand-in for the maker's ExpandTextView (com.zy.expandtextview), not fetched: a text that shows
// its first lines and, on autoChange(), opens to its full length or folds back.
package com.zy.expandtextview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;

    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        showState();
    }

    /** Opens a folded text, or folds an open one. */
    public void autoChange() {
        expanded = !expanded;
        showState();
    }

    private void showState() {
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
