/*
 * Fills the work detail screen from the detail response. onSuccess first reads the author level
 * straight from the raw JSON. It then maps the same text with Gson into SquareDetialInfo and
 * copies the theme, author, time, content, counts, owner flags, collect and praise state, images
 * and praisers into the activity's fields and views. onFinish raises the activity's pendingLoads
 * counter and calls dismissPendingLoad, while error and exception do nothing.
 */
package cn.qualelor.cartoon.ui.square;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.ServerList;
import cn.qualelor.cartoon.bean.SquareDetialInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.helper.LevelIconUtils;
import cn.qualelor.cartoon.model.ApiError;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class DetailLoadCallback implements BaseRequestTask.RequestCallback {
    final SquareDetailNewActivity activity;

    DetailLoadCallback(SquareDetailNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resObj, Map<String, Object> inParams, Map<String, File> inFiles) {
        if(resObj != null) {
            // The author's level id is read from the raw JSON, not from the mapped bean
            int expLevel = 0;

            // A missing or null user_lv_title, or a missing exp_lv_id, leaves expLevel at 0. A
            // malformed value throws JSONException, which is only printed, so the level icon falls
            // back to level 0 and the Gson mapping below still runs.
            try {
                JSONObject json = new JSONObject(resObj.toString());
                if(json.has("work_info")) {
                    JSONObject workInfoJson = json.getJSONObject("work_info");
                    if(!workInfoJson.isNull("user_lv_title")) {
                        JSONObject levelJson = workInfoJson.getJSONObject("user_lv_title");
                        if(levelJson.has("exp_lv_id")) {
                            expLevel = levelJson.getInt("exp_lv_id");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Gson gson = new Gson();
            // Gson needs the DetailTypeToken subclass to supply SquareDetialInfo as the target
            // type; if the text doesn't match that shape, fromJson throws here and nothing on the
            // screen is filled.
            SquareDetialInfo info = gson.fromJson(resObj.toString(), (new DetailTypeToken(this)).getType());
            this.activity.themeText.setText(info.getTheme());
            this.activity.workInfo = info.getWork_info();
            if(this.activity.workInfo != null) {
                this.activity.authorText.setText(this.activity.workInfo.getAuthor());
                // pageUrl is only set here, so when work_info is absent the header image below
                // loads whatever pageUrl held before.
                this.activity.pageUrl = this.activity.workInfo.getHead();
                String time = CartoonApiUtils.formatDate(this.activity.workInfo.getTime(), true);
                this.activity.timeText.setText(time);
                // The content view is only made visible when there is text; an empty content
                // leaves it in whatever visibility it had.
                if(!TextUtils.isEmpty(this.activity.workInfo.getContent())) {
                    this.activity.contentText.setVisibility(View.VISIBLE);
                    this.activity.contentText.setText(this.activity.workInfo.getContent());
                }

                // Comparing the author id with the logged-in userId picks the second sort option,
                // which is report for other people's works and delete for one's own, and
                // canDeleteTag is set to match.
                if(this.activity.workInfo.getUserid() != this.activity.userId) {
                    this.activity.canDeleteTag = false;
                    this.activity.sortOptions[1] = "举报";
                } else {
                    this.activity.canDeleteTag = true;
                    this.activity.sortOptions[1] = "删除";
                }

                this.activity.commentCheck.setText(this.activity.formatCount(this.activity.workInfo.getComment_num()));
                this.activity.shareCheck.setText(this.activity.formatCount(this.activity.workInfo.getShare_count()));
                this.activity.praiseCheck.setText(this.activity.formatCount(this.activity.workInfo.getPraise()));
                this.activity.authorId = this.activity.workInfo.getUserid();
            }

            this.activity.headerImage.setImageURI(Uri.parse(this.activity.pageUrl));
            this.activity.levelImage.setImageResource(LevelIconUtils.getLevelIcon(expLevel));
            ServerList serverList = info.getSrc_server_list();
            if(serverList != null) {
                // A null CDN entry becomes an empty string, so cdnUrl is never null after a server
                // list arrives; without a server list, cdnUrl keeps its old value.
                this.activity.cdnUrl = serverList.getCdn() == null?"":serverList.getCdn();
            }

            // collected is also the collect id: 0 means not collected, and any other value is
            // stored as collectedId, e.g. 57 shows the filled icon and stores 57.
            if(info.getCollected() == 0) {
                this.activity.collected = false;
                this.activity.collectButton.setImageResource(R.mipmap.icon_collect_no);
            } else {
                this.activity.collected = true;
                this.activity.collectButton.setImageResource(R.mipmap.icon_collect);
                this.activity.collectedId = info.getCollected();
            }

            // taghit is stored in commentPage, which the tag click listeners use as a gate: 0 lets
            // a tag be praised, and any other value blocks it.
            this.activity.commentPage = info.getTaghit();
            // Each list is assigned to the activity just before the show call that follows it.
            this.activity.workPics = info.getWork_pic();
            this.activity.showContentImages();
            this.activity.praises = info.getWork_praise();
            this.activity.showPraisers();
            // praised is a 0/1 flag that mirrors the server's praised field: 0 shows the favor
            // icon and any other value shows the praised icon, the same icon PraiseSuccessCallback
            // sets.
            if(info.getPraised() == 0) {
                this.activity.praiseCheck.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.mipmap.icon_square_favor), null, null, null);
                this.activity.praised = 0;
            } else {
                this.activity.praised = 1;
                this.activity.praiseCheck.setCompoundDrawablesWithIntrinsicBounds(this.activity.getResources().getDrawable(R.drawable.icon_square_normal_praise), null, null, null);
            }
        }

    }

    @Override
    public void onError(ApiError error, Map<String, Object> inParams, Map<String, File> inFiles) {
    }

    @Override
    public void onFinish() {
        // pendingLoads is raised before dismissPendingLoad is called, so that method already
        // counts this load as done.
        ++this.activity.pendingLoads;
        this.activity.dismissPendingLoad();
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> inParams, Map<String, File> inFiles) {
    }
}
