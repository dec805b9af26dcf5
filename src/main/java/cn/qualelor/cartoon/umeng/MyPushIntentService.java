/*
 * Turns a Umeng custom push message into a notification that opens CartoonDetailsActivity.
 * onMessage parses the "body" extra as JSON, records a message click, reads the book id from the
 * "activity" field of the custom JSON, and posts the notification built by UmengPushHelper under
 * notification id 4.
 */
package cn.qualelor.cartoon.umeng;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import cn.qualelor.cartoon.api.NotificationHelper;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.ui.cartoon.CartoonDetailsActivity;

import com.umeng.common.message.Log;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {
    private static final String TAG = MyPushIntentService.class.getName();

    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            String message = intent.getStringExtra("body");
            UMessage msg = new UMessage(new JSONObject(message));
            // The click is recorded before the custom payload is parsed, so it is counted even
            // when a later step throws.
            UTrack.getInstance(context).trackMsgClick(msg); //自定义消息的点击统计
            AppUtils.logMessage(context,"MyPushIntentService onMessage");
            Log.d(TAG, "message=" + message);
            Log.d(TAG, "custom=" + msg.custom);
            JSONObject customJson = new JSONObject(msg.custom);
            // If the "activity" field is missing, bookId stays empty, and that string is still
            // converted for the BookId extra.
            String bookId = "";
            if (customJson.has("activity")) {
                bookId = customJson.getString("activity");
            }

            Intent cartoonIntent = new Intent(context, CartoonDetailsActivity.class);
            cartoonIntent.putExtra("BookId", StringUtils.toInt((Object) bookId));

            Notification notification = UmengPushHelper.buildNotification(context, msg, cartoonIntent);
            // A null result from the helper means nothing is posted.
            if (notification != null)
                NotificationHelper.notify(4, notification);
        } catch (Exception ex) {
            // Any failure, such as a body or custom payload that is not valid JSON, is only
            // logged, and no notification appears.
            Log.e(TAG, ex.getMessage());
        }
    }
}
