/*
 * Receives item taps from the works list; onItemClick does nothing with them, and the activity
 * reference is only stored.
 */
package cn.qualelor.cartoon.ui.mine;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click listener for MyWorksActivity ListView
 */
class MyWorksItemClickListener implements AdapterView.OnItemClickListener {

    final MyWorksActivity activity;

    MyWorksItemClickListener(MyWorksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
