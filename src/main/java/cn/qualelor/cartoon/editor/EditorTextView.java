/*
 * A FrameLayout of two TextViews: the text, padded and with a margin, and a small red round delete
 * mark at its top-right corner. While adjustable it takes touches from its children; a drag moves
 * the whole box by translation, and a tap either presses the delete mark or hands the current text
 * and colour to the input callback. showFrame decides from canAdjust, focus and lockFocus whether
 * the frame and mark appear, and runs again whenever any of these change. Drafts save and restore
 * translation, text size, colour index and text through LayerInfo.
 */
package cn.qualelor.cartoon.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.editor.brush.EditState;
import cn.qualelor.cartoon.editor.brush.LayerInfo;

/**
 * A text box on an editor page, in one of the editor's colours. While it can be adjusted it shows
 * a frame and a delete mark, moves with a finger, and a tap on its text asks for new text.
 */
public class EditorTextView extends FrameLayout {

    public interface InputCallback {
        void setInputText(String text, int colorIndex);
    }

    public interface OnRemoveListener {
        void onRemove();
    }

    /**
     * Colour resources indexed by colorIndex; setTextWithColor falls back to index 0 for anything
     * out of range.
     */
    private static final int[] COLORS = {R.color.white, R.color.blue_danmu, R.color.gree_danmu,
            R.color.yellow_danmu, R.color.red_danmu};
    /**
     * Bounds in sp for a size that starts at 16 and moves in steps of 2, so twelve steps up reach
     * 40.
     */
    private static final float MIN_SIZE = 10;
    private static final float MAX_SIZE = 40;

    private final TextView text;
    private final TextView delete;
    private int colorIndex;
    /**
     * In sp; drafts save it as the layer's scale.
     */
    private float textSize = 16;
    private boolean canAdjust = true;
    private boolean lockFocus;
    private InputCallback inputCallback;
    private OnRemoveListener removeListener;
    private float downX;
    private float downY;
    private boolean moved;

    public EditorTextView(Context context) {
        super(context);
        int pad = dp(8);
        text = new TextView(context);
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, pad);
        addView(text, lp);
        delete = new TextView(context);
        delete.setText("×");
        delete.setGravity(Gravity.CENTER);
        delete.setTextColor(Color.WHITE);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.RED);
        delete.setBackgroundDrawable(round);
        addView(delete, new LayoutParams(dp(18), dp(18), Gravity.TOP | Gravity.END));
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.onRemove();
                }
            }
        });
        // Installs the wrapping listener with no outer listener, so showFrame runs on every focus
        // change even when no one else listens.
        setOnFocusChangeListener(null);
        // Runs once so the frame starts in the right state; with no focus and no lock, frame and
        // delete mark start hidden.
        showFrame();
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener listener) {
        // Wraps the given listener so the frame is updated first; a later call replaces the
        // wrapper but keeps this behaviour.
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                showFrame();
                if (listener != null) {
                    listener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    public void setOnDeleteListener(OnRemoveListener listener) {
        this.removeListener = listener;
    }

    public void setOnEditClickListener(InputCallback callback) {
        this.inputCallback = callback;
    }

    public void setTextWithColor(String content, int colorIndex) {
        // An index such as 7 or -1 gives colour 0.
        this.colorIndex = colorIndex >= 0 && colorIndex < COLORS.length ? colorIndex : 0;
        text.setText(content);
        text.setTextColor(getResources().getColor(COLORS[this.colorIndex]));
    }

    /** Makes the text a step bigger (true) or smaller (false). */
    public void setTextSize(boolean bigger) {
        // Clamped to the bounds: at 40 a step up stays 40, and at 11 a step down gives 10, not 9.
        textSize = Math.max(MIN_SIZE, Math.min(MAX_SIZE, textSize + (bigger ? 2 : -2)));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /** The bubble the text stands in; its scale, where it has one, sizes the box. */
    public void setBubble(EditState bubble) {
        // A null bubble or a scale of zero or less leaves the box's scale as it is.
        if (bubble != null && bubble.getScale() > 0) {
            setScaleX(bubble.getScale());
            setScaleY(bubble.getScale());
        }
    }

    /** While locked, the frame stays shown without the focus (the text is being typed). */
    public void setLockFocus(boolean lock) {
        this.lockFocus = lock;
        showFrame();
    }

    /** With false the frame and delete mark go and the box stays put, as for drawing the page. */
    public void setCanAdjustLayout(boolean canAdjust) {
        this.canAdjust = canAdjust;
        showFrame();
    }

    /** The box as a draft layer: place, text size, colour index and text. */
    public LayerInfo getEditorDraftsText() {
        LayerInfo layer = new LayerInfo();
        layer.setX(getTranslationX());
        layer.setY(getTranslationY());
        // The text size goes in the layer's scale field, which setDraft reads back.
        layer.setScale(textSize);
        layer.setColor(colorIndex);
        layer.setSummary(text.getText().toString());
        return layer;
    }

    public void setDraft(LayerInfo layer) {
        setTranslationX(layer.getX());
        setTranslationY(layer.getY());
        // A saved size of zero or less keeps the current size.
        if (layer.getScale() > 0) {
            textSize = layer.getScale();
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // The colour is cast to int; an out-of-range index falls back to 0.
        setTextWithColor(layer.getSummary(), (int) layer.getColor());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While adjustable, every touch goes to this box rather than its children, so the delete
        // mark's own click never fires directly; onTouchEvent finds taps on it by position.
        return canAdjust;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canAdjust) {
            // Returning false lets the touch go to views behind the box.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates are used because the box moves under the finger, which would
                // shift its local coordinates.
                downX = event.getRawX();
                downY = event.getRawY();
                moved = false;
                requestFocus();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A move under 4 dp from the down point still counts as a tap; once past it every
                // move drags, and the reference resets to the current point so each step adds only
                // the new distance.
                if (moved || Math.abs(dx) > dp(4) || Math.abs(dy) > dp(4)) {
                    moved = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    if (isOn(delete, event)) {
                        delete.performClick();
                    } else if (inputCallback != null) {
                        // Locks the frame on for editing; it stays locked until
                        // setLockFocus(false) clears it.
                        lockFocus = true;
                        inputCallback.setInputText(text.getText().toString(), colorIndex);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean isOn(View child, MotionEvent event) {
        // Compares the event's local x and y with the child's bounds in this layout; an invisible
        // delete mark never counts.
        return child.getVisibility() == VISIBLE && event.getX() >= child.getLeft() && event.getX() <= child.getRight()
                && event.getY() >= child.getTop() && event.getY() <= child.getBottom();
    }

    private void showFrame() {
        // hasFocus also covers a focused child. The frame shows only while adjustable and focused
        // or locked, so setCanAdjustLayout(false) hides it even when locked.
        boolean shown = canAdjust && (hasFocus() || isFocused() || lockFocus);
        delete.setVisibility(shown ? VISIBLE : INVISIBLE);
        if (shown) {
            GradientDrawable frame = new GradientDrawable();
            // A 1-pixel white outline with no fill, set as the text's background so it frames only
            // the text.
            frame.setStroke(1, Color.WHITE);
            text.setBackgroundDrawable(frame);
        } else {
            text.setBackgroundDrawable(null);
        }
    }

    private int dp(int value) {
        // Truncates, so at density 1.5 dp(18) is 27 pixels and dp(4) is 6.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
