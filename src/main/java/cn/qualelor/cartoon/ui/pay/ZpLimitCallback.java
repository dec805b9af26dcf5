/*
 * Handles a string reply for ZpChongLimit. When the JSON code is 0, it decodes the data member
 * into a ZpChongLimitBead, appends its list to the limit's list, gives the adapter the server's
 * current time and refreshes it. Errors are ignored.
 */
package cn.qualelor.cartoon.ui.pay;

import cn.qualelor.cartoon.bean.ZpChongLimitBead;
import cn.qualelor.cartoon.common.JsonUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class ZpLimitCallback extends StringCallback {

    private final ZpChongLimit limit;

    ZpLimitCallback(ZpChongLimit limit) {
        this.limit = limit;
    }

    @Override
    public void onResponse(Object response, int id){
        this.parseResponse((String)response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    public void parseResponse(String response, int id)  {
        JsonUtils util = new JsonUtils();
        int status = util.getIntValue(response, "code");
        if (status == 0) {
            String dataStr = util.getStringValue(response, "data");
            ZpChongLimitBead book = util.parseChongLimitBead(dataStr);
            // A null bean or an empty or missing list leaves the list, the adapter and its current
            // time untouched.
            if(book != null && book.getList() != null && book.getList().size() >0){

                limit.limitList .addAll( book.getList());
                limit.adapter.setCurrentTime(Long.valueOf(book.getCurtime()));
                limit.adapter.notifyDataSetChanged();
            }

        }

    }
}
