/*
 * Serializable record of one layer: position, scale, image path, colour, stroke width, four text
 * fields, a count and an index. Accessors only store and return values; nothing is validated or
 * derived.
 */
package cn.qualelor.cartoon.editor.brush;

import java.io.Serializable;

/**
 * 图层信息
 *
 */
public class LayerInfo implements Serializable {
	/**
	 * Position, scale and stroke width are plain floats that start at 0 and accept any value,
	 * negatives included.
	 */
	private float x;
	private float y;
	private float scale;
	private String path;
	private int color;
	private float strokeWidth;
	private String title;
	private String author;
	private String summary;
	private String tag;

	private int count;
	
	/**
	 * Stored as given; nothing here ties it to a place in a list or checks its range.
	 */
	private int index;
	
	/**
	 * Reads the path field; only the accessor names carry the Layer prefix, and Java serialization
	 * records the field under the name path.
	 */
	public String getLayerPath() {
		return path;
	}

	public void setLayerPath(String path) {
		this.path = path;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public float getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
