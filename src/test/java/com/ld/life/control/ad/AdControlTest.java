package com.ld.life.control.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.common.AdChaActivity;
import com.ld.life.ui.MainActivity;
import com.ld.life.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdControlTest {

    /** With the stand-in SDKs every load answers "no ad", and the app folds the slot away. */
    @Test
    public void noAdHidesTheSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // a list row: the container sits in a shell beside the row's simulated bottom
        FrameLayout shell = new FrameLayout(activity);
        LinearLayout row = new LinearLayout(activity);
        View bottom = new View(activity);
        bottom.setId(R.id.ad_topic_simulated_bottom);
        shell.addView(row);
        shell.addView(bottom);
        row.setTag(R.id.id_temp3, 4);
        activity.setContentView(shell);
        new AdControl(activity, row, 0, 6, 1L).showGDTModelAd("app", "pos");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(View.GONE, shell.getVisibility());

        // the home slot drops its placeholder height too
        LinearLayout home = new LinearLayout(activity);
        home.setMinimumHeight(200);
        activity.setContentView(home);
        new AdControl(activity, home, 0, 0, 2L).showGroMoreAdExpress("code");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.getVisibility());
        assertEquals(0, home.getMinimumHeight());

        LinearLayout express = new LinearLayout(activity);
        activity.setContentView(express);
        new AdControl(activity, express, 0, 12, 3L).showCSJAdExpress("code");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, express.getVisibility());
    }

    /** Back on the main tabs after the home key, the interstitial opens as the config asks (on Android 13+ the tabs listened for an action "15" that nothing sends). */
    @Test
    public void homeKeyThenReturnOpensTheInterstitial() throws Exception {
        TestApp.start("src/test/resources/backend-home");
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        SharedPreUtil.getInstance().setPregUserStatus("1");
        SharedPreUtil.getInstance().savePreStr("2027-05-01");
        SharedPreUtil.getInstance().setAllConfigJson("{\"contentConfig\":{},\"kaiPingAd\":{\"kaipingEnterBgSwitch\":1,\"kaipingEnterBgTimeSeconds\":-1}}");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        main.pause().resume();
        assertEquals(AdChaActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
