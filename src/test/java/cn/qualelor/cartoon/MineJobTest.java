/*
 * Exercises the mine tab, its settings and its feedback and fans screens against stub files served
 * by a local AppServer. The avatar step answers two started activities by hand, first the album
 * pick and then the crop. For the crop, the test itself writes the output file to the path in the
 * crop intent's EXTRA_OUTPUT. The feedback tests reach their screens through commonProblems, and
 * one rewrites a stub mid-test to change the list's end value. Every test stops the server in
 * finally, and four of the five also log out there.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.mine.AgreementWebActivity;
import cn.qualelor.cartoon.ui.mine.FansListActivity;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;
import cn.qualelor.cartoon.ui.mine.ReportUsefulIssueAc;
import cn.qualelor.cartoon.ui.mine.SoftwareSettingsActivity;
import cn.qualelor.cartoon.ui.mine.ZpCommonProblemsActivity;
import cn.qualelor.cartoon.ui.mine.ZpReportActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.AppServer;

/**
 * The mine tab of a signed-in user shows the user and the counts; an avatar picked from the album is uploaded and kept; its feedback
 * form offers the server's problem types by name, its common problems page until an end of 0, and a form sent again without its picture
 * counts none; a settings switch is kept when the settings open again.
 */
@RunWith(com.d.http.client.support.ApacheHttpRunner.class)
public class MineJobTest {

    @Test
    public void mineTabAndFeedbackTypes() throws Exception {
        // The {{http}} placeholder in the avatar answer stands for the server's base, as the later
        // assertion on the avatar shows.
        File data = JobSteps.data("save_head_up.php.json", "{\"code\":0,\"data\":{\"name\":\"{{http}}cover2.png\"}}", "App_3_0_UserDetail.getMineCounts.json",
                "{\"code\":0,\"data\":{\"work_num\":3,\"concern_num\":5,\"concerned_num\":7,\"concerned_upnum\":0}}",
                "V3_3_0_UserAdvice.get_problem_info.json",
                "[{\"id\":1,\"problem_name\":\"Pages do not load\"},{\"id\":2,\"problem_name\":\"Cannot pay\"}]");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppServer server = AppServer.start();
        server.pointAppAt();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        try {
            JobSteps.signIn(1001, "Ann", null);
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_mine));
            StartMain.run(2);
            assertTrue(JobSteps.shown(main).contains("Ann\n"));
            // The screen shows work_num 3 as my works, concerned_num 7 as fans and concern_num 5
            // as my attention, in that order.
            assertTrue(JobSteps.shown(main).contains("3\nmy works\n7\nfans\n5\nmy attention\n"));

