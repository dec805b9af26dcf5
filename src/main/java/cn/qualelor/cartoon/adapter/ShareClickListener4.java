/*
 * Handles a click on a row's share area. It looks up the work at this position and asks the
 * adapter to show the share dialog with that work and the server URL for the work's src_server_id.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareDSWork;
import cn.qualelor.cartoon.model.UrlConfig;

class ShareClickListener4 implements View.OnClickListener{
    final SquareNewestAdapter3 adapter;
    final int position;

    ShareClickListener4(SquareNewestAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        SquareDSWork work = adapter.works.get(position);

        // The second argument is the full server URL, even though showShareDialog names that
        // parameter server_id.
        adapter.showShareDialog(work, UrlConfig.getServerUrl(adapter.works.get(position).getSrc_server_id()));

    }
}
