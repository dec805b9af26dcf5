/*
 * Forwards a tap on a picked-member avatar to the SelectedCrowdAdapter's item listener, with the
 * position and bean held since the row was bound; with no listener set, the tap is ignored.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.ZpSessionListBean;

class SelectedCrowdClickListener implements View.OnClickListener {
    final SelectedCrowdAdapter adapter;
    final int position;
    final ZpSessionListBean bean;

    SelectedCrowdClickListener(SelectedCrowdAdapter selectedCrowdAdapter, int itemPosition, ZpSessionListBean item) {
        adapter = selectedCrowdAdapter;
        position = itemPosition;
        bean = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position, bean);
        }
    }
}
