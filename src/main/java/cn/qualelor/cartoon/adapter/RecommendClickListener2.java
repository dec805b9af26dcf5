/*
 * Handles a tap on a home recommendation grid cell by opening the item's detail page and then
 * sending section-specific statistics. In mode 0 it picks the cartoon or tiaoman detail page by
 * view_type and records an exposure through the adapter's reportClick; any other mode opens the
 * novel detail and skips that exposure. It then reads the user's gender and, when the adapter has
 * a HomeEventReporter, reports the section's total count, its 1-based slot and a tag count if a
 * label resolves, plus a gender-specific MobclickAgent event. All branching reads the adapter's
 * mode and sectionType at click time.
 */
package cn.qualelor.cartoon.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.bean.ZpMainRecommenWorksBean;
import cn.qualelor.cartoon.helper.LabelUtils;
import cn.qualelor.cartoon.helper.Navigator;

import com.umeng.analytics.MobclickAgent;

class RecommendClickListener2 implements View.OnClickListener {

    final RecommendGridAdapter outer;
    /**
     * The item bound to this cell, captured at bind time.
     */
    final ZpMainRecommenWorksBean.MyAreaData data;
    final int position;

    RecommendClickListener2(RecommendGridAdapter adapter,
                            ZpMainRecommenWorksBean.MyAreaData data,
                            int position) {

        this.outer = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (outer.mode == 0) {
            if (data.getView_type() == 0) {

                Navigator.openCartoonDetailById(outer.context, data.getBookid());
            } else {
                Navigator.openTiaomanDetail(outer.context, data.getBookid());
            }

            // The exposure is only reported for comic items, never in novel mode.
            outer.reportClick(position);
        } else {

            Navigator.openNovelDetail(outer.context, data.getBookid());
        }

        // A gender of 1 sends the "_boy" events, and every other value, including 0, sends the
        // "_girl" events.
        int gender = AppContext.getInstance().getApiClient().getSexGender();

        if (outer.statsHelper != null) {

            // The label is recomputed from the same fields and channel the adapter uses when
            // binding, so the tag count ignores tag_name. A cell showing only a tag_name is
            // therefore not counted as tagged.
            String label = LabelUtils.resolveLabel(data.getAverage_score(), data.getGx_type(), data.getIs_new_works(),
                    outer.channel, data.getGrade_num());

            if(outer.sectionType == 1) {

                outer.statsHelper.reportGfszTotal();
                // Slots are reported 1-based; for example, position 0 reports index 1.
                outer.statsHelper.reportGfszIndex(position + 1);
                if (!TextUtils.isEmpty(label)) {
                    outer.statsHelper.reportGfszTag();
                }
                if(gender == 1) {
                    MobclickAgent.onEvent(outer.context, "event_tuijian_gfsz_boy");
                }else{
                    MobclickAgent.onEvent(outer.context, "event_tuijian_gfsz_girl");
                }
            } else if(outer.sectionType == 2) {

                outer.statsHelper.reportXzzcTotal();
                outer.statsHelper.reportXzzcIndex(position + 1);
                if (!TextUtils.isEmpty(label)) {
                    outer.statsHelper.reportXzzcTag();
                }
                if(gender == 1) {
                    MobclickAgent.onEvent(outer.context, "event_tuijian_xzzc_boy");
                }else{
                    MobclickAgent.onEvent(outer.context, "event_tuijian_xzzc_girl");
                }
            } else if(outer.sectionType == 3) {

                outer.statsHelper.reportGggxTotal();
                outer.statsHelper.reportGggxIndex(position + 1);
                if (!TextUtils.isEmpty(label)) {
                    outer.statsHelper.reportGggxTag();
                }

                if(gender == 1) {
                    MobclickAgent.onEvent(outer.context, "event_tuijian_gggx_boy");
                }else{
                    MobclickAgent.onEvent(outer.context, "event_tuijian_gggx_girl");
                }
            } else if(outer.sectionType == 4) {

                outer.statsHelper.reportRxgrTotal();
                outer.statsHelper.reportRxgrIndex(position + 1);
                if (!TextUtils.isEmpty(label)) {
                    outer.statsHelper.reportRxgrTag();
                }
                if(gender == 1) {
                    MobclickAgent.onEvent(outer.context, "event_tuijian_yqjb_boy");
                }else{
                    MobclickAgent.onEvent(outer.context, "event_tuijian_yqjb_girl");
                }
            } else if(outer.sectionType == 5) {

                // Section 5 reports its counts but sends no MobclickAgent event.
                outer.statsHelper.reportHwjxTotal();
                outer.statsHelper.reportHwjxIndex(position + 1);
                if (!TextUtils.isEmpty(label)) {
                    outer.statsHelper.reportHwjxTag();
                }
            } else if(outer.sectionType == 6) {

                // Section 6 always sends the total with id 530, then a per-slot report with id 530
                // plus the 1-based slot for the first six positions. For example, position 2 sends
                // "猜你喜欢_3" with 533, and positions from 6 onward send only the total.
                outer.statsHelper.reportSuperS2("猜你喜欢_总", 530);

                outer.statsHelper.reportGuessLike();
                if (position == 0) {
                    outer.statsHelper.reportSuperS2("猜你喜欢_" + (position + 1), 531);

                } else if (position == 1) {
                    outer.statsHelper.reportSuperS2("猜你喜欢_" + (position + 1), 532);

                } else if (position == 2) {
                    outer.statsHelper.reportSuperS2("猜你喜欢_" + (position + 1), 533);

                } else if (position == 3) {
                    outer.statsHelper.reportSuperS2("猜你喜欢_" + (position + 1), 534);

                } else if (position == 4) {
                    outer.statsHelper.reportSuperS2("猜你喜欢_" + (position + 1), 535);

                } else if (position == 5) {
                    outer.statsHelper.reportSuperS2("猜你喜欢_" + (position + 1), 536);

                }

                // Section 6 reuses the gfsz event keys. A sectionType outside 1 to 6 sends no
                // statistics at all.
                if(gender == 1) {
                    MobclickAgent.onEvent(outer.context, "event_tuijian_gfsz_boy");
                }else{
                    MobclickAgent.onEvent(outer.context, "event_tuijian_gfsz_girl");
                }
            }
        }
    }
}
