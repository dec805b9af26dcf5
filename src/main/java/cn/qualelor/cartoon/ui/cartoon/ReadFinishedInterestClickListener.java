/*
 * Handles taps on the recommended books list. It logs pv and uv events labelled with the one-based
 * position, then opens the book as an ordinary or a scrolling comic, depending on its view type.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.view.View;
import android.widget.AdapterView;

import cn.qualelor.cartoon.api.CartoonApiUtils;
import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.helper.EventSender;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 普通漫画最新章节尾页兴趣点
 *
 */
class ReadFinishedInterestClickListener implements AdapterView.OnItemClickListener {

	final ReadFinishedRecommend recommend;

	ReadFinishedInterestClickListener(ReadFinishedRecommend recommend) {
		this.recommend = recommend;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
		final HashMap<String, String> dataMap = new HashMap<String, String>();
		// The label uses position + 1, so the first item, at position 0, is reported as 1.
		dataMap.put("点击普通漫画最新章节尾页兴趣点", "普通漫画最新章节尾页兴趣点" + (position + 1));
		MobclickAgent.onEvent(recommend, "event_ordinarycartoon_newview_interest_pv", dataMap);
		EventSender.trackUmsEvent(recommend, "event_ordinarycartoon_newview_interest_pv", 1,
				dataMap);

		Long currentTime = System.currentTimeMillis();
		// uv fires only when shouldRefresh accepts this item's position and time, and the time is
		// then saved for later checks.
		if (recommend.shouldRefresh(position + 1, currentTime, 1)) {
			recommend.appContext.getApiClient().saveSameWorksTime(position + 1, currentTime, 1, 0, 0);
			MobclickAgent.onEvent(recommend, "event_ordinarycartoon_newview_interest_uv", dataMap);
			EventSender.trackUmsEvent(recommend, "event_ordinarycartoon_newview_interest_uv", 1,
					dataMap);
		}

		final CartoonBookDetailInfo cartoon = recommend.bookAdapter.getItemAt(position);
		// A view_type of 0 opens the ordinary detail; any other value opens the scrolling-comic
		// detail.
		if (cartoon.getView_type() == 0) {
			CartoonApiUtils.openBookDetail(recommend, cartoon.getId(), true, cartoon);
		} else {
			CartoonApiUtils.openTiaomanDetail(recommend, cartoon.getId(), true, cartoon);
		}
	}
}
