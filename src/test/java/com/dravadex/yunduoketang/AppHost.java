package com.dravadex.yunduoketang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dravadex.yunduoketang.net.UrlList;
import com.dravadex.yunduoketang.view.fragment.CourseFragment;
import com.lzy.okgo.OkGo;
import com.necer.calendar.BaseCalendar;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apistandin.ApiServer;

/**
 * The host's part of running the app under Robolectric: the API stand-in, the launcher intent,
 * the started activities, their lifecycle as the stack changes and their results, permission
 * answers, letting the looper and the requests settle, taps, typing, back, and pictures and texts
 * of the foreground screen.
 */
public final class AppHost {
    private static HttpServer server;
    /**
     * The host of the test before, whose screens stay registered with the app's static parts
     * (EventBus, the open-activity list) until this host closes them.
     */
    private static AppHost earlier;

    private final List<Activity> stack = new ArrayList<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    /** Screens that another one covers: paused and stopped until it closes. */
    private final Set<Activity> stopped = new HashSet<>();
    private final Map<Class<? extends Service>, Service> services = new HashMap<>();
    private int serviceStarts;
    private int shot;
    private ShadowActivity.PermissionsRequest answered;
    /** The page that each web view was last seen to load, once the host has followed it. */
    private final Map<WebView, String> followedPages = new HashMap<>();
    /** The HTML of the stand-in's page that each web view was last seen to load. */
    private final Map<WebView, String> fetchedPages = new HashMap<>();
    /** The toast that {@link #newToast()} last told of. */
    private Toast toldToast;
    /** Intents that the app sent to other apps (camera, gallery, crop, dialler), oldest first. */
    private final List<Intent> toOtherApps = new ArrayList<>();

    /**
     * Frames come as the looper's clock moves, so that a screen that animates for ever (a marquee
     * over a video) still lets the looper settle.
     */
    public AppHost() {
        ShadowChoreographer.setPaused(true);
    }

