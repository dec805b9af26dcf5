/*
 * Click handler that switches the owning MySquareCommentActivity to tab index 1, passing true to
 * selectTab.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class MySquareSecondTabClickListener implements View.OnClickListener { 

    final MySquareCommentActivity activity;

    @Override
    public void onClick(View v) {
        activity.selectTab(1, true);
    }

    MySquareSecondTabClickListener(MySquareCommentActivity outer) {
        activity = outer;
    }
}
