/*
 * Contract for touch-driven strokes: touch callbacks feed points, draw renders them, and getMode
 * returns a per-brush value.
 */
package cn.qualelor.cartoon.editor.brush;

import android.graphics.Canvas;

/**
 * 统一笔刷接口
 * <p/>
 */
public interface Brush {
	void onTouchDown(float x, float y);
	
    void onTouchMove(float x, float y);

    void onTouchUp(float x, float y);

    void draw(Canvas canvas, boolean transform);

    int getMode();
}
