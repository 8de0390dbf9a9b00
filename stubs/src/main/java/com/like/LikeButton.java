// Stand-in for LikeButton (com.like), which is not served: a button that toggles between liked
// (a filled red mark) and not liked (a grey mark) on click, tells OnLikeListener, and tells
// OnAnimationEndListener when its short pop animation has ended.
package com.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LikeButton extends FrameLayout implements View.OnClickListener {

    private static final int LIKED_COLOR = 0xFFFF4F6E;
    private static final int UNLIKED_COLOR = 0xFFBDBDBD;

    private final ImageView icon;
    private final GradientDrawable mark;
    private boolean isChecked;
    private OnLikeListener likeListener;
    private OnAnimationEndListener animationEndListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mark = new GradientDrawable();
        mark.setShape(GradientDrawable.OVAL);
        icon = new ImageView(context);
        icon.setImageDrawable(mark);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size, Gravity.CENTER));
        setClickable(true);
        setOnClickListener(this);
        showState();
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setOnAnimationEndListener(OnAnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public void setLiked(Boolean status) {
        isChecked = status;
        showState();
    }

    private void showState() {
        mark.setColor(isChecked ? LIKED_COLOR : UNLIKED_COLOR);
        icon.invalidate();
    }

    @Override
    public void onClick(View v) {
        if (!isEnabled()) {
            return;
        }
        isChecked = !isChecked;
        showState();
        if (likeListener != null) {
            if (isChecked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
        icon.animate().cancel();
        icon.setScaleX(0.6f);
        icon.setScaleY(0.6f);
        icon.animate().scaleX(1f).scaleY(1f).setDuration(250).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                icon.animate().setListener(null);
                if (animationEndListener != null) {
                    animationEndListener.onAnimationEnd(LikeButton.this);
                }
            }
        }).start();
    }
}
