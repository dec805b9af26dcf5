/*
 * Mutable holder for one doodle's edit state: type, translation, stretch and rotation points,
 * angle, scale, flip, line width, pivot and selection. It has no logic; each getter returns what
 * its setter last stored, so the point fields and pivot are null and scale is 0 until set.
 */
package cn.qualelor.cartoon.editor.brush;

import android.graphics.PointF;

/**
 * 涂鸦变化状态
 */
public class EditState {
	// 类型
	private int type = 0;
	// 平移变化
	private PointF origin;
	// 拉伸变化
	private PointF corner;
	// 旋转变化
	private PointF anchor;
	/**
	 * Rotation amount; starts at 0 and is kept as given, with no range or unit applied here.
	 */
	private float angle = 0;
	// 缩放比例
	private float scale;
	// 镜像翻转
	private boolean flipped = false;
	// 线宽度
	private float width = 0;
	// 中心点
	private PointF pivot;
	// 是否选中
	private boolean selected;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	
	public boolean isFlipped() {
		return flipped;
	}
	
	public void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}
	
	public float getWidth() {
		return width;
	}
	
	public void setWidth(float width) {
		this.width = width;
	}
	
	public float getScale() {
		return scale;
	}
	
	public void setScale(float scale) {
		this.scale = scale;
	}
	
	public PointF getAnchor() {
		return anchor;
	}
	
	/**
	 * Stores the caller's PointF itself, not a copy, so later changes to that point show through
	 * getAnchor; the other point setters behave the same way.
	 */
	public void setAnchor(PointF anchor) {
		this.anchor = anchor;
	}
	
	public PointF getOrigin() {
		return origin;
	}
	
	public void setOrigin(PointF origin) {
		this.origin = origin;
	}

	public PointF getPivot() {
		return pivot;
	}

	public void setPivot(PointF pivot) {
		this.pivot = pivot;
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public PointF getCorner() {
		return corner;
	}

	public void setCorner(PointF corner) {
		this.corner = corner;
	}
	
	public float getAngle() {
		return angle;
	}
	
	public void setAngle(float angle) {
		this.angle = angle;
	}
	
}
