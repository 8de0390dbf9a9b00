package com.ld.life;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.model.ModelBackInter;
import com.ld.life.util.SharedPreUtil;

import com.squareup.picasso.Picasso;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** Starts the backend stand-in on a data folder and brings the app to where the start leaves it. */
public final class TestBackend {

    public static Backend start(String folder) throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // a phone has an ANDROID_ID; the app sends it as mid
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robo1");
        Backend backend = Backend.start(folder);
        SharedPreUtil.getInstance().setApiConfig(backend.url());
        SharedPreUtil.getInstance().saveQuanziApiChange(backend.url());
        SharedPreUtil.getInstance().saveApiChange(backend.url());
        URLManager.ApiChange = "";
        URLManager.QuanziApiChange = "";
        AppContext.TOKEN = "";
        // what the start runs after privacy consent, then the DES key exchange
        // Picasso's singleton outlives the test's application; the init sets it again
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        app.initBaseService();
        boolean[] keyed = new boolean[1];
        URLManager.getInstance().getDesKey(app, new ModelBackInter() {
            @Override
            public void success(String data) {
                keyed[0] = true;
            }

            @Override
            public void error(String data) {
            }
        });
        until(() -> keyed[0]);
        return backend;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }
}
