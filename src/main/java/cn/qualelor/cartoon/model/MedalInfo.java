/*
 * Plain mutable record of a medal's id, level, count and name, with getters and setters only;
 * unset ints read as 0 and the name as null.
 */
package cn.qualelor.cartoon.model;

public class MedalInfo {

	private int id;
	private int level;
	private int count;
	private String name;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getLevel() {
		return this.level;
	}
}
