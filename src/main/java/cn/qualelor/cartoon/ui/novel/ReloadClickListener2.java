/*
 * Click handler that asks the detail activity to open the reader.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
    final NovelDetailActivity activity;

    ReloadClickListener2(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openReader();
    }
}
