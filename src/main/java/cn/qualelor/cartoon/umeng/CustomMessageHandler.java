/*
 * Handles incoming push messages in two ways. For a custom, non-notification message, it posts a
 * MessageClickTracker to the main looper, and that tracker records a click for the message. For a
 * notification, it first asks UmengPushHelper.buildNotification for a custom notification. When
 * one is returned, the message's large and small icons are put into its content view. Otherwise
 * the library's default notification is built.
 */
package cn.qualelor.cartoon.umeng;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.widget.RemoteViews;

import cn.qualelor.cartoon.R;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

final class CustomMessageHandler extends UmengMessageHandler{

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // A Handler bound to the main looper makes the click tracking run on the UI thread,
        // whichever thread delivered the message.
        new Handler(context.getMainLooper()).post(new MessageClickTracker(this, context, msg));
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        // With a null intent, buildNotification uses its default pending activity. It returns null
        // for every builder_id except 4.
        Notification notification=UmengPushHelper.buildNotification(context, msg, null);
        if(notification!=null){
            // This is the RemoteViews that buildNotification stores for builder_id 4, so the icon
            // view ids below belong to that layout.
            RemoteViews contentView= notification.contentView;
            String largeIcon=msg.largeIcon;
            // Each icon is set only when the message names one, so a message without icons keeps
            // the layout's own images.
            if(largeIcon!=null&&!largeIcon.isEmpty())
            contentView.setImageViewBitmap(R.id.notification_large_icon,getLargeIcon(context, msg));
            String smallIcon=msg.icon;
            if(smallIcon!=null&&!smallIcon.isEmpty())
            contentView.setImageViewResource(R.id.notification_small_icon,getSmallIconId(context, msg));
        }else{
           // Builder ids other than 4 fall back to the push library's own notification.
           notification = super.getNotification(context, msg);
        }
        return notification ;
    }


}
