/*
 * Drives the app's square screens under Robolectric against a local AppServer, each test seeding
 * canned server answers through JobSteps.data before the app starts. The usual path is
 * JobSteps.start, a tap on the square tab, then StartMain.run so the main looper and network
 * threads can deliver the hot list; openHotPost then finds the post's text and opens its detail.
 * The circle tests go on from that detail into the circle, its management and its ranks. Checks
 * read either the shown texts or the requests the server recorded. Every test stops the server in
 * a finally block, and each test that signs in also logs out there.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.qualelor.cartoon.editor.TemplateEditorView;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.ChongQuanRankDetialActivity;
import cn.qualelor.cartoon.ui.newsquare.ContributeRankActivity;
import cn.qualelor.cartoon.ui.newsquare.PublishCardActivity;
import cn.qualelor.cartoon.ui.newsquare.SquareCircleDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.ZpBannedListActivity;
import cn.qualelor.cartoon.ui.newsquare.ZpInsectCircleDataActivity;
import cn.qualelor.cartoon.ui.newsquare.ZpToReportActivity;
import cn.qualelor.cartoon.ui.square.DraftBoxActivity;
import cn.qualelor.cartoon.ui.square.EditorMainActivity;
import cn.qualelor.cartoon.ui.square.TemplateListActivity;

import com.d.http.client.support.ApacheHttpRunner;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** The square tab: its hot posts, one opened without tags, a post of text and two pictures sent; a ban lifted by a circle's owner, whose report lists keep their circle on a rotation; a circle that fails to load says so, and a one-page contribution rank is listed; the square editor's draft kept and opened again. */
@RunWith(ApacheHttpRunner.class)
public class SquareJobTest {
    /** A hot post in circle 5. */
    static final String CIRCLE_POST = "{\"code\":0,\"data\":{\"userid\":20,\"works_id\":500,\"mine\":0,"
            + "\"work_info\":{\"id\":500,\"userid\":20,\"author\":\"阿澈\",\"head\":\"{{http}}cover3.png\",\"time\":1765670400,\"circle_name\":\"雨夜书店圈\",\"user_lv_title\":{\"exp_lv_id\":1},\"content\":\"今天读完了雨夜书店第十二话，结尾太好哭了。\",\"thid\":5,\"works_pic\":[]}}}";
    /**
     * Both files are read twice: by the Pictures provider as rows, and by the send test as the
     * expected bytes of each upload, so they must exist under AppServer.DEFAULT_DATA.
     */
    static final String[] PICTURES = {AppServer.DEFAULT_DATA + "/cover1.png", AppServer.DEFAULT_DATA + "/cover2.png"};

