/*
 * Read-only id and problem_name pair whose toString yields the name.
 */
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

	/** The picker wheel labels an item by this. */
	@Override
	public String toString() {
		// Returns null when problem_name was never filled.
		return problem_name;
	}

}
