/*
 * Fills the recommend page's section titles from a tab-title request. On success, the result is
 * stored in the static sharedItems list, and each entry's code selects one title view, whose text
 * becomes the entry's message. The error, exception and finish callbacks are empty, so titles keep
 * their previous text when the request fails. Codes 23, 27 and 28 are the same ones the
 * CommentInputClickListener classes pass to openRecommendMore with the section03, 04 and 05
 * titles.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.model.ErrorInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * TAB标题回调
 *
 */
class TabTitleCallback implements BaseRequestTask.RequestCallback {

    final RecommendFragment fragment;

    TabTitleCallback(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(ApiError error, Map<String, Object> textParams, Map<String, File> fileParams) {
    }

    @Override
    public void onSuccess(Object tag, Map<String, Object> textParams, Map<String, File> fileParams) {

        // The tag is cast to an ArrayList of ErrorInfo. Keeping it in a static field means it
        // outlives both this callback and the fragment instance.
        RecommendFragment.sharedItems = (ArrayList<ErrorInfo>) tag;
        //　遍历接收到的类别
        for (ErrorInfo recommendItem : RecommendFragment.sharedItems) {
            // Each listed code maps to one title view; for example, an entry with code 20 sets
            // newBookTitleView. If a code appears twice, the later entry's message wins. Codes not
            // listed are skipped, and an empty list changes nothing.
            switch (recommendItem.getErrorCode()) {
                case 1:
                    fragment.edTitleView.setText(recommendItem.getErrorMessage());
                    break;
                case 18:
                    fragment.ltTitleView.setText(recommendItem.getErrorMessage());
                    break;
                case 20:
                    fragment.newBookTitleView.setText(recommendItem.getErrorMessage());
                    break;
                case 21:
                    fragment.section01TitleView.setText(recommendItem.getErrorMessage());
                    break;
                case 22:
                    fragment.section02TitleView.setText(recommendItem.getErrorMessage());
                    break;
                case 23:
                    fragment.section03TitleView.setText(recommendItem.getErrorMessage());
                    break;
                case 27:
                    fragment.section04TitleView.setText(recommendItem.getErrorMessage());
                    break;
                case 28:
                    fragment.section05TitleView.setText(recommendItem.getErrorMessage());
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onException(ApiException error, Map<String, Object> otherParams, Map<String, File> fileParams) {
    }

}
