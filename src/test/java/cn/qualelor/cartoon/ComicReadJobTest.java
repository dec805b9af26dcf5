package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.qualelor.cartoon.bean.BookImageInfo;
import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.dialog.ChapterLockDialog;
import cn.qualelor.cartoon.dialog.MessageDialog;
import cn.qualelor.cartoon.imagepages.ImagePagerActivity;
import cn.qualelor.cartoon.model.UserInfo2;
import cn.qualelor.cartoon.tiaoman.CommentBox;
import cn.qualelor.cartoon.tiaoman.TiaomanChapterActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanReadActivity;
import cn.qualelor.cartoon.ui.HistoryForcartoonAndNovelActivity;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.cartoon.ReadFinishdActivity;
import cn.qualelor.cartoon.ui.collect.HistoryFragment;

import com.d.http.client.support.ApacheHttpRunner;
import com.viewpagerindicator.TouchViewPager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

import server.AppServer;

/**
 * Reading a comic from its detail on Wi-Fi: the pages from the server show with the barrage of their comments, which the
 * menu turns off and on, turn by
 * a swipe and by a tap on the right side; past the book's last page the read-finished page opens; when a paid chapter
 * follows, turning into it shows the buy dialog, and as the pay server answers unpaid it stays locked. The strip reader
 * shows its pages, asks at a chapter's end a user with no phone to bind one before commenting, and shows a locked strip
 * chapter's buy dialog. A chapter read and left by the reader's back button shows in the
 * mine tab's history.
 */
