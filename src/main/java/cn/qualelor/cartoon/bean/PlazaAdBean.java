/*
 * Read-only ad entry: thumb, title, an int id and type, and man_id kept as a String.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class PlazaAdBean implements Serializable {

	private String thumb;
	private int id;
	private String title;
	private int type;
	private String man_id;

	public String getThumb() {
		return thumb;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getMan_id() {
		return man_id;
	}

}
