/*
 * Builds one-entry attribute maps for home-screen events and hands them to EventSender.
 * reportEvent and the list-click reports go only to UmsAgent through trackUmsEvent. The section
 * reports use trackEvent, which sends a pv event on every call and its uv event at most once a
 * day. Each section report passes a fixed number as bookSource. Because trackEvent keys its daily
 * record by that number, reports that share the same pv/uv names still count their daily uv
 * separately. The held Context is passed unchanged to every send.
 */
package cn.qualelor.cartoon.helper;

import android.content.Context;

import cn.qualelor.cartoon.bean.MainAdvertiseBead;

import java.util.HashMap;

public class HomeEventReporter {

	private Context context;
	
	public HomeEventReporter(Context context) {
		this.context = context;
	}
	
	/** Reports one named event under the given id. */
	public void reportEvent(String name, int id) {
		// The name is both key and value. Going through trackUmsEvent, only UmsAgent sees it, with
		// id as the event id and no daily companion event.
		HashMap<String, String> map = new HashMap<>();
		map.put(name, name);
		EventSender.trackUmsEvent(context, name, id, map);
	}

	/** A book tapped in a book list: the event names the list, its value the 1-based positions, labels and the book id. */
	private void reportListClick(String list, String value, int bookId) {
		HashMap<String, String> map = new HashMap<>();
		// The list event name doubles as the map key. For example, reportHotListClick(3, 1024)
		// sends "event_hot_list_click" with the value "3_1024" and id 1024.
		map.put(list, value);
		EventSender.trackUmsEvent(context, list, bookId, map);
	}

	public void reportLabelRankClick(int position, int bookId) { reportListClick("event_label_rank_click", position + "_" + bookId, bookId); }

	public void reportHotListClick(int position, int bookId) { reportListClick("event_hot_list_click", position + "_" + bookId, bookId); }

	public void reportRecommendClick(int position, int bookId) { reportListClick("event_recommend_click", position + "_" + bookId, bookId); }

	/**
	 * sex comes first in the value: sex "s", position 2 and book 77 give "s_2_77".
	 */
	public void reportSexRecommendClick(String sex, int position, int bookId) { reportListClick("event_sex_recommend_click", sex + "_" + position + "_" + bookId, bookId); }

	public void reportBoyRecommendClick(int position, int bookId) { reportListClick("event_boy_recommend_click", position + "_" + bookId, bookId); }

	public void reportGirlRecommendClick(int position, int bookId) { reportListClick("event_girl_recommend_click", position + "_" + bookId, bookId); }

	public void reportMoreListClick(int position, int bookId) { reportListClick("event_more_list_click", position + "_" + bookId, bookId); }

	/**
	 * tab and label come before the position: tab 1, label "x", position 5 and book 9 give
	 * "1_x_5_9", reported under event_high_score_click.
	 */
	public void reportBookClick(int tab, String label, int position, int bookId) { reportListClick("event_high_score_click", tab + "_" + label + "_" + position + "_" + bookId, bookId); }

	/**
	 * Same value layout as reportBookClick, under event_label_book_click.
	 */
	public void reportLabelBookClick(int tab, String label, int position, int bookId) { reportListClick("event_label_book_click", tab + "_" + label + "_" + position + "_" + bookId, bookId); }

