/*
 * Handles a tap on one area item of a RecommendTwoAdapter, reading the owner's mode, context,
 * channel, items and helpers at click time. In mode 0 it logs a gender-split event, opens a detail
 * screen picked by the item's view type and reports an exposure. Any other mode logs section
 * counts and opens a novel detail. Channel 1 then adds index, total and tag statistics in either
 * mode.
 */
package cn.qualelor.cartoon.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ZpMainRecommenWorksBean;
import cn.qualelor.cartoon.helper.LabelUtils;
import cn.qualelor.cartoon.helper.Navigator;

import com.umeng.analytics.MobclickAgent;

class AreaItemClickListener implements View.OnClickListener {
    final RecommendTwoAdapter owner;
    final ZpMainRecommenWorksBean.MyAreaData area;
    final int position;

    AreaItemClickListener(RecommendTwoAdapter owner, ZpMainRecommenWorksBean.MyAreaData area, int position) {
        this.owner = owner;
        this.area = area;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.mode == 0) {

            if (AppContext.getInstance().getApiClient().getSexGender() == 1) {
                MobclickAgent.onEvent(owner.context, "event_tuijian_cnal_boy");
            } else {
                MobclickAgent.onEvent(owner.context, "event_tuijian_cnal_girl");
            }

            if (area.getView_type() == 0) {
                Navigator.openCartoonDetailById(owner.context, area.getBookid());
            } else {
                Navigator.openTiaomanDetail(owner.context, area.getBookid());
            }

            // Exposure uses the book at the same position in the owner's item list. It is skipped
            // when that list is missing or shorter than position.
            if (owner.recordHelper != null && owner.items != null && position < owner.items.size())
                owner.recordHelper.reportExposure(
                        owner.items.get(position).getBookid(),
                        owner.getBookIds().toString(), "cnal", "shouye");
        } else {
            owner.reportSection("首页小说专区_" + position, 500);

            // A non-empty label built from the item's score, update type, new flag, channel and
            // grade count adds the 501 count on top of the 500 and 502 ones.
            if (!TextUtils.isEmpty(LabelUtils.resolveLabel(area.getAverage_score(),
                    area.getGx_type(), area.getIs_new_works(), owner.channel,
                    area.getGrade_num())))
                owner.reportSection("首页小说专区_带标签", 501);

            owner.reportSection("首页小说专区_总量", 502);

            Navigator.openNovelDetail(owner.context, area.getBookid());
        }
        if (owner.channel == 1) {
            // The reported index is one-based: position 0 reports 1.
            owner.statsHelper.reportCnalIndex(position + 1);
            owner.statsHelper.reportCnalTotal();
            if (!TextUtils.isEmpty(LabelUtils.resolveLabel(area.getAverage_score(), area.getGx_type(), area.getIs_new_works(), owner.channel, area.getGrade_num()))) {
                owner.statsHelper.reportCnalTag();
            }
        }
    }
}
