/*
 * Fills a RankDialog's views from a circle rank response. The base JSON callback hands the parsed
 * object to onResponse, which casts it and passes it to bindRank. bindRank writes straight into
 * the dialog's package-visible views. It also stores the weekly ticket number and the count in
 * dialog.reserved1 and dialog.reserved2, which TicketUseCallback reads later. Finally it installs
 * a HitListClickListener on the use button that carries the same bean, so that listener sees the
 * ticket values from this response.
 */
package cn.qualelor.cartoon.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.bean.CircleRankDetialBean;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class CircleRankCallback extends JsonCallback {
    /**
     * The dialog whose views and reserved fields are written. They are accessed directly, so this
     * class has to stay in RankDialog's package.
     */
    final RankDialog dialog;

    CircleRankCallback(RankDialog dialog, Context context, Class class1) {
        super(context, class1);
        this.dialog = dialog;
    }

    /**
     * The cast relies on the base class having been built with CircleRankDetialBean as its class
     * argument; any other class would throw ClassCastException here.
     */
    public void onResponse(Object obj, int i) {
        bindRank((CircleRankDetialBean) obj, i);
    }

    public void onError(Call call, Exception exception, int i) {
        super.onError(call, exception, i);
    }

    /**
     * A null bean leaves the dialog untouched. Otherwise the fields are filled in two stages: the
     * name, weekly tickets and hint always, and everything else only when both the CDN prefix and
     * the head path are non-null.
     */
    public void bindRank(CircleRankDetialBean circlerankdetialbean, int i) {
        super.onResponse(circlerankdetialbean, i);
        if (circlerankdetialbean != null) {
            dialog.circleNameView.setText(circlerankdetialbean.getCircle_name());
            dialog.reserved1 = circlerankdetialbean.getTicket_num();
            // reserved1 is placed inside a font tag coloured #FFC107 and rendered through
            // Html.fromHtml, so the number appears highlighted after the fixed label.
            dialog.chongpiaoView.setText(Html.fromHtml((new StringBuilder()).append("\u672C\u5468\u866B\u7968  <font color='#FFC107'>").append(dialog.reserved1).append("</font>").toString()));
            // A null or empty hint keeps whatever text refreshText already shows.
            if (!TextUtils.isEmpty(circlerankdetialbean.getHint())) {
                dialog.refreshText.setText(circlerankdetialbean.getHint());
            }
            if (circlerankdetialbean.getCdn() != null && circlerankdetialbean.getHead_url() != null) {
                // The image URI is the plain concatenation of the CDN prefix and the head path, so
                // the prefix itself must carry any separating slash.
                Uri uri = Uri.parse((new StringBuilder()).append(circlerankdetialbean.getCdn()).append(circlerankdetialbean.getHead_url()).toString());
                dialog.headerImage.setImageURI(uri);
                dialog.rankView.setText((new StringBuilder()).append("").append(circlerankdetialbean.getRank_num()).toString());
                dialog.reserved2 = circlerankdetialbean.getCount();
                // A count of zero selects a fixed label. Any other count is placed between two
                // fixed label parts; for example, count 12 shows the gap text with 12 in it.
                if (dialog.reserved2 == 0) {
                    dialog.chongpiaoUpView.setText("\u6682\u4E3A\u672C\u5468\u7B2C\u4E00");
                } else {
                    dialog.chongpiaoUpView.setText((new StringBuilder()).append("\u8D85\u8FC7\u4E0A\u4E00\u540D\u8FD8\u9700 ").append(dialog.reserved2).append(" \u866B\u7968").toString());
                }
                // The listener receives this very bean, so its ticket check uses the user_ticket
                // value from this response, not from a later one.
                dialog.useButton.setOnClickListener(new HitListClickListener(this, circlerankdetialbean));
                dialog.unUseChongpiaoView.setText((new StringBuilder()).append("*  ").append(circlerankdetialbean.getUser_ticket()).toString());
                dialog.rank1Text.setText((new StringBuilder()).append(circlerankdetialbean.getSign_num()).append("/1").toString());
                // Single progress slot: zero paints the shape_xuxian_yellow drawable, and any
                // other value fills it with the ks_yellow colour.
                if (circlerankdetialbean.getSign_num() == 0) {
                    dialog.qiandaoView.setBackgroundResource(R.drawable.shape_xuxian_yellow);
                } else {
                    dialog.qiandaoView.setBackgroundColor(dialog.context.getResources().getColor(R.color.ks_yellow));
                }
                dialog.rank2Text.setText((new StringBuilder()).append(circlerankdetialbean.getComment_num()).append("/2").toString());
                // Two slots. 0 leaves both as the drawable, 1 fills only the first, and anything
                // else (including values above 2 or negatives) fills both. For example,
                // comment_num 1 shows "1/2" with commentView1 yellow and commentView2 as the
                // drawable.
                if (circlerankdetialbean.getComment_num() == 0) {
                    dialog.commentView1.setBackgroundResource(R.drawable.shape_xuxian_yellow);
                    dialog.commentView2.setBackgroundResource(R.drawable.shape_xuxian_yellow);
                } else if (circlerankdetialbean.getComment_num() == 1) {
                    dialog.commentView1.setBackgroundColor(dialog.context.getResources().getColor(R.color.ks_yellow));
                    dialog.commentView2.setBackgroundResource(R.drawable.shape_xuxian_yellow);
                } else {
                    dialog.commentView1.setBackgroundColor(dialog.context.getResources().getColor(R.color.ks_yellow));
                    dialog.commentView2.setBackgroundColor(dialog.context.getResources().getColor(R.color.ks_yellow));
                }
                dialog.rank3Text.setText((new StringBuilder()).append(circlerankdetialbean.getWorks_num()).append("/2").toString());
                // The same three-way scheme applies to works. The returns only end the method,
                // since this is its last step.
                if (circlerankdetialbean.getWorks_num() == 0) {
                    dialog.postView1.setBackgroundResource(R.drawable.shape_xuxian_yellow);
                    dialog.postView2.setBackgroundResource(R.drawable.shape_xuxian_yellow);
                    return;
                }
                if (circlerankdetialbean.getWorks_num() == 1) {
                    dialog.postView1.setBackgroundColor(dialog.context.getResources().getColor(R.color.ks_yellow));
                    dialog.postView2.setBackgroundResource(R.drawable.shape_xuxian_yellow);
                    return;
                } else {
                    dialog.postView1.setBackgroundColor(dialog.context.getResources().getColor(R.color.ks_yellow));
                    dialog.postView2.setBackgroundColor(dialog.context.getResources().getColor(R.color.ks_yellow));
                    return;
                }
            }
        }
    }
}
