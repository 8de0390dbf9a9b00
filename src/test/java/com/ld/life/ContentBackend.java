package com.ld.life;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.SharedPreUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Test set-up for the content part: the backend stand-in on content-backend, consent given, DES key fetched. */
public final class ContentBackend {

    private static Backend backend;

    /** One backend for the whole run: URLManager keeps the first address it reads. */
    public static Backend start() throws Exception {
        if (backend == null) {
            backend = Backend.start("src/test/resources/content-backend");
        }
        SharedPreUtil.getInstance().setApiQiNiu(backend.url() + "/domain");
        SharedPreUtil.getInstance().setApiConfig(backend.url());
        SharedPreUtil.getInstance().saveQuanziApiChange(backend.url());
        SharedPreUtil.getInstance().saveApiChange(backend.url());
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // a phone has an ANDROID_ID; Robolectric's is null, and the app sends it as a header
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        SharedPreUtil.getInstance().setAppOpenCount("1");
        // the sandbox keeps statics between tests, and the app sets Picasso's singleton once a process
        java.lang.reflect.Field picasso = com.squareup.picasso.Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        app.initBaseService();
        // a click at the end of an earlier test leaves ButterKnife's static debounce off, and its
        // re-enable went with that test's looper
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        final boolean[] keyed = {false};
        URLManager.getInstance().getDesKey(app, new ModelBackInter() {
            public void success(String s) { keyed[0] = true; }
            public void error(String s) { System.out.println("deskey: " + s); }
        });
        waitUntil(() -> keyed[0]);
        return backend;
    }

    /** Runs the main looper until the condition holds (network answers come back on it). */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
