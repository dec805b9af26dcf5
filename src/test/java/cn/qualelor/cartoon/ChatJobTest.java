/*
 * Drives the message tab's chats end to end under Robolectric against a local AppServer.
 * chatServer writes the server's answers and points the app at it, and messageTab signs Ann in and
 * seeds a private and a group conversation through RongIMClient. Each test then taps through the
 * screens with JobSteps, letting queued work run with StartMain.run between steps. Both tests
 * change the application's sign-in and the IM connection, so every finally block logs out of both
 * and stops the server. The second test reads the live thread stacks to check that no send
 * callback is still running once its answer has shown.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.request2.BadgeHelper;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.message.ChatSettingActivity;
import cn.qualelor.cartoon.ui.message.ZpNewSessionPageActivity;
import cn.qualelor.cartoon.ui.newsquare.ZpConversationImlibActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Group chat from the message tab: the chat connects, lists, opens, sends through the text check, shows, and its settings list the members;
 * a private chat's settings block its user with a tap on the row and unblock with a tap on the box.
 */
@RunWith(com.d.http.client.support.ApacheHttpRunner.class)
public class ChatJobTest {

    @Test
    public void signedInUserChatsInAGroup() throws Exception {
        // The server is made before the try so that the finally block can always stop it.
        AppServer server = chatServer();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        try {
            MainActivity main = messageTab();
            // The session row shows the group name served by get_user_info_360 above the group's
            // latest message.
            assertTrue(JobSteps.shown(main).contains("Readers\nhello group\n"));

            JobSteps.tap(((RecyclerView) main.findViewById(R.id.rv_sessions)).getChildAt(1));
            // The started intent is resolved through the package manager to check its target, and
            // the chat is then built by hand from that same intent.
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(ZpNewSessionPageActivity.class.getName(),
                    main.getPackageManager().resolveActivity(open, 0).activityInfo.name);
            ZpNewSessionPageActivity chat = Robolectric.buildActivity(ZpNewSessionPageActivity.class, open).setup().get();
            StartMain.run(1);
            assertTrue(JobSteps.shown(chat).contains("1001: hello group"));
            // Each send runs the looper once so that the text check's answer comes back; seven
            // sends give seven "text" requests, and both the chat and the session row end on
            // message 7.
            for (int i = 1; i <= 7; i++) {
                ((EditText) chat.findViewById(R.id.rc_edit_text)).setText("message " + i);
                JobSteps.tap(chat.findViewById(R.id.btn_send));
                StartMain.run(1);
            }
            assertEquals(7, server.receivedFor("text").size());
            assertTrue(JobSteps.shown(chat).contains("1001: message 6\n1001: message 7\n"));
            assertTrue(JobSteps.shown(main).contains("Readers\nmessage 7\n"));

            ChatSettingActivity settings = JobSteps.click(chat, chat.findViewById(R.id.rl_go_home_right), ChatSettingActivity.class);
            // The members come from get_chat_group in the order served, Ann (1001) then Bob
            // (1002).
            assertTrue(JobSteps.shown(settings).contains("Ann\nBob\n"));

            RecyclerView sessions = (RecyclerView) main.findViewById(R.id.rv_sessions);
            // The row must be scrolled into view and laid out before findViewByPosition can return
            // it, which is why the run follows the scroll.
            sessions.scrollToPosition(2);
            StartMain.run(1);
            ZpConversationImlibActivity bob = JobSteps.click(main, sessions.getLayoutManager().findViewByPosition(2), ZpConversationImlibActivity.class);
            settings = JobSteps.click(bob, bob.findViewById(R.id.rl_go_home_right), ChatSettingActivity.class);
            CheckBox box = (CheckBox) settings.findViewById(R.id.crowd_close_setting);
            // A tap on the row sets the block and checks the box, and a tap on the box clears it;
            // each state is confirmed on a freshly built settings screen.
            JobSteps.tap(settings.findViewById(R.id.block_message));
            assertTrue(box.isChecked() && blockedOnReopen(settings));
            JobSteps.tap(box);
            assertTrue(!box.isChecked() && !blockedOnReopen(settings));
        } finally {
            // The sign-out, the IM logout and the server stop leave the next test a signed-out app
            // with no IM session.
            app.logout();
            new BadgeHelper().logoutRong();
            server.stop();
        }
    }

