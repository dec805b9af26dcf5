/*
 * Removes a tapped strip item at once. Passing true to toggleSelect skips the marking stage that
 * backspace goes through.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.adapter.SelectedCrowdAdapter;
import cn.qualelor.cartoon.bean.ZpSessionListBean;

class ItemSelectCallback implements SelectedCrowdAdapter.OnItemClickListener {
    final BaseCrowdSelectActivity activity;

    ItemSelectCallback(BaseCrowdSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, ZpSessionListBean bean) {
        activity.toggleSelect(position, bean, true);
    }
}
