/*
 * Handles the result of posting a new advice message from the detail screen. A returned message is
 * appended and the list scrolls to the last row. The input is cleared and the keyboard hidden even
 * when the returned item is null. onFailure changes nothing.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.model.CartoonDetail;
import cn.qualelor.cartoon.request.AddCommentTask;

class AdviceSendCallback implements AddCommentTask.AddCommentCallback{

    final AdviceSendClickListener sender;

    AdviceSendCallback(AdviceSendClickListener sender) {
        this.sender = sender;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onAdded(CartoonDetail cartoonDetail) {
        if (cartoonDetail != null) {
            this.sender.activity.adviceList.add(cartoonDetail);
            this.sender.activity.adapter.notifyDataSetChanged();
        }
        // The guard matters because on an empty list setSelection(size - 1) would get -1.
        if (this.sender.activity.adviceList.size() != 0) {
            this.sender.activity.listView
                    .setSelection(this.sender.activity.adviceList.size() - 1);
        }
        this.sender.activity.contentEdit.setText("");
        AppUtils.hideSoftInput(this.sender.activity);
    }
}
