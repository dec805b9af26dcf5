/*
 * Handles a tap on a category cell: it reports click analytics, briefly highlights the cell and
 * opens the category search for that tag. The total and page-view events are sent on every tap.
 * The unique-visitor event is sent only when the fragment's shouldThrottle finds no report saved
 * for this position today.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.home.SearchPopupController;
import cn.qualelor.cartoon.model.CommentTag;
import cn.qualelor.cartoon.ui.search.SearchResult;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final CategoryFragment fragment;

    /**
     * The map is shared with the fragment across all taps, and its one key is overwritten on every
     * tap.
     */
    final HashMap eventParams;

    CategoryItemClickListener(CategoryFragment categoryFragment,
                              HashMap map) {
        this.fragment = categoryFragment;
        this.eventParams = map;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        //跳转搜索结果页
        CommentTag tag = (CommentTag) fragment.categoryAdapter
                .getItem(position);
        SearchResult.SearchParams item = new SearchResult.SearchParams();

        MobclickAgent.onEvent(fragment.getContext(),
                "event_cartoon_class_total");

        //上报分类总数
        EventSender.trackUmsEvent(fragment.getContext(),
                "event_cartoon_class_total",
                0, null);

        // The position is shown one-based, so a tap on the first cell of a tag named Comedy gives
        // 漫画分类_模块_1_Comedy.
        String actionName = "漫画分类_模块_" + (position + 1) + "_" + tag.getName();
        eventParams.put("漫画分类_模块", actionName);
        //上报分类pv统计
        MobclickAgent.onEvent(
                fragment.getContext(),
                "event_cartoon_class_pv", eventParams);

        EventSender.trackUmsEvent(
                fragment.getContext(),
                "event_cartoon_class_pv",
                104,
                eventParams);
        Long startTime = System.currentTimeMillis();
        //控制上报uv
        boolean throttled = fragment.shouldThrottle(position,
                104,
                "default", startTime);
        // The current time is saved before the report, so later taps on the same position that day
        // skip this branch.
        if (throttled) {
            fragment.appContext.getApiClient()
                    .saveEffectiveTime(position, startTime,
                    104,
                    "default");

            //上报分类uv统计
            MobclickAgent.onEvent(
                    fragment.getContext(),
                    "event_cartoon_class_uv",
                    eventParams);
            EventSender.trackUmsEvent(
                    fragment.getContext(),
                    "event_cartoon_class_uv",
                    104,
                    eventParams);
        }

        // The cell is highlighted now, and a message carrying the cell reaches
        // ItemHighlightHandler 200 ms later to clear it.
        fragment.setItemSelected((ViewGroup) view, true);

        Message msg = new Message();
        msg.obj = view;

        fragment.handler.sendMessageDelayed(msg, 200);
        // The tag's category id and name become the search parameters, with classify mode as the
        // search type.
        item.category = tag.getType();
        item.keyword = tag.getName();//跳到搜索界面指定
        item.searchType = SearchPopupController.SEARCH_MODE_CLASSIFY;
        item.from = 0;//入口
        fragment.openCategorySearch(fragment.getActivity(), item,
                false);
    }
}
