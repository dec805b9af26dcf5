/*
 * Adds an editor description to the book detail model. parseFromJson lets the parent parse first,
 * then stores "editor_des", using "" when it is absent or null.
 */
package cn.qualelor.cartoon.model;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class EditorBookDetailInfo extends CartoonBookDetailInfo {
	/** 编辑推荐*/
	private String editorDes;
	public String getEditorDes() {
		return editorDes;
	}
	public void setEditorDes(String editorDes) {
		this.editorDes = editorDes;
	}
	
	@Override
	public void parseFromJson(JSONObject data) throws JSONException{
		super.parseFromJson(data);
		setEditorDes(data.isNull("editor_des")?"":data.getString("editor_des"));
	}
}
