/*
 * Static helpers for system notifications, chiefly download-progress ones drawn from a custom
 * RemoteViews layout. init stores the NotificationManager and empties the id-to-Notification map.
 * It must run before any notify or cancel call, since only init sets the manager those calls use.
 * showProgressNotification builds a notification, keeps it in the map under its id and draws it
 * through updateProgress. Later updateProgress calls find it by id, change its text and progress
 * bar, and post it again.
 */
package cn.qualelor.cartoon.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.FileUtils;

import java.util.HashMap;
import java.util.Iterator;

public class NotificationHelper {
    protected static NotificationManager notificationManager;
    public static final int NOTIFY_NONE = 0;
    public static final int NOTIFY_SOUND = 1;
    public static final int NOTIFY_VIBRATE = 2;
    public static final int NOTIFY_LIGHTS = 3;
    public static final int NOTIFY_ALL = 4;
    /**
     * Notifications keyed by id, so progress updates can rewrite the same RemoteViews instead of
     * building a new notification. Each id holds at most one entry.
     */
    private static HashMap<Integer, Notification> notifications = new HashMap<>();

    public NotificationHelper() {
    }

    public static void init(Context context) {
        notificationManager = (NotificationManager)context.getSystemService("notification");
        notifications.clear();
    }

    public static NotificationCompat.Builder createBuilder(Context context, String title, String text, String ticker) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // Uses DEFAULT_ALL, the current time as the timestamp and a non-ongoing notification.
        builder.setWhen(System.currentTimeMillis()).setOngoing(false).setDefaults(Notification.DEFAULT_ALL).setSmallIcon(R.mipmap.umeng_push_notification_default_small_icon).setContentTitle(title).setContentText(text).setTicker(ticker);
        return builder;
    }

    public static NotificationCompat.Builder setContentIntentById(NotificationCompat.Builder builder, Context context, int flags) {
        PendingIntent pendingIntent = getPendingActivity(context, flags);
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    /**
     * Adds each line below the big title, in array order. An empty array yields a style with only
     * the title.
     */
    public static NotificationCompat.Builder setInboxStyle(NotificationCompat.Builder builder, String[] lines, String bigTitle) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.setBigContentTitle(bigTitle);
        String[] allLines = lines;
        int count = lines.length;

        for(int index = 0; index < count; ++index) {
            String line = allLines[index];
            style.addLine(line);
        }

        builder.setStyle(style);
        return builder;
    }

    public static NotificationHolder showProgressNotification(Context context, int id, String ticker, String title, int total, int current, boolean cancelFirst, Intent intent) {
        // Removes any showing notification with this id before it is rebuilt.
        if(cancelFirst) {
            cancelNotification(id);
        }

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.down_progress_notify);
        NotificationCompat.Builder builder = createBuilder(context, title, "", ticker);
        NotificationHolder holder = new NotificationHolder();
        holder.builder = builder;
        // Without a caller intent, the tap target is an empty Intent made through
        // getPendingActivity with flags 0.
        if(intent != null) {
            setActivityIntent(context, intent, builder);
        } else {
            builder.setContentIntent(getPendingActivity(context, 0));
        }

        Notification notification = builder.setContent(views).build();
        // Assigned after build, so this replaces every flag the builder set. The notification is
        // kept when the user clears all notifications.
        notification.flags = Notification.FLAG_NO_CLEAR;
        holder.notification = notification;
        notification.contentView = views;
        // Removing and then putting leaves exactly one entry for the id.
        if(notifications.containsKey(Integer.valueOf(id))) {
            notifications.remove(Integer.valueOf(id));
        }

        notifications.put(Integer.valueOf(id), notification);
        // Type 0 posts with DEFAULT_SOUND and keeps FLAG_NO_CLEAR, since only type 2 touches the
        // flags.
        updateProgress(id, title, total, current, 0);
        return holder;
    }

    public static NotificationHolder showProgressNotification(Context context, int id, String ticker, String title, int total, int current, boolean cancelFirst) {
        return showProgressNotification(context, id, ticker, title, total, current, cancelFirst, (Intent)null);
    }

    public static void setActivityIntent(Context context, Intent intent, NotificationCompat.Builder builder) {
        // Uses request code 0, unlike getPendingActivity, which uses 1, so the two never match
        // each other's pending intents.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
    }

    public static Notification getNotification(int id) {
        return notifications.get(Integer.valueOf(id));
    }

    public static Notification removeNotification(int id) {
        return notifications.remove(Integer.valueOf(id));
    }

    /**
     * Types 1 and 3 take DEFAULT_LIGHTS, and any other type takes DEFAULT_SOUND. Type 2 also replaces the flags,
     * and type 3 skips the size and percent text.
     */
    public static void updateProgress(int id, String title, long total, long current, int type) {
        // percent stays 0 when total is 0, and shownPercent is capped at 100. For example, current
        // 50 of total 200 shows 25%, while current 300 of 200 computes 150 and shows 100%.
        long percent = 0L;
        long shownPercent = 100L;
        // For ids never passed to showProgressNotification, or already removed from the map, this
        // is null and the whole update is skipped.
        Notification notification = getNotification(id);
        if(notification != null) {
            if(type != 1 && type != 3) {
                notification.defaults = Notification.DEFAULT_SOUND;
                if(type == 2) {
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                }
            } else {
                notification.defaults = Notification.DEFAULT_LIGHTS;
            }

            RemoteViews contentView = notification.contentView;
            // A null title keeps the title text already in the view.
            if(title != null) {
                contentView.setTextViewText(R.id.title_txt, title);
            }

            if(type != 3) {
                String totalText = FileUtils.formatSize(total);
                contentView.setTextViewText(R.id.down_txt, FileUtils.formatSize(current) + '/' + totalText);
                if(total > 0L) {
                    // Integer division truncates: 199 of 200 gives 99, not 100.
                    percent = current * 100L / total;
                }

                if(percent <= 100L) {
                    shownPercent = percent;
                }

                contentView.setProgressBar(R.id.progress, 100, (int)shownPercent, false);
                contentView.setTextViewText(R.id.down_ratio_txt, shownPercent + "%");
            }

            // The changed RemoteViews only show once the notification is posted again.
            notify(id, notification);
        }

    }

    public static void cancelNotification(int id) {
        notificationManager.cancel(id);
    }

    public static void cancelAll() {
        // Cancels each id held in the map. The entries themselves stay in the map.
        Iterator<Integer> iterator = notifications.keySet().iterator();

        while(iterator.hasNext()) {
            Integer id = iterator.next();
            cancelNotification(id.intValue());
        }

    }

    public static void notify(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }

    public static PendingIntent getPendingActivity(Context context, int flags, Intent intent) {
        // Every call uses request code 1, so pending intents built here for equal intents are
        // matched by the system according to the flags.
        return PendingIntent.getActivity(context, 1, intent, flags);
    }

    public static PendingIntent getPendingActivity(Context context, int flags) {
        Intent intent = new Intent();
        return getPendingActivity(context, flags, intent);
    }

    public static class NotificationHolder {
        public NotificationCompat.Builder builder;
        public Notification notification;

        public NotificationHolder() {
        }
    }
}
