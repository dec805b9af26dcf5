/*
 * Opens the personal home page of the novel's author when the author area is tapped. The author's
 * user id goes along as the "targetid" extra.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

/** 作者点击监听器 */
class AuthorClickListener implements View.OnClickListener {
    final NovelDetailFragment novelFragment;

    AuthorClickListener(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A user id of 0 means there is no linked account, so the tap does nothing. detailInfo
        // must already be bound when the tap arrives.
        if (novelFragment.detailInfo.getAuthor_userid() != 0) {
            Intent intent = new Intent(novelFragment.getActivity(), PersonalNewHomeActivity.class);
            intent.putExtra("targetid", novelFragment.detailInfo.getAuthor_userid());
            AppUtils.startActivity(novelFragment.getActivity(), PersonalNewHomeActivity.class, intent);
        }
    }
}
