package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;

public class UserLevelManager {
    private int level = 0;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Requests the user's level; the level field stays at its last value, starting at 0, until a
     * non-empty response arrives.
     */
    public void loadUserLevel(int userid, TextActionListener listener) {
        HashMap<String, String> param = new HashMap<String, String>();

        param.put("ui_id","0");
        param.put("ui","0");
        param.put("userid", userid + "");
        // Sends ui_id and ui as fixed "0" values together with the user id.
        com.g.a.a_2 builder = (com.g.a.a_2) com.g.a_2.d().a(
                UrlConfig.memberSocreReadUrl);
        builder.a(param).b(true, null).a().b(new LevelResponseCallback(this, listener));
    }
}
