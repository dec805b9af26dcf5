/*
 * Applies freshly loaded banner topics: it first stores them as the fragment's popupItems, then
 * hands them with the switch time to bannerPager.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.home.TopicListLoader;
import cn.qualelor.cartoon.model.AdItem;

import java.util.List;

class SectionDataLoadCallback implements TopicListLoader.LoadCallback {

    final RecommendFragment fragment;

    SectionDataLoadCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(List<AdItem> topics, int switchTime) {
        fragment.popupItems = topics;
        fragment.bannerPager.setItems(topics, switchTime);
    }

    /**
     * Does nothing on failure, so the banner keeps whatever items it already had.
     */
    @Override
    public void onFailed() {
    }
}
