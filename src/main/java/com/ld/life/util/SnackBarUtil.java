/*
 * Shows a long-duration Snackbar with its default look removed (no elevation, transparent
 * background, no padding), placed at the top and filled with an inflated layout that holds a title
 * and a tip. Any exception is silently ignored.
 */
package com.ld.life.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.ld.life.R;

public class SnackBarUtil {



    public static void show(Activity activity, View view, String title, String tip){
        try {
            Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG);
            //隐藏Snackbar默认背景
            snackbar.getView().setElevation(0);//去除elevation投影
            snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
            snackbar.getView().setPadding(0,0,0,0);
            // If the Snackbar's view is not a SnackbarLayout, the cast throws and the empty catch
            // swallows it.
            Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
            // 设置位置
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // TOP gravity moves the bar to the top of its parent, away from the default bottom
            // position.
            p.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            snackbarView.setLayoutParams(p);
            // 加载自定义布局
            View snackBarView = LayoutInflater.from(activity)
                    .inflate(R.layout.snack_bar_layout, null);
            ((TextView)snackBarView.findViewById(R.id.snacl_bar_title)).setText(title);
            ((TextView)snackBarView.findViewById(R.id.snacl_bar_tip)).setText(tip);

            // 将自定义布局添加至SnackbarLayout中
            snackbarView.addView(snackBarView);
            // Only shown when the lowercased manufacturer matches this fixed string; on other
            // devices the Snackbar is built and then dropped.
            if("huawei".equals(android.os.Build.MANUFACTURER.toLowerCase())){
                snackbar.show();
            }
        }catch (Exception e){

        }

    }

}
