/*
 * A tap arms the adapter's shared prompt dialog with a DeletePromptListener3 for this row and then
 * shows it; nothing is deleted until that dialog is confirmed.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;

//评论列表项目子项删除事件监听器
class DeleteClickListener7 implements View.OnClickListener {
	final SquareCommentAdapter adapter;
	final int position;
    DeleteClickListener7(SquareCommentAdapter adapter, int position) {
    	this.adapter=adapter;
        this.position = position;
    }
    
	@Override
	public void onClick(View view) {
		// The listener is replaced before each show because one dialog serves every row, so
		// confirm reports the row tapped last.
		adapter.promptDialog.setOnPromptListener(new DeletePromptListener3(this, view));
		adapter.promptDialog.show();
	}
}
