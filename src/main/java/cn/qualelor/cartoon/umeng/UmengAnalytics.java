/*
 * Thin static wrappers around the analytics agent for sessions, pages, events, errors and account
 * sign-in, plus a builder of a device-identity JSON string. The lifecycle calls are meant to be
 * paired: onResume with onPause, onPageStart with onPageEnd, and trackPageStart with trackPageEnd,
 * which combine a page and a session in one call. initAnalytics turns off the agent's automatic
 * activity duration tracking and enables encryption of sent data, before the wrappers are used.
 */
package cn.qualelor.cartoon.umeng;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * umeng统计分析和崩溃分析
 * 工具类
 */
public class UmengAnalytics {

    /**
     * 初始化
     */
	public static void initAnalytics(Context context){
        //umeng统计
        MobclickAgent.openActivityDurationTrack(false);
        // Asks the agent to refresh its online parameters for this app.
        MobclickAgent.updateOnlineConfig(context);
        //开启加密
        AnalyticsConfig.enableEncrypt(true);
    }

    /**
     * activity生命周期统计
     * @param context  activity对象
     */
    public static void onResume(Context context){
        // Pass the Activity being resumed, and match each call with onPause from the same
        // Activity.
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context){
        MobclickAgent.onPause(context);
    }

    /**
     * fragment页面统计
     * @param label  页面名称
     */
    public static void onPageStart(String label){
        MobclickAgent.onPageStart(label);
    }

    public static void onPageEnd(String label){
        MobclickAgent.onPageEnd(label);
    }

    /**
     * Starts the page before resuming the session. trackPageEnd reverses this order, ending the
     * page before pausing, so the page span sits inside the session span.
     */
    public static void trackPageStart(Context context, String label){
        onPageStart( label );
        onResume( context );
    }

    public static void trackPageEnd(Context context,String label){
        onPageEnd( label );
        onPause( context );
    }

    /**
     * startPage and endPage only track the page and leave the session untouched.
     */
    public static void startPage(String label){
        onPageStart(label);
    }

    public static void endPage(String label){
        onPageEnd(label);
    }



    /**
     * session 时间统计
     * @param context  每个activity一次生命周期
     */
    public static void resumeSession(Context context){
        // Same as onResume and onPause, named for the session view of the same calls.
        onResume( context );
    }

    public static void pauseSession(Context context){
        onPause( context );
    }

    /**
     * 一次session杀死进程
     */
    public static void killProcess(Context context){
        // Call before the process is killed, so the current session can be closed.
        MobclickAgent.onKillProcess(context);
    }

    public  static void trackEventValue(Context context,String eventType,HashMap<String,String> map,int value){
         // value is a number recorded with the event, and map holds its string attributes.
         MobclickAgent.onEventValue(context,eventType,map,value);
    }


    /**
     * 获取设备信息
     */
    public static String getDeviceInfoJson(Context context){
        // Builds {"mac":..., "device_id":...} as a string. JSONObject.put with a null value leaves
        // that key out.
        JSONObject json=new JSONObject();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String DEVICE_ID = tm.getDeviceId();
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String MAC = wm.getConnectionInfo().getMacAddress();

            json.put("mac", MAC);
            // device_id falls back in order: the telephony device id, then the Wi-Fi MAC address,
            // then the secure ANDROID_ID. For example, with no device id and an empty MAC,
            // device_id becomes ANDROID_ID.
            if(!TextUtils.isEmpty(DEVICE_ID)) {
                json.put("device_id", DEVICE_ID);
            } else if(!TextUtils.isEmpty(MAC)) {
                // 没有设备号时用mac地址代替
                json.put("device_id", MAC);
            } else {
                String android_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
                json.put("device_id", android_id);
            }

            return json.toString();
        } catch (Exception e) {
            // Any exception, such as a SecurityException from getDeviceId without phone-state
            // permission, makes the method return null instead of partial JSON.
            e.printStackTrace();
        }
        return null;
    }


    public static void reportError(Context context, Throwable throwable){
        // Sends a caught throwable to the agent's error report. reportErrorMessage sends plain
        // text instead.
        MobclickAgent.reportError(context, throwable);
    }

    public static void reportErrorMessage(Context context, String message){
        MobclickAgent.reportError(context,message);
    }


    /**
     * 登录
     */
    public static void signInProfile(String id,String provider){
        // Marks later statistics as belonging to account id from provider, until signOffProfile is
        // called.
        MobclickAgent.onProfileSignIn(id,provider);
    }

    /**
     * 退出
     */
    public static void signOffProfile(){
        MobclickAgent.onProfileSignOff();
    }

}
