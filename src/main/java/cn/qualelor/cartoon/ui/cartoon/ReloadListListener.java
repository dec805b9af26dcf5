/*
 * Replaces the owner fragment's topic list with loaded ad items and asks the fragment to apply the
 * topic images; a failure does nothing.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.model.AdItem;
import cn.qualelor.cartoon.request.BookListByTypeRequest.BookListCallback;

import java.util.List;

class ReloadListListener implements BookListCallback {
    final RecommendFragment owner;

    ReloadListListener(RecommendFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(List<AdItem> res, int page) {
        // Clearing first means applyTopicImages sees only the newest result.
        owner.topicList.clear();
        owner.topicList.addAll(res);
        owner.applyTopicImages();
    }

    @Override
    public void onFailure() {

    }
}
