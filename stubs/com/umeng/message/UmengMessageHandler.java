package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push message handler that the app extends (no push service here, so
 * nothing calls it but the app and tests). Icons are the app's drawables named by the message;
 * nothing is fetched.
 */
public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return new Notification.Builder(context)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setSmallIcon(getSmallIconId(context, msg))
                .build();
    }

    public Bitmap getLargeIcon(Context context, UMessage msg) {
        int id = drawableId(context, msg.largeIcon);
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    public int getSmallIconId(Context context, UMessage msg) {
        int id = drawableId(context, msg.icon);
        return id != 0 ? id : context.getApplicationInfo().icon;
    }

    private static int drawableId(Context context, String name) {
        if (name == null || name.isEmpty()) {
            return 0;
        }
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
