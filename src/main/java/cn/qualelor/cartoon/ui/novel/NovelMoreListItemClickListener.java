/*
 * Opens NovelNewDetailActivity for the tapped novel. The position indexes the activity's
 * novelList, and the book id goes in as a string extra under "bookid", so 42 becomes "42".
 */
package cn.qualelor.cartoon.ui.novel;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NovelMoreListItemClickListener implements AdapterView.OnItemClickListener {
    final NovelMoreListActivity activity;

    NovelMoreListItemClickListener(NovelMoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity.mThis, NovelNewDetailActivity.class);
        i.putExtra("bookid", "" + activity.novelList.get(position).getBookid());
        activity.startActivity(i);
    }
}
