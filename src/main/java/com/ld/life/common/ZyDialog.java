/*
 * Holds the text and callbacks for a two-button alert dialog. showDialog builds and shows a fresh
 * AlertDialog from them each time, so it can be called again for another copy. The listener learns
 * which button was pressed and may be null.
 */
package com.ld.life.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 标题、内容和确定/取消两个按钮的对话框
 */
public class ZyDialog {
    private Context context;
    private boolean cancelable = true;
    private String title;
    private String msg;
    private String yesText;
    private String noText;
    private OnClickListener listener;

    public interface OnClickListener {
        void onYesClick();

        void onNoClick();
    }

    public ZyDialog(Context context, String title, String msg, String yesText, String noText, OnClickListener listener) {
        // The shorter form defaults to a cancelable dialog.
        this(context, true, title, msg, yesText, noText, listener);
    }

    public ZyDialog(Context context, boolean cancelable, String title, String msg, String yesText, String noText, OnClickListener listener) {
        this.context = context;
        this.cancelable = cancelable;
        this.title = title;
        this.msg = msg;
        this.yesText = yesText;
        this.noText = noText;
        this.listener = listener;
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // A null or empty message leaves the dialog with only a title and buttons.
        if (msg != null && msg.length() > 0) {
            builder.setMessage(msg);
        }
        // When cancelable, pressing back or tapping outside closes the dialog without calling
        // either listener method, since no cancel listener is set.
        builder.setCancelable(cancelable);
        builder.setPositiveButton(yesText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Each button closes the dialog before calling back, and the null check lets a
                // dialog with no listener act as a plain notice.
                dialog.dismiss();
                if (listener != null) {
                    listener.onYesClick();
                }
            }
        });
        builder.setNegativeButton(noText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onNoClick();
                }
            }
        });
        builder.create().show();
    }
}
