/*
 * Tests the helper chat screen and HelperEngine's static classify and reply. The chat test stores
 * a pregnant stage and due date in SharedPreUtil, then sends text through the screen's input and
 * send button. It reads the newest row by binding it into a new holder. The other tests call the
 * engine directly: classify maps text to a HelperEngine.Intent constant, and reply answers from a
 * ContextHolder. A ContextHolder keeps the stage stored when it was built.
 */
package com.ld.life.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.helper.HelperEngine.Intent;
import com.ld.life.ui.helper.HelperTalkActivity;
import com.ld.life.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperEngineTest {

    /**
     * Binds the last adapter position into a newly created holder of view type 0 instead of
     * reading a laid-out child, so the result does not wait for layout. The row view is taken to
     * be a TextView.
     */
    private static String lastRow(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, adapter.getItemCount() - 1);
        return ((TextView) holder.itemView).getText().toString();
    }

    /** The helper chat answers a question with the stored stage and due date; blank input adds nothing. */
    @Test
    public void chatAnswersWithTheStoredStage() {
        SharedPreUtil.getInstance().setPregUserStatus("1");
        SharedPreUtil.getInstance().savePreStr("2027-05-01");
        HelperTalkActivity activity = Robolectric.buildActivity(HelperTalkActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.helperChatList);
        EditText input = activity.findViewById(R.id.helperInput);
        // The screen holds one row before anything is sent.
        assertEquals(1, list.getAdapter().getItemCount());

        input.setText("  我的预产期是哪天 ");
        activity.findViewById(R.id.helperSendBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One question adds two rows, the question and the reply: 1 + 2 = 3. The reply carries the
        // stored due date, and the input is then cleared.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("助手：当前处于怀孕阶段。预产期：2027-05-01", lastRow(list));
        assertEquals("", input.getText().toString());

        // Input of spaces only adds no row and leaves the field as typed.
        input.setText("   ");
        activity.findViewById(R.id.helperSendBtn).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("   ", input.getText().toString());
    }

    /** The keyword groups in their order: the first that matches wins. */
    @Test
    public void classifyTakesTheFirstMatchingGroup() {
        // The text matches the stage group and the record group, since the next line shows 体重
        // alone gives QUERY_RECORD. STAGE_INFO wins because its group is checked first.
        assertEquals(Intent.STAGE_INFO, HelperEngine.classify("今天孕周多少，体重正常吗"));
        assertEquals(Intent.QUERY_RECORD, HelperEngine.classify("今天体重"));
        // Both SEARCH and RECOMMEND could match here, and SEARCH wins, which fixes the order of
        // those two groups.
        assertEquals(Intent.SEARCH, HelperEngine.classify("推荐能不能吃螃蟹"));
        assertEquals(Intent.RECOMMEND, HelperEngine.classify("今天做什么"));
        assertEquals(Intent.UNKNOWN, HelperEngine.classify("你好"));
        assertEquals(Intent.UNKNOWN, HelperEngine.classify(null));
    }

    /** Replies by stage: each stage, no stage, and a holder that keeps the stage it was built with. */
    @Test
    public void replyFollowsTheStageTheHolderRead() {
        SharedPreUtil sp = SharedPreUtil.getInstance();
        // This holder is built before any stage is stored, so the reply asks the user to choose
        // one whatever the question.
        HelperEngine.ContextHolder none = new HelperEngine.ContextHolder();
        assertEquals("请先选择您的孕育状态。", HelperEngine.reply(none, "月龄"));
        sp.setPregUserStatus("1");
        assertEquals("当前处于怀孕阶段。预产期：未设置", HelperEngine.reply(new HelperEngine.ContextHolder(), "预产期"));
        sp.setPregUserStatus("0");
        // Built while the stage is "0". The next line stores "2", yet replies through this holder
        // still give the 备孕 text, while a holder built afterwards gives the 育儿 one.
        HelperEngine.ContextHolder prepare = new HelperEngine.ContextHolder();
        sp.setPregUserStatus("2");
        assertEquals("当前处于备孕阶段。建议坚持记录经期与排卵信息，提高好孕率。", HelperEngine.reply(prepare, "孕周"));
        assertEquals("当前处于育儿阶段。建议坚持记录喂养、睡眠与成长相册。", HelperEngine.reply(new HelperEngine.ContextHolder(), "宝宝多大"));
        // The search reply quotes the question with its surrounding spaces unchanged. A null
        // question gets the introduction text.
        assertEquals("请前往「能不能吃/做」或百科搜索： 能不能吃螃蟹 ", HelperEngine.reply(prepare, " 能不能吃螃蟹 "));
        assertEquals("我是孕育助手，可以问我孕周、记录、能不能吃等问题。", HelperEngine.reply(prepare, null));
    }
}