    /** Starts a fresh API stand-in and points the app's hosts at it; call before the app starts. */
    public static synchronized void pointAppAtApiStandIn() throws IOException {
        if (server != null) {
            server.stop(0);
        }
        server = ApiServer.start(0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        UrlList.ROOT_URL = host + "appApi/";
        UrlList.XYW_UPDATE_URL = host + "v1/sys/programs/type/200/max/";
        UrlList.SOCKET_CONFIG_URL = host + "api/getdomain?companyId=";
        UrlList.PRIVACY_URL = host + "privacy?appName=";
        // An application that is already made (Robolectric makes it before a test's @Before) takes it too.
        if (YunApplation.getYunApplation() != null) {
            YunApplation.getYunApplation().initVideoDownload();
        }
    }

    /** Starts the activity of the manifest's MAIN/LAUNCHER intent, as the system does. */
    public Activity launch() {
        closeEarlierHost();
        forgetEarlierSubscribers();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(intent, -1);
        settle();
        return foreground();
    }

    /** Starts a screen from the intent that the app builds for it, over the current one. */
    public Activity open(Intent intent) {
        start(intent, -1);
        settle();
        return foreground();
    }

    /**
     * Turns the device: the foreground screen, which handles no configuration change itself, is
     * destroyed and made anew from its saved state (its fragments and dialogs restored by the system).
     */
    public Activity rotate() {
        return restore();
    }

    /**
     * The return to a screen whose process Android ended: the foreground screen is made anew from
     * its saved state, as after a turn, whatever configuration changes it handles itself.
     */
    public Activity restore() {
        Activity old = foreground();
        ActivityController<? extends Activity> controller = controllers.remove(old);
        // the new window gets its first frame (and focus) at once, as after a real turn
        ShadowChoreographer.setPaused(false);
        try {
            controller.recreate();
        } finally {
            ShadowChoreographer.setPaused(true);
        }
        Activity fresh = controller.get();
        stack.set(stack.size() - 1, fresh);
        controllers.put(fresh, controller);
        callers.put(fresh, callers.remove(old));
        requestCodes.put(fresh, requestCodes.remove(old));
        settle();
        return fresh;
    }

    /** Destroys the screens that the host of an earlier test left open, as the end of its process would. */
    private void closeEarlierHost() {
        if (earlier != null && earlier != this) {
            for (int i = earlier.stack.size() - 1; i >= 0; i--) {
                Activity activity = earlier.stack.get(i);
                try {
                    if (!earlier.stopped.contains(activity)) {
                        earlier.controllers.get(activity).pause().stop();
                    }
                    earlier.controllers.get(activity).destroy();
                } catch (RuntimeException e) {
                    // that test's application is gone; its screen is dropped all the same
                }
            }
            earlier.stack.clear();
        }
        earlier = this;
    }

    public Activity foreground() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Runs the main looper and waits for the requests in flight until both are quiet. */
    public void settle() {
        long deadline = System.currentTimeMillis() + 20000;
        int quiet = 0;
        while (quiet < 6 && System.currentTimeMillis() < deadline) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle()
                    || OkGo.getOkHttpClient().dispatcher().runningCallsCount() > 0;
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            busy |= answerPermissions() | followStartedActivities() | followStartedServices() | dropFinished() | rxThreadRunning() | followWebPages();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The event bus is static and outlives a test's screens: a fresh one keeps screens of an
     * earlier test in this JVM from hearing (and answering, with their old tokens) this run's events.
     * The course type chosen on the course tab is static too; a new process starts without one.
     */
    private static void forgetEarlierSubscribers() {
        CourseFragment.mCourseTypeBean = null;
        try {
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An RxJava worker at work, such as one handing the next request to OkHttp. */
    private static boolean rxThreadRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Rx") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Taps the view with this id name or showing this text (a link inside a text too). */
    public void tap(String target) {
        View view = find(target);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + target + "\" on " + describe());
        }
        if (view instanceof TextView && ((TextView) view).getText() instanceof Spanned
                && !target.equals(((TextView) view).getText().toString())) {
            Spanned text = (Spanned) ((TextView) view).getText();
            int at = text.toString().indexOf(target);
            ClickableSpan[] links = text.getSpans(at, at + target.length(), ClickableSpan.class);
            if (links.length > 0) {
                links[0].onClick(view);
                settle();
                return;
            }
        }
        touch(view);
        settle();
    }

    /** Scrolls each list that the screen shows down by its own height, as a swipe up does. */
    public void scroll() {
        for (View root : roots()) {
            scroll(root);
        }
        settle();
    }

    /** Scrolls the shown lists until the text shows (a few swipes at most). */
    public void scrollTo(String text) {
        for (int i = 0; i < 5 && !texts().contains(text); i++) {
            scroll();
        }
    }

    private static void scroll(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView) {
            view.scrollBy(0, view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Clicks the view or the clickable one around it; in a list that watches touches for its
     * rows, a finger's down and up on the middle of the view, through its window as on a device.
     */
    private static void touch(View view) {
        if (!inListWatchingTouches(view)) {
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Types into the field with this id name or hint. */
    public void type(String field, String text) {
        View view = find(field);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no field \"" + field + "\" on " + describe());
        }
        ((EditText) view).setText(text);
        settle();
    }

    /** Taps the first view showing the target text that comes after the one showing the anchor. */
    public void tapAfter(String anchor, String target) {
        List<TextView> shown = new ArrayList<>();
        for (View root : roots()) {
            collectTextViews(root, shown);
        }
        int at = 0;
        while (at < shown.size() && !shown.get(at).getText().toString().trim().equals(anchor)) {
            at++;
        }
        while (++at < shown.size() && !shown.get(at).getText().toString().trim().equals(target)) {
        }
        if (at >= shown.size()) {
            throw new AssertionError("no \"" + target + "\" after \"" + anchor + "\" on " + describe());
        }
        View view = shown.get(at);
        touch(view);
        settle();
    }

    private static boolean inListWatchingTouches(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof RecyclerView) {
                try {
                    Field listeners = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
                    listeners.setAccessible(true);
                    return !((List<?>) listeners.get(parent)).isEmpty();
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return false;
    }

    /** Sends the keyboard's search action from the field with this id name or hint. */
    public void search(String field) {
        View view = find(field);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no field \"" + field + "\" on " + describe());
        }
        ((EditText) view).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Lets the seconds pass on the main looper's clock and in real time (the app's timer threads), then settles. */
    public void letTimePass(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        settle();
    }

    /**
     * A finger's touch on the day of the calendar that the screen shows, after paging to the day's
     * page one page at a time, as a user swipes (the calendar draws its days; it has no view per day).
     */
    public void tapDay(String day) {
        LocalDate date = LocalDate.parse(day);
        List<BaseCalendar> calendars = shownViews(BaseCalendar.class);
        if (calendars.isEmpty()) {
            throw new AssertionError("no calendar on " + describe());
        }
        BaseCalendar calendar = calendars.get(0);
        try {
            Method position = BaseCalendar.class.getDeclaredMethod("getPosition", LocalDate.class);
            Method pageDates = BaseCalendar.class.getDeclaredMethod("getPageDates", int.class);
            position.setAccessible(true);
            pageDates.setAccessible(true);
            int target = (int) position.invoke(calendar, date);
            while (calendar.getCurrentItem() != target) {
                calendar.setCurrentItem(calendar.getCurrentItem() + Integer.signum(target - calendar.getCurrentItem()), false);
                settle();
            }
            List<?> dates = (List<?>) pageDates.invoke(calendar, target);
            View page = null;
            for (int i = 0; i < calendar.getChildCount(); i++) {
                if (calendar.getChildAt(i).getLeft() == calendar.getScrollX()) {
                    page = calendar.getChildAt(i);
                }
            }
            int index = dates.indexOf(date);
            float x = (index % 7 + 0.5f) * page.getWidth() / 7f;
            float y = (index / 7 + 0.5f) * page.getHeight() / (dates.size() / 7f);
            long time = SystemClock.uptimeMillis();
            page.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle();
    }

    /**
     * Types into the field the last code that the school sent by SMS to a number that the screen
     * shows, read from the API stand-in's record of sent messages, as a user reads the phone.
     */
    public void typeSmsCode(String field) {
        String code = null;
        for (String text : texts()) {
            if (ApiServer.lastCodeSentTo(text) != null) {
                code = ApiServer.lastCodeSentTo(text);
            }
        }
        if (code == null) {
            throw new AssertionError("no code was sent to a number on " + describe());
        }
        type(field, code);
    }

    /**
     * Answers the latest request that the app sent to the gallery, the camera or the crop screen with
     * the picture, as they do: the gallery hands back its address, the others write it to the file asked.
     */
    public void pick(File picture) throws IOException {
        if (toOtherApps.isEmpty()) {
            throw new AssertionError("no request to the gallery on " + describe());
        }
        Intent request = toOtherApps.remove(toOtherApps.size() - 1);
        Intent answer = new Intent();
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            answer.setData(Uri.fromFile(picture.getAbsoluteFile()));
        } else {
            Files.copy(picture.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(foreground()).receiveResult(request, Activity.RESULT_OK, answer);
        settle();
    }

    public void back() {
        Dialog dialog = topDialog();
        List<View> popups = popups();
        if (!popups.isEmpty()) {
            View popup = popups.get(popups.size() - 1);
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            popup.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (dialog != null) {
            dialog.onBackPressed();
        } else {
            foreground().onBackPressed();
        }
        settle();
    }

    /** Every text that the foreground screen and its open dialogs and popups show. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : roots()) {
            collectTexts(root, texts);
        }
        return texts;
    }

    public String describe() {
        Activity activity = foreground();
        if (activity == null) {
            return "app closed";
        }
        StringBuilder description = new StringBuilder(activity.getClass().getSimpleName() + " " + texts());
        for (String page : pageTexts()) {
            description.append(" web page: ").append(page);
        }
        return description.toString();
    }

    /** The text of each web page that the screen shows: its HTML without tags. */
    public List<String> pageTexts() {
        List<String> texts = new ArrayList<>();
        for (WebView view : shownViews(WebView.class)) {
            String page = page(view);
            if (page != null) {
                texts.add(withoutTags(page));
            }
        }
        return texts;
    }

    /** The HTML that the web view shows: the stand-in's page at its address, else the data it was given. */
    private String page(WebView view) {
        ShadowWebView shadow = shadowOf(view);
        if (shadow.getLastLoadedUrl() != null && shadow.getLastLoadedUrl().equals(view.getOriginalUrl())) {
            return fetchedPages.get(view);
        }
        if (shadow.getLastLoadDataWithBaseURL() != null) {
            return shadow.getLastLoadDataWithBaseURL().data;
        }
        if (shadow.getLastLoadData() == null) {
            return null;
        }
        // loadData makes a data: URL of the text (unless it is base64), so the page ends where
        // the URL's fragment begins: at the first '#'.
        String data = shadow.getLastLoadData().data;
        return "base64".equals(shadow.getLastLoadData().encoding) || data.indexOf('#') < 0
                ? data : data.substring(0, data.indexOf('#'));
    }

    private static String withoutTags(String html) {
        return html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ").replaceAll("<[^>]*>", " ")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&amp;", "&").replaceAll("\\s+", " ").trim();
    }

    /** The text of the toast that showed since the last call (also of one that shows its own view), else null. */
    public String newToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast == toldToast) {
            return null;
        }
        toldToast = toast;
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            collectTexts(toast.getView(), texts);
            text = String.join(" ", texts);
        }
        return text;
    }

    /**
     * Writes a PNG and the texts of the foreground screen, with its web pages and the toast given, to
     * the folder; once the app has closed, only that it has.
     */
    public void screenshot(File dir, String toast) throws IOException {
        dir.mkdirs();
        List<String> lines = new ArrayList<>(texts());
        for (String page : pageTexts()) {
            lines.add("web page: " + page);
        }
        if (toast != null) {
            lines.add("toast: " + toast);
        }
        String name = String.format("%02d-%s", ++shot, foreground() == null ? "closed" : foreground().getClass().getSimpleName());
        if (foreground() == null) {
            lines.add("app closed");
        } else {
            try (FileOutputStream png = new FileOutputStream(new File(dir, name + ".png"))) {
                picture().compress(Bitmap.CompressFormat.PNG, 100, png);
            }
        }
        try (FileOutputStream txt = new FileOutputStream(new File(dir, name + ".txt"))) {
            txt.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The foreground screen with its dialogs and popups drawn over it. */
    private Bitmap picture() {
        int w = 480, h = 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots()) {
            boolean activityRoot = root == foreground().getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(activityRoot ? w : w * 5 / 6, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, activityRoot ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            int save = canvas.save();
            if (!activityRoot) {
                canvas.drawColor(0x66000000);
                canvas.translate((w - root.getMeasuredWidth()) / 2f, (h - root.getMeasuredHeight()) / 2f);
            }
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        return bitmap;
    }

    private void start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && clearTop(type, intent)) {
                return;
            }
            Activity caller = foreground();
            boolean covers = caller != null && !caller.isFinishing() && !stopped.contains(caller);
            if (covers) {
                controllers.get(caller).pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            if (covers) {
                controllers.get(caller).stop();
                stopped.add(caller);
            }
            controllers.put(activity, controller);
            callers.put(activity, caller);
            requestCodes.put(activity, requestCode);
            stack.add(activity);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP: finishes the screens above the open one of this type; with
     * FLAG_ACTIVITY_SINGLE_TOP that one gets the intent, else it is started anew. False when none is open.
     */
    private boolean clearTop(Class<? extends Activity> type, Intent intent) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() != type || stack.get(i).isFinishing()) {
                continue;
            }
            for (int above = stack.size() - 1; above > i; above--) {
                stack.get(above).finish();
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
                stack.get(i).finish();
                return false;
            }
            controllers.get(stack.get(i)).newIntent(intent);
            return true;
        }
        return false;
    }

    /** The oldest intent that the app sent to another app and that no step has answered yet, else null. */
    public Intent nextIntentToOtherApp() {
        return toOtherApps.isEmpty() ? null : toOtherApps.remove(0);
    }

    /** Starts, in order, the activities that the app asked for; keeps intents for other apps aside. */
    private boolean followStartedActivities() {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivityForResult()) != null) {
            started.add(next);
        }
        Collections.reverse(started);
        for (ShadowActivity.IntentForResult s : started) {
            if (s.intent.getComponent() == null) {
                s.intent.setComponent(s.intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
            }
            if (s.intent.getComponent() != null && s.intent.getComponent().getPackageName()
                    .equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(s.intent, s.requestCode);
            } else if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(s.intent.getAction())) {
                toOtherApps.add(s.intent);
            }
        }
        return !started.isEmpty();
    }

