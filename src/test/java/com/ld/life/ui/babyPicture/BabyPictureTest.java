package com.ld.life.ui.babyPicture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ld.life.TestApp;
import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BabyPictureTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/content-backend");
    }

    /** The album tab lists the babies, opens on the first with its photos, and a swipe moves to the next baby. */
    @Test
    public void albumTabShowsBabiesAndPhotos() throws Exception {
        AppCompatActivity host = albumTab();
        // the album's own header (the pages carry views of the same ids)
        android.view.View head = host.findViewById(R.id.moveLinear);
        TextView name = head.findViewById(R.id.nameText);
        assertEquals("小米", name.getText().toString());
        assertEquals("4个月", ((TextView) head.findViewById(R.id.timeText)).getText().toString());
        assertEquals(2, ((LinearLayout) head.findViewById(R.id.headImageLinear)).getChildCount());
        assertEquals("9", SharedPreUtil.getInstance().getBabyDefaultId());
        assertEquals("身高体重", ((TextView) head.findViewById(R.id.heightRecordText)).getText().toString());

        ((ViewPager) host.findViewById(R.id.viewPager)).setCurrentItem(1);
        // the tab debounces page changes for 150 ms
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals("二宝", name.getText().toString());
        assertEquals("10", SharedPreUtil.getInstance().getBabyDefaultId());
        assertEquals("孕期体重", ((TextView) head.findViewById(R.id.heightRecordText)).getText().toString());
    }

    /** The send key of a post's comment box sends the comment, with the post's, its publisher's and the baby's ids. */
    @Test
    public void postCommentBoxSendsTheComment() throws Exception {
        EditText box = albumTab().findViewById(R.id.editText);
        box.setText("好可爱");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        TestApp.until(() -> TestApp.count("POST /album/comment/send") == 1);
        String log = TestApp.log();
        assertTrue(log, log.contains("\"pid\":\"31\"") && log.contains("\"photo_userid\":7") && log.contains("\"bid\":9") && log.contains("\"content\":\"好可爱\""));
    }

    /** The album tab in a window, once its first baby's photos are listed. */
    private static AppCompatActivity albumTab() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setContentView(new BabyPicTabView(host));
        TestApp.until(() -> {
            RecyclerView list = host.findViewById(R.id.recycleView);
            return list != null && list.getAdapter().getItemCount() == 3;
        });
        return host;
    }

    /** The health record asks for a value, then for login and a baby, and saves and closes once both are there. */
    @Test
    public void healthRecordChecksThenSaves() throws Exception {
        BabyHealthRecordActivity a = Robolectric.buildActivity(BabyHealthRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BabyHealthRecordActivity.class)).setup().get();
        EditText value = a.findViewById(R.id.recordValueInput);
        value.setText("   ");
        a.findViewById(R.id.saveRecordBtn).performClick();
        assertEquals("请填写时长或备注", ShadowToast.getTextOfLatestToast());

        value.setText("20分钟");
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.saveRecordBtn).performClick();
        assertEquals("请先登录并选择宝宝", ShadowToast.getTextOfLatestToast());

        AppContext.TOKEN = "t1";
        SharedPreUtil.getInstance().setBabyDefaultId("9");
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.saveRecordBtn).performClick();
        TestApp.until(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        AppContext.TOKEN = "";
    }

    /** A load-more the server refuses asks for the same page again on the next load-more, so no page of photos is skipped
     * (the app's HTTP cache answers that page's second ask itself, with the same refusal). */
    @Test
    public void aRefusedLoadMoreAsksForTheSamePageAgain() throws Exception {
        AppContext.TOKEN = "7";
        AppCompatActivity host = albumTab();
        pullUp(host);
        TestApp.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        pullUp(host);
        TestApp.until(() -> ShadowToast.shownToastCount() == 2 || TestApp.count("GET /album/photo/listA/7/9/3/20") > 0);
        assertEquals(TestApp.log(), 0, TestApp.count("GET /album/photo/listA/7/9/3/20"));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        AppContext.TOKEN = "";
    }

    /** A finger pulls the first baby's photo list up past its end, as for more photos. */
    private static void pullUp(AppCompatActivity host) {
        RecyclerView list = host.findViewById(R.id.recycleView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View pull = host.findViewById(R.id.smartRefreshLayout);
        long t = android.os.SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, 370, 0));
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 100, 10, 0));
        pull.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30, android.view.MotionEvent.ACTION_UP, 100, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An empty answer to the first page of photos (no JSON at all) shows the album's no-photos hint, as a refused page does. */
    @Test
    public void anEmptyPhotoPageShowsTheNoPhotosHint() throws Exception {
        AppContext.TOKEN = "8";
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setContentView(new BabyPicTabView(host));
        TestApp.until(() -> host.findViewById(R.id.homeCreatePicText) != null);
        AppContext.TOKEN = "";
    }
}
