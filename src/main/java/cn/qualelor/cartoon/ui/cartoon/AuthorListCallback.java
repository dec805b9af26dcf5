/*
 * Builds the detail fragment's author list from the author list reply. A successful reply with at
 * least one author replaces the fragment's adapter with a new one and picks the grid. One author
 * gets a single column with the item_author layout, and two or more get two columns with the
 * item_author_2 layout. Failures, error codes and empty lists leave the current list untouched.
 */
package cn.qualelor.cartoon.ui.cartoon;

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
 * Author list API response callback.
 */
class AuthorListCallback extends StringCallback {

    /**
     * Package-visible so the item listener created here can reach the fragment through this
     * callback.
     */
    final CartoonDetailFragment detailFragment;

    AuthorListCallback(CartoonDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    public void handleResponse(String response, int id) {
        if (response != null) {
            BaseBean<List<AuthorInfo>> res = JsonParser2.parseBaseBean(response,
                    AuthorInfo.class);
            if (res != null) {
                if (res.getCode() == 0) {
                    List<AuthorInfo> infos = res.getData();
                    if (infos != null && infos.size() > 0) {
                        if (detailFragment.bookAdapter != null) {
                            detailFragment.bookAdapter = null;
                        }
                        StaggeredGridLayoutManager stagger = null;
                        // Example: a reply with three authors takes the else branch and is shown
                        // in two columns.
                        if (infos.size() == 1) {
                            stagger = new StaggeredGridLayoutManager(1,
                                    StaggeredGridLayoutManager.VERTICAL);
                            detailFragment.bookAdapter = new AuthorAdapter(
                                    detailFragment.getContext(), infos, R.layout.item_author);
                        } else {
                            stagger = new StaggeredGridLayoutManager(2,
                                    StaggeredGridLayoutManager.VERTICAL);
                            detailFragment.bookAdapter = new AuthorAdapter(
                                    detailFragment.getContext(), infos,
                                    R.layout.item_author_2);
                        }
                        detailFragment.authorList.setLayoutManager(stagger);
                        detailFragment.authorList.setAdapter(detailFragment.bookAdapter);
                        // Each reply creates a fresh adapter, so the click listener must be
                        // attached again every time.
                        detailFragment.bookAdapter.setClickListener(new AuthorItemListener(this));
                    }
                }
            }
        }
    }
}
