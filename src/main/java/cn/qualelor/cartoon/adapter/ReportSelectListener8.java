/*
 * Takes the reason picked in the report dialog and starts a ReportWorkTask with the user id, the
 * id of the post at the captured position and the chosen index; back does nothing.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.request.ReportWorkTask;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportSelectListener8 implements PromptSelectTextDialog.OnPromptSelectDialogListener{
	final ReportClickListener6 parent;
	ReportSelectListener8(ReportClickListener6 parent){
		this.parent=parent;
	}
	@Override
	public void back() {
	}
	@Override
	public void autoChangeSelected(int index) {
		new ReportWorkTask(parent.adapter.activity, parent.appContext.getUserId(), parent.adapter.infos.get(parent.position).getId(), index).start2();
	}
}
