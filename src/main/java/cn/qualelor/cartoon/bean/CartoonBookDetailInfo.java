/*
 * Holds one comic book's detail record, fills it from a server JSON object, and turns its raw
 * codes into display text and drawable resource ids. The static parseJson methods, called directly
 * or through parseFromJson, copy JSON keys into fields and fall back to defaults for missing
 * values. Two keys are stored twice: status_bz as the int state and the String status_bz, and
 * gx_type as the int mGxType and the String gx_type. Different display methods read different
 * copies. The genre label passes through the shared static classifyMap: showLabelType turns a
 * "[[id,name]]" string into a drawable id, setShow_label(int) re-encodes that id with its genre
 * name, and getShow_label decodes it again. Chapters sit in a list that callers fill through
 * addChapterInfo or setChapterList and search with getChapterById.
 */
package cn.qualelor.cartoon.bean;

import android.content.Context;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.api.CartoonApiUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable, so every instance field is written out with the object, but the static classifyMap
 * is not; it is rebuilt by the static initializer in each process.
 */
public class CartoonBookDetailInfo implements Serializable {
    /**
     * Genre name to background drawable id, shared by all instances and filled once by the static
     * block below. showLabelType reads it by key and setShow_label(int) reads it in reverse by
     * value.
     */
    private static Map<String, Integer> classifyMap = new HashMap<>();
    /**
     * Starts at 0 and stays 0 when the JSON has no "bookid" or it is null. getId and getBookid
     * both return this field, and setId and setBookid both write it.
     */
    protected int bookid = 0;
    protected int catid;
    private int thid;
    protected int typeid;
    protected String title;
    protected String thumb;
    protected String url;
    /**
     * Filled by parseJson from the JSON key "description", and read back through getDecription.
     */
    protected String decription;
    /**
     * A separate field from decription. Neither parseJson writes it, so it holds only what
     * setDescription stores.
     */
    private String description;
    private int get_coin;

    public long getContribute() {
        return contribute;
    }

    public void setContribute(long contribute) {
        this.contribute = contribute;
    }

    protected long contribute;
    protected String author;
    private String author_head;
    protected int popular;
    /**
     * Filled from the JSON key "views" by both parseJson methods.
     */
    protected long hit;
    /**
     * Not written by either parseJson; the view count they read goes into hit instead.
     */
    private String views;
    /**
     * Integer form of status_bz: 1 and 2 each have their own text and icon, and every other value,
     * including the parse default 0, is treated as finished by getStateString, getStateResId and
     * isChapterEnd.
     */
    protected int state;
    /**
     * String form of the same JSON value as state. The two-argument parseJson sets it (default
     * "0"); the three-argument one does not. getGx_TypeText and getGx_TypeTextTow compare it
     * against "3" and "2".
     */
    private String status_bz;
    /**
     * Held in seconds: getTimeStr multiplies it by 1000 before comparing it with
     * System.currentTimeMillis().
     */
    protected long updatetime;
    /**
     * Integer update-frequency code from "gx_type", read by getGxTypeStr, getGxTypeResId,
     * getGxTypeText and getGxTypeResId2. Each maps a different subset of codes.
     */
    protected int mGxType;
    protected String update_chapter_name;
    /**
     * Created once per instance and kept. parseJson clears and refills this same list rather than
     * replacing it, so a reference taken from getBookLabel sees the new labels.
     */
    protected List<BookLabel> mLabelList = new ArrayList<>();
    protected List<BookLabel> mLabelList_Two = new ArrayList<>();
    protected int mComment;
    private String comment_num;
    /**
     * Filled from the JSON key "average_score"; getScoreStr formats it to one decimal place.
     */
    protected double mScore;
    protected int theme_id;
    /**
     * Stored as "[[id,name]]" text. getShow_label decodes it to a drawable id on each call rather
     * than caching the int.
     */
    protected String show_label;
    protected String thumb_1;
    protected String thumb_2;
    protected String thumb_3;
    private int author_userid;
    private long hit_num;
    private int lock_type;
    protected String thumb_large;
    /**
     * Never filled by parseJson; it holds only chapters added through addChapterInfo or a list
     * passed to setChapterList.
     */
    protected ArrayList<CartoonBookChapterInfo> chapterList = new ArrayList<>();
    protected int view_type;
    private int is_concern;
    private String total_give_num;
    /**
     * Set by the two-argument parseJson to the same list object as mLabelList, so both names then
     * point at one list. The three-argument parseJson leaves it untouched.
     */
    private List<BookLabel> label;

