/*
 * Receives a fans page as MyFocusBean and appends its entries to the fans list of
 * FansListActivity. It records the end value as totalCount for the next load and sets the list's
 * load-more state. An error ends the load and refreshes the empty view.
 */
package cn.qualelor.cartoon.ui.mine;

import android.content.Context;

import cn.qualelor.cartoon.bean.MyFocusBean;
import cn.qualelor.cartoon.bean.NewSquareFocusBean;

import com.zhy.http.okhttp.callback.JsonCallback;

import java.util.ArrayList;

import okhttp3.Call;

class FansListCallback extends JsonCallback {

        final FansListActivity outer;

        FansListCallback(FansListActivity activity, Context c, Class clazz) {
            super(c, clazz);
            outer = activity;
        }

        @Override
        public void onResponse(Object response, int id) {
            handleFocusPage((MyFocusBean) response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            super.onError(call, e, id);
            outer.listView.setOnLoadFinish(true);
            outer.updateEmptyState();
        }

        public void handleFocusPage(MyFocusBean info, int id) {
            // The base class handles the response first, before any field of it is read here.
            super.onResponse(info, id);
            if (info != null) {
                // The load-more listener later uses totalCount as the next pageIndex, and 0 there
                // means no further pages.
                outer.totalCount = info.getEnd();
                if (!"".equals(info.getData())) {
                    ArrayList<NewSquareFocusBean> infoList = info.getData();
                    if (infoList != null && infoList.size() != 0) {
                        if (0 == info.getStart()) {
                        }
                        outer.fans.addAll(infoList);
                    }
                }
                // An end of 0 switches load more off; any other value only marks the current load
                // finished.
                if (outer.totalCount == 0) {
                    outer.listView.setLoadMoreFreshing(false);
                } else {
                    outer.listView.setOnLoadFinish(true);
                }
                outer.fansAdapter.notifyDataSetChanged();
            }
            // This runs even for a null response, so the empty state is refreshed after every
            // reply.
            outer.updateEmptyState();

        }
    }
