/*
 * Shows a load-failure panel, an image over a message, that covers the whole frame and reports a
 * tap anywhere on it as a retry request. The constructor inflates the layout, keeps references to
 * the inner panel, image and text, then applies optional XML attributes for top margin, text, text
 * colour and image. Callers react to taps through a RetryListener set with setRetryListener, and
 * can change the image and text afterwards.
 */
package com.fennovo.course.sdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovo.course.sdk.R;

public class SkCommonLoadErrorView extends FrameLayout {

    View loadErrorLayout;
    ImageView errorImage;
    TextView errorText;

    public interface RetryListener{
        void onRetry();
    }
    private RetryListener retryListener;

    public SkCommonLoadErrorView(Context context) {
        this(context, null);
    }

    public SkCommonLoadErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors arrive here with null attributes, which skips the
     * whole attribute block below, so a view built in code keeps the layout file's own margin,
     * text, colour and image.
     */
    public SkCommonLoadErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.sk_common_load_error_view, this);
        loadErrorLayout = findViewById(R.id.loadErrorLayout);
        errorImage = findViewById(R.id.errorImageView);
        errorText = findViewById(R.id.errorTextView);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SkCommonLoadErrorView);
            // The default is 105 dp converted to pixels, e.g. 210 px on a screen with density 2.0.
            int errorViewMarginTop = typedArray.getDimensionPixelSize(R.styleable.SkCommonLoadErrorView_errorViewMarginTop, (int) (105 * getResources().getDisplayMetrics().density));

            FrameLayout.LayoutParams newLayoutParams=(LayoutParams) loadErrorLayout.getLayoutParams();
            // The margin is written into the panel's current layout params object, which the first
            // layout pass reads.
            newLayoutParams.topMargin=errorViewMarginTop;

            String errorTextStr = typedArray.getString(R.styleable.SkCommonLoadErrorView_errorText);
            // A missing attribute and an empty string both fall back to the built-in prompt.
            if (TextUtils.isEmpty(errorTextStr)) {
                errorText.setText("加载失败，轻触屏幕重新加载");
            } else {
                errorText.setText(errorTextStr);
            }
            int errorTextColor = typedArray.getColor(R.styleable.SkCommonLoadErrorView_errorTextColor, Color.parseColor("#A4A4A4"));
            errorText.setTextColor(errorTextColor);

            // -1 marks an absent attribute, so the image set in the layout file is kept.
            int errorImageResId = typedArray.getResourceId(R.styleable.SkCommonLoadErrorView_errorImage, -1);
            if (-1 != errorImageResId) {
                errorImage.setImageResource(errorImageResId);
            }
            // Recycled only after every attribute has been read, because the array cannot be used
            // once recycled.
            typedArray.recycle();
        }

        // The listener sits on the whole frame, not the inner panel, so the tap target stays the
        // full view size; with no RetryListener set, taps do nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != retryListener) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * Only the inner panel is hidden, so the frame still takes space and still receives taps.
     */
    public void hideErrorLayout(){
        loadErrorLayout.setVisibility(GONE);
    }

    /**
     * 更改图片
     *
     * @param resId
     */
    public void setErrorImageResource(int resId) {
        errorImage.setImageResource(resId);
    }

    public void setErrorText(String errorText) {
        this.errorText.setText(errorText);
    }

    /**
     * 设置重新加载监听器
     *
     * @param retryListener
     */
    public void setRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Mirrors the visibility onto the inner panel, so showing the view again also undoes an
        // earlier hideErrorLayout.
        loadErrorLayout.setVisibility(visibility);
    }
}
