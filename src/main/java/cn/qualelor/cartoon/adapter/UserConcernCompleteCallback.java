/*
 * The ViewFader reports here after a follow; the number is ignored and the row is rebound, which
 * hides its button.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.callback.NumberListener;

class UserConcernCompleteCallback implements NumberListener {

    final UserConcernCallback callback;

    UserConcernCompleteCallback(UserConcernCallback callback){
        this.callback = callback;
    }

    @Override
    public void onNumber(int number) {
        callback.holder.owner.notifyItemChanged(callback.holder.position);
    }
}
