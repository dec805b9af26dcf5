/*
 * Keeps the function views in a SparseArray by key and records the key on show in currentKey.
 * toggleFuncView() makes one child visible and shows the panel with it, while hideAllFuncView()
 * hides the panel and clears the key. Listeners are notified on every open and on every close of
 * an open panel.
 */
package cn.qualelor.cartoon.widget.emotion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel under the input that shows one function view at a time (emoticons, pictures): each
 * view is added under a key; toggling a key opens its view, or closes the panel when it is the
 * one showing. Listeners hear when the panel opens and closes.
 */
public class FuncLayout extends LinearLayout {

    public interface OnFuncKeyBoardListener {
        void OnFuncPop(int height);

        void OnFuncClose();
    }

    private final SparseArray<View> views = new SparseArray<View>();
    private final List<OnFuncKeyBoardListener> listeners = new ArrayList<OnFuncKeyBoardListener>();
    /**
     * Integer.MIN_VALUE marks that no view is chosen, so no real key should use it.
     */
    private int currentKey = Integer.MIN_VALUE;

    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    public void addFuncView(int key, View view) {
        views.put(key, view);
        // Each view starts hidden, so only a toggle shows it.
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnFuncKeyBoardListener(OnFuncKeyBoardListener listener) {
        listeners.add(listener);
    }

    public boolean isShowing(int key) {
        return getVisibility() == VISIBLE && currentKey == key;
    }

    public void toggleFuncView(int key) {
        // Toggling the key on show closes the panel; any other key switches views, and OnFuncPop
        // fires again even if the panel was already open.
        if (isShowing(key)) {
            hideAllFuncView();
            return;
        }
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setVisibility(views.keyAt(i) == key ? VISIBLE : GONE);
        }
        currentKey = key;
        setVisibility(VISIBLE);
        for (OnFuncKeyBoardListener listener : listeners) {
            // getHeight() is the size from the last layout pass, since setVisibility only requests
            // a new layout.
            listener.OnFuncPop(getHeight());
        }
    }

    public void hideAllFuncView() {
        boolean wasShowing = getVisibility() == VISIBLE;
        currentKey = Integer.MIN_VALUE;
        setVisibility(GONE);
        // Calling this on a closed panel tells no one.
        if (wasShowing) {
            for (OnFuncKeyBoardListener listener : listeners) {
                listener.OnFuncClose();
            }
        }
    }
}
