/*
 * Toggles the tag delete mode: it flips isLoading, then shows each tag view's delete button when
 * the flag becomes true and hides it when the flag becomes false.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.R;

class FlagModeToggleListener implements View.OnClickListener {
    final SquareDetailNewActivity activity;

    FlagModeToggleListener(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i;
        if(this.activity.isLoading) {
            this.activity.isLoading = false;

            // The loop stops at getChildCount() - 1, so the last child is left unchanged; e.g.
            // with 4 children, only 0 to 2 change. Each of those children must contain
            // ibtn_flagdel, or findViewById returns null and setVisibility throws.
            for(i = 0; i < this.activity.tagFlowLayout.getChildCount() - 1; ++i) {
                this.activity.tagFlowLayout.getChildAt(i).findViewById(R.id.ibtn_flagdel).setVisibility(View.GONE);
            }
        } else {
            this.activity.isLoading = true;

            for(i = 0; i < this.activity.tagFlowLayout.getChildCount() - 1; ++i) {
                this.activity.tagFlowLayout.getChildAt(i).findViewById(R.id.ibtn_flagdel).setVisibility(View.VISIBLE);
            }
        }

    }
}
