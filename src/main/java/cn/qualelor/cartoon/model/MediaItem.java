/*
 * Plain holder for one image entry: its name, path, position and a selection flag. The no-argument
 * constructor leaves both strings null, position 0 and selected false. The four-argument
 * constructor sets all four fields at once, and its parameter order puts position before selected.
 */
package cn.qualelor.cartoon.model;

public class MediaItem {
	private String name;// 用于存放图片的名称
	private String url;// 用于存放图片的路径
	// 用于判断图片是否被选择的标志,被选中后标志位为真
	private boolean selected;
	// 用于存放图片的所在文件中的位置
	private int position;

	public MediaItem() {
	}

	public MediaItem(String name, String url, int position, boolean selected) {
		this.name = name;
		this.url = url;
		this.position = position;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