    /** A message sent in the group chat and one sent to Bob leave no thread behind once their answers are shown. */
    @Test
    public void sentMessagesLeaveNoThreadWaiting() throws Exception {
        AppServer server = chatServer();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        try {
            // Wi-Fi is set before the start so that both sends go out as online requests.
            JobSteps.wifi();
            MainActivity main = messageTab();
            JobSteps.tap(((RecyclerView) main.findViewById(R.id.rv_sessions)).getChildAt(1));
            ZpNewSessionPageActivity group = Robolectric.buildActivity(ZpNewSessionPageActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            StartMain.run(1);
            ((EditText) group.findViewById(R.id.rc_edit_text)).setText("to the group");
            JobSteps.tap(group.findViewById(R.id.btn_send));
            StartMain.run(1);
            RecyclerView sessions = (RecyclerView) main.findViewById(R.id.rv_sessions);
            sessions.scrollToPosition(2);
            StartMain.run(1);
            ZpConversationImlibActivity bob = JobSteps.click(main, sessions.getLayoutManager().findViewByPosition(2), ZpConversationImlibActivity.class);
            ((EditText) bob.findViewById(R.id.editText)).setText("to Bob");
            JobSteps.tap(bob.findViewById(R.id.b_sen));
            // Five runs leave the callbacks time to finish before their threads are inspected.
            StartMain.run(5);
            assertEquals(2, server.receivedFor("text").size());
            // A frame from a class ending in ConversationCallback or ConversationSendCallback on
            // any thread fails the test, and the failure message names that frame.
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    assertFalse(frame.toString(), frame.getClassName().endsWith("ConversationCallback")
                            || frame.getClassName().endsWith("ConversationSendCallback"));
                }
            }
        } finally {
            app.logout();
            new BadgeHelper().logoutRong();
            server.stop();
        }
    }

    /** The server stand-in with the chat's key, its users and the group "Readers" of Ann (1001) and Bob (1002). */
    private static AppServer chatServer() throws Exception {
        // check_chat_user answers with the app key in the form EncryptMD5CustomAES gives it, and
        // with the token and user id 1001.
        String appKey = new EncryptMD5CustomAES().encode("chat-app", "YOUR_DECRYPT_KEY");
        JobSteps.data("Plaza_2_9_PlazaChat.check_chat_user.json",
                "{\"code\":0,\"data\":{\"appKey\":\"" + appKey + "\",\"token\":\"1001\",\"userid\":\"1001\"}}",
                "Plaza_2_9_PlazaChat.get_user_info_360.json",
                "{\"code\":0,\"data\":[{\"userid\":\"g1\",\"username\":\"Readers\",\"head\":\"{{http}}cover1.png\"},{\"userid\":\"1002\",\"username\":\"Bob\"}]}",
                "Plaza_2_9_PlazaChat.get_chat_group.json", "{\"code\":0,\"data\":{\"end\":0,\"group_name\":\"Readers\","
                        + "\"userid\":\"1001\",\"group_user\":[{\"userid\":\"1001\",\"nickname\":\"Ann\"},{\"userid\":\"1002\",\"nickname\":\"Bob\"}]}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        return server;
    }

    /** Ann signs in, gets a message from Bob and one in the group, and opens the message tab. */
    private static MainActivity messageTab() throws Exception {
        // Ann signs in with no phone number.
        JobSteps.signIn(1001, "Ann", null);
        MainActivity main = JobSteps.start();
        // The private conversation with 1002 is seeded first, and the looper runs before the group
        // message is sent to g1.
        RongIMClient.getInstance().sendMessage(
                Message.obtain("1002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hello Bob")), "", "", null);
        StartMain.run(1);
        RongIMClient.getInstance().sendMessage(
                Message.obtain("g1", Conversation.ConversationType.GROUP, TextMessage.obtain("hello group")), "", "", null);
        JobSteps.tap(main.findViewById(R.id.rbtn_message));
        // Two runs let the message tab load its sessions before the tests read them.
        StartMain.run(2);
        return main;
    }

    /** Whether the chat's settings, opened anew, show its user blocked: the box reads the IM's blacklist. */
    private static boolean blockedOnReopen(ChatSettingActivity settings) {
        // A new settings screen is built from the same intent, so the box reflects the stored
        // blacklist rather than the old screen's state.
        return ((CheckBox) Robolectric.buildActivity(ChatSettingActivity.class, settings.getIntent()).setup().get()
                .findViewById(R.id.crowd_close_setting)).isChecked();
    }
}
