/*
 * Serializable list of ThemeData plus userid, start, end, home and cdn; no methods.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class SquareTheme implements Serializable {

	public int userid;
	public int start;
	public int end;
    public List<ThemeData> data;
	public int home;
	public String cdn;
}
