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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.AppServer;

/**
 * The mine tab of a signed-in user shows the user and the counts; an avatar picked from the album is uploaded and kept; its feedback
 * form offers the server's problem types by name; a settings switch is kept when the settings open again.
 */
@RunWith(com.d.http.client.support.ApacheHttpRunner.class)
public class MineJobTest {

    @Test
    public void mineTabAndFeedbackTypes() throws Exception {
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
            assertTrue(JobSteps.shown(main).contains("3\nmy works\n7\nfans\n5\nmy attention\n"));

            // The avatar: the sheet's album item, a photo picked, the crop app's file handed back, then uploaded and kept.
            JobSteps.tap(main.findViewById(R.id.mine_img));
            JobSteps.tap(StartMain.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<TextView>()).get(1));
            File photo = new File(data, "cover1.png");
            shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Intent crop = shadowOf(main).getNextStartedActivity();
            Files.copy(photo.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
            shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent());
            StartMain.run(2);
            assertTrue(server.receivedFor("save_head_up.php").get(0).body.contains("name=\"userhead\""));
            assertEquals(server.httpBase() + "cover2.png", app.getUserInfo().getAvatar());

            SoftwareSettingsActivity settings = JobSteps.click(main, main.findViewById(R.id.ibtn_setting), SoftwareSettingsActivity.class);
            ZpCommonProblemsActivity problems = JobSteps.click(settings, settings.findViewById(R.id.advice_report), ZpCommonProblemsActivity.class);
            ReportUsefulIssueAc feedback = JobSteps.click(problems, problems.findViewById(R.id.sign_layout), ReportUsefulIssueAc.class);
            ZpReportActivity report = JobSteps.click(feedback, feedback.findViewById(R.id.sign_layout), ZpReportActivity.class);
            JobSteps.tap(report.findViewById(R.id.iv_choose));
            StartMain.run(1);
            NumberPicker wheel = (NumberPicker) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.wl_issueType)).getChildAt(0);
            assertArrayEquals(new String[]{"Pages do not load", "Cannot pay"}, wheel.getDisplayedValues());

            // The barrage switch is kept: opened again, the settings show it as left, and the readers read it so; then it is set back.
            boolean barrage = app.isSaveDanmaShow();
            JobSteps.tap(settings.findViewById(R.id.danma_setting));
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

    @Test
    public void fansListOfAUserWithoutFans() throws Exception {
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
            assertEquals(1, server.receivedFor("getMineFans_290").size());
            assertTrue(fans.findViewById(R.id.tip_layout).isShown());
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }

    @Test
    public void authorsCertificationPageShowsLargeText() throws Exception {
        ComicDetailJobTest.data("V3_2_0_BookDetail.get_book_info.json", ComicDetailJobTest.BOOK.replace("\"view_type\"", "\"author_userid\":9,\"view_type\""));
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            CartoonDetailsActivity detail = ComicDetailJobTest.openDetail(JobSteps.start());
            PersonalNewHomeActivity author = JobSteps.click(detail, detail.findViewById(R.id.cartoon_author_tv), PersonalNewHomeActivity.class);
            AgreementWebActivity page = JobSteps.click(author, author.findViewById(R.id.ll_certification), AgreementWebActivity.class);
            assertEquals(WebSettings.TextSize.LARGER, ((WebView) page.findViewById(R.id.advertise_web)).getSettings().getTextSize());
        } finally {
            server.stop();
        }
    }
}
