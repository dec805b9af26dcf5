/*
 * Keeps a user's score, login, share and danmu times, plus boolean preference flags, and converts
 * them to and from JSON. loadFromJson and copyFrom fill the fields and mark the status as loaded,
 * reset clears the fields and the loaded mark, and toJson writes the same keys that loadFromJson
 * reads. Flags live in a map keyed by the names in PREFERENCE_KEYS. A flag is stored in JSON as
 * the integer 1 or 0, and any positive integer reads back as true.
 */
package cn.qualelor.cartoon.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户状态，可与json字符串互相转换
 */
public class UserStatus {

    /** 自定义的偏好设置索引值*/
    public final static int INDEX_MOBILE = 0;
    /**
     * Each index must match the position of its name in PREFERENCE_KEYS, because keyName reads the
     * array by index.
     */
    public final static int INDEX_CITY = 1;
    public final static int INDEX_ATTR = 2;
    public final static int INDEX_CATEGORY = 3;
    public final static int INDEX_INTEREST = 4;

    /** 自定义的偏好设置数量*/
    public final static int INDEX_COUNT = 5;

    /** 自定义的偏好设置键名*/
    public final static String PREFERENCE_KEYS[] = {
            "mobile",
            "city",
            "attr",
            "category",
            "interest"
    };

    /**
     * 是否已经加载
     *
     */
    protected boolean loaded;

    /**
     * 是否已经初始化过
     *
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * 总得分
     */
    protected int score;

    /**
     * 总得分
     *
     */
    public int getScore() {
        return score;
    }

    /**
     * 设置总得分
     *
     */
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * 上次登录时间
     */
    protected long loginTime;

    /**
     * 上次登录时间
     *
     */
    public long getLoginTime() {
        return loginTime;
    }

    /**
     * 设置上次登录时间
     *
     */
    public void setLoginTime(long time) {
        this.loginTime = time;
    }

    /**
     * 上次分享时间
     */
    protected long shareTime;

    /**
     * 最后一次分享时间
     *
     */
    public long getShareTime() {
        return shareTime;
    }

    /**
     * 设置上次分享时间
     *
     */
    public void setShareTime(long time) {
        this.shareTime = time;
    }

    /**
     * 返回索引值对应的节点名称
     * @param index 索引值
     *
     * @return 返回值类型为: String
     */
    public static String keyName(int index) {
        // Bounded by INDEX_COUNT rather than the array length, so the two must stay equal. For
        // example, index 1 gives "city", while -1 or 5 gives an empty string.
        return (index >= 0 && index < INDEX_COUNT) ? PREFERENCE_KEYS[index] : "";
    }

    /**
     * 标志列表
     */
    protected Map<String, Boolean> flags = new HashMap<String, Boolean>();

    /**
     * 返回标志
     * @param name 名称
     * @return 返回值类型为: Boolean
     */
    public boolean hasFlag(String name) {
        // Unknown names return false. setFlag only stores primitive values, so no null Boolean is
        // ever unboxed here.
        return !flags.containsKey(name) ? false : flags.get(name);
    }

    /**
     * 为标志赋值
     *
     * @param name 标志名
     * @param value void
     */
    public void setFlag(String name, boolean value) {
        flags.put(name, value);
    }

    /**
     * 加载JSON对象中的内容
     *
     * @param json void
     */
    public void loadFromJson(JSONObject json) throws JSONException {
        // Absent or JSON-null keys become 0. A non-numeric value throws JSONException; fields
        // already set by earlier lines keep their new values, and loaded stays as it was.
        setScore(json.isNull("total_score") ? 0 : json.getInt("total_score"));
        setLoginTime(json.isNull("login_time") ? 0 : json.getLong("login_time"));
        setShareTime(json.isNull("share_time") ? 0 : json.getLong("share_time"));
        setDanmuTime(json.isNull("danmu_time") ? 0 : json.getLong("danmu_time"));

        int length = PREFERENCE_KEYS.length;
        for (int i = 0; i < length; i++) {
            String key = PREFERENCE_KEYS[i];
            // Any positive integer means true: "city": 2 gives true, while 0 or -1 gives false,
            // and a missing key also gives false.
            boolean value = json.isNull(key) ? false : json.getInt(key) > 0 ? true : false;
            setFlag(key, value);
        }
        // Set only after every field and flag has loaded, so a thrown exception never marks a
        // partial load as loaded.
        loaded = true;
    }

    /**
     * 从另一个用户状态中复制内容
     */
    public void copyFrom(UserStatus other) {
        this.score = other.score;
        this.loginTime = other.loginTime;
        this.shareTime = other.shareTime;
        this.danmuTime=other.danmuTime;

        // The map is cleared and refilled with the other status's entries, so later changes to
        // either map do not affect the other. Flags other than the preference keys are copied too.
        this.flags.clear();
        this.flags.putAll(other.flags);
        // Marks the status as loaded even when other was never loaded.
        this.loaded = true;
    }

    /**
     * 重置成员变量
     *
     * void
     */
    public void reset() {
        score = 0;
        loginTime = 0;
        shareTime = 0;
        danmuTime=0;
        flags.clear();
        // After reset, isLoaded is false and hasFlag returns false for every name until the next
        // load.
        loaded = false;
    }

    /**
     * 弹幕时间
     */
    protected long danmuTime;

    public long getDanmuTime() {
        return danmuTime;
    }

    public void setDanmuTime(long time) {
        danmuTime = time;
    }

    /**
     * 转为json字符串
     *
     * return 返回值类型为: String
     */
    public  String toJson() {
        // Returned as-is if building the JSON throws, so callers get an empty string rather than
        // an exception.
        String text = "";
        try {
            JSONObject json = new JSONObject();

            json.put("total_score", getScore());
            json.put("login_time", getLoginTime());
            json.put("share_time", getShareTime());
            json.put("danmu_time", getDanmuTime());

            int length = PREFERENCE_KEYS.length;
            for (int i = 0; i < length; i++) {
                String key = PREFERENCE_KEYS[i];
                // Only the five preference keys are written, each as 1 or 0, so flags set under
                // other names do not survive a round trip through JSON.
                json.put(key, hasFlag(key) ? 1 : 0);
            }

            // The output uses the same keys that loadFromJson reads, so the result can be loaded
            // back into another UserStatus.
            text = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }
}
