/*
 * Back button handler that closes the owning MySquareCommentActivity by calling finish.
 */
package cn.qualelor.cartoon.ui.comment;

import android.view.View;

class MySquareBackClickListener implements View.OnClickListener { 

    final MySquareCommentActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    MySquareBackClickListener(MySquareCommentActivity outer) {
        activity = outer;
    }
}
