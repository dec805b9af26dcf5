/*
 * Handles one page of the square's hot list. The refresh flag given at construction chooses the
 * path: a refresh replaces hotInfos and stops the swipe spinner, and a load-more appends and ends
 * the list's footer. Success also stores the next page offset, while error and exception only stop
 * whichever indicator is running.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.ApiException;
import cn.qualelor.cartoon.bean.SquareHotInfo;
import cn.qualelor.cartoon.common.BaseRequestTask;
import cn.qualelor.cartoon.model.ApiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SquareLoadCallback implements BaseRequestTask.RequestCallback {
    final FragmentNewSquare square;
    final boolean refresh;

    SquareLoadCallback(FragmentNewSquare square, boolean refresh) {
        this.square = square;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object data, Map<String, Object> params, Map<String, File> files) {
        Map<String, Object> list = (Map) data;
        // Only a positive end moves pageOffset; an end of 20 sets pageOffset to 20, and an end of
        // 0 keeps the current offset.
        if (((Integer) list.get("end")).intValue() > 0) {
            square.pageOffset = ((Integer) list.get("end")).intValue();
        }
        List<SquareHotInfo> hotInfos = (ArrayList) list.get("list");
        // Clearing waits for a non-empty page, so a refresh that returns nothing keeps the old
        // items on screen.
        if (hotInfos != null && hotInfos.size() > 0) {
            if (refresh) {
                square.hotInfos.clear();
            }
            square.hotInfos.addAll(hotInfos);
            square.hotAdapter.notifyDataSetChanged();
        }
        // The matching indicator is stopped on every outcome, so neither the spinner nor the
        // footer is left running.
        if (refresh) {
            square.refreshLayout.setRefreshing(false);
        } else {
            square.recyclerView.finishLoadMore();
        }
    }

    @Override
    public void onError(ApiError error, Map<String, Object> params, Map<String, File> files) {
        if (refresh) {
            square.refreshLayout.setRefreshing(false);
        } else {
            square.recyclerView.finishLoadMore();
        }
    }

    @Override
    public void onException(ApiException exception, Map<String, Object> params, Map<String, File> files) {
        if (refresh) {
            square.refreshLayout.setRefreshing(false);
        } else {
            square.recyclerView.finishLoadMore();
        }
    }

    @Override
    public void onFinish() {
    }
}
