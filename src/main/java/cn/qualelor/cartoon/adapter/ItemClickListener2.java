/*
 * Forwards a tap on a whole download row to the DownloadListAdapter's listener, together with the
 * adapter's edit mode at the moment of the tap and the position captured at bind time.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

class ItemClickListener2 implements View.OnClickListener {

    final int position;
    final DownloadListAdapter adapter;


    ItemClickListener2(DownloadListAdapter adapter,int position) {
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.listener != null)
            this.adapter.listener.onItemClick(view, this.adapter.editMode, this.position);
    }
}
