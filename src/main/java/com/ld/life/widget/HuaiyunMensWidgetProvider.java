/*
 * On each system update request, runs the base provider behaviour, then rebuilds the listed period
 * widgets through WidgetDataSync, which does nothing for a null or empty id array.
 */
package com.ld.life.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * 经期小组件：经期第几天或距离下次月经的天数，内容由 WidgetDataSync 计算
 */
public class HuaiyunMensWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetDataSync.updateMens(context, appWidgetManager, appWidgetIds);
    }
}
