/*
 * Handles taps in the author list built by the author list callback and reaches the detail
 * fragment through that callback. A tap on the follow button needs a logged-in user: it unfollows
 * an author already followed, or reports a click and follows one not followed. Without a login it
 * opens the login screen with a bottom slide animation. A tap on the author opens the personal
 * home screen for that author.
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
 * Author item click listener.
 */
class AuthorItemListener implements AuthorAdapter.AuthorClickListener {

    private final AuthorListCallback parent;

    AuthorItemListener(AuthorListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConcernClick(AuthorInfo author, int authorOffset) {
        if (parent.detailFragment.appContext.isUserLoggedInFlag()) {
            // An is_concern of 1 means followed; any other value is treated as not followed.
            if (author.getIs_concern() == 1) {
                parent.detailFragment.unfollowAuthor(author, authorOffset);
            } else {
                parent.detailFragment.reportConcernAuthorClick();
                parent.detailFragment.followAuthor(author, authorOffset);
            }
        } else {
            parent.detailFragment.startActivity(new Intent(parent.detailFragment.getActivity(),
                    LoginUI.class));
            parent.detailFragment.getActivity().overridePendingTransition(
                    R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
        }
    }

    @Override
    public void onAuthorClick(AuthorInfo author) {
        if (!TextUtils.isEmpty(author.getAuthor_id())) {
            parent.detailFragment.reportAuthorHeadClick();
            // A non-numeric id such as "12a" leaves the target id at 0, and the home screen still
            // opens.
            int postID = 0;
            try {
                postID = Integer.parseInt(author.getAuthor_id());
            } catch (Exception e) {
            }
            Intent intent = new Intent(parent.detailFragment.getActivity(), PersonalNewHomeActivity.class);
            intent.putExtra("targetid", postID);
            AppUtils.startActivity(parent.detailFragment.getActivity(),
                    PersonalNewHomeActivity.class, intent);
        }
    }
}
