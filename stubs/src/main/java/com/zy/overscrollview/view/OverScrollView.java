// Stand-in for the maker's OverScrollView (com.zy.overscrollview), not fetched: a vertical scroller
// for one content view (or, given an adapter, a list with the content view as its header) that can
// be pulled past its top and bottom edges. The flags turn on, in order: pulling past the top,
// pulling past the bottom, refresh when the top pull is released far enough, and load more when the
// end is reached; closeRefresh() ends a refresh or a loading. With refresh on, it refreshes once when
// shown. The callback gets the scroll position.
package com.zy.overscrollview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zy.overscrollview.inter.OverScrollCallback;

public class OverScrollView extends FrameLayout {

    private View scroller;
    private boolean pullTop;
    private boolean pullBottom;
    private boolean refreshEnable;
    private boolean loadMoreEnable;
    private OverScrollCallback callback;
    private boolean busy;

    private final int touchSlop;
    private float downY;
    private int dragDirection; // 1 pulling down at the top, -1 pulling up at the bottom

    public OverScrollView(Context context) {
        this(context, (AttributeSet) null);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public OverScrollView(Context context, View content) {
        this(context, (AttributeSet) null);
        setParamData(context, content, false, false, false, false, null);
    }

    public OverScrollView(Context context, View header, boolean pullTop, boolean pullBottom,
                          boolean refreshEnable, boolean loadMoreEnable, OverScrollCallback callback,
                          BaseQuickAdapter adapter) {
        this(context, (AttributeSet) null);
        setFlags(pullTop, pullBottom, refreshEnable, loadMoreEnable, callback);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        if (header != null) {
            adapter.addHeaderView(header);
        }
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onScrollPosition(recyclerView.computeVerticalScrollOffset());
            }
        });
        install(list);
    }

    public void setParamData(Context context, View content, boolean pullTop, boolean pullBottom,
                             boolean refreshEnable, boolean loadMoreEnable, OverScrollCallback callback) {
        setFlags(pullTop, pullBottom, refreshEnable, loadMoreEnable, callback);
        ScrollView scrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                onScrollPosition(t);
            }
        };
        scrollView.setFillViewport(true);
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        scrollView.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        install(scrollView);
    }

    private void setFlags(boolean pullTop, boolean pullBottom, boolean refreshEnable, boolean loadMoreEnable, OverScrollCallback callback) {
        this.pullTop = pullTop;
        this.pullBottom = pullBottom;
        this.refreshEnable = refreshEnable;
        this.loadMoreEnable = loadMoreEnable;
        this.callback = callback;
    }

    private void install(View view) {
        removeAllViews();
        scroller = view;
        scroller.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // with refresh on, the first load is a refresh once the view is shown: screens such as the
        // topic detail load their content only in the refresh callback
        if (refreshEnable && callback != null) {
            busy = true;
            post(() -> callback.refresh());
        }
    }

    public void setBackColor(int color) {
        setBackgroundColor(color);
    }

    /** Ends a refresh or a loading, so that the next one can start. */
    public void closeRefresh() {
        busy = false;
    }

    /** Scrolls smoothly to the given position. */
    public void scrollTo(int y) {
        if (scroller instanceof ScrollView) {
            ((ScrollView) scroller).smoothScrollTo(0, y);
        } else if (scroller instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) scroller;
            list.smoothScrollBy(0, y - list.computeVerticalScrollOffset());
        }
    }

    /** Moves to the given position at once. */
    public void scrollTo2(int y) {
        if (scroller instanceof ScrollView) {
            scroller.scrollTo(0, y);
        } else if (scroller instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) scroller;
            list.scrollBy(0, y - list.computeVerticalScrollOffset());
        }
    }

    private void onScrollPosition(int y) {
        if (callback == null) {
            return;
        }
        callback.getPosition(y);
        if (loadMoreEnable && !busy && y > 0 && scroller != null && !scroller.canScrollVertically(1)) {
            busy = true;
            callback.loadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scroller == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && (pullTop || refreshEnable) && !scroller.canScrollVertically(-1)) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && (pullBottom || loadMoreEnable) && !scroller.canScrollVertically(1)) {
                    dragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0 || scroller == null) {
            return super.onTouchEvent(ev);
        }
        int offset = (int) ((ev.getY() - downY) / 2);
        offset = dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                scroller.setTranslationY(offset);
                if (callback != null) {
                    callback.getPosition(-offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scroller.animate().translationY(0).setDuration(200).start();
                int direction = dragDirection;
                dragDirection = 0;
                int threshold = (int) (60 * getResources().getDisplayMetrics().density);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && callback != null && !busy && Math.abs(offset) >= threshold) {
                    if (direction > 0 && refreshEnable) {
                        busy = true;
                        callback.refresh();
                    } else if (direction < 0 && loadMoreEnable) {
                        busy = true;
                        callback.loadMore();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
