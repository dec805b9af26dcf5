package cn.qualelor.cartoon.ui.square;

import android.view.View;

import cn.qualelor.cartoon.editor.TemplateEditorView;
import cn.qualelor.cartoon.editor.brush.PolygonMask;

/**
 * Records the touched shape and draw mode, then shows the template options like an edit.
 */
class TemplateTouchCallback implements TemplateEditorView.OnShapeTouchListener {

	final EditorMainActivity activity;
	
	TemplateTouchCallback(EditorMainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onShapeTouch(View v, int drawMode, PolygonMask polygon) {
		activity.drawMode = drawMode;
		activity.currentShape = polygon;
		activity.showTemplateDialog();

	}

}
