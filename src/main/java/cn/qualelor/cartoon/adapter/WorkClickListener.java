/*
 * Opens SquareNewestAdapter's share dialog for the work at a position fixed at construction.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.model.UrlConfig;
import cn.qualelor.cartoon.model.WorkDetail;

class WorkClickListener implements View.OnClickListener {
    final SquareNewestAdapter adapter;
    final int position;

    WorkClickListener(SquareNewestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        WorkDetail work = adapter.works.get(this.position);
        // The second argument is UrlConfig.getServerUrl applied to the work's getScore() value.
        adapter.showShareDialog(work, UrlConfig.getServerUrl(adapter.works.get(this.position).getScore()));
    }
}