    static {
        // Twenty genre keys, each with its own drawable. A show_label whose genre text matches
        // none of these keys decodes to 0 in showLabelType.
        classifyMap.put("耽美",   R.drawable.bg_danmei);
        classifyMap.put("搞笑",   R.drawable.bg_gaoxiao);
        classifyMap.put("魔幻",   R.drawable.bg_mohuan);
        classifyMap.put("生活",   R.drawable.bg_shenhuo);
        classifyMap.put("动作",   R.drawable.bg_dongzuo);
        classifyMap.put("科幻",   R.drawable.bg_kehuan);
        classifyMap.put("悬疑",   R.drawable.bg_xuanyi);
        classifyMap.put("恐怖",   R.drawable.bg_kongbu);
        classifyMap.put("校园",   R.drawable.bg_xiaoyuan);
        classifyMap.put("玄幻",   R.drawable.bg_xuanhuan);
        classifyMap.put("恋爱",   R.drawable.bg_lianai);
        classifyMap.put("都市",   R.drawable.bg_dushi);
        classifyMap.put("百合",   R.drawable.bg_baihe);
        classifyMap.put("古风",   R.drawable.bg_gufen);
        classifyMap.put("热血",   R.drawable.bg_rexue);
        classifyMap.put("励志",   R.drawable.bg_lizhi);
        classifyMap.put("少女",   R.drawable.bg_shaonv);
        classifyMap.put("少年",   R.drawable.bg_shaonian1);
        classifyMap.put("竞技",   R.drawable.bg_jinji);
        classifyMap.put("同人",   R.drawable.bg_tongren1);
    }

    private String cdn;

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getAverage_score() {
        return average_score;
    }

    public void setAverage_score(String average_score) {
        this.average_score = average_score;
    }

    /**
     * Not written by parseJson; the JSON key "average_score" is read as a double into mScore
     * instead.
     */
    private String average_score;

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    private int collect;

    public int getView_type() {
        return view_type;
    }

    public void setView_type(int view_type) {
        this.view_type = view_type;
    }

    public String getThumb_2() {
        return thumb_2;
    }

    public void setThumb_2(String thumb_2) {
        this.thumb_2 = thumb_2;
    }

    public int getGet_coin() {
        return get_coin;
    }

    public void setGet_coin(int get_coin) {
        this.get_coin = get_coin;
    }

    public String getThumb_3() {
        return thumb_3;
    }

    public void setThumb_3(String thumb_3) {
        this.thumb_3 = thumb_3;
    }

    public String getThumb_1() {
        return thumb_1;
    }

    public void setThumb_1(String thumb_1) {
        this.thumb_1 = thumb_1;
    }

    public int getLock_type() {
        return lock_type;
    }

    public void setLock_type(int lock_type) {
        this.lock_type = lock_type;
    }

    /**
     * Same field as getUpdate_chapter_name. parseJson writes it through setUpdateChapterName, with
     * "暂无数据" when the key is missing or null.
     */
    public String getUpdateChapterName() {
        return update_chapter_name;
    }

    public String getUpdate_chapter_name() {
        return update_chapter_name;
    }

    public void setUpdate_chapter_name(String update_chapter_name) {
        this.update_chapter_name = update_chapter_name;
    }

    public long getHit_num() {
        return hit_num;
    }

    public void setHit_num(long hit_num) {
        this.hit_num = hit_num;
    }

    public void setUpdateChapterName(String strChapterName) {
        this.update_chapter_name = strChapterName;
    }

    /**
     * Appends without checking for duplicates, so a chapter added twice appears twice;
     * getChapterById then returns the earlier copy.
     */
    public void addChapterInfo(CartoonBookChapterInfo chapterInfo) {
        chapterList.add(chapterInfo);
    }

    public ArrayList<CartoonBookChapterInfo> getChapterList() {
        return chapterList;
    }

    /**
     * Replaces the list reference itself, so later addChapterInfo calls write into the caller's
     * list.
     */
    public void setChapterList(ArrayList<CartoonBookChapterInfo> chapterList) {
        this.chapterList = chapterList;
    }

    /**
     * Linear scan in list order that returns the first chapter whose getCid equals cid, or null
     * when none matches or the list is empty.
     */
    public CartoonBookChapterInfo getChapterById(int cid) {
        CartoonBookChapterInfo chapterInfo;
        int count = chapterList.size();
        for (int i = 0 ;i < count; i++) {
            chapterInfo = chapterList.get(i);
            if (chapterInfo.getCid() == cid) {
                return chapterInfo;
            }
        }

        return null;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    /**
     * Expects seconds, the same unit parseJson reads from "updatetime"; getTimeStr scales it to
     * milliseconds itself.
     */
    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }


    public void setGxType(int type) {
        mGxType = type;
    }

    public int getGxType() {
        return mGxType;
    }

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    /**
     * Replaces a null show_label with "" so the decode cannot fail, then resolves the genre name
     * to its drawable id each call. For example, "[[7,搞笑]]" yields the bg_gaoxiao id, and "" or an
     * unknown name yields 0.
     */
    public int getShow_label() {
        if(show_label == null) show_label = "";

        return showLabelType(show_label);
    }

    /**
     * Stores the raw "[[id,name]]" text exactly as given, with no lookup; getShow_label decodes it
     * later.
     */
    public void setShow_lablel(String show_lable) {
        this.show_label = show_lable;
    }

    /**
     * Reverse lookup from a drawable id back to its genre name. containsValue only guards the
     * loop; the loop compares every entry, so if two keys shared an id the one HashMap iterates
     * last would win.
     */
    public void setShow_label(int type) {
        String lableType = "";
        if(classifyMap.containsValue(type)){
            for(Map.Entry<String, Integer> entry : classifyMap.entrySet()){
                String key = entry.getKey();
                if (entry.getValue().equals(type))
                    lableType = key;
            }
        }
        // Rebuilds the "[[id,name]]" form that showLabelType can decode. With 0 or an unknown id
        // the name is empty, giving "[[0,]]". String.split drops the trailing empty part, so that
        // decodes to one element and then to 0.
        this.show_label = "[["+type+","+lableType+"]]";
    }

