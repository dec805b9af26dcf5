/*
 * Stores one entry as a map of string keys to string values. Name and letters are typed accessors
 * over fixed keys, and getValue and setValue reach any other key.
 */
package cn.qualelor.cartoon.sortlist;

import java.util.HashMap;

public class SortItem {
	private static final String KEY_NAME = "name";
	private static final String KEY_LETTERS = "letters";
	/**
	 * Each item owns its own map. Setting the same key again overwrites the earlier value.
	 */
	private HashMap<String, String>   values = new HashMap<String, String>();
	
	public String  getName() {
		return this.getValue(KEY_NAME);
	}
	
	public void setName(String name) {
		this.setValue(KEY_NAME,name);
	}

	public String getLetters() {
		return this.getValue(KEY_LETTERS);
	}

	public void setLetters(String letters) {
		this.setValue(KEY_LETTERS,letters);
	}

	public String  getValue(String key){
		return values.get(key);
	}
	
	public void setValue(String key, String value) {
		values.put(key, value);
	}
	
	/**
	 * Returns null when no name has been set.
	 */
	@Override
	public String toString() {
		return getName();
	}
}
