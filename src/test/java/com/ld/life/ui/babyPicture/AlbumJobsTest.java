package com.ld.life.ui.babyPicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.ui.babyPicture.babyInfo.PicBabyDetailActivity;
import com.ld.life.ui.babyPicture.babyMilepostRecord.AddPicMilepostActivity;
import com.ld.life.ui.babyPicture.babyMilepostRecord.BabyMilepostListActivity;
import com.ld.life.ui.babyPicture.cloudPicture.CloudPicActivity;
import com.ld.life.ui.babyPicture.picCreate.TopicCreatePictureActivity;
import com.ld.life.ui.babyPicture.relative.power.RelationActivity;
import com.ld.life.ui.circle.heightWeightRecord.AddHeightWeightActivity;
import com.ld.life.ui.circle.heightWeightRecord.HeightWeightChartActivity;
import com.ld.life.ui.diary.DiaryCreateAndEditBabyActivity;
import com.ld.life.ui.diary.DiaryDetailActivity;
import com.ld.life.ui.statuschoice.preged.BabyBornActivity;
import com.ld.life.ui.statuschoice.preged.BabyListActivity;
import com.ld.life.util.SharedPreUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The album's screens, joined to the album's other parts. */
@RunWith(RobolectricTestRunner.class)
public class AlbumJobsTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/album-jobs");
        AppContext.TOKEN = "t1";
    }

    @After
    public void tearDown() {
        AppContext.TOKEN = "";
    }

    /** The cloud album shows the pictures through the adapter: photo cells four a row, date rows across the row. */
    @Test
    public void cloudPicturesShownInGrid() throws Exception {
        CloudPicActivity a = TestApp.launch(CloudPicActivity.class, "", "9").get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        TestApp.until(() -> list.getAdapter().getItemCount() == 5);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(4, grid.getSpanSizeLookup().getSpanSize(0));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        String texts = TestApp.texts(list);
        assertTrue(texts, texts.contains("2026年12月14日") && texts.contains("2026年12月10日"));
        RecyclerView.ViewHolder video = list.findViewHolderForAdapterPosition(2);
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.rootRel).getVisibility());
        assertEquals(View.VISIBLE, video.itemView.findViewById(R.id.videoIconImage).getVisibility());
        assertTrue(TestApp.log().contains("GET /album/cloudalbum/piclist/t1/9/0/20"));
    }

    /** Milestone rows read each milestone's time and text, not the poster. */
    @Test
    public void milestoneRowsShowTimeAndText() throws Exception {
        BabyMilepostListActivity a = TestApp.launch(BabyMilepostListActivity.class, "9", "妈妈").get();
        TestApp.until(() -> ((android.view.ViewGroup) a.findViewById(R.id.contentLinear)).getChildCount() == 2);
        String texts = TestApp.texts(a.findViewById(R.id.contentLinear));
        assertEquals("2026-12-14  第一次翻身 从左边翻到右边\n2026-11-02  第一次笑出声\n", texts);
    }

    /** A suggested milestone titles the post; the post uploads each picked file, then sends with the serial and both paths. */
    @Test
    public void picturePostUploadsEachFile() throws Exception {
        SharedPreUtil.getInstance().setPicUploadImageListJson("[\"" + TestApp.picture("pick0.png") + "\",\"" + TestApp.picture("pick1.png") + "\"]");
        SharedPreUtil.getInstance().setPicIsUpload("1");

        AddPicMilepostActivity m = TestApp.launch(AddPicMilepostActivity.class, "9").get();
        TestApp.until(() -> TestApp.withText(m.getWindow().getDecorView(), "第一次翻身") != null);
        TestApp.tap(m, "第一次翻身");
        assertEquals("第一次翻身", SharedPreUtil.getInstance().getPicUploadTitle());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicCreatePictureActivity.class.getName(), next.getComponent().getClassName());

        TopicCreatePictureActivity a = Robolectric.buildActivity(TopicCreatePictureActivity.class, next).setup().get();
        send(a, "翻身啦");
        assertEquals(2, TestApp.count("POST /album/photo/baby/upload/t1"));
        String post = TestApp.log().substring(TestApp.log().indexOf("POST /album/photo/send"));
        assertTrue(post, post.contains("\"sn\":\"8812\"") && post.contains("\"title\":\"第一次翻身\"")
                && post.contains("img/up.png\",\"") && post.contains("翻身啦"));
        assertEquals("", SharedPreUtil.getInstance().getPicUploadImageListJson());
    }

    /** A diary opened with two extras (album, period tab) is a new diary: its text is kept as the draft on close. */
    @Test
    public void diaryDraftKeptWithTwoExtras() throws Exception {
        DiaryDetailActivity a = TestApp.launch(DiaryDetailActivity.class, "9", "0").get();
        ((EditText) a.findViewById(R.id.edit)).setText("第一次出门");
        a.findViewById(R.id.closeImage).performClick();
        assertTrue(a.isFinishing());
        assertEquals("第一次出门", SharedPreUtil.getInstance().getDiary());
    }

    /** 60.5 cm is sent as a decimal and the chart shows a 60.5 record (it used to stop the chart). */
    @Test
    public void decimalHeightRecordedAndCharted() throws Exception {
        AddHeightWeightActivity add = TestApp.launch(AddHeightWeightActivity.class, "0", "", "9", "1").get();
        ((EditText) add.findViewById(R.id.heightEdit)).setText("60.5");
        TestApp.click(add, R.id.submitText);
        TestApp.until(add::isFinishing);
        assertTrue(TestApp.log(), TestApp.log().contains("\"height\":60.5"));

        HeightWeightChartActivity chart = TestApp.launch(HeightWeightChartActivity.class, "1", "9").get();
        RecyclerView list = chart.findViewById(R.id.recyclerView);
        TestApp.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("60.5cm", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.heightText)).getText().toString());
        assertEquals("6.2kg", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.weightText)).getText().toString());
    }

    /** A relative's right to post switches and a relative is deleted through the relation URLs; the baby detail deletes the baby. */
    @Test
    public void relationRightsAndBabyDelete() throws Exception {
        RelationActivity r = TestApp.launch(RelationActivity.class, "9").get();
        android.view.ViewGroup rows = r.findViewById(R.id.scrollLinear);
        TestApp.until(() -> rows.getChildCount() == 2);
        TextView power = rows.getChildAt(0).findViewById(R.id.powerText);
        assertEquals("可发相片", power.getText().toString());
        TestApp.click(power);
        TestApp.until(() -> "仅浏览".equals(power.getText().toString()));
        assertTrue(TestApp.log().contains("PUT /album/setauthority/t1/71/1"));
        TestApp.click(rows.getChildAt(1).findViewById(R.id.deleteText));
        TestApp.until(() -> TestApp.log().contains("DELETE /album/del/relation/t1/72"));

        PicBabyDetailActivity d = TestApp.launch(PicBabyDetailActivity.class, "9").get();
        TestApp.until(() -> "小米".equals(((EditText) d.findViewById(R.id.nickNameEdit)).getText().toString()));
        TestApp.click(d, R.id.deleteText);
        TestApp.until(d::isFinishing);
        assertTrue(TestApp.log().contains("DELETE /album/delete/baby/t1/9"));
    }

    /** A baby's row of the baby list opens that baby on the born-baby screen ("2", its id). */
    @Test
    public void babyListRowOpensBaby() throws Exception {
        BabyListActivity a = TestApp.launch(BabyListActivity.class).get();
        TestApp.until(() -> TestApp.withText(a.getWindow().getDecorView(), "二宝") != null);
        TestApp.tap(a, "二宝");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BabyBornActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("key0"));
        assertEquals("10", next.getStringExtra("key1"));
    }

    /** A cover picked for the baby is uploaded, then saved as the baby's album cover with the uploaded path. */
    @Test
    public void babyCoverUploadedAndSaved() throws Exception {
        PicBabyDetailActivity d = TestApp.launch(PicBabyDetailActivity.class, "9").get();
        TestApp.click(d, R.id.changeBgText);
        // the picker's answer, as it sends it
        Intent picked = new Intent("com.melvozo.select").putExtra("dataStr", "[\"" + TestApp.picture("cover.png") + "\"]").putExtra("dataSource", "babyBg");
        LocalBroadcastManager.getInstance(d).sendBroadcast(picked);
        TestApp.until(() -> TestApp.log().contains("PUT /album/save/background/t1/9"));
        assertTrue(TestApp.log().contains("POST /album/upload/babyphoto/background/t1"));
        assertTrue(TestApp.log(), TestApp.log().contains("pic=http%3A%2F%2F127.0.0.1") && TestApp.log().contains("bg9.png"));
    }

    /** A height picked on the baby's details and a new name are sent with the baby through the update request and shown; an avatar is uploaded and sent as pic. */
    @Test
    public void babyDetailChangesSentAndShown() throws Exception {
        PicBabyDetailActivity d = TestApp.launch(PicBabyDetailActivity.class, "9").get();
        EditText name = d.findViewById(R.id.nickNameEdit);
        TestApp.until(() -> "小米".equals(name.getText().toString()));
        TestApp.click(d, R.id.heightLinear);
        View ok = TestApp.withText(d.getWindow().getDecorView(), "确定");
        // the picker's wheels sit under its title bar
        NumberPicker wheel = (NumberPicker) ((ViewGroup) ((ViewGroup) ok.getParent().getParent()).getChildAt(1)).getChildAt(0);
        assertEquals("60.5", wheel.getDisplayedValues()[wheel.getValue()]);
        wheel.setValue(wheel.getValue() + 3);
        TestApp.click(ok);
        TestApp.until(() -> "62.0".equals(((TextView) d.findViewById(R.id.heightText)).getText().toString()));
        String put = TestApp.log().substring(TestApp.log().indexOf("PUT /album/newupdatebaby"));
        assertTrue(put, put.contains("\"height\":\"62.0\"") && put.contains("\"id\":\"9\"") && put.contains("\"isopen\":0"));

        name.setText("米粒");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestApp.until(() -> TestApp.count("\"name\":\"米粒\"") == 1);
        TestApp.click(d, R.id.updateHeadImageText);
        LocalBroadcastManager.getInstance(d).sendBroadcast(new Intent("com.melvozo.select").putExtra("dataStr", "[\"" + TestApp.picture("head.png") + "\"]").putExtra("dataSource", "babyHead"));
        TestApp.until(() -> TestApp.log().contains("img/head9.png\""));
        assertTrue(TestApp.log().contains("POST /album/babylogo/upload/t1"));
        assertEquals("米粒", name.getText().toString());
        assertEquals("62.0", ((TextView) d.findViewById(R.id.heightText)).getText().toString());
    }

    /** The album covered by the baby's details hears the delete and reloads: the server's list without that baby, and the other baby's page. */
    @Test
    public void deletedBabyLeavesTheAlbum() throws Exception {
        Path data = Files.createTempDirectory("album");
        Path list = Files.createDirectories(data.resolve("album/baby")).resolve("list.data.json");
        Files.write(list, "{\"code\":0,\"data\":[{\"id\":\"9\",\"name\":\"小米\",\"fbirthday\":\"2026-08-15\"},{\"id\":\"10\",\"name\":\"二宝\",\"fbirthday\":\"2026-08-15\"}]}".getBytes(StandardCharsets.UTF_8));
        // a backend of its own, whose list changes: its key is fetched anew
        SharedPreUtil.getInstance().saveToSharedSmall("des_key_value", "");
        TestApp.start(data.toString());
        AppContext.TOKEN = "t1";
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().setContentView(new BabyPicTabView(host.get()));
        // a page for each baby
        TestApp.until(() -> host.get().findViewById(R.id.viewPager) != null);
        ViewPager pages = host.get().findViewById(R.id.viewPager);
        TestApp.until(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        host.pause().stop();
        Files.write(list, "{\"code\":0,\"data\":[{\"id\":\"10\",\"name\":\"二宝\",\"fbirthday\":\"2026-08-15\"}]}".getBytes(StandardCharsets.UTF_8));
        PicBabyDetailActivity d = TestApp.launch(PicBabyDetailActivity.class, "9").get();
        TestApp.click(d, R.id.deleteText);
        TestApp.until(d::isFinishing);
        host.start().resume();
        TestApp.until(() -> pages.getAdapter().getCount() == 1);
        // the remaining baby's page is made anew, asks for its own album, and the cloud album opens on it
        TestApp.until(() -> TestApp.count("GET /album/photohome/t1/10") == 2);
        assertEquals(1, pages.getChildCount());
        TestApp.click(host.get(), R.id.cloudPicText);
        Intent cloud = shadowOf(host.get()).getNextStartedActivity();
        assertEquals("10", cloud.getStringExtra("key1"));
    }

    /** The diary baby's picture, cropped in the picker, is uploaded and its path sent by the save. */
    @Test
    public void diaryBabyPictureSent() throws Exception {
        DiaryCreateAndEditBabyActivity a = TestApp.launch(DiaryCreateAndEditBabyActivity.class).get();
        TestApp.click(a, R.id.addBabyImage);
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("com.melvozo.crop").putExtra("dataStr", TestApp.picture("crop.png")));
        TestApp.until(() -> TestApp.log().contains("GET /img/head9.png"));
        ((EditText) a.findViewById(R.id.nameEdit)).setText("三宝");
        ((TextView) a.findViewById(R.id.birthText)).setText("2026-12-01");
        TestApp.click(a, R.id.barRight);
        TestApp.until(a::isFinishing);
        String post = TestApp.log().substring(TestApp.log().indexOf("POST /album/savebaby"));
        assertTrue(post, post.contains("img/head9.png\""));
    }

    /** A photo picked for a picture post under a Chinese name (宝宝.png) is uploaded with that name, and the post is sent. */
    @Test
    public void picturePostUploadsAFileWithAChineseName() throws Exception {
        TopicCreatePictureActivity a = TestApp.launch(TopicCreatePictureActivity.class, "9").get();
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("com.melvozo.select").putExtra("dataStr", "[\"" + TestApp.picture("宝宝.png") + "\"]").putExtra("dataSource", "babyPicCreate"));
        shadowOf(Looper.getMainLooper()).idle();
        send(a, "翻身啦");
        assertTrue(TestApp.log(), TestApp.log().contains("filename=宝宝.png") && TestApp.log().contains("POST /album/photo/send"));
    }

    /** Types the post's text and taps send until the screen closes. */
    private static void send(TopicCreatePictureActivity a, String text) throws InterruptedException {
        ((EditText) a.findViewById(R.id.contentEdit)).setText(text);
        View send = a.findViewById(R.id.barRight);
        // sending waits for the serial; once it is there the send button stays off while uploading
        TestApp.until(() -> {
            if (send.isEnabled()) send.performClick();
            return !send.isEnabled();
        });
        TestApp.until(a::isFinishing);
    }
}
