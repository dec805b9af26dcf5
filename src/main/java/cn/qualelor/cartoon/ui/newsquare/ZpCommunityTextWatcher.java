/*
 * Watches the search box of ZpCommunitySearchActivity and drives updateSearchState from its
 * contents, requesting suggestions for non-empty text.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class ZpCommunityTextWatcher implements TextWatcher {

    final ZpCommunitySearchActivity activity;

    ZpCommunityTextWatcher(ZpCommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // enabled is false when a history or suggestion tap has just set the text, so that one
        // change is skipped and the flag reset.
        if (activity.enabled) {
            // Text of only whitespace counts as empty and takes the first state, with no keyword
            // lookup.
            if (TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
                activity.updateSearchState("", true, false,false, false);
            } else {
                activity.updateSearchState("", false, true,false, false);
                activity.searchKeyword(activity.searchEdit.getText().toString().trim());
            }
        } else {
            activity.enabled = true;
        }
    }
}
