/*
 * Click listener that dismisses the given RankDialog and has no other effect.
 */
package cn.qualelor.cartoon.dialog;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
    final RankDialog dialog;

    DismissClickListener(RankDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
