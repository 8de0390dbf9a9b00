/*
 * Square image view: onMeasure passes the width spec as the height spec too, so the height is
 * measured under the same constraint as the width, and an exact width of 300px yields a 300x300
 * view.
 */
package com.ld.life.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 高度等于宽度的图片
 */
public class ImageViewWHequal extends AppCompatImageView {
    public ImageViewWHequal(Context context) {
        super(context);
    }

    public ImageViewWHequal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewWHequal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
