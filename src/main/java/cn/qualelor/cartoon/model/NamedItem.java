/*
 * Pairs an int code with a name. Constructors that omit the code leave it at 0, and the
 * no-argument constructor also leaves the name null.
 */
package cn.qualelor.cartoon.model;

public class NamedItem {
	
	public NamedItem(){
		
	}
	
	public NamedItem(String name){
		this.name = name;
	}
	
	public NamedItem(int code,String name){
		this.code = code;
		this.name = name;
	}
	
	private int code;

	private String name;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
}
