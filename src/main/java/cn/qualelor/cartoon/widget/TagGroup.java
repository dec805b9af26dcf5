/*
 * Fills a FlowLayout with TagView children, an EditText subclass used both as fixed label and as
 * the editable input tag. Setting a change listener turns on edit mode: an input tag is kept as
 * the last child, new tags are inserted before it, and appends, deletions and typed text go to
 * that listener. Tag clicks go to the click listener, and in edit mode the clicked tag is removed
 * first. getTagList reads the tags back from the children.
 */
package cn.qualelor.cartoon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A group of tags laid out in lines. Tapping a tag reports its text and position. Once a tag
 * change listener is set the group is editable: it ends with an input tag, where the entered text
 * becomes a new tag; tapping a tag, or backspace in the empty input, deletes it.
 */
public class TagGroup extends FlowLayout {

    public interface OnTagChangeListener {
        void onAppend(TagGroup tagGroup, String tag, List<String> tags);

        void onDelete(TagGroup tagGroup, String tag, List<String> tags);

        /** Told the input tag's text after each change. */
        void onInput(CharSequence input);
    }

    public interface OnTagClickListener {
        void onTagClick(String tag, int position);
    }

    /**
     * Size fields are in pixels, computed once from the display metrics and read by each TagView.
     */
    private final int textSize;
    private final int horizontalSpacing;
    private final int horizontalPadding;
    private OnTagChangeListener changeListener;
    private OnTagClickListener clickListener;
    /**
     * The editable last child; null until a change listener is set, and after setTags while none
     * is set.
     */
    private TagView inputTag;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 13sp in pixels, so tag text follows the user's font scale.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics());
        horizontalSpacing = dp(8);
        horizontalPadding = dp(12);
    }

    public int getTagTextSize() {
        return textSize;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        // Cleared before the loop so each appendTag adds at the end; a fresh input tag then goes
        // last.
        inputTag = null;
        if (tags != null) {
            for (String tag : tags) {
                appendTag(tag);
            }
        }
        if (changeListener != null) {
            appendInputTag();
        }
    }

    public void setTags(String... tags) {
        setTags(Arrays.asList(tags));
    }

    /** The tags shown; with withInput the text in the input tag too, when there is any. */
    public List<String> getTagList(boolean withInput) {
        List<String> tags = new ArrayList<String>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != inputTag) {
                tags.add(((TextView) child).getText().toString());
            }
        }
        // The input text is added trimmed, and only when it is not blank.
        if (withInput && inputTag != null && inputTag.getText().toString().trim().length() > 0) {
            tags.add(inputTag.getText().toString().trim());
        }
        return tags;
    }

    public TagView getInputTag() {
        return inputTag;
    }

    public void setInputText(String text) {
        if (inputTag != null) {
            inputTag.setText(text);
            // The cursor moves to the end of the new text; with no input tag the call does
            // nothing.
            inputTag.setSelection(inputTag.getText().length());
        }
    }

    public void setOnTagChangeListener(OnTagChangeListener listener) {
        this.changeListener = listener;
        // The input tag is added only once; clearing the listener later leaves it in place.
        if (listener != null && inputTag == null) {
            appendInputTag();
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.clickListener = listener;
    }

    /** Turns the text in the input tag into a tag. */
    public void submitTag() {
        if (inputTag == null) {
            return;
        }
        String tag = inputTag.getText().toString().trim();
        // Blank input is ignored; duplicates of existing tags are still added.
        if (tag.length() == 0) {
            return;
        }
        appendTag(tag);
        // Clearing the input also reaches onInput through the text watcher, with empty text.
        inputTag.setText("");
        if (changeListener != null) {
            changeListener.onAppend(this, tag, getTagList(false));
        }
    }

    private void appendTag(String tag) {
        TagView view = new TagView(getContext(), false);
        view.setText(tag);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position and text are read before a possible deletion, so the click listener is
                // told where the tag stood even after it is gone.
                int position = indexOfChild(v);
                String text = ((TextView) v).getText().toString();
                if (changeListener != null) {
                    deleteTag(v);
                }
                if (clickListener != null) {
                    clickListener.onTagClick(text, position);
                }
            }
        });
        // Inserting at the input tag's index keeps the input tag last.
        addView(view, inputTag == null ? getChildCount() : indexOfChild(inputTag));
    }

    private void deleteTag(View tag) {
        String text = ((TextView) tag).getText().toString();
        removeView(tag);
        if (changeListener != null) {
            changeListener.onDelete(this, text, getTagList(false));
        }
    }

    private void appendInputTag() {
        inputTag = new TagView(getContext(), true);
        inputTag.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, Done included, submits the input and is consumed.
                submitTag();
                return true;
            }
        });
        inputTag.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    submitTag();
                    return true;
                }
                // Backspace in an empty input deletes the tag just before it, since the input is
                // the last child; getChildCount() > 1 ensures such a tag exists. Only ACTION_DOWN
                // reaches here, so one press deletes one tag.
                if (keyCode == KeyEvent.KEYCODE_DEL && inputTag.getText().length() == 0 && getChildCount() > 1) {
                    deleteTag(getChildAt(getChildCount() - 2));
                    return true;
                }
                return false;
            }
        });
        addView(inputTag);
    }

    private int dp(int value) {
        // Truncates to whole pixels: at density 1.75, dp(8) is 14 and dp(6) is 10.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** One tag: a rounded label, or the input tag, which takes text. */
    public class TagView extends EditText {

        TagView(Context context, boolean input) {
            super(context);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            setPadding(horizontalPadding, dp(4), horizontalPadding, dp(4));
            setGravity(Gravity.CENTER);
            setSingleLine(true);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(12));
            // The border is 1px: grey for the input tag, and for labels the same colour as their
            // text.
            background.setStroke(1, input ? Color.LTGRAY : Color.rgb(0x49, 0xc1, 0x20));
            background.setColor(Color.WHITE);
            setBackgroundDrawable(background);
            setTextColor(input ? Color.DKGRAY : Color.rgb(0x49, 0xc1, 0x20));
            MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            lp.rightMargin = horizontalSpacing;
            lp.bottomMargin = dp(6);
            setLayoutParams(lp);
            if (input) {
                // The input tag shows a Done action, which the editor action listener turns into
                // submitTag.
                setImeOptions(EditorInfo.IME_ACTION_DONE);
                setMinWidth(dp(60));
                addTextChangedListener(new android.text.TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Reports the text after every edit, including those made by setInputText
                        // and submitTag.
                        if (changeListener != null) {
                            changeListener.onInput(s);
                        }
                    }

                    @Override
                    public void afterTextChanged(android.text.Editable s) {
                    }
                });
            } else {
                // Labels stay EditTexts but cannot take focus, show a cursor or be typed into, so
                // they act as read-only labels.
                setFocusable(false);
                setCursorVisible(false);
                setKeyListener(null);
            }
        }
    }
}
