/*
 * Plain holder pairing a string key with a string value and an int type tag; the class gives the
 * type no meaning of its own.
 */
package cn.qualelor.cartoon.model;

public class KeyValueItem {
	private String key;
	private String value;
	private int type;
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getValue() {
		return value;
	}
	
	public void setValue (String value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
