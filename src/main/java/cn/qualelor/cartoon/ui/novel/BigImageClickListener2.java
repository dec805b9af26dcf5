/*
 * Opens the full-screen image viewer when a picture in the detail activity's gallery is tapped,
 * starting at the tapped position.
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;

import cn.qualelor.cartoon.adapter.BookImageAdapter2;
import cn.qualelor.cartoon.qcRead.QcBigImageActivity;

import java.io.Serializable;

class BigImageClickListener2 implements BookImageAdapter2.OnItemClickListener {
    final NovelDetailActivity activity;

    BigImageClickListener2(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity.activity, QcBigImageActivity.class);
        intent.putExtra("position", position);
        // The cast needs picList's runtime list type to be Serializable; the viewer receives the
        // list together with the host the images come from.
        intent.putExtra("list", (Serializable) activity.picList);
        intent.putExtra("host", activity.picSrcHost);
        // Book title and author name are added only once novelInfo has loaded.
        if (activity.novelInfo != null) {
            intent.putExtra("bookname", activity.novelInfo.getTitle());
            intent.putExtra("authorName", activity.novelInfo.getInset_author_name());
        }
        activity.startActivity(intent);
    }
}
