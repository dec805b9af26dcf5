/*
 * Turns the text held by the network loader into a timed comment list for the danmaku engine. It
 * accepts either a JSON object response or a JSON array whose first element's content holds a
 * nested JSON array of comments. Both formats use the same schedule: comments are dealt
 * round-robin into 15 lanes, each lane gets a distinct random start offset below 5000 ms, and each
 * later round in a lane starts 3800 ms after the one before. Every exit path posts exactly one
 * EventBus message with code 5, carrying either a formatted comment count or the "暂无" placeholder.
 */
package cn.qualelor.cartoon.danmaku;

import android.graphics.Color;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.model.ApiResponse;
import cn.qualelor.cartoon.bean.DanmuBean;
import cn.qualelor.cartoon.bean.EventBusMessage;
import cn.qualelor.cartoon.common.StringUtils;
import cn.qualelor.cartoon.common.AppUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import danmaku.engine.core.data.model.CommentContent;
import danmaku.engine.core.data.model.support.CommentList;
import danmaku.engine.core.data.parser.ItemFactory;
import danmaku.engine.core.data.parser.ParserBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentParser extends ParserBase {

    static {
        // This is a JVM-wide system property, set once when the class loads and before any
        // instance parses.
        System.setProperty("org.xml.sax.driver", "org.xmlpull.v1.sax2.Driver");
    }

    /**
     * Offsets come from random.nextInt(maxOffset), so lane start times fall between 0 and 4999 ms.
     */
    private static int maxOffset = 5000;//弹幕的最大偏移时间 单位ms
    /**
     * A comment's index modulo laneCount picks its lane, and the index divided by laneCount picks
     * its round within that lane.
     */
    private static int laneCount = 15;//每15个弹幕一组轮播形成新的起始时间,循环播放
    private NetDataLoader request;
    private Random random;

    /**
     * The engine calls this to get its list, and all of the work is done in parse.
     */
    @Override
    protected CommentList createList() {
        return this.parse();
    }

    /**
     * Returns an empty list when no loader is set, when the data is empty, when the response is
     * unsuccessful, or when the format is neither object nor array. It returns null when the
     * object's "data" has no inner "data" array, and it returns a partly filled list when parsing
     * throws.
     */
    protected CommentList parse() {
        CommentList commentList = null;
        // Status text posted at the end; it stays at the placeholder unless a comment count is
        // computed.
        String result = "暂无";
        if (null != loader) {
            // The cast requires the loader to be a NetDataLoader and throws ClassCastException for
            // any other loader.
            request = (NetDataLoader) loader;
            String data = request.getResult();
            commentList = new CommentList();


            if (null == data || data.isEmpty()) {
                EventBusMessage eventMsg = new EventBusMessage();
                eventMsg.setCode(5);
                eventMsg.setData(result);
                EventBus.getDefault().post(eventMsg);
                return commentList;
            }
            // The data has at least one character here, so substring(0, 1) cannot throw. Its first
            // character alone chooses the format, and any other first character falls through with
            // an empty list.
            char c2 = data.substring(0, 1).toCharArray()[0];
            if (c2 == '{') {
                try {
                    ApiResponse.ResponseParser response = ApiResponse.parseResponse(data);
                    if (!response.getResponse().isSuccess()) {
                        EventBusMessage eventMsg = new EventBusMessage();
                        eventMsg.setCode(5);
                        eventMsg.setData("暂无");
                        EventBus.getDefault().post(eventMsg);
                        return commentList;
                    }
                    JSONObject json = response.getJson();
                    if (json.has("data")) {
                        JSONObject objData = json.getJSONObject("data");
                        // every item's rank is read from its "end" key
                        String rankKey = "end";
                        // A missing or null "end" counts as 0; any positive value marks the list
                        // as ended.
                        int end = objData.isNull("end") ? 0 : objData.getInt("end");
                        if (end > 0) {
                            commentList.markEnd();
                        }
                        if (objData.has("data")) {
                            JSONArray array = objData.getJSONArray("data");
                            // On a cancelled request the raw comment array is still cached through
                            // the API client under the request's mode, priority and flags, and
                            // parsing then carries on.
                            if (request.isCancelled()) {
                                request.getContext().getApiClient().cacheResponse(request.getMode(), request.getPriority(), request.getFlags(), array.toString());
                            }
                            int count = array.length();
                            int countResidue = count % laneCount;
                            int countminusResidu = count / laneCount;

                            HashMap<Integer, Long> offsetMap = new HashMap<>();
                            Random random = new Random();
                            // A duplicate draw decrements i so the same lane is drawn again, which
                            // leaves 15 distinct offsets but may take more than 15 iterations.
                            for (int i = 0; i < laneCount; i++) {//获取15条车道 其依次的起始时间,
                                long t = random.nextInt(maxOffset);
                                if (offsetMap.containsValue(t)) {
                                    i -= 1;
                                    continue;
                                } else {
                                    offsetMap.put(i, t);
                                }
                            }
                            for (int index = 0; index < count; index++) {

                                JSONObject item = array.getJSONObject(index);

                                // When the factory returns null the item is skipped, but it still
                                // uses up its index, so later comments keep their lane and round.
                                CommentContent content = ItemFactory.create(1, this.width / (this.density - 0.6f));
                                if (null != content) {
                                    int laneIndex = index % laneCount;
                                    int countIndex = index / laneCount;
                                    // Example: index 32 gives lane 2 and round 2, so time = 7600 +
                                    // the offset of lane 2; index 5 gives lane 5 and round 0, so
                                    // its time is just that lane's offset.
                                    long time = 3800L * countIndex + offsetMap.get(laneIndex);//以一条车道 弹幕 速度为基准，每条弹幕的播放时间。
                                    content.rank = item.isNull(rankKey) ? 0 : item.getInt(rankKey);
                                    content.text = StringUtils.formatText(item.isNull("content") ? "" : new String(item.getString("content")));
                                    content.color = item.isNull("rgb") ? 0 : item.getInt("rgb");
                                    content.time = time;
                                    // Color.BLACK is 0xFF000000, which is negative as an int.
                                    // Plain 24-bit values such as 16711680, and also 0, are
                                    // greater and get a black shadow; only values at or below it
                                    // get white.
                                    content.shadowColor = content.color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                                    if (null != this.getDisplay()) {
                                        // Example: a density of 3.0 gives 25 × 2.4 = 60, and
                                        // without a display the size is 35.
                                        content.textSize = (float) 25 * (this.getDisplay().getDensity() - 0.6f);
                                    } else {
                                        content.textSize = 35.0f;
                                    }
                                    content.index = index;
                                    content.bindTo(this.timer);
                                    commentList.add(content);
                                }
                            }
                            // count is the array length, so items the factory skipped are still
                            // counted.
                            result = count > 0 ? AppUtils.formatCount(count) + "条" : "暂无";
                        } else {
                            EventBusMessage eventMsg = new EventBusMessage();
                            eventMsg.setCode(5);
                            eventMsg.setData("暂无");
                            EventBus.getDefault().post(eventMsg);
                            // Callers get null on this path, not an empty list, after the
                            // placeholder status is posted.
                            return null;
                        }
                    } else {
                        result = "暂无";
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (c2 == '[') {
                try {
                    Gson gson = new Gson();
                    // Only the first element of the outer array is used. Its content is itself a
                    // JSON string holding the real DanmuBean array, which is parsed a second time
                    // below.
                    ArrayList<DanmuBean> danmuBeenList = gson.fromJson(data, new TypeToken<ArrayList<DanmuBean>>() {}.getType());
                    DanmuBean danmuBean = danmuBeenList.get(0);
                    String danmuRes = danmuBean.getContent();
                    ArrayList<DanmuBean> danmuBeanList = gson.fromJson(danmuRes, new TypeToken<ArrayList<DanmuBean>>() {}.getType());
                    int count = danmuBeanList.size();
                    int countResidue = count % laneCount;
                    int countminusResidu = count / laneCount;

                    HashMap<Integer, Long> offsetMap = new HashMap<>();
                    Random random = new Random();
                    for (int i = 0; i < laneCount; i++) {//获取15条车道 其依次的起始时间,
                        long t = random.nextInt(maxOffset);
                        if (offsetMap.containsValue(t)) {
                            i -= 1;
                            continue;
                        } else {
                            offsetMap.put(i, t);
                        }
                    }
                    for (int index = 0; index < count; index++) {
                        DanmuBean item = danmuBeanList.get(index);
                        CommentContent content = ItemFactory.create(1, this.width / (this.density - 0.6f));
                        if (null != content) {
                            int laneIndex = index % laneCount;
                            int countIndex = index / laneCount;
                            long time = 3800L * countIndex + offsetMap.get(laneIndex);//以一条车道 弹幕 速度为基准，每条弹幕的播放时间。
                            // Array-format comments carry no rank, so each one gets rank 0.
                            content.rank = 0;
                            content.text = StringUtils.formatText(item.getContent());
                            content.color = item.getRgb();
                            content.time = time;
                            content.shadowColor = content.color <= Color.BLACK ? Color.WHITE : Color.BLACK;
                            if (null != this.getDisplay()) {
                                content.textSize = (float) 25 * (this.getDisplay().getDensity() - 0.6f);
                            } else {
                                content.textSize = 35.0f;
                            }
                            content.index = index;
                            content.bindTo(this.timer);
                            commentList.add(content);
                        }
                    }
                    result = count > 0 ? AppUtils.formatCount(count) + "条" : "暂无";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            EventBusMessage eventMsg = new EventBusMessage();
            eventMsg.setCode(5);
            eventMsg.setData(result);
            EventBus.getDefault().post(eventMsg);
        } else {
            EventBusMessage eventMsg = new EventBusMessage();
            eventMsg.setCode(5);
            eventMsg.setData(result);
            EventBus.getDefault().post(eventMsg);
        }


        return commentList;
    }


    class ParseStats {
        public int count;
    }


}
