/*
 * Turns an author-list response into the activity's author grid. It parses the JSON, builds an
 * AuthorAdapter and a StaggeredGridLayoutManager, and installs both on activity.authorRecycler.
 * The click listener it attaches keeps a reference back to this callback, which is how author taps
 * reach the activity. A null body, a failed parse, a nonzero code or an empty list returns early
 * and leaves the current grid as it was.
 */
package cn.qualelor.cartoon.ui.cartoon;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AuthorAdapter;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 作者列表回调
 */
class AuthorListCallback2 extends StringCallback {
    /**
     * The screen whose authorRecycler and bookListAdapter this callback replaces.
     */
    final ReadFinishdActivity activity;

    AuthorListCallback2(ReadFinishdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        // The HTTP layer hands over the body as Object; it is cast to String before parsing.
        showAuthorList((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void showAuthorList(String response, int id) {
        if (response == null) {
            return;
        }
        StaggeredGridLayoutManager gridLayoutManager;
        BaseBean<List<AuthorInfo>> bean = JsonParser2.parseBaseBean(response, AuthorInfo.class);
        if (bean == null || bean.getCode() != 0) {
            return;
        }
        List<AuthorInfo> data = bean.getData();
        // This check runs before the old adapter is cleared, so an empty reply keeps the
        // previously shown authors on screen.
        if (data == null || data.size() <= 0) {
            return;
        }
        if (activity.bookListAdapter != null) {
            activity.bookListAdapter = null;
        }
        // Up to four authors get one column each, so they sit in a single row, with side padding
        // in pixels that shrinks as columns grow. For example, 2 authors get 100 on each side, 3
        // get 50 and 4 get 32, while a single author gets no padding change. Five or more authors
        // wrap into 4 columns.
        if (data.size() <= 4) {
            switch (data.size()) {
                case 2:
                    activity.authorRecycler.setPadding(100, 0, 100, 0);
                    break;
                case 3:
                    activity.authorRecycler.setPadding(50, 0, 50, 0);
                    break;
                case 4:
                    activity.authorRecycler.setPadding(32, 0, 32, 0);
                    break;
                default:
                    break;
            }
            gridLayoutManager = new StaggeredGridLayoutManager(data.size(), LinearLayoutManager.VERTICAL);

        } else {
            gridLayoutManager = new StaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL);
        }
        // The adapter is built from the freshly parsed list and installed before its click
        // listener is set. The listener gets this callback, so taps reach the activity through
        // owner.activity.
        activity.bookListAdapter = new AuthorAdapter(activity, data, R.layout.item_author_read_finish);
        activity.authorRecycler.setLayoutManager(gridLayoutManager);
        activity.authorRecycler.setAdapter(activity.bookListAdapter);
        activity.bookListAdapter.setClickListener(new AuthorItemListener2(this));

    }
}