@RunWith(ApacheHttpRunner.class)
public class ComicReadJobTest {
    @Test
    public void pagesTurnToTheEndAndALockedChapterStaysLocked() throws Exception {
        File d = book(home().replaceFirst("\"view_type\": 1", "\"view_type\": 0"), "cover1.png", "cover2.png");
        AppServer server = AppServer.start();
        server.pointAppAt();
        Context app = RuntimeEnvironment.getApplication();
        try {
            MainActivity main = startOnWifi(app);
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            CartoonDetailsActivity detail = JobSteps.click(main, book, CartoonDetailsActivity.class);
            ImagePagerActivity reader = JobSteps.click(detail, detail.findViewById(R.id.cartoon_details_start_read_tv), ImagePagerActivity.class);

            ViewPager pager = (ViewPager) reader.findViewById(R.id.pager);
            assertEquals(2, pager.getAdapter().getCount());
            assertNotNull(((ImageView) pager.getChildAt(0)).getDrawable());
            assertTrue(JobSteps.shown(reader).contains("画得真好"));
            assertFalse("the loading dialog stays", ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
            View screen = reader.getWindow().getDecorView();
            touch(screen, 0.5f);
            JobSteps.tap(reader.findViewById(R.id.iv_danmu)); // the barrage off goes
            assertFalse("the barrage shows", JobSteps.shown(reader).contains("画得真好"));
            JobSteps.tap(reader.findViewById(R.id.iv_danmu)); // and on comes back
            touch(screen, 0.5f);
            assertTrue(JobSteps.shown(reader).contains("画得真好"));
            touch(screen, 0.8f, 0.6f, 0.4f, 0.2f, 0.1f);
            assertEquals(1, pager.getCurrentItem());
            assertEquals("2/2", ((TextView) reader.findViewById(R.id.progress_num)).getText().toString());
            touch(screen, 0.9f);
            JobSteps.follow(reader, ReadFinishdActivity.class);

            // A paid chapter comes out; a signed-in reader with enough coins reads on into it.
            ((AppContext) app).saveLoginInfo(user());
            Files.write(new File(d, "V3_5_0_BookDetail.get_chapter_list.json").toPath(), chapters(
                    "{\"cid\":101,\"name\":\"第一话\",\"total\":2},{\"cid\":102,\"name\":\"第二话\",\"total\":2,\"vip\":1}").getBytes(StandardCharsets.UTF_8));
            reader = JobSteps.click(detail, detail.findViewById(R.id.cartoon_details_start_read_tv), ImagePagerActivity.class);
            pager = (ViewPager) reader.findViewById(R.id.pager);
            Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":102,\"pop_data\":{\"coin\":20,\"price\":10,"
                    + "\"lock_data\":{\"page\":2,\"data\":[{\"id\":21,\"image\":\"cover3.png\",\"carid\":102}]}}}}").getBytes(StandardCharsets.UTF_8));
            screen = reader.getWindow().getDecorView();
            touch(screen, 0.9f);
            touch(screen, 0.9f);
            Dialog buy = buyDialog();
            assertTrue(buy.isShowing());
            JobSteps.tap(buy.findViewById(R.id.btn_lock));
            StartMain.run(2);
            assertEquals(1, server.receivedFor("prepare_pay").size());
            assertTrue(server.receivedFor("confirm_buy_chapter").isEmpty());
            // Unpaid: no purchase is confirmed, the dialog stays, and the reader holds the chapter's locked preview.
            assertTrue(buy.isShowing());
            assertTrue(((TouchViewPager) pager).isNoScroll());
            assertEquals(1, server.receivedFor("get_chapter.php").stream().filter(r -> "102".equals(r.params.get("cid"))).count());
        } finally {
            ((AppContext) app).logout();
            server.stop();
        }
    }

    /** A reader who deletes the only comment on the read-finished page is shown that there are none. */
    @Test
    public void theLastCommentDeletedOnTheReadFinishedPageLeavesNone() throws Exception {
        File d = book(home().replaceFirst("\"view_type\": 1", "\"view_type\": 0"), "cover1.png", "cover2.png");
        File comments = new File(d, "Comment.get_comment_list270.json");
        Files.write(comments.toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"end\":0,\"comment_num\":1,"
                + "\"data\":[{\"id\":5,\"userid\":7,\"username\":\"读者\",\"content\":\"看完了\"}]}}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(d, "Comment.del_comment.json").toPath(), "{\"code\":0,\"msg\":\"\",\"data\":{\"reply\":0}}".getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start();
        server.pointAppAt();
        Context app = RuntimeEnvironment.getApplication();
        try {
            MainActivity main = startOnWifi(app);
            ((AppContext) app).saveLoginInfo(user());
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            CartoonDetailsActivity detail = JobSteps.click(main, book, CartoonDetailsActivity.class);
            ImagePagerActivity reader = JobSteps.click(detail, detail.findViewById(R.id.cartoon_details_start_read_tv), ImagePagerActivity.class);
            touch(reader.getWindow().getDecorView(), 0.9f);
            touch(reader.getWindow().getDecorView(), 0.9f);
            ReadFinishdActivity end = JobSteps.follow(reader, ReadFinishdActivity.class);
            assertTrue(JobSteps.shown(end).contains("看完了"));

            Files.write(comments.toPath(), "{\"code\":0,\"msg\":\"\",\"data\":{\"end\":0,\"comment_num\":0,\"data\":[]}}".getBytes(StandardCharsets.UTF_8));
            JobSteps.tap(end.findViewById(R.id.delete_comment));
            JobSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_txt));
            StartMain.run(2);
            assertEquals(1, server.receivedFor("del_comment").size());
            assertEquals(2, server.receivedFor("get_comment_list270").size());
            assertEquals(View.VISIBLE, end.findViewById(R.id.ll_none_comment).getVisibility());
        } finally {
            ((AppContext) app).logout();
            server.stop();
        }
    }

    @Test
    public void aReadChapterShowsInTheHistory() throws Exception {
        File d = book(home().replaceFirst("\"view_type\": 1", "\"view_type\": 0"), "cover1.png", "cover2.png");
        Files.write(new File(d, "V3_5_0_BookDetail.get_chapter_list.json").toPath(), chapters(
                "{\"cid\":101,\"name\":\"第一话\",\"total\":3},{\"cid\":102,\"name\":\"第二话\",\"total\":2}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":101,\"data\":[{\"id\":11,\"image\":\"cover1.png\"},"
                + "{\"id\":12,\"image\":\"cover2.png\"},{\"id\":13,\"image\":\"cover3.png\"}]}}").getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            CartoonDetailsActivity detail = JobSteps.click(main, book, CartoonDetailsActivity.class);
            ImagePagerActivity reader = JobSteps.click(detail, detail.findViewById(R.id.cartoon_details_start_read_tv), ImagePagerActivity.class);
            // From the last page of the first chapter (3 pages), the catalogue opens the shorter second at its first page.
            View screen = reader.getWindow().getDecorView();
            touch(screen, 0.8f, 0.6f, 0.4f, 0.2f, 0.1f);
            touch(screen, 0.8f, 0.6f, 0.4f, 0.2f, 0.1f);
            assertEquals("3/3", ((TextView) reader.findViewById(R.id.progress_num)).getText().toString());
            Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":102,\"data\":[{\"id\":21,\"image\":\"cover1.png\"},"
                    + "{\"id\":22,\"image\":\"cover2.png\"}]}}").getBytes(StandardCharsets.UTF_8));
            touch(screen, 0.5f);
            touch(screen, 0.5f); // a second tap hides the menu, its bottom bar too
            assertFalse("the bottom bar stays", reader.findViewById(R.id.layout_bottommenu).isShown());
            touch(screen, 0.5f);
            JobSteps.tap(reader.findViewById(R.id.rl_mulu));
            StartMain.run(1);
            ListView catalogue = (ListView) reader.findViewById(R.id.chapterListItem);
            catalogue.performItemClick(JobSteps.tappable(catalogue.getChildAt(0)), 0, 0); // the newest first: 第二话
            StartMain.run(2);
            assertEquals("1/2", ((TextView) reader.findViewById(R.id.progress_num)).getText().toString());
            assertFalse("the catalogue stays open", catalogue.isShown());
            touch(screen, 0.5f); // a tap in the page's middle shows the reader's menu
            JobSteps.tap(reader.findViewById(R.id.back_layout));
            assertTrue(reader.isFinishing());

            JobSteps.tap(main.findViewById(R.id.rbtn_mine));
            StartMain.run(1);
            String shown = JobSteps.shown(JobSteps.click(main, main.findViewById(R.id.history_mine), HistoryForcartoonAndNovelActivity.class));
            assertTrue(shown, shown.contains("星海旅人\n看到第二话"));
            // The edit controls wait for the edit mode.
            assertFalse(shown, shown.contains("全选"));
        } finally {
            server.stop();
        }
    }

    /** Offline, a chapter not on the device opens neither by turning past the end nor from the catalogue, and the reader stays as it was; back online, each opens it. */
    @Test
    public void offlineChapterSwitchesLeaveTheReaderUsable() throws Exception {
        File d = book(home().replaceFirst("\"view_type\": 1", "\"view_type\": 0"), "cover1.png", "cover2.png");
        Files.write(new File(d, "V3_5_0_BookDetail.get_chapter_list.json").toPath(), chapters(
                "{\"cid\":101,\"name\":\"第一话\",\"total\":2},{\"cid\":102,\"name\":\"第二话\",\"total\":3}").getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start();
        server.pointAppAt();
        Context app = RuntimeEnvironment.getApplication();
        try {
            MainActivity main = startOnWifi(app);
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            CartoonDetailsActivity detail = JobSteps.click(main, book, CartoonDetailsActivity.class);
            ImagePagerActivity reader = JobSteps.click(detail, detail.findViewById(R.id.cartoon_details_start_read_tv), ImagePagerActivity.class);
            TextView progress = (TextView) reader.findViewById(R.id.progress_num);
            View screen = reader.getWindow().getDecorView();
            touch(screen, 0.8f, 0.6f, 0.4f, 0.2f, 0.1f);
            assertEquals("2/2", progress.getText().toString());
            Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":102,\"data\":[{\"id\":21,\"image\":\"cover1.png\"},"
                    + "{\"id\":22,\"image\":\"cover2.png\"},{\"id\":23,\"image\":\"cover3.png\"}]}}").getBytes(StandardCharsets.UTF_8));
            ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
            touch(screen, 0.9f);
            assertEquals("2/2", progress.getText().toString());
            shadowOf(network).setActiveNetworkInfo(wifi);
            touch(screen, 0.9f);
            StartMain.run(2);
            assertEquals("1/3", progress.getText().toString());

            Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":101,\"data\":[{\"id\":11,\"image\":\"cover1.png\"},"
                    + "{\"id\":12,\"image\":\"cover2.png\"}]}}").getBytes(StandardCharsets.UTF_8));
            touch(screen, 0.5f);
            JobSteps.tap(reader.findViewById(R.id.rl_mulu));
            StartMain.run(1);
            ListView catalogue = (ListView) reader.findViewById(R.id.chapterListItem);
            shadowOf(network).setActiveNetworkInfo(null);
            catalogue.performItemClick(JobSteps.tappable(catalogue.getChildAt(1)), 1, 1); // the newest first: 第一话 second
            StartMain.run(2);
            assertFalse("the loading dialog shows", ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
            shadowOf(network).setActiveNetworkInfo(wifi);
            catalogue.performItemClick(JobSteps.tappable(catalogue.getChildAt(1)), 1, 1);
            StartMain.run(2);
            assertEquals("1/2", progress.getText().toString());
        } finally {
            server.stop();
        }
    }

    /** After 横屏 and the rotation (the host's part), a second tap in the page's middle hides both bottom bars, in the same reader; there 设置 shows the settings, whose 竖屏 turns the reader back. */
    @Test
    public void landscapeMenuHidesBothBottomBars() throws Exception {
        book(home().replaceFirst("\"view_type\": 1", "\"view_type\": 0"), "cover1.png", "cover2.png");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            CartoonDetailsActivity detail = JobSteps.click(main, book, CartoonDetailsActivity.class);
            JobSteps.tap(detail.findViewById(R.id.cartoon_details_start_read_tv));
            ActivityController<ImagePagerActivity> reader = Robolectric.buildActivity(ImagePagerActivity.class, StartMain.follow(detail, 3)).setup();
            StartMain.run(2);
            ImagePagerActivity shown = reader.get();
            touch(shown.getWindow().getDecorView(), 0.5f);
            JobSteps.tap(shown.findViewById(R.id.rl_setting));
            JobSteps.tap(shown.findViewById(R.id.tv_landspace));
            rotate(reader, Configuration.ORIENTATION_LANDSCAPE);
            View screen = reader.get().getWindow().getDecorView();
            touch(screen, 0.5f); // the rotation guide goes
            touch(screen, 0.5f);
            assertTrue("the landscape bottom bar is not shown", reader.get().findViewById(R.id.layout_bottommenu_landspace).isShown());
            touch(screen, 0.5f);
            assertFalse("the bottom bar shows", reader.get().findViewById(R.id.layout_bottommenu).isShown());
            assertFalse("the landscape bottom bar shows", reader.get().findViewById(R.id.layout_bottommenu_landspace).isShown());
            assertSame(shown, reader.get());
            touch(screen, 0.5f);
            JobSteps.tap(shown.findViewById(R.id.rl_setting_landspace));
            JobSteps.tap(shown.findViewById(R.id.tv_vertical));
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, shown.getRequestedOrientation());
            rotate(reader, Configuration.ORIENTATION_PORTRAIT);
            touch(screen, 0.5f); // the rotation guide goes
            touch(screen, 0.5f);
            assertTrue("the bottom bar is not shown", shown.findViewById(R.id.layout_bottommenu).isShown());
            assertFalse("the settings stay", shown.findViewById(R.id.danma_layout_h).isShown());
            JobSteps.tap(shown.findViewById(R.id.rl_setting));
            assertTrue(shown.findViewById(R.id.danma_layout_h).isShown());
            touch(screen, 0.5f);
            assertFalse("the settings stay", shown.findViewById(R.id.danma_layout_h).isShown());
        } finally {
            server.stop();
        }
    }

    /**
     * Signed in with a phone, 编辑器 in the menu opens the barrage box; 发送 sends its text in the colour picked for the page shown, and the
     * count is asked again; a text the server refuses (75) says why; an empty box sends nothing; back closes the box; with the barrage off a
     * send turns it on and goes after the delay; in landscape the keyboard's send key sends.
     */
    @Test
    public void aBarrageWrittenOnAPageIsSent() throws Exception {
        File answer = new File(book(home().replaceFirst("\"view_type\": 1", "\"view_type\": 0"), "cover1.png", "cover2.png"), "App_3_0_Danmu.write_danmu.json");
        Files.write(answer.toPath(), "{\"code\":0,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start();
        server.pointAppAt();
        JobSteps.signIn(7, "读者", "13800000000");
        int guides = AppContext.getInstance().getGuideCount();
        AppContext.getInstance().setGuideCount(0); // as on a new install, the first rotation shows its guide
        try {
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            CartoonDetailsActivity detail = JobSteps.click(main, withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0), CartoonDetailsActivity.class);
            JobSteps.tap(detail.findViewById(R.id.cartoon_details_start_read_tv));
            ActivityController<ImagePagerActivity> controller = Robolectric.buildActivity(ImagePagerActivity.class, StartMain.follow(detail, 3)).setup();
            StartMain.run(2);
            ImagePagerActivity reader = controller.get();
            View screen = reader.getWindow().getDecorView();
            // Signed in with no phone, 发送 asks to bind one and sends nothing.
            JobSteps.signIn(7, "读者", null);
            writeBarrage(reader, "没有手机号");
            JobSteps.tap(reader.findViewById(R.id.tv_send));
            StartMain.run(1);
            assertTrue("no bind-phone prompt", ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, server.receivedFor("write_danmu").size());
            JobSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            JobSteps.signIn(7, "读者", "13800000000");
            touch(screen, 0.9f); // to page 2, id 12
            int counted = server.receivedFor("get_danmu_count.php").size();
            writeBarrage(reader, "好看");
            keyboard(screen, screen.getHeight() / 2); // the colours show with the keyboard
            View swatch = JobSteps.tappable(reader.findViewById(R.id.color_btn3)); // once the layout settles, above the keyboard
            aboveKeyboard(screen, swatch);
            JobSteps.tap(swatch);
            JobSteps.tap(reader.findViewById(R.id.tv_send));
            keyboard(screen, 0);
            StartMain.run(1);
            assertEquals("12 好看 " + reader.getResources().getColor(R.color.gree_danmu), barrage(server, 1));
            assertTrue("the count is not asked again", server.receivedFor("get_danmu_count.php").size() > counted);
            Files.write(answer.toPath(), "{\"code\":75,\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8));
            writeBarrage(reader, "违规");
            JobSteps.tap(reader.findViewById(R.id.tv_send));
            StartMain.run(1);
            assertEquals("12 违规 -1", barrage(server, 2));
            assertEquals("弹幕内容涉嫌违规，发送失败", ShadowToast.getTextOfLatestToast());
            writeBarrage(reader, "");
            JobSteps.tap(reader.findViewById(R.id.tv_send));
            writeBarrage(reader, "再见");
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse("the box stays", reader.findViewById(R.id.danma_edit).isShown());
            assertFalse(reader.isFinishing());
            touch(screen, 0.5f);
            JobSteps.tap(reader.findViewById(R.id.iv_danmu)); // the barrage off
            touch(screen, 0.5f); // the menu goes
            writeBarrage(reader, "开了");
            JobSteps.tap(reader.findViewById(R.id.tv_send));
            assertEquals("sent before the delay", 2, server.receivedFor("write_danmu").size());
            StartMain.run(1);
            assertEquals("12 开了 -1", barrage(server, 3));
            assertTrue("the barrage stays off", ((RadioButton) reader.findViewById(R.id.iv_danmu)).isChecked());

            Files.write(answer.toPath(), "{\"code\":0,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8));
            touch(screen, 0.5f);
            JobSteps.tap(reader.findViewById(R.id.rl_setting));
            JobSteps.tap(reader.findViewById(R.id.tv_landspace));
            rotate(controller, Configuration.ORIENTATION_LANDSCAPE);
            touch(screen, 0.5f); // the rotation guide goes
            touch(screen, 0.1f); // back to page 1, id 11, and its barrage
            touch(screen, 0.5f);
            EditText box = (EditText) JobSteps.tappable(reader.findViewById(R.id.danma_edit_landspace));
            box.setText("横屏");
            EditorInfo keys = new EditorInfo();
            InputConnection input = box.onCreateInputConnection(keys);
            assertEquals("the keyboard's key", EditorInfo.IME_ACTION_SEND, keys.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION));
            input.performEditorAction(EditorInfo.IME_ACTION_SEND);
            StartMain.run(1);
            assertEquals("11 横屏 -1", barrage(server, 4));
        } finally {
            AppContext.getInstance().setGuideCount(guides);
            AppContext.getInstance().setBarrageEnabled(true);
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    /** A tap in the comic page's middle for the menu, 编辑器 and the text written in the box that it opens. */
    private static void writeBarrage(ImagePagerActivity reader, String text) throws InterruptedException {
        touch(reader.getWindow().getDecorView(), 0.5f);
        JobSteps.tap(reader.findViewById(R.id.iv_bianjiqi));
        StartMain.run(1);
        ((TextView) JobSteps.tappable(reader.findViewById(R.id.danma_edit))).setText(text);
    }

    /** That the view lies inside the window's visible display frame, above the keyboard. */
    private static void aboveKeyboard(View screen, View swatch) {
        int[] at = new int[2];
        android.graphics.Rect frame = new android.graphics.Rect();
        swatch.getLocationOnScreen(at);
        screen.getWindowVisibleDisplayFrame(frame);
        assertTrue("swatch at " + at[1] + ", frame to " + frame.bottom, at[1] + swatch.getHeight() <= frame.bottom);
    }

    /** The device's keyboard of the given height up, as the host's display frame that is visible above it, and the window's layout pass. */
    private static void keyboard(View screen, int height) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(screen.getRootView().getHeight() - height);
        screen.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /** The image id, text and colour of the last barrage sent (a multipart form: each part's header block, a blank line, the value), which must be the count-th. */
    private static String barrage(AppServer server, int count) {
        List<AppServer.Request> sent = server.receivedFor("write_danmu");
        assertEquals(count, sent.size());
        String fields = "";
        for (String name : new String[] {"imgid", "content", "rgb"}) {
            Matcher value = Pattern.compile("name=\"" + name + "\"\r\n(?:.+?\r\n)*?\r\n(.*?)\r\n").matcher(sent.get(count - 1).body);
            fields += (value.find() ? value.group(1) : "-") + " ";
        }
        return fields.trim();
    }

    /** The host's part of a rotation to the given orientation, width and height swapped; a reader made anew would also be shown. */
    private static void rotate(ActivityController<ImagePagerActivity> reader, int orientation) throws InterruptedException {
        Configuration now = reader.get().getResources().getConfiguration(), turned = new Configuration(now);
        turned.orientation = orientation;
        turned.screenWidthDp = now.screenHeightDp;
        turned.screenHeightDp = now.screenWidthDp;
        reader.configurationChange(turned).visible();
        StartMain.run(2);
    }

    /**
     * In the scrolling mode (settings' vertical move), a drag to a chapter's end asks for the next one, and a shorter chapter picked in the
     * catalogue from a longer one's end opens at its first page. The label is the page across the middle after the drag, after a pull-down
     * to the previous chapter and after a reopen from the history (续看).
     */
    @Test
    @Config(qualifiers = "h800dp") // the settings panel leaves the page's middle free
    public void scrollModeCatalogueOpensPickedChapterAtFirstPage() throws Exception {
        File d = book(home().replaceFirst("\"view_type\": 1", "\"view_type\": 0"), "cover1.png", "cover2.png");
        Files.write(new File(d, "V3_5_0_BookDetail.get_chapter_list.json").toPath(), chapters(
                "{\"cid\":101,\"name\":\"第一话\",\"total\":3},{\"cid\":102,\"name\":\"第二话\",\"total\":3},"
                + "{\"cid\":103,\"name\":\"第三话\",\"total\":2}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":101,\"data\":[{\"id\":11,\"image\":\"cover1.png\"},"
                + "{\"id\":12,\"image\":\"cover2.png\"},{\"id\":13,\"image\":\"cover3.png\"}]}}").getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start();
        server.pointAppAt();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the host's part: a device that a finger taps is in touch mode
        try {
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            JobSteps.tap(withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0));
            ActivityController<CartoonDetailsActivity> detail = Robolectric.buildActivity(CartoonDetailsActivity.class, StartMain.follow(main, 3)).setup();
            StartMain.run(2);
            ImagePagerActivity reader = JobSteps.click(detail.get(), detail.get().findViewById(R.id.cartoon_details_start_read_tv), ImagePagerActivity.class);
            detail.pause().stop(); // the host's part, as the reader covers the detail
            View screen = reader.getWindow().getDecorView();
            touch(screen, 0.5f);
            JobSteps.tap(reader.findViewById(R.id.rl_setting));
            JobSteps.tap(reader.findViewById(R.id.tv_vertical_move));
            StartMain.run(1);
            touch(screen, 0.5f); // hides the menu
            String second = "{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":102,\"data\":[{\"id\":21,\"image\":\"cover1.png\"},"
                    + "{\"id\":22,\"image\":\"cover2.png\"},{\"id\":23,\"image\":\"cover3.png\"}]}}";
            Files.write(new File(d, "get_chapter.php.json").toPath(), second.getBytes(StandardCharsets.UTF_8));
            drag(screen, 0.9f, 0.1f, 100); // up the page, to the first chapter's end
            ListView list = (ListView) reader.findViewById(R.id.listviewer);
            assertEquals(13, shownPage(list));
            assertEquals(shownLabel(list), ((TextView) reader.findViewById(R.id.progress_num)).getText().toString());
            assertEquals("[101, 102]", server.receivedFor("get_chapter.php").stream().map(r -> r.params.get("cid")).toList().toString()); // the next one at the end
            Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":103,\"data\":[{\"id\":31,\"image\":\"cover1.png\"},"
                    + "{\"id\":32,\"image\":\"cover2.png\"}]}}").getBytes(StandardCharsets.UTF_8));
            touch(screen, 0.5f);
            JobSteps.tap(reader.findViewById(R.id.rl_mulu));
            StartMain.run(1);
            ListView catalogue = (ListView) reader.findViewById(R.id.chapterListItem);
            catalogue.performItemClick(JobSteps.tappable(catalogue.getChildAt(0)), 0, 0); // the newest first: 第三话
            StartMain.run(2);
            assertEquals("1/2", ((TextView) reader.findViewById(R.id.progress_num)).getText().toString());
            assertEquals(31, shownPage(list));
            Files.write(new File(d, "get_chapter.php.json").toPath(), second.getBytes(StandardCharsets.UTF_8));
            drag(screen, 0.2f, 0.8f, 100); // pulled down at the chapter's top: the second chapter's last page
            assertEquals(23, shownPage(list));
            assertEquals(shownLabel(list), ((TextView) reader.findViewById(R.id.progress_num)).getText().toString());

            touch(screen, 0.5f);
            JobSteps.tap(reader.findViewById(R.id.back_layout));
            detail.restart().resume(); // the host's part: the detail shows again, its button reads the history
            TextView again = detail.get().findViewById(R.id.cartoon_details_start_read_tv);
            assertEquals("续看 第二话", again.getText().toString());
            AppContext.getInstance().getImageLoader().clearMemoryCache(); // the pages' images out of memory, as the reader's exit and 清除缓存 leave them
            reader = JobSteps.click(detail.get(), again, ImagePagerActivity.class);
            list = (ListView) reader.findViewById(R.id.listviewer);
            assertEquals(23, shownPage(list)); // the page left
            assertEquals(shownLabel(list), ((TextView) reader.findViewById(R.id.progress_num)).getText().toString());
        } finally {
            server.stop();
        }
    }

    /** The id of the page that the scrolling list shows across its middle. */
    static int shownPage(ListView list) {
        return ((BookImageInfo) list.getItemAtPosition(list.pointToPosition(list.getWidth() / 2, list.getHeight() / 2))).getId();
    }

    /** The label (page/pages of its chapter) of the page that the scrolling list shows across its middle. */
    static String shownLabel(ListView list) {
        BookImageInfo page = (BookImageInfo) list.getItemAtPosition(list.pointToPosition(list.getWidth() / 2, list.getHeight() / 2));
        return page.getPage() + "/" + page.getTotal();
    }

    /** A finger drawn from one height to another (shares of the screen's) in ten steps of the given time, held, and lifted; then the screen runs. */
    static void drag(View screen, float from, float to, int stepMillis) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + stepMillis * step, action, screen.getWidth() / 2f, (from + (to - from) * Math.min(step, 10) / 10) * screen.getHeight(), 0));
        }
        StartMain.run(1);
    }

    @Test
    public void stripReaderShowsItsPagesAndItsBuyDialog() throws Exception {
        File d = book(home(), "p/cover1.png", "p/cover2.png");
        Files.write(new File(d, "V3_5_0_BookDetail.get_chapter_list.json").toPath(),
                chapters("{\"cid\":101,\"name\":\"第一话\",\"total\":2},{\"cid\":102,\"name\":\"第二话\",\"total\":1}").getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            TiaomanNewDetailActivity detail = JobSteps.click(main, book, TiaomanNewDetailActivity.class);
            // The 目录 tab lists the newest first under 倒序; a tap on the label turns it to 正序 and reverses the rows.
            JobSteps.tap((View) ((TabLayout) detail.findViewById(R.id.tablayout)).getTabAt(1).getCustomView().getParent());
            StartMain.run(1);
            View screen = detail.getWindow().getDecorView(); // the pager scrolls as the screen draws
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            TextView sort = (TextView) withId(detail.findViewById(R.id.view_pager), R.id.sort_txt, new ArrayList<View>()).get(0);
            assertEquals("倒序 第二话 第一话", sort.getText() + rows(detail));
            JobSteps.tap(sort);
            StartMain.run(1);
            assertEquals("正序 第一话 第二话", sort.getText() + rows(detail));
            TiaomanReadActivity reader = JobSteps.click(detail, detail.findViewById(R.id.read_btn), TiaomanReadActivity.class);
            // The two pages and the chapter's end.
            assertEquals(3, ((ViewGroup) reader.findViewById(R.id.tiaomanRecyclerView)).getChildCount());
            assertTrue(JobSteps.shown(reader).contains("画得真好"));
            assertFalse("the loading dialog stays", ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
            // The chapter end's comment button asks a user signed in with no phone to bind one.
            JobSteps.signIn(7, "读者", null);
            JobSteps.tap(withId(reader.findViewById(R.id.tiaomanRecyclerView), R.id.ibtn_comment, new ArrayList<View>()).get(0));
            assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing());
            AppContext.getInstance().logout();

            // Now locked: its preview and the buy dialog (the server sends the preview's image names in the app's own encoding).
            String preview = new EncryptMD5CustomAES().encode("p/cover3.png", "AES_KEY_PLACEHOLDER");
            Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":101,\"pop_data\":{\"coin\":20,\"price\":10,"
                    + "\"lock_data\":{\"page\":2,\"data\":[{\"id\":21,\"image\":" + JSONObject.quote(preview) + ",\"carid\":101}]}}}}").getBytes(StandardCharsets.UTF_8));
            Thread.sleep(2000); // the detail opens the reader once in two seconds (of the wall clock)
            reader = JobSteps.click(detail, detail.findViewById(R.id.read_btn), TiaomanReadActivity.class);
            assertFalse(reader.isFinishing());
            assertTrue(buyDialog().isShowing());
        } finally {
            server.stop();
        }
    }

    /** A chapter's 赞 in the strip reader's chapter list (全集) that the server answers with no JSON leaves the list as it was. */
    @Test
    public void aStripChapterPraiseThatFailsLeavesTheCount() throws Exception {
        File d = book(home(), "p/cover1.png", "p/cover2.png");
        Files.write(new File(d, "V3_5_0_CaricaturePraise.praise.json").toPath(), "busy".getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            JobSteps.signIn(7, "读者", "13800000000");
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            TiaomanNewDetailActivity detail = JobSteps.click(main, book, TiaomanNewDetailActivity.class);
            TiaomanReadActivity reader = JobSteps.click(detail, detail.findViewById(R.id.read_btn), TiaomanReadActivity.class);
            JobSteps.tap(withId(reader.findViewById(R.id.tiaomanRecyclerView), R.id.all_theme_img, new ArrayList<View>()).get(0));
            TiaomanChapterActivity list = JobSteps.click(reader, reader.findViewById(R.id.btn_right), TiaomanChapterActivity.class);
            TextView praise = (TextView) withId(list.findViewById(R.id.lv_chapter), R.id.comment_num, new ArrayList<View>()).get(0);
            JobSteps.tap(praise);
            StartMain.run(1);
            assertEquals("101", server.receivedFor("praise").get(0).params.get("cid"));
            assertEquals("赞", praise.getText().toString());
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    /** The chapter names that the strip detail's 目录 tab shows, each after a space. */
    private static String rows(Activity detail) {
        String rows = "";
        for (View row : withId(detail.findViewById(R.id.view_pager), R.id.tv_bookname, new ArrayList<View>())) {
            rows += " " + ((TextView) row).getText();
        }
        return rows;
    }

    /**
     * A chapter picked in the strip reader's chapter list (全集) shows from its start in the same reader; the open one changes
     * nothing; back, with three chapters read, leaves the collect prompt up, and its cancel leaves.
     */
    @Test
    public void stripReaderChapterListPicksInTheSameReader() throws Exception {
        File d = book(home(), "p/cover1.png", "p/cover2.png");
        Files.write(new File(d, "V3_5_0_BookDetail.get_chapter_list.json").toPath(), chapters("{\"cid\":101,\"name\":\"第一话\",\"total\":2},"
                + "{\"cid\":102,\"name\":\"第二话\",\"total\":3},{\"cid\":103,\"name\":\"第三话\",\"total\":1}").getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            TiaomanNewDetailActivity detail = JobSteps.click(main, book, TiaomanNewDetailActivity.class);
            JobSteps.tap(detail.findViewById(R.id.read_btn));
            ActivityController<TiaomanReadActivity> reader = Robolectric.buildActivity(TiaomanReadActivity.class, StartMain.follow(detail, 3)).setup();
            StartMain.run(2);
            RecyclerView pages = reader.get().findViewById(R.id.tiaomanRecyclerView);
            String seen = "";
            for (int cid : new int[] {102, 102, 103, 101}) {
                pages.scrollToPosition(pages.getAdapter().getItemCount() - 1);
                pickStripChapter(reader, d, cid);
                seen += ((TextView) reader.get().findViewById(R.id.title_txt)).getText() + " " + (pages.getAdapter().getItemCount() - 1) + " pages from "
                        + ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition() + "\n";
            }
            assertEquals("第二话 3 pages from 0\n第二话 3 pages from 3\n第三话 1 pages from 0\n第一话 2 pages from 0\n", seen);
            assertEquals("102 103 101", String.join(" ", server.receivedFor("get_chapter.php").stream().skip(1).map(r -> r.params.get("cid")).toArray(String[]::new)));
            reader.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            reader.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(reader.get().isFinishing());
            JobSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
            assertTrue(reader.get().isFinishing());
        } finally {
            server.stop();
        }
    }

    /** At a strip chapter's end, a comment sent empty is refused with a word, and the text then written at once is sent. */
    @Test
    public void aStripCommentWrittenAfterAnEmptySendIsSent() throws Exception {
        book(home(), "p/cover1.png", "p/cover2.png");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            JobSteps.signIn(7, "读者", "13800000000");
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            TiaomanNewDetailActivity detail = JobSteps.click(main, book, TiaomanNewDetailActivity.class);
            TiaomanReadActivity reader = JobSteps.click(detail, detail.findViewById(R.id.read_btn), TiaomanReadActivity.class);
            CommentBox box = JobSteps.click(reader, withId(reader.findViewById(R.id.tiaomanRecyclerView), R.id.ibtn_comment, new ArrayList<View>()).get(0), CommentBox.class);
            JobSteps.tap(box.findViewById(R.id.btn_send));
            assertEquals(box.getString(R.string.square_comment_alert), ShadowToast.getTextOfLatestToast());
            ((EditText) box.findViewById(R.id.editText)).setText("好看");
            JobSteps.tap(box.findViewById(R.id.btn_send));
            StartMain.run(1);
            assertTrue(server.receivedFor("write_comment").get(0).body.contains("好看"));
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    /** A volume key on the strip detail leaves it open; only back closes it. */
    @Test
    public void aVolumeKeyLeavesTheStripDetailOpen() throws Exception {
        book(home(), "p/cover1.png", "p/cover2.png");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            TiaomanNewDetailActivity detail = JobSteps.click(main, book, TiaomanNewDetailActivity.class);
            detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
            detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
            assertFalse(detail.isFinishing());
            detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(detail.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** The strip reader's barrage is the page's across the screen's middle: after a drag, after 下一话 at a chapter's end, after 续看 from the history. */
    @Test
    @Config(qualifiers = "h300dp") // a page (160 dp) over half the screen
    public void stripReaderBarrageFollowsThePageShown() throws Exception {
        File d = book(home(), "p/cover1.png", "p/cover2.png");
        Files.write(new File(d, "V3_5_0_BookDetail.get_chapter_list.json").toPath(), chapters("{\"cid\":101,\"name\":\"第一话\",\"total\":4},"
                + "{\"cid\":102,\"name\":\"第二话\",\"total\":4}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(d, "get_danmu_count.php.1022.json").toPath(), "{\"code\":0,\"msg\":\"\",\"data\":{\"row_sum\":22}}".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":101,\"data\":[{\"id\":1011,\"image\":\"p/cover1.png\"},"
                + "{\"id\":1012,\"image\":\"p/cover2.png\"},{\"id\":1013,\"image\":\"p/cover3.png\"},{\"id\":1014,\"image\":\"p/cover1.png\"}]}}").getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start();
        server.pointAppAt();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // the host's part, as in the scrolling test: no row takes the focus back
        try {
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            TiaomanNewDetailActivity detail = JobSteps.click(main, book, TiaomanNewDetailActivity.class);
            TiaomanReadActivity reader = JobSteps.click(detail, detail.findViewById(R.id.read_btn), TiaomanReadActivity.class);
            RecyclerView pages = reader.findViewById(R.id.tiaomanRecyclerView);
            String seen = dragUp(pages, 101, server, 0.3f); // to 第一话's second page
            Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":102,\"data\":[{\"id\":1021,\"image\":\"p/cover1.png\"},"
                    + "{\"id\":1022,\"image\":\"p/cover2.png\"},{\"id\":1023,\"image\":\"p/cover3.png\"},{\"id\":1024,\"image\":\"p/cover1.png\"}]}}").getBytes(StandardCharsets.UTF_8));
            pages.scrollToPosition(4);
            StartMain.run(1);
            JobSteps.tap(withId(pages, R.id.next_chapter, new ArrayList<View>()).get(0));
            StartMain.run(2);
            seen += middleAndBarrage(pages, 102, server) + dragUp(pages, 102, server, 0.55f); // 第二话's first page, then its second at the top
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            JobSteps.tap(main.findViewById(R.id.rbtn_mine));
            StartMain.run(1);
            HistoryFragment.instance = null; // its shared tab, which a history screen of an earlier test in this JVM still holds
            HistoryForcartoonAndNovelActivity history = JobSteps.click(main, main.findViewById(R.id.history_mine), HistoryForcartoonAndNovelActivity.class);
            reader = JobSteps.click(history, withId(history.getWindow().getDecorView(), R.id.continue_btn, new ArrayList<View>()).get(0), TiaomanReadActivity.class);
            seen += middleAndBarrage(reader.findViewById(R.id.tiaomanRecyclerView), 102, server) + ((TextView) reader.findViewById(R.id.danma_op_num_text)).getText();
            assertEquals("1012 1012\n1021 1021\n1022 1022\n1022 1022\n22", seen); // and the count of that page's, not of the first one asked for
        } finally {
            server.stop();
        }
    }

    /** A finger drawn up the given share of the strip reader's screen, then middleAndBarrage. */
    private static String dragUp(RecyclerView pages, int cid, AppServer server, float by) throws InterruptedException {
        drag(pages, 0.8f, 0.8f - by, 50);
        return middleAndBarrage(pages, cid, server);
    }

    /** The id of the strip page across the screen's middle (chapter cid's page n is cid n), and of the page whose barrage the reader asked for last. */
    private static String middleAndBarrage(RecyclerView pages, int cid, AppServer server) {
        List<AppServer.Request> asked = server.receivedFor("get_danmu.php");
        return cid * 10 + pages.getChildAdapterPosition(pages.findChildViewUnder(pages.getWidth() / 2f, pages.getHeight() / 2f)) + 1 + " "
                + asked.get(asked.size() - 1).params.get("cid") + "\n";
    }

    /** A page's tap, 全集 and the list's row of the chapter (一 to 三 with two, three and one pages, served first), whose pick goes back to this reader. */
    private static void pickStripChapter(ActivityController<TiaomanReadActivity> reader, File d, int cid) throws Exception {
        String pages = "";
        for (int page = 1; page <= new int[] {2, 3, 1}[cid - 101]; page++) {
            pages += (page > 1 ? "," : "") + "{\"id\":" + cid + page + ",\"image\":\"p/cover" + page + ".png\"}";
        }
        for (String name : new String[] {"get_chapter.php.json", "BookDetail.get_chapter.json"}) {
            Files.write(new File(d, name).toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":" + cid + ",\"data\":[" + pages + "]}}").getBytes(StandardCharsets.UTF_8));
        }
        if (!reader.get().findViewById(R.id.btn_right).isShown()) { // the menu, unless the open chapter's pick left it up
            JobSteps.tap(withId(reader.get().findViewById(R.id.tiaomanRecyclerView), R.id.all_theme_img, new ArrayList<View>()).get(0));
        }
        TiaomanChapterActivity list = JobSteps.click(reader.get(), reader.get().findViewById(R.id.btn_right), TiaomanChapterActivity.class);
        reader.pause().stop();
        JobSteps.tap(withId(list.findViewById(R.id.lv_chapter), R.id.ll_process, new ArrayList<View>()).get(3 - cid % 100)); // the newest first
        // singleTask brings the reader under the list back and hands the pick to its onNewIntent;
        // Robolectric applies no launch mode, so that host's part is done here by hand
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, list.getPackageManager().getActivityInfo(new ComponentName(list, TiaomanReadActivity.class), 0).launchMode);
        reader.newIntent(StartMain.follow(list, 3)).restart().resume();
        StartMain.run(2);
    }

    /**
     * A reader signed in with a phone writes a barrage on the strip page shown: the count, 编辑, a colour and 发送 post
     * it with the page's id, the line joins the barrage and the count is asked again; a refused text (code 75) tells
     * why, an empty box sends nothing, and back closes the box.
     */
    @Test
    @Config(qualifiers = "h300dp")
    public void stripReaderSendsABarrageOnThePageShown() throws Exception {
        File d = book(home(), "p/cover1.png", "p/cover2.png");
        Files.write(new File(d, "get_chapter.php.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":101,\"data\":[{\"id\":11,\"image\":\"p/cover1.png\"},"
                + "{\"id\":12,\"image\":\"p/cover2.png\"},{\"id\":13,\"image\":\"p/cover3.png\"}]}}").getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            JobSteps.signIn(7, "读者", "13800000000");
            MainActivity main = startOnWifi(RuntimeEnvironment.getApplication());
            View book = withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            TiaomanNewDetailActivity detail = JobSteps.click(main, book, TiaomanNewDetailActivity.class);
            TiaomanReadActivity reader = JobSteps.click(detail, detail.findViewById(R.id.read_btn), TiaomanReadActivity.class);
            RecyclerView pages = reader.findViewById(R.id.tiaomanRecyclerView);
            assertEquals("12 12\n", dragUp(pages, 1, server, 0.3f)); // the second page (id 12)
            openStripBox(reader).setText("好看");
            View screen = reader.getWindow().getDecorView();
            keyboard(screen, screen.getHeight() / 2); // the colours show with the keyboard
            View swatch = JobSteps.tappable(reader.findViewById(R.id.color_btn3)); // the layout settles with them shown
            aboveKeyboard(screen, swatch);
            JobSteps.tap(swatch);
            keyboard(screen, 0);
            int counts = server.receivedFor("get_danmu_count.php").size();
            JobSteps.tap(reader.findViewById(R.id.tv_send));
            StartMain.run(2);
            assertEquals("12 好看 " + reader.getResources().getColor(R.color.gree_danmu), barrage(server, 1));
            int rgb = reader.getResources().getColor(R.color.gree_danmu); // the colour sent above is a green: its green is the largest part
            assertTrue(Integer.toHexString(rgb), (rgb >> 8 & 255) > Math.max(rgb >> 16 & 255, rgb & 255));
            assertTrue(JobSteps.shown(reader).contains("好看\n"));
            assertEquals("12", server.receivedFor("get_danmu_count.php").get(counts).params.get("cid"));

            Files.write(new File(d, "App_3_0_Danmu.write_danmu.json").toPath(), "{\"code\":75,\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8));
            openStripBox(reader).setText("违规");
            JobSteps.tap(reader.findViewById(R.id.tv_send));
            StartMain.run(2);
            assertEquals("弹幕内容涉嫌违规，发送失败", ShadowToast.getTextOfLatestToast());
            openStripBox(reader); // empty
            JobSteps.tap(reader.findViewById(R.id.tv_send));
            StartMain.run(1);
            assertEquals(2, server.receivedFor("write_danmu").size());
            openStripBox(reader);
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(reader.findViewById(R.id.danma_edit).isShown());
            assertFalse(reader.isFinishing());
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    /** The strip reader's barrage box, opened by a page's tap (the menu), the count and 编辑. */
    private static EditText openStripBox(TiaomanReadActivity reader) {
        JobSteps.tap(withId(reader.findViewById(R.id.tiaomanRecyclerView), R.id.all_theme_img, new ArrayList<View>()).get(0));
        JobSteps.tap(reader.findViewById(R.id.danma_op_num_layout));
        JobSteps.tap(reader.findViewById(R.id.edit_btn_h));
        return (EditText) JobSteps.tappable(reader.findViewById(R.id.danma_edit));
    }

    /** The server's answers for book 1000 with its first chapter (two pages of the given images) and the barrage of its first page. */
    static File book(String home, String page1, String page2) throws Exception {
        return JobSteps.data("V3_5_0_MainRecommend.get_main_recommend_works.json", home,
                "V3_2_0_BookDetail.get_book_info.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"bookid\":1000,\"title\":\"星海旅人\",\"author\":\"林舟\"}}",
                "V3_4_0_BookScore.get_book_score.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"grade_num\":0,\"average_score\":\"0\"}}",
                "V3_5_0_BookDetail.get_chapter_list.json", chapters("{\"cid\":101,\"name\":\"第一话\",\"total\":2}"),
                "get_src_server.php.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"url\":\"{{http}}\"}}",
                "get_chapter.php.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"cid\":101,\"data\":[{\"id\":11,\"image\":\"" + page1
                        + "\"},{\"id\":12,\"image\":\"" + page2 + "\"}]}}",
                "get_danmu.php.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"end\":0,\"data\":[{\"content\":\"画得真好\",\"rgb\":-1}]}}");
    }

    /** The home tab's works as the server stand-in ships them: strip comics (view_type 1). */
    static String home() throws Exception {
        return new String(Files.readAllBytes(new File(AppServer.DEFAULT_DATA, "V3_5_0_MainRecommend.get_main_recommend_works.json").toPath()), StandardCharsets.UTF_8);
    }

    /** The device on Wi-Fi and with its storage, then the start. */
    static MainActivity startOnWifi(Context app) throws InterruptedException {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf((StorageManager) app.getSystemService(Context.STORAGE_SERVICE)).addStorageVolume(
                new StorageVolumeBuilder("primary", app.getFilesDir(), "storage", Process.myUserHandle(), "mounted").setIsPrimary(true).build());
        return JobSteps.start();
    }

    static String chapters(String list) {
        return "{\"code\":0,\"msg\":\"\",\"data\":{\"cdn\":\"{{http}}\",\"lock_type\":0,\"data\":[" + list + "]}}";
    }

    /** The buy dialog, once the reader has shown it (within ten seconds). */
    static Dialog buyDialog() throws InterruptedException {
        for (int i = 0; i < 10 && ShadowDialog.getShownDialogs().stream().noneMatch(ChapterLockDialog.class::isInstance); i++) {
            StartMain.run(1);
        }
        return ShadowDialog.getShownDialogs().stream().filter(ChapterLockDialog.class::isInstance).findFirst().get();
    }

    static UserInfo2 user() {
        UserInfo2 user = new UserInfo2();
        user.setUserId(7);
        user.setUsername("读者");
        return user;
    }

    static List<View> withId(View view, int id, List<View> into) {
        if (view.getId() == id) into.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) withId(((ViewGroup) view).getChildAt(i), id, into);
        return into;
    }

    /** A finger down at the first x (as a share of the width) halfway down the screen, moved through the others and lifted; then the screen runs and draws. */
    static void touch(View screen, float... xs) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float y = screen.getHeight() / 2f;
        for (int i = 0; i <= xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, xs[Math.min(i, xs.length - 1)] * screen.getWidth(), y, 0));
        }
        StartMain.run(2);
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
