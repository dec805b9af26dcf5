/*
 * Listener for the report-reason picker. Choosing entry "which" sends a report for the stored
 * comment, and backing out does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.bean.SquareComment.SquareCommentInfo;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener11 implements PromptSelectTextDialog.OnPromptSelectDialogListener {
    private final SquareCommentAdapter2 adapter;
    private final SquareCommentInfo info;
    private final int position;

    ReportSelectListener11(SquareCommentAdapter2 adapter, SquareCommentInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void back() {
    }

    @Override
    public void autoChangeSelected(int which) {
        // The index is passed on unchanged as the cause type, so it depends on the order of the
        // report_comment_2 string array.
        adapter.reportComment(info, position, which);
    }
}
