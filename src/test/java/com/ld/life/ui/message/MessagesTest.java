package com.ld.life.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.ui.me.MeSteps;
import com.ld.life.app.AppContext;
import com.ld.life.ui.message.msgNew.MessageNewActivity;
import com.ld.life.ui.message.msgNew.MessageNewDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    private Backend backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void messagesShowCountsAndCategoriesAndOpenACategory() throws Exception {
        backend = MeSteps.start("src/test/resources/backend-me");
        AppContext.TOKEN = "1001";
        MessageNewActivity msg = Robolectric.buildActivity(MessageNewActivity.class).setup().get();
        MeSteps.until(() -> MeSteps.screen(msg).contains("活动消息"));
        TextView fans = msg.findViewById(R.id.fansCountText);
        MeSteps.until(() -> fans.getVisibility() == View.VISIBLE);
        assertEquals("2", fans.getText().toString());
        assertEquals(View.GONE, msg.findViewById(R.id.zanCountText).getVisibility());
        // a category with no unread messages shows no count
        assertTrue(MeSteps.screen(msg).contains("系统通知|3|活动消息|"));

        MeSteps.tap(msg, "系统通知");
        Intent next = shadowOf(msg).getNextStartedActivity();
        assertEquals(MessageNewDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("key0"));

        MessageNewDetailActivity detail = Robolectric.buildActivity(MessageNewDetailActivity.class, next).setup().get();
        MeSteps.until(() -> MeSteps.screen(detail).contains("欢迎加入"));
        String shown = MeSteps.screen(detail);
        assertTrue(shown, shown.startsWith("系统通知") || shown.contains("|系统通知|"));
        // the answer comes newest first; the newest group stands at the bottom, where the list scrolls
        assertTrue(shown, shown.indexOf("孕期课程上新") < shown.indexOf("欢迎加入"));
    }

    @Test
    public void privateChatShowsBothSidesAndSendsOnlyText() throws Exception {
        backend = MeSteps.start("src/test/resources/backend-me");
        AppContext.TOKEN = "1001";
        Intent chat = new Intent().setClassName("com.ld.life", MsgPrivateActivity.class.getName()).putExtra("key0", "55");
        MsgPrivateActivity msg = Robolectric.buildActivity(MsgPrivateActivity.class, chat).setup().get();
        MeSteps.until(() -> MeSteps.screen(msg).contains("你好，在吗"));
        // the other side's message on the left, one's own on the right
        View row = ((android.widget.ListView) msg.findViewById(R.id.listView)).getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.msgLeftText).getVisibility());
        assertEquals("在的", ((TextView) row.findViewById(R.id.msgRightText)).getText().toString());

        EditText content = msg.findViewById(R.id.contentEdit);
        content.setText("  ");
        MeSteps.click(msg, R.id.sendText);
        assertTrue(MeSteps.screen(msg).contains("请输入内容"));
        content.setText("晚安");
        MeSteps.click(msg, R.id.sendText);
        MeSteps.until(() -> content.getText().length() == 0);
    }
}
