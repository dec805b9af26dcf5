/*
 * Turns a tap on a row of the members list into its adapter position, looks up that member's user
 * id and opens their personal home page; long clicks are ignored.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.view.View;

import cn.qualelor.cartoon.callback.ViewClickListener;

class MembersManagementClickListener implements ViewClickListener {
    final ZpMembersManagementActivity activity;
    MembersManagementClickListener(ZpMembersManagementActivity activity){
        this.activity=activity;
    }
    @Override
    public void onViewClick(View view) {
        //查看点击的是哪一条
        int position = activity.memberList.getChildAdapterPosition(view);
        //跳转到该用户的个人主页
        activity.openPersonalHome(activity.members.get(position).getUserid());
    }

    @Override
    public void onViewLongClick(View view) {

    }
}
