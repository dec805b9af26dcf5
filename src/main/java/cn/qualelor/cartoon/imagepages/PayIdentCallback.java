/*
 * Receives payment info for a chapter purchase and decodes its pay identifier with the supplied
 * encryptor. It passes the decoded value and the captured page, flag and request values to
 * confirmBuyChapter. onSuccess and onCancel only clear the activity's loading flag.
 */
package cn.qualelor.cartoon.imagepages;

import cn.qualelor.cartoon.common.EncryptMD5CustomAES;
import cn.qualelor.cartoon.http.DataRequest;
import cn.qualelor.cartoon.qcbean.Payinfo;

class PayIdentCallback implements DataRequest.ResultListener {
	 @Override
	 public void onData(Object obj, String s, int i, int j, int k) {
	        // obj must be non-null; a null value makes getPay_ident throw NullPointerException.
	        Payinfo payinfo = (Payinfo)obj;
	        String s1 = encryptor.decode(payinfo.getPay_ident(), "YOUR_16_CHAR_KEY");
	        activity.confirmBuyChapter(s1, pageIndex, buyOnPay, reloadOnPay, requestCode);
	    }
	    final ImagePagerActivity activity;
	 @Override
	 public void onSuccess(com.d.a.a.core.Result result) {
		 activity.isLoadingShowing = false;
	    }
	 @Override
	 public void onCancel(com.d.a.a.core.RequestData requestdata) {
		 activity.isLoadingShowing = false;
	    }
		final EncryptMD5CustomAES encryptor;
		final int pageIndex;
		final boolean buyOnPay;
		final boolean reloadOnPay;
		final int requestCode;
		/**
		 * The arguments are stored in order and forwarded unchanged to confirmBuyChapter.
		 */
		PayIdentCallback(ImagePagerActivity imagepageractivity, EncryptMD5CustomAES encryptmd5customaes, int i, boolean flag, boolean flag1, int j) {
			this.activity = imagepageractivity;
			this.encryptor = encryptmd5customaes;
			this.pageIndex = i;
			this.buyOnPay = flag;
			this.reloadOnPay = flag1;
			this.requestCode = j;
		}
	}
