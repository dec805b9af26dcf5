/*
 * Handles the GET reply from loadLotteryInfo by parsing it into BaseBean of LuckDrawListInfo. Code
 * 0 with data stores the data on the dialog and shows the winner list; any other code toasts the
 * server message.
 */
package cn.qualelor.cartoon.dialog;

import android.widget.Toast;

import cn.qualelor.cartoon.qcbean.BaseBean;
import cn.qualelor.cartoon.bean.LuckDrawListInfo;
import cn.qualelor.cartoon.common.AppUtils;
import cn.qualelor.cartoon.helper.JsonParser2;

import okhttp3.Call;
import com.zhy.http.okhttp.callback.StringCallback;

/*初始化抽奖信息,Display LuckDraw Win List When Lottery Is Already Closed
	 * */
class LuckDrawListCallback extends StringCallback {
	private final LotteryDialog dialog;

	public LuckDrawListCallback(LotteryDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onResponse(Object o, int id) {
		parseWinnerList((String) o, id);
	}

	@Override
	public void onError(Call call, Exception e, int id) {

	}

	public void parseWinnerList(String response, int ui_id) {
		// A null response, bean or data leaves the dialog unchanged, and parse exceptions are only
		// printed.
		if (response != null) {
			try {
				BaseBean<LuckDrawListInfo> bean = JsonParser2.parseBaseBeanQuietly(response, LuckDrawListInfo.class);


				if (bean != null) {
					if (bean.getCode() == 0) {
						LuckDrawListInfo data = bean.getData();
						if (data != null) {
							this.dialog.luckDrawListInfo = data;
							this.dialog.showFinishedLottery();
						}
					} else {

						AppUtils.showToast(this.dialog.context, bean.getMsg(), Toast.LENGTH_SHORT);

					}
				}

			} catch (Exception e) {
				e.printStackTrace();

			}

		}
	}
}
