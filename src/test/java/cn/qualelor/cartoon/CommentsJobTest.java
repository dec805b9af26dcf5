/*
 * Drives the app's comment screens end to end under Robolectric against a local AppServer, then
 * checks what the server recorded. Most tests first stage canned answers with JobSteps.data (named
 * after the API class and method), sign a user in, start the server and call pointAppAt. They then
 * drive views with JobSteps taps and clicks, with StartMain.run between steps. The server is
 * always stopped in finally, and the user is logged out wherever a test signed one in. The GIF
 * test shares the static gif file with the Gif provider, which offers it as the device's only
 * picture.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.qualelor.cartoon.tiaoman.CommentBox;
import cn.qualelor.cartoon.tiaoman.TiaomanCommentActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanCommentDetailActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanReadActivity;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.newsquare.CardCommentDetailActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.widget.emotion.XhsEmotionsKeyBoard;

import com.d.http.client.support.ApacheHttpRunner;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import server.AppServer;

/** A hot post's comments from the square tab: they scroll, a comment and a reply are posted; a book comment's reply names whom it answers; a strip chapter's comment is shared without holding the screen; a comic's comment opens while the comic has no chapter; a picked emoji is posted as itself; a comment's GIF has all its kept frames uploaded. */
@RunWith(ApacheHttpRunner.class)
public class CommentsJobTest {
    /**
     * JSON fragment spliced into every user-bearing fixture object below, giving a level title and
     * a head picture whose URL keeps the {{http}} placeholder as written.
     */
    static final String LEVEL = "\"user_lv_title\":{\"exp_lv_id\":1},\"head\":\"{{http}}cover1.png\"";

