/*
 * Shows a bottom popup offering membership after an ad is closed, with one button that opens
 * VipActivity and one that only dismisses. A lazily created singleton keeps the window currently
 * shown, so each new request dismisses the previous popup before showing its own.
 */
package com.ld.life.common.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.ui.me.vip.VipActivity;

/**
 * 关闭广告后弹出的会员提示：开通会员可免广告
 */
public class Pop {
    private static Pop pop;
    private PopupWindow popAdVip;

    /**
     * Creates the single shared instance on the first call and returns it afterwards.
     */
    public static Pop getInstance() {
        if (pop == null) {
            synchronized (Pop.class) {
                if (pop == null) {
                    pop = new Pop();
                }
            }
        }
        return pop;
    }

    public void getPopAdVip(final AppContext appContext, final Activity activity, View parent) {
        // showAtLocation needs a live activity and a parent attached to a window, so without them
        // the call does nothing.
        if (activity == null || activity.isFinishing() || parent == null || parent.getWindowToken() == null) {
            return;
        }
        // Only one popup is kept, so an open one is closed before the new one replaces it.
        if (popAdVip != null && popAdVip.isShowing()) {
            popAdVip.dismiss();
        }
        View view = View.inflate(activity, R.layout.pop_ad_vip, null);
        TextView openText = view.findViewById(R.id.openText);
        TextView closeText = view.findViewById(R.id.closeText);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popAdVip = window;
        popAdVip.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clears the shared reference only if it still points at this window, so the
                // dismissal of an older window cannot drop a newer one.
                if (popAdVip == window) {
                    popAdVip = null;
                }
            }
        });
        // The background drawable, together with outside-touchable and focusable, lets a tap
        // outside or the back key dismiss the popup.
        popAdVip.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popAdVip.setOutsideTouchable(true);
        popAdVip.setFocusable(true);
        popAdVip.setAnimationStyle(R.style.AnimationPop2);
        openText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before navigating, so the popup does not stay over the activity being
                // left.
                popAdVip.dismiss();
                appContext.startActivity(VipActivity.class, activity);
            }
        });
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popAdVip.dismiss();
            }
        });
        popAdVip.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
