/*
 * Handles the same two message codes as DanmuMessageHandler, with the same startTime filter. It
 * stores fetched strings as they are and stores danmu lists as Gson JSON in the loader. loadDanmus
 * creates this variant when the loader has no handler yet.
 */
package cn.qualelor.cartoon.danmaku;

import android.os.Handler;
import android.os.Message;

import cn.qualelor.cartoon.bean.DanmuBean;

import com.google.gson.Gson;

import java.util.ArrayList;

class DanmuMessageHandlerCopy extends Handler {

	final NetDataLoader parent;

	DanmuMessageHandlerCopy(NetDataLoader this_) {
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
