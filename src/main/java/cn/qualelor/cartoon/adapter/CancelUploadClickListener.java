/*
 * Handles a tap that cancels one item's upload. It drops that item's id, as a string, from the
 * adapter's shared selectedReasons collection and shows a long toast. A second toast follows when
 * the tap comes within 2000 ms of adapter.lastUpdateTime.
 */
package cn.qualelor.cartoon.adapter;

import android.view.View;
import android.widget.Toast;

import cn.qualelor.cartoon.common.AppUtils;

import java.util.Calendar;

class CancelUploadClickListener implements View.OnClickListener {
    final SquareNewestAdapter2 adapter;
    final int position;

    CancelUploadClickListener(SquareNewestAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedReasons.remove(String.valueOf(adapter.items.get(position).getId()));
        AppUtils.showToast(adapter.activity, "取消上传", Toast.LENGTH_LONG);

        long curr = Calendar.getInstance().getTimeInMillis();
        // Example: with lastUpdateTime at 10000 and a tap at 11500, the gap is 1500 ms, which is
        // at most 2000, so the extra toast shows.
        if (curr - adapter.lastUpdateTime <= 2000L) {
            AppUtils.showToast(adapter.activity, "点击过于平凡", Toast.LENGTH_LONG);
        }
    }
}
