/*
 * On the first pre-draw, once the template view has been measured, scales the shapes to its
 * measured size and sets them on the view. The initialized flag makes later passes no-ops that
 * still let drawing proceed.
 */
package cn.qualelor.cartoon.ui.square;

import android.view.ViewTreeObserver;

import cn.qualelor.cartoon.editor.TemplateEditorView;
import cn.qualelor.cartoon.editor.brush.PolygonMask;

import java.util.ArrayList;
import java.util.List;

class ShapesPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

	final EditorMainActivity activity;
	final TemplateEditorView view;
	final ArrayList shapes;
	boolean initialized;

	ShapesPreDrawListener(EditorMainActivity activity, TemplateEditorView view,
			ArrayList shapes) {
		this.activity = activity;
		this.view = view;
		this.shapes = shapes;
	}

	@Override
	public boolean onPreDraw() {
		if (!initialized) {
			// Measured sizes are set by the measure pass, which runs before pre-draw, so they are
			// available here.
			int height = view.getMeasuredHeight();
			int width = view.getMeasuredWidth();

			List transformed = activity
					.scalePoints(shapes, height, width);

			// In MODE_DRAFT, the first scaled shape takes the first pending image. Clearing
			// imagePaths keeps it from being loaded again.
			if (activity.editType == EditorMainActivity.MODE_DRAFT
					&& activity.imagePaths != null && activity.imagePaths.size() > 0
					&& transformed != null && transformed.size() > 0) {
				activity.selectedShape = (PolygonMask) transformed
						.get(0);
				activity.selectedShape.loadImage(activity.imagePaths
						.get(0));
				activity.imagePaths = null;
			}

			view.setShapes(transformed);
			initialized = true;
		}
		return true;
	}

}
