/*
 * A long press on a module stores its draw mode and polygon as currentShape and selectedShape and
 * opens the template dialog, the same steps as the more-click path.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.editor.TemplateEditorView;
import cn.qualelor.cartoon.editor.brush.PolygonMask;

class TemplateTouchCallback implements TemplateEditorView.OnModuleLongClickListener {

	final EditorMainActivity activity;
	
	TemplateTouchCallback(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onLongClick(View v, int drawMode, PolygonMask polygon) {
		activity.currentShape = drawMode;
		activity.selectedShape = polygon;
		activity.showTemplateDialog();

	}

}
