/*
 * Text view whose setStyle sets the text colour from a colour string, records a stroke colour and
 * width, and applies a shadow centred under the text with the given blur radius. The String
 * overload parses the two colour strings and delegates to the int overload.
 */
package com.ld.life.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带描边和阴影的文字；描边颜色和宽度记下，阴影用 setShadowLayer 显示
 */
public class SGTextView extends AppCompatTextView {
    /**
     * The stroke colour defaults to transparent and the width to 0 until setStyle runs.
     */
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth = 0;

    public SGTextView(Context context) {
        super(context);
    }

    public SGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SGTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param textColor   文字颜色
     * @param strokeColor 描边颜色
     * @param shadowColor 阴影颜色
     * @param strokeWidth 描边宽度
     * @param shadowRadius 阴影半径
     */
    public void setStyle(String textColor, String strokeColor, String shadowColor, int strokeWidth, int shadowRadius) {
        // Color.parseColor throws IllegalArgumentException for a string it does not recognise, so
        // bad input fails here before any style changes.
        setStyle(textColor, Color.parseColor(strokeColor), Color.parseColor(shadowColor), strokeWidth, shadowRadius);
    }

    public void setStyle(String textColor, int strokeColor, int shadowColor, int strokeWidth, int shadowRadius) {
        setTextColor(Color.parseColor(textColor));
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        // Zero x and y offsets put the shadow evenly around the glyphs rather than shifted to one
        // side.
        setShadowLayer(shadowRadius, 0, 0, shadowColor);
        invalidate();
    }
}
