/*
 * Handles the server reply to CirclePostAdapter.deletePost. A code of 0 from ResponseParser
 * removes the item at the kept position and refreshes the list; any other code shows a failure
 * toast.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.common.NetworkUtils;
import cn.qualelor.cartoon.helper.ResponseParser;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

class DeleteResponseHandler extends StringCallback {
    final int position;
    final CirclePostAdapter adapter;

    DeleteResponseHandler(CirclePostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleDeleteResult((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Errors are printed and the network is checked, but no message is shown from here in
        // either case.
        System.out.println("---------------e" + e);
        if (!NetworkUtils.checkNetwork(adapter.context)) {
            return;
        }
    }

    public void handleDeleteResult(String response, int id) {
        final int errorCode = ResponseParser.checkCode(response, adapter.context);
        if (errorCode == 0) {
            adapter.postList.remove(position);
            // A full refresh rebinds every row, so each listener picks up its shifted position.
            adapter.notifyDataSetChanged();
        } else {
            AppUtils.showToast(adapter.context, "删除失败");
        }
    }
}
