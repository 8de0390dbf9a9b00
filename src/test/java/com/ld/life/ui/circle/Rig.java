package com.ld.life.ui.circle;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.db.DbUtil;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.ForbiddenKeywordManager;
import com.ld.life.util.SharedPreUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The community tests' setup: the backend stand-in on src/test/resources/community-backend, as PhoneRun points the app at it. */
public class Rig {
    private static Backend backend;

    /** The app after consent (initBaseService, as StartActivity runs it), the DES key and the forbidden words fetched. */
    public static AppContext start() throws Exception {
        if (backend == null) backend = Backend.start("src/test/resources/community-backend");
        String base = backend.url();
        SharedPreUtil.getInstance().setApiQiNiu(base + "/domain");
        SharedPreUtil.getInstance().setApiConfig(base);
        SharedPreUtil.getInstance().saveQuanziApiChange(base);
        SharedPreUtil.getInstance().saveApiChange(base);
        AppContext.TOKEN = "";
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // a phone always has one (DeviceManager.getMID); Robolectric leaves it null
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2e9a0c1b7d3e64");
        try {
            app.initBaseService();
        } catch (IllegalStateException again) {
            // Picasso's singleton outlives the test's Application; the rest is already set but the database
            DbUtil.getInstance().setContext(app, app);
        }
        boolean[] key = {false};
        URLManager.getInstance().getDesKey(app, new ModelBackInter() {
            public void success(String s) { key[0] = true; }
            public void error(String s) { }
        });
        until(() -> key[0]);
        ForbiddenKeywordManager.getInstance().syncFromServer();
        until(() -> ForbiddenKeywordManager.getInstance().isForbidden("代购"));
        return app;
    }

    /** Runs the main looper until the condition holds (network answers come on other threads). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    public static <T extends Activity> ActivityController<T> launch(Class<T> cls, String... keys) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < keys.length; i++) intent.putExtra("key" + i, keys[i]);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** A tap, then the main looper run (ButterKnife takes the next tap only after that). */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text shown in the window, one a line. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
