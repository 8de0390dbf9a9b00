/*
 * Drives the message screens under Robolectric against a test backend that TestApp.start brings up
 * from a resource directory. AppContext.TOKEN is set before each activity is built, so the loads
 * started during setup() run as that user. Each test builds an activity, polls with TestApp.until
 * until the asynchronous answer has reached the views, then taps, clicks or delivers a new intent.
 * It then checks the Intent captured by the shadow activity, the visible texts or the backend's
 * request log. Ids and names pass between screens as string extras "key0", "key1" and so on.
 */
package com.ld.life.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.ui.circle.TopicDetailActivity;
import com.ld.life.ui.me.ReportActivity;
import com.ld.life.ui.message.msgNew.MessageNewActivity;
import com.ld.life.ui.message.msgNew.MessageNewDetailActivity;
import com.ld.life.ui.message.msgNew.MessageNewZanEvaAttenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * RobolectricTestRunner runs the Android framework inside the JVM, so activities can be built and
 * inspected without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void messagesShowCountsAndCategoriesAndOpenACategory() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        AppContext.TOKEN = "1001";
        MessageNewActivity msg = Robolectric.buildActivity(MessageNewActivity.class).setup().get();
        // The categories arrive asynchronously; asserting right after setup() would see an empty
        // screen.
        TestApp.until(() -> TestApp.texts(msg).contains("活动消息"));
        TextView fans = msg.findViewById(R.id.fansCountText);
        // The badge is polled on its own because its visibility may change after the category
        // names are already shown.
        TestApp.until(() -> fans.getVisibility() == View.VISIBLE);
        assertEquals("2", fans.getText().toString());
        // The likes count is hidden rather than showing zero.
        assertEquals(View.GONE, msg.findViewById(R.id.zanCountText).getVisibility());
        // a category with no unread messages shows no count
        assertTrue(TestApp.texts(msg).contains("系统通知\n3\n活动消息\n"));

        TestApp.tap(msg, "系统通知");
        // getNextStartedActivity returns the Intent recorded by startActivity; nothing is really
        // launched, so the detail screen is built by hand from this Intent below.
        Intent next = shadowOf(msg).getNextStartedActivity();
        assertEquals(MessageNewDetailActivity.class.getName(), next.getComponent().getClassName());
        // The tapped category reaches the detail screen as the string "1" in key0.
        assertEquals("1", next.getStringExtra("key0"));

        MessageNewDetailActivity detail = Robolectric.buildActivity(MessageNewDetailActivity.class, next).setup().get();
        TestApp.until(() -> TestApp.texts(detail).contains("欢迎加入"));
        String shown = TestApp.texts(detail);
        // The title is accepted either as the first text or as a whole line elsewhere, so it is
        // not matched inside a longer text.
        assertTrue(shown, shown.startsWith("系统通知") || shown.contains("\n系统通知\n"));
        // the answer comes newest first; the newest group stands at the bottom, where the list scrolls
        assertTrue(shown, shown.indexOf("孕期课程上新") < shown.indexOf("欢迎加入"));
    }

    /** A row of the likes list, tapped on its name, opens the liked topic. */
    @Test
    public void aLikeRowOpensItsTopic() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        AppContext.TOKEN = "1001";
        // setClassName with the package name builds an explicit Intent without needing a Context;
        // key0 "2" selects the likes list.
        Intent likes = new Intent().setClassName("com.ld.life", MessageNewZanEvaAttenActivity.class.getName()).putExtra("key0", "2");
        MessageNewZanEvaAttenActivity msg = Robolectric.buildActivity(MessageNewZanEvaAttenActivity.class, likes).setup().get();
        TestApp.until(() -> TestApp.texts(msg).contains("乐乐妈"));
        TestApp.tap(msg, "乐乐妈");
        Intent next = shadowOf(msg).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), next.getComponent().getClassName());
        // The liked topic's id travels to the topic screen in key0.
        assertEquals("201", next.getStringExtra("key0"));
    }

    @Test
    public void privateChatShowsBothSidesAndSendsOnlyText() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        AppContext.TOKEN = "1001";
        Intent chat = new Intent().setClassName("com.ld.life", MsgPrivateActivity.class.getName()).putExtra("key0", "55");
        MsgPrivateActivity msg = Robolectric.buildActivity(MsgPrivateActivity.class, chat).setup().get();
        TestApp.until(() -> TestApp.texts(msg).contains("你好，在吗"));
        // the other side's message on the left, one's own on the right
        View row = ((android.widget.ListView) msg.findViewById(R.id.listView)).getChildAt(1);
        assertEquals(View.GONE, row.findViewById(R.id.msgLeftText).getVisibility());
        assertEquals("在的", ((TextView) row.findViewById(R.id.msgRightText)).getText().toString());

        EditText content = msg.findViewById(R.id.contentEdit);
        // Text made only of spaces counts as empty: the prompt appears and nothing is sent.
        content.setText("  ");
        TestApp.click(msg, R.id.sendText);
        assertTrue(TestApp.texts(msg).contains("请输入内容"));
        content.setText("晚安");
        TestApp.click(msg, R.id.sendText);
        // The field being emptied is taken as the sign the text was sent; it is polled because
        // sending is asynchronous.
        TestApp.until(() -> content.getText().length() == 0);
    }

    /** The report button of a shop chat reports that shop. */
    @Test
    public void shopChatReportNamesTheShop() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        AppContext.TOKEN = "1001";
        // The four strings line up with key0 to key3, as the newIntent in the next test spells
        // out.
        MessageStoreCustomerActivity chat = TestApp.launch(MessageStoreCustomerActivity.class, "5", "2", "母婴店", "-1").get();
        TestApp.until(() -> TestApp.texts(chat).contains("欢迎光临母婴店"));
        TestApp.click(chat, R.id.barRight);
        Intent report = shadowOf(chat).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The shop id, "2", appears as tid in the report's key1; the trailing "&" keeps a longer
        // id such as "21" from matching.
        assertTrue(report.getStringExtra("key1"), report.getStringExtra("key1").contains("tid=2&"));
    }

    /** A shop chat brought up again for another shop's message shows that shop's chat. */
    @Test
    public void shopChatReopenedForAnotherShopShowsThatShop() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        AppContext.TOKEN = "1001";
        ActivityController<MessageStoreCustomerActivity> c = TestApp.launch(MessageStoreCustomerActivity.class, "5", "2", "母婴店", "-1");
        MessageStoreCustomerActivity chat = c.get();
        TestApp.until(() -> TestApp.texts(chat).contains("欢迎光临母婴店"));
        // newIntent delivers the extras to the live instance, as when the activity is brought up
        // again; the screen must switch to the shop in key1 with the title in key2.
        c.newIntent(new Intent(chat, MessageStoreCustomerActivity.class)
                .putExtra("key0", "8").putExtra("key1", "3").putExtra("key2", "童装店").putExtra("key3", "67"));
        TestApp.until(() -> TestApp.texts(chat).contains("欢迎光临童装店"));
        assertEquals("童装店", ((TextView) chat.findViewById(R.id.barTitle)).getText().toString());
        // The first shop's greeting must be gone, so the messages are replaced rather than
        // appended.
        assertFalse(TestApp.texts(chat).contains("欢迎光临母婴店"));
    }

    /** The product card of a shop chat opened from a product, tapped, sends that product to the shop. */
    @Test
    public void shopChatProductCardSendsTheProduct() throws Exception {
        TestApp.start("src/test/resources/backend-me");
        AppContext.TOKEN = "1001";
        // The four extra arguments describe a product: its id, image, name and price.
        MessageStoreCustomerActivity chat = TestApp.launch(MessageStoreCustomerActivity.class,
                "5", "2", "母婴店", "-1", "301", "http://img.example/301.jpg", "婴儿奶粉", "99.0").get();
        TestApp.until(() -> TestApp.texts(chat).contains("婴儿奶粉"));
        TestApp.tap(chat, "婴儿奶粉");
        // Sending goes out asynchronously, so the log is polled before its exact line is checked.
        TestApp.until(() -> TestApp.log().contains("/mall/add/merchantmsg/"));
        // The path holds the shop id 2 and the token 1001, and the product id 301 is sent as
        // contents.
        assertTrue(TestApp.log(), TestApp.log().contains("PUT /mall/add/merchantmsg/2/1001/6 ?contents=301&"));
    }
}
