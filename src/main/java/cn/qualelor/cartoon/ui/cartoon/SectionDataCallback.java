/*
 * Shows cached banner topics by passing the list and its switch time straight to bannerPager.
 * Unlike SectionDataLoadCallback, it leaves popupItems unchanged.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.home.TopicListLoader;
import cn.qualelor.cartoon.model.AdItem;

import java.util.List;

class SectionDataCallback implements TopicListLoader.CacheCallback {

    final RecommendFragment fragment;

    SectionDataCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<AdItem> topics, int switchTime) {
        fragment.bannerPager.setItems(topics, switchTime);
    }
}
