/*
 * Draws two concentric circles centred in the view: one in the cover colour filling the smaller
 * half-dimension, and on top of it one of the given pixel radius in the main colour. Until setData
 * runs, the radius and both colours are 0, so nothing visible is drawn.
 */
package com.ld.life.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 实心圆色块，外圈一层遮罩色
 */
public class CircleColorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;
    private int color;
    private int coverColor;

    public CircleColorView(Context context) {
        super(context);
    }

    public CircleColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(int radius, int color, int coverColor) {
        this.radius = radius;
        this.color = color;
        this.coverColor = coverColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setColor(coverColor);
        // A 100x60 view gives centre (50, 30) and outer radius 30, so the cover disc touches the
        // top and bottom edges.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
