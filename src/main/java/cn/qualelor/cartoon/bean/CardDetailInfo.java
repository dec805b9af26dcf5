/*
 * Post detail wrapper whose parseJson fills a given instance from a JSON response: three top-level
 * ints, then, when present, a nested work_info object converted field by field into a CardInfo
 * with its level info, picture list and tag list. The new CardInfo is attached only at the end, so
 * a failure midway leaves the target's ids set but its work_info unchanged.
 */
package cn.qualelor.cartoon.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardDetailInfo{
    private int userid;
    private int works_id;
    private int mine; //是否是自己的帖子 1为自己的
    private CardInfo work_info;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getWorks_id() {
        return works_id;
    }

    public void setWorks_id(int works_id) {
        this.works_id = works_id;
    }

    public int getMine() {
        return mine;
    }

    public void setMine(int mine) {
        this.mine = mine;
    }

    public CardInfo getWork_info() {
        return work_info;
    }

    public void setWork_info(CardInfo work_info) {
        this.work_info = work_info;
    }

    /**
     * Fills the passed info, not this, so a caller may parse into any instance; null or absent
     * top-level ints become 0 because isNull is true for missing keys.
     */
    public void parseJson(CardDetailInfo info,JSONObject jsonObject) throws JSONException {
        info.setUserid(jsonObject.isNull("userid")?0:jsonObject.getInt("userid"));
        info.setWorks_id(jsonObject.isNull("works_id")?0:jsonObject.getInt("works_id"));
        info.setMine(jsonObject.isNull("mine")?0:jsonObject.getInt("mine"));
        // has() is true for a key holding JSON null, and getJSONObject then throws JSONException,
        // so work_info must be an object whenever the key exists.
        if (jsonObject.has("work_info")) {
            JSONObject work_info = jsonObject.getJSONObject("work_info");
            CardInfo cardInfo = new CardInfo();
            // Numeric post fields are read as text and converted, so "12" becomes 12; non-numeric
            // text throws NumberFormatException, which is not a JSONException and escapes the
            // declared throws.
            cardInfo.setId(work_info.isNull("id")?0: Integer.valueOf(work_info.getString("id")));
            cardInfo.setUserid(work_info.isNull("userid")?0:Integer.valueOf(work_info.getString("userid")));
            cardInfo.setAuthor(work_info.isNull("author")?"":work_info.getString("author"));
            cardInfo.setPraise(work_info.isNull("praise")?0:Integer.valueOf(work_info.getString("praise")));
            cardInfo.setContent(work_info.isNull("content")?"":work_info.getString("content"));
            cardInfo.setComment_num(work_info.isNull("comment_num")?0:Integer.valueOf(work_info.getString("comment_num")));
            cardInfo.setPage_count(work_info.isNull("page_count")?0:Integer.valueOf(work_info.getString("page_count")));
            cardInfo.setThid(work_info.isNull("thid")?0:Integer.valueOf(work_info.getString("thid")));
            // Long.decode reads the time strings, so a 0x or # prefix is taken as hexadecimal and
            // a leading 0 as octal; plain decimal digits parse as usual.
            cardInfo.setLastqtime(work_info.isNull("lastqtime")?0:Long.decode(work_info.getString("lastqtime")));
            cardInfo.setTime(work_info.isNull("time")?0:Long.decode(work_info.getString("time")));
            cardInfo.setWorks_pic_head(work_info.isNull("works_pic_head")?"":work_info.getString("works_pic_head"));
            cardInfo.setCircle_name(work_info.isNull("circle_name")?"":work_info.getString("circle_name"));
            cardInfo.setCircle_head(work_info.isNull("circle_head")?"":work_info.getString("circle_head"));
            cardInfo.setHead(work_info.isNull("head")?"":work_info.getString("head"));
            cardInfo.setUser_auth_url(work_info.isNull("user_auth_url")?"":work_info.getString("user_auth_url"));
            cardInfo.setIs_praise(work_info.isNull("is_praise")?0:work_info.getInt("is_praise"));
            // is_administer alone defaults to 1 when null, while the other flags here default to
            // 0.
            cardInfo.setIs_administer(work_info.isNull("is_administer")?1:work_info.getInt("is_administer"));
            cardInfo.setIs_notice(work_info.isNull("is_notice")?0:work_info.getInt("is_notice"));
            cardInfo.setIs_circle_hot(work_info.isNull("is_circle_hot")?0:work_info.getInt("is_circle_hot"));
            cardInfo.setIs_active(work_info.isNull("is_active")?0:work_info.getInt("is_active"));
            // The level object is parsed only when non-null, so user_lv_title stays null on the
            // CardInfo otherwise.
            if (!work_info.isNull("user_lv_title")){
                JSONObject user_data = work_info.getJSONObject("user_lv_title");
                UserLvInfo lvInfo = new UserLvInfo();
                lvInfo.parseJson(lvInfo,user_data);
                cardInfo.setUser_lv_title(lvInfo);
            }

            if (work_info.has("works_pic")){
                JSONArray works_pic = work_info.getJSONArray("works_pic");
                ArrayList<WorkPic> pics = new ArrayList<>();
                for (int i = 0; i < works_pic.length(); i++) {
                    // Each array element is cast to JSONObject, so a non-object element throws
                    // ClassCastException; an empty array still yields an empty list.
                    JSONObject jsonObject1=(JSONObject) works_pic.get(i);
                    WorkPic workPic = new WorkPic();
                    workPic.parseJson(jsonObject1);
                    pics.add(workPic);
                }
                cardInfo.setWorks_pic(pics);
            }
            if (work_info.has("works_tag")){
                JSONArray works_pic = work_info.getJSONArray("works_tag");
                ArrayList<TagInfo> pics = new ArrayList<>();
                for (int i = 0; i < works_pic.length(); i++) {
                    JSONObject jsonObject1=(JSONObject) works_pic.get(i);
                    TagInfo workPic = new TagInfo();
                    workPic.parseJson(jsonObject1);
                    pics.add(workPic);
                }
                cardInfo.setWorks_tag(pics);
            }
            info.setWork_info(cardInfo);
        }
    }
}
