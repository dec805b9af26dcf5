package cn.qualelor.cartoon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qualelor.cartoon.ui.MainActivity;

import com.d.http.client.support.ApacheHttpRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * The start: runs the app in Robolectric, its host here, against the server stand-in. It builds
 * StartApp from the launcher intent, lets its timers run, follows the activity that it starts
 * (MainActivity) and prints which screen shows and the texts on it.
 * Run: mvn -B -q test -Dtest=StartMain -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(ApacheHttpRunner.class)
public class StartMain {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            Activity splash = Robolectric.buildActivity(StartApp.class, launcher()).setup().get();
            show(splash);
            Intent next = follow(splash, 30);
            if (next == null) {
                System.out.println("StartApp started no activity");
                return;
            }
            System.out.println("started: " + next.getComponent().getClassName());
            Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            run(5);
            show(main);
        } finally {
            server.stop();
        }
    }

    /** The intent the system's launcher sends. */
    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), StartApp.class.getName());
    }

    /** Lets the main looper's timers and the network threads run for up to the given seconds. */
    public static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Runs the activity's timers until it starts another activity; null if none within seconds. */
    static Intent follow(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    static void show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        for (TextView view : shownTexts(activity.getWindow().getDecorView(), new ArrayList<TextView>())) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + view.getText());
        }
    }

    /** Adds the shown TextViews with text under view, in tree order, to into. */
    static List<TextView> shownTexts(View view, List<TextView> into) {
        if (!view.isShown()) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shownTexts(group.getChildAt(i), into);
            }
        }
        return into;
    }
}
