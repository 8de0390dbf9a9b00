// Stand-in for the IjkVideoView player (com.dueeeke.videoplayer), which is not served: the view laid over
// the video, built from getLayoutId(), told of each change of the player's state.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BaseVideoController extends FrameLayout {

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
    }

    protected abstract int getLayoutId();

    /** Called by the player with IjkVideoView.STATE_*. */
    public void setPlayState(int playState) {
    }
}