    public int getAuthor_userid() {
        return author_userid;
    }

    public void setAuthor_userid(int author_userid) {
        this.author_userid = author_userid;
    }

    /**
     * Builds a relative "updated X ago" text from updatetime. It returns null when the update time
     * is later than the current clock, so callers must handle null.
     */
    public String getTimeStr() {
        String retTime = null;

        long curTime = System.currentTimeMillis();
        // Converts seconds to milliseconds; for example, updatetime 1000 becomes 1,000,000 ms.
        long sourceTime = updatetime * 1000;

        // An update time in the future skips every branch and leaves retTime null.
        if(sourceTime <= curTime){
            long lDirtime = curTime - sourceTime;
            long hour = 60 * 60 * 1000;

            // Anything under 60,000 ms is shown as one minute. Because both pieces carry a space,
            // the result holds two spaces before "1分钟".
            if (lDirtime < (long) 60000) {//1分钟之内

				retTime = "已更新 " + " 1分钟";
            } else if (lDirtime < hour) {
                // Whole minutes, rounded down: a 45.9-minute gap gives "已更新 45 分钟".
                retTime = "已更新 " + lDirtime / (long) 60000 + " 分钟";
            } else {
                // Whole hours, then any leftover appended as minutes. A 90-minute gap gives "已更新 1
                // 小时30分钟". A leftover under one minute still passes the > 0 test and appends
                // "0分钟", for example 2 hours and 20 seconds.
                retTime = "已更新 " + lDirtime / hour + " 小时";
                long lDirHour = lDirtime % hour;
                if(lDirHour > 0){
                    retTime += lDirHour/(long) 60000 + "分钟";
                }
            }
        }

        return retTime;
    }

    /**
     * Picks a string resource by mGxType. Codes 1 through 6 map to their own resources; 0 and any
     * other value keep the initial week_update. It needs a live Context to resolve the resource.
     */
    public String getGxTypeStr(Context ctx) {
        int resId = R.string.week_update;
        switch (mGxType){
            case 1:
                resId = R.string.week_update;
                break;
            case 2:
                resId = R.string.week_two_update;
                break;
            case 3:
                resId = R.string.week_three_update;
                break;
            case 4:
                resId = R.string.week_every_other_day_update;
                break;
            case 5:
                resId = R.string.week_five_update;
                break;
            case 6:
                resId = R.string.week_every_day_update;
                break;
        }

        return ctx.getResources().getString(resId);
    }

    /**
     * Display text for the update state from the String copies status_bz and gx_type. It never
     * reads mGxType, so it depends on the two-argument parseJson or the setters having set those
     * strings.
     */
    public String getGx_TypeText(){
        String gx_typetext = "";
        // The finished ("3") and stopped ("2") statuses take priority over any update frequency,
        // so a finished book with gx_type "6" still shows "已完结".
        if(status_bz != null){
                if(status_bz.equals("3")){
                        return "已完结";
                }else if(status_bz.equals("2")){
                        return "停载";
                }
        }
        // String codes "0" through "10" each have their own text; null, an unknown code, or a
        // number with extra characters such as " 1" falls back to "连载中".
        if(gx_type != null){
                switch (gx_type){
                        case "0":
                                gx_typetext = "连载中";
                                break;
                        case "1":
                                gx_typetext = "每周更新";
                                break;
                        case "2":
                                gx_typetext = "一周两更";
                                break;
                        case "3":
                                gx_typetext = "一周三更";
                                break;
                        case "4":
                                gx_typetext = "隔日更新";
                                break;
                        case "5":
                                gx_typetext = "工作日更";
                                break;
                        case "6":
                                gx_typetext = "每日更新";
                                break;
                        case "7":
                                gx_typetext = "一周五更";
                                break;
                        case "8":
                                gx_typetext = "一周六更";
                                break;
                        case "9":
                                gx_typetext = "一周四更";
                                break;
                        case "10":
                                gx_typetext = "一日双更";
                                break;
                        default:
                                gx_typetext = "连载中";
                }
        }else{
                gx_typetext = "连载中";
        }
        return gx_typetext;
    }

    /**
     * Same priority and code table as getGx_TypeText, except that every frequency code from "1" to
     * "10" is prefixed with "连载中 ". For example, "6" gives "连载中 每日更新".
     */
    public String getGx_TypeTextTow(){
        String gx_typetext = "";
        if(status_bz != null){
            if(status_bz.equals("3")){
                return "已完结";
            }else if(status_bz.equals("2")){
                return "停载";
            }
        }
        if(gx_type != null){
            switch (gx_type){
                case "0":
                    gx_typetext = "连载中";
                    break;
                case "1":
                    gx_typetext = "连载中 " + "每周更新";
                    break;
                case "2":
                    gx_typetext = "连载中 " + "一周两更";
                    break;
                case "3":
                    gx_typetext = "连载中 " + "一周三更";
                    break;
                case "4":
                    gx_typetext = "连载中 " + "隔日更新";
                    break;
                case "5":
                    gx_typetext = "连载中 " + "工作日更";
                    break;
                case "6":
                    gx_typetext = "连载中 " + "每日更新";
                    break;
                case "7":
                    gx_typetext = "连载中 " + "一周五更";
                    break;
                case "8":
                    gx_typetext = "连载中 " + "一周六更";
                    break;
                case "9":
                    gx_typetext = "连载中 " + "一周四更";
                    break;
                case "10":
                    gx_typetext = "连载中 " + "一日双更";
                    break;
                default:
                    gx_typetext = "连载中";
            }
        }else{
            gx_typetext = "连载中";
        }
        return gx_typetext;
    }

