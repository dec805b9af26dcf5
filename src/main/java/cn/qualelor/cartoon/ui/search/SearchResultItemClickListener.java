/*
 * Opens the tapped book from the result list. When the no-result message is showing, the tap also
 * counts as an interest page view, plus a unique view when isStale finds no earlier tap for that
 * row today. Books with view type 0 open the cartoon detail; any other view type opens the tiaoman
 * detail, after first closing open TiaomanNewDetailActivity screens if the search came from source
 * 1.
 */
package cn.qualelor.cartoon.ui.search;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.ActivityStackManager;
import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.helper.EventSender;
import cn.qualelor.cartoon.helper.Navigator;
import cn.qualelor.cartoon.tiaoman.TiaomanNewDetailActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResult searchResult;

    SearchResultItemClickListener(SearchResult result) {
        searchResult = result;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                                     int position, long id) {

        // 给出无结果提示之后产生的点击
        if (searchResult.noResultLayout.getVisibility() == View.VISIBLE) {
            HashMap<String, String> map = new HashMap<String, String>();
            // Rows are counted from 1 in the event, so the first row is reported as interest point
            // 1; the key labels the click on a no-result interest point.
            int thisPosition = position + 1;
            map.put("点击搜索无结果页兴趣点", "搜索无结果兴趣点" + (thisPosition));
            MobclickAgent.onEvent(searchResult, "event_notfind_view_interest_pv", map);
            EventSender.trackUmsEvent(searchResult, "event_notfind_view_interest_pv",
                    3, map);
            // 上传
            Long thisTime = System.currentTimeMillis();
            // The 1-based row number is the storage key under category 3, so each row counts as
            // unique once per day.
            if (searchResult.isStale(thisPosition, thisTime)) {
                searchResult.appContext.getApiClient().saveSameWorksTime(thisPosition,
                        thisTime,
                        3, 0, 0);
                MobclickAgent.onEvent(searchResult, "event_notfind_view_interest_uv", map);
                EventSender.trackUmsEvent(searchResult, "event_notfind_view_interest_uv",
                        3, map);
            }
        }
        CartoonBookDetailInfo info = searchResult.adapter
                .getItemAt(position);
        // Only tiaoman books trigger closing the existing detail screens.
        if (searchResult.getFrom() == 1
                && info.getView_type() != 0) {
            ActivityStackManager.getInstance().finishActivities(TiaomanNewDetailActivity.class);
        }
        if (info.getView_type() == 0) {
            Navigator.openCartoonDetailById(searchResult, info.getId());
        } else {
            CartoonApiUtils.openTiaomanDetail(searchResult, info.getId(), false,
                    info);
        }
    }
}
