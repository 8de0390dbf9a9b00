/*
 * Counts finger lifts and, 300 ms after the first one, reports a single or a double click through
 * ClickCallBack and then resets the count. The shared clickCount is changed by both the touch
 * events and the delayed Runnable, and both run on the main thread.
 */
package com.ld.life.common.singleDouble;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * 区分单击和双击：两次抬起间隔不超过 300 毫秒为双击，否则为单击。
 * 返回 false，不拦截触摸，原有的点击照常处理。
 */
public class SingleDoubleClickListener implements View.OnTouchListener {

    private static final int DOUBLE_TIME = 300;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ClickCallBack callBack;
    /**
     * Number of lifts since the pending check was scheduled; 0 means no check is pending.
     */
    private int clickCount = 0;

    public interface ClickCallBack {
        void oneClick();

        void doubleClick();
    }

    public SingleDoubleClickListener(ClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickCount++;
            // Only the first lift schedules the check, and later lifts inside the window only
            // raise the count. Three quick taps still report one double click.
            if (clickCount == 1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickCount == 1) {
                            callBack.oneClick();
                        } else if (clickCount >= 2) {
                            callBack.doubleClick();
                        }
                        // Reset after reporting so the next lift starts a fresh 300 ms window.
                        clickCount = 0;
                    }
                }, DOUBLE_TIME);
            }
        }
        return false;
    }
}
