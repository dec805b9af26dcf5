/*
 * Serializable post record whose fields are filled through setters, mostly by
 * CardDetailInfo.parseJson, which leaves thumb, src_server_id, look_count, work_content,
 * user_concern and cur_medal_data untouched. Flags are stored as ints, with isConcern and isActive
 * turning two of them into booleans, and getIs_praised/setIs_praised reach the same field as
 * getIs_praise/setIs_praise. getVIP maps a level to an icon through LevelIconUtils without reading
 * any field.
 */
package cn.qualelor.cartoon.bean;

import cn.qualelor.cartoon.helper.LevelIconUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardInfo implements Serializable{

	private int id;//发帖 id
	private int page_count;//当图片大于2的时候返回该字段
	private String thumb;//帖子消息图缩略图
	private int praise;//帖子点赞数
	private String author;//帖子作者
	private int userid;//帖子作者userid
	/**
	 * CardDetailInfo.parseJson fills this with Long.decode of the time string, so the value is
	 * whatever number the response sends.
	 */
	private long time;//帖子时间 日期的毫秒数
	private String head;//头像
	private String content;//部分帖子文本内容
	private int comment_num;//评论数
    /**
     * Never set by CardDetailInfo.parseJson, yet printed by toString, so posts parsed there show
     * 0.
     */
    private int src_server_id;//服务器
    private int look_count;//帖子浏览数
    private int is_praise;//是否已点赞
    /**
     * CardDetailInfo.parseJson sets this to 1 when the response holds null or lacks the key, so a
     * missing value reads as the no-permission case.
     */
    private int is_administer;//帖子权限 0有   1无
    /**
     * works_pic is typed ArrayList but works_tag only List; both lists are stored and returned by
     * reference, and stay null when the response lacks the key.
     */
    private ArrayList<WorkPic> works_pic;
    private List<TagInfo> works_tag;
    private int thid;//对应标签
    /**
     * Filled from the lastqtime string by Long.decode in CardDetailInfo.parseJson, defaulting to 0
     * when null.
     */
    private long lastqtime;//上一次获取标签下的卡片的时间
    /**
     * Stays null unless the response carries a non-null user_lv_title object, so readers must
     * check it first.
     */
    private UserLvInfo user_lv_title;//vip等级
    private String circle_name;
    private String works_pic_head;
    private String work_content;
    private String user_auth_url;
    /**
     * is_notice and is_circle_hot default to 0 when the response holds null, and no boolean helper
     * wraps them.
     */
    private int is_notice;
    private String circle_head;
    private int is_active; //贴子是否活动贴
    private int is_circle_hot;
    private int user_concern;//该用户是否被管理员关注 1 被关注了 0 没有被关注
    /**
     * Set only through its setter; CardDetailInfo.parseJson never fills it, so it is null for
     * posts parsed there.
     */
    private ZpFansMedalBead cur_medal_data;

    public ZpFansMedalBead getCur_medal_data() {
        return cur_medal_data;
    }

    public void setCur_medal_data(ZpFansMedalBead cur_medal_data) {
        this.cur_medal_data = cur_medal_data;
    }

    /**
     * Only the value 1 counts as followed; 0 or any other number returns false.
     */
    public boolean isConcern() {
        return user_concern == 1;
    }
    public int getUser_concern() {
        return user_concern;
    }

    public void setUser_concern(int user_concern) {
        this.user_concern = user_concern;
    }

    public int getIs_circle_hot() {
        return is_circle_hot;
    }

    public void setIs_circle_hot(int is_circle_hot) {
        this.is_circle_hot = is_circle_hot;
    }

    public int getIs_active() {
        return is_active;
    }

    /**
     * Same rule as isConcern: true only for exactly 1.
     */
    public boolean isActive(){//帖子是否为活动贴
        return is_active == 1;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public String getCircle_head() {
        return circle_head;
    }

    public void setCircle_head(String circle_head) {
        this.circle_head = circle_head;
    }

    public int getIs_notice() {
        return is_notice;
    }

    public void setIs_notice(int is_notice) {
        this.is_notice = is_notice;
    }

    public String getUser_auth_url() {
        return user_auth_url;
    }

    public void setUser_auth_url(String user_auth_url) {
        this.user_auth_url = user_auth_url;
    }

    public String getWorks_pic_head() {
        return works_pic_head;
    }

    public void setWorks_pic_head(String works_pic_head) {
        this.works_pic_head = works_pic_head;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }


    public String getWork_content() {
        return work_content;
    }

    public void setWork_content(String work_content) {
        this.work_content = work_content;
    }

    public int getSrc_server_id() {
        return src_server_id;
    }

    public void setSrc_server_id(int src_server_id) {
        this.src_server_id = src_server_id;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getIs_administer() {
        return is_administer;
    }

    public void setIs_administer(int is_administer) {
        this.is_administer = is_administer;
    }

    public ArrayList<WorkPic> getWorks_pic() {
        return works_pic;
    }

    public void setWorks_pic(ArrayList<WorkPic> works_pic) {
        this.works_pic = works_pic;
    }

    public List<TagInfo> getWorks_tag() {
        return works_tag;
    }

    public void setWorks_tag(List<TagInfo> works_tag) {
        this.works_tag = works_tag;
    }


    public void parseJson(){

    }

    /**
     * Alias pair for is_praise: this getter and setter read and write the same field as
     * getIs_praise and setIs_praise.
     */
    public int getIs_praised() {
        return is_praise;
    }

    public void setIs_praised(int is_praised) {
        this.is_praise = is_praised;
    }

    public int getThid() {
        return thid;
    }

    public void setThid(int thid) {
        this.thid = thid;
    }

    public long getLastqtime() {
        return lastqtime;
    }

    public void setLastqtime(long lastqtime) {
        this.lastqtime = lastqtime;
    }

    public UserLvInfo getUser_lv_title() {
        return user_lv_title;
    }

    public void setUser_lv_title(UserLvInfo user_lv_title) {
        this.user_lv_title = user_lv_title;
    }

    public int getComment_num() {
        return comment_num;
    }

    public int getPraise() {
        return praise;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getLook_count() {
        return look_count;
    }

    public void setLook_count(int look_count) {
        this.look_count = look_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
    @Override
    public String toString() {
        // Prints only id, thumb, praise, author, userid, time, head, content, src_server_id and
        // page_count under a fixed label; the other fields never appear in the text.
        return "SquareNewstInfo{" +
                "id=" + id +
                ", thumb='" + thumb + '\'' +
                ", praise=" + praise +
                ", author='" + author + '\'' +
                ", userid=" + userid +
                ", time=" + time +
                ", head='" + head + '\'' +
                ", content='" + content + '\'' +
                ", src_server_id=" + src_server_id +
                ", page_count=" + page_count +
                '}';
    }

    /**
     * Reads no field of this post; the icon depends only on the level passed in, as
     * LevelIconUtils.getLevelIcon returns it.
     */
    public   int getVIP( int level){
        return LevelIconUtils.getLevelIcon(level);
    }
}
