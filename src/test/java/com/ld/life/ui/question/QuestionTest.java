package com.ld.life.ui.question;

import static com.ld.life.TestApp.texts;
import static com.ld.life.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.TestApp;
import com.ld.life.R;
import com.ld.life.adapter.QuestionRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.bean.search.question.Question;
import com.ld.life.ui.circle.Rig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuestionTest {

    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void on(MessageEvent e) {
        events.add(e.getType());
    }

    @Before
    public void setUp() throws Exception {
        Rig.start();
    }

    /** The question list opens a question's detail with its answers. */
    @Test
    public void questionListOpensTheDetailWithAnswers() throws Exception {
        QuestionAllListActivity list = TestApp.launch(QuestionAllListActivity.class).get();
        RecyclerView rv = list.findViewById(R.id.swipe_target);
        until(() -> texts(list).contains("备孕期间可以喝咖啡吗？"));
        rv.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class, next).setup().get();
        until(() -> texts(detail).contains("每天一杯以内问题不大。"));
        assertTrue(texts(detail).contains("备孕期间可以喝咖啡吗？"));
    }

    /** Offline, a load-more gets only its error and asks nothing; back online, the next one asks page 2 and adds its row once. */
    @Test
    public void offlineLoadMoreAsksNothing() throws Exception {
        QuestionAllListActivity list = TestApp.launch(QuestionAllListActivity.class).get();
        List<?> rows = ((QuestionRecycleListAdapter) ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter()).getData();
        until(() -> rows.size() == 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        list.onLoadMore();
        // half a second, time enough for a request that went out anyway to be answered
        long t = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > t);
        shadowOf(cm).setActiveNetworkInfo(online);
        assertEquals(TestApp.log(), 1, TestApp.count("/questions/list/"));
        list.onLoadMore();
        until(() -> rows.size() == 2);
        assertEquals(TestApp.log(), 1, TestApp.count("/2/20 "));
    }

    /** A refresh that puts a question with no answer yet on the first row shows no answer there, not the old row's. */
    @Test
    public void refreshedRowWithoutAnswerShowsNoOldAnswer() throws Exception {
        QuestionAllListActivity list = TestApp.launch(QuestionAllListActivity.class).get();
        QuestionRecycleListAdapter adapter = (QuestionRecycleListAdapter) ((RecyclerView) list.findViewById(R.id.swipe_target)).getAdapter();
        until(() -> texts(list).contains("少量可以。"));
        Question asked = new Question();
        asked.setId("402");
        asked.setTitle("孕晚期可以游泳吗？");
        asked.setTotalCount("0");
        adapter.reloadListView(0, new ArrayList<>(List.of(asked)));
        until(() -> texts(list).contains("孕晚期可以游泳吗？"));
        assertFalse(texts(list).contains("少量可以。"));
        assertFalse(texts(list).contains("2026-12-14"));
    }

    /** An answer is liked once: a second tap is refused on the spot. */
    @Test
    public void answerIsLikedOnce() throws Exception {
        AppContext.TOKEN = "7";
        AnswerDetailActivity a = TestApp.launch(AnswerDetailActivity.class, "501", "401", "2001", "", "小雨妈妈", "备孕中", "备孕期间可以喝咖啡吗？", "0").get();
        TestApp.click(a.findViewById(R.id.zanCountText));
        until(() -> texts(a).contains("✓ "));
        TestApp.click(a.findViewById(R.id.zanCountText));
        assertTrue(texts(a).contains("您已经点过赞啦～"));
    }

    /** Asking: an empty question does nothing, a forbidden one is refused on the spot, a clean one is sent and the screen closes. */
    @Test
    public void askingRefusesForbiddenTextAndSendsCleanText() throws Exception {
        QuestionCreateActivity a = TestApp.launch(QuestionCreateActivity.class).get();
        EditText edit = a.findViewById(R.id.editText);
        TestApp.click(a.findViewById(R.id.barRight));
        assertFalse(texts(a).contains("提交中"));
        edit.setText("哪里有代购的叶酸");
        TestApp.click(a.findViewById(R.id.barRight));
        assertTrue(texts(a).contains("内容包含敏感信息"));
        assertFalse(texts(a).contains("提交中"));
        edit.setText("孕早期可以喝咖啡吗");
        TestApp.click(a.findViewById(R.id.barRight));
        until(a::isFinishing);
        assertTrue(texts(a).contains("提问成功"));
    }

    /** Answering sends the text, tells the lists (event 400) and closes; an empty answer is not sent. */
    @Test
    public void answeringTellsTheListsAndCloses() throws Exception {
        AppContext.TOKEN = "7";
        EventBus.getDefault().register(this);
        AnswerCreateActivity a = TestApp.launch(AnswerCreateActivity.class, "401").get();
        TestApp.click(a.findViewById(R.id.barRight));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.editText)).setText("少喝一点没关系");
        TestApp.click(a.findViewById(R.id.barRight));
        until(a::isFinishing);
        assertTrue(events.contains(400));
        EventBus.getDefault().unregister(this);
    }

    /** Scrolling to the end of an answer's comments adds the next page below them; an empty page leaves them and is asked again. */
    @Test
    public void moreCommentsAddToTheShownOnes() throws Exception {
        AnswerDetailActivity a = TestApp.launch(AnswerDetailActivity.class, "502", "403").get();
        until(() -> texts(a).contains("说得对"));
        a.loadNetEva(1);
        until(() -> texts(a).contains("学到了"));
        assertTrue(texts(a).contains("谢谢分享"));
        a.loadNetEva(1);
        // half a second, time enough for the empty page to be answered
        long t = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > t);
        assertTrue(texts(a).contains("谢谢分享\n"));
        a.loadNetEva(1);
        until(() -> TestApp.count("/commentlist/502/3/20 ") == 2);
    }

    /** An answer opened without its question, as a message's link opens it, steps to the question's next answer. */
    @Test
    public void answerOpenedWithoutItsQuestionStepsToTheNext() throws Exception {
        AnswerDetailActivity a = TestApp.launch(AnswerDetailActivity.class, "502").get();
        until(() -> TestApp.count("/questions/answer/list/403/1/") == 1);
        // half a second, time enough for the list to be answered
        long t = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > t);
        TestApp.click(a.findViewById(R.id.nextText));
        assertEquals("乐乐爸", ((TextView) a.findViewById(R.id.nameText2)).getText().toString());
    }
}
