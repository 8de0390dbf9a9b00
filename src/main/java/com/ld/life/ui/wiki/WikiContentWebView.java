/*
 * A WebView that grows to the full height of its content when its parent caps its height.
 */
package com.ld.life.ui.wiki;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WikiContentWebView extends WebView {
    public WikiContentWebView(Context context) {
        super(context);
    }

    public WikiContentWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WikiContentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Replacing an AT_MOST height with UNSPECIFIED lets the WebView report its whole content
        // height instead of being cut off at the parent's limit. EXACTLY and UNSPECIFIED pass
        // through unchanged.
        if (mode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
