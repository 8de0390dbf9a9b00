/*
 * Text view drawn with fake bold on its paint, which thickens strokes while keeping the font
 * family. The one- and two-argument constructors chain to the three-argument one, so every
 * construction path applies it.
 */
package com.ld.life.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 中等粗细的文字
 */
public class TextViewMiddleBold extends AppCompatTextView {
    public TextViewMiddleBold(Context context) {
        this(context, null);
    }

    public TextViewMiddleBold(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewMiddleBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getPaint().setFakeBoldText(true);
    }
}
