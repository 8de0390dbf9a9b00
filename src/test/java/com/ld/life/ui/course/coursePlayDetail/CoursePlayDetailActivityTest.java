/*
 * Checks the course play screen's audition gate against the backend in
 * src/test/resources/content-backend, with the audio player bound to that backend's audio file
 * before each test. Progress helper posts position events on the default EventBus, so the tests
 * can jump playback to a chosen time without real playback. For a course not bought, the buy bar
 * shows, and a position past the audition time stops the player and shows the hint, which leads to
 * login. A course handed over as bought hides the buy bar and keeps playing at the same position.
 */
package com.ld.life.ui.course.coursePlayDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.ld.life.TestApp;
import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.ui.login.newLogin.LoginNewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs on Robolectric, so the player state is read from AudioServiceImpl's singleton and not from
 * real audio.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlayDetailActivityTest {

    private String audio;

    @Before
    public void setUp() throws Exception {
        // The audio URL is also placed into the chapter JSON in boughtCoursePlaysOn, so both tests
        // play the same bound file.
        audio = TestApp.start("src/test/resources/content-backend").url() + "/audio/7.mp3";
        TestApp.bindAudio(audio);
    }

    /**
     * Posts a MessageEvent built with 22 and carrying the given position in milliseconds, as the
     * screen's progress input.
     */
    private static void progress(int ms) {
        MessageEvent e = new MessageEvent(22);
        e.setPosition(ms);
        EventBus.getDefault().post(e);
    }

    /** A chapter of a course not bought plays its audio for the audition time only, then asks to buy (login first). */
    @Test
    public void unboughtChapterStopsAfterAuditionAndAsksToBuy() throws Exception {
        // Only the course and chapter ids are passed, so the screen loads both from the backend;
        // here they come back unbought.
        ActivityController<CoursePlayDetailActivity> c = TestApp.launch(CoursePlayDetailActivity.class, null, null, "5", "7");
        CoursePlayDetailActivity a = c.get();
        View hint = a.findViewById(R.id.hintLinear);
        TestApp.until(() -> AudioServiceImpl.getInstance().isPlayIng()
                && a.findViewById(R.id.buySubmitLinear).getVisibility() == View.VISIBLE);
        assertEquals("第一课 补叶酸", ((TextView) a.findViewById(R.id.barTitle)).getText().toString());
        assertEquals("(20.00宝妈币)", ((TextView) a.findViewById(R.id.buySubmitPriceText)).getText().toString());
        assertEquals("02:00", ((TextView) a.findViewById(R.id.totalTimeText)).getText().toString());

        // At 20 s playback is still within the audition, so the hint stays hidden.
        progress(20000);
        assertEquals(View.GONE, hint.getVisibility());
        // At 36 s the audition is over: the hint shows and the player stops, so the cutoff lies
        // between 20 s and 36 s.
        progress(36000);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertFalse(AudioServiceImpl.getInstance().isPlayIng());
        // past the audition time a tap on the player starts nothing
        a.findViewById(R.id.audioLinear).performClick();
        assertFalse(AudioServiceImpl.getInstance().isPlayIng());

        // The hint is the way to buy, and here it opens the login screen.
        hint.performClick();
        assertEquals(LoginNewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        c.pause().stop().destroy();
    }

    /** A bought course (course and chapter handed over by the caller) hides the buy bar and plays on past the audition time. */
    @Test
    public void boughtCoursePlaysOn() throws Exception {
        // isbuy is 1 at course level, which is what lifts the audition limit even though the
        // chapter's own isbuy is 0.
        String course = "{\"id\":5,\"isbuy\":1,\"isfree\":0,\"integral\":\"20\",\"vipIntegral\":\"10\",\"title\":\"孕期营养课\"}";
        String chapter = "{\"id\":7,\"isbuy\":0,\"isvideo\":0,\"duration\":\"00:10\",\"totalDuration\":\"02:00\",\"path\":\"" + audio + "\",\"chapterTitle\":\"第一课 补叶酸\",\"integral\":2}";
        // Both JSON strings are passed as the first two launch arguments, so the screen uses them
        // as given.
        ActivityController<CoursePlayDetailActivity> c = TestApp.launch(CoursePlayDetailActivity.class, course, chapter);
        CoursePlayDetailActivity a = c.get();
        TestApp.until(() -> AudioServiceImpl.getInstance().isPlayIng());
        assertEquals(View.GONE, a.findViewById(R.id.buySubmitLinear).getVisibility());
        // Same 36 s position that stopped the unbought chapter; here the hint stays hidden and
        // playback goes on.
        progress(36000);
        assertEquals(View.GONE, a.findViewById(R.id.hintLinear).getVisibility());
        assertTrue(AudioServiceImpl.getInstance().isPlayIng());
        c.pause().stop().destroy();
    }
}
