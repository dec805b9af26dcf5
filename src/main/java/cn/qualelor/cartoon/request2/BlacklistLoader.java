/*
 * Fetches the IM blacklist and turns it into a user-info request. loadBlacklist asks RongIMClient
 * for the list, and BlacklistCallback hands any non-empty result to uploadBlacklist. That method
 * serializes the ids to a JSON array and passes them to ConversationManager.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.callback.ExtendedListener;

import com.google.gson.Gson;

import io.rong.imlib.RongIMClient;

import java.util.List;

public class BlacklistLoader {
    ExtendedListener view = null;
    Context context;

    public BlacklistLoader(ExtendedListener view, Context context) {
        super();
        this.view = view;
        this.context = context;
    }

    public void loadBlacklist() {
        // When there is no client instance, nothing is requested and the view gets no callback.
        if (RongIMClient.getInstance() != null) {
            BlacklistCallback callback = new BlacklistCallback(this);
            RongIMClient.getInstance().getBlacklist(callback);
        }
    }

    final void uploadBlacklist(String[] list) {
        ConversationManager manager = new ConversationManager(view, context);
        // A String array serializes to a JSON array of ids, for example ["a","b"].
        String jsonStr = new Gson().toJson(list);
        if (!TextUtils.isEmpty(jsonStr)) {
            manager.fetchUserInfos(jsonStr, "", (List) null);
        }
    }
}
