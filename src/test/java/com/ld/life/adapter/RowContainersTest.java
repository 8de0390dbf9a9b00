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

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.bean.topic.TopicCreateDrag;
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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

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

    /** A row of the app's own ads that showed an ad without a label shows the label of the ad it is reused for. */
    @Test
    public void aRowReusedForALabelledAdShowsTheLabel() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AppContext app = (AppContext) host.getApplication();
        TopicCommonRecycleListAdapter adapter = new TopicCommonRecycleListAdapter(host, app, new ArrayList<>(), null, "圈子其他");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        ArrayList<HomeCommunityItem> page = new ArrayList<>();
        page.add(app.gson.fromJson("{\"rmedia_type\":14,\"ziyingText\":\"小贝商城\",\"ziyingText1\":\"孕妇奶粉新品试用\",\"ziyingBiaoShi\":\"\"}", HomeCommunityItem.class));
        adapter.reloadListView(0, page);
        until(() -> texts(list).contains("孕妇奶粉新品试用"));
        View row = list.getChildAt(0);
        page = new ArrayList<>();
        page.add(app.gson.fromJson("{\"rmedia_type\":14,\"ziyingText\":\"小贝商城\",\"ziyingText1\":\"婴儿纸尿裤限时优惠\",\"ziyingBiaoShi\":\"广告\"}", HomeCommunityItem.class));
        adapter.reloadListView(0, page);
        until(() -> texts(list).contains("婴儿纸尿裤限时优惠"));
        assertTrue(row == list.getChildAt(0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.adFlagText).getVisibility());
    }

    /** A picture row of the new-post page that showed an ordinary picture shows only the tiled view when reused for a long one. */
    @Test
    public void aPictureRowReusedForALongPictureHidesThePlainView() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicCreateDragRecycleAdapter adapter = new TopicCreateDragRecycleAdapter(host, (AppContext) host.getApplication(), new ArrayList<>(), null);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // an ordinary picture and a long one (four times as tall as wide), by path as the picker hands them on
        String plain = TestApp.picture("plain.png");
        String tall = TestApp.picture("long.png");
        ShadowBitmapFactory.provideWidthAndHeightHints(plain, 300, 200);
        ShadowBitmapFactory.provideWidthAndHeightHints(tall, 100, 400);
        ArrayList<TopicCreateDrag> page = new ArrayList<>();
        page.add(new TopicCreateDrag());
        page.get(0).setFileUrl(plain);
        adapter.reloadListView(0, page);
        until(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        page = new ArrayList<>();
        page.add(new TopicCreateDrag());
        page.get(0).setFileUrl(tall);
        adapter.reloadListView(0, page);
        until(() -> !list.isLayoutRequested());
        assertTrue(row == list.getChildAt(0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.subsamplingScaleImageView).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.image).getVisibility());
    }
}
