/*
 * Applies the result of a praise toggle to the top comment: praiseType 1 sets it praised with the
 * filled icon, any other value unpraised. The response is then read as a JSON string, and when it
 * holds data.support that number becomes the shown count and the comment's support, and
 * commentAdded is set.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.http.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

/** 评论点赞网络请求回调 */
class PraiseResponseCallback implements ApiRequest.OnSuccessListener {

    PraiseResponseCallback(TiaomanCommentDetailActivity activity, int state) {
        this.activity = activity;
        praiseType = state;
    }

    final TiaomanCommentDetailActivity activity;
    final int praiseType;

    @Override
    public void onSuccess(Object obj) {
        // 改变点赞图片显示
        if (praiseType == 1) {
            activity.topComments.get(0).setPraise(1);
            activity.praisePic.setImageDrawable(activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praised));
        } else {
            activity.topComments.get(0).setPraise(0);
            activity.praisePic.setImageDrawable(activity.getResources().getDrawable(R.mipmap.iv_circle_detail_item_praise));
        }
        // The flag and icon have already changed at this point, so a body that fails to parse
        // still flips them; a JSONException is only printed and the count stays as it was.
        String result = (String) obj;
        int praiseNum = 0;
        JSONObject object;

        try {
            object = new JSONObject(result);
            // For a body such as {"data":{"support":12}} the label shows 12; if either key is
            // absent nothing further changes.
            if (object.has("data")) {
                JSONObject jsonObject = object.getJSONObject("data");
                if (jsonObject.has("support")) {
                    praiseNum = jsonObject.getInt("support");
                    activity.praiseNumTxt.setText(praiseNum + "");
                    activity.topComments.get(0).setSupport(praiseNum);
                    activity.commentAdded = true;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
