/*
 * Lays children out in rows of three equal square cells separated by gap pixels. It measures each
 * child exactly to the cell size and sizes itself to the number of rows used.
 */
package com.ld.life.common.imageFlow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 九宫格图片布局：子 View 按每行三个排列，间距 gap 像素
 */
public class NineGridlayout extends ViewGroup {
    private int gap = 5;

    public NineGridlayout(Context context) {
        super(context);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With width 320 and gap 5, each cell is (320 - 10) / 3 = 103px.
        int cell = (width - gap * 2) / 3;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        }
        // Rounds up: four children need (4 + 2) / 3 = 2 rows, so the height is 2 * 103 + 5 = 211.
        // With no children the height is 0, and the height spec is never consulted.
        int rows = (count + 2) / 3;
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = (getWidth() - gap * 2) / 3;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 4 sits in column 1, row 1, so its left and top are both 103 + 5 = 108.
            int left = (i % 3) * (cell + gap);
            int top = (i / 3) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
