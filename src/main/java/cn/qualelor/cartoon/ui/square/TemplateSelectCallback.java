/*
 * On a module click, stores its draw mode and polygon as currentShape and selectedShape before
 * opening the image-source dialog, so both are set when a source is chosen.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.editor.TemplateEditorView;
import cn.qualelor.cartoon.editor.brush.PolygonMask;

class TemplateSelectCallback implements TemplateEditorView.OnModuleClickListener{

	final EditorMainActivity activity;
	
	TemplateSelectCallback(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(int drawMode, PolygonMask polygon) {
		activity.currentShape = drawMode;
		activity.selectedShape = polygon;
		activity.showChooseImageDialog();

	}

}
