/*
 * Feeds push messages into the app and follows them to the screen they open. The first test hands
 * a raw message to PushAgent.arrive and builds the started service from its intent by hand. It
 * then builds an activity from the notification's saved content intent. The other tests call the
 * agent's notificationClickHandler directly with a UMessage built from JSON extras. openPush
 * asserts that a tapped push first starts StartApp, then returns the class of the screen reached
 * from a fresh main activity.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.message.MsgCommentActivity;
import cn.qualelor.cartoon.umeng.MyPushIntentService;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/** A push that names a book reaches the registered service, and its notification opens that book's detail. */
@RunWith(com.d.http.client.support.ApacheHttpRunner.class)
public class PushJobTest {

    @Test
    public void pushWithABookIdOpensItsDetail() throws Exception {
        JobSteps.data();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            JobSteps.start();
            Application app = RuntimeEnvironment.getApplication();
            // builder_id 4 is the id the notification is looked up by afterwards. custom is itself
            // a JSON string whose activity is 12.
            PushAgent.getInstance(app).arrive(app, "{\"builder_id\":4,\"body\":{\"title\":\"New chapter\","
                    + "\"text\":\"Chapter 5 is out\",\"custom\":\"{\\\"activity\\\":\\\"12\\\"}\"}}");
            // Robolectric only records the service start, so the service is built from that intent
            // and its command is run.
            Robolectric.buildService(MyPushIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            StartMain.run(1);
            Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4);

            // The detail is built from the intent saved in the notification's PendingIntent, as a
            // tap would launch it.
            Robolectric.buildActivity(CartoonDetailsActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
            StartMain.run(2);
            List<AppServer.Request> detail = server.receivedFor("get_book_info");
            // Only the latest get_book_info request is checked, and its bookid must be the 12 from
            // the push.
            assertEquals("12", detail.get(detail.size() - 1).params.get("bookid"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPushWithOnlyABookIdAfterATiaomanPushOpensTheCartoonDetail() throws Exception {
        JobSteps.data();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            JobSteps.start();
            // activity 12 with data_type 1 opens the tiaoman detail. The next push, with only
            // activity 13, must open the cartoon detail, so the earlier push's type must not carry
            // over.
            assertEquals(TiaomanNewDetailActivity.class.getName(), openPush("{\"activity\":\"12\",\"data_type\":\"1\"}"));
            assertEquals(CartoonDetailsActivity.class.getName(), openPush("{\"activity\":\"13\"}"));
        } finally {
            server.stop();
        }
    }

    /** A push2p push tapped while the app runs opens the comment messages, and a later launch does not open them again. */
    @Test
    public void aPush2pTappedWhileRunningOpensTheCommentsOnce() throws Exception {
        JobSteps.data();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            Application app = RuntimeEnvironment.getApplication();
            // A running task whose top and base are the main activity makes the app appear to be
            // in front when the push is clicked.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.topActivity = task.baseActivity = main.getComponentName();
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
            PushAgent.getInstance(app).notificationClickHandler.handleMessage(app, new UMessage(new JSONObject("{\"extra\":{\"push2p\":\"1\"}}")));
            assertEquals(MsgCommentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

            // A later launch must start nothing further, so the push2p click is not replayed.
            main = JobSteps.start();
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            server.stop();
        }
    }

    /** Taps a push's notification with the given extras; the app starts, and this is the screen it opens. */
    private static String openPush(String extra) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushAgent.getInstance(app).notificationClickHandler.handleMessage(app, new UMessage(new JSONObject("{\"extra\":" + extra + "}")));
        // Each push click must first start StartApp, before the main screen chooses where to go.
        assertEquals(StartApp.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        return StartMain.follow(JobSteps.start(), 3).getComponent().getClassName();
    }
}
