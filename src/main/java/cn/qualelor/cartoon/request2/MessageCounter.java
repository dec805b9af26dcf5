/*
 * Holds per-user message counters and sends two signed form posts. loadCounts fetches the counts,
 * after which MessageCountCallback writes the comment count here; loadNotifications changes one
 * notification option and reports through MessageStatusCallback. The caller's TextActionListener
 * hears only an onPrimary or onSecondary signal, so callers read the counters after onPrimary.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 消息计数
 */
public class MessageCounter {

    /**
     * Stays 0 until a successful loadCounts response; atCount and talkingCount change only through
     * their setters.
     */
    int commentCount=0;
    private int atCount=0;
    private int talkingCount=0;
    public MessageCounter(){}

    /**
     * 获取消息数
     */
    public void loadCounts(int userId, final TextActionListener callback){
        String url= UrlConfig.getPushSettingUrl;
        HashMap maps=new HashMap();
        maps.put("userid", userId + "");
        PostFormBuilder builder= OkHttpUtils.post().url(url);
        builder .params(maps)
                .sign(true,null)
                .build()
                .execute(new MessageCountCallback(this,callback));
    }

    public void loadNotifications(int userId, int type,int status, final TextActionListener callback){
        String url=UrlConfig.setPushSwitchUrl;
        HashMap map =new HashMap<>();
        map.put("userid",""+userId);
        String option;
        // The option name follows the type: 1 is option_comment, 2 is option_at, and any other
        // value, including 0, falls to option_talking.
        if(type==1){
            option="option_comment";
        }else if(type==2){
            option="option_at";
        }else {
            option="option_talking";
        }
        map.put("option",""+option);
        map.put("status",""+status);
        PostFormBuilder builder=OkHttpUtils.post().url(url);
        builder.params(map).sign(true,null)
                .build().execute(new MessageStatusCallback(this,callback));
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getAtCount() {
        return atCount;
    }

    public void setAtCount(int atCount) {
        this.atCount = atCount;
    }

    public int getTalkingCount() {
        return talkingCount;
    }

    public void setTalkingCount(int talkingCount) {
        this.talkingCount = talkingCount;
    }
}
