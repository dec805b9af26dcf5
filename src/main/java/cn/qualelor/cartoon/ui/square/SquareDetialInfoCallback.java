/*
 * Fills the square detail screen from the work-detail response. Gson parses the raw text into
 * SquareDetialInfo. Its fields are then copied into the activity's state (work info, avatar, pics,
 * praises, tags, and the collect, praise and tag flags) and onto its views. The method ends with
 * refreshFlags, which runs only after tags is set. A null response leaves the screen untouched.
 */
package cn.qualelor.cartoon.ui.square;

import android.net.Uri;
import android.widget.LinearLayout;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.SquareDetialInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

class SquareDetialInfoCallback implements BaseRequestTask.RequestCallback {
    final SquareDetialActivity activity;

    SquareDetialInfoCallback(SquareDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object raw, Map<String, Object> strParams, Map<String, File> fileParams) {

        if (raw != null) {
            // The type token supplies SquareDetialInfo as the target type; the callback reference
            // it takes has no effect on parsing.
            SquareDetialInfo info = new Gson().fromJson(raw.toString(),
                    new SquareDetialInfoTypeToken(this).getType());
            activity.workInfo = info.getWork_info();
            if (activity.workInfo != null) {

                activity.userNameText.setText(activity.workInfo.getAuthor());
                activity.avatarUrl = activity.workInfo.getHead();
                String time = CartoonApiUtils.formatDate(activity.workInfo.getTime(), true);
                activity.createTimeText.setText(time);
                activity.contentText.setText(activity.workInfo.getContent());
                activity.praiseCountText.setText(activity.workInfo.getPraise() + "");


                // Comparing the work's author id with the signed-in user decides ownership: the
                // user's own work gets the delete icon, anyone else's gets the report icon.
                if (activity.workInfo.getUserid() != activity.userId) {
                    activity.isOwnWork = false;
                    activity.deleteButton.setImageResource(R.drawable.iv_square_jubao);

                } else {
                    activity.isOwnWork = true;
                    activity.deleteButton.setImageResource(R.drawable.iv_delete);
                }
            }
            // The avatar is parsed even when workInfo is null; avatarUrl then keeps whatever value
            // it held before.
            Uri avatarUri = Uri.parse(activity.avatarUrl);
            activity.userImage.setImageURI(avatarUri);
            activity.shareText = info.getSrc_server_list().getCdn();

            // A nonzero taged value hides the add-flag control, and the same value later disables
            // the flag button.
            if (info.getTaged() == 0) {
                activity.hideAddFlag = false;
            } else {
                activity.hideAddFlag = true;
            }

            // 服务器是否已经收藏
            if (info.getCollected() == 0) {
                activity.isCollected = false;
                activity.collectButton.setImageResource(R.drawable.iv_square_collection_star2);
            } else {
                activity.isCollected = true;
                activity.collectButton.setImageResource(R.drawable.iv_square_colletion_star);
                // The collected field doubles as the collect id: 0 means not collected, and any
                // other value is stored as collectId.
                activity.collectId = info.getCollected();
            }

            // flagCount starts from the server's taghit value; the tag click handlers act only
            // while it is 0.
            activity.flagCount = info.getTaghit();
            activity.pics = info.getWork_pic();
            activity.imageAdapter.setData(activity.pics, activity.shareText);
            activity.imageAdapter.notifyDataSetChanged();

            activity.praises = info.getWork_praise();


            if (activity.praises != null) {
                // All praise avatars share one params object of 60 by 60 raw pixels with 8-pixel
                // side margins.
                LinearLayout.LayoutParams praiseAvatarLp = new LinearLayout.LayoutParams(60, 60);
                praiseAvatarLp.setMargins(8, 0, 8, 0);

                // Each praise entry gets its own circular drawee view that loads that user's head
                // image into praiseUserLayout.
                for (int i = 0; i < activity.praises.size(); i++) {
                    SimpleDraweeView newPraiseAvatar = new SimpleDraweeView(activity);
                    // To circle-shape
                    RoundingParams cRoundingParams = RoundingParams.asCircle();
                    newPraiseAvatar.getHierarchy().setRoundingParams(cRoundingParams);
                    newPraiseAvatar.setLayoutParams(praiseAvatarLp);
                    newPraiseAvatar.setImageURI(Uri.parse(activity.praises.get(i).getHead()));
                    activity.praiseUserLayout.addView(newPraiseAvatar);
                }
            }

            // 服务器是否是已点赞
            if (info.getPraised() == 0) {
                activity.praiseCountText.setEnabled(true);
                activity.praiseButton.setBackgroundResource(R.drawable.icon_square_no_praise);
                activity.praised = 0;
            } else {
                activity.praised = 1;
                activity.praiseCountText.setEnabled(false);
                activity.praiseButton
                        .setBackgroundResource(R.drawable.icon_square_normal_praise);
            }

            // 服务器是否已经添加过标签
            if (info.getTaged() == 0) {
                activity.flagButton.setEnabled(true);
            } else {
                activity.flagButton.setEnabled(false);
            }

            activity.tags = info.getWork_tag();
            activity.refreshFlags();
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> strParams, Map<String, File> fileParams) {

    }

    @Override
    public void onException(ApiException exception, Map<String, Object> strParams,
                            Map<String, File> fileParams) {

    }

    @Override
    public void onFinish() {

    }
}
