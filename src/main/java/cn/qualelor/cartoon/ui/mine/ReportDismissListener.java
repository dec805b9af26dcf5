/*
 * When the issue-type dialog closes, shows the chosen type's name in issueTypeText; if no type is
 * chosen, the label keeps its earlier text.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.DialogInterface;

/**
 * 举报问题类型对话框关闭监听器：显示所选类型名称。
 */
class ReportDismissListener implements DialogInterface.OnDismissListener {
    final ZpReportActivity activity;

    /**
     * @param activity 所属的 Activity。
     */
    ReportDismissListener(ZpReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.issueDialog.getCurrentType() != null) {
            activity.issueTypeText.setText(activity.issueDialog.getCurrentType().getProblem_name());

        }
    }
}
