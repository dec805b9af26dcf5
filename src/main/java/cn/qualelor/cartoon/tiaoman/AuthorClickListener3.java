/*
 * Handles taps in the author list. A follow tap by a signed-in user asks the detail fragment to
 * follow or unfollow that author. A signed-out user is sent to the login screen with a slide-up
 * transition instead. An author tap opens that author's personal home page. The fragment is
 * reached through the AuthorListCallback that created this listener.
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

class AuthorClickListener3 implements AuthorAdapter.AuthorClickListener {
    final AuthorListCallback owner;
    AuthorClickListener3(AuthorListCallback owner) {
        this.owner = owner;
    }
    @Override
    public void onConcernClick(AuthorInfo author, int position) {
        if(owner.owner.appContext.isUserLoggedInFlag()) {
            // An is_concern of 1 means the author is already followed, so the tap unfollows; any
            // other value follows. The row is redrawn later by the request callbacks, not here.
            if(author.getIs_concern() == 1) {
                owner.owner.unfollowAuthor(author, position);
            } else {
                owner.owner.followAuthor(author, position);
            }
        } else {
            owner.owner.startActivity(new Intent(owner.owner.getActivity(), LoginUI.class));
            owner.owner.getActivity().overridePendingTransition(R.anim.mine_push_bottom_in, R.anim.mine_push_bottom_out);
        }
    }

    @Override
    public void onAuthorClick(AuthorInfo result) {
        if(!TextUtils.isEmpty(result.getAuthor_id())){
            // A non-numeric id makes the parse throw, so targeId stays 0; for example "42" sends
            // 42, while "12a" sends 0.
            int targeId = 0;
            try{
                targeId = Integer.valueOf(result.getAuthor_id());
            }catch (Exception e){

            }

            Intent intent = new Intent(owner.owner.getActivity(),
                    PersonalNewHomeActivity.class);
            // The parsed id travels under the extra key "targetid".
            intent.putExtra("targetid", targeId);
            AppUtils.startActivity(owner.owner.getActivity(), PersonalNewHomeActivity.class, intent);
        }
    }
}
