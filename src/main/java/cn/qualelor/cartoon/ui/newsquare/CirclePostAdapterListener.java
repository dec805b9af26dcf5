/*
 * Forwards an item action from the post adapter to the owning CirclePostFragment, which opens the
 * detail screen for that post's id and tapped position.
 */
package cn.qualelor.cartoon.ui.newsquare;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;

class CirclePostAdapterListener implements CircleDetailPostAdapter2.OnItemActionListener{
    final CirclePostFragment activity;
    CirclePostAdapterListener(CirclePostFragment activity){
        this.activity=activity;
    }
    @Override
    public void onItemAction(int position, CircleDetailPostInfo post) {
        activity.openCardDetail(post.getId(),position);
    }
}
