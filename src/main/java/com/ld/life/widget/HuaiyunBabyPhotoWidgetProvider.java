/*
 * On each system update request, runs the base provider behaviour, then rebuilds the listed
 * baby-photo widgets through WidgetDataSync, which does nothing for a null or empty id array.
 */
package com.ld.life.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * 宝宝相册小组件：默认宝宝照片与出生天数，内容由 WidgetDataSync 计算
 */
public class HuaiyunBabyPhotoWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetDataSync.updateBabyPhoto(context, appWidgetManager, appWidgetIds);
    }
}
