/*
 * Shows a short message in a dark popup centred over a given view and closes it after 1500 ms. One
 * shared instance is created lazily with double-checked locking. It keeps the last popup, so a new
 * message first closes any popup still showing.
 */
package com.ld.life.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 居中显示一条提示文字，1.5 秒后自动消失
 */
public class Hint {
    private static Hint hint;
    private PopupWindow popupWindow;
    private Context context;

    public static Hint getInstance() {
        if (hint == null) {
            synchronized (Hint.class) {
                if (hint == null) {
                    hint = new Hint();
                }
            }
        }
        return hint;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void getPopupWindow(String msg, View parent) {
        // A view with no window token is not attached, and a PopupWindow cannot show without one,
        // so the call returns and shows nothing.
        if (parent == null || parent.getWindowToken() == null) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        TextView textView = new TextView(parent.getContext());
        // Padding is 12dp converted to pixels; at a density of 2 that is 24px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setBackgroundColor(Color.parseColor("#333333"));
        textView.setText(msg);
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The timer closes the popup it was created for, not whatever the field holds later, so a
        // newer message shown within 1.5 s is not closed early by an older timer.
        final PopupWindow showing = popupWindow;
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showing.isShowing()) {
                    showing.dismiss();
                }
            }
        }, 1500);
    }
}
