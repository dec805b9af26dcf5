/*
 * Builds a dialog anchored to the bottom of the screen, entirely in code, with a confirm bar above
 * a platform DatePicker. Callers set the year range, the starting date, whether the dialog can be
 * cancelled, and a listener, then call show(). Pressing confirm closes the dialog and passes the
 * picked year, month and day to the listener as a Date at midnight in the default time zone.
 */
package cn.qualelor.cartoon.widget.timepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import cn.qualelor.cartoon.R;

/**
 * A date picker at the bottom of the screen, within a range of years: the confirm button reports
 * the chosen date to the listener.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private final DatePicker picker;
    /**
     * Null until set; confirm then only dismisses the dialog.
     */
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        // Twelve dp in pixels for the confirm button's padding; at density 2.0 that is 24 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.END);
        TextView confirm = new TextView(context);
        confirm.setText(android.R.string.ok);
        confirm.setPadding(pad, pad, pad, pad);
        bar.addView(confirm);
        root.addView(bar);
        picker = new DatePicker(context);
        root.addView(picker);
        // R.style.Dialog sets the dialog's look; the window is then moved to the bottom of the
        // screen.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // getWindow() can return null, so the gravity is set only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes on confirm whether or not a listener is set, and before the
                // listener runs.
                dialog.dismiss();
                if (listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // clear() drops the current time of day, so the Date is midnight of the picked
                    // day rather than that day at the current hour.
                    calendar.clear();
                    // DatePicker months are 0-based, like Calendar's, so they pass straight
                    // through; 2020, 0, 15 is 15 January 2020.
                    calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    listener.onTimeSelect(calendar.getTime());
                }
            }
        });
    }

    /** Only dates from the first day of startYear to the last day of endYear can be picked. */
    public void setRange(int startYear, int endYear) {
        Calendar calendar = Calendar.getInstance();
        // Cleared so the minimum is exactly midnight of 1 January, not that day at the current
        // time.
        calendar.clear();
        calendar.set(startYear, Calendar.JANUARY, 1);
        picker.setMinDate(calendar.getTimeInMillis());
        // The same calendar is reused with year, month and day all set again, so the maximum is 31
        // December of endYear at midnight.
        calendar.set(endYear, Calendar.DECEMBER, 31);
        picker.setMaxDate(calendar.getTimeInMillis());
    }

    /** The wheels of this picker don't wrap around; kept for the callers that set it. */
    public void setCyclic(boolean cyclic) {
    }

    /**
     * Sets whether the back key can close the dialog without confirming.
     */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        // A null date leaves the calendar at the current moment, so the picker shows today.
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar.MONTH is 0-based, which is what updateDate expects.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void show() {
        dialog.show();
    }
}
