/*
 * Opens TaBookShelfActivity in novel mode for the user whose home page is shown.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class NovelShelfClickListener implements View.OnClickListener {
    final PersonalHomeActivity activity;

    NovelShelfClickListener(PersonalHomeActivity personalHomeActivity) {
        this.activity = personalHomeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, TaBookShelfActivity.class);
        // The only difference from CartoonShelfClickListener is that iscartoon is false here.
        intent.putExtra("iscartoon", false);
        intent.putExtra("targetid", this.activity.targetId);
        AppUtils.startActivity(this.activity, TaBookShelfActivity.class, intent);
    }
}
