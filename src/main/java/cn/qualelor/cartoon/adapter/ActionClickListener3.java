/*
 * Sends a tap on a comment's action text to the adapter's action flow for that row and comment
 * when the user is logged in. Anyone else is sent through the app's login check instead, and no
 * action runs.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.bean.SquareComment.SquareCommentInfo;
import cn.qualelor.cartoon.common.AppUtils;

class ActionClickListener3 implements View.OnClickListener {
    private final SquareCommentAdapter2 adapter;
    private final int position;
    private final SquareCommentInfo info;

    ActionClickListener3(SquareCommentAdapter2 adapter, int position, SquareCommentInfo info) {
        this.adapter = adapter;
        this.position = position;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (adapter.appContext.isUserLoggedInFlag()) {
            adapter.onCommentAction(position, info);
        } else {
            AppUtils.checkLogin(adapter.context);
        }
    }
}
