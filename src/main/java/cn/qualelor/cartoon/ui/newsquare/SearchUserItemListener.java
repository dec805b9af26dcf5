/*
 * Opens PersonalNewHomeActivity for a tapped user result with the target id and an isFocus flag,
 * using request code 1000. The position is saved first so onActivityResult updates the right row,
 * and out-of-range taps do nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Intent;

import cn.qualelor.cartoon.callback.IndexListener;
import cn.qualelor.cartoon.ui.mine.PersonalNewHomeActivity;

class SearchUserItemListener implements IndexListener{
    final SearchUserFragment activity;
    SearchUserItemListener(SearchUserFragment activity){
        this.activity=activity;
    }
    @Override
    public void onSelected(int position) {
        if (activity.users != null && activity.users.size() > position) {
            activity.position=position;
            Intent intent = new Intent(activity.getActivity(), PersonalNewHomeActivity.class);
            intent.putExtra("targetid", activity.users.get(position).getUserid());
            intent.putExtra("isFocus", true);
            activity.startActivityForResult(intent, 1000);
        }
    }
}
