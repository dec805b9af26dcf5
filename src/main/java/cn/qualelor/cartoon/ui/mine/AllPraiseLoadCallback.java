/*
 * Merges a page of work praises from an ApiRequest success into AllPraiseActivity. It writes the
 * activity's praises list, its adapter, its start cursor and its praiseList refresh view, and
 * reads start to tell a refresh from a load-more.
 */
package cn.qualelor.cartoon.ui.mine;

import cn.qualelor.cartoon.bean.WorkPraise;
import cn.qualelor.cartoon.qcbean.JsonBaseBean;
import cn.qualelor.cartoon.http.ApiRequest;

import java.util.Collection;
import java.util.List;

class AllPraiseLoadCallback implements ApiRequest.OnSuccessListener {
    final AllPraiseActivity activity;

    AllPraiseLoadCallback(final AllPraiseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        boolean dataLoaded = false;
        if (result != null) {
            JsonBaseBean<List<WorkPraise>> base = (JsonBaseBean) result;

            // A start of 0 marks a first-page request, so the old list is cleared and the adapter
            // is notified before any new items are added.
            if (this.activity.start == 0) {
                this.activity.praises.clear();
                this.activity.adapter.notifyDataSetChanged();
            }
            // An empty or missing page leaves start, and the list unless refreshing, untouched, so
            // the next request repeats the same cursor.
            if (!(base.getData() == null || base.getData().size() <= 0)) {
                this.activity.praises.addAll((Collection) base.getData());
                this.activity.adapter.notifyDataSetChanged();
                // start moves to the server's end cursor, and the next request continues from
                // there.
                this.activity.start = base.getEnd();
                dataLoaded = true;
            }
        }
        // Both the pull-down and pull-up indicators are stopped whichever request ran, including
        // when result is null. The null check covers the case where praiseList is not set.
        if (this.activity.praiseList != null) {
            this.activity.praiseList.onPullDownRefreshComplete();
            this.activity.praiseList.onPullUpRefreshComplete();
        }
    }
}
