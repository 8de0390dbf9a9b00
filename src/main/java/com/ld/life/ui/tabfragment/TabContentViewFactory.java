/*
 * Builds a tab's content view when TabFragment has none yet.
 */
package com.ld.life.ui.tabfragment;

import android.content.Context;
import android.view.View;

/**
 * 页签内容的延迟创建：页签第一次显示时才创建内容 View
 */
public interface TabContentViewFactory {
    View createContentView(Context context);
}
