package com.ld.life.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.life.TestApp;
import com.ld.life.R;
import com.ld.life.util.SharedPreUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiaryDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/content-backend");
    }

    private static DiaryDetailActivity open() {
        // as the me tab opens a new diary: baby id, diary id "0", not history
        return TestApp.launch(DiaryDetailActivity.class, "9", "0", "0").get();
    }

    /** A new diary shows the baby's header, keeps an unsaved draft on close, and clears it once saved. */
    @Test
    public void newDiaryKeepsDraftUntilSaved() throws Exception {
        DiaryDetailActivity a = open();
        TextView count = a.findViewById(R.id.countText);
        TestApp.until(() -> "我的日记(3)".equals(count.getText().toString()));
        assertEquals("小米", ((TextView) a.findViewById(R.id.nameText)).getText().toString());

        ((EditText) a.findViewById(R.id.edit)).setText("今天会笑了");
        a.findViewById(R.id.closeImage).performClick();
        assertTrue(a.isFinishing());
        assertEquals("今天会笑了", SharedPreUtil.getInstance().getDiary());

        DiaryDetailActivity b = open();
        assertEquals("今天会笑了", ((EditText) b.findViewById(R.id.edit)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        b.findViewById(R.id.saveLinear).performClick();
        TestApp.until(b::isFinishing);
        assertEquals("", SharedPreUtil.getInstance().getDiary());
    }

    /** A diary from the list opens read-only; the first tap on 编辑 makes it editable. */
    @Test
    public void historyDiaryEditsOnFirstTap() throws Exception {
        DiaryDetailActivity a = TestApp.launch(DiaryDetailActivity.class, "9", "31", "1").get();
        EditText edit = a.findViewById(R.id.edit);
        assertTrue(!edit.isEnabled());
        a.findViewById(R.id.editText).performClick();
        assertTrue(edit.isEnabled());
        assertEquals("取消", ((TextView) a.findViewById(R.id.editText)).getText().toString());
    }
}
