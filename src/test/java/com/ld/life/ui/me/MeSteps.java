package com.ld.life.ui.me;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.Backend;

/**
 * Starts the backend stand-in on a data folder and brings the app to where the start leaves it;
 * reads and taps the screen.
 */
public final class MeSteps {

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
        for (int i = 0; i < 250; i++) {
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        fail("condition not met in 5 s");
    }

    /** All texts on the activity's screen, the progress box included. */
    public static String screen(Activity a) {
        StringBuilder sb = new StringBuilder();
        collect(a.getWindow().getDecorView(), sb, null);
        return sb.toString();
    }

    /**
     * A tap. ButterKnife takes a tap only once the main looper has run after the last one; a test
     * that ended on a tap leaves its static flag down, so the flag is raised first.
     */
    public static void click(View v) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps the view that shows this text, or the row around it that takes taps. */
    public static void tap(Activity a, String text) {
        View[] found = new View[1];
        collect(a.getWindow().getDecorView(), new StringBuilder(), v -> {
            if (found[0] == null && v instanceof TextView && text.contentEquals(((TextView) v).getText())) found[0] = v;
        });
        View v = found[0];
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    private static void collect(View v, StringBuilder sb, Consumer<View> each) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (each != null) each.accept(v);
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb, each);
        }
    }
}
