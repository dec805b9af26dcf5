/*
 * Handles the reward button. With no network it shows a toast. For a logged-in user it opens the
 * reward screen for this book with the author name. Otherwise it opens the login screen.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.pay.NewPropsRewardActivity;

/** 打赏按钮点击监听器（小说版） */
class RewardClickListener implements View.OnClickListener {
    final NovelDetailFragment novelFragment;

    RewardClickListener(NovelDetailFragment fragment) {
        novelFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The network check comes first, so an offline user sees the toast whether or not they are
        // logged in.
        if (!novelFragment.appContext.isNetworkConnected()) {
            Toast.makeText(novelFragment.getActivity(),
                    "网络连接失败，请检查网络设置", Toast.LENGTH_SHORT).show();
        } else if (novelFragment.appContext.isUserLoggedInFlag()) {
            Intent intent = new Intent(novelFragment.getActivity(), NewPropsRewardActivity.class);
            // bookId must parse as an int, or the screen is not started.
            intent.putExtra("bookid", Integer.parseInt(novelFragment.bookId));
            intent.putExtra("booktype", 1);
            // initialInfo's author is only a fallback. When detailInfo has an author, it
            // overwrites the same "author" extra, because putExtra replaces an existing key. If
            // neither has an author, the extra is left out.
            if (novelFragment.initialInfo != null && novelFragment.initialInfo.getAuthor() != null) {
                intent.putExtra("author", novelFragment.initialInfo.getAuthor());
            }
            if (novelFragment.detailInfo != null && novelFragment.detailInfo.getAuthor() != null) {
                intent.putExtra("author", novelFragment.detailInfo.getAuthor());
            }
            AppUtils.startActivity(novelFragment.getActivity(), NewPropsRewardActivity.class, intent);
            // The transition override follows the start call, so the reward screen uses the bottom
            // push animations.
            novelFragment.getActivity().overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
        } else {
            AppUtils.startActivity(novelFragment.getActivity(), LoginUI.class);
        }
    }
}
