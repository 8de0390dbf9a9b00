package com.ld.life.ui.home;

import static com.ld.life.TestApp.until;
import static com.ld.life.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.db.DbUtil;
import com.ld.life.service.AudioService;
import com.ld.life.service.AudioServiceImpl;
import com.ld.life.ui.MainActivity;
import com.ld.life.ui.course.coursePlayDetail.CoursePlayDetailActivity;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;

/** Rows tapped where a user taps them, on their text: the row's layout must hold it in the view that takes the tap. */
@RunWith(RobolectricTestRunner.class)
public class HomeRowTapTest {
    private AppContext app;
    private Backend backend;
    private AudioService service;

    @Before
    public void setUp() throws Exception {
        app = (AppContext) RuntimeEnvironment.getApplication();
        // the audio service bound as on a phone; the start binds it again through a fresh facade
        service = Robolectric.buildService(AudioService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioService.class), service.onBind(new Intent()));
        AudioServiceImpl.audioService = null;
        backend = TestApp.start("src/test/resources/home-rows");
    }

    @After
    public void tearDown() {
        AudioServiceImpl.getInstance().closeAudio();
        service.onDestroy();
    }

    /** Tapping an audio row's title plays that row's audio and marks the row playing. */
    @Test
    public void tappingAnAudioRowPlaysIt() throws Exception {
        String url = backend.url() + "/audio/302.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(200000, 100));
        HomeAudioActivity list = TestApp.launch(HomeAudioActivity.class, "301").get();
        ListView rows = list.mListView;
        until(() -> withText(rows, "睡前故事：月亮船") != null);
        assertFalse(AudioServiceImpl.getInstance().isPlayIng());

        TestApp.tap(list, "睡前故事：月亮船");
        until(() -> AudioServiceImpl.getInstance().isPlayIng());
        TextView title = (TextView) withText(rows, "睡前故事：月亮船");
        ImageView play = ((android.view.View) title.getParent().getParent()).findViewById(R.id.audioPlayImage);
        assertEquals(app.getResources().getDrawable(R.drawable.audio_list_pause).getConstantState(), play.getDrawable().getConstantState());
    }

    /** A row's download that the server does not have (404) ends failed, leaves no file, and a second tap asks again. */
    @Test
    public void missingAudioDownloadFailsAndCanBeRetried() throws Exception {
        SharedPreUtil.getInstance().setVipRecord("1");
        HomeAudioActivity list = TestApp.launch(HomeAudioActivity.class, "301").get();
        until(() -> withText(list.mListView, "睡前故事：月亮船") != null);
        TestApp.click(list, R.id.barRight);
        View row = (View) withText(list.mListView, "睡前故事：月亮船").getParent().getParent();
        TextView status = row.findViewById(R.id.downloadText);

        TestApp.click(row.findViewById(R.id.downloadLinear));
        until(() -> TestApp.count("/audio/302.mp3") == 1 && !status.getText().toString().endsWith("%"));
        assertEquals("失败", status.getText().toString());
        assertEquals(0, app.getExternalFilesDir(app.AUDIO_SAVE_PATH).list().length);
        TestApp.click(row.findViewById(R.id.downloadLinear));
        until(() -> TestApp.count("/audio/302.mp3") == 2);
    }

    /** The home tab's 宝妈学堂 row opens its chapter, which shows the chapter and its course. */
    @Test
    public void homeCourseRowOpensItsChapter() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("0");
        // the app's config, as the start fetches it (the home's course block waits for it)
        SharedPreUtil.getInstance().setAllConfigJson("{\"contentConfig\":{}}");
        String start = StringUtils.getYyyyMmDdFromSecond(System.currentTimeMillis() - 3 * 86400000L);
        DbUtil.getInstance().mensInsert(start, 28, 5, 18, StringUtils.getYyyyMmDdFromSecond(System.currentTimeMillis() + 86400000L), "");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> withText(main.getWindow().getDecorView(), "宝妈学堂: 孕期营养怎么吃") != null);
        shadowOf(main).getNextStartedActivity();

        TestApp.tap(main, "宝妈学堂: 孕期营养怎么吃");
        Intent chapter = shadowOf(main).getNextStartedActivity();
        assertNotNull(chapter);
        assertEquals(CoursePlayDetailActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("70", chapter.getStringExtra("key2"));
        assertEquals("7001", chapter.getStringExtra("key3"));

        Activity play = Robolectric.buildActivity(CoursePlayDetailActivity.class, chapter).setup().get();
        until(() -> "孕期营养与睡眠".equals(((TextView) play.findViewById(R.id.courseTitleText)).getText().toString()));
        assertEquals("孕期营养怎么吃", ((TextView) play.findViewById(R.id.barTitle)).getText().toString());
        assertEquals("04:30", ((TextView) play.findViewById(R.id.totalTimeText)).getText().toString());
        // unbought: the buy bar comes up with the course's price
        until(() -> withText(play.getWindow().getDecorView(), "(30.00宝妈币)") != null);
    }
}
