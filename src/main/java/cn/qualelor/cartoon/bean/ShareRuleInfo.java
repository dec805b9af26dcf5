/*
 * Read-only title, ast_title and prize; unset strings read as null and prize reads as 0.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ShareRuleInfo implements Serializable {

	private String title;
	private String ast_title;
	private int prize;

	public String getTitle() {
		return title;
	}

	public String getAst_title() {
		return ast_title;
	}

	public int getPrize() {
		return prize;
	}

}
