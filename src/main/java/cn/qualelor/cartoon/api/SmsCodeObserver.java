/*
 * On each SMS change, reads the newest unread inbox message from one fixed sender address, pulls a
 * numeric code from its body and hands it to the callback. Without SMS read permission it shows a
 * toast instead.
 */
package cn.qualelor.cartoon.api;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsCodeObserver extends ContentObserver {
    private Context context;
    private Cursor cursor = null;
    private SmsCodeObserver.SmsCodeCallback callback = null;

    public SmsCodeObserver(Context context, Handler handler, SmsCodeObserver.SmsCodeCallback callback) {
        super(handler);
        this.context = context;
        this.callback = callback;
    }

    public String extractCode(String body) {
        // Runs of digits and dots are scanned in order, and the last run of four or more
        // characters wins. "code 1234 expires in 30 min" gives "1234" because "30" is too short,
        // and the result is empty when no run is long enough.
        Pattern pattern = Pattern.compile("[0-9\\.]+");
        Matcher matcher = pattern.matcher(body);
        String code = "";

        while(matcher.find()) {
            if(matcher.group().length() >= 4) {
                System.out.print(matcher.group());
                code = matcher.group();
            }
        }

        return code;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        ContentResolver resolver = this.context.getContentResolver();

        try {
            // Selects only unread messages from the fixed address, newest first by _id.
            this.cursor = resolver.query(Uri.parse("content://sms/inbox"), new String[]{"_id", "address", "read", "body"}, " address=? and read=?", new String[]{"10690233107026981", "0"}, "_id desc");
        } catch (SecurityException e) {
            AppUtils.showToast(this.context, R.string.no_sms_permisson);
            if(this.cursor != null) {
                this.cursor.close();
            }

            return;
        }

        if(this.cursor != null && this.cursor.getCount() > 0) {
            ContentValues values = new ContentValues();
            values.put("read", "1");
            // Moving from the position before the first row lands on the first row, which is the
            // newest message.
            this.cursor.moveToNext();
            int bodyIndex = this.cursor.getColumnIndex("body");
            String body = this.cursor.getString(bodyIndex);
            if(this.callback != null) {
                this.callback.onCodeReceived(this.extractCode(body));
            }
        }

        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.cursor.close();
        }

    }

    /**
     * Receives the extracted code, which may be empty.
     */
    public interface SmsCodeCallback {
        void onCodeReceived(String code);
    }
}
