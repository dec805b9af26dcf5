/*
 * Everything runs through applyEmoticons(): it strips earlier EmojiSpans from a Spannable, finds
 * emoticon tags and emoji with two patterns, and puts an EmojiSpan on each match that
 * getDrawable() can picture. getDrawable() looks a text up in the emoji table, then among the
 * picture emoticons, then in the tag map, loading pictures from resources or assets. The filter
 * methods and the text watcher of initEmoticonsEditText() call it with the line height as the
 * size. EmoticonsGridAdapter lists the same two tables for picking.
 */
package cn.qualelor.cartoon.widget.emotion.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.qualelor.cartoon.helper.AppConstants;
import cn.qualelor.cartoon.widget.emotion.data.AndroidEmojis;
import cn.qualelor.cartoon.widget.emotion.data.DefXhsEmoticons;
import cn.qualelor.cartoon.widget.emotion.data.EmojiBean;
import cn.qualelor.cartoon.widget.emotion.data.EmojiParse;
import cn.qualelor.cartoon.widget.emotion.data.EmojiSpan;
import cn.qualelor.cartoon.widget.emotion.data.EmoticonEntity;
import cn.qualelor.cartoon.widget.emotion.listener.EmoticonClickListener;
import cn.qualelor.cartoon.widget.emotion.view.EmoticonsEditText;

/**
 * Shows emoticon tags ("[滑稽]") and emoji in text as their pictures, and gives the emoticon
 * grid of the comment keyboards.
 */
public class SimpleCommonUtils {

