package cn.qualelor.cartoon.request2;

import cn.qualelor.cartoon.callback.TextActionListener;
import cn.qualelor.cartoon.model.UrlConfig;

import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

/**
 * 提交充值卡支付
 */
public class PaymentSubmitter {
	TextActionListener listener;
	public PaymentSubmitter(TextActionListener listener) {
		super();
		this.listener = listener;
	}

	/**
	 * 提交充值卡支付
	 * 
	 * @param userID
	 *            用户ID
	 * @param preID
	 *            商品ID
	 * @param order
	 *            订单号
	 * @param payType
	 *            支付类型
	 * @param supportOrder
	 *            支援订单号
	 * @param cardID
	 *            充值卡卡号
	 * @param cardPW
	 *            充值卡密码
	 */
	public void submitPayment(String userID, String preID, String order, String payType, String supportOrder, String cardID, String cardPW) {
		HashMap<String,String> params=new HashMap<String, String>();
		// Appending "" turns a null argument into the text "null".
		params.put("userid",userID+"");
		params.put("preid",preID+"");
		params.put("order",order+"");
		params.put("pay_type",payType+"");
		params.put("support_order",supportOrder+"");
		params.put("CardID",cardID+"");
		params.put("CardPW",cardPW+"");
		// Unlike the other requests, this one is not signed.
		OkHttpUtils.get().url(UrlConfig.mycardBuyEndUrl).params(params).build().execute(new ResultCallback2(this));
	}
}
