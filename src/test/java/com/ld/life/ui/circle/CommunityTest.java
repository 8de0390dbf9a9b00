package com.ld.life.ui.circle;

import static com.ld.life.TestApp.texts;
import static com.ld.life.TestApp.until;
import static com.ld.life.TestApp.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ld.life.TestApp;
import com.ld.life.R;
import com.ld.life.adapter.TopicCommonRecycleListAdapter;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.homecommunity.HomeCommunityItem;
import com.ld.life.common.Hint;
import com.ld.life.db.DbUtil;
import com.ld.life.ui.circle.circleCate.CircleCateActivity;
import com.ld.life.ui.circle.circleView2.CircleView2;
import com.ld.life.ui.circle.circleView2.TopicListAttentionFrag;
import com.ld.life.ui.circle.circleView2.TopicListComFrag;
import com.ld.life.ui.circle.topicAnonymous.TopicAnonymousActivity;
import com.ld.life.ui.circle.topicCreate.TopicCreateNewActivity;
import com.ld.life.ui.circle.videoVerticalScrollList.VideoVerticalActivity;
import com.ld.life.ui.otherPersonPage.OtherPersonPageActivity2;
import com.ld.life.ui.otherPersonPage.OtherPersonTopicListFrag;
import com.ld.life.util.SharedPreUtil;
import com.ld.life.util.StringUtils;
import com.ld.life.volley.VolleyUtils;
import com.like.LikeButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Before
    public void setUp() throws Exception {
        Rig.start();
    }

    /** The community tab lists 关注, 热门, 最新, the server's categories, then 圈子, opens on 热门, and a listed topic opens its
     * detail, also tapped where a user taps it, on its title or its text (the view the code listens on has to hold them); its
     * author's picture opens the author's page. */
    @Test
    public void communityTabShowsFixedAndServerCategories() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CircleView2 view = new CircleView2(host);
        host.setContentView(view);
        SlidingTabLayout tabs = view.findViewById(R.id.slidingTabLayout);
        until(() -> tabs.getTabCount() > 0);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.append(tabs.getTitleView(i).getText()).append(' ');
        assertEquals("关注 热门 最新 孕期交流 育儿经验 圈子 ", titles.toString());
        ViewPager pager = view.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        until(() -> texts(pager.getChildAt(1)).contains("孕中期可以做哪些运动"));
        TestApp.click(pager.getChildAt(1).findViewById(R.id.circleDetailRel));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("key0"));
        TestApp.tap(withText(pager.getChildAt(1), "排卵试纸怎么看"));
        detail = shadowOf(host).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("202", detail.getStringExtra("key0"));
        TestApp.tap(withText(pager.getChildAt(1), "两条线颜色接近时就是强阳了。"));
        assertEquals("202", shadowOf(host).getNextStartedActivity().getStringExtra("key0"));
        AppContext.TOKEN = "7";
        TestApp.tap(pager.getChildAt(1).findViewById(R.id.imageHead));
        Intent author = shadowOf(host.getApplication()).getNextStartedActivity();
        assertEquals(OtherPersonPageActivity2.class.getName(), author.getComponent().getClassName());
        assertEquals("2004", author.getStringExtra("key0"));
    }

    /** A topic collected on its detail shows collected in the community list under it (the detail's event finds the
     * row's 收藏 box in the view that holds the row's id), so a tap on that box then takes the collect back. */
    @Test
    public void collectOnTheDetailMarksTheListRow() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CircleView2 view = new CircleView2(host);
        host.setContentView(view);
        ViewPager pager = view.findViewById(R.id.viewPager);
        until(() -> pager.getChildCount() > 1 && texts(pager.getChildAt(1)).contains("孕中期可以做哪些运动"));
        AppContext.TOKEN = "7";
        TopicDetailActivity a = TestApp.launch(TopicDetailActivity.class, "201").get();
        TestApp.click(a.findViewById(R.id.replyCollectLinear));
        View box = pager.getChildAt(1).findViewById(R.id.collectLinear);
        assertEquals("3", ((TextView) box.findViewById(R.id.collectText)).getText().toString());
        assertEquals(1, box.getTag(R.id.id_temp));
    }

    /** A circle's page gives its pager the room under the tabs, lists the circle's posts on screen, and a post opens its detail. */
    @Test
    public void circlePageShowsItsPosts() throws Exception {
        CircleCateActivity a = TestApp.launch(CircleCateActivity.class, "{\"cateId\":1,\"cid\":11,\"cateName\":\"怀孕圈\",\"personNum\":\"120\",\"postNum\":\"36\"}").get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        until(() -> withText(pager, "孕中期可以做哪些运动") != null);
        assertTrue(pager.getHeight() > 0);
        View row = withText(pager, "孕中期可以做哪些运动");
        assertTrue(row.getGlobalVisibleRect(new Rect()));
        TestApp.tap(a, "孕中期可以做哪些运动");
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("201", detail.getStringExtra("key0"));
    }

    /** The anonymous posts' 热门 tab asks for its own list (page 1, type 0) and shows it. */
    @Test
    public void anonymousHotTabShowsItsPosts() throws Exception {
        AppContext.TOKEN = "7";
        TopicAnonymousActivity a = TestApp.launch(TopicAnonymousActivity.class).get();
        until(() -> texts(a).contains("婆婆总催生二胎"));
    }

    /** Another user's page shows the user, 私信 and 关注 over the 动态 tab too; 成就 shows the medals block. */
    @Test
    public void otherUserPageShowsTheUserOnEveryTab() throws Exception {
        AppContext.TOKEN = "7";
        OtherPersonPageActivity2 a = TestApp.launch(OtherPersonPageActivity2.class, "2001").get();
        TextView fans = (TextView) field(a, "fansCountText");
        until(() -> "12".contentEquals(fans.getText()));
        View page = a.getWindow().getDecorView();
        assertTrue(texts(a).contains("小雨妈妈"));
        assertTrue(withText(page, "私信") != null && withText(page, "关注") != null);
        assertEquals(null, withText(page, "勋章"));
        TestApp.tap(a, "成就");
        until(() -> withText(page, "勋章") != null);
        assertTrue(withText(page, "私信") != null);
    }

    /** The 成就 tab of another user's page asks for that user's circles, not the reader's. */
    @Test
    public void otherUserAchievementsAskForThatUsersCircles() throws Exception {
        AppContext.TOKEN = "7";
        OtherPersonPageActivity2 a = TestApp.launch(OtherPersonPageActivity2.class, "2001").get();
        TextView fans = (TextView) field(a, "fansCountText");
        until(() -> "12".contentEquals(fans.getText()));
        TestApp.tap(a, "成就");
        until(() -> TestApp.count("GET /coterie/list/my/") == 1);
        assertEquals(TestApp.log(), 1, TestApp.count("GET /coterie/list/my/2001/"));
    }

    /** The topic detail loads on the pull to refresh and shows the post and its comments; a like adds one to the count, a second
     * tap takes it back; a comment is liked once only. */
    @Test
    public void topicDetailShowsThePost() throws Exception {
        TopicDetailActivity a = pulled("301");
        until(() -> texts(a).contains("第一次感到胎动"));
        assertTrue(texts(a).contains("来自:怀孕圈"));
        TextView zans = a.findViewById(R.id.zanText);
        until(() -> "9赞".contentEquals(zans.getText()));
        AppContext.TOKEN = "7";
        TestApp.click(a.findViewById(R.id.zanImage));
        assertEquals("10赞", zans.getText().toString());
        TestApp.click(a.findViewById(R.id.zanImage));
        assertEquals("9赞", zans.getText().toString());

        until(() -> texts(a).contains("我也是这周开始有感觉的"));
        TextView evaZans = a.findViewById(R.id.evaZanText);
        TestApp.click(evaZans);
        assertEquals("3", evaZans.getText().toString());
        // the likes' answers show "✓ ok" in the same HUD; one landing after the second tap would replace its refusal
        until(() -> inFlight() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.click(evaZans);
        assertEquals("3", evaZans.getText().toString());
        assertTrue(texts(a).contains("您已经点过赞啦"));
    }

    /** A reader who is not the post's author sees no 删除 or recommend under its comments, nor 删除 in a comment's 更多 popup. */
    @Test
    public void aReaderWhoIsNotTheAuthorSeesNoDeleteUnderComments() throws Exception {
        TopicDetailActivity a = pulled("301");
        until(() -> texts(a).contains("我也是这周开始有感觉的"));
        assertFalse(a.findViewById(R.id.deleteText).isShown());
        assertFalse(a.findViewById(R.id.recomText).isShown());
        AppContext.TOKEN = "7";
        TestApp.click(a.findViewById(R.id.moreText));
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(texts(pop.getContentView()).contains("举报"));
        assertFalse(texts(pop.getContentView()).contains("删除"));
    }

    /** The topic detail, loaded as a pull to refresh loads it. */
    private static TopicDetailActivity pulled(String id) {
        TopicDetailActivity a = TestApp.launch(TopicDetailActivity.class, id).get();
        View pull = ((ViewGroup) a.findViewById(R.id.scrollLinear)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 40, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 700, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 700, 0));
        return a;
    }

    /** Requests of the app's OkHttp client not yet answered; an answer is posted to the main looper before it counts as done. */
    private static int inFlight() {
        try {
            okhttp3.Dispatcher d = ((okhttp3.OkHttpClient) field(VolleyUtils.getInstance(), "okHttpClient")).dispatcher();
            return d.runningCallsCount() + d.queuedCallsCount();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The hint popup's text, if one shows. */
    private static String popup() throws Exception {
        PopupWindow p = (PopupWindow) field(Hint.getInstance(), "popupWindow");
        return p == null || !p.isShowing() ? "" : texts(p.getContentView());
    }

    /** Commenting: an empty comment and a user without a nickname are refused; a comment is sent and the server's answer shown. */
    @Test
    public void commentChecksThenSends() throws Exception {
        AppContext.TOKEN = "7";
        SharedPreUtil.getInstance().setUserBindPhone("13800000000");
        TopicDetailActivity a = TestApp.launch(TopicDetailActivity.class, "301").get();
        until(() -> { try { return field(a, "savedPostID") != null; } catch (Exception e) { return false; } });
        TestApp.click(a.findViewById(R.id.replyText));
        View box = ((PopupWindow) field(a, "popupWindow")).getContentView();
        TestApp.click(box.findViewById(R.id.replySubmitLinear));
        assertEquals("请输入文字信息\n", popup());
        ((EditText) box.findViewById(R.id.replayEdit)).setText("恭喜恭喜");
        TestApp.click(box.findViewById(R.id.replySubmitLinear));
        assertEquals("请先修改昵称后再评论\n", popup());
        SharedPreUtil.getInstance().setUserName("暖暖");
        TestApp.click(box.findViewById(R.id.replySubmitLinear));
        until(() -> { try { return popup().equals("评论成功\n"); } catch (Exception e) { return false; } });
    }

    /** Posting: the checks refuse short, forbidden and untitled anonymous posts before anything is sent. */
    @Test
    public void createTopicChecksThenPosts() throws Exception {
        AppContext.TOKEN = "7";
        SharedPreUtil.getInstance().setPregUserStatus("1");
        TopicCreateNewActivity a = TestApp.launch(TopicCreateNewActivity.class, "0").get();
        Field postId = TopicCreateNewActivity.class.getDeclaredField("savedPostID");
        postId.setAccessible(true);
        until(() -> { try { return postId.get(a) != null; } catch (Exception e) { return false; } });
        EditText content = a.findViewById(R.id.contentText);

        content.setText("胎动");
        a.submit();
        assertTrue(texts(a).contains("最少要5个字呦～"));
        content.setText("有人代购进口奶粉吗");
        a.submit();
        assertTrue(texts(a).contains("内容包含敏感信息"));
        a.findViewById(R.id.anonymousLinear).performClick();
        content.setText("今天第一次感到胎动了");
        a.submit();
        assertTrue(texts(a).contains("匿名帖要起个标题哦～"));
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.titleEdit)).setText("胎动");
        a.submit();
        until(a::isFinishing);
        assertTrue(texts(a).contains("发布成功"));
    }

    /** Posting in a circle: the photo popup's 拍照 opens the camera, and the picture taken is queued once for upload. */
    @Test
    public void circleCreateCameraQueuesThePictureOnce() throws Exception {
        AppContext.TOKEN = "7";
        CircleCreateActivity a = TestApp.launch(CircleCreateActivity.class, "0", "11", "怀孕圈").get();
        TestApp.click(a, R.id.imageLinear);
        TestApp.tap(shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.camera));
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, shot);
        assertEquals(1, ((java.util.List<?>) field(a, "photoList")).size());
    }

    /** Likes are kept locally: a like adds the video's row, a second tap removes it; logged out, nothing is liked. */
    @Test
    public void likeIsStoredLocallyAndToggles() throws Exception {
        VideoVerticalActivity a = TestApp.launch(VideoVerticalActivity.class, "302").get();
        until(() -> a.findViewById(R.id.zanImage) != null);
        LikeButton like = a.findViewById(R.id.zanImage);
        TextView count = a.findViewById(R.id.zanText);
        like.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("9", count.getText().toString());
        assertEquals(0, DbUtil.getInstance().zanSelect("302").size());

        AppContext.TOKEN = "7";
        like.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("10", count.getText().toString());
        assertEquals(1, DbUtil.getInstance().zanSelect("302").size());
        like.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("9", count.getText().toString());
        assertEquals(0, DbUtil.getInstance().zanSelect("302").size());
    }

    /** A video post whose media list is empty still opens as a page of the vertical list, with its author shown. */
    @Test
    public void aVideoPostWithoutMediaStillShows() throws Exception {
        VideoVerticalActivity a = TestApp.launch(VideoVerticalActivity.class, "303").get();
        until(() -> texts(a).contains("小雨妈妈"));
    }

    /** A row that showed an anonymous post shows 关注 again when a refresh puts a normal post on it. */
    @Test
    public void aRowReusedForANormalPostShowsFollow() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = topicRows(host);
        TopicCommonRecycleListAdapter adapter = (TopicCommonRecycleListAdapter) list.getAdapter();
        adapter.reloadListView(0, post(host, "{\"id\":501,\"isanonymous\":1,\"nickname\":\"匿名用户\",\"title\":\"婆婆总催生二胎\"}"));
        until(() -> texts(list).contains("婆婆总催生二胎"));
        View row = list.getChildAt(0);
        assertEquals(View.GONE, row.findViewById(R.id.attentionText).getVisibility());
        adapter.reloadListView(0, post(host, "{\"id\":201,\"isanonymous\":0,\"nickname\":\"暖暖\",\"userid\":\"2004\",\"title\":\"孕中期可以做哪些运动\"}"));
        until(() -> texts(list).contains("孕中期可以做哪些运动"));
        assertTrue(row == list.getChildAt(0));
        assertEquals(View.VISIBLE, row.findViewById(R.id.attentionText).getVisibility());
    }

    /** Community post rows of the app's topic lists, in a list on the host's screen. */
    private static RecyclerView topicRows(FragmentActivity host) {
        TopicCommonRecycleListAdapter adapter = new TopicCommonRecycleListAdapter(host, (AppContext) host.getApplication(), new ArrayList<>(), null, "圈子其他");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        return list;
    }

    /** A page of one post, read from the server's JSON as the topic lists read it. */
    private static ArrayList<HomeCommunityItem> post(FragmentActivity host, String json) {
        ArrayList<HomeCommunityItem> page = new ArrayList<>();
        page.add(((AppContext) host.getApplication()).gson.fromJson(json, HomeCommunityItem.class));
        return page;
    }

    /** The community's own ads (type 12) in the middle ad slot of the lists' config, served by the backend stand-in, on a
     * mobile network. */
    private static void ownAdsInTheMiddleSlot() {
        SharedPreUtil.getInstance().setAllConfigJson("{\"contentConfig\":{},\"middleAd\":{\"middleAdSwitch\":1,\"adtype\":[{},{},{},{},{},{},"
                + "{\"adSwitchOn\":true,\"type\":12,\"step\":2,\"viewPosition\":1}]}}");
        SharedPreUtil.getInstance().setAdComSelfUrl(URLManager.QuanziApiChange);
        URLManager.API_AD_SELF_COM = "";
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getActiveNetworkInfo()).setExtraInfo("3gnet");
    }

    /** With the community's own ads (middle ad type 12) set for the category tabs, the ads that arrive after a tab's posts
     * are shown go in among those posts. */
    @Test
    public void categoryTabShowsTheOwnAdsThatArriveAfterItsPosts() throws Exception {
        ownAdsInTheMiddleSlot();
        TopicListComFrag tab = categoryTab();
        until(() -> !StringUtils.isEmpty(SharedPreUtil.getInstance().getAdSelfComJson()));
        until(() -> texts(tab.getView()).contains("孕中期可以做哪些运动"));
        assertTrue(texts(tab.getView()), texts(tab.getView()).contains("孕妇奶粉新品试用"));
    }

    /** A row reused for a post whose author is already followed follows no one on a tap of its 已关注, not the author of
     * the post it showed before. */
    @Test
    public void aRowReusedForAFollowedAuthorFollowsNoOneElse() throws Exception {
        AppContext.TOKEN = "7";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = topicRows(host);
        TopicCommonRecycleListAdapter adapter = (TopicCommonRecycleListAdapter) list.getAdapter();
        adapter.reloadListView(0, post(host, "{\"id\":201,\"isfollowed\":0,\"nickname\":\"暖暖\",\"userid\":\"2004\",\"title\":\"孕中期可以做哪些运动\"}"));
        until(() -> texts(list).contains("孕中期可以做哪些运动"));
        View row = list.getChildAt(0);
        adapter.reloadListView(0, post(host, "{\"id\":202,\"isfollowed\":1,\"nickname\":\"小橙子\",\"userid\":\"2005\",\"title\":\"排卵试纸怎么看\"}"));
        until(() -> texts(list).contains("排卵试纸怎么看"));
        assertTrue(row == list.getChildAt(0));
        TextView follow = row.findViewById(R.id.attentionText);
        assertEquals("已关注", follow.getText().toString());
        TestApp.click(follow);
        until(() -> inFlight() == 0);
        assertEquals(TestApp.log(), 0, TestApp.count("/user/follow/"));
    }

    /** A category tab whose load-more the server refuses (the end of its posts) asks for the same page on the next load-more,
     * so posts added to that page later are not skipped. */
    @Test
    public void categoryTabAsksARefusedPageAgain() throws Exception {
        SharedPreUtil.getInstance().setPregUserStatus("1");
        TopicListComFrag tab = categoryTab();
        until(() -> texts(tab.getView()).contains("宝宝夜醒怎么办"));
        pullUp(tab.getView());
        until(() -> "已经到底啦".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        pullUp(tab.getView());
        until(() -> TestApp.count("GET /topic/list/category/1/1/0/1/0/") == 3);
        assertEquals(TestApp.log(), 2, TestApp.count("GET /topic/list/category/1/1/0/1/0/2/20"));
    }

    /** The 孕期交流 tab of the community (category 1), as the community view adds it, on a screen of its own. */
    private static TopicListComFrag categoryTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicListComFrag tab = new TopicListComFrag();
        Bundle args = new Bundle();
        args.putInt("position", 3);
        args.putInt("cateId", 1);
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** A finger pulls the page's list up past its end, as for more posts. */
    private static void pullUp(View page) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View pull = page.findViewById(R.id.smartRefreshLayout);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 370, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 关注 on the last post of a category tab, under the tab's row of circles, follows that post's author. */
    @Test
    public void followOnTheLastPostUnderTheHeaderFollowsItsAuthor() throws Exception {
        AppContext.TOKEN = "7";
        TopicListComFrag tab = categoryTab();
        until(() -> texts(tab.getView()).contains("宝宝夜醒怎么办"));
        View row = (View) withText(tab.getView(), "宝宝夜醒怎么办").getParent();
        while (row.findViewById(R.id.attentionText) == null) row = (View) row.getParent();
        TestApp.click(row.findViewById(R.id.attentionText));
        until(() -> TestApp.count("/user/follow/") > 0);
        assertEquals(TestApp.log(), 1, TestApp.count("POST /user/follow/7/2006"));
    }

    /** With the community's own ads (middle ad type 12) set for the 关注 tab, the ads that arrive after the followed users'
     * posts are shown go in among those posts. */
    @Test
    public void followTabShowsTheOwnAdsThatArriveAfterItsPosts() throws Exception {
        ownAdsInTheMiddleSlot();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TopicListAttentionFrag tab = new TopicListAttentionFrag();
        Bundle args = new Bundle();
        args.putInt("position", 0);
        tab.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        until(() -> !StringUtils.isEmpty(SharedPreUtil.getInstance().getAdSelfComJson()));
        until(() -> texts(tab.getView()).contains("第一次感到胎动"));
        assertTrue(texts(tab.getView()), texts(tab.getView()).contains("孕妇奶粉新品试用"));
    }

    /** Another user's 动态 (the posts tab of the user's page, on a screen of its own) pulled up for more posts and left before the
     * server's refusal (no more posts) arrives: the late answer only says 暂无数据, it does not crash the app. */
    @Test
    public void otherUserPostsRefusedAfterThePageWasLeft() throws Exception {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        OtherPersonTopicListFrag posts = new OtherPersonTopicListFrag();
        Bundle args = new Bundle();
        args.putString("userid", "2002");
        posts.setArguments(args);
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, posts).commitNow();
        until(() -> texts(posts.getView()).contains("满月照怎么拍"));
        View pull = posts.getView().findViewById(R.id.swiperefreshlayout);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 370, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 10, 0));
        c.pause().stop().destroy();
        until(() -> "暂无数据".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(TestApp.log(), 1, TestApp.count("GET /topic/mylist/2002/2/20"));
    }
}
