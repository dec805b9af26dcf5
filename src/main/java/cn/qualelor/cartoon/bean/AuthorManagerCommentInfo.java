/*
 * Holds a single top_index value; nothing in the class sets it.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class AuthorManagerCommentInfo implements Serializable {

	private int top_index;

	public int getTop_index() {
		return top_index;
	}

}
