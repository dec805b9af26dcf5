/*
 * Central helper for push. initPush installs the message handler, the notification click handler,
 * the intent service and the register and unregister callbacks. Other methods enable or disable
 * push, bind aliases and read the device token. dispatchExtras stores each routing value from a
 * push's extras under AppSettings.KS_PHONE_DIR, through FileUtils with the key name, so a tap that
 * cold-starts the app can still be routed later. dispatchPendingPush reads those values when a
 * screen starts, resets consumed ones to "0", and opens the cartoon, tiaoman, novel, comment or
 * notice target. getAppTaskState tells NotificationClickHandler whether the app already has a
 * task.
 */
package cn.qualelor.cartoon.umeng;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.NotificationHelper;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.FileUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.qcRead.ReadActivity;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;
import cn.qualelor.cartoon.ui.message.MsgCommentActivity;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;
import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.IUmengUnregisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.entity.UMessage;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟推送工具类
 */
public class UmengPushHelper {

    /**
     * Set by initPush and handed to the agent by setPushEnabled and setPushDisabled. Before
     * initPush runs they are null.
     */
    public static IUmengRegisterCallback registerCallback;
    public static IUmengUnregisterCallback unregisterCallback;

    /**
     * Action of the broadcast sent by RegisterCallback and UnregisterCallback when registration
     * state changes.
     */
    public static final String CALLBACK_RECEIVER_ACTION="callback_receiver_action";
    /**
     * Alias type shared by bindAlias and unbindAlias, so unbinding targets the same type that
     * binding added.
     */
    public static final String ALIAS_TYPE="qualelor";

    /**
     * Must run before setPushEnabled or setPushDisabled with true, because those read the
     * callbacks created here.
     */
    public static void initPush(Context context){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setMessageHandler(new CustomMessageHandler());
        mPushAgent.setNotificationClickHandler(new NotificationClickHandler());
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        registerCallback=new RegisterCallback(context);
        unregisterCallback=new UnregisterCallback(context);
    }

    public static void notifyAppStart(Context context){
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.onAppStart();
    }

    /**
     * Push is enabled in both branches. The flag only chooses whether registerCallback, and so the
     * registration broadcast, is attached.
     */
    public static void setPushEnabled(Context context,boolean enable){
        if(enable){
            PushAgent.getInstance(context).enable(registerCallback);
        }else{
            PushAgent.getInstance(context).enable();
        }
    }
    /**
     * Push is disabled in both branches. The flag only chooses whether unregisterCallback is
     * notified.
     */
    public static void setPushDisabled(Context context,boolean enable){
        if(enable){
            PushAgent.getInstance(context).disable(unregisterCallback);
        }else{
            PushAgent.getInstance(context).disable();
        }
    }


    /**
     * 打印设备号
     */
    public static void printDeviceToken(Context context, int userId){
        String device_token = getDeviceToken(context);
        System.out.println("device_token----"+device_token);
    }


    public static String getDeviceToken(Context context) {
        // Reads the registration id the push library keeps for this device.
        return UmengRegistrar.getRegistrationId(context);
    }

    /**
     * The add runs on an AsyncTask, and its outcome is only logged, so the caller cannot tell
     * whether binding succeeded.
     */
    public static void bindAlias(Context context,int userId) {
        PushAliasHelper.AliasParams params = new PushAliasHelper.AliasParams(context, userId,ALIAS_TYPE, true);
        new PushAliasHelper.AliasSyncTask().execute(params);
    }

    public static void unbindAlias(Context context,int userId) {
        PushAliasHelper.AliasParams params = new PushAliasHelper.AliasParams(context, userId,ALIAS_TYPE, false);
        new PushAliasHelper.AliasSyncTask().execute(params);
    }

    protected static class PushHolder{
        public Context context;
        public UMessage message;
    }


    public static final String KEY_ACTIVITY = "activity";
    public static final String KEY_NOTICE = "notice";
    /**
     * The activity and data_type values share this location with different key names, while
     * activity_qc, push2p and notice each have their own location.
     */
    protected static final String PUSH_ALIAS_URL = AppSettings.KS_PHONE_DIR+"push";

