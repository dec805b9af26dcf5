/*
 * Read-only pair of a title and a content string, nothing more.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ReportUsefulInfo implements Serializable {

	private String title;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

}
