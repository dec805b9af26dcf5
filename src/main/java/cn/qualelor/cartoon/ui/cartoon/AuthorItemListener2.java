/*
 * Handles the two kinds of tap on an item in the author grid: the follow button and the author
 * entry itself. The listener reaches the screen through the owning list callback, reading context,
 * login state and follow actions from owner.activity instead of holding the activity itself.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;
import android.text.TextUtils;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AuthorAdapter;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.ui.login.LoginUI;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

/**
 * 作者点击事件
 */
class AuthorItemListener2 implements AuthorAdapter.AuthorClickListener {
    /**
     * The AuthorListCallback2 that built the grid and created this listener; every action goes
     * through its activity field.
     */
    final AuthorListCallback2 owner;

    AuthorItemListener2(AuthorListCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onConcernClick(AuthorInfo author, int position) {
        // A logged-out user is sent to LoginUI with a bottom slide animation and the follow action
        // is dropped, so it has to be tapped again after login.
        if (!this.owner.activity.appContext.isUserLoggedInFlag()) {
            Intent loginIntent = new Intent(this.owner.activity, LoginUI.class);
            this.owner.activity.startActivity(loginIntent);
            this.owner.activity.overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
            return;
        }
        // An is_concern of exactly 1 goes to followAuthor; any other value, including 0, goes to
        // loadAuthorStatus.
        if (author.getIs_concern() == 1) {
            this.owner.activity.followAuthor(author, position);
        } else {
            this.owner.activity.loadAuthorStatus(author, position);
        }
    }

    @Override
    public void onAuthorClick(AuthorInfo author) {
        if (!TextUtils.isEmpty(author.getAuthor_id())) {
            // An author id that is not numeric leaves userId at 0, and the profile screen still
            // opens with targetid 0; an empty id opens nothing.
            int userId = 0;
            try {
                userId = Integer.parseInt(author.getAuthor_id());
            } catch (Exception e) {
            }
            Intent intent = new Intent(this.owner.activity, PersonalNewHomeActivity.class);
            intent.putExtra("targetid", userId);
            AppUtils.startActivity(this.owner.activity, PersonalNewHomeActivity.class, intent);
        }
    }
}
