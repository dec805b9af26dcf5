/*
 * Handles a tap on the report icon shown on other users' posts: after AppUtils.checkLogin passes,
 * it opens a PromptSelectTextDialog listing the adapter's reportReasons, and ReportSelectListener8
 * handles the reason the user picks.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.widget.PromptSelectTextDialog;

class ReportClickListener6 implements View.OnClickListener {
	final SquareNewstAdapter2 adapter;
	final AppContext appContext;
	final int position;
	ReportClickListener6(SquareNewstAdapter2 adapter, AppContext appContext, int position){
		this.adapter=adapter;
		this.appContext=appContext;
		this.position=position;
	}
	@Override
	public void onClick(android.view.View v) {
		if(AppUtils.checkLogin(adapter.activity)){
			PromptSelectTextDialog promptDialog = new PromptSelectTextDialog(adapter.activity,-1, adapter.reportReasons, new ReportSelectListener8(this));
			promptDialog.setTitleTxt(R.string.report_title); 
			promptDialog.show();
		}
	}
}
