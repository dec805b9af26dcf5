/*
 * Helpers the job tests share to drive the app end to end under Robolectric, moving only through
 * views a user could actually tap. data fills the folder the local AppServer serves. wifi and
 * signIn set the device and account state. start goes from StartApp into MainActivity, and click,
 * tap, tappable and follow go from one screen to the next. shown flattens a screen's texts into
 * newline-joined lines for contains assertions. The tests call data before AppServer.start, so the
 * property is already set, and signIn before start.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.ui.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import server.AppServer;

/** Steps that the jobs' tests take as a user would: the data the server answers with, the start, a screen opened. */
public class JobSteps {

    /**
     * A copy of the server stand-in's data folder with the given files added (name, then content, in
     * turn), named by the system property that AppServer.start reads.
     */
    public static File data(String... nameThenContent) throws Exception {
        // A fresh temp folder on every call, so files written for one test land in that test's
        // copy only and never in the default folder.
        File folder = Files.createTempDirectory("appserver").toFile();
        // The defaults are copied first, so a given file with a default's name replaces it at the
        // write below, whose default options truncate an existing file.
        for (File f : new File(AppServer.DEFAULT_DATA).listFiles()) {
            Files.copy(f.toPath(), new File(folder, f.getName()).toPath());
        }
        // Arguments are read in pairs. An odd count makes the content index run past the end and
        // throw ArrayIndexOutOfBoundsException, and ("a.json", "{}") writes one file.
        for (int i = 0; i < nameThenContent.length; i += 2) {
            Files.write(new File(folder, nameThenContent[i]).toPath(),
                    nameThenContent[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        // Set globally and never cleared here, so every later AppServer.start serves this folder
        // until the next data call points elsewhere.
        System.setProperty(AppServer.DATA_PROPERTY, folder.getPath());
        return folder;
    }

    /** The device on Wi-Fi (Robolectric starts with no network). */
    public static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Installs a connected Wi-Fi NetworkInfo as the shadow ConnectivityManager's active
        // network, so getActiveNetworkInfo reports a connection.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The app signed in as the given user, as a login leaves it. */
    public static void signIn(int userId, String name, String mobile) {
        // Only the id, name and mobile are filled. The tests that call this undo it with logout in
        // their finally blocks.
        UserInfo2 user = new UserInfo2();
        user.setUserId(userId);
        user.setUsername(name);
        user.setMobile(mobile);
        AppContext.getInstance().saveLoginInfo(user);
    }

    /** StartApp from the launcher, then the MainActivity that it starts, with its first page loaded. */
    public static MainActivity start() throws InterruptedException {
        // Builds StartApp with the launcher intent and takes the intent it starts. The limit
        // passed here is 30, against 3 for later screens.
        Intent next = StartMain.follow(Robolectric.buildActivity(StartApp.class, StartMain.launcher()).setup().get(), 30);
        assertNotNull("StartApp started nothing", next);
        // setup runs create, start, resume and visible, so the views exist before StartMain.run
        // lets the first page load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        StartMain.run(2);
        return main;
    }

    /** Clicks the view and opens the activity that the click starts, which must be of the given class. */
    public static <T extends Activity> T click(Activity from, View view, Class<T> expected) throws InterruptedException {
        tap(view);
        return follow(from, expected);
    }

    /** Clicks the view as a user taps it: only when it can be tapped (see tappable). */
    public static void tap(View view) {
        // tappable asserts first, so a hidden or clipped view fails the test instead of taking a
        // click no user could make.
        tappable(view).performClick();
    }

    /**
     * Fails unless a user could tap the view: it is shown and, once scrolled into view where a
     * scroll view holds it, its part inside the window is more than a few pixels each way.
     */
    public static View tappable(View view) {
        // The resource entry name keeps failure messages readable. Views with no id fall back to
        // toString.
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        assertTrue(name + " is not shown", view.isShown());
        // Asks the parents, such as a scroll view, to bring the whole view into sight at once
        // (true). Idling the main looper lets that scroll and layout settle before the visible
        // part is measured.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when no part of the view lies inside the window.
        assertTrue(name + " lies outside the window", view.getGlobalVisibleRect(seen));
        // Each side must exceed 8 px, so a 9x20 px part passes and an 8x40 px sliver fails.
        assertTrue(name + " is too small to tap: " + seen.width() + "x" + seen.height() + " px", seen.width() > 8 && seen.height() > 8);
        return view;
    }

    /** Builds the activity that from has started, which must be of the given class, and lets it load. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) throws InterruptedException {
        // A null intent means the from activity started nothing within the limit of 3.
        Intent next = StartMain.follow(from, 3);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // Comparing class names makes a click that opens the wrong screen fail here, not later in
        // a cast.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // The new activity is built apart from from, which stays alive, so tests can go back to it
        // and tap again.
        T activity = Robolectric.buildActivity(expected, next).setup().get();
        StartMain.run(2);
        return activity;
    }

    /** The texts that the activity shows, a line each, in the order of its views. */
    public static String shown(Activity activity) {
        StringBuilder text = new StringBuilder();
        // Every text is followed by a newline, so a test can match a whole line like "Ann\n" or a
        // run of lines in view order.
        for (TextView view : StartMain.shownTexts(activity.getWindow().getDecorView(), new ArrayList<TextView>())) {
            text.append(view.getText()).append('\n');
        }
        return text.toString();
    }
}
