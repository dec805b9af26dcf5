/*
 * Keeps a list of callbacks for each integer message type, each paired with the payload given at
 * registration. trigger runs every entry of one type in registration order and hands each callback
 * its own payload. unregister removes one entry, and unregisterAll drops the whole type. trigger
 * and unregister ignore types that have no list.
 */
package cn.qualelor.cartoon.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageHelper {

	/**
	 * 数据回调
	 */
	protected Map<Integer, CallbackList> callbacks = new HashMap<Integer, CallbackList>();

	/**
	 * 触发某一类型的消息
	 */
	public void trigger(Context context, Integer type) {
		CallbackList list = callbacks.get(type);
		if (list != null) {
			// Callbacks run on the calling thread while the list is iterated. A callback must not
			// register or unregister under the same type, or the ArrayList iterator throws
			// ConcurrentModificationException.
			list.runAll();
		}
	}

	/**
	 * 注册消息
	 * 
	 * @param type
	 *            消息类型
	 * @param callback
	 *            回调对象
	 * @param payload
	 *            额外数据
	 */
	public void register(Integer type, DataCallback callback, Object payload) {
		CallbackList list = callbacks.get(type);
		if (list == null) {
			list = new CallbackList();
			list.entries = new ArrayList<CallbackEntry>();
			callbacks.put(type, list);
		}
		CallbackEntry entry = new CallbackEntry();
		entry.callback = callback;
		entry.payload = payload;
		// The same callback may be added more than once, and each time becomes a separate entry.
		list.entries.add(entry);
	}

	/**
	 * 取消某类型下所有回调的注册
	 */
	public void unregisterAll(Integer type) {
		callbacks.remove(type);
	}

	/**
	 * 取消某类型下的某回调对象的注册
	 */
	public void unregister(Integer type, DataCallback callback) {
		CallbackList list = callbacks.get(type);
		if (list != null) {
			list.removeCallback(callback);
		}
	}

	/**
	 * 回调接口
	 */
	public interface DataCallback {
		void onResult(Object payload);
	}

	/**
	 * 回调对象
	 */
	protected class CallbackEntry {
		public DataCallback callback;
		public Object payload;

		public void run() {
			if (callback != null) {
				callback.onResult(payload);
			}
		}
	}

	/**
	 * 回调列表
	 */
	protected class CallbackList {
		public List<CallbackEntry> entries;

		public void runAll() {
			if (entries != null) {
				for (CallbackEntry entry : entries) {
					entry.run();
				}
			}
		}

		public void removeCallback(DataCallback callback) {
			if (entries != null) {
				int index = 0;
				for (CallbackEntry entry : entries) {
					// Matches by reference and removes only the first match; returning right after
					// the removal keeps the loop from advancing the now-stale iterator.
					if (entry.callback == callback) {
						entries.remove(index);
						return;
					}
					index++;
				}
			}
		}

	}
}
