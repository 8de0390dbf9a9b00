/*
 * Robolectric tests that drive the tool screens: the eat-or-not list and its food detail, the
 * shopping-list ticks, the fetal-movement counter, and two error paths of the web tool page. Each
 * test launches a screen through TestApp, then polls with until because answers arrive later, and
 * reads what is shown. The helpers row and tick find a list row from one of its visible texts and
 * report whether its tick image shows. open builds whichever activity a tap asked for, so the
 * tests can follow a tap onto the next screen.
 */
package com.ld.life.ui.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.ui.web.HomeToolWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The list tools against the backend stand-in (src/test/resources/backend-tool): 能不能吃's list to
 * its detail, and 待产包's tick kept on its own row.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one begins from the backend-tool resources and none
        // depends on what an earlier test loaded.
        TestApp.start("src/test/resources/backend-tool");
    }

    /** The activity a tap started, opened with its intent. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component in the intent. The same intent is passed on so its extras
        // reach the new activity. The cast is unchecked because Class.forName only returns
        // Class<?>.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    @Test
    public void eatListOpensTheFoodsDetail() throws Exception {
        Activity list = TestApp.launch(ToolEatAndDoActivity.class, "1").get();
        // Waiting for a fruit row shows the first list has loaded before any category is tapped.
        TestApp.until(() -> TestApp.withText(list.getWindow().getDecorView(), "榴莲") != null);
        TestApp.tap(list, "海鲜");
        TestApp.until(() -> TestApp.withText(list.getWindow().getDecorView(), "螃蟹") != null);
        // 榴莲 must be gone after switching to 海鲜, so a category switch replaces the rows and does
        // not append to them.
        assertEquals(null, TestApp.withText(list.getWindow().getDecorView(), "榴莲"));
        TestApp.tap(list, "螃蟹");
        Intent next = shadowOf(list).getNextStartedActivity();
        // The food's id travels in key2; for 螃蟹 it is 201.
        assertEquals("201", next.getStringExtra("key2"));
        TestApp.tap(list, "水果");
        TestApp.until(() -> TestApp.withText(list.getWindow().getDecorView(), "榴莲") != null);
        TestApp.tap(list, "榴莲");
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(ToolEatAndDoDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = open(next);
        TestApp.until(() -> TestApp.texts(detail).contains("孕妇：慎吃"));
        String texts = TestApp.texts(detail);
        assertTrue(texts, texts.contains("榴莲（韶子）"));
        // The texts are passed as the assertion message, so a failure prints the whole screen.
        assertTrue(texts, texts.contains("孕妇：慎吃\n糖分高，妊娠糖尿病的孕妇少吃。"));
        assertTrue(texts, texts.contains("婴儿：不能吃\n一岁以内不要吃。"));
        assertTrue(texts, texts.contains("热量：147千卡/100克"));
        assertTrue(texts, texts.contains("苹果"));
    }

    @Test
    public void shopListTickStaysOnItsRow() throws Exception {
        Activity list = TestApp.launch(ToolShopListActivity.class, "1").get();
        TestApp.until(() -> TestApp.withText(list.getWindow().getDecorView(), "产妇卫生巾") != null);
        // The row starts unticked, so the VISIBLE check below can only come from the click.
        assertEquals(View.GONE, tick(list, "产妇卫生巾"));
        TestApp.click(row(list, "产妇卫生巾").findViewById(R.id.selRel));
        // the list comes back from the table, where the tick must stand on the same row
        Activity again = TestApp.launch(ToolShopListActivity.class, "1").get();
        TestApp.until(() -> TestApp.withText(again.getWindow().getDecorView(), "产妇卫生巾") != null);
        assertEquals(View.VISIBLE, tick(again, "产妇卫生巾"));
        // The neighbouring row staying GONE shows the tick did not land on a shifted position.
        assertEquals(View.GONE, tick(again, "哺乳文胸"));
        TestApp.tap(again, "产妇卫生巾");
        Intent next = shadowOf(again).getNextStartedActivity();
        Activity detail = open(next);
        assertEquals("产妇卫生巾", ((TextView) detail.findViewById(R.id.barTitle)).getText().toString());
        assertTrue(TestApp.texts(detail).contains("产后恶露用，选透气的产妇专用款。"));
    }

    @Test
    public void taidongCountIsSavedToTheHistory() {
        Activity a = TestApp.launch(ToolTaidongActivity.class, "1").get();
        TestApp.click(a, R.id.saveText);
        // Saving with a count of zero only shows this toast.
        assertEquals("还没有数到胎动", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 3; i++) TestApp.click(a, R.id.clickText);
        assertEquals("3", ((TextView) a.findViewById(R.id.countText)).getText().toString());
        TestApp.click(a, R.id.saveText);
        // A save resets the counter to 0 after writing the entry.
        assertEquals("0", ((TextView) a.findViewById(R.id.countText)).getText().toString());
        String history = TestApp.texts(a.findViewById(R.id.historyLinear));
        // matches must cover the whole string, so the history holds exactly one line: a yyyy-MM-dd
        // HH:mm stamp, spaces, then the count of 3.
        assertTrue(history, history.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d +胎动 3 次\n"));
    }

    /**
     * The name must be on screen inside a rootLinear view; the walk goes up from the text to that
     * view and returns its parent as the row.
     */
    private static View row(Activity a, String name) {
        View v = TestApp.withText(a.getWindow().getDecorView(), name);
        while (v.getId() != R.id.rootLinear) v = (View) v.getParent();
        return (View) v.getParent();
    }

    private static int tick(Activity a, String name) {
        return row(a, name).findViewById(R.id.selOkImage).getVisibility();
    }

    /** A web page that asks for a mini program with no name gets the failure shown, from the page script's own thread. */
    @Test
    public void webPageMiniProgramWithoutNameShowsTheFailure() throws Exception {
        HomeToolWebActivity web = TestApp.launch(HomeToolWebActivity.class, "工具", "http://tools.example/a.html").get();
        // A one-slot array lets the lambda hand its throwable back, since it cannot assign a local
        // variable.
        Throwable[] thrown = new Throwable[1];
        Thread script = new Thread(() -> {
            try {
                // An empty name is passed from a thread that is not the main one, as a page script
                // would call it.
                web.openWxMini("", "pages/index");
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        script.start();
        // join makes the thread's write to thrown visible before it is read.
        script.join();
        assertEquals(null, thrown[0]);
        TestApp.until(() -> TestApp.texts(web).contains("小程序唤起失败"));
    }

    /** A tick given on 待产包 stays when its row scrolls out of sight and back. */
    @Test
    public void shopListTickStaysAfterScrollingBack() throws Exception {
        Activity list = TestApp.launch(ToolShopListActivity.class, "1").get();
        TestApp.until(() -> TestApp.withText(list.getWindow().getDecorView(), "产妇卫生巾") != null);
        TestApp.click(row(list, "产妇卫生巾").findViewById(R.id.selRel));
        assertEquals(View.VISIBLE, tick(list, "产妇卫生巾"));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Scrolling to the last item pushes the row off screen, so its view can be recycled for
        // another item.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        TestApp.until(() -> TestApp.withText(list.getWindow().getDecorView(), "产妇卫生巾") == null);
        rows.scrollToPosition(0);
        TestApp.until(() -> TestApp.withText(list.getWindow().getDecorView(), "产妇卫生巾") != null);
        // The tick must come back from the row's data on rebinding, not from the reused view.
        assertEquals(View.VISIBLE, tick(list, "产妇卫生巾"));
    }

    /** A download the page starts that no app on the phone can open is told, not a crash. */
    @Test
    public void webPageDownloadNoAppOpensSaysSo() throws Exception {
        HomeToolWebActivity web = TestApp.launch(HomeToolWebActivity.class, "工具", "http://tools.example/a.html").get();
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves a started intent.
        shadowOf(web.getApplication()).checkActivities(true);
        // The WebView's download listener is called directly with an APK mime type and a length of
        // 100.
        shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getDownloadListener()
                .onDownloadStart("http://tools.example/app.apk", "", "", "application/vnd.android.package-archive", 100);
        assertEquals("无法打开该链接", ShadowToast.getTextOfLatestToast());
    }
}
