package cn.qualelor.cartoon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.widget.NumberPicker;

import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.mine.ReportUsefulIssueAc;
import cn.qualelor.cartoon.ui.mine.SoftwareSettingsActivity;
import cn.qualelor.cartoon.ui.mine.ZpCommonProblemsActivity;
import cn.qualelor.cartoon.ui.mine.ZpReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/** The mine tab of a signed-in user shows the user and the counts; its feedback form offers the server's problem types by name. */
@RunWith(com.d.http.client.support.ApacheHttpRunner.class)
public class MineJobTest {

    @Test
    public void mineTabAndFeedbackTypes() throws Exception {
        JobSteps.data("App_3_0_UserDetail.getMineCounts.json",
                "{\"code\":0,\"data\":{\"work_num\":3,\"concern_num\":5,\"concerned_num\":7,\"concerned_upnum\":0}}",
                "V3_3_0_UserAdvice.get_problem_info.json",
                "[{\"id\":1,\"problem_name\":\"Pages do not load\"},{\"id\":2,\"problem_name\":\"Cannot pay\"}]");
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

            SoftwareSettingsActivity settings = JobSteps.click(main, main.findViewById(R.id.ibtn_setting), SoftwareSettingsActivity.class);
            ZpCommonProblemsActivity problems = JobSteps.click(settings, settings.findViewById(R.id.advice_report), ZpCommonProblemsActivity.class);
            ReportUsefulIssueAc feedback = JobSteps.click(problems, problems.findViewById(R.id.sign_layout), ReportUsefulIssueAc.class);
            ZpReportActivity report = JobSteps.click(feedback, feedback.findViewById(R.id.sign_layout), ZpReportActivity.class);
            JobSteps.tap(report.findViewById(R.id.iv_choose));
            StartMain.run(1);
            NumberPicker wheel = (NumberPicker) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.wl_issueType)).getChildAt(0);
            assertArrayEquals(new String[]{"Pages do not load", "Cannot pay"}, wheel.getDisplayedValues());
        } finally {
            app.logout();
            server.stop();
        }
    }
}
