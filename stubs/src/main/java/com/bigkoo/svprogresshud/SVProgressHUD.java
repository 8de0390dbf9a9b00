// Stand-in for SVProgressHUD (com.bigkoo.svprogresshud), which is not served:
// a box over the activity's content with a spinner and its status until dismiss(), or with an
// info, success or error status that goes away by itself after a second.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class SVProgressHUD {

    private static final long AUTO_DISMISS_MS = 1000;

    private final Context context;
    private FrameLayout rootView;
    private ProgressBar progress;
    private TextView status;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showWithStatus(String string) {
        show(string, true);
    }

    public void showInfoWithStatus(String string) {
        // Puts a text glyph before the status, where SVProgressHUD shows an icon image in place of
        // the spinner.
        show("ⓘ " + string, false);
        scheduleDismiss();
    }

    public void showSuccessWithStatus(String string) {
        show("✓ " + string, false);
        scheduleDismiss();
    }

    public void showErrorWithStatus(String string) {
        show("✕ " + string, false);
        scheduleDismiss();
    }

    public boolean isShowing() {
        return rootView != null && rootView.getParent() != null;
    }

    public void dismiss() {
        if (rootView == null) {
            return;
        }
        rootView.removeCallbacks(dismissRunnable);
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    private void scheduleDismiss() {
        if (rootView != null) {
            rootView.removeCallbacks(dismissRunnable);
            rootView.postDelayed(dismissRunnable, AUTO_DISMISS_MS);
        }
    }

    private void show(String text, boolean spinning) {
        ViewGroup decor = null;
        if (context instanceof Activity) {
            decor = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        // When the context is no Activity, the status goes to a Toast and a spinner shows nothing;
        // SVProgressHUD draws its box into an Activity's content view.
        if (decor == null) {
            if (!spinning) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (rootView == null) {
            rootView = new FrameLayout(context);
            rootView.setClickable(true);
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            box.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(pad / 2f);
            box.setBackground(bg);
            progress = new ProgressBar(context);
            box.addView(progress);
            status = new TextView(context);
            status.setTextColor(Color.WHITE);
            status.setGravity(Gravity.CENTER);
            box.addView(status);
            rootView.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        rootView.removeCallbacks(dismissRunnable);
        progress.setVisibility(spinning ? View.VISIBLE : View.GONE);
        status.setText(text);
        if (rootView.getParent() == null) {
            decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
