/*
 * builder() must run first. It creates the dialog and the items container that setCancelable,
 * setCanceledOnTouchOutside, addSheetItem and show all use; called before it, they throw
 * NullPointerException. The layout is built in code: a white column of items, then a separate
 * cancel row 8dp below it, in a dialog pinned to the bottom-left. Every setter returns this, so
 * calls can be chained after builder().
 */
package cn.qualelor.cartoon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

/**
 * A sheet of choices at the bottom of the screen with a cancel line: a tap on an item reports its
 * number (from 1) to the item's listener and closes the sheet.
 */
public class ActionSheetDialog {

    public interface ActionSheetListener {
        void onClick(int which);
    }

    public enum ButtonColor {
        Blue("#037BFF"), Red("#FD4A2E");

        final String color;

        ButtonColor(String color) {
            this.color = color;
        }
    }

    private final Context context;
    Dialog dialog;
    private LinearLayout items;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        // Every row gets 14dp of padding, turned into pixels by dp.
        int pad = dp(14);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The minimum width is the screen width in pixels, so the sheet is at least as wide as the
        // screen.
        root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(Color.WHITE);
        root.addView(items);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setTextColor(Color.DKGRAY);
        cancel.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        root.addView(cancel, lp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no item listener is told.
                dialog.dismiss();
            }
        });
        // R.style.Dialog gives the window its style, and the gravity set below pins the sheet to
        // the bottom.
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        }
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, ButtonColor color, ActionSheetListener listener) {
        return add(text, color.color, listener);
    }

    private ActionSheetDialog add(String text, String color, ActionSheetListener listener) {
        int pad = dp(14);
        TextView item = new TextView(context);
        item.setText(text);
        item.setGravity(Gravity.CENTER);
        item.setPadding(pad, pad, pad, pad);
        item.setTextColor(Color.parseColor(color));
        items.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            // getChildCount is read after addView, so the first item gets 1, the second 2, and so
            // on. That number is passed to DialogItemClickListener with the listener. An item
            // added without a listener still takes a number but does nothing when tapped.
            item.setOnClickListener(new DialogItemClickListener(this, listener, items.getChildCount()));
        }
        return this;
    }

    public void show() {
        dialog.show();
    }

    private int dp(int value) {
        // The cast drops the fraction: 14dp at density 1.5 gives 21px, and at 2.75 gives 38 (38.5
        // cut down).
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }
}
