/*
 * Holds a single list of Comment objects behind a getter and setter; the class is Serializable,
 * and the setter stores the caller's list without copying it.
 */
package cn.qualelor.cartoon.qcbean;

import cn.qualelor.cartoon.model.Comment;

import java.io.Serializable;
import java.util.List;

public class BookCommentInfoObj implements Serializable {
	private List<Comment> bookCommentInfos;

	public List<Comment> getBookCommentInfos() {
		return bookCommentInfos;
	}

	public void setBookCommentInfos(List<Comment> bookCommentInfos) {
		this.bookCommentInfos = bookCommentInfos;
	}


}
