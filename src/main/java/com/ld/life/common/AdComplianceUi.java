/*
 * Utility that enlarges the tap area of skip or close text that an ad SDK puts inside a container.
 * applyMinSkipTextSize raises a TextView's minimum size to the dimension resources and centres its
 * text. enlargeEmbeddedSkipControls walks a view tree and applies that to each TextView whose text
 * mentions skip or close. scheduleEnlargeSdkAdCloseArea repeats the walk at three moments, so
 * views attached late are still found.
 */
package com.ld.life.common;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.life.R;

import java.util.Locale;

/**
 * 放大广告 SDK 内嵌的「跳过」「关闭」等控件的点击区域。
 * SDK 视图可能在之后才挂上，所以会延后多次遍历放大。
 */
public final class AdComplianceUi {

    /**
     * Private constructor; the class has only static members.
     */
    private AdComplianceUi() {
    }

    /** 给单个 TextView 设最小点击尺寸与居中（适用于关闭/跳过文案）。 */
    public static void applyMinSkipTextSize(@Nullable TextView textView, @NonNull Context context) {
        if (textView == null) {
            return;
        }
        Resources res = context.getResources();
        int minW = res.getDimensionPixelSize(R.dimen.ad_close_text_min_width);
        int minH = res.getDimensionPixelSize(R.dimen.ad_close_text_min_height);
        // Math.max keeps any larger minimum the view already had, so repeated calls never shrink
        // it and are idempotent.
        textView.setMinWidth(Math.max(textView.getMinWidth(), minW));
        textView.setMinHeight(Math.max(textView.getMinHeight(), minH));
        textView.setGravity(Gravity.CENTER);
    }

    /** 递归放大 SDK 在根视图上布局的跳过/关闭等控件（文案匹配「跳过」「关闭」「skip」）。 */
    public static void enlargeEmbeddedSkipControls(@Nullable View v) {
        if (v == null) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            CharSequence chars = tv.getText();
            if (chars != null) {
                String t = chars.toString();
                // Chinese labels are matched as-is. The English check lowercases with Locale.US,
                // so "SKIP" or "Skip" also match whatever the device locale is.
                if (t.contains("跳过") || t.contains("关闭")
                        || t.toLowerCase(Locale.US).contains("skip")) {
                    applyMinSkipTextSize(tv, tv.getContext());
                }
            }
        }
        // Checked separately from the TextView case, so every ViewGroup in the tree is descended
        // and leaf views end the recursion.
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                enlargeEmbeddedSkipControls(vg.getChildAt(i));
            }
        }
    }

    /** 在广告容器上延迟遍历，覆盖 SDK 异步挂视图。 */
    public static void scheduleEnlargeSdkAdCloseArea(@Nullable ViewGroup adContainer) {
        if (adContainer == null) {
            return;
        }
        // One runnable posted three times: on the next message-loop turn, then after 200 ms and
        // 600 ms. Views the SDK adds within that window get enlarged, and re-enlarging is
        // harmless.
        Runnable r = () -> enlargeEmbeddedSkipControls(adContainer);
        adContainer.post(r);
        adContainer.postDelayed(r, 200L);
        adContainer.postDelayed(r, 600L);
    }
}
