/*
 * Maps a tapped row in the activity's user list back to its adapter position and opens that user's
 * personal home page; long clicks do nothing.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

class InsectCircleClickListener implements ViewClickListener {
    final ZpInsectCircleDataActivity activity;
    InsectCircleClickListener(ZpInsectCircleDataActivity activity){
        this.activity=activity;
    }
    @Override
    public void onViewClick(View view) {
        //查看点击的是哪一条
        int position = activity.userList.getChildAdapterPosition(view);
        //跳转到该用户的个人主页
        activity.openPersonalHome(activity.circleUsers.get(position).getUserid());
    }

    @Override
    public void onViewLongClick(View view) {

    }
}
