/*
 * JSON callback for the comment-delete request. On a response it first lets the base class handle
 * it, then drops the row at the stored position from the adapter's list. It then notifies the
 * data-changed listener if set, closes the confirm dialog if still showing, and redraws the list.
 */
package cn.qualelor.cartoon.adapter;

import android.content.Context;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.JsonCallback;

class DeleteResponseCallback extends JsonCallback {
    private final SquareCommentAdapter2 adapter;
    private final int position;

    DeleteResponseCallback(SquareCommentAdapter2 adapter, Context context, int position) {
        super(context);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(Object response, int id) {
        super.onResponse(response, id);
        adapter.comments.remove(position);
        if (adapter.dataChangedListener != null) {
            adapter.dataChangedListener.onDataChanged();
        }
        if (adapter.deleteDialog != null && adapter.deleteDialog.isShowing()) {
            adapter.deleteDialog.dismiss();
        }
        adapter.notifyDataSetChanged();
    }
}
