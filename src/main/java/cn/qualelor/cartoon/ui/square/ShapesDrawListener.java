/*
 * Sets the given shapes on the template view during its first pre-draw pass only; later passes
 * skip the setup, and returning true lets every frame draw.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.ViewTreeObserver;

import cn.qualelor.cartoon.editor.TemplateEditorView;

import java.util.List;

class ShapesDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final EditorMainActivity activity;
	final TemplateEditorView view;
	final List shapes;
	boolean initialized;

	ShapesDrawListener(EditorMainActivity activity, TemplateEditorView view,
			List shapes) {
		this.activity = activity;
		this.view = view;
		this.shapes = shapes;
	}

	@Override
	public boolean onPreDraw() {
		if (!initialized) {
			view.setShapes(shapes);
			initialized = true;
		}
		return true;
	}

}
