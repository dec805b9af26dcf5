/*
 * Applies one page of a praise-list response to PraiseListFragment. A lastId of 0 marks a
 * first-page request, so the item list is cleared. A non-empty page is appended and the list
 * shown, while an empty page from a clearing request shows the tip. The fragment's endId is moved
 * to the response's end cursor for the next load-more. Errors and exceptions stop the spinner and
 * show the tip.
 */
package cn.qualelor.cartoon.ui.message;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.PraiseListItem;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;
import cn.qualelor.cartoon.stats.ToggleStateAlt;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

class PraiseListCallback implements BaseRequestTask.RequestCallback {
    private final PraiseListFragment fragment;
    /**
     * The lastId the request was made with.
     */
    private final int position;
    /**
     * Holds the constructor's clear argument: true for the first load and refresh, false for
     * load-more.
     */
    private final boolean loadMore;

    PraiseListCallback(PraiseListFragment fragment, int lastId, boolean clear) {
        this.fragment = fragment;
        this.position = lastId;
        this.loadMore = clear;
    }

    @Override
    public void onSuccess(Object src, Map<String, Object> params,
                          Map<String, File> files) {
        Map<String, Object> result = (Map<String, Object>) src;
        // Unboxing a missing value throws, so the response map must contain end.
        int end = (int) result.get("end");
        ArrayList<PraiseListItem> tmpnotices = (ArrayList<PraiseListItem>) result
                .get("list");
        // Clearing depends on position, not loadMore. A load-more made while endId is still 0 also
        // clears and reloads from the top.
        if(position==0)
        {
            fragment.items.clear();
        }
        if(tmpnotices!=null && tmpnotices.size()!=0)
        {
            // With commentType 1, the type-2 event is posted only for clearing requests. With
            // commentType 2, the type-3 event is posted for any non-empty page.
            if(loadMore && fragment.commentType == 1)
            {
                EventBus.getDefault().post(new ToggleStateAlt(false,2));
            }
            else if(fragment.commentType==2)
            {
                EventBus.getDefault().post(new ToggleStateAlt(false,3));
            }
            fragment.toggleTipVisibility(true);
            fragment.items.addAll(tmpnotices);
        }
        else if(loadMore)
        {
            if(fragment.commentType==1)
            {
                EventBus.getDefault().post(new ToggleStateAlt(false,2));
            }
            else
            {
                EventBus.getDefault().post(new ToggleStateAlt(false,3));
            }
            fragment.toggleTipVisibility(false);
        }

        // Clearing requests stop the pull spinner, and other requests stop the load-more
        // indicator.
        if(loadMore)
        {
            fragment.stopRefreshing();
        }
        else
        {
            fragment.recyclerView.setLoadMoreFreshing(false);
        }
        fragment.adapter.setItems(fragment.items);
        fragment.adapter.notifyDataSetChanged();
        // An end of 0 keeps the old cursor. Example: with endId 40 and a response end of 0, the
        // next load-more asks for 40 again.
        if(end!=0)
        {
            fragment.endId = end;
        }
    }

    @Override
    public void onError(ApiError src, Map<String, Object> params,
                          Map<String, File> files) {
        // Errors post the type-2 event whatever the commentType; exceptions post no event.
        EventBus.getDefault().post(new ToggleStateAlt(false,2));
        fragment.stopRefreshing();
        fragment.toggleTipVisibility(false);
    }

    @Override
    public void onException(ApiException src, Map<String, Object> params,
                            Map<String, File> files) {
        fragment.stopRefreshing();
        fragment.toggleTipVisibility(false);
    }

    @Override
    public void onFinish() {

    }
}
