package cn.qualelor.cartoon.qcbean;

import java.io.Serializable;

public class BookImageBean implements Serializable {

	private String url;
	private String bookid;

	public String getUrl() {
		return url;
	}

	public String getBookid() {
		return bookid;
	}

}
