/*
 * Checks under Robolectric that finishing a life-stage choice queues the widget nudge that fits
 * the stage, and that the nudge shows at most once. The test wires the database and network
 * singletons to the test Application. It grants the notification permission and reports widget
 * pinning as unsupported, so the nudge's positive button takes the manual path. The stage and the
 * nudge-done flag live in SharedPreUtil and carry over between the two halves, so the order of
 * calls matters.
 */
package com.ld.life.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.os.Looper;

import com.ld.life.app.AppContext;
import com.ld.life.db.DbUtil;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.volley.VolleyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RetentionGrowthHooksTest {

    /**
     * Reads the title of the most recent AlertDialog. It fails if no dialog has been shown, so
     * call it only after a nudge returned true.
     */
    private static String latestTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /** A finished stage choice queues the matching widget nudge, shown once; a launcher without pinning gets the manual hint. */
    @Test
    public void stageChoiceQueuesTheMatchingWidgetNudgeOnce() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        DbUtil.getInstance().setContext(app, app);
        VolleyUtils.createInstance(app);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With pinning unsupported, the positive click leads to a second dialog that tells the
        // user to add the widget by long-pressing the launcher.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Status "1" is set before finalizing, so the queued nudge is the pregnancy-week widget.
        SharedPreUtil.getInstance().setPregUserStatus("1");
        RetentionGrowthHooks.onLifeStageFinalized(app, "test", "1", "");
        assertTrue(RetentionGrowthHooks.maybeShowWidgetNudge(activity));
        assertEquals("添加孕周小组件到桌面", latestTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work, so the follow-up dialog exists before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请长按桌面添加小组件", latestTitle());
        // Returns false because one showing consumes the queued nudge.
        assertFalse(RetentionGrowthHooks.maybeShowWidgetNudge(activity));

        // parenting: no nudge until the first photo, then the baby-photo widget (already shown once, so not again)
        SharedPreUtil.getInstance().saveToSharedSmall("retention_widget_nudge_done", "0");
        SharedPreUtil.getInstance().setPregUserStatus("2");
        RetentionGrowthHooks.onLifeStageFinalized(app, "test", "2", "");
        assertFalse(RetentionGrowthHooks.maybeShowWidgetNudge(activity));
        // "photo" is the first value action that lets the parenting stage's queued nudge show.
        RetentionGrowthHooks.onFirstValueAction(app, "photo");
        assertTrue(RetentionGrowthHooks.maybeShowWidgetNudge(activity));
        assertEquals("添加宝宝相册小组件到桌面", latestTitle());
    }
}
