/*
 * Handles a click on a recommended book tile in ReadFinishdActivity. It records analytics events,
 * opens the book's detail screen and reports the exposure. The book is found through the index in
 * the clicked image's tag, which ReadFinishedBookListCallback set from the activity's
 * sBookPrivateList.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;

import cn.qualelor.cartoon.bean.BookPrivateInfo;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.Navigator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class ReadFinishedItemClickListener implements View.OnClickListener {
    final ReadFinishedBookListCallback parent;
    final SimpleDraweeView imageView;

    ReadFinishedItemClickListener(ReadFinishedBookListCallback parent,
                                  SimpleDraweeView imageView) {
        this.parent = parent;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Index into sBookPrivateList; events use index + 1, so the first tile is reported as 1.
        int index = (Integer) imageView.getTag();

        HashMap<String, String> label = new HashMap<String, String>();
        //读完页点击兴趣点触发事件
        label.put("点击普通漫画最新章节尾页兴趣点", "普通漫画最新章节尾页兴趣点" + (index + 1));
        MobclickAgent.onEvent(parent.activity, "event_cartoon_lnterest");
        MobclickAgent.onEvent(parent.activity, "event_ordinarycartoon_newview_interest_pv", label);
        EventSender.trackUmsEvent(parent.activity, "event_ordinarycartoon_newview_interest_pv", 1, label);

        Long enter_time = System.currentTimeMillis();
        // shouldShowAd gates the uv events and the saveSameWorksTime call, which get the same
        // position, the same time and the fixed value 1.
        boolean shouldShowAd = parent.activity.shouldShowAd(index + 1, enter_time, 1);
        if (shouldShowAd) {
            parent.activity.appContext.getApiClient().saveSameWorksTime(index + 1, enter_time, 1, 0, 0);
            MobclickAgent.onEvent(parent.activity, "event_ordinarycartoon_newview_interest_uv", label);
            EventSender.trackUmsEvent(parent.activity, "event_ordinarycartoon_newview_interest_uv", 1, label);
        }


        if (parent.activity.sBookPrivateList != null) {
            BookPrivateInfo bookPrivateInfo = parent.activity.sBookPrivateList
                    .get(index);
            // View type 0 opens the regular detail screen; any other value goes through
            // openTiaomanDetail.
            if (bookPrivateInfo.getView_type() == 0) {
                Navigator.openCartoonDetailWithInfo(parent.activity, bookPrivateInfo);
            } else {
                CartoonApiUtils.openTiaomanDetail(parent.activity, bookPrivateInfo.getId(), true, bookPrivateInfo);
            }
            if (null != parent.activity.contentHelper) {
                // The exposure report pairs the clicked book id with the ids built by buildBookIds
                // and two fixed strings.
                parent.activity.contentHelper.reportExposure(bookPrivateInfo.getBookid(),
                        parent.activity.getBookIdsBuffer().toString(),
                        "gxqmh",
                        "yuedu");
            }
        }
    }
}
