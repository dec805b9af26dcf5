/*
 * Opens the novel detail screen for a tapped collected novel.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.ui.novel.NovelNewDetailActivity;

class NovelCollectItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalHomeActivity activity;

    NovelCollectItemClickListener(PersonalHomeActivity personalHomeActivity) {
        this.activity = personalHomeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Assumes novelCollects is non-null and holds position. The book id is sent as a string
        // extra (405 becomes "405"), and the activity is started directly rather than through
        // AppUtils.
        int bookid = this.activity.novelCollects.get(position).getBookid();
        Intent intent = new Intent(this.activity, NovelNewDetailActivity.class);
        intent.putExtra("bookid", bookid + "");
        this.activity.startActivity(intent);
    }
}
