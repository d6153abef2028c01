package com.torlenor.weather;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: what the launcher does. Creates CalendarApp, starts UIWelcome with ACTION_MAIN, lets its
 * timers and tasks run and follows each activity it starts, printing it and saving a picture of its screen
 * under target/start/; on the main screen (a TabActivity) it shows each tab's child activity in turn. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppStart {
    static final String[] CHAIN = {"com.ralrazo.UI.CalendarApp", "com.ralrazo.UI.UIWelcome", "com.ralrazo.UI.UIMainActivity"};
    /** What a user taps on a screen that waits for them (the first-run guide's enter button). */
    static final String[] TAPS = {"guide_enter"};

    @Test
    public void start() throws Exception {
        if (!inBuild(CHAIN[0])) {
            return;
        }
        StubServers.startAll();
        // Pictures go beside the build's test classes: target/start, or the build dir a helper names.
        File classes = new File(AppStart.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        System.setProperty("start.pictures", new File(classes.getParentFile(), "start").getPath());
        Result result = JUnitCore.runClasses(Launcher.class);
        result.getFailures().forEach(f -> System.out.println("start: stopped: " + f.getTrace()));
        assertTrue(result.wasSuccessful());
    }

    static boolean inBuild(String name) {
        try {
            Class.forName(name, false, AppStart.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            System.out.println("start: stops before " + name + ": it is not in the build yet");
            return false;
        }
    }

    /**
     * For job tests: what the launcher does, inside the test's own sandbox. Starts UIWelcome as the launcher
     * does, follows each activity it starts (tapping the guide's enter button) and returns the main screen.
     */
    public static TabActivity toMain() throws Exception {
        StubServers.startAll();
        device();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, CHAIN[1]);
        for (int step = 0; step < 6 && intent != null; step++) {
            Activity activity = open(intent);
            if (activity instanceof TabActivity) {
                return (TabActivity) activity;
            }
            intent = next(activity);
        }
        throw new AssertionError("the start did not reach the main screen");
    }

    /** The phone the app runs on: a mounted SD card and a connected Wi-Fi network. */
    static void device() throws Exception {
        mount();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    /** Mounts the phone's SD card: one folder in the build's folder for the whole run, as the app fixes folders on it once. */
    static void mount() throws Exception {
        if (System.getProperty("start.card") == null) {
            File classes = new File(AppStart.class.getResource("AppStart.class").toURI()).getParentFile().getParentFile().getParentFile().getParentFile();
            System.setProperty("start.card", Files.createTempDirectory(classes.getParentFile().toPath(), "sdcard").toString());
        }
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(System.getProperty("start.card")));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The app as the phone creates it, with its SD card mounted first (named in robolectric.properties). */
    public static class Phone extends com.ralrazo.UI.CalendarApp {
        @Override
        public void onCreate() {
            try {
                mount();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    /** Shows the main screen's tab (Weather, HuangLi, Scene, More) and returns its activity. */
    public static Activity tab(TabActivity main, String tag) throws Exception {
        main.getTabHost().setCurrentTabByTag(tag);
        for (int j = 0; j < 4; j++) {
            idle();
        }
        return main.getCurrentActivity();
    }

    /** Opens the activity the app asked for last (after a tap), as the system would. */
    public static Activity follow() throws Exception {
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            throw new AssertionError("no activity was started");
        }
        return open(next);
    }

    /** Runs the main looper until the app starts an activity of the given class (others started meanwhile are
     * passed over), then opens it as the system would. */
    public static <T extends Activity> T follow(Class<T> type) throws Exception {
        for (int i = 0; i < 40; i++) {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    return Robolectric.buildActivity(type, next).setup().get();
                }
            }
            idle();
        }
        throw new AssertionError(type.getName() + " was not started");
    }

    /** Runs the main looper until done holds, 20 seconds at most. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    /** The shown text view under view whose text is text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the activity to start the next one, tapping what a user would tap; null when it starts none. */
    static Intent next(Activity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        for (String name : TAPS) {
            View view = activity.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
            if (next == null && view != null) {
                System.out.println("start: taps " + name);
                view.performClick();
                idle();
                next = shadowOf(app).getNextStartedActivity();
            }
        }
        return next != null && next.getComponent() != null ? next : null;
    }

    /** A slow finger drag over the list by dy pixels, then a lift: the list settles without a fling. */
    public static void drag(ListView list, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f, y = dy < 0 ? list.getHeight() - 10 : 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    public static void idle() throws InterruptedException {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Thread.sleep(50);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launcher {
        @Test
        public void launch() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            device();
            System.out.println("start: application " + app.getClass().getName());
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(app, CHAIN[1]);
            int step = 0;
            while (intent != null && step < 6 && inBuild(intent.getComponent().getClassName())) {
                Activity activity = open(intent);
                System.out.println("start: activity " + activity.getClass().getName());
                Intent next = next(activity);
                save(activity, step + "-" + activity.getClass().getSimpleName());
                if (activity instanceof TabActivity) {
                    showTabs((TabActivity) activity, step);
                }
                step++;
                intent = next;
            }
        }

        /** Switches to each tab in turn, from the one it opened with: prints the tab's child activity and saves a picture. */
        private static void showTabs(TabActivity main, int step) throws Exception {
            TabHost host = main.getTabHost();
            int first = host.getCurrentTab(), count = host.getTabWidget().getTabCount();
            for (int i = 0; i < count; i++) {
                try {
                    host.setCurrentTab((first + i) % count);
                    for (int j = 0; j < 4; j++) {
                        idle();
                    }
                    System.out.println("start: tab " + host.getCurrentTabTag() + ": " + main.getCurrentActivity().getClass().getName());
                    save(main, step + "-" + main.getClass().getSimpleName() + "-" + host.getCurrentTabTag());
                } catch (Exception e) {
                    System.out.println("start: tab " + host.getCurrentTabTag() + " stopped: " + e);
                    e.printStackTrace(System.out);
                }
            }
        }

        private static void save(Activity activity, String name) throws Exception {
            View root = activity.getWindow().getDecorView();
            int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("start.pictures"));
            dir.mkdirs();
            File out = new File(dir, name + ".png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("start: picture " + out);
        }
    }
}
