/*
 * Checks forbidden-keyword handling at three levels. ForbiddenKeywordMatcher is tested on
 * hand-built keywords. The manager's payload parsing and replace decisions are tested on literal
 * JSON. A full DES-key exchange and keyword sync runs against a local backend started from test
 * resources. ForbiddenKeywordManager and SharedPreUtil are singletons, so the stored list, the
 * update time and the key time carry over from call to call. A final test checks that the version
 * check starts nothing.
 */
package com.ld.life.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ld.life.TestApp;
import com.ld.life.app.AppContext;
import com.ld.life.app.URLManager;
import com.ld.life.bean.forbidden.ForbiddenKeyword;
import com.ld.life.model.ModelBackInter;
import com.ld.life.volley.VolleyUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ForbiddenKeywordManagerTest {

    private AppContext app;
    private SharedPreUtil pre;

    @Before
    public void setUp() {
        app = (AppContext) RuntimeEnvironment.getApplication();
        // Creates the network helper for each test, ahead of the requests that desKey and the sync
        // make.
        VolleyUtils.createInstance(app);
        pre = SharedPreUtil.getInstance();
    }

    private String desKey() throws InterruptedException {
        // A one-element array lets the anonymous callback hand back its answer. The error callback
        // prefixes "error " so the two outcomes can be told apart.
        final String[] answer = new String[1];
        URLManager.getInstance().getDesKey(app, new ModelBackInter() {
            @Override
            public void success(String content) {
                answer[0] = content;
            }

            @Override
            public void error(String error) {
                answer[0] = "error " + error;
            }
        });
        TestApp.until(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * Match types as the tests use them: 0 for substring, 1 for whole text, 2 for regular
     * expression.
     */
    private static ForbiddenKeyword kw(String keyword, int type) {
        ForbiddenKeyword k = new ForbiddenKeyword();
        k.setKeyword(keyword);
        k.setMatch_type(type);
        return k;
    }

    private static boolean forbidden(String text, ForbiddenKeyword... keywords) {
        // Null entries in the varargs pass through to the matcher, which matterRules relies on in
        // its last line.
        return ForbiddenKeywordMatcher.isForbidden(text, new ArrayList<>(Arrays.asList(keywords)));
    }

    /**
     * The answers' decryption: after the RSA key exchange the keyword list arrives with
     * its data DES-encrypted, is decrypted and stored, and a post that names a keyword is refused.
     */
    @Test
    public void keywordSyncAfterKeyExchangeRefusesAPost() throws Exception {
        // The backend is stopped in finally even when an assertion fails, and the last check
        // relies on it being gone.
        Backend backend = Backend.start("src/test/resources/backend-core");
        try {
            TestApp.point(backend);
            // A fetched key arrives as JSON text; a key cached from earlier is reported as
            // "local".
            assertTrue(desKey().startsWith("{"));
            // the key is kept for 30 minutes, then fetched again
            assertEquals("local", desKey());
            // Backdating the stored key time by 31 minutes, beyond the 30-minute window, forces a
            // new fetch.
            pre.saveToSharedSmall("des_key_time", String.valueOf(System.currentTimeMillis() - 31 * 60 * 1000L));
            assertTrue(desKey().startsWith("{"));

            ForbiddenKeywordManager manager = ForbiddenKeywordManager.getInstance();
            manager.syncFromServer();
            // The sync is asynchronous. Its end shows as the stored update time becoming the value
            // the backend sends.
            TestApp.until(() -> "2026-12-15 08:00:00".equals(pre.getForbiddenKeywordsUpdateTime()));
            assertTrue(manager.isForbiddenJoined("求助", "有事加v/微+信聊"));
            // 奶粉代购 is refused while 正品奶粉代购 is not, so this synced keyword does not match as a
            // plain substring.
            assertTrue(manager.isForbidden("奶粉代购"));
            assertFalse(manager.isForbidden("正品奶粉代购"));
            assertFalse(manager.isForbidden("加V微信"));
        } finally {
            backend.stop();
        }
        // an expired key with the backend gone reaches the error callback
        pre.saveToSharedSmall("des_key_time", "0");
        assertTrue(desKey().startsWith("error"));
    }

    @Test
    public void matcherRules() {
        // substring, case-insensitive
        assertTrue(forbidden("Add WeiXin now", kw("weixin", 0)));
        // exact match, trimmed, ignoring case
        assertTrue(forbidden(" Daigou ", kw("daigou", 1)));
        // A whole-text keyword does not match text that merely contains it.
        assertFalse(forbidden("find daigou", kw("daigou", 1)));
        // regular expression; a broken pattern matches nothing
        assertTrue(forbidden("call 13800000000", kw("1\\d{10}", 2)));
        // A pattern that does not compile gives no match instead of throwing.
        assertFalse(forbidden("call 13800000000", kw("([", 2)));
        // compound: every include term and no exclude term; it wins over the match type
        ForbiddenKeyword milk = kw("milk&baby~formula~powder", 2);
        // Both include terms are present, ignoring case. "~formula~powder" adds two exclude terms,
        // and type 2 does not make the whole string a regular expression.
        assertTrue(forbidden("Baby milk", milk));
        assertFalse(forbidden("baby milk formula", milk));
        assertFalse(forbidden("milk only", milk));
        // A keyword made only of an exclude term refuses nothing.
        assertFalse(forbidden("x", kw("~x", 0)));
        // With an & term placed after a ~ term, "a c" is not refused, while the doubled & in the
        // next line still refuses it.
        assertFalse(forbidden("a c", kw("a~b&c", 0)));
        assertTrue(forbidden("a c", kw("a&&c", 0)));
        // blank text, blank and null keywords match nothing
        assertFalse(forbidden("   ", kw("a", 0)));
        // Blank keywords, null keywords and a null entry are passed over without throwing.
        assertFalse(forbidden("abc", kw(" ", 0), kw(null, 0), null));
    }

    @Test
    public void syncPayloadAndReplaceRules() {
        // shouldReplaceLocal takes the local time first and the server time second. Times that
        // differ only by surrounding spaces count as equal; an empty value on either side always
        // replaces.
        assertFalse(ForbiddenKeywordManager.shouldReplaceLocal("t1", " t1 "));
        assertTrue(ForbiddenKeywordManager.shouldReplaceLocal("t1", "t2"));
        assertTrue(ForbiddenKeywordManager.shouldReplaceLocal("", "t1"));
        assertTrue(ForbiddenKeywordManager.shouldReplaceLocal("t1", ""));

        // The code may be a string, and data may itself be a JSON string, which is parsed a second
        // time before its "data" array is read.
        ForbiddenKeywordManager.SyncPayload p = ForbiddenKeywordManager.parseSyncPayload(
                "{\"code\":\"0\",\"data\":\"{\\\"data\\\":[{\\\"keyword\\\":\\\"a\\\"}]}\"}");
        assertEquals(0, p.code);
        assertEquals("a", p.list.get(0).getKeyword());
        // With code 1, any list sent is dropped, which matches code 1 meaning an emptied list.
        assertEquals(0, ForbiddenKeywordManager.parseSyncPayload("{\"code\":1,\"data\":{\"list\":[{\"keyword\":\"a\"}]}}").list.size());
        // Text that is not JSON gives null rather than an exception.
        assertNull(ForbiddenKeywordManager.parseSyncPayload("<html>"));

        ForbiddenKeywordManager manager = ForbiddenKeywordManager.getInstance();
        // The keyword has no match type set, so it defaults to 0 and "a" matches inside "xay".
        manager.applyServerResult("{\"code\":0,\"data\":{\"updatetime\":\"t1\",\"list\":[{\"keyword\":\"a\"}]}}");
        assertTrue(manager.isForbidden("xay"));
        // unchanged time, an unknown code, or an empty list without a time keep the local list
        manager.applyServerResult("{\"code\":0,\"data\":{\"updatetime\":\"t1\",\"list\":[{\"keyword\":\"b\"}]}}");
        manager.applyServerResult("{\"code\":2,\"data\":{\"updatetime\":\"t2\",\"list\":[{\"keyword\":\"b\"}]}}");
        manager.applyServerResult("{\"code\":0,\"data\":{\"list\":[]}}");
        assertFalse(manager.isForbidden("xby"));
        assertTrue(manager.isForbidden("xay"));
        // code 1 with a new time empties the list
        manager.applyServerResult("{\"code\":1,\"data\":{\"updatetime\":\"t3\"}}");
        assertFalse(manager.isForbidden("xay"));
        assertEquals("t3", pre.getForbiddenKeywordsUpdateTime());
    }

    /** The version check has no update to offer, so nothing is shown. */
    @Test
    public void versionCheckOffersNothing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager.getInstance().checkUpdate(activity);
        // null means no newer version. The assertion below shows that checkUpdate opened no
        // screen.
        assertNull(CheckVersion.checkVersion(app));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
