package com.ld.life.adapter;

import static com.ld.life.TestApp.texts;
import static com.ld.life.TestApp.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.ui.me.MeUserInfoActivity;
import com.ld.life.ui.me.medal.MedalActivity;
import com.ld.life.ui.message.MsgPrivateActivity;
import com.ld.life.ui.message.MsgReplyMeActivity;
import com.ld.life.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rows tapped where a user taps them: on their words, which the view the code listens on has to hold. */
@RunWith(RobolectricTestRunner.class)
public class RowContainersTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/layouts-mz");
        AppContext.TOKEN = "1001";
        SharedPreUtil.getInstance().setToken("1001");
    }

    /** A private-message row opens the chat with its sender and drops its unread count. */
    @Test
    public void privateMessageRowOpensTheChat() throws Exception {
        MsgReplyMeActivity list = TestApp.launch(MsgReplyMeActivity.class, "6", "私信").get();
        until(() -> texts(list).contains("暖暖"));
        TextView count = list.findViewById(R.id.countText);
        assertEquals("2", count.getText().toString());
        TestApp.tap(list, "暖暖");
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(MsgPrivateActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("55", chat.getStringExtra("key0"));
        assertEquals(View.GONE, count.getVisibility());
    }

    /** Tapping 昵称 opens its field, and what is typed is sent; a refusal from the server is shown. */
    @Test
    public void nicknameRowEditsTheNickname() throws Exception {
        MeUserInfoActivity info = Robolectric.buildActivity(MeUserInfoActivity.class).setup().get();
        until(() -> texts(info).contains("小米妈妈"));
        TestApp.tap(info, "昵称");
        View label = TestApp.withText(info.getWindow().getDecorView(), "昵称");
        EditText edit = ((View) label.getParent()).findViewById(R.id.userEdit);
        assertTrue(edit.hasFocus());
        edit.setText("小米妈妈vx");
        until(() -> "昵称不能含联系方式".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** 勋章 lists the VIP nickname colours, each tinted, locked ones marked. */
    @Test
    public void medalsListTheVipColours() throws Exception {
        Activity medal = Robolectric.buildActivity(MedalActivity.class).setup().get();
        View vip = medal.findViewById(R.id.medalColorVipLinear);
        until(() -> texts(vip).contains("未解锁"));
        String shown = texts(vip);
        assertEquals(2, shown.split("未解锁", -1).length - 1);
        assertTrue(shown.contains("未使用"));
    }
}
