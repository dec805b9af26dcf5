/*
 * Opens the detail page for a tapped topic novel. It reads the entry from the activity's novelList
 * at the clicked position and passes its book id as a string together with the info object.
 */
package cn.qualelor.cartoon.ui.novel;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.qcbean.NovelDetailInfo;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final NovelTopicinfoActivity activity;

    TopicItemClickListener(NovelTopicinfoActivity novelTopicinfoActivity) {
        this.activity = novelTopicinfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NovelDetailInfo info = this.activity.novelList.get(position);
        CartoonApiUtils.openNovelDetail(this.activity, this.activity.novelList.get(position).getBookid() + "", false, info);
    }
}
