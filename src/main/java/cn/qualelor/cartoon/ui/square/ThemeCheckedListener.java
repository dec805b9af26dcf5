/*
 * Switches the current editor page between eraser and pen mode as the toggle changes, and then
 * clears isUnchanged. The page comes from the pager's primary view. When no editor is found,
 * nothing changes, and that includes the flag.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.ViewGroup;
import android.widget.CompoundButton;

import cn.qualelor.cartoon.editor.EditorPageView;

class ThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final EditorMainActivity activity;
	ThemeCheckedListener(EditorMainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ViewGroup editorContainer = activity.pagerAdapter.getPrimaryView();
		EditorPageView editor = activity.getLastEditorView(editorContainer);
		if (editor != null) {
			if(isChecked){
				editor.setEraserMode();//设置当前页面为橡皮擦模式
			}else{
				editor.setPenMode();//设置当前页面为画笔模式
			}
			activity.isUnchanged = false;
		}
	}
}
