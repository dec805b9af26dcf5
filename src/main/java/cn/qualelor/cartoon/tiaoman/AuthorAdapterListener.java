/*
 * Handles taps in the chapter pager's author list. A follow-button tap either sends a follow or
 * unfollow request through the owning adapter's presenter or, when no user is logged in, opens the
 * login screen. An author tap opens that author's personal home page. The request callbacks
 * receive this listener and reach the adapter's author list through it to update the row at the
 * tapped position.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;
import android.text.TextUtils;

import cn.qualelor.cartoon.adapter.AuthorAdapter;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class AuthorAdapterListener implements AuthorAdapter.AuthorClickListener {
    /** Also drives UnfollowResultCallback and FollowResultCallback via this.owner. */
    final ChapterPagerAdapter owner;
    AuthorAdapterListener(ChapterPagerAdapter a) { owner = a; }

    @Override
    public void onConcernClick(AuthorInfo author, int position) {
        if (owner.appContext.isUserLoggedInFlag()) {
            // An is_concern of 1 means the author is already followed, so the tap sends likeItem
            // with UnfollowResultCallback; any other value sends favoriteItem with
            // FollowResultCallback.
            if (author.getIs_concern() == 1) {
                owner.authorPresenter.likeItem(owner.appContext.getUserId(), owner.context, author.getAuthor_id(), position, new UnfollowResultCallback(this));
            } else {
                owner.authorPresenter.favoriteItem(owner.appContext.getUserId(), owner.context, author.getAuthor_id(), position, new FollowResultCallback(this));
            }
        } else {
            Intent i = new Intent(owner.context, LoginUI.class);
            owner.context.startActivity(i);
        }
    }

    @Override
    public void onAuthorClick(AuthorInfo author) {
        if (!TextUtils.isEmpty(author.getAuthor_id())) {
            // A non-numeric author id is swallowed and the page opens with targetid 0; an empty id
            // opens nothing.
            int uid = 0;
            try {
                uid = Integer.parseInt(author.getAuthor_id());
            } catch (Exception e) {
            }
            Intent intent = new Intent(owner.context, PersonalNewHomeActivity.class);
            intent.putExtra("targetid", uid);
            AppUtils.startActivity(owner.context, PersonalNewHomeActivity.class, intent);
        }
    }
}
