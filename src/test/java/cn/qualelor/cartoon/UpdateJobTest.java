package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.mine.SoftwareSettingsActivity;
import cn.qualelor.cartoon.update.DownloadService;

import com.d.http.client.support.ApacheHttpRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** The update check from the settings: no newer version, then a newer one whose package is downloaded for install; none without a network. */
@RunWith(ApacheHttpRunner.class)
public class UpdateJobTest {

    @Test
    public void settingsCheckShowsANewVersionAndDownloadsIt() throws Exception {
        // The package file is added to the detail tests' data, so the server can serve
        // reader-3.6.0.apk.
        ComicDetailJobTest.data("reader-3.6.0.apk", "PK package of 3.6.0");
        // The data directory is taken from AppServer.DATA_PROPERTY so the test can rewrite an
        // answer between checks.
        File data = new File(System.getProperty(AppServer.DATA_PROPERTY));
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            SoftwareSettingsActivity settings = openSettings();
            JobSteps.tap(settings.findViewById(R.id.softwareupdate));
            StartMain.run(2);
            // The first check gets the answer served before the rewrite below, which the app
            // reports as already the newest version.
            assertEquals(settings.getString(R.string.already_new_version), ShadowToast.getTextOfLatestToast());

            // Writing this file while the server runs changes the next answer to version 3.6.0,
            // whose url names the served package.
            Files.write(new File(data, "CheckAppVersion.get_version_user_app.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":[{\"version_name\":\"3.6.0\","
                    + "\"package_size\":\"2048\",\"update_log\":\"新的阅读器\",\"version_code\":360,\"url\":\"{{http}}reader-3.6.0.apk\"}]}")
                    .getBytes(StandardCharsets.UTF_8));
            JobSteps.tap(settings.findViewById(R.id.softwareupdate));
            StartMain.run(2);
            Dialog dialog = ShadowDialog.getLatestDialog();
            String prompt = ((TextView) dialog.findViewById(R.id.prompt_txt)).getText().toString();
            // The package_size of 2048 bytes is shown as 2.00K, which is 2048 / 1024 with two
            // decimals. The prompt ends with the update log.
            assertTrue(prompt, prompt.contains("3.6.0") && prompt.contains("2.00K") && prompt.endsWith("新的阅读器"));
            JobSteps.tap(dialog.findViewById(R.id.confirm_txt));
            Application app = RuntimeEnvironment.getApplication();
            // Confirming starts DownloadService. Robolectric only records the start, so the
            // service is built from that intent and started by hand.
            Robolectric.buildService(DownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            StartMain.run(2);
            Intent install = shadowOf(app).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent's data path is the downloaded file, and its bytes must equal the
            // served package's.
            assertEquals("PK package of 3.6.0", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), StandardCharsets.UTF_8));

            int asked = server.receivedFor("get_version_user_app").size();
            // With no active network, the check stops at the app's not-connected message.
            shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            JobSteps.tap(settings.findViewById(R.id.softwareupdate));
            StartMain.run(1);
            assertEquals(settings.getString(R.string.network_not_connected), ShadowToast.getTextOfLatestToast());
            assertEquals(asked, server.receivedFor("get_version_user_app").size());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aCheckAnsweredWithoutDataLetsTheNextCheckRun() throws Exception {
        // The first check gets data null.
        File data = JobSteps.data("CheckAppVersion.get_version_user_app.json", "{\"code\":0,\"msg\":\"\",\"data\":null}");
        JobSteps.wifi();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            SoftwareSettingsActivity settings = openSettings();
            JobSteps.tap(settings.findViewById(R.id.softwareupdate));
            StartMain.run(2);
            // Deleting the file takes this test's answer away, so the second check gets the reply
            // it would get without this file. Its already_new_version toast shows that the null
            // answer did not stop this check.
            new File(data, "CheckAppVersion.get_version_user_app.json").delete();
            JobSteps.tap(settings.findViewById(R.id.softwareupdate));
            StartMain.run(2);
            assertEquals(settings.getString(R.string.already_new_version), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    /** From the start, the mine tab's settings button, as a user opens the settings. */
    private static SoftwareSettingsActivity openSettings() throws Exception {
        // The settings are reached as a user reaches them. The mine tab is shown first, because
        // ibtn_setting is on that tab's page.
        MainActivity main = JobSteps.start();
        JobSteps.tap(main.findViewById(R.id.rbtn_mine));
        StartMain.run(1);
        return JobSteps.click(main, main.findViewById(R.id.ibtn_setting), SoftwareSettingsActivity.class);
    }
}
