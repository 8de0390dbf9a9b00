/*
 * Applies a stage change: persists the new status when it differs, resets tab visibility for it
 * and broadcasts it on EventBus. Given a context, it then refreshes widgets, reschedules local
 * pushes and runs growth hooks.
 */
package com.ld.life.lifecycle;

import android.content.Context;

import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.push.StageLocalPushScheduler;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.widget.WidgetDataSync;

import org.greenrobot.eventbus.EventBus;

public final class LifeStageCoordinator {

    private LifeStageCoordinator() {
    }

    public static void finalizeTransition(Context context, String originStatus, String newStatus, String reason) {
        if (newStatus == null) {
            return;
        }
        // Tab defaults and the event still run when the status is unchanged; the write happens
        // first so subscribers read the new value.
        if (!newStatus.equals(SharedPreUtil.getInstance().getPreUserStatus())) {
            SharedPreUtil.getInstance().setPregUserStatus(newStatus);
        }
        ParentingDefaults.applyTabDefaultsForStatus(newStatus);
        // 880: status-changed event
        EventBus.getDefault().post(new MessageEvent<String>(880, newStatus));
        if (context != null) {
            Context app = context.getApplicationContext();
            WidgetDataSync.sync(app);
            StageLocalPushScheduler.reschedule(app);
            RetentionGrowthHooks.onLifeStageFinalized(context, originStatus, newStatus, reason);
        }
    }
}
