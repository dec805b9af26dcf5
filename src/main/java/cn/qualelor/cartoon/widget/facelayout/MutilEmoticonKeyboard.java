/*
 * Builds a 7-column grid over a row of tabs, one tab per set in SETS; the grid's adapter always
 * reads shown, which a tab click swaps before notifying. A grid tap inserts the emoticon's text
 * into the input given to setupWithEditText(), so the input's own watchers see it like typed text.
 * drawable() takes each picture from a resource id or an asset.
 */
package cn.qualelor.cartoon.widget.facelayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;
import cn.qualelor.cartoon.widget.facelayout.bean.EmoticonSet;
import cn.qualelor.cartoon.widget.facelayout.bean.Emojicon;

/**
 * The emoticon panel under a comment input: a grid of one emoticon set, with a tab a set under it;
 * a tapped emoticon's text goes into the input at its cursor.
 */
public class MutilEmoticonKeyboard extends LinearLayout {

    private static final String ASSET_PREFIX = "asset:///";
    /**
     * Sets the tab order; the first set is shown until a tab is tapped.
     */
    private static final Emojicon[][] SETS = {EmoticonSet.EMOJI, EmoticonSet.CHONGZI,
            EmoticonSet.CHONGNIANG, EmoticonSet.BIGCHONGNIANG, EmoticonSet.CARTOONEMOTICON};

    private final GridView grid;
    private Emojicon[] shown = SETS[0];
    private EmoticonsEditText editText;

    public MutilEmoticonKeyboard(Context context) {
        this(context, null);
    }

    public MutilEmoticonKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridView(context);
        grid.setNumColumns(7);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, dp(180)));
        final BaseAdapter adapter = new SetAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps made before setupWithEditText() do nothing.
                if (editText != null) {
                    Editable text = editText.getText();
                    // getSelectionStart() is -1 when the input has no cursor, so Math.max puts the
                    // text at the start; a selection is not replaced, and the text goes before it.
                    text.insert(Math.max(0, editText.getSelectionStart()), shown[position].getEmoji());
                }
            }
        });
        LinearLayout tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));
        for (int i = 0; i < SETS.length; i++) {
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            // The tab shows its set's first picture; an empty set or a missing picture gives a
            // number label instead, so the third tab reads 3.
            Drawable icon = SETS[i].length > 0 ? drawable(SETS[i][0]) : null;
            if (icon != null) {
                icon.setBounds(0, 0, dp(28), dp(28));
                tab.setCompoundDrawables(icon, null, null, null);
            } else {
                tab.setText(String.valueOf(i + 1));
            }
            // Copied to a final local so each listener keeps its own set rather than the loop
            // index.
            final Emojicon[] set = SETS[i];
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    shown = set;
                    // getCount() and getView() read shown, so the grid redraws with the new set.
                    adapter.notifyDataSetChanged();
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    /** Emoticons tapped from now on go into the given input. */
    public void setupWithEditText(EmoticonsEditText editText) {
        this.editText = editText;
    }

    private Drawable drawable(Emojicon emojicon) {
        // No uri means the picture is the resource id from getIcon().
        if (emojicon.getIconUri() == null) {
            return getResources().getDrawable(emojicon.getIcon());
        }
        String path = emojicon.getIconUri();
        if (path.startsWith(ASSET_PREFIX)) {
            path = path.substring(ASSET_PREFIX.length());
        }
        try {
            InputStream in = getContext().getAssets().open(path);
            // The stream is closed in finally even if decoding fails; a missing asset gives null,
            // and the callers then show text.
            try {
                return Drawable.createFromStream(in, path);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    private int dp(int value) {
        // Truncates toward zero: 28 dp at density 1.5 is 42 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class SetAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.length;
        }

        @Override
        public Object getItem(int position) {
            return shown[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setMinHeight(dp(36));
            // The picture is sized 30 dp inside a cell at least 36 dp high; without a picture, the
            // emoticon's text shows.
            Drawable icon = drawable(shown[position]);
            if (icon != null) {
                icon.setBounds(0, 0, dp(30), dp(30));
                // Each branch clears what the other sets, since a recycled cell may hold the last
                // item's picture or text.
                cell.setText("");
                cell.setCompoundDrawables(null, icon, null, null);
            } else {
                cell.setCompoundDrawables(null, null, null, null);
                cell.setText(shown[position].getEmoji());
            }
            return cell;
        }
    }
}
