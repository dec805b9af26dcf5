/*
 * A Gson deserializer for NewCommentItem: a JSON object is mapped normally and any other element
 * becomes a blank NewCommentItem, so non-object data does not fail parsing.
 */
package cn.qualelor.cartoon.bean;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class JsonEmptyDataDeserializer implements
		JsonDeserializer<NewCommentItem> {
	public Object m_obj = null;

	@Override
	public NewCommentItem deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) throws JsonParseException {
		NewCommentItem item = null;
		if (json.isJsonObject()) {
			// A fresh Gson without this deserializer parses the object by default rules, so the
			// call does not come back into this method.
			item = (NewCommentItem) new Gson().fromJson(json.getAsJsonObject(),
					typeOfT);
		} else {
			// non-object data (e.g. an empty array) yields an empty item
			item = new NewCommentItem();
		}
		return item;
	}

	public void setObj(Object obj) {
		m_obj = obj;
	}
}
