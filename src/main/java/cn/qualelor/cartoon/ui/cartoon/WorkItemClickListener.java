/*
 * Opens the post detail screen when a post in the detail fragment's list is tapped. It first logs
 * a tracking event when a tracker exists.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class WorkItemClickListener implements CircleDetailPostAdapter2.OnItemActionListener {
    final CartoonDetailFragment fragment;
    WorkItemClickListener(CartoonDetailFragment fragment) { this.fragment = fragment; }
    @Override
    public void onItemAction(int postion, CircleDetailPostInfo work) {
        if (fragment.eventTracker != null)
            fragment.eventTracker.reportEvent("条漫详情->点击任意帖子", 551);
        Intent intent = new Intent(fragment.getContext(), CardDetailActivity.class);
        // The detail screen receives the post id, the tapped position and show_circle set to true.
        intent.putExtra("work_id", work.getId());
        intent.putExtra("position", postion);
        intent.putExtra("show_circle", true);
        // Started with request code 100, so the fragment's onActivityResult receives the reply
        // under that code.
        fragment.startActivityForResult(intent, 100);
    }
}
