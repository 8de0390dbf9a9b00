package com.ld.life.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ld.life.R;
import com.ld.life.TestApp;
import com.ld.life.ui.circle.circleAll.CircleAllActivity;
import com.ld.life.ui.shop.productSearch.ProductSearchActivity;
import com.ld.life.ui.wiki.WikiSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searches started by the keyboard's action key, the one the field's imeOptions name. */
@RunWith(RobolectricTestRunner.class)
public class SearchKeyTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start("src/test/resources/search-keys");
    }

    /** The action key of a field, as the keyboard sends it. */
    private static void enter(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(field.getImeOptions() & EditorInfo.IME_MASK_ACTION);
    }

    /** The wiki search lists its word's articles; the action key opens a search for the typed word. */
    @Test
    public void wikiSearchFromTheKeyboard() throws Exception {
        WikiSearchActivity a = TestApp.launch(WikiSearchActivity.class, "叶酸").get();
        View page = a.getWindow().getDecorView();
        TestApp.until(() -> TestApp.withText(page, "叶酸吃到几个月") != null);
        EditText edit = a.findViewById(R.id.searchEdit);
        TestApp.click(edit);
        enter(edit, "胎动");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WikiSearchActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("胎动", next.getStringExtra("key0"));
    }

    /** The product search lists the typed word's products from the action key. */
    @Test
    public void productSearchFromTheKeyboard() throws Exception {
        ProductSearchActivity a = TestApp.launch(ProductSearchActivity.class, "奶瓶").get();
        View page = a.getWindow().getDecorView();
        TestApp.until(() -> TestApp.withText(page, "宽口径玻璃奶瓶") != null);
        EditText edit = a.findViewById(R.id.searchEdit);
        enter(edit, "湿巾");
        TestApp.until(() -> TestApp.withText(page, "婴儿手口湿巾80抽") != null);
    }

    /** All circles: the action key lists the circles of the chosen category that match the typed word. */
    @Test
    public void circleSearchFromTheKeyboard() throws Exception {
        CircleAllActivity a = TestApp.launch(CircleAllActivity.class).get();
        View page = a.getWindow().getDecorView();
        TestApp.until(() -> TestApp.withText(page, "备孕交流") != null);
        enter(a.findViewById(R.id.editText), "试管");
        TestApp.until(() -> TestApp.withText(page, "备孕交流") == null);
        ViewGroup circles = a.findViewById(R.id.rightScrollLinear);
        assertEquals(1, circles.getChildCount());
        assertEquals("试管圈", ((TextView) circles.getChildAt(0).findViewById(R.id.titleText)).getText().toString());
    }
}
