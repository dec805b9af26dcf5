/*
 * Handles taps in the author list. Follow toggles need a logged-in user. A followed author
 * (is_concern 1) goes through likeItem with UnfollowCallback, and any other value goes through
 * favoriteItem with FollowCallback; each callback flips the flag at the given position when the
 * request calls it back. Without a login, the login screen opens instead. Tapping an author opens
 * their personal home page.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.text.TextUtils;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AuthorAdapter;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AuthorClickListener implements AuthorAdapter.AuthorClickListener {
    final TiaomanDetailFragment3 fragment;

    AuthorClickListener(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onConcernClick(AuthorInfo data, int position) {
        if (this.fragment.appContext.isUserLoggedInFlag()) {
            if (data.getIs_concern() == 1) {
                this.fragment.coinRankRequest.likeItem(this.fragment.appContext.getUserId(), this.fragment.getActivity(), data.getAuthor_id(), position, new UnfollowCallback(this));
            } else {
                this.fragment.coinRankRequest.favoriteItem(this.fragment.appContext.getUserId(), this.fragment.getActivity(), data.getAuthor_id(), position, new FollowCallback(this));
            }
        } else {
            Intent i = new Intent(this.fragment.getActivity(), LoginUI.class);
            this.fragment.startActivity(i); // 打开登录页面
            // Slides the login screen in from the bottom while the current one slides out.
            this.fragment.getActivity().overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
        }
    }

    @Override
    public void onAuthorClick(AuthorInfo data) {
        if (!TextUtils.isEmpty(data.getAuthor_id())) {
            // An author id that is not a number falls back to 0 rather than aborting, so "12a"
            // yields targetid 0.
            int id = 0;
            try {
                id = Integer.parseInt(data.getAuthor_id());
            } catch (Exception e) {
            }
            Intent intent = new Intent(this.fragment.getActivity(), PersonalNewHomeActivity.class);
            intent.putExtra("targetid", id);
            AppUtils.startActivity(this.fragment.getActivity(), PersonalNewHomeActivity.class, intent); //打开个人新主页
        }
    }
}
