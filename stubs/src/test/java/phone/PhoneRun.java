package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import backend.Backend;

/**
 * The phone stand-in: runs the app under Robolectric as a phone would. It starts the backend
 * stand-in, points the app's settings at it, launches the launcher activity with the real
 * Application, follows every activity the app starts, and plays the user actions of the script
 * named by -Dphone.script (one action a line: screen, all, click ID-or-TEXT, type ID TEXT, enter ID,
 * wheel ID VALUE, back, wait MS, relaunch, alarms, fire, widget CLASS, broadcast ACTION, network off|on; the README
 * tells each), printing the screen (the views on it, the latest toast, new notifications) after each.
 * It plays popup windows, activity results, the app's bound services and the system picture picker
 * as a phone does, and holds no checks of its own.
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
    /** The activities the app started that the phone has not shown yet, oldest first, with their requests. */
    private final List<Object[]> starts = new ArrayList<>();
    private int toastsSeen;
    private final Set<Notification> notificationsSeen = Collections.newSetFromMap(new IdentityHashMap<>());
    /** The pictures on the phone (files of the picture folder, rows of its media store) by name. */
    private final Map<String, Uri> pictures = new LinkedHashMap<>();
    /** A pick of pictures the app asked the phone for (the system picker), and the activity that asked. */
    private ShadowActivity.IntentForResult picking;
    private Activity pickFor;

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
        // a phone's mobile data connection names its APN (the app reads it for the network type); Robolectric's names none
        shadowOf(((ConnectivityManager) RuntimeEnvironmentHolder.app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()).setExtraInfo("3gnet");
        takePictures();
        // the phone's speaker: a media player plays any source it is given as three minutes of sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 0));

        launch(new Intent().setClassName("com.ld.life", StartActivity.class.getName()));
        waitFor(3000);
        screen(false);
        String script = System.getProperty("phone.script");
        List<String> lines = script == null ? new ArrayList<>() : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8);
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] parts = line.split("\\s+", 3);
            switch (parts[0]) {
                case "screen":
                case "all":
                    break;
                case "enter":
                    enter(parts[1]);
                    break;
                case "wheel":
                    wheel(parts[1], parts[2]);
                    break;
                case "relaunch":
                    launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName("com.ld.life", StartActivity.class.getName()));
                    break;
                case "alarms":
                    for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) {
                        System.out.println("  alarm " + new Date(a.getTriggerAtMs()) + (a.getIntervalMs() > 0 ? " every " + a.getIntervalMs() + " ms " : " ")
                                + (a.operation == null ? a.getTag() : shadowOf(a.operation).getSavedIntent()));
                    }
                    break;
                case "fire":
                    for (ShadowAlarmManager.ScheduledAlarm a : alarms().getScheduledAlarms()) alarms().fireAlarm(a);
                    break;
                case "widget":
                    widget(parts[1]);
                    break;
                case "broadcast":
                    RuntimeEnvironmentHolder.app().sendBroadcast(new Intent(parts[1]));
                    break;
                case "network": shadowOf(((ConnectivityManager) RuntimeEnvironmentHolder.app().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo()).setConnectionStatus(!"off".equals(parts[1])); break;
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
            screen(parts[0].equals("all"));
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
            // every start is logged twice, with and without its request code, newest first: take both, and
            // the oldest first, as a phone stacks them (a screen, then the picker started over it)
            for (int at = starts.size(); shadowOf(RuntimeEnvironmentHolder.app()).peekNextStartedActivity() != null; ) {
                starts.add(at, new Object[]{shadowOf(RuntimeEnvironmentHolder.app()).getNextStartedActivity(),
                        current() == null ? null : shadowOf(current()).getNextStartedActivityForResult()});
            }
            Object[] start = starts.isEmpty() ? new Object[2] : starts.remove(0);
            ShadowActivity.IntentForResult request = (ShadowActivity.IntentForResult) start[1];
            Intent next = (Intent) start[0];
            if (next != null && next.getComponent() != null) {
                launch(next, request);
                changed = true;
            } else if (next != null && request != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // the user allows what the app asks for
                String[] names = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                shadowOf(RuntimeEnvironmentHolder.app()).grantPermissions(names);
                System.out.println("phone: allowed " + String.join(", ", names));
                shadowOf(current()).receiveResult(next, Activity.RESULT_OK, new Intent()
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
                changed = true;
            } else if (next != null && request != null && request.requestCode >= 0 && isPicturePick(next)) {
                System.out.println("phone: picture picker for " + current().getClass().getSimpleName());
                picking = request;
                pickFor = current();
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

    private void back() {
        Activity a = current();
        PopupWindow p = topPopup();
        Dialog d = ShadowDialog.getLatestDialog();
        if (picking != null) {
            pick(null);
        } else if (p != null && p.isFocusable()) {
            p.dismiss();
        } else if (d != null && d.isShowing()) {
            d.onBackPressed();
        } else if (a != null) {
            a.onBackPressed();
        }
    }

    /** Puts a popup window the app shows on the screen, as the window manager does (Robolectric's PopupWindow only records it). */
    private boolean showPopups() {
        PopupWindow latest = shadowOf(RuntimeEnvironmentHolder.app()).getLatestPopupWindow();
        if (latest != null && !popups.contains(latest)) popups.add(latest);
        boolean shown = false;
        for (PopupWindow p : popups) {
            View root = p.getContentView() == null ? null : p.getContentView().getRootView();
            Activity host = root == null ? null : owner(root);
            if (!p.isShowing() || host == null || root.getParent() != null) continue;
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(p.getWidth(), p.getHeight(),
                    WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, 0, PixelFormat.TRANSLUCENT);
            lp.gravity = Gravity.CENTER;
            lp.token = host.getWindow().getDecorView().getWindowToken();
            try {
                host.getWindowManager().addView(root, lp);
                shown = true;
            } catch (RuntimeException e) {
                System.out.println("phone: popup not shown: " + e);
            }
        }
        return shown;
    }

    /** The activity whose window a popup window's view shows over (another activity's covers it). */
    private Activity owner(View v) {
        Context c = v.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : current();
    }

    private PopupWindow topPopup() {
        for (int i = popups.size() - 1; i >= 0; i--) {
            PopupWindow p = popups.get(i);
            View root = p.getContentView().getRootView();
            if (p.isShowing() && root.getParent() != null && owner(root) == current()) return p;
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

    /** A view by id name, else by its text or content description; one that is on screen first (KEY#N: the Nth; ID/N: ID's Nth child). */
    private View find(String key) {
        int nth = key.matches(".+#\\d+") ? Integer.parseInt(key.substring(key.lastIndexOf('#') + 1)) : 1;
        if (nth > 1 || key.endsWith("#1")) key = key.substring(0, key.lastIndexOf('#'));
        List<View> hits = new ArrayList<>();
        int onScreen = 0;
        for (View v : windowViews()) {
            boolean match = key.equals(idName(v)) || (v instanceof TextView && key.contentEquals(((TextView) v).getText()))
                    || key.contentEquals(String.valueOf(v.getContentDescription()));
            if (!match) continue;
            View target = key.equals(idName(v)) ? v : clickable(v);
            if (v.getGlobalVisibleRect(new Rect())) hits.add(onScreen++, target);
            else hits.add(target);
        }
        if (hits.size() >= nth) return hits.get(nth - 1);
        // ID/N: the Nth child of the view ID (pictures added in code with no id or text), as a finger on it taps
        int slash = key.lastIndexOf('/');
        View box = key.matches(".+/\\d+") ? find(key.substring(0, slash)) : null;
        int n = box instanceof ViewGroup ? Integer.parseInt(key.substring(slash + 1)) : 0;
        return n >= 1 && n <= ((ViewGroup) box).getChildCount() ? clickable(((ViewGroup) box).getChildAt(n - 1)) : null;
    }

    /** The view a finger on v taps: v or its clickable container, else the row of a list (AdapterView) holding it. */
    private static View clickable(View v) {
        View x = v;
        while (!x.isClickable() && x.getParent() instanceof View && !(x.getParent() instanceof AdapterView)) x = (View) x.getParent();
        return x.isClickable() || x.getParent() instanceof AdapterView ? x : v;
    }

    private void click(String key) {
        if (picking != null && pictures.containsKey(key)) {
            pick(pictures.get(key));
            return;
        }
        View v = find(key);
        if (v == null) {
            System.out.println("phone: no view " + key);
            return;
        }
        if (!v.isClickable() && v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
            return;
        }
        v.performClick();
    }

    private void type(String id, String text) {
        View v = find(id);
        if (v instanceof EditText) {
            ((EditText) v).setText(text);
            ((EditText) v).setSelection(text.length());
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

    private void screen(boolean all) {
        if (picking != null) {
            System.out.println("== screen: picture picker (outside the app)");
            for (String name : pictures.keySet()) System.out.println("  - picture \"" + name + "\"");
            return;
        }
        Activity a = current();
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("== screen: " + (a == null ? "(none)" : a.getClass().getName())
                + (d != null && d.isShowing() ? " + dialog " + d.getClass().getSimpleName() : "")
                + (topPopup() != null ? " + popup" : ""));
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("  toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        NotificationManager nm = (NotificationManager) RuntimeEnvironmentHolder.app().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (notificationsSeen.add(n)) {
                System.out.println("  notification \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
            }
        }
        print(windowViews(), all);
    }

    private static void print(List<View> views, boolean all) {
        for (View v : views) {
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            // all: below the fold too, but not the pages to the side of a pager
            if (all ? at[0] < 0 || at[0] >= v.getResources().getDisplayMetrics().widthPixels : !v.getGlobalVisibleRect(new Rect())) continue;
            String id = idName(v);
            String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ')
                    : v instanceof NumberPicker ? shown((NumberPicker) v)
                    : v.getContentDescription() != null ? v.getContentDescription().toString() : null;
            if (id == null && (text == null || text.isEmpty())) continue;
            StringBuilder sb = new StringBuilder("  ");
            sb.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null && !text.isEmpty()) sb.append(" \"").append(text).append('"');
            if (v instanceof CompoundButton) sb.append(((CompoundButton) v).isChecked() ? " [checked]" : " [unchecked]");
            else if (v.isSelected()) sb.append(" [selected]");
            if (!v.isEnabled()) sb.append(" [disabled]");
            System.out.println(sb);
        }
    }

    /** The keyboard's action key on a field: the action its imeOptions name, else the Enter key. */
    private void enter(String id) {
        View v = find(id);
        if (!(v instanceof TextView)) {
            System.out.println("phone: no field " + id);
            return;
        }
        int action = ((TextView) v).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (action != EditorInfo.IME_ACTION_UNSPECIFIED && action != EditorInfo.IME_ACTION_NONE) {
            ((TextView) v).onEditorAction(action);
        } else {
            v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        }
    }

    /** Turns a picker's wheel (by its label, or its place 1, 2, 3 on screen) to a value (shown text or number). */
    private void wheel(String key, String value) {
        int n = 0;
        for (View v : windowViews()) {
            if (!(v instanceof NumberPicker)) continue;
            NumberPicker p = (NumberPicker) v;
            ViewGroup row = (ViewGroup) p.getParent();
            View label = row.getChildAt(row.indexOfChild(p) + 1);
            boolean match = key.equals(String.valueOf(++n)) || (label instanceof TextView && key.contentEquals(((TextView) label).getText()));
            if (!match) continue;
            String[] shown = p.getDisplayedValues();
            int to = shown == null ? Integer.parseInt(value) : p.getMinValue() + Arrays.asList(shown).indexOf(value);
            int old = p.getValue();
            p.setValue(to);
            if (shadowOf(p).getOnValueChangeListener() != null) shadowOf(p).getOnValueChangeListener().onValueChange(p, old, p.getValue());
            return;
        }
        System.out.println("phone: no wheel " + key);
    }

    /** The value a wheel shows (Robolectric keeps a picker's shown texts away from its input field). */
    private static String shown(NumberPicker p) {
        return p.getDisplayedValues() == null ? String.valueOf(p.getValue()) : p.getDisplayedValues()[p.getValue() - p.getMinValue()];
    }

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironmentHolder.app().getSystemService(Context.ALARM_SERVICE));
    }

    /** Places a home-screen widget of the app (class name, or simple name in com.ld.life.widget) and prints its views. */
    private void widget(String name) throws Exception {
        Class<? extends AppWidgetProvider> cls = Class.forName(name.contains(".") ? name : "com.ld.life.widget." + name).asSubclass(AppWidgetProvider.class);
        android.app.Application app = RuntimeEnvironmentHolder.app();
        int xml = app.getPackageManager().getReceiverInfo(new ComponentName(app, cls), PackageManager.GET_META_DATA).metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        XmlResourceParser parser = app.getResources().getXml(xml);
        int layout = 0;
        while (layout == 0 && parser.next() != XmlResourceParser.END_DOCUMENT) {
            layout = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
        }
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(cls, layout);
        settle();
        System.out.println("== widget " + cls.getSimpleName() + " #" + id);
        List<View> views = new ArrayList<>();
        collect(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id), views);
        print(views, true);
    }

    /** Two or three small pictures in the phone's picture folder, readable at content URIs as MediaStore gives them. */
    private void takePictures() throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        int[] colours = {0xE57373, 0x64B5F6, 0x81C784};
        for (int i = 0; i < colours.length; i++) {
            BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 120; x++) for (int y = 0; y < 90; y++) image.setRGB(x, y, colours[i]);
            File file = new File(folder, "IMG_" + (i + 1) + ".png");
            ImageIO.write(image, "png", file);
            pictures.put(file.getName(), Uri.parse("content://media/external/images/media/" + (i + 1)));
        }
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    /** The phone's media store, in small: its image table lists the files of the picture folder (row N is IMG_N.png). */
    public static class Gallery extends ContentProvider {
        private static File[] files() {
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            Arrays.sort(files);
            return files;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = projection != null ? projection : new String[]{"_id", "_data", "_display_name", "mime_type", "date_added"};
            MatrixCursor cursor = new MatrixCursor(columns);
            File[] files = uri.getPath().startsWith("/external/images/media") ? files() : new File[0];
            String id = uri.getLastPathSegment();
            for (int i = 0; i < files.length; i++) {
                // an item's address (.../media/N) answers its own row only
                if (id.matches("\\d+") && Integer.parseInt(id) != i + 1) continue;
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    String column = columns[c];
                    row[c] = column.equals("_id") ? i + 1 : column.equals("_data") ? files[i].getPath() : column.equals("_display_name") ? files[i].getName()
                            : column.equals("mime_type") ? "image/png" : column.equals("date_added") ? files[i].lastModified() / 1000 + i : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files()[Integer.parseInt(uri.getLastPathSegment()) - 1], ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The system picker's answer: the picture picked, or cancelled (null). */
    private static boolean isPicturePick(Intent i) {
        Intent inner = Intent.ACTION_CHOOSER.equals(i.getAction()) ? i.getParcelableExtra(Intent.EXTRA_INTENT) : i;
        return inner != null && (Intent.ACTION_PICK.equals(inner.getAction()) || Intent.ACTION_GET_CONTENT.equals(inner.getAction()))
                && String.valueOf(inner.getType() != null ? inner.getType() : inner.getData()).contains("image");
    }

    private void pick(Uri picture) {
        ShadowActivity.IntentForResult request = picking;
        picking = null;
        if (!stack.stream().anyMatch(x -> x.get() == pickFor)) return;
        shadowOf(pickFor).receiveResult(request.intent, picture == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                picture == null ? null : new Intent().setData(picture));
    }

    private static final class RuntimeEnvironmentHolder {
        static android.app.Application app() {
            return org.robolectric.RuntimeEnvironment.getApplication();
        }
    }
}
