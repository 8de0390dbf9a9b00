/*
 * Video page controller with no on-screen controls. It shows a full-size cover image until
 * playback starts and shows it again when the player returns to idle. Callers load the cover
 * through getThumb.
 */
package com.ld.life.ui.circle.videoVerticalScrollList;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.ld.life.R;

/**
 * Controller of the full-screen vertical video pages: no controls, only a cover image (getThumb)
 * that shows until the video plays.
 */
public class VideoVerticalController extends BaseVideoController {
    private ImageView thumb;

    public VideoVerticalController(@NonNull Context context) {
        super(context);
        // Added after the superclass setup, so the cover sits above the controller's own layout
        // and fills it. CENTER_CROP fills the area and crops the overflow.
        thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_vertical_controller;
    }

    @Override
    public void setPlayState(int playState) {
        // Only STATE_PLAYING hides the cover and only STATE_IDLE shows it. Other states, such as
        // paused or buffering, keep it as it is.
        if (playState == IjkVideoView.STATE_PLAYING) {
            thumb.setVisibility(View.GONE);
        } else if (playState == IjkVideoView.STATE_IDLE) {
            thumb.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getThumb() {
        return thumb;
    }
}
