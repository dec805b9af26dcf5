/*
 * Receives the author-and-comments response for NovelCommentFragment, merges it into the
 * fragment's comment list, and then refreshes the adapter and the empty state. The response object
 * is a map that holds an author_data list and a comment_data list.
 */
package cn.qualelor.cartoon.ui.novel;

import java.util.ArrayList;
import java.util.Map;

import cn.qualelor.cartoon.http.CommentListLoader;
import cn.qualelor.cartoon.model.Comment;

class AuthorCommentsCallback implements CommentListLoader.CommentListener {
    final NovelCommentFragment fragment;

    AuthorCommentsCallback(NovelCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageInfo(Object dataObj, int type, int total, int pageNumber, int dataSize, int authorNumber) {
        System.out.println("-----------dataObj:"+dataObj);
        // The author count sets the adapter's display mode and is later sent on by
        // openAllComments.
        fragment.authorNum=authorNumber;
        fragment.commentAdapter.setMode(fragment.authorNum);
        // Both keys must be present; a missing list would be null and fail at the size checks
        // below.
        Map<String,ArrayList<?>> map= (Map<String, ArrayList<?>>) dataObj;
        ArrayList<Comment> dataList = (ArrayList<Comment>) map.get("author_data");
        ArrayList<Comment> commentList = (ArrayList<Comment>) map.get("comment_data");
        ArrayList<Comment> tempList = new ArrayList<Comment>();
        // the first author comment goes on top, followed by at most two other comments
        if (dataList.size() != 0) {
            fragment.commentList.add(0, dataList.get(0));
            if (commentList.size() != 0) {
                // For example, five comments give the first two through tempList, while one or two
                // comments are appended as they are.
                if (commentList.size() > 2) {
                    for (int i = 0; i < 2; i++) {
                        tempList.add(commentList.get(i));
                    }
                    fragment.commentList.addAll(tempList);
                } else if (commentList.size() != 0) {
                    fragment.commentList.addAll(commentList);
                }
            }
        } else if (commentList.size() != 0) {
            fragment.commentList.addAll(commentList);
        }
        // The adapter holds this same list instance, so notifying it is enough to show the new
        // rows; updateEmptyState then picks between the list view and the empty view.
        fragment.commentAdapter.notifyDataSetChanged();
        fragment.updateEmptyState();
    }

    @Override
    public void onLoaded(com.d.a.a.core.Result result) {
    }

    @Override
    public void onError(com.d.a.a.core.RequestData requestData) {
    }
}
