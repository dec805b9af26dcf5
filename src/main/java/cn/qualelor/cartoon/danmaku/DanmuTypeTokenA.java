/*
 * Captures the generic type ArrayList<DanmuBean> so Gson can read a JSON array into DanmuBean
 * objects.
 */
package cn.qualelor.cartoon.danmaku;

import cn.qualelor.cartoon.bean.DanmuBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class DanmuTypeTokenA extends TypeToken<ArrayList<DanmuBean>> {

	final CommentParser parent;

	DanmuTypeTokenA(CommentParser this_) {
		super();

		this.parent = this_;
	}
}
