/*
 * Receives the comic's author list as a JSON string and parses it into AuthorInfo items. When the
 * server code is 0 and at least one author came back, it builds a new author adapter and grid on
 * the fragment. One author gets a one-column grid with item_author rows. Two or more get a
 * two-column grid with item_author_2 rows. It then attaches AuthorClickListener3, which reaches
 * the fragment through this callback's owner field. Request errors do nothing, so the author list
 * stays unset.
 */
package cn.qualelor.cartoon.tiaoman;

import android.support.v7.widget.StaggeredGridLayoutManager;

import cn.qualelor.cartoon.R;
import cn.qualelor.cartoon.adapter.AuthorAdapter;
import cn.qualelor.cartoon.bean.AuthorInfo;
import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class AuthorListCallback extends StringCallback {
    final TiaomanDetailFragment owner;
    AuthorListCallback(TiaomanDetailFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onResponse(Object o, int id) {
        String result = (String) o;
        parseAuthors(result, id);
    }


    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @SuppressWarnings("unchecked")
    public void parseAuthors(String responseInfo, int id) {
        if(responseInfo != null) {
            BaseBean bean = JsonParser2.parseBaseBean(responseInfo,AuthorInfo.class);
            if(bean != null && bean.getCode() == 0) {
                List<AuthorInfo> authorList = (List<AuthorInfo>) bean.getData();

                if(authorList != null && authorList.size() > 0) {

                    // The manager and adapter are replaced together, so the column count always
                    // matches the row layout chosen for that adapter.
                    StaggeredGridLayoutManager manager = null;
                    // 是否只有一个作者。
                    if (authorList.size() == 1) {
                        manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                        owner.authorAdapter = new AuthorAdapter(owner.getContext(), authorList, R.layout.item_author);
                    } else {
                        manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        owner.authorAdapter = new AuthorAdapter(owner.getContext(), authorList, R.layout.item_author_2);
                    }

                    owner.authorRecycler.setLayoutManager(manager);
                    owner.authorRecycler.setAdapter(owner.authorAdapter);
                    // The listener is attached to the new adapter now stored in
                    // owner.authorAdapter. That same field is what the follow and unfollow
                    // callbacks later call notifyItemChanged on.
                    owner.authorAdapter.setClickListener(new AuthorClickListener3(this));
                }
            }
        }
    }
}
