package com.ld.life;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.SharedPreUtil;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** The backend stand-in for the home part's tests, with the app pointed at it and the DES key fetched, as the start does. */
public final class HomeTestBackend {

    private HomeTestBackend() {
    }

    public static Backend start() throws Exception {
        return start("src/test/resources/backend-home");
    }

    public static Backend start(String folder) throws Exception {
        Backend backend = Backend.start(folder);
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
        SharedPreUtil sp = SharedPreUtil.getInstance();
        sp.setApiQiNiu(backend.url() + "/domain");
        sp.setApiConfig(backend.url());
        sp.saveQuanziApiChange(backend.url());
        sp.saveApiChange(backend.url());
        // the app keeps these, Picasso's singleton and the bus's subscribers in statics, which
        // outlive one test's Application
        URLManager.ApiChange = URLManager.QuanziApiChange = backend.url();
        clearStatics();
        app.initBaseService();
        final boolean[] keyed = new boolean[1];
        URLManager.getInstance().getDesKey(app, new ModelBackInter() {
            @Override public void success(String s) { keyed[0] = true; }
            @Override public void error(String s) { }
        });
        await(() -> keyed[0]);
        return backend;
    }

    /** Stops the backend and leaves the statics as a fresh start has them, for the tests that follow. */
    public static void stop(Backend backend) throws Exception {
        backend.stop();
        URLManager.ApiChange = URLManager.QuanziApiChange = "";
        clearStatics();
    }

    private static void clearStatics() throws Exception {
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until done holds (at most 3 s), for the answers of the backend. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first view under v that shows text. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
