/*
 * A plain holder for a comment tag's type, name and icon, with no parsing of its own; each field
 * stays null or 0 until set.
 */
package cn.qualelor.cartoon.model;

public class CommentTag {

	/**评论的tag类型*/
	private int type;
	/**名字*/
	private String name;
	/**图标*/
	private String icon;
	

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
}
