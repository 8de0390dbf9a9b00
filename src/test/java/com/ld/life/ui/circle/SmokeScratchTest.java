package com.ld.life.ui.circle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ld.life.R;
import com.ld.life.app.AppContext;
import com.ld.life.ui.circle.circleView2.CircleView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SmokeScratchTest {
    static void pump(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); }
    }
    void tryLaunch(String cls, String... keys) {
        System.out.println("=== " + cls);
        try {
            @SuppressWarnings("unchecked") Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.ld.life." + cls);
            Activity a = Rig.launch(c, keys).get();
            pump(1200);
            System.out.println("SMOKE OK " + cls + " :: " + Rig.texts(a).replace('\n', '|'));
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + cls + " " + t);
            t.printStackTrace(System.out);
        }
    }
    @Test
    public void smoke() throws Exception {
        Rig.start();
        AppContext.TOKEN = "7";
        System.out.println("=== tabs");
        try {
            androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
            CircleView2 view = new CircleView2(host);
            host.setContentView(view);
            pump(1500);
            ViewPager vp = view.findViewById(R.id.viewPager);
            for (int i = 0; i < vp.getAdapter().getCount(); i++) { vp.setCurrentItem(i); pump(600); System.out.println("SMOKE OK tab " + i); }
            view.findViewById(R.id.barCreateTopicLinear).performClick(); pump(200);
            System.out.println("SMOKE OK popTop " + Rig.texts(org.robolectric.shadows.ShadowPopupWindow.class == null ? null : host.getWindow().getDecorView()).replace('\n','|'));
            view.findViewById(R.id.createTopicImage).performClick(); pump(200);
            System.out.println("SMOKE OK popBottom");
            view.findViewById(R.id.searchLinear).performClick(); pump(200);
            System.out.println("SMOKE OK search " + shadowOf(host).getNextStartedActivity());
        } catch (Throwable t) { System.out.println("SMOKE FAIL tabs " + t); t.printStackTrace(System.out); }
        String[][] list = {
            {"ui.circle.TalkSelectActivity", "[]"}, {"ui.circle.topicAnonymous.TopicAnonymousActivity"}, {"ui.circle.topicVideo.TopicVideoListActivity"},
            {"ui.circle.sign.SignActivity"}, {"ui.circle.circleAll.CircleAllActivity"}, {"ui.circle.circleCate.CircleCateActivity", "{\"cid\":12,\"cateName\":\"怀孕圈\"}"},
            {"ui.otherPersonPage.OtherPersonPageActivity", "2004"}, {"ui.otherPersonPage.OtherPersonPageActivity2", "2004"},
            {"ui.circle.recomAttUser.RecomAttUserActivity"}, {"ui.circle.TopicZanUserListActivity", "301", "1"}, {"ui.circle.talkDetail.TalkDetailActivity", "5"},
            {"ui.search.SearchWikiActivity", "叶酸"}, {"ui.search.SearchTopicActivity", "叶酸"}, {"ui.question.QuestionSearchListActivity", "咖啡"},
            {"ui.question.AnswerDetailActivity", "501", "401", "2001", "", "小雨妈妈", "备孕中", "备孕期间可以喝咖啡吗？", "0"},
            {"ui.circle.CircleSelectActivity"}, {"ui.circle.TopicDetailEvaActivity", "301", "9", "0"}, {"ui.circle.CircleCreateActivity", "0", "12", "怀孕圈"},
            {"ui.circle.topicCreate.TopicCreateNewActivity", "1"}, {"ui.circle.CircleCreateAddressActivity"},
            {"ui.circle.heightWeightRecord.AddHeightWeightActivity"}, {"ui.circle.heightWeightRecord.HeightWeightChartActivity"},
        };
        for (String[] e : list) {
            String[] keys = new String[e.length - 1];
            System.arraycopy(e, 1, keys, 0, keys.length);
            tryLaunch(e[0], keys);
        }
    }
}
