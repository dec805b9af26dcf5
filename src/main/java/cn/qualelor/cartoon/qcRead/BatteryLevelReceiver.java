/*
 * Shows the battery charge as a whole-number percentage in the TextView given to the constructor,
 * recomputed on each battery-changed broadcast; other actions are ignored.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
* 用于接受系统发出的广播的BroadcastReceiver类
* 
*/
public class BatteryLevelReceiver extends BroadcastReceiver{

	private TextView levelText;
	
	public BatteryLevelReceiver(TextView levelText) {
		this.levelText = levelText;
	}
	
	/**
	 * Example: level 45 and scale 50 give 45*100/50 = 90, shown as "90%"; a missing extra or a
	 * zero scale gives "-1%".
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// 如果捕捉到的 action 是 "android.intent.action.BATTERY_CHANGED"
		if(Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())){
			// 获得当前电量
			int current = intent.getIntExtra("level", -1);
			// 获得手机总电量
			int total = intent.getIntExtra("scale", -1);
			// 根据当前电量 和 总电量 计算出当前电量的百分比
			int percent = current >= 0 && total > 0 ? current * 100 / total : -1;
			// 改变 TextView 的文本 为 当前电量的百分比
			levelText.setText(percent + "%");
		}
	}
}
