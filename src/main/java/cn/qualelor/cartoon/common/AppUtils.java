package cn.qualelor.cartoon.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.GetScoreBean;
import cn.qualelor.cartoon.bean.GetScoreInfo;
import cn.qualelor.cartoon.dialog.MessageDialog;
import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.mine.ChangeNickNameActivity;
import cn.qualelor.cartoon.widget.DaShangToast;
import cn.qualelor.cartoon.widget.GoldCoinToast;
import cn.qualelor.cartoon.widget.PromptDialog;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * What most screens share: the application, opening and closing screens, toasts, the sign-in and
 * phone-binding checks, the keyboard, dp sizes and counts as the lists show them.
 */
public class AppUtils {

    public static String pendingKey = "";
    public static TimerTask pendingTask;

    /** The answer of the text check (TextRiskCheckCallback). */
    public interface NetCallback {
        void onFailure(IOException e);

        void onSuccess(String text);

        void onReject(String detail);

        void onSendRejected(String text);
    }

    // ---- the application ----

    public static AppContext getAppContext(Context context) {
        return (AppContext) context.getApplicationContext();
    }

    public static String getUniqueId(Context context) {
        return getAppContext(context).getUniqueId();
    }

    public static String getDeviceId(Context context) {
        return getAppContext(context).getIshumeiDeviceId();
    }

