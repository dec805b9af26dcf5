/*
 * Opens the post detail screen for a tapped circle post, after first reporting the tap to the
 * event tracker when one is set. The intent carries the post id, its list position and show_circle
 * set to true. The result comes back under request code 100.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class PostClickListener implements CircleDetailPostAdapter2.OnItemActionListener {
    final TiaomanDetailFragment3 fragment;

    PostClickListener(TiaomanDetailFragment3 tiaomanDetailFragment3) {
        this.fragment = tiaomanDetailFragment3;
    }

    @Override
    public void onItemAction(int position, CircleDetailPostInfo data) {
        if (this.fragment.eventTracker != null) {
            this.fragment.eventTracker.reportEvent("条漫详情->点击任意帖子", 551);
        }
        Intent intent = new Intent(this.fragment.getContext(), CardDetailActivity.class);
        intent.putExtra("work_id", data.getId());
        intent.putExtra("position", position);
        intent.putExtra("show_circle", true);
        this.fragment.startActivityForResult(intent, 100); //打开帖子详情
    }
}
