/*
 * A click handler whose only effect is to hide the keyboard on the comment detail screen.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

class InputToggleClickListener implements View.OnClickListener{
    final CardCommentDetailActivity activity;

    InputToggleClickListener(CardCommentDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
    }
}
