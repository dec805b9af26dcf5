/*
 * Checks sign-in flows reached from the mine tab against stub files served by a local AppServer.
 * The first test keeps one LoginUI through three steps: the forget-password screen opened from it
 * finishes back to it, and the same form is then sent twice. Between the two logins the login stub
 * file is rewritten, so the server's answer changes without a restart. Passwords are checked by
 * hashing the typed text with EncryptMD5 and comparing it with the recorded request parameter.
 */
package cn.qualelor.cartoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.qualelor.cartoon.common.EncryptMD5;
import cn.qualelor.cartoon.ui.MainActivity;
import cn.qualelor.cartoon.ui.login.ForgetPasswordActivity;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.login.RegistUI;
import cn.qualelor.cartoon.ui.mine.AccountSettingNewActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * From the mine tab: a forgotten password is reset without signing in, a wrong password is refused, the right one signs in; a
 * signed-in user without a password sets an account and the password typed.
 */
@RunWith(com.d.http.client.support.ApacheHttpRunner.class)
public class LoginJobTest {

    @Test
    public void resetThenWrongThenGoodPassword() throws Exception {
        // JobSteps.data returns the data directory, which is kept so the login stub can be
        // replaced later. The first login answer is code 1 with msg wrong password.
        File data = JobSteps.data("UserAccount.forget_pwd_phone.json", "{\"code\":0,\"msg\":\"\"}",
                "UserAccount.login.json", "{\"code\":1,\"msg\":\"wrong password\"}");
        AppServer server = AppServer.start();
        server.pointAppAt();
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        try {
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_mine));
            StartMain.run(1);
            LoginUI login = JobSteps.click(main, main.findViewById(R.id.login_btn_mobile), LoginUI.class);

            ForgetPasswordActivity forget = JobSteps.click(login, login.findViewById(R.id.login_txt_forget), ForgetPasswordActivity.class);
            ((EditText) forget.findViewById(R.id.phone_getpwd_account)).setText("13800000000");
            ((EditText) forget.findViewById(R.id.getpwd_confirm_edit)).setText("1234");
            ((EditText) forget.findViewById(R.id.pwd_getpwd_edit)).setText("secret77");
            JobSteps.tap(forget.findViewById(R.id.phone_getpwd_submit_btn));
            StartMain.run(2);
            // The reset sends md5 of secret77 as password. It must finish the screen and show
            // forget_pwd_phone_ok without signing anyone in.
            assertEquals(EncryptMD5.md5("secret77"), server.receivedFor("forget_pwd_phone").get(0).params.get("password"));
            assertTrue(JobSteps.shown(forget).contains(forget.getString(R.string.forget_pwd_phone_ok)));
            assertTrue(forget.isFinishing());
            assertFalse(app.isUserLoggedInFlag());

            ((EditText) login.findViewById(R.id.login_account)).setText("13800000000");
            ((EditText) login.findViewById(R.id.login_password)).setText("secret78");
            JobSteps.tap(login.findViewById(R.id.login_btn_lg));
            StartMain.run(2);
            // The toast is msg_login_fail, a space, then the server's msg, and the login screen
            // stays open.
            assertEquals(login.getString(R.string.msg_login_fail) + " wrong password", ShadowToast.getTextOfLatestToast());
            assertFalse(app.isUserLoggedInFlag());
            assertFalse(login.isFinishing());

            // The new answer is code 0 with userid 1001, and it takes effect for the next login
            // request.
            Files.write(new File(data, "UserAccount.login.json").toPath(), ("{\"code\":0,\"msg\":\"\",\"data\":{\"userid\":1001,"
                    + "\"uid\":1001,\"djc_id\":0,\"username\":\"Ann\",\"account\":\"13800000000\",\"lastdate\":0,\"lastip\":\"\","
                    + "\"loginnum\":1,\"head\":\"\"}}").getBytes(StandardCharsets.UTF_8));
            ((EditText) login.findViewById(R.id.login_password)).setText("secret77");
            JobSteps.tap(login.findViewById(R.id.login_btn_lg));
            StartMain.run(2);
            // get(1) is the second login request; get(0) carried the hash of secret78.
            assertEquals(EncryptMD5.md5("secret77"), server.receivedFor("login").get(1).params.get("pwd"));
            assertTrue(app.isUserLoggedInFlag());
            // getUserId must give the 1001 from the rewritten answer, and a successful login
            // finishes the screen.
            assertEquals(1001, app.getUserId());
            assertTrue(login.isFinishing());
        } finally {
            app.logout();
            server.stop();
        }
    }

    /**
     * The finally step logs out, because signIn left a user signed in.
     */
    @Test
    public void aSignedInUserWithoutAPasswordSetsTheOneTyped() throws Exception {
        JobSteps.data();
        AppServer server = AppServer.start();
        server.pointAppAt();
        try {
            // The null third argument gives the signed-in user without a password that this test
            // needs.
            JobSteps.signIn(1001, "Ann", null);
            MainActivity main = JobSteps.start();
            JobSteps.tap(main.findViewById(R.id.rbtn_mine));
            StartMain.run(1);
            AccountSettingNewActivity account = JobSteps.click(main, main.findViewById(R.id.account_management), AccountSettingNewActivity.class);
            RegistUI regist = JobSteps.click(account, account.findViewById(R.id.account_settings), RegistUI.class);
            ((EditText) regist.findViewById(R.id.login_account)).setText("ann@example.com");
            ((EditText) JobSteps.tappable(regist.findViewById(R.id.password_edit))).setText("secret77");
            ((EditText) regist.findViewById(R.id.repeat_password_edit)).setText("secret77");
            StartMain.run(1);
            JobSteps.tap(regist.findViewById(R.id.submit_password_btn));
            StartMain.run(2);
            // regist_platform must receive the MD5 of the typed password, not the text itself.
            assertEquals(EncryptMD5.md5("secret77"), server.receivedFor("regist_platform").get(0).params.get("password"));
        } finally {
            AppContext.getInstance().logout();
            server.stop();
        }
    }
}
