/*
 * Holds the current user's level in memory, starting at 0. loadUserLevel sends a signed GET for
 * the given user with ui_id and ui fixed at 0, and LevelResponseCallback writes the first returned
 * level back through setLevel before calling the listener.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

public class UserLevelManager {
    private int level = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void loadUserLevel(int userid, TextActionListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();

        param.put("ui_id","0");
        param.put("ui","0");
        param.put("userid", userid + "");
        GetBuilder builder = OkHttpUtils.get().url(
                UrlConfig.memberSocreReadUrl);
        builder.params(param).sign(true, null).build().execute(new LevelResponseCallback(this, listener));
    }
}
