/*
 * Turns the lucky-draw list response into a lottery dialog on the detail activity. A code-0
 * response with data builds a LotteryDialog from that data and the book's id and author, stores it
 * as activity.buyDialog, attaches LuckDrawDismissListener to stop its count-down on close, and
 * shows it. A code-0 response without data does nothing, and network errors are ignored.
 */
package cn.qualelor.cartoon.tiaoman;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.LuckDrawListInfo;
import cn.qualelor.cartoon.dialog.LotteryDialog;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

class LuckDrawListCallback extends StringCallback {
	final TiaomanNewDetailActivity activity;
	LuckDrawListCallback(TiaomanNewDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object o, int i) {
		handleLuckDrawResponse((String) o, i);
	}

	@Override
	public void onError(Call call, Exception e, int i) {

	}


	public void handleLuckDrawResponse(String s, int i) {
		if (s != null) {
			try {
				BaseBean<LuckDrawListInfo> baseBean = JsonParser2.parseBaseBeanQuietly(s, LuckDrawListInfo.class);
                if (baseBean != null) {
                    if (baseBean.getCode() == 0) {
                        if (null != baseBean.getData()) {
                            // Needs activity.bookDetail to be set; if it is null, the exception
                            // lands in the catch below and no dialog appears.
                            activity.buyDialog = new LotteryDialog(
                                    activity, baseBean.getData(), activity.bookDetail
                                    .getBookid(), activity.bookDetail.getAuthor());
                            // Stored on the activity before the listener is attached, because
                            // LuckDrawDismissListener reads activity.buyDialog when the dialog
                            // closes.
                            activity.buyDialog
                                    .setOnDismissListener(new LuckDrawDismissListener(this));
                            activity.buyDialog.show();

                        }
                    } else {
                        // A refused draw makes the chapter fragment, if it exists, reload the
                        // book extras, which refresh the draw entry.
                        if (null != activity.chapterFragment)
                            activity.chapterFragment.loadBookExtras();
                    }
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
