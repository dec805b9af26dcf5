/*
 * Connects the report reason dialog to CirclePostAdapter.reportPost, passing the chosen causeType
 * on as cause_type with the kept post and position; back does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class SelectDialogListener implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    final CircleDetailPostInfo post;
    final int position;
    final CirclePostAdapter adapter;

    SelectDialogListener(CirclePostAdapter adapter, CircleDetailPostInfo post, int position) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public void back() {

    }

    @Override
    public void autoChangeSelected(int causeType) {
        adapter.reportPost(post, position, causeType);
    }
}
