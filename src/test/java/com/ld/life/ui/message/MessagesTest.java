package com.ld.life.ui.message.msgNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.TestBackend;
import com.ld.life.app.AppContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MessageNewActivityTest {

    private Backend backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    @Test
    public void messagesShowCountsAndCategoriesAndOpenACategory() throws Exception {
        backend = TestBackend.start("src/test/resources/backend-me");
        AppContext.TOKEN = "1001";
        MessageNewActivity msg = Robolectric.buildActivity(MessageNewActivity.class).setup().get();
        TestBackend.until(() -> TestBackend.screen(msg).contains("活动消息"));
        TextView fans = msg.findViewById(R.id.fansCountText);
        TestBackend.until(() -> fans.getVisibility() == View.VISIBLE);
        assertEquals("2", fans.getText().toString());
        assertEquals(View.GONE, msg.findViewById(R.id.zanCountText).getVisibility());
        // a category with no unread messages shows no count
        assertTrue(TestBackend.screen(msg).contains("系统通知|3|活动消息|"));

        TestBackend.tap(msg, "系统通知");
        Intent next = shadowOf(msg).getNextStartedActivity();
        assertEquals(MessageNewDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("key0"));

        MessageNewDetailActivity detail = Robolectric.buildActivity(MessageNewDetailActivity.class, next).setup().get();
        TestBackend.until(() -> TestBackend.screen(detail).contains("欢迎加入"));
        String shown = TestBackend.screen(detail);
        assertTrue(shown, shown.startsWith("系统通知") || shown.contains("|系统通知|"));
        // the answer comes newest first; the newest group stands at the bottom, where the list scrolls
        assertTrue(shown, shown.indexOf("孕期课程上新") < shown.indexOf("欢迎加入"));
    }
}
