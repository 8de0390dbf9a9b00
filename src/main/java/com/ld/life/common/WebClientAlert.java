/*
 * Shows page JavaScript alerts as a native dialog with a single confirm button. The context must
 * be able to host a dialog, such as an Activity.
 */
package com.ld.life.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页 alert 用原生对话框显示
 */
public class WebClientAlert extends WebChromeClient {
    private Context context;

    public WebClientAlert(Context context) {
        this.context = context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming releases the page script, which stays blocked on alert()
                        // until this runs; the dialog is not cancelable, so this button is the
                        // only way out.
                        result.confirm();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
        // Returning true tells the WebView that this client handles the alert, so no default
        // dialog appears.
        return true;
    }
}