    public static final String KEY_PUSH2P = "push2p";
    protected static final String PUSH_QC_URL = AppSettings.KS_PHONE_DIR+"push_qc";
    public static final String KEY_ACTIVITY_QC = "activity_qc";

    public static final String KEY_DATA_TYPE="data_type";

    protected static final String PUSH2P_URL = AppSettings.KS_PHONE_DIR+"push2p";
    protected static final String PUSH_NOTICE_URL = AppSettings.KS_PHONE_DIR+"push_notice";

    /**
     * 分发push附加信息
     */
    protected static boolean dispatchExtras(UMessage msg){
        // Returns false and writes nothing for null or empty extras, and other keys are skipped.
        // Each known key writes only its own stored value, so entry order does not change the
        // result.
        if(msg.extra!=null&&!msg.extra.isEmpty()){
            Set<Map.Entry<String, String>> entries = msg.extra.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key=entry.getKey();
                String value=entry.getValue();
                if(key.equals(KEY_ACTIVITY)){
                    handleActivity(value);
                }else if(key.equals(KEY_NOTICE)){
                    handleNotice(value);
                }else if(key.equals(KEY_ACTIVITY_QC)){
                    handleActivityQc(value);
                }else if(key.equals(KEY_PUSH2P)){
                    handlePush2p(value);
                }else if(key.equals(KEY_DATA_TYPE)){
                    handleDataType(value);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Each handle* method writes its value as the whole stored content for one key. Writing "0"
     * marks a value as consumed, and dispatchPendingPush treats that as nothing pending. A null
     * value throws at getBytes.
     */
    protected static boolean handleDataType(String value){
        return FileUtils.writeFile(value.getBytes(), PUSH_ALIAS_URL,KEY_DATA_TYPE);
    }

    protected static boolean handleActivity(String value){
        return FileUtils.writeFile(value.getBytes(), PUSH_ALIAS_URL,KEY_ACTIVITY);
    }

    protected static boolean handleActivityQc(String value){
        return FileUtils.writeFile(value.getBytes(), PUSH_QC_URL,KEY_ACTIVITY_QC);
    }

    protected static boolean handlePush2p(String value){
        return FileUtils.writeFile(value.getBytes(), PUSH2P_URL,KEY_PUSH2P);
    }

    protected static boolean handleNotice(String value){
        return FileUtils.writeFile(value.getBytes(), PUSH_NOTICE_URL,KEY_NOTICE);
    }


    /**
     * 派发push消息
     *
     * @return true 代表打开了作品详情页
     */
    public static boolean dispatchPendingPush(Context context,String activityLabel) {
        // Stored text becomes an id through StringUtils.toInt, and an id of 0 counts as nothing
        // pending.
        int actId=StringUtils.toInt(FileUtils.readFile(PUSH_ALIAS_URL, KEY_ACTIVITY));
        int actQcId=StringUtils.toInt(FileUtils.readFile(PUSH_QC_URL, KEY_ACTIVITY_QC));
        String p2p = FileUtils.readFile(PUSH2P_URL, KEY_PUSH2P);
        StringUtils.toInt(p2p);

        int dataType=StringUtils.toInt(FileUtils.readFile(PUSH_ALIAS_URL,KEY_DATA_TYPE));

        // The activity, activity_qc and push2p values are all reset before any screen opens, so
        // one call consumes each of them even when a higher-priority target wins. For example,
        // with activity 5 and activity_qc 9 stored, both are reset and only cartoon 5 opens.
        if (actId != 0) {
            handleActivity("0");
            handleDataType("0");
        }
        if (actQcId != 0) {
            handleActivityQc("0");
        }
        if (!StringUtils.isEmpty(p2p) && !p2p.equals("0")) {
            handlePush2p("0");
        }

        // Priority is activity, then activity_qc, then push2p, then notice, and only the first
        // pending one acts. A data_type of 1 opens the tiaoman detail, and anything else opens the
        // cartoon detail.
        if (actId > 0) {
            // data_type 为 1 时打开条漫详情
            if(dataType==1){
                openTiaomanDetail(context, actId,false);
            } else{
                openCartoonDetail(context, actId,false);
            }

            return true;
        } else if (actQcId > 0) {
            try {
                //防止已经打开的activity重复打开
                if ("NovelNewDetailActivity".equals(activityLabel)
                        || "ReadActivity".equals(activityLabel)) {

                    // The cast expects context to be that Activity when activityLabel names one.
                    // Any failure is caught below, and the novel detail still opens.
                    Activity act = (Activity) context;
                    int oldBookId=act.getIntent().getIntExtra("bookid", 0);
                    if(oldBookId!=actQcId){
                        //结束已打开的ReadActicity activity
                        ActivityStackManager.getInstance().finishActivities(ReadActivity.class);
                        //结束已打开的NovelNewDetailActivity activity
                        ActivityStackManager.getInstance().finishActivities(NovelNewDetailActivity.class);
                    }

                }else{
                    //结束已打开的ReadActicity activity
                    ActivityStackManager.getInstance().finishActivities(ReadActivity.class);
                    //结束已打开的NovelNewDetailActivity activity
                    ActivityStackManager.getInstance().finishActivities(NovelNewDetailActivity.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            openNovelDetail(context, actQcId,false);
            return true;
        } else if (!StringUtils.isEmpty(p2p) && !p2p.equals("0")) {
            openMessageComments(context,true);
        }else{

            // The notice is read only when no other target is pending. It is reset before parsing,
            // so malformed JSON is not retried. Types 0 to 4 are handled here, and a missing
            // data_type, read as -1, matches none.
            String noticeJson=FileUtils.readFile(PUSH_NOTICE_URL, KEY_NOTICE);
            if(noticeJson!=null&&!noticeJson.isEmpty()&&!"0".equals(noticeJson)){
                handleNotice("0");
                try {
                    JSONObject json=new JSONObject(noticeJson);
                    int type=-1;
                    type=json.isNull("data_type")?-1:json.getInt("data_type");
                    String bookidStr=json.isNull("activity_qc")?null:json.getString("activity_qc");
                    // data_type: 0 漫画, 1 网页, 2 小说, 3 条漫, 4 卡片
                    if(type==0){
                        int data_value=0;
                        data_value=json.isNull("data_value")?0:json.getInt("data_value");
                        openCartoonDetail(context, data_value,true);
                    } else if(type==1){
                        String data_value="";
                        data_value=json.isNull("data_value")?"":json.getString("data_value");
                        Intent _intent = new Intent();
                        _intent.setClass(context, AdvertiseWebActivity.class);
                        _intent.putExtra("url", data_value);
                        AppUtils.startActivity(context, AdvertiseWebActivity.class, _intent);
                    } else if(type==2){
                        int data_value=0;
                        data_value=json.isNull("data_value")?0:json.getInt("data_value");
                        openNovelDetail(context, data_value,true);
                    } else if(type==3){
                        int data_value=0;
                        data_value=json.isNull("data_value")?0:json.getInt("data_value");
                        openTiaomanDetail(context, data_value,true);
                    } else if(type==4){
                        int data_value=0;
                        data_value=json.isNull("data_value")?0:json.getInt("data_value");
                        openCardDetail(context, data_value);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * The id is passed under two extra names, "id" and "BookId", and the activity is started with
     * context.startActivity directly. The other open methods go through AppUtils.startActivity.
     */
    public static void openCartoonDetail(Context context, int actId, boolean isClear){
        Intent intent = new Intent(context, CartoonDetailsActivity.class);
        intent.putExtra("id", actId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("BookId", actId);
        context.startActivity(intent);
    }

    /**
     * The tiaoman detail receives the id as an int extra "bookid" and always gets "clear" set to
     * true.
     */
    public static void openTiaomanDetail(Context context, int bookId, boolean isClear){
        Intent _intent = new Intent();
        _intent.setClass(context, TiaomanNewDetailActivity.class);
        _intent.putExtra("bookid", bookId);
        _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        _intent.putExtra("clear", true);
        AppUtils.startActivity(context, TiaomanNewDetailActivity.class, _intent);
    }

    /**
     * The novel id is sent as a String extra "bookid", so id 9 becomes "9".
     */
    public static void openNovelDetail(Context context, int bookId, boolean isClear){
        Intent intent = new Intent(context, NovelNewDetailActivity.class);
        intent.putExtra("bookid",bookId+"");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("clear",true );
        AppUtils.startActivity(context, NovelNewDetailActivity.class, intent);
    }

    /**
     * Builds the same intent as openCommentMessages plus FLAG_ACTIVITY_NEW_TASK, which allows
     * starting from a non-Activity context such as the notification click handler.
     */
    public static void openMessageComments(Context context, boolean isShowMsg){
        Intent i = new Intent(context, MsgCommentActivity.class);
        i.putExtra("msg_type", 1);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivity(context, MsgCommentActivity.class, i);
    }

    public static void openCardDetail(Context context, int cardId){
        Intent intent=new Intent(context, CardDetailActivity.class);
        intent.putExtra("work_id", cardId);
        intent.putExtra("show_circle", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startActivity(context, CardDetailActivity.class, intent);
    }

    /**
     * No new-task flag is added, so the context must be able to start an Activity on its own.
     */
    public static void openCommentMessages(Context context){
        Intent intent = new Intent(context, MsgCommentActivity.class);
        intent.putExtra("msg_type", 1);
        AppUtils.startActivity(context, MsgCommentActivity.class, intent);
    }

    /**
     * Checks this app's own package name.
     */
    public static int getAppRunningState(Context context){
        String packageName=context.getPackageName();
        return getAppTaskState(context, packageName);
    }

    /**
     * @return 0 未运行, 1 位于最前台的任务, 2 在后台任务中
     */
    public static int getAppTaskState(Context context,String packageName) {
        int running=0;
        int index=0;
        ActivityManager activityManager=(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            String topPackageName=runningTaskInfo.topActivity.getPackageName();
            // A task with no top package is skipped, but it still advances the index, so a later
            // match counts as background.
            if(topPackageName==null){
                index++;
                continue;
            }
            if(topPackageName.equals(packageName)){
                running=index==0?1:2;
                break;
            }
            index++;
            String basePackageName=runningTaskInfo.baseActivity.getPackageName();
            if(basePackageName!=null&&basePackageName.equals(packageName)){
                running=2;
                break;
            }
        }
        return running;
    }

    /**
     * Tests only whether the package's private data directory path exists. No package manager
     * query is made.
     */
    public static boolean isAppInstalled(String packageName){
        String pathname="/data/data/"+packageName;
        File file=new File(pathname);
        return file.exists();
    }
    public static void launchAppIfInstalled(Context context,String packageName,String activityLaunchName){
        if(isAppInstalled(packageName)){
            // Starts the package's launcher intent.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        }
    }

    /**
     * 构造通知栏
     */
    public static Notification buildNotification(Context context, UMessage msg, Intent intent){
        Notification notification=null;
        switch (msg.builder_id) {
            case 4:
                // 定制通知样式4
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                builder.setContent(myNotificationView);
                // A caller intent is attached through NotificationHelper.setActivityIntent.
                // Otherwise the pending activity from NotificationHelper.getPendingActivity with
                // argument 0 becomes the tap target.
                if(intent!=null){
                    NotificationHelper.setActivityIntent(context,intent,builder);
                }else{
                    builder.setContentIntent(NotificationHelper.getPendingActivity(context, 0));
                }
                // The notification is removed from the shade once tapped.
                builder.setAutoCancel(true);
                notification=builder.build();
                // CustomMessageHandler reads contentView to add the icons, so this field must hold
                // the same RemoteViews used above.
                notification.contentView = myNotificationView;
                break;
            default:
                break;
        }
        return notification;
    }

}
