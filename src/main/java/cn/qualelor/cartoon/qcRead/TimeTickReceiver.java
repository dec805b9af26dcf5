/*
 * Writes the current time as hour:minute in 24-hour form into the given TextView each time the
 * system's per-minute time-tick broadcast arrives.
 */
package cn.qualelor.cartoon.qcRead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.Calendar;

public class TimeTickReceiver extends BroadcastReceiver
{     
	Calendar calendar;
	private TextView timeView;

	public TimeTickReceiver(TextView time) {
		timeView=time;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Broadcasts with any other action are ignored.
		if (intent.getAction().equals("android.intent.action.TIME_TICK"))
		{
			this.calendar = Calendar.getInstance();
			int hour = this.calendar.get(Calendar.HOUR_OF_DAY);
			int minute = this.calendar.get(Calendar.MINUTE);
			String realminute="";
			// Minutes under ten get a leading zero, so 9:05 shows as 9:05 rather than 9:5; hours
			// are not padded.
			if(minute<10)
				realminute="0"+minute+"";
			else
				realminute=minute+"";
			timeView.setText(hour+":"+realminute+"");
		}
	}
}
