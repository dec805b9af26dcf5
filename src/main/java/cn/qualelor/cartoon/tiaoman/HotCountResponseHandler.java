/*
 * Reads hot_num from a raw JSON response and shows it, formatted by the owner, as the comment
 * count label on ChapterCommentFragment3.
 */
package cn.qualelor.cartoon.tiaoman;

import org.json.JSONException;
import org.json.JSONObject;

import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.http.ApiRequest;

class HotCountResponseHandler implements ApiRequest.OnRawResponseListener {
    final ChapterCommentFragment3 owner;

    HotCountResponseHandler(ChapterCommentFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onRawResponse(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
            // A missing key leaves the label untouched, while an empty or zero value shows 0条评论.
            if(json.has("hot_num")){
                String commentNum=json.getString("hot_num");
                if(!StringUtils.isEmpty(commentNum)&&Integer.parseInt(commentNum)!=0){
                    String num=owner.formatCount(Integer.parseInt(commentNum));
                    owner.commentNumText.setText(num+"条评论");
                } else{
                    owner.commentNumText.setText("0条评论");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
