/*
 * Handles a successful reply to the share-record request built in
 * SquareNewestAdapter3.recordShare; it redraws the list, which also reloads the adapter's user id.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;

class RefreshCallback implements ApiRequest.OnSuccessListener {
    final SquareNewestAdapter3 adapter;

    RefreshCallback(SquareNewestAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(Object data) {
        adapter.notifyDataSetChanged();
    }
}
