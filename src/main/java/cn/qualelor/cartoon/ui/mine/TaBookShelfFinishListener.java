/*
 * Click handler that closes the given TaBookShelfActivity by calling its finish method.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;

class TaBookShelfFinishListener implements View.OnClickListener {
    final TaBookShelfActivity activity;

    TaBookShelfFinishListener(TaBookShelfActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
