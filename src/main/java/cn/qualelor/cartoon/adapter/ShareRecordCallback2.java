/*
 * Handles a successful reply to the share-record request from SquareNewstAdapter2.recordShare; the
 * reply is ignored.
 */
package cn.qualelor.cartoon.adapter;

import cn.qualelor.cartoon.http.ApiRequest;

class ShareRecordCallback2 implements ApiRequest.OnSuccessListener{
	final SquareNewstAdapter2 adapter;
	ShareRecordCallback2(SquareNewstAdapter2 adapter){
		this.adapter =adapter;
	}
	@Override
	public void onSuccess(Object data) {
	}
}
