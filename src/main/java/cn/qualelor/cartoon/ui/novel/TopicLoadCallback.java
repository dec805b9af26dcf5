/*
 * When NovelTopicLoader reports that its topics are loaded, forwards the list unchanged to
 * NovelRecommendFragment's bannerManager, which binds those topics into the banner.
 */
package cn.qualelor.cartoon.ui.novel;

import cn.qualelor.cartoon.home.NovelTopicLoader;
import cn.qualelor.cartoon.qcbean.NovelTopicInfo;

import java.util.List;

/**
 * 专题加载完成
 */
class TopicLoadCallback implements NovelTopicLoader.LoadedCallback {
    final NovelRecommendFragment outer;

    TopicLoadCallback(NovelRecommendFragment outer){
        this.outer = outer;
    }

    @Override
    public void onLoaded(List<NovelTopicInfo> topicList) {
        outer.bannerManager.bindTopics(topicList);
    }
}
