/*
 * Loads one page of works for either a user or a subscription and delivers them as SquareNewstInfo
 * objects. The constructor keeps the user, dsid, type and start offset, and getRequestUrl picks
 * the endpoint by type and appends them as query parameters. onResult reads "end" and "head" from
 * the "data" object, builds one entry with its work pictures for each element of the nested "data"
 * array, and calls onSuccess with start, end and the list. onStart, onException and hideLoading
 * map to the listener's onStart, onFinish and onCancel.
 */
package cn.qualelor.cartoon.request;

import android.content.Context;
import android.os.Message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.SquareNewstInfo;
import cn.qualelor.cartoon.bean.WorkPic;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最新动态Task
 *
 */
public class NewestFeedTask extends BaseRequestTask {

    /**
     * The two type values getRequestUrl compares against; any other type leaves the URL empty.
     */
    public static int TYPE_USER = 1;
    public static int TYPE_SUBSCRIBE = 2;
    private NewestFeedListener listener;
    private int userId;
    /**
     * 起始数据位置
     */
    private int start;
    /**
     * 请求类型：TYPE_USER 或 TYPE_SUBSCRIBE
     */
    private int type;
    /**
     * Sent only with TYPE_SUBSCRIBE requests.
     */
    private int dsid;

    public NewestFeedTask(Context context, int userId, int dsid, int type, int start, NewestFeedListener listener) {
        super(context);
        this.userId = userId;
        this.start = start;
        this.listener = listener;
        this.type = type;
        this.dsid = dsid;
    }

    @Override
    protected void onResult(Message msg) {
        super.onResult(msg);
        ApiResponse.ResponseParser response = (ApiResponse.ResponseParser) msg.obj;
        try {
            JSONObject json = response.getJson();
            int end = start;
            String headUrl = "";

            // Stays null when the nested "data" array is missing, so onSuccess can receive a null
            // list rather than an empty one.
            ArrayList<SquareNewstInfo> listCoterie = null;
            if (json.has("data")) {
                JSONObject jsonData = json.getJSONObject("data");
                // A missing or null "end" repeats start, e.g. start 20 gives end 20, so the caller
                // sees the same offset back.
                end = jsonData.isNull("end") ? start : jsonData.getInt("end");
                // Read once per page, not per entry, and copied into every entry below.
                headUrl = jsonData.isNull("head") ? "" : jsonData.getString("head");

                if (jsonData.has("data")) {
                    JSONArray jsonArray = jsonData.getJSONArray("data");
                    listCoterie = new ArrayList<SquareNewstInfo>();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        SquareNewstInfo coterie = new SquareNewstInfo();
                        coterie.setId(jsonObject.isNull("id") ? 0 : jsonObject.getInt("id"));
                        coterie.setThumb(jsonObject.isNull("thumb") ? "" : jsonObject.getString("thumb"));
                        coterie.setPraise(jsonObject.isNull("praise") ? 0 : jsonObject.getInt("praise"));
                        coterie.setAuthor(jsonObject.isNull("author") ? "" : jsonObject.getString("author"));
                        coterie.setUserid(jsonObject.isNull("userid") ? 0 : jsonObject.getInt("userid"));
                        coterie.setTime(jsonObject.isNull("time") ? 0 : jsonObject.getLong("time"));
                        // All entries of a page share this one page-level head URL.
                        coterie.setHead(headUrl);
                        coterie.setContent(jsonObject.isNull("content") ? "" : jsonObject.getString("content"));
                        coterie.setPraised(jsonObject.isNull("praised") ? 0 : jsonObject.getInt("praised"));
                        coterie.setSrc_server_id(jsonObject.isNull("src_server_id") ? 0 : jsonObject.getInt("src_server_id"));
                        coterie.setPage_count(jsonObject.isNull("page_count") ? 0 : jsonObject.getInt("page_count"));
                        coterie.setDanmu_count(jsonObject.isNull("danmu_count") ? 0 : jsonObject.getInt("danmu_count"));
                        coterie.setComment_num(jsonObject.isNull("comment_num") ? 0 : jsonObject.getInt("comment_num"));
                        coterie.setShare_count(jsonObject.isNull("share_count") ? 0 : jsonObject.getInt("share_count"));
                        // Entries built from the server response are flagged as not local.
                        coterie.setIsLocal(false);
                        // Read only when present; without it the entry's picture list is not set
                        // here.
                        if (jsonObject.has("work_pic")) {// 作品图片
                            JSONArray work_pic = jsonObject.getJSONArray("work_pic");
                            ArrayList<WorkPic> workPicsList = new ArrayList<>();
                            int length2 = work_pic.length();
                            // Pictures are added in the server's array order.
                            for (int j = 0; j < length2; j++) {
                                WorkPic workPic = new WorkPic();
                                JSONObject jsonObject1 = work_pic.getJSONObject(j);
                                workPic.setId(jsonObject1.isNull("id") ? 0 : jsonObject1.getInt("id"));
                                workPic.setPage(jsonObject1.isNull("page") ? 0 : jsonObject1.getInt("page"));
                                workPic.setThumb(jsonObject1.isNull("thumb") ? "" : jsonObject1.getString("thumb"));
                                workPic.setWork_id(jsonObject1.isNull("work_id") ? 0 : jsonObject1.getInt("work_id"));
                                workPic.setSrc_server_id(jsonObject1.isNull("src_server_id") ? 0 : jsonObject1.getInt("src_server_id"));
                                workPicsList.add(workPic);
                            }
                            coterie.setWork_pic(workPicsList);
                        }
                        listCoterie.add(coterie);
                    }
                }

                // Called once per response that has a "data" object; without one the listener gets
                // no onSuccess.
                if (listener != null) {
                    listener.onSuccess(start, end, listCoterie);
                }
            }
        } catch (JSONException e) {
            // A bad entry or picture aborts the whole page, and nothing is delivered.
            e.printStackTrace();
        }
    }

    @Override
    protected String getRequestUrl() throws ApiException {
        String url = "";
        if (type == TYPE_USER) {
            // Parameters are joined with "&" directly, so the configured base URL must already
            // carry a query string; e.g. userId 7 and start 0 append
            // "&userid=7&start=0&ui_id=0&ui=0".
            url = UrlConfig.plazaMyWorksUrl + "&userid=" + userId + "&start=" + start + "&ui_id=0&ui=0";
        } else if (type == TYPE_SUBSCRIBE) {
            url = UrlConfig.plazaDsWorksUrl + "&userid=" + userId + "&dsid=" + dsid + "&start=" + start + "&ui_id=0&ui=0";
        }
        // For a type other than the two constants, fetchGet receives an empty string.
        return fetchGet(url);
    }

    @Override
    protected void onStart(Message msg) {
        super.onStart(msg);
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected void onException(Message msg) {
        super.onException(msg);
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    protected void hideLoading() {
        super.hideLoading();
        if (null != listener)
            listener.onCancel();
    }

    /**
     * 最新动态Task的回调接口
     *
     */
    public interface NewestFeedListener {
        public void onStart();

        public void onSuccess(int start, int end, ArrayList<SquareNewstInfo> list);

        public void onFinish();

        public void onCancel();
    }
}
