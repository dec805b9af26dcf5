/*
 * Handles a tap on the delete icon of a post row: once AppUtils.checkLogin passes, it binds a new
 * DeleteConfirmListener4 to the adapter's shared delete dialog and shows it.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.AppUtils;

class DeleteClickListener6 implements View.OnClickListener {
	final SquareNewstAdapter2 adapter;
	final AppContext appContext;
	final int position;
	DeleteClickListener6(SquareNewstAdapter2 adapter, AppContext appContext, int position){
		this.adapter=adapter;
		this.appContext=appContext;
		this.position=position;
	}
	@Override
	public void onClick(android.view.View v) {
		if(AppUtils.checkLogin(adapter.activity)){
			// The dialog is shared by all rows, so its listener is replaced on each tap to tie the
			// confirm to this row's position.
			adapter.deleteDialog.setOnPromptListener(new DeleteConfirmListener4(this));
			adapter.deleteDialog.show();
		}
	}
}
