/*
 * Text view whose only addition is setTextStyleBold, which swaps in the default bold typeface.
 * Because it replaces the whole typeface, any custom font family set earlier is lost.
 */
package com.ld.life.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可混排文字的 TextView
 */
public class MixtureTextView extends AppCompatTextView {
    public MixtureTextView(Context context) {
        super(context);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MixtureTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 文字加粗
     */
    public void setTextStyleBold() {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
}