    /**
     * Covers the plaza post (scroll, comment, reply) and then a book comment's reply box, which
     * shares the same server and sign-in.
     */
    @Test
    public void commentsScrollAndCommentAndReplyArePosted() throws Exception {
        // Builds twelve comment objects, matching end:12 and comment_num:12 in the fixtures; for
        // i=1 there is no leading comma, and the values are id 901, userid 31, floor 1.
        StringBuilder comments = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            comments.append(i > 1 ? "," : "").append("{\"id\":" + (900 + i) + ",\"userid\":" + (30 + i) + ",\"username\":\"读者" + i
                    + "\",\"content\":\"第" + i + "条评论\",\"floor_id\":" + i + ",\"creat_at\":1765670400,\"work_id\":500," + LEVEL + "}");
        }
        // The get_comment and write_reply answers use userid 77, the same user signed in below, so
        // the posted items belong to the current user.
        JobSteps.data("Plaza_2_9_PlazaWorks.get_plaza_work_info.json", "{\"code\":0,\"data\":{\"works_id\":500,\"work_info\":{\"id\":500,"
                        + "\"userid\":20,\"author\":\"阿澈\",\"content\":\"今天读完了雨夜书店第十二话\",\"comment_num\":12,\"time\":1765670400,\"head\":\"{{http}}cover3.png\",\"works_pic\":[],\"works_tag\":[]}}}",
                "Plaza_2_9_PlazaComment.get_comment_list.json", "{\"code\":0,\"data\":{\"end\":12,\"data\":[" + comments + "]}}",
                "Plaza_2_9_PlazaWorks.get_oss_sts.json", "{\"accessKeyId\":\"id\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\"}",
                "V3_2_0_PlazaComment.write_comment.json", "{\"code\":0,\"data\":{\"id\":990}}",
                "Plaza_2_9_PlazaComment.get_comment.json", "{\"id\":990,\"userid\":77,\"username\":\"测试者\",\"content\":\"说得好\",\"work_id\":500," + LEVEL + "}",
                "Plaza_2_9_PlazaComment.write_reply.json", "{\"id\":991,\"cid\":901,\"mid\":901,\"userid\":77,\"username\":\"测试者\"," + LEVEL + "}");
        JobSteps.signIn(77, null, "13800000000");
        // The server is started before pointAppAt so the app is aimed at a running instance before
        // any screen loads.
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_square));
            StartMain.run(2);
            // Opens the hot list's first post description found, which must lead to
            // CardDetailActivity.
            CardDetailActivity card = JobSteps.click(main,
                    ComicDetailJobTest.find(main.findViewById(R.id.rv_hot), R.id.tv_circle_detail_item_des), CardDetailActivity.class);
            assertEquals("正序", ((TextView) card.findViewById(R.id.tv_sort)).getText().toString()); // the order that the first load asks for (sort=0)
            RecyclerView list = card.findViewById(R.id.rv_card_detail);
            // Scrolling to the last adapter position makes the twelfth comment bind so its text
            // can be read from the shown views.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StartMain.run(1);
            assertTrue(JobSteps.shown(card).contains("第12条评论"));

            XhsEmotionsKeyBoard bar = card.findViewById(R.id.ek_bar);
            bar.getEtChat().setText("说得好");
            JobSteps.tap(bar.getSendView());
            StartMain.run(3);
            // First write_comment request recorded; both the typed content and a device id must be
            // sent as parameters.
            AppServer.Request sent = server.receivedFor("write_comment").get(0);
            assertEquals("说得好", sent.params.get("content"));
            assertNotNull(sent.params.get("deviceId"));
            // The new comment is checked at the end of the list, where the get_comment answer
            // (content 说得好) is expected to appear.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            StartMain.run(1);
            assertTrue(JobSteps.shown(card).contains("说得好"));

            // Position 1 brings the comment rows into view; the tv_comment found here must be
            // comment 901, as asserted below.
            list.scrollToPosition(1);
            StartMain.run(1);
            CardCommentDetailActivity detail = JobSteps.click(card, ComicDetailJobTest.find(list, R.id.tv_comment), CardCommentDetailActivity.class);
            XhsEmotionsKeyBoard replyBar = detail.findViewById(R.id.ek_bar);
            replyBar.getEtChat().setText("同意");
            JobSteps.tap(replyBar.getSendView());
            StartMain.run(2);
            // cid 901 is the id built for i=1, so the reply is tied to the first comment of the
            // list.
            assertEquals("901", server.receivedFor("write_reply").get(0).params.get("cid"));
            RecyclerView replies = detail.findViewById(R.id.rv_comment_detail);
            replies.scrollToPosition(replies.getAdapter().getItemCount() - 1);
            StartMain.run(1);
            assertTrue(JobSteps.shown(detail).contains("同意"));

            // A book comment's reply box, as TiaomanCommentDetailActivity.openCommentBox opens it.
            CommentBox box = Robolectric.buildActivity(CommentBox.class, new Intent(main, CommentBox.class).putExtra("currcommentid", 31)
                    .putExtra("commentid", 30).putExtra("targetname", "小明").putExtra("comment_tip", "小明:好看")).setup().get();
            EditText input = box.findViewById(R.id.editText);
            // The hint is built from targetname, so 小明 gives "你对 小明 说:".
            assertEquals("你对 小明 说:", input.getHint().toString());
            input.setText("我也觉得");
            JobSteps.tap(box.findViewById(R.id.btn_send));
            StartMain.run(2);
            // Index 1 because the plaza reply above was the first write_reply recorded.
            String reply = server.receivedFor("write_reply").get(1).body; // multipart: a header block, a blank line, the value
            // (?s) lets .* cross line breaks; after the part's name line, any further header lines
            // are skipped lazily up to the blank line, and the value must follow it exactly, so
            // reply_name must be 小明.
            assertTrue(reply.matches("(?s).*name=\"reply_name\"\r\n(.+?\r\n)*?\r\n小明\r\n.*"));
            // commentid must carry 31, the currcommentid extra, not the commentid extra 30.
            assertTrue(reply.matches("(?s).*name=\"commentid\"\r\n(.+?\r\n)*?\r\n31\r\n.*"));
        } finally {
            server.stop();
            // Logout follows sign-in so later tests start signed out.
            AppContext.getInstance().logout();
        }
    }

    /** A strip chapter's comment sent from its comment page with Weibo ticked is shared two seconds later, the screen free meanwhile. */
    @Test
    public void aChapterCommentSharedToWeiboLeavesTheScreenFree() throws Exception {
        // Stages a strip book of two pages for the home screen.
        ComicReadJobTest.book(ComicReadJobTest.home(), "p/cover1.png", "p/cover2.png");
        JobSteps.signIn(7, "读者", "13800000000");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            MainActivity main = ComicReadJobTest.startOnWifi(RuntimeEnvironment.getApplication());
            // The first item_linlayout under the decor view is the staged book.
            View book = ComicReadJobTest.withId(main.getWindow().getDecorView(), R.id.item_linlayout, new ArrayList<View>()).get(0);
            TiaomanNewDetailActivity detail = JobSteps.click(main, book, TiaomanNewDetailActivity.class);
            TiaomanReadActivity reader = JobSteps.click(detail, detail.findViewById(R.id.read_btn), TiaomanReadActivity.class);
            JobSteps.tap(ComicReadJobTest.withId(reader.findViewById(R.id.tiaomanRecyclerView), R.id.all_theme_img, new ArrayList<View>()).get(0));
            TiaomanCommentActivity comments = JobSteps.click(reader, reader.findViewById(R.id.ll_bottom).findViewById(R.id.ibtn_comment), TiaomanCommentActivity.class);
            View chapterPage = comments.getSupportFragmentManager().getFragments().get(0).getView(); // the pager's first page
            // Several send_comment_layout views can exist in the page; only the one currently
            // shown is tapped.
            JobSteps.tap(ComicReadJobTest.withId(chapterPage, R.id.send_comment_layout, new ArrayList<View>()).stream().filter(View::isShown).findFirst().get());
            // The intent the comment page started is reused both to build the CommentBox and,
            // below, as the request whose result comes back.
            Intent write = StartMain.follow(comments, 3);
            CommentBox box = Robolectric.buildActivity(CommentBox.class, write).setup().get();
            JobSteps.tap(box.findViewById(R.id.wb_checkbox));
            ((EditText) box.findViewById(R.id.editText)).setText("好看");
            JobSteps.tap(box.findViewById(R.id.btn_send));
            StartMain.run(1);
            // The count before sending makes index shared the first share entry produced by this
            // comment.
            int shared = ShareAction.SHARED.size();
            long before = SystemClock.uptimeMillis();
            // Handing the box's result back to the comment page must return in under 2000 ms of
            // uptime; a delay inside this call would fail the timing check.
            shadowOf(comments).receiveResult(write, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
            assertTrue("the screen was held", SystemClock.uptimeMillis() - before < 2000);
            StartMain.run(3);
            // After the later run the new share entry must target Sina Weibo, the box's ticked
            // wb_checkbox.
            assertEquals(SHARE_MEDIA.SINA, ShareAction.SHARED.get(shared).platform);
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    /** A comic's comment without a chapter opens its detail, also while the comic has no chapter yet. */
    @Test
    public void aCommentOfAComicWithoutChaptersOpens() throws Exception {
        // An empty chapter list plus one hot comment (id 31, book 1000) with no chapter field in
        // it.
        ComicDetailJobTest.data("V3_5_0_BookDetail.get_chapter_list.json", "{\"code\":0,\"msg\":\"\",\"data\":{\"cdn\":\"\",\"data\":[]}}",
                "Comment.get_comment_list330.json", "{\"code\":0,\"data\":{\"comment_num\":1,\"hot_comment\":[{\"id\":31,\"bookid\":1000,\"userid\":40,\"username\":\"小明\",\"content\":\"等更新\"}]}}",
                "Comment.get_comment_simple.json", "{\"code\":0,\"data\":{\"cdn\":\"\",\"data\":[{\"id\":31,\"userid\":40,\"username\":\"小明\",\"content\":\"等更新\"}]}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            CartoonDetailsActivity detail = ComicDetailJobTest.openDetail(JobSteps.start());
            // The comment list is looked up by id anywhere under the detail's decor view.
            RecyclerView comments = (RecyclerView) ComicDetailJobTest.find(detail.getWindow().getDecorView(), R.id.ry_comments);
            // The first child of the comment list is the single staged comment.
            TiaomanCommentDetailActivity comment = JobSteps.click(detail, comments.getChildAt(0), TiaomanCommentDetailActivity.class);
            // 章节不限 must be shown for a comment with no chapter, even though the comic has no
            // chapter.
            assertTrue(JobSteps.shown(comment).contains("章节不限"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aPickedEmojiIsPostedAsItsOwnCharacter() throws Exception {
        // The post has comment_num 0, so only the send path is exercised.
        JobSteps.data("Plaza_2_9_PlazaWorks.get_plaza_work_info.json", "{\"code\":0,\"data\":{\"works_id\":500,\"work_info\":{\"id\":500,"
                        + "\"userid\":20,\"author\":\"阿澈\",\"content\":\"今天读完了雨夜书店第十二话\",\"comment_num\":0,\"time\":1765670400,\"head\":\"{{http}}cover3.png\",\"works_pic\":[],\"works_tag\":[]}}}",
                "V3_2_0_PlazaComment.write_comment.json", "{\"code\":0,\"data\":{\"id\":990}}");
        JobSteps.signIn(77, null, "13800000000");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            // The post opened as the square's hot list opens it (HotPostClickListener).
            CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    CardDetailActivity.class).putExtra("work_id", 500).putExtra("position", 0).putExtra("show_circle", true)).setup().get();
            StartMain.run(2);
            XhsEmotionsKeyBoard bar = card.findViewById(R.id.ek_bar);
            JobSteps.tap(((ViewGroup) bar.getChildAt(0)).getChildAt(1)); // the face button beside the input
            // The face grid is the first child of the keyboard bar's second child, shown after the
            // face button tap.
            GridView faces = (GridView) ((ViewGroup) bar.getChildAt(1)).getChildAt(0);
            faces.setSelection(56); // the anxious face, picture u1f630
            // The run after setSelection lets the grid lay out its rows before a child view is
            // taken from it.
            StartMain.run(1);
            // Children are indexed from the first visible row, so if row 50 were first, child 6
            // would be position 56; the position and the id passed are both 56.
            faces.performItemClick(JobSteps.tappable(faces.getChildAt(56 - faces.getFirstVisiblePosition())), 56, 56);
            JobSteps.tap(bar.getSendView());
            StartMain.run(3);
            // Character.toChars gives the surrogate pair for U+1F630, so the content must be
            // exactly that one emoji and nothing else.
            assertEquals(new String(Character.toChars(0x1F630)), server.receivedFor("write_comment").get(0).params.get("content"));
        } finally {
            server.stop();
            AppContext.getInstance().logout();
        }
    }

    /**
     * Set by the GIF test before its provider is registered and read by Gif.query.
     */
    static File gif;

    /** The device's pictures: the GIF. */
    public static class Gif extends SquareJobTest.Pictures {
        /**
         * Ignores the uri, selection, args and order; MatrixCursor.addRow throws unless the query
         * asks for exactly two columns, which are filled as path and then MIME type.
         */
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{gif.getPath(), "image/gif"});
            return cursor;
        }
    }

    /** A post's comment with a GIF of 21 frames: both frames kept from it go up, though the answer to the first is not JSON. */
    @Test
    public void everyKeptFrameOfACommentsGifIsUploaded() throws Exception {
        // JobSteps.data returns the fixture folder, which also holds the generated GIF and the
        // rewritten write_comment answer.
        File data = JobSteps.data("Plaza_2_9_PlazaWorks.get_plaza_work_info.json", "{\"code\":0,\"data\":{\"works_id\":500,\"work_info\":{\"id\":500,"
                        + "\"userid\":20,\"author\":\"阿澈\",\"content\":\"今天读完了雨夜书店第十二话\",\"comment_num\":0,\"time\":1765670400,\"head\":\"{{http}}cover3.png\",\"works_pic\":[],\"works_tag\":[]}}}",
                "Plaza_2_9_PlazaWorks.get_oss_sts.json", "{\"accessKeyId\":\"id\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\",\"expiration\":\"2030-01-01T00:00:00Z\"}",
                "V3_2_0_PlazaComment.callback.json", "{\"Status\":200}",
                "V3_3_0_PlazaComment.callback.json", "OK"); // a kept frame's answer that is not JSON
        gif = new File(data, "moving.gif"); // 21 frames, of which two are kept
        // Takes the first GIF writer ImageIO offers.
        ImageWriter writer = ImageIO.getImageWritersByFormatName("gif").next();
        try (ImageOutputStream out = ImageIO.createImageOutputStream(gif)) {
            writer.setOutput(out);
            writer.prepareWriteSequence(null);
            // Writes 21 blank 8x8 RGB frames with no per-frame metadata.
            for (int i = 0; i < 21; i++) writer.writeToSequence(new IIOImage(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), null, null), null);
            writer.endWriteSequence();
        }
        // Registered under MediaStore's authority so the picker's media queries reach Gif.query.
        Robolectric.setupContentProvider(Gif.class, MediaStore.AUTHORITY);
        JobSteps.wifi();
        JobSteps.signIn(77, null, "13800000000");
        AppServer server = AppServer.start();
        server.pointAppAt();
        // Written only after the server starts, because it needs the server's port; endpoint sends
        // uploads to the local server, and object sets the plaza/comment/ key prefix.
        Files.write(new File(data, "V3_2_0_PlazaComment.write_comment.json").toPath(), ("{\"code\":0,\"data\":{\"id\":990,\"endpoint\":\"http://localhost:"
                + new URL(server.httpBase()).getPort() + "\",\"bucket\":\"plaza\",\"object\":\"plaza/comment/\",\"plaza_pic_head\":\"{{http}}\"}}").getBytes(StandardCharsets.UTF_8));
        try {
            CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    CardDetailActivity.class).putExtra("work_id", 500).putExtra("position", 0).putExtra("show_circle", true)).setup().get();
            StartMain.run(2);
            JobSteps.tap(((ViewGroup) card.findViewById(R.id.rl_panelView)).getChildAt(0)); // the picture button
            StartMain.run(1);
            GridView apps = card.findViewById(R.id.gv_apps);
            // The first entry of the apps grid is clicked, opening the image holder.
            apps.performItemClick(JobSteps.tappable(apps.getChildAt(0)), 0, 0);
            StartMain.run(1);
            MultiImageSelectorActivity selector = JobSteps.click(card, ComicDetailJobTest.find(card.findViewById(R.id.fl_imgHolder), R.id.tv_img_select), MultiImageSelectorActivity.class);
            ViewGroup screen = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
            GridView grid = (GridView) screen.getChildAt(1);
            // The grid's first cell is the GIF, the only row Gif.query returns.
            grid.performItemClick(JobSteps.tappable(grid.getChildAt(0)), 0, 0);
            JobSteps.tap(screen.getChildAt(0));
            // The picker's result is handed to the card with the same intent the card started it
            // with.
            shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
            XhsEmotionsKeyBoard bar = card.findViewById(R.id.ek_bar);
            bar.getEtChat().setText("会动");
            JobSteps.tap(bar.getSendView());
            StartMain.run(5);
            // Checks for a stored object key under the plaza/comment/ prefix beginning with
            // comment id 990 and _1_2, with any extension after the dot.
            assertTrue(server.objects.keySet().stream().anyMatch(key -> key.startsWith("/plaza/comment/990_1_2.")));
        } finally {
            server.stop();
            AppContext.getInstance().logout();
        }
    }
}
