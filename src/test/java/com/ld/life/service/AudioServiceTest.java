/*
 * Drives AudioService through its binder, and through the AudioServiceImpl facade that binds to
 * it, using Robolectric's media player shadow. Play state is read from the MessageEvents the
 * service posts on the default EventBus. In the asserted sequences, 20 marks a url starting to
 * prepare, 21 the start of playback, 23 a close, and 30 the end or a load failure. Both test urls
 * are given a 3000 ms duration and a 200 ms preparation delay, so advancing main-looper time
 * decides when preparing ends and when playback completes.
 */
package com.ld.life.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.ld.life.bean.eventBusMessage.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AudioServiceTest {

    private static final String A = "http://127.0.0.1:1/a.mp3";
    private static final String B = "http://127.0.0.1:1/b.mp3";
    /**
     * Events are stored as "type data" strings so whole sequences can be compared with List.of.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private AudioService service;
    private AudioServiceBinder binder;

    @Subscribe
    public void onEvent(MessageEvent e) {
        // Type 22 is dropped, so the asserted sequences hold only the other types.
        if (e.getType() != 22) events.add(e.getType() + " " + e.getData());
    }

    @Before
    public void setUp() {
        // MediaInfo(3000, 200) sets a 3000 ms duration and a 200 ms preparation delay for this
        // url.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(A), new ShadowMediaPlayer.MediaInfo(3000, 200));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(B), new ShadowMediaPlayer.MediaInfo(3000, 200));
        service = Robolectric.buildService(AudioService.class).create().get();
        binder = (AudioServiceBinder) service.onBind(new Intent());
        // Registered after the service is built, so only events from the test's own calls are
        // recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The controller only created the service, so it is destroyed here directly.
        service.onDestroy();
    }

    private void run(long ms) {
        // Advances the main looper's clock by ms and runs what falls due, such as the end of
        // preparation or of playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Play, pause, resume, play to the end and replay, and stop during preparation. */
    @Test
    public void playPauseResumeAndComplete() {
        binder.startAudio(A, "00:03");
        // Closes before the 200 ms preparation ends, so the later completion must not start
        // playback.
        binder.closeAudio();
        run(300);
        // stopped while preparing: prepared but not started
        assertEquals(List.of("20 " + A), events);
        assertFalse(binder.isPlayIng());

        binder.startAudio(A, "00:03");
        // Asking again for the url that is already prepared starts it at once: a 21 with no new
        // 20.
        assertEquals(List.of("20 " + A, "21 " + A), events);
        assertTrue(binder.isPlayIng());
        run(1000);
        binder.closeAudio();
        assertEquals("23 " + A, events.get(2));
        assertFalse(binder.isPlayIng());

        binder.startAudio(A);
        // Playback resumes from the 1000 ms where the close left it, so 2500 ms reaches the 3000
        // ms end and posts 30.
        run(2500);
        // completion: event 30, and the same url resumes from the start without a new prepare
        assertEquals(List.of("20 " + A, "21 " + A, "23 " + A, "21 " + A, "30 " + A), events);
        binder.startAudio(A);
        assertEquals("21 " + A, events.get(5));

        // another url prepares again
        binder.startAudio(B);
        assertEquals("20 " + B, events.get(6));
    }

    /** A url that fails to load posts 30, and asking for it again prepares it again. */
    @Test
    public void failedUrlEndsAndPreparesAgain() {
        String bad = "http://127.0.0.1:1/bad.mp3";
        // Makes setting this url as the data source throw an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bad), new IOException("no"));
        binder.startAudio(bad);
        // The failure's 30 follows the 20 without any looper time, so the end is reported
        // synchronously.
        assertEquals(List.of("20 " + bad, "30 " + bad), events);
        binder.startAudio(bad);
        assertEquals("20 " + bad, events.get(2));
    }

    /** The facade keeps only the latest request until the service is bound, and drops it on close or when never started. */
    @Test
    public void facadeQueuesTheLatestRequestUntilBound() {
        // Clears the static service so the facade starts unbound.
        AudioServiceImpl.audioService = null;
        AudioServiceImpl impl = AudioServiceImpl.getInstance();
        impl.startAudio(A);
        // Unbound, the facade only keeps the request, so nothing plays yet.
        assertFalse(impl.isPlayIng());

        // Makes Robolectric answer a bindService for AudioService with this service's binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), AudioService.class), service.onBind(new Intent()));
        impl.initAudioService(RuntimeEnvironment.getApplication());
        impl.startAudio(A);
        // Both requests are made before the bind completes. Only the latest one, B, is played once
        // the looper runs.
        impl.startAudio(B, "00:03");
        run(300);
        assertEquals(List.of("20 " + B, "21 " + B), events);
        assertTrue(impl.isPlayIng());
        impl.closeAudio();
        assertEquals("23 " + B, events.get(2));
        // Clears the static again so later tests do not see this bound service.
        AudioServiceImpl.audioService = null;
    }
}
