/*
 * Applies one page of the book list reply to the book list activity, for both pull-to-refresh and
 * load-more, chosen by the flag given at construction. The matching progress indicator is stopped
 * first, on success and on error alike. A successful reply stores the next start offset from its
 * end value, then replaces the adapter items on refresh or appends them on load-more. List types 0
 * and 1 read the data list, and every other type reads the area data list.
 */
package cn.qualelor.cartoon.ui.cartoon;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.HighsScreBean;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * Callback for the book data API requests (load + refresh).
 */
class BookMoreDataCallback extends StringCallback {

    final BookMoreActivity activity;
    /**
     * True for a pull-to-refresh request and false for a load-more page; it decides both which
     * indicator is stopped and whether items are replaced or appended.
     */
    final boolean refresh;

    BookMoreDataCallback(BookMoreActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (refresh) {
            if (activity.refreshLayout != null) {
                activity.refreshLayout.setRefreshing(false);
            }
        } else {
            if (activity.recyclerView != null) {
                activity.recyclerView.setOnLoadFinish(true);
            }
        }
    }

    public void handleResponse(String response, int id) {
        if (refresh) {
            if (activity.refreshLayout != null) {
                activity.refreshLayout.setRefreshing(false);
            }
        }else{
            if (activity.recyclerView != null) {
                activity.recyclerView.setOnLoadFinish(true);
            }
        }
        if (response != null) {
            BaseBean baseBean = JsonParser2.parseBaseBeanQuietly(response, HighsScreBean.class);
            if (baseBean != null && baseBean.getCode() == 0) {
                HighsScreBean data = (HighsScreBean) baseBean.getData();
                if (data != null) {
                    // The end value becomes the offset for the next page, and an end of 0 turns
                    // off load-more freshing on the recycler view.
                    activity.startOffset = data.getEnd();
                    if (activity.startOffset == 0) {
                        if(activity.recyclerView != null) {
                            activity.recyclerView.setLoadMoreFreshing(false);
                        }
                    }
                }

                // A refresh that returns an empty list keeps the items already shown rather than
                // clearing them.
                if (refresh) {
                    switch (activity.listType) {
                        case 0:
                            if (data != null && data.getData() != null && data.getData().size() > 0) {
                                activity.bookAdapter.setItems(data.getData());
                            }
                            break;
                        case 1:
                            if (data != null && data.getData() != null && data.getData().size() > 0) {
                                activity.bookAdapter.setItems(data.getData());
                            }
                            break;
                        default:
                            if (data != null && data.getArea_data() != null && data.getArea_data().size() > 0) {
                                activity.bookAdapter.setItems(data.getArea_data());
                            }
                            break;
                    }
                } else {
                    switch (activity.listType) {
                        case 0:
                            if (data != null && data.getData() != null && data.getData().size() > 0) {
                                activity.bookAdapter.addItems(data.getData());
                            }
                            break;
                        case 1:
                            if (data != null && data.getData() != null && data.getData().size() > 0) {
                                activity.bookAdapter.addItems(data.getData());
                            }
                            break;
                        default:
                            if (data != null && data.getArea_data() != null && data.getArea_data().size() > 0) {
                                activity.bookAdapter.addItems(data.getArea_data());
                            }
                            break;
                    }
                }
            }
        }
        // Runs even when the reply is null or carries a non-zero code, so the empty view follows
        // whatever the adapter currently holds.
        activity.updateEmptyView();
    }
}
