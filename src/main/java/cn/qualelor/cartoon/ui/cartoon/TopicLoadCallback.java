/*
 * Applies one page of topic results to the topic activity. The header image and text are set only
 * for the first page (i == 0), loaded books are appended to the shown list, and the page value j
 * from the result is stored for the next request. onStart clears the requested flag, which the
 * scroll listener checks before it loads more.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.net.Uri;
import android.view.View;

import cn.qualelor.cartoon.bean.CartoonBookDetailInfo;
import cn.qualelor.cartoon.request.BookIntroTask;

import java.util.List;

class TopicLoadCallback implements BookIntroTask.BookIntroCallback {
    final TopicInfoActivity activity;

    TopicLoadCallback(TopicInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onIntroLoaded(String s, String s1, List<CartoonBookDetailInfo> list, int i,
            int j) {
        // Later pages leave the header as it was; a null or empty image URL or text hides that
        // part of the header.
        if (i == 0) {
            if (s != null && !s.isEmpty()) {
                activity.imgLayout.setVisibility(View.VISIBLE);
                Uri uri = Uri.parse(s);
                activity.topicImage.setImageURI(uri);

            } else {
                activity.imgLayout.setVisibility(View.GONE);
            }
            if (s1 != null && !s1.isEmpty()) {
                activity.textLayout.setVisibility(View.VISIBLE);
                activity.topicText.setText(s1);
            } else {
                activity.textLayout.setVisibility(View.GONE);
            }
        }
        if (list != null) {
            // Books are appended, not replaced, so each page adds to the earlier ones.
            activity.books.addAll(list);
            activity.bookAdapter.notifyDataSetChanged();
        }
        // Stored even when list is null, so the next load starts from this page value.
        activity.page = j;
    }

    @Override
    public void onStart() {
        activity.requested = false;
    }
}
