/*
 * A dialog built in code with an optional title, a list filling the middle and a cancel line at
 * the bottom. The list comes either from a caller's adapter or from a string array drawn by the
 * inner TextAdapter, which colours the row at chosen apart from the rest. Tapping a row records it
 * as chosen, closes the dialog and reports the position; cancel closes it and reports back. chosen
 * affects rows only through TextAdapter; a caller's adapter is merely refreshed.
 */
package cn.qualelor.cartoon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.qualelor.cartoon.R;

/**
 * A dialog listing choices: picking one reports its position to the listener and closes the
 * dialog; the cancel line reports back().
 */
public class PromptSelectTextDialog extends Dialog {

    public interface OnPromptSelectDialogListener {
        void back();

        void autoChangeSelected(int position);
    }

    private final OnPromptSelectDialogListener listener;
    private final TextView titleView;
    private final TextView cancelView;
    private final ListView listView;
    private String[] items;
    /**
     * Row marked as the current choice; -1 or any other out-of-range value marks none.
     */
    private int chosen;
    private int listColor = Color.DKGRAY;

    public PromptSelectTextDialog(Context context, int chosen, String[] items, OnPromptSelectDialogListener listener) {
        // The cast picks the adapter constructor; items can only be set after it returns, so the
        // TextAdapter is attached here rather than there.
        this(context, chosen, (ListAdapter) null, listener);
        this.items = items;
        listView.setAdapter(new TextAdapter());
    }

    public PromptSelectTextDialog(Context context, int chosen, ListAdapter adapter, OnPromptSelectDialogListener listener) {
        super(context, R.style.Dialog);
        this.chosen = chosen;
        this.listener = listener;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        titleView = new TextView(context);
        titleView.setPadding(pad, pad, pad, pad);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        listView = new ListView(context);
        // Height 0 with weight 1 lets the list take whatever space the title and cancel line
        // leave.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        cancelView = new TextView(context);
        cancelView.setPadding(pad, pad, pad, pad);
        cancelView.setGravity(Gravity.CENTER);
        cancelView.setText(android.R.string.cancel);
        cancelView.setTextColor(Color.GRAY);
        root.addView(cancelView);
        setContentView(root);
        if (adapter != null) {
            listView.setAdapter(adapter);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is recorded before the listener runs, so showing this same dialog
                // again highlights the row just picked.
                refreshChoose(position);
                dismiss();
                if (PromptSelectTextDialog.this.listener != null) {
                    PromptSelectTextDialog.this.listener.autoChangeSelected(position);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (PromptSelectTextDialog.this.listener != null) {
                    PromptSelectTextDialog.this.listener.back();
                }
            }
        });
    }

    public void setTitleTxt(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleTxt(int resId) {
        setTitleTxt(getContext().getString(resId));
    }

    public void setCancelTextColor(int colorRes) {
        cancelView.setTextColor(getContext().getResources().getColor(colorRes));
    }

    /** With use true the items are drawn in the given colour resource. */
    public void setListTextColor(boolean use, int colorRes) {
        // With use false the resource is ignored and rows go back to the default colour; the
        // refresh then redraws them.
        listColor = use ? getContext().getResources().getColor(colorRes) : Color.DKGRAY;
        refreshChoose(chosen);
    }

    /** Marks the given position as the current choice (-1: none). */
    public void refreshChoose(int position) {
        chosen = position;
        ListAdapter adapter = listView.getAdapter();
        // Only a BaseAdapter is told to redraw; other ListAdapters are left as they are.
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }

    private class TextAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null array yields an empty list instead of failing here.
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row still carries its old text and colour, so every property is set again
            // below.
            TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            text.setGravity(Gravity.CENTER);
            text.setText(items[position]);
            // The chosen row takes the highlight colour and the others listColor: with chosen 2,
            // only row 2 stands out.
            text.setTextColor(position == chosen ? Color.rgb(0xff, 0x66, 0x00) : listColor);
            return text;
        }
    }
}
