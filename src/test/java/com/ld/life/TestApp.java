package com.ld.life;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.model.ModelBackInter;
import com.ld.life.service.AudioService;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.util.SharedPreUtil;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The tests' shared set-up: the backend stand-in on a data folder, the app pointed at it as
 * PhoneRun does, and what the start runs after the privacy consent (initBaseService, the DES key
 * exchange); and the waits, taps and screen reads the tests share.
 */
public final class TestApp {

    /** The backend of the last start; the next start stops it. */
    private static Backend backend;

    private TestApp() {
    }

    /** A backend on the data folder, the app pointed at it, its base services up and the DES key fetched. */
    public static Backend start(String folder) throws Exception {
        if (backend != null) backend.stop();
        backend = Backend.start(folder);
        point(backend);
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        // a phone has an ANDROID_ID; Robolectric's is null, and the app sends it as mid
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2e9a0c1b7d3e64");
        AppContext.TOKEN = "";
        // Picasso's singleton, the bus's subscribers and ButterKnife's debounce are statics, which
        // outlive one test's Application; initBaseService sets Picasso's again
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        clicksOn();
        app.initBaseService();
        boolean[] keyed = new boolean[1];
        URLManager.getInstance().getDesKey(app, new ModelBackInter() {
            @Override public void success(String s) { keyed[0] = true; }
            @Override public void error(String s) { System.out.println("deskey: " + s); }
        });
        until(() -> keyed[0]);
        return backend;
    }

    /** The requests the backend of the last start has answered, a line each. */
    public static String log() {
        return backend.log();
    }

    /** How many times the part stands in that log. */
    public static int count(String part) {
        String all = log();
        int n = 0;
        for (int i = all.indexOf(part); i >= 0; i = all.indexOf(part, i + 1)) n++;
        return n;
    }

    /** Points the app's settings at the backend; URLManager keeps the address it read first, so its copies too. */
    public static void point(Backend to) {
        SharedPreUtil sp = SharedPreUtil.getInstance();
        sp.setApiQiNiu(to.url() + "/domain");
        sp.setApiConfig(to.url());
        sp.saveQuanziApiChange(to.url());
        sp.saveApiChange(to.url());
        URLManager.ApiChange = URLManager.QuanziApiChange = to.url();
    }

    /** The app's audio service bound as on a phone, and its facade bound to it afresh; the audio at url lasts two minutes. */
    public static void bindAudio(String url) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(120000, 100));
        AudioService service = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioService.class), service.onBind(new Intent()));
        AudioServiceImpl.audioService = null;
        AudioServiceImpl.getInstance().initAudioService(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper (its clock too) until the condition holds: network answers come from other threads. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Opens the activity as the app's callers do, with the extras key0, key1, ... */
    public static <T extends Activity> ActivityController<T> launch(Class<T> cls, String... keys) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < keys.length; i++) intent.putExtra("key" + i, keys[i]);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /**
     * A tap, then the main looper run. ButterKnife takes a tap only once the main looper has run
     * after the last one; a test that ended on a tap leaves its static flag down, so it is raised first.
     */
    public static void click(View v) {
        clicksOn();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Taps the view that shows this text, or the row around it that takes taps. */
    public static void tap(Activity a, String text) {
        tap(withText(a.getWindow().getDecorView(), text));
    }

    /** A finger on v: v, or the nearest view around it that takes taps, gets the tap. */
    public static void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    private static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown view under v that shows this text, or null. */
    public static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Every text shown under v, one a line. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** A small picture file in the app's cache, as the picker hands on its path. */
    public static String picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return f.getPath();
    }

    /** Every text shown in the activity's window (dialogs and progress boxes in it included), one a line. */
    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
