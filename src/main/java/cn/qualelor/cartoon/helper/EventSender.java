/*
 * Sends analytics events to both MobclickAgent and UmsAgent, plus a once-a-day companion event
 * that depends on a last-report time stored through the API client. Each track method sends its
 * main event on every call. It then asks a due check whether the stored time falls on another day.
 * If it does, the method saves the current time before sending the companion event, so later calls
 * that same day skip it. Exceptions from the UmsAgent sends are printed and swallowed.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;

import cn.qualelor.cartoon.AppContext;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.common.StringUtils;

import com.umeng.analytics.MobclickAgent;
import com.wbtech.ums.UmsAgent;

import java.util.HashMap;
import java.util.Map;

public class EventSender {

	/**
	 * Looks up the stored time for (book_id, bookSource, typeUrl). Zero means nothing was ever
	 * saved, so the report is due. Any exception in the lookup or the day comparison leaves
	 * isToday false, which also counts as due.
	 */
	public static boolean isDueToReport(Context context, int book_id, Long reportTime, int bookSource, String typeUrl) {

			boolean isToday = false;
			try {
				Long lastReportTime = AppContext.getInstance().getApiClient().getEffectiveTime(book_id, bookSource, typeUrl);
				if (lastReportTime == 0l)
					return true;
				else {
					isToday = StringUtils.isSameDay(lastReportTime, reportTime);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isToday) {
				return false;
			} else {
				return true;
			}
	}

	/**
	 * 上报 event；当天首次上报时记录时间并额外上报 handEvent
	 */
	public static void trackEvent(Context context,Map<String, String>map, String event, String handEvent, int bookSource) {
		AppContext appContext = AppContext.getInstance();
		MobclickAgent.onEvent(context, event, map);
		try {
			// bookSource travels as the UmsAgent id string, so 341 becomes "341".
			UmsAgent.onEvent(context, event, bookSource + "", JsonUtils.toJsonMap(map));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		Long reportTime = System.currentTimeMillis();
		// 今天尚未统计过时，记录时间并上报 handEvent
		if (isDueToReport(context, 0, reportTime, bookSource, "default")) {
			// The time is saved before the companion sends, so a second call the same day finds
			// today's record even if the UmsAgent send below throws. The key is id 0 with
			// "default", so bookSource alone separates the daily records. This also means
			// trackEventWithSlot with slot 0 shares the same record.
			appContext.getApiClient().saveEffectiveTime(0, reportTime, bookSource, "default");
			MobclickAgent.onEvent(context, handEvent, map);
			try {
				UmsAgent.onEvent(context, handEvent, bookSource + "", JsonUtils.toJsonMap(map));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} 
		
	}

	/**
	 * 同 trackEvent，但按 slot 分别记录上报时间
	 */
	public static void trackEventWithSlot(Context context, HashMap<String, String> map, String event, String handEvent, int bookSource, int slot) {
		AppContext appContext = AppContext.getInstance();
		MobclickAgent.onEvent(context, event, map);
		try {
			UmsAgent.onEvent(context, event, bookSource + "", JsonUtils.toJsonMap(map));
		} catch (Exception e) {
			e.printStackTrace();
		}


		Long reportTime = System.currentTimeMillis();
		// 今天尚未统计过时，记录时间并上报 handEvent
		if (isDueToReport(context, slot, reportTime, bookSource, "default")) {
			// Same flow as trackEvent, but slot is the stored id, so each (slot, bookSource) pair
			// gets its own daily record.
			appContext.getApiClient().saveEffectiveTime(slot, reportTime, bookSource, "default");
			MobclickAgent.onEvent(context, handEvent, map);
			try {
				UmsAgent.onEvent(context, handEvent, bookSource + "", JsonUtils.toJsonMap(map));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Zero means no saved time, so the report is due. Otherwise the interval counts as elapsed
	 * only when the saved time is on a different day from reportTime. There is no try/catch here,
	 * so an exception from getSameWorksTime reaches trackEventWithCounter.
	 */
	public static boolean isIntervalElapsed(Context context, Long reportTime,
			 int id, int bookSource) {
		boolean isElapsed = false;
		Long lastReportTime = AppContext.getInstance().getApiClient()
				.getSameWorksTime(id, bookSource, 0, 0);
		if (lastReportTime == 0l) {
			return true;
		} else {
			isElapsed = !StringUtils.isSameDay(
					lastReportTime, reportTime);
		}
		if (isElapsed) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 带有主id的统计，按主id和 bookSource 记录上报时间
	 *
	 * @param event       友盟事件
	 * @param handEvent   手动统计
	 * @param searchwordId 主id
	 */
	public static void trackEventWithCounter(Context context, HashMap<String, String> map, String event, String handEvent, int bookSource, int interval, int searchwordId) {
		AppContext appContext = AppContext.getInstance();
		MobclickAgent.onEvent(context, event, map);
		try {
			UmsAgent.onEvent(context, event, bookSource + "", JsonUtils.toJsonMap(map));
		} catch (Exception e) {
			e.printStackTrace();
		}


		Long reportTime = System.currentTimeMillis();
		// 今天尚未统计过时，记录时间并上报 handEvent
		if (isIntervalElapsed(context, reportTime, searchwordId, bookSource)) {
			// interval is only written along with the time. The due check above compares calendar
			// days, keyed by searchwordId and bookSource.
			appContext.getApiClient().saveSameWorksTime(searchwordId, reportTime, bookSource, interval, 0);
			MobclickAgent.onEvent(context, handEvent, map);
			try {
				UmsAgent.onEvent(context, handEvent, bookSource + "", JsonUtils.toJsonMap(map));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}


	
	/**
	 * @param map 如果map为空 只上传事件 不为空则上传 事件和属性
	 */
	public static void trackUmsEvent(Context context, String event, int id, HashMap<String,String> map) {
		try {
			// With a null map only the event name is sent, and id is not used.
			if(map == null){
				UmsAgent.onEvent(context, event);
			}else{
				UmsAgent.onEvent(context, event, id+"", JsonUtils.toJsonMap(map));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
