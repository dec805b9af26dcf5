package cn.qualelor.cartoon.qcbean;

public class SecrtInfo {
	private int userid;
	public SecrtInfo(int userid) {
		super();
		this.userid = userid;
	}

}
