package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class IssueTypeInfo implements Serializable {

	private String id;
	private String problem_name;

	public String getId() {
		return id;
	}

	public String getProblem_name() {
		return problem_name;
	}

}
