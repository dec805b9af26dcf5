/*
 * Opens the payment screen for a payment way and an amount, and waits for its result under the
 * given request code.
 */
package cn.qualelor.cartoon.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PayLauncher {

	public void startPayActivity(Context context,String way,String amount,int money_position,int requestId){
		
		Intent intent = new Intent();
		// Only the exact text huawei selects HuaweiPayActivity; any other way, null included, goes
		// to PayPlatformActivity, which is looked up by name, and nothing launches if
		// Class.forName cannot find it.
		if(way != null && way.equals("huawei")){
			intent.setClass(context, HuaweiPayActivity.class);
		}else{
			try{
				Class.forName("cn.qualelor.cartoon.ui.pay.PayPlatformActivity");
				intent.setClassName(context, "cn.qualelor.cartoon.ui.pay.PayPlatformActivity");
			}catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		intent.putExtra("money", amount);
		intent.putExtra("position", money_position);
		try{
			((Activity)context).startActivityForResult(intent, requestId);
		}catch (Exception e) {
			e.printStackTrace();
		}
	
	}
}