            // The avatar: the sheet's album item, a photo picked, the crop app's file handed back, then uploaded and kept.
            JobSteps.tap(main.findViewById(R.id.mine_img));
            // get(1) is the second text shown in the sheet, the album item.
            JobSteps.tap(StartMain.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<TextView>()).get(1));
            File photo = new File(data, "cover1.png");
            // The first started activity is the album picker. Answering it OK with the photo's
            // file Uri makes the app start the crop.
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Intent crop = shadowOf(main).getNextStartedActivity();
            // The crop app never runs, so its output file is created by copying the photo before
            // the crop's OK result is sent.
            Files.copy(photo.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
            shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
            StartMain.run(2);
            // The upload is a multipart body with a part named userhead. The avatar kept
            // afterwards is the address from the stub's name field.
            assertTrue(server.receivedFor("save_head_up.php").get(0).body.contains("name=\"userhead\""));
            assertEquals(server.httpBase() + "cover2.png", app.getUserInfo().getAvatar());

            SoftwareSettingsActivity settings = JobSteps.click(main, main.findViewById(R.id.ibtn_setting), SoftwareSettingsActivity.class);
            ZpCommonProblemsActivity problems = JobSteps.click(settings, settings.findViewById(R.id.advice_report), ZpCommonProblemsActivity.class);
            ReportUsefulIssueAc feedback = JobSteps.click(problems, problems.findViewById(R.id.sign_layout), ReportUsefulIssueAc.class);
            ZpReportActivity report = JobSteps.click(feedback, feedback.findViewById(R.id.sign_layout), ZpReportActivity.class);
            JobSteps.tap(report.findViewById(R.id.iv_choose));
            StartMain.run(1);
            // The wheel is the first child of wl_issueType. Its displayed values follow the
            // problem_name fields in the stub's order.
            NumberPicker wheel = (NumberPicker) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.wl_issueType)).getChildAt(0);
            assertArrayEquals(new String[]{"Pages do not load", "Cannot pay"}, wheel.getDisplayedValues());

            // The barrage switch is kept: opened again, the settings show it as left, and the readers read it so; then it is set back.
            boolean barrage = app.isSaveDanmaShow();
            JobSteps.tap(settings.findViewById(R.id.danma_setting));
            // Finishing and reopening the settings shows that the choice outlives the activity,
            // and app.isSaveDanmaShow must agree with the box.
            settings.finish();
            settings = JobSteps.click(main, main.findViewById(R.id.ibtn_setting), SoftwareSettingsActivity.class);
            assertEquals(!barrage, ((CheckBox) settings.findViewById(R.id.danma_setting)).isChecked());
            assertEquals(!barrage, app.isSaveDanmaShow());
            JobSteps.tap(settings.findViewById(R.id.danma_setting));
        } finally {
            app.logout();
            server.stop();
        }
    }

    /**
     * The feedback's common problems: a list of one page, whose end is 0, asks for nothing more at its end; one whose pages end at 20
     * asks for the next page each time that it is dragged to its end.
     */
    @Test
    public void feedbackProblemsAskForTheirNextPagesUntilAnEndOf0() throws Exception {
        // Twenty rows make up each answer; the same rows are sent for every page.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) rows.append(i == 0 ? "" : ",").append("{\"title\":\"Problem ").append(i).append("\",\"content\":\"Answer\"}");
        File data = JobSteps.data("V3_3_0_UserAdvice.get_problem_list.json", "{\"code\":0,\"data\":{\"end\":0,\"data\":[" + rows + "]}}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            ZpCommonProblemsActivity problems = commonProblems();
            ReportUsefulIssueAc feedback = JobSteps.click(problems, problems.findViewById(R.id.sign_layout), ReportUsefulIssueAc.class);
            View list = feedback.findViewById(R.id.rv_issue);
            // Drags at most 10 times until the list cannot scroll down, then once more at its end.
            // With end 0, that last drag must not ask again.
            for (int i = 0; i < 10 && list.canScrollVertically(1); i++) ComicReadJobTest.drag(list, 0.9f, 0.1f, 50);
            ComicReadJobTest.drag(list, 0.9f, 0.1f, 50);
            assertEquals(1, server.receivedFor("get_problem_list").size());

            feedback.finish();
            // From now on the stub answers end 20, so each answer reports more to load.
            Files.write(new File(data, "V3_3_0_UserAdvice.get_problem_list.json").toPath(), ("{\"code\":0,\"data\":{\"end\":20,\"data\":[" + rows + "]}}").getBytes("UTF-8"));
            list = JobSteps.click(problems, problems.findViewById(R.id.sign_layout), ReportUsefulIssueAc.class).findViewById(R.id.rv_issue);
            // Stops at four requests or after 20 drags: one from the first list, then the reopened
            // list's load and its further pages.
            for (int i = 0; i < 20 && server.receivedFor("get_problem_list").size() < 4; i++) ComicReadJobTest.drag(list, 0.9f, 0.1f, 50);
            assertEquals(4, server.receivedFor("get_problem_list").size());
            // The fourth request carries start 20, the end from the previous answer.
            assertEquals("20", server.receivedFor("get_problem_list").get(3).params.get("start"));
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    /** A feedback sent with a picture and refused, then sent again without it, counts no picture. */
    @Test
    public void feedbackSentAgainWithoutItsPictureCountsNone() throws Exception {
        JobSteps.data("V3_3_0_UserAdvice.get_problem_info.json", "[{\"id\":1,\"problem_name\":\"Pages do not load\"}]",
                "Plaza_2_9_PlazaWorks.get_oss_sts.json", "{\"accessKeyId\":\"id\",\"accessKeySecret\":\"secret\",\"securityToken\":\"token\",\"expiration\":\"2030-01-01T00:00:00Z\"}",
                "V3_3_0_UserAdvice.write_advice_ready.json", "{\"code\":1,\"msg\":\"busy\"}");
        // SquareJobTest.Pictures is registered as the MediaStore provider, so the image selector
        // has pictures to list.
        Robolectric.setupContentProvider(SquareJobTest.Pictures.class, MediaStore.AUTHORITY);
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            ZpCommonProblemsActivity problems = commonProblems();
            ReportUsefulIssueAc feedback = JobSteps.click(problems, problems.findViewById(R.id.sign_layout), ReportUsefulIssueAc.class);
            ZpReportActivity report = JobSteps.click(feedback, feedback.findViewById(R.id.sign_layout), ZpReportActivity.class);
            JobSteps.tap(report.findViewById(R.id.iv_choose));
            StartMain.run(1);
            JobSteps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
            ((EditText) report.findViewById(R.id.editText)).setText("Pages go blank");
            // The picture grid is the first child of fl_report_holder, and its first cell holds
            // both the add and delete controls.
            RecyclerView grid = (RecyclerView) ((ViewGroup) report.findViewById(R.id.fl_report_holder)).getChildAt(0);
            MultiImageSelectorActivity selector = JobSteps.click(report, grid.getChildAt(0).findViewById(R.id.tv_img_select), MultiImageSelectorActivity.class);
            ViewGroup screen = (ViewGroup) ((ViewGroup) selector.findViewById(android.R.id.content)).getChildAt(0);
            GridView pictures = (GridView) screen.getChildAt(1);
            // The first picture is selected, then the screen's first child is tapped. Robolectric
            // does not pass results between activities, so the selector's code and intent are
            // handed to the report by hand.
            pictures.performItemClick(JobSteps.tappable(pictures.getChildAt(0)), 0, 0);
            JobSteps.tap(screen.getChildAt(0));
            shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent,
                    shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
            StartMain.run(1);
            JobSteps.tap(report.findViewById(R.id.sign_layout));
            StartMain.run(3);
            // The write_advice_ready stub refuses with code 1, leaving the form open; its first
            // request counted one picture.
            assertEquals("1", server.receivedFor("write_advice_ready").get(0).params.get("page_count"));

            // The picture is deleted from the same cell before the form is sent again, and the
            // second request must count 0.
            JobSteps.tap(grid.getChildAt(0).findViewById(R.id.iv_delete));
            StartMain.run(1);
            JobSteps.tap(report.findViewById(R.id.sign_layout));
            StartMain.run(3);
            assertEquals("0", server.receivedFor("write_advice_ready").get(1).params.get("page_count"));
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    @Test
    public void fansListOfAUserWithoutFans() throws Exception {
        // An answer with start and end 0 and no list describes a user without fans.
        JobSteps.data("BookDetail.getMineFans_290.json", "{\"code\":0,\"start\":0,\"end\":0}");
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            JobSteps.signIn(1001, "Ann", null);
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_mine));
            StartMain.run(2);
            FansListActivity fans = JobSteps.click(main, main.findViewById(R.id.fans_layout), FansListActivity.class);
            // Opening the fans list asks the server exactly once and shows tip_layout.
            assertEquals(1, server.receivedFor("getMineFans_290").size());
            assertTrue(fans.findViewById(R.id.tip_layout).isShown());
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    @Test
    public void authorsCertificationPageShowsLargeText() throws Exception {
        // author_userid 9 is inserted before view_type in the book's info, which lets the author
        // line be tapped to open the personal page.
        ComicDetailJobTest.data("V3_2_0_BookDetail.get_book_info.json", ComicDetailJobTest.BOOK.replace("\"view_type\"", "\"author_userid\":9,\"view_type\""));
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            CartoonDetailsActivity detail = ComicDetailJobTest.openDetail(JobSteps.start());
            PersonalNewHomeActivity author = JobSteps.click(detail, detail.findViewById(R.id.cartoon_author_tv), PersonalNewHomeActivity.class);
            AgreementWebActivity page = JobSteps.click(author, author.findViewById(R.id.ll_certification), AgreementWebActivity.class);
            // The certification page's WebView must use text size LARGER.
            assertEquals(WebSettings.TextSize.LARGER, ((WebView) page.findViewById(R.id.advertise_web)).getSettings().getTextSize());
        } finally {
            server.stop();
        }
    }

    /** Ann signs in and opens the common problems from the mine tab's settings. */
    private static ZpCommonProblemsActivity commonProblems() throws Exception {
        // Each call signs in and starts a fresh main activity, so every caller begins from the
        // mine tab.
        JobSteps.signIn(1001, "Ann", null);
        MainActivity main = JobSteps.start();
        JobSteps.tap(main.findViewById(R.id.rbtn_mine));
        StartMain.run(2);
        SoftwareSettingsActivity settings = JobSteps.click(main, main.findViewById(R.id.ibtn_setting), SoftwareSettingsActivity.class);
        return JobSteps.click(settings, settings.findViewById(R.id.advice_report), ZpCommonProblemsActivity.class);
    }
}
