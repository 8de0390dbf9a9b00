// Stand-in for the group item decoration library (com.anlia.library.group), which is not served:
// a RecyclerView decoration that draws a group title (the given view, filled by buildGroupView)
// above the first item of each group, and keeps the current group's title stuck at the top.
package com.anlia.library.group;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    public interface DecorationCallback {
        /** Fills the list with the groups, each with its start position. */
        void setGroup(List<GroupItem> groups);

        /** Shows one group's data in the group view. */
        void buildGroupView(View groupView, GroupItem groupItem);
    }

    private final View groupView;
    private final DecorationCallback callback;
    private final List<GroupItem> groups = new ArrayList<>();

    public GroupItemDecoration(Context context, View groupView, DecorationCallback callback) {
        this.groupView = groupView;
        this.callback = callback;
        if (groupView.getLayoutParams() == null) {
            groupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        callback.setGroup(groups);
    }

    private GroupItem groupStartingAt(int position) {
        for (GroupItem g : groups) {
            if (g.getStartPosition() == position) {
                return g;
            }
        }
        return null;
    }

    private GroupItem groupOf(int position) {
        GroupItem found = null;
        for (GroupItem g : groups) {
            if (g.getStartPosition() <= position && (found == null || g.getStartPosition() > found.getStartPosition())) {
                found = g;
            }
        }
        return found;
    }

    private int bindGroupView(RecyclerView parent, GroupItem item) {
        callback.buildGroupView(groupView, item);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        groupView.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        groupView.layout(0, 0, groupView.getMeasuredWidth(), groupView.getMeasuredHeight());
        return groupView.getMeasuredHeight();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        GroupItem item = groupStartingAt(position);
        if (item != null) {
            outRect.top = bindGroupView(parent, item);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            GroupItem item = groupStartingAt(parent.getChildAdapterPosition(child));
            if (item != null) {
                int height = bindGroupView(parent, item);
                c.save();
                c.translate(parent.getPaddingLeft(), child.getTop() - height);
                groupView.draw(c);
                c.restore();
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        GroupItem current = groupOf(position);
        if (current == null) {
            return;
        }
        int height = bindGroupView(parent, current);
        int top = parent.getPaddingTop();
        // the next group's title pushes the stuck one up
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            GroupItem next = groupStartingAt(parent.getChildAdapterPosition(child));
            if (next != null && next != current) {
                int nextTitleTop = child.getTop() - height;
                if (nextTitleTop < top + height) {
                    top = nextTitleTop - height;
                }
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), top);
        groupView.draw(c);
        c.restore();
    }
}
