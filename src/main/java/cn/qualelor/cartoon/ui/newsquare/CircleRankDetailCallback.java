/*
 * Fills ChongQuanRankDetialActivity's circle rank detail screen from a CircleRankDetialBean.
 * onResponse forwards to onDetailLoaded, which runs the base JsonCallback handling first. For a
 * non-null response it then writes the circle name, ticket totals, rank, gap to the previous rank,
 * and the sign, comment and post task progress into the activity's views. It also stores the
 * user's ticket count in unusedCount, which the use-ticket click and join handlers read before
 * spending tickets. A null response leaves every view as it was.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleRankDetialBean;
import cn.qualelor.cartoon.common.ImageUrlUtils;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class CircleRankDetailCallback extends JsonCallback<CircleRankDetialBean> {

    private final ChongQuanRankDetialActivity activity;

    CircleRankDetailCallback(ChongQuanRankDetialActivity activity, Context context, Class<CircleRankDetialBean> cls) {
        super(context, cls);
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    /**
     * The name, ticket total and hint are set before the image check. A missing CDN or head_url
     * skips only the circle image; the rank, gap, ticket and task views are still set.
     */
    public void onDetailLoaded(CircleRankDetialBean response, int id) {
        super.onResponse(response, id);
        if (response != null) {
            activity.circleNameText.setText(response
                    .getCircle_name());
            // The integer is concatenated with "" because TextView.setText(int) would treat a bare
            // number as a string resource id.
            activity.chongpiaoText.setText(response
                    .getTicket_num() + "");
            // With a null or empty hint, the refresh text keeps whatever it showed before.
            if (!TextUtils.isEmpty(response.getHint())) {
                activity.refreshText.setText("*" + response.getHint());
            }

            if (response.getCdn() != null
                    && response.getHead_url() != null) {

            // The full image URL is cdn followed by head_url, resized by ImageUrlUtils to the
            // image view's layout width and height, so those layout params must already be set
            // when a response arrives.
            Uri circleUri = Uri.parse(ImageUrlUtils.getResizedUrl(
                    response
                            .getCdn()
                            + response
                            .getHead_url(),
                    activity.circleImage
                            .getLayoutParams().width,
                    activity.circleImage
                            .getLayoutParams().height));
            activity.circleImage
                    .setImageURI(circleUri);
            }
            activity.seeMoreText.setText(response
                    .getRank_num() + "");
            // A count of 0 shows the first-this-week message; any other count is shown as the
            // number of tickets still needed to pass the one above, so a count of 5 reads as 5
            // more tickets.
            if (response.getCount() == 0) {
                activity.chajuText
                        .setText("暂为本周第一");
            } else {
                activity.chajuText.setText("超过上一名还需"
                        + response.getCount() + "虫票");
            }

            // The use-ticket handlers check this value against 0 to choose between the no-ticket
            // message and calling loadUseTicket.
            activity.unusedCount = response
                    .getUser_ticket();
            activity.piaoNumberText.setText("*  "
                    + response.getUser_ticket());

            // One sign-in completes this task. A count of 0 gives the shape_xuxian_yellow
            // background; any other value fills the view with ks_yellow.
            activity.jinduQiandaoText
                    .setText(response.getSign_num()
                            + "/1");
            if (response.getSign_num() == 0) {
                activity.qiandaoView
                        .setBackgroundResource(R.drawable.shape_xuxian_yellow);
            } else {
                activity.qiandaoView
                        .setBackgroundColor(activity
                                .getResources()
                                .getColor(R.color.ks_yellow));
            }
            activity.jinduCommentText
                    .setText(response
                            .getComment_num()
                            + "/2");
            // This task has two slots. For example, a comment_num of 1 shows "1/2", fills
            // comment1View and gives comment2View the shape_xuxian_yellow background; any value
            // other than 0 and 1 fills both slots.
            if (response.getComment_num() == 0) {
                activity.comment1View
                        .setBackgroundResource(R.drawable.shape_xuxian_yellow);
                activity.comment2View
                        .setBackgroundResource(R.drawable.shape_xuxian_yellow);
            } else if (response.getComment_num() == 1) {
                activity.comment1View
                        .setBackgroundColor(activity
                                .getResources()
                                .getColor(R.color.ks_yellow));
                activity.comment2View
                        .setBackgroundResource(R.drawable.shape_xuxian_yellow);
            } else {
                activity.comment1View
                        .setBackgroundColor(activity
                                .getResources()
                                .getColor(R.color.ks_yellow));
                activity.comment2View
                        .setBackgroundColor(activity
                                .getResources()
                                .getColor(R.color.ks_yellow));
            }
            activity.jinduFatieText
                    .setText(response.getWorks_num()
                            + "/2");
            // Posts follow the same two-slot rule, with works_num driving post1View and post2View.
            if (response.getWorks_num() == 0) {
                activity.post1View
                        .setBackgroundResource(R.drawable.shape_xuxian_yellow);
                activity.post2View
                        .setBackgroundResource(R.drawable.shape_xuxian_yellow);
            } else if (response.getWorks_num() == 1) {
                activity.post1View
                        .setBackgroundColor(activity
                                .getResources()
                                .getColor(R.color.ks_yellow));
                activity.post2View
                        .setBackgroundResource(R.drawable.shape_xuxian_yellow);
            } else {
                activity.post1View
                        .setBackgroundColor(activity
                                .getResources()
                                .getColor(R.color.ks_yellow));
                activity.post2View
                        .setBackgroundColor(activity
                                .getResources()
                                .getColor(R.color.ks_yellow));
            }
        }
    }

    @Override
    public void onResponse(CircleRankDetialBean response, int id) {
        onDetailLoaded(response, id);
    }
}
