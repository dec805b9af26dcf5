/*
 * A raw-response listener bound to the reader activity; its handler ignores the response string.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.http.ApiRequest;

class StringResultCallback implements ApiRequest.OnRawResponseListener {
	
	final ImagePagerActivity activity;
	
	StringResultCallback(ImagePagerActivity activity) {
		this.activity = activity;
	}



	@Override
	public void onRawResponse(String s) {
	}

}
