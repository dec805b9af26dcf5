package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class IssueTypeInfo implements Serializable {

	private int id;
	private String problem_name;

	public int getId() {
		return id;
	}

	public String getProblem_name() {
		return problem_name;
	}

}
