/*
 * Plain data record for one event entry: who acted (id, nickname, avatar string, title and medal
 * objects, auth fields), the target user, a long timestamp, a type and numeric ids, the text and
 * group name involved, and a page count. Apart from isActivte, each method just reads or writes
 * one field, so the object holds values and has no other behaviour. The nested UserTitle carries
 * an int level id and its title string.
 */
package cn.qualelor.cartoon.bean;

public class ZpThumbUpBean {

    private int id;
    private int userid;
    private String nickname;
    /**
     * Held as a String, unlike userid, which is an int, so code comparing the two must convert one
     * side.
     */
    private String target_userid;
    /**
     * Long timestamp of the event; this class fixes no unit for it.
     */
    private long event_time;
    private int type;
    private int tid;
    private int thid;
    private String circle_name;
    private String work_content;
    private String head;
    /**
     * Instance of the inner class UserTitle; it stays null until set.
     */
    private UserTitle user_lv_title;
    private String user_auth_id;
    private String user_auth_url;
    private ZpFansMedalBead cur_medal_data;
    private int comment_id;
    /**
     * Read only through isActivte; no setter exists, so it keeps its default 0 unless filled
     * reflectively, for example by a JSON mapper.
     */
    private int is_active;
    private int page_count;

    public int getPage_count() {
        return page_count;
    }

    public void setPage_count(int page_count) {
        this.page_count = page_count;
    }

    public ZpFansMedalBead getCur_medal_data() {
        return cur_medal_data;
    }

    public void setCur_medal_data(ZpFansMedalBead cur_medal_data) {
        this.cur_medal_data = cur_medal_data;
    }

    /**
     * True only when is_active is exactly 1, so values such as 0, 2 or -1 all yield false.
     */
    public boolean isActivte(){
        if(is_active==1){
            return true;
        }
        return false;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing instance, as in bean.new
     * UserTitle().
     */
    public class UserTitle {
        private int exp_lv_id;
        private String exp_lv_title;

        public int getExp_lv_id() {
            return exp_lv_id;
        }

        public void setExp_lv_id(int exp_lv_id) {
            this.exp_lv_id = exp_lv_id;
        }

        public String getExp_lv_title() {
            return exp_lv_title;
        }

        public void setExp_lv_title(String exp_lv_title) {
            this.exp_lv_title = exp_lv_title;
        }
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_auth_url() {
        return user_auth_url;
    }

    public void setUser_auth_url(String user_auth_url) {
        this.user_auth_url = user_auth_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTarget_userid() {
        return target_userid;
    }

    public void setTarget_userid(String target_userid) {
        this.target_userid = target_userid;
    }

    public long getEvent_time() {
        return event_time;
    }

    public void setEvent_time(long event_time) {
        this.event_time = event_time;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getWork_content() {
        return work_content;
    }

    public void setWork_content(String work_content) {
        this.work_content = work_content;
    }

    public int getThid() {
        return thid;
    }

    public void setThid(int thid) {
        this.thid = thid;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public UserTitle getUser_lv_title() {
        return user_lv_title;
    }

    public void setUser_lv_title(UserTitle user_lv_title) {
        this.user_lv_title = user_lv_title;
    }

    public String getUser_auth_id() {
        return user_auth_id;
    }

    public void setUser_auth_id(String user_auth_id) {
        this.user_auth_id = user_auth_id;
    }

    public String getCircle_name() {
        return circle_name;
    }

    public void setCircle_name(String circle_name) {
        this.circle_name = circle_name;
    }
}
