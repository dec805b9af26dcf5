/*
 * Opens the detail screen of a tapped circle post and passes along the post id, its list position
 * and a flag to show the circle.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.content.Intent;

import cn.qualelor.cartoon.adapter.CircleDetailPostAdapter2;
import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.ui.newsquare.CardDetailActivity;

class ReadFinishdPostClickListener
        implements
        CircleDetailPostAdapter2.OnItemActionListener
{

    final ReadFinishdActivity activity;

    ReadFinishdPostClickListener(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(int position, CircleDetailPostInfo postInfo)
    {
        Intent intent = new Intent(activity, CardDetailActivity.class);
        intent.putExtra("work_id", postInfo.getId());
        intent.putExtra("position", position);
        intent.putExtra("show_circle", true);
        // Request code 100 tags the result that returns to this activity.
        activity.startActivityForResult(intent, 100);
    }
}
