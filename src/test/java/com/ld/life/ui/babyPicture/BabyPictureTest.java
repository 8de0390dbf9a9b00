package com.ld.life.ui.babyPicture;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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

    /** Job 13: the album tab lists the babies, opens on the first with its photos, and a swipe moves to the next baby. */
    @Test
    public void albumTabShowsBabiesAndPhotos() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BabyPicTabView tab = new BabyPicTabView(host);
        host.setContentView(tab);
        TestApp.until(() -> {
            RecyclerView list = host.findViewById(R.id.recycleView);
            return list != null && list.getAdapter().getItemCount() == 3;
        });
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
}
