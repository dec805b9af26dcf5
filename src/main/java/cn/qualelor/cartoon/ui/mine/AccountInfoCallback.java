/*
 * Parses the account-info response and copies the nickname, avatar URL, sex and city list into a
 * TAAccountSettingNewActivity, then asks it to rebind its views. The body is a JSON object whose
 * "data" string holds another object, and that object's own "data" object carries the fields. City
 * entries become a tree of CartoonCategory nodes, stored in the activity's static tags list. Any
 * parsing error is printed and stops the update before bindUserInfo runs.
 */
package cn.qualelor.cartoon.ui.mine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.qualelor.cartoon.common.Logger;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.model.CartoonCategory;

import com.zhy.http.okhttp.callback.StringCallback;

class AccountInfoCallback extends StringCallback {
    final TAAccountSettingNewActivity activity;

    AccountInfoCallback(TAAccountSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(Object _response, int id) {
        // The body arrives as Object and is parsed as text.
        parseAccountInfo((String) _response, id);
    }

    public void parseAccountInfo(final String _re, int id) {

        try {
            Logger.logErrorWithTag(
                    TAAccountSettingNewActivity.class.getSimpleName() + "ssssssssddddd", _re);
            JSONObject json = new JSONObject(_re);
            // getString returns the nested value as text, so a second JSONObject is built from it;
            // a missing key throws and lands in the catch.
            String data = json.getString("data");
            JSONObject jo = new JSONObject(data);

            jo = jo.getJSONObject("data");

            // Each field is copied only when present, so absent keys leave the activity's earlier
            // values in place.
            if (jo.has("nickname")) {
                activity.nickname = jo.getString("nickname");
            }
            if (jo.has("head")) {
                activity.headerUrl = jo.getString("head");
            }
            if (jo.has("sex")) {
                activity.typeKey = jo.getString("sex");
            }

            if (jo.has("city")) {
                // An empty city value clears the shared tags list instead of being parsed.
                if (!StringUtils.isEmpty(jo.getString("city"))) {
                    JSONArray ja = jo.getJSONArray("city");
                    int len = ja.length();

                    // Children are attached to an already seen parent; top-level entries are kept in the list
                    Map<Integer, CartoonCategory> map = new HashMap<Integer, CartoonCategory>();
                    List<CartoonCategory> datas = new ArrayList<CartoonCategory>();
                    for (int i = 0; i < len; i++) {
                        JSONObject jobject = ja.getJSONObject(i);
                        CartoonCategory tag = new CartoonCategory();
                        tag.parseFromJson(jobject);
                        // Worked example: entries with (classId, parentId) of (1,0), (5,1) and
                        // (7,9) give one top-level node 1 with child 5. Entry 7 is only stored in
                        // the map, because parent 9 was never seen and its parentId is not 0. A
                        // parent must come before its children in the array.
                        if (tag.getParentId() > 0
                                && map.containsKey(tag.getParentId())) {
                            map.get(tag.getParentId()).addChild(tag);
                        } else {
                            // Only nodes that were not attached as children are registered as
                            // possible parents, so a child's own children are not linked to it.
                            map.put(tag.getClassId(), tag);
                            if (tag.getParentId() == 0) {
                                datas.add(tag);
                            }
                        }
                    }
                    // tags is static and shared; it is replaced only after the whole array has
                    // parsed.
                    TAAccountSettingNewActivity.tags.clear();
                    TAAccountSettingNewActivity.tags.addAll(datas);
                } else {
                    TAAccountSettingNewActivity.tags.clear();
                }
            }
            // Runs whether or not a city key was present.
            activity.bindUserInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
