// Stand-in for the maker's switch (com.swip.zyswitch), not fetched: the on/off switch both ZySwitch
// and ZySwitch2 draw (a rounded track, pink when on, with a white knob); a tap flips it, the
// select methods set it without telling the listener. The state is also the view's selected state.
package com.swip.zyswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

abstract class SwitchView extends View {

    private static final int ON_COLOR = 0xFFFB6D9D;
    private static final int OFF_COLOR = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean isSelect;

    SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap();
            }
        });
    }

    /** A tap: flips the state and reports it, unless a subclass says otherwise. */
    void onTap() {
        setState(!isSelect);
        report(isSelect);
    }

    abstract void report(boolean isSelect);

    public void selectTrue() {
        setState(true);
    }

    public void selectFalse() {
        setState(false);
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    private void setState(boolean state) {
        isSelect = state;
        setSelected(state);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = Math.min(getHeight(), getWidth() / 2f);
        float w = h * 1.8f;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        track.set(left, top, left + w, top + h);
        paint.setColor(isSelect ? ON_COLOR : OFF_COLOR);
        canvas.drawRoundRect(track, h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        float r = h / 2f - h * 0.08f;
        float cx = isSelect ? track.right - h / 2f : track.left + h / 2f;
        canvas.drawCircle(cx, top + h / 2f, r, paint);
    }
}