    /**
     * Drawable for the frequency code in mGxType, or 0 for codes outside 1–10. Codes 1 and 6 map
     * to icon_tab_6 and icon_tab_1 respectively, not to the matching numbers.
     */
    public int getGxTypeResId() {
        int resId = 0;
        switch (mGxType){
            case 1:
                resId = R.drawable.icon_tab_6;
                break;
            case 2:
                resId = R.drawable.icon_tab_2;
                break;
            case 3:
                resId = R.drawable.icon_tab_3;
                break;
            case 4:
                resId = R.drawable.icon_tab_4;
                break;
            case 5:
                resId = R.drawable.icon_tab_5;
                break;
            case 6:
                resId = R.drawable.icon_tab_1;
                break;
            case 7:
                resId = R.drawable.icon_tab_7;
                break;
            case 8:
                resId = R.drawable.icon_tab_8;
                break;
            case 9:
                resId = R.drawable.icon_tab_9;
                break;
            case 10:
                resId = R.drawable.icon_tab_10;
                break;
        }

        return resId;
    }

    /**
     * Integer-code counterpart of getGx_TypeText, without the status override. It returns null for
     * any code outside 0–10, so callers must check before displaying.
     */
    public String getGxTypeText() {
        String gxtext = null;
        switch (mGxType){
            case 0:
                gxtext = "连载中";
                break;
            case 1:
                gxtext = "每周更新";
                break;
            case 2:
                gxtext = "一周两更";
                break;
            case 3:
                gxtext = "一周三更";
                break;
            case 4:
                gxtext = "隔日更新";
                break;
            case 5:
                gxtext = "工作日更";
                break;
            case 6:
                gxtext = "每日更新";
                break;
            case 7:
                gxtext = "一周五更";
                break;
            case 8:
                gxtext = "一周六更";
                break;
            case 9:
                gxtext = "一周四更";
                break;
            case 10:
                gxtext = "一日双更";
                break;
        }

        return gxtext;
    }

    /**
     * Covers only codes 3 through 10; codes 0, 1, 2 and any other value give 0, which callers must
     * treat as "no icon".
     */
    public int getGxTypeResId2() {
        int resId = 0;
        switch (mGxType){
            case 3:
                resId = R.drawable.update_week_three;
                break;
            case 4:
                resId = R.drawable.update_two_day;
                break;
            case 5:
                resId = R.drawable.update_work_day;
                break;
            case 6:
                resId = R.drawable.update_every_day;
                break;
            case 7:
                resId = R.drawable.update_week_five;
                break;
            case 8:
                resId = R.drawable.update_week_six;
                break;
            case 9:
                resId = R.drawable.update_week_frou;
                break;
            case 10:
                resId = R.drawable.update_day_two;
                break;
        }

        return resId;
    }

    /**
     * Status icon from the int state; because of the default branch, any state other than 1 or 2,
     * including 0 from a missing status_bz, shows the finished icon.
     */
    public int getStateResId() {
        int resId = 0;
        switch (state) {
            case 1: // 连载中
                resId = R.drawable.icon_lianzaizhong;
                break;
            case 2: // 停载
                resId = R.drawable.icon_stopped;
                break;
            default:
                resId = R.drawable.icon_finished;
                break;
        }

        return resId;
    }


    /**
     * Alias of getBookid; both return bookid.
     */
    public int getId() {
        return bookid;
    }

    public void setId(int bookId) {
        this.bookid = bookId;
    }

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Copies the given text into a new String, so a null argument throws NullPointerException;
     * parseJson always passes "" instead of null. setThumb, setUrl, setDecription and setAuthor
     * follow the same rule.
     */
    public void setTitle(String title) {
        this.title = new String(title);
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = new String(thumb);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = new String(url);
    }

    public String getDecription() {
        return decription;
    }

    public void setDecription(String decription) {
        this.decription = new String(decription);
    }

    public void setAuthor(String author) {
        this.author = new String(author);
    }

    public String getAuthor() {
        return author;
    }

    public void setHit(long hit) {
        this.hit = hit;
    }

    public long getHit() {
        return hit;
    }

    public void setPopular(int popular) {
        this.popular = popular;
    }

