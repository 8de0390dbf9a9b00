/*
 * On each system update request, runs the base provider behaviour, then rebuilds the listed
 * due-date widgets through WidgetDataSync, which does nothing for a null or empty id array.
 */
package com.ld.life.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

/**
 * 预产期小组件：孕周与距离预产期的天数，内容由 WidgetDataSync 计算
 */
public class HuaiyunDueDateWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        WidgetDataSync.updateDueDate(context, appWidgetManager, appWidgetIds);
    }
}
