/*
 * Six public fields with no accessors; callers read and assign them directly, with no checks.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class ThemeData implements Serializable {

	public String head;
	public String thumb;
	public String nickname;
	public String title;
	public int id;
	public int userid;

}
