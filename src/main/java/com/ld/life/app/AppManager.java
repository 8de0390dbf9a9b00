/*
 * Keeps a static stack of registered Activities and finishes them in bulk. Activities join only
 * through addActivity, which creates the stack on first use, so both finish methods return at once
 * before any registration. Every method that touches the stack is synchronized on the single
 * instance, so registering and bulk finishing do not interleave.
 */
package com.ld.life.app;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 管理：登记流程中的页面，需要时一并关闭
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加 Activity 到堆栈
     */
    public synchronized void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 结束堆栈中的所有 Activity
     */
    public synchronized void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        for (Activity activity : activityStack) {
            // Entries that are null or already finishing are skipped so finish is not called
            // twice. The stack is still emptied of all entries afterwards.
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 结束堆栈中除当前页面之外的所有 Activity
     */
    public synchronized void finishAllActivityExceptCurActivity(Activity current) {
        if (activityStack == null) {
            return;
        }
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // Compares by identity, so only the exact current instance stays. Other entries are
            // removed through the iterator, which avoids the ConcurrentModificationException that
            // removing inside a for-each would cause.
            if (activity != current) {
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
                iterator.remove();
            }
        }
    }
}