    /**
     * Matches a bracketed run with no bracket inside: "[ab]" matches, "[]" does not, and in
     * "[[ab]" only "[ab]" matches.
     */
    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]+\\]");
    private static final Pattern EMOJI = Pattern.compile(EmojiParse.getRegularStr());
    /**
     * Stripped before opening, since AssetManager.open takes a path relative to the assets folder.
     */
    private static final String ASSET_PREFIX = "file:///android_asset/";

    /** From now on the input shows the emoticons in its text as pictures. */
    public static void initEmoticonsEditText(final EmoticonsEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reapplied over the whole text after each edit; setting spans changes no
                // characters, so it does not trigger this watcher again.
                applyEmoticons(editText.getContext(), s, editText.getLineHeight());
            }
        });
        // Covers any text the input holds before the watcher is added.
        applyEmoticons(editText.getContext(), editText.getText(), editText.getLineHeight());
    }

    public static BaseAdapter getCommonAdapter(Context context, EmoticonClickListener listener) {
        return new EmoticonsGridAdapter(context, listener);
    }

    public static void spannableEmoticonTextFilter(TextView textView, String content) {
        // Null content is shown as empty text.
        SpannableStringBuilder text = new SpannableStringBuilder(content == null ? "" : content);
        applyEmoticons(textView.getContext(), text, textView.getLineHeight());
        textView.setText(text);
    }

    /** The builder already holds the content (with its own spans); its emoticons are added. */
    public static void spannableEmoticonFilter(TextView textView, SpannableStringBuilder text, String content) {
        applyEmoticons(textView.getContext(), text, textView.getLineHeight());
        textView.setText(text);
    }

    public static Spannable spannableReplyEmoticonFilter(TextView textView, Context context,
            SpannableStringBuilder text, String content) {
        applyEmoticons(context, text, textView.getLineHeight());
        return text;
    }

    /** Puts a picture span on each emoticon tag and emoji of the text that has a picture. */
    public static void applyEmoticons(Context context, Spannable text, int size) {
        // Removing the old spans first keeps repeated runs from stacking spans, and drops spans
        // over text that no longer matches.
        for (EmojiSpan span : text.getSpans(0, text.length(), EmojiSpan.class)) {
            text.removeSpan(span);
        }
        // Tags are scanned first, then emoji; each pattern scans the whole text.
        for (Pattern pattern : new Pattern[]{TAG, EMOJI}) {
            Matcher matcher = pattern.matcher(text);
            while (matcher.find()) {
                Drawable drawable = getDrawable(context, matcher.group());
                // A match with no picture stays as plain text.
                if (drawable != null) {
                    // Exclusive at both ends, so text typed right before or after an emoticon is
                    // not covered by its span.
                    text.setSpan(new EmojiSpan(drawable, size), matcher.start(), matcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
    }

    /** The picture of an emoticon tag or emoji, or null where it has none. */
    public static Drawable getDrawable(Context context, String content) {
        // The first match wins, in the order emoji, picture emoticons, tag map; a tag found in
        // neither table falls through to the map and gives null if it is absent there too.
        for (EmojiBean emoji : AndroidEmojis.sEmojiArray) {
            if (emoji.emojiString.equals(content)) {
                return context.getResources().getDrawable(emoji.icon);
            }
        }
        for (EmoticonEntity entity : AndroidEmojis.sGifEmojiArray) {
            if (entity.getContent().equals(content)) {
                return getDrawable(context, entity);
            }
        }
        String name = DefXhsEmoticons.sXhsEmoticonHashMap.get(content);
        if (name == null) {
            return null;
        }
        // A map value ending in .png is an asset path; any other value is a mipmap resource name,
        // and getIdentifier returns 0 when no such resource exists.
        if (name.endsWith(".png")) {
            return assetDrawable(context, name);
        }
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    static Drawable getDrawable(Context context, EmoticonEntity entity) {
        String uri = entity.getIconUri();
        return assetDrawable(context, uri.startsWith(ASSET_PREFIX) ? uri.substring(ASSET_PREFIX.length()) : uri);
    }

    private static Drawable assetDrawable(Context context, String path) {
        try {
            InputStream in = context.getAssets().open(path);
            // The stream is closed in finally, even when decoding throws; a missing asset gives
            // null through the catch.
            try {
                return Drawable.createFromStream(in, path);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The emoji and picture emoticons in a grid; a tap goes to the click listener, a picture
     * emoticon with the type AppConstants.EMOTICON_TYPE_ENTITY.
     */
    public static class EmoticonsGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
        private final Context context;
        private final EmoticonClickListener listener;
        /**
         * Holds emoji first, then picture emoticons, filled once in the constructor; a position
         * indexes this list in both getView and onItemClick.
         */
        private final List<Object> items = new ArrayList<Object>();

        EmoticonsGridAdapter(Context context, EmoticonClickListener listener) {
            this.context = context;
            this.listener = listener;
            for (EmojiBean emoji : AndroidEmojis.sEmojiArray) {
                items.add(emoji);
            }
            for (EmoticonEntity entity : AndroidEmojis.sGifEmojiArray) {
                items.add(entity);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            // 36 dp in pixels, used both as the cell's minimum height and as the picture's bounds.
            int size = (int) (36 * context.getResources().getDisplayMetrics().density);
            cell.setMinHeight(size);
            cell.setGravity(Gravity.CENTER);
            Object item = items.get(position);
            Drawable drawable = item instanceof EmojiBean
                    ? context.getResources().getDrawable(((EmojiBean) item).icon)
                    : getDrawable(context, (EmoticonEntity) item);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they must be set
                // here.
                drawable.setBounds(0, 0, size, size);
                // Each branch clears what the other sets, because a recycled cell may still show
                // the last item's picture or text.
                cell.setText("");
                cell.setCompoundDrawables(null, drawable, null, null);
            } else {
                cell.setCompoundDrawables(null, null, null, null);
                // Without a picture, the cell falls back to the item's text.
                cell.setText(item instanceof EmojiBean ? ((EmojiBean) item).emojiString : ((EmoticonEntity) item).getContent());
            }
            return cell;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (listener != null) {
                Object item = items.get(position);
                // Emoji are reported with type 0.
                listener.onEmoticonClick(item, item instanceof EmoticonEntity ? AppConstants.EMOTICON_TYPE_ENTITY : 0);
            }
        }
    }
}
