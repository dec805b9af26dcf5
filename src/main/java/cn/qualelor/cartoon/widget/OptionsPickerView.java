/*
 * Builds a dialog anchored to the bottom of the screen: a bar with cancel, a centred title and
 * confirm, above one WheelView. Callers fill the wheel with setPicker, may preselect a row and set
 * the title, cyclic mode and listener, then call show; the dialog and its views are created once
 * and reused by each show. Confirm closes the dialog and passes the wheel's current index as the
 * first argument, with 0 for the other two.
 */
package cn.qualelor.cartoon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.List;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.ProvinceBean;

/**
 * A one-wheel picker at the bottom of the screen: the confirm button reports the chosen position
 * to the listener.
 */
public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        /**
         * Three option slots; this picker only ever fills the first.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final TextView title;
    private final WheelView wheel;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        // 12dp in pixels, used as the padding of both buttons.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText(android.R.string.ok);
        confirm.setPadding(pad, pad, pad, pad);
        bar.addView(cancel);
        // Zero width with weight 1 lets the title fill the space between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        wheel = new WheelView(context);
        root.addView(wheel);
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // getWindow can return null, so gravity is set only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and is dismissed even when no listener is set.
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0);
                }
            }
        });
    }

    /** The choices, shown by name. */
    public void setPicker(List<?> items) {
        ArrayList<String> labels = new ArrayList<String>();
        for (Object item : items) {
            // ProvinceBean items show their name, anything else its String.valueOf text, so a null
            // element shows as "null". Each call replaces the wheel's adapter and so all earlier
            // choices.
            labels.add(item instanceof ProvinceBean ? ((ProvinceBean) item).getName() : String.valueOf(item));
        }
        wheel.setAdapter(new ArrayWheelAdapter<String>(labels));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCyclic(boolean cyclic) {
        wheel.setCyclic(cyclic);
    }

    public void setSelectOptions(int option) {
        wheel.setCurrentItem(option);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
