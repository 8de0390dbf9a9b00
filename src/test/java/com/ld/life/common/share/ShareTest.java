/*
 * Tests the panel of the shared Share instance inside a bare activity. It sets the share data,
 * hides the QQ entry and opens the panel over an empty root, then checks three things: the
 * visibility of two entries, the toast after a cancelled wxfriend share, and the key0 extra of the
 * page the report entry starts.
 */
package com.ld.life.common.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ld.life.R;
import com.ld.life.app.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** The share panel opens, a share through the stand-in SDK is cancelled and told so, report opens its page. */
    @Test
    public void sharePanelCancelledShareAndReport() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // setAllData and setHiddenQq both run before getPopupWindow, so the panel it opens already
        // carries them.
        Share share = Share.getInstance();
        share.setAllData(activity, (AppContext) activity.getApplication(), "标题", "描述", "https://example.org/t/1", "", "1");
        share.setHiddenQq();
        share.getPopupWindow(root);
        // getPopupWindow's result is not used; the panel is read back from Robolectric's record of
        // the application's latest popup window.
        View panel = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.share_qq).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.shanchu).getVisibility());

        panel.findViewById(R.id.them_detail_share_wxfriend).performClick();
        // Idling the main looper runs the posted cancel callback, so the toast exists before it is
        // read; the expected text keeps its leading space.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" 分享取消", ShadowToast.getTextOfLatestToast());

        panel.findViewById(R.id.jubao).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals("举报", report.getStringExtra("key0"));
    }
}
