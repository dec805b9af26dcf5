/*
 * One node of a category tree: parseFromJson fills the node's own fields, where org.json gives 0
 * for a missing number and an empty string for a missing name, and callers link nodes through
 * addChild.
 */
package cn.qualelor.cartoon.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;

public class CartoonCategory implements Serializable {

	private String className;
	private List<CartoonCategory> children;
	private int parentId;
	private int classId;

	public String getClassName() {
		return className;
	}

	public List<CartoonCategory> getChildren() {
		return children;
	}

	public int getParentId() {
		return parentId;
	}

	public int getClassId() {
		return classId;
	}

	/** Reads class_id, class_name and parent_id; children are attached later through addChild. */
	public void parseFromJson(JSONObject json) {
		classId = json.optInt("class_id");
		className = json.optString("class_name");
		parentId = json.optInt("parent_id");
	}

	public void addChild(CartoonCategory child) {
		// The list is made on the first add, so a leaf's getChildren returns null, not an empty
		// list.
		if (children == null) {
			children = new ArrayList<CartoonCategory>();
		}
		children.add(child);
	}
}
