/*
 * Opens NovelMoreListActivity, seeding it with the first history novel when there is one.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.novel.NovelMoreListActivity;

class MoreNovelBooksClickListener implements View.OnClickListener {
    final PersonalHomeActivity activity;

    MoreNovelBooksClickListener(PersonalHomeActivity personalHomeActivity) {
        this.activity = personalHomeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, NovelMoreListActivity.class);
        // When hisNovels is not empty, the intent gets the first book's id as a string and
        // isexcept 1. A null or empty list starts the activity with no extras.
        if (!(this.activity.hisNovels == null || this.activity.hisNovels.size() == 0)) {
            intent.putExtra("bookid", this.activity.hisNovels.get(0).getBookid() + "");
            intent.putExtra("isexcept", 1);
        }
        AppUtils.startActivity(this.activity, NovelMoreListActivity.class, intent);
    }
}
