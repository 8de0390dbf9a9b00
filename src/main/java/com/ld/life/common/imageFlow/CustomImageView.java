/*
 * Image view subclass that adds nothing: its three constructors only pass their arguments to
 * AppCompatImageView, so it behaves exactly like its parent.
 */
package com.ld.life.common.imageFlow;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 动态列表中单张图片的显示控件
 */
public class CustomImageView extends AppCompatImageView {
    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
