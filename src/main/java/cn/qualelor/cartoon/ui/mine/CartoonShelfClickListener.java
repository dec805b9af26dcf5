/*
 * Opens TaBookShelfActivity in cartoon mode for the user whose home page is shown.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class CartoonShelfClickListener implements View.OnClickListener {
    final PersonalHomeActivity activity;

    CartoonShelfClickListener(PersonalHomeActivity personalHomeActivity) {
        this.activity = personalHomeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, TaBookShelfActivity.class);
        intent.putExtra("iscartoon", true);
        // The only difference from NovelShelfClickListener is that iscartoon is true here.
        intent.putExtra("targetid", this.activity.targetId);
        AppUtils.startActivity(this.activity, TaBookShelfActivity.class, intent);
    }
}
