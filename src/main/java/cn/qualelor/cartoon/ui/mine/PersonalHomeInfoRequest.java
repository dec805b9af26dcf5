/*
 * Parses the profile reply for another user's home page and writes it straight onto
 * PersonalHomeActivity fields and views. The body's "data" value is parsed into one object.
 * Profile fields are copied first and updateUserInfo is called. Then four optional collection
 * arrays fill their grids, and finally the certification block sets the badge. Keys missing from
 * the reply leave the matching fields and sections as they were. parseBody returns the Result it
 * was given, and the other callbacks are empty.
 */
package cn.qualelor.cartoon.ui.mine;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.qcbean.MyCollect;

import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

/**
 * Request for loading user info and favorites
 */
class PersonalHomeInfoRequest extends com.d.http.client.JsonResponseHandler {

    final PersonalHomeActivity activity;

    PersonalHomeInfoRequest(PersonalHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected com.d.a.a.core.Result parseBody(String content, com.d.a.a.core.Result result) throws Exception {
        // The whole body is written to the error log, under the activity's class name, on every
        // reply.
        Log.e(PersonalHomeActivity.class.getSimpleName(), content);
        JSONObject obj = new JSONObject(content);
        String data = obj.getString("data");
        // getString accepts either a nested object or a string holding JSON, since both yield text
        // that can be parsed here.
        JSONObject ta = new JSONObject(data);
        if (ta.has("nickname")) {
            activity.nickname = ta.getString("nickname");
        }
        if (ta.has("head")) {
            activity.avatarUrl = ta.getString("head");
        }
        if (ta.has("sex")) {
            activity.sex = ta.getString("sex");
        }
        if (!ta.isNull("user_lv_title")) {
            JSONObject levelObj = ta.getJSONObject("user_lv_title");
            // If the level object is present but has no exp_lv_id, level becomes 0. If
            // user_lv_title is absent or null, level is left unchanged.
            activity.level = levelObj.isNull("exp_lv_id") ? 0 : levelObj.getInt("exp_lv_id");
        }
        if (ta.has("is_concern")) {
            activity.concernStatus = ta.getInt("is_concern");
        }
        // updateUserInfo runs after the profile fields are set and before any list is handled, so
        // it sees the new nickname, avatar, sex, level and concern status.
        activity.updateUserInfo();

        if (ta.has("favoriteG")) {
            String collectString = ta.getString("favoriteG");
            Gson gs = new Gson();
            List<MyCollect> collects = gs.fromJson(collectString, new FavoriteGroupTypeToken(this).getType());
            // A null or empty favoriteG array hides the section but keeps the old cartoonCollects
            // items. A non-empty array replaces them.
            if (collects != null && collects.size() != 0) {
                activity.taCollectCartoonLayout.setVisibility(View.VISIBLE);
                activity.cartoonCollectGrid.setVisibility(View.VISIBLE);
                activity.cartoonCollects.clear();
                activity.cartoonCollects.addAll(collects);
                activity.cartoonCollectAdapter.notifyDataSetChanged();
                // The "more" text is hidden below 3 items. Two entries show both rows and no link;
                // three or more leave its visibility as it was.
                if (activity.cartoonCollects.size() < 3) {
                    activity.moreCartoonCollectText.setVisibility(View.GONE);
                }
            } else {
                activity.taCollectCartoonLayout.setVisibility(View.GONE);
                activity.cartoonCollectGrid.setVisibility(View.GONE);
            }
        }
        if (ta.has("favoriteF")) {
            String collectString = ta.getString("favoriteF");
            Gson gs = new Gson();
            List<MyCollect> collects = gs.fromJson(collectString, new FavoriteFolderTypeToken(this).getType());
            if (collects != null && collects.size() != 0) {
                activity.taCollectNovelLayout.setVisibility(View.VISIBLE);
                activity.novelCollectGrid.setVisibility(View.VISIBLE);
                activity.novelCollects.clear();
                activity.novelCollects.addAll(collects);
                activity.novelCollectAdapter.notifyDataSetChanged();
                // Here the threshold is 2, so a single novel favorite hides the "more" text.
                if (activity.novelCollects.size() < 2) {
                    activity.moreNovelCollectText.setVisibility(View.GONE);
                }
            } else {
                activity.taCollectNovelLayout.setVisibility(View.GONE);
                activity.novelCollectGrid.setVisibility(View.GONE);
            }
        }

        if (ta.has("game")) {
            String collectString = ta.getString("game");
            Gson gs = new Gson();
            List<MyCollect> collects = gs.fromJson(collectString, new GameCollectTypeToken(this).getType());
            if (collects != null && collects.size() != 0) {
                // Unlike the favorites, the game list shows its "more" text at 3 or more items and
                // never hides it. Three entries show it; two leave it as it was.
                if (collects.size() >= 3) {
                    activity.moreTaCartoonText.setVisibility(View.VISIBLE);
                }
                activity.taCartoonLayout.setVisibility(View.VISIBLE);
                activity.hisCartoonGrid.setVisibility(View.VISIBLE);
                activity.hisCartoons.clear();
                activity.hisCartoons.addAll(collects);
                activity.hisCartoonAdapter.notifyDataSetChanged();
            } else {
                activity.taCartoonLayout.setVisibility(View.GONE);
                activity.hisCartoonGrid.setVisibility(View.GONE);
            }
        }
        if (ta.has("fiction")) {
            String collectString = ta.getString("fiction");
            Gson gs = new Gson();
            List<MyCollect> collects = gs.fromJson(collectString, new FictionCollectTypeToken(this).getType());
            if (collects != null && collects.size() != 0) {
                // The fiction list shows its "more" text from 2 items upward.
                if (collects.size() >= 2) {
                    activity.moreTaNovelText.setVisibility(View.VISIBLE);
                }
                activity.taNovelLayout.setVisibility(View.VISIBLE);
                activity.hisNovelGrid.setVisibility(View.VISIBLE);
                activity.hisNovels.clear();
                activity.hisNovels.addAll(collects);
                activity.hisNovelAdapter.notifyDataSetChanged();
            } else {
                activity.taNovelLayout.setVisibility(View.GONE);
                activity.hisNovelGrid.setVisibility(View.GONE);
            }
        }
        if (ta.has("user_auth_info")) {
            JSONObject user_auth_info = ta.getJSONObject("user_auth_info");
            // Missing or null auth fields default to an empty string or 0, so a stateValue of 0
            // selects neither badge style below.
            activity.extraInfo = user_auth_info.isNull("user_auth_name") ? "" : user_auth_info.getString("user_auth_name");
            activity.remark = user_auth_info.isNull("user_auth_url") ? "" : user_auth_info.getString("user_auth_url");
            activity.stateValue = user_auth_info.isNull("user_auth_id") ? 0 : user_auth_info.getInt("user_auth_id");
            activity.stateCode = user_auth_info.isNull("user_auth_color") ? 0 : user_auth_info.getInt("user_auth_color");

            // This is the only place the certification layout is made visible; an empty name
            // leaves it in whatever state it had.
            if (activity.extraInfo != null && !"".equals(activity.extraInfo)) {
                activity.certificationLayout.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(activity.extraInfo)) {
                activity.certificationFlagText.setText(activity.extraInfo);
            }

            // stateValue 2 and 5 each choose an icon and a text colour.
            // PersonalHomeAuthClickListener reads the same value to choose its page.
            if (activity.stateValue == 2) {
                activity.certificationFlagImage.setBackgroundResource(R.mipmap.zp_renzhengzuozhe);
                activity.certificationFlagText.setTextColor(activity.getResources().getColor(R.color.text_number_press_color));
            } else if (activity.stateValue == 5) {
                activity.certificationFlagImage.setBackgroundResource(R.mipmap.zp_daiv);
                activity.certificationFlagText.setTextColor(activity.getResources().getColor(R.color.fe715f));
            }
        }

        return result;
    }

    @Override
    public void onStart(com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onResult(Object o, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onSuccess(com.d.a.a.core.Result result, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onFailure(com.d.a.a.core.Result results, com.d.a.a.core.RequestData requestData) {
    }

    @Override
    public void onCacheFlag(boolean b, com.d.a.a.core.RequestData requestData) {
    }
}
