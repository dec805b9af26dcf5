/*
 * Limits posting by comparing the current time with the last post time, in two separate ways. The
 * in-memory group compares lastPostTime with intervalMillis, 1000 ms by default, and can show a
 * toast; tryPost and tryPostWithToast check and record in one call, while checkPostAllowed and
 * isPostAllowed only check. The stored group keeps the timestamp in the publish_time preferences
 * file and enforces a fixed one-minute gap with a toast on refusal, without using intervalMillis
 * or lastPostTime.
 */
package cn.qualelor.cartoon.home;

import android.content.Context;
import android.content.SharedPreferences;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;

/**
 * 发表时间间隔限制器
 */
public class PublishTimeLimiter {
    /**
     * Zero until the first recordPostTime, so the first in-memory check passes.
     */
    protected long lastPostTime;
    protected long intervalMillis = 1000;
    /**
     * Takes priority over toastMessage: the message is only shown when this is set to 0 or less.
     */
    protected int toastResId = R.string.send_comment_to_fast;
    protected String toastMessage;

    /**
     * 设置时间间隔（毫秒）
     */
    public void setIntervalMillis(long millis) {
        this.intervalMillis = millis;
    }

    /**
     * 设置提示文字资源ID
     */
    public void setToastResId(int resId) {
        this.toastResId = resId;
    }

    /**
     * 设置提示文字内容
     */
    public void setToastMessage(String msg) {
        this.toastMessage = msg;
    }

    /**
     * 重置时间记录
     */
    public void reset() {
        this.lastPostTime = 0;
    }

    /**
     * 获取上次发表时间
     */
    public long getLastPostTime() {
        return lastPostTime;
    }

    /**
     * 检查是否允许发表
     */
    public boolean checkPostAllowed(Context context, boolean showToast) {
        long currentTime = System.currentTimeMillis();
        // Example: recordPostTime at T, then a check at T+400 with the default 1000 gives 400 <
        // 1000, so the post is refused.
        if (currentTime - lastPostTime < intervalMillis) {
            if (showToast) {
                if (toastResId > 0) {
                    AppUtils.showToast(context, toastResId);
                } else if (toastMessage != null && !toastMessage.isEmpty()) {
                    AppUtils.showToast(context, toastMessage);
                }
            }
            return false;
        }
        return true;
    }

    /**
     * 检查是否允许发表（不显示提示）
     */
    public boolean isPostAllowed(Context context) {
        return checkPostAllowed(context, false);
    }

    /**
     * 记录发表时间
     */
    public void recordPostTime() {
        this.lastPostTime = System.currentTimeMillis();
    }

    /**
     * 尝试发表，如果允许则自动记录时间
     */
    public boolean tryPost(Context context) {
        // Checks and records in one step; a refused attempt leaves lastPostTime unchanged.
        if (isPostAllowed(context)) {
            recordPostTime();
            return true;
        }
        return false;
    }

    /**
     * 尝试发表并显示提示
     */
    public boolean tryPostWithToast(Context context, boolean showToast) {
        if (checkPostAllowed(context, showToast)) {
            recordPostTime();
            return true;
        }
        return false;
    }

    // --- 以下为使用 SharedPreferences 持久记录时间的简单实现 ---
    public boolean tryPostAndSave(Context context) {
        long now = System.currentTimeMillis();
        // The same timestamp is used for the check and for the stored value.
        if (isPostAllowedAt(context, now)) {
            savePostTime(now);
            return true;
        }
        return false;
    }

    public boolean isPostAllowedNow(Context context, int ignored) {
        return isPostAllowedAt(context, System.currentTimeMillis());
    }

    /**
     * Writes to an app-wide preferences file, so the time stays after restarts and every instance
     * shares it; commit writes synchronously.
     */
    public void savePostTime(long timestamp) {
        AppContext appContext = AppContext.getInstance();
        SharedPreferences pref = appContext.getSharedPreferences("publish_time",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong("publish_time_start", timestamp);
        edit.commit();
    }

    public long getSavedPostTime() {
        AppContext appContext = AppContext.getInstance();
        SharedPreferences pref = appContext
                .getSharedPreferences("publish_time", Context.MODE_PRIVATE);
        if (pref != null) {
            // A missing entry reads as 0, so the first post is allowed.
            return pref.getLong("publish_time_start", 0);
        }
        return 0;
    }

    public boolean isPostAllowedAt(Context context, long nowMillis) {
        // Uses a fixed 60 000 ms gap. Example: saved at T, now T+30000 gives 30000 < 60000, so a
        // toast is shown and posting is refused.
        long last = getSavedPostTime();
        // 若两次发帖时间间隔小于60秒，则提示并不允许发帖
        if (nowMillis - last < 1000 * 60) {
            AppUtils.showToast(context, "两次发帖间隔不能小于1分钟，请先休息一下吧");
            return false;
        }
        return true;
    }
}
