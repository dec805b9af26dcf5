package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.editor.TemplateEditorView;
import cn.qualelor.cartoon.editor.brush.PolygonMask;

/**
 * Records the selected shape and draw mode, then asks where to take its image from.
 */
class TemplateSelectCallback implements TemplateEditorView.OnShapeSelectListener{

	final EditorMainActivity activity;
	
	TemplateSelectCallback(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onShapeSelected(int drawMode, PolygonMask polygon) {
		activity.drawMode = drawMode;
		activity.currentShape = polygon;
		activity.showChooseImageDialog();

	}

}
