/*
 * Item decoration for grids: each item gets space/2 pixels of offset on every side, and that band
 * is painted in one colour, so adjacent items end up separated by about space pixels of colour.
 */
package com.ld.life.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的分割线，每个条目四周留出 space 像素并用 color 填充
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private int space;
    private Paint paint;

    public RecycleGridDivider(int space, int color) {
        this.space = space;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The halves add up between neighbours: with space 10, two adjacent items are 5 + 5 = 10px
        // apart, while an odd space such as 5 gives 2 + 2 = 4 because of integer division.
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The top and bottom strips span the full width plus both corners, so the left and
            // right strips below only need to cover the item's own height.
            c.drawRect(child.getLeft() - space / 2, child.getTop() - space / 2, child.getRight() + space / 2, child.getTop(), paint);
            c.drawRect(child.getLeft() - space / 2, child.getBottom(), child.getRight() + space / 2, child.getBottom() + space / 2, paint);
            c.drawRect(child.getLeft() - space / 2, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + space / 2, child.getBottom(), paint);
        }
    }
}
