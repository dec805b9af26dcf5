/*
 * Decides what happens when the user taps a push notification. launchApp first writes every known
 * extra to its stored file through UmengPushHelper.dispatchExtras. If the app already has a
 * running task, it then opens the target screen straight from the extras and resets that stored
 * value to "0", so that dispatchPendingPush does not open it a second time. The keys are tried in
 * the order activity, notice, push2p, activity_qc, and only the first non-empty one acts. When the
 * app is not running, or no key matched, the library's default launch runs and the stored values
 * stay pending.
 */
package cn.qualelor.cartoon.umeng;

import android.content.Context;
import android.content.Intent;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.ui.AdvertiseWebActivity;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 友盟Push通知点击处理类
 */
final class NotificationClickHandler extends UmengNotificationClickHandler {


    @Override
    public void launchApp(Context context, UMessage message) {
        //处理附加消息
        UmengPushHelper.dispatchExtras( message );
        //应用未运行时直接启动应用
        int appRunningState=UmengPushHelper.getAppRunningState(context);
        // Stays true unless one branch below opens a screen itself, in which case the default
        // launch is skipped.
        boolean isSkipLaunchApp=true;
        Map<String, String> extras = message.extra;
        // getAppRunningState returns 0 when no running task belongs to this package. A cold start
        // therefore skips this block and relies on the values saved by dispatchExtras.
        if(appRunningState!=0&&extras!=null&&!extras.isEmpty()){
            String cartoon=extras.get("data_type");
            String activity=extras.get(UmengPushHelper.KEY_ACTIVITY);
            String notice=extras.get(UmengPushHelper.KEY_NOTICE);
            String push2p=extras.get(UmengPushHelper.KEY_PUSH2P);
            String activity_qc=extras.get(UmengPushHelper.KEY_ACTIVITY_QC);
            // The activity key wins over the other keys. For example, extras {activity=12,
            // data_type=1, push2p=1} open the tiaoman detail for id 12, and push2p is not acted on
            // here.
            if(activity!=null&&!activity.isEmpty()){
                // Resets the activity and data_type values that dispatchExtras just stored, so a
                // later dispatchPendingPush finds nothing pending for them.
                UmengPushHelper.handleActivity("0");
                UmengPushHelper.handleDataType("0");
                //启动卡通详情页
                int actId=StringUtils.toInt(activity);
                // Without data_type no detail opens, yet isSkipLaunchApp still becomes false. A
                // data_type of 1 opens the tiaoman detail, and any other number opens the cartoon
                // detail. Integer.parseInt throws on non-numeric text, and nothing here catches
                // it.
                if(cartoon!=null){
                    int dataType=Integer.parseInt(cartoon);
                    if(dataType==1){
                       UmengPushHelper.openTiaomanDetail(context, actId,true);
                    }else{
                        UmengPushHelper.openCartoonDetail(context, actId,true);
                    }
                }
                isSkipLaunchApp=false;
            }else if(notice!=null&&!notice.isEmpty()){
                // The notice value is a JSON object with optional data_type and data_value fields.
                String noticeJson=extras.get(UmengPushHelper.KEY_NOTICE);
                // The stored notice is cleared before parsing, so even a malformed notice is not
                // replayed later.
                UmengPushHelper.handleNotice("0");
                JSONObject json=null;
                try {
                    json=new JSONObject(noticeJson);
                    int type=-1;
                    // A missing data_type becomes -1 and matches no branch. For example,
                    // {"data_type":2,"data_value":7} opens the novel detail for id 7, and a
                    // missing data_value gives 0, or "" for the web page case.
                    type=json.isNull("data_type")?-1:json.getInt("data_type");
                    // data_type: 0 漫画, 1 网页, 2 小说, 3 条漫, 4 卡片, 5 评论消息
                    if(type==0){
                        int data_value=0;
                        data_value=json.isNull("data_value")?0:json.getInt("data_value");
                        UmengPushHelper.openCartoonDetail(context, data_value,true);
                    } else if(type==1){
                        String data_value="";
                        data_value=json.isNull("data_value")?"":json.getString("data_value");
                        Intent _intent = new Intent();
                        _intent.setClass(context, AdvertiseWebActivity.class);
                        _intent.putExtra("url", data_value);
                        // FLAG_ACTIVITY_NEW_TASK lets the page start even when the context is not
                        // an Activity.
                        _intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        AppUtils.startActivity(context, AdvertiseWebActivity.class, _intent);
                    } else if(type==2){
                        int data_value=0;
                        data_value=json.isNull("data_value")?0:json.getInt("data_value");
                        UmengPushHelper.openNovelDetail(context, data_value,true);
                    } else if(type==3){
                        int data_value=0;
                        data_value=json.isNull("data_value")?0:json.getInt("data_value");
                        UmengPushHelper.openTiaomanDetail(context, data_value,true);
                    } else if(type==4){
                        int data_value=0;
                        data_value=json.isNull("data_value")?0:json.getInt("data_value");
                        UmengPushHelper.openCardDetail(context, data_value);
                    } else if(type == 5){
                        int data_value=0;
                        data_value = json.isNull("data_value") ? 0 : json.getInt("data_value");
                        // Type 5 opens the comment message list, which needs no target id.
                        UmengPushHelper.openCommentMessages(context);
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed. The default launch is still skipped because
                    // isSkipLaunchApp is set to false below.
                    e.printStackTrace();
                }
                isSkipLaunchApp=false;
            }else if (push2p!=null&&!push2p.isEmpty()){
                // Any non-empty push2p value opens the message comment list, and the stored copy
                // is reset to "0" first.
                UmengPushHelper.handlePush2p("0");
                UmengPushHelper.openMessageComments(context, true);
                isSkipLaunchApp=false;
            }else if (activity_qc!=null&&!activity_qc.isEmpty()){
                // activity_qc carries a novel id, converted with StringUtils.toInt, and the stored
                // copy is reset before the novel detail opens.
                UmengPushHelper.handleActivityQc("0");
                UmengPushHelper.openNovelDetail(context, StringUtils.toInt(activity_qc),true);
                isSkipLaunchApp= false;
            }
        }

        // Reached when the app was not running, the extras were empty, or no key matched.
        if(isSkipLaunchApp){
            //打开应用程序
            super.launchApp( context, message );
        }

    }

    /**
     * Custom-action clicks are ignored.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
    }

    @Override
    public void handleMessage(Context context, UMessage msg) {
        super.handleMessage(context, msg);
    }
}
