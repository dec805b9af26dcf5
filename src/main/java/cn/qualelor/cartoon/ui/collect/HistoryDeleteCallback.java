/*
 * Handles the server's reply to a history delete request. It removes every listed work id from the
 * adapter, clears each id's local cache, empties the selection and leaves edit mode. onError only
 * passes the error on to JsonCallback.
 */
package cn.qualelor.cartoon.ui.collect;

import android.content.Context;


import java.util.List;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class HistoryDeleteCallback extends JsonCallback {
    final CardHistoryFragment owner; // 外部类实例
    final List workIds; // 要删除的ID列表

    HistoryDeleteCallback(CardHistoryFragment owner, Context context, List workIds) { super(context); this.owner = owner; this.workIds = workIds; }

    @Override
    public void onError(Call call, Exception e, int i) { super.onError(call, e, i); }

    @Override
    public void onResponse(Object o, int i) {
        super.onResponse(o, i);
        // Each element of workIds must be an Integer, since the cast unboxes it. An empty list
        // skips all the cleanup.
        int total = workIds.size();
        if (total > 0) {
            int[] deletedIds = new int[total];
            for (int selIndex = 0; selIndex < total; selIndex++) {
                int id = (int) workIds.get(selIndex);
                // 同时移除内存数据
                for (int idx = 0; idx < owner.adapter.getItems().size(); idx++) {
                    if (owner.adapter.getItems().get(idx).getWork_id() == id) {
                        deletedIds[selIndex] = id;
                        owner.adapter.removeItem(idx);
                        break;
                    }
                }
            }
            // 清理本地缓存
            for (int idx = 0; idx < deletedIds.length; idx++) owner.deleteLocal(deletedIds[idx]);
            owner.selectedPositions.clear(); // 清空选中状态
            owner.setEditMode(false); // 退出编辑模式
            // The edit-mode listener is told false only when some items remain after the removal.
            if (owner.adapter.getItems().size() != 0 && owner.editListener != null) owner.editListener.onEditModeChanged(false);
        }
    }
}
