/*
 * Opens MoreBookListActivity, seeding it with the first history cartoon when there is one.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;

class MoreCartoonBooksClickListener implements View.OnClickListener {
    final PersonalHomeActivity activity;

    MoreCartoonBooksClickListener(PersonalHomeActivity personalHomeActivity) {
        this.activity = personalHomeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, MoreBookListActivity.class);
        // When hisCartoons is not empty, the intent carries more_type 1, the first book's id and
        // is_except false. When the list is null or empty, it carries no extras.
        if (!(this.activity.hisCartoons == null || this.activity.hisCartoons.size() == 0)) {
            intent.putExtra("more_type", 1);
            intent.putExtra("more_extra_id", this.activity.hisCartoons.get(0).getBookid());
            intent.putExtra("is_except", false);
        }
        AppUtils.startActivity(this.activity, MoreBookListActivity.class, intent);
    }
}