    public static String getDeviceInfo(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public static int getVersionCode(Context context) {
        return getAppContext(context).getVersionCode();
    }

    public static String getChannel(Context context) {
        return getAppContext(context).getChannel();
    }

    // ---- opening and closing screens ----

    /** Opens cls with the intent's extras; finish closes the calling activity. */
    public static void startActivity(Context context, Class<?> cls, Intent intent, boolean finish) {
        Intent target = intent == null ? new Intent() : intent;
        target.setClass(context, cls);
        if (!(context instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(target);
        if (finish && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null, false);
    }

    public static void startActivity(Context context, Class<?> cls, Intent intent) {
        startActivity(context, cls, intent, false);
    }

    public static void startActivity(Context context, Class<?> cls, boolean finish) {
        startActivity(context, cls, null, finish);
    }

    /** Closes the activity and takes it off the app's stack. */
    public static void finishActivity(Activity activity) {
        ActivityStackManager.getInstance().finishActivity(activity);
    }

    /** A click listener that closes the activity (the title bars' back buttons). */
    public static View.OnClickListener createBackListener(Activity activity) {
        return new FinishOnClickListener(activity);
    }

    /** Asks before leaving the app, and leaves it through the activity stack. */
    public static void confirmExit(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setPositiveButton(android.R.string.ok, new ConfirmExitListener(context))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The home screen's back key: confirming signs out and leaves, cancelling goes to the background. */
    public static void handleBackKey(Activity activity) {
        PromptDialog dialog = new PromptDialog(activity);
        dialog.setOnPromptListener(new ExitPromptListener(activity, true));
        dialog.show();
    }

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static boolean canProceed(Context context) {
        return !(context instanceof Activity) || isActivityValid((Activity) context);
    }

    // ---- toasts ----

    public static void showToast(Context context, String msg, int duration) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, duration).show();
        }
    }

    public static void showToast(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void logMessage(Context context, String msg) {
        Logger.logDebugWithTag(context.getClass().getSimpleName(), msg);
    }

    // ---- signing in and binding a phone ----

    public static boolean isLoggedIn(Context context) {
        return getAppContext(context).isUserLoggedInFlag();
    }

    /**
     * True when a user is signed in; otherwise asks the user to sign in, and confirming opens
     * the login screen after the listener's own confirm.
     */
    public static boolean checkLogin(Context context, PromptDialog.OnPromptListener listener) {
        if (isLoggedIn(context)) {
            return true;
        }
        PromptDialog dialog = new PromptDialog(context);
        dialog.setPromptText(R.string.nologintxt);
        dialog.setOnPromptListener(new LoginRedirectPromptListener(listener));
        dialog.show();
        return false;
    }

    public static boolean checkLogin(Context context) {
        return checkLogin(context, null);
    }

    public static void gotoLogin(Context context) {
        startActivity(context, LoginUI.class);
    }

    /** Asks the user to bind a phone; confirming opens the phone registration screen. */
    public static void showBindPhone(Context context) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.show();
        dialog.setMessage(context.getString(R.string.test_bind));
        dialog.setListener(new RegisterPhoneCallback(context));
    }

    /** Keeps the signed-in user's id and account (null for platform logins) for the next start. */
    public static void saveLoginUser(Context context, int userId, String account) {
        AppContext app = getAppContext(context);
        app.setProperty("user.userid", String.valueOf(userId));
        if (account != null) {
            app.setProperty("user.account", account);
        }
    }

    /** Keeps a newly registered user. */
    public static void saveUser(Context context, int userId, String account, String nickname) {
        saveLoginUser(context, userId, account);
        getAppContext(context).setNickName(nickname);
    }

    /** Keeps the login ident that the server gave at sign-in (AppContext.getScoreToken). */
    public static void saveToken(Context context, String token) {
        getAppContext(context).setProperty("user.login_ident", StringUtils.nullToEmpty(token));
    }

    /** A comment needs a nickname: opens the screen that sets it. */
    public static void promptForNickname(Context context) {
        startActivity(context, ChangeNickNameActivity.class);
    }

    /**
     * Sends a comment or chat text to the text-risk service; TextRiskCheckCallback answers the
     * callback on OkHttp's thread.
     */
    public static void checkComment(Context context, int userId, String nickname, String text,
            NetCallback callback) {
        try {
            JSONObject data = new JSONObject();
            data.put("text", text);
            data.put("tokenId", String.valueOf(userId));
            data.put("nickname", nickname);
            data.put("deviceId", getAppContext(context).getIshumeiDeviceId());
            JSONObject body = new JSONObject();
            body.put("data", data);
            Request request = new Request.Builder().url(UrlConfig.riskTextUrl)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            body.toString()))
                    .build();
            OkHttpUtils.getInstance().getOkHttpClient().newCall(request)
                    .enqueue(new TextRiskCheckCallback(callback, text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A NetCallback prepares and loops a Looper on its own thread to show a toast there. This ends
     * that loop once the toast has had its time (a long toast shows for 3.5 s), so the thread ends.
     */
    public static void quitLooperLater() {
        final Looper looper = Looper.myLooper();
        new Handler(looper).postDelayed(new Runnable() {
            @Override
            public void run() {
                looper.quit();
            }
        }, 3500);
    }

    /** A search-hint request that fails leaves the hints as they are. */
    public static void handleRequestError() {
    }

    /** The user's coin balance after a purchase. */
    public static void updateCoin(Context context, String coin) {
        getAppContext(context).setProperty("user.amount", coin);
    }

    /** Signs the user out and leaves the app. */
    public static void logout(Context context) {
        getAppContext(context).logout();
        ActivityStackManager.getInstance().exitApp(context);
    }

    // ---- network ----

    public static boolean checkNetworkAndAlert(Context context) {
        return !NetworkUtils.checkNetwork(context);
    }

    // ---- keyboard ----

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(View view) {
        new ShowKeyboardTask(view).run();
    }

    public static void showKeyboardDelayed(View view, long delay) {
        view.postDelayed(new ShowKeyboardTask(view), delay);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    // ---- sizes ----

    public static int dpToPx(Context context, int dp) {
        return (int) DensityUtils.dpToPx(context, dp);
    }

    public static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return LayoutInflater.from(context);
    }

    // ---- counts ----

    /** Counts of 10,000 and more in units of 万, one decimal (12,345 gives "1.2万"). */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format("%.1f万", count / 10000.0);
    }

    public static String formatCountText(String count) {
        try {
            return formatCount(Long.parseLong(count.trim()));
        } catch (Exception e) {
            return count;
        }
    }

    // ---- rewards and coins ----

    /** Thanks the user for a reward given to name. */
    public static void showRewardTip(String name, Context context) {
        DaShangToast toast = new DaShangToast(context);
        toast.setMessage(name);
        toast.show();
    }

    /** Tells how many prize draws the reward has won. */
    public static void showRewardResult(int count, Context context) {
        DaShangToast toast = new DaShangToast(context);
        toast.setNumber(count);
        toast.show();
    }

    /** The coins of a one-click purchase. */
    public static void showCoinTip(Context context, String coin) {
        GoldCoinToast toast = new GoldCoinToast(context);
        toast.setScore(coin);
        toast.show();
    }

    // ---- score ----

    /** Shows what the user earned, as the server worded it. */
    public static void showScoreInfo(GetScoreInfo info, int coins, Context context) {
        if (info != null) {
            showToast(context, info.getRecord());
        }
    }

    public static void showScoreInfo(GetScoreInfo info, Context context) {
        showScoreInfo(info, 0, context);
    }

    public static void showScoreToast(GetScoreBean bean, Context context) {
        if (bean != null) {
            showToast(context, bean.getRecord());
        }
    }
}