    public int getPopular() {
        return popular;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Same three-way split as getStateResId: 1 and 2 have their own text and every other value
     * reads as "已完结".
     */
    public String getStateString() {
        String strState = "已完结";
        switch (state) {
            case 1: // 连载中
                strState = "连载中";
                break;
            case 2:
                strState = "停载";
                break;
            default:
                strState = "已完结";
                break;
        }

        return strState;
    }

    /**
     * True for every state except 1 and 2, so together with isChapterStop and isChapterContinue
     * exactly one of the three is true for any state.
     */
    public boolean isChapterEnd() {
        return (state != 1 && state != 2);
    }

    public boolean isChapterStop() {
        return (state == 2);
    }

    public boolean isChapterContinue() {
        return (state == 1);
    }

    public List<BookLabel> getBookLabel() {
        return mLabelList;
    }

    public List<BookLabel> getBookLabelTwo() {
        return mLabelList_Two;
    }

    /**
     * Shortens only titles over 10 characters, to their first 7 plus "...": a 12-character title
     * becomes 7 + 3 = 10 characters, while a 10-character title is returned unchanged. The title
     * must be non-null; parseJson stores "" for a null title.
     */
    public String getTitleOmit() {
        String titleOmit = title;
        if (title.length() > 10) {
             titleOmit = title.substring(0, 7) + "...";
        }

        return titleOmit;
    }

    public String getThumb_large() {
        return thumb_large;
    }

    public void setThumb_large(String thumb_large) {
        this.thumb_large = thumb_large;
    }

    public double getScore() {
        return mScore;
    }

    public void setScore(double score) {
        this.mScore = score;
    }

    /**
     * Formats with the default Locale to one decimal place, for example 8.46 becomes "8.5"; in
     * locales that use a decimal comma the separator changes too.
     */
    public String getScoreStr() {
        return String.format("%.1f", mScore);
    }

    /**
     * Copies every known key into the given object. Keys read through isNull default when missing
     * or JSON null; keys read through has default only when missing, so a present JSON null there
     * makes getInt or getDouble throw. Any JSONException stops the parse with the fields before it
     * already set.
     */
    public static void parseJson(CartoonBookDetailInfo bookDetailInfo, JSONObject bookObj) throws JSONException {
        // isNull is true both for an absent key and for a JSON null, so either case gives 0.
        bookDetailInfo.setId(bookObj.isNull("bookid") ? 0 : bookObj.getInt("bookid"));
        bookDetailInfo.setThid(bookObj.isNull("thid") ? 0 : bookObj.getInt("thid"));
        bookDetailInfo.setCatid(bookObj.isNull("catid") ? 0 : bookObj.getInt("catid"));
        // Stored as text, so a missing key gives "0"; a present value must convert to an int or
        // getInt throws.
        bookDetailInfo.setTotal_give_num(String.valueOf(bookObj.has("total_give_num") ? bookObj.getInt("total_give_num") : 0));
        bookDetailInfo.setTitle(bookObj.isNull("title") ? "" : bookObj.getString("title"));
        bookDetailInfo.setThumb(bookObj.isNull("thumb") ? "" : bookObj.getString("thumb"));
        // The JSON key "description" goes into decription, not into the description field.
        bookDetailInfo.setDecription(bookObj.isNull("description") ? "" : bookObj.getString("description"));
        bookDetailInfo.setAuthor_head(bookObj.isNull("author_head") ? "" :  bookObj.getString("author_head"));
        bookDetailInfo.setAuthor(bookObj.isNull("author") ? "" :  bookObj.getString("author"));
        bookDetailInfo.setAuthor_userid(bookObj.isNull("author_userid") ? 0 : bookObj.getInt("author_userid"));
        // The JSON key "help" supplies popular.
        bookDetailInfo.setPopular(bookObj.isNull("help") ? 0 : bookObj.getInt("help"));
        bookDetailInfo.setGet_coin(bookObj.isNull("get_coin") ? 0 : bookObj.getInt("get_coin"));
        // Read with getInt even though hit is a long, so a view count beyond int range fails to
        // convert.
        bookDetailInfo.setHit(bookObj.isNull("views") ?  0 : bookObj.getInt("views"));
        bookDetailInfo.setContribute(bookObj.isNull("contribute") ? 0 : bookObj.getLong("contribute"));
        // The same status_bz value is read twice: as an int for state and as a string for
        // status_bz. If the value is not a number, getInt throws here before the string copy is
        // stored.
        bookDetailInfo.setState(bookObj.isNull("status_bz") ? 0 : bookObj.getInt("status_bz"));
        bookDetailInfo.setStatus_bz(bookObj.isNull("status_bz") ? "0" : bookObj.getString("status_bz"));
        bookDetailInfo.setUpdatetime(bookObj.isNull("updatetime") ? 0 : bookObj.getLong("updatetime"));
        // gx_type is also kept twice: the int feeds mGxType for getGxTypeText and the icon
        // lookups, and the string feeds gx_type for getGx_TypeText.
        bookDetailInfo.setGxType(bookObj.isNull("gx_type") ? 0 : bookObj.getInt("gx_type"));
        bookDetailInfo.setGx_type(bookObj.isNull("gx_type") ? "0" : bookObj.getString("gx_type"));
        // A missing or null chapter name is replaced by the placeholder "暂无数据" rather than left
        // null.
        bookDetailInfo.setUpdateChapterName(bookObj.isNull("update_chapter_name") ? "暂无数据" : bookObj.getString("update_chapter_name"));
        // comment_num is read both as an int into mComment and as a string into comment_num.
        bookDetailInfo.setComment(bookObj.has("comment_num") ? bookObj.getInt("comment_num") : 0);
        bookDetailInfo.setComment_num(bookObj.has("comment_num") ? bookObj.getString("comment_num") : "0");
        // Goes into mScore; average_score and the string field of that name are left untouched.
        bookDetailInfo.setScore(bookObj.has("average_score") ? bookObj.getDouble("average_score") : 0);
        bookDetailInfo.setTheme_id(bookObj.has("theme_id") ? bookObj.getInt("theme_id") : 0);
        bookDetailInfo.setHit_num(bookObj.has("hit_num") ? bookObj.getInt("hit_num") : 0);
        // The raw "[[id,name]]" text is first reduced to a drawable id, then re-encoded by
        // setShow_label(int). An unrecognised genre is stored as "[[0,]]", which later decodes to
        // 0.
        if(bookObj.has("show_label"))
            bookDetailInfo.setShow_label(showLabelType(bookObj.isNull("show_label") ? "" : bookObj.getString("show_label")));

        // When "label" is present it must be a JSON array of objects, or
        // getJSONArray/getJSONObject throws. Entries missing label_id or labelname default to 0
        // and "".
        if(bookObj.has("label")) {
            JSONArray barray = bookObj.getJSONArray("label");
            int len = barray.length();
            List<BookLabel> labelList = bookDetailInfo.getBookLabel();
            // Clearing first means a repeat parse on the same object replaces the labels instead
            // of appending to the previous ones.
            labelList.clear();
            for (int i= 0; i < len; i++) {
                JSONObject obj = barray.getJSONObject(i);
                BookLabel label = new BookLabel();
                label.mLabelId = obj.has("label_id") ? obj.getInt("label_id") : 0;
                label.mLabelName = obj.has("labelname") ? obj.getString("labelname") : "";

                labelList.add(label);
            }
            // Points label at the same list object as mLabelList, so getLabel and getBookLabel now
            // return one shared list.
            bookDetailInfo.setLabel(labelList);
        }

        // Fills mLabelList_Two in place the same way; the labeltwo field is not assigned here.
        if(bookObj.has("labeltwo")){
            JSONArray barray = bookObj.getJSONArray("labeltwo");
            int len = barray.length();
            List<BookLabel> labelListTow = bookDetailInfo.getBookLabelTwo();
            labelListTow.clear();
            for (int i= 0; i < len; i++) {
                JSONObject obj = barray.getJSONObject(i);
                BookLabel label = new BookLabel();
                label.mLabelId = obj.has("label_id") ? obj.getInt("label_id") : 0;
                label.mLabelName = obj.has("labelname") ? obj.getString("labelname") : "";
                labelListTow.add(label);
            }
        }
        // Image, view-type and display-text fields are read last; each falls back to 0 or "" when
        // missing or null.
        bookDetailInfo.setView_type(bookObj.isNull("view_type") ? 0 : bookObj.getInt("view_type"));
        bookDetailInfo.setThumb_1(bookObj.isNull("thumb_1") ? "" : bookObj.getString("thumb_1"));
        bookDetailInfo.setThumb_2(bookObj.isNull("thumb_2") ? "" : bookObj.getString("thumb_2"));
        bookDetailInfo.setThumb_3(bookObj.isNull("thumb_3") ? "" : bookObj.getString("thumb_3"));
        bookDetailInfo.setThumb_large(bookObj.isNull("thumb_large") ? "" : bookObj.getString("thumb_large"));
        bookDetailInfo.setUser_nickname(bookObj.isNull("user_nickname") ? "" : bookObj.getString("user_nickname"));
        bookDetailInfo.setUser_auth_url(bookObj.isNull("user_auth_url") ? "" : bookObj.getString("user_auth_url"));
        bookDetailInfo.setTag_name(bookObj.isNull("tag_name") ? "" : bookObj.getString("tag_name"));
        bookDetailInfo.setSale_des(bookObj.isNull("sale_des") ? "" : bookObj.getString("sale_des"));

    }

    /**
     * Reduced variant of the two-argument parse. It skips thid, author_head, contribute,
     * status_bz, gx_type, comment_num and the label field, so those keep their previous values.
     * The two label lists are rebuilt only when parseLabel is true.
     */
    public static void parseJson(CartoonBookDetailInfo bookDetailInfo, JSONObject bookObj, boolean parseLabel) throws JSONException {
        bookDetailInfo.setId(bookObj.isNull("bookid") ? 0 : bookObj.getInt("bookid"));
        bookDetailInfo.setCatid(bookObj.isNull("catid") ? 0 : bookObj.getInt("catid"));
        bookDetailInfo.setTitle(bookObj.isNull("title") ? "" : bookObj.getString("title"));
        bookDetailInfo.setThumb(bookObj.isNull("thumb") ? "" : bookObj.getString("thumb"));
        bookDetailInfo.setDecription(bookObj.isNull("description") ? "" : bookObj.getString("description"));
        bookDetailInfo.setAuthor(bookObj.isNull("author") ? "" :  bookObj.getString("author"));
        bookDetailInfo.setAuthor_userid(bookObj.isNull("author_userid") ? 0 : bookObj.getInt("author_userid"));
        bookDetailInfo.setPopular(bookObj.isNull("help") ? 0 : bookObj.getInt("help"));
        bookDetailInfo.setGet_coin(bookObj.isNull("get_coin") ? 0 : bookObj.getInt("get_coin"));
        bookDetailInfo.setHit(bookObj.isNull("views") ?  0 : bookObj.getInt("views"));
        bookDetailInfo.setState(bookObj.isNull("status_bz") ? 0 : bookObj.getInt("status_bz"));
        bookDetailInfo.setUpdatetime(bookObj.isNull("updatetime") ? 0 : bookObj.getLong("updatetime"));
        bookDetailInfo.setGxType(bookObj.isNull("gx_type") ? 0 : bookObj.getInt("gx_type"));
        bookDetailInfo.setUpdateChapterName(bookObj.isNull("update_chapter_name") ?  "暂无数据" : bookObj.getString("update_chapter_name"));
        bookDetailInfo.setComment(bookObj.has("comment_num") ? bookObj.getInt("comment_num") : 0);
        bookDetailInfo.setScore(bookObj.has("average_score") ? bookObj.getDouble("average_score") : 0);
        bookDetailInfo.setTheme_id(bookObj.has("theme_id") ? bookObj.getInt("theme_id") : 0);
        bookDetailInfo.setHit_num(bookObj.has("hit_num") ? bookObj.getInt("hit_num") : 0);
        bookDetailInfo.setTotal_give_num(String.valueOf(bookObj.has("total_give_num") ? bookObj.getInt("total_give_num") : 0));

        if(bookObj.has("show_label")){
            bookDetailInfo.setShow_label(showLabelType(bookObj.isNull("show_label") ? "" : bookObj.getString("show_label")));
        }

        // With parseLabel false, both label lists keep whatever they held before this call.
        if (parseLabel) {
            if(bookObj.has("label")) {
                JSONArray barray = bookObj.getJSONArray("label");
                int len = barray.length();
                List<BookLabel> labelList = bookDetailInfo.getBookLabel();
                labelList.clear();
                for (int i= 0; i < len; i++) {
                    JSONObject obj = barray.getJSONObject(i);
                    BookLabel label = new BookLabel();
                    label.mLabelId = obj.has("label_id") ? obj.getInt("label_id") : 0;
                    label.mLabelName = obj.has("labelname") ? obj.getString("labelname") : "";
                    labelList.add(label);
                }

            }

            if(bookObj.has("labeltwo")) {
                JSONArray barray = bookObj.getJSONArray("labeltwo");
                int len = barray.length();
                List<BookLabel> barrayTwo = bookDetailInfo.getBookLabelTwo();
                barrayTwo.clear();
                for (int i= 0; i < len; i++) {
                    JSONObject obj = barray.getJSONObject(i);
                    BookLabel label = new BookLabel();
                    label.mLabelId = obj.has("label_id") ? obj.getInt("label_id") : 0;
                    label.mLabelName = obj.has("labelname") ? obj.getString("labelname") : "";
                    barrayTwo.add(label);
                }
            }

        }
        bookDetailInfo.setView_type(bookObj.isNull("view_type") ? 0 : bookObj.getInt("view_type"));
        bookDetailInfo.setThumb_1(bookObj.isNull("thumb_1") ? "" : bookObj.getString("thumb_1"));
        bookDetailInfo.setThumb_2(bookObj.isNull("thumb_2") ? "" : bookObj.getString("thumb_2"));
        bookDetailInfo.setThumb_3(bookObj.isNull("thumb_3") ? "" : bookObj.getString("thumb_3"));
        bookDetailInfo.setThumb_large(bookObj.isNull("thumb_large") ? "" : bookObj.getString("thumb_large"));
        bookDetailInfo.setUser_nickname(bookObj.isNull("user_nickname") ? "" : bookObj.getString("user_nickname"));
        bookDetailInfo.setUser_auth_url(bookObj.isNull("user_auth_url") ? "" : bookObj.getString("user_auth_url"));
        bookDetailInfo.setTag_name(bookObj.isNull("tag_name") ? "" : bookObj.getString("tag_name"));
        bookDetailInfo.setSale_des(bookObj.isNull("sale_des") ? "" : bookObj.getString("sale_des"));

    }

    /**
     * Decodes text such as "[[7,\"搞笑\"]]" into a drawable id. It strips "[[", "]]" and double
     * quotes, splits on commas, and looks up the second part in classifyMap. With fewer than two
     * parts, or an unknown name, the result is 0. The input must be non-null; both callers pass ""
     * instead of null.
     */
    private static int showLabelType(String label){
        label = label.replace("[[", "");
        label = label.replace("]]", "");
        label = label.replace("\"", "");
        String[] labels = label.split(",");
        String getType = ""; //类型
        // Only the second comma-separated part is used. "7,搞笑" gives "搞笑", while a bare "7" leaves
        // getType as "", which matches no key.
        if(labels.length > 1){
            getType = labels[1];
        }
        // containsKey guards the lookup, because get would return null for an unknown key and
        // unboxing that null into the int return would throw.
        if(classifyMap.containsKey(getType)){
            return classifyMap.get(getType);
        }
        return 0;
    }

    /**
     * Instance shorthand that parses into this object; it follows the two-argument parseJson
     * rules, including its exceptions.
     */
    public void parseFromJson(JSONObject bookObj) throws JSONException {
        parseJson(this, bookObj);
    }

    public void parseFromJson(JSONObject bookObj, boolean parseLabel) throws JSONException {
        parseJson(this, bookObj, parseLabel);
    }

    /**
     * Passes the stored seconds value unchanged; unlike getTimeStr it does not scale it to
     * milliseconds first.
     */
    public String getUpdateTimeStr(boolean show) {
        return CartoonApiUtils.formatDate(getUpdatetime(), show);
    }

    /**
     * Also passes updatetime unchanged, with the "MM-dd" pattern and true as fixed arguments.
     */
    public String getUpdateDateStr() {
        return CartoonApiUtils.formatTimeLabel(getUpdatetime(), true, "MM-dd");
    }

    public void setComment(int comment) {
        this.mComment = comment;
    }

    public int getComment() {
        return mComment;
    }

    public int getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(int is_concern) {
        this.is_concern = is_concern;
    }

    public String getTotal_give_num() {
        return total_give_num;
    }

    public void setTotal_give_num(String total_give_num) {
        this.total_give_num = total_give_num;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    /**
     * Alias of getId; setBookid and setId write the same field.
     */
    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    /**
     * Returns the field set only by setDescription; the parsed JSON description is in
     * getDecription.
     */
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * After a two-argument parseJson with a "label" array this is the same list object as
     * getBookLabel; otherwise it may be null.
     */
    public List<BookLabel> getLabel() {
        return label;
    }

    public void setLabel(List<BookLabel> labelList) {
        this.label = labelList;
    }

    /**
     * Neither parseJson sets this, so it stays null unless setLabeltwo is called; the parsed
     * second label list is in getBookLabelTwo.
     */
    public List<BookLabel> getLabeltwo() {
        return labeltwo;
    }

    public void setLabeltwo(List<BookLabel> labelListTwo) {
        this.labeltwo = labelListTwo;
    }

    private List<BookLabel> labeltwo;


    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getAuthor_head() {
        return author_head;
    }

    public void setAuthor_head(String author_head) {
        this.author_head = author_head;
    }

    /**
     * String copy of the frequency code, read by getGx_TypeText; only the two-argument parseJson
     * sets it.
     */
    public String getGx_type() {
        return gx_type;
    }

    public void setGx_type(String gx_type) {
        this.gx_type = gx_type;
    }
    private String gx_type;

    public int getThid() {
        return thid;
    }

    public void setThid(int thid) {
        this.thid = thid;
    }


    @Override
    public String toString() {
        // Lists the fields for debugging. It relies on the toString of each chapter and label
        // element and prints null fields as "null".
        return "{" +
                "bookid=" + bookid +
                ", catid=" + catid +
                ", typeid=" + typeid +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", url='" + url + '\'' +
                ", decription='" + decription + '\'' +
                ", description='" + description + '\'' +
                ", chapterList=" + chapterList +
                ", author='" + author + '\'' +
                ", author_head='" + author_head + '\'' +
                ", popular=" + popular +
                ", contribute=" + contribute +
                ", hit=" + hit +
                ", views='" + views + '\'' +
                ", state=" + state +
                ", updatetime=" + updatetime +
                ", mGxType=" + mGxType +
                ", update_chapter_name='" + update_chapter_name + '\'' +
                ", mLabelList=" + mLabelList +
                ", mLabelList_Two=" + mLabelList_Two +
                ", mComment=" + mComment +
                ", comment_num='" + comment_num + '\'' +
                ", mScore=" + mScore +
                ", theme_id=" + theme_id +
                ", show_label='" + show_label + '\'' +
                ", thumb_1='" + thumb_1 + '\'' +
                ", thumb_2='" + thumb_2 + '\'' +
                ", thumb_3='" + thumb_3 + '\'' +
                ", author_userid=" + author_userid +
                ", hit_num=" + hit_num +
                ", lock_type=" + lock_type +
                ", thumb_large='" + thumb_large + '\'' +
                ", view_type=" + view_type +
                ", is_concern=" + is_concern +
                ", total_give_num='" + total_give_num + '\'' +
                ", label=" + label +
                ", labeltwo=" + labeltwo +
                ", gx_type='" + gx_type + '\'' +
                ", thid=" + thid +
                ", average_score='" + average_score + '\'' +
                ", collect=" + collect +
                ", cdn='" + cdn + '\'' +
                ", status_bz='" + status_bz + '\'' +
                ", get_coin=" + get_coin +
                '}';
    }
    /**
     * Text form of the status; it can differ from state when only one of them was changed through
     * its setter.
     */
    public String getStatus_bz() {
        return status_bz;
    }

    public void setStatus_bz(String status_bz) {
        this.status_bz = status_bz;
    }

    /**
     * Both parseJson methods fill this from "user_auth_url", with "" when the key is missing or
     * null.
     */
    public String getUser_auth_url() {
        return user_auth_url;
    }

    public void setUser_auth_url(String user_auth_url) {
        this.user_auth_url = user_auth_url;
    }

    /**
     * Declared next to its accessors rather than with the other fields.
     */
    private String user_auth_url;

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    private String user_nickname;

    /**
     * Both parseJson methods fill this from "tag_name", defaulting to "".
     */
    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    private String tag_name;

    /**
     * Both parseJson methods fill this from "sale_des", defaulting to "" when the key is missing
     * or null.
     */
    private String sale_des;

    public String getSale_des() {
        return sale_des;
    }

    public void setSale_des(String sale_des) {
        this.sale_des = sale_des;
    }
}
