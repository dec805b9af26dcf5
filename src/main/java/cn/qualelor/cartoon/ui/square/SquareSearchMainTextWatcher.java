/*
 * Watches the work search text. When the trimmed text is empty, it shows the hint, puts
 * workRecommendView back as the header of pageHolders[0]'s list, clears workKeyword and
 * workResults and notifies the adapter. Any non-blank text only hides the hint.
 */
package cn.qualelor.cartoon.ui.square;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SquareSearchMainTextWatcher implements TextWatcher {
    final SquareSearchMainActivity activity;

    SquareSearchMainTextWatcher(SquareSearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        
        String text = s.toString().trim();
        if (text.length() == 0) {
            activity.workSearchHint.setVisibility(View.VISIBLE);
            // The hasWorkHeader guard stops the header from being added twice when the text is
            // cleared repeatedly. SquareSearchMainResultCallback sets the flag false after
            // removing the header.
            if (!activity.hasWorkHeader) {
                activity.pageHolders[0].refreshList.addHeaderView(activity.workRecommendView);
            }
            activity.hasWorkHeader = true;
            activity.workKeyword = "";
            activity.workResults.clear();
            if (activity.workResultAdapter != null) {
                activity.workResultAdapter.notifyDataSetChanged();
            }
        }else if(text.length() != 0){
        	  activity.workSearchHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
