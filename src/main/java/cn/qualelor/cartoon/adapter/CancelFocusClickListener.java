/*
 * Click handler for a focus row's cancel button: it sends an unlike request for the row's user on
 * behalf of the signed-in user.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.NewSquareFocusBean;
import cn.qualelor.cartoon.request2.ScoreManager;

class CancelFocusClickListener implements View.OnClickListener {
    final FocusListAdapter owner;
    final NewSquareFocusBean bean;
    final int position;

    CancelFocusClickListener(FocusListAdapter owner, NewSquareFocusBean bean,int pos){
        super();
        this.owner = owner;
        this.bean = bean;
        this.position = pos;
    }
    @Override
    public void onClick(View v) {
        // CancelFocusCallback is given this listener, through which it reaches the adapter, list
        // and bind-time position it needs to drop the row.
        new ScoreManager(owner.context).requestUnlike(bean.getUserid(), owner. appContext.getUserId(), 1,
                new CancelFocusCallback(this));
    }
}
