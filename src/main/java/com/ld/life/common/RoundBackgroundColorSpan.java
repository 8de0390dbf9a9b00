/*
 * Replaces a text range with a filled rounded box and draws the same text over it in its own
 * colour, reserving 20px beyond the text width.
 */
package com.ld.life.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 圆角背景色的文字标签
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return ((int) paint.measureText(text, start, end) + 20);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        paint.setColor(this.bgColor);
        // For text 40px wide, the span reserves 60px; the box runs from x to x+50 with 10px
        // corners and a 1px inset at top and bottom, and the text starts at x+5.
        canvas.drawRoundRect(new RectF(x, top + 1, x + ((int) paint.measureText(text, start, end) + 10), bottom - 1), 10, 10, paint);
        paint.setColor(this.textColor);
        canvas.drawText(text, start, end, x + 5, y, paint);
        // The paint is shared with the rest of the line, so its original colour is put back.
        paint.setColor(oldColor);
    }
}
