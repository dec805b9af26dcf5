/*
 * Handles a tap on a row's follow button. requestConcern is called with the author's user id, the
 * bound holder and the position only when AppUtils.checkLogin returns true; otherwise nothing is
 * sent from here.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.common.AppUtils;

class ConcernClickListener2 implements View.OnClickListener {
    final CircleDetailPostAdapter adapter;
    final CircleDetailPostInfo itemBean;
    final CircleDetailPostAdapter.PostViewHolder viewHolder;
    final int position;
    ConcernClickListener2(CircleDetailPostAdapter adapter, CircleDetailPostInfo circleDetailPostInfo, CircleDetailPostAdapter.PostViewHolder postViewHolder,int position) {
        this.adapter = adapter;
        this.itemBean = circleDetailPostInfo;
        this.viewHolder = postViewHolder;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.checkLogin(adapter.context)) {
            adapter.requestConcern(this.itemBean.getUserid(), this.viewHolder,position);
        }
    }
}
