/*
 * Adapts Android's TextWatcher to a SortTextViewBase. Each callback hands the owner's current view
 * and the unchanged arguments to the matching owner hook.
 */
package cn.qualelor.cartoon.sortlist;

import android.text.Editable;
import android.text.TextWatcher;

class SortTextWatcher implements TextWatcher {
    final SortTextViewBase owner;
    SortTextWatcher(SortTextViewBase owner) {
        this.owner = owner;
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.onTextChanged(owner.view, s, start, before, count);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        owner.onBeforeTextChanged(owner.view, s, start, count, after);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the live Editable itself, so a hook that edits it triggers the watcher again.
        owner.onAfterTextChanged(owner.view, s);
    }

}
