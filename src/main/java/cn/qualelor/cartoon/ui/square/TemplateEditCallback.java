/*
 * On a module's more-click, records its draw mode and polygon as the activity's currentShape and
 * selectedShape, then opens the template dialog; a long click runs the same steps.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.editor.TemplateEditorView;
import cn.qualelor.cartoon.editor.brush.PolygonMask;

class TemplateEditCallback implements TemplateEditorView.OnModuleMoreClickListener{

	final EditorMainActivity activity;
	
	TemplateEditCallback(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onMoreClick(int drawMode, PolygonMask polygon) {
		activity.currentShape = drawMode;
		activity.selectedShape = polygon;
		activity.showTemplateDialog();

	}

}
