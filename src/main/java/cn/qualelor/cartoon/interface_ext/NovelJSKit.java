/*
 * Exposes two methods to a novel web page's JavaScript: one shows a short toast, the other opens a
 * novel's detail page.
 */
package cn.qualelor.cartoon.interface_ext;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.qualelor.cartoon.api.CartoonApiUtils;

public class NovelJSKit {
	private Context mContext;
	
	public NovelJSKit(Context context){
		mContext = context;
	}
	
	@JavascriptInterface
	public void showMsg(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
	
	@JavascriptInterface
	public void enterBookDetail(int bookId) {
		// The id is passed as a string together with false, and, unlike JSKit, an id of 0 is still
		// opened.
		CartoonApiUtils.openNovelDetail(mContext, ""+bookId,false, null);
	}
}
