/*
 * Builds the detail page's comment preview after the comment request succeeds, working from the
 * comments already parsed into commentList.
 */
package cn.qualelor.cartoon.tiaoman;

import java.util.ArrayList;

import cn.qualelor.cartoon.http.ApiRequest;

class CommentLoadCallback implements ApiRequest.OnSuccessListener {
    final TiaomanDetailFragment2 fragment;

    CommentLoadCallback(TiaomanDetailFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Takes at most the first three comments: five parsed comments give a preview of indices 0 to
     * 2, and two give both. An empty list switches the adapter to mode 3 instead of mode 2 with
     * the preview.
     */
    @Override
    public void onSuccess(Object data) {
        if(fragment.previewList==null){
            fragment.previewList = new ArrayList<>();
        }
        if(fragment.commentList.size() >2){
            fragment.previewList.add(fragment.commentList.get(0));
            fragment.previewList.add(fragment.commentList.get(1));
            fragment.previewList.add(fragment.commentList.get(2));
        }else{
            fragment.previewList.addAll(fragment.commentList);
        }
        if(fragment.commentList.size()==0){
            fragment.adapter.setMode(3);
        }else{
            fragment.adapter.setMode(2);
            fragment.adapter.setComments(fragment.previewList);
        }

        fragment.refreshAdapter();
        // The formatted author comment count from the raw response handler is passed on as the
        // adapter's author name text.
        fragment.adapter.setAuthorName(fragment.commentCountText);
    }
}
