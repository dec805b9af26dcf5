/*
 * Opens CardDetailActivity for a tapped circle post, passing the post id as work_id, the tapped
 * position, and show_circle set to true, and starts it from the adapter's context.
 */
package cn.qualelor.cartoon.tiaoman;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class CircleItemClickListener2 implements CircleDetailPostAdapter2.OnItemActionListener {

    final ChapterPagerAdapter footer;

    CircleItemClickListener2(ChapterPagerAdapter cpa) {
        footer = cpa;
    }

    @Override
    public void onItemAction(int pos, CircleDetailPostInfo post) {
        Intent i = new Intent(footer.context, CardDetailActivity.class);
        i.putExtra("work_id", post.getId());
        i.putExtra("position", pos);
        i.putExtra("show_circle", true);
        footer.context.startActivity(i);
    }
}