	public void reportSexGirl() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页性别切换_女", "首页性别切换_女");
		// 341 is this report's daily key. The first call of a day sends both event_sex_girl_but_pv
		// and event_sex_girl_but_uv; later calls that day send only the pv event.
		EventSender.trackEvent(context, map, "event_sex_girl_but_pv", "event_sex_girl_but_uv", 341);
	}

	public void reportSexBoy() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页性别切换_男", "首页性别切换_男");
		// Its own key 342 keeps its daily uv independent of whether reportSexGirl already fired
		// today.
		EventSender.trackEvent(context, map, "event_sex_boy_but_pv", "event_sex_boy_but_uv", 342);
	}
	
	
	public void reportRanking() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页排行按钮", "首页排行按钮");
		EventSender.trackEvent(context, map, "event_ranking_but_pv", "event_ranking_but_uv", 343);
	}
	
	
	public void reportSearch() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页搜索按钮", "首页搜索按钮");
		EventSender.trackEvent(context, map, "event_search_but_pv", "event_search_but_uv", 344);
	}

	public void reportTiaoman() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页条漫按钮", "首页条漫按钮");
		EventSender.trackEvent(context, map, "event_tiaoman_but_pv", "event_tiaoman_but_uv", 345);
	}
	
	public void reportTopicClick(MainAdvertiseBead bead, int position) {
		HashMap<String, String> map = new HashMap<>();
		// bead must be non-null. Title "A" at position 2 gives the value "首页专题_A_2". Every topic
		// shares key 348, so only the first topic call of a day sends event_zhuanti_uv, whichever
		// topic it was.
		map.put("首页专题按钮", "首页专题_" + bead.getTitle() + "_" + position);
		EventSender.trackEvent(context, map, "event_zhuanti_pv", "event_zhuanti_uv", 348);
	}
	
	public void reportTopicTotal() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页专题按钮", "首页专题_总量");
		// Same pv/uv names as reportTopicClick, but key 349 gives this total its own daily uv.
		EventSender.trackEvent(context, map, "event_zhuanti_pv", "event_zhuanti_uv", 349);
	}
	
	public void reportCnalIndex(int position) {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页虫娘安利", "首页虫娘安利_" + position);
		// The position is appended as text, so 4 gives "首页虫娘安利_4". Keys 350 to 353 give the four
		// reports sharing these event names separate daily records.
		EventSender.trackEvent(context, map, "event_tuijian_cnal_pv", "event_tuijian_cnal_uv", 350);
	}
	
	public void reportCnalTag() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页虫娘安利", "首页虫娘安利_带标签");
		EventSender.trackEvent(context, map, "event_tuijian_cnal_pv", "event_tuijian_cnal_uv", 351);
	}
	

	public void reportCnalShuffle() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页虫娘安利", "首页虫娘安利_换一换");
		EventSender.trackEvent(context, map, "event_tuijian_cnal_pv", "event_tuijian_cnal_uv", 352);
	}
	
	public void reportCnalTotal() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页虫娘安利", "首页虫娘安利_总量");
		EventSender.trackEvent(context, map, "event_tuijian_cnal_pv", "event_tuijian_cnal_uv", 353);
	}
	
	
	public void reportGfszIndex(int position) {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页高分神作", "首页高分神作_" + position);
		// Keys 354 to 357 split this group's daily uv four ways, even though all four share the
		// same pv/uv names.
		EventSender.trackEvent(context, map, "event_tuijian_gfsz_pv", "event_tuijian_gfsz_uv", 354);
	}
	
	public void reportGfszTag() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页高分神作", "首页高分神作_带标签");
		EventSender.trackEvent(context, map, "event_tuijian_gfsz_pv", "event_tuijian_gfsz_uv", 355);
	}
	
	public void reportGfszMore() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页高分神作", "首页高分神作_更多");
		EventSender.trackEvent(context, map, "event_tuijian_gfsz_pv", "event_tuijian_gfsz_uv", 356);
	}
	
	public void reportGfszTotal() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页高分神作", "首页高分神作_总量");
		EventSender.trackEvent(context, map, "event_tuijian_gfsz_pv", "event_tuijian_gfsz_uv", 357);
	}
	
	
	public void reportXzzcIndex(int position) {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页新作种草", "首页新作种草_" + position);
		// This group uses keys 358 to 361, one per report.
		EventSender.trackEvent(context, map, "event_tuijian_xzzc_pv", "event_tuijian_xzzc_uv", 358);
	}
	
	public void reportXzzcTag() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页新作种草", "首页新作种草_带标签");
		EventSender.trackEvent(context, map, "event_tuijian_xzzc_pv", "event_tuijian_xzzc_uv", 359);
	}
	
	public void reportXzzcMore() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页新作种草", "首页新作种草_更多");
		EventSender.trackEvent(context, map, "event_tuijian_xzzc_pv", "event_tuijian_xzzc_uv", 360);
	}
	
	public void reportXzzcTotal() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页新作种草", "首页新作种草_总量");
		EventSender.trackEvent(context, map, "event_tuijian_xzzc_pv", "event_tuijian_xzzc_uv", 361);
	}

	
	public void reportGggxIndex(int position) {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页刚刚更新", "首页刚刚更新_" + position);
		// Keys 362 to 365 cover this group, with reportGggxMore holding 365 though it is declared
		// last.
		EventSender.trackEvent(context, map, "event_tuijian_gggx_pv", "event_tuijian_gggx_uv", 362);
	}
	
	
	public void reportGggxTag() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页刚刚更新", "首页刚刚更新_带标签");
		EventSender.trackEvent(context, map, "event_tuijian_gggx_pv", "event_tuijian_gggx_uv", 363);
	}
	
	
	public void reportGggxTotal() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页刚刚更新", "首页刚刚更新_总量");
		EventSender.trackEvent(context, map, "event_tuijian_gggx_pv", "event_tuijian_gggx_uv", 364);
	}
	
	
	public void reportGggxMore() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页刚刚更新", "首页刚刚更新_更多");
		EventSender.trackEvent(context, map, "event_tuijian_gggx_pv", "event_tuijian_gggx_uv", 365);
	}

	
	public void reportYqjbIndex(int position) {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页友情羁绊", "首页友情羁绊_" + position);
		// This group has five reports, keyed 366 to 370, so up to five uv sends of
		// event_tuijian_yqjb_uv can happen in a day.
		EventSender.trackEvent(context, map, "event_tuijian_yqjb_pv", "event_tuijian_yqjb_uv", 366);
	}
	
	
	public void reportYqjbTag() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页友情羁绊", "首页友情羁绊_带标签");
		EventSender.trackEvent(context, map, "event_tuijian_yqjb_pv", "event_tuijian_yqjb_uv", 367);
	}
	
	
	public void reportYqjbTotal() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页友情羁绊", "首页友情羁绊_总量");
		EventSender.trackEvent(context, map, "event_tuijian_yqjb_pv", "event_tuijian_yqjb_uv", 368);
	}
	
	
	public void reportYqjbMore() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页友情羁绊", "首页友情羁绊_更多");
		EventSender.trackEvent(context, map, "event_tuijian_yqjb_pv", "event_tuijian_yqjb_uv", 369);
	}
	
	
	public void reportYqjbBottom() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页友情羁绊", "首页友情羁绊_底图");
		EventSender.trackEvent(context, map, "event_tuijian_yqjb_pv", "event_tuijian_yqjb_uv", 370);
	}
	
	
	public void reportRxgrIndex(int position) {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页热血高燃", "首页热血高燃_" + position);
		// Keys 371 to 374 cover this group.
		EventSender.trackEvent(context, map, "event_tuijian_rxgr_pv", "event_tuijian_rxgr_uv", 371);
	}

	
	public void reportRxgrTag() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页热血高燃", "首页热血高燃_带标签");
		EventSender.trackEvent(context, map, "event_tuijian_rxgr_pv", "event_tuijian_rxgr_uv", 372);
	}
	
	
	public void reportRxgrTotal() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页热血高燃", "首页热血高燃_总量");
		EventSender.trackEvent(context, map, "event_tuijian_rxgr_pv", "event_tuijian_rxgr_uv", 373);
	}
	
	public void reportRxgrMore() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页热血高燃", "首页热血高燃_更多");
		EventSender.trackEvent(context, map, "event_tuijian_rxgr_pv", "event_tuijian_rxgr_uv", 374);
	}

	
	public void reportHwjxIndex(int position) {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页海外精选", "首页海外精选_" + position);
		// Keys 375 to 378 cover this group.
		EventSender.trackEvent(context, map, "event_tuijian_hwjx_pv", "event_tuijian_hwjx_uv", 375);
	}

	
	public void reportHwjxTag() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页海外精选", "首页海外精选_带标签");
		EventSender.trackEvent(context, map, "event_tuijian_hwjx_pv", "event_tuijian_hwjx_uv", 376);
	}
	
	
	public void reportHwjxTotal() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页海外精选", "首页海外精选_总量");
		EventSender.trackEvent(context, map, "event_tuijian_hwjx_pv", "event_tuijian_hwjx_uv", 377);
	}
	
	public void reportHwjxMore() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页海外精选", "首页海外精选_更多");
		EventSender.trackEvent(context, map, "event_tuijian_hwjx_pv", "event_tuijian_hwjx_uv", 378);
	}
	
	
	public void reportList1Top(int id, String name, int grade, int position) {
		HashMap<String, String> map = new HashMap<>();
		// id 12, name "A", grade 9 and position 4 give "高分神作_12_A_9_4". reportList1New uses the
		// same layout with its own key, 380.
		map.put("推荐列表1", "高分神作_" + id + "_" + name + "_" + grade +"_" + position);
		EventSender.trackEvent(context, map, "event_tuijian_list1_pv", "event_tuijian_list1_uv", 379);
	}
	
	
	public void reportList1New(int id, String name, int grade, int position) {
		HashMap<String, String> map = new HashMap<>();
		map.put("推荐列表1", "新作种草_" + id + "_" + name + "_" + grade +"_" + position);
		EventSender.trackEvent(context, map, "event_tuijian_list1_pv", "event_tuijian_list1_uv", 380);
	}
	
	
	public void reportList2Rising(int id, int grade) {
		HashMap<String, String> map = new HashMap<>();
		// The list-2 reports put only id and grade after the label, so id 5 and grade 8 give
		// "上升最快_5_8". Keys run from 381 to 387 across the seven of them.
		map.put("推荐列表2", "上升最快_" + id + "_" + grade);
		EventSender.trackEvent(context, map, "event_tuijian_list2_pv", "event_tuijian_list2_uv", 381);
	}
	
	
	public void reportList2Week(int id, int grade) {
		HashMap<String, String> map = new HashMap<>();
		map.put("推荐列表2", "一周人气_" + id + "_" + grade);
		EventSender.trackEvent(context, map, "event_tuijian_list2_pv", "event_tuijian_list2_uv", 382);
	}
	
	
	public void reportList2New(int id, int grade) {
		HashMap<String, String> map = new HashMap<>();
		map.put("推荐列表2", "刚刚更新_" + id + "_" + grade);
		EventSender.trackEvent(context, map, "event_tuijian_list2_pv", "event_tuijian_list2_uv", 383);
	}
	
	
	public void reportList2Hot(int id, int grade) {
		HashMap<String, String> map = new HashMap<>();
		map.put("推荐列表2", "热血高燃_" + id + "_" + grade);
		EventSender.trackEvent(context, map, "event_tuijian_list2_pv", "event_tuijian_list2_uv", 384);
	}
	
	
	public void reportList2Love(int id, int grade) {
		HashMap<String, String> map = new HashMap<>();
		map.put("推荐列表2", "少女恋爱_" + id + "_" + grade);
		EventSender.trackEvent(context, map, "event_tuijian_list2_pv", "event_tuijian_list2_uv", 385);
	}
	
	
	public void reportList2Overseas(int id, int grade) {
		HashMap<String, String> map = new HashMap<>();
		map.put("推荐列表2", "海外精选_" + id + "_" + grade);
		EventSender.trackEvent(context, map, "event_tuijian_list2_pv", "event_tuijian_list2_uv", 386);
	}
	
	
	public void reportList2Friend(String url, int id, int grade) {
		HashMap<String, String> map = new HashMap<>();
		// url goes before id: url "u", id 5 and grade 8 give "友谊羁绊_u_5_8".
		map.put("推荐列表2", "友谊羁绊_" + url + "_" + id + "_" + grade);
		EventSender.trackEvent(context, map, "event_tuijian_list2_pv", "event_tuijian_list2_uv", 387);
	}
	
	
	public void reportSuperS1(String id, int booksource) {
		HashMap<String, String> map = new HashMap<>();
		// The id string is the map value and booksource is the daily key. So S1 to S6 calls that
		// pass the same booksource share one record, and only the first of them each day sends its
		// uv event. A booksource equal to a fixed key used here, such as 341, shares that report's
		// record too.
		map.put("超级计数_s1", id);
		EventSender.trackEvent(context, map, "event_super_s1_pv", "event_super_s1_uv", booksource);
	}
	
	
	public void reportSuperS2(String id, int booksource) {
		HashMap<String, String> map = new HashMap<>();
		map.put("超级计数_s2", id);
		EventSender.trackEvent(context, map, "event_super_s2_pv", "event_super_s2_uv", booksource);
	}
	
	
	public void reportGuessLike() {
		HashMap<String, String> map = new HashMap<>();
		map.put("首页猜你喜欢", "首页猜你喜欢");
		// Key 539 sits outside the 341 to 387 run used above, so its daily uv is independent of
		// those reports.
		EventSender.trackEvent(context, map, "event_guess_like_pv", "event_guess_like_uv", 539);
	}

	
	public void reportSuperS3(String id, int booksource) {
		HashMap<String, String> map = new HashMap<>();
		map.put("超级计数_s3", id);
		// Same as reportSuperS1, with the _s3 names.
		EventSender.trackEvent(context, map, "event_super_s3_pv", "event_super_s3_uv", booksource);
	}

	
	public void reportSuperS4(String id, int booksource) {
		HashMap<String, String> map = new HashMap<>();
		map.put("超级计数_s4", id);
		EventSender.trackEvent(context, map, "event_super_s4_pv", "event_super_s4_uv", booksource);
	}

	
	public void reportSuperS5(String id, int booksource) {
		HashMap<String, String> map = new HashMap<>();
		map.put("超级计数_s5", id);
		EventSender.trackEvent(context, map, "event_super_s5_pv", "event_super_s5_uv", booksource);
	}

	
	public void reportSuperS6(String id, int booksource) {
		HashMap<String, String> map = new HashMap<>();
		map.put("超级计数_s6", id);
		EventSender.trackEvent(context, map, "event_super_s6_pv", "event_super_s6_uv", booksource);
	}
}
