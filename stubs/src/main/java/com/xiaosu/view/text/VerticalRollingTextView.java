// Stand-in for VerticalRollingTextView (com.xiaosu.view.text), which is not served:
// a text line that shows the adapter's items one after another (every 3 s, sliding up) once run()
// is called, and reports a click with the position shown.
package com.xiaosu.view.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class VerticalRollingTextView extends TextView {

    public interface OnItemClickListener {
        void onItemClick(VerticalRollingTextView textView, int position);
    }

    private static final long INTERVAL_MS = 3000;

    private DataSetAdapter<?> mDataSetAdapter;
    private OnItemClickListener mOnItemClickListener;
    private int mCurrentIndex;
    private boolean running;

    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            if (!running || mDataSetAdapter == null || mDataSetAdapter.getItemCount() == 0) {
                return;
            }
            mCurrentIndex = (mCurrentIndex + 1) % mDataSetAdapter.getItemCount();
            setText(mDataSetAdapter.getText(mCurrentIndex));
            setTranslationY(getHeight() / 2f);
            animate().translationY(0).setDuration(300).start();
            postDelayed(this, INTERVAL_MS);
        }
    };

    public VerticalRollingTextView(Context context) {
        this(context, null);
    }

    public VerticalRollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        super.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null && mDataSetAdapter != null && mDataSetAdapter.getItemCount() > 0) {
                    mOnItemClickListener.onItemClick(VerticalRollingTextView.this, mCurrentIndex);
                }
            }
        });
    }

    public void setDataSetAdapter(DataSetAdapter<?> adapter) {
        this.mDataSetAdapter = adapter;
        mCurrentIndex = 0;
        setText(adapter != null && adapter.getItemCount() > 0 ? adapter.getText(0) : "");
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /** Starts rolling. */
    public void run() {
        if (running) {
            return;
        }
        running = true;
        removeCallbacks(roll);
        postDelayed(roll, INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }
}
