/*
 * Runs one search at a time against a single endpoint, choosing posts, square results or users by
 * the type fixed at construction. searchPosts clears idle and sends a signed form post;
 * SearchCallback parses the reply, calls the matching handle method and sets idle back to true.
 * Each handler gives the listener either a non-empty list or an empty string, each with the
 * server's end value, so listeners tell results apart by the type of the first argument.
 */
package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.bean.CircleDetailPostInfo;
import cn.qualelor.cartoon.bean.SquareSearchResultBean;
import cn.qualelor.cartoon.bean.ZpSearchUserBean;
import cn.qualelor.cartoon.callback.ListResultListener;
import cn.qualelor.cartoon.common.JsonUtils;
import cn.qualelor.cartoon.model.UrlConfig;

import java.util.ArrayList;
import java.util.HashMap;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

/**
 * 搜索
 */
public class SearchController {

    /**
     * Also sent as the "type" parameter; 1, 2 and 3 select handlePosts, handleSquareResults and
     * handleUsers.
     */
    int type=0;
    private String cdn = "";
    ListResultListener listener=null;
    public SearchController(ListResultListener listener,int type){
        this.listener=listener;
        this.type=type;
    }

    /**
     * Guards against overlapping requests: while a search is in flight, further searchPosts calls
     * return without sending anything.
     */
    boolean idle=true;

    public void searchPosts(int userId, String query, int end,int start){
        if(idle) {
            idle = false;
            if(type!=0){
                String uri = null;
                HashMap maps = new HashMap();
                maps.put("userid", userId + "");
                maps.put("str", query);
                maps.put("start", start + "");
                // The end argument travels under the "click" key and start under "start".
                maps.put("click", end + "");
                maps.put("type",""+type);
                uri = UrlConfig.searchCircleV32Url;
                PostFormBuilder orgBuilder = OkHttpUtils.post();
                orgBuilder.params(maps);
                PostFormBuilder builder = orgBuilder.url(uri);
                // The signature call gets "sc" as its second argument, where the other request
                // classes here pass null.
                builder.sign(true, "sc")
                        .build()
                        .execute(new SearchCallback(this));
            }
        }
    }

    final void handlePosts(JsonUtils jsonUtils,String data){
        if (jsonUtils==null) jsonUtils=new JsonUtils();
        String values=jsonUtils.getStringValue(data,"data");
        int endValue=jsonUtils.getIntValue(data,"end");
        ArrayList<CircleDetailPostInfo> values1=jsonUtils.parseCircleDetailPosts(values) ;
        if(null!=values1&&values1.size()>0){
            if(listener!=null){
                listener.onResult(values1, endValue);
            }
        }else {
            // 失败
            if(listener!=null){
                listener.onResult("", endValue);
            }
        }
    }

    /**
     * A null parse result here calls no listener at all. A non-null result also updates cdn, which
     * getCdn returns afterwards.
     */
    final void handleSquareResults(JsonUtils jsonUtils,String data){
        if (jsonUtils == null) jsonUtils = new JsonUtils();
        SquareSearchResultBean bean=jsonUtils.parseSquareSearchResult(data);
        if(bean!=null){
            cdn = bean.getCdn();
            ArrayList<SquareSearchResultBean.SquareSearchResultItemBean> values1=bean.getData();
            int endValue=bean.getEnd();
            if(null!=values1&&values1.size()>0){
                if(listener!=null){
                    listener.onResult(values1, endValue);
                }
            }else {
                // 失败
                if(listener!=null){
                    listener.onResult("", endValue);
                }
            }
        }
    }

    public String getCdn() {
        return cdn;
    }

    final void handleUsers(JsonUtils jsonUtils,String data){
        if (jsonUtils==null) jsonUtils=new JsonUtils();
        String values=jsonUtils.getStringValue(data,"data");
        int endValue=jsonUtils.getIntValue(data,"end");
        ArrayList<ZpSearchUserBean> values1=jsonUtils.parseSearchUserList(values);
        if(null!=values1&&values1.size()>0){
            if(listener!=null){
                listener.onResult(values1, endValue);
            }
        }else {
            // 失败
            if(listener!=null){
                listener.onResult("", endValue);
            }
        }
    }

}
