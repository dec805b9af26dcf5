/*
 * Forwards the topic list from NovelTopicLoader unchanged to NovelRecommendFragment's
 * bannerManager and ignores the reported total. On failure nothing happens, so the banner keeps
 * whatever it last showed.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.home.NovelTopicLoader;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import java.util.List;

/**
 * 专题加载回调
 */
class TopicPageCallback implements NovelTopicLoader.TopicsListener {
    final NovelRecommendFragment outer;

    TopicPageCallback(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onTopicsLoaded(List<NovelTopicInfo> topicList, int total) {
        outer.bannerManager.bindTopics(topicList);
    }

    @Override
    public void onFailure() {
    }
}
