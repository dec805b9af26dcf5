/*
 * Opens the big-image viewer when a picture is tapped. It passes the activity's picture list, the
 * author name shown as the title, the tapped position, the work info and the CDN value held in
 * shareText.
 */
package cn.qualelor.cartoon.ui.square;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SquareDetialItemClickListener implements AdapterView.OnItemClickListener {
    final SquareDetialActivity activity;

    SquareDetialItemClickListener(SquareDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, SquareBigImageActivity.class);
        intent.putExtra("workpiclist", activity.pics);
        intent.putExtra("title", activity.userNameText.getText().toString());
        intent.putExtra("position", position);
        intent.putExtra("workinfo", activity.workInfo);
        intent.putExtra("cdn", activity.shareText);
        activity.startActivity(intent);
    }
}
