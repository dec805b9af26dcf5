/*
 * Mutable pair of two strings; both stay null until their setters run.
 */
package cn.qualelor.cartoon.model;

public class TextPair {

	private String first;
	
	private String second;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}
	
}
