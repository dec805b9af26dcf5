/*
 * Receives results posted by NetDataLoader's worker threads and stores them into the loader on the
 * Looper thread this handler was created on. Code 1 carries a fetched string, and code 2 carries a
 * danmu list that Gson turns into JSON. Either kind is dropped when its timestamp is earlier than
 * the loader's startTime, which restart() resets to the current time.
 */
package cn.qualelor.cartoon.danmaku;

import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.bean.DanmuBean;

import com.google.gson.Gson;

import java.util.ArrayList;

class DanmuMessageHandler extends Handler {

	final NetDataLoader parent;

	DanmuMessageHandler(NetDataLoader this_) {
		super();

		this.parent = this_;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		if (msg.what == 1) {
			TimedPayload<String> normal = (TimedPayload<String>) msg.obj;
			if (normal.timestamp >= parent.startTime) {
				if (normal.payload != null) {
					String result = normal.payload.toString();
					if (result != null) {
						parent.storeResult(result);
					}
				}
			}
		} else if (msg.what == 2) {
			TimedPayload<ArrayList<DanmuBean>> normal = (TimedPayload<ArrayList<DanmuBean>>) msg.obj;
			if (normal.timestamp >= parent.startTime) {
				ArrayList<DanmuBean> dbList = normal.payload;
				Gson gson = new Gson();
				String result = gson.toJson(dbList);
				if (result != null) {
					parent.storeResult(result);
				}
			} 
		}
	}
}
