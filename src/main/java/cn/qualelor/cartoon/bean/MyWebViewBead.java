/*
 * Write-only holder for userid, username, login_ident and version strings; it has setters and no
 * getters, so nothing in the class reads its fields back.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class MyWebViewBead implements Serializable {

	private String userid;
	private String username;
	private String login_ident;
	private String version;

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setLogin_ident(String login_ident) {
		this.login_ident = login_ident;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
