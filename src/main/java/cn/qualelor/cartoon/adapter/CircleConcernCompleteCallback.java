/*
 * After a successful circle join, the ViewFader reports here; the number is ignored and the
 * clicked row is rebound, which hides its button.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.callback.NumberListener;

class CircleConcernCompleteCallback implements NumberListener {

    final CircleConcernCallback callback;

    CircleConcernCompleteCallback(CircleConcernCallback callback){
        this.callback = callback;
    }

    @Override
    public void onNumber(int number) {
        callback.holder.owner.notifyItemChanged(callback.holder.position);
    }
}
