/*
 * Runs StartActivity against a local Backend stub that is started for each test and pointed at
 * through TestApp. One test covers the first start: the consent dialog, the key exchange and the
 * stored config before the stage choice screen, then a second start that goes straight to
 * MainActivity's five tabs. The others cover the VIP hint over the splash ad and a start whose
 * config time answers with an error code. State lives in SharedPreUtil and in statics that outlive
 * one test, such as the exchanged key and Picasso's singleton, so the last test resets those by
 * reflection.
 */
package com.ld.life.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.crypt.CryptManager;
import com.ld.life.ui.statuschoice.StatusChoiceActivity;
import com.ld.life.util.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The start, from the privacy consent through key exchange and config to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Stopped after each test. A test that restarts the backend reassigns this field, so the
     * running one is the one stopped.
     */
    private Backend backend;

    @Before
    public void pointAtBackend() throws Exception {
        backend = Backend.start(null);
        // Sends the app's requests to this backend for the rest of the test.
        TestApp.point(backend);
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void firstStartAsksConsentAndTheStageThenTheNextStartShowsTheMainTabs() throws Exception {
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // No key id is stored yet, because the key exchange only runs after consent.
        assertTrue(SharedPreUtil.getInstance().getValByKeyFromShared("des_key_id").isEmpty());

        consent.findViewById(R.id.userPowerPolicySubmit).performClick();
        // Key exchange and config loading finish asynchronously, so the test waits for the next
        // activity to be started.
        TestApp.until(() -> shadowOf(start.get()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the recorded intent, while peek in the wait above leaves
        // it in place.
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(StatusChoiceActivity.class.getName(), next.getComponent().getClassName());
        // "k1" is the key id the stub backend hands out.
        assertEquals("k1", SharedPreUtil.getInstance().getValByKeyFromShared("des_key_id"));
        assertTrue(CryptManager.getSharedInstance().hasDesKey());
        // only a config that was decrypted with the exchanged key is stored whole
        assertFalse(SharedPreUtil.getInstance().getAllConfigJson().isEmpty());
        assertTrue(start.get().isFinishing());

        // a stage chosen, the next start goes straight to the main tabs
        SharedPreUtil.getInstance().setPregUserStatus("0");
        ActivityController<StartActivity> again = Robolectric.buildActivity(StartActivity.class).setup();
        TestApp.until(() -> shadowOf(again.get()).peekNextStartedActivity() != null);
        next = shadowOf(again.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Built from the very intent StartActivity sent, so MainActivity gets its extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> labels = new ArrayList<>();
        collectLabels(main.findViewById(R.id.tabLayout), labels);
        // Each tab carries one textLabel view, so five labels mean five tabs.
        assertEquals(5, labels.size());
        assertNotNull(main.findViewById(R.id.viewPageMain));
    }

    /** While a splash ad shows, the VIP hint the config switches on tells what it offers (it showed as an empty bar). */
    @Test
    public void vipHintOverTheSplashAdIsLabelled() throws Exception {
        // Stored before the activity starts, so the activity reads the switch when it shows the
        // hint.
        SharedPreUtil.getInstance().setAllConfigJson("{\"kaiPingAd\":{\"vipNoAdHintSwitch\":1}}");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.showVipNoAdHint();
        // Lets 300 ms of main-looper time pass, so any posted or delayed work for the hint runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        TextView hint = start.findViewById(R.id.vipHintText);
        assertTrue(hint.isShown());
        assertEquals("开通会员免广告", hint.getText().toString());
    }

    /** A config time answered with an error code still loads the config and leaves the splash (it stayed up for good). */
    @Test
    public void refusedConfigTimeStillLoadsTheConfigAndGoesOn() throws Exception {
        // Stops the default backend. A copy of its data with one file changed backs the new one.
        backend.stop();
        java.nio.file.Path from = java.nio.file.Paths.get("stubs/src/test/resources/backend");
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("start-backend");
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(from)) {
            // Files.walk visits the root first, which resolves to the existing temp directory, and
            // lists each directory before its files. That order lets createDirectories run before
            // any copy into a directory.
            for (java.nio.file.Path p : (Iterable<java.nio.file.Path>) files::iterator) {
                java.nio.file.Path to = data.resolve(from.relativize(p).toString());
                if (java.nio.file.Files.isDirectory(p)) java.nio.file.Files.createDirectories(to);
                else java.nio.file.Files.copy(p, to);
            }
        }
        // Replaces the config time answer with a non-zero code, which the start must get past.
        java.nio.file.Files.write(data.resolve("config/updatetime.json"), "{\"code\":1,\"msg\":\"busy\"}".getBytes("UTF-8"));
        // Starts the backend on the edited copy and points the app at it.
        backend = Backend.start(data.toString());
        TestApp.point(backend);

        // the consent sets Picasso's singleton, a static that outlives this test's Application
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        // Cleared before the start, so the consent builds a fresh singleton for this test's
        // Application.
        picasso.set(null, null);
        try {
            ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
            ShadowDialog.getLatestDialog().findViewById(R.id.userPowerPolicySubmit).performClick();
            TestApp.until(() -> shadowOf(start.get()).peekNextStartedActivity() != null);
            assertEquals(StatusChoiceActivity.class.getName(), shadowOf(start.get()).getNextStartedActivity().getComponent().getClassName());
            assertFalse(SharedPreUtil.getInstance().getAllConfigJson().isEmpty());
        } finally {
            // Cleared again in finally, so a failed assertion still leaves no singleton behind.
            picasso.set(null, null);
            // and the exchanged key, a static too: the next test's start must not read its config with it
            java.lang.reflect.Field crypt = CryptManager.class.getDeclaredField("sharedInstance");
            crypt.setAccessible(true);
            crypt.set(null, null);
        }
    }

    /**
     * Walks the tree depth-first and collects the text of every view with id textLabel. A matching
     * view's own children are not searched.
     */
    private static void collectLabels(View v, List<String> out) {
        if (v.getId() == R.id.textLabel) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectLabels(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
