/*
 * Supplies chat user profiles to the IM kit on request. getUserInfo starts an asynchronous signed
 * GET with the user id and the current time, then returns null at once. When the answer's code is
 * 0, the first session entry's id, name and head go to BadgeHelper.refreshUser.
 */
package cn.qualelor.cartoon.request2;

import android.net.Uri;

import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;
import okhttp3.Call;
import cn.qualelor.cartoon.common.DateUtils;

/**
 * Gives the IM kit a chat user's name and head: nothing at once, then the server's answer through
 * BadgeHelper.refreshUser, which refreshes the kit's cache.
 */
class ChatUserInfoProvider implements RongIM.UserInfoProvider {
    final BadgeHelper helper;

    ChatUserInfoProvider(BadgeHelper helper) {
        this.helper = helper;
    }

    @Override
    public UserInfo getUserInfo(String userId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userid_data", userId);
        // The time is fourteen digits, from year down to second, as the pattern gives.
        params.put("time", DateUtils.formatNow("yyyyMMddHHmmss"));
        OkHttpUtils.get().params(params).url(UrlConfig.chatUserInfo360Url).sign(true, "get_user_info").build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(Object o, int id) {
                        String s = (String) o;
                        JsonUtils jsonUtils = new JsonUtils();
                        // An answer whose code is not 0 is dropped.
                        if (jsonUtils.getIntValue(s, "code") == 0) {
                            List<ZpSessionListBean> beans = jsonUtils.parseSessionList(s);
                            // Only the first entry is used, and a null or empty list changes
                            // nothing.
                            if (beans != null && beans.size() > 0) {
                                ZpSessionListBean bean = beans.get(0);
                                // The id passed on comes from the answer, not from the userId that
                                // was asked for, and is converted to a String.
                                helper.refreshUser(String.valueOf(bean.getUserid()), bean.getUsername(), bean.getHead());
                            }
                        }
                    }
                });
        return null;
    }
}
