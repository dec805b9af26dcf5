/*
 * Watches the theme search box. When the trimmed text becomes empty, it shows the hint, puts the
 * recommendation header back on the theme list, and clears themeKeyword and the theme results.
 * When text is present, it only hides the hint.
 */
package cn.qualelor.cartoon.ui.square;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * TextWatcher for theme search text changes.
 */
class SearchTextWatcher implements TextWatcher {
    final SquareSearchMainActivity activity;

    SearchTextWatcher(SquareSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String editable = s.toString();
        String str = editable.trim();
        // Trimming makes a box holding only spaces count as empty, so three spaces reset the
        // search just like an empty box.
        if (0 == str.length()) {
            activity.themeSearchHint.setVisibility(View.VISIBLE);
            // hasThemeHeader keeps the same header view from being added again when the box is
            // emptied more than once.
            if (!activity.hasThemeHeader) {
                activity.pageHolders[1].refreshList
                        .addHeaderView(activity.themeRecommendView);
            }
            activity.hasThemeHeader = true;
            activity.themeKeyword = "";
            activity.themeResults.clear();
            // The adapter may not exist before any theme result has been shown, so it is only
            // notified when set.
            if(activity.themeResultAdapter!=null){
            	activity.themeResultAdapter.notifyDataSetChanged();
            }
        } else if (0 != str.length()) {
            activity.themeSearchHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
