/*
 * Parses the user works list into a TieziListBean and reports to the loader's ListResultListener.
 * On success, the loader's start cursor is set to the response's end value. The listener then gets
 * the post list, or an empty string when the list is null or empty, together with that cursor. On
 * a network error it gets an empty string and 0.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.TieziListBean;

import com.zhy.http.okhttp.callback.JsonCallback;

import java.util.ArrayList;

import okhttp3.Call;

class UserPostsCallback extends JsonCallback<TieziListBean> {

    final UserPostsLoader owner;

    UserPostsCallback(UserPostsLoader owner, Context context, Class<TieziListBean> type){
        super(context, type);
        this.owner = owner;
    }

    @Override
    public void onResponse(TieziListBean response, int id) {
        handleResponse(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        if(owner.listener != null){
            owner.listener.onResult("", 0);
        }
    }

    public void handleResponse(TieziListBean response, int id) {
        super.onResponse(response, id);
        ArrayList<CircleDetailPostInfo> list = response.getData();
        // The cursor is updated before the empty check, so even an empty page moves it.
        owner.start = response.getEnd();
        if (list != null && list.size() > 0) {
            if(owner.listener != null){
                owner.listener.onResult(list, owner.start);
            }
        } else {
            if(owner.listener != null){
                owner.listener.onResult("", owner.start);
            }
        }
    }
}
