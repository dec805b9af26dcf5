/*
 * Copies a non-empty topic result into NovelRecommendFragment's topicList and passes the same list
 * to bindTopics. A null or empty result changes nothing, and onSuccess and onCancel do nothing.
 */
package cn.qualelor.cartoon.ui.novel;

import com.d.a.a.core.RequestData;
import com.d.a.a.core.Result;

import cn.qualelor.cartoon.http.DataRequest;

import java.util.ArrayList;

/**
 * 专题列表回调
 */
class TopicListCallback implements DataRequest.ResultListener {
    final NovelRecommendFragment outer;

    TopicListCallback(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onData(Object data, String tag, int type, int isHis, int limit) {
        ArrayList list = (ArrayList) data;
        if(list==null||list.size()==0){
            return;
        }
        // topicList is replaced rather than appended to, and bindTopics receives the incoming list
        // itself, not topicList.
        outer.topicList.clear();
        outer.topicList.addAll(list);
        outer.bindTopics(list);
    }

    @Override
    public void onSuccess(Result ret) {
    }

    @Override
    public void onCancel(RequestData cancel) {
    }
}
