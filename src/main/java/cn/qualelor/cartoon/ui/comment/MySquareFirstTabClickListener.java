/*
 * Click handler that switches the owning MySquareCommentActivity to tab index 0, passing true to
 * selectTab.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class MySquareFirstTabClickListener implements android.view.View.OnClickListener { 

    final MySquareCommentActivity activity;

    @Override
    public void onClick(View v) {
        activity.selectTab(0, true);
    }

    MySquareFirstTabClickListener(MySquareCommentActivity outer) {
        activity = outer;
    }
}
