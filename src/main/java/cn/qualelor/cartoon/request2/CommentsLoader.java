/*
 * Holds comment state for a work and issues two list requests. loadComments uses
 * commentList330Url, and its callback keeps a top comment plus the hot comments. loadHotComments
 * uses commentList230Url, and its callback keeps at most three hot comments. Both callbacks write
 * commentNum and the comment list and then signal the listener.
 */
package cn.qualelor.cartoon.request2;

import android.content.Context;

import cn.qualelor.cartoon.bean.ZpComicCommentsRequerBead;
import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentsLoader {
    private List<ZpComicCommentsRequerBead> comments = null;
    /**
     * Package-private so that both callbacks can write it directly.
     */
    int commentNum = 0;
    private int total = 0;
    Context context;
    TextActionListener listener;

    public CommentsLoader(Context context, TextActionListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    /**
     * The arguments go out under other keys: cid as userid, start as type and mode as chapterid.
     * The "start" parameter itself is always "0".
     */
    public void loadComments(int bid, int cid, int start, int mode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", bid + "");
        map.put("userid", cid + "");
        map.put("start", "0");
        map.put("type", start + "");
        map.put("chapterid", mode + "");
        CommentsCallback callback = new CommentsCallback(CommentsLoader.this);
        OkHttpUtils.get().url(UrlConfig.commentList330Url)
                .params(map).build().execute(callback);
    }

    /**
     * Sends the same parameters as loadComments, with the same key mapping, to a different URL and
     * callback.
     */
    public void loadHotComments(int bid, int cid, int start, int mode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("bid", bid + "");
        map.put("userid", cid + "");
        map.put("start", "0");
        map.put("type", start + "");
        map.put("chapterid", mode + "");
        HotCommentsCallback callback = new HotCommentsCallback(CommentsLoader.this);
        OkHttpUtils.get().url(UrlConfig.commentList230Url)
                .params(map).build().execute(callback);
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns null until a response or a setComments call has stored a list.
     */
    public List<ZpComicCommentsRequerBead> getComments() {
        return comments;
    }

    public void setComments(List<ZpComicCommentsRequerBead> comments) {
        this.comments = comments;
    }
}
