package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AuthorClickListener2 implements View.OnClickListener {
    final NovelDetailActivity activity;

    AuthorClickListener2(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A zero author user id is treated as having no target, so the click is ignored; novelInfo
        // is read without a null check, so it must already be loaded.
        if (activity.novelInfo.getAuthor_userid() != 0) {
            Intent intent = new Intent(activity, PersonalNewHomeActivity.class);
            intent.putExtra("targetid", activity.novelInfo.getAuthor_userid());
            // The intent carries the id under targetid and is started through AppUtils rather than
            // by startActivity directly.
            AppUtils.startActivity(activity, PersonalNewHomeActivity.class, intent);
        }
    }
}