    /** The device's pictures, as the media store lists them. */
    public static class Pictures extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, selection and order, and returns one row per PICTURES entry in array
         * order, giving its absolute path and a png type. Each row has exactly two values, so
         * MatrixCursor accepts it only when the caller asks for exactly two columns.
         */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (String picture : PICTURES) cursor.addRow(new Object[]{new File(picture).getAbsolutePath(), "image/png"});
            return cursor;
        }

        /**
         * This method and the three below do nothing. A null type or uri, and counts of 0, report
         * that nothing was found, inserted, deleted or updated.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void hotPostsShowAndAPostWithTwoPicturesIsSent() throws Exception {
        // Seeds the upload credentials and the callback answer. The returned data directory is
        // kept because the prepare answer can only be written once the server's port is known.
        File data = JobSteps.data("Plaza_2_9_PlazaWorks.get_oss_sts.json", "{\"accessKeyId\":\"id\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\",\"expiration\":\"2030-01-01T00:00:00Z\"}",
                "Plaza_2_9_PlazaWorks.callback.json", "{\"Status\":200,\"code\":0,\"msg\":\"\"}");
        // Registers Pictures under the MediaStore authority, so media content queries made during
        // this test reach it instead of a real store.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        JobSteps.wifi();
        JobSteps.signIn(77, null, "13800000000");
        AppServer server = AppServer.start();
        // The redirect is set up before JobSteps.start, so the app's first requests already go to
        // this server.
        server.pointAppAt();
        // OSS is on this machine by name: the SDK sends to a numeric address only with a Host header that the app does not set.
        Files.write(new File(data, "Plaza_2_9_PlazaWorks.prepare_plaza_works.json").toPath(), ("{\"code\":0,\"data\":{\"endpoint\":\"http://localhost:"
                + new URL(server.httpBase()).getPort() + "\",\"bucket\":\"plaza\",\"object\":\"plaza/works/\",\"works_id\":\"700\","
                + "\"plaza_pic_head\":\"{{http}}\"}}").getBytes(StandardCharsets.UTF_8));
        try {
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_square));
            // StartMain.run(2) makes 20 rounds, each idling the main looper for 100 ms and then
            // sleeping 20 ms, which gives the square's list time to arrive before its text is
            // checked.
            StartMain.run(2);
            assertTrue(JobSteps.shown(main).contains("今天读完了雨夜书店第十二话，结尾太好哭了。"));

            PublishCardActivity publish = JobSteps.click(main, main.findViewById(R.id.iv_publish_img), PublishCardActivity.class);
            ((EditText) publish.findViewById(R.id.editText)).setText("两张图的帖子");
            // Relies on layout positions: the image grid is the first child of fl_publish_img, and
            // the iv_publish_img in its first item opens the picker.
            RecyclerView grid = (RecyclerView) ((ViewGroup) publish.findViewById(R.id.fl_publish_img)).getChildAt(0);
            MultiImageSelectorActivity selector = JobSteps.click(publish,
                    grid.getChildAt(0).findViewById(R.id.iv_publish_img), MultiImageSelectorActivity.class);
            ViewGroup screen = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
            GridView pictures = (GridView) screen.getChildAt(1);
            // Picks positions 0 and 1, which are the two PICTURES rows in the order the provider
            // returned them. The id argument simply repeats the position.
            pictures.performItemClick(JobSteps.tappable(pictures.getChildAt(0)), 0, 0);
            pictures.performItemClick(JobSteps.tappable(pictures.getChildAt(1)), 1, 1);
            JobSteps.tap(screen.getChildAt(0));
            // Robolectric does not hand results back to the calling activity by itself. The intent
            // that publish started for a result is therefore paired with the selector's result
            // code and intent, and delivered through receiveResult.
            shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent,
                    shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
            StartMain.run(1);
            JobSteps.tap(publish.findViewById(R.id.btn_send));
            // Five seconds, which is 50 idle rounds, cover the prepare request and both uploads
            // that follow the send tap.
            StartMain.run(5);

            // The first recorded prepare_plaza_works request must carry the typed text, and a
            // page_count of "2" for the two pictures picked.
            AppServer.Request prepared = server.receivedFor("prepare_plaza_works").get(0);
            assertEquals("两张图的帖子", prepared.params.get("content"));
            assertEquals("2", prepared.params.get("page_count"));
            // Object keys are built from the prepare answer: bucket path "plaza/works/" plus
            // works_id 700 and a picture number counted from 1. That gives /plaza/works/700_1.png
            // for the first pick and 700_2.png for the second, each expected to match its file
            // byte for byte.
            assertArrayEquals(Files.readAllBytes(new File(PICTURES[0]).toPath()), server.objects.get("/plaza/works/700_1.png"));
            assertArrayEquals(Files.readAllBytes(new File(PICTURES[1]).toPath()), server.objects.get("/plaza/works/700_2.png"));
            // Expects the latest dialog to be closed once sending has finished.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop();
            // Logging out here keeps user 77's sign-in from carrying into later tests.
            AppContext.getInstance().logout();
        }
    }

    @Test
    public void aHotPostWithoutTagsOpens() throws Exception {
        // Unlike CIRCLE_POST, this answer uses thid 500. It has no tag list, so the detail's
        // tagGroups view is expected to be GONE. This test runs signed out.
        JobSteps.data("Plaza_2_9_PlazaWorks.get_plaza_work_info.json", "{\"code\":0,\"data\":{\"userid\":20,\"works_id\":500,\"mine\":0,"
                + "\"work_info\":{\"id\":500,\"userid\":20,\"author\":\"阿澈\",\"head\":\"{{http}}cover3.png\",\"time\":1765670400,\"circle_name\":\"雨夜书店圈\",\"user_lv_title\":{\"exp_lv_id\":1},\"content\":\"今天读完了雨夜书店第十二话，结尾太好哭了。\",\"thid\":500,\"works_pic\":[]}}}");
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_square));
            StartMain.run(2);
            // A hot post opened from its text, its card without a tag list.
            CardDetailActivity detail = openHotPost(main);
            StartMain.run(2);
            assertTrue(JobSteps.shown(detail).contains("今天读完了雨夜书店第十二话，结尾太好哭了。"));
            assertEquals(View.GONE, detail.findViewById(R.id.tagGroups).getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCircleOwnerLiftsABanAndIsToldItWorked() throws Exception {
        // The circle answers name user 77 as master, the same id that is signed in below, and the
        // silence list holds one user, 31. Each screen on the way to the ban list is reached
        // through JobSteps.click.
        JobSteps.data("Plaza_2_9_PlazaWorks.get_plaza_work_info.json", CIRCLE_POST,
                "Plaza_2_9_PlazaCircle.get_circle_info.json", "{\"code\":0,\"data\":{\"cdn\":\"{{http}}\",\"data\":{\"circle_info\":{\"id\":5,\"name\":\"雨夜书店圈\",\"head\":\"cover1.png\"},\"master_info\":1}}}",
                "Plaza_2_9_PlazaCircle.get_circle_info_more.json", "{\"circle_info\":{\"name\":\"雨夜书店圈\"},\"circle_user_info_master\":{\"userid\":77,\"nickname\":\"测试者\"}}",
                "Plaza_2_9_PlazaHitRankings.get_circle_silence_list.json", "{\"code\":0,\"data\":{\"endtime\":0,\"data\":[{\"userid\":31,\"nickname\":\"读者\",\"head\":\"{{http}}cover1.png\",\"prohibit_creattiem\":\"1765670400\"}]}}");
        JobSteps.wifi();
        JobSteps.signIn(77, null, "13800000000");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_square));
            StartMain.run(2);
            CardDetailActivity detail = openHotPost(main);
            SquareCircleDetailActivity circle = JobSteps.click(detail, detail.findViewById(R.id.rl_circle_entry), SquareCircleDetailActivity.class);
            ZpInsectCircleDataActivity manage = JobSteps.click(circle, circle.findViewById(R.id.tv_circle_detail_manager), ZpInsectCircleDataActivity.class);
            ZpBannedListActivity banned = JobSteps.click(manage, manage.findViewById(R.id.ll_banned_post), ZpBannedListActivity.class);
            // Deletes the first row of the ban list, then confirms through btn_sure in the dialog
            // that opens. The del_user_silence request must name that row's user 31, and the row's
            // nickname must then be gone from the shown texts.
            JobSteps.tap(((RecyclerView) banned.findViewById(R.id.recycleview)).getChildAt(0).findViewById(R.id.b_delete));
            JobSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
            StartMain.run(2);
            assertEquals("31", server.receivedFor("del_user_silence").get(0).params.get("to_userid"));
            assertEquals(banned.getString(R.string.square_remove_success), ShadowToast.getTextOfLatestToast());
            assertFalse(JobSteps.shown(banned).contains("读者"));
        } finally {
            server.stop();
            AppContext.getInstance().logout();
        }
    }

    /** A circle's owner turns the screen on its report lists: both lists are asked for again, each for the circle. */
    @Test
    public void aCircleOwnersReportListsKeepTheirCircleOnARotation() throws Exception {
        JobSteps.data("Plaza_2_9_PlazaWorks.get_plaza_work_info.json", CIRCLE_POST,
                "Plaza_2_9_PlazaCircle.get_circle_info.json", "{\"code\":0,\"data\":{\"cdn\":\"{{http}}\",\"data\":{\"circle_info\":{\"id\":5,\"name\":\"雨夜书店圈\",\"head\":\"cover1.png\"},\"master_info\":1}}}",
                "Plaza_2_9_PlazaCircle.get_circle_info_more.json", "{\"circle_info\":{\"name\":\"雨夜书店圈\"},\"circle_user_info_master\":{\"userid\":77,\"nickname\":\"测试者\"}}");
        JobSteps.wifi();
        JobSteps.signIn(77, null, "13800000000");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_square));
            StartMain.run(2);
            CardDetailActivity detail = openHotPost(main);
            SquareCircleDetailActivity circle = JobSteps.click(detail, detail.findViewById(R.id.rl_circle_entry), SquareCircleDetailActivity.class);
            ZpInsectCircleDataActivity manage = JobSteps.click(circle, circle.findViewById(R.id.tv_circle_detail_manager), ZpInsectCircleDataActivity.class);
            JobSteps.tap(manage.findViewById(R.id.ll_report_manager));
            // follow only captures the intent that manage started, waiting up to 3 seconds,
            // because Robolectric does not launch it. The report screen is then built and set up
            // by hand from that intent.
            Intent reports = StartMain.follow(manage, 3);
            assertEquals(ZpToReportActivity.class.getName(), reports.getComponent().getClassName());
            ActivityController<ZpToReportActivity> screen = Robolectric.buildActivity(ZpToReportActivity.class, reports).setup();
            StartMain.run(2);
            // recreate tears the activity down and builds it again, as a configuration change
            // would. Exactly two requests per list mean one from the first setup and one after
            // recreate, and every request must still carry circleid 5 from the circle info.
            screen.recreate();
            StartMain.run(2);
            assertEquals(2, server.receivedFor("plaza_get_report_wait_list").size());
            assertEquals(2, server.receivedFor("plaza_get_report_del_list").size());
            for (AppServer.Request asked : server.receivedFor("plaza_get_report_wait_list")) assertEquals("5", asked.params.get("circleid"));
            for (AppServer.Request asked : server.receivedFor("plaza_get_report_del_list")) assertEquals("5", asked.params.get("circleid"));
        } finally {
            server.stop();
            AppContext.getInstance().logout();
        }
    }

    /** A circle opened while its server can't be reached says that its data could not be had. */
    @Test
    public void aCircleThatFailsToLoadSaysSo() throws Exception {
        JobSteps.data("Plaza_2_9_PlazaWorks.get_plaza_work_info.json", CIRCLE_POST);
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_square));
            StartMain.run(2);
            CardDetailActivity detail = openHotPost(main);
            // The server is stopped after the detail has loaded but before the circle entry is
            // tapped, so the circle's data request gets no answer.
            server.stop();
            JobSteps.click(detail, detail.findViewById(R.id.rl_circle_entry), SquareCircleDetailActivity.class);
            // showedToast looks through all toasts shown so far, so the check holds even if a
            // later toast was shown.
            assertTrue(ShadowToast.showedToast("获取数据失败"));
        } finally {
            server.stop();
        }
    }

    /** A circle's contribution rank of one page (an end of 0) lists its rows. */
    @Test
    public void aOnePageContributionRankIsListed() throws Exception {
        JobSteps.data("Plaza_2_9_PlazaWorks.get_plaza_work_info.json", CIRCLE_POST,
                "Plaza_2_9_PlazaCircle.get_circle_info.json", "{\"code\":0,\"data\":{\"cdn\":\"{{http}}\",\"data\":{\"circle_info\":{\"id\":5,\"name\":\"雨夜书店圈\",\"head\":\"cover1.png\"}}}}",
                "Plaza_2_9_PlazaHitRankings.get_circle_contribution_rank.json", "{\"end\":0,\"all_rank\":[{\"userid\":31,\"nickname\":\"读者甲\",\"use_ticket\":5,\"rank_id\":1}]}");
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_square));
            StartMain.run(2);
            CardDetailActivity detail = openHotPost(main);
            SquareCircleDetailActivity circle = JobSteps.click(detail, detail.findViewById(R.id.rl_circle_entry), SquareCircleDetailActivity.class);
            ChongQuanRankDetialActivity rank = JobSteps.click(circle, circle.findViewById(R.id.rl_circle_detail_week_rank), ChongQuanRankDetialActivity.class);
            ContributeRankActivity contributors = JobSteps.click(rank, rank.findViewById(R.id.iv_rank_more), ContributeRankActivity.class);
            assertTrue(JobSteps.shown(contributors).contains("读者甲"));
        } finally {
            server.stop();
        }
    }

    /** Opens the hot post whose text the square tab shows, with a tap on that text. */
    private static CardDetailActivity openHotPost(MainActivity main) throws InterruptedException {
        // Walks the shown TextViews in tree order and keeps the last one whose text starts with
        // the post's opening. Callers must first let the square list load, so that the text is on
        // screen.
        TextView post = null;
        for (TextView view : StartMain.shownTexts(main.getWindow().getDecorView(), new ArrayList<TextView>())) {
            if (view.getText().toString().startsWith("今天读完了雨夜书店第十二话")) post = view;
        }
        return JobSteps.click(main, post, CardDetailActivity.class);
    }

    @Test
    public void aDraftIsKeptAndOpensAgain() throws Exception {
        JobSteps.data();
        // Robolectric's external storage state is set to mounted before the editor is opened and
        // saves.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            // Only the old square page (FragmentNewSquare, hosted nowhere) opens the editor: opened here as its goEditor does.
            Intent templates = new Intent(main, TemplateListActivity.class).putExtra("type", 1);
            TemplateListActivity list = Robolectric.buildActivity(TemplateListActivity.class, templates).setup().get();
            GridView layouts = list.findViewById(R.id.template_list);
            // Picks the template at grid position 1, the layout whose two panels are counted at
            // the end.
            layouts.performItemClick(JobSteps.tappable(layouts.getChildAt(1)), 1, 1);
            EditorMainActivity editor = JobSteps.follow(list, EditorMainActivity.class);
            JobSteps.tap(editor.findViewById(R.id.editor_save));
            StartMain.run(2);

            // A fresh template list is built from the same intent, standing for a return to the
            // screen after saving, and its draft box is opened from there.
            list = Robolectric.buildActivity(TemplateListActivity.class, templates).setup().get();
            DraftBoxActivity box = JobSteps.click(list, list.findViewById(R.id.template_draft_box), DraftBoxActivity.class);
            assertTrue(JobSteps.shown(box).contains("草稿1"));
            GridView drafts = box.findViewById(R.id.draft_box_grid);
            drafts.performItemClick(JobSteps.tappable(drafts.getChildAt(0)), 0, 0);
            editor = JobSteps.follow(box, EditorMainActivity.class);
            StartMain.run(2);
            // the two-panel layout comes back with both panels
            TemplateEditorView page = editor.findViewById(R.id.templateView);
            // Two bitmap entries in the reopened draft match the two panels of the template picked
            // at position 1.
            assertEquals(2, page.getDraftsBitmapInfo().size());
        } finally {
            server.stop();
        }
    }
}
