/*
 * Parses the member level reply requested by UserLevelManager.loadUserLevel, stores the first
 * entry's exp_lv_id in that manager, and then notifies the optional listener with an empty text.
 * The reply nests its list two levels deep, as data inside data, so both layers are unwrapped
 * before Gson reads the array.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.qcbean.MIneLevel;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;
import com.zhy.http.okhttp.callback.StringCallback;

class LevelResponseCallback extends StringCallback {
    final UserLevelManager levelManager;
    final TextActionListener levelListener;

    LevelResponseCallback(UserLevelManager levelManager, TextActionListener levelListener) {
        super();
        this.levelManager = levelManager;
        this.levelListener = levelListener;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleLevelResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleLevelResponse(String response, int id) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String itemData = "";
            if (jsonObject.has("data")) {
                itemData = jsonObject.getString("data");
            }
            // A missing outer data leaves an empty string, which JSONObject rejects; the catch
            // then ends handling and the listener is not called.
            JSONObject jsonObject1 = new JSONObject(itemData);
            String allData = "";
            if (jsonObject1.has("data")) {
                allData = jsonObject1.getString("data");
            }
            Gson gson = new Gson();
            List<MIneLevel> mIneLevelList = gson.fromJson(allData, new LevelListTypeToken(this).getType());
            // A null or empty list leaves the stored level unchanged and the listener uncalled.
            if (mIneLevelList != null && mIneLevelList.size() != 0) {
                MIneLevel mIneLevel = mIneLevelList.get(0);
                levelManager.setLevel(mIneLevel.getExp_lv_id());
                if (levelListener != null) {
                    levelListener.onPrimary("");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
