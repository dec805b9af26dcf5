/*
 * After a like request succeeds, sets the praise flag to match the type sent. It then parses the
 * response string and, when data.support is present, stores the new count and refreshes the list.
 * If support is missing, the flag is updated but no refresh happens, so the icon changes only at
 * the next bind.
 */
package cn.qualelor.cartoon.adapter;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.http.ApiRequest;

 class PraiseResponseListener3 implements ApiRequest.OnSuccessListener {
     final PraiseClickListener9 owner;
     final int type;

     PraiseResponseListener3(PraiseClickListener9 praiseClickListener9, int type) {
         this.owner = praiseClickListener9;
        this.type = type;
    }

    @Override
    public void onSuccess(Object object) {
        if (type == 1) {
            owner.comment.setPraise(1);
        } else {
            owner.comment.setPraise(0);
        }
        // The success object is cast to String, so the request has to deliver the raw response
        // text.
        String data = (String) object;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            if (jsonObject.has("data")) {
                JSONObject resultJson = jsonObject.getJSONObject("data");
                if (resultJson.has("support")) {
                    int support = resultJson.getInt("support");
                    owner.comment.setSupport(support);
                    owner.owner.notifyDataSetChanged();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
