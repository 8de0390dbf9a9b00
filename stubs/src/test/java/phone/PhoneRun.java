package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ld.life.ui.StartActivity;
import com.ld.life.util.SharedPreUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * The phone stand-in: runs the app under Robolectric as a phone would. It starts the backend
 * stand-in, points the app's settings at it, launches the launcher activity with the real
 * Application, follows every activity the app starts, and plays the user actions of the script
 * named by -Dphone.script (one action a line: screen, click ID-or-TEXT, type ID TEXT, back, wait MS),
 * printing the screen (the views on it) after each. It holds no checks of its own.
 *
 * mvn -q test -Dtest=PhoneRun -Dphone.script=stubs/src/test/resources/scripts/tabs.txt
 */
@RunWith(PhoneRun.Phone.class)
@Config(qualifiers = "w411dp-h891dp")
public class PhoneRun {

    /** Robolectric with bindService reaching the app's own services of the manifest (AudioService in AppContext.onCreate). */
    public static class Phone extends RobolectricTestRunner {
        public Phone(Class<?> test) throws InitializationError {
            super(test);
            System.setProperty("robolectric.bindRealServices", "true");
        }
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The request each activity started for a result came with, and its caller. */
    private final Map<Activity, ShadowActivity.IntentForResult> requests = new HashMap<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final List<PopupWindow> popups = new ArrayList<>();
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        Backend backend = Backend.start(System.getProperty("backend.data"));
        String base = backend.url();
        SharedPreUtil.getInstance().setApiQiNiu(base + "/domain");
        SharedPreUtil.getInstance().setApiConfig(base);
        // the key exchange goes to this host before any config has named it
        SharedPreUtil.getInstance().saveQuanziApiChange(base);
        SharedPreUtil.getInstance().saveApiChange(base);
        System.out.println("phone: backend at " + base);
        // a phone has an ANDROID_ID (the app sends it as its device id); Robolectric's is empty
        Settings.Secure.putString(RuntimeEnvironmentHolder.app().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0a0b2c3d4e5f");

        launch(new Intent().setClassName("com.ld.life", StartActivity.class.getName()));
        waitFor(3000);
        screen();
        String script = System.getProperty("phone.script");
        List<String> lines = script == null ? new ArrayList<>() : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] parts = line.split("\\s+", 3);
            switch (parts[0]) {
                case "screen":
                    break;
                case "click":
                    click(line.substring(6).trim());
                    break;
                case "type":
                    type(parts[1], parts.length > 2 ? parts[2] : "");
                    break;
                case "back":
                    back();
                    break;
                case "wait":
                    waitFor(Long.parseLong(parts[1]));
                    break;
                default:
                    System.out.println("phone: unknown action " + parts[0]);
            }
            settle();
            screen();
        }
        backend.stop();
    }

    private Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        launch(intent, null);
    }

    private void launch(Intent intent, ShadowActivity.IntentForResult request) throws ClassNotFoundException {
        Activity caller = current();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("phone: start " + cls.getSimpleName());
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
            if (request != null && request.requestCode >= 0 && caller != null) {
                requests.put(c.get(), request);
                callers.put(c.get(), caller);
            }
            stack.add(c.setup());
        } catch (RuntimeException e) {
            System.out.println("phone: " + cls.getSimpleName() + " failed to start: " + e);
            e.printStackTrace(System.out);
            if (!stack.isEmpty()) stack.get(stack.size() - 1).start().resume();
        }
    }

    /** Runs the main looper, starts the activities the app asked for and drops the finished ones. */
    private void settle() throws ClassNotFoundException {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = showPopups();
            // every start is logged twice, with and without its request code: take both
            ShadowActivity.IntentForResult request = current() == null ? null : shadowOf(current()).getNextStartedActivityForResult();
            Intent next = shadowOf(RuntimeEnvironmentHolder.app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next, request);
                changed = true;
            } else if (next != null) {
                System.out.println("phone: intent to outside app " + next);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    ActivityController<? extends Activity> c = stack.remove(i);
                    System.out.println("phone: finish " + c.get().getClass().getSimpleName());
                    c.pause().stop().destroy();
                    ShadowActivity.IntentForResult asked = requests.remove(c.get());
                    Activity caller = callers.remove(c.get());
                    if (asked != null && stack.stream().anyMatch(x -> x.get() == caller)) {
                        ShadowActivity done = shadowOf(c.get());
                        System.out.println("phone: result " + done.getResultCode() + " to " + caller.getClass().getSimpleName());
                        shadowOf(caller).receiveResult(asked.intent, done.getResultCode(), done.getResultIntent());
                    }
                    if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                    changed = true;
                }
            }
            if (!changed) return;
        }
    }

    private void waitFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // nothing draws here: end the smooth scrolls (a pager's page change) as drawing would
            for (View v : windowViews()) v.computeScroll();
            settle();
        }
    }

    private void back() throws ClassNotFoundException {
        Activity a = current();
        PopupWindow p = topPopup();
        Dialog d = ShadowDialog.getLatestDialog();
        if (p != null && p.isFocusable()) {
            p.dismiss();
        } else if (d != null && d.isShowing()) {
            d.onBackPressed();
        } else if (a != null) {
            a.onBackPressed();
        }
        settle();
    }

    /** Puts a popup window the app shows on the screen, as the window manager does (Robolectric's PopupWindow only records it). */
    private boolean showPopups() {
        PopupWindow latest = shadowOf(RuntimeEnvironmentHolder.app()).getLatestPopupWindow();
        if (latest != null && !popups.contains(latest)) popups.add(latest);
        boolean shown = false;
        for (PopupWindow p : popups) {
            View root = p.getContentView() == null ? null : p.getContentView().getRootView();
            if (!p.isShowing() || root == null || root.getParent() != null || current() == null) continue;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(p.getWidth(), p.getHeight(),
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, 0, PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.CENTER;
            lp.token = current().getWindow().getDecorView().getWindowToken();
            try {
                current().getWindowManager().addView(root, lp);
                shown = true;
            } catch (RuntimeException e) {
                System.out.println("phone: popup not shown: " + e);
            }
        }
        return shown;
    }

    private PopupWindow topPopup() {
        for (int i = popups.size() - 1; i >= 0; i--) {
            PopupWindow p = popups.get(i);
            if (p.isShowing() && p.getContentView().getRootView().getParent() != null) return p;
        }
        return null;
    }

    /** The views of the top windows: a showing popup window, then the showing dialog, else the current activity. */
    private List<View> windowViews() {
        List<View> all = new ArrayList<>();
        PopupWindow p = topPopup();
        if (p != null) collect(p.getContentView().getRootView(), all);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), all);
        } else if (current() != null) {
            collect(current().getWindow().getDecorView(), all);
        }
        return all;
    }

    /** A view by id name, else by its text; one that is on screen first. */
    private View find(String key) {
        View found = null;
        for (View v : windowViews()) {
            boolean match = key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()));
            if (!match) continue;
            View target = key.equals(idName(v)) ? v : clickable(v);
            if (v.getGlobalVisibleRect(new Rect())) return target;
            if (found == null) found = target;
        }
        return found;
    }

    private static View clickable(View v) {
        View x = v;
        while (x != null && !x.isClickable() && x.getParent() instanceof View) x = (View) x.getParent();
        return x != null && x.isClickable() ? x : v;
    }

    private void click(String key) {
        View v = find(key);
        if (v == null) {
            System.out.println("phone: no view " + key);
            return;
        }
        v.performClick();
    }

    private void type(String id, String text) {
        View v = find(id);
        if (v instanceof EditText) {
            ((EditText) v).setText(text);
        } else {
            System.out.println("phone: no field " + id);
        }
    }

    private static void collect(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    private void screen() {
        Activity a = current();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("== screen: " + (a == null ? "(none)" : a.getClass().getName())
                + (d != null && d.isShowing() ? " + dialog " + d.getClass().getSimpleName() : "")
                + (topPopup() != null ? " + popup" : ""));
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        for (View v : windowViews()) {
            if (!v.getGlobalVisibleRect(new Rect())) continue;
            String id = idName(v);
            String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : null;
            if (id == null && (text == null || text.isEmpty())) continue;
            StringBuilder sb = new StringBuilder("  ");
            sb.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text).append('"');
            if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " [checked]" : " [unchecked]");
            if (!v.isEnabled()) sb.append(" [disabled]");
            System.out.println(sb);
        }
    }

    private static final class RuntimeEnvironmentHolder {
        static android.app.Application app() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
