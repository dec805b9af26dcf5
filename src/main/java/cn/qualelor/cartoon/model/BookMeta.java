/*
 * Serializable holder of a single description string that can only be read from outside.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;

public class BookMeta implements Serializable {

	private String description;

	public String getDescription() {
		return description;
	}

}
