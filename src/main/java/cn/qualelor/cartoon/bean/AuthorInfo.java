/*
 * Serializable author record read and written through getters and setters. It keeps two id fields,
 * an int user id and a string server id, plus two name and avatar pairs, and nothing here keeps
 * the pairs in step.
 */
package cn.qualelor.cartoon.bean;

import java.io.Serializable;

public class AuthorInfo implements Serializable {
    private String head;//头像
    private int author_userid;//作者id
    private String author;//作者名
    private String user_auth_url;//用户认证等级
    private String author_id;//作者id，是我们服务器的id
    /**
     * user_nickname and author_head are stored apart from author and head; setting one field of a
     * pair leaves the other as it was.
     */
    private String user_nickname;
    private String author_head;
    /**
     * Raw int flag with no boolean helper here, so callers test its value themselves; it is 0
     * until set.
     */
    private int is_concern;

    public int getIs_concern() {
        return is_concern;
    }

    public void setIs_concern(int is_concern) {
        this.is_concern = is_concern;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getAuthor_userid() {
        return author_userid;
    }

    public void setAuthor_userid(int author_userid) {
        this.author_userid = author_userid;
    }

    public String getUser_auth_url() {
        return user_auth_url;
    }

    public void setUser_auth_url(String user_auth_url) {
        this.user_auth_url = user_auth_url;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(String author_id) {
        this.author_id = author_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getAuthor_head() {
        return author_head;
    }

    public void setAuthor_head(String author_head) {
        this.author_head = author_head;
    }


}