    /** Creates the app's services that were started, once each, and hands them each start. */
    private boolean followStartedServices() {
        Intent intent;
        boolean started = false;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Service service = services.get(type);
                if (service == null || shadowOf(service).isStoppedBySelf()) {
                    service = Robolectric.buildService(type, intent).create().get();
                    services.put(type, service);
                }
                service.onStartCommand(intent, 0, ++serviceStarts);
                started = true;
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return started;
    }

    /**
     * Takes finished activities off the stack (pausing, stopping and destroying them), hands a result
     * to the one that asked for it, and brings the one now on top back.
     */
    private boolean dropFinished() {
        boolean dropped = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i);
            if (!activity.isFinishing()) {
                continue;
            }
            stack.remove(i);
            ActivityController<? extends Activity> controller = controllers.remove(activity);
            if (!stopped.remove(activity)) {
                controller.pause().stop();
            }
            controller.destroy();
            Activity caller = callers.remove(activity);
            if (requestCodes.remove(activity) >= 0 && stack.contains(caller)) {
                shadowOf(caller).receiveResult(activity.getIntent(),
                        shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
            }
            dropped = true;
        }
        Activity top = foreground();
        if (top != null && stopped.remove(top)) {
            controllers.get(top).restart().resume();
        }
        return dropped;
    }

    /**
     * Plays the browser's part for the stand-in's pages that a shown web view loads: where such a
     * page moves on by itself (a meta refresh), the view's client is asked first, as a WebView asks
     * it before it follows a page to another address.
     */
    private boolean followWebPages() {
        boolean moved = false;
        for (WebView view : shownViews(WebView.class)) {
            String url = shadowOf(view).getLastLoadedUrl();
            if (url == null || url.equals(followedPages.put(view, url)) || server == null
                    || !url.startsWith("http://127.0.0.1:" + server.getAddress().getPort() + "/")) {
                continue;
            }
            String page = fetch(url);
            fetchedPages.put(view, page);
            Matcher refresh = Pattern.compile("http-equiv=\"refresh\"\\s+content=\"\\d+;\\s*url=([^\"]+)\"",
                    Pattern.CASE_INSENSITIVE).matcher(page);
            if (refresh.find()) {
                go(view, refresh.group(1));
                moved = true;
            }
        }
        return moved;
    }

    /** Goes to the address in the web view, asking its client first, as a WebView asks it before it leaves a page. */
    private static void go(WebView view, String url) {
        WebViewClient client = shadowOf(view).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
        }
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            }
        } catch (IOException e) {
            return "";
        }
    }

    /** Follows the link with this text in a shown web page, as a finger on it does. */
    public void link(String text) {
        for (WebView view : shownViews(WebView.class)) {
            String page = page(view);
            Matcher link = Pattern.compile("<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
                    .matcher(page == null ? "" : page);
            while (link.find()) {
                if (withoutTags(link.group(2)).equals(text)) {
                    String base = view.getOriginalUrl();
                    go(view, base != null && base.startsWith("http") ? URI.create(base).resolve(link.group(1)).toString() : link.group(1));
                    settle();
                    return;
                }
            }
        }
        throw new AssertionError("no link \"" + text + "\" on " + describe());
    }

    /** The views of this type that the screen, its dialogs and popups show. */
    private <T extends View> List<T> shownViews(Class<T> type) {
        List<T> views = new ArrayList<>();
        for (View root : roots()) {
            collectShown(root, type, views);
        }
        return views;
    }

    private static <T extends View> void collectShown(View view, Class<T> type, List<T> views) {
        if (!shown(view)) {
            return;
        }
        if (type.isInstance(view)) {
            views.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectShown(((ViewGroup) view).getChildAt(i), type, views);
            }
        }
    }

    /** Answers the app's permission requests as a user who allows them. */
    private boolean answerPermissions() {
        Activity activity = foreground();
        if (activity == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return true;
    }

    private Dialog topDialog() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The dialogs that the foreground screen shows. */
    private List<Dialog> dialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null && owner(dialog.getContext()) == foreground()) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private static Activity owner(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        if (foreground() != null) {
            roots.add(foreground().getWindow().getDecorView());
        }
        for (Dialog dialog : dialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        for (View popup : popups()) {
            roots.add(popup);
        }
        return roots;
    }

    /** The popup windows (neither a screen nor a dialog) that the foreground screen shows, oldest first. */
    private List<View> popups() {
        List<View> popups = new ArrayList<>();
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            for (Object view : new ArrayList<>((List<?>) views.get(global.getMethod("getInstance").invoke(null)))) {
                View root = (View) view;
                if (root.isAttachedToWindow() && root.getClass().getName().startsWith("android.widget.PopupWindow")
                        && owner(root.getContext()) == foreground()) {
                    popups.add(root);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return popups;
    }

    private View find(String target) {
        List<View> roots = roots();
        for (int exact = 1; exact >= 0; exact--) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), target, exact == 1);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View find(View view, String target, boolean exact) {
        if (!shown(view)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), target, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        if (view.getId() > 0 && target.equals(idName(view))) {
            return view;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            String hint = text.getHint() == null ? "" : text.getHint().toString();
            if (exact ? shown.trim().equals(target) || hint.equals(target) : shown.contains(target)) {
                return view;
            }
        }
        return null;
    }

    /** Visible, and on a pager only the page that it shows, as a user sees them. */
    private static boolean shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.getParent() instanceof ViewPager) {
            ViewPager.LayoutParams params = (ViewPager.LayoutParams) view.getLayoutParams();
            try {
                Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
                position.setAccessible(true);
                return params.isDecor || position.getInt(params) == ((ViewPager) view.getParent()).getCurrentItem();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void collectTextViews(View view, List<TextView> shown) {
        if (!shown(view)) {
            return;
        }
        if (view instanceof TextView) {
            shown.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTextViews(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!shown(view)) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
