/*
 * Applies a like or unlike reply to the comment detail screen. It moves the like count by the type
 * that was sent, flips the liked state, then refreshes the like view's text and selected look and
 * reports the like.
 */
package cn.qualelor.cartoon.ui.newsquare;

import android.content.Context;

import cn.qualelor.cartoon.AppSettings;
import cn.qualelor.cartoon.bean.PraiseInfo;
import cn.qualelor.cartoon.common.StringUtils;
import com.zhy.http.okhttp.callback.JsonCallback;

class PraiseResponseCallback extends JsonCallback {
    final PraiseClickListener owner;
    final int praiseType;

    PraiseResponseCallback(PraiseClickListener owner, Context context, Class clazz, int praiseType) {
        super(context, clazz);
        this.owner = owner;
        this.praiseType = praiseType;
    }

    @Override
    public void onResponse(Object response, int id) {
        handlePraiseResult((PraiseInfo) response, id);
    }

    /**
     * 处理回调结果
     *
     * @param info 实体
     */
    public void handlePraiseResult(PraiseInfo info, int id) {
        super.onResponse(info, id);
        //修改评论点赞数
        if (praiseType == 1) {
            owner.holder.activity.supportCount++;
        } else {
            owner.holder.activity.supportCount--;
        }
        //修改评论点赞状态
        owner.holder.activity.isPraise = !(owner.holder.activity.isPraise);
        owner.holder.activity.praiseView.setText(StringUtils.formatCount(owner.holder.activity.supportCount, owner.holder.activity.decimalFormat));
        owner.holder.activity.praiseView.setSelected(owner.holder.activity.isPraise);
        AppSettings.reportWorksCommentPraise(owner.holder.activity);
    }
}
