/*
 * Converts between JSON text and the app's bean classes, mostly through one shared Gson with a
 * fixed date pattern, plus org.json lookups for single fields. Each list parser pairs with a
 * TypeToken subclass in this package that records the generic list type, because an erased List
 * would leave Gson filling it with plain maps instead of beans. Most instance parsers follow one
 * path: reject empty input, optionally unwrap a named field with JSONObject, hand the text to
 * Gson, and return null rather than throw when anything fails. The instance keeps no state; it
 * only serves as the owner passed to the type tokens.
 */
package cn.qualelor.cartoon.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.CoinRank;
import cn.qualelor.cartoon.bean.GetScoreBean;
import cn.qualelor.cartoon.bean.MainAdvertiseBead;
import cn.qualelor.cartoon.bean.MyWebViewBead;
import cn.qualelor.cartoon.bean.NewCollectBook;
import cn.qualelor.cartoon.bean.SquareSearchResultBean;
import cn.qualelor.cartoon.bean.ZpAnnouncementComicBead;
import cn.qualelor.cartoon.bean.ZpBannedListBean;
import cn.qualelor.cartoon.bean.ZpChineseCountryBead;
import cn.qualelor.cartoon.bean.ZpChongLimitBead;
import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.bean.ZpDialogSignBead;
import cn.qualelor.cartoon.bean.ZpFansMedalBead;
import cn.qualelor.cartoon.bean.ZpHotWeeksBead;
import cn.qualelor.cartoon.bean.ZpJoinedCircleBean;
import cn.qualelor.cartoon.bean.ZpMainRecommenWorksBean;
import cn.qualelor.cartoon.bean.ZpMainRecommenWorksBean.MyAreaData;
import cn.qualelor.cartoon.bean.ZpRisingBean;
import cn.qualelor.cartoon.bean.ZpSearchUserBean;
import cn.qualelor.cartoon.bean.ZpSessionListBean;
import cn.qualelor.cartoon.bean.ZpThumbUpBean;
import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.qcbean.NovelBookCollect;
import cn.qualelor.cartoon.helper.ParameterizedTypeImpl;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtils {

	/**
	 * Gson is thread-safe, so one static instance serves every caller; Date fields are read and
	 * written in the pattern below.
	 */
	private static Gson gson = new GsonBuilder().setDateFormat(
			"yyyy-MM-dd HH:mm:ss").create();

	public static Gson getGson() {
		return gson;
	}
	
	/**
	 * Returns -1 when the text is null, is not a JSON object, lacks the key, or holds a value that
	 * can't be read as int; org.json coerces numeric strings, so {"n":"7"} gives 7.
	 */
	public static int getJsonInt(String jsonData, String name) {
		int result = -1;
		if (jsonData != null) {
			try {
				JSONObject obj = new JSONObject(jsonData);
				result =  Integer.valueOf(obj.getInt(name));
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		} 
		return result;
	}
	
	/**
	 * Instance twin of getJsonInt, with the same -1 fallback.
	 */
	public int getIntValue(String jsonData, String name){
		int result = -1;
		if (jsonData != null) {
			try {
				JSONObject obj = new JSONObject(jsonData);
				result =  Integer.valueOf(obj.getInt(name));
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		} 
		return result;
	}
	/**
	 * Returns null on null input or any failure; getString turns non-string values into text, so a
	 * number 3 comes back as "3" and a nested object as its JSON text.
	 */
	public static String getJsonString(String jsonData, String name){
		String result= null;
		if (jsonData!=null){
			try{
				JSONObject obj=new JSONObject(jsonData);
				result=obj.getString(name);
			}catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return result;
	}
	
	/**
	 * Instance twin of getJsonString, with the same null fallback.
	 */
	public String getStringValue(String jsonData, String name){
		String result= null;
		if (jsonData!=null){
			try{
				JSONObject obj=new JSONObject(jsonData);
				result=obj.getString(name);
			}catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}		
		}
		return result;
	}
		
	/**
	 * A null map gives null rather than Gson's literal text null.
	 */
	public static String toJsonMap(Map<String, String> map) {
		return map == null ? null : gson.toJson(map);
	}
	
	/**
	 * Gson writes a null array as the text null.
	 */
	public static String toJsonArray(String[] dataKey) {
		return gson.toJson(dataKey);
	}
	
	
	/**
	 * The caller's Type must describe a List of T, since Gson builds whatever the Type says; parse
	 * errors are not caught here.
	 */
	public static <T> List<T> parseList(String json, Type type) {
		return gson.fromJson(json, type);
	}
	
	/**
	 * Parse errors from Gson propagate to the caller.
	 */
	public static List<ZpBannedListBean> parseBannedList(String json){
		return gson.fromJson(json, new BannedListTypeToken().getType());
	}
	/**
	 * 商品列表解析
	 */
	public static <T> BaseBean<T> parseBaseBean(String json){
		// Always decodes with the BaseBean<List<PropsInfo>> token whatever T the caller expects,
		// using a fresh Gson without the shared date pattern; exceptions propagate.
		return new Gson().fromJson(json, new PropsInfoBaseBeanTypeToken().getType());
		
	}
	/**
	 * The caller supplies the full Type; a fresh Gson is used, and any parse error is printed and
	 * turned into null.
	 */
	public static <T> BaseBean<T> parseBaseBeanWithType(String json, Type typeOfT) {
		try {
			return new Gson().fromJson(json, typeOfT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 解析获得的积分奖励并弹窗显示
	 */
	public void showGetScoreDialog(String result,Context context){
		// Expects data to be an object with a get_score object holding add_score, add_exp and
		// record; a missing data or inner key throws and ends quietly in the catch, while an
		// absent get_score just shows nothing.
		if ( ! TextUtils.isEmpty(result) ) {
			try {
				JSONObject res = new JSONObject(result);
				// getString returns the nested object as JSON text, which is why it is parsed
				// again on the next line.
				String jsonData = res.getString("data");
			    JSONObject js = new JSONObject(jsonData);
				if ( js.has("get_score")) {
					String score = js.getString("get_score");
					if ( ! TextUtils.isEmpty(score)) {
					    JSONObject ob = new JSONObject(score);
					    String grade = ob.getString("add_score");
					    String level = ob.getString("add_exp");
					    String record = ob.getString("record");
					    GetScoreBean s = new GetScoreBean();
					    // A fixed record text is set on the bean instead of the record value read
					    // above.
					    s.setRecord("完成任务点赞");
					    s.setAdd_score(grade);
					    s.setAdd_exp(level);
					    // The context is cast to Activity, so a plain Context throws
					    // ClassCastException, which the catch below absorbs.
					    AppUtils.showScoreToast(s,(Activity)context);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Returns beans only when code is 0 and data is non-empty; e.g. {"code":0,"data":[...]} gives
	 * a list, while code 1, bad JSON or a Gson failure gives null.
	 */
	public List<ZpSessionListBean> parseSessionList(String json) {

		List<ZpSessionListBean> S_List = null;

		try {
			JSONObject jt = new JSONObject(json);

			int code = jt.getInt("code");

			if (code == 0) {
				// The data array comes back as JSON text and is decoded again by Gson.
				String data = jt.getString("data");
				if (!TextUtils.isEmpty(data)) {
					LinkedList<ZpSessionListBean> S_list = parseSessionLinkedList(data);
					if (S_list != null) {
						S_List = S_list;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return S_List;

	}
	public LinkedList<ZpSessionListBean> parseSessionLinkedList(String json) {

        // There is no catch here, so malformed JSON reaches the caller as Gson's
        // JsonSyntaxException; parseSessionList catches it.
        Type type = new SessionListTypeToken(this).getType();

		LinkedList<ZpSessionListBean> LSList = gson.fromJson(json, type);
		if (LSList == null) {
			return null;
		} else {
			return LSList;
		}
	}
	
	/**
	 * Empty input, a null result from Gson or a parse error all give null.
	 */
	public ArrayList<ZpThumbUpBean> parseThumbUpList(String json){
		try {
			if(!TextUtils.isEmpty(json)){
				ArrayList<ZpThumbUpBean> list;
				Type type = new ThumbUpListTypeToken(this).getType();
				list = gson.fromJson(json, type);
				if(list!=null){
					return list;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * A null list is written as the text null rather than returned as null.
	 */
	public String toJsonList(List<?> list) {
		String json = gson.toJson(list);
		return TextUtils.isEmpty(json) ? null : json;
	}
	
	/**
	 * 解析广场搜索结果
	 */
	public SquareSearchResultBean parseSquareSearchData(String json){
		// Unwraps the data field first, so the payload must sit one level deep;
		// parseSquareSearchResult takes the payload itself.
		try {
			JSONObject jt = new JSONObject(json);
			String data =jt.getString("data");
			return gson.fromJson(data, SquareSearchResultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	/**
	 * 解析广场搜索结果
	 */
	public SquareSearchResultBean parseSquareSearchResult(String data){
	
		// Gson returns null for null or empty text, so null here means either no input or a parse
		// failure.
		try {
			return gson.fromJson(data, SquareSearchResultBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
		
	}
	
	
	/**
	 * 广场首页推荐
	 */
	public ZpMainRecommenWorksBean parseMainRecommendWorks(String json,String key){
		// The key names the field holding the payload, e.g. key "data" on {"data":{...}}; an empty
		// json or key returns null before any parsing.
		ZpMainRecommenWorksBean bean = null;
		if(TextUtils.isEmpty(json)){
			return bean;
		}
		if (TextUtils.isEmpty(key)) {
			return bean;
		}
		try {
			JSONObject jt = new JSONObject(json);
			String data = jt.getString(key);
			bean = gson.fromJson(data, ZpMainRecommenWorksBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bean;
	}
	
	
	/**
	 * 广场 公告漫画 解析
	 */
	public  List<ZpAnnouncementComicBead> parseAnnouncementComics(String json){
		// Expects a bare JSON array with no wrapper field; the token makes Gson build a
		// LinkedList.
		List<ZpAnnouncementComicBead> data = null;
		if(TextUtils.isEmpty(json)){
			return data;
		}
		try{
			Type type = new AnnouncementComicListTypeToken(this).getType();
			data = gson.fromJson(json, type);
		}catch(Exception e){
			e.printStackTrace();
		}
		return data;
		
	}
	/**
	 * 解析滚动广告
	 */
	public  List<AdItem> parseItemBeanList(String json,String key){
		// json is reused to hold the text of the key's field; an empty field, a null Gson result
		// or an error all end in the final null.
		List<AdItem> data = null;
		if(TextUtils.isEmpty(json)){
			return data;
		}
		if(TextUtils.isEmpty(key)){
			return data;
		}
		try {
			JSONObject jo = new JSONObject(json);
			json = jo.getString(key);
			if(!TextUtils.isEmpty(json)){
				Type type = new ItemBeanListTypeToken(this).getType();
				data = gson.fromJson(json, type);
				if(data!=null){
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * 解析 banner广告位
	 */
	public List<MainAdvertiseBead> parseAdvertiseList(String json,String key){
		// Same flow as parseItemBeanList, with the list type built by AdvertiseListType.
		List<MainAdvertiseBead> data = null;
		if(TextUtils.isEmpty(json)){
			return data;
		}
		if(TextUtils.isEmpty(key)){
			return data;
		}
		try {
			JSONObject jo = new JSONObject(json);
			json = jo.getString(key);
			if(!TextUtils.isEmpty(json)){
				Type type = new AdvertiseListType(this).getType();
				data = gson.fromJson(json, type);
				if(data!=null){
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Expects a bare JSON array; empty input, a null Gson result or any error give null.
	 */
	public LinkedList<MyAreaData> parseMyAreaDataList(String json){
		LinkedList<MyAreaData> data = null;
		if(TextUtils.isEmpty(json)){
			return data;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new MyAreaListType(this).getType();
				data = gson.fromJson(json, type);
				if(data!=null){
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same shape as parseMyAreaDataList, using the type from HotWeeksListType.
	 */
	public LinkedList<ZpHotWeeksBead> parseHotWeeksList(String json){
		LinkedList<ZpHotWeeksBead> data = null;
		if(TextUtils.isEmpty(json)){
			return data;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new HotWeeksListType(this).getType();
				data = gson.fromJson(json, type);
				if(data!=null){
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Same shape, decoding into LinkedList<ZpRisingBean> through RisingListTypeToken.
	 */
	public LinkedList<ZpRisingBean> parseRisingList(String json){
		LinkedList<ZpRisingBean> data = null;
		if(TextUtils.isEmpty(json)){
			return data;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new RisingListTypeToken(this).getType();
				data = gson.fromJson(json, type);
				if(data!=null){
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Reads data.row_sum, e.g. {"data":{"row_sum":12}} gives 12; an empty data field, a missing
	 * row_sum or any exception leaves 0.
	 */
	public int getRowSum(String json){
		int m;
		m=0;
		try {
			String strData=new JSONObject(json).getString("data");
			if(!TextUtils.isEmpty(strData)){
				 m=new JSONObject(strData).getInt("row_sum");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m;
	}
	/**
	 * Bare JSON array into LinkedList<NewCollectBook>; null on empty input, a null result or an
	 * error.
	 */
	public LinkedList<NewCollectBook> parseCollectBookList(String json){
		LinkedList<NewCollectBook> data = null;
		if(TextUtils.isEmpty(json)){
			return data;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new NewCollectBookListTypeToken(this).getType();
				data = gson.fromJson(json, type);
				if(data!=null){
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Bare JSON array into LinkedList<ZpJoinedCircleBean>, with the same null fallbacks.
	 */
	public LinkedList<ZpJoinedCircleBean> parseJoinedCircleList(String json){
		LinkedList<ZpJoinedCircleBean> data = null;
		if(TextUtils.isEmpty(json)){
			return data;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new JoinedCircleListTypeToken(this).getType();
				data = gson.fromJson(json, type);
				if(data!=null){
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Bare JSON array into LinkedList<NovelBookCollect>, with the same null fallbacks.
	 */
	public LinkedList<NovelBookCollect> parseNovelCollectList(String json){
		LinkedList<NovelBookCollect> data = null;
		if(TextUtils.isEmpty(json)){
			return data;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new NovelBookCollectListTypeToken(this).getType();
				data = gson.fromJson(json, type);
				if(data!=null){
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Decodes an array of strings, e.g. ["a","b"] into a two-element LinkedList.
	 */
	public LinkedList<String> parseStringList(String json){
		LinkedList<String> data = null;
		if(TextUtils.isEmpty(json)){
			return data;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new StringListTypeToken(this).getType();
				data = gson.fromJson(json, type);
				if(data!=null){
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	
	/**
	 * Bare JSON array into an ArrayList of posts; null on empty input, a null result or an error.
	 */
	public ArrayList<CircleDetailPostInfo> parseCircleDetailPosts(String json){
		ArrayList<CircleDetailPostInfo> datas = null;
		if(TextUtils.isEmpty(json)){
			return datas;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new CircleDetailPostListTypeToken(this).getType();
				datas = gson.fromJson(json, type);
				if(datas!=null){
					return datas;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 解析 广场搜索用户结果
	 */
	public ArrayList<ZpSearchUserBean> parseSearchUserList(String json){
		// Bare JSON array into an ArrayList of user results, with the same null fallbacks.
		ArrayList<ZpSearchUserBean> datas = null;
		if(TextUtils.isEmpty(json)){
			return datas;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new SearchUserListTypeToken(this).getType();
				datas = gson.fromJson(json, type);
				if(datas!=null){
					return datas;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Declared as List, but the token makes Gson build an ArrayList.
	 */
	public List<ZpFansMedalBead> parseFansMedalList(String json){
		List<ZpFansMedalBead> datas = null;
		if (TextUtils.isEmpty(json)) {
			return datas;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new FansMedalListTypeToken(this).getType();
				datas = gson.fromJson(json, type);
				if (datas != null) {
					return datas;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Declared as List, but the token makes Gson build an ArrayList of comment beans.
	 */
	public List<ZpComicCommentsRequerBead> parseComicCommentsList(String json){
		List<ZpComicCommentsRequerBead> datas = null;
		if (TextUtils.isEmpty(json)) {
			return datas;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new ComicCommentsListTypeToken(this).getType();
				datas = gson.fromJson(json, type);
				if (datas != null) {
					return datas;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Declared as List, but the token makes Gson build an ArrayList.
	 */
	public List<ZpChineseCountryBead> parseChineseCountryList(String json){
		List<ZpChineseCountryBead> datas = null;
		if (TextUtils.isEmpty(json)) {
			return datas;
		}
		try {
			if(!TextUtils.isEmpty(json)){
				Type type = new ChineseCountryListTypeToken(this).getType();
				datas = gson.fromJson(json, type);
				if (datas != null) {
					return datas;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The single-object parsers below share one form: null for empty text, otherwise Gson's
	 * result, with a parse error printed and turned into null.
	 */
	public ZpComicCommentsRequerBead parseComicCommentsBead(String json){
		ZpComicCommentsRequerBead bead = null;
		if (TextUtils.isEmpty(json)) {
			return bead;
		}
		try {
			bead = gson.fromJson(json, ZpComicCommentsRequerBead.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bead;
	}
	
	/**
	 * Decodes one ZpChongLimitBead in the single-object form.
	 */
	public ZpChongLimitBead parseChongLimitBead(String json){
		ZpChongLimitBead bead = null;
		if (TextUtils.isEmpty(json)) {
			return bead;
		}
		try {
			bead = gson.fromJson(json, ZpChongLimitBead.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bead;
	}
	
	/**
	 * Decodes one ZpFansMedalBead in the single-object form.
	 */
	public ZpFansMedalBead parseFansMedalBead(String json){
		ZpFansMedalBead bead = null;
		if (TextUtils.isEmpty(json)) {
			return bead;
		}
		try {
			bead = gson.fromJson(json, ZpFansMedalBead.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bead;
	}
	
	/**
	 * Decodes one ZpDialogSignBead in the single-object form.
	 */
	public ZpDialogSignBead parseDialogSignBead(String json){
		ZpDialogSignBead bead = null;
		if (TextUtils.isEmpty(json)) {
			return bead;
		}
		try {
			bead = gson.fromJson(json, ZpDialogSignBead.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bead;
	}
	
	/**
	 * Decodes one CoinRank in the single-object form.
	 */
	public CoinRank parseCoinRank(String json){
		CoinRank bead = null;
		if (TextUtils.isEmpty(json)) {
			return bead;
		}
		try {
			bead = gson.fromJson(json, CoinRank.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bead;
	}
	
	
	/**
	 * Decodes one GetScoreBean in the single-object form.
	 */
	public GetScoreBean parseGetScoreBean(String json){
		GetScoreBean bead = null;
		if (TextUtils.isEmpty(json)) {
			return bead;
		}
		try {
			bead = gson.fromJson(json, GetScoreBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bead;
	}
	
	
 /**
  * Passes List and classof to ParameterizedTypeImpl to form the type given to Gson; null when json
  * is empty, classof is null or parsing fails.
  */
 public <T> List<T>	parseTypedList(String json,Class<T> classof){
		
	 List<T> list = null;
	 if (TextUtils.isEmpty(json)) {
			return list;
		}
		if (classof!=null) {
				try {
					ParameterizedTypeImpl type = new ParameterizedTypeImpl(List.class, new Class[]{classof});
					list = gson.fromJson(json, type);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		return list;
		
	}
 /**
  * Hands ParameterizedTypeImpl built from classof, with classof also as its only argument, to a
  * fresh Gson without the shared date pattern; null when classof is null or parsing fails.
  */
 public<T> T parseTyped(String json,Class<T> classof){
		if (classof != null) {
				try {
				 ParameterizedTypeImpl type = new ParameterizedTypeImpl(classof, new Class[]{classof});
				 return new Gson().fromJson(json, type);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		return null;
	}

  /**
   * A null bean gives an empty string, not null or the text null.
   */
  public String toJsonWebViewBead(MyWebViewBead myWebViewBead){
	  String json = "";
	  if (myWebViewBead != null) {
		  json = gson.toJson(myWebViewBead);
	  }
	  return json;
  }
}
